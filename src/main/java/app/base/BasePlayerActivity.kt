/*
 * Hosts a video player for subclasses. onCreate sets the layout from view, builds the player with
 * createPlayer and lets initPlayerView wire it up; onDestroy releases it. The window returns to
 * immersive mode each time it regains focus.
 */
package app.base

import android.os.Bundle
import app.player.BaseVideoPlayer
import app.ui3.WindowUtils

abstract class BasePlayerActivity : BaseActivity() {
    abstract val view: Int

    lateinit var player: BaseVideoPlayer

    abstract fun initPlayerView()
    abstract fun createPlayer(): BaseVideoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set before createPlayer and initPlayerView run, so both can look up views.
        setContentView(view)
        player = createPlayer()
        initPlayerView()
    }

    override fun onDestroy() {
        // Guards against onDestroy running before createPlayer has assigned the lateinit field.
        if (::player.isInitialized) {
            player.release()
        }

        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyImmersiveMode()
        }
    }

    private fun applyImmersiveMode() {
        WindowUtils.setSystemBarImmerseMode(window)
    }
}
