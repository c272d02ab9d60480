/*
 * Describes an account-deletion reason read from JSON, with its own list of detail reasons of the
 * same type, so reasons can nest as a tree. It round-trips through a Parcel, with the constructor
 * reading fields in the order writeToParcel writes them.
 */
package co.gallara.datamodel.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountReason implements Parcelable {

    @SerializedName("id")
    private int mId;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("delete_account_reason_details")
    private List<DeleteAccountReason> mDeleteAccountReasonDetails;

    @SerializedName("belong_role")
    private String mBelongRole;

    protected DeleteAccountReason(Parcel in) {
        mId = in.readInt();
        mDescription = in.readString();
        mBelongRole = in.readString();
        // Rebuilds the detail list recursively through this class's CREATOR; a list written as
        // null reads back as null.
        mDeleteAccountReasonDetails = in.createTypedArrayList(DeleteAccountReason.CREATOR);
    }

    public static final Creator<DeleteAccountReason> CREATOR = new Creator<DeleteAccountReason>() {
        @Override
        public DeleteAccountReason createFromParcel(Parcel in) {
            return new DeleteAccountReason(in);
        }

        @Override
        public DeleteAccountReason[] newArray(int size) {
            return new DeleteAccountReason[size];
        }
    };

    public List<DeleteAccountReason> getDeleteAccountReasonDetails() {
        return mDeleteAccountReasonDetails;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getId() {
        return mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The typed list goes last and is written with writeTypedList, which the constructor's
     * createTypedArrayList must mirror.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mDescription);
        dest.writeString(mBelongRole);
        dest.writeTypedList(mDeleteAccountReasonDetails);
    }
}
