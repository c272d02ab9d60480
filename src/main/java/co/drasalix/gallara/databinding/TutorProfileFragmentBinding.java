/*
 * Holds typed references to the views of the tutor_profile_fragment layout and four bindable
 * variables, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. The constructor only stores the views it is handed. A concrete
 * subclass locates those views and implements the abstract setters, which are where a new variable
 * value is pushed to the views. Callers get an instance through inflate or bind and then set the
 * view model and flags. The getters only return the stored fields and never trigger a rebind.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorProfileViewModel;
import co.drasalix.gallara.view.CustomizedTagView;
import co.drasalix.gallara.view.GallaraCommonButton;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract so that a subclass supplies the mapping from the inflated layout to these fields; every
 * view field is final and assigned once in the constructor, so each reference stays fixed for the
 * life of the binding.
 */
public abstract class TutorProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final GallaraCommonButton acceptButton;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final RecyclerView badgeRecyclerview;

  @NonNull
  public final GallaraCommonButton bottomButton;

  @NonNull
  public final ImageView bottomGradient;

  @NonNull
  public final View bottomMarginView;

  @NonNull
  public final View bottomSheetTitleBar;

  @NonNull
  public final LinearLayout bottomSheetTwoButtonLayout;

  @NonNull
  public final GallaraCommonButton btnFavorite;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final GallaraCommonButton rejectButton;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final RecyclerView studentComplimentsRecyclerview;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tutorFavoriteNumber;

  @NonNull
  public final ImageView tutorImage;

  @NonNull
  public final LinearLayout tutorInformation;

  @NonNull
  public final TextView tutorIntroduction;

  @NonNull
  public final TextView tutorName;

  @NonNull
  public final TextView lanleRioNumber;

  @NonNull
  public final TextView tutorRatingNumber;

  @NonNull
  public final TextView tutorSchool;

  @NonNull
  public final CustomizedTagView tutorTag;

  /**
   * Backing field for setViewModel; the getter returns it unchanged, so it reads null until a view
   * model has been set.
   */
  @Bindable
  protected TutorProfileViewModel mViewModel;

  /**
   * Like the next flag, a primitive boolean that reads false until its setter runs.
   */
  @Bindable
  protected boolean mIsShowFavorite;

  @Bindable
  protected boolean mIsShowMoreOptions;

  /**
   * Boxed, so unlike the two boolean flags it can hold null, which is also its value before
   * setBottomButtonNum is first called.
   */
  @Bindable
  protected Integer mBottomButtonNum;

  /**
   * Passes the binding component, root view and count of observed local fields to ViewDataBinding,
   * then keeps each view reference. Arguments are matched only by position, and several share a
   * type, such as the four GallaraCommonButton ones, so swapping two of them would compile but
   * wire the wrong view.
   */
  protected TutorProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GallaraCommonButton acceptButton, AppBarLayout appbar, LinearLayout badgeLayout,
      RecyclerView badgeRecyclerview, GallaraCommonButton bottomButton, ImageView bottomGradient,
      View bottomMarginView, View bottomSheetTitleBar, LinearLayout bottomSheetTwoButtonLayout,
      GallaraCommonButton btnFavorite, ConstraintLayout contentLayout, ConstraintLayout header,
      ProgressBar loading, NestedScrollView nestedScroll, TextView readMore,
      GallaraCommonButton rejectButton, LinearLayout reviewLayout, RelativeLayout rootLayout,
      LinearLayout scoreLayout, RecyclerView studentComplimentsRecyclerview, TextView title,
      Toolbar toolbar, TextView tutorFavoriteNumber, ImageView tutorImage,
      LinearLayout tutorInformation, TextView tutorIntroduction, TextView tutorName,
      TextView lanleRioNumber, TextView tutorRatingNumber, TextView tutorSchool,
      CustomizedTagView tutorTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.appbar = appbar;
    this.badgeLayout = badgeLayout;
    this.badgeRecyclerview = badgeRecyclerview;
    this.bottomButton = bottomButton;
    this.bottomGradient = bottomGradient;
    this.bottomMarginView = bottomMarginView;
    this.bottomSheetTitleBar = bottomSheetTitleBar;
    this.bottomSheetTwoButtonLayout = bottomSheetTwoButtonLayout;
    this.btnFavorite = btnFavorite;
    this.contentLayout = contentLayout;
    this.header = header;
    this.loading = loading;
    this.nestedScroll = nestedScroll;
    this.readMore = readMore;
    this.rejectButton = rejectButton;
    this.reviewLayout = reviewLayout;
    this.rootLayout = rootLayout;
    this.scoreLayout = scoreLayout;
    this.studentComplimentsRecyclerview = studentComplimentsRecyclerview;
    this.title = title;
    this.toolbar = toolbar;
    this.tutorFavoriteNumber = tutorFavoriteNumber;
    this.tutorImage = tutorImage;
    this.tutorInformation = tutorInformation;
    this.tutorIntroduction = tutorIntroduction;
    this.tutorName = tutorName;
    this.lanleRioNumber = lanleRioNumber;
    this.tutorRatingNumber = tutorRatingNumber;
    this.tutorSchool = tutorSchool;
    this.tutorTag = tutorTag;
  }

  /**
   * Abstract so the subclass can both store the value and schedule the views to refresh; the
   * getter below only reads the field back.
   */
  public abstract void setViewModel(@Nullable TutorProfileViewModel viewModel);

  @Nullable
  public TutorProfileViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setIsShowFavorite(boolean isShowFavorite);

  public boolean getIsShowFavorite() {
    return mIsShowFavorite;
  }

  public abstract void setIsShowMoreOptions(boolean isShowMoreOptions);

  public boolean getIsShowMoreOptions() {
    return mIsShowMoreOptions;
  }

  /**
   * Accepts null, matching the nullable boxed field.
   */
  public abstract void setBottomButtonNum(@Nullable Integer bottomButtonNum);

  @Nullable
  public Integer getBottomButtonNum() {
    return mBottomButtonNum;
  }

  /**
   * Inflates with no parent, by way of the two-argument overload with the default binding
   * component, so the returned root is not attached to any container.
   */
  @NonNull
  public static TutorProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout parameters, and attachToParent decides whether the new root is also
   * added to it; delegates with the default binding component.
   */
  @NonNull
  public static TutorProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each inflate path ends here or in the next overload, both of which hand the layout id to
   * ViewDataBinding.inflateInternal so the views and the binding are created together.
   */
  @Deprecated
  @NonNull
  public static TutorProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<TutorProfileFragmentBinding>inflateInternal(inflater, R.layout.tutor_profile_fragment, parent, attachToParent, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToParent false.
   */
  @Deprecated
  @NonNull
  public static TutorProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TutorProfileFragmentBinding>inflateInternal(inflater, R.layout.tutor_profile_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from tutor_profile_fragment instead of inflating a new one.
   */
  public static TutorProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which uses the layout id to pick the binding
    // class; the cast holds only if the view came from this layout.
    return (TutorProfileFragmentBinding)bind(component, view, R.layout.tutor_profile_fragment);
  }
}
