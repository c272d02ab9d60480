/*
 * Enumerates regions, each with a lowercase code, a dialling country code and a sample phone
 * number. toString and getEnum convert between a constant and its lowercase code.
 */
package co.gallara.datamodel.enumeration

enum class Region private constructor(var value: String, var countryCode: String, val phoneSample: String) {
    TW("tw", "886", "0912345678"),
    HK("hk", "852", "85212345678"),
    SG("sg", "65", "87654321"),
    MY("my", "60", "60172680398"),
    ID("id", "62", "08123456789"),
    KO("kr", "82", "01012345678"),
    JP("jp", "81", "07012345678"),
    TH("th", "66", "0812345678"),
    AU("au", "61", "0412345678"),
    NZ("nz", "64", "0234567890"),
    VN("vn", "84", "0123567890"),
    OTHERS("others", "0", ""),
    NONE("", "-1", "");

    /**
     * Mutable and starts at 0. Enum constants are single shared instances, so a value set here is
     * seen by every user of that constant.
     */
    var id: Int = 0

    override fun toString(): String {
        return value
    }


    companion object {


        /**
         * Does a case-sensitive match on value, so "kr" gives KO, null gives NONE, and an unlisted
         * code such as "us" gives OTHERS.
         */
        @JvmStatic
        fun getEnum(value: String?): Region {
            if (value == null) {
                return NONE
            }

            for (r in Region.values()) {
                if (r.value == value) {
                    return r
                }
            }

            return OTHERS
        }
    }


}
