/*
 * Abstract base for the fragment_select_topic_success binding. It exposes two ImageViews,
 * imageViewCheck and imageViewCircle, and inflates the layout with the default binding component.
 * No bindable variables are declared.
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
 * Binding for the fragment_select_topic_success layout, as the binding compiler leaves it.
 */
public abstract class FragmentSelectTopicSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageViewCheck;

  @NonNull
  public final android.widget.ImageView imageViewCircle;

  protected FragmentSelectTopicSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageViewCheck, android.widget.ImageView imageViewCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCheck = imageViewCheck;
    this.imageViewCircle = imageViewCircle;
  }

  @NonNull
  public static FragmentSelectTopicSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the inflated
    // view.
    return ViewDataBinding.<FragmentSelectTopicSuccessBinding>inflateInternal(inflater, R.layout.fragment_select_topic_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
