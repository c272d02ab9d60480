/*
 * Exposes the views of the activity_cvs_payment layout as final fields: an app bar and toolbar, a
 * title and description, a package name, three label/value text pairs, a QR code image, a share
 * image, a tutorial button and a write-off text. The one bindable variable is a
 * CvsPaymentActivity.CvsViewModel kept in mModel. setModel is abstract, so a subclass stores the
 * model and schedules the rebind, while getModel only reads the field. The static inflate and bind
 * methods resolve R.layout.activity_cvs_payment through ViewDataBinding.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.payment.common.CvsPaymentActivity;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityCvsPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tutorialBtn;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView writeOffView;

  /**
   * Model bound to the layout. It is null until setModel runs, and getModel returns it as last
   * stored.
   */
  @Bindable
  protected CvsPaymentActivity.CvsViewModel mModel;

  /**
   * Each view argument is stored once into its final field. The parameter order must match the
   * order in which the subclass passes its mapped views.
   */
  protected ActivityCvsPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView desc, View divider, TextView label1, TextView label2,
      TextView label3, TextView packageName, ImageView qrCode, ImageView share, TextView title,
      Toolbar toolBar, TextView tutorialBtn, TextView value1, TextView value2, TextView value3,
      TextView writeOffView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.desc = desc;
    this.divider = divider;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.packageName = packageName;
    this.qrCode = qrCode;
    this.share = share;
    this.title = title;
    this.toolBar = toolBar;
    this.tutorialBtn = tutorialBtn;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.writeOffView = writeOffView;
  }

  public abstract void setModel(@Nullable CvsPaymentActivity.CvsViewModel model);

  @Nullable
  public CvsPaymentActivity.CvsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityCvsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCvsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_cvs_payment under root; when attachToRoot is false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityCvsPaymentBinding>inflateInternal(inflater, R.layout.activity_cvs_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCvsPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCvsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated tree detached.
    return ViewDataBinding.<ActivityCvsPaymentBinding>inflateInternal(inflater, R.layout.activity_cvs_payment, null, false, component);
  }

  public static ActivityCvsPaymentBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from activity_cvs_payment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCvsPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind produced the binding for activity_cvs_payment.
    return (ActivityCvsPaymentBinding)bind(component, view, R.layout.activity_cvs_payment);
  }
}
