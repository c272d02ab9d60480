/*
 * Declares the favourite-tutor operations: fetching the list for a subject id and following or
 * unfollowing a tutor id, each reporting a FavouriteTutorsData result through a LoadDataCallback.
 */
package co.drasalix.gallara.feature.favoritelistsetting

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.gallara.datamodel.model.account.FavouriteTutorsData

interface FavTutorDataSource {

    fun getFavTutors(subjectId: Int, callback: LoadDataCallback<in FavouriteTutorsData>)

    fun patchFollowTutor(tutorId: Int, callback: LoadDataCallback<in FavouriteTutorsData>)

    fun patchUnfollowTutor(tutorId: Int, callback: LoadDataCallback<in FavouriteTutorsData>)
}
