package com.dortevan.zawya.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.Story;
import com.dortevan.zawya.story.DetailScreenActivity;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StorySearchResultSectionFragment extends SearchResultSectionFragment<Story> {


    public static final String TAG = StorySearchResultSectionFragment.class.getCanonicalName();

    /**
     * Method override from OnItemClick interface
     * Called when a story item is clicked
     */
    @Override
    public void onItemClick(View view, int position) {
        Context context = view.getContext();

        Bundle bundle = new Bundle();
        bundle.putInt("detail_position", position);
        // Sends the loaded stories without the loading row, and the position, so the detail screen
        // can page across the search results.
        bundle.putParcelableArrayList("data_source_list", (ArrayList) getDataEntries());
        // "parent_page" tells the detail screen it was opened from story search.
        bundle.putString("parent_page", TAG);
        bundle.putString("query", queryParam);

        Intent intent = new Intent(context, DetailScreenActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected EndlessRecyclerViewAdapter getAdapter() {
        return new SearchResultsAdapter(this);
    }

    @Override
    protected Call<List<Story>> getCall(String searchTerm,int size, int offset,String language) {
        // The "media" argument limits this call to story results; the language is passed through
        // as given, and the base class always sends null.
        return RestClient.getInstance().getSearchService().getStorySeachResults(searchTerm, "media", size, offset,language);
    }

    /**
     * Fields are set directly rather than through arguments, so onSaveInstanceState is what keeps
     * the query over recreation.
     */
    public static StorySearchResultSectionFragment getInstance(String queryParam, List<Story> datasource) {
        StorySearchResultSectionFragment fragment = new StorySearchResultSectionFragment();
        fragment.queryParam = queryParam;
        fragment.datasource = datasource;
        return fragment;
    }


}
