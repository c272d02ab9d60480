/*
 * Abstract binding for item_trophy_item that exposes the layout_2 LinearLayout and the name
 * TextView. It holds the bindable Trophy, which a subclass turns into the name text. The inflate
 * and bind overloads add the default binding component and forward to deprecated forms. Those pass
 * R.layout.item_trophy_item to the base class, which inflates or binds and returns a binding of
 * this type.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.drasalix.gallara.R;

/**
 * Binding for the item_trophy_item layout, as the binding compiler leaves it.
 */
public abstract class ItemTrophyItemBinding extends ViewDataBinding {
  /**
   * Exposed for callers, and no binding pass writes to it.
   */
  @NonNull
  public final android.widget.LinearLayout layout_2;

  /**
   * Receives the trophy's name on each binding pass.
   */
  @NonNull
  public final android.widget.TextView name;

  /**
   * Written by setTrophy and null before it is first called.
   */
  @Bindable
  protected co.gallara.datamodel.model.trophy.Trophy mTrophy;

  protected ItemTrophyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layout_2, android.widget.TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout_2 = layout_2;
    this.name = name;
  }

  /**
   * The subclass stores the trophy, marks it dirty and requests a pass, so the text changes only
   * when that pass runs.
   */
  public abstract void setTrophy(@Nullable co.gallara.datamodel.model.trophy.Trophy trophy);

  @Nullable
  public co.gallara.datamodel.model.trophy.Trophy getTrophy() {
    return mTrophy;
  }

  @NonNull
  public static ItemTrophyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and the view joins it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrophyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrophyItemBinding>inflateInternal(inflater, R.layout.item_trophy_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrophyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrophyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTrophyItemBinding>inflateInternal(inflater, R.layout.item_trophy_item, null, false, component);
  }

  public static ItemTrophyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrophyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_trophy_item layout; the base result is cast to this type.
    return (ItemTrophyItemBinding)bind(component, view, R.layout.item_trophy_item);
  }
}
