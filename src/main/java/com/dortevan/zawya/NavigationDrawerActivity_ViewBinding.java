/*
 * Binds the drawer layout and the navigation list of a NavigationDrawerActivity to its fields, on
 * top of the base activity's bindings, and clears them again on unbind. Views come from the
 * window's decor view unless a source view is given. A missing or mistyped view makes
 * findRequiredViewAsType fail at bind time.
 */
package com.dortevan.zawya;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.dortevan.zawya.widgets.ExpandableListViewExt;

public class NavigationDrawerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NavigationDrawerActivity target;

  @UiThread
  public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", ExpandableListViewExt.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.mNavigationView = null;

    super.unbind();
  }
}
