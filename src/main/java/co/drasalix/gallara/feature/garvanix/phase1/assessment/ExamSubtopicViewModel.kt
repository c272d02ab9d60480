/*
 * Holds the state behind a subtopic list screen: the loaded subtopics, a keyword-filtered view of
 * them, and academy channels split into general ones and per-subtopic ones by a "subtopic-" title
 * marker. Data arrives through onSubtopicsLoaded and then onAcademiesLoaded. That order matters,
 * because academy loading marks subtopics by looking them up in the current list. Screen changes
 * go out as single-shot events carrying Bundles, and each navigation also writes the chosen
 * subtopic into the shared analytics parameters.
 */
package co.drasalix.gallara.feature.garvanix.phase1.assessment

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.classicquiz.QuizSourceType
import co.drasalix.gallara.feature.garvanix.phase1.common.GarvaNixRepository
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SubtopicUiModel
import co.drasalix.gallara.tracking.AnalyticsParams
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.QuizzesType
import co.gallara.datamodel.model.academy.AcademyChannel
import co.gallara.datamodel.model.garvanix.QuizSubject
import co.gallara.datamodel.model.garvanix.Subtopic

class ExamSubtopicViewModel(application: Application) : AndroidViewModel(application) {

    var isShowHeader = false
    var isShowAcademy = false

    /**
     * Unfiltered copy of the loaded list. Search filters from it into subtopics, and clearing a
     * search restores from it. Both lists hold the same SubtopicUiModel objects.
     */
    private val subtopicsBackup = ArrayList<SubtopicUiModel>()

    val subtopics = ArrayList<SubtopicUiModel>()

    /**
     * Channels whose title contains "subtopic-", kept so startLannoZaActivity can look up a
     * subtopic's channel id.
     */
    private val academySubtopicChannels = ArrayList<AcademyChannel>()
    val academyChannels = ArrayList<AcademyChannel>()

    private val isAcademyEnabled = PrefManager.getIsHaveAcademy(App.appCxt())

    val isSearching = MutableLiveData<Boolean>()

    /**
     * A null isSearching, before any search, counts as not searching. isShowHeader and
     * isShowAcademy are read only when isSearching emits, so changing them alone does not update
     * these values.
     */
    val isShowImageArea: LiveData<Boolean> = Transformations.map(isSearching) { (it != true) && isShowHeader }
    val isShowAcademyArea: LiveData<Boolean> = Transformations.map(isSearching) { (it != true) && isShowAcademy && isAcademyEnabled }

    val updateSubtopicsEvent = SingleLiveEvent<Void>()
    val updateAcademyChannelsEvent = SingleLiveEvent<Void>()
    val goSubtopicAssessmentResultEvent = SingleLiveEvent<Bundle>()
    val goSubtopicAssessmentTakingEvent = SingleLiveEvent<Bundle>()
    val goLannoZaEvent = SingleLiveEvent<Bundle>()
    val goClassicQuizEvent = SingleLiveEvent<Bundle>()

    val toolBarTitle = MutableLiveData<String>()

    fun onSubtopicsLoaded(data: List<Subtopic>) {
        subtopics.clear()
        subtopicsBackup.clear()

        subtopics.addAll(data.map { s -> SubtopicUiModel(s) })
        subtopicsBackup.addAll(subtopics)

        updateSubtopicsEvent.call()
    }

    fun onAcademiesLoaded(data: List<AcademyChannel>) {
        academyChannels.clear()
        // The split uses contains, so a title with "subtopic-" anywhere counts as per-subtopic.
        // The linking below uses exact equality, e.g. subtopic id 7 matches only "subtopic-7".
        academyChannels.addAll(data.filterNot { c -> c.title.contains("subtopic-") })
        val subtopicChannels = data.filter { c -> c.title.contains("subtopic-") }

        academySubtopicChannels.clear()
        academySubtopicChannels.addAll(subtopicChannels)

        // Only subtopics currently in subtopics are marked, and that list is filtered while a
        // search is active. Because the backup holds the same objects, a marked subtopic shows the
        // flag in both lists.
        subtopicChannels.forEach { c ->
            subtopics.map { it.subtopic }.firstOrNull { "subtopic-${it.id}" == c.title }?.isEnableAcademy = true
        }

        updateAcademyChannelsEvent.call()
    }

    fun stop() {
        subtopicsBackup.clear()
        subtopics.clear()
    }

