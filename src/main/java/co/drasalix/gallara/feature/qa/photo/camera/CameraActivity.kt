/*
 * Runs a full-screen camera screen that acts as the CameraView for a CameraPresenterImpl. Button
 * taps and preview touches are forwarded to the presenter. The presenter answers through
 * cameraInfo, onFlashLightMode, onCameraAvailable and onPhoto. The presenter is created and
 * started in onCreate, the camera is started 200 ms after each onResume and stopped in onPause,
 * and the presenter is stopped in onDestroy. The caller gets RESULT_OK with the photo Uri under
 * RESULT_PHOTO_URI, or RESULT_CANCELED from close or back. A gallery button shows a thumbnail of
 * the newest MediaStore image.
 */
package co.drasalix.gallara.feature.qa.photo.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Rect
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseActivity
import app.camera.CameraPresenter
import app.camera.CameraPresenterImpl
import app.camera.CameraPreview
import app.camera.CameraView
import app.camera.FocusHelper
import app.image.ImageTransformation
import app.resources2.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.setContentUnderStatusBar
import app.ui2.getStatusBarHeight
import app.ui3.makeToast
import com.squareup.picasso.Picasso
import java.io.File

open class CameraActivity : BaseActivity(), CameraView {

    companion object {
        const val RESULT_PHOTO_URI = "KEY_RESULT_PHOTO_URI"
        const val FRONT_CAMERA = "KEY_FRONT_CAMERA"

        const val REQUEST_PHOTO = 2
        const val REQUEST_PIC_FROM_GALLERY = 3

        /**
         * Starting with REQUEST_PHOTO means the calling activity's onActivityResult receives the
         * Uri that onPhoto stores under RESULT_PHOTO_URI.
         */
        @JvmStatic
        fun startActivity(activity: Activity, startWithFrontCamera: Boolean) {
            val i = Intent(activity, CameraActivity::class.java)
            i.putExtra(FRONT_CAMERA, startWithFrontCamera)
            activity.startActivityForResult(i, REQUEST_PHOTO)
        }
    }

    private val flashInterpolator = OvershootInterpolator()

    /**
     * One stored Runnable lets onPause remove exactly the callback that onResume posted; a fresh
     * lambda each time could not be removed.
     */
    private val startCameraRunnable = Runnable { startCameraDelayed() }

    private lateinit var flashLightIcon: ImageView
    private lateinit var flashLightHint: ImageView
    private lateinit var switchCameraIcon: AnimatedSwitchIcon
    private lateinit var lastImageFromGallery: ImageView
    private lateinit var drawingView: CameraDrawingView

    private lateinit var presenter: CameraPresenter

