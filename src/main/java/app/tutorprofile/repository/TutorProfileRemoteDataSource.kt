/*
 * Wraps tutor profile, rating, cashout, bank and identity-card endpoints as suspend functions.
 * Each one builds a fresh ApiV2 or ApiV3 client from the sender info in AppPrefs, runs the request
 * inside safeApiCall and converts the response with getResult or getNoDataResult. No state is kept
 * between calls, so the methods can be called in any order. The two upload methods first build
 * image parts and text parts, then pass both to a single endpoint call.
 */
package app.tutorprofile.repository

import android.net.Uri
import app.architecture.Result
import app.architecture.safeApiCall
import app.bank.ImageSide
import app.config2.AppPrefs
import architecture.getNoDataResult
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.account.AppLaunchData
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.tutorsignup.CashoutHistoryData
import co.gallara.datamodel.model.account.tutorsignup.TutorAppraise
import co.gallara.datamodel.model.transaction.tutor.Bank
import co.gallara.datamodel.model.transaction.tutor.BankInfo
import co.gallara.datamodel.model.transaction.tutor.CashoutProfile
import co.gallara.datamodel.model.tutor.dashboard.TutorGraphData
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TutorProfileRemoteDataSource {

    /**
     * A new client is built on every call, so a change to the stored sender info applies from the
     * next request on.
     */
    private fun createApiV2(): ApiV2 = ApiV2.create(AppPrefs.getSenderInfo())

    private fun createApiV3(): ApiV3 = ApiV3.create(AppPrefs.getSenderInfo())

    /**
     * The !! throws when AppPrefs holds no user, so this call needs a signed-in user.
     */
    suspend fun updateTutorProfileExceptedSubjects(expectedSubjects: List<Int>): Result<AppLaunchData> = safeApiCall {
        createApiV2().patchUpdateExpectedSubjects(
            userId = AppPrefs.getUser()!!.id,
            subjectIds = expectedSubjects
        ).getResult()
    }

    suspend fun getTutorGraphs(): Result<List<TutorGraphData>> = safeApiCall {
        // The mapping lambda returns only the graphs list from the response model, not the
        // wrapper.
        createApiV3().getTutorGraphs().getResult { it.graphs }
    }

    suspend fun getCashoutHistories(): Result<List<CashoutHistoryData>> = safeApiCall {
        // As with the graphs, only the cashout history list is taken from the response.
        createApiV3().getCashoutHistories().getResult { it.cashoutHistoryList }
    }

    suspend fun getBankInfo(): Result<CashoutProfile> = safeApiCall { createApiV3().getBankInfo().getResult() }

    suspend fun getBankList(): Result<List<Bank>> = safeApiCall { createApiV3().getBankList().getResult() }

    suspend fun patchBank(
        bankInfo: BankInfo?,
        passbookImageUri: Uri?,
        bankId: Int?
    ): Result<BankInfo> = safeApiCall {
        // The passbook image is read as a file at the Uri's path and is always labelled
        // image/jpeg. A null Uri or a null path leaves filePart null.
        val filePart = passbookImageUri?.path?.let { path ->
            File(path).let { file ->
                MultipartBody.Part.createFormData(
                    "passbook_pic",
                    file.name,
                    file.asRequestBody("image/jpeg".toMediaTypeOrNull())
                )
            }
        }

        // The bank name is only sent when no bank from the list was chosen
        val body = mapOf(
            "lang" to AppPrefs.getSenderInfo().language,
            "bank_name" to bankInfo?.bankName.takeIf { bankId == null },
            "account_number" to bankInfo?.accountNumber,
            "account_holder_name" to bankInfo?.accountHolderName,
            "branch_name" to bankInfo?.branchName,
            "account_type" to bankInfo?.accountType,
            "phone_number" to bankInfo?.phoneNumber,
            "resident_registration_number" to bankInfo?.residentRegistrationNumber,
            "bank_list_id" to bankId?.toString()
        ).mapNotNull { bankInfoAttribute ->
            bankInfoAttribute.value?.let {
                // mapNotNull drops every null value, so missing fields are left out of the request
                // instead of being sent empty. For example, bankId 5 with bankName "X" sends
                // bank_list_id "5" and no bank_name.
                bankInfoAttribute.key to it.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            }
        }.toMap()

        // The passbook part goes in the identityCard parameter and may be null.
        createApiV3().patchBank(
            identityCard = filePart,
            parts = body
        ).getResult()

    }

    suspend fun getTutorAppraise(pageSize: Int, currentPage: Int, scope: String?): Result<TutorAppraise> =
        safeApiCall {
            createApiV3().getTutorAppraise(pageSize, currentPage, scope).getResult()
        }

    suspend fun getTutorRatingsProfile(teacherId: Int): Result<TutorProfileData> =
        safeApiCall {
            createApiV2().getTutorRatingsProfile(teacherId).getResult()
        }

    suspend fun postIdentityCard(
        fullName: String,
        ir: String,
        address: String,
        images: Map<ImageSide, File>
    ): Result<Void?> = safeApiCall {

        // Builds one part per map entry, named by that side's fieldName. An empty map sends no
        // image parts.
        val imageParts = images.map { (type, file) ->
            MultipartBody.Part.createFormData(
                name = type.fieldName,
                filename = file.name,
                body = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            )
        }

        // All four values are non-null Strings, so unlike in patchBank every field is always sent,
        // even when it is empty.
        val requestBody = mapOf(
            "lang" to AppPrefs.getSenderInfo().language,
            "full_name" to fullName,
            "id_number" to ir,
            "address" to address
        ).map { attribute ->
            attribute.key to attribute.value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        }.toMap()

        createApiV3().postTutorsIdentityCard(
            identityCard = imageParts,
            parts = requestBody
        ).getNoDataResult()
    }

    /**
     * The user id comes from the sender info, not from getUser(), so this call has no !! check.
     */
    suspend fun studentAcceptTutor(teacherId: Int): Result<Void?> = safeApiCall {
        createApiV2().patchAcceptTutor(
            userId = AppPrefs.getSenderInfo().userId,
            questionId = teacherId
        ).getNoDataResult()
    }

    /**
     * Sends the same request as studentAcceptTutor, but to the reject endpoint.
     */
    suspend fun studentRejectTutor(teacherId: Int): Result<Void?> = safeApiCall {
        createApiV2().patchRejectTutor(
            userId = AppPrefs.getSenderInfo().userId,
            questionId = teacherId
        ).getNoDataResult()
    }
}
