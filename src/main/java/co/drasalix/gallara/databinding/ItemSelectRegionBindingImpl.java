/*
 * Concrete binding that copies two int resource ids from a Region into a country TextView and a
 * flag ImageView. setRegion and invalidateAll set bits in a dirty mask under this object's
 * monitor, then request a rebind. executeBindings copies and clears the mask under the same lock.
 * If the region or invalidate bit is set, it reads the country-name and image ids from the current
 * Region (0 when the Region is null) and pushes both to the views.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.feature.onboarding.regionSelection.Region;
import co.drasalix.gallara.util.BindingUtils;

public class ItemSelectRegionBindingImpl extends ItemSelectRegionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views mapped by id: each captured view is reached through its
        // binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a change to region and bit 0x2 marks a full invalidation; the constructor
     * overwrites the starting -1.
     */
    private long mDirtyFlags = -1;
    public ItemSelectRegionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is flag and 2 is country. Note that super
        // takes them in the order country, flag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectRegionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.country.setTag(null);
        this.flag.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass so both views are written even before setRegion is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the mask to 0x2 is enough for the 0x3 test in executeBindings to pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidate call until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // region is the only variable; any other id returns false.
        if (BR.region == variableId) {
            // The cast throws ClassCastException for a value that is not a Region; null is
            // accepted.
            setRegion((Region) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegion(@Nullable Region Region) {
        this.mRegion = Region;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change callbacks registered on this binding that region changed.
        notifyPropertyChanged(BR.region);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear together, so a setRegion that runs during this pass leaves a bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both ids default to 0 and keep that value when region is null.
        int regionCountryName = 0;
        Region region = mRegion;
        int regionResourceId = 0;

        // Example: after setRegion only, the mask is 0x1, and 0x1 & 0x3 is nonzero, so the ids are
        // read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (region != null) {
                    // country name is a string resource id
                    regionCountryName = region.getCountryName();
                    // Image id handed to BindingUtils.setImageResource below.
                    regionResourceId = region.getResourceId();
                }
        }
        // Same mask test as above, so the views are updated in exactly the passes where the ids
        // were read.
        if ((dirtyFlags & 0x3L) != 0) {
            // Calls the int overload of setText, so the value is looked up as a string resource
            // and not shown as a number.
            this.country.setText(regionCountryName);
            // Hands the flag view and the image id to the app's BindingUtils.setImageResource.
            BindingUtils.setImageResource(this.flag, regionResourceId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): region
        flag 1 (0x2L): null
    flag mapping end*/
}