    /**
     * presenter is lateinit, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getPresenter(): CameraPresenter = presenter

    // The presenter is created in onCreate, so an external one is ignored
    override fun setPresenter(presenter: CameraPresenter?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setContentUnderStatusBar()
        setContentView(LayoutIds.activity_camera)

        val container = findViewById<View>(ViewIds.container)

        // The listener pads only the container's bottom and consumes the insets.
        setupWindowInsets(container)

        findViewById<View>(ViewIds.shutter_background).apply {
            setOnClickListener(this@CameraActivity::onShutterClicked)
        }

        flashLightIcon = findViewById<ImageView>(ViewIds.flash_light).apply {
            setOnClickListener(this@CameraActivity::onFlashClicked)
        }

        lastImageFromGallery = findViewById<ImageView>(ViewIds.last_image).apply {
            setOnClickListener(this@CameraActivity::onGalleryClicked)
        }

        findViewById<ImageView>(ViewIds.close).apply {
            setOnClickListener(this@CameraActivity::onCloseClicked)

            // Reads the margin from the layout before overwriting it. A 16 px margin with a 24 px
            // status bar gives 40. A second call on the same view would add the bar height again.
            val topOffset = computeTopInset(this)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = topOffset
            }.also {
                // Reassigning layoutParams requests a new layout, so the new margin takes effect.
                layoutParams = it
            }
        }

        flashLightHint = findViewById<ImageView>(ViewIds.flash_hint).apply {
            val topOffset = computeTopInset(this)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = topOffset
            }.also {
                layoutParams = it
            }
        }

        switchCameraIcon = findViewById<AnimatedSwitchIcon>(ViewIds.switch_camera).apply {
            setOnClickListener(this@CameraActivity::onSwitchCameraClicked)
        }

        loadLastImage()
        drawingView = findViewById(ViewIds.camera_drawing_view)

        // Defaults to false when the extra is missing.
        val frontCam = intent.getBooleanExtra(FRONT_CAMERA, false)
        if (frontCam) {
            // The switch button starts visible only for the front camera; cameraInfo can later
            // hide it but never shows it.
            setSwitchCameraVisible(true)

            // Hide line group in case of using front camera
            findViewById<Group>(ViewIds.line_group).visibility = View.GONE

        } else {
            setSwitchCameraVisible(false)
        }

        // All lateinit views are assigned before the presenter is created and started, so any
        // CameraView callback finds them initialised.
        presenter = CameraPresenterImpl(view = this).apply {
            start()
        }
    }

    override fun onResume() {
        super.onResume()

        // Posted on drawingView with a 200 ms delay. A pause inside that window removes it, so the
        // camera is not started after stopCamera.
        drawingView.postDelayed(startCameraRunnable, 200)
    }

    private fun startCameraDelayed() {
        presenter.startCamera()
    }

    override fun onPause() {
        super.onPause()
        drawingView.removeCallbacks(startCameraRunnable)
        presenter.stopCamera()
    }

    override fun onDestroy() {
        // The presenter is stopped before super.onDestroy tears down the activity.
        presenter.stop()
        super.onDestroy()
    }

    override fun finishView() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded unfiltered, including any started through
        // presenter.pickFromGallery(this).
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * The Uri goes out as a Parcelable extra under RESULT_PHOTO_URI with RESULT_OK, and finish
     * returns control to the caller.
     */
    override fun onPhoto(uri: Uri) {
        val data = Intent()
        val extras = Bundle()
        data.putExtra(RESULT_PHOTO_URI, uri)
        data.putExtras(extras)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun showToast(msg: String) {
        makeToast(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * If neither camera exists, a toast is shown and the switch button is left as is. If exactly
     * one exists, the button is hidden. If both exist, it keeps the visibility set in onCreate.
     */
    override fun cameraInfo(hasFrontCamera: Boolean, hasBackCamera: Boolean) {
        if (!hasFrontCamera && !hasBackCamera) {
            // Neither front nor back camera found
            showToast(getString(StringResourceIds.error_camera_failed))
        } else {
            // If there is no front or back camera, hide the switch camera button
            if (!hasFrontCamera || !hasBackCamera) {
                setSwitchCameraVisible(false)
            }
        }
    }

    /**
     * Expects "ON", "OFF" or "AUTO"; any other string matches neither when below, so the icon and
     * hint stay unchanged.
     */
    override fun onFlashLightMode(mode: String) {
        updateFlashIcon(mode)
        updateFlashHint(mode)
    }

    override fun onCameraAvailable(camera: Camera?) {
        // A null camera is ignored and any earlier preview stays in place.
        camera?.let {
            // Create our Preview view and put it into the preview frame.
            val cameraPreview = CameraPreview(it, presenter.currentCameraId(), this)

            // Remove all the views from the container.
            findViewById<FrameLayout>(ViewIds.preview_frame).run {
                // Clearing first keeps a single preview in the frame each time a camera arrives,
                // such as after a switch or a resume.
                removeAllViews()
                addView(cameraPreview)
            }

            cameraPreview.setOnTouchListener(this@CameraActivity::onPreviewTouch)
        }
    }

    private fun onPreviewTouch(v: View, event: MotionEvent): Boolean {
        val result = handleTouchFocus(v, event)

        return result
    }

    private fun handleTouchFocus(v: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN sets focus. Returning false leaves the event unconsumed.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // Builds a square centred on the tap. A tap at (300, 400) with a half-size of 50 gives
            // Rect(250, 350, 350, 450). Taps near an edge produce a rect that extends past the
            // view, and no clamping happens here.
            val focusAreaSize = (FocusHelper.FOCUS_SIZE / 2).toInt()
            val focusRect = Rect(x - focusAreaSize, y - focusAreaSize, x + focusAreaSize, y + focusAreaSize)

            focusAt(focusRect, v.width, v.height)
        }

        return false
    }

    private fun focusAt(focusRect: Rect, width: Int, height: Int) {
        presenter.onTouchFocus(focusRect, width, height)

        // The hint is drawn with the same view-pixel rect that the presenter receives.
        drawingView.drawFocusHintView(focusRect)
    }

    private fun setupWindowInsets(v: View) {
        // Apply insets listener to the container
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            onApplyInsets(view, insets)
        }
    }

    private fun onApplyInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom system-bar inset is applied. Returning CONSUMED stops the insets from
        // being dispatched to the container's children.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        v.setPadding(0, 0, 0, insets.bottom)

        return WindowInsetsCompat.CONSUMED
    }

