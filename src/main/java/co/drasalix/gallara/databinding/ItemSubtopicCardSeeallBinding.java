/*
 * Abstract binding for the item_subtopic_card_seeall layout that hands callers the card view and
 * offers inflate and bind entry points. Each shorter overload fills in the default binding
 * component and forwards to a deprecated one taking the component as Object. That form passes
 * R.layout.item_subtopic_card_seeall to the base class, which inflates or binds that layout and
 * returns a binding of this type. It has no bindable variables, so once built it only exposes the
 * card.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.drasalix.gallara.R;

/**
 * Binding for the item_subtopic_card_seeall layout, as the binding compiler leaves it.
 */
public abstract class ItemSubtopicCardSeeallBinding extends ViewDataBinding {
  /**
   * Filled by the subclass constructor with the view whose id is card.
   */
  @NonNull
  public final ConstraintLayout card;

  protected ItemSubtopicCardSeeallBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout card) {
    // _localFieldCount tells the base class how many observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
  }

  @NonNull
  public static ItemSubtopicCardSeeallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubtopicCardSeeallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubtopicCardSeeallBinding>inflateInternal(inflater, R.layout.item_subtopic_card_seeall, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubtopicCardSeeallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the layout root's layout params are not
    // resolved against a parent and the caller must add the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubtopicCardSeeallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSubtopicCardSeeallBinding>inflateInternal(inflater, R.layout.item_subtopic_card_seeall, null, false, component);
  }

  public static ItemSubtopicCardSeeallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubtopicCardSeeallBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_subtopic_card_seeall layout; the result of the
    // base bind is cast to this type.
    return (ItemSubtopicCardSeeallBinding)bind(component, view, R.layout.item_subtopic_card_seeall);
  }
}
