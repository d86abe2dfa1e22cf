/*
 * Binds the three view fields of VideoDetailPageDecorator to views in the inflated layout, after
 * the parent binding has bound its own, and clears them on unbind.
 */
package com.dortevan.zawya.story;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.dortevan.zawya.R;

public class VideoDetailPageDecorator_ViewBinding extends DetailPageDecorator_ViewBinding {
  private VideoDetailPageDecorator target;

  @UiThread
  public VideoDetailPageDecorator_ViewBinding(VideoDetailPageDecorator target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
    target.tvImageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogoText, "field 'tvImageLogo'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetailPageDecorator target = this.target;
    // A second unbind throws, since the first one clears target; this class clears its fields
    // before the parent clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.imageLogo = null;
    target.tvImageLogo = null;

    super.unbind();
  }
}
