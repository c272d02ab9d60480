/*
 * Loads a subject's favourite tutors and recommended tutors in two parallel requests and merges
 * them for a tutor-picking screen. Each callback stores its list, removes recommended tutors who
 * are already favourites, and then checks whether both loads are done. Only when both have
 * finished does it fire dataLoaded, set state to 2 and choose between the tutor-list and no-quota
 * views. The favourite response also yields a coloured countdown text until the next designation
 * is allowed. Selection, profile opening and purchase are passed to observers as single-shot
 * events.
 */
package co.drasalix.gallara.feature.qa.asking

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.favoritelistsetting.FavTutorRepository
import co.drasalix.gallara.feature.home.mitaza.MitaZaDataSource
import co.drasalix.gallara.feature.home.mitaza.MitaZaRepository
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.account.FavouriteTutorsData
import co.gallara.datamodel.model.account.MitaZa
import co.gallara.datamodel.model.api.BaseResponse

import java.util.Calendar

/**
 * Subclasses can narrow the lists by overriding filterFavorited and filterRecommended.
 */
open class TutorViewModel(app: Application) : BaseLoadingViewModel(app) {

    /**
     * Assigned only in the favourite-load callback, before isFavoritedLoaded becomes true, so it
     * is non-null whenever both load flags are true.
     */
    var tutorsData: FavouriteTutorsData? = null
    /**
     * Starts as NO_SUBJECT; selectSubject must set it before start so that both requests use the
     * chosen subject.
     */
    var subjectId = -2
    var selected = SingleLiveEvent<AlteRel>()
    var openProfileEvent = SingleLiveEvent<AlteRel>()
    /**
     * Both flags are cleared when their request starts and set on success, so a reload cannot be
     * reported complete using the previous result.
     */
    var isFavoritedLoaded = false
    var isRecommendedLoaded = false
    val dataLoaded = SingleLiveEvent<Void>()
    val favorited = mutableListOf<AlteRel>()
    val recommended = mutableListOf<AlteRel>()
    val viewState = ObservableInt(VIEW_UNDEFINED)
    val hasPaid = ObservableBoolean(false)
    val descriptionWhenPaid = ObservableField<SpannableStringBuilder>()
    /**
     * Search offset shared between colouringText calls so that a repeated value colours its next
     * occurrence and not the same one again.
     */
    private var startIndex = 0
    val purchaseEvent = SingleLiveEvent<Void>()

    val currentTutorId: Int
        get() = selected.value?.userId ?: -1

    override fun start() {
        super.start()
        viewState.set(VIEW_UNDEFINED)
        // The two requests run at the same time and may finish in either order; each callback
        // calls filterData and checkDataLoaded for that reason.
        getFavTutors()
        getRecommendedTutors()
    }

    private fun getFavTutors() {
        isFavoritedLoaded = false
        val callBack = object : LoadDataCallback<FavouriteTutorsData>() {
            override fun onDataLoaded(data: FavouriteTutorsData) {
                tutorsData = data
                descriptionWhenPaid.set(createCountdownTimeSpannable(data))
                hasPaid.set(data.hasPaid)
                favorited.clear()
                favorited.addAll(filterFavorited(data.alteRel))
                isFavoritedLoaded = true
                filterData()
                checkDataLoaded()
            }

            override fun onNetworkError() {
                // Any failure sets state to 3 and leaves isFavoritedLoaded false, so
                // checkDataLoaded never completes for this load.
                state.set(3)
            }

            override fun onApiError(code: String?) {
                state.set(3)
            }
        }
        FavTutorRepository.getInstance().getFavTutors(subjectId, callBack)
    }

    open fun filterFavorited(data: List<AlteRel>): List<AlteRel> = data

    private fun getRecommendedTutors() {
        isRecommendedLoaded = false
        MitaZaRepository.getInstance().getTutors(subjectId, object : MitaZaDataSource.LoadTopicsCallback() {
            override fun onTutorsLoaded(tutors: MutableList<MitaZa>) {
                val favouriteTutors = tutors.map { AlteRel.convertFrom(it) }.toMutableList()
                recommended.clear()
                recommended.addAll(favouriteTutors)
                isRecommendedLoaded = true
                filterData()
                checkDataLoaded()
            }

            override fun onDataNotAvailable(code: ApiResponseCallback.RequestCode, response: BaseResponse<*>?) {
                state.set(3)
            }
        })
    }

    /**
     * Keeps only tutors whose userId is not in favorited; e.g. favourites {7, 9} and recommended
     * {3, 7} leave {3}.
     */
    open fun filterRecommended(data: List<AlteRel>): MutableList<AlteRel> {
        val favIds = favorited.map { it.userId }.toList()
        return data.filter { !favIds.contains(it.userId) }.toMutableList()
    }

