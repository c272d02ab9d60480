/*
 * Carries a logged-in user's id, email, names, username and jwt string, which Gson deserializes,
 * and passes them as a Parcelable. writeToParcel and createFromParcel use the same field order:
 * one int, then six strings.
 */
package co.gallara.datamodel.model.account.ramen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoginUser(
    @SerializedName("id")
    val id: Int,
    @SerializedName("email")
    val email: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("username")
    val username: String,
    @SerializedName("jwt")
    val jwt: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads in exactly this order, so reordering one side without the other
        // shifts every later field.
        out.writeInt(id)
        out.writeString(email)
        out.writeString(countryCode)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(username)
        out.writeString(jwt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginUser> {
        override fun createFromParcel(parcel: Parcel): LoginUser {
            // The !! on email, countryCode, username and jwt throws a NullPointerException if a
            // null was written there. firstName and lastName are read without it because they are
            // nullable.
            return LoginUser(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LoginUser?> {
            return arrayOfNulls(size)
        }
    }
}
