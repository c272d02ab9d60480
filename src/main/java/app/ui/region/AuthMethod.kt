/*
 * Maps integer codes to auth methods with optional tracking labels; fromValue returns PHONE for
 * any unknown code, such as 7.
 */
package app.ui.region

/**
 * Auth method for tracking
 */
enum class AuthMethod(val value: Int, val trackingLabel: String?) {
    SIGNUP(1, "signup"),
    LOGIN(2, "login"),
    PHONE(3, null);

    companion object {
        fun fromValue(value: Int): AuthMethod {
            values().forEach { if (it.value == value) return@fromValue it }
            return PHONE
        }
    }
}
