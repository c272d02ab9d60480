/*
 * Answers quota questions from a static list of quota types that setQuotaTypes replaces wholesale.
 * Each query filters entries by teaching method. Counts are summed over the matches, "unlimited"
 * is true if any match has the flag, and ids are collected in list order. With no list set, counts
 * are 0, unlimited is false, ids are null and the method lookup gives an empty string.
 * Subscription-wide unlimited and available quota come from PrefManager instead.
 */
package co.drasalix.gallara.util;

import androidx.annotation.StringDef;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.question.QuotaType;

import com.google.common.primitives.Ints;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class QuotaUtil {

    public static final String TEACHING_WRITING     = "writing";
    public static final String TEACHING_QA          = "qa";
    public static final String TEACHING_TIME_BASE   = "time_based";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TEACHING_WRITING, TEACHING_QA, TEACHING_TIME_BASE})
    public @interface Teaching {
    }

    /**
     * Shared by all callers; setQuotaTypes stores the given list reference here.
     */
    private static List<QuotaType> mQuotaTypes;

    /**
     * Example: two QA entries with counts 3 and 2 and no unlimited flag give "5". If any QA entry
     * is flagged unlimited, the localized unlimited label is returned instead.
     */
    public static String getCountStringByTeaching(@Teaching String teaching) {
        return hasUnlimitedByTeaching(teaching) ?
                App.getContext().getString(R.string.menu_package_sub_unlimited) : String.valueOf(getQuotaCountByTeaching(teaching));
    }

    public static boolean getIsSubscriptionUnlimited() {
        return PrefManager.getHasUnlimited(App.getContext());
    }

    public static int getAvailableQuota() {
        return PrefManager.getAvailableQuota(App.getContext());
    }

    public static void setQuotaTypes(List<QuotaType> quotaTypes) {
        mQuotaTypes = quotaTypes;
    }

    private static boolean hasUnlimitedByTeaching(@Teaching String teaching) {
        if (mQuotaTypes != null) {
            for (QuotaType quotaType : mQuotaTypes) {
                if (quotaType != null && quotaType.getTeachingMethod().equals(teaching)) {
                    if (quotaType.getHasUnlimited()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Looks only at the summed count and does not check the unlimited flag.
     */
    public static boolean hasQuotaLeftByTeaching(@Teaching String teaching) {
        return getQuotaCountByTeaching(teaching) > 0;
    }

    public static int getQuotaCountByTeaching(@Teaching String teaching) {
        int quotaCount = 0;
        if (mQuotaTypes != null) {
            for (QuotaType quotaType : mQuotaTypes) {
                if (quotaType != null && quotaType.getTeachingMethod().equals(teaching)) {
                    quotaCount += quotaType.getQuotaCount();
                }
            }
        }

        return quotaCount;
    }

    /**
     * Returns null when no list is set, and an empty array when the list has no entry for the
     * method.
     */
    public static int[] getIdsByTeaching(@Teaching String teaching) {
        if (mQuotaTypes != null) {
            List<Integer> ids = new ArrayList<>();
            for (QuotaType quotaType : mQuotaTypes) {
                if (quotaType != null && quotaType.getTeachingMethod().equals(teaching)) {
                    ids.add(quotaType.getId());
                }
            }

            return Ints.toArray(ids);
        }

        return null;
    }

    /**
     * Use ID to get the teaching method.
     * @param id QuotaType ID of the teaching method.
     * @return @StringDef of Teaching method, or "" (empty string) for not found.
     */
    @Teaching
    public static String getMethodById(int id) {
        // The first entry with a matching id wins.
        if (mQuotaTypes != null) {
            for (QuotaType quotaType : mQuotaTypes) {
                if (quotaType != null && quotaType.getId() == id) {
                    return quotaType.getTeachingMethod();
                }
            }
        }

        return "";
    }
}
