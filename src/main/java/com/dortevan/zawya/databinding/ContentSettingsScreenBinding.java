/*
 * Abstract data-binding class for the content_settings_screen layout. It exposes the screen's
 * labels, three notification switches, two language radio buttons and five dividers as final
 * fields, along with one bindable boolean that says whether the sub-notification rows are visible.
 * A subclass supplies the setter for that boolean. The static inflate and bind methods create a
 * binding or attach one to a view that already exists, and they use DataBindingUtil's default
 * component when none is given.
 */
package com.dortevan.zawya.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortevan.zawya.R;

public abstract class ContentSettingsScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView about;
  @NonNull
  public final TextView allowCompaniesNotification;
  @NonNull
  public final TextView allowNotification;
  @NonNull
  public final TextView allowStoriesNotification;
  /**
   * The main notification switch and the two per-category switches, for companies and stories, are
   * held as SwitchCompat so they can be read or toggled in code.
   */
  @NonNull
  public final SwitchCompat cbAllowCompaniesNotification;
  @NonNull
  public final SwitchCompat cbAllowNotification;
  @NonNull
  public final SwitchCompat cbAllowStoriesNotification;
  @NonNull
  public final TextView contact;
  @NonNull
  public final View divider;
  @NonNull
  public final View divider1;
  @NonNull
  public final View divider2;
  @NonNull
  public final View divider3;
  @NonNull
  public final View divider4;
  @NonNull
  public final TextView emailId;
  @NonNull
  public final TextView general;
  @NonNull
  public final TextView language;
  @NonNull
  public final TextView notifications;
  /**
   * The Arabic and English options are separate RadioButton fields; this class does nothing to
   * keep them mutually exclusive.
   */
  @NonNull
  public final RadioButton rbArabic;
  @NonNull
  public final RadioButton rbEnglish;
  @NonNull
  public final TextView terms;
  /**
   * false until the setter first runs. The getter reads it directly, with no lock.
   */
  @Bindable
  protected boolean mIsSubNotificationsVisible;

  /**
   * Every view reference is assigned exactly once here and is final afterwards, so callers can
   * keep the fields without checking them for changes.
   */
  protected ContentSettingsScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView about, TextView allowCompaniesNotification,
      TextView allowNotification, TextView allowStoriesNotification,
      SwitchCompat cbAllowCompaniesNotification, SwitchCompat cbAllowNotification,
      SwitchCompat cbAllowStoriesNotification, TextView contact, View divider, View divider1,
      View divider2, View divider3, View divider4, TextView emailId, TextView general,
      TextView language, TextView notifications, RadioButton rbArabic, RadioButton rbEnglish,
      TextView terms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.allowCompaniesNotification = allowCompaniesNotification;
    this.allowNotification = allowNotification;
    this.allowStoriesNotification = allowStoriesNotification;
    this.cbAllowCompaniesNotification = cbAllowCompaniesNotification;
    this.cbAllowNotification = cbAllowNotification;
    this.cbAllowStoriesNotification = cbAllowStoriesNotification;
    this.contact = contact;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.emailId = emailId;
    this.general = general;
    this.language = language;
    this.notifications = notifications;
    this.rbArabic = rbArabic;
    this.rbEnglish = rbEnglish;
    this.terms = terms;
  }

  public boolean getIsSubNotificationsVisible() {
    return mIsSubNotificationsVisible;
  }

  /**
   * Abstract: only the concrete subclass decides how a new value reaches the views and when they
   * are rebound.
   */
  public abstract void setIsSubNotificationsVisible(boolean isSubNotificationsVisible);

  @NonNull
  public static ContentSettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentSettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates content_settings_screen with the given component; the layout id decides which
    // binding class DataBindingUtil creates.
    return DataBindingUtil.<ContentSettingsScreenBinding>inflate(inflater, R.layout.content_settings_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ContentSettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentSettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the caller must attach the returned root view itself.
    return DataBindingUtil.<ContentSettingsScreenBinding>inflate(inflater, R.layout.content_settings_screen, null, false, bindingComponent);
  }

  public static ContentSettingsScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ContentSettingsScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from content_settings_screen, so that the binding
    // resolved for it is of this type.
    return (ContentSettingsScreenBinding)bind(bindingComponent, view, R.layout.content_settings_screen);
  }
}
