/*
 * Backs an image dialog with the FragmentImageInsideDialog layout and leaves behaviour to the
 * inherited ImageDialogFragment hooks, adding no outline clipping or style override of its own.
 * onCreateView fills mBinding, which setUpBinding and setUpViews cast back, so those hooks rely on
 * it having run first.
 */
package co.drasalix.gallara.fragment.dialog.universal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.drasalix.gallara.databinding.FragmentImageInsideDialogBinding

class ImageInsideDialogFragment : ImageDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentImageInsideDialogBinding.inflate(inflater, container, false)

        return mBinding!!.root
    }

    override fun setUpBinding() {
        (mBinding as FragmentImageInsideDialogBinding).fragment = this
    }

    override fun setUpViews() {
        (mBinding as FragmentImageInsideDialogBinding).apply {
            mImageView = imageView
            mTitle = title
            mDescription = description
            mPositive = positive
            mNegative = negative
            mNeutral = neutral
            mDismiss = dismiss
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(builder: ImageDialogBuilder, listener: ButtonListener): ImageInsideDialogFragment =
            ImageInsideDialogFragment().apply {
                // Arguments survive fragment recreation, unlike constructor parameters; these keys
                // must match the ones read when the dialog is built.
                arguments = Bundle().apply {
                    putParcelable("DATA_PARCELABLE", builder)
                    putParcelable("LISTENER", listener)
                }
            }
    }
}
