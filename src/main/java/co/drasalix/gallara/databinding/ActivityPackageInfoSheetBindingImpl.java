/*
 * Binds a package info sheet to two inputs: a flag that shows or hides the introductory
 * description, and a Package whose name, sub name and intro price support set the sheet's texts
 * and disclaimer visibility. The constructor resolves all 30 views in one pass, clears their
 * binding tags and marks everything dirty. Each setter stores its value, sets its own dirty bit
 * and requests a rebind. executeBindings then takes and clears the bits under a lock and updates
 * only the views whose inputs changed. Bit 0x1 tracks the flag, 0x2 the package and 0x4 a full
 * invalidation.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

public class ActivityPackageInfoSheetBindingImpl extends ActivityPackageInfoSheetBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 7 to 29 are found by id; slot 0 (the
     * root) and slots 1 to 6 are not listed and are found through their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.option_google, 9);
        sViewsWithIds.put(R.id.option_braintree, 10);
        sViewsWithIds.put(R.id.option_neweb, 11);
        sViewsWithIds.put(R.id.payments_bottom, 12);
        sViewsWithIds.put(R.id.subtitle1, 13);
        sViewsWithIds.put(R.id.content1, 14);
        sViewsWithIds.put(R.id.divider1, 15);
        sViewsWithIds.put(R.id.desc2, 16);
        sViewsWithIds.put(R.id.disclaimer2, 17);
        sViewsWithIds.put(R.id.disclaimer_dot2, 18);
        sViewsWithIds.put(R.id.desc3, 19);
        sViewsWithIds.put(R.id.disclaimer3, 20);
        sViewsWithIds.put(R.id.disclaimer_dot3, 21);
        sViewsWithIds.put(R.id.desc4, 22);
        sViewsWithIds.put(R.id.disclaimer4, 23);
        sViewsWithIds.put(R.id.disclaimer_dot4, 24);
        sViewsWithIds.put(R.id.desc5, 25);
        sViewsWithIds.put(R.id.disclaimer5, 26);
        sViewsWithIds.put(R.id.disclaimer_dot5, 27);
        sViewsWithIds.put(R.id.bottom_gradient, 28);
        sViewsWithIds.put(R.id.buy_button, 29);
    }
    /**
     * The root FrameLayout at slot 0, kept only so its tag can be cleared; it has no public field.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPackageInfoSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the bindings array size, one slot for each index from 0 to 29, so adding a view
        // means updating this count, the id map and the casts together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityPackageInfoSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's parameter order. The 0 is the number of
        // observable local fields, which is why onFieldChange has nothing to handle. Each cast
        // must match the view type at that slot, or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[28]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[24]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[27]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Clears the tags on the views at slots 0 to 6, which mapBindings located by tag, now that
        // they are mapped.
        this.disclaimer1.setTag(null);
        this.disclaimerDot1.setTag(null);
        this.explanation.setTag(null);
        this.introductoryDesc.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first executeBindings to apply both inputs, even at their defaults of a false
        // flag and a null package.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x4 is the invalidate-all bit. It is part of both the 0x5 and 0x6 masks in
        // executeBindings, so every view group is refreshed; assigning rather than ORing loses
        // nothing, since 0x4 already covers bits 0x1 and 0x2.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind has not run yet, and only executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare. A null passed for
        // isShowIntroductoryDesc throws NullPointerException when it is unboxed to boolean.
        boolean variableSet = true;
        if (co.drasalix.gallara.BR.isShowIntroductoryDesc == variableId) {
            setIsShowIntroductoryDesc((boolean) variable);
        }
        else if (co.drasalix.gallara.BR.packageObj == variableId) {
            setPackageObj((co.gallara.datamodel.model.transaction.student.Package) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowIntroductoryDesc(boolean IsShowIntroductoryDesc) {
        // The field is written before the lock is taken; only the dirty bit update is synchronized
        // with the snapshot in executeBindings.
        this.mIsShowIntroductoryDesc = IsShowIntroductoryDesc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(co.drasalix.gallara.BR.isShowIntroductoryDesc);
        super.requestRebind();
    }
    @Override
    public void setPackageObj(@Nullable co.gallara.datamodel.model.transaction.student.Package PackageObj) {
        // Null is accepted; executeBindings then treats name and sub name as null and intro price
        // as unsupported.
        this.mPackageObj = PackageObj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(co.drasalix.gallara.BR.packageObj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under one lock, so a setter that runs during this pass
        // sets fresh bits and another rebind follows instead of the change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsShowIntroductoryDesc = mIsShowIntroductoryDesc;
        co.gallara.datamodel.model.transaction.student.Package PackageObj = mPackageObj;
        int packageObjIsSupportIntroPriceViewGONEViewVISIBLE = 0;
        boolean packageObjIsSupportIntroPrice = false;
        java.lang.String packageObjSubName = null;
        int isShowIntroductoryDescViewGONEViewVISIBLE = 0;
        java.lang.String packageObjName = null;

        // 0x5 is the flag bit plus invalidate-all. For example, setIsShowIntroductoryDesc(true)
        // alone leaves dirty at 0x1: introductoryDesc becomes VISIBLE, the 0x6 blocks are skipped,
        // and the name, sub name and disclaimers keep their last values.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(IsShowIntroductoryDesc) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read isShowIntroductoryDesc ? View.VISIBLE : View.GONE
                isShowIntroductoryDescViewGONEViewVISIBLE = ((IsShowIntroductoryDesc) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x6 is the package bit plus invalidate-all.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null package the defaults stay in place: null texts and intro price
                // false, so both disclaimer views become GONE.
                if (PackageObj != null) {
                    // read Package.subName
                    packageObjSubName = PackageObj.getSubName();
                    // read Package.name
                    packageObjName = PackageObj.getName();
                    // read Package.isSupportIntroPrice
                    packageObjIsSupportIntroPrice = PackageObj.isSupportIntroPrice();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(packageObjIsSupportIntroPrice) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Package.isSupportIntroPrice ? View.VISIBLE : View.GONE
                packageObjIsSupportIntroPriceViewGONEViewVISIBLE = ((packageObjIsSupportIntroPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same mask as the block that computed these values, so defaults never overwrite
        // the views when only the flag changed.
        if ((dirtyFlags & 0x6L) != 0) {

            // The first disclaimer and its dot share one visibility, so they appear and disappear
            // together.
            this.disclaimer1.setVisibility(packageObjIsSupportIntroPriceViewGONEViewVISIBLE);
            this.disclaimerDot1.setVisibility(packageObjIsSupportIntroPriceViewGONEViewVISIBLE);
            // A null package passes null text here, which leaves the TextView empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.explanation, packageObjSubName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, packageObjName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.introductoryDesc.setVisibility(isShowIntroductoryDescViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
