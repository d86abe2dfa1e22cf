/*
 * Shows stories as a swipeable row of detail pages and loads each page's full detail only when the
 * page is selected. onUpdateEntries turns each Story into a page decorator that holds its own
 * detail call. onPageSelected stops video on the page being left, tracks the view, asks for the
 * next batch near the end and starts the current page's call if it has no data yet. success sends
 * a StoryDetail reply to updateDetail through its detail_position extra, and appends a list reply
 * to mDataSource and to the pages. mDataSource, mEntries, mCurrentPosition and mLoadMore are
 * shared by all of these steps.
 */
package com.dortevan.zawya.story;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.dortevan.zawya.LoaderFragment;
import com.dortevan.zawya.PageFragment;
import com.dortevan.zawya.R;
import com.dortevan.zawya.home.HomeScreenActivity;
import com.dortevan.zawya.home.MenuEntry;
import com.dortevan.zawya.home.PillarItem;
import com.dortevan.zawya.rest.ExtendedCallAdapter;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.EntryType;
import com.dortevan.zawya.rest.models.Pillar;
import com.dortevan.zawya.rest.models.Story;
import com.dortevan.zawya.rest.models.StoryDetail;
import com.dortevan.zawya.search.SearchResultFragment;
import com.dortevan.zawya.search.StorySearchResultSectionFragment;
import com.dortevan.zawya.support.Analytics;
import com.dortevan.zawya.utils.Constants;
import com.dortevan.zawya.widgets.slider.BaseDirection;
import com.dortevan.zawya.widgets.slider.PageDecorator;
import com.dortevan.zawya.widgets.slider.SliderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * T is the reply type of the loader calls, but success branches on the runtime type of the reply
 * body rather than on T.
 */
public class DetailScreenFragment<T extends List> extends LoaderFragment<T> implements ViewPager.OnPageChangeListener {

    public static final String TAG = DetailScreenFragment.class.getCanonicalName();
    /**
     * A launch whose extras hold ORIGIN set to NOTIFICATION gets a rebuilt back stack when a
     * pillar is tapped.
     */
    public static final String NOTIFICATION = "Notification";
    public static final String ORIGIN = "Origin";
    @BindView(R.id.view_pager)
    protected RtlViewPager mViewPager;
    /**
     * Items the pages are built from; it grows as batches arrive, and only its Story items become
     * pages.
     */
    ArrayList<Parcelable> mDataSource;
    /**
     * One decorator per page, in page order; a page's index here is also the detail_position its
     * detail reply carries.
     */
    List<PageDecorator> mEntries = new ArrayList<>();
    /**
     * Set from the arguments before the pager exists, then updated on each page selection.
     */
    int mCurrentPosition;
    /**
     * Set only when the parent is a PageFragment; when it is null, getCategory, getSubCategory and
     * the analytics pillar fields are null too.
     */
    public MenuEntry menuEntry;
    /**
     * Starts true; onLoadMore clears it before each request and success sets it again only for a
     * full batch, so selections made while a batch is pending send no new request.
     */
    protected AtomicBoolean mLoadMore = new AtomicBoolean(true);
    private SliderAdapter mAdapter;
    /**
     * Chooses between the search query and the category listing in getCall, and sets the analytics
     * location.
     */
    private String parentPage;
    private String queryParam;

