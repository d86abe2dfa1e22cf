package com.dortevan.zawya.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.EntryType;
import com.dortevan.zawya.rest.models.TypedEntry;
import com.dortevan.zawya.utils.BaseViewHolder;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;
import com.dortevan.zawya.utils.OnItemClickListener;

/**
 * Story list of a pillar page: one row layout per EntryType (featured, regular, video, audio),
 * the ad row and, through the base class, the loading row.
 */
public class HomeScreenRvAdapter extends EndlessRecyclerViewAdapter<TypedEntry, BaseViewHolder> {

    /**
     * One listener per adapter, shared by all of its ad rows.
     */
    private final ScrollStateListener mScrollStateListener = new ScrollStateListener();

    public HomeScreenRvAdapter(RecyclerView recyclerView, OnItemClickListener listener) {
        super(listener);
        // Registered on the view passed in, so the adapter belongs on this same recycler view.
        recyclerView.addOnScrollListener(mScrollStateListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == EntryType.FEATURED.getID()) {
            return new HomeItemViewHolder(inflater.inflate(R.layout.recycler_view_featured_story_item, parent, false));
        } else if (viewType == EntryType.VIDEO.getID() || viewType == EntryType.AUDIO.getID()) {
            return new HomeItemViewHolder(inflater.inflate(R.layout.recycler_view_media_story_item, parent, false));
        } else if (viewType == EntryType.DEFAULT.getID()) {
            return new HomeItemViewHolder(inflater.inflate(R.layout.recycler_view_story_item, parent, false));
        } else if (viewType == EntryType.ADS.getID()) {
            // The ad row gets the listener so it can wait for the list to come to rest.
            return new AdsItemViewHolder(inflater.inflate(R.layout.recycler_view_ads_item, parent, false), mScrollStateListener);
        }
        // Any other row type, such as the loading row, is left to the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Follows the list's scroll state. An ad row bound while the list moves parks itself here and
     * is bound again once the list comes to rest, which is when its ad is requested.
     */
    public static class ScrollStateListener extends RecyclerView.OnScrollListener {
        private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
        /**
         * Holds one ad row at most; a later one replaces the earlier.
         */
        private AdsItemViewHolder mCallback;

        public boolean isIdle() {
            return mScrollState == RecyclerView.SCROLL_STATE_IDLE;
        }

        public void setCallback(AdsItemViewHolder callback) {
            mCallback = callback;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Stored before the check, so isIdle reflects the new state.
            mScrollState = newState;
            if (isIdle() && mCallback != null) {
                // Cleared before binding, so an ad row that parks itself again during bind is
                // kept.
                AdsItemViewHolder callback = mCallback;
                mCallback = null;
                // The ad row ignores the entry it is given.
                callback.bind(null);
            }
        }
    }
}
