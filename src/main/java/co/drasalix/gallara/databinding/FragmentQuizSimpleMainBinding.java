/*
 * Holds typed references to the views of the fragment_quiz_simple_main layout and to the
 * QuizSimpleMainViewModel bound to it, and offers static entry points to inflate that layout or
 * wrap an already inflated view. The overloads without a component argument forward to those that
 * take one, using DataBindingUtil's default component, and those pass the fixed layout id to the
 * base class. The concrete subclass implements setViewModel and applies the model's values to the
 * views; the abstract type here stores the nine view fields as passed to its constructor.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.quiz.simpleui.home.QuizSimpleMainViewModel;
import co.drasalix.gallara.view.HeightMeasuredViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Callers reach views through the public final fields below instead of looking them up by id.
 */
public abstract class FragmentQuizSimpleMainBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    /**
     * Like every view field here it is marked NonNull and is assigned exactly once, in the
     * constructor.
     */
    @NonNull
    public final LinearLayout noInternetLayout;
    @NonNull
    public final ImageView profileIcon;
    /**
     * Typed as a RelativeLayout, so a layout change to another container type would break this
     * field's type.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TabLayout subjectsTab;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Uses the custom HeightMeasuredViewPager type, so the layout must declare that exact class
     * for this field.
     */
    @NonNull
    public final HeightMeasuredViewPager viewpager;
    /**
     * Holds the model last passed to setViewModel, possibly null; getViewModel returns it as
     * stored.
     */
    @Bindable
    protected QuizSimpleMainViewModel mViewModel;
    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the remaining arguments are the views in field order.
     */
    protected FragmentQuizSimpleMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbar, LinearLayout noInternetLayout, ImageView profileIcon
        , RelativeLayout rootView, NestedScrollView scrollView, TabLayout subjectsTab
        , TextView title, Toolbar toolbar, HeightMeasuredViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.noInternetLayout = noInternetLayout;
        this.profileIcon = profileIcon;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.subjectsTab = subjectsTab;
        this.title = title;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }
    /**
     * The subclass stores the model and schedules a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable QuizSimpleMainViewModel viewModel);
    @Nullable
    public QuizSimpleMainViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentQuizSimpleMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot keeps its LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentQuizSimpleMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The base class inflates the fixed layout id and returns its binding, so the cast to this
        // type holds.
        return ((FragmentQuizSimpleMainBinding)inflateInternal(inflater, R.layout.fragment_quiz_simple_main, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static FragmentQuizSimpleMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentQuizSimpleMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false leave the tree detached until the caller adds
        // getRoot() to a container.
        return ((FragmentQuizSimpleMainBinding)inflateInternal(inflater, R.layout.fragment_quiz_simple_main, null, false, bindingComponent));
    }
    public static FragmentQuizSimpleMainBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from fragment_quiz_simple_main instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentQuizSimpleMainBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must come from this layout for the cast to succeed.
        return (FragmentQuizSimpleMainBinding)bind(bindingComponent, view, R.layout.fragment_quiz_simple_main);
    }
}
