/*
 * Declares the Retrofit contract for the version 3 REST API, one annotated method per HTTP
 * request. Annotations turn each argument into a path segment, query parameter, form field,
 * multipart part or a Gson-serialized JSON body. The companion's create builds a Retrofit proxy
 * for the interface from the base URL, the Gson converter and an OkHttp client obtained from the
 * given SenderInfo. Suspend methods return Response, so HTTP error statuses come back as values
 * and network failures are thrown into the calling coroutine. The two Adyen checkout methods
 * instead hand back an unexecuted Call.
 */
package co.gallara.apimodule.debugger

import co.gallara.datamodel.model.account.AppInfoData
import co.gallara.datamodel.model.account.BaseUser
import co.gallara.datamodel.model.account.BlackList
import co.gallara.datamodel.model.account.College
import co.gallara.datamodel.model.account.DeleteAccountReason
import co.gallara.datamodel.model.account.EmailRegisterData
import co.gallara.datamodel.model.account.EmailVerifyData
import co.gallara.datamodel.model.account.Major
import co.gallara.datamodel.model.account.NotificationSetting
import co.gallara.datamodel.model.account.RecentAskTutorList
import co.gallara.datamodel.model.account.MitaZa
import co.gallara.datamodel.model.account.UserProfileInfo
import co.gallara.datamodel.model.account.tutorsignup.CashoutHistories
import co.gallara.datamodel.model.account.tutorsignup.TutorAppraise
import co.gallara.datamodel.model.api.ApiWrapper
import co.gallara.datamodel.model.api.ApiWrapperPayment
import co.gallara.datamodel.model.api.AskQuestionData
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.api.CoursesData
import co.gallara.datamodel.model.api.CurriculumSubjectsData
import co.gallara.datamodel.model.api.SenderInfo
import co.gallara.datamodel.model.api.StudentCourseInfo
import co.gallara.datamodel.model.api.TimeSlotsData
import co.gallara.datamodel.model.api.TotalCurriculumSubjectsData
import co.gallara.datamodel.model.cashout.EarningsDetailResponse
import co.gallara.datamodel.model.common.Period
import co.gallara.datamodel.model.course.AnnouncementsData
import co.gallara.datamodel.model.course.FreeCoursesData
import co.gallara.datamodel.model.course.RatingData
import co.gallara.datamodel.model.garvanix.LannoZa
import co.gallara.datamodel.model.home.HomeSpecialOfferData
import co.gallara.datamodel.model.home.LayoutInfo
import co.gallara.datamodel.model.home.PromotionHeadersData
import co.gallara.datamodel.model.home.TopTutorsData
import co.gallara.datamodel.model.instructor.InstructorCourseListData
import co.gallara.datamodel.model.instructor.InstructorProfileSectionData
import co.gallara.datamodel.model.live.ChatMessage
import co.gallara.datamodel.model.live.FreeLiveTopicsData
import co.gallara.datamodel.model.live.LiveChatData
import co.gallara.datamodel.model.live.LiveClassesData
import co.gallara.datamodel.model.live.LiveDailyWatch
import co.gallara.datamodel.model.live.LiveLessonsData
import co.gallara.datamodel.model.live.LiveRateableData
import co.gallara.datamodel.model.marketing.BannerWrapper
import co.gallara.datamodel.model.mylearning.ContinueWatchesData
import co.gallara.datamodel.model.mylearning.MyLearningUpNext
import co.gallara.datamodel.model.question.DemoSessionData
import co.gallara.datamodel.model.question.EndorsementSessions
import co.gallara.datamodel.model.question.Quota
import co.gallara.datamodel.model.question.TipsResponse
import co.gallara.datamodel.model.question.chat.CannedQuestionDescription
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SubjectCategoryStatistics
import co.gallara.datamodel.model.question.subject.SubjectList
import co.gallara.datamodel.model.quizzes.QuizRecord
import co.gallara.datamodel.model.search.PopularTag
import co.gallara.datamodel.model.search.SearchHistory
import co.gallara.datamodel.model.search.SearchResult
import co.gallara.datamodel.model.search.SearchSuggestion
import co.gallara.datamodel.model.simpleui.AssessmentQuizzesData
import co.gallara.datamodel.model.simpleui.AssessmentTestResult
import co.gallara.datamodel.model.simpleui.Concept
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.SubtopicConceptData
import co.gallara.datamodel.model.student.dashboard.LearningDetailResponse
import co.gallara.datamodel.model.student.token.TokenResponse
import co.gallara.datamodel.model.dordemex.StudyPost
import co.gallara.datamodel.model.dordemex.StudyPostSnapshot
import co.gallara.datamodel.model.dordemex.StudyPostsData
import co.gallara.datamodel.model.dordemex.StudyTipTopicsData
import co.gallara.datamodel.model.transaction.student.Consent
import co.gallara.datamodel.model.transaction.student.DiscountVerify
import co.gallara.datamodel.model.transaction.student.PaymentData
import co.gallara.datamodel.model.transaction.student.PendingData
import co.gallara.datamodel.model.transaction.student.PendingPaymentData
import co.gallara.datamodel.model.transaction.student.PlansData
import co.gallara.datamodel.model.transaction.student.SubscriptionCancelMethod
import co.gallara.datamodel.model.transaction.student.TrueMoneyPending
import co.gallara.datamodel.model.transaction.student.UpgradeDowngradeCheckoutData
import co.gallara.datamodel.model.transaction.student.UpgradeDowngradeData
import co.gallara.datamodel.model.transaction.student.UpgradeDowngradeSuccessData
import co.gallara.datamodel.model.transaction.student.googleIAP.CancelSubscriptionModel
import co.gallara.datamodel.model.transaction.student.googleIAP.CurrentPlansModel
import co.gallara.datamodel.model.transaction.student.googleIAP.PauseSubscriptionModel
import co.gallara.datamodel.model.transaction.tutor.Bank
import co.gallara.datamodel.model.transaction.tutor.BankInfo
import co.gallara.datamodel.model.transaction.tutor.CashoutProfile
import co.gallara.datamodel.model.tutor.dashboard.GraphsResponse

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiV3 {
    /**
     * The explicit Content-Type header replaces the media type the Gson converter would otherwise
     * attach to the body, so this request goes out as plain application/json. The JsonObject is
     * untyped, so the caller alone decides which keys the server receives.
     */
    @Headers("Content-Type: application/json")
    @POST("on_board/email/register")
    suspend fun postEmailRegister(@Body body: JsonObject): Response<BaseResponse<EmailRegisterData>>

    /**
     * Like registration, this sends a caller-built JsonObject as the JSON body with no schema
     * checked on this side.
     */
    @Headers("Content-Type: application/json")
    @POST("on_board/email/verify_status")
    suspend fun postEmailVerifyStatus(@Body body: JsonObject): Response<BaseResponse<EmailVerifyData>>

    /**
     * The token is sent as the single form field confirmation_token, and a successful reply
     * carries a BaseUser in its data.
     */
    @FormUrlEncoded
    @POST("on_board/email/verify_confirmation_token")
    suspend fun postEmailVerifyConfirmationToken(@Field("confirmation_token") token: String): Response<BaseResponse<BaseUser>>

    /**
     * Shares the on_board/login path with postPhoneLogin; the two differ only in the credential
     * fields they send. A null appsflyerConversion is dropped from the form, so it is not sent as
     * an empty value.
     */
    @FormUrlEncoded
    @POST("on_board/login")
    suspend fun postEmailLogin(@Field("username_or_email") username: String,
                               @Field("password") password: String,
                               @Field("appsflyer_conversion") appsflyerConversion: String? = null): Response<BaseResponse<BaseUser>>

    // V3 Profile

    @GET("users/profile")
    suspend fun getProfile(): Response<BaseResponse<UserProfileInfo>>

    /**
     * Takes no parameters, so Retrofit sends an empty body with this POST. The data type is Void,
     * so callers can read only the HTTP status and what BaseResponse carries besides data.
     */
    @POST("users/profile/submit")
    suspend fun postDallaRixFormSubmit(): Response<BaseResponse<Void>>

    /**
     * Returns the whole settings list, the same shape that postNotificationSettings returns after
     * an update.
     */
    @GET("users/notification_settings")
    suspend fun getNotificationSettings(): Response<BaseResponse<List<NotificationSetting>>>

    @POST("users/notification_settings")
    suspend fun postNotificationSettings(@Body body: Map<String, @JvmSuppressWildcards Any?>)
        : Response<BaseResponse<List<NotificationSetting>>>

    @HTTP(method = "DELETE", path = "users", hasBody = true)
    @FormUrlEncoded
    suspend fun deleteAccount(
            @Field("delete_account_reason_id") delete_account_reason_id: Int,
            @Field("delete_account_reason_detail_id") delete_account_reason_detail_id: Int,
            @Field("delete_account_description") delete_account_description: String,
            @Field("password") password: String? = null,
            @Field("provider") provider: String? = null,
            @Field("provider_uid") provider_uid: String? = null,
            @Field("provider_token") provider_token: String? = null
    ): Response<BaseResponse<Void?>>

    /**
     * belong_role is a required query value that scopes which deletion reasons come back.
     */
    @GET("delete_account_reasons")
    suspend fun getDeleteAccountReasons(@Query("belong_role") belong_role: String)
        : Response<BaseResponse<List<DeleteAccountReason>>>

    // V3 Users
    @FormUrlEncoded
    @POST("on_board/oauth_login")
    suspend fun postOauthLogin(@Field("provider") provider: String,
                               @Field("provider_uid") providerUid: String,
                               @Field("provider_token") providerToken: String,
                               @Field("appsflyer_conversion") appsflyerConversion: String? = null
    ): Response<BaseResponse<BaseUser>>

    /**
     * Only the first six fields are required. Every nullable field after them, sourceId included,
     * is left out of the form when null. The Boolean flags go out as the strings "true" or
     * "false".
     */
    @FormUrlEncoded
    @POST("on_board/oauth_register")
    suspend fun postOauthSighup(
        @Field("provider") provider: String,
        @Field("provider_uid") providerUid: String,
        @Field("provider_token") providerToken: String,
        @Field("country_code") countryCode: String,
        @Field("is_parent") isParent: Boolean,
        @Field("enable_email_notifications") enableEmailNotifications: Boolean,
        @Field("appsflyer_conversion") appsflyerConversion: String? = null,
        @Field("signup_reward_code") signupRewardCode: String? = null,
        @Field("application_uid") applicationUid: String? = null,
        @Field("media_source") mediaSource: String? = null,
        @Field("media_type") mediaType: String? = null,
        @Field("category") category: String? = null,
        @Field("utm_source") utmSource: String? = null,
        @Field("source_id") sourceId: Int? = null
    ): Response<BaseResponse<BaseUser>>

    /**
     * Same endpoint as postEmailLogin, but identifies the user by country_code plus phone instead
     * of username_or_email.
     */
    @FormUrlEncoded
    @POST("on_board/login")
    suspend fun postPhoneLogin(@Field("country_code") countryCode: String,
                               @Field("phone") phoneNumber: String,
                               @Field("password") password: String,
                               @Field("appsflyer_conversion") appsflyerConversion: String? = null): Response<BaseResponse<BaseUser>>

    /**
     * A PATCH with the single form field phone_code; nothing useful comes back in data beyond the
     * status.
     */
    @FormUrlEncoded
    @PATCH("users/phone/verify")
    suspend fun sendPhoneVerificationCode(@Field("phone_code") phoneCode: String): Response<BaseResponse<Void?>>

    /**
     * Takes no arguments; the token comes back as a bare String inside data.
     */
    @POST("students/secure_tokens")
    suspend fun postSecurityToken(): Response<BaseResponse<String>>

    // V3 Marketing
    @FormUrlEncoded
    @POST("banner_actions")
    suspend fun postLikeBanner(@Field("banner_id") bannerId: String, @Field("user_id") userId: Int, @Field("like") like: Boolean): Response<BaseResponse<BannerWrapper>>

    /**
     * The whole record travels as one form field, so any structure in it must already be encoded
     * into the string by the caller.
     */
    @FormUrlEncoded
    @POST("appsflyer_conversions")
    suspend fun postAppsflyerConversions(@Field("record") record: String): Response<BaseResponse<Void>>

    /**
     * Posts to the same banner_actions path as the like call. The Kotlin parameter is called like,
     * but its value goes out under the view key and defaults to true.
     */
    @FormUrlEncoded
    @POST("banner_actions")
    suspend fun postViewBanner(@Field("banner_id") bannerId: String, @Field("user_id") userId: Int, @Field("view") like: Boolean = true): Response<BaseResponse<BannerWrapper>>

    // V3 Student

    @Headers("Content-Type: application/json")
    @POST("students/subscriptions/{id}/apply_for_cancellation")
    suspend fun postApplyForCancellation(
        @Path("id") subscriptionId: Int,
        @Body body: JsonObject
    ): Response<BaseResponse<CancelSubscriptionModel>>

    /**
     * Annotation order does not matter to Retrofit. The subscription id goes into the path and
     * billing_cycles is the only form field.
     */
    @PATCH("braintree/subscriptions/{id}/pause")
    @FormUrlEncoded
    suspend fun patchSubscriptionPause(
        @Path("id") subscriptionId: Int,
        @Field("billing_cycles") billing_cycles: Int
    ): Response<BaseResponse<PauseSubscriptionModel>>

    /**
     * Keyed only by the subscription id in the path; the response describes how that subscription
     * may be cancelled.
     */
    @GET("students/subscriptions/{id}/cancel_method")
    suspend fun getSubscriptionCancelMethod(@Path("id") subscriptionId: Int): Response<BaseResponse<SubscriptionCancelMethod>>

    @GET("students/current_plans")
    suspend fun getCurrentPlans(): Response<BaseResponse<CurrentPlansModel>>

    /**
     * Shares plans/changeable_plans with getUpgradeDowngradePlansByPlanId. This variant identifies
     * the starting point by subscription_id rather than plan_id, while action is sent by both.
     */
    @GET("plans/changeable_plans")
    suspend fun getUpgradeDowngradePlansByBillHistoryId(
        @Query("subscription_id") subscriptionId: Int,
        @Query("action") action: String
    ): Response<BaseResponse<UpgradeDowngradeData>>

    /**
     * Same endpoint and response type as the subscription variant, with plan_id as the query key.
     */
    @GET("plans/changeable_plans")
    suspend fun getUpgradeDowngradePlansByPlanId(
        @Query("plan_id") planId: Int,
        @Query("action") action: String
    ): Response<BaseResponse<UpgradeDowngradeData>>

    /**
     * The plan id is placed in the path, and the consent content for that plan is returned.
     */
    @GET("plans/{plan_id}/consents")
    suspend fun getLanriToPolicy(@Path("plan_id") planId: Int): Response<BaseResponse<Consent>>

    /**
     * Sends a caller-built JSON body and receives a bare Int in data.
     */
    @POST("payments/google/sync_receipts")
    @Headers("Content-Type: application/json")
    suspend fun postSyncGoogleHistoryPurchases(@Body body: JsonObject): Response<BaseResponse<Int>>

    /**
     * The plan id travels as a query parameter on the singular plan path, not as a path segment.
     */
    @GET("plan")
    suspend fun getPlan(@Query("plan_id") planId: Int): Response<BaseResponse<PlansData>>

    /**
     * region_name is a required query value; the response is AppInfoData for that region.
     */
    @GET("app_info")
    suspend fun get3rdPartyByRegion(@Query("region_name") regionName: String): Response<BaseResponse<AppInfoData>>

    @GET("students/tokens")
    suspend fun getTokens(): Response<BaseResponse<TokenResponse>>

    @GET("students/quotas")
    suspend fun getQuotas(): Response<BaseResponse<Quota>>

    @POST("braintree/change_plan")
    @Headers("Content-Type: application/json")
    suspend fun postBraintreeChangePlan(@Body data: UpgradeDowngradeCheckoutData): Response<BaseResponse<UpgradeDowngradeSuccessData>>

    @GET("students/endorsement_sessions")
    suspend fun getEndorsementSessions(): Response<BaseResponse<EndorsementSessions>>

    /**
     * action is the only form field; the endorsement id goes into the path.
     */
    @FormUrlEncoded
    @PATCH("endorsements/{id}")
    suspend fun patchEndorsements(@Path("id") id: Int, @Field("action") action: String): Response<BaseResponse<Void>>

    /**
     * region_id is required here, unlike the nullable filters used on the live lesson calls.
     */
    @GET("demo_sessions")
    suspend fun getDemoSessions(@Query("region_id") regionId: Int): Response<BaseResponse<DemoSessionData>>

    /**
     * Student counterpart of postTutorStudyDialogFavorite; is_liked is sent as "true" or "false",
     * so one call both likes and unlikes.
     */
    @FormUrlEncoded
    @POST("students/study_dialogs/{study_dialog_id}/favorite")
    suspend fun postStudyDialogFavorite(@Path("study_dialog_id") studyDialogId: Int, @Field("is_liked") isLiked: Boolean): Response<BaseResponse<Void>>

    /**
     * PendingData is serialized to JSON by Gson and the explicit header fixes the media type.
     */
    @Headers("Content-Type: application/json")
    @POST("payments/build_pending")
    suspend fun postBuildPending(@Body data: PendingData): Response<BaseResponse<PendingPaymentData>>

    /**
     * No body parameters, so an empty body goes with the POST and only the path carries the tutor
     * id.
     */
    @POST("students/black_lists/{tutor_id}/block")
    suspend fun postTutorBlock(@Path("tutor_id") tutorId: Int): Response<BaseResponse<Void>>

    @HTTP(method = "DELETE", path = "students/black_lists/{tutor_id}/unblock", hasBody = true)
    suspend fun deleteTutorFormBlackList(@Path("tutor_id") tutorId: Int): Response<BaseResponse<BlackList>>

    @GET("students/black_lists")
    suspend fun getTutorBlackList(): Response<BaseResponse<BlackList>>

    @GET("students/top_tutors")
    suspend fun getTopTutors(): Response<BaseResponse<TopTutorsData>>

    /**
     * Marks completion by sending the subtopic id as a form field rather than in the path.
     */
    @FormUrlEncoded
    @POST("students/classic_quizzes")
    suspend fun postClassicQuizzesComplete(@Field("subtopic_id") id: Int): Response<BaseResponse<Void>>

    /**
     * A null subjectId drops subject_id from the query entirely.
     */
    @GET("students/recommend_tutors")
    suspend fun getRecommendedTutors(@Query("subject_id") subjectId: Int?): Response<BaseResponse<List<MitaZa>>>

    @GET("students/recent_tutors")
    suspend fun getRecentAskTutors(): Response<BaseResponse<RecentAskTutorList>>

    @Multipart
    @POST("mentorees/{id}/questions")
    suspend fun postMentoreesQuestion(@Path("id") userId: Int, @Part askQuestionData: MultipartBody.Part?,
                                      @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Response<BaseResponse<AskQuestionData<Question>>>

    @GET("live_topics/free")
    suspend fun getFreeLiveTopics(): Response<BaseResponse<FreeLiveTopicsData>>

    /**
     * Path values are percent-encoded, so a slash inside regionName does not split the path. Grade
     * and subject filters are optional, but sizePerPage and page are always sent; for example,
     * page 2 with size 10 asks for the second block of ten.
     */
    @GET("regions/{region_name}/live_topics")
    suspend fun getLiveClasses(@Path("region_name") regionName: String,
                               @Query("grade_level_id") gradeLevelId: Int? = null,
                               @Query("subject_ids[]") subjectIds: IntArray? = null,
                               @Query("size_per_page") sizePerPage: Int,
                               @Query("page") page: Int): Response<BaseResponse<LiveClassesData>>

    /**
     * Unlike getLiveClasses, page is nullable here, so a call without it sends only size_per_page
     * and the filters.
     */
    @GET("regions/{region_name}/live_lessons/upcoming")
    suspend fun getLiveUpcomingLessons(@Path("region_name") regionName: String,
                                       @Query("grade_level_id") gradeLevelId: Int? = null,
                                       @Query("subject_ids[]") subjectIds: IntArray? = null,
                                       @Query("size_per_page") sizePerPage: Int,
                                       @Query("page") page: Int? = null): Response<BaseResponse<LiveLessonsData>>

    /**
     * Both paging values are required; the past-schedule call takes the same pair.
     */
    @GET("students/regular_classes/schedule/upcoming")
    suspend fun getSavedUpcomingLiveLessons(
            @Query("size_per_page") sizePerPage: Int,
            @Query("page") page: Int
    ): Response<BaseResponse<LiveLessonsData>>

    @GET("students/regular_classes/schedule/past")
    suspend fun getSavedPastLiveLessons(
            @Query("size_per_page") sizePerPage: Int,
            @Query("page") page: Int
    ): Response<BaseResponse<LiveLessonsData>>

    /**
     * A null gradeLevelId leaves grade_level_id out of the query; the region goes into the path.
     */
    @GET("regions/{region_name}/home/live_lessons")
    suspend fun getHomeLiveLessons(@Path("region_name") regionName: String,
                                   @Query("grade_level_id") gradeLevelId: Int?): Response<BaseResponse<LiveLessonsData>>

    /**
     * Same region-and-grade pattern as the home live lessons call, returning promotion headers.
     */
    @GET("regions/{region_name}/home/app_promotion_headers")
    suspend fun getPromotionHeader(@Path("region_name") regionName: String,
                                   @Query("grade_level_id") gradeLevelId: Int?): Response<BaseResponse<PromotionHeadersData>>

    /**
     * Same region path and optional grade filter as the other home calls.
     */
    @GET("regions/{region_name}/special_offer_plans")
    suspend fun getHomePageSpecialOffers(
        @Path("region_name") regionName: String,
        @Query("grade_level_id") gradeLevelId: Int?
    ): Response<BaseResponse<HomeSpecialOfferData>>

    /**
     * status defaults to "all", so the status key is present unless the caller supplies another
     * string.
     */
    @GET("students/regular_classes")
    suspend fun getStudentRegularClasses(
            @Query("size_per_page") sizePerPage: Int,
            @Query("page") page: Int,
            @Query("status") status: String = "all"
    ): Response<BaseResponse<LiveClassesData>>

    /**
     * Both fields are required strings; payment_method_id is a String here, while the TrueMoney
     * and discount calls send it as an Int.
     */
    @FormUrlEncoded
    @POST("payments/paysle/order_request")
    suspend fun postPaysleCheckout(@Field("payment_method_id") paymentMethodId: String,
                                   @Field("barcode_image_info") barcodeImageInfo: String): Response<BaseResponse<PaymentData>>
    
    /**
     * phone_number and code are each omitted when null. payment_method_id is always sent.
     */
    @FormUrlEncoded
    @POST("payments/true_money/build_pending")
    suspend fun postTrueMoneyBuildPending(
            @Field("phone_number") phoneNumber: String?,
            @Field("payment_method_id") paymentMethodId: Int,
            @Field("code") bankCode: String?
    ): Response<BaseResponse<TrueMoneyPending>>

    /**
     * Every field is nullable, so the form holds only the values the caller has; with all five
     * null, Retrofit sends an empty form body.
     */
    @FormUrlEncoded
    @POST("payments/true_money/checkout")
    suspend fun postTrueMoneyCheckout(
            @Field("otp_code") otpCode: String?,
            @Field("otp_ref") otpRef: String?,
            @Field("auth_code") authCode: String?,
            @Field("phone_number") phoneNumber: String?,
            @Field("order_number") orderNumber: String?
    ): Response<BaseResponse<ApiWrapperPayment>>

    /**
     * Tutor counterpart of postStudyDialogFavorite, differing only in the path prefix.
     */
    @FormUrlEncoded
    @POST("tutors/study_dialogs/{study_dialog_id}/favorite")
    suspend fun postTutorStudyDialogFavorite(@Path("study_dialog_id") studyDialogId: Int, @Field("is_liked") isLiked: Boolean): Response<BaseResponse<Void>>

    /**
     * The mentee id is the path value; the response is CurriculumSubjectsData.
     */
    @GET("mentorees/{id}/askable_subjects")
    suspend fun getMentoreesAskableSubjects(@Path("id") menteeId: Int): Response<BaseResponse<CurriculumSubjectsData>>

    /**
     * A PATCH with no body parameters, so both ids travel in the path and an empty body is sent.
     */
    @PATCH("mentorees/{id}/questions/{question_id}/cancel")
    suspend fun patchCancelFellowshipQuestion(@Path("id") menteeId: Int, @Path("question_id") questionId: Int): Response<BaseResponse<ApiWrapper>>

    /**
     * statuses is required, yet an empty array adds no statuses[] key at all. subjectIds may be
     * null, in which case the subject filter is omitted.
     */
    @GET("mentorees/{id}/questions_history")
    suspend fun getMentoreesQuestions(@Path("id") menteesId: Int,
                                      @Query("statuses[]") statuses: Array<String>,
                                      @Query("subject_ids[]") subjectIds: IntArray?,
                                      @Query("size_per_page") sizePerPage: Int,
                                      @Query("page") page: Int): Response<BaseResponse<LoadMoreQuestionList>>

    /**
     * The id in the path is the one the mentors route expects, whatever the Kotlin parameter is
     * called.
     */
    @GET("mentors/{id}/pickable_subjects")
    suspend fun getMentorsPickableSubjects(@Path("id") menteesId: Int): Response<BaseResponse<SubjectList>>

    /**
     * Same query shape as getMentoreesQuestions, but under the mentors path.
     */
    @GET("mentors/{id}/questions_history")
    suspend fun getMentorsQuestions(@Path("id") menteesId: Int,
                                    @Query("statuses[]") statuses: Array<String>,
                                    @Query("subject_ids[]") subjectIds: IntArray?,
                                    @Query("size_per_page") sizePerPage: Int,
                                    @Query("page") page: Int): Response<BaseResponse<LoadMoreQuestionList>>

    /**
     * Both ids go into the path, and an empty body is sent with the PATCH.
     */
    @PATCH("mentors/{id}/questions/{question_id}/pick")
    suspend fun patchMentorPickQuestion(@Path("id") mentorId: Int, @Path("question_id") questionId: Int): Response<BaseResponse<ApiWrapper>>

    /**
     * Each list element becomes a repeated competition_answers[] field, so [4, 9] sends two fields
     * and an empty list sends none.
     */
    @FormUrlEncoded
    @PATCH("tutors/questions/{question_id}/competitions/report")
    suspend fun patchReportWrongCompetitionAnswer(@Path("question_id") questionId: Int,
                                                  @Field("competition_answers[]") answers: MutableList<Int>): Response<BaseResponse<Void>>

    @GET("students/first_page/concepts")
    suspend fun getHomePageQuizConcept(): Response<BaseResponse<List<Concept>>>

    @GET("students/quiz_outlines")
    suspend fun getQuizOutlines(): Response<BaseResponse<List<Subject>>>

    /**
     * The subtopic id is placed in the path; the response bundles that subtopic's concepts.
     */
    @GET("students/subtopics/{subtopic_id}/concepts")
    suspend fun getSubtopicConcept(@Path("subtopic_id") subtopicId: Int): Response<BaseResponse<SubtopicConceptData>>

    /**
     * Filters bookmarked quizzes by subtopic_id as a query value, unlike the path-based subtopic
     * calls around it.
     */
    @GET("students/quizzes/bookmarks")
    suspend fun getBookmarkQuizzes(@Query("subtopic_id") subtopicId: Int): Response<BaseResponse<List<QuizRecord>>>

    /**
     * One call serves both directions: is_mark is sent as "true" to bookmark and "false" to remove
     * the bookmark.
     */
    @PATCH("students/bookmarks")
    @FormUrlEncoded
    suspend fun patchQuizBookmark(@Field("qz_id") qzId: String, @Field("is_mark") isBookmark: Boolean): Response<BaseResponse<Void>>

    @GET("students/subtopics/{subtopic_id}/quizzes")
    suspend fun getSubtopicAssessmentQuizzes(@Path("subtopic_id") subtopicId: Int): Response<BaseResponse<AssessmentQuizzesData>>

    /**
     * answers and marks expand into repeated answers[] and marks[] fields and are each left out
     * when null. timeSpent is sent through Float.toString, so 12.5f goes out as "12.5".
     */
    @FormUrlEncoded
    @POST("students/subtopics/{subtopic_id}/assessment_results")
    suspend fun postSubtopicAssessmentAnswers(
        @Path("subtopic_id") subtopicId: Int,
        @Field("answers[]") answers: ArrayList<Int>?,
        @Field("marks[]") marks: ArrayList<Int>?,
        @Field("time_spent") timeSpent: Float
    ): Response<BaseResponse<AssessmentTestResult>>

    /**
     * Reads the result back from the same path that postSubtopicAssessmentAnswers writes to.
     */
    @GET("students/subtopics/{subtopic_id}/assessment_results")
    suspend fun getSubtopicAssessmentResult(@Path("subtopic_id") subtopicId: Int): Response<BaseResponse<AssessmentTestResult>>

    /**
     * Retrofit requires the map itself and each of its keys and values to be non-null at call
     * time. A null anywhere throws IllegalArgumentException before any request is made, despite
     * the nullable types in the signature.
     */
    @FormUrlEncoded
    @PATCH("students/subtopics/{subtopic_id}/concept_checked_lists")
    suspend fun patchIxroVio(@Path("subtopic_id") subtopicId: Int,
                                  @FieldMap body: Map<String, @JvmSuppressWildcards Any?>?): Response<BaseResponse<Void>>

    /**
     * Returns a LannoZa for the concept id placed in the path.
     */
    @GET("students/concepts/{concept_id}/study_guides")
    suspend fun getConceptStudyGuides(@Path("concept_id") id: Int): Response<BaseResponse<LannoZa>>

    /**
     * Student Learning Dashboard (monthly report)
     */
    @GET("students/months")
    suspend fun getStudentReportMonths(): Response<BaseResponse<List<Period>>>

    /**
     * month is sent as a plain string, so its format must match what getStudentReportMonths
     * returned.
     */
    @GET("students/monthly_detail")
    suspend fun getStudentReportDetail(@Query("month") month: String): Response<BaseResponse<LearningDetailResponse>>

    /**
     * subjectIds is required, but an empty array omits subject_ids[] entirely. A null valid
     * likewise drops that key.
     */
    @GET("students/monthly_questions")
    suspend fun getStudentMonthlyQuestions(
        @Query("month") month: String,
        @Query("qa_type") qaType: String,
        @Query("size_per_page") size: Int,
        @Query("page") page: Int,
        @Query("subject_ids[]") subjectIds: IntArray,
        @Query("valid") valid: Boolean?
    ): Response<BaseResponse<LoadMoreQuestionList>>

    @GET("students/tips")
    suspend fun getStudentTips(): Response<BaseResponse<TipsResponse>>

    /**
     * Tutor Dashboard
     */
    @GET("tutors/months")
    suspend fun getEarningsMonths(): Response<BaseResponse<List<Period>>>

    /**
     * Tutor side of the monthly report; month is passed through as an unparsed string.
     */
    @GET("tutors/monthly_detail")
    suspend fun getEarningsDetail(@Query("month") month: String): Response<BaseResponse<EarningsDetailResponse>>

    /**
     * Mirrors getStudentMonthlyQuestions under the tutors path, with identical parameter rules.
     */
    @GET("tutors/monthly_questions")
    suspend fun getTutorMonthlyQuestions(
        @Query("month") month: String,
        @Query("qa_type") qaType: String,
        @Query("size_per_page") size: Int,
        @Query("page") page: Int,
        @Query("subject_ids[]") subjectIds: IntArray,
        @Query("valid") valid: Boolean?
    ): Response<BaseResponse<LoadMoreQuestionList>>

    /**
     * All three parameters default to null, so a call with no arguments sends no query string at
     * all.
     */
    @GET("tutors/appraises")
    suspend fun getTutorAppraise(
            @Query("size_per_page") sizePerPage: Int? = null,
            @Query("page") page: Int? = null,
            @Query("order_condition") orderCondition: String? = null
    ): Response<BaseResponse<TutorAppraise>>

    /**
     * Tutor home graph
     */
    @GET("tutors/graphs")
    suspend fun getTutorGraphs(): Response<BaseResponse<GraphsResponse>>

    /**
     * Takes no parameters and returns the tutor's cashout history.
     */
    @GET("tutors/cashout_histories")
    suspend fun getCashoutHistories(): Response<BaseResponse<CashoutHistories>>

    /**
     * Dordemex (student)
     */
    @GET("students/study_posts")
    suspend fun getStudyPosts(@Query("study_post_id")  id: Int?, @Query("post_count_per_page") size: Int?)
        : Response<BaseResponse<StudyPostsData>>

    /**
     * Student study tip topics; the tutor counterpart sits under the tutors path.
     */
    @GET("students/study_tip_topics")
    suspend fun getStudyTipTopics()
        : Response<BaseResponse<StudyTipTopicsData>>

    /**
     * Fetches a StudyPostSnapshot with no parameters.
     */
    @GET("students/study_posts/snapshot")
    suspend fun getStudyPostSnapshot(): Response<BaseResponse<StudyPostSnapshot>>

    /**
     * Fetches one post by the id in the path, as opposed to the paged list call.
     */
    @GET("students/study_posts/{id}")
    suspend fun getSingleStudyPost(@Path("id") id: Int)
        : Response<BaseResponse<StudyPost>>

    /**
     * Dordemex (tutor)
     */
    @GET("tutors/study_posts")
    suspend fun getTutorStudyPosts(@Query("study_post_id")  id: Int?, @Query("post_count_per_page") size: Int?)
        : Response<BaseResponse<StudyPostsData>>

    /**
     * Tutor mirror of getStudyTipTopics.
     */
    @GET("tutors/study_tip_topics")
    suspend fun getTutorStudyTipTopics()
        : Response<BaseResponse<StudyTipTopicsData>>

    /**
     * Tutor mirror of getStudyPostSnapshot.
     */
    @GET("tutors/study_posts/snapshot")
    suspend fun getTutorStudyPostSnapshot(): Response<BaseResponse<StudyPostSnapshot>>

    /**
     * Tutor mirror of getSingleStudyPost.
     */
    @GET("tutors/study_posts/{id}")
    suspend fun getTutorSingleStudyPost(@Path("id") id: Int)
        : Response<BaseResponse<StudyPost>>

    /**
     * Every filter defaults to null, so getFeaturedCourses() with no arguments requests the
     * courses path with no query at all.
     */
    @GET("courses")
    suspend fun getFeaturedCourses(
        @Query("sorted_rule") sorted_rule: String? = null,
        @Query("size_per_page") size_per_page: Int? = null,
        @Query("page") page: Int? = null,
        @Query("grade_level_id") grade_level_id: Int? = null,
        @Query("subject_ids[]") subject_ids: IntArray? = null
    ): Response<BaseResponse<CoursesData>>

    /**
     * The course id is placed in the path and StudentCourseInfo is returned.
     */
    @GET("students/courses/{id}")
    suspend fun getStudentCourse(@Path("id") courseId: Int): Response<BaseResponse<StudentCourseInfo>>

    @GET("students/layouts")
    suspend fun getHomeLayouts(): Response<BaseResponse<LayoutInfo>>

    /**
     * Both paging values are optional and omitted when null.
     */
    @GET("courses/free_recommend")
    suspend fun getFreeCourses(
        @Query("size_per_page") size_per_page: Int? = null,
        @Query("page") page: Int? = null
    ): Response<BaseResponse<FreeCoursesData>>

    /**
     * sizePerPage has no default, so callers must pass it explicitly, even as null.
     */
    @GET("students/contents/continue_watching")
    suspend fun getContinueWatches(
        @Query("size_per_page") size_per_page: Int?,
        @Query("page") page: Int? = null
    ): Response<BaseResponse<ContinueWatchesData>>

    @GET("students/contents/up_next")
    suspend fun getMyLearningUpNext(): Response<BaseResponse<MyLearningUpNext>>

    /**
     * The group id is placed in the path; paging works as in the other course lists.
     */
    @GET("course_groups/{course_groups_id}")
    suspend fun getGroupCourses(
        @Path("course_groups_id") courseGroupsId: Int,
        @Query("size_per_page") size_per_page: Int?,
        @Query("page") page: Int? = null
    ): Response<BaseResponse<CoursesData>>

    /**
     * lead_group_id is always sent, and each member id becomes a repeated member_group_ids[] key;
     * an empty array sends none.
     */
    @GET("course_groups")
    suspend fun getMemberGroupsCourses(
        @Query("lead_group_id") lead_group_id: Int,
        @Query("member_group_ids[]") member_group_ids: IntArray,
        @Query("size_per_page") size_per_page: Int?,
        @Query("page") page: Int? = null
    ): Response<BaseResponse<CoursesData>>

    /**
     * type is required, while curriculum_id and tutor_id are each omitted when null.
     */
    @GET("students/subjects")
    suspend fun getSubjectsByType(
        @Query("type") type: String,
        @Query("curriculum_id") curriculum_id: Int? = null,
        @Query("tutor_id") tutor_id: Int? = null
    )
        : Response<BaseResponse<TotalCurriculumSubjectsData>>

    /**
     * Despite its name this is a form POST. data is left as a raw JsonElement, so callers parse
     * the payment methods themselves.
     */
    @FormUrlEncoded
    @POST("payments/adyen/payment_methods")
    suspend fun getAdyenPaymentMethods(@Field("order_number") orderNumber: String?)
        : Response<BaseResponse<JsonElement>>

    /**
     * Not a suspend function: it returns a Call that sends nothing until the caller runs execute
     * or enqueue. Retrofit lets a Call run only once, so a retry needs clone().
     */
    @Headers("Content-Type: application/json")
    @POST("payments/adyen/checkout")
    fun postAdyenPaymentCheckoutSync(@Body body: JsonObject)
        : Call<BaseResponse<JsonElement>>

    /**
     * Same Call-based pattern as postAdyenPaymentCheckoutSync, with a caller-built JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("payments/adyen/submit_detail")
    fun postAdyenPaymentSubmitDetailSync(@Body body: JsonObject)
        : Call<BaseResponse<JsonElement>>

    /**
     * page is always sent, while size_per_page is dropped when null.
     */
    @GET("courses/{id}/announcements")
    suspend fun getAnnouncements(@Path("id") id: Int, @Query("size_per_page") sizePerPage: Int? = null, @Query("page") nextPage: Int)
        : Response<BaseResponse<AnnouncementsData>>

    /**
     * The subject id is placed in the path and the time zone identifier is passed through as a
     * query string.
     */
    @GET("students/subjects/{subject_id}/time_slots")
    suspend fun getTimeSlots(@Path("subject_id") subjectId: Int, @Query("time_zone") timeZoneId: String): Response<BaseResponse<TimeSlotsData>>

    // My page
    @GET("students/live_lessons/daily_watch")
    suspend fun getLiveDailyWatch(): Response<BaseResponse<LiveDailyWatch>>

    /**
     * consume_seconds is a Long sent as its decimal string; the response returns the updated
     * LiveDailyWatch type.
     */
    @FormUrlEncoded
    @PUT("students/live_lessons/daily_watch")
    suspend fun putLiveDailyWatch(@Field("consume_seconds") consumeSeconds: Long): Response<BaseResponse<LiveDailyWatch>>

    @GET("tutors/bank_lists")
    suspend fun getBankList(): Response<BaseResponse<List<Bank>>>

    @GET("colleges")
    suspend fun getColleges(): Response<BaseResponse<List<College>>>

    /**
     * The college id is placed in the path; getColleges supplies the ids.
     */
    @GET("colleges/{colleges_id}/majors")
    suspend fun getMajors(@Path("colleges_id") collegesId: Int): Response<BaseResponse<List<Major>>>

    @GET("instructors/{id}")
    suspend fun getInstructorProfile(@Path("id") instructorId: Int)
        : Response<BaseResponse<InstructorProfileSectionData>>

    /**
     * Course and live-topic lists for an instructor share the InstructorCourseListData response
     * type.
     */
    @GET("instructors/{id}/courses")
    suspend fun getInstructorCourses(@Path("id") instructorId: Int)
        : Response<BaseResponse<InstructorCourseListData>>

    /**
     * Same response type as getInstructorCourses, read from the live_topics path.
     */
    @GET("instructors/{id}/live_topics")
    suspend fun getInstructorLiveTopics(@Path("id") instructorId: Int)
        : Response<BaseResponse<InstructorCourseListData>>

    /**
     * The lesson id in the path selects which chat history is returned.
     */
    @GET("live_lessons/{id}/chat_messages")
    suspend fun getLiveChatData(@Path("id") id: Int): Response<BaseResponse<LiveChatData>>

    /**
     * Posts the message text as the description field to the same path that getLiveChatData reads.
     */
    @FormUrlEncoded
    @POST("live_lessons/{id}/chat_messages")
    suspend fun postLiveChatMessage(@Path("id") id: Int, @Field("description") message: String): Response<BaseResponse<ChatMessage>>

    // V3 Banks
    @Multipart
    @PATCH("tutors/bank")
    suspend fun patchBank(
            @Part identityCard: MultipartBody.Part?,
            @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>
    ): Response<BaseResponse<BankInfo>>

    /**
     * Each element of the list becomes its own part and null elements are skipped. An all-null
     * list therefore sends only the PartMap entries.
     */
    @Multipart
    @POST("tutors/identity_card")
    suspend fun postTutorsIdentityCard(
            @Part identityCard: List<MultipartBody.Part?>,
            @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>
    ): Response<BaseResponse<Void>>

    /**
     * The tutor's cashout profile is fetched from cashout_profile and comes back as a
     * CashoutProfile.
     */
    @GET("tutors/cashout_profile")
    suspend fun getBankInfo(): Response<BaseResponse<CashoutProfile>>

    @GET("students/canned_qz_descs")
    suspend fun getCannedQuestionDescription(): Response<BaseResponse<List<CannedQuestionDescription>>>

    // Search
    @Headers("Content-Type: application/json")
    @POST("search/suggesters")
    suspend fun postSearchSuggestions(@Body body: JsonObject): Response<BaseResponse<MutableList<SearchSuggestion>>>

    /**
     * The query is a caller-built JSON body; results come back as a single SearchResult.
     */
    @Headers("Content-Type: application/json")
    @POST("search/results")
    suspend fun postSearchResult(@Body body: JsonObject): Response<BaseResponse<SearchResult>>

    @GET("search/histories")
    suspend fun getSearchHistories(): Response<BaseResponse<MutableList<SearchHistory>>>

    @GET("search/popular_tags")
    suspend fun getSearchPopularTags(): Response<BaseResponse<MutableList<PopularTag>>>

    /**
     * A null historyIds drops the id query key, so the DELETE goes out with no id.
     */
    @DELETE("search/histories")
    suspend fun deleteSearchHistory(@Query("id") historyIds: Int?): Response<BaseResponse<Void>>

    /**
     * A caller-built JSON body posted with the explicit JSON header; data is Void.
     */
    @Headers("Content-Type: application/json")
    @POST("search/feedbacks")
    suspend fun postSearchFeedbacks(@Body body: JsonObject): Response<BaseResponse<Void>>

    /**
     * qa_type is required, and role is omitted when left at its null default.
     */
    @GET("subject_category_statistics")
    suspend fun getSearchSubjects(
        @Query("qa_type") qaType: String,
        @Query("role") role: String? = null
    ): Response<BaseResponse<SubjectCategoryStatistics>>

    /**
     * payment_method_id is an Int here, while postPaysleCheckout sends it as a String.
     */
    @FormUrlEncoded
    @POST("discounts/verify")
    suspend fun postDiscountVerify(@Field("code") code: String,
                                   @Field("payment_method_id") paymentMethodId: Int): Response<BaseResponse<DiscountVerify>>

    /**
     * vendor defaults to "lgu", so callers usually supply only the card number and plan id.
     */
    @FormUrlEncoded
    @POST("discounts/vendor_apply")
    suspend fun postLGDiscountVerify(@Field("card_number") cardNumber: String,
                                     @Field("plan_id") planId: Int,
                                     @Field("vendor") vendor: String = "lgu"): Response<BaseResponse<DiscountVerify>>

    /**
     * Sends several watch records in one caller-built JSON body instead of repeated
     * putLiveDailyWatch calls.
     */
    @Headers("Content-Type: application/json")
    @POST("students/live_lessons/daily_watch/batch_record")
    suspend fun postLiveDailyWatchBatchRecord(
            @Body body: JsonObject
    ): Response<BaseResponse<Void>>

    /**
     * The lesson id is placed in the path and consume_seconds goes out as a Long; the response is
     * LiveRateableData.
     */
    @PUT("students/live_lessons/{live_lesson_id}/online_lesson_progresses")
    @FormUrlEncoded
    suspend fun putOnlineLessonProgress(
        @Path("live_lesson_id") lessonId: Int,
        @Field("consume_seconds") progressSeconds: Long
    ): Response<BaseResponse<LiveRateableData>>

    /**
     * Same path shape as putOnlineLessonProgress, but it sends progress_duration as an Int and
     * expects no data back.
     */
    @PUT("students/live_lessons/{live_lesson_id}/lesson_progresses")
    @FormUrlEncoded
    suspend fun putLiveLessonLearningProgress(
        @Path("live_lesson_id") lessonId: Int,
        @Field("progress_duration") progressDuration: Int
    ): Response<BaseResponse<Void>>

    // save/remove live lesson
    @POST("students/live_lessons/{id}/save")
    suspend fun saveLiveLesson(@Path("id") id: Int): Response<BaseResponse<Void>>

    /**
     * Like the save call, only the path carries the id and an empty body is sent.
     */
    @POST("students/live_lessons/{id}/remove")
    suspend fun removeLiveLesson(@Path("id") id: Int): Response<BaseResponse<Void>>

    /**
     * Each id becomes a repeated live_lesson_ids[] field; an empty array yields a form with no
     * fields.
     */
    @POST("students/live_lessons/batch_remove")
    @FormUrlEncoded
    suspend fun batchRemoveLiveLessons(@Field("live_lesson_ids[]")  ids: IntArray): Response<BaseResponse<Void>>

    /**
     * RatingData is serialized by Gson; the same body type is used for topic, lesson and course
     * ratings.
     */
    @Headers("Content-Type: application/json")
    @POST("students/live_topics/{live_topic_id}/rating")
    suspend fun postLiveTopicRating(@Path("live_topic_id") liveTopicId: Int, @Body rating: RatingData): Response<BaseResponse<Void>>

    /**
     * The path key is live_lesson_id, even though the Kotlin parameter is named liveTopicId.
     */
    @Headers("Content-Type: application/json")
    @POST("students/live_lessons/{live_lesson_id}/rating")
    suspend fun postLiveLessonRating(@Path("live_lesson_id") liveTopicId: Int, @Body rating: RatingData): Response<BaseResponse<Void>>

    /**
     * Course rating uses the same RatingData body as the live ratings.
     */
    @Headers("Content-Type: application/json")
    @POST("students/courses/{id}/rating")
    suspend fun postCourseRating(@Path("id") id: Int, @Body rating: RatingData): Response<BaseResponse<Void>>

    @PUT("students/courses/{course_id}/lesson_progresses/{lesson_id}")
    suspend fun putLessonProgress(
        @Path("course_id") courseId: Int,
        @Path("lesson_id") lessonId: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Response<BaseResponse<CoursesData>>

    /**
     * The form-field counterpart of putLessonProgress, sending only progress_duration for a
     * preview lesson.
     */
    @PUT("students/courses/{course_id}/preview_lesson_progresses/{lesson_id}")
    @FormUrlEncoded
    suspend fun putPreviewLessonProgress(
        @Path("course_id") courseId: Int,
        @Path("lesson_id") lessonId: Int,
        @Field("progress_duration") progressDuration: Int
    ): Response<BaseResponse<CoursesData>>

    /**
     * The phone goes out as phone_number here, while postPhoneLogin sends it under the key phone.
     */
    @FormUrlEncoded
    @POST("users/phone/send_verification")
    suspend fun requestPhoneVerification(
        @Field("country_code") country_code: String,
        @Field("phone_number") phone_number: String
    ): Response<BaseResponse<Void>>

    /**
     * Each map entry becomes one form field; Retrofit throws IllegalArgumentException before
     * sending if a key or value is null at runtime.
     */
    @FormUrlEncoded
    @POST("on_board/forget_password")
    suspend fun resetPasswordWithPhone(@FieldMap map: Map<String, String>)
        : Response<BaseResponse<Void>>

    /**
     * Holds the factory that callers use to obtain an implementation of this interface.
     */
    companion object {

        // A function rather than a stored value, so the helper's result is read again on every
        // create call. The path has a trailing slash and endpoint paths have none, so a relative
        // path like on_board/login is appended after the v3 segment; a leading slash would drop
        // that segment.
        private fun baseUrl3() = co.gallara.apimodule.ServerHost.url("https://api.tutoring.example/api/v3/")

        // Every call builds a fresh Retrofit instance and client, so callers that need one shared
        // instance must keep the returned proxy themselves.
        fun create(senderInfo: SenderInfo): ApiV3 {
            // The Gson converter serves both the JSON bodies and the response parsing; without it
            // Retrofit could not build methods that use JsonObject or data class bodies.
            val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl3())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(senderInfo))
                    .build()
            // Retrofit returns a dynamic proxy; the annotations are validated lazily, so a
            // malformed method throws only when it is first called.
            return retrofit.create(ApiV3::class.java)
        }
    }
}
