/*
 * Abstract base for the fragment_new_trophy_alert binding. It exposes the buttonCheck Button and a
 * bindable NewTrophyAlertFragment whose setter a subclass supplies. It inflates the layout with
 * the default binding component.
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
 * Binding for the fragment_new_trophy_alert layout, as the binding compiler leaves it.
 */
public abstract class FragmentNewTrophyAlertBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonCheck;

  protected FragmentNewTrophyAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button buttonCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCheck = buttonCheck;
  }

  /**
   * This is written only through setFragment; no getter is declared in this class.
   */
  @androidx.databinding.Bindable
  protected co.drasalix.gallara.fragment.NewTrophyAlertFragment mFragment;

  public abstract void setFragment(@Nullable co.drasalix.gallara.fragment.NewTrophyAlertFragment fragment);

  @NonNull
  public static FragmentNewTrophyAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters and the
    // returned root is not added to it.
    return ViewDataBinding.<FragmentNewTrophyAlertBinding>inflateInternal(inflater, R.layout.fragment_new_trophy_alert, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
