/*
 * Declares the view references and fragment variable for the image-cover dialog layout, plus the
 * static entry points that build a binding from R.layout.fragment_image_cover_dialog. Callers
 * create a binding with inflate or bind, then hand it the dialog fragment through setFragment. The
 * concrete subclass decides how that fragment is wired to the views.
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
import co.drasalix.gallara.fragment.dialog.universal.ImageCoverDialogFragment;
import co.drasalix.gallara.view.RatioImageView;
import co.drasalix.gallara.view.GallaraCommonButton;

public abstract class FragmentImageCoverDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final GallaraCommonButton negative;

  @NonNull
  public final GallaraCommonButton neutral;

  @NonNull
  public final GallaraCommonButton positive;

  @NonNull
  public final TextView title;

  /**
   * Written only by the subclass's setFragment and read back by getFragment; it stays null until
   * set.
   */
  @Bindable
  protected ImageCoverDialogFragment mFragment;

  /**
   * The subclass passes each view already cast from its bindings array. The fields are final, so
   * these references are fixed for the life of the binding.
   */
  protected FragmentImageCoverDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView dismiss, RatioImageView imageView, GallaraCommonButton negative,
      GallaraCommonButton neutral, GallaraCommonButton positive, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.dismiss = dismiss;
    this.imageView = imageView;
    this.negative = negative;
    this.neutral = neutral;
    this.positive = positive;
    this.title = title;
  }

  public abstract void setFragment(@Nullable ImageCoverDialogFragment fragment);

  @Nullable
  public ImageCoverDialogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentImageCoverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the root only supplies layout
    // parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageCoverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageCoverDialogBinding>inflateInternal(inflater, R.layout.fragment_image_cover_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageCoverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent and without attaching it anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageCoverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImageCoverDialogBinding>inflateInternal(inflater, R.layout.fragment_image_cover_dialog, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentImageCoverDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageCoverDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentImageCoverDialogBinding)bind(component, view, R.layout.fragment_image_cover_dialog);
  }
}
