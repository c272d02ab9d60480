/*
 * Abstract binding for an academy channel row that holds a title TextView and a RecyclerView; a
 * concrete subclass resolves those views and passes them to the protected constructor. The static
 * inflate overloads all funnel into ViewDataBinding.inflateInternal with
 * R.layout.item_academy_channel; the ones without a component argument supply
 * DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from that layout.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import co.drasalix.gallara.R;

/**
 * Binding for the item_academy_channel layout, as the binding compiler leaves it.
 */
public abstract class ItemAcademyChannelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Stores the views the subclass found. _localFieldCount is the number of observable fields the
   * binding watches, and the shown subclass passes zero.
   */
  protected ItemAcademyChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static ItemAcademyChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcademyChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAcademyChannelBinding>inflateInternal(inflater, R.layout.item_academy_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAcademyChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcademyChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view hierarchy itself.
    return ViewDataBinding.<ItemAcademyChannelBinding>inflateInternal(inflater, R.layout.item_academy_channel, null, false, component);
  }

  public static ItemAcademyChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAcademyChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding by layout id, so the cast holds only if view was inflated from
    // item_academy_channel.
    return (ItemAcademyChannelBinding)bind(component, view, R.layout.item_academy_channel);
  }
}
