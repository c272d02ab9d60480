/*
 * Wraps the activity_about layout in a data binding that exposes its eight tappable rows and the
 * version text as fields, and carries two layout variables: one click listener and one nullable
 * flag. The static inflate and bind factories build the binding through ViewDataBinding. The
 * variable setters are abstract, so a concrete subclass decides how a new value reaches the views;
 * the getters here only return the stored field.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayoutFaq;

  @NonNull
  public final LinearLayout linearLayoutFb;

  @NonNull
  public final LinearLayout linearLayoutIg;

  @NonNull
  public final LinearLayout linearLayoutJPLaw;

  @NonNull
  public final LinearLayout linearLayoutPrivacy;

  @NonNull
  public final LinearLayout linearLayoutTerms;

  @NonNull
  public final LinearLayout linearLayoutVersion;

  @NonNull
  public final LinearLayout linearLayoutWeb;

  @NonNull
  public final TextView textViewVersion;

  /**
   * Last listener handed to setClickListener; reading it through the getter does not schedule any
   * rebind.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Boxed so it can hold null; ActivityAboutBindingImpl unboxes it with safeUnbox, which turns
   * null into false and so hides the JP-law row.
   */
  @Bindable
  protected Boolean mIsShowJPLaw;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayoutFaq, LinearLayout linearLayoutFb, LinearLayout linearLayoutIg,
      LinearLayout linearLayoutJPLaw, LinearLayout linearLayoutPrivacy,
      LinearLayout linearLayoutTerms, LinearLayout linearLayoutVersion,
      LinearLayout linearLayoutWeb, TextView textViewVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutFaq = linearLayoutFaq;
    this.linearLayoutFb = linearLayoutFb;
    this.linearLayoutIg = linearLayoutIg;
    this.linearLayoutJPLaw = linearLayoutJPLaw;
    this.linearLayoutPrivacy = linearLayoutPrivacy;
    this.linearLayoutTerms = linearLayoutTerms;
    this.linearLayoutVersion = linearLayoutVersion;
    this.linearLayoutWeb = linearLayoutWeb;
    this.textViewVersion = textViewVersion;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setIsShowJPLaw(@Nullable Boolean isShowJPLaw);

  @Nullable
  public Boolean getIsShowJPLaw() {
    return mIsShowJPLaw;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which stays null unless one has been
    // installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the activity_about layout id, so the returned object always binds that layout;
    // attachToRoot only takes effect when root is non-null, as with LayoutInflater.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, co.drasalix.gallara.R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, co.drasalix.gallara.R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of an inflated activity_about layout, since
    // the layout id given here picks which binding class is created.
    return (ActivityAboutBinding)bind(component, view, co.drasalix.gallara.R.layout.activity_about);
  }
}
