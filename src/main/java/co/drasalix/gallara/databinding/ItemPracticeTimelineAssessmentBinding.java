/*
 * Abstract binding for a practice timeline assessment row. It exposes the row's views and five
 * bindable variables: the adapter position, a list listener, whether the assessment is done, the
 * correct rate text and the time spent text. Each setter is abstract, and each getter returns its
 * stored protected field, so until a subclass sets them the values stay 0, null or false. inflate
 * and bind create the binding from the layout or from an inflated view, using the default
 * component when none is given.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.interfaces.RecyclerViewListListener;

public abstract class ItemPracticeTimelineAssessmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout assessmentInfo;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView date;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView rateNumber;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final TextView timeNumber;

  @NonNull
  public final TextView timeSpentTitle;

  /**
   * Holds 0 until setAdapterPosition stores a value; getAdapterPosition returns whatever was last
   * stored.
   */
  @Bindable
  protected int mAdapterPosition;

  /**
   * May be null; the binding keeps a reference to the listener for as long as it is set.
   */
  @Bindable
  protected RecyclerViewListListener mListener;

  /**
   * false until setIsDoneAssessment stores a value.
   */
  @Bindable
  protected boolean mIsDoneAssessment;

  @Bindable
  protected String mCorrectRate;

  @Bindable
  protected String mTimeSpent;

  /**
   * Only stores the view references; bindable values arrive later through the setters.
   */
  protected ItemPracticeTimelineAssessmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout assessmentInfo, Barrier barrier, TextView date,
      Guideline guideline1, TextView rateNumber, TextView rateTitle, TextView timeNumber,
      TextView timeSpentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assessmentInfo = assessmentInfo;
    this.barrier = barrier;
    this.date = date;
    this.guideline1 = guideline1;
    this.rateNumber = rateNumber;
    this.rateTitle = rateTitle;
    this.timeNumber = timeNumber;
    this.timeSpentTitle = timeSpentTitle;
  }

  /**
   * Implemented by a subclass, which decides how the new value reaches the views.
   */
  public abstract void setAdapterPosition(int adapterPosition);

  public int getAdapterPosition() {
    return mAdapterPosition;
  }

  public abstract void setListener(@Nullable RecyclerViewListListener listener);

  @Nullable
  public RecyclerViewListListener getListener() {
    return mListener;
  }

  public abstract void setIsDoneAssessment(boolean isDoneAssessment);

  public boolean getIsDoneAssessment() {
    return mIsDoneAssessment;
  }

  public abstract void setCorrectRate(@Nullable String correctRate);

  @Nullable
  public String getCorrectRate() {
    return mCorrectRate;
  }

  public abstract void setTimeSpent(@Nullable String timeSpent);

  @Nullable
  public String getTimeSpent() {
    return mTimeSpent;
  }

  /**
   * Passes the parent so its layout params apply; attachToRoot decides whether the root is also
   * added to that parent.
   */
  @NonNull
  public static ItemPracticeTimelineAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPracticeTimelineAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPracticeTimelineAssessmentBinding>inflateInternal(inflater, R.layout.item_practice_timeline_assessment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPracticeTimelineAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPracticeTimelineAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ItemPracticeTimelineAssessmentBinding>inflateInternal(inflater, R.layout.item_practice_timeline_assessment, null, false, component);
  }

  public static ItemPracticeTimelineAssessmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPracticeTimelineAssessmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the framework returning a binding for this layout resource.
    return (ItemPracticeTimelineAssessmentBinding)bind(component, view, R.layout.item_practice_timeline_assessment);
  }
}
