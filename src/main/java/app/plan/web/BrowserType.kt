/*
 * Enumerates four browser kinds, one constant per content source.
 */
package app.plan.web

enum class BrowserType {
    BANNER,
    ACADEMY,
    WEBPLAN,
    DORDEMEX
}
