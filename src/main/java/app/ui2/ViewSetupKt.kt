package app.ui2

import android.view.View

/** The same as [View.visibleIfAndSetup], with the view passed first. */
inline fun <T : View> visibleIfAndSetup(view: T, visible: Boolean, crossinline f: T.(T) -> Unit) =
  view.visibleIfAndSetup(visible, f)
