/*
 * Declares the view fields and the factory methods for the profile bottom sheet layout, and leaves
 * binding the view model to a subclass. Each public final field holds a view from the inflated
 * layout, passed in through the constructor, so callers reach the views directly without lookups.
 * Every inflate and bind method ends in ViewDataBinding with
 * R.layout.activity_profile_button_sheet. Inflate builds a new tree, while bind attaches to a tree
 * that is already inflated. The variants without a component use DataBindingUtil's default
 * component.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.home.BottomSheet;
import co.drasalix.gallara.feature.home.ProfileSheetViewModel;

/**
 * The class is abstract because reacting to a new view model, in setViewModel, belongs to the
 * subclass.
 */
public abstract class ActivityProfileButtonSheetBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundWhite;

  @NonNull
  public final BottomSheet bottomSheet;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View editProfileBtn;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final View favTutorBtn;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  @NonNull
  public final View nameInfoDivider;

  @NonNull
  public final TextView newText;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final View settingBtn;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final View shareBtn;

  @NonNull
  public final ImageView warning;

  /**
   * Written by the subclass's setViewModel and read back through getViewModel. It is null until a
   * view model is set.
   */
  @Bindable
  protected ProfileSheetViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views are stored
   * exactly as given.
   */
  protected ActivityProfileButtonSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View backgroundWhite, BottomSheet bottomSheet, View divider1,
      View divider2, View editProfileBtn, ImageView favIcon, View favTutorBtn, ImageView giftIcon,
      TextView info, TextView name, View nameInfoDivider, TextView newText, ImageView profile,
      View settingBtn, ImageView settingIcon, View shareBtn, ImageView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundWhite = backgroundWhite;
    this.bottomSheet = bottomSheet;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editProfileBtn = editProfileBtn;
    this.favIcon = favIcon;
    this.favTutorBtn = favTutorBtn;
    this.giftIcon = giftIcon;
    this.info = info;
    this.name = name;
    this.nameInfoDivider = nameInfoDivider;
    this.newText = newText;
    this.profile = profile;
    this.settingBtn = settingBtn;
    this.settingIcon = settingIcon;
    this.shareBtn = shareBtn;
    this.warning = warning;
  }

  /**
   * The implementation in this document stores the model, marks its dirty bit and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ProfileSheetViewModel viewModel);

  @Nullable
  public ProfileSheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProfileButtonSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so bindings created this way share that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityProfileButtonSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityProfileButtonSheetBinding>inflateInternal(inflater, R.layout.activity_profile_button_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileButtonSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. The resulting tree has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityProfileButtonSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the new tree is returned detached and the caller must add it
    // to a parent.
    return ViewDataBinding.<ActivityProfileButtonSheetBinding>inflateInternal(inflater, R.layout.activity_profile_button_sheet, null, false, component);
  }

  /**
   * For a view already inflated from this layout. It binds the view with the default component
   * instead of inflating a new one.
   */
  public static ActivityProfileButtonSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityProfileButtonSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view. The result is cast to
    // this type.
    return (ActivityProfileButtonSheetBinding)bind(component, view, R.layout.activity_profile_button_sheet);
  }
}
