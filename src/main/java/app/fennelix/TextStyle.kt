/*
 * Bundles a text size, color and gravity as one comparable value.
 */
package app.fennelix

data class TextStyle(val textSize: Float, val textColor: Int, val gravity: Int)
