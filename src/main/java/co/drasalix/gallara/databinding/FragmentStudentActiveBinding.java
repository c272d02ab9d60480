/*
 * Abstract binding for the student active-questions layout. It exposes the notification drop-down,
 * loading bar, main content, ongoing-question list, empty-state frame and swipe-refresh container
 * as public final fields. It declares no bindable variables, so it only gives typed access to
 * those views. Instances come from the static factories, which either inflate
 * R.layout.fragment_student_active or wrap an existing view; each default overload passes
 * DataBindingUtil's default component to a deprecated overload that takes an explicit one.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.DropDownListNotification;

public abstract class FragmentStudentActiveBinding extends ViewDataBinding {
  @NonNull
  public final DropDownListNotification dropDownNotification;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final RecyclerView ongoingRecyclerView;

  @NonNull
  public final FrameLayout questionEmptyView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * _localFieldCount goes straight to the base class. The concrete subclass passes 0 because it
   * observes nothing.
   */
  protected FragmentStudentActiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DropDownListNotification dropDownNotification, ProgressBar loadingView,
      ConstraintLayout mainContent, RecyclerView ongoingRecyclerView, FrameLayout questionEmptyView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownNotification = dropDownNotification;
    this.loadingView = loadingView;
    this.mainContent = mainContent;
    this.ongoingRecyclerView = ongoingRecyclerView;
    this.questionEmptyView = questionEmptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentStudentActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudentActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Follows LayoutInflater rules: root supplies the layout params, and with attachToRoot true it
    // also becomes the parent.
    return (FragmentStudentActiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_student_active, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentStudentActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudentActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return (FragmentStudentActiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_student_active, null, false, bindingComponent);
  }

  public static FragmentStudentActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentActiveBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from fragment_student_active.
    return (FragmentStudentActiveBinding)bind(bindingComponent, view, R.layout.fragment_student_active);
  }
}
