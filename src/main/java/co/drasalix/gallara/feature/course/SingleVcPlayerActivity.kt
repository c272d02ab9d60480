/*
 * Shows one video lesson in the player fragment declared in this screen's layout and wires a
 * control panel to that same player. createPlayer finds the fragment, wraps it in a VdoPlayer
 * tagged with the lesson id, and attaches VcPlayerListener. Once the player reports
 * initialization, that listener loads the activity's video from its saved watch progress. It also
 * reports each play or pause change to trackLessonPlay. The panel is bound in onCreate, after the
 * superclass setup has run.
 */
package co.drasalix.gallara.feature.course

import android.os.Bundle
import app.core.common.R
import app.player.BaseVideoPlayer
import app.player.SpeedOption
import co.drasalix.gallara.feature.content.course.LessonPlayerActivity
import co.drasalix.gallara.videoplayer.VdoPlayer
import co.drasalix.gallara.videoplayer.VideoPanelView
import com.vdocipher.aegis.player.VdoPlayerFragment as VdoPlayerSupportFragment

class SingleVcPlayerActivity : LessonPlayerActivity() {

    override val view: Int = R.layout.activity_single_vc_player

    override fun initPlayerView() {
        player.initPlayerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only play/pause, seeking and seek-touch reach the player; every other panel callback is
        // a no-op.
        findViewById<VideoPanelView>(R.id.vdoPanel).setup(player, object : VideoPanelView.PanelListener {
            override fun onTogglePlayPause() = player.togglePlayPause()

            // The panel's position goes to seekTo unchanged, so a value of 90000 seeks to 90 s.
            override fun onSeekProgressChanged(timeMillilesecond: Int) = player.seekTo(timeMillilesecond)

            // The panel shows its caption, speed, skip and full-screen buttons only for Brightcove.
            override fun onCaptionClick() {}
            override fun onSpeedClick(speeds: List<SpeedOption>) {}
            override fun onForwardClick() {}
            override fun onBackwardClick() {}
            override fun onToggleFullScreen() {}
            override fun onSeekTouch(touching: Boolean) = player.seekTouch(touching)
        })
    }

    override fun createPlayer(): VdoPlayer {
        // The cast throws if the layout has no fragment with this id, or if that fragment has
        // another type.
        val fragment = fragmentManager.findFragmentById(R.id.vdoFragment) as VdoPlayerSupportFragment
        val player = VdoPlayer(fragment)
        // The lesson id is set before the listener is attached, so it is already present when the
        // init callback fires.
        player.setLessonId(lesson.id)
        player.addListener(VcPlayerListener(player, this))
        return player
    }

    class VcPlayerListener(
        private val player: VdoPlayer,
        private val activity: SingleVcPlayerActivity
    ) : BaseVideoPlayer.PlayerListener {
        override fun onInitSuccess(isSuccess: Boolean) {
            // The isSuccess value is not read here, so loading starts whenever this callback runs.
            player.loadVideo(activity.videoId, activity.watchProgressDuration)
        }

        override fun onPlaybackStateChanged(isPlaying: Boolean) {
            // Also passes isAutoPlay, so tracking can tell an automatic start from a user-started
            // one.
            activity.trackLessonPlay(isPlaying, player.isAutoPlay)
        }
    }
}
