/*
 * Declares the views of the item_concept_card layout (bookmark, card, concept, progressBar and
 * rotateImg) and two bindable variables, a Concept and a nullable Integer for rotateImg. Concrete
 * subclasses implement the two setters. inflate creates a new view tree and bind wraps an existing
 * one, and each overload passes the item_concept_card layout id to the ViewDataBinding helpers.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.gallara.datamodel.model.simpleui.Concept;

public abstract class ItemTelvoVelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView concept;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView rotateImg;

  /**
   * Boxed, so it can be null when no value has been set; getRotateImgColor returns it unchanged.
   */
  @Bindable
  protected Integer mRotateImgColor;

  /**
   * Set through the subclass's setData and returned as is by getData.
   */
  @Bindable
  protected Concept mData;

  /**
   * Takes views already found in the inflated tree and only stores them.
   */
  protected ItemTelvoVelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bookmark, ConstraintLayout card, TextView concept, ProgressBar progressBar,
      ImageView rotateImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmark = bookmark;
    this.card = card;
    this.concept = concept;
    this.progressBar = progressBar;
    this.rotateImg = rotateImg;
  }

  public abstract void setRotateImgColor(@Nullable Integer rotateImgColor);

  @Nullable
  public Integer getRotateImgColor() {
    return mRotateImgColor;
  }

  public abstract void setData(@Nullable Concept data);

  @Nullable
  public Concept getData() {
    return mData;
  }

  @NonNull
  public static ItemTelvoVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTelvoVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTelvoVelBinding>inflateInternal(inflater, R.layout.item_concept_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTelvoVelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTelvoVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is detached and gets no parent layout parameters.
    return ViewDataBinding.<ItemTelvoVelBinding>inflateInternal(inflater, R.layout.item_concept_card, null, false, component);
  }

  public static ItemTelvoVelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTelvoVelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTelvoVelBinding)bind(component, view, R.layout.item_concept_card);
  }
}
