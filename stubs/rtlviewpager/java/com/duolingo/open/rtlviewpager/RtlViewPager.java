/*
 * Small replacement for com.duolingo.open.rtlviewpager.RtlViewPager, a library no registry
 * serves. Written from this app's calls (setAdapter, also with null, setCurrentItem and
 * setOnPageChangeListener), for its Arabic setting.
 */
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.os.ConfigurationCompat;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A ViewPager that, in a right-to-left layout, shows its pages in reverse order (the first page on
 * the right) while its callers keep using the adapter's own, logical positions: setCurrentItem,
 * getCurrentItem, getAdapter and the setOnPageChangeListener listener all use them. Whether the
 * pages are reversed is decided when an adapter is set, from the view's layout direction or the
 * direction of its configuration's locale. In a left-to-right layout it is a plain ViewPager.
 */
public class RtlViewPager extends ViewPager {

    /** The adapter given by the caller. */
    private PagerAdapter mAdapter;
    /** What the pager really shows while the pages are reversed, else null. */
    private ReversingAdapter mReversingAdapter;
    /** The page count the pager last took in; its shown positions refer to this count. */
    private int mCount;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataSetChanged();
        }
    };

    private ReversingListener mListener;
    /** While set, page selections are not reported (the pager is taking in an adapter or data change). */
    private boolean mHoldSelections;
    /**
     * Above zero while ViewPager's own key, accessibility and resize handling runs: that code calls
     * setCurrentItem and getCurrentItem with shown positions, which then pass unmapped.
     */
    private int mInternalCalls;

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        Locale locale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
                || TextUtilsCompat.getLayoutDirectionFromLocale(locale) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /** Maps a logical position to the shown one and back; the mapping is its own inverse. */
    private int reverse(int position) {
        return mReversingAdapter == null || mCount == 0 ? position : mCount - 1 - position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (mReversingAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mReversingAdapter = adapter != null && isRtl() ? new ReversingAdapter(adapter) : null;
        if (mReversingAdapter == null) {
            super.setAdapter(adapter);
            return;
        }
        adapter.registerDataSetObserver(mObserver);
        mCount = adapter.getCount();
        mHoldSelections = true;
        super.setAdapter(mReversingAdapter);
        // The pager starts on its first shown page, which is the last logical one; like a plain
        // pager it should start on logical page 0. A restored position is kept.
        if (super.getCurrentItem() == 0) {
            super.setCurrentItem(reverse(0), false);
        }
        mHoldSelections = false;
    }

    /** The adapter given to {@link #setAdapter(PagerAdapter)}. */
    @Override
    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Takes in a change of the reversed adapter's data. Appending pages shifts every shown
     * position, so the pager is told where each page went; the current page keeps its logical
     * position (clamped to the new count) unless the adapter moved it. A selection is reported
     * once afterwards, if the logical position changed.
     */
    private void onDataSetChanged() {
        int before = getCurrentItem();
        Object page = mReversingAdapter.pageAt(before);
        mCount = mAdapter.getCount();
        mHoldSelections = true;
        mReversingAdapter.notifyDataSetChanged();
        if (mCount > 0 && !mReversingAdapter.holds(page)) {
            super.setCurrentItem(reverse(Math.min(before, mCount - 1)), false);
        }
        mHoldSelections = false;
        int after = getCurrentItem();
        if (mCount > 0 && after != before && mListener != null) {
            mListener.mListener.onPageSelected(after);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mInternalCalls > 0 ? item : reverse(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mInternalCalls > 0 ? item : reverse(item), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        int item = super.getCurrentItem();
        return mInternalCalls > 0 ? item : reverse(item);
    }

    /**
     * Only setOnPageChangeListener is wrapped in this stub; addOnPageChangeListener is not
     * overridden, so listeners added that way get shown, unmapped positions. The library's
     * RtlViewPager wraps those listeners too, so they get logical positions.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener == null ? null : new ReversingListener(listener);
        super.setOnPageChangeListener(mListener);
    }

    // ViewPager's own handling that calls setCurrentItem/getCurrentItem with shown positions:
    // keys (pageLeft/pageRight), accessibility scroll actions and the resize recomputation.

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        mInternalCalls++;
        boolean handled = super.executeKeyEvent(event);
        mInternalCalls--;
        return handled;
    }

    @Override
    public boolean arrowScroll(int direction) {
        mInternalCalls++;
        boolean handled = super.arrowScroll(direction);
        mInternalCalls--;
        return handled;
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        mInternalCalls++;
        boolean handled = super.performAccessibilityAction(action, arguments);
        mInternalCalls--;
        return handled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mInternalCalls++;
        super.onSizeChanged(w, h, oldw, oldh);
        mInternalCalls--;
    }

    @Override
    public void setPageMargin(int marginPixels) {
        mInternalCalls++;
        super.setPageMargin(marginPixels);
        mInternalCalls--;
    }

    /**
     * Reports the pager's events with logical positions. Its listener's own calls back into the
     * pager use logical positions even when the event came from the pager's internal handling.
     */
    private class ReversingListener implements OnPageChangeListener {

        final OnPageChangeListener mListener;

        ReversingListener(OnPageChangeListener listener) {
            mListener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int internalCalls = mInternalCalls;
            mInternalCalls = 0;
            if (mReversingAdapter == null || positionOffset == 0) {
                mListener.onPageScrolled(reverse(position), positionOffset, positionOffsetPixels);
            } else {
                // Between shown pages p and p + 1 lie logical pages reverse(p + 1) and reverse(p),
                // in that order.
                int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                mListener.onPageScrolled(reverse(position + 1), 1 - positionOffset,
                        width - positionOffsetPixels);
            }
            mInternalCalls = internalCalls;
        }

        @Override
        public void onPageSelected(int position) {
            if (!mHoldSelections) {
                int internalCalls = mInternalCalls;
                mInternalCalls = 0;
                mListener.onPageSelected(reverse(position));
                mInternalCalls = internalCalls;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int internalCalls = mInternalCalls;
            mInternalCalls = 0;
            mListener.onPageScrollStateChanged(state);
            mInternalCalls = internalCalls;
        }
    }

    /**
     * Shows an adapter's pages in reverse order: shown position p is the adapter's position
     * getCount() - 1 - p. It remembers each page's logical position, so that after a data change
     * the pager learns where each page went, and a page is destroyed with the position it was
     * made at.
     */
    private static class ReversingAdapter extends PagerAdapter {

        private final PagerAdapter mAdapter;
        private final Map<Object, Integer> mPositions = new IdentityHashMap<>();

        ReversingAdapter(PagerAdapter adapter) {
            mAdapter = adapter;
        }

        private int reverse(int position) {
            return getCount() - 1 - position;
        }

        /** The page made for this logical position, or null when the pager holds none. */
        Object pageAt(int position) {
            for (Map.Entry<Object, Integer> entry : mPositions.entrySet()) {
                if (entry.getValue() == position) {
                    return entry.getKey();
                }
            }
            return null;
        }

        boolean holds(Object page) {
            return page != null && mPositions.containsKey(page);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int logical = reverse(position);
            Object page = mAdapter.instantiateItem(container, logical);
            mPositions.put(page, logical);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mAdapter.destroyItem(container, mPositions.remove(object), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mAdapter.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mAdapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = mAdapter.getItemPosition(object);
            if (position == POSITION_NONE) {
                return POSITION_NONE;
            }
            if (position == POSITION_UNCHANGED) {
                position = mPositions.get(object);
            }
            mPositions.put(object, position);
            return reverse(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mAdapter.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            return mAdapter.getPageWidth(reverse(position));
        }

        @Override
        public Parcelable saveState() {
            return mAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mAdapter.restoreState(state, loader);
        }
    }
}
