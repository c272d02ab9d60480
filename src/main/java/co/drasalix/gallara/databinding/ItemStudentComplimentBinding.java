/*
 * Declares the base binding for the item_student_compliment layout. Six views are exposed as final
 * fields, and the StudentComplimentData they show is held in the @Bindable mData field. setData is
 * left to the subclass, which fills mData and schedules a rebind; getData returns whatever was
 * last set, or null before any call. The static inflate and bind factories supply the default
 * component in their short forms.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData;

public abstract class ItemStudentComplimentBinding extends ViewDataBinding {
  @Bindable
  protected StudentComplimentData mData;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final LinearLayout stars;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final TextView time;

  protected ItemStudentComplimentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView desc, ImageView dot, LinearLayout stars, TextView studentName,
      TextView subjectName, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.dot = dot;
    this.stars = stars;
    this.studentName = studentName;
    this.subjectName = subjectName;
    this.time = time;
  }

  public abstract void setData(@Nullable StudentComplimentData data);

  @Nullable
  public StudentComplimentData getData() {
    return mData;
  }

  @NonNull
  public static ItemStudentComplimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudentComplimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. With false, root is used only for layout
    // parameters and may be null.
    return ViewDataBinding.<ItemStudentComplimentBinding>inflateInternal(inflater, R.layout.item_student_compliment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudentComplimentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudentComplimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStudentComplimentBinding>inflateInternal(inflater, R.layout.item_student_compliment, null, false, component);
  }

  public static ItemStudentComplimentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudentComplimentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from item_student_compliment; the layout id
    // selects the binding class.
    return (ItemStudentComplimentBinding)bind(component, view, R.layout.item_student_compliment);
  }
}
