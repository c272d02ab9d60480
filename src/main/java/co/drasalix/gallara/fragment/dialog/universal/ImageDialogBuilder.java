/*
 * Collects an image dialog's content and options through chained setters, then creates and shows
 * the matching dialog fragment. Each setter stores a value and raises a flag that tells the
 * fragment to show that part, and the fragment hides any part whose flag stays false. build and
 * buildAllowingStateLoss pick a fragment class from the type string and hand it this builder and
 * the listener. Both travel in the fragment's arguments as parcelables, so writeToParcel and the
 * parcel constructor must keep the same field order.
 */
package co.drasalix.gallara.fragment.dialog.universal;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.drasalix.gallara.R;

public class ImageDialogBuilder implements Parcelable {

    /**
     * Type keys read by getFragment. Any other string makes it return null, and build then shows
     * nothing.
     */
    public static final String TYPE_IMAGE_DIALOG = "TYPE_IMAGE_DIALOG";
    public static final String TYPE_FULL_SCREEN_DIALOG = "TYPE_FULL_SCREEN_DIALOG";
    public static final String TYPE_IMAGE_COVER_DIALOG = "TYPE_IMAGE_COVER_DIALOG";
    public static final String TYPE_IMAGE_INSIDE_DIALOG = "TYPE_IMAGE_INSIDE_DIALOG";

    /**
     * These default resources are used when a part's flag is set but its string counterpart is
     * empty. For example, setTitleString("") flags the title, the fragment finds the string empty,
     * and it falls back to mTitle.
     */
    @DrawableRes
    int mImage = R.drawable.ic_img_dialog_sorry;
    @StringRes
    int mTitle = R.string.quizzes_ask_tutor_no_credits_title;
    @StringRes
    int mDescription = R.string.quizzes_ask_tutor_no_credits_body;
    @StringRes
    int mPositiveText = R.string.quizzes_ask_tutor_buy;
    @StringRes
    int mNegativeText = R.string.quizzes_ask_tutor_buy;
    @StringRes
    int mNeutralText = R.string.quizzes_ask_tutor_buy;
    @StringRes
    int mDismiss = R.string.common_not_now;
    /**
     * These string values take precedence over the resource ids above whenever they are non-empty.
     * Only the title, description, positive button and dismiss have a string form.
     */
    String mTitleString;
    CharSequence mDescriptionString;
    String mPositiveTextString;
    String mDismissString;
    Bitmap mImageBitmap;
    String mImagePath;
    /**
     * Visibility flags, each raised by the matching setter. A builder with no setters called shows
     * no image, text or buttons.
     */
    boolean mIsTitleNeeded;
    boolean mIsDescriptionNeeded;
    boolean mIsImageNeeded;
    boolean mIsPositiveButtonNeeded;
    boolean mIsNegativeButtonNeeded;
    boolean mIsNeutralButtonNeeded;
    boolean mIsDismissButtonNeeded;
    boolean mIsImagePathNeed;
    /**
     * Defaults to true and is applied by the fragment through setCancelable.
     */
    boolean mIsCancelable = true;
    private String mImageDialogType = TYPE_IMAGE_DIALOG;
    private ButtonListener mListener;

    ImageDialogBuilder() {
    }

    ImageDialogBuilder(String imageDialogType) {
        this.mImageDialogType = imageDialogType;
    }


    public ImageDialogBuilder setTitleString(String mTitleString) {
        mIsTitleNeeded = true;
        this.mTitleString = mTitleString;
        return this;
    }

    public ImageDialogBuilder setDescriptionString(CharSequence mDescriptionString) {
        mIsDescriptionNeeded = true;
        this.mDescriptionString = mDescriptionString;
        return this;
    }

    public ImageDialogBuilder setPositiveButtonTextString(String mPositiveTextString) {
        mIsPositiveButtonNeeded = true;
        this.mPositiveTextString = mPositiveTextString;
        return this;
    }

    public ImageDialogBuilder setDismissTextString(String mDismissString) {
        mIsDismissButtonNeeded = true;
        this.mDismissString = mDismissString;
        return this;
    }

