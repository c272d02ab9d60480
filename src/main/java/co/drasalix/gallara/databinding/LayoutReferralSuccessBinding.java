package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import co.drasalix.gallara.view.GallaraCommonButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

/**
 * Binding for layout_referral_success. It has no variables and exposes only the title view.
 */
public abstract class LayoutReferralSuccessBinding extends ViewDataBinding {
    @NonNull
    public final GallaraCommonButton button;

    protected LayoutReferralSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
          GallaraCommonButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    /**
     * Uses the default binding component. root supplies layout params, and the view joins it only
     * when attachToRoot is true.
     */
    @NonNull
    public static LayoutReferralSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LayoutReferralSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutReferralSuccessBinding>inflateInternal(inflater, R.layout.layout_referral_success, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and never attaches, so the caller must add the root.
     */
    @NonNull
    public static LayoutReferralSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LayoutReferralSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutReferralSuccessBinding>inflateInternal(inflater, R.layout.layout_referral_success, null, false, component);
    }

    /**
     * The view must be the root of an layout_referral_success layout.
     */
    public static LayoutReferralSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static LayoutReferralSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutReferralSuccessBinding)bind(component, view, R.layout.layout_referral_success);
    }
}
