package co.drasalix.gallara.feature.course

import android.os.Build
import android.os.Bundle
import android.view.View
import co.drasalix.gallara.R
import app.base.BaseActivity
import co.gallara.datamodel.model.course.Lesson
import com.google.android.youtube.player.YouTubePlayerSupportFragment

class SinglePlayerActivity : BaseActivity() {

    private lateinit var videoFragment: YouTubePlayerSupportFragment
    private lateinit var player: YouTubeVideoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_player)
        // The layout (shared with SingleYtPlayerActivity) holds a YouTubePlayerSupportFragment.
        videoFragment = supportFragmentManager.findFragmentById(R.id.youtube_player) as YouTubePlayerSupportFragment

        player = YouTubeVideoPlayer(videoFragment).also {
            it.addListener(object : VideoPlayer.PlaybackListener {
                override fun onInitSuccess(wasRestored: Boolean) {
                    player.hideFullscreenButton()
                    // Without this extra nothing is loaded. Otherwise playback starts at 0 ms.
                    val lesson = intent.getParcelableExtra<Lesson>("DATA_PARCELABLE")
                    if (lesson != null) {
                        player.loadVideo(lesson.videoId, 0)
                    }
                }
            })
            // The listener is registered before init so onInitSuccess is not missed.
            it.initPlayerView()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bars can reappear while focus is elsewhere, so the flags are applied again each time
        // focus returns.
        if (hasFocus) {
            hideSystemUI()
        }
    }

    private fun hideSystemUI() {
        // Below 21 the sticky immersive flag is not set, so a touch brings the bars back until
        // focus is regained.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)

        } else {
            // Set the content to appear under the system bars so that the
            // content doesn't resize when the system bars hide and show.
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }

        // This snippet hides the system bars.
        window.decorView.systemUiVisibility = flags
    }

}
