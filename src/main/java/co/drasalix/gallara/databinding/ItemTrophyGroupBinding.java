/*
 * Abstract binding for item_trophy_group that exposes the name TextView and the RecyclerView. It
 * holds the bindable TrophyGroup, which a subclass turns into the header text and the list data.
 * The static inflate and bind overloads supply the default binding component and forward to
 * deprecated forms. Those pass R.layout.item_trophy_group to the base class, which inflates or
 * binds and returns a binding of this type.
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
 * Binding for the item_trophy_group layout, as the binding compiler leaves it.
 */
public abstract class ItemTrophyGroupBinding extends ViewDataBinding {
  /**
   * Receives the group's name during a binding pass.
   */
  @NonNull
  public final android.widget.TextView name;

  /**
   * The subclass hands the group's trophy list to BindingUtils.setTrophiesData for this view
   * during a binding pass.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Set by setTrophyGroup and null until then.
   */
  @Bindable
  protected co.gallara.datamodel.model.trophy.TrophyGroup mTrophyGroup;

  protected ItemTrophyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView name, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass stores the group and schedules a pass, and both views are updated together in
   * that pass.
   */
  public abstract void setTrophyGroup(@Nullable co.gallara.datamodel.model.trophy.TrophyGroup trophyGroup);

  @Nullable
  public co.gallara.datamodel.model.trophy.TrophyGroup getTrophyGroup() {
    return mTrophyGroup;
  }

  @NonNull
  public static ItemTrophyGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and the view is added only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrophyGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrophyGroupBinding>inflateInternal(inflater, R.layout.item_trophy_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrophyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrophyGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTrophyGroupBinding>inflateInternal(inflater, R.layout.item_trophy_group, null, false, component);
  }

  public static ItemTrophyGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrophyGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_trophy_group layout; the base result is cast to this
    // type.
    return (ItemTrophyGroupBinding)bind(component, view, R.layout.item_trophy_group);
  }
}
