package co.gallara.datamodel.model.academy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Pairs a concept id with its name, and is parcelable for Android bundles.
 */
@Parcelize
data class Concept(val id: Int, val name: String) : Parcelable
