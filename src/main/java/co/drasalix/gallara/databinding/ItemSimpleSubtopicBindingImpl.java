/*
 * Keeps a subtopic row in step with a Topic. setData or setVariable stores the Topic, sets a dirty
 * bit and asks for a rebind. executeBindings then copies the topic name into the title TextView
 * and hands the subtopic list to BindingUtils.setDataSource for the RecyclerView. Every flag read
 * and write goes through synchronized(this), so a value set while a pass runs leaves a fresh bit
 * for the next pass.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ItemSimpleSubtopicBindingImpl extends ItemSimpleSubtopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 2 hold the root, topic and
        // topicRecyclerView, which are found by tag, so the array size of 9 passed to mapBindings
        // covers slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.desc, 4);
        sViewsWithIds.put(R.id.progressbar_layout, 5);
        sViewsWithIds.put(R.id.concept_progress_bar, 6);
        sViewsWithIds.put(R.id.progress_check_layout, 7);
        sViewsWithIds.put(R.id.progress_desc, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSimpleSubtopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSimpleSubtopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot chosen in sViewsWithIds; for example, R.id.card sits at
        // slot 3 and is an ImageView. A mismatch fails with ClassCastException when the binding is
        // constructed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (co.drasalix.gallara.view.CircleProgressBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings found these views through their tags; each tag is cleared once the view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.topic.setTag(null);
        this.topicRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Bit 0x2 alone is enough because executeBindings
                // reacts to either bit in 0x3, so the next pass re-reads data in full.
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
        // Only the data variable is handled. A value that is not a Topic throws
        // ClassCastException, and any other id returns false with nothing stored.
        if (BR.data == variableId) {
            setData((co.gallara.datamodel.model.simpleui.Topic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable co.gallara.datamodel.model.simpleui.Topic Data) {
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
            // Snapshot and clear under the lock, so a setData arriving mid-pass sets a new bit and
            // gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.gallara.datamodel.model.simpleui.Topic data = mData;
        java.util.List<co.gallara.datamodel.model.simpleui.Subtopic> dataSubtopics = null;
        java.lang.String dataName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When data is null, both values stay null and are still pushed below, so the
                // title text is cleared.
                if (data != null) {
                    // read data.subtopics
                    dataSubtopics = data.getSubtopics();
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topic, dataName);
            co.drasalix.gallara.util.BindingUtils.setDataSource(this.topicRecyclerView, dataSubtopics);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
