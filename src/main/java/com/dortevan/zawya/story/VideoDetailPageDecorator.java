/*
 * Shows a video or podcast story on a detail page and streams it in a VideoView. After the parent
 * fills the page, updateView calls showVideo, which puts a play logo over the cover image. Tapping
 * the logo calls playVideo, which builds the stream URL with getVideoUrl and attaches a
 * CustomMediaController once playback is prepared. stopVideo puts the logo back, and
 * onRequestFullScreen hands the same URL to an outside player. The controller field is shared by
 * these paths and is reused once created; the story type from mStoryBean.metaCategory decides
 * audio or video handling at each step.
 */
package com.dortevan.zawya.story;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.ExtendedCallAdapter;
import com.dortevan.zawya.rest.ExtendedCallback;
import com.dortevan.zawya.rest.models.EntryType;
import com.dortevan.zawya.rest.models.StoryDetail;
import com.dortevan.zawya.widgets.CustomMediaController;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class VideoDetailPageDecorator extends DetailPageDecorator implements CustomMediaController.OnMediaControllerInteractionListener {
    private static final String TAG = VideoDetailPageDecorator.class.getSimpleName();

    @BindView(R.id.videoView)
    public VideoView videoView;
    @BindView(R.id.imageLogo)
    ImageView imageLogo;
    @BindView(R.id.imageLogoText)
    TextView tvImageLogo;

    /**
     * Created on the first prepared audio stream or first video size change, then reused for later
     * plays; onRequestFullScreen reads its file name and context, so it needs playback to have
     * reached that point.
     */
    private CustomMediaController mMediaController;
    /**
     * Holds the app bar listener added by the last showVideo so the next call can remove it before
     * adding a new one, keeping only one attached.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;

    public <T extends List> VideoDetailPageDecorator(int pageNumber, ExtendedCallAdapter call,
                                                     ExtendedCallback<T> callback,
                                                     StoryDetail nextStory,
                                                     View.OnClickListener pillarClickListener,
                                                     View.OnClickListener nextClickListener) {
        // All arguments go to the parent unchanged; this class keeps none of its own.
        super(pageNumber, call, callback, nextStory, pillarClickListener, nextClickListener);
    }

    @Override
    public View buildPage(LayoutInflater inflater, ViewGroup container, Context context) {
        return super.buildPage(inflater, container, context);
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned unattached and the caller places it in
        // the container.
        return inflater.inflate(R.layout.video_detail_fragment, container, false);
    }

    @Override
    public void updateView(StoryDetail detail, Context context) {
        super.updateView(detail, context);
        // Each update re-checks the story's file so the play logo matches the newly shown story.
        showVideo(context);
    }

    /**
     * Does nothing when the story has no file name or the video is already playing, so a refresh
     * during playback leaves the player alone.
     */
    public void showVideo(final Context context) {
        final VideoView video = videoView;

        final String fileName = getFileName();
        if (!TextUtils.isEmpty(fileName)) {
            if (!video.isPlaying()) {
                // Clears any fade left on the cover image by an earlier play or stop, so the cover
                // shows fully behind the logo.
                ivImage.setAnimation(null);

                // Audio stories swap in the podcast image and show its caption; other types keep
                // the logo image from the layout.
                if (EntryType.forName(mStoryBean.metaCategory).equals(EntryType.AUDIO)) {
                    imageLogo.setImageResource(R.drawable.podcast);
                    tvImageLogo.setVisibility(View.VISIBLE);
                }

                imageLogo.setVisibility(View.VISIBLE);
                // The click captures this call's context, view and file name, so a later update
                // re-binds the logo to the new story.
                imageLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playVideo(context, video, fileName);

                        view.setVisibility(View.GONE);
                        tvImageLogo.setVisibility(View.GONE);
                    }
                });

                // hide the media controls once the app bar is scrolled away; the listener of an
                // earlier update is replaced
                appBarLayout.removeOnOffsetChangedListener(mOffsetListener);
                appBarLayout.addOnOffsetChangedListener(mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
                    boolean isShow = false;
                    int scrollRange = -1;
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // verticalOffset is 0 with the bar fully open and grows more negative as
                        // it collapses; at -51 or below the controls hide, and nothing happens
                        // before a controller exists.
                        if (mMediaController != null && verticalOffset < -50) {
                            mMediaController.hide();
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns null when there is no story or no file name; showVideo treats that like an empty
     * name and shows nothing.
     */
    public String getFileName() {
        if (mStoryBean != null) {
            if (mStoryBean.fileName != null) return mStoryBean.fileName;
        }
        return null;
    }

    /**
     * Audio stories use the audio path and every other type the mp4 video path; Uri.encode escapes
     * the name, so "clip one.mp4" becomes "clip%20one.mp4". A null name gives a null URL.
     */
    public String getVideoUrl(String fileName) {
        String url = null;

        if (fileName != null) {
            if (EntryType.forName(mStoryBean.metaCategory).equals(EntryType.AUDIO)) {
                url = "https://media.example/audio/" + Uri.encode(fileName);
            } else {
                url = "https://media.example/video/mp4/" + Uri.encode(fileName);
            }
        }

        return url;

    }

    private void playVideo(final Context context, final VideoView videoView,
                           final String fileName) {
        if (videoView != null) {
            // Video names keep their folder and swap the extension, so "news/clip.mov" becomes
            // "news/clip.mp4"; this expects a dot in the name. Other types keep only the last path
            // part, so "a/b/ep.mp3" becomes "ep.mp3".
            final String videoFile = EntryType.forName(mStoryBean.metaCategory).equals(EntryType.VIDEO)
                                    ? fileName.substring(0, fileName.lastIndexOf('.')) + ".mp4"
                                    : FilenameUtils.getName(fileName);

            videoView.setVisibility(View.VISIBLE);

            final boolean showFullScreenBtn = EntryType.forName(mStoryBean.metaCategory).equals(EntryType.VIDEO);
            // Kept so the media listeners can register this page with the controller.
            final VideoDetailPageDecorator listener = this;

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    // fillAfter keeps the fade's end state on the cover; only video fades it, so
                    // audio keeps its cover on screen.
                    final Animation anim = AnimationUtils.loadAnimation(context, R.anim.alpha);
                    anim.setFillAfter(true);

                    if (EntryType.forName(mStoryBean.metaCategory).equals(EntryType.VIDEO)) {
                        ivImage.startAnimation(anim);
                    }

                    // Video attaches the controller only once the player reports a frame size, so
                    // the controls anchor to a sized view.
                    mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                            if (mMediaController == null) {
                                mMediaController = new CustomMediaController(context, videoFile, showFullScreenBtn);
                                mMediaController.setListener(listener);
                            }
                            videoView.setMediaController(mMediaController);

                            mMediaController.setAnchorView(videoView);
                            mMediaController.show();
                        }
                    });

                    // audio has no video size change, so attach the controller right away
                    if (EntryType.forName(mStoryBean.metaCategory).equals(EntryType.AUDIO)) {
                        if (mMediaController == null) {
                            mMediaController = new CustomMediaController(context, videoFile, showFullScreenBtn);
                            mMediaController.setListener(listener);
                        }
                        videoView.setMediaController(mMediaController);

                        mMediaController.setAnchorView(videoView);
                        mMediaController.show();
                    }
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });
            // Turns the error codes into readable names for the log and a Snackbar; codes not
            // listed become " undefined...". Returning true marks the error handled, so the
            // VideoView's own error handling and the completion listener are skipped.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    String errorType;
                    switch (what) {
                        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                            errorType = "MEDIA_ERROR_SERVER_DIED";
                            break;
                        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                            errorType = "MEDIA_ERROR_UNKNOWN";
                            break;
                        default:
                            errorType = " undefined...";
                    }

                    String extraType;
                    switch (extra) {
                        case MediaPlayer.MEDIA_ERROR_IO:
                            extraType = "MEDIA_ERROR_IO";
                            break;
                        case MediaPlayer.MEDIA_ERROR_MALFORMED:
                            extraType = "MEDIA_ERROR_MALFORMED";
                            break;
                        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                            extraType = "MEDIA_ERROR_TIMED_OUT";
                            break;
                        case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                            extraType = "MEDIA_ERROR_UNSUPPORTED";
                            break;
                        default:
                            extraType = " undefined...";
                    }

                    String message = "Error: " + errorType + "\nExtra: " + extraType;
                    Log.e(TAG, message);
                    Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();

                    return true;
                }
            });

            // Making the view focusable lets requestFocus succeed so it can take key input.
            if (!videoView.isFocusable()) {
                videoView.setFocusable(true);
            }
            videoView.requestFocus();
            // The URL is built from the adjusted name, so a ".mov" video streams the ".mp4" file;
            // start right after setting the URI lets the VideoView begin once preparing ends.
            videoView.setVideoURI(Uri.parse(getVideoUrl(videoFile)));
            videoView.start();
        } else {
            // The message says "UNDEFINED" for a null or empty name and quotes the name otherwise.
            Log.e(TAG, " *** FAILED to play" +
                    (fileName == null || fileName.isEmpty() ? " UNDEFINED video -> " : " video '" + fileName + "' -> ") +
                    "VideoView is NULL");
        }
    }

    /**
     * pause keeps the playback position; the logo and, for audio, its caption come back so a tap
     * can start playing again.
     */
    public void stopVideo() {
        videoView.pause();
        videoView.setVisibility(View.GONE);
        imageLogo.setVisibility(View.VISIBLE);

        if (mStoryBean != null) {
            if (EntryType.forName(mStoryBean.metaCategory).equals(EntryType.AUDIO)) {
                tvImageLogo.setVisibility(View.VISIBLE);
            }
        }

        final Animation anim = AnimationUtils.loadAnimation(ivImage.getContext(), R.anim.alpha);
        anim.setFillAfter(true);
        ivImage.startAnimation(anim);
        ivImage.setAnimation(null);
    }

    @Override
    public void onRequestFullScreen() {
        try {
            Uri videoUri = Uri.parse(getVideoUrl(mMediaController.mMediaFile));

            Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
            intent.setDataAndType(videoUri, "video/mp4");

            Intent viewIntent = Intent.createChooser(intent,
                    String.format(mMediaController.mContext.getString(
                            EntryType.forName(mStoryBean.metaCategory).equals(EntryType.VIDEO)
                                    ? R.string.play_video : R.string.play_audio )));
            mMediaController.mContext.startActivity(viewIntent);
        } catch (Exception e) {
            Log.e(TAG, "onClick", e);
        }
    }
}
