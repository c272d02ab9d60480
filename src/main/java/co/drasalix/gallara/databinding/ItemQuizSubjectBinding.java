/*
 * Declares the binding for the item_quiz_subject layout. It holds the subject shown by one list
 * item and a reference to the nested RecyclerView that lists its topics, while the concrete
 * subclass does the actual view updates. The static inflate overloads create the view hierarchy
 * and the binding together, and the bind overloads attach a binding to a view that already exists.
 * Every overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated Object-typed twin.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.gallara.datamodel.model.garvanix.QuizSubject;

public abstract class ItemQuizSubjectBinding extends ViewDataBinding {
    /**
     * The subject last passed to setSubject, which getSubject returns unchanged; it is null until
     * a subject is set.
     */
    @Bindable
    protected QuizSubject mSubject;
    /**
     * The nested list inside the item; the concrete binding feeds it the subject's subtopics on
     * each rebind.
     */
    @NonNull
    public final RecyclerView topicRecyclerView;

    protected ItemQuizSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
          RecyclerView topicRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topicRecyclerView = topicRecyclerView;
    }

    /**
     * The concrete binding stores the value, sets its dirty bit and schedules a rebind; a null
     * subject sends null description and list on to the views.
     */
    public abstract void setSubject(@Nullable QuizSubject subject);

    @Nullable
    public QuizSubject getSubject() {
        return mSubject;
    }

    @NonNull
    public static ItemQuizSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the returned view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemQuizSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_quiz_subject and returns the binding created for it, typed by the
        // explicit type argument.
        return ViewDataBinding.<ItemQuizSubjectBinding>inflateInternal(inflater, R.layout.item_quiz_subject, root, attachToRoot, component);
    }

    @NonNull
    public static ItemQuizSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the new root is not attached and gets no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemQuizSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false matches the one-argument overload above.
        return ViewDataBinding.<ItemQuizSubjectBinding>inflateInternal(inflater, R.layout.item_quiz_subject, null, false, component);
    }

    public static ItemQuizSubjectBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemQuizSubjectBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for R.layout.item_quiz_subject on the view and casts it
        // to this type.
        return (ItemQuizSubjectBinding)bind(component, view, R.layout.item_quiz_subject);
    }
}
