/*
 * Callbacks fired when a rotation animation starts and ends.
 */
package co.drasalix.gallara.feature.qa.photo.editing

interface RotateListener {
  fun onRotationStart()
  fun onRotationEnd()
}
