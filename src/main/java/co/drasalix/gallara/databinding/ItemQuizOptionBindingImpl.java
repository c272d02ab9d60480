/*
 * Drives one answer option from its inputs through a bit mask of pending changes: hasImage 0x1,
 * position 0x2, isEnable 0x4, latex 0x10, isLatex 0x20, and 0x40 for invalidateAll. Setters store
 * a value, set a bit and request a rebind. executeBindings snapshots and clears the mask, then
 * recomputes only the affected outputs. hasImage shows or removes three image views together,
 * position becomes a letter label, isEnable toggles clickability, and latex with isLatex chooses
 * which of the two description views is visible.
 */
package co.drasalix.gallara.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ItemQuizOptionBindingImpl extends ItemQuizOptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Barrier and bottom padding are the only views found by id, into slots 8 and 9 of the
    // ten-slot array; slots 0 to 7 come from tagged views.
    sViewsWithIds.put(R.id.barrier, 8);
    sViewsWithIds.put(R.id.bottom_padding, 9);
  }
  /**
   * Every bit stays set until the constructor's invalidateAll leaves only 0x40.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final View mboundView5;

  public ItemQuizOptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemQuizOptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[8]
        , (android.view.View) bindings[9]
        , (co.drasalix.gallara.view.RatioImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.imageView.setTag(null);
    this.imageZoomIn.setTag(null);
    this.latexDescription.setTag(null);
    // Slot 5 has no public field; its visibility follows hasImage together with the picture and
    // the zoom icon.
    this.mboundView5 = (android.view.View) bindings[5];
    this.mboundView5.setTag(null);
    this.optionLayout.setTag(null);
    this.rootLayout.setTag(null);
    this.textDescription.setTag(null);
    this.textOptionName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces any pending bits with 0x40, which every view-writing mask in
        // executeBindings includes, so one pass refreshes all views.
        mDirtyFlags = 0x40L;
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
    // The casts unbox the Object, so a null or wrong type for a known id throws; unknown ids
    // return false.
    if (BR.hasImage == variableId) {
      setHasImage((boolean) variable);
    }
    else if (BR.position == variableId) {
      setPosition((int) variable);
    }
    else if (BR.isEnable == variableId) {
      setIsEnable((boolean) variable);
    }
    else if (BR.latexSize == variableId) {
      setLatexSize((int) variable);
    }
    else if (BR.latex == variableId) {
      setLatex((java.lang.String) variable);
    }
    else if (BR.isLatex == variableId) {
      setIsLatex((boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setHasImage(boolean HasImage) {
    this.mHasImage = HasImage;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.hasImage);
    super.requestRebind();
  }
  @Override
  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }
  @Override
  public void setIsEnable(boolean IsEnable) {
    this.mIsEnable = IsEnable;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isEnable);
    super.requestRebind();
  }
  @Override
  public void setLatexSize(int LatexSize) {
    this.mLatexSize = LatexSize;
  }
  @Override
  public void setLatex(@Nullable String Latex) {
    this.mLatex = Latex;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.latex);
    super.requestRebind();
  }
  @Override
  public void setIsLatex(boolean IsLatex) {
    this.mIsLatex = IsLatex;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.isLatex);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // These start as defaults and are recomputed only when their inputs are dirty; otherwise they
    // are not read.
    int position = 0;
    boolean showDescription = false;
    synchronized(this) {
      // Snapshotting and resetting under the lock means a setter called during this pass leaves
      // its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean hasImage1 = mHasImage;
    int position1 = mPosition;
    boolean isEnable1 = mIsEnable;
    java.lang.String latex1 = mLatex;
    boolean isLatex1 = mIsLatex;
    int imageVisibility = 0;
    java.lang.String textOptionNameAndroidStringToCharPosition = null;
    int textDescriptionVisibility = 0;
    boolean hasLatex = false;
    int latexDescriptionVisibility = 0;

    if ((dirtyFlags & 0x41L) != 0) {

      if ((dirtyFlags & 0x41L) != 0) {
        if ((dirtyFlags & 0x41L) != 0) {
          // read hasImage ? ImageView.VISIBLE : ImageView.GONE
          dirtyFlags |= ((hasImage1) ? (0x100L) : (0x80L));
        }
        // read hasImage ? ImageView.VISIBLE : ImageView.GONE
        imageVisibility = ((hasImage1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }

    // 0x42 is position or invalidate. Example: position 0 gives 1, plus 64 is 65, shown as "A";
    // position 2 shows "C".
    if ((dirtyFlags & 0x42L) != 0) {


      // read position + 1
      position = (position1) + (1);


      // read (char)(position + 1 + 64), i.e. 'A' for the first option
      textOptionNameAndroidStringToCharPosition = java.lang.String.valueOf((char) (position + 64));
    }

    // 0x70 is latex, isLatex or invalidate; any of them can change which description view is
    // visible.
    if ((dirtyFlags & 0x70L) != 0) {

      // read !TextUtils.isEmpty(latex)
      hasLatex = !TextUtils.isEmpty(latex1);

      if ((dirtyFlags & 0x70L) != 0) {
        // The extra bits are set only on the local copy and record the branch taken; only 0x4000
        // is read again, to decide whether showDescription comes from isLatex.
        if (hasLatex) {
            dirtyFlags |= 0x4000L;
            dirtyFlags |= 0x10000L;
        }
        else {
            dirtyFlags |= 0x2000L;
            dirtyFlags |= 0x8000L;
        }
      }
    }

    if ((dirtyFlags & 0x4000L) != 0) {


      // read !isLatex
      showDescription = !isLatex1;
    }

    // Net effect: with a non-empty latex, isLatex true shows latexDescription and hides
    // textDescription, and isLatex false does the reverse; with null or "" both are hidden.
    if ((dirtyFlags & 0x70L) != 0) {
      if((dirtyFlags & 0x70L) != 0) {
        if(!hasLatex) {
          showDescription = false;
          isLatex1 = false;
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {
        if (showDescription) {
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            textDescriptionVisibility = 0;
            dirtyFlags |= 0x400L;
        }
        else {
            textDescriptionVisibility = 8;
            dirtyFlags |= 0x200L;
        }
      }

      if ((dirtyFlags & 0x70L) != 0) {
        if (isLatex1) {
            latexDescriptionVisibility = 0;
            dirtyFlags |= 0x1000L;
        }
        else {
            latexDescriptionVisibility = 8;
            dirtyFlags |= 0x800L;
        }
      }
    }

    // The picture, the zoom icon and slot 5 share one visibility, so they appear and vanish
    // together, and GONE removes their space.
    if ((dirtyFlags & 0x41L) != 0) {

      this.imageView.setVisibility(imageVisibility);
      this.imageZoomIn.setVisibility(imageVisibility);
      this.mboundView5.setVisibility(imageVisibility);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      this.latexDescription.setVisibility(latexDescriptionVisibility);
      this.textDescription.setVisibility(textDescriptionVisibility);
    }
    if ((dirtyFlags & 0x44L) != 0) {

      // Clickable and focusable follow isEnable together, so a disabled option takes neither
      // clicks nor focus.
      this.optionLayout.setClickable(isEnable1);
      this.optionLayout.setFocusable(isEnable1);
    }
    if ((dirtyFlags & 0x50L) != 0) {

      // The raw latex string is written as text whenever latex or invalidate is dirty, even while
      // textDescription is hidden.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescription, latex1);
    }
    if ((dirtyFlags & 0x42L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOptionName, textOptionNameAndroidStringToCharPosition);
    }
  }
}
