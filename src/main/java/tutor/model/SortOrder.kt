/*
 * Defines four review sort options, each pairing a display label from string resources with an
 * order condition string. The companion builds the list of labels to show and turns a chosen label
 * back into its option.
 */
package tutor.model

import app.resources.StringResourceIds
import app.ui3.getString

private const val ORDER_BY_NEW = "new_to_old"
private const val ORDER_BY_OLD = "old_to_new"
private const val ORDER_BY_HIGH = "high_to_low"
private const val ORDER_BY_LOW = "low_to_high"

/**
 * desc is computed once, when the enum class is first loaded, because getString runs in each
 * constant's constructor.
 */
enum class SortOrder(val desc: String, val orderCondition: String) {
    SORT_BY_NEW(getString(StringResourceIds.tutor_dashbd_reviews_option1), ORDER_BY_NEW),
    SORT_BY_OLD(getString(StringResourceIds.tutor_dashbd_reviews_option2), ORDER_BY_OLD),
    SORT_BY_RATING_HIGH(getString(StringResourceIds.tutor_dashbd_reviews_option4), ORDER_BY_HIGH),
    SORT_BY_RATING_LOW(getString(StringResourceIds.tutor_dashbd_reviews_option3), ORDER_BY_LOW);

    companion object {
        /**
         * Labels come out in the order new, old, rating high, rating low, so index 2 is
         * SORT_BY_RATING_HIGH's label.
         */
        fun getSortingList(): ArrayList<String> {
            return ArrayList<String>().apply {
                add(SORT_BY_NEW.desc)
                add(SORT_BY_OLD.desc)
                add(SORT_BY_RATING_HIGH.desc)
                add(SORT_BY_RATING_LOW.desc)
            }
        }

        /**
         * Matches on the label text itself. If two labels resolve to the same string, the earlier
         * branch wins. Unmatched text returns null.
         */
        fun getEnums(desc: String): SortOrder? {
            return when (desc) {
                SORT_BY_NEW.desc -> SORT_BY_NEW
                SORT_BY_OLD.desc -> SORT_BY_OLD
                SORT_BY_RATING_HIGH.desc -> SORT_BY_RATING_HIGH
                SORT_BY_RATING_LOW.desc -> SORT_BY_RATING_LOW
                else -> null
            }
        }
    }
}
