package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds only subjects; the list type is non-null, though it may be empty.
 */
data class TopTutorsData(
    @c_2("subjects") val subjects: List<HomeSubject>
)
