/*
 * Models one tutor entry, filled either from JSON by Gson through the annotated fields or from a
 * MitaZa via convertFrom, and passed between components as a Parcelable. The parcel constructor
 * and writeToParcel must handle the same eight fields in the same order, since a Parcel carries no
 * field names. The selection flag from SelectableModel is not written, so an unparcelled copy
 * reads as unselected.
 */
package co.gallara.datamodel.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import co.gallara.datamodel.model.SelectableModel;

import com.google.gson.annotations.SerializedName;

public class AlteRel extends SelectableModel implements Parcelable {

    @SerializedName("active")
    private boolean mIsActive;

    @SerializedName("username")
    private String mName;

    @SerializedName("profile_pic_url")
    private String mPicUrl;

    @SerializedName("rating")
    private float mAverageRate;

    @SerializedName("last_actived_at")
    private String mLastActivedAt;

    @SerializedName("gallara_uid")
    private int mUserId;

    @SerializedName("is_busy")
    private boolean mIsBusy;

    @SerializedName("average_waiting_time")
    private WaitingTime waitingTime;

    /**
     * Copies name, picture, id, last-active time and waiting time from the MitaZa and marks the
     * tutor active; rating and busy keep their defaults of 0 and false.
     */
    public static AlteRel convertFrom(MitaZa mitaZa) {
        AlteRel favoriteTutor = new AlteRel();
        favoriteTutor.mName = mitaZa.getUserName();
        favoriteTutor.mPicUrl = mitaZa.getProfilePic();
        favoriteTutor.mUserId = mitaZa.getId();
        favoriteTutor.mIsActive = true;
        favoriteTutor.mLastActivedAt = mitaZa.getLastActivedAt();
        favoriteTutor.waitingTime = mitaZa.getWaitingTime();

        return favoriteTutor;
    }

    public float getAverageRate() {
        return mAverageRate;
    }

    public boolean getIsActive() {
        return mIsActive;
    }

    public boolean getIsBusy() {
        return mIsBusy;
    }

    public String getLastActivedAt() {
        return mLastActivedAt;
    }

    public String getName() {
        return mName;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public int getUserId() {
        return mUserId;
    }

    public WaitingTime getWaitingTime() {
        return waitingTime;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public void setWaitingTime(WaitingTime waitingTime) {
        this.waitingTime = waitingTime;
    }

    public AlteRel() {
    }

    /**
     * Reads in exactly writeToParcel's order; a field added on one side must be added at the same
     * position on the other, or every later read is misaligned.
     */
    public AlteRel(Parcel in) {
        mName = in.readString();
        mPicUrl = in.readString();
        mAverageRate = in.readFloat();
        mLastActivedAt = in.readString();
        mUserId = in.readInt();
        mIsActive = in.readByte() != 0;
        mIsBusy = in.readByte() != 0;
        // The class loader lets the Parcel rebuild the nested WaitingTime; a null written on the
        // other side comes back as null.
        waitingTime = in.readParcelable(WaitingTime.class.getClassLoader());
    }

    public static final Creator<AlteRel> CREATOR = new Creator<AlteRel>() {
        @Override
        public AlteRel createFromParcel(Parcel in) {
            return new AlteRel(in);
        }

        @Override
        public AlteRel[] newArray(int size) {
            return new AlteRel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as one byte each, 1 for true and 0 for false, matching the constructor's
     * non-zero checks.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mName);
        parcel.writeString(mPicUrl);
        parcel.writeFloat(mAverageRate);
        parcel.writeString(mLastActivedAt);
        parcel.writeInt(mUserId);
        parcel.writeByte((byte) (mIsActive ? 1 : 0));
        parcel.writeByte((byte) (mIsBusy ? 1 : 0));
        parcel.writeParcelable(waitingTime, i);
    }
}
