/*
 * Loads favourite and recommended tutors for one subject and turns them into an ordered list of
 * UiModel rows for a tutor-picking screen. Calling start runs fetchData, which waits on both
 * repositories in viewModelScope, rebuilds uiModels in place, and then signals through dataLoaded
 * and the loading state. When needsPurchase is false, the list holds only a FavoriteNoQuotaItem.
 * Otherwise it holds optional ask-public and auto-publish rows, then titled favourite and
 * recommended sections. Selection, profile opening and purchase reach the view through single-shot
 * events, and every write to currentTutorId is mirrored into savedTutorId.
 */
package app.asking

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.resources.ColorRes
import app.resources.StringResourceIds
import app.ui3.CommonUtils
import app.ui3.getColor
import app.ui3.getString
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.account.FavouriteTutorsData
import alterel.FavTutorRepository
import app.mitaza.MitaZaRepository
import java.util.Calendar
import kotlinx.coroutines.launch

open class AlteRelViewModel(app: Application, private val configs: TutorConfigs) : BaseLoadingViewModel(app) {
    var hasPaid: Boolean = false
    /**
     * Starts from the configured tutor's userId, or -1 (NO_SELECTED) when no tutor is configured.
     */
    private var savedTutorId: Int = configs.selectedTutor?.userId ?: -1
    var currentTutorId: Int = savedTutorId
        set(value) {
            field = value
            savedTutorId = value
        }
    val subjectId: Int = configs.subjectId
    val selected = SingleLiveEvent<AlteRel>()
    /**
     * Cleared and refilled by each successful fetchData. setAutoPublish and isAutoPublish only
     * look at the first AutoPublishItem in it.
     */
    val uiModels = mutableListOf<UiModel>()

    /**
     * Start index for the next case-insensitive search in highlightMatch. It moves past each match
     * so that hours and minutes with equal text highlight different places, and it is reset to 0
     * once a description is finished.
     */
    private var highlightSearchOffset: Int = 0
    val showTutorListEvent = SingleLiveEvent<Void>()
    var descriptionWhenPaid: SpannableStringBuilder? = null

    val dataLoaded = SingleLiveEvent<Void>()
    val openProfileEvent = SingleLiveEvent<AlteRel>()
    val purchaseEvent = SingleLiveEvent<Void>()

    fun select(tutor: AlteRel) {
        selected.value = tutor
        currentTutorId = tutor.userId
    }

    fun openProfile(tutor: AlteRel) {
        openProfileEvent.value = tutor
    }

    private fun firePurchase() {
        purchaseEvent.call()
    }

    override fun start() {
        super.start()

        fetchData()
    }

    /**
     * Both repository calls run one after the other. If either result is not Success, the loading
     * state is set to 3 and uiModels keeps its previous contents.
     */
    fun fetchData() = viewModelScope.launch {
        val favResult = FavTutorRepository.getInstance().getFavTutors(subjectId)
        val recResult = MitaZaRepository.getInstance().getTutors(subjectId)
        if (favResult !is Result.Success || recResult !is Result.Success) {
            setLoadingState(3)
            return@launch
        }

        // buildCountdownDescription never returns null, so the check below depends only on
        // needPurchase.
        descriptionWhenPaid = buildCountdownDescription(favResult.data)
        hasPaid = favResult.data.hasPaid
        val favTutors: MutableList<AlteRel> = mutableListOf<AlteRel>()
        favTutors.addAll(favResult.data.alteRel.filterFavorited())
        val unfavTutors: MutableList<AlteRel> = mutableListOf<AlteRel>()
        // Recommended tutors whose userId is already a favourite are dropped. For example,
        // favourites 7 and 9 against recommended 5 and 7 leave only 5.
        unfavTutors.addAll(recResult.data.map { AlteRel.convertFrom(it)}.filterRecommended(favTutors))
        uiModels.clear()

        val needPurchase = needsPurchase(favResult.data)
        if (!needPurchase && descriptionWhenPaid != null) {
            uiModels += UiModel.FavoriteNoQuotaItem(descriptionWhenPaid!!, hasPaid, purchaseAction = { firePurchase() })
        } else {
            if (configs.isAskPublicEnabled) {
                uiModels += UiModel.AskPublicItem
            }

            if (configs.isAutoPublishEnabled && favResult.data.isAutoPublishEnabled) {
                uiModels += UiModel.AutoPublishItem(isEnabled = configs.isAutoPublishChecked)
            }

            uiModels += UiModel.TitleItem(getString(StringResourceIds.favorite_list_title))
            if (favTutors.isEmpty()) {
                uiModels += UiModel.NoFavoritesItem
            } else {
                uiModels += favTutors.map { UiModel.FavoritedItem(it) }
            }

            if (unfavTutors.isNotEmpty()) {
                uiModels += UiModel.TitleItem(getString(StringResourceIds.preset_choose_tutor_title))
                uiModels += unfavTutors.map { UiModel.RecommendedItem(it) }
            }
        }
        dataLoaded.call()
        setLoadingState(2)
        // needsPurchase is evaluated again on the same data. When it is true, the tutor list is
        // requested after the loading state changes.
        if (needsPurchase(favResult.data)) {
            showTutorListEvent.call()
        }
    }

    fun setAutoPublish(isEnabled: Boolean) {
        // Does nothing if no AutoPublishItem was added. The row's isEnabled is changed in place,
        // without rebuilding the list.
        uiModels.filterIsInstance<UiModel.AutoPublishItem>().firstOrNull()?.isEnabled = isEnabled
    }

