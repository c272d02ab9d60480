/*
 * Declares the binding for the item_quiz_topic_footer layout. It exposes one title text view and
 * holds no data variable, so it serves only to inflate the footer row and give typed access to its
 * title. The inflate overloads build the hierarchy and the binding together, and bind wraps an
 * existing view. The overloads without a component forward DataBindingUtil.getDefaultComponent()
 * to the deprecated Object-typed versions.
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

public abstract class ItemQuizTopicFooterBinding extends ViewDataBinding {
    /**
     * Callers set its text directly; no rebind pass writes to it.
     */
    @NonNull
    public final TextView title;

    protected ItemQuizTopicFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
          TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    @NonNull
    public static ItemQuizTopicFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemQuizTopicFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_quiz_topic_footer and returns the binding created for it.
        return ViewDataBinding.<ItemQuizTopicFooterBinding>inflateInternal(inflater, R.layout.item_quiz_topic_footer, root, attachToRoot, component);
    }

    @NonNull
    public static ItemQuizTopicFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the footer is detached and gets no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemQuizTopicFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false matches the one-argument overload.
        return ViewDataBinding.<ItemQuizTopicFooterBinding>inflateInternal(inflater, R.layout.item_quiz_topic_footer, null, false, component);
    }

    public static ItemQuizTopicFooterBinding bind(@NonNull View view) {
        // Wraps an already inflated footer view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemQuizTopicFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for the footer layout on the view and casts it to this
        // type.
        return (ItemQuizTopicFooterBinding)bind(component, view, R.layout.item_quiz_topic_footer);
    }
}
