/*
 * Callbacks fired when a view rotation animation starts and ends.
 */
package app.imagesize

interface RotationListener {
  fun onRotationEnd()

  fun onRotationStart()
}