    private fun setFlashIcon(iconRes: Int) {
        // Starting at 0.6 and animating to 1 with an overshoot makes each new icon pop in over 300
        // ms.
        flashLightIcon.scaleX = 0.6f
        flashLightIcon.scaleY = 0.6f

        flashLightIcon.setImageResource(iconRes)

        flashLightIcon.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(flashInterpolator)
            .setDuration(300)
            .start()
    }

    private fun updateFlashHint(flashLightMode: String) {
        when (flashLightMode) {
            "OFF",
            "AUTO" -> flashLightHint.visibility = View.GONE

            "ON" -> flashLightHint.visibility = View.VISIBLE
        }
    }

    private fun updateFlashIcon(flashLightMode: String) {
        when (flashLightMode) {
            "ON" -> setFlashIcon(DrawableIds.ic_flashlight_on_white)

            "OFF" -> setFlashIcon(DrawableIds.ic_flashlight_off_white)

            "AUTO" -> setFlashIcon(DrawableIds.ic_flashlight_auto_white)
        }
    }

    private fun onFlashClicked(view: View) {
        dispatchViewClick(view)
    }

    private fun onGalleryClicked(view: View) {
        dispatchViewClick(view)
    }

    private fun onSwitchCameraClicked(view: View) {
        dispatchViewClick(view)
    }

    private fun onCloseClicked(view: View) {
        dispatchViewClick(view)
    }

    private fun onShutterClicked(view: View) {
        dispatchViewClick(view)
    }

    /**
     * Every button handler ends here, and the action is chosen by view id.
     */
    private fun dispatchViewClick(v: View) {
        when (v.id) {
            ViewIds.flash_light -> presenter.switchFlashLight()

            ViewIds.last_image -> presenter.pickFromGallery(this)

            // Close and back both return RESULT_CANCELED.
            ViewIds.close -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            ViewIds.shutter_background -> presenter.takePhoto()

            // The flash icon is the anchor, so it fades out or in. The camera switch is requested
            // only in onAnimationEnd, after the 300 ms icon animation.
            ViewIds.switch_camera -> switchCameraIcon.animate(flashLightIcon, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    requestCameraSwitch()
                }
            })
        }
    }

    /**
     * The projection order fixes the column indices: 0 is _ID, 1 is DATA and 2 is DATE_TAKEN.
     * Sorting by DATE_TAKEN descending puts the newest image first. A null cursor leaves the
     * button as the layout defines it.
     */
    private fun loadLastImage() {
        // initialize the columns we need from the Media store
        val projection = arrayOf(MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DATE_TAKEN)

        // Get a cursor to load the images from the external storage
        val cur = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC")

        if (cur != null) {
            val count = cur.count

            if (count < 1) {
                lastImageFromGallery.visibility = View.GONE
            } else {
                lastImageFromGallery.visibility = View.VISIBLE
                showLastImageThumbnail(cur)
            }

            cur.close()
        }
    }

    private fun showLastImageThumbnail(mediaCursor: Cursor) {
        // Get the last image from the Media store
        mediaCursor.moveToFirst()

        // Set the img to the imageView
        val imgPath = mediaCursor.getString(1)
        // Index 1 is the DATA column from the projection, a file path.
        val imgFile = File(imgPath)

        // If the file is missing, the button stays visible with no thumbnail loaded.
        if (imgFile.exists()) {
            val cornerRadius = resources.getDimension(DimenIds.gallery_icon_radius).toInt()
            val transform = ImageTransformation(cornerRadius, 0)

            val size = resources.getDimension(DimenIds.button_size).toInt()

            // Picasso loads the image asynchronously into a square of button_size with centre crop
            // and a corner-radius transformation.
            Picasso.get().load(imgFile)
                .resize(size, size)
                .centerCrop()
                .transform(transform)
                .into(lastImageFromGallery)
        }
    }

    private fun requestCameraSwitch() {
        presenter.switchCamera()
    }

    private fun setSwitchCameraVisible(visible: Boolean) {
        switchCameraIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Reads the view's current top margin, so the result stacks on whatever margin is already set.
     */
    protected fun computeTopInset(view: View): Int {
        val offset = (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        return getStatusBarHeight() + offset
    }
}
