/*
 * Holds typed references to the views of the fragment_quiz_complete layout together with two
 * bindable values, an int score and the QuizCompleteDialogFragment that handles clicks. Static
 * inflate overloads create the layout, optionally under a parent, and bind overloads wrap a view
 * already inflated from it; those without a component argument forward with DataBindingUtil's
 * default component. The concrete subclass implements setScore and setFragment and turns these
 * values into view updates.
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

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.garvanix.phase1.classicquiz.QuizCompleteDialogFragment;
import co.drasalix.gallara.view.CircleProgressBar;
import co.drasalix.gallara.view.GallaraCommonButton;

public abstract class FragmentQuizCompleteBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final CircleProgressBar progressBar;
    @NonNull
    public final GallaraCommonButton tvNextBtn;
    @NonNull
    public final TextView tvRedoBtn;
    @NonNull
    public final TextView tvTitle;
    /**
     * Starts at 0 until setScore is called; the int type rules out a missing value.
     */
    @Bindable
    protected int mScore;
    /**
     * Stays null until setFragment is called; with no fragment the buttons get no click listener.
     */
    @Bindable
    protected QuizCompleteDialogFragment mFragment;
    protected FragmentQuizCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleProgressBar progressBar, GallaraCommonButton tvNextBtn, TextView tvRedoBtn
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tvNextBtn = tvNextBtn;
        this.tvRedoBtn = tvRedoBtn;
        this.tvTitle = tvTitle;
    }
    /**
     * The subclass stores the score and schedules a rebind that refreshes the shown text.
     */
    public abstract void setScore(int score);
    public int getScore() {
        return mScore;
    }
    /**
     * The subclass stores the fragment and schedules a rebind that refreshes both buttons' click
     * listeners.
     */
    public abstract void setFragment(@Nullable QuizCompleteDialogFragment fragment);
    @Nullable
    public QuizCompleteDialogFragment getFragment() {
        return mFragment;
    }
    @NonNull
    public static FragmentQuizCompleteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot keeps its LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentQuizCompleteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The base class inflates the fixed layout id and returns its binding, so the cast to this
        // type holds.
        return ((FragmentQuizCompleteBinding)inflateInternal(inflater, R.layout.fragment_quiz_complete, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static FragmentQuizCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentQuizCompleteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false return a detached tree that the caller must add to
        // a container.
        return ((FragmentQuizCompleteBinding)inflateInternal(inflater, R.layout.fragment_quiz_complete, null, false, bindingComponent));
    }
    public static FragmentQuizCompleteBinding bind(@NonNull View view) {
        // The view must come from fragment_quiz_complete for the returned binding to be of this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentQuizCompleteBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (FragmentQuizCompleteBinding)bind(bindingComponent, view, R.layout.fragment_quiz_complete);
    }
}
