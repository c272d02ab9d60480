/*
 * Binds seven values onto six views: title, content, arrow, circleImageView, an unnamed fifth
 * view, and rootLayout, which takes the click. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose inputs changed. invalidateAll sets a bit that every update mask
 * includes, so it forces a full pass. The lock on this guards mDirtyFlags between the setters and
 * the binding pass.
 */
package co.drasalix.gallara.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.util.BindingUtils;

public class ViewEditProfileChildBindingImpl extends ViewEditProfileChildBinding {

    /**
     * Both are null: there are no included layouts and no id-only views, so mapBindings fills the
     * six slots from the layout's bound views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final View mboundView5;
    /**
     * The click wrapper is created on the first pass that sees a non-null clickListener and reused
     * afterwards, so rebinding does not allocate a new listener.
     */
    private OnClickListenerImpl mOnClickListener;

    public ViewEditProfileChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of view slots mapBindings fills; indices 0 to 5 match the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewEditProfileChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked. Slots map as 3 arrow, 4
        // circleImageView, 2 content, 0 rootLayout and 1 title.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.arrow.setTag(null);
        this.circleImageView.setTag(null);
        this.content.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        // invalidateAll runs last so the first pass sees every view already assigned; it replaces
        // the all-ones initial flags with 0x80.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x80 is part of every mask in
                // executeBindings and on its own makes the next pass update every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since it has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type fails in the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.avatarContent == variableId) {
            setAvatarContent((java.lang.String) variable);
        }
        else if (BR.disabled == variableId) {
            setDisabled((java.lang.Boolean) variable);
        }
        else if (BR.lastItem == variableId) {
            setLastItem((java.lang.Boolean) variable);
        }
        else if (BR.showAvatar == variableId) {
            setShowAvatar((java.lang.Boolean) variable);
        }
        else if (BR.textContent == variableId) {
            setTextContent((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvatarContent(@Nullable java.lang.String AvatarContent) {
        // Bits used by the setters are 0x1 avatarContent, 0x2 disabled, 0x4 lastItem, 0x8
        // showAvatar, 0x10 textContent, 0x20 clickListener and 0x40 title. The field is written
        // before its bit is set, so a pass that sees the bit also sees the new value.
        this.mAvatarContent = AvatarContent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told first; the view update itself waits for executeBindings.
        notifyPropertyChanged(BR.avatarContent);
        super.requestRebind();
    }
    @Override
    public void setDisabled(@Nullable java.lang.Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    @Override
    public void setLastItem(@Nullable java.lang.Boolean LastItem) {
        this.mLastItem = LastItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lastItem);
        super.requestRebind();
    }
    @Override
    public void setShowAvatar(@Nullable java.lang.Boolean ShowAvatar) {
        this.mShowAvatar = ShowAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showAvatar);
        super.requestRebind();
    }
    @Override
    public void setTextContent(@Nullable java.lang.String TextContent) {
        this.mTextContent = TextContent;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.textContent);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once into a local so the whole pass uses one consistent set of
        // values.
        java.lang.String avatarContent = mAvatarContent;
        java.lang.Boolean disabled = mDisabled;
        java.lang.Boolean lastItem = mLastItem;
        java.lang.Boolean showAvatar = mShowAvatar;
        java.lang.String textContent = mTextContent;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String title = mTitle;

        OnClickListenerImpl clickListenerImpl = null;
        boolean clickable = false;
        int mboundView5Visibility = 0;
        boolean showAvatarValue = false;
        int circleImageViewVisibility = 0;
        int contentVisibility = 0;
        boolean hasTextContent = false;
        boolean hideArrow = true;
        int arrowVisibility = 0;

        // The mask 0xa2 covers disabled (0x2), clickListener (0x20) and full invalidation (0x80).
        // safeUnbox turns a null disabled into false, so a null value leaves the layout clickable.
        if ((dirtyFlags & 0xa2L) != 0) {

                // read disabled
                boolean disabledValue = ViewDataBinding.safeUnbox(disabled);

                // With a null clickListener, clickListenerImpl stays null and no listener is
                // attached. Otherwise the cached wrapper is pointed at the new listener, and
                // setValue returns the wrapper itself because its argument is non-null.
                if (clickListener != null) {
                    clickListenerImpl = mOnClickListener;
                    if (clickListenerImpl == null) {
                        clickListenerImpl = new OnClickListenerImpl();
                        mOnClickListener = clickListenerImpl;
                    }
                    clickListenerImpl = clickListenerImpl.setValue(clickListener);
                }
                // read !disabled
                clickable = !disabledValue;
            }

        // When lastItem is true, mboundView5 becomes INVISIBLE and keeps its space; false or null
        // gives VISIBLE. The 0x100 and 0x200 bits only record the branch on the local copy.
        if ((dirtyFlags & 0x84L) != 0) {

            // read lastItem
            boolean lastItemValue = ViewDataBinding.safeUnbox(lastItem);

            if ((dirtyFlags & 0x84L) != 0) {

                if(lastItemValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read lastItem ? View.INVISIBLE : View.VISIBLE
            mboundView5Visibility = lastItemValue ? View.INVISIBLE : View.VISIBLE;
        }

        // circleImageView and content always get opposite visibilities. showAvatar true gives the
        // avatar VISIBLE and content GONE; false or null gives the reverse.
        if ((dirtyFlags & 0x88L) != 0) {

                // read showAvatar
                showAvatarValue = ViewDataBinding.safeUnbox(showAvatar);

            if ((dirtyFlags & 0x88L) != 0) {

                if(showAvatarValue) {
                        dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
            }
                // read showAvatar ? View.VISIBLE : View.GONE
                circleImageViewVisibility = showAvatarValue ? View.VISIBLE : View.GONE;
                // read showAvatar ? View.GONE : View.VISIBLE
                contentVisibility = showAvatarValue ? View.GONE : View.VISIBLE;
        }

        // The mask 0x98 joins textContent to showAvatar because the arrow depends on both. A null
        // or empty textContent counts as no content and sets 0x400 on the local flags.
        if ((dirtyFlags & 0x98L) != 0) {

                // read !TextUtils.isEmpty(textContent)
                hasTextContent = !TextUtils.isEmpty(textContent);
            if((dirtyFlags & 0x98L) != 0) {
                if(hasTextContent) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // This read is needed when only textContent changed: the 0x88 block then did not run, so
        // showAvatarValue still holds its default false.
        if ((dirtyFlags & 0x400L) != 0) {

                    // read showAvatar
                    showAvatarValue = ViewDataBinding.safeUnbox(showAvatar);

            if ((dirtyFlags & 0x88L) != 0) {

                    if(showAvatarValue) {
                            dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    }
            }
        }

        // The arrow shows only with no text content and no avatar. For example, textContent ""
        // with showAvatar false gives hideArrow false and VISIBLE, while textContent "abc" keeps
        // hideArrow true and GONE whatever showAvatar is.
        if ((dirtyFlags & 0x98L) != 0) {

                // the arrow is hidden when there is text content or an avatar
                if (!hasTextContent) {
                    hideArrow = showAvatarValue;
                }

                if((dirtyFlags & 0x98L) != 0) {
                    if(hideArrow) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    arrowVisibility = hideArrow ? View.GONE : View.VISIBLE;
        }
        // Each view update below is guarded by the mask of its inputs, so an unchanged view is not
        // touched.
        if ((dirtyFlags & 0x98L) != 0) {

            this.arrow.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.circleImageView.setVisibility(circleImageViewVisibility);
            this.content.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // The avatar URL is loaded through BindingUtils whenever avatarContent changes, even
            // while circleImageView is GONE.
            BindingUtils.setCircledImageUrl(this.circleImageView, avatarContent);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            TextViewBindingAdapter.setText(this.content, textContent);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.mboundView5.setVisibility(mboundView5Visibility);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // This attaches the wrapper or null and applies clickable, so disabled true keeps the
            // listener set but the layout not clickable.
            ViewBindingAdapter.setOnClick(this.rootLayout, clickListenerImpl, clickable);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            TextViewBindingAdapter.setText(this.title, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * One listener object stays on the view and forwards clicks to whichever clickListener was
     * bound last.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller hand null straight to the view.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // This is only reached after setValue with a non-null value, since the binding
            // attaches the wrapper only then.
            this.value.onClick(arg0);
        }
    }
}
