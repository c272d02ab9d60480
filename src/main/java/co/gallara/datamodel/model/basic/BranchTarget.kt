/*
 * Turns deep-link input into a BranchTarget that names an in-app page plus an optional Bundle of
 * parameters. Three entry points feed one parser: fromUri strips the scheme from a URI, fromBranch
 * (and fromAppsflyer through it) reads a redirect string or banner fields from a JSON payload, and
 * fromValue takes a raw path. createBranchTarget drops a leading '#', fromValueWithParam splits on
 * '/', and TargetPage.fromValue maps the first segment to a page. Parameters are stored on the
 * enum constant itself, so every BranchTarget holding that page sees the bundle written by the
 * most recent parse.
 */
package co.gallara.datamodel.model.basic

import android.net.Uri
import android.os.Bundle
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from the companion factories; page is a var
 * and can be reassigned after creation.
 */
class BranchTarget private constructor(var page: TargetPage) {

    /**
     * Parsing in fromValue matches the VAL_ constants rather than value, so editing value alone
     * does not change which link strings resolve to a page.
     */
    enum class TargetPage(var value: String) {
        PACKAGES_LIST("packages"),
        REFERRAL_PAGE("referral"),
        REDEEM_PAGE("redeem"),
        PROFILE("profile"),
        QA("qa"),
        QA_DESCRIPTION("qa_description"),
        QZ("qz"),
        TIMEBASE_QA("tbqa"),
        NEW_QUESTION("open"),
        ONGOING_QUESTION("pick"),
        COMPLETED_QUESTION("finished"),
        QUESTIONROOM("question_room"),
        BANNER("banner"),
        WEB_VIEW("web"),
        GRADE_LEVEL("grade_level"),
        NOTIFICATION_CENTER("notifications"),
        TUTOR_PROFILE("tutor"),
        TUTOR_PROFILE_ASK("tutor_ask"),
        SHARE("share"),
        VERIFY_PHONE("verify_phone"),
        BANK_ACCOUNT("bankaccount"),
        HOME("home"),
        PRESIGNUP_WRITING("presignup_writing"),
        QZ_SUBTOPIC_VIDEO("qz_subtopic_video"),
        QZ_SUBTOPIC_QUIZ("qz_subtopic_quiz"),
        QZ_SUBTOPIC_ARTICLE("qz_subtopic_article"),
        SINGLE_PLAN("plan"),
        BILLING_HISTORY("payment_history"),
        CURRENT_SUBSCRIPTION("current_subscription"),
        EMAIL_VERIFIED("email_verified"),
        COURSE("course"),
        WEB_PLAN("web_plan"),
        TUTOR_MATCHING_FAILED("matching_lose"),
        NOTIFICATION_ACCEPT_QUESTION("notification_accept_question"),
        NOTIFICATION_DECLINE_QUESTION("notification_decline_question"),
        REDEEM_PROMOTION("redeem_promo"),
        STUDY_PLANET("study_planet"),
        FAVORITE_TUTOR("favtutor"),
        QUOTA_BALANCE("quota_balance"),
        CS_SUPPORT("cssupport"),
        STUDY_DASHBOARD("student_dashboard"),
        NOTIFICATION_SETTINGS("notification_settings"),
        EARNINGS_REPORT("earnings_report"),
        FELLOWSHIP("fellowship"),
        UPGRADE_SUBSCRIPTION("upgrade_subscription"),
        LIVE_COURSE("live_course"),
        SEARCH("search"),
        CHECKOUT_COLLECTION("checkout_collection"),
        OAUTH("oauth"),
        REGULAR_CLASS_DASHBOARD("regular_class_dashboard"),
        COURSE_DASHBOARD("course_dashboard"),
        REGULAR_CLASS("regular_class"),
        COURSES("courses"),
        MY_LEARNING("my_learning"),
        HOME_ACADEMY("home_academy"),
        HOME_QZ("home_qz"),
        HOME_SELECT_TUTOR("home_select_tutor"),
        HOME_IAB("home_iab"),
        TODAY_PRACTICE("today_practice"),
        EXAM_COACH("exam_coach"),
        PURCHASE_TOKEN_PAGE("purchase_token_page"),
        UPCOMING_LIVE("upcoming_live"),
        TROPHY("trophy");

