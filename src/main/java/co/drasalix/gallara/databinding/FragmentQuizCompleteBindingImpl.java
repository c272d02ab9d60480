/*
 * Shows a score as text with a trailing percent sign and routes clicks on the next and redo
 * buttons to a QuizCompleteDialogFragment. setScore and setFragment store a value, set a dirty bit
 * and request a rebind; executeBindings copies and clears the mask under the lock, rebuilds the
 * text when score or the initial flag is set, and swaps the click listener when fragment or the
 * initial flag is set. Both buttons share one reusable OnClickListenerImpl that forwards every
 * click to the fragment's onClick, which receives the clicked view to tell the buttons apart.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;

public class FragmentQuizCompleteBindingImpl extends FragmentQuizCompleteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // progressBar and tvTitle carry ids but no binding expressions, so they are found by id
        // into slots 4 and 5.
        sViewsWithIds.put(co.drasalix.gallara.R.id.progressBar, 4);
        sViewsWithIds.put(co.drasalix.gallara.R.id.tvTitle, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    public FragmentQuizCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentQuizCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched; score and fragment change only through
        // their setters, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (co.drasalix.gallara.view.CircleProgressBar) bindings[4]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvNextBtn.setTag(null);
        this.tvRedoBtn.setTag(null);
        setRootTag(root);
        // The first bind is requested from the constructor, so the initial score, 0 unless already
        // set, is shown at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks executeBindings tests (0x5 and 0x6), so the next pass
                // redoes text and listeners.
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
        if (BR.score == variableId) {
            // score is unboxed from Object, so only a non-null Integer is accepted; any other id
            // returns false.
            setScore((int) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((co.drasalix.gallara.feature.garvanix.phase1.classicquiz.QuizCompleteDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScore(int Score) {
        this.mScore = Score;
        synchronized(this) {
            // 0x1 lies only in 0x5, so a new score updates the text and leaves the listeners
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.score);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable co.drasalix.gallara.feature.garvanix.phase1.classicquiz.QuizCompleteDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x2 lies only in 0x6, so a new fragment replaces the listeners without rewriting the
            // text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable was registered for this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxScore = null;
        int score = mScore;
        co.drasalix.gallara.feature.garvanix.phase1.classicquiz.QuizCompleteDialogFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentOnClickAndroidxDatabindingViewDataBindingSafeUnboxFragment = null;

        // Example: a score of 75 produces the text 75%.
        if ((dirtyFlags & 0x5L) != 0) {


            // read (safeUnbox(score) + "%")
            androidxDatabindingViewDataBindingSafeUnboxScore = (androidx.databinding.ViewDataBinding.safeUnbox(score)) + ("%");
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null fragment leaves the listener null, which clears click handling on both
                // buttons.
                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickAndroidxDatabindingViewDataBindingSafeUnboxFragment = (((mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both buttons get the same listener instance, so the fragment's onClick must check
            // the clicked view.
            this.tvNextBtn.setOnClickListener(fragmentOnClickAndroidxDatabindingViewDataBindingSafeUnboxFragment);
            this.tvRedoBtn.setOnClickListener(fragmentOnClickAndroidxDatabindingViewDataBindingSafeUnboxFragment);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // mboundView1 is the TextView that displays the percentage string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): score
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment clicks are forwarded to; setValue replaces it each time the fragment
         * changes.
         */
        private co.drasalix.gallara.feature.garvanix.phase1.classicquiz.QuizCompleteDialogFragment value;
        public OnClickListenerImpl setValue(co.drasalix.gallara.feature.garvanix.phase1.classicquiz.QuizCompleteDialogFragment value) {
            this.value = value;
            // Returns null for a null fragment so the caller installs no listener, and otherwise
            // itself, letting one instance be reused.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through so one handler can serve both buttons.
            this.value.onClick(view); 
        }
    }
}
