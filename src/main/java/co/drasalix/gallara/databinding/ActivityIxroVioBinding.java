/*
 * Binds a layout that contains a RecyclerView, together with a bindable IxroVioViewModel; every
 * inflate and bind method here resolves R.layout.activity_concept_check. setViewModel is abstract,
 * so a subclass stores the model and pushes its state into the views, while getViewModel only
 * reads the stored field.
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

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioViewModel;

public abstract class ActivityIxroVioBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound view model; it is null until setViewModel runs.
   */
  @Bindable
  protected IxroVioViewModel mViewModel;

  /**
   * The RecyclerView is stored once; _localFieldCount sizes the base class's table of observable
   * registrations.
   */
  protected ActivityIxroVioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable IxroVioViewModel viewModel);

  @Nullable
  public IxroVioViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityIxroVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIxroVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_concept_check; when attachToRoot is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityIxroVioBinding>inflateInternal(inflater, R.layout.activity_concept_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIxroVioBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIxroVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree detached.
    return ViewDataBinding.<ActivityIxroVioBinding>inflateInternal(inflater, R.layout.activity_concept_check, null, false, component);
  }

  public static ActivityIxroVioBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_concept_check tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIxroVioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns the binding for activity_concept_check.
    return (ActivityIxroVioBinding)bind(component, view, R.layout.activity_concept_check);
  }
}
