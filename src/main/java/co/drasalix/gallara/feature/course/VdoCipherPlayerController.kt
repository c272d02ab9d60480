/*
 * Plays a lesson through a VdoCipherVideoPlayer, tagging the player with the lesson id, then
 * starting or only cueing the video at the lesson's saved progress.
 */
package co.drasalix.gallara.feature.course

import androidx.fragment.app.FragmentActivity
import co.gallara.datamodel.model.course.Lesson

class VdoCipherPlayerController(activity: FragmentActivity, private val vcPlayer: VdoCipherVideoPlayer) :
        PlayerController(activity, vcPlayer) {

    override fun loadLesson(lesson: Lesson, shouldAutoStart: Boolean) {
        vcPlayer.setLessonId(lesson.id)
        if (shouldAutoStart) {
            // progressDuration holds seconds when set by updateProgress, which divides the
            // player's milliseconds by 1000.
            vcPlayer.loadVideo(lesson.videoId, lesson.progressDuration)
        } else {
            vcPlayer.cueVideo(lesson.videoId, lesson.progressDuration)
        }
    }

}
