/*
 * Three badge kinds, with no string mapping of their own.
 */
package co.gallara.datamodel.model.home

enum class BadgeType {
    ENDORSED,
    EFFICIENT,
    FAVORITED
}
