/*
 * Declares the views of the fragment_subject_dialog layout, the binding of its included loading
 * layout and a bindable BaseLoadingViewModel as one binding object. It exposes a recycler view, a
 * root LinearLayout, a title TextView and a top bar view. The inflate and bind overloads that take
 * no component fetch DataBindingUtil.getDefaultComponent() and delegate to the overloads that take
 * an Object component. Those overloads inflate or bind fragment_subject_dialog. setViewModel is
 * left to a subclass, and getViewModel returns the stored field.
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
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.qa.asking.BaseLoadingViewModel;

public abstract class FragmentSubjectDialogBinding extends ViewDataBinding {
  @NonNull
  public final FragmentBaseBottomLoadingBinding included;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topBar;

  @Bindable
  protected BaseLoadingViewModel mViewModel;

  /**
   * The included binding comes first among the view arguments and is linked before the other
   * fields are set.
   */
  protected FragmentSubjectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentBaseBottomLoadingBinding included, RecyclerView recyclerView, LinearLayout rootView,
      TextView title, View topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.included = included;
    // Links the included layout's binding to this one, so its pending updates are driven by this
    // binding's rebinds instead of being scheduled separately.
    setContainedBinding(this.included);
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.title = title;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable BaseLoadingViewModel viewModel);

  @Nullable
  public BaseLoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubjectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSubjectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_subject_dialog into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentSubjectDialogBinding>inflateInternal(inflater, R.layout.fragment_subject_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubjectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSubjectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and takes no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentSubjectDialogBinding>inflateInternal(inflater, R.layout.fragment_subject_dialog, null, false, component);
  }

  public static FragmentSubjectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSubjectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view by the fragment_subject_dialog layout id; the cast
    // holds only for views of that layout.
    return (FragmentSubjectDialogBinding)bind(component, view, R.layout.fragment_subject_dialog);
  }
}
