/*
 * Keeps the number cell in step with its three state values through a bit mask of pending changes.
 * Each setter stores its value, sets its own bit (0x1 selected, 0x2 highlight, 0x4 position) and
 * requests a rebind, and invalidateAll sets 0x8 alone. executeBindings snapshots and clears the
 * mask. It then recomputes only the outputs whose bit, or 0x8, is set: the selection frame's
 * visibility, the highlight image's visibility and the displayed number.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ItemQuizHistoryNumberBindingImpl extends ItemQuizHistoryNumberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only ivBackground is found by id, into slot 4 of the five-slot array; slots 0 to 3 are
    // filled from the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBackground, 4);
  }
  /**
   * Every bit stays set until the constructor's invalidateAll replaces them with 0x8, so pending
   * work is reported from construction on.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ImageView mboundView3;

  public ItemQuizHistoryNumberBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemQuizHistoryNumberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.layoutRoot.setTag(null);
    // Slot 3 is an ImageView with no public field; it is kept because executeBindings drives its
    // visibility from isHighlight.
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.selectedFrame.setTag(null);
    this.textView.setTag(null);
    // The bound views' tags are cleared once they have been collected, then the root is marked
    // with setRootTag before the first full refresh is queued.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    // The casts unbox the Object, so a null or wrongly typed value for a known id throws instead
    // of being ignored; unknown ids return false.
    if (BR.isSelected == variableId) {
      setIsSelected((boolean) variable);
    }
    else if (BR.isHighlight == variableId) {
      setIsHighlight((boolean) variable);
    }
    else if (BR.position == variableId) {
      setPosition((int) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIsSelected(boolean IsSelected) {
    this.mIsSelected = IsSelected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isSelected);
    super.requestRebind();
  }
  @Override
  public void setIsHighlight(boolean IsHighlight) {
    this.mIsHighlight = IsHighlight;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isHighlight);
    super.requestRebind();
  }
  @Override
  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.position);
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
      // Snapshotting and resetting under the lock means a setter called during this pass leaves
      // its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isSelected = mIsSelected;
    boolean isHighlight = mIsHighlight;
    int position = mPosition;
    int selectedFrameVisibility = 0;
    java.lang.String textViewJavaLangStringValueOfPosition1 = null;
    int highlightVisibility = 0;

    // 0xf covers the three setter bits plus the invalidate bit; if none of them is set, no value
    // is recomputed.
    if ((dirtyFlags & 0xfL) != 0) {

      // 0x9 is isSelected or invalidate. The frame uses INVISIBLE when off, so it keeps its space
      // and the cell does not change size when selection toggles.
      if ((dirtyFlags & 0x9L) != 0) {
        if ((dirtyFlags & 0x9L) != 0) {
          // read isSelected ? ImageView.VISIBLE : ImageView.INVISIBLE
          dirtyFlags |= ((isSelected) ? (0x80L) : (0x40L));
        }
        // read isSelected ? ImageView.VISIBLE : ImageView.INVISIBLE
        selectedFrameVisibility = ((isSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
      }

      // 0xa is isHighlight or invalidate. Here the off state is GONE, so the slot 3 image takes no
      // space when not highlighted.
      if ((dirtyFlags & 0xaL) != 0) {
        if ((dirtyFlags & 0xaL) != 0) {
          // read isHighlight ? ImageView.VISIBLE : ImageView.GONE
          dirtyFlags |= ((isHighlight) ? (0x20L) : (0x10L));
        }
        // read isHighlight ? ImageView.VISIBLE : ImageView.GONE
        highlightVisibility = ((isHighlight) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }

      // 0xc is position or invalidate. The zero-based position is shown one-based: position 0
      // displays "1" and position 9 displays "10".
      if ((dirtyFlags & 0xcL) != 0) {


        // read position + 1
        textViewJavaLangStringValueOfPosition1 = java.lang.String.valueOf((position) + (1));
      }
    }
    // Views are written only after every value has been computed, and each write uses the same
    // mask as its computation, so a view whose input did not change is not reset to a default.
    if ((dirtyFlags & 0xaL) != 0) {

      this.mboundView3.setVisibility(highlightVisibility);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      this.selectedFrame.setVisibility(selectedFrameVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textViewJavaLangStringValueOfPosition1);
    }
  }
}
