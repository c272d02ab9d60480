/*
 * Holds typed references to the views of the fragment_question_description layout and to the
 * DescriptionViewModel bound to it, and offers static entry points that either inflate that layout
 * or wrap a view already inflated from it. Each inflate or bind overload without a component
 * argument forwards to the one that takes DataBindingUtil's default component, which passes the
 * fixed layout id to the base class. The concrete subclass supplies setViewModel and the view
 * updates; the abstract type here only stores the fields and links the included bottom-loading
 * binding to itself.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.qa.asking.DescriptionViewModel;

public abstract class FragmentQuestionDescriptionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FragmentBaseBottomLoadingBinding included;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final View topBar;
    /**
     * Holds the model last passed to setViewModel, possibly null; getViewModel returns it as
     * stored.
     */
    @Bindable
    protected DescriptionViewModel mViewModel;
    protected FragmentQuestionDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentBaseBottomLoadingBinding included, RecyclerView recyclerView, LinearLayout rootView
        , TextView title, View topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.included = included;
        // Marks the included bottom-loading binding as contained by this one, so its rebind
        // requests are routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.included);
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.title = title;
        this.topBar = topBar;
    }
    /**
     * The subclass stores the model and schedules a rebind; null is accepted and clears what the
     * views show from a model.
     */
    public abstract void setViewModel(@Nullable DescriptionViewModel viewModel);
    @Nullable
    public DescriptionViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentQuestionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot keeps its LayoutInflater meaning: when true the tree is added to root, when
        // false root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentQuestionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The base class inflates the fixed layout id and returns the binding for it, which is why
        // the cast to this type holds.
        return ((FragmentQuestionDescriptionBinding)inflateInternal(inflater, R.layout.fragment_question_description, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static FragmentQuestionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentQuestionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false leave the inflated tree detached, so the caller
        // must add getRoot() to a container itself.
        return ((FragmentQuestionDescriptionBinding)inflateInternal(inflater, R.layout.fragment_question_description, null, false, bindingComponent));
    }
    public static FragmentQuestionDescriptionBinding bind(@NonNull View view) {
        // Wraps an existing view tree instead of inflating; the view must come from
        // fragment_question_description for the cast to succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentQuestionDescriptionBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (FragmentQuestionDescriptionBinding)bind(bindingComponent, view, R.layout.fragment_question_description);
    }
}
