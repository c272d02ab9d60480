/*
 * Typed handle for the item_study_guide_text_content layout, exposing its one TextView and a
 * nullable Integer fontsize variable. Callers get an instance from one of the inflate overloads,
 * or bind a view that is already inflated, and then call setFontsize. The concrete subclass stores
 * the value in mFontsize and applies it to the TextView on the next binding pass.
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

public abstract class ItemLannoZaTextContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Backing value for getFontsize, written by setFontsize in the subclass. It may be null, and the
   * binding pass then applies a size of 0.
   */
  @Bindable
  protected Integer mFontsize;

  protected ItemLannoZaTextContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setFontsize(@Nullable Integer fontsize);

  @Nullable
  public Integer getFontsize() {
    return mFontsize;
  }

  @NonNull
  public static ItemLannoZaTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload that takes a component, passing the library's default
    // DataBindingComponent, so both paths inflate the same layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLannoZaTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLannoZaTextContentBinding>inflateInternal(inflater, R.layout.item_study_guide_text_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLannoZaTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLannoZaTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<ItemLannoZaTextContentBinding>inflateInternal(inflater, R.layout.item_study_guide_text_content, null, false, component);
  }

  public static ItemLannoZaTextContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLannoZaTextContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the item_study_guide_text_content layout id, so the view must
    // come from that layout for this cast to hold.
    return (ItemLannoZaTextContentBinding)bind(component, view, R.layout.item_study_guide_text_content);
  }
}
