/*
 * Holds the single GeniusButton of the item_qa_topic layout and a bindable topic string, leaving
 * setTopic to a subclass that writes the string to the view. The static inflate and bind methods
 * create the binding by inflating that layout or by wrapping an existing view, then cast the
 * result to this type.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.GeniusButton;

public abstract class ItemQaTopicBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor and declared non-null.
     */
    @NonNull
    public final GeniusButton subjectButton;

    /**
     * Last value given to setTopic and returned by getTopic; null until it is set.
     */
    @Bindable
    protected String mTopic;

    protected ItemQaTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GeniusButton subjectButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subjectButton = subjectButton;
    }

    /**
     * Abstract because the subclass must also mark the change and schedule a rebind.
     */
    public abstract void setTopic(@Nullable String topic);

    @Nullable
    public String getTopic() {
        return mTopic;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the view is added to root.
     */
    @NonNull
    public static ItemQaTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemQaTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemQaTopicBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_qa_topic, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ItemQaTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemQaTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemQaTopicBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_qa_topic, null, false, component);
    }

    /**
     * Wraps an already inflated item_qa_topic view instead of creating one.
     */
    public static ItemQaTopicBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemQaTopicBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemQaTopicBinding)bind(component, view, R.layout.item_qa_topic);
    }
}
