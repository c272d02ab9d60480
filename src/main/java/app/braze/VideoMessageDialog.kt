/*
 * Modal variant that embeds a YouTube player, driven by the message extras. The base flow binds
 * the title, description, buttons and close button. bindExtras then reads the video id and
 * autoplay flag, adds a player fragment into the container, and loads or cues the video once the
 * controller reports that initialization finished.
 */
package app.braze

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.player.BaseVideoPlayer
import app.player.YoutubePlayerController
import app.resources.LayoutIds
import app.resources.StyleResources
import app.resources.ViewIds
import com.appboy.models.IInAppMessage
import com.google.android.youtube.player.YouTubePlayerSupportFragment

class VideoMessageDialog() : BaseInAppMessageDialog() {

    /**
     * Sets the inherited message directly, which matches what the base secondary constructor does.
     */
    constructor(message: IInAppMessage) : this() {
        this.message = message
    }

    override fun getLayoutRes(): Int = LayoutIds.layout_iam_video_modal

    override fun getStyle(): Int = StyleResources.fixed_width_transparent_dialog

    override fun getTitleView(view: View): TextView? {
        return view.findViewById(ViewIds.title)
    }

    override fun getDescriptionView(view: View): TextView? {
        return view.findViewById(ViewIds.description)
    }

    override fun getPositiveButton(view: View): View? {
        return view.findViewById(ViewIds.confirmButton)
    }

    override fun getNeutralButton(view: View): View? {
        return view.findViewById(ViewIds.dismissButton)
    }

    override fun getCloseButton(view: View): ImageView? {
        return view.findViewById(ViewIds.close)
    }

    override fun bindExtras(view: View, extras: Map<String, String>) {
        // If the extras are missing entirely, bindExtras is never called, so the dialog stays open
        // without a video.
        val videoId = extras[KEY_VIDEO_ID]
        if (videoId == null) {
            // After this dismiss, bindView still goes on to logImpression and popMessage.
            dismiss()
            return
        }

        // Only the exact string "true" enables autoplay. "True" or "1" cue the video instead.
        val autoplay: Boolean = extras[KEY_AUTOPLAY] == "true"

        val fragment: YouTubePlayerSupportFragment = YouTubePlayerSupportFragment()

        // The player fragment is added to the dialog's child fragment manager, so it belongs to
        // this dialog. commit() applies the change asynchronously.
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(ViewIds.fragment_container, fragment)
            .commit()

        val playerController = YoutubePlayerController(fragment)

        playerController.initPlayerView()
        playerController.addListener(object : BaseVideoPlayer.PlayerListener {
            // The initSuccess value is not checked here. autoplay picks loadVideo or cueVideo, and
            // both start at position 0.
            override fun onInitSuccess(initSuccess: Boolean) {
                if (autoplay) {
                    playerController.loadVideo(videoId, 0)
                } else {
                    playerController.cueVideo(videoId, 0)
                }
            }
        })
    }

    companion object {

        /**
         * These are the extras keys that bindExtras reads from the message.
         */
        private const val KEY_VIDEO_ID = "youtube_video_id"
        private const val KEY_AUTOPLAY = "autoplay"
    }
}
