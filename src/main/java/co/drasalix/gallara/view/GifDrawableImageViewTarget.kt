/*
 * Glide target that puts the loaded drawable on an ImageView. When the drawable is a GifDrawable,
 * it applies the given loop count and registers the optional animation callback. On clearing, the
 * callback is taken off the GIF the view still shows before Glide's default clearing runs, so the
 * callback registered in setResource is removed again.
 */
package co.drasalix.gallara.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget

class GifDrawableImageViewTarget : ImageViewTarget<Drawable?> {
    private var mLoopCount: Int = -1
    private var animationCallback: Animatable2Compat.AnimationCallback? = null

    /**
     * loopCount is passed unchanged to GifDrawable.setLoopCount for each GIF this target receives.
     */
    constructor(view: ImageView, loopCount: Int) : super(view) {
        mLoopCount = loopCount
    }

    constructor(view: ImageView, loopCount: Int, animationCallback: Animatable2Compat.AnimationCallback) : this(view, loopCount) {
        mLoopCount = loopCount
        this.animationCallback = animationCallback
    }

    override fun setResource(resource: Drawable?) {
        // A null resource leaves the view's current image in place.
        if (resource != null) {
            if (resource is GifDrawable) {
                val drawable = resource as Drawable?
                val gifDrawable = drawable as GifDrawable
                gifDrawable.setLoopCount(this.mLoopCount)
                val animationCallback = this.animationCallback
                if (animationCallback != null) {
                    gifDrawable.registerAnimationCallback(animationCallback)
                }
            }

            this.view.setImageDrawable(resource)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        val current: Drawable? = this.view.drawable
        if (current != null) {
            // Unregisters from the drawable currently shown, and only when it is a GifDrawable.
            if (current is GifDrawable) {
                val animationCallback = this.animationCallback
                if (animationCallback != null) {
                    current.unregisterAnimationCallback(animationCallback)
                }
            }
        }

        // Called last so that the lookup above sees the drawable as it was before clearing.
        super.onLoadCleared(placeholder)
    }
}
