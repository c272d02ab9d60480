/*
 * Holds typed references to the views of the cashout history layout and the
 * CashoutHistoryViewModel it binds, and offers static inflate and bind entry points. The inflate
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which inflate R.layout.activity_cashout_history through
 * ViewDataBinding.inflateInternal. bind attaches to a view that is already inflated. A subclass
 * implements setViewModel and stores mViewModel, which getViewModel returns.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutorprofile.cashout.CashoutHistoryViewModel;
import co.drasalix.gallara.view.HeightMeasuredViewPager;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Subclasses must implement setViewModel; the view fields are final and assigned once in the
 * constructor, so they keep pointing at the same views for the binding's whole lifetime.
 */
public abstract class ActivityCashoutHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView missionBonusDesc;

  @NonNull
  public final ImageView monthLeftBtn;

  @NonNull
  public final ImageView monthRightBtn;

  @NonNull
  public final TextView monthText;

  /**
   * Despite its name this is a HeightMeasuredViewPager, not a RecyclerView, so code that uses it
   * must treat it as a pager.
   */
  @NonNull
  public final HeightMeasuredViewPager monthlyReportRecyclerview;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CashoutHistoryViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass tracks; the views
   * arrive already found and cast, and are stored in declaration order.
   */
  protected ActivityCashoutHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar,
      ConstraintLayout contentLayout,
      ImageView dateIcon, TextView missionBonusDesc,
      ImageView monthLeftBtn,
      ImageView monthRightBtn, TextView monthText,
      HeightMeasuredViewPager monthlyReportRecyclerview,
      LinearLayout noInternetLayout, RelativeLayout rootView,
      NestedScrollView scrollView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.contentLayout = contentLayout;
    this.dateIcon = dateIcon;
    this.missionBonusDesc = missionBonusDesc;
    this.monthLeftBtn = monthLeftBtn;
    this.monthRightBtn = monthRightBtn;
    this.monthText = monthText;
    this.monthlyReportRecyclerview = monthlyReportRecyclerview;
    this.noInternetLayout = noInternetLayout;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CashoutHistoryViewModel viewModel);

  @Nullable
  public CashoutHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCashoutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCashoutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCashoutHistoryBinding>inflateInternal(
        inflater, R.layout.activity_cashout_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCashoutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: inflateInternal gets null and false, so the root view has no
    // parent layout parameters and stays unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCashoutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCashoutHistoryBinding>inflateInternal(
        inflater, R.layout.activity_cashout_history, null, false, component);
  }

  /**
   * The view must come from activity_cashout_history, since the two-argument overload casts the
   * result of the base bind for that layout.
   */
  public static ActivityCashoutHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCashoutHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCashoutHistoryBinding)bind(component, view, R.layout.activity_cashout_history);
  }
}
