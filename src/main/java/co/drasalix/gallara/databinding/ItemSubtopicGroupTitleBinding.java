/*
 * Abstract binding for the item_subtopic_group_title layout. It holds the title TextView and the
 * bindable name string, and leaves setName to a subclass that also schedules the text update. The
 * inflate and bind overloads add the default binding component and forward to deprecated forms.
 * Those hand R.layout.item_subtopic_group_title to the base class.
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
import java.lang.String;

/**
 * Binding for the item_subtopic_group_title layout, as the binding compiler leaves it.
 */
public abstract class ItemSubtopicGroupTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Written only by setName and returned as is by getName, so it is null before the first set.
   */
  @Bindable
  protected String mName;

  protected ItemSubtopicGroupTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * In ItemSubtopicGroupTitleBindingImpl this stores the value in mName and marks it dirty; the
   * TextView changes only on the next binding pass, not inside this call.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    // Reads the stored field, not the TextView, so it can differ from the shown text until a
    // pending pass runs.
    return mName;
  }

  @NonNull
  public static ItemSubtopicGroupTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params, and the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubtopicGroupTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubtopicGroupTitleBinding>inflateInternal(inflater, R.layout.item_subtopic_group_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubtopicGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubtopicGroupTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSubtopicGroupTitleBinding>inflateInternal(inflater, R.layout.item_subtopic_group_title, null, false, component);
  }

  public static ItemSubtopicGroupTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubtopicGroupTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_subtopic_group_title layout; the base result is cast to
    // this type.
    return (ItemSubtopicGroupTitleBinding)bind(component, view, R.layout.item_subtopic_group_title);
  }
}
