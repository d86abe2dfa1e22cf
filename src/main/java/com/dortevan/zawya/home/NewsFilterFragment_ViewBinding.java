/*
 * Ties a NewsFilterFragment to its layout. The constructor stores the list view in the fragment's
 * rvNewsFilter field and attaches handlers that call the fragment's apply, close and reset. unbind
 * reverses each of those steps before the parent binding does its own cleanup. The
 * layout_predicates view is the close target.
 */
package com.dortevan.zawya.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevan.zawya.LoaderFragment_ViewBinding;
import com.dortevan.zawya.R;

/**
 * Binds the category list and wires the Apply, close and Reset views to their handlers.
 * Debouncing drops rapid repeat clicks.
 */
public class NewsFilterFragment_ViewBinding extends LoaderFragment_ViewBinding {
  private NewsFilterFragment target;

  private View applyView;

  private View closeView;

  private View resetView;

  @UiThread
  public NewsFilterFragment_ViewBinding(final NewsFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each description string names the field or method in the error raised when the layout lacks
    // that view.
    target.rvNewsFilter = Utils.findRequiredViewAsType(source, R.id.rvNewsFilter, "field 'rvNewsFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.apply, "method 'apply'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_predicates, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'reset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
  }

  @Override
  public void unbind() {
    NewsFilterFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsFilter = null;

    // Dropping the listeners releases the fragment they call into.
    applyView.setOnClickListener(null);
    applyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    // Parent bindings are cleared last, mirroring the constructor, which binds them first.
    super.unbind();
  }
}
