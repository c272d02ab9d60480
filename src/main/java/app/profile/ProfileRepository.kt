/*
 * Wraps a remote profile data source, passing most calls straight through and, on success, writing
 * returned profile or launch data into AppPrefs before handing the result back. School grade
 * levels and subject categories are held in per-instance caches that are checked before any remote
 * call. A grade-level change also rewrites the content grade filter prefs and sends a broadcast.
 * Callers share one lazily created instance until destroyInstance clears it.
 */
package app.profile

import android.net.Uri
import app.architecture.Result
import app.broadcast.BroadcastSender
import app.config2.AppPrefs
import app.ui3.ProfileColumn
import architecture.ResultUtils
import co.gallara.datamodel.model.account.AppLaunchData
import co.gallara.datamodel.model.account.SchoolGradeLevel
import co.gallara.datamodel.model.account.SubjectCategory
import co.gallara.datamodel.model.account.UserProfileInfo
import co.gallara.datamodel.model.basic.Cache
import java.io.File

class ProfileRepository(private val dataSource: ProfileRemoteDataSource) {
	companion object {
		private var instance: ProfileRepository? = null

		/**
		 * The second null check inside the class lock stops two racing first callers from each
		 * building a repository with its own data source.
		 */
		fun getInstance(): ProfileRepository {
			return instance ?: synchronized(ProfileRepository::class.java) {
				instance ?: ProfileRepository(ProfileRemoteDataSource()).also {
					instance = it
				}
			}
		}

		/**
		 * The next getInstance call builds a new repository, so both caches start empty again.
		 */
		fun destroyInstance() {
			instance = null
		}
	}

    private val schoolGradeCache = Cache<List<SchoolGradeLevel>>()
    private val subjectCategoryCache = Cache<List<SubjectCategory>>()

	suspend fun getCheckEmailUsed(email: String): Result<String> {
		return dataSource.getCheckEmailUsed(email)
	}

	/**
	 * Only a success updates the stored profile; a failure is returned unchanged and leaves
	 * AppPrefs as it was.
	 */
	suspend fun getProfile(): Result<UserProfileInfo> {
		val result = dataSource.getProfile()
		if (result is Result.Success) {
			val userProfileInfo = result.data
			AppPrefs.saveUserProfileInfo(userProfileInfo)
			return result
		}

		return result
	}

	suspend fun getSchoolTypeAndGradeLevels(): Result<List<SchoolGradeLevel>> {
        // A non-null cached result returns early and skips the remote call; otherwise the fresh
        // result is fetched and handed to saveToCache.
        ResultUtils.getSuccessResult(schoolGradeCache)?.let { return it }

        val result = dataSource.getSchoolTypeAndGradeLevels()
        ResultUtils.saveToCache(result, schoolGradeCache)
		return result
	}

    suspend fun getSubjectCategories(): Result<List<SubjectCategory>> {
        ResultUtils.getSuccessResult(subjectCategoryCache)?.let { return it }

        val result = dataSource.getSubjectCategories()
        ResultUtils.saveToCache(result, subjectCategoryCache)
        return result
    }

	suspend fun patchUpdateEmail(email: String): Result<AppLaunchData> {
		return dataSource.patchUpdateEmail(email)
	}

	suspend fun patchUpdateGradeLevelId(levelId: Int): Result<AppLaunchData> {
		val result = dataSource.patchUpdateGradeLevelId(levelId)
		if (result is Result.Success) {
			val appLaunchData = result.data
			AppPrefs.saveAppLaunchDataForProfile(appLaunchData)
			// The user is read only after the launch data is saved, so the filter name comes from
			// the stored user, while the filter id is the requested levelId.
			val user = AppPrefs.getUser()
			val filterId = levelId
			AppPrefs.contentGradeLevelFilterId = filterId

			val filterName = user.gradeLevelName
			AppPrefs.contentGradeLevelFilterName = filterName

			// Sent only on success and after the prefs writes, so receivers that read the filter
			// prefs see the new values.
			BroadcastSender.sendUpdateGrade()
		}
		return result
	}

	suspend fun postResendEmailVerification(): Result<AppLaunchData> {
		return dataSource.postResendEmailVerification()
	}

	suspend fun postDallaRixFormSubmit(): Result<Void> {
		return dataSource.postDallaRixFormSubmit()
	}

    /**
     * Only the subject cache is expired, so the next getSubjectCategories call goes to the data
     * source; the grade cache stays as it is.
     */
    fun refreshSubject() {
        subjectCategoryCache.setExpired()
    }

    suspend fun updateProfileColumn(col: ProfileColumn, value: Any?): Result<AppLaunchData> {
        // A single column becomes a one-entry map and goes through the same save-on-success path.
        return updateProfileColumns(mapOf(col to value))
    }

	suspend fun updateProfileColumns(map: Map<ProfileColumn, Any?>): Result<AppLaunchData> {
		val result = dataSource.updateProfileColumn(map)
		if (result is Result.Success) {
			val appLaunchData = result.data
			AppPrefs.saveAppLaunchDataForProfile(appLaunchData)
		}
		return result
	}

	suspend fun updateTutorCertificateImage(index: Int, uri: Uri): Result<AppLaunchData> {
		val result = dataSource.updateTutorCertificateImage(index, uri)
		if (result is Result.Success) {
			val appLaunchData = result.data
			AppPrefs.saveAppLaunchDataForProfile(appLaunchData)
		}
		return result
	}

	/**
	 * The compression flag is passed to the data source unchanged; a success replaces the stored
	 * launch data, as in the other update calls.
	 */
	suspend fun uploadAvatar(file: File, withCompression: Boolean): Result<AppLaunchData> {
		val result = dataSource.postUploadAvatar(file, withCompression)
		if (result is Result.Success) {
			val appLaunchData = result.data
			AppPrefs.saveAppLaunchDataForProfile(appLaunchData)
		}

		return result
	}

}
