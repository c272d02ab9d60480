/*
 * Typed handle for the item_subtopic_card_normal layout, exposing the card container, two title
 * TextViews and one Subtopic variable. The static inflate and bind methods produce an instance
 * tied to that layout. After setSubtopic, the concrete subclass fills the titles and a completion
 * summary from the stored Subtopic.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.gallara.datamodel.model.garvanix.Subtopic;

public abstract class ItemSubtopicCardNormalBinding extends ViewDataBinding {
  /**
   * Located by view id rather than through a binding expression; the subclass writes nothing to
   * it.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView subtopicTitle;

  @NonNull
  public final TextView topicTitle;

  /**
   * The source of every bound text in this layout. When it is null, both titles receive null text.
   */
  @Bindable
  protected Subtopic mSubtopic;

  protected ItemSubtopicCardNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout card, TextView subtopicTitle, TextView topicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.subtopicTitle = subtopicTitle;
    this.topicTitle = topicTitle;
  }

  public abstract void setSubtopic(@Nullable Subtopic subtopic);

  @Nullable
  public Subtopic getSubtopic() {
    return mSubtopic;
  }

  @NonNull
  public static ItemSubtopicCardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubtopicCardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through to the library; the overloads that are not
    // deprecated supply the default component.
    return ViewDataBinding.<ItemSubtopicCardNormalBinding>inflateInternal(inflater, R.layout.item_subtopic_card_normal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubtopicCardNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubtopicCardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubtopicCardNormalBinding>inflateInternal(inflater, R.layout.item_subtopic_card_normal, null, false, component);
  }

  public static ItemSubtopicCardNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubtopicCardNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from item_subtopic_card_normal, since the binding is looked up
    // by that layout id.
    return (ItemSubtopicCardNormalBinding)bind(component, view, R.layout.item_subtopic_card_normal);
  }
}
