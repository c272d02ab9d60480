/*
 * Shows the image dialog with its image clipped so that only the top corners are rounded.
 * onCreateView stores the binding in mBinding, and setUpBinding and setUpViews cast it back, so
 * both depend on onCreateView running first. setUpViews hands all seven views to the inherited
 * fields and then installs the outline clip on the image.
 */
package co.drasalix.gallara.fragment.dialog.universal

import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.RequiresApi
import co.drasalix.gallara.databinding.FragmentImageCoverDialogBinding
import co.drasalix.gallara.application.App

class ImageCoverDialogFragment : ImageDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentImageCoverDialogBinding.inflate(inflater, container, false)

        return mBinding!!.root
    }

    override fun setUpBinding() {
        (mBinding as FragmentImageCoverDialogBinding).fragment = this
    }

    override fun setUpViews() {
        (mBinding as FragmentImageCoverDialogBinding).apply {
            mImageView = imageView
            mTitle = title
            mDescription = description
            mPositive = positive
            mNegative = negative
            mNeutral = neutral
            mDismiss = dismiss

            // Round only the top corners of the image; the outline extends below the view's bottom edge
            val dp = App.dp(8)

            // ViewOutlineProvider and clipToOutline exist only from API 21, so on older devices
            // the image keeps square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.outlineProvider = object : ViewOutlineProvider() {
                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun getOutline(view: View?, outline: Outline?) {
                        if (view == null || outline == null) return

                        val width = view.width
                        val height = view.height
                        // Example: a 300×200 view with dp of 24 gives a 300×224 rounded rect, so
                        // the bottom arcs fall below the visible area and the bottom edge stays
                        // straight.
                        outline.setRoundRect(0, 0, width, height + dp, dp.toFloat())
                    }
                }
                // Without this the outline only shapes the shadow; clipping makes the drawn image
                // follow the rounded rect.
                imageView.clipToOutline = true
            }

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(builder: ImageDialogBuilder, listener: ButtonListener): ImageCoverDialogFragment =
            ImageCoverDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("DATA_PARCELABLE", builder)
                    putParcelable("LISTENER", listener)
                }
            }
    }
}
