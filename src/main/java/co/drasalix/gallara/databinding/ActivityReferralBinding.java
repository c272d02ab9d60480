/*
 * Declares typed handles for ten views of the activity_referral layout and a single bindable
 * ReferralViewModel, plus static factories that inflate or bind that layout. The factories return
 * a concrete subclass that implements setViewModel. getViewModel only returns the value last
 * stored in mViewModel. Because the views are exposed as final fields, code holding the binding
 * can reach buttonShare, code or layoutCopy directly without any lookup by id.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.viewmodel.ReferralViewModel;

/**
 * setViewModel is left abstract; this class only holds the last value for getViewModel.
 */
public abstract class ActivityReferralBinding extends ViewDataBinding {
    @NonNull
    public final View anchor;
    @NonNull
    public final Button buttonShare;
    @NonNull
    public final TextView code;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final View layoutCopy;
    @NonNull
    public final TextView textViewCopy;
    @NonNull
    public final TextView textViewDesc;
    @NonNull
    public final TextView textViewRedeem;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final View whiteBackground;
    @Bindable
    protected ReferralViewModel mViewModel;

    /**
     * Subclasses pass views already pulled from the inflated tree. anchor, layoutCopy and
     * whiteBackground are typed only as View, so only View methods are available on them without a
     * cast.
     */
    protected ActivityReferralBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      View anchor, Button buttonShare, TextView code, ImageView imageViewBack,
                                      View layoutCopy, TextView textViewCopy, TextView textViewDesc,
                                      TextView textViewRedeem, TextView textViewTitle, View whiteBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchor = anchor;
        this.buttonShare = buttonShare;
        this.code = code;
        this.imageViewBack = imageViewBack;
        this.layoutCopy = layoutCopy;
        this.textViewCopy = textViewCopy;
        this.textViewDesc = textViewDesc;
        this.textViewRedeem = textViewRedeem;
        this.textViewTitle = textViewTitle;
        this.whiteBackground = whiteBackground;
    }

    @Nullable
    public ReferralViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ReferralViewModel viewModel);

    @NonNull
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the overload that inflates
        // activity_referral.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout attributes on the XML root are not applied until the
        // caller attaches the returned root to a container.
        return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, null, false, component);
    }

    public static ActivityReferralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReferralBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_referral.
        return (ActivityReferralBinding) bind(component, view, R.layout.activity_referral);
    }
}
