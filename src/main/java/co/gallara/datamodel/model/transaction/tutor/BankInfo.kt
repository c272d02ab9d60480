/*
 * Holds a tutor's bank and payout details. Gson maps it from JSON through the serialized key
 * names, and it travels between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must mirror each other exactly: ten strings in constructor order, then
 * the nullable Boolean encoded as a flag int plus an optional value int. Adding or reordering a
 * field means changing both sides in the same order.
 */
package co.gallara.datamodel.model.transaction.tutor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BankInfo(
    @SerializedName("bank_name")
    var bankName: String?,

    @SerializedName("branch_name")
    var branchName: String?,

    @SerializedName("account_type")
    var accountType: String?,

    @SerializedName("account_number")
    var accountNumber: String?,

    @SerializedName("account_holder_name")
    var accountHolderName: String?,

    @SerializedName("phone_number")
    var phoneNumber: String?,

    @SerializedName("passbook_pic")
    val photo: String?,

    @SerializedName("branch_code")
    var branchCode: String?,

    @SerializedName("resident_registration_number")
    var residentRegistrationNumber: String?,

    @SerializedName("social_security_info")
    var socialSecurityInfo: String?,

    @SerializedName("is_bank_account_completed")
    val isTutorCanAnswerQuestionByBankAccount: Boolean?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bankName)
        out.writeString(branchName)
        out.writeString(accountType)
        out.writeString(accountNumber)
        out.writeString(accountHolderName)
        out.writeString(phoneNumber)
        out.writeString(photo)
        out.writeString(branchCode)
        out.writeString(residentRegistrationNumber)
        out.writeString(socialSecurityInfo)
        // A presence flag, followed by the value only when it is not null
        if (isTutorCanAnswerQuestionByBankAccount == null) {
            // Writes only the flag, so the reader can tell "absent" apart from false.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, true is written as the pair 1, 1 and false as 1, 0.
            out.writeInt(if (isTutorCanAnswerQuestionByBankAccount) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankInfo> = object : Parcelable.Creator<BankInfo> {
            // Arguments are evaluated left to right, so the read order follows the constructor
            // order. The final expression reads the flag, and then reads the value only when the
            // flag is nonzero.
            override fun createFromParcel(parcel: Parcel) = BankInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            // The slots start out null and are filled by the caller.
            override fun newArray(size: Int): Array<BankInfo?> = arrayOfNulls(size)
        }
    }
}
