/*
 * Adapter for search results that inflates the story row layout into a HomeItemViewHolder for
 * every view type except progress, which the base endless adapter still builds.
 */
package com.dortevan.zawya.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortevan.zawya.R;
import com.dortevan.zawya.home.HomeItemViewHolder;
import com.dortevan.zawya.rest.models.EntryType;
import com.dortevan.zawya.rest.models.TypedEntry;
import com.dortevan.zawya.utils.BaseViewHolder;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;
import com.dortevan.zawya.utils.OnItemClickListener;

public class SearchResultsAdapter<E extends TypedEntry,T extends BaseViewHolder> extends EndlessRecyclerViewAdapter<E,T> {

    public SearchResultsAdapter(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != EntryType.PROGRESS.getID()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_story_item,parent,false);
            // The cast to T is unchecked, so T must be a type a HomeItemViewHolder can stand for;
            // a mismatch only fails where the holder is used.
            return (T) new HomeItemViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

}
