package com.dortevan.zawya.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortevan.zawya.R;

/**
 * Section of rows that starts collapsed and opens to the height of its rows. The sibling views
 * named by expandToggleView and expandArrowView (a section title and its arrow) toggle it when
 * tapped, so a disabled title cannot toggle it; the arrow turns half a circle as it opens.
 */
public class ExpandableLayout extends LinearLayout {
    /**
     * Milliseconds for a full open or close; a reversed toggle runs for the same time over a
     * shorter distance.
     */
    private static final long ANIMATION_DURATION = 300;

    private final int mToggleViewId;
    private final int mArrowViewId;
    private View mArrowView;

    private boolean mExpanded;
    /**
     * 0 when collapsed, 1 when expanded. The measured height of the rows is scaled by it, so rows
     * added while collapsed stay hidden until expand is called.
     */
    private float mExpansion;
    private ValueAnimator mAnimator;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        // Without the attribute the id is NO_ID, findViewById returns null and no listener is set.
        mToggleViewId = a.getResourceId(R.styleable.ExpandableLayout_expandToggleView, View.NO_ID);
        mArrowViewId = a.getResourceId(R.styleable.ExpandableLayout_expandArrowView, View.NO_ID);
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The toggling views are siblings, so they are looked up once the parent holds them all.
        View parent = (View) getParent();
        // Needs a View parent; both views share this listener.
        OnClickListener toggleListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        };
        View toggleView = parent.findViewById(mToggleViewId);
        if (toggleView != null)
            toggleView.setOnClickListener(toggleListener);
        mArrowView = parent.findViewById(mArrowViewId);
        if (mArrowView != null) {
            mArrowView.setOnClickListener(toggleListener);
            // Restores the arrow for the current state when attached again; half expanded gives 90
            // degrees.
            mArrowView.setRotation(180 * mExpansion);
        }
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    private void toggle() {
        setExpanded(!mExpanded, true);
    }

    private void setExpanded(boolean expanded, boolean animate) {
        mExpanded = expanded;
        // Cancelling keeps two animators from setting the expansion in turn.
        if (mAnimator != null)
            mAnimator.cancel();

        float target = expanded ? 1f : 0f;
        if (animate) {
            // Starts from the current expansion, so a toggle during an animation turns it back.
            mAnimator = ValueAnimator.ofFloat(mExpansion, target);
            mAnimator.setDuration(ANIMATION_DURATION);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animator was built with ofFloat, so the value is always a Float.
                    setExpansion((float) animation.getAnimatedValue());
                }
            });
            mAnimator.start();
        } else {
            setExpansion(target);
        }
    }

    private void setExpansion(float expansion) {
        mExpansion = expansion;
        if (mArrowView != null)
            mArrowView.setRotation(180 * expansion);
        // requestLayout makes onMeasure run again with the new expansion.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: rows measuring 400 px at an expansion of 0.25 give a height of 100.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rows keep their full size; the part below the scaled height is clipped away.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * mExpansion));
    }
}