    /**
     * Opens the home screen on the tapped pillar, which PillarWidgetDecorator stores as the view's
     * tag.
     */
    private View.OnClickListener pillarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Pillar pillar = (Pillar) view.getTag();
            Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
            intent.putExtra("arg_menu_item", PillarItem.getByID(pillar.getId()));
            Bundle extras = getActivity().getIntent().getExtras();
            // A notification launch builds the parent back stack with TaskStackBuilder; any other
            // launch navigates up within the current task.
            if (extras.getString( ORIGIN) != null && extras.getString( ORIGIN).equals(NOTIFICATION)) {
                TaskStackBuilder.create(getContext()).addNextIntentWithParentStack(intent).startActivities();
            } else {
                NavUtils.navigateUpTo(getActivity(), intent);
            }
        }
    };

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Moves one page past the currently selected one, which mCurrentPosition tracks after
            // every selection.
            mViewPager.setCurrentItem(mCurrentPosition + 1);
        }
    };

    @Override
    protected int getFragmentContent() {
        // onCreateView inflates story_detail_screen itself rather than using this value.
        return 0;
    }

    /**
     * Reads the start page and the item list, which is empty when absent; then, by parent page,
     * reads either the search query or the menu entry that getCall later uses to fetch more
     * stories.
     */
    protected void readArguments(Bundle arguments) {
        mCurrentPosition = arguments.getInt("detail_position", 0);
        mDataSource = arguments.containsKey("data_source_list") ?
                arguments.getParcelableArrayList("data_source_list") : new ArrayList<Parcelable>(0);

        parentPage = arguments.getString("parent_page");
        if (SearchResultFragment.TAG.equals(parentPage) || StorySearchResultSectionFragment.TAG.equals(parentPage))
            queryParam = arguments.getString("query");
        else if (PageFragment.TAG.equals(parentPage))
            menuEntry = (MenuEntry) arguments.getSerializable("arg_menu_entry");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Saved state is merged into the arguments first, so any key it holds under the same
            // name replaces the launch value before readArguments runs.
            if (savedInstanceState != null)
                arguments.putAll(savedInstanceState);
            readArguments(arguments);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.story_detail_screen, container, false);
        // bind view
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(this);
            // Detaches any earlier adapter; the new one wraps the same mEntries list that
            // updateView then refills.
            mViewPager.setAdapter(null);
            mAdapter = new SliderAdapter(getContext(), mEntries, new BaseDirection());
            mViewPager.setAdapter(mAdapter);
        }
        updateView();
    }

    /**
     * Publish entities
     */
    private void updateView() {
        // the view page should be ready; a recreated view builds its pages anew from mDataSource,
        // which also holds the stories loaded since
        if (mViewPager != null) {
            mEntries.clear();
            onUpdateEntries(mDataSource);
        }
    }

    /**
     * Appends one page per Story in data, skipping other items, then refreshes the adapter and
     * jumps to mCurrentPosition. Each page gets the title, date and provider of the next Story as
     * its preview. Example: appending [Story A, ad, Story B] after two pages makes page 2 for A
     * with B as its preview and page 3 for B, and gives old page 1 A's preview.
     */
    public void onUpdateEntries(List<Parcelable> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof Story) {
                Story story = (Story) data.get(i);
                StoryDetail bean = new StoryDetail();
                bean.id = story.id;
                StoryDetail nextStory = null;

                // Carries the preview chain across batches when the new batch begins with a Story.
                if (mEntries.size() > 0 && i == 0) {
                    nextStory = new StoryDetail();
                    nextStory.title = story.title;
                    nextStory.date = story.date;
                    nextStory.provider = story.provider;
                    ((DetailPageDecorator) mEntries.get(mEntries.size() - 1)).mNextStoryBean = nextStory;
                }
                Story next = getNextStory(data, i);
                if (next != null) {
                    nextStory = new StoryDetail();
                    nextStory.title = next.title;
                    nextStory.date = next.date;
                    nextStory.provider = next.provider;
                }
                // The call is only built here; it runs from updatePageIfNeeded when its page is
                // selected.
                Call call = RestClient.getInstance().getStoriesService().getStoryDetail(bean.id);
                Bundle extras = new Bundle();
                // detail_position is the page index, which updateDetail uses to look up mEntries.
                extras.putInt("size", Constants.ITEMS_COUNT);
                extras.putInt("detail_position", mEntries.size());
                ExtendedCallAdapter ecall = new ExtendedCallAdapter<>(call, extras);
                // Video and audio stories get VideoDetailPageDecorator, whose playback
                // onPageSelected stops when that page is left; every other type gets the plain
                // page.
                DetailPageDecorator decor = !EntryType.forName(story.metaCategory).equals(EntryType.VIDEO) &&
                        !EntryType.forName(story.metaCategory).equals(EntryType.AUDIO) ?
                        new DetailPageDecorator(mEntries.size(), ecall, this, nextStory, pillarClickListener, nextClickListener) :
                        new VideoDetailPageDecorator(mEntries.size(), ecall, this, nextStory, pillarClickListener, nextClickListener);
                mEntries.add(decor);
            }
        }
        mAdapter.setDecorators(mEntries);
        mAdapter.notifyDataSetChanged();
        // The jump is not animated, and ViewPager reports no selection for a page it already
        // shows, which is why page 0 is selected by hand below.
        mViewPager.setCurrentItem(mCurrentPosition, false);
        // case : initial page, when there is one
        if (mCurrentPosition == 0 && !mEntries.isEmpty())
            onPageSelected(0);
    }

    /**
     * Returns the first Story after index, skipping non-Story items, or null when none follows in
     * this list.
     */
    private Story getNextStory(List<Parcelable> data, int index) {
        for (int i = index + 1; i < data.size(); i++) {
            if (data.get(i) instanceof Story)
                return (Story) data.get(i);
        }
        return null;
    }

    /**
     * Track page view
     */
    @Override
    public void onPageSelected(int position) {
        // mCurrentPosition still holds the previously selected page here, so its video is stopped
        // before the index is overwritten.
        if (mCurrentPosition != position && mEntries.get(mCurrentPosition) instanceof VideoDetailPageDecorator) {
            ((VideoDetailPageDecorator) mEntries.get(mCurrentPosition)).stopVideo();
        }
        ((DetailPageDecorator) mEntries.get(position)).requestToolbar();
        // then track page view
        trackAnalytics(position, "Story_View");
        // save the selected position
        mCurrentPosition = position;
        // load more data
        if (mEntries.size() > 2 && mEntries.size() - 2 <= position) {
            // Reached only with more than two pages when one of the last two is selected: with 20
            // pages, positions 18 and 19 ask for more and position 17 does not.
            Bundle extra = new Bundle();
            extra.putBoolean("has_more", true);
            // The entry count is passed as the offset argument.
            onLoadMore(mEntries.size(), extra);
        }
        updatePageIfNeeded(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Refreshes the options menu for the new page; a page with no detail yet that holds a call
     * shows progress and starts its request, and updateDetail later fills the page and hides
     * progress.
     */
    protected void updatePageIfNeeded(int position) {
        if (isAdded()) {
            getActivity().invalidateOptionsMenu();
            // Reads the entry at mCurrentPosition, which onPageSelected has just set equal to
            // position.
            DetailPageDecorator decor = (DetailPageDecorator) mEntries.get(mCurrentPosition);
            if (decor.mStoryBean == null && decor.getCall() != null) {
                showProgress(decor.getCall().getBundle());
                decor.makeCall(position);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.app_detail_menu, menu);
    }

    /**
     * getAndSet(false) checks and closes the gate in one step, so only the first call after a full
     * batch sends a request.
     */
    protected void onLoadMore(int offset, Bundle extra) {
        if (mLoadMore.getAndSet(false)) {
            Call call = getCall(offset);
            extra.putInt("size", Constants.ITEMS_COUNT);
            onLoad(call, extra);
        }
    }

    /**
     * Search parents page through the search service with the saved query and the device language;
     * all other parents page through the story list, filtered by the menu entry's category and
     * subcategory.
     */
    private Call getCall(int offset) {
        if (SearchResultFragment.TAG.equals(parentPage) || StorySearchResultSectionFragment.TAG.equals(parentPage))
            return RestClient.getInstance().getSearchService().getStorySeachResults(queryParam, "media", Constants.ITEMS_COUNT, offset, Locale.getDefault().getLanguage());
        else
            return RestClient.getInstance().getStoriesService().getStories(null, Constants.ITEMS_COUNT, offset,
                    getCategory(), getSubCategory(), "", "", "", "");
    }

    /**
     * No filter for a missing entry or for latest news; a pillar filters by its own id and a
     * sub-pillar by its parent's id.
     */
    private String getCategory() {
        return menuEntry == null || menuEntry.item == null || menuEntry.item == PillarItem.LatestNews ? null : menuEntry.item.isPillar ? menuEntry.item.id : menuEntry.item.getParentId();
    }

    /**
     * Only a sub-pillar adds a subcategory, its own id, while getCategory supplies the parent id.
     */
    private String getSubCategory() {
        return menuEntry == null || menuEntry.item == null || !menuEntry.item.isSubPillar ? null : menuEntry.item.id;
    }


    @Override
    public void success(Response<T> response, Bundle extra) {
        super.success(response, extra);
        // Replies that arrive after the fragment has left its activity are dropped before they
        // touch the views.
        if (!isAdded() || isDetached())
            return;
        if (response.body() instanceof StoryDetail)
            updateDetail((StoryDetail) response.body(), extra);
        else if (response.body() instanceof List) {
            List<Parcelable> storyList = (List<Parcelable>) response.body();
            // Appended before the pages are built, so mDataSource keeps its Story items in step
            // with mEntries, which trackAnalytics depends on.
            mDataSource.addAll(storyList);
            onUpdateEntries(storyList);
            // A reply shorter than ITEMS_COUNT leaves mLoadMore false, so no later selection asks
            // for another batch.
            if (storyList.size() == Constants.ITEMS_COUNT) {
                mLoadMore.getAndSet(true);
            }
        }
        // Every successful reply hides the empty view inherited from LoaderFragment, whatever the
        // body type.
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Finds the page by the detail_position extra set when its call was built; a missing extra or
     * a null detail changes nothing. Both branches do the same steps through different casts.
     */
    public void updateDetail(StoryDetail detail, Bundle extra) {
        int position = -1;
        if (extra != null)
            position = extra.getInt("detail_position", -1);
        // update position element
        if (position != -1 && detail != null) {
            // hide progress
            hideProgress();
            // update story detail; a page the pager has not built yet shows it from mStoryBean in
            // buildPage
            if (!(mEntries.get(position) instanceof VideoDetailPageDecorator)) {
                DetailPageDecorator decor = (DetailPageDecorator) mEntries.get(position);
                decor.mStoryBean = detail;
                if (decor.rootView != null) decor.updateView(decor.mStoryBean, getActivity());
            } else {
                VideoDetailPageDecorator decor = (VideoDetailPageDecorator) mEntries.get(position);
                decor.mStoryBean = detail;
                if (decor.rootView != null) decor.updateView(decor.mStoryBean, getActivity());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            shareStory();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareStory() {
        // The id comes from the page's loaded StoryDetail, so sharing does nothing until the
        // current page's detail has arrived.
        StoryDetail bean = ((DetailPageDecorator) mEntries.get(mCurrentPosition)).mStoryBean;
        if (bean != null) {
            String id = bean.id;

            if (!TextUtils.isEmpty(id)) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                // share_title is a format string filled with the app name, and the same title
                // serves as both the subject and the chooser heading.
                String title = String.format(getResources().getString(R.string.share_title), getResources().getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_SUBJECT, title);
                share.putExtra(Intent.EXTRA_TEXT, bean.title + "\n\n" + getStoryUrl(id));
                startActivity(Intent.createChooser(share, title));
                // then track the share
                trackAnalytics(mCurrentPosition, "Story_Share");
            }
        }
    }

    /**
     * Appends the id directly to the story web path, adding no separator here.
     */
    protected String getStoryUrl(String id) {
        return Constants.getWebPath("story").concat(id);
    }

    protected void trackAnalytics(int position, String action) {
        // Pages are built from the Story items alone, so the page position indexes those.
        List<Story> stories = new ArrayList<>();
        for (Parcelable item : mDataSource)
            if (item instanceof Story) stories.add((Story) item);
        // Example: with mDataSource [Story A, ad, Story B], page 1 maps to B even though B sits at
        // index 2.
        Story story = stories.get(position);
        String page = !SearchResultFragment.TAG.equals(parentPage) && !StorySearchResultSectionFragment.TAG.equals(parentPage)
                ? "Stories Listing" : "Search";
        String type = EntryType.forName(story.metaCategory).equals(EntryType.VIDEO) ? "Video" :
                (EntryType.forName(story.metaCategory).equals(EntryType.AUDIO) ? "Podcast" : "Text");
        // For a sub-pillar entry Pillar names the parent entry's item and SubPillar the entry's
        // own; for any other entry SubPillar stays null.
        String pillar = menuEntry == null || menuEntry.item == null ? null :
                (menuEntry.item.isSubPillar ? menuEntry.getParent() : menuEntry).item.name();
        String subpillar = menuEntry == null || menuEntry.item == null || !menuEntry.item.isSubPillar
                ? null : menuEntry.item.name();
        Bundle bundle = new Bundle();
        bundle.putString("item_id", story.id);
        bundle.putString("item_name", story.title);
        bundle.putString("Pillar", pillar);
        bundle.putString("SubPillar", subpillar);
        bundle.putString("location", page);
        bundle.putString("content_type", type);
        Analytics.track(getContext(), action, bundle);
    }
}
