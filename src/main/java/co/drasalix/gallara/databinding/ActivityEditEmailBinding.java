/*
 * Holds the views of the activity_edit_email layout and a single bindable variable typed to
 * BaseEditProfileFieldViewModel. Static inflate and bind factories pass that layout id to
 * ViewDataBinding, and subclasses supply setViewModel.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.viewmodel.BaseEditProfileFieldViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityEditEmailBinding extends ViewDataBinding {

@Bindable
protected BaseEditProfileFieldViewModel mViewModel;

// UI controllers
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final TextView desc;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView imageViewClearText;
    @NonNull
    public final RelativeLayout msgLayout;
    @NonNull
    public final TextView note;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * _localFieldCount sets how many observables the concrete binding may register. Each view is
     * stored as passed, already cast from the mapped bindings array.
     */
    protected ActivityEditEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, TextView desc, EditText editText, ImageView imageViewClearText, RelativeLayout msgLayout, TextView note, LinearLayout rootLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.desc = desc;
        this.editText = editText;
        this.imageViewClearText = imageViewClearText;
        this.msgLayout = msgLayout;
        this.note = note;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    /**
     * The only abstract setter; this layout declares no click-listener variable.
     */
    public abstract void setViewModel(@Nullable BaseEditProfileFieldViewModel viewModel);
    @Nullable
    public BaseEditProfileFieldViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app has
     * set one.
     */
    @NonNull
    public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityEditEmailBinding>inflateInternal(inflater, R.layout.activity_edit_email, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent view and without attaching, then returns the new binding.
     */
    @NonNull
    public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityEditEmailBinding>inflateInternal(inflater, R.layout.activity_edit_email, null, false, component);
    }

    /**
     * Expects a view inflated from activity_edit_email and returns the binding for that layout.
     */
    public static ActivityEditEmailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEditEmailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEditEmailBinding)bind(component, view, R.layout.activity_edit_email);
    }

}
