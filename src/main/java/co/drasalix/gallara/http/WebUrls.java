/*
 * Builds the web links the app opens, as static helpers that hold no state of their own. Most
 * links start from the web_url string resource, add a language tag from getLangForWeb and an
 * endpoint segment, and some then get query parameters from appendQueryParameters. The report,
 * contact and error links start instead from a form URL stored in PrefManager. Each call reads the
 * device locale and the stored region, role and id again, so results follow whatever is current at
 * call time.
 */
package co.drasalix.gallara.http;

import android.content.Context;
import android.net.Uri;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.GallaraApplication;
import co.drasalix.gallara.application.App;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.enumeration.Region;
import co.gallara.datamodel.enumeration.Role;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public class WebUrls {

    /**
     * Path segments that go after the language segment in links built on web_url.
     */
    private static final String ENDPOINT_PRIVACY = "privacy";
    private static final String ENDPOINT_TOS = "terms";
    private static final String ENDPOINT_FAQ = "help";
    private static final String ENDPOINT_SUBSCRIPTION_FAQ = "purchase-faq-inapp";
    private static final String ENDPOINT_PAYMENT_TUTORIAL = "convenience-store-instruction-inapp";
    private static final String ENDPOINT_PAYMENT_RECEIPT = "payment-receipt";
    private static final String ENDPOINT_TUTOR_SIGNUP = "signup-tutor";
    private static final String ENDPOINT_ACCOUNT = "account";
    private static final String ENDPOINT_LAW = "law";

    /**
     * Query parameter names shared by appendQueryParameters and the form-based links.
     */
    private static final String PARAM_INAPP = "inapp";
    private static final String PARAM_ROLE = "role";
    private static final String PARAM_SOURCE = "source";
    private static final String PARAM_REGION = "region";
    private static final String PARAM_USER_ID = "id";
    private static final String PARAM_DEVICE = "device";
    private static final String PARAM_CHATROOM_ID = "chatroom";

    /**
     * These public fields are not final, so any code can reassign them while the app runs.
     */
    public static String DOWNLOAD_LINK = "https://get.gallara.com/download-gallara";
    public static String GOOGLEPLAY_URL = "https://play.google.com/store/apps/details?id=co.drasalix.gallara";

    public static String[] QUESTION_DESC_WHITE_LIST_URL = {
            "https://www.tbbt.com.tw",
            "https://www.ehanlin.com.tw",
            "https://api.ehanlin.com.tw",
            "https://labs.ehanlin.com.tw"
    };

    public static String REFERRAL_LINK_THUMBNAIL = "https://s3-ap-southeast-1.amazonaws.com/gallara-logo/logo.png";
    public static String REFERRAL_DESKTOP_URL = "https://gallara.co/tw";

    public static final String FB_LINK_HK = "https://www.facebook.com/gallara";
    public static final String FB_LINK_TW = "https://www.facebook.com/snapasktw";
    public static final String FB_LINK_MY = "https://www.facebook.com/snapaskmy";
    public static final String FB_LINK_SG = "https://www.facebook.com/snapasksg";
    public static final String FB_LINK_KO = "https://www.facebook.com/snapaskkr";
    public static final String FB_LINK_TH = "https://www.facebook.com/snapaskth/";
    public static final String FB_LINK_JP = "https://www.facebook.com/snapaskjp/";
    public static final String FB_LINK_AU = "https://www.facebook.com/snapaskau/";
    public static final String FB_LINK_NZ = "https://www.facebook.com/snapasknz/";
    public static final String FB_LINK_ID = "https://www.facebook.com/snapaskid/";
    /**
     * The default Facebook link points to the same page as the HK one.
     */
    public static final String FB_LINK = FB_LINK_HK;

    public static final String IG_HK_LINK = "https://www.instagram.com/gallara";
    public static final String IG_TW_LINK = "https://www.instagram.com/snapasktw";
    public static final String IG_MY_LINK = "https://www.instagram.com/snapaskmy";
    public static final String IG_SG_LINK = "https://www.instagram.com/snapasksg";
    public static final String IG_KO_LINK = "https://www.instagram.com/snapaskkr/";
    public static final String IG_TH_LINK = "https://www.instagram.com/snapaskth/";
    public static final String IG_JP_LINK = "https://www.instagram.com/snapaskjp";
    public static final String IG_AU_LINK = "https://www.instagram.com/snapaskau/";
    public static final String IG_NZ_LINK = "https://www.instagram.com/snapasknz/";
    public static final String IG_ID_LINK = "https://www.instagram.com/snapaskid/";

    /**
     * Pairs the device language with the stored region. For example, Chinese with region TW gives
     * "zh-" plus the region's string form, and Chinese with region SG falls back to "zh-tw".
     * English only keeps the region for HK, MY, SG and ID, and any unlisted language gives
     * "en-hk". The nested switches on the region need a non-null region from PrefManager.
     */
    public static String getLangForWeb() {
        String language = Locale.getDefault().getLanguage();
        Region region = PrefManager.getRegion(App.appCxt());
        switch (language) {
            case "zh":
                switch (region) {
                    case TW:
                    case HK:
                    case MY:
                        return language + "-" + region.toString();
                    default:
                        return "zh-tw";
                }
            case "en":
                switch (region) {
                    case HK:
                    case MY:
                    case SG:
                    case ID:
                        return language + "-" + region.toString();
                    default:
                        return "en-hk";
                }

            case "id":
                return "id-id";
            case "ms":
                return "ms-my";
            case "ko":
                return "ko-kr";
            case "th":
                return "th-th";
            case "ja":
                return "ja-jp";
            default:
                return "en-hk";
        }
    }

    /**
     * Unlike the FAQ and terms links, this one gets no query parameters.
     */
    public static String getTutorSignupLink() {
        return Uri.parse(App.appCxt().getString(R.string.web_url)).buildUpon()
                .appendPath(getLangForWeb())
                .appendPath(ENDPOINT_TUTOR_SIGNUP)
                .toString();
    }

    public static String getWebAccountLink(Context context) {
        // This uses plain string concatenation, not appendPath. If the resource value ends in a
        // slash, "account" becomes its own segment. If not, the word joins the last segment of the
        // base URL.
        return context.getString(R.string.web_url) + ENDPOINT_ACCOUNT;
    }

    /**
     * Gives only the base URL plus the language segment, with no endpoint and no query.
     */
    public static String getOfficialWebLink() {
        return Uri.parse(GallaraApplication.getContext().getString(R.string.web_url)).buildUpon()
                .appendPath(getLangForWeb())
                .build().toString();
    }

    /**
     * The caller picks the role here. A null role falls back to the stored role inside
     * appendQueryParameters.
     */
    public static String getTermsLink(Context context, Role role) {
        return appendQueryParameters(context, Uri.parse(context.getString(R.string.web_url))
                .buildUpon()
                .appendPath(getLangForWeb())
                .appendPath(ENDPOINT_TOS), role)
                .build()
                .toString();
    }

    public static String getPrivacyLink(Context context, Role role) {
        return appendQueryParameters(context, Uri.parse(context.getString(R.string.web_url))
                .buildUpon()
                .appendPath(getLangForWeb())
                .appendPath(ENDPOINT_PRIVACY), role)
                .build()
                .toString();
    }


    /**
     * The stored role's lowercase name is added as an extra path segment. Passing null also makes
     * the query use the stored role.
     */
    public static String getFaqLink(Context context) {
        return appendQueryParameters(context, Uri.parse(context.getString(R.string.web_url))
                .buildUpon()
                .appendPath(getLangForWeb())
                .appendPath(ENDPOINT_FAQ)
                .appendPath(PrefManager.getRole(context).getName().toLowerCase()), null)
                .build()
                .toString();
    }

    public static String getPurchaseFaqLink(Context context) {
        return appendQueryParameters(context, Uri.parse(context.getString(R.string.web_url))
                .buildUpon()
                .appendPath(getLangForWeb())
                .appendPath(ENDPOINT_SUBSCRIPTION_FAQ), null)
                .build()
                .toString();
    }

    /**
     * Reads nothing from PrefManager. The query has fixed values, with region "none" and role
     * "student", and there is no id parameter.
     */
    public static String getFaqPreLoginLink(Context context) {
        return Uri.parse(context.getString(R.string.web_url)).buildUpon()
                .appendPath(getLangForWeb())
                .appendPath(ENDPOINT_FAQ)
                .appendQueryParameter(PARAM_INAPP, "true")
                .appendQueryParameter(PARAM_SOURCE, "mob-faq")
                .appendQueryParameter(PARAM_REGION, "none")
                .appendQueryParameter(PARAM_ROLE, "student")
                .appendQueryParameter(PARAM_DEVICE, "android")
                .build().toString();
    }

    public static String getPaymentTutorialLink(Context context) {
        return appendQueryParameters(context,
                Uri.parse(context.getString(R.string.web_url)).buildUpon()
                        .appendPath(getLangForWeb())
                        .appendPath(ENDPOINT_PAYMENT_TUTORIAL), null)
                .build().toString();
    }

    /**
     * This is the only web_url link without a language segment.
     */
    public static String getJPLawLink() {
        return Uri.parse(App.appCxt().getString(R.string.web_url)).buildUpon()
                .appendPath(ENDPOINT_LAW).build().toString();
    }

    /**
     * Adds six parameters in a fixed order (inapp, role, source, region, id, device) to the given
     * builder and returns that same builder. The caller then calls build() on it. The source is
     * always "mob-faq", even for terms and privacy links. For example, a stored id of 42 becomes
     * "id=42" through String.valueOf.
     */
    private static Uri.Builder appendQueryParameters(Context context, Uri.Builder builder, Role role) {
        if (role == null) {
            role = PrefManager.getRole(context);
        }
        return builder.appendQueryParameter(PARAM_INAPP, "true")
                .appendQueryParameter(PARAM_ROLE, role.getName().toLowerCase())
                .appendQueryParameter(PARAM_SOURCE, "mob-faq")
                .appendQueryParameter(PARAM_REGION, PrefManager.getRegion(context).toString())
                .appendQueryParameter(PARAM_USER_ID, String.valueOf(PrefManager.getId(context)))
                .appendQueryParameter(PARAM_DEVICE, "android");
    }

    /**
     * Starts from the form URL stored in PrefManager rather than web_url. It carries the same user
     * parameters as the error and contact links, with the chatroom id added last.
     */
    public static String getReportLink(String chatroomId) {
        Context context = GallaraApplication.getContext();

        return Uri.parse(PrefManager.getTypeFormUrl(context)).buildUpon()
                .appendQueryParameter(PARAM_SOURCE, "mob-chatroom")
                .appendQueryParameter(PARAM_REGION, PrefManager.getRegion(context).toString())
                .appendQueryParameter(PARAM_ROLE, PrefManager.getRole(context).getName().toLowerCase())
                .appendQueryParameter(PARAM_USER_ID, String.valueOf(PrefManager.getId(context)))
                .appendQueryParameter(PARAM_DEVICE, "android")
                .appendQueryParameter(PARAM_CHATROOM_ID, chatroomId)
                .build().toString();
    }

    /**
     * Same parameters as the report link, without a chatroom. Only the source tag "mob-error"
     * tells it apart.
     */
    public static String getErrorReportLink() {
        Context context = GallaraApplication.getContext();
        return Uri.parse(PrefManager.getTypeFormUrl(context)).buildUpon()
                .appendQueryParameter(PARAM_SOURCE, "mob-error")
                .appendQueryParameter(PARAM_REGION, PrefManager.getRegion(context).toString())
                .appendQueryParameter(PARAM_ROLE, PrefManager.getRole(context).getName().toLowerCase())
                .appendQueryParameter(PARAM_USER_ID, String.valueOf(PrefManager.getId(context)))
                .appendQueryParameter(PARAM_DEVICE, "android")
                .build().toString();
    }

    /**
     * Same as the error link except for the source tag "mob-contact-us".
     */
    public static String getContactUsLink() {
        Context context = GallaraApplication.getContext();
        return Uri.parse(PrefManager.getTypeFormUrl(context)).buildUpon()
                .appendQueryParameter(PARAM_SOURCE, "mob-contact-us")
                .appendQueryParameter(PARAM_REGION, PrefManager.getRegion(context).toString())
                .appendQueryParameter(PARAM_ROLE, PrefManager.getRole(context).getName().toLowerCase())
                .appendQueryParameter(PARAM_USER_ID, String.valueOf(PrefManager.getId(context)))
                .appendQueryParameter(PARAM_DEVICE, "android")
                .build().toString();
    }

    /**
     * Works on any URL the caller gives. Query parameters already in that URL stay, and the new
     * ones go after them.
     */
    public static String getTutorTestLink(String url) {
        Context context = GallaraApplication.getContext();
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(PARAM_SOURCE, "mob-tutor_test")
                .appendQueryParameter(PARAM_REGION, PrefManager.getRegion(context).toString())
                .appendQueryParameter(PARAM_ROLE, PrefManager.getRole(context).getName().toLowerCase())
                .appendQueryParameter(PARAM_USER_ID, String.valueOf(PrefManager.getId(context)))
                .appendQueryParameter(PARAM_DEVICE, "android")
                .build().toString();
    }

    /**
     * With no stored link the result is an empty string, not null. Otherwise the stored value is
     * read again and sent through Uri unchanged.
     */
    public static String getTutorHandbookLink() {
        if (PrefManager.getTutorHandbookLink(App.appCxt()) == null) {
            return "";
        }

        return Uri.parse(PrefManager.getTutorHandbookLink(App.appCxt())).buildUpon()
                .build().toString();
    }

    /**
     * appendPath encodes the id, so a slash in it becomes %2F and the id stays a single path
     * segment.
     */
    public static String getCvsPaymentReceiptLink(String id) {
        return  Uri.parse(GallaraApplication.getContext().getString(R.string.web_url)).buildUpon()
                .appendPath(getLangForWeb())
                .appendPath(ENDPOINT_PAYMENT_RECEIPT)
                .appendPath(id)
                .build().toString();
    }

    // Drops the query part; on a malformed URL the input is returned unchanged
    public static String getUrlWithoutParameters(String url) {
        try {
            URI uri = new URI(url);
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (URISyntaxException e) {
            // After logging the error, control falls through so the original string is returned.
            e.printStackTrace();
        }
        return url;
    }
}
