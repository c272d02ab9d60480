/*
 * Typed access to the views of the activity_study_guide_content layout, plus a
 * LannoZaContentViewModel variable that the concrete subclass binds. Every inflate and bind
 * factory routes to ViewDataBinding, which builds that subclass. Callers inflate or bind once,
 * then pass the view model to setViewModel. The four public view fields are final and set once by
 * the constructor.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.quiz.simpleui.lannoza.LannoZaContentViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityLannoZaContentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected LannoZaContentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; ViewDataBinding
   * sizes its listener slots from it.
   */
  protected ActivityLannoZaContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RecyclerView recyclerView, ConstraintLayout rootLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LannoZaContentViewModel viewModel);

  @Nullable
  public LannoZaContentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLannoZaContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent and passes no parent, the same as calling
    // inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLannoZaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater rules apply: with attachToRoot true the hierarchy is added to root; otherwise
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLannoZaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLannoZaContentBinding>inflateInternal(inflater, R.layout.activity_study_guide_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLannoZaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLannoZaContentBinding>inflateInternal(inflater, R.layout.activity_study_guide_content, null, false, component);
  }

  public static ActivityLannoZaContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLannoZaContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of activity_study_guide_content, so pass the inflated
    // root rather than one of its children.
    return (ActivityLannoZaContentBinding)bind(component, view, R.layout.activity_study_guide_content);
  }
}
