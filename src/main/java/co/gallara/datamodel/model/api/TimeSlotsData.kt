package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.classes.DateSlot
import com.google.gson.annotations.SerializedName as ApiField

/**
 * The JSON key "time_slots" maps to dateSlots, which is never null.
 */
data class TimeSlotsData(@field:ApiField("time_slots") val dateSlots: List<DateSlot>)
