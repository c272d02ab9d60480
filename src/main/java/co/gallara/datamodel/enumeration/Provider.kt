/*
 * Enumerates provider kinds, each tied to a lowercase string that toString returns.
 */
package co.gallara.datamodel.enumeration

enum class Provider private constructor(var value: String) {
    EMAIL("email"),
    PHONE("phone"),
    NORMAL("normal"),
    FACEBOOK("facebook"),
    KAKAO("kakao"),
    NOWTV("now_tv");

    override fun toString(): String {
        return value
    }


    companion object {


        /**
         * Does a case-sensitive match on value, so "now_tv" gives NOWTV, while "NOWTV", null or an
         * unknown string gives NORMAL.
         */
        fun getEnum(value: String?): Provider {
            if (value == null) {
                return NORMAL
            }

            for (s in Provider.values()) {
                if (s.value == value) {
                    return s
                }
            }

            return NORMAL
        }
    }


}
