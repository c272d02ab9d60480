/*
 * Declares the typed view handles and the page string variable for the card_stack_content layout,
 * plus static factories that inflate or bind that layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.card_stack_content, using the default
 * component when none is given. The concrete subclass supplies setPage and the rebind logic, while
 * getPage only reads the stored mPage.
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
 * Binding for the card_stack_content layout, as the binding compiler leaves it.
 */
public abstract class CardStackContentBinding extends ViewDataBinding {
  @NonNull
  public final co.drasalix.gallara.view.LannoZaView lannoZaView;

  @NonNull
  public final android.widget.TextView pageText;

  /**
   * Holds the last value passed to setPage. It is null until set, and getPage returns it
   * unchanged.
   */
  @Bindable
  protected java.lang.String mPage;

  protected CardStackContentBinding(Object _bindingComponent, View _root, int _localFieldCount, co.drasalix.gallara.view.LannoZaView lannoZaView, android.widget.TextView pageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lannoZaView = lannoZaView;
    this.pageText = pageText;
  }

  /**
   * A subclass must store the value in mPage and schedule a rebind. The concrete one also sends a
   * BR.page change notice.
   */
  public abstract void setPage(@Nullable java.lang.String page);

  @Nullable
  public java.lang.String getPage() {
    return mPage;
  }

  @NonNull
  public static CardStackContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardStackContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardStackContentBinding>inflateInternal(inflater, R.layout.card_stack_content, root, attachToRoot, component);
  }

  @NonNull
  public static CardStackContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardStackContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout unattached, so the caller must add
    // the root view itself.
    return ViewDataBinding.<CardStackContentBinding>inflateInternal(inflater, R.layout.card_stack_content, null, false, component);
  }

  public static CardStackContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardStackContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated card_stack_content layout, and the cast assumes the
    // binding found for it is of this type.
    return (CardStackContentBinding)bind(component, view, R.layout.card_stack_content);
  }
}
