/*
 * Holds a buyer's invoice choices, read from JSON under Gson key names and passed between Android
 * components as a Parcelable. Some property names differ from their keys: "phone_barcode" fills
 * carrier and "gui_number" fills taxIdNumber. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, because a Parcel is read back strictly in sequence. The
 * nullable Boolean autoBroughtIn takes one int when it is null and two ints when it is set.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvoiceInfo(
    @SerializedName("category") val category: String? = null,
    @SerializedName("auto_brought_in") val autoBroughtIn: Boolean? = null,
    @SerializedName("personal_email") val personalEmail: String? = null,
    @SerializedName("company_email") val companyEmail: String? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("phone_barcode") val carrier: String? = null,
    @SerializedName("gui_number") val taxIdNumber: String? = null,
    @SerializedName("love_code") val loveCode: String? = null
) : Parcelable {

    companion object {
        /**
         * These are the expected values of category; the first two equal the JSON keys that
         * InvoiceValidationData uses for its invoice details.
         */
        const val DUPLICATE_INVOICE = "duplicate_uniform_invoice"
        const val TRIPLICATE_INVOICE = "triplicate_uniform_invoice"
        const val DONATED_INVOICE = "donated_invoice"

        @JvmField val CREATOR: Parcelable.Creator<InvoiceInfo> = object : Parcelable.Creator<InvoiceInfo> {
            // A leading 0 marks a null autoBroughtIn; otherwise a second int holds its value.
            override fun createFromParcel(source: Parcel): InvoiceInfo = InvoiceInfo(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<InvoiceInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        // This is the presence flag for the nullable Boolean: true is written as 1 then 1, false
        // as 1 then 0, and null as a single 0 that createFromParcel reads back as null.
        dest.writeInt((autoBroughtIn?.let { 1 }) ?: 0)
        autoBroughtIn?.let { dest.writeInt(if(it) 1 else 0) }
        dest.writeString(personalEmail)
        dest.writeString(companyEmail)
        dest.writeString(companyName)
        dest.writeString(carrier)
        dest.writeString(taxIdNumber)
        dest.writeString(loveCode)
    }
}
