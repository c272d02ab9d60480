/*
 * Declares the hint text view handle for the custom_text_input_layout layout and a single inflate
 * factory that uses the default binding component. The layout has no variables, so there is no
 * setter or getter.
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
 * Binding for the custom_text_input_layout layout, as the binding compiler leaves it.
 */
public abstract class CustomTextInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView hint;

  protected CustomTextInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hint = hint;
  }

  @NonNull
  public static CustomTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding created for this layout id. With attachToRoot true, the inflated root is
    // also added to root.
    return ViewDataBinding.<CustomTextInputLayoutBinding>inflateInternal(inflater, R.layout.custom_text_input_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
