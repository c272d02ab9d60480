/*
 * Shows one chat image full screen with close and rotate buttons. onViewCreated reads the URL that
 * newInstance put in the arguments and loads the bitmap through Picasso into a held target.
 * Success or failure goes through the fragment-scoped PhotoViewerViewModel, whose events set the
 * image, enable rotation or close the viewer. The activity-scoped ChatRoomViewModel only gets its
 * isImageViewerShowing flag set on open and cleared on close. Each rotation is a ValueAnimator
 * whose updates turn the image and resize it between the root's two orientations.
 */
package chatroom

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.fragment.BaseFragment
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.ViewIds
import co.drasalix.gallara.view.TouchImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PhotoViewerFragment : BaseFragment() {

    /**
     * Scoped to the activity, so it is the same instance any other screen of that activity gets
     * from the provider.
     */
    private val imageViewerViewModel: ChatRoomViewModel by lazy {
        ViewModelProvider(requireActivity())[ChatRoomViewModel::class.java]
    }

    private val photoViewerViewModel: PhotoViewerViewModel by lazy {
        ViewModelProvider(this)[PhotoViewerViewModel::class.java]
    }

    private lateinit var imageUrl: String
    /**
     * Accumulated angle in degrees, advanced by 90 only when an animation ends and never wrapped.
     * It runs 0, 90, 180, 270, 360, and the % 180 checks still tell sideways from upright.
     */
    private var rotation = 0

    /** Held here so the loader, which keeps its target only weakly, still delivers the result. */
    private var imageTarget: Target? = null

    private fun closeViewer() {
        // The removal is skipped when the fragment is not visible or the activity is finishing,
        // but the showing flag is cleared in every case.
        if (isVisible && !requireActivity().isFinishing) {
            parentFragmentManager.beginTransaction()
                    .setCustomAnimations(AnimRes.fast_fade_in, AnimRes.fast_fade_out, AnimRes.fast_fade_in, AnimRes.fast_fade_out)
                    .remove(this)
                    .commit()
        }
        imageViewerViewModel.isImageViewerShowing = false
    }

    private fun onCloseClick(v: View) {
        closeViewer()
    }

    private fun onRotateClick(v: View) {
        rotateImage()
    }

    private fun rotateImage() {
        // For a 1080x1920 root, dWidth is 840 and dHeight is -840; onRotationUpdate scales these
        // by the animated fraction.
        val rotationEnd = rotation + 90
        val dWidth = requireView().findViewById<ConstraintLayout>(ViewIds.root).height -
                requireView().findViewById<ConstraintLayout>(ViewIds.root).width
        val dHeight = requireView().findViewById<ConstraintLayout>(ViewIds.root).width -
                requireView().findViewById<ConstraintLayout>(ViewIds.root).height
        // Zoom is reset first so the resizing starts from the unscaled image.
        requireView().findViewById<TouchImageView>(ViewIds.image).resetScale()
        ValueAnimator.ofInt(rotation, rotationEnd).apply {
            // With zero tension the interpolator eases toward the end angle without passing it.
            interpolator = OvershootInterpolator(0f)
            duration = 350L
            addUpdateListener { onRotationUpdate(rotationEnd, dWidth, dHeight, it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    rotation = rotationEnd
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
            start()
        }
    }

    private fun onRotationUpdate(rotationEnd: Int, dWidth: Int, dHeight: Int, animation: ValueAnimator) {
        val rotationDegrees = animation.animatedValue as Int
        val fraction = animation.animatedFraction
        var rotateWidthDistance = 0f
        var rotateHeightDistance = 0f
        // Going from 0 to 90 in the 1080x1920 example, the width grows by 840*fraction and the
        // height shrinks by the same amount. Going on from 90 to 180, the deltas swap, so the
        // width falls from 1920 back to 1080.
        if (rotationEnd % 180 == 90) {
            rotateWidthDistance = dWidth * fraction
            rotateHeightDistance = dHeight * fraction
        } else {
            rotateWidthDistance = dHeight * fraction
            rotateHeightDistance = dWidth * fraction
        }
        val imageView = requireView().findViewById<TouchImageView>(ViewIds.image)
        applyRotation(imageView, rotationDegrees, rotationEnd, rotateWidthDistance.toInt(), rotateHeightDistance.toInt())
    }

    private fun applyRotation(imageView: ImageView, rotationDegrees: Int, rotationEnd: Int, rotateWidthDistance: Int, rotateHeightDistance: Int) {
        imageView.rotation = rotationDegrees.toFloat()

        // Size the image to the root bounds, swapped when turned sideways, plus the animated offset
        val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
        // The base size is the footprint before this turn: the root's own width and height toward
        // a sideways angle, and swapped toward an upright one.
        if (rotationEnd % 180 == 90) {
            lp.width = requireView().findViewById<ConstraintLayout>(ViewIds.root).width + rotateWidthDistance
            lp.height = requireView().findViewById<ConstraintLayout>(ViewIds.root).height + rotateHeightDistance
        } else {
            lp.width = requireView().findViewById<ConstraintLayout>(ViewIds.root).height + rotateWidthDistance
            lp.height = requireView().findViewById<ConstraintLayout>(ViewIds.root).width + rotateHeightDistance
        }
        imageView.layoutParams = lp
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_photo_viewer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a URL argument the method returns before any listener, observer or load is set
        // up, and the showing flag is left unchanged.
        imageUrl = arguments?.getString("STRING_IMAGE_URL", null) ?: return

        view.findViewById<ImageView>(ViewIds.close).setOnClickListener(::onCloseClick)
        view.findViewById<ImageView>(ViewIds.rotate).setOnClickListener(::onRotateClick)

        photoViewerViewModel.imageLoadedEvent.observe(this, Observer {
            it?.let {
                requireView().findViewById<TouchImageView>(ViewIds.image).setImageBitmap(it)
            }
        })

        photoViewerViewModel.rotateEnabledEvent.observe(this, Observer {
            // The rotate button is made clickable here, after a bitmap has reached the view model.
            requireView().findViewById<ImageView>(ViewIds.rotate).isClickable = true
        })

        photoViewerViewModel.closePhotoViewerEvent.observe(this, Observer {
            closeViewer()
        })

        // The callbacks only forward to the view model: a failed load ends in closeViewer through
        // closePhotoViewerEvent, and a null bitmap is ignored.
        Picasso.get().load(imageUrl).into(object : Target {

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                photoViewerViewModel.setImageFailed()
            }

            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                bitmap?.let { photoViewerViewModel.setImageLoaded(it) }
            }
        }.also { imageTarget = it })
        imageViewerViewModel.isImageViewerShowing = true
    }

    companion object {
        fun newInstance(imageUrl: String): PhotoViewerFragment {
            val fragment = PhotoViewerFragment()
            // The URL goes in the arguments under the key onViewCreated reads, so it is kept when
            // the fragment is re-created.
            fragment.arguments = Bundle().apply { putString("STRING_IMAGE_URL", imageUrl) }
            return fragment
        }
    }
}
