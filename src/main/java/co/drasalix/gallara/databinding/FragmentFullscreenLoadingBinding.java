/*
 * Declares the logo view handle and a message string variable for the fragment_fullscreen_loading
 * layout, with one inflate factory on the default component. The subclass implements setMessage.
 * There is no getter, so mMessage is read only inside the binding classes.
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
 * Binding for the fragment_fullscreen_loading layout, as the binding compiler leaves it.
 */
public abstract class FragmentFullscreenLoadingBinding extends ViewDataBinding {
  @NonNull
  public final co.drasalix.gallara.view.AnimatedLogoView logoView;

  protected FragmentFullscreenLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, co.drasalix.gallara.view.AnimatedLogoView logoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoView = logoView;
  }

  /**
   * Written by setMessage and read by executeBindings to fill the message text view.
   */
  @androidx.databinding.Bindable
  protected String mMessage;

  public abstract void setMessage(@Nullable String message);

  @NonNull
  public static FragmentFullscreenLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentFullscreenLoadingBinding>inflateInternal(inflater, R.layout.fragment_fullscreen_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
