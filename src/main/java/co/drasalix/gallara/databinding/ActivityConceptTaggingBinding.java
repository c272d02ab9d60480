/*
 * Exposes the eleven views of the activity_concept_tagging layout as final fields: a drawer with a
 * search area, close button and search view, a result list with empty and loading indicators, and
 * a bottom bar with a selected-count text and a send button. No bindable variables are declared,
 * so callers drive these views directly through the fields. Instances come from the static inflate
 * and bind methods, which resolve the layout id through ViewDataBinding.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;

public abstract class ActivityConceptTaggingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View searchArea;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView selectedCountText;

  /**
   * Each field is assigned once, in parameter order. The subclass fills these parameters from its
   * mapped view array, so this order must stay in step with that mapping.
   */
  protected ActivityConceptTaggingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomBar, View bottomSpace, ImageView btnSend,
      ImageView close, ConstraintLayout drawer, TextView emptyText, ProgressBar loading,
      RecyclerView recyclerView, View searchArea, SearchView searchView,
      TextView selectedCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.bottomSpace = bottomSpace;
    this.btnSend = btnSend;
    this.close = close;
    this.drawer = drawer;
    this.emptyText = emptyText;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.searchArea = searchArea;
    this.searchView = searchView;
    this.selectedCountText = selectedCountText;
  }

  @NonNull
  public static ActivityConceptTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConceptTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_concept_tagging; with attachToRoot false, root only contributes layout
    // parameters.
    return ViewDataBinding.<ActivityConceptTaggingBinding>inflateInternal(inflater, R.layout.activity_concept_tagging, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConceptTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConceptTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean nothing is attached during inflation.
    return ViewDataBinding.<ActivityConceptTaggingBinding>inflateInternal(inflater, R.layout.activity_concept_tagging, null, false, component);
  }

  public static ActivityConceptTaggingBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from activity_concept_tagging, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConceptTaggingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns the binding registered for activity_concept_tagging.
    return (ActivityConceptTaggingBinding)bind(component, view, R.layout.activity_concept_tagging);
  }
}
