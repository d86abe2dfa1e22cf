/*
 * Shows one pillar's story list, loading pages of stories from the stories service. Each request
 * uses category, sub-category, country, provider and date filters derived from the fragment's
 * fields and arguments. onStart reads the filter arguments, installs a parallax scroll listener
 * and loads the first page if nothing is loaded yet; onLoadMore and onReload fetch from a given
 * offset or from zero. After a successful load an ad entry is inserted at a fixed position, and
 * item clicks open the detail screen with the position shifted to skip that ad.
 */
package com.dortevan.zawya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortevan.zawya.home.AdsEntry;
import com.dortevan.zawya.home.HomeItemViewHolder;
import com.dortevan.zawya.home.HomeScreenRvAdapter;
import com.dortevan.zawya.home.MenuEntry;
import com.dortevan.zawya.home.PillarItem;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.EntryType;
import com.dortevan.zawya.rest.models.Story;
import com.dortevan.zawya.story.DetailScreenActivity;
import com.dortevan.zawya.support.Analytics;
import com.dortevan.zawya.utils.Constants;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;
import com.dortevan.zawya.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PageFragment extends EndlessLoadingFragment implements OnItemClickListener {

    public static final String TAG = PageFragment.class.getSimpleName();

    public static final int PILLAR_SELECT_CODE = 1111;

    /**
     * Set only through getInstance, and passed on to the detail screen.
     */
    private MenuEntry menuEntry;

    /**
     * The menu entry's item. It is used for analytics and as the category fallback when no filter
     * entry is given.
     */
    private PillarItem pillarItem;

    /**
     * Filter values keyed by name, read by getCountry, getProvider, getDateFrom and getDateTo. It
     * is null when the arguments carry none.
     */
    private HashMap filterMap;

    /**
     * When set, takes precedence over pillarItem for both category and sub-category.
     */
    private MenuEntry filterMenuEntry;

    private RecyclerView.OnScrollListener parallaxListener;

    @Override
    protected void onLoadMore(int offset, Bundle args) {
        // The page size is ITEMS_COUNT and the offset comes from the base class. The filter
        // getters are evaluated at call time, so filter changes apply from the next request.
        Call<List<Story>> call = RestClient.getInstance().getStoriesService().getStories(
                null,
                Constants.ITEMS_COUNT,
                offset,
                getCategory(),
                getSubCategory(),
                getCountry(),
                getProvider(),
                getDateFrom(),
                getDateTo()
        );

        args.putInt("size", Constants.ITEMS_COUNT);
        onLoad(call, args);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Tracks a story list view only when the page becomes visible and has a pillar; the enum
        // constant's name is sent as the category.
        if (isVisibleToUser && pillarItem != null) {
            Bundle params = new Bundle();
            params.putString("item_category", pillarItem.name());
            Analytics.track(getContext(), "Story_List_View", params);
        }
    }

    @Override
    protected void onReload() {
        Bundle args = new Bundle();
        args.putInt("size", Constants.ITEMS_COUNT);

        Call<List<Story>> call = RestClient.getInstance().getStoriesService().getStories(
                null,
                Constants.ITEMS_COUNT,
                0,
                getCategory(),
                getSubCategory(),
                getCountry(),
                getProvider(),
                getDateFrom(),
                getDateTo()
        );

        onLoad(call, args);
    }


    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = getArguments();
        // Filters are re-read on every start, so arguments changed between starts take effect on
        // the next load.
        filterMap = (HashMap) bundle.getSerializable("filter_news");
        filterMenuEntry = (MenuEntry) bundle.getSerializable("selected_menu_entry");
        // The listener of an earlier start is replaced, so one runs per scroll.
        if (parallaxListener != null)
            mRecyclerView.removeOnScrollListener(parallaxListener);
        parallaxListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the first adapter row gets the effect, and only when it is on screen and of
                // FEATURED type. The holder cast assumes FEATURED rows use HomeItemViewHolder.
                View topView = recyclerView.getChildAt(0);
                if (topView != null && recyclerView.getChildAdapterPosition(topView) == 0
                        && mRecyclerView.getAdapter().getItemViewType(0) == EntryType.FEATURED.getID()) {
                    // Parallax effect on the featured story thumbnail
                    HomeItemViewHolder featuredHolder = (HomeItemViewHolder) mRecyclerView.getChildViewHolder(topView);
                    // The thumbnail moves down by half as far as the row has scrolled up, so it
                    // scrolls at half speed. For example, top = -101 gives -(-101)/2 = 50 by
                    // integer division.
                    featuredHolder.ivThumb.setTranslationY(-topView.getTop() / 2);
                } else {
                    super.onScrolled(recyclerView, dx, dy);
                }
            }
        };
        mRecyclerView.addOnScrollListener(parallaxListener);

        // Skips the request when data is already present, so returning to the fragment does not
        // fetch again.
        if (!hasLoaded()) {
            Bundle args = new Bundle();
            args.putInt("size", Constants.ITEMS_COUNT);

            Call<List<Story>> call = RestClient.getInstance().getStoriesService().getStories(
                    null,
                    Constants.ITEMS_COUNT,
                    0,
                    getCategory(),
                    getSubCategory(),
                    getCountry(),
                    getProvider(),
                    getDateFrom(),
                    getDateTo()
            );

            onLoad(call, args);
        }
    }

    @Override
    protected EndlessRecyclerViewAdapter getAdapter() {
        return new HomeScreenRvAdapter(mRecyclerView, this);
    }

    private String getCategory() {
        if (filterMenuEntry != null) {
            // A filter entry for a sub-pillar sends its parent id as the category and its own id
            // as the sub-category; a pillar sends only its own id.
            return filterMenuEntry.item.isPillar ? filterMenuEntry.item.id : filterMenuEntry.item.getParentId();
        }
        // Latest news sends no category, and neither does a missing pillar.
        if (pillarItem != null && pillarItem != PillarItem.LatestNews) {
            return pillarItem.isPillar ? pillarItem.id : pillarItem.getParentId();
        }
        return null;
    }

    private String getSubCategory() {
        if (filterMenuEntry != null) {
            return filterMenuEntry.item != null && filterMenuEntry.item.isSubPillar ? filterMenuEntry.item.id : null;
        }
        if (pillarItem != null && pillarItem.isSubPillar) {
            return pillarItem.id;
        }

        return null;
    }

    @Override
    protected void setEmptyViewMessage() {
        if (mEmptyView != null) {
            TextView tvTitle = mEmptyView.findViewById(R.id.tvTitle);
            tvTitle.setText(R.string.stories_no_results);
            TextView tvCheckBack = mEmptyView.findViewById(R.id.tvCheckBack);
            tvCheckBack.setText(R.string.check_back);
        }
    }

    public static final PageFragment getInstance(MenuEntry menuEntry) {
        PageFragment pageFragment = new PageFragment();
        pageFragment.menuEntry = menuEntry;
        pageFragment.pillarItem = menuEntry.item;
        return pageFragment;
    }

    @Override
    protected int getFragmentContent() {
        return R.layout.pillar_home_screen;
    }

    @Override
    public void success(Response response, Bundle args) {
        super.success(response, args);
        // The ad goes in only when the args have no has_more key. Entries at ADS_LIST_POSITION and
        // after it shift down by one.
        if (hasLoaded() && !args.containsKey("has_more")) {
            addEntry(new AdsEntry(), Constants.ADS_LIST_POSITION);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Context context = view.getContext();

        List dataSource = getDataEntries();

        Bundle args = new Bundle();
        // Rows after the ad position are one higher than their place in the data. For example,
        // with the ad at 3, row 5 maps to 4, while row 3 itself is not shifted.
        if (position > Constants.ADS_LIST_POSITION) {
            //Removing the ads item, from the data source in detail
            args.putInt("detail_position", position - 1);
        } else {
            args.putInt("detail_position", position);
        }
        // The data list must be an ArrayList for this cast, and its entries must be Parcelable.
        args.putParcelableArrayList("data_source_list", (ArrayList) dataSource);
        args.putSerializable("arg_menu_entry", menuEntry);
        args.putString("parent_page", TAG);
        Intent intent = new Intent(context, DetailScreenActivity.class);
        intent.putExtras(args);
        this.startActivity(intent);
    }

    public String getCountry() {
        // Without a filter map these getters return an empty string; with a map that lacks the key
        // they return null.
        return filterMap != null ? (String) filterMap.get("modified_country_key") : "";
    }

    public String getProvider() {
        return filterMap != null ? (String) filterMap.get("modified_provider_key") : "";
    }

    public String getDateFrom() {
        return filterMap != null ? (String) filterMap.get("selected_from_date") : "";
    }

    public String getDateTo() {
        return filterMap != null ? (String) filterMap.get("selected_to_date") : "";
    }
}
