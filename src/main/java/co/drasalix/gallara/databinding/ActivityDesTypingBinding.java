/*
 * Declares the views and the two bindable variables of the activity_des_typing layout. It also
 * provides static inflate and bind factories that pass that layout id to ViewDataBinding, which
 * creates the concrete binding. Subclasses supply setClickListener and setViewModel, and the
 * getters return the stored fields.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.qa.asking.DescriptionTypingViewModel;

public abstract class ActivityDesTypingBinding extends ViewDataBinding {

@Bindable
protected View.OnClickListener mClickListener;

@Bindable
protected DescriptionTypingViewModel mViewModel;

// UI controllers
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnDone;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView title;
    @NonNull
    public final View underline;
    @NonNull
    public final View whiteBackground;

    /**
     * _localFieldCount sets how many observables the binding can register; the concrete class
     * passes 1. The views arrive already cast from the mapped bindings array and are stored as
     * given.
     */
    protected ActivityDesTypingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, TextView btnDone, ImageView clearButton, EditText editText, TextView title, View underline, View whiteBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.clearButton = clearButton;
        this.editText = editText;
        this.title = title;
        this.underline = underline;
        this.whiteBackground = whiteBackground;
    }

    /**
     * Implementations decide whether setting this variable triggers a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setViewModel(@Nullable DescriptionTypingViewModel viewModel);
    @Nullable
    public DescriptionTypingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app has
     * set one.
     */
    @NonNull
    public static ActivityDesTypingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDesTypingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityDesTypingBinding>inflateInternal(inflater, R.layout.activity_des_typing, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent view and without attaching, then returns the new binding.
     */
    @NonNull
    public static ActivityDesTypingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDesTypingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityDesTypingBinding>inflateInternal(inflater, R.layout.activity_des_typing, null, false, component);
    }

    /**
     * Expects a view inflated from activity_des_typing and returns the binding for that layout.
     */
    public static ActivityDesTypingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDesTypingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDesTypingBinding)bind(component, view, R.layout.activity_des_typing);
    }

}
