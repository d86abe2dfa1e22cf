/*
 * Looks up the story row's title, description, date, thumbnail and badge views by id and assigns
 * them to the holder's fields. unbind sets them back to null and can run only once.
 */
package com.dortevan.zawya.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevan.zawya.R;

public class HomeItemViewHolder_ViewBinding implements Unbinder {
  private HomeItemViewHolder target;

  @UiThread
  public HomeItemViewHolder_ViewBinding(HomeItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong class, so the row layout
    // must contain all five views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.description, "field 'tvDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.image_story, "field 'ivThumb'", ImageView.class);
    target.ibZawyaBadge = Utils.findRequiredViewAsType(source, R.id.ibZawyaBadge, "field 'ibZawyaBadge'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw instead of clearing again.
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvDate = null;
    target.ivThumb = null;
    target.ibZawyaBadge = null;
  }
}
