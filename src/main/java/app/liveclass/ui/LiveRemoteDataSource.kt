/*
 * Wraps the live-class endpoints of the ApiV3 and ApiV4 clients as suspend functions that each
 * return a Result. Every method builds a fresh client with the sender info read from AppPrefs at
 * that moment, calls one endpoint inside safeApiCall, and turns the response into a Result through
 * ResultUtils. Calls whose body carries data map it with an optional lambda that picks out the
 * needed field. Calls that carry no data use getNoDataResult and yield Result<Void>. The paged
 * methods wrap each response in a Page of items, current page and total pages, so the Pagination
 * base can step through them. No state is kept between calls, so the methods may be called in any
 * order.
 */
package app.liveclass.ui

import app.architecture.Result
import app.architecture.safeApiCall
import app.content.ContentTopicType
import app.livechat.VideoWatchRecord
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.apimodule.debugger.ApiV4
import co.gallara.datamodel.model.content.Introduction
import co.gallara.datamodel.model.course.RatingData
import co.gallara.datamodel.model.live.ChatMessage
import co.gallara.datamodel.model.live.LiveChatData
import co.gallara.datamodel.model.live.LiveCheckoutCollection
import co.gallara.datamodel.model.live.LiveDailyWatch
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveRateableData
import co.gallara.datamodel.model.live.LiveTopic
import co.gallara.datamodel.model.live.LiveTopicData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import pagination.Pagination

class LiveRemoteDataSource: Pagination() {

    /**
     * A new client is built on each call rather than cached, so a change to the sender info in
     * AppPrefs reaches the very next request.
     */
    private fun createApiV3() = ApiV3.create(senderInfo = AppPrefs.getSenderInfo())

    private fun createApiV4() = ApiV4.create(senderInfo = AppPrefs.getSenderInfo())

