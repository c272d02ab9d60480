/*
 * Holds the favourite-tutor list together with quota and payment counters read from JSON, and
 * carries them between components as a Parcelable. Gson fills the annotated fields; the parcel
 * constructor reads and writeToParcel writes the same nine values in one order, which differs from
 * the field declaration order, so both sides must change together. quotaLeft derives the remaining
 * quota from two of the counters.
 */
package co.gallara.datamodel.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FavouriteTutorsData implements Parcelable {

    @SerializedName("favorite_tutors")
    private List<AlteRel> mAlteRel;

    @SerializedName("available_quota")
    private int mAvailableQuota;

    @SerializedName("available_favorite")
    private int mAvailableFavoriteQuota;

    @SerializedName("quota_used")
    private int mQuotaUsed;

    @SerializedName("has_favorited")
    private int mHasFavoriteCount;

    @SerializedName("has_paid")
    private boolean mHasUserPaid;

    @SerializedName("paid_available_quota")
    private int mPaidAvailableQuota;

    @SerializedName("can_designated_at")
    private String mCanDesignatedAt;

    @SerializedName("can_subject_set_public_automatically")
    private boolean isAutoPublishEnabled;

    public int getAvailableFavoriteQuota() {
        return mAvailableFavoriteQuota;
    }

    public int getAvailableQuota() {
        return mAvailableQuota;
    }

    public String getCanDesignatedAt() {
        return mCanDesignatedAt;
    }

    public List<AlteRel> getAlteRel() {
        return mAlteRel;
    }

    public int getHasFavoriteCount() {
        return mHasFavoriteCount;
    }

    public boolean getHasPaid() {
        return mHasUserPaid;
    }

    public int getPaidAvailableQuota() {
        return mPaidAvailableQuota;
    }

    public int getQuotaUsed() {
        return mQuotaUsed;
    }

    /**
     * Subtracts used from available quota: available 5 and used 2 gives 3; nothing clamps the
     * result, so used above available gives a negative number.
     */
    public int quotaLeft() {
        return mAvailableQuota - mQuotaUsed;
    }

    /**
     * Updates only this count; the tutor list and the quota counters are left as they are.
     */
    public void setHasFavoriteCount(int favoriteCount) {
        this.mHasFavoriteCount = favoriteCount;
    }

    public boolean isAutoPublishEnabled() {
        return isAutoPublishEnabled;
    }

    protected FavouriteTutorsData(Parcel in) {
        // Each AlteRel in the list is rebuilt through its own CREATOR; a null list written by
        // writeTypedList comes back as null.
        mAlteRel = in.createTypedArrayList(AlteRel.CREATOR);
        mAvailableQuota = in.readInt();
        mQuotaUsed = in.readInt();
        mAvailableFavoriteQuota = in.readInt();
        mHasFavoriteCount = in.readInt();
        mHasUserPaid = in.readByte() != 0;
        mPaidAvailableQuota = in.readInt();
        mCanDesignatedAt = in.readString();
        isAutoPublishEnabled = in.readByte() != 0;
    }

    public static final Creator<FavouriteTutorsData> CREATOR = new Creator<FavouriteTutorsData>() {
        @Override
        public FavouriteTutorsData createFromParcel(Parcel in) {
            return new FavouriteTutorsData(in);
        }

        @Override
        public FavouriteTutorsData[] newArray(int size) {
            return new FavouriteTutorsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are written as bytes, 1 or 0, matching the non-zero checks in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mAlteRel);
        dest.writeInt(mAvailableQuota);
        dest.writeInt(mQuotaUsed);
        dest.writeInt(mAvailableFavoriteQuota);
        dest.writeInt(mHasFavoriteCount);
        dest.writeByte((byte) (mHasUserPaid ? 1 : 0));
        dest.writeInt(mPaidAvailableQuota);
        dest.writeString(mCanDesignatedAt);
        dest.writeByte((byte) ((isAutoPublishEnabled ? 1 : 0)));
    }
}
