/*
 * Immutable subject id and name, made Parcelable by the Parcelize plugin.
 */
package co.gallara.datamodel.model.academy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Subject(
    val id: String,
    val name: String
) : Parcelable
