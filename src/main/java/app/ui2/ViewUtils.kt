/*
 * Provides version-aware drawable and color lookup, Picasso image loading with a cached
 * rounded-corner transformation, and visibility helpers. The ViewUtils object exposes the view
 * helpers as static methods for Java callers.
 */
package app.ui2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.image.ImageTransformation
import com.squareup.picasso.Picasso

private val lock = Any()

private val typedValue: Lazy<TypedValue> = lazy { TypedValue() }

fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? {
  return when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
      context.getDrawable(id)
    }

    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN -> @Suppress("DEPRECATION") context.resources.getDrawable(id)

    else -> {
      // The shared TypedValue is only touched under the lock
      val resourceId = synchronized(lock) {
        // Passing true resolves references, so resourceId holds the final resource id rather than
        // an alias.
        context.resources.getValue(id, typedValue.value, true)

        typedValue.value.resourceId
      }

      @Suppress("DEPRECATION")
      context.resources.getDrawable(resourceId)
    }
  }
}

@ColorInt
fun getColor(context: Context, @ColorRes id: Int): Int {
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    context.getColor(id)
  } else {
    @Suppress("DEPRECATION") context.resources.getColor(id)
  }
}

fun ImageView.load(url: String?) {
  val _url = url?.let {
    // A null or blank URL loads nothing and leaves the view's current image in place.
    if (it.isBlank()) {
      return@let null
    } else {
      return@let it
    }
  }

  _url?.also {
    // fit() waits until the view has a size, and centerCrop then fills that size before the
    // corners are rounded.
    Picasso.get().load(it).fit().centerCrop().transform(rounded()).into(this)
  }
}

var roundedCornerTransform: ImageTransformation? = null

/**
 * The transformation is created on the first call with a dp(4) radius and stored in the public
 * var. If a value is assigned to that var, it is used instead.
 */
fun rounded() = roundedCornerTransform
  ?: ImageTransformation(dp(4), 0)
    .also { roundedCornerTransform = it }

/**
 * Shows the view when [visible], otherwise sets it to GONE
 */
fun View.visibleIf(visible: Boolean) {
  visibility = if (visible) View.VISIBLE else View.GONE
}

inline fun <T : View> T.visibleIfAndSetup(visible: Boolean, crossinline f: T.(T) -> Unit) {
  visibleIf(visible)

  if (visible) {
    // The view is passed both as the receiver and as the argument.
    f.invoke(this, this)
  }
}

object ViewUtils {
  @JvmStatic fun visibleIf(view: View, visible: Boolean) = view.visibleIf(visible)
  /**
   * This wraps the plain function so the setup gets the view as its argument.
   */
  @JvmStatic fun <T : View> visibleIfAndSetup(view: T, condition: Boolean, setup: (T) -> Unit) = view.visibleIfAndSetup(condition) { setup(this) }
  @JvmStatic fun load(view: ImageView, url: String?) = view.load(url)
}