        /**
         * Holds the parameters of the latest parse for this page. A link with no second segment
         * clears the previous bundle.
         */
        var bundle: Bundle? = null

        companion object {
            /**
             * Matches the first path segment exactly and case-sensitively, and several aliases
             * resolve to one page: pick, ongoing_remind, qa_ongoing and tutor_reject_designate all
             * give ONGOING_QUESTION. Unknown strings give null. HOME_ACADEMY through TROPHY have
             * no case here, so among this file's factories only fromEnum produces them.
             */
            fun fromValue(value: String): TargetPage? {
                return when (value) {
                    VAL_PACKAGES -> PACKAGES_LIST
                    VAL_TOKEN -> PACKAGES_LIST
                    VAL_REFERRAL -> REFERRAL_PAGE
                    VAL_REDEEM -> REDEEM_PAGE
                    VAL_PROFILE -> PROFILE
                    VAL_QA -> QA
                    VAL_CREATE_REMIND -> QA
                    VAL_QA_DESCRIPTION -> QA_DESCRIPTION
                    VAL_QZ -> QZ
                    VAL_TIMEBASE_QA -> TIMEBASE_QA
                    VAL_OPEN -> NEW_QUESTION
                    VAL_PICK -> ONGOING_QUESTION
                    VAL_ONGOING_REMIND -> ONGOING_QUESTION
                    VAL_QA_ONGOING -> ONGOING_QUESTION
                    VAL_FINISHED -> COMPLETED_QUESTION
                    // rate and qa_completed are alternate names for the finished page.
                    VAL_RATE -> COMPLETED_QUESTION
                    VAL_QA_COMPLETED -> COMPLETED_QUESTION
                    VAL_QUESTION_ROOM -> QUESTIONROOM
                    VAL_BANNER -> BANNER
                    VAL_WEB -> WEB_VIEW
                    VAL_GRADE_LEVEL -> GRADE_LEVEL
                    VAL_NOTIFICATION_CENTER -> NOTIFICATION_CENTER
                    VAL_TUTOR_PROFILE -> TUTOR_PROFILE
                    VAL_TUTOR_PROFILE_ASK -> TUTOR_PROFILE_ASK
                    VAL_SHARE -> SHARE
                    VAL_VERIFY_PHONE -> VERIFY_PHONE
                    VAL_BANK_ACCOUNT -> BANK_ACCOUNT
                    VAL_HOME -> HOME
                    VAL_PRESIGNUP_WRITING -> PRESIGNUP_WRITING
                    VAL_QZ_SUBTOPIC_VIDEO -> QZ_SUBTOPIC_VIDEO
                    VAL_QZ_SUBTOPIC_QUIZ -> QZ_SUBTOPIC_QUIZ
                    VAL_QZ_SUBTOPIC_ARTICLE -> QZ_SUBTOPIC_ARTICLE
                    VAL_SINGLE_PLAN -> SINGLE_PLAN
                    VAL_BILLING_HISTORY -> BILLING_HISTORY
                    VAL_CURRENT_SUBSCRIPTION -> CURRENT_SUBSCRIPTION

                    VAL_COURSE -> COURSE
                    VAL_EMAIL_VERIFIED -> EMAIL_VERIFIED
                    VAL_WEB_PLAN -> WEB_PLAN
                    // rejected and cancel map to NEW_QUESTION, alongside open.
                    VAL_REJECT -> NEW_QUESTION
                    VAL_CANCEL -> NEW_QUESTION
                    VAL_TUTOR_REJECT -> ONGOING_QUESTION
                    VAL_TUTOR_MATCHING_FAILED -> TUTOR_MATCHING_FAILED
                    VAL_NOTIFICATION_SETTINGS -> NOTIFICATION_SETTINGS
                    VAL_NOTIFICATION_ACCEPT_QUESTION -> NOTIFICATION_ACCEPT_QUESTION
                    VAL_NOTIFICATION_DECLINE_QUESTION -> NOTIFICATION_DECLINE_QUESTION
                    VAL_REDEEM_PROMOTION -> REDEEM_PROMOTION
                    VAL_STUDY_PLANET -> STUDY_PLANET
                    VAL_QUOTA_BALANCE -> QUOTA_BALANCE
                    VAL_FAVORITE_TUTOR -> FAVORITE_TUTOR
                    VAL_CS_SUPPORT -> CS_SUPPORT
                    VAL_STUDY_DASHBOARD -> STUDY_DASHBOARD
                    VAL_EARNINGS_REPORT -> EARNINGS_REPORT
                    VAL_FELLOWSHIP -> FELLOWSHIP
                    VAL_UPGRADE_SUBSCRIPTION -> UPGRADE_SUBSCRIPTION
                    VAL_LIVE_COURSE_PAGE -> LIVE_COURSE
                    VAL_SEARCH -> SEARCH
                    VAL_CHECKOUT_COLLECTION -> CHECKOUT_COLLECTION
                    VAL_OAUTH -> OAUTH
                    VAL_REGULAR_CLASS_DASHBOARD -> REGULAR_CLASS_DASHBOARD
                    VAL_COURSE_DASHBOARD -> COURSE_DASHBOARD
                    VAL_REGULAR_CLASS -> REGULAR_CLASS
                    VAL_COURSES -> COURSES
                    VAL_MY_LEARNING -> MY_LEARNING
                    else -> null
                }
            }
        }
    }

