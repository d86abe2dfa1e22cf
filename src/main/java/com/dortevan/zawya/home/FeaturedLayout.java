/*
 * A frame layout that fills in a missing dimension from a width-to-height ratio, read from XML
 * attributes with a default of 4:3. When the parent offers zero on one side and a positive size on
 * the other, onMeasure computes the zero side and measures with it as EXACTLY. In every other case
 * it measures normally.
 */
package com.dortevan.zawya.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dortevan.zawya.R;

/**
 * To force aspect ratio in either width or height
 */
public class FeaturedLayout extends FrameLayout{

    /**
     * Ratio parts used by onMeasure. The single-argument constructor skips init, so these 4 and 3
     * defaults stay in that case.
     */
    private int mAspectRatioWidth = 4;
    private int mAspectRatioHeight = 3;

    public FeaturedLayout(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    public FeaturedLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public FeaturedLayout(Context context){ super(context); }

    private void init(Context context, AttributeSet attributeSet){
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FeaturedLayout);
        // The attribute defaults match the field defaults, so a view without the attributes keeps
        // 4:3.
        mAspectRatioWidth = typedArray.getInt(R.styleable.FeaturedLayout_aspectRatioWidth, 4);
        mAspectRatioHeight = typedArray.getInt(R.styleable.FeaturedLayout_aspectRatioHeight, 3);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

        if(originalHeight == 0 && originalWidth > 0){
            // Integer math truncates. A width of 1080 at 4:3 gives 1080 * 3 / 4 = 810.
            int height = originalWidth * mAspectRatioHeight / mAspectRatioWidth;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        else if(originalWidth == 0 && originalHeight > 0){
            // A height of 600 at 4:3 gives 600 * 4 / 3 = 800.
            int width = originalHeight * mAspectRatioWidth / mAspectRatioHeight;
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        else{
            // When both sides are zero or both are positive, the specs pass through unchanged and
            // no ratio is applied.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

}
