/*
 * Abstract base for the fragment_ripple_profile_view binding. It exposes the gotIt TextView and
 * the rippleContent RippleView and inflates that layout with the default binding component. No
 * bindable variables are declared.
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
 * Binding for the fragment_ripple_profile_view layout, as the binding compiler leaves it.
 */
public abstract class FragmentRippleProfileViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView gotIt;

  @NonNull
  public final co.drasalix.gallara.view.RippleView rippleContent;

  protected FragmentRippleProfileViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView gotIt, co.drasalix.gallara.view.RippleView rippleContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotIt = gotIt;
    this.rippleContent = rippleContent;
  }

  @NonNull
  public static FragmentRippleProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding registered for it, typed as this
    // base class.
    return ViewDataBinding.<FragmentRippleProfileViewBinding>inflateInternal(inflater, R.layout.fragment_ripple_profile_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