    suspend fun getHomeLiveLessons(limit: Int?): Result<List<LiveLesson>> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.getHomeLiveLessons(
                regionName = AppPrefs.getRegion().toString(),
                gradeLevelId = limit
            )
            // Only the liveLessons list of the response body is kept. The rest of the payload is
            // dropped.
            ResultUtils.getResult(response) { it.liveLessons }
        }
    }

    suspend fun getLiveCheckoutCollection(topicId: Int): Result<LiveCheckoutCollection> {
        return safeApiCall {
            val api = createApiV4()
            val response = api.getLiveCheckoutCollection(id = topicId)
            ResultUtils.getResult(response)
        }
    }

    suspend fun getFirstFreeLiveLessons(): Result<List<LiveLesson>> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.getFreeLiveTopics()
            // The mapper collects the first free lesson of each free topic in the order the topics
            // arrive. Topics whose firstFreeLiveLesson is null are skipped. For example, three
            // topics where the second has none give a list of two lessons, from the first and
            // third topics.
            ResultUtils.getResult(response) { data ->
                val liveLessons = ArrayList<LiveLesson>()
                data.freeLiveTopics.forEach { freeLiveTopic ->
                    freeLiveTopic.firstFreeLiveLesson?.let {
                        liveLessons.add(it)
                    }
                }
                liveLessons
            }
        }
    }

    suspend fun getIntroductions(): Result<List<Introduction>> {
        return safeApiCall {
            val api = createApiV4()
            // This is the one call here that sends the region's value instead of its toString()
            // form. The content type is fixed to the live-topic type name, so only live-topic
            // introductions are asked for.
            val response = api.getContentIntroductions(
                regionName = AppPrefs.getRegion().value,
                contentType = ContentTopicType.LiveTopic.typeName
            )
            ResultUtils.getResult(response) { it.introductions }
        }
    }

    suspend fun getLiveTopicData(topicId: Int): Result<LiveTopicData> {
        return safeApiCall {
            val api = createApiV4()
            val response = api.getLiveTopicData(id = topicId)
            ResultUtils.getResult(response)
        }
    }

    suspend fun getLiveDailyWatch(): Result<LiveDailyWatch> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.getLiveDailyWatch()
            ResultUtils.getResult(response)
        }
    }

    suspend fun putLiveDailyWatch(dailyWatchId: Long): Result<LiveDailyWatch> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.putLiveDailyWatch(consumeSeconds = dailyWatchId)
            ResultUtils.getResult(response)
        }
    }

    suspend fun postLiveDailyWatchBatchRecord(records: List<VideoWatchRecord>): Result<Void> {
        return safeApiCall {
            // Each record becomes one event object, so the events array has exactly as many
            // entries as the records list. An empty list still sends a body whose events array is
            // empty.
            val events = JsonArray()
            records.forEach { record ->
                val event = JsonObject()
                // The user id comes from AppPrefs and not from the record, so every event in one
                // batch carries the current user's id.
                event.addProperty("user_id", AppPrefs.UserPrefs.id)
                event.addProperty("lesson_id", record.lessonId)
                event.addProperty("lesson_status", record.lessonStatus)
                event.addProperty("is_subscribed", record.isSubscribed)
                event.addProperty("action", record.action)
                event.addProperty("auto_play", record.isAutoPlay)
                event.addProperty("position", record.videoPosition)
                event.addProperty("is_playing", record.isPlaying)
                event.addProperty("start_at", record.eventCreatedAt)
                event.addProperty("accumulate_time", record.totalWatchSeconds)

                events.add(event)
            }
            // The events are nested under a single "events" key. For example, two records produce
            // {"events":[{...},{...}]}.
            val requestBody = JsonObject()
            requestBody.add("events", events)

            val api = createApiV3()
            val response = api.postLiveDailyWatchBatchRecord(body = requestBody)
            ResultUtils.getNoDataResult(response)
        }
    }

    suspend fun getLiveChatData(topicId: Int): Result<LiveChatData> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.getLiveChatData(id = topicId)
            ResultUtils.getResult(response)
        }
    }

    suspend fun putOnlineLessonProgress(lessonId: Int, progress: Long): Result<LiveRateableData> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.putOnlineLessonProgress(lessonId = lessonId, progressSeconds = progress)
            ResultUtils.getResult(response)
        }
    }

    suspend fun postLiveChatMessage(topicId: Int, message: String): Result<ChatMessage> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.postLiveChatMessage(id = topicId, message = message)
            ResultUtils.getResult(response)
        }
    }

    suspend fun postLiveTopicRating(topicId: Int, rating: Int?, content: String?): Result<Void> {
        return safeApiCall {
            val api = createApiV3()
            // The rating and content may be null and are passed through as they are. The language
            // is taken from the same sender info that is used to build the client.
            val ratingData = RatingData(AppPrefs.getSenderInfo().language, rating, content)
            val response = api.postLiveTopicRating(liveTopicId = topicId, rating = ratingData)
            ResultUtils.getNoDataResult(response)
        }
    }

    suspend fun postLiveLessonRating(lessonId: Int, rating: Int?, content: String?): Result<Void> {
        return safeApiCall {
            val api = createApiV3()
            val ratingData = RatingData(AppPrefs.getSenderInfo().language, rating, content)
            val response = api.postLiveLessonRating(liveTopicId = lessonId, rating = ratingData)
            ResultUtils.getNoDataResult(response)
        }
    }

    /**
     * The arguments are passed by position and not by name. Their order (region, subjectId,
     * courseIds, limit) must therefore match the parameter order of the matching
     * getLiveUpcomingLessons overload on ApiV3.
     */
    suspend fun getLimitedLiveUpcomingLessons(limit: Int, subjectId: Int?, courseIds: IntArray?): Result<List<LiveLesson>> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.getLiveUpcomingLessons(
                AppPrefs.getRegion().toString(),
                subjectId,
                courseIds,
                limit
            )
            ResultUtils.getResult(response) { it.liveLessons }
        }
    }

    suspend fun getHighlightLiveClasses(subjectId: Int?, courseIds: IntArray?, limit: Int?): Result<List<LiveTopic>> {
        return safeApiCall {
            val api = createApiV4()
            // A null courseIds is replaced by an empty array before the call, unlike
            // getLiveClasses, which passes null straight through.
            val response = api.getHighlightLiveClasses(gradeLevelId = subjectId, subjectIds = courseIds ?: intArrayOf(), limit = limit)
            ResultUtils.getResult(response) { it.liveTopics }
        }
    }

    /**
     * Pagination Methods
     */

    suspend fun getLiveClasses(subjectId: Int? = null, courseIds: IntArray? = null, page: Int, pageSize: Int): Result<Page<LiveTopic>> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.getLiveClasses(
                regionName = AppPrefs.getRegion().toString(),
                gradeLevelId = subjectId,
                subjectIds = courseIds,
                page = page,
                sizePerPage = pageSize
            )
            // The Page is built from the server's currentPage and totalPages, not from the page
            // argument, so the page the caller asked for is not checked here.
            ResultUtils.getResult(response) { Page(it.liveTopics, it.currentPage, it.totalPages) }
        }
    }

    suspend fun getPreOrderedClasses(page: Int, pageSize: Int): Result<Page<LiveTopic>> {
        return safeApiCall {
            val api = createApiV3()
            // The "preorder" status string narrows the student's regular classes to those with
            // that status. The completed and ongoing variants below differ only in this string.
            val response = api.getStudentRegularClasses(
                status = "preorder",
                page = page,
                sizePerPage = pageSize
            )
            ResultUtils.getResult(response) { Page(it.liveTopics, it.currentPage, it.totalPages) }
        }
    }

    suspend fun getStudentRegularClasses(page: Int, pageSize: Int): Result<Page<LiveTopic>> {
        return safeApiCall {
            val api = createApiV3()
            // No status is sent here, so whatever filtering applies when status is omitted is left
            // to the ApiV3 method and the server.
            val response = api.getStudentRegularClasses(page = page, sizePerPage = pageSize)
            ResultUtils.getResult(response) { Page(it.liveTopics, it.currentPage, it.totalPages) }
        }
    }

    suspend fun getSubscribedCompletedClasses(page: Int, pageSize: Int): Result<Page<LiveTopic>> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.getStudentRegularClasses(
                status = "completed",
                page = page,
                sizePerPage = pageSize
            )
            ResultUtils.getResult(response) { Page(it.liveTopics, it.currentPage, it.totalPages) }
        }
    }

    suspend fun getSubscribedOngoingClasses(page: Int, pageSize: Int): Result<Page<LiveTopic>> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.getStudentRegularClasses(
                status = "ongoing",
                page = page,
                sizePerPage = pageSize
            )
            ResultUtils.getResult(response) { Page(it.liveTopics, it.currentPage, it.totalPages) }
        }
    }

    suspend fun getSavedUpcomingLiveLessons(page: Int, pageSize: Int): Result<Page<LiveLesson>> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.getSavedUpcomingLiveLessons(page = page, sizePerPage = pageSize)
            // Saved lessons are paged as LiveLesson and not as LiveTopic, reading the liveLessons
            // field of the response.
            ResultUtils.getResult(response) { Page(it.liveLessons, it.currentPage, it.totalPages) }
        }
    }

    suspend fun getSavedPastLiveLessons(page: Int, pageSize: Int): Result<Page<LiveLesson>> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.getSavedPastLiveLessons(page = page, sizePerPage = pageSize)
            ResultUtils.getResult(response) { Page(it.liveLessons, it.currentPage, it.totalPages) }
        }
    }

    suspend fun getLiveUpcomingLessons(subjectId: Int?, courseIds: IntArray?, page: Int, pageSize: Int): Result<Page<LiveLesson>> {
        return safeApiCall {
            val api = createApiV3()
            // This is the paged counterpart of getLimitedLiveUpcomingLessons. It uses named
            // arguments with page and sizePerPage in place of a limit.
            val response = api.getLiveUpcomingLessons(
                regionName = AppPrefs.getRegion().toString(),
                gradeLevelId = subjectId,
                subjectIds = courseIds,
                page = page,
                sizePerPage = pageSize
            )
            ResultUtils.getResult(response) { Page(it.liveLessons, it.currentPage, it.totalPages) }
        }
    }

    suspend fun putLiveLessonLearningProgress(lessonId: Int, progress: Int): Result<Void> {
        return safeApiCall {
            val api = createApiV3()
            // The progress is sent as progressDuration and is an Int. putOnlineLessonProgress
            // sends a Long as progressSeconds to a different endpoint.
            val response = api.putLiveLessonLearningProgress(lessonId = lessonId, progressDuration = progress)
            ResultUtils.getNoDataResult(response)
        }
    }

    suspend fun batchRemoveLiveLessons(lessonIds: IntArray): Result<Void> {
        return safeApiCall {
            val api = createApiV3()
            // All ids go out in a single request, so the Result tells about the whole batch and
            // not about each lesson. An empty array is sent as it is, without a local check.
            val response = api.batchRemoveLiveLessons(ids = lessonIds)
            ResultUtils.getNoDataResult(response)
        }
    }

    suspend fun removeLiveLesson(lessonId: Int): Result<Void> {
        return safeApiCall {
            val api = createApiV3()
            val response = api.removeLiveLesson(id = lessonId)
            ResultUtils.getNoDataResult(response)
        }
    }

    suspend fun saveLiveLesson(lessonId: Int): Result<Void> {
        return safeApiCall {
            val api = createApiV3()
            // The save and remove calls return only success or failure through getNoDataResult.
            // Callers that show a saved state must refresh it, for example through
            // getSavedUpcomingLiveLessons.
            val response = api.saveLiveLesson(id = lessonId)
            ResultUtils.getNoDataResult(response)
        }
    }

}
