/*
 * Abstract binding for the single-question layout. It holds final references to the layout's
 * question, student and time views and a bindable slot for the view model. Static factories either
 * inflate R.layout.fragment_single_question or wrap a view that is already inflated. A concrete
 * subclass supplies setViewModel and the work of updating the views, so callers get an instance
 * from a factory, hand it a SingleQuestionViewModel, and reach the views through the public
 * fields.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.viewmodel.SingleQuestionViewModel;

public abstract class FragmentSingleQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView curriculum;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final ImageView studentImage;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView time;

  @Bindable
  protected SingleQuestionViewModel mViewModel;

  protected FragmentSingleQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView content, TextView curriculum, ImageView image,
      ConstraintLayout relativeLayout, ImageView studentImage, TextView studentName,
      TextView subject, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.curriculum = curriculum;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.studentImage = studentImage;
    this.studentName = studentName;
    this.subject = subject;
    this.time = time;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable SingleQuestionViewModel viewModel);

  @Nullable
  public SingleQuestionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSingleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component to the deprecated overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Follows LayoutInflater rules: root supplies the layout params, and with attachToRoot true
    // the new hierarchy is also added to root.
    return (FragmentSingleQuestionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_single_question, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSingleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return (FragmentSingleQuestionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_single_question, null, false, bindingComponent);
  }

  public static FragmentSingleQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingleQuestionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from fragment_single_question and casts the result to this
    // abstract type.
    return (FragmentSingleQuestionBinding)bind(bindingComponent, view, R.layout.fragment_single_question);
  }
}
