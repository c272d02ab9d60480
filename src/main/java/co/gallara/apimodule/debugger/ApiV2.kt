/*
 * Declares the client contract for a version-2 REST API covering app launch, user profiles,
 * question chat, quizzes, tutor cashout, favourites and referrals. The create function in the
 * companion object turns this contract into a working object. Retrofit reads each method's
 * annotations to build the HTTP request: @Path arguments fill placeholders, @Query and @Field
 * arguments become query-string or form pairs, and @Body values are serialized to JSON by the Gson
 * converter. Every method is a suspend function returning Response, so an HTTP error status comes
 * back as a Response whose isSuccessful is false rather than as an exception. Network and
 * conversion failures are thrown into the calling coroutine. Callers must check the status before
 * reading body(), which is null on an error status.
 */
package co.gallara.apimodule.debugger

import co.gallara.datamodel.model.account.AppLaunchData
import co.gallara.datamodel.model.account.District
import co.gallara.datamodel.model.account.FavouriteTutorsData
import co.gallara.datamodel.model.account.School
import co.gallara.datamodel.model.account.SchoolGradeLevel
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.tutorsignup.DeleteAccountStatus
import co.gallara.datamodel.model.api.ApiWrapper
import co.gallara.datamodel.model.api.ApiWrapperPayment
import co.gallara.datamodel.model.api.ApiWrapperQuizzes
import co.gallara.datamodel.model.api.AskQuestionData
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.api.CurriculaData
import co.gallara.datamodel.model.api.SenderInfo
import co.gallara.datamodel.model.api.TaggingConceptsData
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.marketing.BannerWrapper
import co.gallara.datamodel.model.question.chat.CannedMessageWrapper
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.stage.QuestionStage
import co.gallara.datamodel.model.transaction.student.RedeemResponse
import co.gallara.datamodel.model.transaction.tutor.UncashedModel

import com.google.gson.JsonObject

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit implements this interface at runtime with a dynamic proxy and checks each method's
 * annotations when that method is first invoked, since create does not enable eager validation. A
 * malformed signature therefore fails only on its first call.
 */
interface ApiV2 {

    /**
     * Form encoding sends lang as a single pair in the POST body. postTermsAndPrivacyCondition
     * hits the same path with one extra field.
     */
    @FormUrlEncoded
    @POST("app_launch")
    suspend fun postAppLaunch(@Field("lang") language: String): Response<BaseResponse<AppLaunchData>>

