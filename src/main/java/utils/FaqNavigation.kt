package utils

import android.app.Activity
import android.content.Context
import app.config.WebLinks
import app.ui3.NavigationUtils

/** Opens the FAQ page for signed-out users in the in-app browser. */
fun openInAppFaqPreLogin(activity: Activity) =
    NavigationUtils.openInAppBrowserUrlLink(activity, WebLinks.faqPreLoginLink, null)

/** Opens the sign-up (email verification) FAQ page in the in-app browser. */
fun NavigationUtils.openInAppVerifyEmailFAQ(context: Context) =
    openInAppBrowserUrlLink(context, WebLinks.getSignUpFAQLink(), null)
