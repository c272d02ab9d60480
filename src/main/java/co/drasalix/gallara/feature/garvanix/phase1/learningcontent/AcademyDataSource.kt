/*
 * Defines the asynchronous contract for academy content. Channel lists, the home channel, a single
 * academy by id and watch records are returned through LoadDataCallback. View and like events are
 * posted by id, with an optional SetDataCallback.
 */
package co.drasalix.gallara.feature.garvanix.phase1.learningcontent

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyChannel

interface AcademyDataSource {

    fun getAcademyChannels(callback: LoadDataCallback<List<AcademyChannel>>)

    fun getHomeChannel(callback: LoadDataCallback<List<AcademyChannel>>)

    fun getAcademy(id: String, callback: LoadDataCallback<Academy>)

    fun postAcademyViewed(id: String, callback: SetDataCallback?)

    fun postAcademyLiked(id: String, callback: SetDataCallback?)

    fun getAcademyWatchRecords(callback: LoadDataCallback<List<Academy>>)
}
