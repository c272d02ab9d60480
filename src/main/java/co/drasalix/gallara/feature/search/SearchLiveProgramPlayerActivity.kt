/*
 * Plays one video whose id arrives as an intent extra. The companion's startActivity stores the id
 * under "VIDEO_ID", and createPlayer wraps the layout's YouTube fragment in a controller with a
 * listener attached. When initialisation reports back, the listener hides the fullscreen button
 * and loads that id from position zero.
 */
package co.drasalix.gallara.feature.search

import android.app.Activity
import android.content.Intent
import app.base.BasePlayerActivity
import app.player.BaseVideoPlayer
import app.player.YoutubePlayerController
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.youtube.player.YouTubePlayerSupportFragment

class SearchLiveProgramPlayerActivity : BasePlayerActivity() {
    companion object {
        /**
         * The "VIDEO_ID" key must match the one read in onInitSuccess.
         */
        fun startActivity(activity: Activity, videoId: String) {
            val intent = Intent(activity, SearchLiveProgramPlayerActivity::class.java)
            intent.putExtra("VIDEO_ID", videoId)
            activity.startActivity(intent)
        }
    }

    override val view: Int = LayoutIds.activity_single_player

    override fun initPlayerView() {
        player.initPlayerView()
    }

    override fun createPlayer(): YoutubePlayerController {
        // The layout must hold a YouTubePlayerSupportFragment under this id, or the cast throws.
        val youTubePlayerFragment = supportFragmentManager.findFragmentById(ViewIds.youtube_player) as YouTubePlayerSupportFragment
        return YoutubePlayerController(youTubePlayerFragment).also {
            // The listener gets the controller and this activity so the init callback can read the
            // launching intent.
            it.addListener(PlayerListener(it, this))
        }
    }

    private class PlayerListener(private val controller: YoutubePlayerController,
                                 private val activity: SearchLiveProgramPlayerActivity) : BaseVideoPlayer.PlayerListener {
        override fun onInitSuccess(success: Boolean) {
            controller.hideFullscreenButton()
            // Start the video passed in via the launching intent, or an empty id if none was given
            (controller as BaseVideoPlayer).loadVideo(activity.intent.extras?.getString("VIDEO_ID", "") ?: "", 0)
        }

        /**
         * Playback state changes need no handling here.
         */
        override fun onPlaybackStateChanged(playing: Boolean) {
        }
    }
}
