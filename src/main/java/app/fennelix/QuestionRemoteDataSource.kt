/*
 * Fetches and updates questions and scheduled classes through two remote API clients, and returns
 * every outcome as a Result. Most methods get a client from getApiV2 or getApiV3, send one request
 * with the current user's id and a fixed set of AasmState filters, and pass the response to
 * ResultUtils, often keeping a single field such as question or subjects. The public role-based
 * list methods read AppPrefs.role and forward to private tutor or student variants, so callers
 * never choose the endpoint themselves. The class holds no fields, and the user context these
 * requests send is read from AppPrefs at call time.
 */
package app.fennelix

import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.api.ApiWrapper
import co.gallara.datamodel.model.api.AskQuestionData
import co.gallara.datamodel.model.api.QuestionPost
import co.gallara.datamodel.model.question.EndorsementSessions
import co.gallara.datamodel.model.question.QuestionState
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject
import co.gallara.datamodel.model.question.subject.Subject
import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils

/**
 * question module 專用的 remote data source
 */
class QuestionRemoteDataSource {
    /**
     * Reads AppPrefs.senderInfo each time it is called, so every request carries the sender info
     * current at that moment rather than a value captured when the data source was built.
     */
    internal fun getApiV2(): ApiV2 = ApiV2.create(AppPrefs.senderInfo)

    /**
     * Works like getApiV2 but for the V3 client, which this class uses for the mentor, mentoree,
     * endorsement, tips and fellowship-cancel endpoints.
     */
    internal fun getApiV3(): ApiV3 = ApiV3.create(AppPrefs.senderInfo)

    /**
     * Unlike the other methods, it obtains no client here; it calls postQuestionParts directly
     * inside safeApiCall and forwards the whole post unchanged.
     */
    suspend fun postQuestion(post: QuestionPost): Result<AskQuestionData<Question>> = safeApiCall {
        // The multipart post (PostQuestionContinuation) sends every type through postStudentQuestion.
        postQuestionParts(post)
    }

    /**
     * Lists the current student's time-based classes that are still OPEN or already EXPIRED, with
     * no subject filter, sorted by starts_at ascending so the earliest start comes first.
     */
    suspend fun getPendingClasses(): Result<LoadMoreQuestionList> = safeApiCall {
        getApiV2().run {
            ResultUtils.getResult(
                getStudentQuestions(
                    AppPrefs.UserPrefs.id,
                    QuestionType.TIME_BASED.value,
                    arrayOf(
                        AasmState.OPEN.value,
                        AasmState.EXPIRED.value
                    ),
                    null,
                    100,
                    1,
                    "starts_at",
                    "ASC"
                )
            )
        }
    }

    /**
     * Asks the server to hand questionId to assigneeId on behalf of the current user; the lambda
     * keeps only the response's question field, so the Result carries the updated Question.
     */
    suspend fun patchReassignQuestionSuspend(questionId: Int, assigneeId: Int): Result<Question> =
        safeApiCall {
            getApiV2().run {
                ResultUtils.getResult(
                    patchReassignQuestion(
                        AppPrefs.UserPrefs.id,
                        questionId,
                        assigneeId
                    )
                ) { it.question }
            }
        }

    /**
     * Publishes the question for the current user and, like the reassign call, returns only the
     * question field of the response.
     */
    suspend fun patchPublishQuestionSuspend(questionId: Int): Result<Question> = safeApiCall {
        getApiV2().run {
            ResultUtils.getResult(
                patchPublishQuestion(
                    AppPrefs.UserPrefs.id,
                    questionId
                )
            ) { it.question }
        }
    }

    suspend fun postQuestionRead(questionId: Int): Result<Int> = safeApiCall {
        getApiV2().run {
            // Inside run, the name postQuestionRead is looked up on the ApiV2 receiver before this
            // class, because the lambda receiver is the innermost implicit receiver; the same rule
            // keeps the other same-named wrappers in this class from calling themselves.
            ResultUtils.getResult(postQuestionRead(questionId))
        }
    }

    /**
     * Passes no user id, only the question id, and unwraps the question field from the response.
     */
    suspend fun getSingleQuestionById(questionId: Int): Result<Question> = safeApiCall {
        getApiV2().run {
            ResultUtils.getResult(getSingleQuestionById(questionId)) { it.question }
        }
    }

    /**
     * Has the same shape as getSingleQuestionById but calls a different ApiV2 endpoint; both
     * return only the question field.
     */
    suspend fun getQuestion(questionId: Int): Result<Question> = safeApiCall {
        getApiV2().run {
            ResultUtils.getResult(getQuestion(questionId)) { it.question }
        }
    }

