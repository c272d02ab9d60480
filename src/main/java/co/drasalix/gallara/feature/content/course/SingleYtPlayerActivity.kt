/*
 * Plays a lesson's YouTube video through a YoutubePlayerController that wraps the fragment in the
 * single-player layout. Each playback state change is passed to trackLessonPlay.
 */
package co.drasalix.gallara.feature.content.course

import app.player.BaseVideoPlayer
import app.player.YoutubePlayerController
import app.resources.LayoutIds
import app.resources.ViewIds

import com.google.android.youtube.player.YouTubePlayerSupportFragment

class SingleYtPlayerActivity : LessonPlayerActivity() {

  override val view: Int = LayoutIds.activity_single_player

  override fun initPlayerView() {
    player.initPlayerView()
  }

  override fun createPlayer(): YoutubePlayerController {
    val player = YoutubePlayerController(supportFragmentManager.findFragmentById(ViewIds.youtube_player) as YouTubePlayerSupportFragment)
    player.addListener(object : BaseVideoPlayer.PlayerListener {

      override fun onPlaybackStateChanged(isPlaying: Boolean) {
        trackLessonPlay(isPlaying, player.isAutoPlay)
      }

      override fun onInitSuccess(fromRestore: Boolean) {
        player.hideFullscreenButton()
        // The video loads only after init succeeds, starting at the saved watch position. This
        // happens on every successful init, because fromRestore is not checked.
        player.loadVideo(videoId, watchProgressDuration)
      }

    })
    return player
  }

}
