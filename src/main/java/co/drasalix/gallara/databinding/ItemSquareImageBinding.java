/*
 * Declares the base binding for the item_square_image layout. It exposes the root RelativeLayout,
 * the RatioImageView and the zoom ImageView as final fields, and offers static inflate and bind
 * factories. The short factory forms fill in the default binding component and defer to the
 * deprecated overloads that take a component explicitly.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.RatioImageView;

public abstract class ItemSquareImageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final ImageView imageZoomIn;

  protected ItemSquareImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout imageLayout, RatioImageView imageView, ImageView imageZoomIn) {
    // _localFieldCount is how many observable fields the subclass tracks;
    // ItemSquareImageBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.imageZoomIn = imageZoomIn;
  }

  @NonNull
  public static ItemSquareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSquareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ItemSquareImageBinding>inflateInternal(inflater, R.layout.item_square_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSquareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSquareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSquareImageBinding>inflateInternal(inflater, R.layout.item_square_image, null, false, component);
  }

  public static ItemSquareImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquareImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated; the layout id tells the library which binding
    // class to build for it.
    return (ItemSquareImageBinding)bind(component, view, R.layout.item_square_image);
  }
}
