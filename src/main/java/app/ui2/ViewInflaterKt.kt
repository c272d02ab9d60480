/*
 * Inflates a layout using this group's layout params, without attaching it to the group.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutId: Int): View {
  return LayoutInflater.from(context).inflate(layoutId, this, false)
}
