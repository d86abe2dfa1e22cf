/*
 * Attaches an EndlessLoadingFragment to its layout. The parent binding first sets the progress,
 * error and empty views and the reload click, and then this class sets mRecyclerView.
 */
package com.dortevan.zawya;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

public class EndlessLoadingFragment_ViewBinding extends LoaderFragment_ViewBinding {
  private EndlessLoadingFragment target;

  @UiThread
  public EndlessLoadingFragment_ViewBinding(EndlessLoadingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EndlessLoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw. The fragment's own field is cleared before
    // the parent releases the shared views.
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
