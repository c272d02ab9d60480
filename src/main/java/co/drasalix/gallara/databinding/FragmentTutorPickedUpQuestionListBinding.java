/*
 * Exposes the picked-up question list screen: an empty-state view, the question list and its
 * pull-to-refresh container, plus a BaseTutorQListViewModel slot whose setter a subclass supplies.
 * Static factories inflate the fragment_tutor_picked_up_question_list layout or bind a view
 * already inflated from it. Overloads without a component use the library's default component.
 * getViewModel returns whatever model was last stored, possibly null.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.ListEmptyStateView;
import co.drasalix.gallara.viewmodel.BaseTutorQListViewModel;

public abstract class FragmentTutorPickedUpQuestionListBinding extends ViewDataBinding {
  @NonNull
  public final ListEmptyStateView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Because the field is typed to BaseTutorQListViewModel, any model extending that class can be
   * bound to this layout.
   */
  @Bindable
  protected BaseTutorQListViewModel mViewModel;

  /**
   * The constructor only stores the views. Callers must pass them in the order emptyView,
   * recyclerView, swipeRefreshLayout, since the parameters share nearby types and are not checked
   * by id.
   */
  protected FragmentTutorPickedUpQuestionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListEmptyStateView emptyView, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Abstract, so the concrete binding decides how a new model is observed and applied to the
   * views.
   */
  public abstract void setViewModel(@Nullable BaseTutorQListViewModel viewModel);

  @Nullable
  public BaseTutorQListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTutorPickedUpQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorPickedUpQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorPickedUpQuestionListBinding>inflateInternal(inflater, R.layout.fragment_tutor_picked_up_question_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorPickedUpQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorPickedUpQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated view has no parent and is reached only through the
    // returned binding.
    return ViewDataBinding.<FragmentTutorPickedUpQuestionListBinding>inflateInternal(inflater, R.layout.fragment_tutor_picked_up_question_list, null, false, component);
  }

  public static FragmentTutorPickedUpQuestionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorPickedUpQuestionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTutorPickedUpQuestionListBinding)bind(component, view, R.layout.fragment_tutor_picked_up_question_list);
  }
}