    /**
     * Lists the tutor's ongoing normal questions in states ONGOING and MATCHING, with no subject
     * filter, paged by offset and limit; getOngoingQuestions reaches it when AppPrefs.role is
     * TUTOR.
     */
    private suspend fun getTutorOngoingQuestions(offset: Int, limit: Int): Result<LoadMoreQuestionList> =
        safeApiCall {
            getApiV2().run {
                ResultUtils.getResult(
                    getTutorQuestions(
                        AppPrefs.UserPrefs.id,
                        QuestionType.NORMAL.value,
                        arrayOf(
                            AasmState.ONGOING.toString(),
                            AasmState.MATCHING.toString()
                        ),
                        null,
                        offset,
                        limit
                    )
                )
            }
        }

    /**
     * The student view of ongoing normal questions spans seven states, among them OPEN, EXPIRED
     * and TUTOR_REJECTED; the enum list is turned into strings with map and toTypedArray before it
     * is sent.
     */
    private suspend fun getStudentOngoingQuestions(offset: Int, limit: Int): Result<LoadMoreQuestionList> =
        safeApiCall {
            getApiV2().run {
                ResultUtils.getResult(
                    getStudentQuestions(
                        AppPrefs.UserPrefs.id,
                        QuestionType.NORMAL.value,
                        arrayOf(
                            AasmState.ONGOING,
                            AasmState.TUTOR_REJECTED,
                            AasmState.PICKED,
                            AasmState.OPEN,
                            AasmState.EXPIRED,
                            AasmState.COMPETED,
                            AasmState.MATCHING
                        ).map { it.toString() }.toTypedArray(),
                        null,
                        offset,
                        limit
                    )
                )
            }
        }

    /**
     * A tutor's finished normal questions are those in state FINISHED or UNRATED; subjectIds is
     * passed through as is, null included.
     */
    private suspend fun getTutorFinishedQuestions(
        offset: Int,
        limit: Int,
        subjectIds: IntArray?
    ): Result<LoadMoreQuestionList> = safeApiCall {
        getApiV2().run {
            ResultUtils.getResult(
                getTutorQuestions(
                    AppPrefs.UserPrefs.id,
                    QuestionType.NORMAL.value,
                    arrayOf(
                        AasmState.FINISHED.toString(),
                        AasmState.UNRATED.toString()
                    ),
                    subjectIds,
                    offset,
                    limit
                )
            )
        }
    }

    /**
     * Student counterpart of getTutorFinishedQuestions, with the same states and subject filter
     * sent to the student endpoint.
     */
    private suspend fun getStudentFinishedQuestions(
        offset: Int,
        limit: Int,
        subjectIds: IntArray?
    ): Result<LoadMoreQuestionList> = safeApiCall {
        getApiV2().run {
            ResultUtils.getResult(
                getStudentQuestions(
                    AppPrefs.UserPrefs.id,
                    QuestionType.NORMAL.value,
                    arrayOf(
                        AasmState.FINISHED.toString(),
                        AasmState.UNRATED.toString()
                    ),
                    subjectIds,
                    offset,
                    limit
                )
            )
        }
    }

    // START - Tutor 約課讀取 API

    private suspend fun getTutorOngoingClasses(offset: Int, limit: Int): Result<LoadMoreQuestionList> =
        safeApiCall {
            // Lists the tutor's running time-based classes, only in state ONGOING, earliest
            // starts_at first.
            getApiV2().run {
                ResultUtils.getResult(
                    getTutorQuestions(
                        AppPrefs.UserPrefs.id,
                        QuestionType.TIME_BASED.value,
                        arrayOf(AasmState.ONGOING.value),
                        null,
                        offset,
                        limit,
                        "starts_at",
                        "ASC"
                    )
                )
            }
        }

    /**
     * Students also see PICKED classes next to ONGOING ones, again sorted by starts_at ascending.
     */
    private suspend fun getStudentOngoingClasses(offset: Int, limit: Int): Result<LoadMoreQuestionList> =
        safeApiCall {
            getApiV2().run {
                ResultUtils.getResult(
                    getStudentQuestions(
                        AppPrefs.UserPrefs.id,
                        QuestionType.TIME_BASED.value,
                        arrayOf(
                            AasmState.ONGOING.value,
                            AasmState.PICKED.value
                        ),
                        null,
                        offset,
                        limit,
                        "starts_at",
                        "ASC"
                    )
                )
            }
        }

