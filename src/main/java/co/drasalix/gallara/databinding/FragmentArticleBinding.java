/*
 * Declares the binding contract for the fragment_article layout: a no-result TextView, a
 * RecyclerView, and two variables, isVideo and a SubtopicContentViewModel, whose setters a
 * subclass supplies. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component overloads, which either inflate
 * R.layout.fragment_article or bind a view that already exists.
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
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel;

public abstract class FragmentArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterNoResult;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is boxed and nullable: the getter returns null until setIsVideo is called, and
   * FragmentArticleBindingImpl unboxes null as false.
   */
  @Bindable
  protected Boolean mIsVideo;

  @Bindable
  protected SubtopicContentViewModel mViewModel;

  /**
   * The view references arrive already resolved from the inflated layout, and this constructor
   * only stores them.
   */
  protected FragmentArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterNoResult, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterNoResult = filterNoResult;
    this.recyclerView = recyclerView;
  }

  /**
   * The implementation shown stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setIsVideo(@Nullable Boolean isVideo);

  @Nullable
  public Boolean getIsVideo() {
    return mIsVideo;
  }

  public abstract void setViewModel(@Nullable SubtopicContentViewModel viewModel);

  @Nullable
  public SubtopicContentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArticleBinding>inflateInternal(inflater, R.layout.fragment_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot set to false, so the caller attaches getRoot()
    // itself.
    return ViewDataBinding.<FragmentArticleBinding>inflateInternal(inflater, R.layout.fragment_article, null, false, component);
  }

  public static FragmentArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using the fragment_article layout id, and casts the
    // result to this type.
    return (FragmentArticleBinding)bind(component, view, R.layout.fragment_article);
  }
}
