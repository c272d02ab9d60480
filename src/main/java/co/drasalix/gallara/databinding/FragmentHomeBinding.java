/*
 * Declares typed handles for the sixteen views of the fragment_home layout and a HomePageViewModel
 * variable, plus factories that inflate or bind the layout with the default component. The
 * constructor stores the handles in the order a subclass passes them. The subclass implements
 * setViewModel, and getViewModel returns whatever was stored last.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.home.HomePageViewModel;
import co.drasalix.gallara.feature.home.ShimmerRecyclerView;
import co.drasalix.gallara.view.GallaraCommonButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding for the home tab layout (fragment_home), written from FragmentHomeBindingImpl as
 * the data-binding compiler leaves it.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView bell;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final CircleImageView notificationHint;

  /**
   * Typed as a plain View, so callers need a cast to reach any widget-specific methods.
   */
  @NonNull
  public final View profileHint;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final ConstraintLayout profilePicArea;

  @NonNull
  public final ShimmerRecyclerView recyclerView;

  @NonNull
  public final GallaraCommonButton retry;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView verifiedText;

  @NonNull
  public final ImageView warning;

  /**
   * Null until setViewModel runs, and getViewModel returns it as it is.
   */
  @Bindable
  protected HomePageViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names. A subclass must pass each view in
   * the matching position, because several parameters share a type, such as the four TextViews,
   * and a swap would still compile.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionBarTitle,
      AppBarLayout appbar,
      ImageView bell,
      CollapsingToolbarLayout collapsing,
      LinearLayout emptyState,
      CircleImageView notificationHint,
      View profileHint,
      ImageView profilePic,
      ConstraintLayout profilePicArea,
      ShimmerRecyclerView recyclerView,
      GallaraCommonButton retry,
      TextView subtitle,
      TextView title,
      Toolbar toolbar,
      TextView verifiedText,
      ImageView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarTitle = actionBarTitle;
    this.appbar = appbar;
    this.bell = bell;
    this.collapsing = collapsing;
    this.emptyState = emptyState;
    this.notificationHint = notificationHint;
    this.profileHint = profileHint;
    this.profilePic = profilePic;
    this.profilePicArea = profilePicArea;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.verifiedText = verifiedText;
    this.warning = warning;
  }

  /**
   * Implemented by a subclass. This class only keeps the field that getViewModel reads.
   */
  public abstract void setViewModel(@Nullable HomePageViewModel viewModel);

  @Nullable
  public HomePageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the root's layout params come from root but the view is not added
    // to it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_home layout, and the cast assumes the
    // binding found for it is of this type.
    return (FragmentHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
