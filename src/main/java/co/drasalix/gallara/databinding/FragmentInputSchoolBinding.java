/*
 * Abstract base for the fragment_input_school binding. It holds five views and two bindable
 * values, an InputSchoolFragment and an isLoading flag, whose setters are left to a subclass. Both
 * inflate and bind pass a null binding component.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.fragment.InputSchoolFragment;

public abstract class FragmentInputSchoolBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageViewClearText;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Exposed through getFragment. setFragment is abstract, so how a new value reaches the views
   * depends on the subclass.
   */
  @Bindable
  protected InputSchoolFragment mFragment;

  /**
   * This is false by Java's default until setIsLoading is called.
   */
  @Bindable
  protected boolean mIsLoading;

  protected FragmentInputSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit, EditText editText, ImageView imageViewClearText, TextView textViewSubtitle,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.editText = editText;
    this.imageViewClearText = imageViewClearText;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setFragment(@Nullable InputSchoolFragment fragment);

  @Nullable
  public InputSchoolFragment getFragment() {
    return mFragment;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentInputSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate looks up the binding class registered for
    // R.layout.fragment_input_school and returns it. Here no DataBindingComponent is supplied.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_input_school, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentInputSchoolBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_input_school layout.
    return (FragmentInputSchoolBinding) bind(null, view, R.layout.fragment_input_school);
  }
}
