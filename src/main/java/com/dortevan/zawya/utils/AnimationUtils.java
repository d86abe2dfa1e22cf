package com.dortevan.zawya.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Toolbar animations.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * Reveals the toolbar with its new background in a circle growing from its centre (a fade in
     * before API 21). The listener hears the end, where callers give the parent the same colour.
     */
    public static void animateToolbarReveal(View toolbar, Animator.AnimatorListener listener) {
        Animator animator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int width = toolbar.getWidth();
            int height = toolbar.getHeight();
            // Half the diagonal reaches the corners from the centre: a 300 by 40 toolbar gives a
            // radius of about 151. Before layout both sizes are 0 and the radius stays 0.
            animator = ViewAnimationUtils.createCircularReveal(toolbar, width / 2, height / 2, 0,
                    (float) Math.hypot(width, height) / 2);
        } else {
            animator = ObjectAnimator.ofFloat(toolbar, View.ALPHA, 0f, 1f);
        }
        animator.addListener(listener);
        animator.start();
    }
}
