/*
 * JSON wrapper that maps the "time_slots" key to a list of date slots.
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.classes.DateSlot
import com.google.gson.annotations.SerializedName

data class TimeSlotsData(@field:SerializedName("time_slots") val dateSlots: List<DateSlot>)
