/*
 * Declares the typed binding for the fragment_tutors_dialog layout: a purchase button, an included
 * bottom-loading binding, a no-quota panel, a recycler list, the root layout, a title and a top
 * bar, plus a bindable TutorViewModel. The static inflate and bind methods create or attach the
 * binding for that layout and return it as this type, while a concrete subclass supplies
 * setViewModel and the view updates.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.qa.asking.TutorViewModel;
import co.drasalix.gallara.view.GallaraCommonButton;

public abstract class FragmentTutorsDialogBinding extends ViewDataBinding {
    @NonNull
    public final GallaraCommonButton buyPackage;
    @NonNull
    public final FragmentBaseBottomLoadingBinding included;
    @NonNull
    public final LinearLayout noQuotaNonePaying;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final View topBar;
    /**
     * Kept here so getViewModel works for any subclass; the subclass's setViewModel is what
     * assigns it.
     */
    @Bindable
    protected TutorViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable values the subclass tracks.
     */
    protected FragmentTutorsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GallaraCommonButton buyPackage, FragmentBaseBottomLoadingBinding included,
        LinearLayout noQuotaNonePaying, RecyclerView recyclerView, LinearLayout rootView,
        TextView title, View topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyPackage = buyPackage;
        this.included = included;
        // Registers the included binding as a child of this one so binding work here can reach it.
        setContainedBinding(this.included);
        this.noQuotaNonePaying = noQuotaNonePaying;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.title = title;
        this.topBar = topBar;
    }

    public abstract void setViewModel(@Nullable TutorViewModel viewModel);

    @Nullable
    public TutorViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default component; the overloads differ only in whether a parent and
     * attach flag are passed.
     */
    @NonNull
    public static FragmentTutorsDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTutorsDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTutorsDialogBinding>inflateInternal(inflater, R.layout.fragment_tutors_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTutorsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTutorsDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent the view is inflated detached, so the caller must add the returned root
        // to a view tree itself.
        return ViewDataBinding.<FragmentTutorsDialogBinding>inflateInternal(inflater, R.layout.fragment_tutors_dialog, null, false, component);
    }

    public static FragmentTutorsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTutorsDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from fragment_tutors_dialog.
        return (FragmentTutorsDialogBinding)bind(component, view, R.layout.fragment_tutors_dialog);
    }
}
