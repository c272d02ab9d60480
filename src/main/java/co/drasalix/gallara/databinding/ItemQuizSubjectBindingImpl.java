/*
 * Keeps one subject list item in step with its QuizSubject. setSubject records the value and a
 * dirty bit and requests a rebind. Later, executeBindings copies the description into the text
 * view and passes the subtopic list to the nested RecyclerView through BindingUtils.setDataSource.
 * mDirtyFlags is the state shared by these calls; it is read and written only under the object's
 * lock, so a setter on another thread cannot lose a bit while executeBindings clears it. The view
 * fields are resolved once in the constructor from the array that mapBindings builds.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.util.BindingUtils;
import co.gallara.datamodel.model.garvanix.QuizSubject;
import co.gallara.datamodel.model.garvanix.Subtopic;

public class ItemQuizSubjectBindingImpl extends ItemQuizSubjectBinding  {

    /**
     * Both are null because the layout has no included layouts and no views looked up by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView descriptionView;

    public ItemQuizSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a three-slot array: index 0 the root LinearLayout, 1 the description
        // text view, 2 the RecyclerView, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemQuizSubjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in this layout is observed for changes, so onFieldChange
        // never has work to do.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[1];
        this.descriptionView.setTag(null);
        this.topicRecyclerView.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds it instead
        // of mapping again.
        setRootTag(root);
        // This runs after the field initializer has set every bit, and narrows the flags to the
        // full-refresh bit 0x2 before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending subject bit, since a full pass
                // covers it anyway.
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
        // Only BR.subject is accepted; any other id returns false and changes nothing, and a value
        // of another type fails the cast with ClassCastException.
        if (BR.subject == variableId) {
            setSubject((QuizSubject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubject(@Nullable QuizSubject Subject) {
        this.mSubject = Subject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that subject changed; requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(BR.subject);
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
            // Snapshot and clear under the lock, so bits a setter sets while this pass runs
            // survive and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuizSubject subject = mSubject;
        java.lang.String subjectDescription = null;
        java.util.List<Subtopic> subjectSubtopics = null;

        // The mask 0x3 covers both the subject bit and the full-refresh bit, so either one rebinds
        // both views; with a null subject both values stay null and are still pushed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (subject != null) {
                    // read subject.subtopics
                    subjectSubtopics = subject.subtopics;
                    // read subject.description
                    subjectDescription = subject.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, subjectDescription);
            // setDataSource receives the subject's subtopics list as it stands, including null.
            BindingUtils.setDataSource(this.topicRecyclerView, subjectSubtopics);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subject
        flag 1 (0x2L): null
    flag mapping end*/
}
