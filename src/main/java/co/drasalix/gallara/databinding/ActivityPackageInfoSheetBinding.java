/*
 * Holds typed references to the views of the activity_package_info_sheet layout, together with two
 * bindable variables: a Package model and a flag for the introductory description. The variable
 * setters are abstract and left to the concrete binding; the getters return the protected fields
 * directly. Static factories either inflate the layout or attach to a view already inflated from
 * it. No include is registered as a contained binding, so every field is a plain view, a
 * ConstraintLayout Group or a Barrier.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.GallaraCommonButton;
import co.gallara.datamodel.model.transaction.student.Package;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityPackageInfoSheetBinding extends ViewDataBinding {
  @NonNull
  public final View bottomGradient;

  @NonNull
  public final GallaraCommonButton buyButton;

  @NonNull
  public final TextView content1;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides a whole description block.
   */
  @NonNull
  public final Group desc2;

  @NonNull
  public final Group desc3;

  @NonNull
  public final Group desc4;

  @NonNull
  public final Group desc5;

  @NonNull
  public final TextView disclaimer1;

  @NonNull
  public final TextView disclaimer2;

  @NonNull
  public final TextView disclaimer3;

  @NonNull
  public final TextView disclaimer4;

  @NonNull
  public final TextView disclaimer5;

  /**
   * The CircleImageView type comes from the de.hdodenhof library; the concrete binding must cast
   * the mapped view to this type.
   */
  @NonNull
  public final CircleImageView disclaimerDot1;

  @NonNull
  public final CircleImageView disclaimerDot2;

  @NonNull
  public final CircleImageView disclaimerDot3;

  @NonNull
  public final CircleImageView disclaimerDot4;

  @NonNull
  public final CircleImageView disclaimerDot5;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView explanation;

  /**
   * Also a Group, so its visibility covers all the views it references at once.
   */
  @NonNull
  public final Group introductoryDesc;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView optionBraintree;

  @NonNull
  public final TextView optionGoogle;

  @NonNull
  public final TextView optionNeweb;

  /**
   * A Barrier follows the outermost edge of the views it references, so views constrained to it
   * move as those views change size.
   */
  @NonNull
  public final Barrier paymentsBottom;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final View topBar;

  /**
   * Starts as null and stays null until a Package is set; setting null is allowed.
   */
  @Bindable
  protected Package mPackageObj;

  /**
   * A primitive boolean, so it is false until it is set.
   */
  @Bindable
  protected boolean mIsShowIntroductoryDesc;

  @NonNull
  public final ConstraintLayout view;

  /**
   * Parameters are assigned to same-named fields, with view last. The concrete binding must pass
   * its cast views in exactly this order.
   */
  protected ActivityPackageInfoSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomGradient, GallaraCommonButton buyButton, TextView content1,
      Group desc2, Group desc3, Group desc4, Group desc5, TextView disclaimer1, TextView disclaimer2,
      TextView disclaimer3, TextView disclaimer4, TextView disclaimer5,
      CircleImageView disclaimerDot1, CircleImageView disclaimerDot2, CircleImageView disclaimerDot3,
      CircleImageView disclaimerDot4, CircleImageView disclaimerDot5, View divider1,
      TextView explanation, Group introductoryDesc, TextView name, TextView optionBraintree,
      TextView optionGoogle, TextView optionNeweb, Barrier paymentsBottom, LinearLayout rootLayout,
      TextView subtitle1, View topBar, ConstraintLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGradient = bottomGradient;
    this.buyButton = buyButton;
    this.content1 = content1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.desc4 = desc4;
    this.desc5 = desc5;
    this.disclaimer1 = disclaimer1;
    this.disclaimer2 = disclaimer2;
    this.disclaimer3 = disclaimer3;
    this.disclaimer4 = disclaimer4;
    this.disclaimer5 = disclaimer5;
    this.disclaimerDot1 = disclaimerDot1;
    this.disclaimerDot2 = disclaimerDot2;
    this.disclaimerDot3 = disclaimerDot3;
    this.disclaimerDot4 = disclaimerDot4;
    this.disclaimerDot5 = disclaimerDot5;
    this.divider1 = divider1;
    this.explanation = explanation;
    this.introductoryDesc = introductoryDesc;
    this.name = name;
    this.optionBraintree = optionBraintree;
    this.optionGoogle = optionGoogle;
    this.optionNeweb = optionNeweb;
    this.paymentsBottom = paymentsBottom;
    this.rootLayout = rootLayout;
    this.subtitle1 = subtitle1;
    this.topBar = topBar;
    this.view = view;
  }

  /**
   * Abstract: storing the value and any rebinding are left to the concrete binding. Accepts null.
   */
  public abstract void setPackageObj(@Nullable Package packageObj);

  @Nullable
  public Package getPackageObj() {
    // Returns the stored field as it is, null if never set.
    return mPackageObj;
  }

  /**
   * Abstract, like setPackageObj; the concrete binding decides how the flag reaches the views.
   */
  public abstract void setIsShowIntroductoryDesc(boolean isShowIntroductoryDesc);

  public boolean getIsShowIntroductoryDesc() {
    // Returns false until a value has been set.
    return mIsShowIntroductoryDesc;
  }

  @NonNull
  public static ActivityPackageInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPackageInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<ActivityPackageInfoSheetBinding>inflateInternal(inflater, R.layout.activity_package_info_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPackageInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPackageInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no container layout params.
    return ViewDataBinding.<ActivityPackageInfoSheetBinding>inflateInternal(inflater, R.layout.activity_package_info_sheet, null, false, component);
  }

  public static ActivityPackageInfoSheetBinding bind(@NonNull View view) {
    // Delegates with the global default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPackageInfoSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_package_info_sheet.
    return (ActivityPackageInfoSheetBinding)bind(component, view, R.layout.activity_package_info_sheet);
  }
}
