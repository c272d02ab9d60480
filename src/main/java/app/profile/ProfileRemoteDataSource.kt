/*
 * Wraps the profile and account network calls. Each suspend method builds its request, calls one
 * of three API clients and turns the response into a Result with getResult or getNoDataResult, all
 * inside safeApiCall. The class holds no state of its own: clients and user ids are read from
 * AppPrefs on every call, so the calls need no particular order. The user id comes from
 * getSenderInfo().userId, AppPrefs.UserPrefs.id or getUser().id, depending on the method.
 */
package app.profile

import android.net.Uri
import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.ui3.ProfileColumn
import architecture.getNoDataResult
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.apimodule.debugger.ApiV4
import co.gallara.datamodel.model.account.AppLaunchData
import co.gallara.datamodel.model.account.College
import co.gallara.datamodel.model.account.District
import co.gallara.datamodel.model.account.Major
import co.gallara.datamodel.model.account.School
import co.gallara.datamodel.model.account.SchoolGradeLevel
import co.gallara.datamodel.model.account.SubjectCategory
import co.gallara.datamodel.model.account.UserProfileInfo
import com.google.gson.JsonObject
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ProfileRemoteDataSource {

    /**
     * Each access builds a new client from the current AppPrefs.getSenderInfo(), so a change to sender
     * info takes effect on the next call without recreating this class.
     */
    internal val apiV2: ApiV2
        get() = ApiV2.create(AppPrefs.getSenderInfo())

    private val apiV3: ApiV3
        get() = ApiV3.create(AppPrefs.getSenderInfo())

    private val apiV4: ApiV4
        get() = ApiV4.create(AppPrefs.getSenderInfo())

    suspend fun getProfile(): Result<UserProfileInfo> = safeApiCall {
        apiV3.getProfile().getResult()
    }

    suspend fun getCheckEmailUsed(email: String) = safeApiCall {
        apiV2.getCheckEmailUsed(email).getNoDataResult()
    }

    suspend fun getSubjectCategories(): Result<List<SubjectCategory>> = safeApiCall {
        // The lambda picks the subjectCategories field out of the response payload, so the Result
        // holds the list itself rather than its wrapper.
        apiV4.getSubjectCategories().getResult { it.subjectCategories }
    }

    suspend fun getDistricts(): Result<List<District>> = safeApiCall {
        apiV2.getDistricts().getResult()
    }

    suspend fun getSchoolTypeAndGradeLevels(): Result<List<SchoolGradeLevel>> = safeApiCall {
        apiV2.getSchoolTypeAndGradeLevels().getResult()
    }

    suspend fun getSchools(districtId: Int): Result<List<School>> = safeApiCall {
        apiV2.getSchools(districtId).getResult()
    }

    suspend fun getColleges(): Result<List<College>> = safeApiCall {
        apiV3.getColleges().getResult()
    }

    suspend fun getMajors(collegeId: Int): Result<List<Major>> = safeApiCall {
        apiV3.getMajors(collegeId).getResult()
    }

    suspend fun postResendEmailVerification(): Result<AppLaunchData> = safeApiCall {
        // The user id is read from the same sender info that the apiV2 client is built from.
        apiV2.postResendEmailVerification(AppPrefs.getSenderInfo().userId).getResult()
    }

    suspend fun postDallaRixFormSubmit() = safeApiCall {
        apiV3.postDallaRixFormSubmit().getNoDataResult()
    }

    suspend fun postUploadAvatar(file: File, compress: Boolean = false) = safeApiCall {
        // The part is declared as image/jpeg and sent under the form name new_profile_pic with the
        // file's own name.
        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("new_profile_pic", file.name, requestFile)
        // This is the only method that reads the id from AppPrefs.UserPrefs; compress is forwarded
        // to the endpoint unchanged.
        apiV2.postUploadAvatar(AppPrefs.UserPrefs.id, body, compress).getResult()
    }

    suspend fun patchUpdateGradeLevelId(gradeLevelId: Int) = safeApiCall {
        // The map is typed with Any? values so that it matches the Map shape shared with
        // updateProfileColumn.
        val body = hashMapOf<String, Any?>("grade_level_id" to gradeLevelId)
        // The unchecked cast only changes the static type, because generics are erased, so no
        // value is checked or copied here.
        @Suppress("UNCHECKED_CAST") apiV2.patchUpdateProfile(AppPrefs.getUser().id, body as Map<String, Any>).getResult()
    }

    suspend fun updateProfileColumn(columns: Map<ProfileColumn, Any?>) = safeApiCall {
        // mapKeys replaces each ProfileColumn with its col string and keeps the values, nulls
        // included; if two columns share the same col, the later entry overwrites the earlier one.
        val json = columns.mapKeys { (key, _) -> key.col }
        @Suppress("UNCHECKED_CAST") apiV2.patchUpdateProfile(AppPrefs.getUser().id, json as Map<String, Any>).getResult()
    }

    suspend fun patchUpdateEmail(newEmail: String) = safeApiCall {
        // The body is sent as the JSON object {"new_email": newEmail}.
        val data = JsonObject().apply { addProperty("new_email", newEmail) }
        apiV2.patchUpdateEmail(AppPrefs.getSenderInfo().userId, data).getResult()
    }

    suspend fun updateTutorCertificateImage(
        tutorCertificateTypeId: Int,
        tutorCertificateUri: Uri
    ) = safeApiCall {
        // Each text field becomes its own RequestBody, so tutorCertificateTypeId 3 is sent as the
        // string "3" next to the sender's language.
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val body = hashMapOf<String, RequestBody>().apply {
            put("lang", AppPrefs.getSenderInfo().language.toRequestBody(mediaType))
            put("tutor_certificate_type_id", tutorCertificateTypeId.toString().toRequestBody(mediaType))
        }

        // No certificate part is sent when the uri has no path
        val certificatePart = tutorCertificateUri.path?.let { path ->
            val file = File(path)
            // The uri's path is used directly as a filesystem path to build the File.
            val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("tutor_certificate", file.name, requestFile)
        }
        // certificatePart may be null, and it is passed as is next to the text fields.
        apiV2.patchUpdateProfile(AppPrefs.getSenderInfo().userId, body, certificatePart).getResult()
    }

    suspend fun updateUserInterestingSubjects(interestingSubjectIds: List<Int>) = safeApiCall {
        // The id list is passed to the endpoint unchanged, with no deduplication or sorting.
        apiV2.patchUpdateInterestingSubjects(AppPrefs.getUser().id, interestingSubjectIds).getResult()
    }

    suspend fun updateUserPrioritizeOptions(prioritizeOptions: List<String>) = safeApiCall {
        apiV2.patchUpdatePrioritizeOptions(AppPrefs.getUser().id, prioritizeOptions).getResult()
    }
}
