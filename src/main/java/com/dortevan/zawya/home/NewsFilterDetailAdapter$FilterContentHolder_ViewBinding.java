/*
 * Connects a filter row holder to its inflated views and detaches them again. The constructor
 * stores three views on the holder: the name label, which must exist, and the radio button and
 * check box, either of which may be absent from the layout. unbind nulls those same fields.
 */
package com.dortevan.zawya.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevan.zawya.R;

public class NewsFilterDetailAdapter$FilterContentHolder_ViewBinding implements Unbinder {
  private NewsFilterDetailAdapter.FilterContentHolder target;

  @UiThread
  public NewsFilterDetailAdapter$FilterContentHolder_ViewBinding(
      NewsFilterDetailAdapter.FilterContentHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.radioButton = Utils.findOptionalViewAsType(source, R.id.select, "field 'radioButton'", RadioButton.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.multi_select, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFilterDetailAdapter.FilterContentHolder target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.radioButton = null;
    target.checkBox = null;
  }
}
