/*
 * Serves ViewPager pages by mapping each adapter position onto a PageDecorator, which builds the
 * page view on instantiation and is told when that page is destroyed. The DirectionStrategy turns
 * the decorator count into the page count, so positions may outnumber decorators, and
 * getRealPosition folds them back into the list. Decorators and direction can be replaced through
 * setters after construction.
 */
package com.dortevan.zawya.widgets.slider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter for view pager
 */
public class SliderAdapter extends PagerAdapter {
    private List<PageDecorator> mDecorators;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private DirectionStrategy mDirection;

    /**
     * Constructor
     *
     * @param context           context
     * @param decorators        decorators building the pages
     * @param directionStrategy slider direction
     */
    public SliderAdapter(Context context, List<PageDecorator> decorators, DirectionStrategy directionStrategy){
        mDecorators = decorators;
        mContext = context;
        mDirection = directionStrategy;
        // Fetched once from the context and passed to every decorator's buildPage.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero before the strategy scales it, and with BaseDirection the
        // count equals the list size.
        int size = mDecorators != null ? mDecorators.size() : 0;
        return mDirection.getMaxCount(size);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mDecorators == null || mDecorators.isEmpty()) {
            // With no decorators, no view is created and null is returned as the page key.
            return null;
        }

        int realPosition = getRealPosition(position);

        PageDecorator decorator = mDecorators.get(realPosition);

        View view = decorator.buildPage(mLayoutInflater, container, mContext);
        // The view is both attached here and returned as the page key, and isViewFromObject
        // matches keys by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        int realPosition = getRealPosition(position);
        PageDecorator decorator = mDecorators.get(realPosition);
        // The decorator receives the adapter position, not the folded list index.
        decorator.destroyPage(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    // Maps an adapter position onto an index in the decorator list
    public int getRealPosition(int position) {
        if (mDecorators == null || mDecorators.isEmpty()) {
            return position;
        }

        // With three decorators, position 7 maps to 7 % 3 = 1, and position 1 stays 1, since
        // positions below size - 1 pass through unchanged.
        return position >= mDecorators.size() - 1 ? position % mDecorators.size() : position;
    }

    public void setDecorators(List<PageDecorator> decorators) {
        mDecorators = decorators;
    }

    public void setDirection(DirectionStrategy direction) {
        mDirection = direction;
    }
}
