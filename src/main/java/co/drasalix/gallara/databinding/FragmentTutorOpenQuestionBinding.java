/*
 * Exposes the views of the open question screen and a TutorOpenQuestionViewModel slot. The views
 * are the app bar, toolbar, title, bell, notification hint, empty-state view, the question list
 * and its pull-to-refresh container. Static factories inflate the fragment_tutor_open_question
 * layout or bind a view already inflated from it, and the overloads without a component use the
 * library's default component. The concrete subclass implements setViewModel, which registers the
 * model for change callbacks and schedules a rebind. getViewModel just returns the last model set,
 * which may be null.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.ListEmptyStateView;
import co.drasalix.gallara.viewmodel.TutorOpenQuestionViewModel;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentTutorOpenQuestionBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView bell;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final ListEmptyStateView emptyView;

  @NonNull
  public final CircleImageView notificationHint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected TutorOpenQuestionViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. For this layout it is
   * 3: the model, its list-empty flag and its drop-down flag.
   */
  protected FragmentTutorOpenQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ImageView bell, LinearLayout coordinatorLayout,
      ListEmptyStateView emptyView, CircleImageView notificationHint, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bell = bell;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyView = emptyView;
    this.notificationHint = notificationHint;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must both store the model in mViewModel and arrange for the views to be
   * refreshed; getViewModel only reads the field.
   */
  public abstract void setViewModel(@Nullable TutorOpenQuestionViewModel viewModel);

  @Nullable
  public TutorOpenQuestionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTutorOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate paths end here or in the two-argument variant with this layout id. That
    // variant passes a null root and false, so the returned view is left detached.
    return ViewDataBinding.<FragmentTutorOpenQuestionBinding>inflateInternal(inflater, R.layout.fragment_tutor_open_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorOpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorOpenQuestionBinding>inflateInternal(inflater, R.layout.fragment_tutor_open_question, null, false, component);
  }

  public static FragmentTutorOpenQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorOpenQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_tutor_open_question, because the
    // library chooses the binding class by layout id.
    return (FragmentTutorOpenQuestionBinding)bind(component, view, R.layout.fragment_tutor_open_question);
  }
}
