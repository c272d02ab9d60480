/*
 * Concrete binding for the student active-questions layout that maps views and records no data
 * bindings. The constructor collects six views and hands them to the abstract parent: the root
 * main content at index 0 and five views found by id at indexes 1 to 5. It then schedules one
 * rebind. With no variables or observables, onFieldChange returns false and executeBindings only
 * clears the pending flag.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.DropDownListNotification;

public class FragmentStudentActiveBindingImpl extends FragmentStudentActiveBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id-to-slot table read by mapBindings; slot 0 is left for the root view.
    sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
    sViewsWithIds.put(R.id.ongoing_recycler_view, 2);
    sViewsWithIds.put(R.id.question_empty_view, 3);
    sViewsWithIds.put(R.id.drop_down_notification, 4);
    sViewsWithIds.put(R.id.loading_view, 5);
  }

  public FragmentStudentActiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count: the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentStudentActiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observables, matching the empty switch in onFieldChange.
    super(bindingComponent, root, 0
        , (DropDownListNotification) bindings[4]
        , (ProgressBar) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (FrameLayout) bindings[3]
        , (SwipeRefreshLayout) bindings[1]
        );
    this.mainContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used. It keeps hasPendingBindings true until executeBindings clears
        // it.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

  }

  /**
   * Starts with all bits set; invalidateAll in the constructor narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
