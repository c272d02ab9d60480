/*
 * Declares the binding for the item_quiz_topic layout, which shows one QuizTopic as a card. It
 * exposes the card, its content layout, the correct-rate text and a tag layout, and keeps the
 * topic for the concrete subclass to render. The static inflate overloads create the views and the
 * binding in one step, while bind wraps a view that already exists. The overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the deprecated Object-typed
 * versions, which pass R.layout.item_quiz_topic to the base class.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.DesignerCardView;
import co.gallara.datamodel.model.garvanix.QuizTopic;

public abstract class ItemQuizTopicBinding extends ViewDataBinding {
    /**
     * The topic last passed to setTopic; the concrete binding reads it on each rebind pass, and it
     * may be null.
     */
    @Bindable
    protected QuizTopic mTopic;
    /**
     * Found through its id during mapping; no rebind pass writes to it.
     */
    @NonNull
    public final ConstraintLayout cardContentLayout;
    /**
     * Its background colour is set from Home.getBackgroundColor for the topic on each rebind.
     */
    @NonNull
    public final DesignerCardView cardView;
    /**
     * Shows the text that Home.quizCompletionInfo returns for the topic.
     */
    @NonNull
    public final TextView correctRateVal;
    /**
     * Visible only for a topic that is not new and is completed, otherwise GONE.
     */
    @NonNull
    public final LinearLayout tag;

    protected ItemQuizTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ConstraintLayout cardContentLayout, DesignerCardView cardView, TextView correctRateVal,
          LinearLayout tag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContentLayout = cardContentLayout;
        this.cardView = cardView;
        this.correctRateVal = correctRateVal;
        this.tag = tag;
    }

    /**
     * The concrete binding stores the topic, sets dirty bit 0x1 and schedules a rebind.
     */
    public abstract void setTopic(@Nullable QuizTopic topic);

    @Nullable
    public QuizTopic getTopic() {
        return mTopic;
    }

    @NonNull
    public static ItemQuizTopicBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ItemQuizTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_quiz_topic and returns the binding created for it.
        return ViewDataBinding.<ItemQuizTopicBinding>inflateInternal(inflater, R.layout.item_quiz_topic, root, attachToRoot, component);
    }

    @NonNull
    public static ItemQuizTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is detached and gets no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemQuizTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false matches the one-argument overload.
        return ViewDataBinding.<ItemQuizTopicBinding>inflateInternal(inflater, R.layout.item_quiz_topic, null, false, component);
    }

    public static ItemQuizTopicBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemQuizTopicBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for this layout on the view and casts it to this type.
        return (ItemQuizTopicBinding)bind(component, view, R.layout.item_quiz_topic);
    }
}