    /**
     * Path values are the strings accepted as a link's first segment; payload keys are the JSON
     * and Bundle keys that the factories read and write.
     */
    companion object {
        // path
        const val KEY_PATH = "path"

        // identifier
        private const val KEY_SCHEME = "scheme"
        private const val KEY_HOST = "host"
        /**
         * Name of the JSON field that fromBranch checks first; its string is parsed the same way
         * as a raw path.
         */
        private const val KEY_REDIRECT = "redirect"

        // Path value
        private const val VAL_PACKAGES = "packages"
        private const val VAL_TOKEN = "token"
        private const val VAL_REFERRAL = "referral"
        private const val VAL_REDEEM = "redeem"
        private const val VAL_PROFILE = "profile"
        private const val VAL_QA = "qa"
        private const val VAL_QA_DESCRIPTION = "qa_description"
        private const val VAL_QZ = "qz"
        private const val VAL_TIMEBASE_QA = "tbqa"
        private const val VAL_OPEN = "open"
        private const val VAL_PICK = "pick"
        private const val VAL_FINISHED = "finished"
        private const val VAL_RATE = "rate"
        private const val VAL_REJECT = "rejected"
        private const val VAL_CANCEL = "cancel"
        private const val VAL_TUTOR_REJECT = "tutor_reject_designate"
        private const val VAL_CREATE_REMIND = "create_remind"
        private const val VAL_ONGOING_REMIND = "ongoing_remind"
        private const val VAL_QA_ONGOING = "qa_ongoing"
        private const val VAL_QA_COMPLETED = "qa_completed"
        const val VAL_QUESTION_ROOM = "question_room"
        private const val VAL_BANNER = "banner"
        private const val VAL_WEB = "web"
        private const val VAL_GRADE_LEVEL = "grade_level"
        private const val VAL_NOTIFICATION_CENTER = "notifications"
        private const val VAL_TUTOR_PROFILE = "tutor"
        private const val VAL_TUTOR_PROFILE_ASK = "tutor_ask"
        private const val VAL_SHARE = "share"
        private const val VAL_VERIFY_PHONE = "verify_phone"
        private const val VAL_BANK_ACCOUNT = "bankaccount"
        private const val VAL_HOME = "home"
        private const val VAL_PRESIGNUP_WRITING = "presignup_writing"
        private const val VAL_QZ_SUBTOPIC_VIDEO = "qz_subtopic_video"
        private const val VAL_QZ_SUBTOPIC_QUIZ = "qz_subtopic_quiz"
        private const val VAL_QZ_SUBTOPIC_ARTICLE = "qz_subtopic_article"
        private const val VAL_SINGLE_PLAN = "plan"
        private const val VAL_BILLING_HISTORY = "payment_history"
        private const val VAL_CURRENT_SUBSCRIPTION = "current_subscription"
        private const val VAL_COURSE = "course"
        private const val VAL_EMAIL_VERIFIED = "email_verified"
        private const val VAL_WEB_PLAN = "web_plan"
        const val VAL_NOTIFICATION_ACCEPT_QUESTION = "notification_accept_question"
        const val VAL_NOTIFICATION_DECLINE_QUESTION = "notification_decline_question"
        const val VAL_STUDY_PLANET = "study_planet"

        private const val VAL_REGULAR_CLASS_DASHBOARD = "regular_class_dashboard"
        private const val VAL_COURSE_DASHBOARD = "course_dashboard"
        private const val VAL_REGULAR_CLASS = "regular_class"
        private const val VAL_COURSES = "courses"

        // custom path value
        private const val VAL_TUTOR_MATCHING_FAILED = "matching_lose"
        private const val VAL_REDEEM_PROMOTION = "redeem_promo"
        private const val VAL_FAVORITE_TUTOR = "favtutor"
        private const val VAL_QUOTA_BALANCE = "quota_balance"
        private const val VAL_CS_SUPPORT = "cssupport"
        private const val VAL_STUDY_DASHBOARD = "student_dashboard"
        private const val VAL_EARNINGS_REPORT = "earnings_report"
        private const val VAL_FELLOWSHIP = "fellowship"
        private const val VAL_NOTIFICATION_SETTINGS = "notification_settings"
        private const val VAL_UPGRADE_SUBSCRIPTION = "upgrade_subscription"
        const val VAL_LIVE_COURSE_PAGE = "live_course"
        const val VAL_SEARCH = "search"
        const val VAL_CHECKOUT_COLLECTION = "checkout_collection"
        const val VAL_OAUTH = "oauth"
        private const val VAL_MY_LEARNING = "my_learning"

        // Payload key
        const val KEY_GALLARA_ID = "gallara_id"
        /**
         * Bundle keys written by fromBannerObject: banner_url is stored under
         * KEY_IN_APP_BROWSER_URL and banner_title under KEY_TOOLBAR_TITLE.
         */
        const val KEY_TOOLBAR_TITLE = "ToolbarTitle"
        const val KEY_IN_APP_BROWSER_URL = "InAppBrowserUrl"

        /**
         * fromBannerObject fills this from the payload's gallara_id field.
         */
        const val KEY_REDIRECT_USER_ID = "REDIRECT_USER_ID"

        // banner
        const val KEY_BANNER_TITLE = "banner_title"
        /**
         * banner_url is both the field fromBranch uses to recognise a banner payload and the one
         * field fromBannerObject requires; KEY_BANNER_ID is also where a 'banner/<id>' link stores
         * its id.
         */
        const val KEY_BANNER_URL = "banner_url"
        const val KEY_BANNER_ID = "banner_id"
        const val KEY_BANNER_REGION = "banner_region"
        const val KEY_BANNER_CATEGORY = "banner_category"
        const val KEY_BANNER_OG_TITLE = "banner_og_title"
        const val KEY_BANNER_OG_DESCRIPTION = "banner_og_description"
        const val KEY_BANNER_OG_IMAGE = "banner_og_image"


        /**
         * Returns null for an empty path or an unknown first segment. Only one leading '#' is
         * removed, so '#qa/7' becomes 'qa/7' and parses as QA with KEY_PATH '7', while '##qa'
         * stays unmatched.
         */
        private fun createBranchTarget(path: String): BranchTarget? {
            var branchTarget: BranchTarget? = null
            if (path.isNotEmpty()) {
                val targetUri = path.removePrefix("#")

                fromValueWithParam(targetUri)?.run {
                    branchTarget = BranchTarget(this)
                }
            }
            return branchTarget
        }

        /**
         * Splits on '/' and keeps at most the second segment as a parameter, dropping later ones,
         * except CHECKOUT_COLLECTION and OAUTH, which store the whole value. Examples: 'banner/42'
         * gives BANNER with KEY_BANNER_ID '42'; 'oauth/a/b' gives OAUTH with KEY_PATH 'oauth/a/b';
         * 'qa/1/2' gives QA with KEY_PATH '1'; 'qa/' gives QA with no bundle.
         */
        private fun fromValueWithParam(value: String): TargetPage? {
            val splitValue = value.split("/")

            val firstParam = splitValue.getOrNull(0) ?: return null
            val secondParam = splitValue.getOrNull(1)

            // The labelled apply lets the inner Bundle.apply refer to the page as this@page, since
            // a plain this there is the Bundle. The page is returned whether or not a bundle is
            // built.
            return TargetPage.fromValue(firstParam)?.apply page@{
                // Cleared first so a link without a second segment does not keep the parameters of
                // an earlier parse of the same page; this writes to the shared enum constant.
                this.bundle = null
                // An empty second segment, as in 'qa/', counts as absent.
                if (secondParam.isNullOrEmpty().not()) {
                    val uiBundle = Bundle().apply {
                        when (this@page) {
                            TargetPage.BANNER -> putString(KEY_BANNER_ID, secondParam)
                            TargetPage.CHECKOUT_COLLECTION, TargetPage.OAUTH -> putString(KEY_PATH, value) // Use original link value to include the path in link.
                            else -> putString(KEY_PATH, secondParam)
                        }
                    }
                    this.bundle = uiBundle
                }
            }
        }

        /**
         * Builds a BANNER target from payload fields rather than a path. optString yields an empty
         * string for a missing key, so a payload without banner_url returns null, and any other
         * missing field is stored as an empty string rather than left out.
         */
        private fun fromBannerObject(json: JSONObject): BranchTarget? {
            val url: String? = json.optString(KEY_BANNER_URL)

            if (url.isNullOrEmpty()) {
                return null
            }
            // Like the path parser, this replaces the bundle on the shared BANNER constant,
            // including any banner id left by an earlier 'banner/<id>' link.
            return BranchTarget(TargetPage.BANNER.apply {
                this.bundle = Bundle().apply {
                    putString(KEY_IN_APP_BROWSER_URL, url)
                    putString(KEY_TOOLBAR_TITLE, json.optString(KEY_BANNER_TITLE))
                    putString(KEY_REDIRECT_USER_ID, json.optString(KEY_GALLARA_ID))
                    putString(KEY_BANNER_ID, json.optString(KEY_BANNER_ID))
                    putString(KEY_BANNER_REGION, json.optString(KEY_BANNER_REGION))
                    putString(KEY_BANNER_OG_TITLE, json.optString(KEY_BANNER_OG_TITLE))
                    putString(KEY_BANNER_OG_DESCRIPTION, json.optString(KEY_BANNER_OG_DESCRIPTION))
                    putString(KEY_BANNER_OG_IMAGE, json.optString(KEY_BANNER_OG_IMAGE))
                }
            })
        }

        /**
         * Wraps the page without touching its bundle, so the result carries whatever parameters
         * the last parse left on that constant, or none if it was never parsed.
         */
        fun fromEnum(targetPage: TargetPage): BranchTarget {
            return BranchTarget(targetPage)
        }

        /**
         * Takes a bare path such as 'qa/7' or '#qa/7'; no scheme is stripped here.
         */
        fun fromValue(value: String): BranchTarget? {
            return createBranchTarget(value)
        }

        fun fromUri(uri: Uri): BranchTarget? {
            val branchTarget: BranchTarget?

            val isTargetPath = uri.host.isNullOrEmpty().not()

            if (isTargetPath) {

                val scheme = uri.scheme

                val redirect =
                    uri.toString().removePrefix(if (scheme == null) "" else "$scheme://")

                branchTarget = createBranchTarget(redirect)

            } else {
                branchTarget = null
            }

            return branchTarget
        }

        /** AppsFlyer's open-attribution data carries the same keys as a Branch link's. */
        @JvmStatic
        fun fromAppsflyer(map: Map<String, String>): BranchTarget? = fromBranch(JSONObject(map))

        /**
         * A redirect field takes precedence over banner fields: when redirect is present, even
         * with an empty value that parses to null, the banner fields are not consulted. A null
         * payload, or one with neither redirect nor banner_url, returns null.
         */
        @JvmStatic
        fun fromBranch(json: JSONObject?): BranchTarget? {
            var branchTarget: BranchTarget? = null

            json?.let {
                if (it.has(KEY_REDIRECT)) {
                    val link = it.optString(KEY_REDIRECT)
                    branchTarget = createBranchTarget(link)
                } else if (it.has(KEY_BANNER_URL)) {
                    branchTarget = fromBannerObject(it)
                }
            }
            return branchTarget
        }
    }
}
