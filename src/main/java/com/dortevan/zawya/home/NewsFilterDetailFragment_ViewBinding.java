/*
 * Wires the filter detail fragment's views: it looks up the apply button and the list, and
 * attaches click listeners that call apply, close and reset on the fragment. The views that
 * received listeners are kept so that unbind can detach those listeners and drop the references
 * before the base class unbinds its own.
 */
package com.dortevan.zawya.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevan.zawya.LoaderFragment_ViewBinding;
import com.dortevan.zawya.R;

public class NewsFilterDetailFragment_ViewBinding extends LoaderFragment_ViewBinding {
  private NewsFilterDetailFragment target;

  private View applyView;

  private View closeView;

  private View resetView;

  @UiThread
  public NewsFilterDetailFragment_ViewBinding(NewsFilterDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.apply, "field 'btnApply' and method 'apply'");
    target.btnApply = Utils.castView(view, R.id.apply, "field 'btnApply'", Button.class);
    applyView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives while an earlier one is
    // still being handled, so a double tap doesn't start apply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    target.rvNewsFilter = Utils.findRequiredViewAsType(source, R.id.rvNewsFilter, "field 'rvNewsFilter'", RecyclerView.class);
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
    NewsFilterDetailFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApply = null;
    target.rvNewsFilter = null;

    applyView.setOnClickListener(null);
    applyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    // The base binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
