package com.dortevan.zawya.story;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.ExtendedCallAdapter;
import com.dortevan.zawya.rest.ExtendedCallback;
import com.dortevan.zawya.rest.models.Image;
import com.dortevan.zawya.rest.models.Provider;
import com.dortevan.zawya.rest.models.StoryDetail;
import com.dortevan.zawya.utils.Constants;
import com.dortevan.zawya.utils.Utility;
import com.dortevan.zawya.widgets.slider.PageDecorator;

import java.util.Date;
import java.util.List;

/**
 * One story page of the detail pager. The detail is loaded lazily through the call given to the
 * constructor (makeCall), arrives in the callback and is shown by updateView: title, date and
 * provider, image, body and pillar badges. The page also shows a teaser of the next story and
 * owns the toolbar that becomes the action bar while the page is selected.
 */
public class DetailPageDecorator implements PageDecorator<StoryDetail> {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.date)
    TextView tvDate;
    @BindView(R.id.body)
    TextView tvBody;
    @BindView(R.id.pillars)
    FlexboxLayout flPillars;
    @BindView(R.id.next_story)
    View nextStory;
    @BindView(R.id.next_story_title)
    TextView tvNextTitle;
    @BindView(R.id.next_story_date)
    TextView tvNextDate;

    /**
     * Null until the detail arrives; kept so a rebuilt page can be filled at once.
     */
    StoryDetail mStoryBean;
    StoryDetail mNextStoryBean;
    View rootView;

    /**
     * Its bundle carries the page index as "detail_position", which is how the answer finds this
     * page.
     */
    private ExtendedCallAdapter mCall;
    private final ExtendedCallback mCallback;
    private final View.OnClickListener mPillarClickListener;
    private final View.OnClickListener mNextClickListener;
    /**
     * Set in buildPage; requestToolbar casts it, so it must be an AppCompatActivity.
     */
    private Context mContext;
    /**
     * Set when the toolbar is asked for before the page is built; buildPage then hands it over.
     */
    private boolean mToolbarRequested;

    /**
     * The page number is not kept: the call's bundle already carries it as "detail_position".
     */
    public <T extends List> DetailPageDecorator(int pageNumber, ExtendedCallAdapter call, ExtendedCallback<T> callback,
                                                StoryDetail nextStory, View.OnClickListener pillarClickListener,
                                                View.OnClickListener nextClickListener) {
        mCall = call;
        mCallback = callback;
        mNextStoryBean = nextStory;
        mPillarClickListener = pillarClickListener;
        mNextClickListener = nextClickListener;
    }

    @Override
    public View buildPage(LayoutInflater inflater, ViewGroup container, Context context) {
        mContext = context;
        rootView = getRootView(inflater, container);
        // Binding again on each build points the fields at the new views.
        ButterKnife.bind(this, rootView);
        nextStory.setOnClickListener(mNextClickListener);
        showNextStory();
        // A page rebuilt after its detail arrived is filled straight away.
        if (mStoryBean != null) {
            updateView(mStoryBean, context);
        }
        // The toolbar is null until the binding above, so a pending request can only be served
        // here.
        if (mToolbarRequested) {
            requestToolbar();
        }
        return rootView;
    }

    public View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.detail_fragment, container, false);
    }

    @Override
    public void updateView(StoryDetail detail, Context context) {
        mStoryBean = detail;
        tvTitle.setText(Utility.removePipe(detail.title));
        tvDate.setText(getDateString(detail.date, detail.provider));
        Utility.loadImage(ivImage, getImageUrl(detail.image), R.drawable.placeholder_image);
        // A missing body clears the text instead of keeping the previous story's.
        tvBody.setText(detail.body != null ? Html.fromHtml(detail.body) : null);
        // Makes links in the HTML body tappable.
        tvBody.setMovementMethod(LinkMovementMethod.getInstance());
        // The badges are built anew from the pillar list on every update.
        new PillarsWidgetAdapter(flPillars).buildBadges(detail.pillars, mPillarClickListener);
        showNextStory();
    }

    /**
     * Views stay bound, so a detail that arrives after the page left the pager still has views to
     * fill; buildPage binds the new ones when the page comes back.
     */
    @Override
    public void destroyPage(int position) {
    }

    /**
     * Makes this page's toolbar the activity's action bar, so the fragment's share item shows on
     * it.
     */
    public void requestToolbar() {
        // Not built yet: the request is kept and served by buildPage.
        if (toolbar == null) {
            mToolbarRequested = true;
            return;
        }
        mToolbarRequested = false;
        AppCompatActivity activity = (AppCompatActivity) mContext;
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar is not null right after setSupportActionBar.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public ExtendedCallAdapter getCall() {
        return mCall;
    }

    /**
     * Loads the detail of the page at position. A call already on its way is left alone; one that
     * ran before (and failed) is sent again as a copy, because a call runs only once.
     */
    public void makeCall(int position) {
        if (mCall.isInvoking()) {
            return;
        }
        if (mCall.isExecuted()) {
            // The copy replaces mCall, so getCall returns the call that is running now.
            mCall = mCall.clone();
        }
        mCall.enqueue(mCallback);
    }

    private void showNextStory() {
        // Without a next story the teaser is hidden.
        if (mNextStoryBean == null) {
            nextStory.setVisibility(View.GONE);
            return;
        }
        nextStory.setVisibility(View.VISIBLE);
        tvNextTitle.setText(Utility.removePipe(mNextStoryBean.title));
        tvNextDate.setText(getDateString(mNextStoryBean.date, mNextStoryBean.provider));
    }

    /**
     * Gives "date - provider", or the date alone without a provider.
     */
    private String getDateString(Date date, Provider provider) {
        String dateString = Utility.formatDate(date, Constants.DATE_FORMAT_STORY);
        // A missing provider or an empty name gives the date alone; a null date string with a
        // provider gives the name alone.
        if (provider == null || TextUtils.isEmpty(provider.name)) {
            return dateString;
        }
        return dateString == null ? provider.name : String.format("%s - %s", dateString, provider.name);
    }

    /**
     * The large image path when there is one, else the thumbnail by name; null shows the
     * placeholder.
     */
    private String getImageUrl(Image image) {
        if (image == null) {
            return null;
        }
        if (!TextUtils.isEmpty(image.imageUrl)) {
            // imageUrl is a path appended to the base URL, not a full address.
            return Constants.API_IMAGES_BASE_URL.concat(image.imageUrl);
        }
        return TextUtils.isEmpty(image.name) ? null : Constants.IMAGES_THUMBNAILS_BASE_URL.concat(image.name);
    }
}
