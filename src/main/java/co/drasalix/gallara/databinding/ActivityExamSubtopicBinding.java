/*
 * Declares the typed binding for the exam-subtopic layout: eight final view fields, filled once by
 * the protected constructor. Static inflate and bind factories go through ViewDataBinding using
 * the activity_exam_subtopic layout id, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityExamSubtopicBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout academyArea;

  @NonNull
  public final RecyclerView academyChannels;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout imageArea;

  @NonNull
  public final RecyclerView subtopics;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass the views they pulled out of the mapped tree. _localFieldCount is forwarded so
   * the base class sizes its table of observed fields.
   */
  protected ActivityExamSubtopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout academyArea, RecyclerView academyChannels, AppBarLayout appbar,
      ImageView image, ConstraintLayout imageArea, RecyclerView subtopics, TextView title,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.academyArea = academyArea;
    this.academyChannels = academyChannels;
    this.appbar = appbar;
    this.image = image;
    this.imageArea = imageArea;
    this.subtopics = subtopics;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Inflates the layout into the given parent. Whether it is attached depends on attachToRoot, as
   * with LayoutInflater.
   */
  @NonNull
  public static ActivityExamSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here. inflateInternal inflates activity_exam_subtopic and returns the
   * binding created for it.
   */
  @Deprecated
  @NonNull
  public static ActivityExamSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExamSubtopicBinding>inflateInternal(inflater, R.layout.activity_exam_subtopic, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityExamSubtopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExamSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExamSubtopicBinding>inflateInternal(inflater, R.layout.activity_exam_subtopic, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one. The view is expected to be this
   * layout's root.
   */
  public static ActivityExamSubtopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamSubtopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExamSubtopicBinding)bind(component, view, R.layout.activity_exam_subtopic);
  }
}
