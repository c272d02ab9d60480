/*
 * Caches tagging subtopics for one question at a time in a single shared instance, fetching them
 * through TaggingConceptRemoteDataSource and returning results as LiveData. getTaggingSubtopics
 * serves the cache only while the dirty flag is clear and the question id matches.
 * refreshTaggingSubtopics sets the flag so the next request fetches again. Patching goes through
 * the same data source and leaves the cache untouched.
 */
package co.drasalix.gallara.feature.chatroom

import androidx.lifecycle.MutableLiveData

import co.drasalix.gallara.architecture.LiveDataCallback
import co.drasalix.gallara.architecture.Result
import co.gallara.datamodel.model.api.TaggingConceptsData

import kotlin.jvm.JvmStatic

class TaggingConceptRepository private constructor() {

    private val dataSource:TaggingConceptRemoteDataSource = TaggingConceptRemoteDataSource()

    private var cachedData: TaggingConceptsData? = null

    /**
     * Starts true so the first request always fetches; it is cleared only after a successful load.
     */
    private var dataIsDirty:Boolean = true

    private var cachedQuestionId: Int? = null

    companion object {
        private var INSTANCE:TaggingConceptRepository? = null

        @JvmStatic
        fun getInstance():TaggingConceptRepository{
            // The outer check skips locking once the instance exists; the inner check stops two
            // threads that both saw null from each building one.
            return INSTANCE ?: synchronized(TaggingConceptRepository::class.java){
                INSTANCE ?: TaggingConceptRepository().also { INSTANCE = it }
            }
        }

        @JvmStatic
        fun destroyInstance(){
            INSTANCE = null
        }
    }

    fun getTaggingSubtopics(questionId:Int):MutableLiveData<Result<TaggingConceptsData>> {
        val liveData = MutableLiveData<Result<TaggingConceptsData>>()

        // After loading question 5, a request for 5 returns Success at once, while a request for 7
        // shows Loading and fetches.
        if (!dataIsDirty && cachedQuestionId == questionId) {
            if (cachedData != null) {
                liveData.value = Result.Success(cachedData!!)
                return liveData
            }
        }

        liveData.value = Result.Loading

        dataSource.getTaggingSubtopics(
            questionId,
            object : LiveDataCallback<TaggingConceptsData>(liveData) {
                // Only success updates the cache, so a failed fetch keeps the previous data, id
                // and flag.
                override fun onDataLoaded(data: TaggingConceptsData) {
                    cachedData = data
                    cachedQuestionId = questionId
                    dataIsDirty = false

                    super.onDataLoaded(data)
                }
            }
        )

        return liveData
    }

    fun refreshTaggingSubtopics() {
        dataIsDirty = true
    }

    fun patchTaggingSubtopics(questionId : Int, subtopicIds: IntArray):MutableLiveData<Result<TaggingConceptsData>> {
        val liveData:MutableLiveData<Result<TaggingConceptsData>> = MutableLiveData<Result<TaggingConceptsData>>()
        liveData.value=Result.Loading

        this.dataSource.patchTaggingSubtopics(questionId,subtopicIds,object :LiveDataCallback<TaggingConceptsData>(liveData){})

        return liveData
    }
}
