/*
 * Holds one log tag, obtained from TagUtils when first accessed.
 */
package log

import logging.TagUtils

internal object LogTag {
    val TAG: String = TagUtils.getTag()
}
