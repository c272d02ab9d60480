/*
 * Provides the shared front end for video players: it keeps playback settings (speed, caption,
 * auto-play flag, playback position) and sends player events to registered listeners, while
 * subclasses supply the engine-specific loading, seeking and playback. Public methods such as
 * setSpeed, loadVideo, forward and togglePlayPause first update shared state or notify listeners,
 * then hand off to protected or abstract hooks. Listeners are kept in one list with no duplicates
 * and are notified in the order they were added. The companion picks a concrete player from the
 * runtime type of the view or fragment it is given.
 */
package app.player

import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.android.youtube.player.YouTubePlayerSupportFragment

abstract class BaseVideoPlayer {
  /**
   * Set to true only after loadVideo's load call returns, and cleared by togglePlayPause; cueVideo
   * leaves it unchanged.
   */
  var isAutoPlay = false
    protected set
  /**
   * Both loadVideo and cueVideo reset this to 0, and isFirstPlay treats 0 as not yet played.
   */
  protected var playbackPosition = 0

  internal var captionList = listOf<String>()

  internal var currentSpeed: Float = 1f
    private set

  internal var currentCaption: String? = null
    private set

  /**
   * The value is stored before the hook runs, so an override of onSpeedChanged already sees
   * currentSpeed equal to speed.
   */
  fun setSpeed(speed: Float) {
    currentSpeed = speed
    onSpeedChanged(speed)
  }

  fun setCaption(caption: String?) {
    currentCaption = caption
    onCaptionChanged(caption)
  }

  abstract fun initPlayerView()

  abstract fun isInitialized(): Boolean

  abstract fun fullScreen(fullscreen: Boolean)

  private val listeners: MutableList<PlayerListener> = ArrayList()

  protected open fun onSpeedChanged(speed: Float) {}

  protected open fun onCaptionChanged(caption: String?) {}

  /**
   * The duplicate check uses contains, which compares with equals, so adding the same listener
   * twice still gets it only one notification per event.
   */
  fun addListener(listener: PlayerListener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener)
    }
  }

  fun clearListeners() {
    listeners.clear()
  }

  fun seekTouch(isTouch: Boolean) {
    listeners { onSeekTouch(isTouch) }
  }

  /** 快轉 */
  fun forward() {
    // The seek is wrapped in a begin (true) and end (false) notification, so listeners get both
    // calls even when seekForward finishes at once.
    listeners { onVideoForward(true) }
    seekForward()
    listeners { onVideoForward(false) }
  }

  /** 倒轉 */
  fun backward() {
    // Uses the same begin and end wrapping as forward, this time around seekBackward.
    listeners { onVideoForward(true) }
    seekBackward()
    listeners { onVideoForward(false) }
  }

  fun stop() {
    listeners { onVideoLeave() }
  }

  val isFirstPlay: Boolean
    get() = playbackPosition == 0

  /** 設置播放狀態監聽器 */
  interface PlayerListener {
    /** 進度 */
    fun onProgress(millis: Int) {}

    /** 離開影片 */
    fun onVideoLeave() {}

    /** 開始根據 Seek 快轉/倒轉 */
    fun onVideoForward(isBegin: Boolean) {}

    /** 根據 Seek 倒轉 */
    fun onVideoBackward(isBegin: Boolean) {}

    /** 影片播放結束 */
    fun onVideoEnded() {}

    /** 緩存更新 */
    fun onBufferUpdate(percent: Int) {}

    /**
     * 進度條按下時
     *
     * @param isTouch 是否正在 touch
     */
    fun onSeekTouch(isTouch: Boolean) {}

    /** 播放狀態改變 (isPlaying: 是否正在播放) */
    fun onPlaybackStateChanged(isPlaying: Boolean) {}

    /** 影片載入完成 */
    fun onVideoLoaded(durationMillis: Int) {}

    /** 影片播放速度改變 */
    fun onSpeedChanged(speed: Float) {}

    /** 影片初始化完成狀態 */
    fun onInitSuccess(isSuccess: Boolean) {}

    /** 影片錯誤 */
    fun onError() {}

    fun onCaptionDetected(hasCaption: Boolean) {}

    /**
     * Loading 狀態改變
     *
     * @param isLoading 是否正在 Loading
     */
    fun onLoadingStateChanged(isLoading: Boolean) {}

    fun onFullscreen(isFullscreen: Boolean) {}
  }

  /**
   * Runs the action with each registered listener as receiver, in the order they were added; it
   * does nothing when no listener is registered.
   */
  internal fun listeners(action: PlayerListener.() -> Unit) {
    for (listener in listeners) {
      action.invoke(listener)
    }
  }

  fun loadVideo(id: String, second: Int) {
    // Resetting before load means isFirstPlay is already true while the subclass loads the video.
    playbackPosition = 0
    load(id, second)
    isAutoPlay = true
  }

  fun cueVideo(id: String, second: Int) {
    // Resets the position like loadVideo, but leaves isAutoPlay as it is.
    playbackPosition = 0
    cue(id, second)
  }

  protected abstract fun load(id: String, second: Int)

  protected abstract fun cue(id: String, second: Int)

  abstract fun release()

  abstract fun getCurrentTimeMillis(): Int

  abstract fun play()

  abstract fun pause()

  abstract val isPlaying: Boolean

  protected abstract fun seekForward()

  protected abstract fun seekBackward()

  abstract fun seekTo(time: Int)

  fun togglePlayPause() {
    isAutoPlay = false
    togglePlayback()
  }

  protected abstract fun togglePlayback()

  companion object {
    const val CAPTION_OFF = "CAPTION_OFF"

    /**
     * 建立影片播放器
     *
     * @param player 如果是 Youtube 則傳入 [YouTubePlayerSupportFragment] 如是 brightcove 則傳入
     *   [com.brightcove.player.view.BrightcoveExoPlayerVideoView]
     * @return [BaseVideoPlayer]
     * @throws IllegalArgumentException Not support class
     */
    fun createInstance(player: Any): BaseVideoPlayer {
      // Matches on runtime type; any other object throws IllegalArgumentException naming its
      // class.
      return when (player) {
        is YouTubePlayerSupportFragment -> {
          YoutubePlayerController(player)
        }
        is BrightcoveExoPlayerVideoView -> {
          BrightcovePlayer(player)
        }
        else -> {
          throw IllegalArgumentException(
              "Unsupported instance. " + "Class: " + player.javaClass.name + " founded"
          )
        }
      }
    }
  }
}