    /**
     * A null bitmap is ignored without raising the image flag, so an earlier setImageRes still
     * decides what is shown.
     */
    public ImageDialogBuilder setImageBitmap(Bitmap imageBitmap) {
        if(imageBitmap==null) return this;
        mIsImageNeeded = true;
        this.mImageBitmap = imageBitmap;
        return this;
    }

    public ImageDialogBuilder setImageRes(@DrawableRes int res) {
        mIsImageNeeded = true;
        this.mImage = res;
        return this;
    }

    /**
     * A null path is ignored. A non-null path wins over any bitmap or resource in the fragment,
     * whatever order the setters were called in.
     */
    public ImageDialogBuilder setImagePath(String imagePath) {
        if(imagePath==null) return this;
        mIsImagePathNeed = true;
        this.mImagePath = imagePath;
        return this;
    }

    public ImageDialogBuilder setTitle(@StringRes int title) {
        mIsTitleNeeded = true;
        this.mTitle = title;
        return this;
    }

    public ImageDialogBuilder setDescription(@StringRes int description) {
        mIsDescriptionNeeded = true;
        this.mDescription = description;
        return this;
    }

    public ImageDialogBuilder setPositiveButtonText(@StringRes int buttonText) {
        mIsPositiveButtonNeeded = true;
        this.mPositiveText = buttonText;
        return this;
    }

    public ImageDialogBuilder setNegativeButtonText(@StringRes int buttonText) {
        mIsNegativeButtonNeeded = true;
        this.mNegativeText = buttonText;
        return this;
    }

    public ImageDialogBuilder setNeutralButtonText(@StringRes int buttonText) {
        mIsNeutralButtonNeeded = true;
        this.mNeutralText = buttonText;
        return this;
    }

    public ImageDialogBuilder setDismissText(@StringRes int dismiss) {
        mIsDismissButtonNeeded = true;
        this.mDismiss = dismiss;
        return this;
    }

