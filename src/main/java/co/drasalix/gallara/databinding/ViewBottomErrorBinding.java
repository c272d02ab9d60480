/*
 * Abstract entry point for the view_bottom_error layout. inflate hands the layout id, parent and
 * attach flag to ViewDataBinding.inflateInternal with the default binding component, which returns
 * the binding registered for that layout.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.drasalix.gallara.R;

/**
 * Binding for the view_bottom_error layout, as the binding compiler leaves it.
 */
public abstract class ViewBottomErrorBinding extends ViewDataBinding {
  /**
   * Passes straight to ViewDataBinding, where _localFieldCount is the number of observed fields
   * the subclass tracks.
   */
  protected ViewBottomErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewBottomErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewBottomErrorBinding>inflateInternal(inflater, R.layout.view_bottom_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
