/*
 * Declares the learning content screen's binding: six typed views (the fragment container, two tab
 * labels, the tab indicator, the tab row and the toolbar) plus a LearningContentViewModel slot.
 * The static inflate and bind methods all go through ViewDataBinding with
 * R.layout.activity_learning_content. ActivityLearningContentBindingImpl supplies setViewModel.
 * Callers reach the views through these final fields instead of finding them by id.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.LearningContentViewModel;

/**
 * Binding for the activity_learning_content layout, as the binding compiler leaves it.
 */
public abstract class ActivityLearningContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tabAcademy;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final TextView tabLannoZa;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds whatever setViewModel last stored; it is null until then.
   */
  @Bindable
  protected LearningContentViewModel mViewModel;

  /**
   * The subclass passes the views mapped from the layout and a local field count of 0, because it
   * watches no observable.
   */
  protected ActivityLearningContentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView tabAcademy, View tabIndicator, TextView tabLannoZa, RelativeLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabAcademy = tabAcademy;
    this.tabIndicator = tabIndicator;
    this.tabLannoZa = tabLannoZa;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LearningContentViewModel viewModel);

  @Nullable
  public LearningContentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLearningContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Each short overload passes DataBindingUtil's default component to the overload that takes
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLearningContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root also supplies the
    // layout params.
    return ViewDataBinding.<ActivityLearningContentBinding>inflateInternal(inflater, R.layout.activity_learning_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLearningContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent, because the overload below passes a null root and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLearningContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no root, the new view gets no layout params from a parent until it is added somewhere.
    return ViewDataBinding.<ActivityLearningContentBinding>inflateInternal(inflater, R.layout.activity_learning_content, null, false, component);
  }

  public static ActivityLearningContentBinding bind(@NonNull View view) {
    // Same default-component forwarding as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLearningContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_learning_content.
    return (ActivityLearningContentBinding)bind(component, view, R.layout.activity_learning_content);
  }
}