    @PATCH("users/{user_id}/update_user_attributes")
    suspend fun patchUpdateProfile(@Path("user_id") userId: Int, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<BaseResponse<AppLaunchData>>

    /**
     * Both values go in the form body, and Kotlin callers that omit pushPlatform send
     * push_platform=gcm.
     */
    @FormUrlEncoded
    @POST("logout")
    suspend fun postLogOut(@Field("device_token") deviceToken: String, @Field("push_platform") pushPlatform: String = "gcm"): Response<BaseResponse<Void>>

    /**
     * mtype must be present, while description, fileMessage and filePreview are skipped when null.
     * A text message can therefore go out with no file parts, and a file message with no
     * description. The unnamed parts carry their own form-data names inside MultipartBody.Part.
     * The canned and reply ids go into the query string rather than the multipart body, and each
     * is dropped when null; for example, canned_message_id 5 with a null reply id yields
     * ?canned_message_id=5.
     */
    @Multipart
    @POST("questions/{question_id}/messages")
    suspend fun postQuestionMessage(
        @Path("question_id") questionId: String,
        @Part("mtype") mtype: RequestBody,
        @Part("description") description: RequestBody?,
        @Part fileMessage: MultipartBody.Part?,
        @Part filePreview: MultipartBody.Part?,
        @Query("canned_message_id") canned_message_id: Int?,
        @Query("reply_to_message_id") reply_to_message_id: Int?
    ): Response<BaseResponse<ApiWrapper>>


    /**
     * There is no body, so only the question id in the path identifies the request.
     */
    @POST("questions/{question_id}/read")
    suspend fun postQuestionRead(@Path("question_id") questionId: Int): Response<BaseResponse<Int>>

    @GET("questions/{question_id}/messages")
    suspend fun getQuestionMessages(@Path("question_id") questionId: Int): Response<BaseResponse<ApiWrapper>>

    @GET("questions/{question_id}")
    suspend fun getQuestion(@Path("question_id") questionId: Int): Response<BaseResponse<ApiWrapper>>

    @GET("messages/system_messages_list")
    suspend fun getSystemMessages(): Response<BaseResponse<CannedMessageWrapper>>

    /**
     * file is a required part. isDefault is not a RequestBody, so the Gson converter serializes it
     * into the is_default_avatar part, and Kotlin callers that omit it send false.
     */
    @Multipart
    @PATCH("users/{user_id}/update_profile_pic")
    suspend fun postUploadAvatar(
        @Path("user_id") tutorId: Int,
        @Part file: MultipartBody.Part,
        @Part("is_default_avatar") isDefault: Boolean = false
    ): Response<BaseResponse<AppLaunchData>>

    @GET("districts")
    suspend fun getDistricts(): Response<BaseResponse<List<District>>>

    @FormUrlEncoded
    @POST("questions/{tutor_id}/messages/system_messages")
    suspend fun sendCannedMessage(@Path("tutor_id") questionId: Int, @Field("system_message_id") messageID: String): Response<BaseResponse<Void>>

    /**
     * Each map entry becomes one form pair, and Retrofit throws IllegalArgumentException when it
     * meets a null key or value.
     */
    @FormUrlEncoded
    @POST("users/send_reset_password_instructions")
    suspend fun resetPasswordWithEmail(@FieldMap fields: Map<String, String>): Response<BaseResponse<Void>>

    /**
     * Uses the same device_token and push_platform pairing as postLogOut, including the gcm
     * default.
     */
    @FormUrlEncoded
    @POST("update_push_subscription")
    suspend fun postPushNotificationToken(
        @Field("device_token") deviceToken: String,
        @Field("push_platform") platform: String = "gcm"
    ): Response<BaseResponse<ApiWrapper>>

    @GET("questions/{id}/stage_expiration")
    suspend fun getStageExpiredTime(
        @Path("id") id: Int
    ): Response<BaseResponse<QuestionStage>>

    /**
     * Text fields arrive as a map from part name to RequestBody, so the caller controls both part
     * names and content types. filePreview is omitted when null, letting a question be posted
     * without an attachment part. The reply wraps the created Question in AskQuestionData.
     */
    @Multipart
    @POST("students/{student_id}/questions")
    suspend fun postStudentQuestion(
        @Path("student_id") studentId: Int,
        @Part filePreview: MultipartBody.Part?,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>
    ): Response<BaseResponse<AskQuestionData<Question>>>


    /**
     * Uses the same path and response type as getQuestion, so the two requests are identical at
     * the HTTP level.
     */
    @GET("questions/{question_id}")
    suspend fun getSingleQuestionById(@Path("question_id") questionId: Int): Response<BaseResponse<ApiWrapper>>

    /**
     * action is the only form field, and the reply carries the resulting QuestionStage.
     */
    @FormUrlEncoded
    @PATCH("questions/{id}/transform_stage")
    suspend fun patchQuestionStageChanged(@Path("id") id: Int, @Field("action") action: String): Response<BaseResponse<QuestionStage>>


    /**
     * A non-null array expands into repeated pairs, so [1, 2] becomes
     * question_quota_type_ids[]=1&question_quota_type_ids[]=2, and a null array drops the
     * parameter entirely. Each entry of types is then appended using its value's toString, after
     * the array pairs, because Retrofit applies parameters in declaration order.
     */
    @GET("curriculums")
    suspend fun getAllCurriculum(
        @Query("question_quota_type_ids[]") questionQuotaTypeId: IntArray?,
        @QueryMap types: Map<String, @JvmSuppressWildcards Any>
    ): Response<BaseResponse<CurriculaData>>

    /**
     * The question id is a String here, while most question endpoints in this interface take an
     * Int. It is URL-encoded into the path.
     */
    @PATCH("questions/{question_id}/finish")
    suspend fun patchFinishQuestion(
        @Path("question_id") question_id: String
    ): Response<BaseResponse<ApiWrapper>>

    /**
     * Sends a POST with no body, only the tutor id in the path. getCashout reads the same path
     * with GET.
     */
    @POST("tutors/{tutor_id}/cashout")
    suspend fun postCashout(
        @Path("tutor_id") tutorId: Int
    ): Response<BaseResponse<Void>>

    @GET("tutors/{tutor_id}/cashout")
    suspend fun getCashout(@Path("tutor_id") tutorId: Int): Response<BaseResponse<UncashedModel>>

    /**
     * A null subjectId omits the subject_id query parameter.
     */
    @GET("students/{student_id}/favorite_tutors")
    suspend fun getFavouriteTutorsData(
        @Path("student_id") studentId: Int,
        @Query("subject_id") subjectId: Int?
    ): Response<BaseResponse<FavouriteTutorsData>>

    @GET("payments/braintree/client_token")
    suspend fun getBraintreeClientToken(): Response<BaseResponse<ApiWrapperPayment>>

    /**
     * Kotlin callers that omit cancelledBy send cancelled_by=app as the only form field.
     */
    @FormUrlEncoded
    @PATCH("students/{student_id}/questions/{question_id}/cancel")
    suspend fun patchCancelQuestion(
        @Path("student_id") studentId: Int,
        @Path("question_id") questionId: Int,
        @Field("cancelled_by") cancelledBy: String = "app"
    ): Response<BaseResponse<ApiWrapper>>

    /**
     * statuses is required, and each element becomes its own statuses[] pair, so an empty array
     * sends none. subjects expands the same way and may also be null. order and sort default to
     * null and are then left out. For example, type t, statuses ["open"], subjects null, size 20
     * and page 2 give type=t&statuses[]=open&size_per_page=20&page=2.
     */
    @GET("students/{student_id}/questions_history")
    suspend fun getStudentQuestions(
        @Path("student_id") studentId: Int,
        @Query("type") type: String,
        @Query("statuses[]") statuses: Array<String>,
        @Query("subject_ids[]") subjects: IntArray?,
        @Query("size_per_page") size: Int,
        @Query("page") page: Int,
        @Query("order_column") order: String? = null,
        @Query("sort_type") sort: String? = null
    ): Response<BaseResponse<LoadMoreQuestionList>>

    /**
     * Mirrors getStudentQuestions parameter for parameter and differs only in the tutors path
     * segment.
     */
    @GET("tutors/{tutor_id}/questions_history")
    suspend fun getTutorQuestions(
        @Path("tutor_id") tutorId: Int,
        @Query("type") type: String,
        @Query("statuses[]") statuses: Array<String>,
        @Query("subject_ids[]") subjects: IntArray?,
        @Query("size_per_page") size: Int,
        @Query("page") page: Int,
        @Query("order_column") order: String? = null,
        @Query("sort_type") sort: String? = null
    ): Response<BaseResponse<LoadMoreQuestionList>>

    @PUT("students/{user_id}/quizzes")
    suspend fun putQuizzesRedo(
        @Path("user_id") userId: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Response<BaseResponse<ApiWrapperQuizzes>>

    /**
     * conceptId defaults to null, which drops concept_id from the query string.
     */
    @GET("students/{student_id}/quizzes")
    suspend fun getQuizzes(
        @Path("student_id") studentId: Int,
        @Query("concept_id") conceptId: String? = null
    ): Response<BaseResponse<ApiWrapperQuizzes>>

    @GET("students/{user_id}/quizzes/stat/history")
    suspend fun getQuizzesHistory(
        @Path("user_id") userId: Int,
        @Query("concept_id") conceptId: String? = null
    ): Response<BaseResponse<ApiWrapperQuizzes>>

    /**
     * pass is sent as the text true or false, and answer and timeSpent as decimal strings. A
     * non-null conceptIds adds one concept_ids[] pair per element, and a null one is left out.
     */
    @FormUrlEncoded
    @POST("students/{student_id}/quizzes/{quiz_id}/answers")
    suspend fun postQuizAnswer(
        @Path("student_id") studentId: Int,
        @Path("quiz_id") quizId: String,
        @Field("pass") pass: Boolean,
        @Field("answer") answer: Int,
        @Field("time_spent") timeSpent: Int,
        @Field("concept_ids[]") conceptIds: ArrayList<String>? = null
    ): Response<BaseResponse<Void>>

    /**
     * Takes the same form as postQuizAnswer but without the pass and answer fields.
     */
    @FormUrlEncoded
    @POST("students/{student_id}/quizzes/{quiz_id}/skip")
    suspend fun postQuizSkip(
        @Path("student_id") studentId: Int,
        @Path("quiz_id") quizId: String,
        @Field("time_spent") timeSpent: Int,
        @Field("concept_ids[]") conceptIds: ArrayList<String>? = null
    ): Response<BaseResponse<Void>>

    @GET("quizzes/{quiz_id}")
    suspend fun getQuizById(@Path("quiz_id") quizId: String): Response<BaseResponse<GarvaNixQuiz>>

    @PATCH("students/{user_id}/questions/{question_id}/reopen")
    suspend fun patchPublishQuestion(
        @Path("user_id") userId: Int,
        @Path("question_id") questionId: Int
    ): Response<BaseResponse<ApiWrapper>>

    /**
     * Gson writes the JsonObject unchanged, and the explicit header declares JSON as the content
     * type.
     */
    @Headers("Content-Type: application/json")
    @PATCH("users/{user_id}/update_email")
    suspend fun patchUpdateEmail(@Path("user_id") userId: Int, @Body body: JsonObject): Response<BaseResponse<AppLaunchData>>

    @POST("users/{user_id}/resend_email_verification")
    suspend fun postResendEmailVerification(@Path("user_id") userId: Int): Response<BaseResponse<AppLaunchData>>

    /**
     * Posts to app_launch like postAppLaunch but adds terms_of_service, which Kotlin callers that
     * omit terms send as true.
     */
    @FormUrlEncoded
    @POST("app_launch")
    suspend fun postTermsAndPrivacyCondition(
        @Field("lang") language: String,
        @Field("terms_of_service") terms: Boolean = true
    ): Response<BaseResponse<AppLaunchData>>

    @GET("students/{user_id}/referre_quota")
    suspend fun getReferralQuota(@Path("user_id") studentId: Int): Response<BaseResponse<ApiWrapper>>

    @FormUrlEncoded
    @POST("students/{user_id}/referre_or_redeem")
    suspend fun postRedeemReferralCode(@Path("user_id") userId: Int, @Field("code") code: String): Response<BaseResponse<RedeemResponse>>

    @GET("users/{user_id}/account_status")
    suspend fun getAccountStatus(@Path("user_id") userId: Int): Response<BaseResponse<DeleteAccountStatus>>

    /**
     * Provides create, which combines the base URL, the Gson converter and an HTTP client into a
     * Retrofit proxy for this interface.
     */
    companion object {


        // The result of ServerHost.url is used as the base URL. Retrofit rejects a base URL that
        // does not end with a slash. The endpoint paths here have no leading slash, so they
        // resolve beneath the base URL's path instead of replacing it.
        private fun baseUrl2(): String {
            return co.gallara.apimodule.ServerHost.url("https://api.service.example/api/v2/")
        }

        // Each call builds a new Retrofit instance and proxy, so callers that want one shared
        // object must keep the returned value themselves. senderInfo is passed only to
        // getOkHttpClient, so anything it adds to requests happens inside that client. The single
        // Gson converter handles both request bodies and responses.
        fun create(senderInfo: SenderInfo): ApiV2 {
            return Retrofit.Builder()
                .baseUrl(baseUrl2())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient(senderInfo))
                .build()
                .create(ApiV2::class.java)
        }
    }

    @GET("questions/{question_id}/subtopics")
    suspend fun getTaggingSubtopics(@Path("question_id") questionId: Int): Response<BaseResponse<TaggingConceptsData>>

    /**
     * Shares its path with getTaggingSubtopics, but sends the map as a JSON object and reads
     * TaggingConceptsData back.
     */
    @PATCH("questions/{question_id}/subtopics")
    suspend fun patchTaggingSubtopics(@Path("question_id") questionId: Int, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<BaseResponse<TaggingConceptsData>>

    /**
     * tutorId goes in the query string rather than the path, and no body is sent.
     */
    @PATCH("students/{student_id}/questions/{question_id}/reassign")
    suspend fun patchReassignQuestion(
        @Path("student_id") studentId: Int,
        @Path("question_id") questionId: Int,
        @Query("tutor_id") tutorId: Int
    ): Response<BaseResponse<ApiWrapper>>

    @PATCH("students/{user_id}/questions/{question_id}/accept")
    suspend fun patchAcceptTutor(
        @Path("user_id") userId: Int,
        @Path("question_id") questionId: Int
    ): Response<BaseResponse<Void>>

    /**
     * Uses the same path shape as patchAcceptTutor, ending in reject instead. Neither method sends
     * a body.
     */
    @PATCH("students/{user_id}/questions/{question_id}/reject")
    suspend fun patchRejectTutor(
        @Path("user_id") userId: Int,
        @Path("question_id") questionId: Int
    ): Response<BaseResponse<Void>>

    @GET("tutors/{tutor_id}/statistical_data")
    suspend fun getTutorRatingsProfile(@Path("tutor_id") tutorId: Int): Response<BaseResponse<TutorProfileData>>


    /**
     * Every map entry becomes a query pair, using its value's toString, so the caller chooses
     * which parameters are sent.
     */
    @GET("users/check/username")
    suspend fun getCheckUsernameUsed(@QueryMap fields: Map<String, @JvmSuppressWildcards Any>): Response<BaseResponse<String>>

    @GET("users/check/email")
    suspend fun getCheckEmailUsed(@Query("email") email: String): Response<BaseResponse<String>>

    @GET("school_types")
    suspend fun getSchoolTypeAndGradeLevels(): Response<BaseResponse<List<SchoolGradeLevel>>>

    @GET("districts/{district_id}/schools")
    suspend fun getSchools(@Path("district_id") districtId: Int): Response<BaseResponse<List<School>>>

    /**
     * Each messageIds element becomes its own message_ids[] pair, so an empty list sends no ids
     * while score and comment are still sent.
     */
    @FormUrlEncoded
    @POST("students/{student_id}/questions/{id}/rate")
    suspend fun postQuestionRate(
        @Path("student_id") studentId: Int,
        @Path("id") questionId: Int,
        @Field("score") score: Int,
        @Field("message_ids[]") messageIds: ArrayList<Int>,
        @Field("comment") comment: String
    ): Response<BaseResponse<ApiWrapper>>

    @PATCH("tutors/{tutor_id}/questions/{question_id}/pick")
    suspend fun patchTutorPickQuestion(
        @Path("tutor_id") tutorId: Int,
        @Path("question_id") questionId: Int
    ): Response<BaseResponse<ApiWrapper>>

    /**
     * Sends one competition_answers[] pair per list element, so [3, 7] becomes
     * competition_answers[]=3&competition_answers[]=7.
     */
    @FormUrlEncoded
    @PATCH("tutors/{id}/questions/{question_id}/answer")
    suspend fun patchTutorCompetitionAnswer(
        @Path("id") tutorId: Int,
        @Path("question_id") questionId: Int,
        @Field("competition_answers[]") answerIds: List<Int>
    ): Response<BaseResponse<ApiWrapper>>

    @PATCH("tutors/{tutor_id}/questions/{question_id}/tutor_reject")
    suspend fun patchTutorRejectQuestion(
        @Path("tutor_id") tutorId: Int,
        @Path("question_id") questionId: Int
    ): Response<BaseResponse<Void>>


    /**
     * This and the next two methods target the same update_user_attributes path as
     * patchUpdateProfile, but with form encoding. Each sends only its one repeated array field.
     */
    @FormUrlEncoded
    @PATCH("users/{user_id}/update_user_attributes")
    suspend fun patchUpdateInterestingSubjects(
        @Path("user_id") userId: Int,
        @Field("interesting_subject_category_ids[]") interestingSubjectIds: List<Int>
    ): Response<BaseResponse<AppLaunchData>>

    @FormUrlEncoded
    @PATCH("users/{user_id}/update_user_attributes")
    suspend fun patchUpdateExpectedSubjects(
        @Path("user_id") userId: Int,
        @Field("expected_subject_ids[]") subjectIds: List<Int>
    ): Response<BaseResponse<AppLaunchData>>

    @FormUrlEncoded
    @PATCH("users/{user_id}/update_user_attributes")
    suspend fun patchUpdatePrioritizeOptions(
        @Path("user_id") userId: Int,
        @Field("prioritize_options[]") options: List<String>
    ): Response<BaseResponse<AppLaunchData>>

    /**
     * Multipart overload of patchUpdateProfile. Map entries become named parts, and file is
     * skipped when null, so attributes can be sent without an image part.
     */
    @Multipart
    @PATCH("users/{user_id}/update_user_attributes")
    suspend fun patchUpdateProfile(
        @Path("user_id") userId: Int,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part?
    ): Response<BaseResponse<AppLaunchData>>

    /**
     * All three values are required form fields and are sent exactly as given. Nothing here
     * compares newPassword with confirmation.
     */
    @FormUrlEncoded
    @PATCH("users/{user_id}/update_password")
    suspend fun patchUpdatePassword(
        @Path("user_id") userId: Int,
        @Field("old_password") old: String,
        @Field("new_password") newPassword: String,
        @Field("new_password_confirmation") confirmation: String
    ): Response<BaseResponse<Void>>

    /**
     * The map supplies every form field, each value sent through its toString.
     */
    @FormUrlEncoded
    @POST("tutors/{tutor_id}/questions/{question_id}/read")
    suspend fun postReadMessage(
        @Path("tutor_id") tutorId: Int,
        @Path("question_id") questionId: Int,
        @FieldMap fields: Map<String, @JvmSuppressWildcards Any>
    ): Response<BaseResponse<Void>>

    /**
     * Following uses POST, while patchAlteRelUnfollow uses PATCH. Both return FavouriteTutorsData.
     */
    @POST("students/{student_id}/favorite_tutors/{tutor_id}/follow")
    suspend fun postAlteRelFollow(
        @Path("student_id") userId: Int,
        @Path("tutor_id") tutorId: Int
    ): Response<BaseResponse<FavouriteTutorsData>>

    @PATCH("students/{user_id}/favorite_tutors/{tutor_id}/unfollow")
    suspend fun patchAlteRelUnfollow(
        @Path("user_id") userId: Int,
        @Path("tutor_id") tutorId: Int
    ): Response<BaseResponse<FavouriteTutorsData>>

    @GET("banners/{banner_id}")
    suspend fun getSingleMarketingBanner(@Path("banner_id") bannerId: Int): Response<BaseResponse<BannerWrapper>>
}
