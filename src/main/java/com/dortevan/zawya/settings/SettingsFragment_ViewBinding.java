/*
 * ButterKnife binding that the fragment creates with its inflated root view. The constructor looks
 * up each required view, stores the widget references on the fragment and attaches listeners that
 * call back into it. unbind undoes both and may run only once.
 */
package com.dortevan.zawya.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevan.zawya.R;

/**
 * Binds the language buttons and notification switches of the settings screen and wires its rows:
 * terms and about open the text screen, contact us sends a mail, the notification rows toggle
 * their switches, and the stories switch reports every checked change.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that is already
   * cleared.
   */
  private SettingsFragment target;

  /**
   * Each view that carries a listener is kept in a field so unbind can detach it, because the
   * anonymous listeners hold the fragment.
   */
  private View rbEnglishView;

  private View rbArabicView;

  private View storiesNotificationView;

  private View termsView;

  private View aboutView;

  private View contactUsView;

  private View allowNotificationsView;

  private View allowCompaniesNotificationsView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rb_english, "field 'rbEnglish' and method 'onRadioButtonClicked'");
    target.rbEnglish = Utils.castView(view, R.id.rb_english, "field 'rbEnglish'", RadioButton.class);
    rbEnglishView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread re-enables it, so
    // a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to RadioButton and throws, naming the method and
        // argument, if it has another type.
        target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    // Both language buttons share onRadioButtonClicked, which receives the button that was tapped.
    view = Utils.findRequiredView(source, R.id.rb_arabic, "field 'rbArabic' and method 'onRadioButtonClicked'");
    target.rbArabic = Utils.castView(view, R.id.rb_arabic, "field 'rbArabic'", RadioButton.class);
    rbArabicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    // Bound as a field only; the rl_allow_companies_notifications row gets the click listener
    // instead.
    target.chbAllowCompaniesNotifications = Utils.findRequiredViewAsType(source, R.id.cb_allow_companies_notification, "field 'chbAllowCompaniesNotifications'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.cb_allow_stories_notification, "field 'chbAllowStoryNotifications' and method 'onAllowStoriesNotifications'");
    target.chbAllowStoryNotifications = Utils.castView(view, R.id.cb_allow_stories_notification, "field 'chbAllowStoryNotifications'", SwitchCompat.class);
    // Only this switch reports checked changes. CompoundButton also fires them when code calls
    // setChecked, so the handler hears programmatic changes too.
    storiesNotificationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAllowStoriesNotifications(p0, p1);
      }
    });
    // Bound as a field only, like the companies switch; its row handles taps.
    target.chbAllowNotifications = Utils.findRequiredViewAsType(source, R.id.cb_allow_notification, "field 'chbAllowNotifications'", SwitchCompat.class);
    // Terms and about get a listener but no field. Both go to onShowText with the tapped view,
    // which must be a TextView or castParam throws.
    view = Utils.findRequiredView(source, R.id.terms, "method 'onShowText'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowText(Utils.castParam(p0, "doClick", 0, "onShowText", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onShowText'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowText(Utils.castParam(p0, "doClick", 0, "onShowText", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us, "method 'onContactUs'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUs(Utils.castParam(p0, "doClick", 0, "onContactUs", 0, TextView.class));
      }
    });
    // The row's raw view goes to onAllowNotifications with no cast.
    view = Utils.findRequiredView(source, R.id.rl_allow_notifications, "method 'onAllowNotifications'");
    allowNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllowNotifications(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_allow_companies_notifications, "method 'onAllowCompaniesNotifications'");
    allowCompaniesNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllowCompaniesNotifications(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the field be cleared first while the fragment's fields can still be
    // reached.
    this.target = null;

    // Nulling the widget fields stops the fragment from holding on to the destroyed view tree.
    target.rbEnglish = null;
    target.rbArabic = null;
    target.chbAllowCompaniesNotifications = null;
    target.chbAllowStoryNotifications = null;
    target.chbAllowNotifications = null;

    // Listeners are detached before their references are dropped, because each one captured the
    // fragment and would keep it reachable through its view.
    rbEnglishView.setOnClickListener(null);
    rbEnglishView = null;
    rbArabicView.setOnClickListener(null);
    rbArabicView = null;
    ((CompoundButton) storiesNotificationView).setOnCheckedChangeListener(null);
    storiesNotificationView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    allowNotificationsView.setOnClickListener(null);
    allowNotificationsView = null;
    allowCompaniesNotificationsView.setOnClickListener(null);
    allowCompaniesNotificationsView = null;
  }
}
