/*
 * Lists tab identifiers; the enum has no values or behaviour of its own.
 */
package co.gallara.datamodel.enumeration

enum class TabItem {
    OPEN_Q,
    QA,
    PROFILE,
    PURCHASE,
    HOME,
    ASK,
    FELLOWSHIP,
    MY_LEARNING,
    REGULAR_CLASS,
    COURSE,
    QZ
}
