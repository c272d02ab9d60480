/*
 * Abstract binding for one row of a bottom-sheet list. It holds a check ImageView, a
 * ConstraintLayout and a title TextView, plus the LannoZa item as a bindable value. setData is
 * abstract, so how the item reaches the views depends on the subclass. getData returns mData,
 * which nothing here assigns, so it stays null until a subclass stores one. Inflation and bind use
 * R.layout.item_study_guide_bottomsheet, with DataBindingUtil.getDefaultComponent() filled in
 * wherever no component is passed.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.drasalix.gallara.R;
import co.gallara.datamodel.model.garvanix.LannoZa;

/**
 * Binding for the item_study_guide_bottomsheet layout, as the binding compiler leaves it.
 */
public abstract class ItemLannoZaBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView check;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView textViewTitle;

  @Bindable
  protected LannoZa mData;

  /**
   * Stores the three views the subclass resolved; mData keeps its default of null.
   */
  protected ItemLannoZaBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView check, ConstraintLayout layout_2, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.layout_2 = layout_2;
    this.textViewTitle = textViewTitle;
  }

  /**
   * getData reads mData, so an implementation that does not store the value leaves getData
   * returning null.
   */
  public abstract void setData(@Nullable LannoZa data);

  @Nullable
  public LannoZa getData() {
    return mData;
  }

  @NonNull
  public static ItemLannoZaBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLannoZaBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLannoZaBottomsheetBinding>inflateInternal(inflater, R.layout.item_study_guide_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLannoZaBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLannoZaBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLannoZaBottomsheetBinding>inflateInternal(inflater, R.layout.item_study_guide_bottomsheet, null, false, component);
  }

  public static ItemLannoZaBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLannoZaBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_study_guide_bottomsheet.
    return (ItemLannoZaBottomsheetBinding)bind(component, view, R.layout.item_study_guide_bottomsheet);
  }
}
