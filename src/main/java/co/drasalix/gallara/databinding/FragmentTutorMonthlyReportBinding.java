/*
 * Holds the six text views of the monthly report layout (rating, solved and favorite, each as an
 * average and a number) and offers static factories that either inflate the
 * fragment_tutor_monthly_report layout or bind a view already inflated from it. Each factory
 * returns whichever concrete binding the data binding library supplies for that layout id. The
 * overloads that take no component pass the library's default component, so the two paths give the
 * same result when no custom component is set.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

public abstract class FragmentTutorMonthlyReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView favoriteAvg;

  @NonNull
  public final TextView favoriteNum;

  @NonNull
  public final TextView ratingAvg;

  @NonNull
  public final TextView ratingNum;

  @NonNull
  public final TextView solvedAvg;

  @NonNull
  public final TextView solvedNum;

  /**
   * The constructor only stores the views it is handed. The subclass pulls them out of its mapped
   * bindings array, so the argument order here must match the order in which it passes them.
   */
  protected FragmentTutorMonthlyReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView favoriteAvg, TextView favoriteNum, TextView ratingAvg,
      TextView ratingNum, TextView solvedAvg, TextView solvedNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteAvg = favoriteAvg;
    this.favoriteNum = favoriteNum;
    this.ratingAvg = ratingAvg;
    this.ratingNum = ratingNum;
    this.solvedAvg = solvedAvg;
    this.solvedNum = solvedNum;
  }

  @NonNull
  public static FragmentTutorMonthlyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorMonthlyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root only
    // supplies layout parameters, following LayoutInflater's usual rules.
    return ViewDataBinding.<FragmentTutorMonthlyReportBinding>inflateInternal(inflater, R.layout.fragment_tutor_monthly_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorMonthlyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorMonthlyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorMonthlyReportBinding>inflateInternal(inflater, R.layout.fragment_tutor_monthly_report, null, false, component);
  }

  public static FragmentTutorMonthlyReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorMonthlyReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view whose layout is fragment_tutor_monthly_report, since the
    // library picks the binding by that layout id.
    return (FragmentTutorMonthlyReportBinding)bind(component, view, R.layout.fragment_tutor_monthly_report);
  }
}
