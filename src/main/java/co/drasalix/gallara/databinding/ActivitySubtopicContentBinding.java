/*
 * Wraps the views of the activity_subtopic_content layout in one binding object so callers reach
 * them through typed final fields. It also holds a SubtopicContentViewModel for that layout. Each
 * static inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and each
 * bind overload ends in the inherited bind with the same id. Either way, the base class builds the
 * concrete subclass and passes the matching views to the constructor. The view model is read
 * through getViewModel and written only through setViewModel, which a subclass implements.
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
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel;
import co.drasalix.gallara.view.CircleProgressBar;
import co.drasalix.gallara.view.HeightMeasuredViewPager;
import co.drasalix.gallara.view.GallaraCommonButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The class is abstract because setViewModel has no body here; the instance that the inflate and
 * bind methods return is a concrete subclass.
 */
public abstract class ActivitySubtopicContentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final GallaraCommonButton assessmentBtn;

  @NonNull
  public final TextView assessmentDesc;

  @NonNull
  public final ImageView assessmentImg;

  @NonNull
  public final GallaraCommonButton assessmentResultBtn;

  @NonNull
  public final ConstraintLayout assessmentTestLayout;

  @NonNull
  public final TextView assessmentTitle;

  @NonNull
  public final CircleProgressBar conceptProgressBar;

  @NonNull
  public final ConstraintLayout conceptProgressLayout;

  @NonNull
  public final TextView conceptProgressTitle;

  @NonNull
  public final TextView correctRate;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final ImageView progressCheckLayout;

  @NonNull
  public final TextView progressDesc;

  @NonNull
  public final ConstraintLayout progressbarLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout subjectsTab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HeightMeasuredViewPager viewpager;

  /**
   * Starts null and stays null until setViewModel is called; getViewModel returns it as-is.
   */
  @Bindable
  protected SubtopicContentViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name. The binding component, root view
   * and local field count go unchanged to the ViewDataBinding constructor.
   */
  protected ActivitySubtopicContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView arrowImg, GallaraCommonButton assessmentBtn,
      TextView assessmentDesc, ImageView assessmentImg, GallaraCommonButton assessmentResultBtn,
      ConstraintLayout assessmentTestLayout, TextView assessmentTitle,
      CircleProgressBar conceptProgressBar, ConstraintLayout conceptProgressLayout,
      TextView conceptProgressTitle, TextView correctRate, ImageView filterIcon,
      LinearLayout noInternetLayout, ImageView progressCheckLayout, TextView progressDesc,
      ConstraintLayout progressbarLayout, RelativeLayout rootView, NestedScrollView scrollView,
      TabLayout subjectsTab, Toolbar toolbar, HeightMeasuredViewPager viewpager) {
    // Java requires the superclass constructor to run before any field assignment below.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.arrowImg = arrowImg;
    this.assessmentBtn = assessmentBtn;
    this.assessmentDesc = assessmentDesc;
    this.assessmentImg = assessmentImg;
    this.assessmentResultBtn = assessmentResultBtn;
    this.assessmentTestLayout = assessmentTestLayout;
    this.assessmentTitle = assessmentTitle;
    this.conceptProgressBar = conceptProgressBar;
    this.conceptProgressLayout = conceptProgressLayout;
    this.conceptProgressTitle = conceptProgressTitle;
    this.correctRate = correctRate;
    this.filterIcon = filterIcon;
    this.noInternetLayout = noInternetLayout;
    this.progressCheckLayout = progressCheckLayout;
    this.progressDesc = progressDesc;
    this.progressbarLayout = progressbarLayout;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.subjectsTab = subjectsTab;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * Accepts null, so a caller can clear the view model as well as set it.
   */
  public abstract void setViewModel(@Nullable SubtopicContentViewModel viewModel);

  @Nullable
  public SubtopicContentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil and hands off to the four-argument
   * overload with the same root and attach flag.
   */
  @NonNull
  public static ActivitySubtopicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubtopicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root;
    // otherwise root only informs inflation.
    return ViewDataBinding.<ActivitySubtopicContentBinding>inflateInternal(inflater, R.layout.activity_subtopic_content, root, attachToRoot, component);
  }

  /**
   * Convenience form with no parent: it fetches the default component and goes through the
   * two-argument overload.
   */
  @NonNull
  public static ActivitySubtopicContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubtopicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the layout is inflated on its own and not attached to any
    // parent.
    return ViewDataBinding.<ActivitySubtopicContentBinding>inflateInternal(inflater, R.layout.activity_subtopic_content, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default binding component, instead of
   * inflating a new one.
   */
  public static ActivitySubtopicContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubtopicContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is checked against activity_subtopic_content, and the result is cast to
    // this type, so the view passed in should be the root of that layout.
    return (ActivitySubtopicContentBinding)bind(component, view, R.layout.activity_subtopic_content);
  }
}