    /**
     * Lists the tutor's past time-based classes in state FINISHED or UNRATED, newest starts_at
     * first (DESC), optionally limited to subjectIds.
     */
    private suspend fun getTutorFinishedClasses(
        offset: Int,
        limit: Int,
        subjectIds: IntArray?
    ): Result<LoadMoreQuestionList> = safeApiCall {
        getApiV2().run {
            ResultUtils.getResult(
                getTutorQuestions(
                    AppPrefs.UserPrefs.id,
                    QuestionType.TIME_BASED.value,
                    arrayOf(AasmState.FINISHED.value, AasmState.UNRATED.value),
                    subjectIds,
                    offset,
                    limit,
                    "starts_at",
                    "DESC"
                )
            )
        }
    }


    /**
     * Mirrors getTutorFinishedClasses for students, including the DESC order.
     */
    private suspend fun getStudentFinishedClasses(
        offset: Int,
        limit: Int,
        subjectIds: IntArray?
    ): Result<LoadMoreQuestionList> = safeApiCall {
        getApiV2().run {
            ResultUtils.getResult(
                getStudentQuestions(
                    AppPrefs.UserPrefs.id,
                    QuestionType.TIME_BASED.value,
                    arrayOf(AasmState.FINISHED.value, AasmState.UNRATED.value),
                    subjectIds,
                    offset,
                    limit,
                    "starts_at",
                    "DESC"
                )
            )
        }
    }

    // END - Tutor 約課讀取 API

    suspend fun patchCancelQuestion(questionId: Int): Result<Question> = safeApiCall {
        // Cancels through ApiV2 and returns the updated Question; the fellowship variant below
        // goes through ApiV3.
        getApiV2().run {
            ResultUtils.getResult(
                patchCancelQuestion(
                    AppPrefs.UserPrefs.id,
                    questionId
                )
            ) { it.question }
        }
    }

    /**
     * Has the same request shape as patchCancelQuestion, but on the V3 client's fellowship cancel
     * endpoint.
     */
    suspend fun patchCancelFellowshipQuestion(questionId: Int): Result<Question> = safeApiCall {
        getApiV3().run {
            ResultUtils.getResult(
                patchCancelFellowshipQuestion(
                    AppPrefs.UserPrefs.id,
                    questionId
                )
            ) { it.question }
        }
    }

    /**
     * Unwraps the tips field from the response, so callers receive a plain list of strings; no
     * user id is sent.
     */
    suspend fun getStudentTips(): Result<List<String>> = safeApiCall {
        getApiV3().run {
            ResultUtils.getResult(getStudentTips()) { it.tips }
        }
    }

    /**
     * The endpoint takes the id as text, so 42 is sent as "42"; the Result carries the whole
     * ApiWrapper rather than an unwrapped field.
     */
    suspend fun patchFinishQuestion(questionId: Int): Result<ApiWrapper> = safeApiCall {
        getApiV2().run {
            ResultUtils.getResult(patchFinishQuestion(questionId.toString()))
        }
    }

    // Endorsement Session
    suspend fun getEndorsementSessions(): Result<EndorsementSessions> = safeApiCall {
        // Returns the EndorsementSessions body without a mapping lambda and sends no arguments.
        getApiV3().run {
            ResultUtils.getResult(getEndorsementSessions())
        }
    }

    // START - endorsement tutor APIs
    suspend fun getTutorOpenQuestions(offset: Int, limit: Int): Result<LoadMoreQuestionList> =
        safeApiCall {
            getApiV2().run {
                // Passes the literal "all" where the other tutor lists pass a QuestionType value,
                // with states OPEN, COMPETED and MATCHING and no subject filter.
                AppPrefs.UserPrefs.id.let { tutorId ->
                    ResultUtils.getResult(
                        getTutorQuestions(
                            tutorId,
                            "all",
                            arrayOf(
                                AasmState.OPEN.value,
                                AasmState.COMPETED.value,
                                AasmState.MATCHING.value
                            ),
                            null,
                            offset,
                            limit
                        )
                    )
                }
            }
        }

    // END - endorsement tutor APIs

    // START - mentors question APIs

    // mentor assigned question
    suspend fun getMentorsOngoingQuestion(offset: Int, limit: Int): Result<LoadMoreQuestionList> =
        safeApiCall {
            // Lists questions assigned to the current mentor that are ONGOING, without a subject
            // filter.
            getApiV3().run {
                ResultUtils.getResult(
                    getMentorsQuestions(
                        AppPrefs.UserPrefs.id,
                        arrayOf(AasmState.ONGOING.value),
                        null,
                        offset,
                        limit
                    )
                )
            }
        }

