package com.dortevan.zawya;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dortevan.zawya.rest.ExtendedCallback;
import com.dortevan.zawya.rest.models.ServerError;
import com.dortevan.zawya.rest.models.TypedEntry;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * List fragment that pages its content: when the list nears its end it asks onLoadMore for the
 * next page, with the offset = number of data entries loaded so far and args holding
 * "has_more"=true. A load without "has_more" is a first page or a refresh and replaces the list.
 * Every load puts the expected page size under "size"; a shorter page means there is no more.
 */
public abstract class EndlessLoadingFragment<T extends List> extends SwipeToRefreshFragment<T> {

    /**
     * The next page is asked for once the last visible row is this close to the end of the list.
     */
    private static final int LOAD_MORE_THRESHOLD = 2;

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * Raw type, so subclasses can add lists of their own entry type.
     */
    protected EndlessRecyclerViewAdapter mAdapter;

    /**
     * Paging stays off until a first page has arrived.
     */
    private boolean mLoaded;
    private boolean mHasMore = true;
    /**
     * Set while a next-page request is pending, so scrolling starts only one at a time.
     */
    private boolean mLoadingMore;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh adapter for every new view; the old one only hands over its entries.
        EndlessRecyclerViewAdapter adapter = getAdapter();
        // A fragment whose view is rebuilt (e.g. by a FragmentPagerAdapter) keeps what it loaded.
        if (mAdapter != null) {
            adapter.addAll(mAdapter.getEntries());
        }
        mAdapter = adapter;

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With 20 rows and a threshold of 2, the next page is asked for once row 18 (the
                // 19th) is visible.
                if (mLoaded && mHasMore && !mLoadingMore
                        && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - LOAD_MORE_THRESHOLD) {
                    mLoadingMore = true;
                    // The adapter must not change inside a scroll callback, so the load starts on
                    // the next frame.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            Bundle args = new Bundle();
                            args.putBoolean("has_more", true);
                            // The offset counts only data entries, so with 20 stories and 2 ad
                            // rows the offset is 20.
                            onLoadMore(getDataEntries().size(), args);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showProgress(@Nullable Bundle args) {
        // A first page, a refresh or a page into an empty list uses the progress frame of the
        // parent.
        if (args != null && args.containsKey("has_more") && mAdapter.getItemCount() > 0) {
            // A further page: the loading row at the end of the list shows it instead of the
            // progress frame over the list.
            if (!mAdapter.hasLoading()) {
                mAdapter.addEntry(new EndlessRecyclerViewAdapter.ProgressEntry(getString(R.string.pull_up_to_load_more)));
            }
            mAdapter.startLoading(getString(R.string.loading));
        } else {
            super.showProgress(args);
        }
    }

    @Override
    public void success(Response<T> response, Bundle args) {
        // The parent's handling runs first; the list state below is updated after it.
        super.success(response, args);
        mLoaded = true;
        mLoadingMore = false;

        List entries = response.body();
        // The loading row goes before clear or addAll, so it never stays behind a new page.
        mAdapter.removeLoading();
        // Only a first page or a refresh replaces what was loaded.
        if (!args.containsKey("has_more")) {
            mAdapter.clear();
        }
        if (entries != null) {
            mAdapter.addAll(entries);
        }
        // A full page means the next one may hold more; an empty or short page ends the paging.
        mHasMore = entries != null && !entries.isEmpty() && entries.size() >= args.getInt("size");

        // The count includes ad and loading rows, so the empty view shows only when there are no
        // rows at all.
        if (mAdapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            setEmptyViewMessage();
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void fail(ServerError serverError, ExtendedCallback<T> caller, Bundle args) {
        // The loading row goes; a later scroll to the end asks for the same page again.
        mLoadingMore = false;
        mAdapter.removeLoading();
        super.fail(serverError, caller, args);
    }

    /**
     * True once a first page has arrived.
     */
    protected boolean hasLoaded() {
        return mLoaded;
    }

    /**
     * The entries that carry data, without ad or loading rows.
     */
    protected ArrayList<TypedEntry> getDataEntries() {
        ArrayList<TypedEntry> dataEntries = new ArrayList<>();
        // Unchecked cast; the adapter is expected to hold only TypedEntry rows.
        for (TypedEntry entry : (List<TypedEntry>) mAdapter.getEntries()) {
            if (entry.getType().hasData) {
                dataEntries.add(entry);
            }
        }
        return dataEntries;
    }

    /**
     * Inserts entry at position, or at the end when the list is shorter.
     */
    protected void addEntry(TypedEntry entry, int position) {
        // For example, position 5 in a list of 3 rows inserts at index 3.
        mAdapter.addEntry(Math.min(position, mAdapter.getItemCount()), entry);
    }

    /**
     * Fills the empty view shown when a first page brings nothing.
     */
    protected void setEmptyViewMessage() {
        ((TextView) mEmptyView.findViewById(R.id.tvTitle)).setText(R.string.no_results);
    }

    /**
     * Called on every view creation; its adapter replaces the current one after taking over its
     * entries.
     */
    protected abstract EndlessRecyclerViewAdapter getAdapter();

    /**
     * Loads the page starting at offset; args carry "has_more" and get the page size under "size".
     */
    protected abstract void onLoadMore(int offset, Bundle args);
}
