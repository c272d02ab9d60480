/*
 * Declares typed view handles and three bindable variables for the activity_redeem layout, plus
 * static factories that produce them. inflate builds the view tree from that layout id, and bind
 * attaches to a view already inflated from it. Both return the concrete subclass, whose setters
 * store the activity, error message and button flag in the protected fields and schedule a rebind.
 * The getters here only read those fields, and nothing reaches the screen until the pending
 * bindings run.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.RedeemActivity;

/**
 * Abstract because the three setters are left to the subclass; this class only keeps the last
 * stored values for the getters.
 */
public abstract class ActivityRedeemBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final EditText editText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final TextView textViewDesc;
    @NonNull
    public final TextView textViewErrorMsg;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final View viewBottomLine;
    @Bindable
    protected RedeemActivity mActivity;
    @Bindable
    protected String mErrorMsg;
    @Bindable
    protected boolean mIsButtonEnabled;

    /**
     * Subclasses call this with views already located in the inflated tree. Each handle is
     * assigned exactly once, which is why the fields are final and non-null. _localFieldCount is
     * the number of observable slots the subclass watches, and the redeem subclass passes 0.
     */
    protected ActivityRedeemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView confirmBtn, FrameLayout container, EditText editText, Guideline guideline,
                                    ImageView imageViewBack, TextView textViewDesc, TextView textViewErrorMsg,
                                    TextView textViewTitle, View viewBottomLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.container = container;
        this.editText = editText;
        this.guideline = guideline;
        this.imageViewBack = imageViewBack;
        this.textViewDesc = textViewDesc;
        this.textViewErrorMsg = textViewErrorMsg;
        this.textViewTitle = textViewTitle;
        this.viewBottomLine = viewBottomLine;
    }

    @Nullable
    public RedeemActivity getActivity() {
        return mActivity;
    }

    public abstract void setActivity(@Nullable RedeemActivity activity);

    public boolean getIsButtonEnabled() {
        return mIsButtonEnabled;
    }

    public abstract void setIsButtonEnabled(boolean isButtonEnabled);

    @Nullable
    public String getErrorMsg() {
        return mErrorMsg;
    }

    public abstract void setErrorMsg(@Nullable String errorMsg);

    @NonNull
    public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and delegates to the four-argument overload,
        // which does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRedeemBinding>inflateInternal(inflater, R.layout.activity_redeem, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent (root null, attachToRoot false), so the caller must attach the
        // returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRedeemBinding>inflateInternal(inflater, R.layout.activity_redeem, null, false, component);
    }

    public static ActivityRedeemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRedeemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only because the lookup is keyed by the activity_redeem layout id.
        return (ActivityRedeemBinding) bind(component, view, R.layout.activity_redeem);
    }
}
