/*
 * Fills a student compliment row from StudentComplimentData. setData sets dirty bit 0x1 and
 * schedules a pass, and executeBindings reads the subject, student name, date, description and
 * rating in one go. It then writes the text views, the description's visibility and five star
 * tints. Star k turns yellow100 when the rating is at least k and text40 otherwise. The date
 * becomes relative time text through UIUtils.getTimeDifferenceFromNow, and the description is
 * wrapped in double quotes and hidden when empty.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ItemStudentComplimentBindingImpl extends ItemStudentComplimentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only stars and dot are looked up by id, at slots 10 and 11. Slots 0 to 9 are the tagged
        // views, so the size of 12 passed to mapBindings covers every slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stars, 10);
        sViewsWithIds.put(R.id.dot, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 to mboundView6 are the five star images, tinted in executeBindings for rating
     * thresholds 1 to 5 in that order.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;

    public ItemStudentComplimentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemStudentComplimentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run desc, dot, stars, studentName, subjectName, time, matching the
        // ItemStudentComplimentBinding constructor. Each cast must agree with its slot; for
        // example, slot 7 is the desc TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // mapBindings found the tagged views through their tags; each tag is cleared once the view
        // is held in a field.
        this.desc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.studentName.setTag(null);
        this.subjectName.setTag(null);
        this.time.setTag(null);
        // Stores this binding on root so that later binding lookups on the same view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and drops every other bit. executeBindings reacts to either
                // bit in 0x3, so this forces a full re-read of data.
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
        // Only the data variable is handled. A value that is not StudentComplimentData throws
        // ClassCastException, and any other id returns false.
        if (BR.data == variableId) {
            setData((co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData Data) {
        // The field is set before the dirty bit, so the pass that bit triggers reads this object.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (local field count 0), so no field change ever triggers
        // a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setData arriving mid-pass sets a new bit and
            // gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData data = mData;
        boolean dataDescriptionIsEmpty = false;
        int dataDescriptionIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String dataSubjectName = null;
        int dataRatingGreaterThanEqual2Mboundview3AndroidColorYellow100Mboundview3AndroidColorText40 = 0;
        java.lang.String dataStudentName = null;
        java.lang.String dataDate = null;
        java.lang.String timeDifferenceFromNowDataDate = null;
        java.lang.String quoteDataDescription = null;
        boolean dataRatingGreaterThanEqual2 = false;
        int dataRatingGreaterThanEqual1Mboundview2AndroidColorYellow100Mboundview2AndroidColorText40 = 0;
        int dataRatingGreaterThanEqual5Mboundview6AndroidColorYellow100Mboundview6AndroidColorText40 = 0;
        int dataRatingGreaterThanEqual4Mboundview5AndroidColorYellow100Mboundview5AndroidColorText40 = 0;
        boolean dataRatingGreaterThanEqual3 = false;
        boolean dataRatingGreaterThanEqual4 = false;
        boolean dataRatingGreaterThanEqual5 = false;
        java.lang.String quoteDataDescriptionQuote = null;
        boolean dataRatingGreaterThanEqual1 = false;
        java.lang.String dataDescription = null;
        int dataRating = 0;
        int dataRatingGreaterThanEqual3Mboundview4AndroidColorYellow100Mboundview4AndroidColorText40 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // When data is null, these reads are skipped but the derived values below are
                // still computed from the defaults. TextUtils.isEmpty(null) is true, so the
                // description is hidden, and a rating of 0 fails every threshold, so all five
                // stars take text40.
                if (data != null) {
                    // read data.subjectName
                    dataSubjectName = data.getSubjectName();
                    // read data.studentName
                    dataStudentName = data.getStudentName();
                    // read data.date
                    dataDate = data.getDate();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.rating
                    dataRating = data.getRating();
                }


                // read UIUtils.getTimeDifferenceFromNow(data.date)
                timeDifferenceFromNowDataDate = co.drasalix.gallara.util.UIUtils.getTimeDifferenceFromNow(dataDate);
                // read TextUtils.isEmpty(data.description)
                dataDescriptionIsEmpty = android.text.TextUtils.isEmpty(dataDescription);
                // read ("\"") + (data.description)
                quoteDataDescription = ("\"") + (dataDescription);
                // read data.rating >= 2
                dataRatingGreaterThanEqual2 = (dataRating) >= (2);
                // read data.rating >= 1
                dataRatingGreaterThanEqual1 = (dataRating) >= (1);
                // read data.rating >= 5
                dataRatingGreaterThanEqual5 = (dataRating) >= (5);
                // read data.rating >= 4
                dataRatingGreaterThanEqual4 = (dataRating) >= (4);
                // read data.rating >= 3
                dataRatingGreaterThanEqual3 = (dataRating) >= (3);
                // The bits set in this block, 0x4 through 0x2000 with one pair per condition,
                // exist only in the local copy. They record which branch each condition took, and
                // the final check still tests only 0x3.
                if((dirtyFlags & 0x3L) != 0) {
                    // An empty or null description sets 0x8 and later yields GONE; a non-empty one
                    // sets 0x4 and yields VISIBLE. The text is quote, description, quote, so a
                    // null description still gives the word null in quotes, just hidden.
                    if(dataDescriptionIsEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // Worked example: a rating of 3 passes the checks for 1, 2 and 3 and fails
                    // those for 4 and 5. Stars one to three are therefore yellow100, and stars
                    // four and five are text40.
                    if(dataRatingGreaterThanEqual2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataRatingGreaterThanEqual1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // A rating above 5 still lights only five stars, and a zero or negative rating
                    // lights none.
                    if(dataRatingGreaterThanEqual5) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataRatingGreaterThanEqual4) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataRatingGreaterThanEqual3) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read (data.rating >= 2) ? R.color.yellow100 : R.color.text40
                dataRatingGreaterThanEqual2Mboundview3AndroidColorYellow100Mboundview3AndroidColorText40 = ((dataRatingGreaterThanEqual2) ? (getColorFromResource(mboundView3, R.color.yellow100)) : (getColorFromResource(mboundView3, R.color.text40)));
                // read (data.rating >= 1) ? R.color.yellow100 : R.color.text40
                dataRatingGreaterThanEqual1Mboundview2AndroidColorYellow100Mboundview2AndroidColorText40 = ((dataRatingGreaterThanEqual1) ? (getColorFromResource(mboundView2, R.color.yellow100)) : (getColorFromResource(mboundView2, R.color.text40)));
                // read (data.rating >= 5) ? R.color.yellow100 : R.color.text40
                dataRatingGreaterThanEqual5Mboundview6AndroidColorYellow100Mboundview6AndroidColorText40 = ((dataRatingGreaterThanEqual5) ? (getColorFromResource(mboundView6, R.color.yellow100)) : (getColorFromResource(mboundView6, R.color.text40)));
                // read (data.rating >= 4) ? R.color.yellow100 : R.color.text40
                dataRatingGreaterThanEqual4Mboundview5AndroidColorYellow100Mboundview5AndroidColorText40 = ((dataRatingGreaterThanEqual4) ? (getColorFromResource(mboundView5, R.color.yellow100)) : (getColorFromResource(mboundView5, R.color.text40)));
                // read (data.rating >= 3) ? R.color.yellow100 : R.color.text40
                dataRatingGreaterThanEqual3Mboundview4AndroidColorYellow100Mboundview4AndroidColorText40 = ((dataRatingGreaterThanEqual3) ? (getColorFromResource(mboundView4, R.color.yellow100)) : (getColorFromResource(mboundView4, R.color.text40)));
            // read TextUtils.isEmpty(data.description) ? View.GONE : View.VISIBLE
            dataDescriptionIsEmptyViewGONEViewVISIBLE = ((dataDescriptionIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read ("\"") + (data.description) + ("\"")
            quoteDataDescriptionQuote = (quoteDataDescription) + ("\"");
        }
        // All ten writes run together whenever bit 0x1 or 0x2 was set; no write is skipped for an
        // unchanged value.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, quoteDataDescriptionQuote);
            // Visibility is applied along with the text, so an empty description leaves a pair of
            // quotes set in the view but hidden.
            this.desc.setVisibility(dataDescriptionIsEmptyViewGONEViewVISIBLE);
            // The stars receive a color int already resolved by getColorFromResource through each
            // star's own view, not a resource id.
            co.drasalix.gallara.util.BindingUtils.setTint(this.mboundView2, dataRatingGreaterThanEqual1Mboundview2AndroidColorYellow100Mboundview2AndroidColorText40);
            co.drasalix.gallara.util.BindingUtils.setTint(this.mboundView3, dataRatingGreaterThanEqual2Mboundview3AndroidColorYellow100Mboundview3AndroidColorText40);
            co.drasalix.gallara.util.BindingUtils.setTint(this.mboundView4, dataRatingGreaterThanEqual3Mboundview4AndroidColorYellow100Mboundview4AndroidColorText40);
            co.drasalix.gallara.util.BindingUtils.setTint(this.mboundView5, dataRatingGreaterThanEqual4Mboundview5AndroidColorYellow100Mboundview5AndroidColorText40);
            co.drasalix.gallara.util.BindingUtils.setTint(this.mboundView6, dataRatingGreaterThanEqual5Mboundview6AndroidColorYellow100Mboundview6AndroidColorText40);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studentName, dataStudentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectName, dataSubjectName);
            // The relative time text is only set during a binding pass, so it does not advance on
            // its own while the row stays on screen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, timeDifferenceFromNowDataDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
