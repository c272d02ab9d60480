/*
 * Shows one image URL full screen on top of an existing container. launch adds the fragment with
 * fade animations and a back stack entry, so Back removes it again. While resumed it turns the
 * status bar black and sets a fixed colour on pause.
 */
package app.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.getColorExt
import co.drasalix.gallara.view.TouchImageView
import com.squareup.picasso.Picasso

class FullscreenImageFragment : BaseFragment() {
    /**
     * A missing key yields an empty string, which onViewCreated treats as nothing to load;
     * requireArguments throws if no bundle was set.
     */
    private val imageUrl: String get() = requireArguments().getString("imageUrl").orEmpty()

    companion object {
        // add, not replace, keeps the fragment underneath alive; the pop animations reuse the same
        // fades when Back is pressed.
        fun launch(activity: FragmentActivity, @IdRes containerId: Int, url: String) {
            activity.supportFragmentManager.beginTransaction().setCustomAnimations(
                AnimRes.fast_fade_in, AnimRes.fast_fade_out,
                AnimRes.fast_fade_in, AnimRes.fast_fade_out
            )
                .add(containerId, newInstance(url))
                .addToBackStack(null)
                .commit()
        }

        fun newInstance(url: String) = FullscreenImageFragment().apply { arguments = Bundle().apply { putString("imageUrl", url) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = 
        inflater.inflate(LayoutIds.fragment_fullscreen_image, container, false)

    override fun onPause() {
        super.onPause()
        // Sets text40 on pause instead of the colour that was in place before onResume.
        requireActivity().window.statusBarColor = getColorExt(ColorRes2.text40)
    }
    
    override fun onResume() {
        super.onResume()
        requireActivity().window.statusBarColor = Color.BLACK
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(ViewIds.background).setBackgroundResource(ColorRes2.black_alpha90)
        // An empty URL leaves the image view blank instead of passing "" to Picasso.
        if (imageUrl.isNotEmpty()) {
            Picasso.get().load(imageUrl).into(requireView().findViewById<TouchImageView>(ViewIds.imageView))
        }
    }
}
