/*
 * Shows the home hero banner for a promoted course or live topic, with a remote image or a muted,
 * looping video drawn over a thumbnail. bind sets the labels and the watch button. For videos it
 * either starts playback through playVideo or resumes the player it already holds. mediaPlayer and
 * videoUrl are shared by the VideoView listeners, by bind and by the public pause, resume and
 * release methods, which is how the owner controls playback. The thumbnail stays visible until the
 * player is prepared and is shown again when the video surface is destroyed.
 */
package app.home2

import android.media.MediaPlayer
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import app.home.HomeTracker
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getString
import app.ui3.setRemoteImageSource
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.home.PromotionHeader

class PromotionHeaderViewHolder private constructor(
    itemView: View,
    event: HomeSection.PromotionHeaderSection?
) : HomeItemViewHolder<HomeData.PromotionHeaderSection, HomeSection.PromotionHeaderSection>(itemView, event) {

    /**
     * Set only once the VideoView has prepared. It is cleared on release, on surface destruction
     * or on a URL change, and it is null whenever there is nothing to resume.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The URL last passed to playVideo. bind compares it with the new URL to decide between
     * resuming and restarting.
     */
    private var videoUrl: String? = null

    companion object {
        fun create(parent: ViewGroup, event: HomeSection.PromotionHeaderSection? = null): PromotionHeaderViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.home_section_promotion_header, parent, false)
            return PromotionHeaderViewHolder(itemView, event)
        }
    }

    /**
     * Scales the view so the video fills it and crops the overflow. A 1920x1080 video in a
     * 1080x1080 view gives vr 1.78, sr 1.0 and a ratio of 1.78, so scaleX is 1.78. A 1080x1920
     * video in the same view gives a ratio of 0.5625, so scaleY becomes 1.78. A zero video height,
     * view height or view width returns early and keeps the earlier scale.
     */
    private fun applyCenterCrop(mp: MediaPlayer,view:VideoView) {
        val vh = mp.videoHeight
        if (vh != 0) {
            val vw = mp.videoWidth
            val vr = vw.toFloat() / vh.toFloat()
            if (view.height == 0) {
                return
            }
            val sr = view.width.toFloat() / view.height.toFloat()
            if (sr == 0.0f) {
                return
            }
            val resizeRatio = vr / sr
            if (resizeRatio >= 1.0f) {
                // scale horizontal
                view.scaleX = resizeRatio
                view.scaleY = 1.0f
            } else if (resizeRatio > 0.0f) {
                // scale vertical
                view.scaleY = 1.0f / resizeRatio
                view.scaleX = 1.0f
            }
        }
    }

    /**
     * Posting defers the crop until after layout, when the view's width and height are set.
     * Measuring earlier could return zero and hit the early returns.
     */
    private fun scheduleCenterCrop(view:VideoView,mp: MediaPlayer){
        view.post {
            applyCenterCrop(mp,view)
        }
    }

    private fun playVideo(url: String) {
        val view = itemView.findViewById<VideoView>(ViewIds.videoView)
        view.setVideoPath(url)
        videoUrl = url
        // Once prepared, the stored player is muted, looped and started, and the thumbnail is
        // hidden. Each later size change schedules a new crop for the new dimensions.
        view.setOnPreparedListener {mp->
            mediaPlayer =  mp
            mp.setVolume(0f, 0f)
            mp.isLooping = true
            mp.start()
            itemView.findViewById<ImageView>(ViewIds.backgroundImage).visibility=View.INVISIBLE
            mp.setOnVideoSizeChangedListener { m, width, height ->
                scheduleCenterCrop(view,mp)
            }
        }
        // Returning true marks the error as handled, so VideoView skips its own error handling.
        // The error is only logged.
        view.setOnErrorListener { mp, what, extra ->
            Log.d("WatchSectionViewHolder","Can't play mediaplayer: $what \n $extra")
            return@setOnErrorListener true
        }

        view.holder.addCallback(object : SurfaceHolder.Callback{
            // Clearing the reference forces the next bind of a video to call playVideo again
            // instead of resuming a player whose surface is gone.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                mediaPlayer = null
                itemView.findViewById<ImageView>(ViewIds.backgroundImage).visibility=View.VISIBLE
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
            }
        })
    }



    /**
     * The null-safe checks make this a no-op when nothing is prepared or the player is already
     * paused.
     */
    fun pauseMediaPlayer(){
        if (mediaPlayer?.isPlaying == true){
            mediaPlayer?.pause()
        }
    }

    /**
     * Clearing the player makes the next video bind prepare the URL again.
     */
    fun releaseMediaPlayer(){
        itemView.findViewById<VideoView>(ViewIds.videoView).stopPlayback()
        mediaPlayer = null
    }

    fun resumeMediaPlayer(){
        // isPlaying == false holds only for an existing, paused player. A null player compares as
        // null and is skipped.
        if (mediaPlayer?.isPlaying == false){
            mediaPlayer?.start()
        }
    }

    private fun onWatchButtonClick(promotionHeader: PromotionHeader, holder: PromotionHeaderViewHolder, view: View) {
        // Available courses open the course and unavailable ones open its intro, each by
        // promotableId. Types other than "Course" or "LiveTopic" raise no event, but tracking
        // still runs for them.
        when {
            promotionHeader.promotableType == "Course" && promotionHeader.promotableAvailable -> {
                holder.event?.watchCourseByIdEvent?.value = promotionHeader.promotableId
            }
            promotionHeader.promotableType == "Course" && !promotionHeader.promotableAvailable -> {
                holder.event?.watchCourseIntroByIdEvent?.value = promotionHeader.promotableId
            }
            promotionHeader.promotableType == "LiveTopic" -> {
                holder.event?.watchLiveByIdEvent?.value = promotionHeader.promotableId
            }
        }
        HomeTracker.trackHomePromotionHeaderClick(promotionHeader)
    }

    override fun bind(data: HomeData.PromotionHeaderSection) {
        itemView.apply {
            val promotionHeader = data.promotionHeader

            val courseNameTextView = findViewById<TextView>(ViewIds.courseName)
            val courseTagTextView = findViewById<TextView>(ViewIds.courseTag)
            val watchButton  = findViewById<TextView>(ViewIds.watchButton)
            watchButton.visibility = View.VISIBLE

            watchButton.setOnClickListener {view ->
                onWatchButtonClick(promotionHeader, this@PromotionHeaderViewHolder, view)
            }

            // Any type other than "Course" gets the live title, and the CTA label depends only on
            // promotableAvailable.
            courseTagTextView.text = getString( if (promotionHeader.promotableType == "Course") StringResourceIds.home_hero_title_course else StringResourceIds.home_hero_title_live)
            watchButton.text = getString(if (promotionHeader.promotableAvailable) StringResourceIds.home_hero_cta_paid else StringResourceIds.home_hero_cta_free)
            // Types other than "image" and "video" leave the background image as it is. A null or
            // empty URL keeps the image view visible with no new source.
            when (promotionHeader.type){
                "image" ->{
                    findViewById<ImageView>(ViewIds.backgroundImage).visibility = View.VISIBLE
                    promotionHeader.url?.takeIf { it.isNotEmpty() }?.let {
                        findViewById<ImageView>(ViewIds.backgroundImage).setRemoteImageSource(it)
                    }
                }
                "video" -> {

                    findViewById<ImageView>(ViewIds.backgroundImage).visibility = View.VISIBLE
                    promotionHeader.videoThumbnailUrl?.takeIf { it.isNotEmpty() }?.let {
                        findViewById<ImageView>(ViewIds.backgroundImage).setRemoteImageSource(it)
                    }

                    // A non-null player from an earlier prepare of the same url is resumed instead
                    // of restarted. A null url leaves only the thumbnail.
                    if (mediaPlayer == null || videoUrl != promotionHeader.url) {
                        promotionHeader.url?.let{
                            // The old reference is dropped before a new path is set, so a later
                            // resume cannot act on the previous video's player.
                            mediaPlayer = null
                            playVideo(it)
                        }
                    } else {
                        resumeMediaPlayer()
                    }
                }
            }
            courseNameTextView.text = promotionHeader.promotableTitle
        }
    }
}
