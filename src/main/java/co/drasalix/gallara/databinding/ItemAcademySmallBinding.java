/*
 * Abstract binding for a small academy tile with a click area, play icon, thumbnail, title and
 * video length; a subclass finds these five views and passes them to the protected constructor in
 * that order. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.item_academy_small, supplying DataBindingUtil.getDefaultComponent() where no component
 * is passed. bind wraps a view already inflated from that layout.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.drasalix.gallara.R;

/**
 * Binding for the item_academy_small layout, as the binding compiler leaves it.
 */
public abstract class ItemAcademySmallBinding extends ViewDataBinding {
  @NonNull
  public final View clickArea;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView videoLength;

  /**
   * The argument order is fixed: playIcon comes second even though the subclass maps it to the
   * last slot. Any reorder here must be matched in the subclass's super call.
   */
  protected ItemAcademySmallBinding(Object _bindingComponent, View _root, int _localFieldCount, View clickArea, ImageView playIcon, ImageView thumbnail, TextView title, TextView videoLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickArea = clickArea;
    this.playIcon = playIcon;
    this.thumbnail = thumbnail;
    this.title = title;
    this.videoLength = videoLength;
  }

  @NonNull
  public static ItemAcademySmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcademySmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAcademySmallBinding>inflateInternal(inflater, R.layout.item_academy_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAcademySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcademySmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout parameters of the layout's root element are not applied until the
    // caller adds the view to a parent.
    return ViewDataBinding.<ItemAcademySmallBinding>inflateInternal(inflater, R.layout.item_academy_small, null, false, component);
  }

  public static ItemAcademySmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAcademySmallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAcademySmallBinding)bind(component, view, R.layout.item_academy_small);
  }
}
