/*
 * Shows Parcelable entries as swipeable pages and asks subclasses for more as the user nears the
 * end. The arguments, merged with any saved state, give the start position, the entries already
 * loaded and the parent page. onViewCreated attaches a SliderAdapter and builds one PageDecorator
 * for each Company entry. Selecting a page makes it current and sends a view event. Near the last
 * two pages it also calls onLoadMore with the page count as offset. Entries that arrive through
 * success are appended to the data source and become more pages.
 */
package com.dortevan.zawya;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.dortevan.zawya.rest.ExtendedCallAdapter;
import com.dortevan.zawya.rest.models.Company;
import com.dortevan.zawya.search.CompanySearchResultSectionFragment;
import com.dortevan.zawya.search.SearchResultFragment;
import com.dortevan.zawya.support.Analytics;
import com.dortevan.zawya.utils.Constants;
import com.dortevan.zawya.utils.OnTrackAnalyticsListener;
import com.dortevan.zawya.widgets.slider.BaseDirection;
import com.dortevan.zawya.widgets.slider.PageDecorator;
import com.dortevan.zawya.widgets.slider.SliderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public abstract class EndlessPageLoadingFragment<T extends List<? extends Parcelable>>
        extends LoaderFragment<T>
        implements ViewPager.OnPageChangeListener, OnTrackAnalyticsListener {
    public static final String ARG_EXPECTED_SIZE = "size";
    public static final String TAG = EndlessPageLoadingFragment.class.getSimpleName();

    @BindView(R.id.view_pager)
    RtlViewPager mViewPager;

    /**
     * Page decorators in pager order. Each one's index matches the position it was made with, and
     * the whole list is handed to the adapter.
     */
    private List<PageDecorator> mEntries = new ArrayList<>();
    private SliderAdapter mAdapter;
    /**
     * Holds every entry received so far, from the arguments and from later responses.
     * onTrackAnalytics reads it by the current pager position.
     */
    private ArrayList<Parcelable> mDataSource;
    private int mCurrentPosition;

    /**
     * Set back to true after a response that holds exactly Constants.ITEMS_COUNT entries, that is,
     * a full page, so more may exist.
     */
    protected AtomicBoolean mLoadMore = new AtomicBoolean(true);

    protected String parentPage;

    protected ExtendedCallAdapter mCall;

    protected void readArguments(Bundle args) {
        // Missing keys fall back to position 0 and an empty source list. parentPage stays null,
        // which onTrackAnalytics reports as the listing location.
        mCurrentPosition = args.getInt("detail_position", 0);
        mDataSource = args.containsKey("data_source_list") ? args.getParcelableArrayList("data_source_list") : new ArrayList<Parcelable>(0);
        parentPage = args.getString("parent_page");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            // Saved values replace argument values under the same key, so a restored fragment
            // reads its saved state instead of its launch arguments.
            if (savedInstanceState != null)
                args.putAll(savedInstanceState);

            readArguments(args);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(this);
            mViewPager.setAdapter(null);
            // A fresh adapter over the shared mEntries list is made for each new view.
            mAdapter = new SliderAdapter(getContext(), mEntries, new BaseDirection());
            mViewPager.setAdapter(mAdapter);
        }

        updateView();
    }

    private void updateView() {
        if (mViewPager != null) {
            // A recreated view builds its pages anew from mDataSource, which also holds the
            // entries loaded since.
            mEntries.clear();
            onUpdateEntries(mDataSource);
        }
    }

    // Update the ViewPager with a page for every new company entry
    private void onUpdateEntries(@NotNull List<Parcelable> entries) {
        // Append new company entries
        for (Parcelable entry : entries) {
            if (entry instanceof Company) {
                // The decorator gets the next free index, so with 5 pages a new company becomes
                // page 5. Entries of other types make no page.
                mEntries.add(makeDecorator(mEntries.size(), entry));
            }
        }

        // The adapter always receives the full list, not just the new entries, and is then told to
        // redraw.
        mAdapter.setDecorators(mEntries);
        mAdapter.notifyDataSetChanged();

        // Returns to the remembered page without animation after every update, including after a
        // loaded batch is appended.
        mViewPager.setCurrentItem(mCurrentPosition, false);

        // When the first page is current, its selection is reported by a direct call, so its view
        // event and load-more check still run.
        if (mCurrentPosition == 0)
            onPageSelected(0);
    }

    protected void updatePageIfNeeded(int position) {

    }

    /**
     * Returns null for -1 or for an index at or past the end of the pages.
     */
    public PageDecorator getDecorator(int index) {
        if (index < mEntries.size() && index != -1)
            return mEntries.get(index);
        else return null;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Builds the page for one entry. position is that entry's index among the pages.
     */
    protected abstract <E extends Parcelable> PageDecorator makeDecorator(int position, E entry);

    /**
     * offset is the number of pages built so far, and args carries has_more set to true.
     */
    protected abstract void onLoadMore(int offset, Bundle args);

    // This method will be invoked when a new page becomes selected.
    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        onTrackAnalytics("Company_View");
        // More is loaded once the selected page is one of the last two. With 10 pages, positions 8
        // and 9 call onLoadMore(10, ...). With two pages or fewer this never triggers.
        if (mEntries.size() > 2 && mEntries.size() - 2 <= position) {
            Bundle args = new Bundle();
            args.putBoolean("has_more", true);
            onLoadMore(mEntries.size(), args);
        }
        // A hook for subclasses to refresh the selected page; the base version does nothing.
        updatePageIfNeeded(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void success(Response<T> response, Bundle args) {
        super.success(response, args);
        // The response is used only while the fragment is added and not detached.
        if (isAdded() && !isDetached()) {
            final T entries = response.body();
            if (entries instanceof List) {
                mCall = null;
                List<Parcelable> list = (List<Parcelable>) entries;
                // The entries also go into mDataSource, so a recreated view rebuilds these pages
                // and analytics can find them by position.
                mDataSource.addAll(list);
                onUpdateEntries(list);
                if (list.size() == Constants.ITEMS_COUNT)
                    mLoadMore.getAndSet(true);
            }
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTrackAnalytics(String event) {
        int position = mCurrentPosition;

        // Nothing to track while there is no entry at the current position
        if (position < 0 || position >= mDataSource.size())
            return;

        Company item = (Company) mDataSource.get(position);
        // Pages opened from either search screen are reported as Search, and every other parent as
        // Companies Listing.
        String location = SearchResultFragment.TAG.equals(parentPage) || CompanySearchResultSectionFragment.TAG.equals(parentPage) ? "Search" : "Companies Listing";

        Bundle params = new Bundle();
        params.putString("item_id", item.id);
        params.putString("item_name", item.name);
        params.putString("location", location);

        Analytics.track(getContext(), event, params);
    }

    @Override
    protected int getFragmentContent() {
        // No root layout
        return 0;
    }
}
