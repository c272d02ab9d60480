/*
 * Implements the school input binding. It maps the layout's views into the parent's fields and
 * keeps dirty flags, which setViewModel, invalidateAll and changes of the watched school field
 * set. On executeBindings it pushes the school text into the field and rewires the text watcher
 * and the clear button. Setting or changing anything only requests a rebind; the views update when
 * the pending bindings run.
 */
package co.drasalix.gallara.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.schoolinput.SchoolInputViewModel;

/**
 * The field shows viewModel.school and reports edits to viewModel.textWatcher; the clear button
 * calls viewModel.clearText().
 */
public class ActivityFullscreenInputBindingImpl extends ActivityFullscreenInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id and stored at index 3 of the bindings array that the
        // constructor reads.
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /** The watcher added to the field, so a new view model replaces it instead of adding a second. */
    @Nullable
    private TextWatcher mBoundWatcher;

    private long mDirtyFlags = -1;

    public ActivityFullscreenInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: the root LinearLayout at 0, the field at 1, the clear
        // button at 2 and the toolbar at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityFullscreenInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.editText.setTag(null);
        this.clear.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the null/all flag of the mapping below; it alone passes both masks, 0x7
                // and 0x6, so the first pass runs both blocks.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((SchoolInputViewModel) variable);
        }
        else {
            // Any other variable id returns false, telling the caller this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SchoolInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 passes both masks in executeBindings, so a new view model refreshes the
            // text and also rewires the watcher and button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the school ObservableField registered in executeBindings. Its change
        // sets 0x1, which only the text block (mask 0x7) tests; typing therefore never rebuilds
        // the watcher.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // schedules another.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SchoolInputViewModel viewModel = mViewModel;
        ObservableField<String> school = null;
        String schoolText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                school = viewModel.getSchool();
            }
            // Moves registration slot 0 to the current school field, or drops it when that is
            // null, so onFieldChange follows the right field.
            updateRegistration(0, school);
            if (school != null) {
                schoolText = school.get();
            }
            // Only a differing text is set, so typing does not move the cursor.
            TextViewBindingAdapter.setText(this.editText, schoolText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (mBoundWatcher != null) {
                this.editText.removeTextChangedListener(mBoundWatcher);
            }
            mBoundWatcher = viewModel != null ? viewModel.getTextWatcher() : null;
            if (mBoundWatcher != null) {
                this.editText.addTextChangedListener(mBoundWatcher);
            }
            // A null view model leaves the clear button with no click listener.
            this.clear.setOnClickListener(viewModel == null ? null : v -> viewModel.clearText());
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.school
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
