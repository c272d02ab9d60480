/*
 * Binds one tutor certificate entry. It shows the certificate title in a text view, loads the
 * image URL into a photo view with rounded corners through BindingUtils, and shows the upload
 * layout only while that URL is null. setData or invalidateAll records the change in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those flags under the lock and
 * pushes all three values to the views together.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.model.TutorCertificateData;
import co.drasalix.gallara.util.BindingUtils;

public class ViewEditProfileTutorCertificateBindingImpl extends ViewEditProfileTutorCertificateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public ViewEditProfileTutorCertificateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into the array: index 0 is the root ConstraintLayout, 1
        // the LinearLayout, 2 the title TextView and 3 the ImageView. Both lookup tables are null,
        // so there are no included layouts or extra id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewEditProfileTutorCertificateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each mapped view's tag is cleared once the view has been found and stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.photoImage.setTag(null);
        this.uploadPhoto.setTag(null);
        setRootTag(root);
        // Forces a first bind before any data arrives. With null data the title is empty, the
        // image loader gets null and the upload layout is VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-refresh bit and replaces the all-ones starting value.
            // executeBindings treats it like a data change, because both bits fall inside mask
            // 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((TutorCertificateData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable TutorCertificateData Data) {
        // The field is written before the flag is raised, so the rebind reads the new object.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TutorCertificateData data = mData;
        String dataTitle = null;
        String dataImageUrl = null;
        boolean dataImageUrlIsNull = false;
        int uploadPhotoVisibility = 0;

        // Mask 0x3 covers the data bit and the full-refresh bit. The 0x4 and 0x8 bits set below do
        // not enter this block.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.getImageUrl()
                    dataImageUrl = data.getImageUrl();
                }


                // read data.imageUrl == null
                dataImageUrlIsNull = (dataImageUrl) == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(dataImageUrlIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the upload button is shown only while no image is set
                uploadPhotoVisibility = dataImageUrlIsNull ? View.VISIBLE : View.GONE;
        }
        // Example: a title "Degree" with a null imageUrl shows "Degree", passes null to the image
        // loader and sets the upload layout VISIBLE. A non-null URL is loaded instead and the
        // layout becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            BindingUtils.setRoundedCornerImageUrlFromString(this.photoImage, dataImageUrl);
            this.uploadPhoto.setVisibility(uploadPhotoVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.imageUrl == null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): data.imageUrl == null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
