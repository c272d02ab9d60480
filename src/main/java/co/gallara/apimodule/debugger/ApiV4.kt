/*
 * Declares the version-4 REST endpoints for subjects, instructors, checkout and payment gateways,
 * courses, live topics, banners, store sections and sign-up, and builds a client for them.
 * Retrofit turns each suspend method into an HTTP call whose relative path resolves against the
 * base URL set in the companion object, and Gson converts JSON bodies in both directions. Every
 * method returns a Retrofit Response, so a non-2xx status arrives as a value the caller must
 * inspect rather than as an exception, while transport failures still throw from the suspend call.
 * Instances come from create, which hands SenderInfo to getOkHttpClient.
 */
package co.gallara.apimodule.debugger

import co.gallara.datamodel.model.account.BaseUser
import co.gallara.datamodel.model.account.SubjectCategoriesData
import co.gallara.datamodel.model.api.ApiWrapperPayment
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.api.CoursesData
import co.gallara.datamodel.model.api.SenderInfo
import co.gallara.datamodel.model.content.IntroductionsData
import co.gallara.datamodel.model.course.HighlightCourses
import co.gallara.datamodel.model.home.OnboardData
import co.gallara.datamodel.model.instructor.ContentInstructors
import co.gallara.datamodel.model.instructor.ContentSubjects
import co.gallara.datamodel.model.live.HighlightLiveTopics
import co.gallara.datamodel.model.live.LiveCheckoutCollection
import co.gallara.datamodel.model.live.LiveTopicData
import co.gallara.datamodel.model.marketing.BannerWrapper
import co.gallara.datamodel.model.oauth.OauthData
import co.gallara.datamodel.model.plan.PlanSectionData
import co.gallara.datamodel.model.transaction.student.BraintreeCheckoutData
import co.gallara.datamodel.model.transaction.student.BundleCheckoutCollection
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionData
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionListData
import co.gallara.datamodel.model.transaction.student.GoogleCheckoutData
import co.gallara.datamodel.model.transaction.student.InvoiceValidationData
import co.gallara.datamodel.model.transaction.student.NewebCheckoutData
import co.gallara.datamodel.model.transaction.student.PaymentData
import co.gallara.datamodel.model.transaction.student.googleIAP.BillHistoryModel

