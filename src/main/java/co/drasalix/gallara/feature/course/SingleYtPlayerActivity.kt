/*
 * Plays a lesson in a YouTube fragment taken from the layout. The player's listener acts in two
 * steps. On init it hides the player's own full-screen button and loads the activity's video from
 * the saved watch progress. After that, it forwards each playback change to updatePlaybackState.
 */
package co.drasalix.gallara.feature.course

import app.core.common.R
import co.drasalix.gallara.videoplayer.PlayerEvents
import co.drasalix.gallara.videoplayer.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment

class SingleYtPlayerActivity : BasePlayerActivity<YouTubePlayer>() {

    override val view: Int = R.layout.activity_single_player

    override fun initPlayerView() {
        player.initPlayerView()
    }

    override fun createPlayer(): YouTubePlayer {
        // Throws if the layout lacks a YouTubePlayerSupportFragment under this id.
        val fragment = supportFragmentManager.findFragmentById(R.id.youtube_player) as YouTubePlayerSupportFragment
        val player = YouTubePlayer(fragment)
        player.addListener(YtPlayerListener(player, this))
        return player
    }

    class YtPlayerListener(
        private val player: YouTubePlayer,
        private val activity: SingleYtPlayerActivity
    ) : PlayerEvents.PlayerListener {
        override fun onInitSuccess(isSuccess: Boolean) {
            // The button is hidden before loading, so it does not show for the new video.
            player.hideFullscreenButton()
            player.loadVideo(activity.videoId, activity.watchProgressDuration)
        }

        override fun onPlaybackStateChanged(isPlaying: Boolean) {
            activity.updatePlaybackState(isPlaying, player.isAutoPlay)
        }
    }
}
