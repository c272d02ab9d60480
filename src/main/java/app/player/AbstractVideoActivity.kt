/*
 * An abstract activity that plays a video inside videoContainer, using either a YouTube fragment
 * or a Brightcove view, wrapped by BaseVideoPlayer and driven through a VideoPlayerController.
 * switchVideo is the entry point: it records currentVideo, stops or releases the old player, then
 * either reuses the controller or calls loadVideoSource to rebuild the view and controller.
 * loadVideoSource must run before anything touches _playerController, since only it assigns that
 * field. Fullscreen follows orientation: the controller's fullscreen callback requests an
 * orientation, and the resulting configuration change sets the system bars and calls the subclass
 * hooks.
 */
package app.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import app.camera.getScreenWidth
import app.resources.R
import app.select.SelectItemUiModel
import app.ui2.visibleIf
import app.ui3.WindowUtils
import app.landevan.LandeVanAnalytics
import app.landevan.LandeVanListener
import co.drasalix.gallara.videoplayer.VideoPanelView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import java.util.Locale

abstract class AbstractVideoActivity : BaseActivity() {
    abstract val TAG: String
    abstract val videoContainer: FrameLayout
    abstract val videoContainerId: Int
    abstract val vdoPanelView: VideoPanelView

    /**
     * Reassigned on every loadVideoSource call, so callers must not hold on to an older
     * controller.
     */
    private lateinit var _playerController: VideoPlayerController
    open val playerController: VideoPlayerController
        get() = _playerController
    private var youTubeFragment: YouTubePlayerSupportFragment? = null
    /**
     * After the first setup, later calls only hand the new player to the panel; the panel listener
     * reads _playerController when it fires, so it always drives the newest controller.
     */
    private var panelSetUp = false
    private lateinit var player: BaseVideoPlayer
    protected open val externalListener: BaseVideoPlayer.PlayerListener? = null
    /**
     * Set by switchVideo before any loading starts, so a result arriving mid-load rebuilds the
     * YouTube player for the new video.
     */
    var currentVideo: VideoData? = null
        private set

    /**
     * One instance is attached to every new controller and receives the video info after each
     * switch.
     */
    private val videoInfoListener = LandeVanListener()

    open class VideoData(val videoId: String, val videoSource: String, val startSec: Int = 0)

    /**
     * Any returned result, whatever its code, goes to initYouTubePlayerIfNeeded.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onActivityResultReceived(it)
    }

    /**
     * Derived from the current configuration, so after setOrientation(true) this reads true only
     * once the rotation has actually happened.
     */
    protected fun isFullScreen(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    protected fun isPlayerInitialized(): Boolean {
        // The lateinit check comes first so no UninitializedPropertyAccessException is thrown
        // before the first load.
        return this::_playerController.isInitialized && _playerController.isInitialized()
    }

    private fun createPlayerController(player: BaseVideoPlayer): VideoPlayerController {
        return VideoPlayerController.createInstance(player)
    }

    private fun applyScreenMode() {
        if (isFullScreen()) {
            WindowUtils.setSystemBarImmerseMode(window)
            onFullScreen()
        } else {
            WindowUtils.setSystemBarNormalMode(window)
            onNormalScreen()
        }
    }

    /**
     * Called through videoContainer.post, so it runs on a later main-thread pass after this load's
     * view add and fragment commit have been queued.
     */
    private fun initPlayerViewDeferred() {
        _playerController.initPlayerView()
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        initYouTubePlayerIfNeeded()
    }

    protected fun loadVideoSource(videoSource: String) {
        // Removes an old Brightcove view; an old YouTube fragment is removed in the transaction
        // below.
        videoContainer.removeAllViews()

        val transaction = supportFragmentManager.beginTransaction()
        youTubeFragment?.let { transaction.remove(it) }

        // Any source other than "youtube" gets a Brightcove view, but only "brightcove" gets the
        // panel below. An existing fragment is removed and added again in the same transaction.
        val playerView: Any = if (videoSource == "youtube") {
            (youTubeFragment ?: YouTubePlayerSupportFragment().also { youTubeFragment = it })
                .also { transaction.add(videoContainerId, it, TAG) }
        } else {
            BrightcoveExoPlayerVideoView(this).also {
                // Height is 9/16 of the screen width with integer division first: a width of 1080
                // gives 67 * 9 = 603.
                it.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (getScreenWidth() / 16) * 9)
                videoContainer.addView(it)
                it.finishInitialization()
            }
        }

        // Allows the commit even after state is saved, for example when this runs from an activity
        // result.
        transaction.commitAllowingStateLoss()

        // Replaces player; the caption and speed dialogs read this latest instance.
        player = BaseVideoPlayer.createInstance(playerView)

        _playerController = createPlayerController(player).also { ctrl ->
            ctrl.addListener(object : BaseVideoPlayer.PlayerListener {
                // Only changes the requested orientation; onConfigurationChanged then applies the
                // bar mode.
                override fun onFullscreen(fullScreen: Boolean) = setOrientation(fullScreen)
            })
            externalListener?.also { l -> ctrl.addListener(l) }
            ctrl.addListener(videoInfoListener)
        }

        if (isBrightcoveSource(videoSource)) setupVideoPanel(this.player)

        videoContainer.post { initPlayerViewDeferred() }
    }

