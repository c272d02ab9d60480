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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.payment.common.PlanViewModel;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for fragment_plan (the plans tab): the id-bearing views PlanFragment reads and the
 * bound PlanViewModel, whose three package lists feed the three lists.
 */
public abstract class FragmentPlanBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView faq;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView subscriptionList;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView tokenList;

  @NonNull
  public final LinearLayout tokenSection;

  @NonNull
  public final RecyclerView tokenTimeBaseList;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView toolbarIcon;

  @Bindable
  protected PlanViewModel mViewmodel;

  protected FragmentPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView faq, TextView priceDesc, TextView privacy,
      NestedScrollView scrollView, RecyclerView subscriptionList, TextView terms, TextView title,
      RecyclerView tokenList, LinearLayout tokenSection, RecyclerView tokenTimeBaseList,
      Toolbar toolBar, ImageView toolbarIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.faq = faq;
    this.priceDesc = priceDesc;
    this.privacy = privacy;
    this.scrollView = scrollView;
    this.subscriptionList = subscriptionList;
    this.terms = terms;
    this.title = title;
    this.tokenList = tokenList;
    this.tokenSection = tokenSection;
    this.tokenTimeBaseList = tokenTimeBaseList;
    this.toolBar = toolBar;
    this.toolbarIcon = toolbarIcon;
  }

  public abstract void setViewmodel(@Nullable PlanViewModel viewmodel);

  @Nullable
  public PlanViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanBinding>inflateInternal(inflater, R.layout.fragment_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanBinding>inflateInternal(inflater, R.layout.fragment_plan, null, false, component);
  }

  public static FragmentPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlanBinding)bind(component, view, R.layout.fragment_plan);
  }
}
