/*
 * Declares operations for loading a tutor's profile, reviews, criteria and cashout history, and
 * for a student accepting or rejecting a tutor on a question. No method returns a value; results
 * arrive later through the callback passed in.
 */
package co.drasalix.gallara.feature.tutorprofile.common

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.tutorsignup.CashoutHistoryData
import co.gallara.datamodel.model.account.tutorsignup.TutorAppraise
import co.gallara.datamodel.model.account.tutorsignup.TutorCriteria

interface TutorProfileDataSource {

    fun getTutorProfileWithRatings(userId: Int, callback: LoadDataCallback<TutorProfileData>)

    fun getTutorAppraise(
        pageSize: Int,
        pageNum: Int,
        orderCondition: String?,
        callback: LoadDataCallback<TutorAppraise>
    )

    fun getTutorCriteria(callback: LoadDataCallback<TutorCriteria>)

    /**
     * Accept and reject take a SetDataCallback, which signals completion without any data.
     */
    fun studentAcceptTutor(questionId: Int, callback: SetDataCallback)

    fun studentRejectTutor(questionId: Int, callback: SetDataCallback)

    fun getCashoutHistories(callback: LoadDataCallback<MutableList<CashoutHistoryData>>)
}
