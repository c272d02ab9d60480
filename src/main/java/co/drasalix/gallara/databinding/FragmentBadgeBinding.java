/*
 * Declares the binding contract for the fragment_badge layout: it stores seven view references
 * from the layout and five nullable variables (badge, progress, maxProgress, description,
 * isComplete), whose setters a subclass supplies. The inflate and bind overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to the component overloads, which either
 * inflate R.layout.fragment_badge or bind a view that already exists.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutorprofile.profile.model.TutorBadgeData;

public abstract class FragmentBadgeBinding extends ViewDataBinding {
  @NonNull
  public final TextView completeText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout view;

  /**
   * Each variable field is protected so that the subclass setter can write it, and each getter
   * returns its field as is, which is null until the matching setter runs.
   */
  @Bindable
  protected TutorBadgeData mBadge;

  /**
   * These progress values are boxed Integers and may be null, so unboxing them directly would
   * throw a NullPointerException.
   */
  @Bindable
  protected Integer mMaxProgress;

  @Bindable
  protected Integer mProgress;

  @Bindable
  protected String mDescription;

  @Bindable
  protected Boolean mIsComplete;

  /**
   * The seven views arrive already resolved from the inflated layout and are stored in declaration
   * order; _localFieldCount sizes the observable slots.
   */
  protected FragmentBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView completeText, Guideline guideline, ImageView image, ProgressBar progressbar,
      ConstraintLayout rootLayout, TextView title, LinearLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeText = completeText;
    this.guideline = guideline;
    this.image = image;
    this.progressbar = progressbar;
    this.rootLayout = rootLayout;
    this.title = title;
    this.view = view;
  }

  /**
   * Callers change variables through these abstract setters, so the subclass can mark them dirty
   * and rebind; the getters only read fields and never trigger a rebind.
   */
  public abstract void setBadge(@Nullable TutorBadgeData badge);

  @Nullable
  public TutorBadgeData getBadge() {
    return mBadge;
  }

  public abstract void setMaxProgress(@Nullable Integer maxProgress);

  @Nullable
  public Integer getMaxProgress() {
    return mMaxProgress;
  }

  public abstract void setProgress(@Nullable Integer progress);

  @Nullable
  public Integer getProgress() {
    return mProgress;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setIsComplete(@Nullable Boolean isComplete);

  @Nullable
  public Boolean getIsComplete() {
    return mIsComplete;
  }

  @NonNull
  public static FragmentBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component, which inflates fragment_badge
    // under root and attaches it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBadgeBinding>inflateInternal(inflater, R.layout.fragment_badge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no layout parameters from a parent are applied, and the caller
    // attaches getRoot() itself.
    return ViewDataBinding.<FragmentBadgeBinding>inflateInternal(inflater, R.layout.fragment_badge, null, false, component);
  }

  public static FragmentBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using the fragment_badge layout id, and casts the
    // result to this type.
    return (FragmentBadgeBinding)bind(component, view, R.layout.fragment_badge);
  }
}
