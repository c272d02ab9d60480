/*
 * Holds the avatar, more and username views of the item_block_tutors layout together with the
 * BlockedTutor that a concrete subclass shows in them. Instances come from inflate, which builds a
 * new view tree, or from bind, which wraps an existing one. Each overload passes the same layout
 * id to the ViewDataBinding helpers.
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
import co.gallara.datamodel.model.account.BlockedTutor;

public abstract class ItemBlockTutorsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView textViewUsername;

  /**
   * Written by the subclass's setData and returned as is by getData; it is null until data is set.
   */
  @Bindable
  protected BlockedTutor mData;

  /**
   * Receives views already found in the inflated tree and only keeps their references.
   */
  protected ItemBlockTutorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewAvatar, ImageView more, TextView textViewUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewAvatar = imageViewAvatar;
    this.more = more;
    this.textViewUsername = textViewUsername;
  }

  public abstract void setData(@Nullable BlockedTutor data);

  @Nullable
  public BlockedTutor getData() {
    return mData;
  }

  @NonNull
  public static ItemBlockTutorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A component other than the default lets binding adapters come from that component; the
   * overloads without it use DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ItemBlockTutorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBlockTutorsBinding>inflateInternal(inflater, R.layout.item_block_tutors, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBlockTutorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlockTutorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBlockTutorsBinding>inflateInternal(inflater, R.layout.item_block_tutors, null, false, component);
  }

  public static ItemBlockTutorsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBlockTutorsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBlockTutorsBinding)bind(component, view, R.layout.item_block_tutors);
  }
}
