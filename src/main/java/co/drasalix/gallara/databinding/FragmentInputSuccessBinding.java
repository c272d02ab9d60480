/*
 * Declares the views and bindable variables of the fragment_input_success layout and the static
 * entry points that inflate or bind it. The four TextView references are fixed at construction.
 * The six @Bindable fields hold a fragment, four strings and a boolean; getters read them, and
 * abstract setters that a subclass implements write them and schedule view updates. The inflate
 * and bind overloads all end in ViewDataBinding calls keyed on R.layout.fragment_input_success,
 * which return the concrete binding for that layout.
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

import co.drasalix.gallara.R;
import co.drasalix.gallara.fragment.InputSuccessFragment;

public abstract class FragmentInputSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValue;

  /**
   * State written by the setters; a subclass reads these fields when it rebinds views.
   */
  @Bindable
  protected InputSuccessFragment mFragment;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mButton;

  @Bindable
  protected boolean mIsDisplayValue;

  @Bindable
  protected String mValue;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass tracks; the view
   * arguments come from the subclass's mapped view array.
   */
  protected FragmentInputSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, TextView textViewSubtitle, TextView textViewTitle, TextView textViewValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
  }

  @Nullable
  public InputSuccessFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  @Nullable
  public String getButton() {
    return mButton;
  }

  public boolean getIsDisplayValue() {
    return mIsDisplayValue;
  }

  @Nullable
  public String getValue() {
    return mValue;
  }

  /**
   * Each implementation stores its value for the getters above to return and requests a rebind.
   */
  public abstract void setFragment(@Nullable InputSuccessFragment fragment);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setButton(@Nullable String button);

  public abstract void setIsDisplayValue(boolean isDisplayValue);

  public abstract void setValue(@Nullable String value);

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentInputSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInputSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInputSuccessBinding>inflateInternal(inflater, R.layout.fragment_input_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is not attached anywhere.
   */
  @NonNull
  public static FragmentInputSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInputSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInputSuccessBinding>inflateInternal(inflater, R.layout.fragment_input_success, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentInputSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInputSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInputSuccessBinding)bind(component, view, R.layout.fragment_input_success);
  }
}
