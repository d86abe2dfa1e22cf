package com.dortevan.zawya.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;

import com.dortevan.zawya.R;

/**
 * Media controller that keeps the file it plays and, when asked for, shows a full-screen button
 * in its top end corner that hands the request to its listener.
 */
public class CustomMediaController extends MediaController {

    /**
     * Kept for callers; the controller itself does not read it.
     */
    public String mMediaFile;
    public Context mContext;

    private final boolean mShowFullScreenButton;
    private OnMediaControllerInteractionListener mListener;

    public CustomMediaController(Context context, String mediaFile, boolean showFullScreenButton) {
        super(context);
        mContext = context;
        mMediaFile = mediaFile;
        mShowFullScreenButton = showFullScreenButton;
    }

    public void setListener(OnMediaControllerInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The base class rebuilds its controls here, so the button is added again each time.
     */
    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);

        if (mShowFullScreenButton) {
            ImageButton fullScreenButton = new ImageButton(mContext);
            fullScreenButton.setImageResource(R.drawable.ic_fullscreen);
            // A transparent background leaves only the icon over the controls.
            fullScreenButton.setBackgroundResource(android.R.color.transparent);
            fullScreenButton.setContentDescription(mContext.getString(R.string.full_screen));
            fullScreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setListener must have been called before the button can be tapped; the
                    // listener is not checked for null.
                    mListener.onRequestFullScreen();
                }
            });
            // END places the button at the right in left-to-right layouts and at the left in
            // right-to-left ones.
            addView(fullScreenButton, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.TOP));
        }
    }

    public interface OnMediaControllerInteractionListener {
        void onRequestFullScreen();
    }
}
