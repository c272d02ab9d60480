/*
 * Abstract binding for the student finished-questions layout. It holds the loading bar,
 * empty-state frame, list and swipe-refresh container as public final fields and declares no
 * bindable variables. Static factories either inflate R.layout.fragment_student_finished,
 * optionally into a parent, or wrap a view that is already inflated. Each default overload passes
 * DataBindingUtil's default component to a deprecated overload that takes an explicit one. A
 * subclass supplies the views to the constructor, along with the rebind logic.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.drasalix.gallara.R;

public abstract class FragmentStudentFinishedBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FrameLayout questionEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores the four views once; the fields are final and cannot be reassigned afterwards.
   */
  protected FragmentStudentFinishedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loadingView, FrameLayout questionEmptyView,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.questionEmptyView = questionEmptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentStudentFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudentFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies the layout params, and with attachToRoot true the view is also added to root.
    return (FragmentStudentFinishedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_student_finished, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentStudentFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudentFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return (FragmentStudentFinishedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_student_finished, null, false, bindingComponent);
  }

  public static FragmentStudentFinishedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentFinishedBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an existing view inflated from fragment_student_finished and casts the result to this
    // abstract type.
    return (FragmentStudentFinishedBinding)bind(bindingComponent, view, R.layout.fragment_student_finished);
  }
}
