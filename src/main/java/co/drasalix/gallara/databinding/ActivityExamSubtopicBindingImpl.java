/*
 * Concrete binding for the exam-subtopic layout, which has no variables or binding expressions. It
 * maps the layout's eight id'd views plus the root LinearLayout into slots 0–8 and hands them to
 * the abstract parent. The dirty-flag machinery only tracks whether the initial pass has run, and
 * executeBindings just clears the mask.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityExamSubtopicBindingImpl extends ActivityExamSubtopicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts, so there is no include table.
        sIncludes = null;
        // Each id'd view gets a fixed slot, and the constructor casts bindings[n] by these same
        // numbers. For example, the toolbar is slot 2 and the subtopics list is slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.drasalix.gallara.R.id.appbar, 1);
        sViewsWithIds.put(co.drasalix.gallara.R.id.toolbar, 2);
        sViewsWithIds.put(co.drasalix.gallara.R.id.image_area, 3);
        sViewsWithIds.put(co.drasalix.gallara.R.id.image, 4);
        sViewsWithIds.put(co.drasalix.gallara.R.id.title, 5);
        sViewsWithIds.put(co.drasalix.gallara.R.id.academy_area, 6);
        sViewsWithIds.put(co.drasalix.gallara.R.id.academy_channels, 7);
        sViewsWithIds.put(co.drasalix.gallara.R.id.subtopics, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityExamSubtopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root at 0 plus the eight id'd views at 1–8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityExamSubtopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange is never given a real field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // The root LinearLayout is kept privately; it is the only view whose tag is reset here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask has a single bit, which is set to mark the one pass that is pending.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id, even though the layout declares no variables, so a caller
        // cannot use the result to detect an unknown variable here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the mask under the lock; with no expressions, clearing it is the whole pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
