/*
 * Concrete binding that turns four variables into the item_subtopic views. desc sets the
 * description text and its visibility, the Subtopic supplies the title and the icon flags, and
 * isShowEnabled and isShowCompleted gate the academy, lannoZa and completed icons. Each setter
 * stores its value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits, derives only the values whose inputs changed and writes only the affected
 * views. Bits above 0x10 are never stored in the field; they live in the local copy during one
 * pass and record which branches need a Subtopic read.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;

public class ItemSubtopicBindingImpl extends ItemSubtopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bindings slot 3, kept private to this class. Its visibility depends on isShowCompleted and
     * the Subtopic.
     */
    @NonNull
    private final android.widget.ImageView completedIcon;

    public ItemSubtopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views carry bindings. Slot 0 is the root ConstraintLayout; slots 1 to 5 hold title,
        // desc, completedIcon, lannoZaIcon and academyIcon, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSubtopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.academyIcon.setTag(null);
        this.desc.setTag(null);
        this.completedIcon = (android.widget.ImageView) bindings[3];
        this.completedIcon.setTag(null);
        this.lannoZaIcon.setTag(null);
        this.subtopic.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. Every mask in executeBindings that guards a view
                // write includes it, so one pass rewrites all the views.
                mDirtyFlags = 0x10L;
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
        if (BR.desc == variableId) {
            setDesc((java.lang.String) variable);
        }
        else if (BR.isShowEnabled == variableId) {
            // A null or non-Boolean value makes this unboxing cast throw.
            setIsShowEnabled((boolean) variable);
        }
        else if (BR.isShowCompleted == variableId) {
            setIsShowCompleted((boolean) variable);
        }
        else if (BR.subtopic == variableId) {
            setSubtopic((co.gallara.datamodel.model.garvanix.Subtopic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDesc(@Nullable java.lang.String Desc) {
        this.mDesc = Desc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.desc);
        super.requestRebind();
    }
    @Override
    public void setIsShowEnabled(boolean IsShowEnabled) {
        this.mIsShowEnabled = IsShowEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isShowEnabled);
        super.requestRebind();
    }
    @Override
    public void setIsShowCompleted(boolean IsShowCompleted) {
        this.mIsShowCompleted = IsShowCompleted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShowCompleted);
        super.requestRebind();
    }
    @Override
    public void setSubtopic(@Nullable co.gallara.datamodel.model.garvanix.Subtopic Subtopic) {
        this.mSubtopic = Subtopic;
        synchronized(this) {
            // Bit 0x8 is part of every mask that reads the Subtopic, so changing the Subtopic
            // refreshes the title and all three icons.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subtopic);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String desc = mDesc;
        boolean isShowEnabled = mIsShowEnabled;
        boolean isShowCompleted = mIsShowCompleted;
        co.gallara.datamodel.model.garvanix.Subtopic subtopic = mSubtopic;
        boolean descEmpty = false;
        int descVisibility = 0;
        boolean isAcademyEnabled = false;
        boolean isLannoZaEnabled = false;
        boolean assessmentCompleted = false;
        boolean isQuizzesCompleted = false;
        int academyIconVisibility = 0;
        int lannoZaIconVisibility = 0;
        int completedIconVisibility = 0;
        java.lang.String subtopicName = null;

        // 0x11 fires on a desc change or a full rebind. TextUtils.isEmpty treats null and ""
        // alike, so either one hides the description.
        if ((dirtyFlags & 0x11L) != 0) {
                // read TextUtils.isEmpty(desc)
                descEmpty = android.text.TextUtils.isEmpty(desc);
            if((dirtyFlags & 0x11L) != 0) {
                if(descEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE
                descVisibility = ((descEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x1a means isShowEnabled, the Subtopic or a full rebind changed. The branch bits are
        // ORed into the local copy only. 0x400 and 0x100000 mark that the academy and lannoZa
        // flags must be read from the Subtopic below. The else branch sets bits that trigger no
        // read, so a false switch skips both getters.
        if ((dirtyFlags & 0x1aL) != 0) {
            if(isShowEnabled) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x80000L;
            }
        }
        // The completed icon follows the same pattern: 0x1000 is set only when isShowCompleted is
        // true, and it later decides whether the completion flags are read at all.
        if ((dirtyFlags & 0x1cL) != 0) {
            if(isShowCompleted) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if(subtopic != null) {
                // read subtopic.name
                subtopicName = subtopic.getName();
            }
        }
        // 0x101400 is the union of the three read-enabling bits set above. A null Subtopic leaves
        // each value read here false.
        if ((dirtyFlags & 0x101400L) != 0) {
            if ((dirtyFlags & 0x400L) != 0) {
                if(subtopic != null) {
                    // read subtopic.enableAcademy
                    isAcademyEnabled = subtopic.isEnableAcademy();
                }
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                if(subtopic != null) {
                    // read subtopic.enableLannoZa
                    isLannoZaEnabled = subtopic.isEnableLannoZa();
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if(subtopic != null) {
                    // read subtopic.assessmentCompleted
                    assessmentCompleted = subtopic.isAssessmentCompleted();
                }
                // Sets 0x20 when the assessment is not completed, which is the only case that
                // reads quizzesCompleted below; a completed assessment makes that read
                // unnecessary.
                if(assessmentCompleted) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Example: isShowEnabled true with a Subtopic whose academy flag is true and lannoZa flag
        // false gives academyIcon VISIBLE and lannoZaIcon GONE. With isShowEnabled false, both
        // become GONE and neither getter is called.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read isShowEnabled ? subtopic.enableAcademy : false
                isAcademyEnabled = (isShowEnabled) ? (isAcademyEnabled) : (false);
                // read isShowEnabled ? subtopic.enableLannoZa : false
                isLannoZaEnabled = (isShowEnabled) ? (isLannoZaEnabled) : (false);
            if((dirtyFlags & 0x1aL) != 0) {
                if(isAcademyEnabled) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(isLannoZaEnabled) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read isAcademyEnabled ? View.VISIBLE : View.GONE
                academyIconVisibility = ((isAcademyEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isLannoZaEnabled ? View.VISIBLE : View.GONE
                lannoZaIconVisibility = ((isLannoZaEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x20L) != 0) {
                if(subtopic != null) {
                    // read subtopic.quizzesCompleted
                    isQuizzesCompleted = subtopic.isQuizzesCompleted();
                }
        }
        // Without 0x1000, either isShowCompleted is false or its mask did not fire, so the value
        // is forced to false. When only desc changed, the 0x1c mask below also skips, and the icon
        // keeps its state.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read assessmentCompleted ? true : subtopic.quizzesCompleted
                isQuizzesCompleted = (assessmentCompleted) ? (true) : (isQuizzesCompleted);
        }
        else {
                isQuizzesCompleted = false;
        }
        // Example: isShowCompleted true, assessmentCompleted false and quizzesCompleted true set
        // 0x1000 and 0x20, read true and show completedIcon. With assessmentCompleted true, the
        // icon shows without quizzesCompleted being read.
        if ((dirtyFlags & 0x1cL) != 0) {
                // read isShowCompleted ? isQuizzesCompleted : false
                isQuizzesCompleted = (isShowCompleted) ? (isQuizzesCompleted) : (false);
            if((dirtyFlags & 0x1cL) != 0) {
                if(isQuizzesCompleted) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // read isQuizzesCompleted ? View.VISIBLE : View.GONE
                completedIconVisibility = ((isQuizzesCompleted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view is written only under the same mask that computed its value, so a local
        // default left unset, such as 0 or null, is never applied.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.academyIcon.setVisibility(academyIconVisibility);
            this.lannoZaIcon.setVisibility(lannoZaIconVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, desc);
            this.desc.setVisibility(descVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.completedIcon.setVisibility(completedIconVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null Subtopic passes null text to the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, subtopicName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): desc
        flag 1 (0x2L): isShowEnabled
        flag 2 (0x4L): isShowCompleted
        flag 3 (0x8L): subtopic
        flag 4 (0x10L): null
    flag mapping end*/
}
