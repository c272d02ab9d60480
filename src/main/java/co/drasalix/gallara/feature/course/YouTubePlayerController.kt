/*
 * Loads a lesson's video into the player, starting it at once or only cueing it, with the lesson's
 * progressDuration as start.
 */
package co.drasalix.gallara.feature.course

import androidx.fragment.app.FragmentActivity

import co.gallara.datamodel.model.course.Lesson

class YouTubePlayerController(activity: FragmentActivity, player: VideoPlayer) : PlayerController(activity, player) {

    override fun loadLesson(lesson: Lesson, shouldAutoStart: Boolean) {

        if (shouldAutoStart)
            player.loadVideo(lesson.videoId, lesson.progressDuration)
        else
            player.cueVideo(lesson.videoId, lesson.progressDuration)
    }
}
