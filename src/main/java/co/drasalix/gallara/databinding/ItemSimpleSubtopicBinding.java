/*
 * Abstract data binding for the item_simple_subtopic layout: it exposes eight views and holds a
 * bindable Topic. The views include a CircleProgressBar, a nested RecyclerView and a
 * ConstraintLayout that groups the progress widgets. The static inflate overloads build the layout
 * from its resource id, and bind wraps a view that was already inflated, both through
 * ViewDataBinding. setData is left to a subclass, which stores the Topic and schedules a rebind
 * that pushes its values into these views.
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
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.CircleProgressBar;
import co.gallara.datamodel.model.simpleui.Topic;

public abstract class ItemSimpleSubtopicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView card;

  @NonNull
  public final CircleProgressBar conceptProgressBar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView progressCheckLayout;

  @NonNull
  public final TextView progressDesc;

  @NonNull
  public final ConstraintLayout progressbarLayout;

  @NonNull
  public final TextView topic;

  @NonNull
  public final RecyclerView topicRecyclerView;

  @Bindable
  protected Topic mData;

  protected ItemSimpleSubtopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView card, CircleProgressBar conceptProgressBar, TextView desc,
      ImageView progressCheckLayout, TextView progressDesc, ConstraintLayout progressbarLayout,
      TextView topic, RecyclerView topicRecyclerView) {
    // The subclass passes the views in this parameter order, and each field is final once
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.conceptProgressBar = conceptProgressBar;
    this.desc = desc;
    this.progressCheckLayout = progressCheckLayout;
    this.progressDesc = progressDesc;
    this.progressbarLayout = progressbarLayout;
    this.topic = topic;
    this.topicRecyclerView = topicRecyclerView;
  }

  /**
   * Implementations must store the Topic and request a rebind, or the views keep showing the old
   * values.
   */
  public abstract void setData(@Nullable Topic data);

  @Nullable
  public Topic getData() {
    return mData;
  }

  @NonNull
  public static ItemSimpleSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimpleSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<ItemSimpleSubtopicBinding>inflateInternal(inflater, R.layout.item_simple_subtopic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSimpleSubtopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimpleSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout params of the root element are not applied.
    return ViewDataBinding.<ItemSimpleSubtopicBinding>inflateInternal(inflater, R.layout.item_simple_subtopic, null, false, component);
  }

  public static ItemSimpleSubtopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSimpleSubtopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated item_simple_subtopic layout.
    return (ItemSimpleSubtopicBinding)bind(component, view, R.layout.item_simple_subtopic);
  }
}
