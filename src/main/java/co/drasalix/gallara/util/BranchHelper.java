/*
 * Builds Branch deep links for sharing, starts the Branch session when an activity opens, and
 * stores the clicked link's attribution parameters in PrefManager. It also reports signup
 * completion and reads or redeems referral credit buckets through the Branch SDK. initSession
 * first clears three PrefManager redirect and marketing flags, then lets handleDeepLinkParams set
 * them again from the current link. completeSignup later reads the marketing flag and clears it.
 * Each credit method calls loadRewards before reading bucket balances. checkCreditHistory keeps
 * the loaded balances in static fields, which its nested history listener then reads.
 */
package co.drasalix.gallara.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import co.drasalix.gallara.application.App;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.http.WebUrls;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.account.LoggedinUser;
import co.gallara.datamodel.model.basic.BranchTarget;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchHelper {

    /**
     * Receives the generated short URL. It is called only when Branch reports no error, so callers
     * get no signal when link creation fails.
     */
    public interface LinkGenerationCallback {
        void onLinkGenerated(String url);
    }

    private static final String TAG = BranchHelper.class.getSimpleName();

    /**
     * Action names passed to userCompletedAction by completeSignup; KEY_MARKETING is the deep link
     * parameter that handleDeepLinkParams checks.
     */
    private static final String ACTION_SIGNUP = "signup";
    private static final String ACTION_MARKETING_SIGNUP = "marketing_signup";
    private static final String KEY_MARKETING = "marketing";

    private static final String KEY_REDIRECT = "redirect";

    /**
     * Bucket names matched by BucketType.fromValue; they hold the same strings as the enum
     * constants' values.
     */
    private static final String BUCK_VAL_REFERRER = "referrer";
    private static final String BUCK_VAL_REFERRED = "referred";

    private static final String JSON_KEY_AMOUNT = "amount";
    private static final String JSON_KEY_BUCKET = "bucket";
    private static final String JSON_KEY_TRANSACTION = "transaction";


    /**
     * The last balances loaded by checkCreditHistory, kept so the nested history listener can cap
     * each bucket's transactions; a later call overwrites them.
     */
    private static int sReferrerCredits;
    private static int sReferredCredits;

    public enum BucketType {
        REFERRER("referrer"),
        REFERRED("referred");

        public String value;

        BucketType(String v) {
            value = v;
        }

        /**
         * Maps a bucket string to its constant and returns null for any other string; a null
         * argument throws NullPointerException from the string switch.
         */
        public static BucketType fromValue(String v) {
            switch (v) {
                case BUCK_VAL_REFERRED:
                    return REFERRED;
                case BUCK_VAL_REFERRER:
                    return REFERRER;
                default:
                    return null;
            }
        }
    }

    /**
     * Creates a short share link whose canonical identifier and "user1" metadata are both the
     * stored user id, with a desktop fallback URL; the callback fires asynchronously, and only on
     * success.
     */
    @Deprecated
    public static void getReferralLink(final Context context, final LinkGenerationCallback callback) {

        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier(String.valueOf(PrefManager.getId(context)))
                .setContentImageUrl(WebUrls.REFERRAL_LINK_THUMBNAIL)
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("user1", String.valueOf(PrefManager.getId(context)));

        LinkProperties linkProperties = new LinkProperties()
                .setChannel("android-app")
                .setFeature("sharing")
                .addControlParameter("$desktop_url", WebUrls.REFERRAL_DESKTOP_URL);

        // only create link
        buo.generateShortUrl(context, linkProperties, new Branch.BranchLinkCreateListener() {
            // Errors are dropped, and a null callback means the link is created but not delivered
            // anywhere.
            @Override
            public void onLinkCreate(String url, BranchError error) {

                if (error == null) {
                    if (callback != null) {
                        Log.d(TAG, "got my Branch link to share: " + url);
                        callback.onLinkGenerated(url);
                    }
                }
            }
        });
    }

    /**
     * Uses the application context from App rather than a caller context, so it can run without an
     * activity. The banner fields travel as link control parameters, and title, description and
     * image are also set on the content object.
     */
    public static void getBannerLink(String bannerId,
                                     String bannerUrl,
                                     String bannerTitle,
                                     String title,
                                     String description,
                                     String imageUrl,
                                     LinkGenerationCallback callback) {
        Context context = App.getContext();
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier(String.valueOf(PrefManager.getId(context)))
                .setTitle(title)
                .setContentDescription(description)
                .setContentImageUrl(imageUrl);

        LinkProperties lp = new LinkProperties()
                .setChannel("android-app")
                .setFeature("deep-link")
                .addControlParameter("$desktop_url",
                        WebUrls.getOfficialWebLink())
                .addControlParameter("gallara_id",
                        String.valueOf(PrefManager.getId(context)))
                .addControlParameter("banner_title", bannerTitle)
                .addControlParameter("banner_url", bannerUrl)
                .addControlParameter("banner_id", bannerId)
                .addControlParameter("banner_region", PrefManager.getRegion(context).toString())
                .addControlParameter("banner_og_title", title)
                .addControlParameter("banner_og_description", description)
                .addControlParameter("banner_og_image", imageUrl);

        // Same success-only delivery as getReferralLink: on error, or with a null callback,
        // nothing is called.
        buo.generateShortUrl(context, lp, (url, error) -> {
            if (error == null && callback != null) {
                Log.d(TAG, "Banner Branch link created: " + url);
                callback.onLinkGenerated(url);
            }
        });
    }

    /**
     * The three flags are reset before the session starts, so only the link that opened this
     * launch can turn them on again. The link data comes from the activity's intent.
     */
    public static void initSession(Activity activity) {

        PrefManager.setRedirectPackageList(activity, false);
        PrefManager.setRedirectReferralPage(activity, false);
        PrefManager.setMarketingSignup(activity, false);

        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    // params are the deep linked params associated with the link that the user clicked before showing up
                    Log.d(TAG, referringParams.toString());

                    // Stores redirect, marketing and media attribution from the link before the
                    // tracking call and the broadcast below run, so those steps see the updated
                    // prefs.
                    handleDeepLinkParams(activity, referringParams);

                } else {
                    Log.d(TAG, error.getMessage());
                }

                // Runs whether or not the session failed, so app-open tracking and call-to-action
                // handling still happen without link data.
                RedirectManager.sendOnAppOpeningTrackingIfAny();
                BroadcastHandler.getInstance().sendHandleCallToActionBroadcast();
            }
        }, activity.getIntent().getData(), activity);
    }

    /**
     * Only non-empty strings and a positive source id are written, so attribution saved by an
     * earlier link stays when the new link omits a field.
     */
    private static void handleDeepLinkParams(Context context, JSONObject params) {

        BranchTarget branchTarget = BranchTarget.fromBranch(params);

        RedirectManager.setRedirectionFlag(branchTarget);

        if (params.has(KEY_MARKETING)) {
            // Marketing is set only when the value's string form is exactly "true". A JSON boolean
            // true becomes "true" through optString, but "TRUE" or "1" does not match.
            if (params.optString(KEY_MARKETING).equals("true")) {
                PrefManager.setMarketingSignup(context, true);
                Log.d(TAG, "Detect marketing signup");
            }
        }

        String mediaSource = params.optString("media_source");
        String mediaType = params.optString("media_type");
        String category = params.optString("category");
        String utmSource = params.optString("utm_source");
        // optInt returns 0 when the key is missing or not numeric, and the sourceId > 0 check
        // below then skips it.
        int sourceId = params.optInt("source_id");

        if (!TextUtils.isEmpty(mediaSource)) {
            PrefManager.setMediaSource(App.getContext(), mediaSource);
        }
        if (!TextUtils.isEmpty(mediaType)) {
            PrefManager.setMediaType(App.getContext(), mediaType);
        }
        if (!TextUtils.isEmpty(category)) {
            PrefManager.setMediaCategory(App.getContext(), category);
        }
        if (!TextUtils.isEmpty(utmSource)) {
            PrefManager.setUtmSource(App.getContext(), utmSource);
        }
        if (sourceId > 0) {
            PrefManager.setMediaSourceId(App.getContext(), sourceId);
        }
    }

    /**
     * Sets the Branch identity to the user id before reporting the action, so the event is
     * attributed to that user. The marketing flag is consumed here and cleared, so only one signup
     * counts as marketing.
     */
    @Deprecated
    public static void completeSignup(Context context, LoggedinUser user) {
        Branch.getInstance().setIdentity(String.valueOf(user.getId()));

        if (PrefManager.isMarketingSignup(context)) {
            Branch.getInstance().userCompletedAction(ACTION_MARKETING_SIGNUP);
            PrefManager.setMarketingSignup(context, false);
            Log.d(TAG, "Finish mkt signup");

        } else {
            Branch.getInstance().userCompletedAction(ACTION_SIGNUP);
        }
    }

    /**
     * Loads rewards, reads both bucket balances, then asks for up to 100 history entries, newest
     * first, and keeps per bucket only the newest positive transactions that make up the current
     * balance. The callback gets (null, error) on failure and (null, null) when both balances are
     * zero.
     */
    @Deprecated
    public static void checkCreditHistory(Branch.BranchListResponseListener callback) {
        Branch branch = Branch.getInstance();

        Branch.BranchReferralStateChangedListener listener = new Branch.BranchReferralStateChangedListener() {
            @Override
            public void onStateChanged(boolean changed, BranchError error) {

                // A failed reward load ends the call here, before the balances are read.
                if (error != null) {
                    callback.onReceivingResponse(null, error);
                    return;
                }

                //Get credit balance
                sReferrerCredits = branch.getCreditsForBucket(BucketType.REFERRER.value);
                sReferredCredits = branch.getCreditsForBucket(BucketType.REFERRED.value);

                Log.d(TAG, "Referrer Credit = " + sReferrerCredits);
                Log.d(TAG, "Referred Credit = " + sReferredCredits);

                // With nothing left in either bucket, no history request is made.
                if (sReferrerCredits == 0 && sReferredCredits == 0) {
                    callback.onReceivingResponse(null, null);
                    return;
                }

                Branch.BranchListResponseListener l = new Branch.BranchListResponseListener() {
                    @Override
                    public void onReceivingResponse(JSONArray list, BranchError error) {
                        if (error == null && list != null) {
                            JSONArray checkedList = new JSONArray();

                            // Running totals per bucket. An entry is kept while the total before
                            // it is still below the balance. For example, with a referrer balance
                            // of 30 and entries +20, +20, +20, the first two are kept (0 and 20
                            // are below 30) and the third is not (40 is not below 30).
                            int consumedRefererCredits = 0;
                            int consumedRefereeCredits = 0;

                            for (int i = 0; i < list.length(); i++) {
                                try {
                                    Log.d("BranchHelper", list.getJSONObject(i).toString());

                                    // An entry missing "transaction", "bucket" or "amount" throws
                                    // JSONException, which is caught below; that entry is skipped
                                    // and the loop continues.
                                    String b = list.getJSONObject(i).getJSONObject(JSON_KEY_TRANSACTION).getString(JSON_KEY_BUCKET);
                                    int amount = list.getJSONObject(i).getJSONObject(JSON_KEY_TRANSACTION).getInt(JSON_KEY_AMOUNT);

                                    // A transaction has one bucket string, so at most one of the
                                    // two branches adds it; entries with zero or negative amounts
                                    // are never kept.
                                    if (b.equals(BucketType.REFERRER.value)
                                            && consumedRefererCredits < sReferrerCredits
                                            && amount > 0) {
                                        checkedList.put(list.getJSONObject(i));
                                        consumedRefererCredits += amount;

                                    }

                                    if (b.equals(BucketType.REFERRED.value)
                                            && consumedRefereeCredits < sReferredCredits
                                            && amount > 0) {
                                        checkedList.put(list.getJSONObject(i));
                                        consumedRefereeCredits += amount;
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onReceivingResponse(checkedList, null);

                        } else {
                            callback.onReceivingResponse(null, error);
                        }
                    }
                };

                // The newest-first order matters because the filter keeps the most recent
                // transactions until each balance is covered.
                branch.getCreditHistory(null, null, 100, Branch.CreditHistoryOrder.kMostRecentFirst, l);
            }
        };

        branch.loadRewards(listener);
    }

    /**
     * Loads rewards, then redeems the whole current balance of the given bucket; the redeem result
     * is ignored.
     */
    @Deprecated
    public static void redeemCredit(BucketType type) {

        Branch branch = Branch.getInstance();

        Branch.BranchReferralStateChangedListener listener = new Branch.BranchReferralStateChangedListener() {
            @Override
            public void onStateChanged(boolean changed, BranchError error) {

                //Get credit balance
                int count = branch.getCreditsForBucket(type.value);

                Log.d(TAG, "Credit = " + count);

                branch.redeemRewards(type.value, count, new Branch.BranchReferralStateChangedListener() {
                    @Override
                    public void onStateChanged(boolean changed, BranchError error) {
                    }
                });
            }
        };

        branch.loadRewards(listener);
    }

    /**
     * Redeems the full balance of both buckets as two separate requests; each result is only
     * logged, and neither waits for the other.
     */
    @Deprecated
    public static void redeemCredit() {

        Branch branch = Branch.getInstance();

        Branch.BranchReferralStateChangedListener listener = new Branch.BranchReferralStateChangedListener() {
            @Override
            public void onStateChanged(boolean changed, BranchError error) {

                //Get credit balance
                int referredCount = branch.getCreditsForBucket(BucketType.REFERRED.value);
                int referrerCount = branch.getCreditsForBucket(BucketType.REFERRER.value);

                branch.redeemRewards(BucketType.REFERRED.value, referredCount, new Branch.BranchReferralStateChangedListener() {
                    @Override
                    public void onStateChanged(boolean changed, BranchError error) {
                        Log.d(TAG, "Referred credit redeemed : " + changed);
                    }
                });

                branch.redeemRewards(BucketType.REFERRER.value, referrerCount, new Branch.BranchReferralStateChangedListener() {
                    @Override
                    public void onStateChanged(boolean changed, BranchError error) {
                        Log.d(TAG, "Referrer credit redeemed : " + changed);
                    }
                });
            }
        };

        branch.loadRewards(listener);
    }
}
