/*
 * Typed handle for the item_subtopic layout. It holds the five views the binding exposes and four
 * variables: a Subtopic, a description string and two display switches, which drive text and icon
 * visibility. Callers inflate or bind through the static methods and set the variables through the
 * abstract setters. The concrete subclass then recomputes the views from the fields declared here.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.gallara.datamodel.model.garvanix.Subtopic;

public abstract class ItemSubtopicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView academyIcon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView lannoZaIcon;

  @NonNull
  public final ConstraintLayout subtopic;

  @NonNull
  public final TextView title;

  /**
   * May be null. The binding pass then passes null as the title text and hides the academy,
   * lannoZa and completed icons.
   */
  @Bindable
  protected Subtopic mSubtopic;

  /**
   * The completed icon can be visible only while this is true, and then only if the Subtopic
   * reports its assessment or its quizzes as completed.
   */
  @Bindable
  protected boolean mIsShowCompleted;

  /**
   * Gates academyIcon and lannoZaIcon: while this is false, both are hidden whatever the
   * Subtopic's enable flags say.
   */
  @Bindable
  protected boolean mIsShowEnabled;

  /**
   * Shown in the desc TextView, which is hidden when this value is null or empty.
   */
  @Bindable
  protected String mDesc;

  protected ItemSubtopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView academyIcon, TextView desc, ImageView lannoZaIcon, ConstraintLayout subtopic,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.academyIcon = academyIcon;
    this.desc = desc;
    this.lannoZaIcon = lannoZaIcon;
    this.subtopic = subtopic;
    this.title = title;
  }

  public abstract void setSubtopic(@Nullable Subtopic subtopic);

  public abstract void setIsShowCompleted(boolean isShowCompleted);

  public abstract void setIsShowEnabled(boolean isShowEnabled);

  public abstract void setDesc(@Nullable String desc);

  @Nullable
  public Subtopic getSubtopic() {
    return mSubtopic;
  }

  public boolean getIsShowCompleted() {
    return mIsShowCompleted;
  }

  public boolean getIsShowEnabled() {
    return mIsShowEnabled;
  }

  @Nullable
  public String getDesc() {
    return mDesc;
  }

  @NonNull
  public static ItemSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubtopicBinding>inflateInternal(inflater, R.layout.item_subtopic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubtopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout attributes from a container are not applied,
    // and the caller attaches the root itself.
    return ViewDataBinding.<ItemSubtopicBinding>inflateInternal(inflater, R.layout.item_subtopic, null, false, component);
  }

  public static ItemSubtopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubtopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by item_subtopic's layout id, so the view must come from that
    // layout for the cast to hold.
    return (ItemSubtopicBinding)bind(component, view, R.layout.item_subtopic);
  }
}
