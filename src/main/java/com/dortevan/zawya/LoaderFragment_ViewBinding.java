/*
 * Attaches a LoaderFragment to its layout. It looks up the progress, error and empty views and the
 * reload button, failing if any is absent, and routes reload clicks to onReload. unbind undoes
 * this once, and the subclass bindings build on it.
 */
package com.dortevan.zawya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoaderFragment_ViewBinding implements Unbinder {
  private LoaderFragment target;

  private View buttonReload;

  @UiThread
  public LoaderFragment_ViewBinding(final LoaderFragment target, View source) {
    this.target = target;

    View view;
    target.mProgressFrame = Utils.findRequiredView(source, R.id.progress_frame, "field 'mProgressFrame'");
    target.mErrorFrame = Utils.findRequiredView(source, R.id.error_frame, "field 'mErrorFrame'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.button_reload, "method 'onReload'");
    buttonReload = view;
    // The debouncing listener drops clicks that follow too quickly, so one tap does not start two
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReload(clicked);
      }
    });
  }

  /**
   * Subclass bindings null their own fields first and then must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.mProgressFrame = null;
    target.mErrorFrame = null;
    target.mEmptyView = null;

    buttonReload.setOnClickListener(null);
    buttonReload = null;
  }
}
