/*
 * Holds references to the views of the fragment_monthly_cashout layout and offers static methods
 * that inflate or bind it. It declares no bindable variables and no setters. The class only
 * exposes 18 final views, assigned once in the constructor: 16 TextViews, the cardContent
 * ConstraintLayout and a plain divider View. Every inflate and bind overload ends in a
 * ViewDataBinding call keyed on R.layout.fragment_monthly_cashout. The overloads without a
 * component pass DataBindingUtil's default one.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

public abstract class FragmentMonthlyCashoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView answerQuestion;

  @NonNull
  public final TextView answerQuestionTitle;

  @NonNull
  public final TextView basicEarning;

  @NonNull
  public final TextView basicTitle;

  @NonNull
  public final TextView bonusEarning;

  @NonNull
  public final TextView bonusRocket;

  @NonNull
  public final TextView bonusRocketTitle;

  @NonNull
  public final TextView bonusTitle;

  /**
   * The only ConstraintLayout reference; all other fields except divider are TextViews.
   */
  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final TextView cashoutStatus;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView earningTitle;

  @NonNull
  public final TextView invalidatedQuestion;

  @NonNull
  public final TextView invalidatedQuestionTitle;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView totalEarning;

  @NonNull
  public final TextView totalTitle;

  /**
   * Arguments arrive in the same order as the fields and are stored without checks;
   * _localFieldCount is passed straight to the superclass.
   */
  protected FragmentMonthlyCashoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountText, TextView answerQuestion,
      TextView answerQuestionTitle, TextView basicEarning, TextView basicTitle,
      TextView bonusEarning, TextView bonusRocket, TextView bonusRocketTitle, TextView bonusTitle,
      ConstraintLayout cardContent, TextView cashoutStatus, View divider, TextView earningTitle,
      TextView invalidatedQuestion, TextView invalidatedQuestionTitle, TextView questionTitle,
      TextView totalEarning, TextView totalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.answerQuestion = answerQuestion;
    this.answerQuestionTitle = answerQuestionTitle;
    this.basicEarning = basicEarning;
    this.basicTitle = basicTitle;
    this.bonusEarning = bonusEarning;
    this.bonusRocket = bonusRocket;
    this.bonusRocketTitle = bonusRocketTitle;
    this.bonusTitle = bonusTitle;
    this.cardContent = cardContent;
    this.cashoutStatus = cashoutStatus;
    this.divider = divider;
    this.earningTitle = earningTitle;
    this.invalidatedQuestion = invalidatedQuestion;
    this.invalidatedQuestionTitle = invalidatedQuestionTitle;
    this.questionTitle = questionTitle;
    this.totalEarning = totalEarning;
    this.totalTitle = totalTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static FragmentMonthlyCashoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as a plain Object and forward it unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentMonthlyCashoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMonthlyCashoutBinding>inflateInternal(inflater, R.layout.fragment_monthly_cashout, root, attachToRoot, component);
  }

  /**
   * Creates the layout with no parent and without attaching it.
   */
  @NonNull
  public static FragmentMonthlyCashoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonthlyCashoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMonthlyCashoutBinding>inflateInternal(inflater, R.layout.fragment_monthly_cashout, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated, using the default component.
   */
  public static FragmentMonthlyCashoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonthlyCashoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from fragment_monthly_cashout.
    return (FragmentMonthlyCashoutBinding)bind(component, view, R.layout.fragment_monthly_cashout);
  }
}
