/*
 * Implements the about-screen binding by locating its eleven views once and then pushing two
 * variables into them. It tracks changes in a long bit mask: 0x1 marks a new click listener, 0x2 a
 * new JP-law flag, and 0x4 a full invalidate. Each setter sets its bit, fires a property-change
 * notification and requests a rebind. executeBindings then copies and clears the mask under the
 * object lock and reapplies only the view groups whose bits are set. The listener is installed on
 * all eight rows, and the flag drives visibility of the JP-law row and of one untyped view.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // textViewVersion has an id but no binding expression, so it is looked up by id and stored
        // at slot 10; the other slots are found through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewVersion, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.view.View mboundView5;
    // variables
    private OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, so the bindings array is indexed 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the layout: 8 is FAQ, 1 Fb, 2 Ig, 4 JP-law, 7 privacy, 6 terms, 9
        // version, 3 web and 10 the version text. A local field count of 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to find these views, so they don't hold binding
        // tag strings afterward.
        this.linearLayoutFaq.setTag(null);
        this.linearLayoutFb.setTag(null);
        this.linearLayoutIg.setTag(null);
        this.linearLayoutJPLaw.setTag(null);
        this.linearLayoutPrivacy.setTag(null);
        this.linearLayoutTerms.setTag(null);
        this.linearLayoutVersion.setTag(null);
        this.linearLayoutWeb.setTag(null);
        // Slot 0 is the ScrollView root, and slot 5 is a plain View whose only binding is its
        // visibility.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies both the listener and the
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; because 0x4 lies inside both the 0x5 and 0x6 masks,
                // both view groups are reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means some change has not yet
            // reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout doesn't declare, so generic callers can tell
        // that the variable was ignored.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.isShowJPLaw == variableId) {
            // A value that is not a Boolean throws ClassCastException here; null is accepted.
            setIsShowJPLaw((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a change made while bindings run is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setIsShowJPLaw(@Nullable Boolean IsShowJPLaw) {
        this.mIsShowJPLaw = IsShowJPLaw;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isShowJPLaw);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is nothing to react to, so false is always
        // returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and zeroes the mask in one locked step; the rest of the method
            // works only on the local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isShowJPLaw = mIsShowJPLaw;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShowJPLaw = false;
        int isShowJPLawViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;

        // 0x5 means the listener changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {

                // When the listener is null, the local stays null and every row receives a null
                // listener below.
                if (clickListener != null) {
                    // read clickListener::onClick
                    if (mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                        // One wrapper instance is created lazily and reused across rebinds;
                        // setValue only swaps its delegate.
                        mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    clickListenerOnClickAndroidViewViewOnClickListener = mClickListenerOnClickAndroidViewViewOnClickListener.setValue(clickListener);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                    // read safeUnbox(isShowJPLaw)
                    androidxDatabindingViewDataBindingSafeUnboxIsShowJPLaw = ViewDataBinding.safeUnbox(isShowJPLaw);
            if ((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsShowJPLaw) {
                        // These bits go only into the local copy, never into mDirtyFlags, so they
                        // do not trigger any later pass.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read safeUnbox(isShowJPLaw) ? View.VISIBLE : View.GONE
                isShowJPLawViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxIsShowJPLaw ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // All eight rows share one wrapper, so the listener must tell rows apart by the View
            // passed to onClick.
            this.linearLayoutFaq.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.linearLayoutFb.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.linearLayoutIg.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.linearLayoutJPLaw.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.linearLayoutPrivacy.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.linearLayoutTerms.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.linearLayoutVersion.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.linearLayoutWeb.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both views share one computed value, so the JP-law row and view 5 always appear or
            // disappear together.
            this.linearLayoutJPLaw.setVisibility(isShowJPLawViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(isShowJPLawViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Delegate that receives each click; it is replaced on every rebind that touches the
         * listener.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null delegate, so views get no wrapper at all rather than one
            // that would forward to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whichever delegate was set most recently.
            this.value.onClick(arg0); 
        }
    }
}