    // mentor pickable question
    suspend fun getMentorsOpenQuestion(
        offset: Int,
        limit: Int,
        subjectId: Int
    ): Result<LoadMoreQuestionList> =
        safeApiCall {
            // A subjectId of -1 sends null, meaning no subject filter; any other value, for
            // example 7, is wrapped as the one-element array [7].
            getApiV3().run {
                ResultUtils.getResult(
                    getMentorsQuestions(
                        AppPrefs.UserPrefs.id,
                        arrayOf(AasmState.OPEN.value),
                        if (subjectId == -1) null else intArrayOf(subjectId),
                        offset,
                        limit
                    )
                )
            }
        }

    suspend fun getMentorsFinishedQuestions(
        offset: Int,
        limit: Int,
        subjectIds: IntArray?
    ): Result<LoadMoreQuestionList> = safeApiCall {
        // Lists mentor questions in state FINISHED or UNRATED, with subjectIds passed through
        // unchanged.
        getApiV3().run {
            ResultUtils.getResult(
                getMentorsQuestions(
                    AppPrefs.UserPrefs.id,
                    arrayOf(AasmState.FINISHED.value, AasmState.UNRATED.value),
                    subjectIds,
                    offset,
                    limit
                )
            )
        }
    }

    /**
     * Returns the subjects the current mentor may pick from, taken from the response's subjects
     * field.
     */
    suspend fun getMentorsPickableSubjects(): Result<List<Subject>> = safeApiCall {
        getApiV3().run {
            ResultUtils.getResult(getMentorsPickableSubjects(AppPrefs.UserPrefs.id)) { it.subjects }
        }
    }

    /**
     * Differs from getAskersSearchSubjects only in sending "tutor" rather than "student" as the
     * second argument; both unwrap searchSubjects.
     */
    suspend fun getMentorsSearchSubjects(): Result<List<SearchSubject>> = safeApiCall {
        getApiV3().run {
            ResultUtils.getResult(
                getSearchSubjects("fellowship", "tutor")
            ) { it.searchSubjects }
        }
    }

    suspend fun getAskersSearchSubjects(): Result<List<SearchSubject>> = safeApiCall {
        getApiV3().run {
            ResultUtils.getResult(
                getSearchSubjects("fellowship", "student")
            ) { it.searchSubjects }
        }
    }

    // Mentor 回答
    suspend fun patchMentorPickQuestion(question: Question): Result<Question> = safeApiCall {
        // Identifies the mentor by AppPrefs.senderInfo.userId rather than the
        // AppPrefs.UserPrefs.id used by the list calls, and sends only the question's id.
        getApiV3().run {
            ResultUtils.getResult(
                patchMentorPickQuestion(
                    AppPrefs.senderInfo.userId,
                    question.id
                )
            ) { it.question }
        }
    }

    // END - Mentors 課程相關 API

    // START - Asker question APIs
    // 提問者沒有"開放給所有導師的 question"(openQuestion)

    // 提問者約課
    suspend fun getAskersOngoingQuestions(
        offset: Int,
        limit: Int
    ): Result<LoadMoreQuestionList> = safeApiCall {
        // The asker-side ongoing list uses the mentoree endpoint with states ONGOING, PICKED, OPEN
        // and EXPIRED and no subject filter.
        getApiV3().run {
            ResultUtils.getResult(
                getMentoreesQuestions(
                    AppPrefs.UserPrefs.id,
                    arrayOf(
                        AasmState.ONGOING.value,
                        AasmState.PICKED.value,
                        AasmState.OPEN.value,
                        AasmState.EXPIRED.value
                    ),
                    null,
                    offset,
                    limit
                )
            )
        }
    }

    suspend fun getAskersFinishedQuestions(
        offset: Int,
        limit: Int,
        subjectIds: IntArray?
    ): Result<LoadMoreQuestionList> = safeApiCall {
        // Lists finished asker questions in state FINISHED or UNRATED, optionally filtered by
        // subjectIds.
        getApiV3().run {
            ResultUtils.getResult(
                getMentoreesQuestions(
                    AppPrefs.UserPrefs.id,
                    arrayOf(AasmState.FINISHED.value, AasmState.UNRATED.value),
                    subjectIds,
                    offset,
                    limit
                )
            )
        }
    }

