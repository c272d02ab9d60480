package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

/**
 * Information for delivery
 */
data class DeliveryDetail(
        @SerializedName("address_hint")
        val addressHint: String,
        @SerializedName("address_label")
        val addressLabel: String,
        @SerializedName("cities")
        val cities: List<CityWithTown>,
        @SerializedName("description")
        val description: String,
        @SerializedName("city_example")
        val cityExample: String,
        @SerializedName("town_example")
        val townExample: String,
        @SerializedName("address_example")
        val addressExample: String,
        @SerializedName("phone_hint")
        val phoneHint: String,
        @SerializedName("phone_example")
        val phoneExample: String
)
