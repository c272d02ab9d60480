/*
 * Gives typed access to the views of the school-selection layout (R.layout.activity_select_school)
 * and to the SelectSchoolViewModel bound to it. Instances come from one of the inflate overloads
 * or from bind on a view that already exists, and all of them resolve through ViewDataBinding by
 * that layout id. Setting the view model goes through the abstract setViewModel. The concrete
 * implementation below stores the model in mViewModel and schedules a rebind.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.viewmodel.SelectSchoolViewModel;

import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("unchecked")
public abstract class ActivitySelectSchoolBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutNoInternet;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final LinearLayout layoutScrollContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewAdjustSpace;

  /**
   * Holds the current view model. It is written by the concrete setViewModel and returned
   * unchanged by getViewModel, and it is null until a model is set.
   */
  @Bindable
  protected SelectSchoolViewModel mViewModel;

  /**
   * Receives views the subclass has already resolved. _localFieldCount is passed through so the
   * base class reserves that many observable slots for change tracking.
   */
  protected ActivitySelectSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView imageViewBack, LinearLayout layoutNoInternet,
      LinearLayout layoutOther, LinearLayout layoutScrollContent, ProgressBar progressBar,
      RecyclerView recyclerView, NestedScrollView scrollView, Toolbar toolbar,
      View viewAdjustSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.imageViewBack = imageViewBack;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutOther = layoutOther;
    this.layoutScrollContent = layoutScrollContent;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.viewAdjustSpace = viewAdjustSpace;
  }

  public abstract void setViewModel(@Nullable SelectSchoolViewModel viewModel);

  @Nullable
  public SelectSchoolViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library-wide default binding component. With attachToRoot true, the new view tree is
   * added to root.
   */
  @NonNull
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass a binding component other than the default. inflateInternal inflates the
   * layout id and builds the matching binding.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectSchoolBinding>inflateInternal(inflater, R.layout.activity_select_school, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, through the component overload below.
   */
  @NonNull
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectSchoolBinding>inflateInternal(inflater, R.layout.activity_select_school, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_select_school instead of inflating a new tree.
   */
  public static ActivitySelectSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks the binding up by layout id and casts it to this type.
   */
  @Deprecated
  public static ActivitySelectSchoolBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectSchoolBinding)bind(component, view, R.layout.activity_select_school);
  }
}
