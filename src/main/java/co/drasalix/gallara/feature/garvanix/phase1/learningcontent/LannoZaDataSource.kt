/*
 * Declares lookups of LannoZa lists by quiz id or by subtopic id; results come back through a
 * LoadDataCallback, not as a return value.
 */
package co.drasalix.gallara.feature.garvanix.phase1.learningcontent

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.garvanix.LannoZa

interface LannoZaDataSource : ApiResponseCallback {
    fun getLannoZaByQuizId(quizId: String, callback: LoadDataCallback<List<LannoZa>>)
    fun getLannoZaBySubtopic(subtopicId: Int, callback: LoadDataCallback<List<LannoZa>>)
}
