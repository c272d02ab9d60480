/*
 * Turns a provider string into a MethodType, falling back to UNKNOWN whenever no entry matches.
 */
package co.gallara.datamodel.model.transaction.student

enum class MethodType {

    NEWEB,
    GOOGLE_PLAY,
    BRAINTREE,
    PAYSLE,
    TRUE_MONEY,
    ADYEN,
    ALFAMART,
    INDOMARET,

    /**
     * fromValue returns this for null and for any string that none of its branches match.
     */
    UNKNOWN;

    companion object {
        /**
         * Matching is exact string equality, so case and suffixes count: "google" gives
         * GOOGLE_PLAY, while "Google" or "neweb_atm" gives UNKNOWN.
         */
        fun fromValue(value: String?): MethodType = when (value) {
            VAL_NEWEB -> NEWEB
            VAL_GOOGLE_PLAY -> GOOGLE_PLAY
            VAL_BRAINTREE -> BRAINTREE
            VAL_PAYSLE -> PAYSLE
            VAL_TRUE_MONEY -> TRUE_MONEY
            // The string "my_seven_eleven" resolves to ADYEN.
            VAL_MY_SEVEN_ELEVEN -> ADYEN
            VAL_ALFAMART -> ALFAMART
            VAL_INDOMARET -> INDOMARET
            else -> UNKNOWN
        }

        private const val VAL_NEWEB = "neweb"
        private const val VAL_NEWEB_MMK = "neweb_mmk"
        private const val VAL_ATM = "neweb_atm"
        private const val VAL_GOOGLE_PLAY = "google"
        private const val VAL_BRAINTREE = "braintree"

        private const val VAL_CUSTOM = "custom"

        private const val VAL_PAYSLE = "paysle"
        private const val VAL_MOL = "mol"

        private const val VAL_TRUE_MONEY = "true_money"
        private const val VAL_MY_SEVEN_ELEVEN = "my_seven_eleven"
        private const val VAL_ALFAMART = "id_alfamart"
        private const val VAL_INDOMARET = "id_indomaret"
        private const val VAL_APPLE = "apple"
    }
}