    public ImageDialogBuilder setActionListener(ButtonListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * The argument is unboxed, so it must not be null.
     */
    public ImageDialogBuilder setCancelable(Boolean isCancelable) {
        mIsCancelable = isCancelable;
        return this;
    }

    /**
     * Showing is skipped when an ImageDialogFragment is already added under this tag, so repeated
     * calls do not stack dialogs. show commits a normal transaction, which FragmentManager rejects
     * once the host state is saved; buildAllowingStateLoss is the variant for that case.
     */
    public void build(FragmentManager manager, String tag) {
        if (isDialogShown(manager, tag)) {
            return;
        }
        if (getFragment() != null) {
            getFragment().show(manager, tag);
        }
    }

    /**
     * Runs the same duplicate check but adds the fragment with commitAllowingStateLoss, so it can
     * run after state is saved. The cost is that the add may be lost if the host is later
     * restored.
     */
    public void buildAllowingStateLoss(FragmentManager manager, String tag) {
        if (isDialogShown(manager, tag)) {
            return;
        }
        if (getFragment() != null) {
            manager.beginTransaction().add(getFragment(), tag).commitAllowingStateLoss();
        }
    }

    /**
     * Finds the dialog by tag and dismisses it.
     */
    public static void cancelDialog(FragmentManager manager, String tag) {
        Fragment dialog = manager.findFragmentByTag(tag);
        if (dialog == null) {
            return;
        }
        // Only an added ImageDialogFragment, or a subclass of it, is dismissed. Any other fragment
        // under the tag is left alone.
        if (dialog.isAdded() && dialog instanceof ImageDialogFragment) {
            ((ImageDialogFragment) dialog).dismiss();
        }
    }

    private boolean isDialogShown(FragmentManager manager, String tag) {
        Fragment dialog = manager.findFragmentByTag(tag);
        // Every fragment getFragment can return is an ImageDialogFragment by its return type, so
        // this check covers all four dialog types.
        return dialog != null && dialog.isAdded() && dialog instanceof ImageDialogFragment;
    }

    private ImageDialogFragment getFragment() {
        // A new fragment is made on every call, carrying this builder and the listener as its
        // arguments.
        switch (mImageDialogType) {
            case TYPE_IMAGE_DIALOG:
                return ImageDialogFragment.newInstance(this, mListener);
            case TYPE_IMAGE_COVER_DIALOG:
                return ImageCoverDialogFragment.newInstance(this, mListener);
            case TYPE_IMAGE_INSIDE_DIALOG:
                return ImageInsideDialogFragment.newInstance(this, mListener);
            case TYPE_FULL_SCREEN_DIALOG:
                return FullScreenImageDialog.newInstance(this, mListener);
            default:
                return null;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. mImageDialogType is not in the
     * parcel, so a builder read back keeps the TYPE_IMAGE_DIALOG default.
     */
    protected ImageDialogBuilder(Parcel in) {
        mImage = in.readInt();
        mTitle = in.readInt();
        mDescription = in.readInt();
        mPositiveText = in.readInt();
        mNegativeText = in.readInt();
        mNeutralText = in.readInt();
        mDismiss = in.readInt();
        mTitleString = in.readString();
        // The description is a CharSequence, so it goes through TextUtils to keep styling spans
        // rather than through readString.
        mDescriptionString = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        mPositiveTextString = in.readString();
        mDismissString = in.readString();
        // Booleans travel as one byte each: 1 for true and 0 for false.
        mIsImageNeeded = in.readByte() != 0;
        mIsTitleNeeded = in.readByte() != 0;
        mIsDescriptionNeeded = in.readByte() != 0;
        mIsPositiveButtonNeeded = in.readByte() != 0;
        mIsNegativeButtonNeeded = in.readByte() != 0;
        mIsNeutralButtonNeeded = in.readByte() != 0;
        mIsDismissButtonNeeded = in.readByte() != 0;
        mIsCancelable = in.readByte() != 0;
        mImagePath = in.readString();
        mIsImagePathNeed = in.readByte() != 0;
        mImageBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        mListener = in.readParcelable(ButtonListener.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mImage);
        dest.writeInt(mTitle);
        dest.writeInt(mDescription);
        dest.writeInt(mPositiveText);
        dest.writeInt(mNegativeText);
        dest.writeInt(mNeutralText);
        dest.writeInt(mDismiss);
        dest.writeString(mTitleString);
        // Written with TextUtils so a styled description keeps its parcelable spans; it is read
        // back with CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(mDescriptionString, dest, 0);
        dest.writeString(mPositiveTextString);
        dest.writeString(mDismissString);
        dest.writeByte((byte) (mIsImageNeeded ? 1 : 0));
        dest.writeByte((byte) (mIsTitleNeeded ? 1 : 0));
        dest.writeByte((byte) (mIsDescriptionNeeded ? 1 : 0));
        dest.writeByte((byte) (mIsPositiveButtonNeeded ? 1 : 0));
        dest.writeByte((byte) (mIsNegativeButtonNeeded ? 1 : 0));
        dest.writeByte((byte) (mIsNeutralButtonNeeded ? 1 : 0));
        dest.writeByte((byte) (mIsDismissButtonNeeded ? 1 : 0));
        dest.writeByte((byte) (mIsCancelable ? 1 : 0));
        dest.writeString(mImagePath);
        dest.writeByte((byte) (mIsImagePathNeed ? 1 : 0));
        // The bitmap and listener go last and are read back in the same order. The listener is
        // written here as well as being passed separately to the fragment.
        dest.writeParcelable(mImageBitmap, flags);
        dest.writeParcelable(mListener, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageDialogBuilder> CREATOR = new Creator<ImageDialogBuilder>() {
        @Override
        public ImageDialogBuilder createFromParcel(Parcel in) {
            return new ImageDialogBuilder(in);
        }

        @Override
        public ImageDialogBuilder[] newArray(int size) {
            return new ImageDialogBuilder[size];
        }
    };
}