    fun isAutoPublish() = uiModels.filterIsInstance<UiModel.AutoPublishItem>().firstOrNull()?.isEnabled ?: false

    /**
     * These are open extension members, so subclasses can change which tutors count as favourite
     * or recommended. The base favourite filter returns the list unchanged.
     */
    open fun List<AlteRel>.filterRecommended(favorited: List<AlteRel>): List<AlteRel> {
        val favoritedIds = favorited.map { it.userId }
        return this.filter { it.userId !in favoritedIds }
    }

    open fun List<AlteRel>.filterFavorited(): List<AlteRel> {
        return this
    }

    private fun highlightMatch(builder: SpannableStringBuilder, target: String) {
        // A target longer than the text cannot match, so no span is added.
        if (builder.length < target.length) return
        val colorSpan = ForegroundColorSpan(getColor(ColorRes.green100))
        // Searches from highlightSearchOffset, ignoring case. A miss leaves the offset unchanged.
        val startIndex = builder.indexOf(target, highlightSearchOffset, true)
        if (startIndex >= 0) {
            val endIndex = startIndex + target.length
            builder.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            highlightSearchOffset = endIndex
        }
    }

    private fun buildCountdownDescription(data: FavouriteTutorsData): SpannableStringBuilder {
        return data.canDesignatedAt.let { canDesignatedAt ->
            if (canDesignatedAt.isNullOrBlank()) return SpannableStringBuilder("")

            val now = Calendar.getInstance().time
            val timeLeft = CommonUtils.formatRawDateString(canDesignatedAt).time
            // The seconds remaining until canDesignatedAt are formatted, split on colons and read
            // as day, hours, minutes and seconds. For example, "0:05:30:10" picks the hour message
            // and highlights 05 and 30, while "2:03:00:00" picks the day message and highlights 2.
            val countDown = CommonUtils.getFormattedTime(((timeLeft - now.time) / 1000).toInt())
            if (countDown.isNullOrBlank()) SpannableStringBuilder("") else {
                countDown.split(":".toRegex()).toTypedArray()
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray().let {
                        // Fewer than four parts gives an empty description.
                        if (it.size < 4) return@let SpannableStringBuilder("")

                        val day = it[0]
                        val hrs = it[1]
                        val min = it[2]
                        val sec = it[3]
                        val msg = when (day == "0") {
                            true -> {
                                getString(StringResourceIds.send_question_count_down_hr, hrs, min)
                            }
                            else -> getString(StringResourceIds.send_question_count_down_day, day)
                        }

                        SpannableStringBuilder(msg).apply {
                            when (day == "0") {
                                true -> {
                                    highlightMatch(this, hrs)
                                    highlightMatch(this, min)
                                }
                                false -> highlightMatch(this, day)
                            }
                            // The quota sentence is appended after highlighting, so its text is
                            // never searched. The offset is then reset for the next description.
                            append(String.format(" %s", buildQuotaText(data)))
                            highlightSearchOffset = 0
                        }
                    }
            }
        }
    }

    /**
     * Paid users get the favourite description. Others get the no-quota text filled in with
     * paidAvailableQuota.
     */
    private fun buildQuotaText(data: FavouriteTutorsData) = when {
        data.hasPaid -> getString(StringResourceIds.send_question_favorite_desc)
        else -> getString(StringResourceIds.send_question_favorite_no_quota, data.paidAvailableQuota.toString())
    }

    /**
     * True when quotaLeft is above zero or the shared AskDetails instance has action 5. A null
     * instance does not match 5.
     */
    private fun needsPurchase(data: FavouriteTutorsData) =
        hasQuotaLeft(data) || AskDetails.getInstance()?.action == 5

    private fun hasQuotaLeft(data: FavouriteTutorsData) = data.quotaLeft() > 0

    /**
     * subjectId and selectedTutor are read once into fields at construction. The three flags are
     * read again on every fetchData.
     */
    interface TutorConfigs {
        val subjectId: Int
        val selectedTutor: AlteRel?
        val isAskPublicEnabled: Boolean
        val isAutoPublishEnabled: Boolean
        val isAutoPublishChecked: Boolean
    }

    companion object {
        const val NO_SELECTED = -1
        const val NO_DESIGNATED = 0
    }

    sealed class UiModel {
        /**
         * Holds a tutor whose userId is NO_DESIGNATED (0), which differs from NO_SELECTED (-1).
         * Because this is an object, the same AlteRel instance appears in every list that includes
         * the row.
         */
        object AskPublicItem : UiModel() {
            val tutor = AlteRel().apply {
                userId = NO_DESIGNATED
            }
        }

        data class AutoPublishItem(
            var isEnabled: Boolean = false
        ) : UiModel()

        /**
         * Data class equality includes the lambda, and each load creates a new lambda, so rows
         * from different loads never compare equal.
         */
        data class FavoriteNoQuotaItem(
            val descriptionWhenPaid: SpannableStringBuilder,
            val hasPaid: Boolean,
            val purchaseAction: () -> Unit
        ) : UiModel()

        data class FavoritedItem(
            val tutor: AlteRel
        ) : UiModel()

        object NoFavoritesItem : UiModel()

        data class RecommendedItem(
            val tutor: AlteRel
        ) : UiModel()

        data class TitleItem(
            val title: String
        ) : UiModel()
    }
}
