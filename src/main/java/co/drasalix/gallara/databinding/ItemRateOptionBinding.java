/*
 * Declares the binding for item_rate_option, a layout whose root is a single GeniusButton, and
 * keeps a VelteLinViewModel for the concrete subclass. The inflate overloads create the button and
 * the binding together, and bind wraps an existing view. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated Object-typed versions, which pass
 * R.layout.item_rate_option to the base class.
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

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.GeniusButton;
import co.drasalix.gallara.viewmodel.VelteLinViewModel;

public abstract class ItemRateOptionBinding extends ViewDataBinding {
    /**
     * Mapped from slot 0, so it is also the root view of the binding.
     */
    @NonNull
    public final GeniusButton optionButton;
    /**
     * Set only through setViewModel and returned unchanged by getViewModel; it may be null.
     */
    @Bindable
    protected VelteLinViewModel mViewModel;

    protected ItemRateOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
          GeniusButton optionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionButton = optionButton;
    }

    /**
     * In the concrete binding this only stores the reference; it sets no dirty bit and requests no
     * rebind.
     */
    public abstract void setViewModel(@Nullable VelteLinViewModel viewmodel);

    @Nullable
    public VelteLinViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemRateOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // button.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemRateOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_rate_option and returns the binding created for it.
        return ViewDataBinding.<ItemRateOptionBinding>inflateInternal(inflater, R.layout.item_rate_option, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRateOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the button is detached and gets no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemRateOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false matches the one-argument overload.
        return ViewDataBinding.<ItemRateOptionBinding>inflateInternal(inflater, R.layout.item_rate_option, null, false, component);
    }

    public static ItemRateOptionBinding bind(@NonNull View view) {
        // Wraps an already inflated button view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemRateOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for this layout on the view and casts it to this type.
        return (ItemRateOptionBinding)bind(component, view, R.layout.item_rate_option);
    }
}
