/*
 * Shows the image dialog full screen under a translucent theme, supplying only the layout and its
 * views to the inherited ImageDialogFragment hooks. onCreateView stores the inflated binding in
 * mBinding. setUpBinding and setUpViews then cast that field back, so onCreateView must run before
 * them.
 */
package co.drasalix.gallara.fragment.dialog.universal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentFullscreenImageDialogBinding

class FullScreenImageDialog : ImageDialogFragment() {

    override fun setStyle() {
        // Style 0 is STYLE_NORMAL, so only the theme differs from a plain dialog.
        setStyle(0, R.style.translucent_fullscreen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentFullscreenImageDialogBinding.inflate(inflater, container, false)

        return mBinding!!.root
    }

    override fun setUpBinding() {
        (mBinding as FragmentFullscreenImageDialogBinding).fragment = this
    }

    override fun setUpViews() {
        (mBinding as FragmentFullscreenImageDialogBinding).apply {
            // Only the image, text, positive and dismiss views are handed over; the negative and
            // neutral fields are left unset here.
            mImageView = imageView
            mTitle = title
            mDescription = description
            mPositive = positive
            mDismiss = dismiss
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(builder: ImageDialogBuilder, listener: ButtonListener): FullScreenImageDialog =
            FullScreenImageDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("DATA_PARCELABLE", builder)
                    putParcelable("LISTENER", listener)
                }
            }
    }
}