    /**
     * Matching is a case-sensitive substring test on the topic name or the subtopic name, e.g.
     * "Alg" matches "Algebra" but not "algebra". The result is always true.
     */
    fun search(keyword: String): Boolean {
        if (keyword.isBlank()) {
            isSearching.value = false
            clearSearchResult()
        } else {
            isSearching.value = true

            subtopics.clear()

            subtopicsBackup.forEach {
                if (it.subtopic.topicName.contains(keyword) || it.subtopic.name.contains(keyword)) subtopics.add(it)
            }

            updateSubtopicsEvent.call()
        }

        return true
    }

    private fun clearSearchResult() {
        subtopics.clear()
        subtopics.addAll(subtopicsBackup)
        updateSubtopicsEvent.call()
    }

    fun startAssessmentActivity(subtopic: Subtopic) {
        // A completed assessment opens the result screen tagged QuizzesType.ASSESSMENT. Otherwise
        // the taking screen opens and a tracking event labelled with the subtopic id is sent.
        if (subtopic.isAssessmentCompleted) {
            Bundle().apply {
                this.putSerializable("DATA_SERIALIZABLE", QuizzesType.ASSESSMENT)
                this.putInt("INT_SUBTOPIC_ID", subtopic.id)
                goSubtopicAssessmentResultEvent.value = this
            }
        } else {
            Bundle().apply {
                this.putInt("INT_SUBTOPIC_ID", subtopic.id)
                goSubtopicAssessmentTakingEvent.value = this
            }

            val label = App.getString(R.string.label_subtopic, subtopic.id.toString())
            TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_main_subtopic_assmt, label)
        }

        updateAnalyticsParams(subtopic)
    }

    fun startLannoZaActivity(subtopic: Subtopic) {
        Bundle().apply {
            this.putInt("INT_SUBTOPIC_ID", subtopic.id)
            // The channel id is added only when a matching per-subtopic channel was loaded;
            // otherwise the key is absent from the Bundle.
            academySubtopicChannels.find { it.title == "subtopic-${subtopic.id}" }?.let {
                this.putInt("INT_CHANNEL_ID", it.id)
            }
            this.putString("STRING_SUBTOPIC_NAME", subtopic.name)
            this.putBoolean("BOOLEAN_HAS_ACADEMY", subtopic.isEnableAcademy)
            this.putBoolean("BOOLEAN_HAS_STUDY_GUIDE", subtopic.isEnableLannoZa)

            goLannoZaEvent.value = this
        }

        updateAnalyticsParams(subtopic)
    }

    fun setSubtopicDone(subtopicId: Int) {
        // Sets the flag on the first matching subtopic in each list. No update event is fired
        // here.
        listOf(subtopics, subtopicsBackup).forEach {
            it.map { uiModel -> uiModel.subtopic }.firstOrNull { s ->
                s.id == subtopicId
            }?.isAssessmentCompleted = true
        }
    }

    fun startClassicQuizActivity(subtopic: Subtopic) {
        // On network or API errors nothing happens and no navigation event is emitted.
        GarvaNixRepository.getInstance().getExerciseSubjects(object : LoadDataCallback<List<QuizSubject>>{

            override fun onDataLoaded(data: List<QuizSubject>) {
                // The first subject listing this subtopic id is chosen; if none does, a null
                // subject is put in the Bundle.
                val subject = data.firstOrNull { s -> s.subtopics.find { it.id == subtopic.id } != null }

                // These assignments mutate the shared SUBTOPIC constant, so its values persist
                // until the next call overwrites them.
                QuizSourceType.SUBTOPIC.apply {
                    this.id = subtopic.id
                    this.leftCount = subtopic.leftCount
                    this.totalCount = subtopic.statisticData.total
                }.run {
                    goClassicQuizEvent.value = Bundle().apply {
                        this.putParcelable("PARCELABLE_SUBJECT", subject)
                        this.putParcelable("PARCELABLE_SUBTOPIC", subtopic)
                        this.putString("STRING_ANSWER_FROM", "qz")
                        // this@run is the QuizSourceType, while the plain this inside apply is the
                        // Bundle.
                        this.putSerializable("DATA_SERIALIZABLE", this@run)
                    }
                }

                updateAnalyticsParams(subtopic)
            }

            override fun onNetworkError() {}

            override fun onApiError(msg: String?) {}
        })
    }

    /**
     * Overwrites the singleton's subtopic id and name, so it always reflects the last subtopic
     * navigated to.
     */
    fun updateAnalyticsParams(subtopic: Subtopic) {
        AnalyticsParams.getInstance().apply {
            this.subtopicId = subtopic.id
            this.subtopicName = subtopic.name
        }
    }
}
