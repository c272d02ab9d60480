/*
 * Callback that receives an integer progress value.
 */
package co.drasalix.gallara.feature.qa.photo.editing

interface ProgressListener {
  fun progress(progress: Int)
}
