/*
 * Login choices, each carrying the string resource for its title.
 */
package app.auth.forms

import androidx.annotation.StringRes
import app.resources.StringResourceIds

enum class LoginMethod(@StringRes val titleRes: Int) {
  PHONE(StringResourceIds.login_opening_phonenum),
  EMAIL(StringResourceIds.login_opening_email);
}
