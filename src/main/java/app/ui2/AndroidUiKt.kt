/*
 * Extension helpers for activities, fragments and views. They start screens with a fixed slide-in
 * and fade transition, tie LiveData observers to a lifecycle owner, install a Toolbar as the
 * action bar, read the status bar height, convert dp to pixels, and defer work until a view has a
 * size. Each start helper builds an explicit Intent, copies any extras, launches it, and only then
 * overrides the pending transition, because that call affects the transition just started. The dp
 * conversions read the system display metrics, not those of a particular context.
 */
@file:JvmName("AndroidUiKt")

package app.ui2

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.res.AnimResources

fun Activity.startActivity(target: Class<*>, extras: Bundle? = null, animated: Boolean = true, launcher: ActivityResultLauncher<Intent>? = null) {
  val intent = Intent(this, target)

  if (extras != null) {
    intent.putExtras(extras)
  }

  // With a launcher, the result goes to the launcher's registered callback instead of
  // onActivityResult; the transition below is applied in both cases.
  if (launcher == null) {
    startActivity(intent)
  } else {
    launcher.launch(intent)
  }

  // This must follow the start call, since overridePendingTransition applies to the activity
  // transition that was just requested.
  if (animated) {
    overridePendingTransition(AnimResources.trans_left_in, AnimResources.trans_fade_out_30)
  }
}

fun Activity.startActivityForResult(target: Class<*>, requestCode: Int, extras: Bundle? = null, animated: Boolean = true) {
  val intent = Intent(this, target)

  if (extras != null) {
    intent.putExtras(extras)
  }

  // The result comes back through onActivityResult with this requestCode.
  startActivityForResult(intent, requestCode)

  if (animated) {
    overridePendingTransition(AnimResources.trans_left_in, AnimResources.trans_fade_out_30)
  }
}

/**
 * Observe LiveData in AppCompatActivity
 *
 * If u use Fragment -> [Fragment.observe]
 */
inline fun <T> AppCompatActivity.observe(data: LiveData<T>, crossinline action: (T) -> Unit) {
  data.observe(this, Observer {
    action.invoke(it)
  })
}

/**
 * Observe LiveData in FragmentActivity
 *
 * If u use Fragment -> [Fragment.observe]
 */
inline fun <T> FragmentActivity.observe(data: LiveData<T>, crossinline action: (T) -> Unit) {
  data.observe(this, Observer {
    action.invoke(it)
  })
}


/**
 * Observe LiveData in Fragment, with the fragment itself as lifecycle owner
 */

inline fun <T> Fragment.observe(data: LiveData<T>, crossinline action: (T) -> Unit) {
  data.observe(this, Observer {
    action.invoke(it)
  })
}

/**
 * Starts [target] from the fragment's activity and runs the transition on that activity
 */
fun Fragment.startActivity(target: Class<*>, extras: Bundle? = null, animated: Boolean = true) {
  val intent = Intent(context, target)

  if (extras != null) {
    intent.putExtras(extras)
  }

  // If the fragment has no activity, nothing is started and no transition runs.
  activity?.startActivity(intent)

  if (animated) {
    activity?.overridePendingTransition(AnimResources.trans_left_in, AnimResources.trans_fade_out_30)
  }
}



/**
 * Set action bar
 */
fun AppCompatActivity.setupActionBar(@IdRes viewId: Int, action: ActionBar.() -> Unit) {
  setSupportActionBar(findViewById<Toolbar>(viewId))
  // The action runs only when an action bar exists, with the bar as its receiver.
  supportActionBar?.apply {
    action.invoke(this)
  }
}

fun Activity.getStatusBarHeight(): Int {
  val rectangle = Rect()

  // The top of the visible display frame is the first row below the status bar, so it is returned
  // as that bar's height.
  window.decorView.getWindowVisibleDisplayFrame(rectangle)

  return rectangle.top
}

fun dp(dp: Int): Int {
  // The result is truncated, not rounded: at density 2.625, 5 dp is 13.125, which gives 13 px.
  return (dp * Resources.getSystem().displayMetrics.density).toInt()
}
fun preciseDp(dp: Int): Float {
  // This keeps the fraction, so at density 2.625, 5 dp gives 13.125f.
  return (dp * Resources.getSystem().displayMetrics.density)
}

// The same conversions written as calls on the number (56.dp()).
@JvmName("dpOf")
fun Int.dp(): Int = dp(this)

/** The property form of the same conversion (16.dp). */
val Int.dp: Int get() = dp(this)

/**
 * JvmName is needed because Int.dp() and dp(Int) would both compile to a static dp(int) in
 * AndroidUiKt.
 */
@JvmName("preciseDpOf")
fun Int.preciseDp(): Float = preciseDp(this)

inline fun <T : View> T.afterMeasure(crossinline f: T.() -> Unit) {
  viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // Global layout fires on every layout pass; waiting for both sizes to be positive skips
      // unmeasured passes, and removing the listener first makes f run only once.
      if (measuredWidth > 0 && measuredHeight > 0) {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        f()
      }
    }
  })
}