    private fun initYouTubePlayerIfNeeded() {
        val video = currentVideo
        if (video?.videoSource != "youtube") return

        // Does nothing if no controller is live; otherwise it releases it and drops the fragment
        // so loadVideoSource creates a fresh one.
        if (isPlayerInitialized()) {
            _playerController.release()
            youTubeFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            youTubeFragment = null
            loadVideoSource(currentVideo!!.videoSource)
        }
    }
    private fun setOrientation(fullScreen: Boolean) {
        requestedOrientation = if (!fullScreen) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * The panel is set up once, with callbacks that forward to the controller or open dialogs.
     */
    private fun setupVideoPanel(player: BaseVideoPlayer) {
        if (panelSetUp) {
            vdoPanelView.switchPlayer(player)
            return
        }

        vdoPanelView.setup(player, object : VideoPanelView.PanelListener {
            override fun onTogglePlayPause() {
                _playerController.togglePlayPause()
            }

            override fun onBackwardClick() {
                _playerController.backward()
            }

            override fun onForwardClick() {
                _playerController.forward()
            }

            override fun onSeekTouch(isTouching: Boolean) {
                _playerController.seekTouch(isTouching)
            }

            override fun onSeekProgressChanged(progress: Int) {
                _playerController.seekTo(progress)
            }

            override fun onSpeedClick(speedList: List<SpeedOption>) {
                showSpeedDialog(speedList)
            }

            override fun onCaptionClick() {
                showCaptionDialog()
            }

            override fun onToggleFullScreen() {
                // The target state is the opposite of the current orientation.
                _playerController.fullScreen(!isFullScreen())
            }
        })

        panelSetUp = true
    }

    private fun showCaptionDialog() {
        val captions = player.captionList
        if (captions.isEmpty()) return

        val items = buildCaptionItems(captions, player.currentCaption)

        ItemSelectData()
            .setTitle(getString(R.string.video_subtitle_label))
            .setItemList(items)
            .setItemListener(object : ItemSelectData.ItemSelectListener {
                override fun onItemSelect(dialog: ItemSelectSheet, selected: SelectItemUiModel) {
                    // The "Off" row has id -1, so getOrNull yields null and the caption is
                    // cleared; other ids are positions in captionList.
                    val caption = player.captionList.getOrNull(selected.id)  // 直接从 captionList 取
                    _playerController.setCaption(caption)
                    dialog.dismiss()
                }
            })
            .build(supportFragmentManager)
    }

    private fun showSpeedDialog(speedList: List<SpeedOption>) {
        val items = buildSpeedItems(speedList, player.currentSpeed)

        ItemSelectData()
            .setTitle(getString(R.string.video_playback_speed_label))
            .setItemList(items)
            .setItemListener(SpeedSelectListener(speedList, this))
            .build(supportFragmentManager)
    }

    private fun isBrightcoveSource(videoSource: String?): Boolean {
        return videoSource == "brightcove"
    }


    private fun buildCaptionItems(captions: List<String>, selectedCaption: String?): List<SelectItemUiModel> {
        val items = mutableListOf<SelectItemUiModel>()

        // "Off" is marked selected when no caption is active.
        items.add(SelectItemUiModel(id = -1, name = getString(R.string.video_subtitle_off), isSelected = selectedCaption == null))

        items.addAll(captions.mapIndexed { index, language ->
            SelectItemUiModel(id = index, name = Locale.forLanguageTag(language).displayLanguage, isSelected = selectedCaption == language)
        })

        return items
    }

    /**
     * Ids are list indices; the selected row requires an exact float match with currentSpeed.
     */
    private fun buildSpeedItems(speedList: List<SpeedOption>, currentSpeed: Float): List<SelectItemUiModel> {
        return speedList.mapIndexed { index, option ->
            SelectItemUiModel(
                id = index,
                name = option.displayText,
                isSelected = currentSpeed == option.speed
            )
        }
    }

    /**
     * Maps the selected id back to the speed list captured when the dialog opened; an out-of-range
     * id changes nothing but still dismisses the dialog.
     */
    class SpeedSelectListener(
        private val speedList: List<SpeedOption>,
        private val activity: AbstractVideoActivity
    ) : ItemSelectData.ItemSelectListener {
        override fun onItemSelect(dialog: ItemSelectSheet, selected: SelectItemUiModel) {
            val speed = speedList.getOrNull(selected.id)
            speed?.let { activity._playerController.setSpeed(it.speed) }
            dialog.dismiss()
        }
    }

    protected fun switchVideo(videoData: VideoData, autoPlay: Boolean, videoInfo: LandeVanAnalytics.VideoInfo? = null) {
        // 如果正在播放同一個，並沒有切換，就什麼都不做
        if (currentVideo?.videoId == videoData.videoId) return

        // prevSource is read before currentVideo is overwritten, for the reuse test below.
        val prevSource = currentVideo?.videoSource
        val newSource = videoData.videoSource

        currentVideo = videoData

        if (isPlayerInitialized()) {
            // A Brightcove player is released because it is always rebuilt; others are only
            // stopped so a YouTube controller can be reused.
            when (player) {
                is BrightcovePlayer -> _playerController.release()
                else -> _playerController.stop()
            }
        }

        vdoPanelView.visibleIf(isBrightcoveSource(newSource))

        when {
            // Brightcove always rebuilds, even when the previous video was also Brightcove.
            newSource == "brightcove" -> {
                loadVideoSource(newSource)
            }
            // Same non-Brightcove source with a live controller: loadVideo for autoplay, cueVideo
            // otherwise, both from startSec.
            newSource == prevSource && isPlayerInitialized() -> {
                if (autoPlay) {
                    _playerController.loadVideo(videoData.videoId, videoData.startSec)
                } else {
                    _playerController.cueVideo(videoData.videoId, videoData.startSec)
                }
            }
            else -> {
                // Covers the first video and any change of source.
                loadVideoSource(newSource)
            }
        }
        // The listener is already attached to the controller, so it receives the info however the
        // video was started.
        videoInfoListener.setVideoInfo(videoInfo)
    }

    override fun onBackPressed() {
        // In landscape, back exits fullscreen through the controller instead of closing the
        // activity.
        if (isFullScreen() && this::_playerController.isInitialized) {
            _playerController.fullScreen(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Android calls this only when the activity handles the configuration change itself, e.g.
        // rotation.
        applyScreenMode()
    }

    /**
     * 全屏時需要處理的 UI 或其他問題
     */
    abstract fun onFullScreen()
    /**
     * Counterpart hook, called when the configuration is not landscape.
     */
    abstract fun onNormalScreen()

    override fun onDestroy() {
        // The controller is released only if it exists and is initialized.
        if (isPlayerInitialized()) {
            _playerController.release()
        }

        youTubeFragment = null

        super.onDestroy()
    }
}
