/*
 * Shows one tutor test entry: the title text, plus a status line and icon driven by the test's
 * completed flag. Completed tests get the pass string in green with the verified icon. Incomplete
 * tests, or tests whose flag is null, get the incomplete string in yellow with the warning icon.
 * setData and invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the lock, works out the four values, then writes them all at once.
 */
package co.drasalix.gallara.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.model.TutorTestData;

public class ViewEditProfileTutorTestBindingImpl extends ViewEditProfileTutorTestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewEditProfileTutorTestBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views are mapped, as the private constructor assigns them: index 0 is the root
    // ConstraintLayout, 1 the title, 2 the status text and 3 the icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewEditProfileTutorTestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        );
    this.content.setTag(null);
    this.imageView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // The first bind runs before any data arrives. The title is then empty and the status shows
    // the yellow incomplete text with the warning icon.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit and overwrites the all-ones starting value.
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
      // Any other id returns false. A BR.data value of the wrong type throws at the cast.
      if (BR.data == variableId) {
        setData((TutorTestData) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setData(@Nullable TutorTestData Data) {
    this.mData = Data;
    synchronized(this) {
        // Setting the same object again still schedules a rebind, because no equality check is
        // made.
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
        // Flags are copied and cleared together under the lock. A setData arriving during binding
        // raises a fresh bit and triggers another pass instead of being dropped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int contentTextColor = 0;
    TutorTestData data = mData;
    String dataTitle = null;
    Boolean dataCompleted = null;
    boolean completed = false;
    String contentText = null;
    Drawable imageViewDrawable = null;

    if ((dirtyFlags & 0x3L) != 0) {



            if (data != null) {
                // read data.getTitle()
                dataTitle = data.getTitle();
                // read data.isCompleted()
                dataCompleted = data.isCompleted();
            }


            // a missing completion state counts as incomplete
            completed = ViewDataBinding.safeUnbox(dataCompleted);
        if((dirtyFlags & 0x3L) != 0) {
            if(completed) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
            }
        }


            // read data.completed ? @color/green100 : @color/yellow100
            contentTextColor = completed ? getColorFromResource(content, R.color.green100) : getColorFromResource(content, R.color.yellow100);
            // read data.completed ? @string/commom_pass : @string/common_incomplete
            contentText = completed ? content.getResources().getString(R.string.commom_pass) : content.getResources().getString(R.string.common_incomplete);
            // read data.completed ? @drawable/ic_verified_160 : @drawable/ic_warning_160
            imageViewDrawable = completed ? getDrawableFromResource(imageView, R.drawable.ic_verified_160) : getDrawableFromResource(imageView, R.drawable.ic_warning_160);
    }
    // Example: completed true with title "Math" shows "Math", the pass string in green and the
    // verified icon. completed null unboxes to false and gives the yellow incomplete state.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.content, contentText);
        this.content.setTextColor(contentTextColor);
        ImageViewBindingAdapter.setImageDrawable(this.imageView, imageViewDrawable);
        TextViewBindingAdapter.setText(this.title, dataTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