    fun filterData() {
        // Runs after each load, so duplicates are removed once the second list arrives, whichever
        // finishes first.
        if (recommended.isNotEmpty()) {
            // The list is copied first because recommended is cleared and refilled from the
            // filtered copy.
            recommended.toMutableList()
                    .apply {
                        recommended.clear()
                        recommended.addAll(filterRecommended(this))
                    }
        }
    }

    fun checkDataLoaded() {
        if (isFavoritedLoaded && isRecommendedLoaded) {
            dataLoaded.call()
            state.set(2)
            // tutorsData must not be null here because the favourite callback sets it before
            // raising its flag.
            changeViewState(tutorsData!!)
        }
    }

    fun select(tutor: AlteRel) {
        selected.value = tutor
    }

    fun openProfile(tutor: AlteRel) {
        openProfileEvent.value = tutor
    }

    fun selectSubject(id: Int) {
        subjectId = id
        // Replaces the event object, so observers attached to the old one receive no later
        // selections and must observe again.
        selected = SingleLiveEvent()
    }

    fun goToPurchase() {
        purchaseEvent.call()
    }

    private fun getBuyingDes(data: FavouriteTutorsData): String {
        return if (data.hasPaid) {
            App.getString(R.string.send_question_favorite_desc)
        } else {
            // The quota text is filled in with paidAvailableQuota.
            App.getString(R.string.send_question_favorite_no_quota, data.paidAvailableQuota.toString())
        }
    }


    /**
     * Builds the countdown text until the next designation is possible.
     *
     * With days left, the day count is coloured; otherwise the hour and minute
     * values are coloured. The buying description is appended at the end.
     */
    private fun createCountdownTimeSpannable(data: FavouriteTutorsData): SpannableStringBuilder {

        val canDesignatedAt = data.canDesignatedAt
        // No designation time means an empty description.
        if (canDesignatedAt.isNullOrBlank()) return SpannableStringBuilder("")

        val date = UIUtils.formatRawDateString(canDesignatedAt)
        val time = date.time
        val now = Calendar.getInstance().time

        // Seconds remaining from now until canDesignatedAt; a blank formatted result gives an
        // empty description.
        val timeStr = UIUtils.getFormattedTime(((time - now.time) / 1000).toInt())
                ?.takeIf { it.isNotBlank() }
                ?: return SpannableStringBuilder("")

        val abcList = timeStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // The parts are read as day, hour, minute and second; fewer than four parts give an empty
        // description.
        if (abcList.size < TIME_SPLITE_SIZE) return SpannableStringBuilder("")

        val day = abcList[0]
        val hr = abcList[1]
        val min = abcList[2]
        val sec = abcList[3]

        // With day "0" the text shows hours and minutes; otherwise it shows only the day count.
        val stringId = if (day == "0") {
            App.getString(R.string.send_question_count_down_hr, hr, min)
        } else {
            App.getString(R.string.send_question_count_down_day, day)
        }

        val ss = SpannableStringBuilder(stringId)

        // Hour is coloured before minute because startIndex moves past each match; e.g. hr "3" and
        // min "3" colour the first and then the second "3".
        if (day == "0") {
            colouringText(ss, hr)
            colouringText(ss, min)
        } else {
            colouringText(ss, day)
        }

        ss.append(String.format(" %s", getBuyingDes(data)))
        // startIndex must reset. If not, colouringText will not work
        startIndex = 0
        return ss
    }

    private fun colouringText(ss: SpannableStringBuilder, str: String) {
        // A search string longer than the text cannot match, so the method returns early.
        if (ss.length < str.length) return
        val colorSpan = ForegroundColorSpan(App.getColor(R.color.green100))
        // The search ignores case and starts at startIndex, so an earlier match is not found
        // again.
        val start = ss.indexOf(str, startIndex, true)
        if (start >= 0) {
            ss.setSpan(colorSpan, start, start + str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            startIndex = start + str.length
        }
    }

    private fun changeViewState(data: FavouriteTutorsData) {
        // The list view is shown when quota is left or when Details' action equals 5; otherwise
        // the no-quota view is shown.
        val isByOpenView = Details.getInstance()?.action == 5
        viewState.set(if (data.hasQuotaLeft() || isByOpenView) VIEW_TUTOR_LIST else VIEW_NO_QUOTA)
    }

    /**
     * Counts as having quota only when quotaLeft() is greater than zero.
     */
    private fun FavouriteTutorsData.hasQuotaLeft() = quotaLeft() > 0

    companion object {

        const val VIEW_UNDEFINED = 0
        const val VIEW_TUTOR_LIST = 1
        const val VIEW_NO_QUOTA = 3
        const val NO_DESIGNATED = 0
        const val NO_SELECTED = -1
        const val NO_SUBJECT = -2

        private const val TIME_SPLITE_SIZE = 4
    }
}
