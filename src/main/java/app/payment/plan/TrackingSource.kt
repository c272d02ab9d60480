/*
 * Gives each tracking source the label string it is tracked under.
 */
package app.payment.plan

enum class TrackingSource(val trackingLabel: String) {
    RegularClass("live_topic"),
    Course("course"),
    GroupPass("group_pass"),
    Qa("qa"),
    NONE("")
}
