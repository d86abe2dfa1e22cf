/*
 * Builds rows for the companies list: progress rows come from the endless-loading base adapter,
 * which also holds the click listener, and every other view type gets a company row inside a
 * CompanyItemViewHolder.
 */
package com.dortevan.zawya.companies;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.Company;
import com.dortevan.zawya.rest.models.EntryType;
import com.dortevan.zawya.utils.BaseViewHolder;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;
import com.dortevan.zawya.utils.OnItemClickListener;

public class CompaniesRecyclerViewAdapter extends EndlessRecyclerViewAdapter<Company, BaseViewHolder> {
    public CompaniesRecyclerViewAdapter(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EntryType.PROGRESS.getID())
            return super.onCreateViewHolder(parent, viewType);
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_company_item, parent, false);
        return new CompanyItemViewHolder(view);
    }
}
