/*
 * Models a trophy parsed by Gson, with progress toward a goal, an achieved count and deadline
 * data. The trophy also moves through a Parcel, where the constructor reads fields in the same
 * order writeToParcel writes them. State checks derive from the achieved count: isActive needs it
 * above zero, compareChange detects a change in it, and isCompleted combines it with progress,
 * goal and the multiple flag. Identity in equals and hashCode rests on the id alone.
 */
package co.gallara.datamodel.model.trophy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a trophy which can be observed or obtained under some requirement.
 */

public class Trophy implements Parcelable {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("motto")
    private String mMotto;

    @SerializedName("requirement")
    private String mRequirement;

    @SerializedName("icon_url")
    private String mImageUrl;

    @SerializedName("progress")
    private int mProgress;

    @SerializedName("goal")
    private int mMaxProgress;

    @SerializedName("achieved")
    private int mAchieved;

    @SerializedName("call_to_action")
    private String mCallToAction;

    @SerializedName("deadline")
    private String mDeadline;

    @SerializedName("is_multiple")
    private boolean mIsMultiple;

    @SerializedName("deadline_ts")
    private List<Long> mDeadlineTimestamp;

    public Trophy() {
        // no-op
    }

    /**
     * The order must mirror writeToParcel, with the deadline list read before the multiple flag.
     * The list is freshly created because the field is always null at this point.
     */
    public Trophy(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mMotto = in.readString();
        mRequirement = in.readString();
        mImageUrl = in.readString();
        mProgress = in.readInt();
        mMaxProgress = in.readInt();
        mAchieved = in.readInt();
        mCallToAction = in.readString();
        mDeadline = in.readString();
        if (mDeadlineTimestamp == null) mDeadlineTimestamp = new ArrayList<>();
        in.readList(mDeadlineTimestamp, Long.class.getClassLoader());
        mIsMultiple = in.readByte() != 0;
    }

    public static final Creator<Trophy> CREATOR = new Creator<Trophy>() {
        @Override
        public Trophy createFromParcel(Parcel in) {
            return new Trophy(in);
        }

        @Override
        public Trophy[] newArray(int size) {
            return new Trophy[size];
        }
    };

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getMotto() {
        return mMotto;
    }

    public String getRequirement() {
        return mRequirement;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * True once the trophy has been achieved at least once, independent of progress.
     */
    public boolean isActive() {
        return mAchieved > 0;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Returns the achieved count, the same value isActive tests against zero.
     */
    public int getCount() {
        return mAchieved;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    /**
     * A multiple trophy with progress 6 and goal 3 counts as completed; with progress 7 it does
     * not. A single trophy, or one with a goal of 0, counts as completed once it has been achieved.
     */
    public boolean isCompleted() {
        // A multiple trophy with progress 0 and goal 3 also counts as completed once achieved,
        // since 0 % 3 is 0.
        return (mAchieved > 0) && (mMaxProgress == 0 || mProgress % mMaxProgress == 0 || !mIsMultiple);
    }

    @Override
    public boolean equals(Object object) {
        // Two trophies are equal whenever their ids match, even if progress or achieved count
        // differ; hashCode returns the id to stay consistent.
        return object instanceof Trophy && mId == ((Trophy) object).mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the achieved count is compared, so a change in progress alone reports no change.
     */
    public boolean compareChange(Trophy other) {
        return mAchieved != other.mAchieved;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mMotto);
        dest.writeString(mRequirement);
        dest.writeString(mImageUrl);
        dest.writeInt(mProgress);
        dest.writeInt(mMaxProgress);
        dest.writeInt(mAchieved);
        dest.writeString(mCallToAction);
        dest.writeString(mDeadline);
        dest.writeList(mDeadlineTimestamp);
        dest.writeByte((byte) (mIsMultiple ? 1 : 0));
    }

    public String getDeadline() {
        return mDeadline;
    }

    public List<Long> getDeadlineTimestamp() {
        return mDeadlineTimestamp;
    }

    public boolean getIsMultiple() {
        return mIsMultiple;
    }
}
