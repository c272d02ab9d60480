package co.gallara.datamodel.coredata

import co.gallara.datamodel.BuildConfig

object CoreDataUtil {

    /**
     * Converts app version name from String to Int.
     *
     * @param versionName Version name, e.g. "1.2.3"; on the "uat" flavor the part after "-UAT-" is ignored.
     * @return versionCode Version code with Int type, or 100 if the name can't be parsed.
     */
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
}
