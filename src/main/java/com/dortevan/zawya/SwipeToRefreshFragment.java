/*
 * Adds pull-to-refresh to a LoaderFragment: a swipe calls the subclass's onReload, and the base
 * progress hooks are extended so the swipe spinner stops when loading ends. The view must contain
 * a SwipeRefreshLayout with id swipe_refresh_container; without it every method keeps the base
 * behaviour.
 */
package com.dortevan.zawya;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

public abstract class SwipeToRefreshFragment<T> extends LoaderFragment<T> {
    private static final String TAG = SwipeToRefreshFragment.class.getCanonicalName();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * A single listener instance is reused, so turning refresh off and on again reattaches the
     * same callback.
     */
    private SwipeRefreshLayout.OnRefreshListener REFRESH_LISTENER = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            Log.d(TAG, "onRefresh");
            onReload();
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null when the layout has no swipe container, which each method below checks.
        mSwipeRefreshLayout = ButterKnife.findById(view, R.id.swipe_refresh_container);
        setSwipeToRefreshEnabled(true);
    }

    /**
     * Turning it off detaches the listener and disables the layout, so a swipe neither shows the
     * spinner nor calls onReload. Before onViewCreated the call does nothing, and onViewCreated
     * then enables refresh.
     */
    public void setSwipeToRefreshEnabled(boolean enable) {
        if (mSwipeRefreshLayout != null) {
            if (enable) {
                mSwipeRefreshLayout.setOnRefreshListener(REFRESH_LISTENER);
            } else {
                mSwipeRefreshLayout.setOnRefreshListener(null);
            }
            mSwipeRefreshLayout.setEnabled(enable);
        }
    }



    @Override
    public void hideProgress () {
        super.hideProgress();
        if (mSwipeRefreshLayout != null) {
            // The swipe spinner stops only here, after the base indicator is hidden.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showProgress (Bundle data) {
        // While the swipe spinner is showing, the base progress indicator is skipped so two
        // spinners never show at once. Without the swipe container the base indicator always shows.
        if (mSwipeRefreshLayout == null || !mSwipeRefreshLayout.isRefreshing()) {
            super.showProgress(data);
        }
    }

    /**
     * Runs on every swipe.
     */
    protected abstract void onReload();
}
