/*
 * Holds the four views and the PracticeTimelineViewModel input of the practice timeline layout,
 * with static helpers that inflate that layout or wrap one already inflated. The view model setter
 * is abstract and left to the concrete binding; getViewModel returns whatever value it last
 * stored.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeTimelineViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityPracticeTimelineBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Stays null until setViewModel stores a view model.
   */
  @Bindable
  protected PracticeTimelineViewModel mViewModel;

  /**
   * The views are stored unchanged; the count of observable fields is passed up to
   * ViewDataBinding.
   */
  protected ActivityPracticeTimelineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, LinearLayout noInternetLayout,
      RecyclerView recyclerView, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.noInternetLayout = noInternetLayout;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Nullable
  public PracticeTimelineViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PracticeTimelineViewModel viewModel);

  @NonNull
  public static ActivityPracticeTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, and inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPracticeTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPracticeTimelineBinding>inflateInternal(inflater, R.layout.activity_practice_timeline, null, false, component);
  }

  @NonNull
  public static ActivityPracticeTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPracticeTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPracticeTimelineBinding>inflateInternal(inflater, R.layout.activity_practice_timeline, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_practice_timeline layout.
   */
  public static ActivityPracticeTimelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPracticeTimelineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding that ViewDataBinding builds, and the result is cast to
    // this type.
    return (ActivityPracticeTimelineBinding)bind(component, view, R.layout.activity_practice_timeline);
  }
}
