package app.ui2

import android.view.View

/** The same as [View.visibleIfAndSetup], with the view passed first. */
inline fun <T : View> visibleIfAndSetup(view: T, visible: Boolean, crossinline f: T.(T) -> Unit) =
  view.visibleIfAndSetup(visible, f)

/** The same as [View.visibleIf], with the view passed first. */
fun visibleIf(view: View, visible: Boolean) = view.visibleIf(visible)
