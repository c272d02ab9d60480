package app.home

import app.architecture.safeApiCall
import architecture.getResult
import app.config2.AppPrefs
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.simpleui.Concept
import app.architecture.Result

class HomeQuizRemoteDataSource {
    /**
     * safeApiCall turns the request into a Result. ApiV3.create runs on every fetch with the
     * current sender info.
     */
    suspend fun getHomeQuiz(): Result<List<Concept>> = safeApiCall {
        ApiV3.create(AppPrefs.getSenderInfo())
            .getHomePageQuizConcept()
            .getResult()
    }
}
