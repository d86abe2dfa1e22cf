/*
 * Abstract data-binding class for the content_company_screen layout. It holds final references to
 * the layout's views, three bindable variables (a drawable, a colour and a company), and static
 * factories that inflate or attach the layout. The getters return the stored fields directly. The
 * abstract setters are implemented by ContentCompanyScreenBindingImpl, which stores the value and
 * schedules a rebind that pushes it into the views. Factories that take no DataBindingComponent
 * fall back to DataBindingUtil's default component.
 */
package com.dortevan.zawya.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.CompanyDetails;
import com.dortevan.zawya.widgets.ExpandableLayout;

public abstract class ContentCompanyScreenBinding extends ViewDataBinding {
  @NonNull
  public final View ads;
  @NonNull
  public final ImageView arrowClassification;
  @NonNull
  public final ImageView arrowContacts;
  @NonNull
  public final ImageView arrowFastFacts;
  @NonNull
  public final ImageView arrowOfficers;
  @NonNull
  public final TextView companyDisclaimer;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final TextView date;
  @NonNull
  public final View emptyView;
  @NonNull
  public final View errorFrame;
  @NonNull
  public final TextView knowAs;
  @NonNull
  public final ExpandableLayout listClassification;
  @NonNull
  public final ExpandableLayout listContacts;
  @NonNull
  public final ExpandableLayout listFastFacts;
  @NonNull
  public final ExpandableLayout listOfficers;
  @NonNull
  public final TextView name;
  @NonNull
  public final View progressFrame;
  @NonNull
  public final LinearLayout stockPrice1;
  @NonNull
  public final LinearLayout stockPrice2;
  @NonNull
  public final LinearLayout stockPrice3;
  @NonNull
  public final TextView titleClassification;
  @NonNull
  public final TextView titleContacts;
  @NonNull
  public final TextView titleFastFacts;
  @NonNull
  public final TextView titleOfficers;
  /**
   * Drawable that the binding pass places at the end of the net-change and percent-change text
   * views; null is allowed and is passed through to those views.
   */
  @Bindable
  protected Drawable mDrawable;

  /**
   * Text colour for the same two trading views; as an int field it is 0 until setColor runs, and 0
   * is applied as a real colour on a full rebind.
   */
  @Bindable
  protected int mColor;

  /**
   * Company that supplies the name, known-as text, last-updated date, officer-section visibility
   * and trading figures; when it is null the binding pass hides the date and the officer views and
   * leaves the name empty.
   */
  @Bindable
  protected CompanyDetails mCompany;

  /**
   * The views arrive already located in the inflated hierarchy and are stored once in final
   * fields. _localFieldCount tells ViewDataBinding how many observable fields to track; the
   * subclass passes 0.
   */
  protected ContentCompanyScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View ads, ImageView arrowClassification, ImageView arrowContacts,
      ImageView arrowFastFacts, ImageView arrowOfficers, TextView companyDisclaimer,
      ConstraintLayout contentLayout, TextView date, View emptyView, View errorFrame,
      TextView knowAs, ExpandableLayout listClassification, ExpandableLayout listContacts,
      ExpandableLayout listFastFacts, ExpandableLayout listOfficers, TextView name,
      View progressFrame, LinearLayout stockPrice1, LinearLayout stockPrice2,
      LinearLayout stockPrice3, TextView titleClassification, TextView titleContacts,
      TextView titleFastFacts, TextView titleOfficers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ads = ads;
    this.arrowClassification = arrowClassification;
    this.arrowContacts = arrowContacts;
    this.arrowFastFacts = arrowFastFacts;
    this.arrowOfficers = arrowOfficers;
    this.companyDisclaimer = companyDisclaimer;
    this.contentLayout = contentLayout;
    this.date = date;
    this.emptyView = emptyView;
    this.errorFrame = errorFrame;
    this.knowAs = knowAs;
    this.listClassification = listClassification;
    this.listContacts = listContacts;
    this.listFastFacts = listFastFacts;
    this.listOfficers = listOfficers;
    this.name = name;
    this.progressFrame = progressFrame;
    this.stockPrice1 = stockPrice1;
    this.stockPrice2 = stockPrice2;
    this.stockPrice3 = stockPrice3;
    this.titleClassification = titleClassification;
    this.titleContacts = titleContacts;
    this.titleFastFacts = titleFastFacts;
    this.titleOfficers = titleOfficers;
  }

  @Nullable
  public CompanyDetails getCompany() {
    return mCompany;
  }

  /**
   * Setting the company only marks the company views dirty; the colour and drawable are not
   * re-applied unless their own setters run or everything is invalidated.
   */
  public abstract void setCompany(@Nullable CompanyDetails company);

  public int getColor() {
    return mColor;
  }

  public abstract void setColor(int color);

  @Nullable
  public Drawable getDrawable() {
    return mDrawable;
  }

  public abstract void setDrawable(@Nullable Drawable drawable);

  /**
   * Inflates the layout with the default binding component; root and attachToRoot keep their usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static ContentCompanyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentCompanyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses the binding class from the layout id; the type argument only fixes
    // the declared return type.
    return DataBindingUtil.<ContentCompanyScreenBinding>inflate(inflater, R.layout.content_company_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ContentCompanyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container.
   */
  @NonNull
  public static ContentCompanyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ContentCompanyScreenBinding>inflate(inflater, R.layout.content_company_screen, null, false, bindingComponent);
  }

  /**
   * Attaches a binding to a view that was already inflated from content_company_screen, using the
   * default binding component.
   */
  public static ContentCompanyScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ContentCompanyScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id chooses the binding class, and the cast relies on that class being a
    // ContentCompanyScreenBinding.
    return (ContentCompanyScreenBinding)bind(bindingComponent, view, R.layout.content_company_screen);
  }
}
