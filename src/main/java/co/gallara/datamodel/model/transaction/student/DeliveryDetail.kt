package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Information for delivery
 */
data class DeliveryDetail(
        @ApiField("address_hint")
        val addressHint: String,
        @ApiField("address_label")
        val addressLabel: String,
        @ApiField("cities")
        val cities: List<CityWithTown>,
        @ApiField("description")
        val description: String,
        @ApiField("city_example")
        val cityExample: String,
        @ApiField("town_example")
        val townExample: String,
        @ApiField("address_example")
        val addressExample: String,
        @ApiField("phone_hint")
        val phoneHint: String,
        @ApiField("phone_example")
        val phoneExample: String
)
