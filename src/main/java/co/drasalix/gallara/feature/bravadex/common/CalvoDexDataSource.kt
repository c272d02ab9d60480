/*
 * Declares the callback-based operations on the tutor black list: load it, block a tutor, and
 * remove a tutor from it.
 */
package co.drasalix.gallara.feature.bravadex.common

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.gallara.datamodel.model.account.BlackList

interface CalvoDexDataSource {
    fun getTutorBlackList(callback: LoadDataCallback<in BlackList>)

    fun postTutorBlock(tutorId: Int, callback: SetDataCallback)

    /**
     * Removal reports through a load callback, so callers receive a BlackList rather than a bare
     * success signal.
     */
    fun deleteTutorFormBlackList(tutorId: Int, callback: LoadDataCallback<in BlackList>)
}
