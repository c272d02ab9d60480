package co.drasalix.gallara.feature.course

import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson

/**
 *  This class regulates the playlist and collaborates with a corresponding VideoPlayer.
 */
abstract class PlayerController(internal val activity: FragmentActivity, internal val player: VideoPlayer) {
    var course: Course? = null
        set(value) {
            field = value
            // Either this setter or the player's init callback may run first. resumeLesson cues a
            // lesson only once both are ready and nothing is selected yet, so replacing the course
            // later keeps the current index.
            resumeLesson()
        }
    var currentLessonIndex: Int = -1
        internal set
    var selectedLessonChanged: ((Int, Int) -> Unit)? = null

    /**
     * The list is empty while course is null, so the navigation checks treat that as having no
     * lessons.
     */
    private val playList get() = course?.lessons ?: arrayListOf()

    init {
        player.addListener(object : VideoPlayer.PlaybackListener {
            override fun onInitSuccess(wasRestored: Boolean) {
                resumeLesson()
            }
        })
    }

    /**
     * Load and cue an initial lesson only if the player is ready and the lesson not yet selected.
     */
    fun resumeLesson() {
        if (player.isInitialized() && course != null && currentLessonIndex == -1) {
            cueLastLesson()
        }
    }

    fun selectLesson(lesson: Lesson) {
        val index = playList.map { it.id }.indexOf(lesson.id)
        if (index > -1) {
            loadLesson(index, true)
        }
    }

    /**
     * Select and load the lesson that the Student last opened, or load the 1st lesson.
     * Fire the selectedLessonChanged event.
     */
    private fun cueLastLesson() {
        if (course != null && playList.isNotEmpty()) {
            val lessonIds = playList.map { it.id }
            // A missing or null lastReadLessonId gives -1, which falls back to the first lesson.
            val lastReadIdIndex = lessonIds.indexOf(course?.lastReadLessonId)
            val targetIndex = if (lastReadIdIndex > -1) lastReadIdIndex else 0
            currentLessonIndex = targetIndex
            // The lesson is cued without autostart, and the change event reports -1 as the
            // previous index.
            loadLesson(playList[currentLessonIndex], false)
            selectedLessonChanged?.invoke(-1, currentLessonIndex)
        }
    }

    /**
     * Switch/load a lesson at targetIndex when it is different from the current one,
     * Fire the selectedLessonChanged event.
     */
    private fun loadLesson(targetIndex: Int, shouldAutoStart: Boolean) {
        // Picking the current index again does nothing and does not reload the lesson.
        if (targetIndex != currentLessonIndex && targetIndex < playList.size) {
            // This fires before currentLessonIndex changes, so listeners get (old, new) and still
            // read the old index from the property.
            selectedLessonChanged?.invoke(currentLessonIndex, targetIndex)
            currentLessonIndex = targetIndex
            loadLesson(playList[targetIndex], shouldAutoStart)
        }
    }

    abstract fun loadLesson(lesson: Lesson, shouldAutoStart: Boolean)

    fun seekTo(msec: Int) {
        if (player.isInitialized()) {
            player.seekTo(msec)
        }
    }

    fun prev() {
        if (currentLessonIndex > 0) {
            // The new lesson autostarts only if something is playing now.
            loadLesson(currentLessonIndex - 1, player.isPlaying())
        }
    }

    fun next() {
        if (playList.size - 1 > currentLessonIndex) {
            loadLesson(currentLessonIndex + 1, player.isPlaying())
        }
    }

    fun hasPrev(): Boolean {
        return playList.isNotEmpty() && currentLessonIndex > 0
    }

    fun hasNext(): Boolean {
        return playList.isNotEmpty() && currentLessonIndex < playList.size - 1
    }

    /**
     * Set progress on the current lesson and return it.
     */
    fun updateProgress(): Lesson? {
        val lesson = playList.getOrNull(currentLessonIndex)
        // Progress is stored in seconds, so 90000 ms becomes 90. Returns null while no lesson is
        // selected (index -1).
        lesson?.progressDuration = (player.getCurrentTimeMillis() / 1000)
        return lesson
    }

    /**
     * Hide Youtube SDK's player controls.
     */
    fun hideSdkPlayerControls() {
        (player as? YouTubeVideoPlayer)?.hidePlayerControls()
    }

    /**
     * Set parent activity's screen orientation.
     */
    fun setFullscreen(isFullscreen: Boolean) {
        player.fullScreen(isFullscreen)
        setScreenOrientation(isFullscreen)
    }

    private fun setScreenOrientation(landscape: Boolean) {
        activity.requestedOrientation = if (landscape) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    companion object {
        fun createInstance(activity: FragmentActivity, player: VideoPlayer): PlayerController {
            // Any other VideoPlayer type throws.
            return when (player) {
                is YouTubeVideoPlayer -> YouTubePlayerController(activity, player)
                is VdoCipherVideoPlayer -> VdoCipherPlayerController(activity, player)
                else -> throw IllegalArgumentException("Unsupported VideoPlayer instance.")
            }
        }
    }
}
