/*
 * Binds the fragment_monthly_cashout layout, which has no variables or expressions. mapBindings
 * finds seventeen views by id plus the root ConstraintLayout at slot 0, and the constructor hands
 * all eighteen to the base class. setVariable accepts nothing, onFieldChange ignores every change,
 * and executeBindings only clears the dirty flag. The only work at run time is the one-time view
 * lookup.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

/**
 * Binding for fragment_monthly_cashout, as the binding compiler leaves a layout with ids and no
 * expressions: the root (card_content) is slot 0, each view with an id has its own slot.
 */
public class FragmentMonthlyCashoutBindingImpl extends FragmentMonthlyCashoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the base constructor's parameter order, except for the root. Slot 0
        // is passed tenth, between bonus_title (9) and cashout_status (10).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount_text, 1);
        sViewsWithIds.put(R.id.answer_question, 2);
        sViewsWithIds.put(R.id.answer_question_title, 3);
        sViewsWithIds.put(R.id.basic_earning, 4);
        sViewsWithIds.put(R.id.basic_title, 5);
        sViewsWithIds.put(R.id.bonus_earning, 6);
        sViewsWithIds.put(R.id.bonus_rocket, 7);
        sViewsWithIds.put(R.id.bonus_rocket_title, 8);
        sViewsWithIds.put(R.id.bonus_title, 9);
        sViewsWithIds.put(R.id.cashout_status, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.earning_title, 12);
        sViewsWithIds.put(R.id.invalidated_question, 13);
        sViewsWithIds.put(R.id.invalidated_question_title, 14);
        sViewsWithIds.put(R.id.question_title, 15);
        sViewsWithIds.put(R.id.total_earning, 16);
        sViewsWithIds.put(R.id.total_title, 17);
    }

    /**
     * Starts at -1, with all bits set, and is replaced by 0x1 in the constructor's invalidateAll.
     * After that 0x1 is the only bit ever set.
     */
    private long mDirtyFlags = -1;

    public FragmentMonthlyCashoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the root plus the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentMonthlyCashoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[10]
            , (View) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            );
        // Only the root's tag is cleared here. setRootTag then stores this binding on the root so
        // it can be found from the view.
        this.cardContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, and again after each
            // invalidateAll until the next pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected, because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the flag under the lock makes hasPendingBindings
        // report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
