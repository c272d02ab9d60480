/*
 * Lists the content kinds that the browser activity can open from its launch bundle.
 */
package co.drasalix.gallara.activity

enum class ContentType {
  BANNER, ACADEMY
}
