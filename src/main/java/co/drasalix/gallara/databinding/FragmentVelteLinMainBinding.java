/*
 * Declares the typed view holder for the fragment_rate_session_main layout: one final public
 * reference per identified view, plus the bindable VelteLinViewModel slot. Callers get an instance
 * from the static inflate or bind factories. These go through ViewDataBinding and
 * DataBindingUtil's default component and cast the result to this type. The concrete subclass
 * supplies setViewModel and the logic that pushes model values into these views.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.GallaraCommonButton;
import co.drasalix.gallara.view.TagFlowLayout;
import co.drasalix.gallara.viewmodel.VelteLinViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because setViewModel has no body here, so every instance comes from a concrete subclass
 * built by the inflate and bind paths.
 */
public abstract class FragmentVelteLinMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView blockButton;
    @NonNull
    public final TextView comment;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView favButton;
    @NonNull
    public final ImageView fifthStar;
    @NonNull
    public final ImageView firstStar;
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final ImageView fourthStar;
    @NonNull
    public final TextView reportAbuse;
    @NonNull
    public final ImageView secondStar;
    @NonNull
    public final GallaraCommonButton submit;
    @NonNull
    public final TextView tapToEditComment;
    @NonNull
    public final ImageView thirdStar;
    @NonNull
    public final TextView title;
    @NonNull
    public final CircleImageView tutorImage;
    @NonNull
    public final TextView tutorName;
    @NonNull
    public final TextView userComment;
    /**
     * getViewModel reads this field, and the subclass's setViewModel writes it and also marks the
     * binding dirty, so assigning it directly would not refresh any view.
     */
    @Bindable
    protected VelteLinViewModel mViewModel;
    /**
     * _localFieldCount is how many observable slots the subclass reserves for change tracking;
     * each view argument arrives already cast from the inflated hierarchy and is stored once.
     */
    protected FragmentVelteLinMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView blockButton, TextView comment, LinearLayout contentLayout, ImageView favButton
        , ImageView fifthStar, ImageView firstStar, TagFlowLayout flowLayout, ImageView fourthStar
        , TextView reportAbuse, ImageView secondStar, GallaraCommonButton submit, TextView tapToEditComment
        , ImageView thirdStar, TextView title, CircleImageView tutorImage, TextView tutorName
        , TextView userComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockButton = blockButton;
        this.comment = comment;
        this.contentLayout = contentLayout;
        this.favButton = favButton;
        this.fifthStar = fifthStar;
        this.firstStar = firstStar;
        this.flowLayout = flowLayout;
        this.fourthStar = fourthStar;
        this.reportAbuse = reportAbuse;
        this.secondStar = secondStar;
        this.submit = submit;
        this.tapToEditComment = tapToEditComment;
        this.thirdStar = thirdStar;
        this.title = title;
        this.tutorImage = tutorImage;
        this.tutorName = tutorName;
        this.userComment = userComment;
    }

    @Nullable
    public VelteLinViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * An implementation must also register the model for change events and schedule a rebind, not
     * just store the field.
     */
    public abstract void setViewModel(@Nullable VelteLinViewModel viewModel);

    /**
     * Uses the process-wide default binding component; with attachToRoot false, root only supplies
     * layout params to the inflated view.
     */
    @NonNull
    public static FragmentVelteLinMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVelteLinMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while inflateInternal maps this layout resource to this binding
        // class; if the two disagree, it surfaces here as a ClassCastException.
        return (FragmentVelteLinMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rate_session_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVelteLinMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVelteLinMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view has no parent and
        // no layout params taken from one.
        return (FragmentVelteLinMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rate_session_main, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentVelteLinMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVelteLinMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentVelteLinMainBinding)bind(bindingComponent, view, R.layout.fragment_rate_session_main);
    }
}
