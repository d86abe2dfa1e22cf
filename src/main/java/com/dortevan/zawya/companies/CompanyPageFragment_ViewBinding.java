/*
 * Binds CompanyPageFragment's progress, error and empty views after the base binding has bound the
 * parent class's views, and on unbind clears these three fields before handing off to the base
 * unbind.
 */
package com.dortevan.zawya.companies;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dortevan.zawya.EndlessLoadingFragment_ViewBinding;
import com.dortevan.zawya.R;

public class CompanyPageFragment_ViewBinding extends EndlessLoadingFragment_ViewBinding {
  private CompanyPageFragment target;

  @UiThread
  public CompanyPageFragment_ViewBinding(CompanyPageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressFrame = Utils.findRequiredView(source, R.id.progress_frame, "field 'mProgressFrame'");
    target.mErrorFrame = Utils.findRequiredView(source, R.id.error_frame, "field 'mErrorFrame'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    CompanyPageFragment target = this.target;
    // A second unbind throws here, before any field or the base binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressFrame = null;
    target.mErrorFrame = null;
    target.mEmptyView = null;

    super.unbind();
  }
}
