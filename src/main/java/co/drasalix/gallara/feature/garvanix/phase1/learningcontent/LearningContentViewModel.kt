/*
 * Holds the state behind the learning content screen: a list of LannoZa study guides loaded by
 * subtopic, and one academy channel. The channel is either the channel matching channelId or, when
 * there is no channel id, a channel built from watch records. Each load has its own ready and
 * error flags for data binding, and only API errors also post a message. The selected index drives
 * the drawer title and page counter. These derived fields are refreshed by explicit update()
 * calls, so any code that changes the list or the index must call them.
 */
package co.drasalix.gallara.feature.garvanix.phase1.learningcontent

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import co.drasalix.gallara.architecture.ObservableFieldEx
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyChannel
import co.gallara.datamodel.model.garvanix.LannoZa

class LearningContentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The activity sets these ids before start(); 0 means the extra was absent.
     */
    var subtopicId: Int = 0
    var channelId: Int = 0
    /**
     * Not range-checked; reads go through getOrNull and yield null when it is out of range.
     */
    var selectedLannoZaIndex: Int = 0

    private val lannoZaDataSource: LannoZaDataSource = LannoZaRemoteDataSource()
    val studyGuides: ObservableArrayList<LannoZa> = ObservableArrayList()
    val isStudyGuidesDataReady: ObservableBoolean = ObservableBoolean(false)
    val isStudyGuidesError: ObservableBoolean = ObservableBoolean(false)

    val academyChannel: ObservableField<AcademyChannel> = ObservableField()
    val isAcademiesDataReady: ObservableBoolean = ObservableBoolean(false)
    val isAcademiesError: ObservableBoolean = ObservableBoolean(false)

    /**
     * Null when the list is empty or the index is outside it.
     */
    val drawerTitleText = ObservableFieldEx<String?> {
        studyGuides.getOrNull(selectedLannoZaIndex)?.name
    }
    /**
     * For example, index 2 with 5 guides gives "3/5"; an empty list gives "1/0".
     */
    val cardPageText = ObservableFieldEx<String> {
        "${selectedLannoZaIndex + 1}/${studyGuides.size}"
    }

    /**
     * Fired only when the selection actually changes.
     */
    val updateSubtopicListEvent = SingleLiveEvent<Void>()
    val errorMsg = SingleLiveEvent<String>()

    fun getCurrentLannoZa() = studyGuides.getOrNull(selectedLannoZaIndex)

    fun start() {
        // Each load is skipped once it has succeeded. A failed load leaves its ready flag false,
        // so a later start() retries it.
        if (!isStudyGuidesDataReady.get()) getLannoZa()
        if (!isAcademiesDataReady.get()) getAcademy()
    }

    private fun getLannoZa() {
        // With no valid subtopic, nothing is requested and the ready flag stays false.
        if(subtopicId <= 0) return

        isStudyGuidesDataReady.set(false)
        isStudyGuidesError.set(false)
        lannoZaDataSource.getLannoZaBySubtopic(subtopicId, object : LoadDataCallback<List<LannoZa>> {
            override fun onDataLoaded(data: List<LannoZa>) {
                // The list is replaced, the selection reset and the texts refreshed before the
                // ready flag flips, so bound views see a consistent state.
                studyGuides.clear()
                studyGuides.addAll(data)
                selectedLannoZaIndex = 0
                drawerTitleText.update()
                cardPageText.update()
                isStudyGuidesDataReady.set(true)
            }

            override fun onApiError(msg: String?) {
                isStudyGuidesError.set(true)
                errorMsg.value = msg
            }

            override fun onNetworkError() {
                isStudyGuidesError.set(true)
            }
        })
    }

    private fun getAcademy() {
        isAcademiesDataReady.set(false)
        isAcademiesError.set(false)

        val academyRepository = AcademyRepository.getInstance()

        if (channelId > 0) {
            academyRepository.getAcademyChannels(object : LoadDataCallback<List<AcademyChannel>> {
                override fun onDataLoaded(data: List<AcademyChannel>) {
                    // If no channel matches, academyChannel becomes null but is still marked
                    // ready.
                    val channel = data.firstOrNull { it.id == channelId }
                    academyChannel.set(channel)
                    isAcademiesDataReady.set(true)
                }

                override fun onApiError(msg: String?) {
                    isAcademiesError.set(true)
                    errorMsg.value = msg
                }

                override fun onNetworkError() {
                    isAcademiesError.set(true)
                }
            })
        } else {
            // Without a channel, the watch records are shown as a channel of their own
            academyRepository.getWatchRecords(object : LoadDataCallback<List<Academy>> {
                override fun onDataLoaded(data: List<Academy>) {
                    // A synthetic channel with id 0 and the title "Watch Record" wraps the
                    // records.
                    val aChannel = AcademyChannel(0, "Watch Record", data)
                    academyChannel.set(aChannel)
                    isAcademiesDataReady.set(true)
                }

                override fun onApiError(msg: String?) {
                    isAcademiesError.set(true)
                    errorMsg.value = msg
                }

                override fun onNetworkError() {
                    isAcademiesError.set(true)
                }
            })
        }
    }

    fun selectLannoZa(index: Int) {
        // Reselecting the current index does nothing; otherwise both texts refresh and the list
        // event fires.
        if (index != selectedLannoZaIndex) {
            selectedLannoZaIndex = index
            drawerTitleText.update()
            cardPageText.update()
            updateSubtopicListEvent.call()
        }
    }
}
