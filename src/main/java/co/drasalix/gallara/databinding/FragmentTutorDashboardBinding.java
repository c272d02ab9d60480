/*
 * Defines the typed view holder for the tutor dashboard layout. Each view the layout names is
 * exposed as a non-null final field, and a single bindable TutorDashboardViewModel sits alongside
 * them. A concrete subclass supplies the views through the constructor and implements
 * setViewModel. Callers get an instance either by inflating fragment_tutor_dashboard with inflate
 * or by wrapping an existing view with bind. Code reaches views directly through the fields, and
 * data reaches the layout through the view model variable.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorDashboardViewModel;
import co.drasalix.gallara.view.CircleProgressBar;
import co.drasalix.gallara.view.HeightMeasuredViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentTutorDashboardBinding extends ViewDataBinding {
  /**
   * The view fields are final and are set exactly once in the constructor, so code holding the
   * binding can read them without checking for reassignment.
   */
  @NonNull
  public final TextView achievementTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView badgeRecyclerview;

  @NonNull
  public final TextView badgeTitle;

  @NonNull
  public final TextView cashoutDesc;

  @NonNull
  public final ImageView cashoutEnter;

  @NonNull
  public final ConstraintLayout cashoutLayout;

  /**
   * cashoutMargin is typed as a plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View cashoutMargin;

  @NonNull
  public final TextView cashoutTitle;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout curriculumExpandLayout;

  @NonNull
  public final ImageView expandCurriculumBtn;

  @NonNull
  public final ImageView favoriteCheckLayout;

  /**
   * favoriteProgressbar, ratingProgressbar and solvedProgressbar are typed as CircleProgressBar,
   * unlike loading, which is the platform ProgressBar.
   */
  @NonNull
  public final CircleProgressBar favoriteProgressbar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView missionDesc;

  @NonNull
  public final LinearLayout missionLayout;

  @NonNull
  public final View missionMargin;

  @NonNull
  public final TextView missionTitle;

  @NonNull
  public final ImageView monthLeftBtn;

  @NonNull
  public final ImageView monthRightBtn;

  @NonNull
  public final TextView monthText;

  /**
   * Despite its name this field is a HeightMeasuredViewPager, not a RecyclerView, so callers must
   * drive it through that type.
   */
  @NonNull
  public final HeightMeasuredViewPager monthlyReportRecyclerview;

  @NonNull
  public final TextView monthlyReportTitle;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final ConstraintLayout profilePicArea;

  @NonNull
  public final ImageView ratingCheckLayout;

  @NonNull
  public final CircleProgressBar ratingProgressbar;

  @NonNull
  public final TextView reviewEmptyText;

  @NonNull
  public final LinearLayout reviewSortBtn;

  @NonNull
  public final ImageView reviewSortIcon;

  @NonNull
  public final TextView reviewSortText;

  @NonNull
  public final TextView reviewTitle;

  /**
   * Typed as CoordinatorLayout, which lets appbar and nestedScroll coordinate their scrolling
   * through it.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView solvedCheckLayout;

  @NonNull
  public final CircleProgressBar solvedProgressbar;

  @NonNull
  public final RecyclerView studentComplimentsRecyclerview;

  @NonNull
  public final LinearLayout subjectLayout;

  /**
   * subjectRecyclerview, badgeRecyclerview and studentComplimentsRecyclerview are plain
   * RecyclerViews, so each needs its own adapter set by the caller.
   */
  @NonNull
  public final RecyclerView subjectRecyclerview;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tutorFavoriteNumber;

  /**
   * Sits between the favorite and rating count views in both the field list and the constructor
   * parameters.
   */
  @NonNull
  public final TextView lanleRioNumber;

  @NonNull
  public final TextView tutorRatingNumber;

  /**
   * Read by getViewModel; it stays null until a subclass setter stores a value.
   */
  @Bindable
  protected TutorDashboardViewModel mViewModel;

  /**
   * Stores each view argument in its matching field. The order of these parameters is the contract
   * with the subclass that supplies them, so adding or moving a view means changing both sides.
   */
  protected FragmentTutorDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView achievementTitle, TextView actionBarTitle, AppBarLayout appbar,
      RecyclerView badgeRecyclerview, TextView badgeTitle, TextView cashoutDesc,
      ImageView cashoutEnter, ConstraintLayout cashoutLayout, View cashoutMargin,
      TextView cashoutTitle, CollapsingToolbarLayout collapsing, ConstraintLayout contentLayout,
      ConstraintLayout curriculumExpandLayout, ImageView expandCurriculumBtn,
      ImageView favoriteCheckLayout, CircleProgressBar favoriteProgressbar, ProgressBar loading,
      TextView missionDesc, LinearLayout missionLayout, View missionMargin, TextView missionTitle,
      ImageView monthLeftBtn, ImageView monthRightBtn, TextView monthText,
      HeightMeasuredViewPager monthlyReportRecyclerview, TextView monthlyReportTitle,
      NestedScrollView nestedScroll, ImageView profilePic, ConstraintLayout profilePicArea,
      ImageView ratingCheckLayout, CircleProgressBar ratingProgressbar, TextView reviewEmptyText,
      LinearLayout reviewSortBtn, ImageView reviewSortIcon, TextView reviewSortText,
      TextView reviewTitle, CoordinatorLayout rootLayout, LinearLayout scoreLayout,
      ImageView settingIcon, ImageView solvedCheckLayout, CircleProgressBar solvedProgressbar,
      RecyclerView studentComplimentsRecyclerview, LinearLayout subjectLayout,
      RecyclerView subjectRecyclerview, TextView subtitle, TextView title, Toolbar toolbar,
      TextView tutorFavoriteNumber, TextView lanleRioNumber, TextView tutorRatingNumber) {
    // _localFieldCount goes straight to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementTitle = achievementTitle;
    this.actionBarTitle = actionBarTitle;
    this.appbar = appbar;
    this.badgeRecyclerview = badgeRecyclerview;
    this.badgeTitle = badgeTitle;
    this.cashoutDesc = cashoutDesc;
    this.cashoutEnter = cashoutEnter;
    this.cashoutLayout = cashoutLayout;
    this.cashoutMargin = cashoutMargin;
    this.cashoutTitle = cashoutTitle;
    this.collapsing = collapsing;
    this.contentLayout = contentLayout;
    this.curriculumExpandLayout = curriculumExpandLayout;
    this.expandCurriculumBtn = expandCurriculumBtn;
    this.favoriteCheckLayout = favoriteCheckLayout;
    this.favoriteProgressbar = favoriteProgressbar;
    this.loading = loading;
    this.missionDesc = missionDesc;
    this.missionLayout = missionLayout;
    this.missionMargin = missionMargin;
    this.missionTitle = missionTitle;
    this.monthLeftBtn = monthLeftBtn;
    this.monthRightBtn = monthRightBtn;
    this.monthText = monthText;
    this.monthlyReportRecyclerview = monthlyReportRecyclerview;
    this.monthlyReportTitle = monthlyReportTitle;
    this.nestedScroll = nestedScroll;
    this.profilePic = profilePic;
    this.profilePicArea = profilePicArea;
    this.ratingCheckLayout = ratingCheckLayout;
    this.ratingProgressbar = ratingProgressbar;
    this.reviewEmptyText = reviewEmptyText;
    this.reviewSortBtn = reviewSortBtn;
    this.reviewSortIcon = reviewSortIcon;
    this.reviewSortText = reviewSortText;
    this.reviewTitle = reviewTitle;
    this.rootLayout = rootLayout;
    this.scoreLayout = scoreLayout;
    this.settingIcon = settingIcon;
    this.solvedCheckLayout = solvedCheckLayout;
    this.solvedProgressbar = solvedProgressbar;
    this.studentComplimentsRecyclerview = studentComplimentsRecyclerview;
    this.subjectLayout = subjectLayout;
    this.subjectRecyclerview = subjectRecyclerview;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.tutorFavoriteNumber = tutorFavoriteNumber;
    this.lanleRioNumber = lanleRioNumber;
    this.tutorRatingNumber = tutorRatingNumber;
  }

  /**
   * The concrete subclass implements this; a null view model is accepted.
   */
  public abstract void setViewModel(@Nullable TutorDashboardViewModel viewModel);

  @Nullable
  public TutorDashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTutorDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Providing any other
   * type will cause an exception to be thrown at runtime.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentTutorDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated dashboard is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentTutorDashboardBinding>inflateInternal(inflater, R.layout.fragment_tutor_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Providing any other
   * type will cause an exception to be thrown at runtime.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentTutorDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned root view gets no layout parameters from
    // a container.
    return ViewDataBinding.<FragmentTutorDashboardBinding>inflateInternal(inflater, R.layout.fragment_tutor_dashboard, null, false, component);
  }

  public static FragmentTutorDashboardBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_tutor_dashboard instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Providing any other
   * type will cause an exception to be thrown at runtime.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentTutorDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base helper which binding to build, and the cast depends on the view
    // coming from this layout.
    return (FragmentTutorDashboardBinding)bind(component, view, R.layout.fragment_tutor_dashboard);
  }
}