import com.google.gson.JsonObject

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiV4 {

    @GET("subjects")
    suspend fun getContentSubjects(
        @Query("content_type") contentType: String,
        @Query("grade_level_id") gradeLevelId: Int
    ): Response<BaseResponse<ContentSubjects>>

    /**
     * Retrofit repeats the subject_ids[] key once per array element, so intArrayOf(2, 5) is sent
     * as subject_ids[]=2&subject_ids[]=5, and an empty array adds no subject key at all.
     */
    @GET("instructors")
    suspend fun getInstructors(
        @Query("content_type") contentType: String,
        @Query("subject_ids[]") subjectIds: IntArray
    ): Response<BaseResponse<ContentInstructors>>

    @GET("students/subject_categories")
    suspend fun getSubjectCategories(): Response<BaseResponse<SubjectCategoriesData>>

    /** Order & Payment */

    @GET("checkout_collections")
    suspend fun getCheckoutCollections(
        @Query("content_type") contentType: String,
        @Query("content_id") contentId: Int
    ): Response<BaseResponse<CheckoutCollectionData>>

    /**
     * The body object is serialized to JSON by the Gson converter registered in create.
     */
    @Headers("Content-Type: application/json")
    @POST("payments/braintree_gateway/checkout")
    suspend fun postBraintreeGatewayCheckout(
        @Body data: BraintreeCheckoutData
    ): Response<BaseResponse<ApiWrapperPayment>>

    /**
     * The id fills the path segment, e.g. 12 requests checkout_collections/12/bundle.
     */
    @GET("checkout_collections/{id}/bundle")
    suspend fun getBundleCheckoutCollections(
        @Path("id") id: Int
    ): Response<BaseResponse<BundleCheckoutCollection>>

    /**
     * Every argument defaults to null and Retrofit drops null query values, so a call with only
     * paymentMethodId = 3 sends just payment_method_id=3; the contentId argument travels as
     * plan_id and dordeMexRegionName as study_planet_region_name.
     */
    @GET("addon/checkout_collections")
    suspend fun getAddOnCheckoutCollections(
        @Query("plan_id") contentId: Int? = null,
        @Query("payment_method_id") paymentMethodId: Int? = null,
        @Query("study_planet_region_name") dordeMexRegionName: String? = null,
        @Query("checkout_collection_id") checkoutCollectionId: Int? = null
    ):  Response<BaseResponse<CheckoutCollectionListData>>

    /**
     * The payload type is Void, so a caller learns the outcome only from the status and the
     * wrapper itself.
     */
    @Headers("Content-Type: application/json")
    @POST("invoices/validation")
    suspend fun postInvoiceValidation(@Body data: InvoiceValidationData): Response<BaseResponse<Void>>

    @Headers("Content-Type: application/json")
    @POST("payments/google_gateway/checkout")
    suspend fun postGoogleCheckout(@Body data: GoogleCheckoutData): Response<BaseResponse<ApiWrapperPayment>>

    /**
     * Unlike the Braintree and Google checkouts, this gateway's reply is parsed as PaymentData
     * rather than ApiWrapperPayment.
     */
    @Headers("Content-Type: application/json")
    @POST("payments/neweb_gateway/checkout")
    suspend fun postNewebCheckout(@Body data: NewebCheckoutData): Response<BaseResponse<PaymentData>>

    @GET("students/bill_histories")
    suspend fun getBillingHistories(): Response<BaseResponse<BillHistoryModel>>

    /**
     * A null limit is left out of the query string rather than sent empty.
     */
    @GET("students/courses")
    suspend fun getStudentCourses(
        @Query("limit") limit: Int?
    ): Response<BaseResponse<CoursesData>>

    @GET("courses/{id}")
    suspend fun getCourse(
        @Path("id") id: Int
    ): Response<BaseResponse<CoursesData>>

    // Store page sections of a region
    @GET("regions/{region_name}/store_page")
    suspend fun getPlanSections(
        @Path("region_name") regionName: String,
        @Query("filter_id") filterId: Int
    ): Response<BaseResponse<PlanSectionData>>

    /** Live Class */

    @GET("live_topics/{id}/checkout_collection")
    suspend fun getLiveCheckoutCollection(
        @Path("id") id: Int
    ): Response<BaseResponse<LiveCheckoutCollection>>


    @GET("live_topics/{id}")
    suspend fun getLiveTopicData(
        @Path("id") id: Int
    ): Response<BaseResponse<LiveTopicData>>

    /**
     * A null grade level or limit is omitted from the URL, while subject ids use the same
     * repeated-key encoding as getInstructors.
     */
    @GET("courses/highlights")
    suspend fun getHighlightCourses(
        @Query("grade_level_id") gradeLevelId: Int?,
        @Query("subject_ids[]") subjectIds: IntArray,
        @Query("limit") limit: Int?
    ): Response<BaseResponse<HighlightCourses>>

    @GET("live_topics/highlights")
    suspend fun getHighlightLiveClasses(
        @Query("grade_level_id") gradeLevelId: Int?,
        @Query("subject_ids[]") subjectIds: IntArray,
        @Query("limit") limit: Int?
    ): Response<BaseResponse<HighlightLiveTopics>>

    @GET("students/welcome_bar")
    suspend fun getOnboardSection(): Response<BaseResponse<OnboardData>>

    /**
     * The region name is URL-encoded into the path; section, grade level and limit are each
     * optional and omitted when null.
     */
    @GET("regions/{region_name}/banners")
    suspend fun getBanners(
        @Path("region_name") regionName: String,
        @Query("section_name") sectionName: String?,
        @Query("grade_level_id") gradeLevelId: Int?,
        @Query("limit") limit: Int?
    ): Response<BaseResponse<BannerWrapper>>

    @GET("regions/{region_name}/introductions")
    suspend fun getContentIntroductions(
        @Path("region_name") regionName: String,
        @Query("content_type") contentType: String
    ): Response<BaseResponse<IntroductionsData>>

    /**
     * Sent as an application/x-www-form-urlencoded body with provider and authorization_code
     * fields, and the reply is parsed as a BaseUser.
     */
    @FormUrlEncoded
    @POST("on_board/authorize")
    suspend fun postOauthSignUp(
        @Field("provider") provider: String,
        @Field("authorization_code") authorizationCode: String
    ): Response<BaseResponse<BaseUser>>

    @GET("oauth/authorize_url")
    suspend fun getOauthAuthorizeUrl(
        @Query("provider") provider: String
    ): Response<BaseResponse<OauthData>>

    /**
     * Takes a raw Gson JsonObject, so the caller chooses the field names and the converter writes
     * the object out as built.
     */
    @Headers("Content-Type: application/json")
    @POST("feedbacks")
    suspend fun postFeedbacks(
        @Body body: JsonObject
    ): Response<BaseResponse<Void>>

    /**
     * Register replies with a String payload, whereas phone verification replies with a BaseUser,
     * so only that call yields a user object.
     */
    @Headers("Content-Type: application/json")
    @POST("on_board/phone/register")
    suspend fun postPhoneRegister(
        @Body body: JsonObject
    ): Response<BaseResponse<String>>

    @Headers("Content-Type: application/json")
    @POST("on_board/phone/resend_verification_code")
    suspend fun postResendPhoneVerification(
        @Body body: JsonObject
    ): Response<BaseResponse<Void>>

    @Headers("Content-Type: application/json")
    @POST("on_board/phone/verification")
    suspend fun postPhoneVerification(
        @Body body: JsonObject
    ): Response<BaseResponse<BaseUser>>

    companion object {
        // The literal URL is passed through ServerHost.url, and whatever it returns must end in a
        // slash, which Retrofit requires of a base URL; the slash-free relative paths above then
        // resolve beneath it.
        private fun getBaseUrl() =
            co.gallara.apimodule.ServerHost.url("https://api.learning-platform.example/api/v4/")

        // Each call builds a fresh Retrofit instance around the client that getOkHttpClient
        // returns for this SenderInfo.
        fun create(senderInfo: SenderInfo): ApiV4 = Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(getOkHttpClient(senderInfo))
            .build()
            .create(ApiV4::class.java)
    }
}
