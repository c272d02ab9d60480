/*
 * Holds the payment package's log tag, computed once on first use.
 */
package payment

internal object LogTags {
    val TAG: String = b6.a.getTag()
}
