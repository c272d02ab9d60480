/*
 * Immutable subtopic id and name, made Parcelable through the Parcelize plugin.
 */
package co.gallara.datamodel.model.academy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Subtopic(
    val id: String,
    val name: String
) : Parcelable
