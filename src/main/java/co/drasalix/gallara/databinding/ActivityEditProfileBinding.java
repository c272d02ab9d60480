/*
 * Abstract binding for the profile-editing layout. It keeps references to the layout's views,
 * including a nested child binding for each profile row and the bottom verification section, plus
 * a ViewStubProxy for a top verification view that is inflated later. It declares the viewmodel
 * and clickListener variables, whose setters a subclass implements, and offers getters for both.
 * The static inflate and bind methods create or attach an instance for
 * R.layout.activity_edit_profile. The variants without a component argument use DataBindingUtil's
 * default component.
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
import androidx.databinding.ViewStubProxy;

import co.drasalix.gallara.R;
import co.drasalix.gallara.viewmodel.EditProfileViewModel;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
    @Bindable
    protected EditProfileViewModel mViewmodel;
    @Bindable
    protected View.OnClickListener mClickListener;
    @NonNull
    public final ViewEditProfileVerifySectionBinding bottomVerificationLayout;
    @NonNull
    public final ViewEditProfileChildBinding editTextBirthday;
    @NonNull
    public final ViewEditProfileChildBinding layoutAvatar;
    @NonNull
    public final TextView layoutDeleteAccount;
    @NonNull
    public final ViewEditProfileChildBinding layoutFirstName;
    @NonNull
    public final ViewEditProfileChildBinding layoutGender;
    @NonNull
    public final ViewEditProfileChildBinding layoutGrade;
    @NonNull
    public final ViewEditProfileChildBinding layoutLastName;
    @NonNull
    public final TextView layoutPassword;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final ViewEditProfileChildBinding layoutSchool;
    @NonNull
    public final ViewEditProfileChildBinding layoutUsername;
    @NonNull
    public final TextView profileHint;
    @NonNull
    public final ViewStubProxy topVerificationLayoutStub;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its table of observable
     * registrations from it.
     */
    protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewEditProfileVerifySectionBinding bottomVerificationLayout,
        ViewEditProfileChildBinding editTextBirthday, ViewEditProfileChildBinding layoutAvatar,
        TextView layoutDeleteAccount, ViewEditProfileChildBinding layoutFirstName,
        ViewEditProfileChildBinding layoutGender, ViewEditProfileChildBinding layoutGrade,
        ViewEditProfileChildBinding layoutLastName, TextView layoutPassword,
        LinearLayout layoutRoot, ViewEditProfileChildBinding layoutSchool,
        ViewEditProfileChildBinding layoutUsername, TextView profileHint,
        ViewStubProxy topVerificationLayoutStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomVerificationLayout = bottomVerificationLayout;
        // Each nested row binding is registered as contained in this one, so its rebind requests
        // go through this binding. Plain views such as the TextViews, the LinearLayout and the
        // stub proxy get no such call.
        setContainedBinding(this.bottomVerificationLayout);
        this.editTextBirthday = editTextBirthday;
        setContainedBinding(this.editTextBirthday);
        this.layoutAvatar = layoutAvatar;
        setContainedBinding(this.layoutAvatar);
        this.layoutDeleteAccount = layoutDeleteAccount;
        this.layoutFirstName = layoutFirstName;
        setContainedBinding(this.layoutFirstName);
        this.layoutGender = layoutGender;
        setContainedBinding(this.layoutGender);
        this.layoutGrade = layoutGrade;
        setContainedBinding(this.layoutGrade);
        this.layoutLastName = layoutLastName;
        setContainedBinding(this.layoutLastName);
        this.layoutPassword = layoutPassword;
        this.layoutRoot = layoutRoot;
        this.layoutSchool = layoutSchool;
        setContainedBinding(this.layoutSchool);
        this.layoutUsername = layoutUsername;
        setContainedBinding(this.layoutUsername);
        this.profileHint = profileHint;
        // The stub's view, and any binding it carries, exists only after the stub is inflated, so
        // it is not registered here.
        this.topVerificationLayoutStub = topVerificationLayoutStub;
    }
    public abstract void setViewmodel(@Nullable EditProfileViewModel viewmodel);
    @Nullable
    public EditProfileViewModel getViewmodel() {
        return mViewmodel;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component-taking variant with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_edit_profile under root and binds it. attachToRoot decides whether the
        // new view is added to root.
        return (ActivityEditProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no layout params from a parent are
        // applied to the root view.
        return (ActivityEditProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_profile, null, false, bindingComponent);
    }
    public static ActivityEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that has already been inflated from activity_edit_profile, rather than
        // inflating a new one.
        return (ActivityEditProfileBinding)bind(bindingComponent, view, R.layout.activity_edit_profile);
    }
}
