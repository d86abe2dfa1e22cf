/*
 * Base for a paged search-results list. It keeps the current search term and asks a subclass for
 * the request for each page. That request goes to the endless-loading superclass, which fills
 * mAdapter. The term, any preloaded entries and the menu item come from saved state or, failing
 * that, the fragment arguments, and are read in both onCreate and onViewCreated. While started,
 * the fragment is registered with the hosting SearchActivity; update() stores a new term and, with
 * performSearch, reloads from offset 0.
 */
package com.dortevan.zawya.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortevan.zawya.EndlessLoadingFragment;
import com.dortevan.zawya.R;
import com.dortevan.zawya.ZawyaApplication;
import com.dortevan.zawya.home.PillarItem;
import com.dortevan.zawya.rest.ExtendedCallback;
import com.dortevan.zawya.rest.models.ServerError;
import com.dortevan.zawya.support.Analytics;
import com.dortevan.zawya.utils.Constants;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;
import com.dortevan.zawya.utils.OnItemClickListener;
import com.dortevan.zawya.utils.Utility;

import java.util.List;

import retrofit2.Call;

/**
 * fragment that covers all scenario of the retrieving the search result and displaying
 * it.
 *
 */
public abstract class SearchResultSectionFragment<T extends Parcelable> extends EndlessLoadingFragment<List<T>> implements
        OnItemClickListener, SearchResultPresenter {

    public final static String TAG = SearchResultSectionFragment.class.getCanonicalName();
    /**
     * Entries handed in up front, by getInstance or the "data_source_list" argument; onViewCreated
     * adds them to the adapter only when the list is not empty.
     */
    List<T> datasource;
    /**
     * Starts empty, so no request goes out until a term arrives; read from a bundle it can become
     * null, which is why every check tests both null and length.
     */
    String queryParam = "";
    private PillarItem pillarItem;

    @Override
    protected int getFragmentContent() {
        return R.layout.content_search_result_screen;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the state given to this callback, so the preloaded entries are in the adapter
        // before onStart asks for the first page.
        readArguments(savedInstanceState);

        if (!Utility.isNullOrEmpty(datasource))
            mAdapter.addAll(datasource);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);
    }

    /**
     * The host must be a SearchActivity or the cast throws; onStop removes the registration again
     * before super.onStop, mirroring this call.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((SearchActivity) getActivity()).pushSearchResultsPresenter(this);

        // "has_more" is set so the first page is asked for as soon as the fragment becomes
        // visible; a restart after it arrived loads nothing more.
        if (!hasLoaded()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("has_more", true);
            // The offset is the adapter's current row count, so with an empty adapter the first
            // request asks from offset 0.
            onLoadMore(mAdapter.getItemCount(), bundle);
            // The superclass loading row is swapped for a progress entry with the pull-up hint and
            // a loading label, but only when a term exists and a request went out.
            mAdapter.removeLoading();
            if (queryParam != null && queryParam.length() > 0) {
                mAdapter.addEntry(new EndlessRecyclerViewAdapter.ProgressEntry(getString(R.string.pull_up_to_load_more)));
                mAdapter.startLoading(getString(R.string.loading));
            }
        }
    }

    @Override
    public void onStop() {
        ((SearchActivity) getActivity()).popSearchResultsPresenter();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same keys readArguments reads, so a recreated fragment keeps its term
        // and menu item.
        outState.putString("query", queryParam);
        outState.putSerializable("arg_menu_item", pillarItem);
        super.onSaveInstanceState(outState);
    }

    /**
     * Saved state takes priority over arguments; when a bundle is found all three fields are
     * overwritten and a missing key yields null, while with neither bundle the values set by
     * getInstance stay.
     */
    private void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        if (savedInstanceState != null) {
            queryParam = savedInstanceState.getString("query");
            datasource = savedInstanceState.getParcelableArrayList("data_source_list");
            pillarItem = (PillarItem) savedInstanceState.getSerializable("arg_menu_item");
        }
    }

    @Override
    protected void onReload() {
        // A new empty bundle, without "has_more", restarts paging from offset 0 for the current
        // term.
        onLoadMore(0, new Bundle());
    }

    /**
     * Subclasses build the request for one page: size items starting at offset, with the language
     * passed through.
     */
    protected abstract Call<List<T>> getCall(String searchTerm,int size, int offset,String language);

    @Override
    protected void onLoadMore(int offset, Bundle userData) {
        // With no term only the progress indicator is hidden; nothing is requested or tracked.
        if (queryParam != null && queryParam.length() > 0) {
            Call<List<T>> call = getCall(queryParam, Constants.ITEMS_COUNT, offset,null);
            userData.putInt("size", Constants.ITEMS_COUNT);
            onLoad(call, userData);
            Bundle bundle = new Bundle();
            bundle.putString("search_term", queryParam);
            Analytics.track(getContext(), "Search_Action", bundle);
        } else {
            hideProgress();
        }
    }

    @Override
    public void fail(ServerError error, ExtendedCallback callback, Bundle userData) {
        super.fail(error, callback, userData);
    }

    @Override
    public void update(String queryParam, boolean performSearch) {
        this.queryParam = queryParam;
        if (performSearch) {
            // The keyboard is hidden using the view's window token, or null when there is no view,
            // before reloading; without performSearch the term is only kept for the next load.
            ZawyaApplication.hideSoftInput(getView() != null ? getView().getApplicationWindowToken() : null, 0);
            onReload();
        }
    }
}
