/*
 * Single-method callback that receives a progress value.
 */
package app.imagesize

fun interface ProgressListener {

  fun progress(value: Int)
}
