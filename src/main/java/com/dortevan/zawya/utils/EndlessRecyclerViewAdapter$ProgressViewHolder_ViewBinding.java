/*
 * Binds ProgressViewHolder's pv field to the R.id.progress view when constructed, and sets it back
 * to null on unbind.
 */
package com.dortevan.zawya.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevan.zawya.R;

public class EndlessRecyclerViewAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  private EndlessRecyclerViewAdapter.ProgressViewHolder target;

  @UiThread
  public EndlessRecyclerViewAdapter$ProgressViewHolder_ViewBinding(EndlessRecyclerViewAdapter.ProgressViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks that id, naming the field in the message.
    target.pv = Utils.findRequiredView(source, R.id.progress, "field 'pv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EndlessRecyclerViewAdapter.ProgressViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv = null;
  }
}
