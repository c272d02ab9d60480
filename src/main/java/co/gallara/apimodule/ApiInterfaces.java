/*
 * Declares the client side of an HTTP API as Retrofit methods. Retrofit builds an implementation
 * of the interface at runtime. Each method call assembles one request from the method's
 * annotations and arguments and returns an unexecuted Call, which the caller must execute or
 * enqueue. Relative paths take their {name} segments from @Path arguments and URL parameters from
 * @Query and @QueryMap. Bodies come from form fields, multipart parts or an object handed to the
 * configured converter, and every response is parsed into a BaseResponse wrapper typed by that
 * endpoint's payload. The methods share no state, and several paths are served by overloads that
 * differ only in which parameters they send.
 */
package co.gallara.apimodule;

import co.gallara.datamodel.model.academy.Academy;
import co.gallara.datamodel.model.academy.AcademyResponse;
import co.gallara.datamodel.model.account.AccountKitUser;
import co.gallara.datamodel.model.account.BaseUser;
import co.gallara.datamodel.model.account.BlackList;
import co.gallara.datamodel.model.account.DeleteAccountReason;
import co.gallara.datamodel.model.account.District;
import co.gallara.datamodel.model.account.EditPhoneWrapper;
import co.gallara.datamodel.model.account.FavouriteTutorsData;
import co.gallara.datamodel.model.account.LoggedinUser;
import co.gallara.datamodel.model.account.NotificationSetting;
import co.gallara.datamodel.model.account.Profile;
import co.gallara.datamodel.model.account.MitaZa;
import co.gallara.datamodel.model.account.School;
import co.gallara.datamodel.model.account.SchoolGradeLevel;
import co.gallara.datamodel.model.account.TutorProfileData;
import co.gallara.datamodel.model.account.UserProfileInfo;
import co.gallara.datamodel.model.account.tutorsignup.CashoutHistories;
import co.gallara.datamodel.model.account.tutorsignup.DeleteAccountStatus;
import co.gallara.datamodel.model.account.tutorsignup.TutorAppraise;
import co.gallara.datamodel.model.account.tutorsignup.TutorCriteria;
import co.gallara.datamodel.model.api.ApiWrapper;
import co.gallara.datamodel.model.api.ApiWrapperPayment;
import co.gallara.datamodel.model.api.ApiWrapperQuizzes;
import co.gallara.datamodel.model.api.AskQuestionData;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.api.CoursesData;
import co.gallara.datamodel.model.api.CurriculaData;
import co.gallara.datamodel.model.api.CurriculumSubjectsData;
import co.gallara.datamodel.model.api.GarvaNixData;
import co.gallara.datamodel.model.api.MeetingData;
import co.gallara.datamodel.model.api.TaggingConceptsData;
import co.gallara.datamodel.model.api.TimeSlotsData;
import co.gallara.datamodel.model.api.question.rate.RateMessages;
import co.gallara.datamodel.model.basic.AppVersion;
import co.gallara.datamodel.model.basic.ExploreAppLaunch;
import co.gallara.datamodel.model.course.VdoCipherInfo;
import co.gallara.datamodel.model.garvanix.AssessmentResult;
import co.gallara.datamodel.model.garvanix.DailyPractice;
import co.gallara.datamodel.model.garvanix.GarvaNixGoal;
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz;
import co.gallara.datamodel.model.garvanix.PracticeIntros;
import co.gallara.datamodel.model.garvanix.PracticesData;
import co.gallara.datamodel.model.garvanix.QuizSubject;
import co.gallara.datamodel.model.garvanix.SkipReason;
import co.gallara.datamodel.model.garvanix.LannoZa;
import co.gallara.datamodel.model.garvanix.TodayPracticesHistory;
import co.gallara.datamodel.model.home.HomeTopic;
import co.gallara.datamodel.model.marketing.Banner;
import co.gallara.datamodel.model.marketing.BannerWrapper;
import co.gallara.datamodel.model.question.Quota;
import co.gallara.datamodel.model.question.chat.CannedMessageWrapper;
import co.gallara.datamodel.model.question.chat.CannedQuestionDescription;
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList;
import co.gallara.datamodel.model.question.chat.Question;
import co.gallara.datamodel.model.question.stage.QuestionStage;
import co.gallara.datamodel.model.question.subject.SubjectList;
import co.gallara.datamodel.model.quizzes.QuizRecord;
import co.gallara.datamodel.model.simpleui.AssessmentQuizzesData;
import co.gallara.datamodel.model.simpleui.AssessmentTestResult;
import co.gallara.datamodel.model.simpleui.Concept;
import co.gallara.datamodel.model.simpleui.Subject;
import co.gallara.datamodel.model.simpleui.SubtopicConceptData;
import co.gallara.datamodel.model.transaction.student.Plan;
import co.gallara.datamodel.model.transaction.student.RedeemResponse;
import co.gallara.datamodel.model.transaction.student.googleIAP.AvailablePackages;
import co.gallara.datamodel.model.transaction.student.googleIAP.BillingHistory;
import co.gallara.datamodel.model.transaction.tutor.Bank;
import co.gallara.datamodel.model.transaction.tutor.CashoutWrapper;
import co.gallara.datamodel.model.transaction.tutor.UncashedModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterfaces {

    /**
     * Form-encoded login: each map entry becomes one key=value pair in the URL-encoded body, so
     * the caller's map alone decides which credentials are sent.
     */
    @POST("on_board/login")
    @FormUrlEncoded
    Call<BaseResponse<BaseUser>> postLogin(
            @FieldMap Map<String, Object> mapAPI
    );

    @POST("on_board/account_kit")
    @FormUrlEncoded
    Call<BaseResponse<AccountKitUser>> postLoginWithFacebookAccountKit(
            @FieldMap Map<String, Object> mapAPI
    );

    @POST("on_board/oauth_login")
    @FormUrlEncoded
    Call<BaseResponse<BaseUser>> postLoginWithOauth(
            @FieldMap Map<String, Object> mapAPI
    );

    @POST("on_board/oauth_register")
    @FormUrlEncoded
    Call<BaseResponse<BaseUser>> postOauthSighup(
            @FieldMap Map<String, Object> mapAPI
    );

    /**
     * A GET cannot carry a form, so the map's entries are appended to the URL as query parameters
     * instead.
     */
    @GET("app_version")
    Call<BaseResponse<AppVersion>> getAppVersion(
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * Shares the app_launch path with postTermsAndPrivacyCondition. This variant sends only lang,
     * so the whole body is a single lang=value pair.
     */
    @POST("app_launch")
    @FormUrlEncoded
    Call<BaseResponse<LoggedinUser>> postAppLaunch(
            @Field("lang") String lang
    );

    /**
     * Same endpoint as postAppLaunch plus one field. The primitive boolean is always present and
     * is written as terms_of_service=true or terms_of_service=false, so this is the overload to
     * call when the acceptance flag must reach the server.
     */
    @POST("app_launch")
    @FormUrlEncoded
    Call<BaseResponse<LoggedinUser>> postTermsAndPrivacyCondition(
        @Field("lang") String lang,
        @Field("terms_of_service")boolean TOS
    );

    /**
     * The Content-Type header overrides the media type the converter gives the body, so the map is
     * serialized by the converter and labelled application/json. userId is written into the path
     * as decimal text, for example 42 gives students/42/iap_subscriptions.
     */
    @Headers("Content-Type: application/json")
    @POST("students/{user_id}/iap_subscriptions")
    Call<BaseResponse<ApiWrapperPayment>> postIapSubscription(
            @Path("user_id") int userId,
            @Body Map<String, Object> mapAPI
    );

    /**
     * Retrofit repeats the parameter once per array element: {"a","b"} becomes
     * quota_types[]=a&quota_types[]=b. A null or empty array adds no quota_types[] at all.
     */
    @GET("students/{user_id}/quota")
    Call<BaseResponse<ApiWrapper>> getAvailableQuotas(
            @Path("user_id") int userId,
            @Query("quota_types[]") String[] quotaTypes
    );

    @GET("students/{user_id}/quotas")
    Call<BaseResponse<Quota>> getQuotas(@Path("user_id") int userId);

    @GET("students/{user_id}/referre_quota")
    Call<BaseResponse<ApiWrapper>> getReferralQuota(@Path("user_id") int userId);

    /**
     * Both code and lang are plain form fields. Passing null for either drops that field from the
     * body rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("students/{user_id}/referre_or_redeem")
    Call<BaseResponse<RedeemResponse>> postRedeemReferralCode(
            @Path("user_id") int userId,
            @Field("code") String code,
            @Field("lang") String lang
    );

    /**
     * plan_types[] is repeated once per array element, and a null or empty array sends no plan
     * types, leaving only the entries mapAPI carries.
     */
    @GET("students/plans")
    Call<BaseResponse<AvailablePackages>> getAvailablePackages(
            @Query("plan_types[]") String[] planTypes,
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("students/{user_id}/bill_history")
    Call<BaseResponse<BillingHistory>> getBillingHistory(
            @Path("user_id") int userId,
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * Both the map and the int array end up in the query string. An int[] {3, 7} adds
     * question_quota_type_ids[]=3&question_quota_type_ids[]=7, and because a primitive array holds
     * no nulls, every element is sent.
     */
    @GET("curriculums/{curriculum_id}/subjects")
    Call<BaseResponse<CurriculumSubjectsData>> getSubjectsByCurriculum(
            @Path("curriculum_id") int curriculum,
            @QueryMap Map<String, Object> mapAPI,
            @Query("question_quota_type_ids[]") int[] questionQuotaTypeIDs
    );

    @GET("students/askable_subjects")
    Call<BaseResponse<CurriculumSubjectsData>> getAskableSubjects(@QueryMap Map<String, Object> mapAPI);

    @GET("curriculums")
    Call<BaseResponse<CurriculaData>> getAllCurriculum(
            @QueryMap Map<String, Object> mapAPI,
            @Query("question_quota_type_ids[]") int[] questionQuotaTypeIDs
    );

    /**
     * Multipart message upload: mtype and description become named form-data parts, while the file
     * and audio parts carry their own names and headers. A null file or audio part is skipped, so
     * a text-only message can pass null for both. The params map goes into the URL, not into the
     * multipart body.
     */
    @Multipart
    @POST("questions/{question_id}/messages")
    Call<BaseResponse<ApiWrapper>> postQuestionMessage(
            @Path("question_id") String questionId,
            @Part("mtype") RequestBody mType,
            @Part("description") RequestBody description,
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part audio,
            @QueryMap Map<String, Object> params
    );

    @PATCH("users/{user_id}/update_profile_pic")
    @Multipart
    Call<BaseResponse<LoggedinUser>> postUploadAvatar(
            @Path("user_id") int userId,
            @Part MultipartBody.Part filePart
    );

    /**
     * statuses[] and subject_ids[] are each repeated per element. For example, statuses {"a","b"}
     * with subjectIds {1} give statuses[]=a&statuses[]=b&subject_ids[]=1. A null or empty array
     * drops that filter from the URL entirely.
     */
    @GET("students/{student_id}/questions_history")
    Call<BaseResponse<LoadMoreQuestionList>> getQuestions(
            @Path("student_id") int userId,
            @Query("statuses[]") String[] statuses,
            @Query("subject_ids[]") int[] subjectIds,
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("users/{user_id}")
    Call<BaseResponse<LoggedinUser>> getCheckUserV2(@Path("user_id") int userId);

    /**
     * The map's entries become query parameters and the payload is parsed as a plain String rather
     * than a model object; getCheckEmailUsed below follows the same shape.
     */
    @GET("users/check/username")
    Call<BaseResponse<String>> getCheckUsernameUsed(@QueryMap Map<String, Object> mapAPI);

    @GET("users/check/email")
    Call<BaseResponse<String>> getCheckEmailUsed(@QueryMap Map<String, Object> mapAPI);

    /**
     * questionId is a String path value that Retrofit URL-encodes before substitution, so a value
     * containing a slash stays inside one segment. The map is sent as form fields.
     */
    @PATCH("students/{student_id}/questions/{question_id}/cancel")
    @FormUrlEncoded
    Call<BaseResponse<ApiWrapper>> patchCancelQuestion(
            @Path("student_id") int user_id,
            @Path("question_id") String questionId,
            @FieldMap Map<String, Object> params
    );

    @PATCH("questions/{question_id}/finish")
    @FormUrlEncoded
    Call<BaseResponse<ApiWrapper>> patchFinishQuestion(
            @Path("question_id") String questionId,
            @FieldMap Map<String, Object> params
    );

    /**
     * PATCH with no body parameter: Retrofit sends an empty request body, and the map's entries go
     * into the query string rather than into a form.
     */
    @PATCH("students/{student_id}/questions/{question_id}/reassign")
    Call<BaseResponse<ApiWrapper>> patchQuestionToAnotherTutor(
            @Path("student_id") int user_id,
            @Path("question_id") int questionId,
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * Logout is form-encoded, so the map must contain at least one usable entry for the body to
     * carry anything.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<BaseResponse<ApiWrapper>> postLogOut(@FieldMap Map<String, Object> params);


    /**
     * Overloaded with the next method on the same path. This one adds concept_ids[] once per list
     * element. An empty list adds none, and a null list is left out, so the request then matches
     * the map-only overload's.
     */
    @FormUrlEncoded
    @POST("students/{student_id}/quizzes/{quiz_id}/skip")
    Call<BaseResponse<ApiWrapper>> postQuizSkip(@Path("student_id") int student_id,
                                                @Path("quiz_id") String quiz_id,
                                                @Field("concept_ids[]") ArrayList<String> skipRecords,
                                                @FieldMap Map<String, Object> params);

    /**
     * Map-only form of the skip request: the form body holds just the map's entries.
     */
    @FormUrlEncoded
    @POST("students/{student_id}/quizzes/{quiz_id}/skip")
    Call<BaseResponse<ApiWrapper>> postQuizSkip(@Path("student_id") int student_id,
                                                @Path("quiz_id") String quiz_id,
                                                @FieldMap Map<String, Object> params);

    /**
     * Answer overload carrying concept_ids[] entries in list order, for example ["x","y"] gives
     * concept_ids[]=x&concept_ids[]=y, followed by the map's fields in the same body.
     */
    @FormUrlEncoded
    @POST("students/{student_id}/quizzes/{quiz_id}/answers")
    Call<BaseResponse<ApiWrapper>> postQuizAnswer(@Path("student_id") int student_id,
                                                  @Path("quiz_id") String quiz_id,
                                                  @Field("concept_ids[]") ArrayList<String> skipRecords,
                                                  @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("students/{student_id}/quizzes/{quiz_id}/answers")
    Call<BaseResponse<ApiWrapper>> postQuizAnswer(@Path("student_id") int student_id,
                                                  @Path("quiz_id") String quiz_id,
                                                  @FieldMap Map<String, Object> params);

    /**
     * Empty-bodied PATCH: both ids go only into the path, and reopenPrivateQuestion below has the
     * same shape.
     */
    @PATCH("students/{user_id}/questions/{question_id}/reject")
    Call<BaseResponse<ApiWrapper>> patchRejectTutor(
            @Path("user_id") int student_id,
            @Path("question_id") int question_id
    );

    @PATCH("students/{user_id}/questions/{question_id}/reopen")
    Call<BaseResponse<ApiWrapper>> reopenPrivateQuestion(
            @Path("user_id") int student_id,
            @Path("question_id") int question_id
    );

    @GET("questions/{question_id}/messages")
    Call<BaseResponse<ApiWrapper>> getQuestionMessages(
            @Path("question_id") int questionId,
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("questions/{question_id}")
    Call<BaseResponse<ApiWrapper>> getSingleQuestionById(@Path("question_id") int questionId);

    @POST("users/{user_id}/branch/reward")
    Call<BaseResponse<ApiWrapper>> postBranchReward(
            @Path("user_id") int userID,
            @Body Map<String, Object> mapAPI
    );

    /**
     * type is the only query parameter and is dropped from the URL when null. The payload is read
     * directly as a list.
     */
    @GET("students/subjects")
    Call<BaseResponse<List<Subject>>> getSubjectsV3(@Query("type") String type);

    @GET("rate_messages")
    Call<BaseResponse<RateMessages>> getRateMessages();

    /**
     * Both path ids are ints, and the map supplies every form field of the rating.
     */
    @FormUrlEncoded
    @POST("students/{student_id}/questions/{id}/rate")
    Call<BaseResponse<ApiWrapper>> postRateTutor(@Path("student_id") int student_id,
                                                 @Path("id") int id,
                                                 @FieldMap Map<String, Object> params);

    @GET("questions/{question_id}/subtopics")
    Call<BaseResponse<TaggingConceptsData>> getTaggingSubtopics(@Path("question_id") int question_id,
                                                                @QueryMap Map<String, Object> params);

    @GET("subjects/{subject_id}/topics")
    Call<BaseResponse<ApiWrapper>> getTopicsBySubject(@Path("subject_id") int subject_id,
                                                      @QueryMap Map<String, Object> params);

    @GET("students/{student_id}/subjects/{subject_id}/topics")
    Call<BaseResponse<ApiWrapper>> getUserTopicsBySubject(@Path("student_id") int student_id,
                                                          @Path("subject_id") int subject_id,
                                                          @QueryMap Map<String, Object> params);

    /**
     * The topics are sent as a converter-serialized body, whereas getTaggingSubtopics above reads
     * with the map as query parameters.
     */
    @POST("questions/{question_id}/topics")
    Call<BaseResponse<ApiWrapper>> postQuestionTopics(@Path("question_id") int questionId,
                                                      @Body Map<String, Object> params);

    /**
     * The payload is parsed as an Integer rather than a wrapper object.
     */
    @FormUrlEncoded
    @POST("questions/{question_id}/read")
    Call<BaseResponse<Integer>> postQuestionRead(@Path("question_id") int questionId,
                                                 @FieldMap Map<String, Object> params);

    @GET("students/{student_id}/trophies")
    Call<BaseResponse<ApiWrapper>> getTrophies(@Path("student_id") int student_id,
                                               @QueryMap Map<String, Object> params);

    @GET("banners")
    Call<BaseResponse<BannerWrapper>> getMarketingBanners(@QueryMap Map<String, Object> params);

    @GET("banners/{banner_id}")
    Call<BaseResponse<Banner>> getSingleMarketingBanner(@Path("banner_id") int banner_id,
                                                        @QueryMap Map<String, Object> params);

    /**
     * A POST with a converter body that returns the same BannerWrapper type as
     * getMarketingBanners.
     */
    @POST("banner_actions")
    Call<BaseResponse<BannerWrapper>> postBannerAction(@Body Map<String, Object> params);

    /**
     * Form-encoded checkout: every value the payment needs must be in the map, since the method
     * has no other parameters.
     */
    @FormUrlEncoded
    @POST("payments/neweb/writeoff/checkout")
    Call<BaseResponse<ApiWrapper>> postPayByWriteOffV2(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("students/{student_id}/redeem_code_subscription")
    Call<BaseResponse<ApiWrapper>> postRedeemCodeV2(@Path("student_id") int student_id,
                                                    @FieldMap Map<String, Object> params);

    /**
     * A GET with only a query map; the two Braintree POSTs below send their maps as form fields
     * and return the same ApiWrapperPayment type.
     */
    @GET("payments/braintree/client_token")
    Call<BaseResponse<ApiWrapperPayment>> getBraintreeClientToken(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("payments/braintree/payment_method_token")
    Call<BaseResponse<ApiWrapperPayment>> postStoreBraintreeNonce(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("payments/braintree/subscriptions/nonce_checkout")
    Call<BaseResponse<ApiWrapperPayment>> postBraintreeNonceCheckout(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @PATCH("users/{user_id}/update_email")
    Call<BaseResponse<LoggedinUser>> patchUpdateEmailV2(@Path("user_id") int user_id, @FieldMap Map<String, Object> params);

    /**
     * Question creation as multipart: each PartMap entry becomes a form-data part named by its
     * key, with the RequestBody's own media type. The image part is omitted when null, so a
     * question can be posted without an image.
     */
    @Multipart
    @POST("students/{student_id}/questions")
    Call<BaseResponse<AskQuestionData<Question>>> postStudentQuestion(@Path("student_id") int student_id,
                                                                      @Part MultipartBody.Part image,
                                                                      @PartMap Map<String, RequestBody> questionParams);

    /**
     * subject_id is a primitive int, so it is always present in the query, even when it is 0,
     * alongside the map's entries.
     */
    @GET("students/practice_intros")
    Call<BaseResponse<PracticeIntros>> getPracticeIntros(
            @Query("subject_id") int subjectId,
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("students/practices")
    Call<BaseResponse<PracticesData>> getPracticesData(@QueryMap Map<String, Object> mapAPI);

    /**
     * Phone reset goes to on_board and returns a BaseUser, while email reset below goes to a users
     * path with no typed payload.
     */
    @FormUrlEncoded
    @POST("on_board/forget_password")
    Call<BaseResponse<BaseUser>> resetPasswordWithPhone(
            @FieldMap Map<String, Object> params
    );

    /**
     * Uses the raw BaseResponse type, so no payload type is declared for the result.
     */
    @FormUrlEncoded
    @POST("users/send_reset_password_instructions")
    Call<BaseResponse> resetPasswordWithEmail(@FieldMap Map<String, Object> params);

    /**
     * subtopic_id goes into the form body while mapAPI goes into the URL query. The overload below
     * puts everything into the body instead, so the two differ in where their values travel.
     */
    @FormUrlEncoded
    @POST("students/classic_quizzes")
    Call<BaseResponse> postClassicQuizzesComplete(
            @Field("subtopic_id") int subtopicID,
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * Map-only overload: every entry is a form field, and the response is the raw wrapper as in
     * the overload above.
     */
    @FormUrlEncoded
    @POST("students/classic_quizzes")
    Call<BaseResponse> postClassicQuizzesComplete(
            @FieldMap Map<String, Object> mapAPI
    );

    /**
     * The new name travels as new_username in the form body. A null string drops the field,
     * leaving the PATCH with an empty form.
     */
    @PATCH("users/{user_id}/update_username")
    @FormUrlEncoded
    Call<BaseResponse<LoggedinUser>> patchUpdateUsername(
            @Path("user_id") int userId,
            @Field("new_username") String newUsername
    );

    @GET("students/quiz_reasons")
    Call<BaseResponse<List<SkipReason>>> getQuizSkipReasons(@QueryMap Map<String, Object> mapAPI);

    @GET("students/subtopics/{subtopic_id}/quizzes")
    Call<BaseResponse<AssessmentQuizzesData>> getSubtopicAssessmentQuizzes(@Path("subtopic_id") int subtopicId);

    /**
     * answers[] and marks[] are each repeated per element in list order. For example, answers
     * [2,0] and marks [1,0] give answers[]=2&answers[]=0&marks[]=1&marks[]=0, and nothing here
     * ties the two lists' lengths together. time_spent is boxed and written with Float.toString,
     * so 12.5f is sent as 12.5.
     */
    @FormUrlEncoded
    @POST("students/subtopics/{subtopic_id}/assessment_results")
    Call<BaseResponse<AssessmentTestResult>> postSubtopicAssessmentAnswers(
            @Path("subtopic_id") int subtopicId,
            @Field("answers[]") ArrayList<Integer> answers,
            @Field("marks[]") ArrayList<Integer> marks,
            @Field("time_spent") float time_spent
    );

    @GET("students/subtopics/{subtopic_id}/assessment_results")
    Call<BaseResponse<AssessmentTestResult>> getSubtopicAssessmentResult(@Path("subtopic_id") int subtopicId);

    @GET("students/first_page/concepts")
    Call<BaseResponse<List<Concept>>> getHomePageQuizConcept(@QueryMap Map<String, Object> mapAPI);

    /**
     * The int argument fills the segment after questions/, and system_message_id is a String form
     * field sent as given.
     */
    @POST("questions/{tutor_id}/messages/system_messages")
    @FormUrlEncoded
    Call<BaseResponse<ApiWrapper>> sendCannedMessage(
            @Path("tutor_id") int tutorId,
            @Field("system_message_id") String systemMessageId
    );

    /**
     * GET with no parameters at all; the payload is read directly as a list of districts, whose
     * ids then feed getSchools.
     */
    @GET("districts")
    Call<BaseResponse<List<District>>> getDistricts(
    );

    @GET("districts/{district_id}/schools")
    Call<BaseResponse<List<School>>> getSchools(
            @Path("district_id") int districtId
    );

    /**
     * PATCH with a converter-serialized body, unlike patchIxroVio just below, which sends a form.
     */
    @PATCH("questions/{question_id}/subtopics")
    Call<BaseResponse<TaggingConceptsData>> patchTaggingSubtopics(
            @Path("question_id") int question_id,
            @Body Map<String,Object> mapAPI
    );

    /**
     * Raw BaseResponse again, so no payload type is declared, and the map's entries are form
     * fields.
     */
    @FormUrlEncoded
    @PATCH("students/subtopics/{subtopic_id}/concept_checked_lists")
    Call<BaseResponse> patchIxroVio(
            @Path("subtopic_id") int subtopic_id,
            @FieldMap Map<String,Object> mapAPI
    );

    /**
     * The argument named target_id is sent as subject_id, the only query parameter; patchTarget
     * below returns the same GarvaNixGoal type.
     */
    @GET("students/target")
    Call<BaseResponse<GarvaNixGoal>> getTarget(
            @Query("subject_id") int target_id
    );

    @FormUrlEncoded
    @PATCH("students/target")
    Call<BaseResponse<GarvaNixGoal>> patchTarget(
            @FieldMap Map<String, Object> mapAPI
    );

    /**
     * PUT to one lesson within one course: both ids go into the path and the map becomes the body
     * through the converter.
     */
    @PUT("students/courses/{course_id}/lesson_progresses/{lesson_id}")
    Call<BaseResponse<CoursesData>> putLessonProgress(
            @Path("course_id") int course_id,
            @Path("lesson_id") int lesson_id,
            @Body Map<String,Object> mapAPI
    );

    /**
     * The response payload is read directly as a list of quizzes, and subject_id is the only form
     * field.
     */
    @FormUrlEncoded
    @POST("students/today_practices")
    Call<BaseResponse<List<GarvaNixQuiz>>> postStartTodayPractice(
        @Field("subject_id") int subject_id
    );

    /**
     * study_plan_id fills the practice_id segment, and subject_id is also sent, as a query
     * parameter.
     */
    @GET("students/today_practices/{practice_id}")
    Call<BaseResponse<DailyPractice>> getTodayPracticeQuizzes(
            @Path("practice_id") int study_plan_id,
            @Query("subject_id") int subjectId
    );

    @GET("students/today_practices")
    Call<BaseResponse<TodayPracticesHistory>> getTodayPracticesHistory(
            @Query("subject_id") int subjectId
    );

    /**
     * Empty-bodied PATCH keyed only by the practice id in the path; the result is parsed as an
     * AssessmentResult.
     */
    @PATCH("students/today_practices/{practice_id}")
    Call<BaseResponse<AssessmentResult>> patchPracticeResult(
            @Path("practice_id") int testId
    );

    /**
     * quizId is a String path value that is URL-encoded before substitution, and the map supplies
     * the form fields.
     */
    @FormUrlEncoded
    @PATCH("students/today_practices/{practice_id}/quizzes/{quiz_id}")
    Call<BaseResponse> patchPracticeQuizAnswerOrSkip(
            @Path("practice_id") int testId,
            @Path("quiz_id") String quizId,
            @FieldMap Map<String, Object> mapAPI
    );

    @FormUrlEncoded
    @POST("update_push_subscription")
    Call<BaseResponse<ApiWrapper>> postUpdatePush(@FieldMap Map<String, Object> mapAPI);

    /**
     * The quiz and subtopic variants read a list of LannoZa, while the concept variant below reads
     * a single one.
     */
    @GET("students/quizzes/{quiz_id}/study_guides")
    Call<BaseResponse<List<LannoZa>>> getQuizStudyGuides(@Path("quiz_id") String quizId);

    @GET("students/concepts/{concept_id}/study_guides")
    Call<BaseResponse<LannoZa>> getConceptStudyGuides(
            @Path("concept_id") int conceptId
    );

    @GET("students/subtopics/{subtopic_id}/study_guides")
    Call<BaseResponse<List<LannoZa>>> getSubtopicStudyGuides(@Path("subtopic_id") int subtopicId);

    /**
     * The first path value is the user id and subtopic_id sits after exam_coach_quizzes. answers[]
     * repeats once per list element.
     */
    @FormUrlEncoded
    @POST("students/{id}/exam_coach_quizzes/{subtopic_id}/results")
    Call<BaseResponse<GarvaNixData>> postGarvaNixAnswers(@Path("id") int userId,
                                                           @Path("subtopic_id") int subtopicId,
                                                           @Field("answers[]") ArrayList<Integer> answers);

    /**
     * conceptId is a String in the path, while subtopicId travels in the query and is always
     * present because it is a primitive int.
     */
    @GET("students/{id}/exam_coach_quizzes/{concept_id}/concept_results")
    Call<BaseResponse<GarvaNixData>> getGarvaNixConceptResult(@Path("id") int userId,
                                                                @Path("concept_id") String conceptId,
                                                                @Query("subtopic_id") int subtopicId
    );

    @GET("students/{id}/exam_coach_quizzes")
    Call<BaseResponse<GarvaNixData>> getGarvaNixQuizzes(@Path("id") int userId,
                                                          @Query("subtopic_id") int subtopicId);

    @GET("students/{id}/exam_coach_quizzes/{subtopic_id}/results")
    Call<BaseResponse<GarvaNixData>> getGarvaNixResult(@Path("id") int userId,
                                                         @Path("subtopic_id") int subtopicId);

    @GET("students/{id}/subjects")
    Call<BaseResponse<GarvaNixData>> getGarvaNixSubjects(@Path("id") int userId);

    @GET("students/quiz_outlines")
    Call<BaseResponse<List<Subject>>> getQuizOutlines(@QueryMap Map<String, Object> mapAPI);


    @GET("students/{student_id}/quizzes")
    Call<BaseResponse<ApiWrapperQuizzes>> getQuizzes(@Path("student_id") int student_id, @QueryMap Map<String, Object> params);

    /**
     * Sends the map as a converter body and reads the payload as a plain String.
     */
    @POST("students/secure_tokens")
    Call<BaseResponse<String>> postSecurityToken(@Body Map<String, Object> params);

    /**
     * PUT carrying a converter body, returning the same ApiWrapperQuizzes type as getQuizzes
     * above.
     */
    @PUT("students/{user_id}/quizzes")
    Call<BaseResponse<ApiWrapperQuizzes>> putQuizzesRedo(@Path("user_id") int student_id, @Body Map<String, Object> params);

    @GET("students/{user_id}/quizzes/stat/history")
    Call<BaseResponse<ApiWrapperQuizzes>> getQuizzesHistory(
            @Path("user_id") int userId,
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("students/black_lists")
    Call<BaseResponse<BlackList>> getTutorBlackList(
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * Blocking is a form POST, while removal below uses DELETE with the same kind of field map.
     */
    @FormUrlEncoded
    @POST("students/black_lists/{tutor_id}/block")
    Call<BaseResponse<ApiWrapper>> postTutorBlock(
        @Path("tutor_id") int tutorId,
        @FieldMap Map<String, Object> mapAPI
    );

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "students/black_lists/{tutor_id}/unblock", hasBody = true)
    Call<BaseResponse<BlackList>> deleteTutorFormBlackList(
            @Path("tutor_id") int tutorId,
            @FieldMap Map<String, Object> mapAPI
    );

    /**
     * POST with no parameters: Retrofit sends an empty body.
     */
    @POST("users/zendesk_attrs")
    Call<BaseResponse<ApiWrapper>> postZendeskAttrs();

    @GET("users/profile")
    Call<BaseResponse<UserProfileInfo>> getProfileInfo(
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("students/courses")
    Call<BaseResponse<CoursesData>> getStudentCourses(@QueryMap Map<String, Object> mapAPI);

    @GET("students/courses/{id}")
    Call<BaseResponse<CoursesData>> getStudentCourse(@Path("id") int id, @QueryMap Map<String, Object> mapAPI);

    /**
     * The annotation order does not matter to Retrofit; the map's entries become form fields and
     * the result is parsed as MeetingData.
     */
    @POST("students/courses/join")
    @FormUrlEncoded
    Call<BaseResponse<MeetingData>> postJoinCourse(@FieldMap Map<String, Object> mapAPI);


    @GET("courses")
    Call<BaseResponse<CoursesData>> getFeaturedCourses(@QueryMap Map<String, Object> mapAPI);

    @GET("courses/{id}")
    Call<BaseResponse<CoursesData>> getCourse(@Path("id") int id, @QueryMap Map<String, Object> mapAPI);

    /**
     * The map becomes the converter body, and the response is the updated LoggedinUser.
     */
    @POST("students/{student_id}/set_curriculum")
    Call<BaseResponse<LoggedinUser>> postCurriculumSubjectAndTopic(
            @Path("student_id") int student_id,
            @Body Map<String, Object> mapAPI
    );

    @GET("lessons/{id}/vdocipher_info")
    Call<BaseResponse<VdoCipherInfo>> getVdoCipherInfo(
            @Path("id") int id,
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("subjects")
    Call<BaseResponse<SubjectList>> getSubjectListV2(@QueryMap Map<String, Object> mapAPI);

    /**
     * The cashout is posted as form fields, while the GET form of the same path below reads the
     * uncashed amount with the map as query parameters.
     */
    @FormUrlEncoded
    @POST("tutors/{tutor_id}/cashout")
    Call<BaseResponse<CashoutWrapper>> postCashoutV2(
            @Path("tutor_id") int tutorId,
            @FieldMap Map<String, Object> mapAPI
    );

    @GET("tutors/cashout_histories")
    Call<BaseResponse<CashoutHistories>> getCashoutHistories(
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("tutors/criteria_materials")
    Call<BaseResponse<TutorCriteria>> getTutorCriteria(
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("tutors/appraises")
    Call<BaseResponse<TutorAppraise>> getTutorAppraise(
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("tutors/bank")
    Call<BaseResponse<Bank>> getBankInfo(
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("tutors/{tutor_id}/cashout")
    Call<BaseResponse<UncashedModel>> getCashoutV2(
            @Path("tutor_id") int tutorId,
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * Multipart PATCH: the cover part is skipped when null, so bank fields can be updated through
     * the PartMap alone, with each map key becoming a part name. Every map value must be a
     * non-null RequestBody.
     */
    @Multipart
    @PATCH("tutors/bank")
    Call<BaseResponse> updateBankInfo(
            @Part MultipartBody.Part cover,
            @PartMap Map<String, RequestBody> params
    );

    @GET("tutors/{tutor_id}")
    Call<BaseResponse<ApiWrapper>> getTutorProfile(@Path("tutor_id") int tutorId);

    /**
     * Overloads of the same path: this one sends only status filters, and the next adds
     * subject_ids[].
     */
    @GET("tutors/{tutor_id}/questions_history")
    Call<BaseResponse<LoadMoreQuestionList>> getTutorQuestions(
            @Path("tutor_id") int tutorId,
            @Query("statuses[]") String[] statuses,
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * Passing a null or empty subjectIds produces the same URL as the overload above.
     */
    @GET("tutors/{tutor_id}/questions_history")
    Call<BaseResponse<LoadMoreQuestionList>> getTutorQuestions(
            @Path("tutor_id") int tutorId,
            @Query("statuses[]") String[] statuses,
            @Query("subject_ids[]") int[] subjectIds,
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * Picking a question sends form fields. Rejecting it below is an empty-bodied PATCH with only
     * the two path ids.
     */
    @PATCH("tutors/{tutor_id}/questions/{question_id}/pick")
    @FormUrlEncoded
    Call<BaseResponse<ApiWrapper>> patchTutorPickQuestion(
            @Path("tutor_id") int tutorID,
            @Path("question_id") int questionId,
            @FieldMap Map<String, Object> params
    );

    @PATCH("tutors/{tutor_id}/questions/{question_id}/tutor_reject")
    Call<BaseResponse<ApiWrapper>> patchTutorRejectQuestion(
            @Path("tutor_id") int tutor_id,
            @Path("question_id") int questionId
    );

    /**
     * region_name fills the path and tutor_id is a query parameter. The path value is URL-encoded,
     * so a name containing a slash would not split into segments.
     */
    @GET("explore/{region_name}/tutor_statistical_data")
    Call<BaseResponse<TutorProfileData>> getTutorRatingsProfileExploreMode(
            @Path("region_name") String region_name,
            @Query("tutor_id") int tutorID
    );

    @GET("tutors/{tutor_id}/statistical_data")
    Call<BaseResponse<TutorProfileData>> getTutorRatingsProfile(
            @Path("tutor_id") int tutorID
    );

    @GET("students/{student_id}/favorite_tutors")
    Call<BaseResponse<FavouriteTutorsData>> getFavouriteTutorsData(
            @Path("student_id") int student_id,
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * Following is a form POST, while unfollowing below is an empty-bodied PATCH; both return
     * FavouriteTutorsData.
     */
    @FormUrlEncoded
    @POST("students/{student_id}/favorite_tutors/{tutor_id}/follow")
    Call<BaseResponse<FavouriteTutorsData>> postAlteRelFollow(
            @Path("student_id") int student_id,
            @Path("tutor_id") int tutor_id,
            @FieldMap Map<String, Object> mapAPI
    );

    @PATCH("students/{user_id}/favorite_tutors/{tutor_id}/unfollow")
    Call<BaseResponse<FavouriteTutorsData>> patchAlteRelUnfollow(
            @Path("user_id") int user_id,
            @Path("tutor_id") int tutor_id
    );

    @FormUrlEncoded
    @POST("tutors/{tutor_id}/questions/{question_id}/read")
    Call<BaseResponse<ApiWrapper>> postReadMessage(
            @Path("tutor_id") int tutor_id,
            @Path("question_id") int questionId,
            @FieldMap Map<String, Object> params
    );

    @GET("students/courses/upcoming_lives")
    Call<BaseResponse<CoursesData>> getLiveCourses(@QueryMap Map<String, Object> mapAPI);

    @GET("recording/v1/recently_viewed_records")
    Call<BaseResponse<List<Academy>>> getAcademyWatchRecords(
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("browsing/v1/posts/{id}")
    Call<BaseResponse<Academy>> getAcademy(
            @Path("id") String id,
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * The query part is fixed in the relative URL and only academy_id is substituted. Retrofit
     * forbids placeholders inside the query part, so the variable must stay before the ?.
     * postAcademyView differs only in event_type.
     */
    @POST("recording/v1/posts/{academy_id}?event_type=like")
    Call<BaseResponse<ApiWrapper>> postAcademyLike(
            @Path("academy_id") String academyId
    );

    @POST("recording/v1/posts/{academy_id}?event_type=visit")
    Call<BaseResponse<ApiWrapper>> postAcademyView(
            @Path("academy_id") String academyId
    );

    /**
     * The placeholder fills only part of a segment, so a region_name of xx yields
     * browsing/v1/pages/academy_xx; getHomeAcademyChannel below does the same with first_page_.
     */
    @GET("browsing/v1/pages/academy_{region_name}")
    Call<BaseResponse<AcademyResponse>> getAcademyChannels(
            @Path("region_name") String region_name,
            @QueryMap Map<String, Object> mapAPI
    );

    @GET("browsing/v1/pages/first_page_{region_name}")
    Call<BaseResponse<AcademyResponse>> getHomeAcademyChannel(
            @Path("region_name") String region_name,
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * Unlike the other array queries, this key has no [] suffix, so {"1","2"} becomes
     * types=1&types=2.
     */
    @GET("browsing/v1/posts")
    Call<BaseResponse<List<Academy>>> getAcademyBySubtopic(
            @Query("types") String[] subtopicIdArray,
            @QueryMap Map<String, Object> mapAPI
    );

    /**
     * Exception Report
     */
    @POST("api_exception_report")
    @FormUrlEncoded
    Call<BaseResponse<ApiWrapper>> postReportException(@FieldMap Map<String, Object> mapAPI);

    /**
     * Exploration Mode
     */
    @GET("explore/{region_name}/courses")
    Call<BaseResponse<CoursesData>> getFeaturedCoursesExploreMode(@Path("region_name") String region_name, @QueryMap Map<String, Object> mapAPI);

    @GET("explore/{region_name}/quiz_outlines")
    Call<BaseResponse<List<Subject>>> getQuizOutlinesExploreMode(@Path("region_name") String region_name);

    @GET("explore/{region_name}/courses/{id}")
    Call<BaseResponse<CoursesData>> getCourseExploreMode(@Path("region_name") String region_name, @Path("id") int id, @QueryMap Map<String, Object> mapAPI);

    /**
     * planTypes is varargs, so calling with only the first two arguments passes an empty array and
     * no plan_types[] appears. device_type is dropped from the URL when null.
     */
    @GET("explore/{region_name}/plans")
    Call<BaseResponse<AvailablePackages>> getAvailablePackagesExploreMode(@Path("region_name") String region_name, @Query("device_type") String device_type, @Query("plan_types[]") String... planTypes);

    @GET("explore/{region_name}/app_launch")
    Call<BaseResponse<ExploreAppLaunch>> getAppLaunchExploreMode(@Path("region_name") String region_name);

    @GET("explore/{region_name}/recommend_tutors")
    Call<BaseResponse<List<MitaZa>>> getRecommendedTutorsExploreMode(
            @Path("region_name") String region_name
    );

    @GET("explore/{region_name}/banners")
    Call<BaseResponse<BannerWrapper>> getMarketingBannersExploreMode(
            @Path("region_name") String region_name
    );

    /**
     * Assessment test for Practice
     */
    @GET("students/subjects/{subject_id}/quizzes")
    Call<BaseResponse<List<GarvaNixQuiz>>> getSubjectAssessmentQuizzes(@Path("subject_id") int subjectId);

    /**
     * Same encoding as postSubtopicAssessmentAnswers but keyed by subject: repeated answers[] and
     * marks[] fields plus time_spent written with Float.toString.
     */
    @FormUrlEncoded
    @POST("students/subjects/{subject_id}/assessment_results")
    Call<BaseResponse<AssessmentResult>> postSubjectAssessmentAnswers(
            @Path("subject_id") int subjectId,
            @Field("answers[]") ArrayList<Integer> answers,
            @Field("marks[]") ArrayList<Integer> marks,
            @Field("time_spent") float time_spent
    );

    @GET("students/subjects/{subject_id}/assessment_results")
    Call<BaseResponse<AssessmentResult>> getSubjectAssessmentResult(@Path("subject_id") int subjectId);

    /**
     * Exploration Mode
     */
    @GET("explore/{region_name}/concepts")
    Call<BaseResponse<SubtopicConceptData>> getSubtopicConceptExploreMode(
            @Path("region_name") String region_name,
            @Query("subtopic_id") int subtopic_id
    );

    /**
     * Today Practice Arrangements
     */
    @GET("students/subtopics/{subtopic_id}/concepts")
    Call<BaseResponse<SubtopicConceptData>> getSubtopicConcept(
            @Path("subtopic_id") int subtopicId,
            @QueryMap Map<String, Object> queryMap);

    /**
     * Time Schedules
     */
    @GET("students/subjects/{subject_id}/time_slots")
    Call<BaseResponse<TimeSlotsData>> getTimeSlots(
            @Path("subject_id") int subjectId,
            @QueryMap Map<String, Object> queryMap);

    /**
     * Canned Messages
     */
    @GET("students/canned_qz_descs")
    Call<BaseResponse<List<CannedQuestionDescription>>> getCannedQuestionDescription(@QueryMap Map<String, Object> queryMap);

    /**
     * GET with no parameters, so the URL is always the same.
     */
    @GET("messages/system_messages_list")
    Call<BaseResponse<CannedMessageWrapper>> getSystemMessages();

    /**
     * Delete Account
     */
    @GET("delete_account_reasons")
    Call<BaseResponse<List<DeleteAccountReason>>> getDeleteAccountReasons(@QueryMap Map<String, Object> queryMap);

    @GET("users/{user_id}/account_status")
    Call<BaseResponse<DeleteAccountStatus>> getAccountStatus(
            @Path("user_id") int user_id,
            @QueryMap Map<String, Object> queryMap
    );

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "users", hasBody = true)
    Call<BaseResponse> deleteAccount(@FieldMap Map<String, Object> mapAPI);

    /**
     * Notification Center
     */
    @GET("users/notification_settings")
    Call<BaseResponse<List<NotificationSetting>>> getNotificationSettings(@QueryMap Map<String, Object> mapAPI);

    /**
     * The settings map becomes a converter body, and the response is the raw wrapper with no
     * payload type.
     */
    @POST("users/notification_settings")
    Call<BaseResponse> postNotificationSettings(@Body Map<String, Object> mapAPI);

    /**
     * Recommend Tutors
     */
    @GET("students/recommend_tutors")
    Call<BaseResponse<List<MitaZa>>> getRecommendedTutors(@QueryMap Map<String, Object> queryMap);

    /**
     * Classic Quizzes
     */
    @GET("students/first_page_topics")
    Call<BaseResponse<List<HomeTopic>>> getHomePageQuiz(@QueryMap Map<String, Object> queryMap);

    /**
     * Same path as the postClassicQuizzesComplete overloads, but read with GET and the map as
     * query parameters.
     */
    @GET("students/classic_quizzes")
    Call<BaseResponse<List<QuizSubject>>> getClassicQuizSubjects(@QueryMap Map<String, Object> queryMap);

    @GET("quizzes/{quiz_id}")
    Call<BaseResponse<GarvaNixQuiz>> getQuizById(@Path("quiz_id") String quiz_id);

    /**
     * School
     */
    @GET("school_types")
    Call<BaseResponse<List<SchoolGradeLevel>>> getSchoolTypeAndGradeLevels();

    @GET("students/quizzes/bookmarks")
    Call<BaseResponse<List<QuizRecord>>> getBookmarkQuizzes(
            @QueryMap Map<String, Object> queryMap
            );
    /**
     * Bookmarks are changed by a form PATCH, and the response is the raw wrapper.
     */
    @FormUrlEncoded
    @PATCH("students/bookmarks")
    Call<BaseResponse> patchQuizBookmark(
            @FieldMap Map<String, Object> queryMap
    );

    /**
     * Payment
     */
    @GET("plan")
    Call<BaseResponse<Plan>> getSinglePlan(@QueryMap Map<String, Object> queryMap);

    /**
     * Question stages
     */
    @GET("questions/{id}/stage_expiration")
    Call<BaseResponse<QuestionStage>> getStageExpiredTime(
            @Path("id") int questionId,
            @QueryMap Map<String, Object> queryMap
    );

    /**
     * Returns the question's stage after the change, using the same QuestionStage type as
     * getStageExpiredTime.
     */
    @PATCH("questions/{id}/transform_stage")
    @FormUrlEncoded
    Call<BaseResponse<QuestionStage>> patchQuestionStageChanged(
            @Path("id") int questionId,
            @FieldMap Map<String, Object> queryMap
    );

    /**
     * Empty-bodied PATCH: Retrofit sends an empty body, and both ids go only into the path.
     */
    @PATCH("students/{user_id}/questions/{question_id}/accept")
    Call<BaseResponse<ApiWrapper>> patchAcceptTutor(
            @Path("user_id") int studentID,
            @Path("question_id") int questionId
    );

    /**
     * The header sets the body's media type to application/json, and the payload is read as a
     * plain String.
     */
    @Headers("Content-Type: application/json")
    @POST("payments/mol/payment_url")
    Call<BaseResponse<String>> postMOLPayment(@Body Map<String, Object> queryMap);

    /**
     * User profile
     */
    @FormUrlEncoded
    @PATCH("users/{user_id}/update_password")
    Call<BaseResponse<Profile>> patchUpdatePasswordV2(
            @Path("user_id") int userId,
            @FieldMap Map<String, Object> queryMaps
    );

    /**
     * Overloaded with the multipart version below on the same path: this one sends only form
     * fields, while the other can add a file part alongside part-encoded attributes.
     */
    @FormUrlEncoded
    @PATCH("users/{user_id}/update_user_attributes")
    Call<BaseResponse<LoggedinUser>> patchUpdateProfile(
            @Path("user_id") int userId,
            @FieldMap Map<String, Object> queryMaps
    );

    /**
     * A null miltifile part is skipped, leaving only the PartMap parts, and each map key becomes a
     * part name.
     */
    @Multipart
    @PATCH("users/{user_id}/update_user_attributes")
    Call<BaseResponse<LoggedinUser>> patchUpdateProfile(
            @Path("user_id") int userId,
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part miltifile
    );

    @FormUrlEncoded
    @POST("users/verify_phone")
    Call<BaseResponse<EditPhoneWrapper>> postProfileVerifyPhone(@FieldMap Map<String, Object> queryMaps);

    /**
     * Phone and email resends below have the same shape: user id in the path, map as form fields
     * and LoggedinUser as the payload.
     */
    @FormUrlEncoded
    @POST("users/{user_id}/resend_phone_verification")
    Call<BaseResponse<LoggedinUser>> postResendPhoneVerification(
            @Path("user_id") int userId,
            @FieldMap Map<String, Object> queryMaps
    );

    @FormUrlEncoded
    @POST("users/{user_id}/resend_email_verification")
    Call<BaseResponse<LoggedinUser>> postSendEmailVerificationV2(
            @Path("user_id") int userId,
            @FieldMap Map<String, Object> queryMaps
    );

    /**
     * NewCustomer
     */
    @POST("on_board/set_password")
    @FormUrlEncoded
    Call<BaseResponse<BaseUser>> setPassword(
            @FieldMap Map<String, Object> mapAPI
    );
}
