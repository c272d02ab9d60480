/*
 * Declares the views and the view model of the fragment_study_guide layout as one binding object,
 * and gives static ways to create it. It holds final references to eleven views of that layout and
 * a bindable LearningContentViewModel. The inflate and bind overloads that take no component fetch
 * DataBindingUtil.getDefaultComponent() and pass it to the overloads that take an Object
 * component. Those overloads call into ViewDataBinding with the layout id. A subclass must
 * implement setViewModel, and getViewModel only returns the stored field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.LearningContentViewModel;

import com.wenchao.cardstack.CardStack;

public abstract class FragmentLannoZaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ConstraintLayout bottomSheetTitleBar;

  @NonNull
  public final TextView cardPage;

  @NonNull
  public final CardStack cardStack;

  @NonNull
  public final View divider;

  @NonNull
  public final View drawerHandle;

  @NonNull
  public final TextView drawerTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final View shadow;

  @Bindable
  protected LearningContentViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable values the subclass may
   * register. The views are stored in parameter order, so a caller must pass them in exactly this
   * order.
   */
  protected FragmentLannoZaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowUp, LinearLayout bottomSheet, ConstraintLayout bottomSheetTitleBar,
      TextView cardPage, CardStack cardStack, View divider, View drawerHandle,
      TextView drawerTitle, RecyclerView recyclerView, CoordinatorLayout rootLayout, View shadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowUp = arrowUp;
    this.bottomSheet = bottomSheet;
    this.bottomSheetTitleBar = bottomSheetTitleBar;
    this.cardPage = cardPage;
    this.cardStack = cardStack;
    this.divider = divider;
    this.drawerHandle = drawerHandle;
    this.drawerTitle = drawerTitle;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.shadow = shadow;
  }

  public abstract void setViewModel(@Nullable LearningContentViewModel viewModel);

  @Nullable
  public LearningContentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLannoZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers of this overload need not have one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLannoZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_study_guide into root, attaching it only when attachToRoot
    // is true, and returns the binding made for that layout.
    return ViewDataBinding.<FragmentLannoZaBinding>inflateInternal(inflater, R.layout.fragment_study_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLannoZaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLannoZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated views get no layout parameters from a container and are not
    // attached anywhere.
    return ViewDataBinding.<FragmentLannoZaBinding>inflateInternal(inflater, R.layout.fragment_study_guide, null, false, component);
  }

  public static FragmentLannoZaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLannoZaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is used for the view; the result is cast to this
    // type, which holds only if the view came from fragment_study_guide.
    return (FragmentLannoZaBinding)bind(component, view, R.layout.fragment_study_guide);
  }
}
