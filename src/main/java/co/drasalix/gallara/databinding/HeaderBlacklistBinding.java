/*
 * Declares the typed binding for the header_blacklist layout, which exposes no views as fields and
 * carries only a bindable BlackListViewModel. The static inflate and bind methods create or attach
 * the binding for that layout, and a concrete subclass supplies setViewModel and the actual view
 * updates.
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
import co.drasalix.gallara.feature.bravadex.viewmodel.BlackListViewModel;

public abstract class HeaderBlacklistBinding extends ViewDataBinding {
    /**
     * Read by getViewModel and assigned through the subclass's setViewModel.
     */
    @Bindable
    protected BlackListViewModel mViewModel;

    /**
     * No view fields are passed, so the layout's views are reached only through getRoot or the
     * subclass.
     */
    protected HeaderBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable BlackListViewModel viewModel);

    @Nullable
    public BlackListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the app-wide default component and the given parent and attach flag.
     */
    @NonNull
    public static HeaderBlacklistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderBlacklistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeaderBlacklistBinding>inflateInternal(inflater, R.layout.header_blacklist, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderBlacklistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root in a view tree.
        return ViewDataBinding.<HeaderBlacklistBinding>inflateInternal(inflater, R.layout.header_blacklist, null, false, component);
    }

    public static HeaderBlacklistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderBlacklistBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from header_blacklist.
        return (HeaderBlacklistBinding)bind(component, view, R.layout.header_blacklist);
    }
}