    // END - Asker question APIs

    suspend fun getFinishedClasses(
        offset: Int,
        limit: Int,
        subjectIds: IntArray?
    ): Result<LoadMoreQuestionList> = when (val role = AppPrefs.role) {
        // Dispatches on AppPrefs.role read at call time; any role other than STUDENT or TUTOR
        // yields a Failure without sending a request, and its message includes role.value.
        Role.STUDENT -> getStudentFinishedClasses(offset, limit, subjectIds)
        Role.TUTOR -> getTutorFinishedClasses(offset, limit, subjectIds)
        else -> {
            Result.Failure(Exception("Invalid role: ${role.value}"))
        }
    }

    /**
     * Applies the same role dispatch as getFinishedClasses, but for normal questions rather than
     * time-based classes.
     */
    suspend fun getFinishedQuestions(
        offset: Int,
        limit: Int,
        subjectIds: IntArray?
    ): Result<LoadMoreQuestionList> = when (val role = AppPrefs.role) {
        Role.TUTOR -> getTutorFinishedQuestions(offset, limit, subjectIds)
        Role.STUDENT -> getStudentFinishedQuestions(offset, limit, subjectIds)
        else -> Result.Failure(Exception("Invalid account role: ${role.value}"))
    }

    /**
     * TUTOR and STUDENT go to their private ongoing-question variants, whose state sets differ as
     * listed there; other roles fail without a request.
     */
    suspend fun getOngoingQuestions(offset: Int, limit: Int): Result<LoadMoreQuestionList> =
        when (val role = AppPrefs.role) {
            Role.TUTOR -> getTutorOngoingQuestions(offset, limit)
            Role.STUDENT -> getStudentOngoingQuestions(offset, limit)
            else -> Result.Failure(Exception("Invalid role: ${role.value}"))
        }

    /**
     * Role switch for ongoing time-based classes; students get ONGOING and PICKED, tutors only
     * ONGOING.
     */
    suspend fun getOngoingClasses(offset: Int, limit: Int): Result<LoadMoreQuestionList> =
        when (val role = AppPrefs.role) {
            Role.STUDENT -> getStudentOngoingClasses(offset, limit)
            Role.TUTOR -> getTutorOngoingClasses(offset, limit)
            else -> Result.Failure(Exception("Invalid role: ${role.value}"))
        }

    /**
     * Defaults state to QuestionState.TOTAL and moves it to the first argument of the inner call;
     * a null subjectIds becomes an empty IntArray, so that call always receives a non-null array.
     */
    suspend fun getTutorMonthlyQuestions(
        month: String,
        type: QuestionType,
        offset: Int,
        limit: Int,
        subjectIds: IntArray?,
        state: QuestionState = QuestionState.TOTAL
    ): Result<LoadMoreQuestionList> = safeApiCall {
        // TutorMonthlyQuestionsContinuation picks the endpoint by role.
        getTutorMonthlyQuestions(state, month, type, offset, limit, subjectIds ?: IntArray(0))
    }

    // start - 非 endorsement 導師 API
    /**
     * 非 endorsement 導師用 API: 回覆
     */
    suspend fun patchTutorPickQuestion(question: Question): Result<Question> = safeApiCall {
        // Picks a question as the tutor identified by senderInfo.userId, and the Result keeps only
        // the question field of the response.
        getApiV2().run {
            ResultUtils.getResult(
                patchTutorPickQuestion(
                    AppPrefs.senderInfo.userId,
                    question.id
                )
            ) { it.question }
        }
    }

    /**
     * 非 endorsement 導師用 API: 拒絕問題
     */
    suspend fun patchTutorRejectQuestion(question: Question): Result<Void> = safeApiCall {
        // Uses getNoDataResult, which gives a Result<Void> with no payload to unwrap.
        getApiV2().run {
            ResultUtils.getNoDataResult(
                patchTutorRejectQuestion(
                    AppPrefs.senderInfo.userId,
                    question.id
                )
            )
        }
    }

    // end - 非 endorsement 導師 API

    // START - 導師 API (不分 endorsement 與否)
    suspend fun tutorRejectQuestion(questionId: Int): Result<Void> = safeApiCall {
        // Sends the same patchTutorRejectQuestion request as the method above but takes a bare
        // questionId, for callers that hold only the id.
        getApiV2().run {
            ResultUtils.getNoDataResult(
                patchTutorRejectQuestion(
                    AppPrefs.senderInfo.userId,
                    questionId
                )
            )
        }
    }
    // END - 導師 API
}
