/*
 * Maps role-status strings from the data to enum values, with a fallback for any text it does not
 * recognise.
 */
package co.gallara.datamodel.model.account

enum class RoleStatusType(val type: String) {
    NO_CERT("No_cert"),
    UNDER_REVIEW("Under_review"),
    APPROVED("Approved"),
    REJECTED("Rejected"),
    AUDIT_ON_HOLD("Audit_on_hold"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matches each type string exactly and case-sensitively, so any other text, such as
         * "approved" in lower case, becomes UNKNOWN.
         */
        fun getRoleStatusType(typeString: String): RoleStatusType =
                when (typeString) {
                    NO_CERT.type -> NO_CERT
                    UNDER_REVIEW.type -> UNDER_REVIEW
                    APPROVED.type -> APPROVED
                    REJECTED.type -> REJECTED
                    AUDIT_ON_HOLD.type -> AUDIT_ON_HOLD
                    else -> UNKNOWN
                }
    }
}
