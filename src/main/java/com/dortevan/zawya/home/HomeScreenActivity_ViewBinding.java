/*
 * Adds the bottom navigation bar to the drawer activity's view binding. Binding looks the bar up
 * by id after the base bindings, and unbind clears it before the base unbind.
 */
package com.dortevan.zawya.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dortevan.zawya.NavigationDrawerActivity_ViewBinding;
import com.dortevan.zawya.R;
import com.dortevan.zawya.widgets.BottomNavigationViewExt;

public class HomeScreenActivity_ViewBinding extends NavigationDrawerActivity_ViewBinding {
  private HomeScreenActivity target;

  @UiThread
  public HomeScreenActivity_ViewBinding(HomeScreenActivity target) {
    // Without a source view, binding searches the window's decor view, which covers the whole
    // content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScreenActivity_ViewBinding(HomeScreenActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout lacks the bar or the view is not a BottomNavigationViewExt.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationViewExt.class);
  }

  @Override
  public void unbind() {
    HomeScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before the base unbind could run again.
    this.target = null;

    target.bottomNavigationView = null;

    super.unbind();
  }
}
