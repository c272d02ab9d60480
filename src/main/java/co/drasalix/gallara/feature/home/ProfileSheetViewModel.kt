/*
 * Holds the profile sheet's displayed values and its one-shot navigation events. Name, school info
 * and the trophy and referral flags are read from preferences once, at construction. Only
 * shareWording is refreshed later, through onReceive. Each open method emits its event before its
 * two follow-up calls.
 */
package co.drasalix.gallara.feature.home

import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.viewmodel.Referring
import co.gallara.datamodel.coredata.PrefManager

class ProfileSheetViewModel(app: Application) : AndroidViewModel(app) {

    internal val editProfileEvent = SingleLiveEvent<Void>()
    internal val shareEvent = SingleLiveEvent<Void>()
    internal val favTutorEvent = SingleLiveEvent<Void>()
    internal val settingsEvent = SingleLiveEvent<Void>()

    val newMission = ObservableBoolean(PrefManager.getHasNewTrophy(App.appCxt()))
    val name = ObservableField<String>(PrefManager.getUsername(app))
    val info = ObservableField<String>()
    val isHideReferral = ObservableBoolean(PrefManager.isHideReferral(App.appCxt()))
    val shareWording = ObservableField<String>()

    init {
        info.set(getInfo(PrefManager.getSchoolName(app), PrefManager.getGradeLevelName(app)))
        examineBuyingStatus()
    }

    /**
     * Example: school "North" and grade "5" give "North・5", and a blank school gives "5". When
     * both are blank it falls back to the school type name, or "" when that is null.
     */
    private fun getInfo(school: String?, grade: String?): String {
        return when {
            school.isNullOrBlank().not() && grade.isNullOrBlank().not() -> school.orEmpty() + "・" + grade.orEmpty()
            school.isNullOrBlank().not() -> school.orEmpty()
            grade.isNullOrBlank().not() -> grade.orEmpty()
            else -> PrefManager.getSchoolTypeName(App.appCxt()).orEmpty()
        }
    }

    fun start() {
        profileScreen()
        profileState()
    }

    fun openEditProfile() {
        editProfileEvent.call()
        editProfileClick()
        editProfileLeanplum()
    }

    fun openShare() {
        shareEvent.call()
        referralClick()
        referralLeanplum()
    }

    fun openSettings() {
        settingsEvent.call()
        settingsClick()
        settingLeanplum()
    }

    fun openFavTutor() {
        favTutorEvent.call()
        favTutorClick()
        favTutorLeanplum()
    }

    fun stop() {

    }

    /**
     * Chooses the referral wording by whether Referring reports paying for referral.
     */
    private fun examineBuyingStatus() {
        shareWording.set(App.getString(if (Referring.isPayingForReferral()) R.string.menu_referral_customer else R.string.menu_referral))
    }

    fun onReceive(ctx: Context?, intent: Intent?) {
        // A null intent or action returns at once, and every action other than
        // QUESTION_QUOTA_UPDATED is ignored.
        when (intent?.action ?: return) {
            "QUESTION_QUOTA_UPDATED" -> examineBuyingStatus()
            else -> {
            }
        }
    }
}
