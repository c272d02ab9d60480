package co.gallara.datamodel.coredata

import co.gallara.datamodel.BuildConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object CoreDataUtil {

    /**
     * Converts app version name from String to Int.
     *
     * @param versionName Version name, e.g. "1.2.3"; on the "uat" flavor the part after "-UAT-" is ignored.
     * @return versionCode Version code with Int type, or 100 if the name can't be parsed.
     */
    @JvmStatic
    fun convertAppVersionNameToNumber(versionName: String): Int {
        return try {
            // Splits off the "-UAT-" suffix on the uat flavor, then strips dots, so "1.2.3-UAT-4"
            // gives 123.
            Integer.parseInt((if (BuildConfig.FLAVOR == "uat") versionName.split("-UAT-".toRegex()).toTypedArray()[0] else versionName).replace(".", ""))
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            100
        }
    }

    /**
     * Milliseconds of a server time ("yyyy-MM-dd HH:mm:ss Z"). Null gives the far-future
     * "9999-12-31 12:00:00 +0800"; a time that does not parse gives the current time.
     */
    @JvmStatic
    fun stringToTimestamp(time: String?): Long = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z").parse(time ?: "9999-12-31 12:00:00 +0800")!!.time
    } catch (e: ParseException) {
        Date().time
    }
}
