/*
 * Wraps a Retrofit REST client for the app's backend. Each public method builds a parameter map or
 * multipart body, then picks one of three interfaces: version 2 (getApi()), version 3 (getApi(3))
 * or the unversioned content interface. It enqueues the call and reports the outcome to an
 * ApiResponseCallback tagged with a RequestCode. Every client built here runs a header interceptor
 * that reads device, region, version and JWT values from PrefManager on each request. Non-2xx
 * replies go through handleResponseUnsuccessful, which broadcasts some server error codes and
 * passes others to the callback. SaveToLocalApiCallback stores some results before notifying.
 */
package co.gallara.apimodule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.gallara.datamodel.coredata.CoreDataUtil;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.enumeration.Provider;
import co.gallara.datamodel.model.account.LoggedinUser;
import co.gallara.datamodel.model.account.NotificationSetting;
import co.gallara.datamodel.model.account.ProfileInfoField;
import co.gallara.datamodel.model.account.User;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.api.CourseQuestionPost;
import co.gallara.datamodel.model.api.NormalQuestionPost;
import co.gallara.datamodel.model.api.QuestionPost;
import co.gallara.datamodel.model.api.QuestionPostInfo;
import co.gallara.datamodel.model.api.QuizQuestionPost;
import co.gallara.datamodel.model.api.TimeBasedQuestionPost;
import co.gallara.datamodel.model.api.question.rate.RateMessages;
import co.gallara.datamodel.model.question.Curriculum;
import co.gallara.datamodel.model.question.Topic;
import co.gallara.datamodel.model.question.chat.AasmState;
import co.gallara.datamodel.model.question.chat.Question;
import co.gallara.datamodel.model.question.subject.Subject;
import co.gallara.datamodel.model.question.subject.SubjectList;
import co.gallara.datamodel.model.transaction.tutor.UncashedModel;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Public methods never return data; each only enqueues a request, so callers handle the result in
 * the ApiResponseCallback they pass. A null callback is accepted, because every path that notifies
 * checks for null first.
 */
public class ApiCaller {
    private static final String TAG = "ApiCaller";
    /**
     * Template for the versioned base URL: getApi(int) fills %s with the version, so version 3
     * gives a base ending in api/v3/. Retrofit requires that trailing slash for relative endpoint
     * paths.
     */
    private static final String BASE_URL = "https://api.app.example/api/v%s/";

    /**
     * Set once in the constructor to the application context, which the static instance may hold
     * for the whole process. PrefManager reads, local broadcasts and toasts all go through it.
     */
    private Context mContext;

    /**
     * The one shared instance, created lazily by getInstance and never cleared or replaced
     * afterwards.
     */
    private static ApiCaller sInstance;
    private static ApiInterfaces apiInterfaceV2;

    /**
     * Action names offered to broadcast receivers. The broadcasts sent in
     * handleResponseUnsuccessful use their own literal action strings, so a receiver for those
     * must register the literals used there.
     */
    public interface ActionKeys {
        String AUTH_TOKEN_EXPIRED = "com.android.broadcast.AUTH_TOKEN_EXPIRED_ACTION";
        String FORCE_UPDATE = "com.android.broadcast.FORCE_UPDATE_ACTION";
    }

    /**
     * Synchronized so that two threads which both see a null instance cannot each build one. Only
     * the first caller's context is used; the argument is ignored on every later call.
     */
    public static synchronized ApiCaller getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApiCaller(context);
        }
        return sInstance;
    }

    public static ApiCaller newInstance(Context context) {
        // ensuring to use application context
        return getInstance(context);
    }

    /**
     * Keeps the application context instead of the passed one, so an Activity handed in here is
     * not retained by the static instance.
     */
    private ApiCaller(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Default interface for most endpoints, the version 2 API; methods that need version 3 call
     * getApi(3) directly.
     */
    private ApiInterfaces getApi(){
        return getApi(2);
    }

    /**
     * Builds a fresh Retrofit instance and OkHttpClient on every call, and nothing is cached, so
     * each request pays the setup cost. The formatted URL is passed through ServerHost.url before
     * Retrofit sees it.
     */
    private ApiInterfaces getApi(int version) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerHost.url(String.format(BASE_URL, String.valueOf(version))))
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient())
                .build();

        // Retrofit generates an ApiInterfaces proxy whose methods return Call objects; a call is
        // only sent when the caller enqueues it.
        return retrofit.create(ApiInterfaces.class);
    }

    /**
     * Content endpoints live under a separate path with no version number. They use the same
     * timeouts and the same Gallara headers as the versioned API.
     */
    private ApiInterfaces getContentApi(){
        // Built the same way as getApi(int) but with a fixed base, so a change to the converter or
        // client setup has to be made in both builders.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerHost.url("https://api.app.example/contents/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient())
                .build();
        return retrofit.create(ApiInterfaces.class);
    }

    /**
     * Starts from a new OkHttpClient rather than a shared one, so each client made here has its
     * own connection pool and dispatcher.
     */
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs the request line and the response code, size and duration, without headers or
        // bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Connecting, reading and writing may each take up to 30 seconds before the call fails and
        // reaches onFailure of the callback in use.
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // The logging interceptor is added first, so it runs before the header interceptor and
        // sees the request without the Gallara headers. At BASIC level it does not print headers
        // anyway. That is why the header interceptor logs the final headers itself.
        httpClient.addInterceptor(interceptor);
        httpClient.addInterceptor(getHeaderInterceptor());

        return httpClient.build();
    }

    /**
     * Application interceptor that rebuilds each outgoing request with three headers: a JSON
     * user-agent object, a bearer token and a JSON device-info object. It reads its values on
     * every request, so a token or region saved in PrefManager applies from the next call on,
     * without rebuilding the client.
     */
    private Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The original method and body are kept unchanged; header() replaces any existing
                // value with the same name rather than adding a second one.
                Request original = chain.request();

                // device_id, os, platform, version and, when present, region_id are serialized
                // together into a single JSON string used as one header value.
                JSONObject userJSON = new JSONObject();
                try {
                    // Uses the stored advertising id, or the Android ID when none is stored; see
                    // getAdvertisingId.
                    userJSON.put("device_id", getAdvertisingId());
                    userJSON.put("os", "android");
                    userJSON.put("platform", "app");
                    // The version sent is a fixed literal converted to a number by CoreDataUtil,
                    // not a value read from the installed package at runtime.
                    userJSON.put("version", CoreDataUtil.convertAppVersionNameToNumber("7.03.01"));
                    // region_id is added only when the stored region's id is zero or more; an id
                    // of -1 leaves the key out of the header entirely.
                    int regionId = PrefManager.getRegion(mContext).getId();
                    if (regionId > -1) {
                        userJSON.put("region_id", regionId);
                    }
                } catch (JSONException e1) {
                    // A failed put is only printed; the header is still sent with whatever keys
                    // were added before the failure.
                    e1.printStackTrace();
                }
                
                // Read fresh for every request; the stored value is concatenated after the Bearer
                // prefix exactly as PrefManager returns it.
                String token = PrefManager.getJWT(mContext);

                JSONObject deviceInfoJSON = new JSONObject();
                try {
                    // The AppsFlyer UID for this install goes into its own JSON header, separate
                    // from the user-agent object above.
                    deviceInfoJSON.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(mContext));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                // Customize the request
                Request request = original.newBuilder()
                        .header("Gallara-User-Agent", userJSON.toString())
                        .header("Gallara-Authorization", "Bearer " + token)
                        .header("Gallara-Device-Info", deviceInfoJSON.toString())
                        .method(original.method(), original.body())
                        .build();

                // the authorization header is left out of the log
                Log.d("OKHttp", request.headers().newBuilder().removeAll("Gallara-Authorization").build().toString());

                // Proceeds with the rebuilt request that carries the three Gallara headers, not
                // with the original request.
                return chain.proceed(request);
            }
        };
    }

    /**
     * Returns the advertising id saved in PrefManager, or the device's Settings.Secure ANDROID_ID
     * when that lookup returns null.
     */
    private String getAdvertisingId() {
        String advertisingId = PrefManager.getAdvertisingId(mContext);

        // Only null triggers the fallback; an empty stored string is returned unchanged.
        if (advertisingId == null) {
            advertisingId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return advertisingId;
    }

    /**
     * Returns a new map on every call, so callers can add or overwrite keys without affecting
     * other requests. Each map starts with device_type and lang.
     */
    private HashMap<String, Object> getBasicParams() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("device_type", "android");
        // lang reflects the system language stored in PrefManager at the moment the request is
        // built, not when the instance was created.
        params.put("lang", PrefManager.getSystemLang(mContext));

        return params;
    }

    /**
     * Shared adapter from Retrofit's Callback to ApiResponseCallback. A 2xx reply delivers the
     * converted body as success, and other HTTP codes go through handleResponseUnsuccessful.
     * Transport errors and conversion errors arrive as failures. The same code is handed back in
     * every branch, so one listener can serve many requests.
     */
    private <T extends BaseResponse> Callback<T> getBaseCallback(final ApiResponseCallback.RequestCode code,
                                                   final ApiResponseCallback apiCallback) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                // isSuccessful means a status from 200 to 299. The body may still be null, for
                // example on a 204 reply, and it is passed on as it is.
                if (response.isSuccessful()) {
                    if (apiCallback != null) {
                        // The body is the Gson-converted object; listeners cast it to the
                        // BaseResponse subtype that their request declares.
                        apiCallback.onApiResponseSuccess(code, response.body());
                    }
                } else {
                    // error case
                    handleResponseUnsuccessful(code, apiCallback, call, response);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (apiCallback != null) {
                    // Only the message text is passed on, and it may be null because a Throwable's
                    // message is optional.
                    apiCallback.onApiResponseFailed(code, t.getMessage());
                }
            }
        };
    }

    /**
     * Callback for endpoints whose data is also kept locally. Subclasses override
     * onPreparedSaving, which receives the body before apiCallback hears of success, so a listener
     * can read the saved value at once. The HTTP-error and failure paths match getBaseCallback.
     */
    private abstract class SaveToLocalApiCallback<T> implements Callback<BaseResponse<T>> {
        private ApiResponseCallback.RequestCode code;
        private ApiResponseCallback apiCallback;
        SaveToLocalApiCallback(ApiResponseCallback.RequestCode code, ApiResponseCallback callback) {
            this.apiCallback = callback;
            this.code = code;
        }

        @Override
        public void onResponse(Call<BaseResponse<T>> call, retrofit2.Response<BaseResponse<T>> response) {
            if (response.isSuccessful()) {
                // Runs before the success notification; if it throws, the line below is never
                // reached and apiCallback gets no call.
                onPreparedSaving(response.body());

                if( apiCallback != null ){
                    apiCallback.onApiResponseSuccess(code, response.body());
                }
            } else {
                // error case

                handleResponseUnsuccessful(this.code, this.apiCallback, call, response);
            }
        }

        /**
         * No-op by default, so a subclass that does not override it behaves like getBaseCallback.
         */
        void onPreparedSaving(BaseResponse<T> body) {

        }

        @Override
        public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
            if( apiCallback != null ){
                apiCallback.onApiResponseFailed( code, t.getMessage() );
            }
        }

    }

    /**
     * Reads the server error code from the error body, then either sends a local broadcast or
     * calls onApiResponseError. The broadcast cases do not call apiCallback, so a caller waiting
     * on a request that hits one of those codes gets no callback.
     */
    private void handleResponseUnsuccessful(final ApiResponseCallback.RequestCode code,
                                            final ApiResponseCallback apiCallback,
                                            Call call,
                                            retrofit2.Response response) {
        Intent resultBroadcastIntent;
        try {
            // The error body is parsed as a BaseResponse only to read its error code. If there is
            // no error body, the body is not JSON, or the error code is null, control lands in the
            // catch below. Switching on a null String throws NullPointerException. In each of
            // these cases the user sees a toast and apiCallback is told of the failure.
            BaseResponse errorResponse = GsonUtil.getInstance().fromJson(response.errorBody().string(), BaseResponse.class);

            switch (errorResponse.getErrorCode()) {
                // Sends the FORCE_UPDATE action through LocalBroadcastManager, which only reaches
                // receivers registered inside this process.
                case "20-200-0005-001":
                    resultBroadcastIntent = new Intent();
                    resultBroadcastIntent.setAction("FORCE_UPDATE");
                    LocalBroadcastManager
                            .getInstance(mContext)
                            .sendBroadcast(resultBroadcastIntent);
                    break;
                // Sends the SERVER_MAINTENANCE action the same way, again without notifying
                // apiCallback.
                case "20-200-0005-002":
                    resultBroadcastIntent = new Intent();
                    resultBroadcastIntent.setAction("SERVER_MAINTENANCE");
                    LocalBroadcastManager
                            .getInstance(mContext)
                            .sendBroadcast(resultBroadcastIntent);
                    break;
                // Six codes fall through to one branch, so 20-100-0008-004, for example, produces
                // the same TOKEN_EXPIRED intent as 20-100-0008-002.
                case "20-100-0008-002":
                case "20-100-0008-003":
                case "20-100-0008-004":
                case "20-100-0008-005":
                case "20-100-0008-006":
                case "20-100-0008-007":
                    resultBroadcastIntent = new Intent();
                    resultBroadcastIntent.setAction("TOKEN_EXPIRED");
                    LocalBroadcastManager
                            .getInstance(mContext)
                            .sendBroadcast(resultBroadcastIntent);
                    break;
                // Any other non-null code, including an empty string, hands the parsed
                // BaseResponse to onApiResponseError so the caller can read its error details.
                default:
                    if( apiCallback != null ){
                        apiCallback.onApiResponseError(code, errorResponse);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A Toast needs a Looper thread. Retrofit on Android delivers callbacks on the main
            // thread, which is where this line runs.
            Toast.makeText(mContext, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            if (apiCallback != null) {
                apiCallback.onApiResponseFailed(code, e.getMessage());
            }
        }
    }

    /**
     * generally use to pass API infomation to server, can search request_params to debug
     */
    @SuppressWarnings("unused")
    private void report(final String requestParams, final String endpoint, retrofit2.Response response) {
        // Stays "{}" when requestParams is not valid JSON, because the empty catch below swallows
        // the parse error.
        String requestParamsResult = "{}";
        try {
            JSONObject jsonObject = new JSONObject(requestParams);

            // auth_token and password are removed from the parsed object before it is turned back
            // into the string placed in the report.
            if (jsonObject.has("auth_token")) {
                jsonObject.remove("auth_token");
            }

            if (jsonObject.has("password")) {
                jsonObject.remove("password");
            }

            requestParamsResult = jsonObject.toString();
        } catch (Exception e) {
        }

        // Joins the status code and reason phrase; for example a 404 reply with message Not Found
        // yields "404 Not Found".
        String apiOutput = response.code() + " " + response.message();

        HashMap<String, Object> backendReport = new HashMap<>();
        backendReport.put("api_endpoint", endpoint);
        backendReport.put("api_output", apiOutput);
        backendReport.put("request_params", requestParamsResult);
        backendReport.put("platform", "android");

        // The report is sent with empty handlers, so its outcome is ignored and it triggers no
        // callback, toast or broadcast.
        getApi().postReportException(backendReport).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Sends the given version name after CoreDataUtil converts it to a number; the reply arrives
     * under HEALTHCHECK.
     */
    public void doAppVersionCheck(String versionName, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        // device repeats the android value that getBasicParams already put under device_type, so
        // the request carries it under both keys.
        params.put("device", "android");
        params.put("version", CoreDataUtil.convertAppVersionNameToNumber(versionName));

        getApi().getAppVersion(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.HEALTHCHECK,
                apiCallback
        ));
    }

    public void doAccountCheck(final ApiResponseCallback apiCallback) {
        // Passes only the language; the user is identified by the headers alone, since no user id
        // is sent here.
        getApi().postAppLaunch(PrefManager.getSystemLang(mContext)).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.APP_LAUNCH,
                apiCallback
        ));
    }

    /**
     * Always sends true and reuses the APP_LAUNCH request code, so listeners cannot tell this
     * reply from doAccountCheck by code alone.
     */
    public void updateTermsAndPrivacyCondition(final ApiResponseCallback apiCallback) {
        getApi().postTermsAndPrivacyCondition(PrefManager.getSystemLang(mContext), true).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.APP_LAUNCH,
                apiCallback
        ));
    }

    public void getRateMessages(final ApiResponseCallback apiCallback) {
        // Stores the rate messages in PrefManager before notifying, so any screen that reads them
        // from preferences sees the new values.
        getApi().getRateMessages().enqueue(new SaveToLocalApiCallback<RateMessages>(ApiResponseCallback.RequestCode.GET_RATE_MESSAGES, apiCallback) {
            @Override
            void onPreparedSaving(BaseResponse<RateMessages> body) {
                // A reply without data leaves the previously stored messages in place instead of
                // overwriting them with null.
                if (body.getData() == null) {
                    return;
                }
                PrefManager.setRateMessages(mContext, body.getData());
            }
        });
    }

    public void getDistricts(final ApiResponseCallback apiCallback) {
        getApi().getDistricts().enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_DISTRICTS,
                apiCallback
        ));
    }

    /**
     * districtId is forwarded as it is; no check here rejects zero or negative ids.
     */
    public void getSchools(int districtId, final ApiResponseCallback apiCallback) {
        getApi().getSchools(districtId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_SCHOOLS,
                apiCallback
        ));
    }

    public void getSchoolTypeAndGradeLevel(final ApiResponseCallback apiCallback) {
        getApi().getSchoolTypeAndGradeLevels().enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_SCHOOLTYPE_AND_GRADELEVEL,
                apiCallback
        ));
    }

    /**
     * Adds the stored conversion data under appsflyer_conversion, whatever PrefManager returns for
     * it, including null.
     */
    private void appendAppsflyerConversion(HashMap<String, Object> params) {
        params.put("appsflyer_conversion", PrefManager.getAppsflyerConversion(mContext));
    }

    /**
     * Public so other classes can enrich their own maps. Each string is added only when it is
     * non-empty, so the request never carries empty media fields.
     */
    public void appendMediaSourceParams(HashMap<String, Object> params) {
        String mediaSource = PrefManager.getMediaSource(mContext);
        String mediaType = PrefManager.getMediaType(mContext);
        String mediaCategory = PrefManager.getMediaCategory(mContext);
        String mediaUtmSource = PrefManager.getUtmSource(mContext);
        int mediaSourceId = PrefManager.getMediaSourceId(mContext);
        if (!TextUtils.isEmpty(mediaSource)) {
            params.put("media_source", mediaSource);
        }
        if (!TextUtils.isEmpty(mediaType)) {
            params.put("media_type", mediaType);
        }
        if (!TextUtils.isEmpty(mediaCategory)) {
            params.put("category", mediaCategory);
        }
        if (!TextUtils.isEmpty(mediaUtmSource)) {
            params.put("utm_source", mediaUtmSource);
        }
        // source_id must be positive; zero and negative ids are left out.
        if (mediaSourceId > 0) {
            params.put("source_id", mediaSourceId);
        }
    }

    /**
     * Sends the authorization code together with the media-source fields to the version 3
     * endpoint, under POST_FB_ACCOUNT_KIT.
     */
    public void loginWithFacebookAccountKit(String code, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("authorization_code", code);
        appendMediaSourceParams(params);

        getApi(3).postLoginWithFacebookAccountKit(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_FB_ACCOUNT_KIT,
                apiCallback
        ));
    }

    /**
     * Both password logins build their identity keys and then go through login(), so they share
     * the LOGIN request code and the version 3 endpoint.
     */
    public void loginWithEmailOrUsername(String emailOrUserName, String password, final ApiResponseCallback apiCallback) {

        HashMap<String, Object> params = getBasicParams();

        params.put("username_or_email", emailOrUserName);
        params.put("password", password);

        login(params, apiCallback);
    }

    public void loginWithPhone(String countryCode, String phone, String password, final ApiResponseCallback apiCallback) {

        HashMap<String, Object> params = getBasicParams();

        // country_code and phone are sent as separate strings, not combined into one number.
        params.put("country_code", countryCode);
        params.put("phone", phone);
        params.put("password", password);

        login(params, apiCallback);
    }

    /**
     * Central sender for password logins; whatever is in params reaches the version 3 postLogin
     * call unchanged.
     */
    private void login(HashMap<String, Object> params, ApiResponseCallback apiCallback) {
        getApi(3).postLogin(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.LOGIN,
                apiCallback
        ));
    }

    /**
     * The server receives provider.toString(), so renaming a Provider constant or overriding its
     * toString changes the value sent.
     */
    public void loginWith3rdParty(Provider provider, String providerId, String providerToken, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("provider", provider.toString());
        params.put("provider_uid", providerId);
        params.put("provider_token", providerToken);

        getApi(3).postLoginWithOauth(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.LOGIN_OAUTH,
                apiCallback
        ));
    }

    /**
     * Sends the same provider fields as loginWith3rdParty plus country code, conversion data and
     * media-source fields, under its own request code.
     */
    public void signUpWith3rdParty(Provider provider, String providerId, String providerToken, String phoneCode, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("provider", provider.toString());
        params.put("provider_uid", providerId);
        params.put("provider_token", providerToken);
        params.put("country_code", phoneCode);
        appendAppsflyerConversion(params);
        appendMediaSourceParams(params);

        getApi(3).postOauthSighup(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_REGISTER_OAUTH_SIGNUP,
                apiCallback
        ));
    }

    /**
     * Identifies the account by public_token rather than the stored user id, and also attaches the
     * stored conversion data.
     */
    public void setPasswordAfterSignup(String publicToken, String password, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("public_token", publicToken);
        params.put("password", password);
        appendAppsflyerConversion(params);

        getApi(3).setPassword(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.SET_PASSWORD,
                apiCallback
        ));
    }

    /**
     * Version 3 reset by phone: country code and number go as separate keys, with only the basic
     * params besides.
     */
    public void resetPasswordWithPhone(String phoneCode, String phone, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("country_code", phoneCode);
        params.put("phone", phone);

        getApi(3).resetPasswordWithPhone(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.RESET_PASSWORD_PHONE,
                apiCallback
        ));
    }

    /**
     * getBasicParams already put lang from the same PrefManager value, so the second put changes
     * nothing. Unlike the phone variant, this call goes to the version 2 API.
     */
    public void resetPasswordWithEmail(String email, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("email", email);

        params.put("lang", PrefManager.getSystemLang(mContext));

        getApi().resetPasswordWithEmail(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.RESET_PASSWORD_EMAIL,
                apiCallback
        ));
    }

    /**
     * Builds the map without getBasicParams, so no lang or device_type is sent; only the stored
     * device token and push_platform gcm.
     */
    public void logout(final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_token", PrefManager.getDeviceToken(mContext));
        params.put("push_platform", "gcm");

        getApi().postLogOut(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.LOG_OUT,
                apiCallback
        ));
    }

    /**
     * Skips the request when the stored user id is 0 or less, and apiCallback is never called in
     * that case, so callers must not wait on it.
     */
    public void registerPush(String deviceToken, final ApiResponseCallback apiCallback) {
        if (PrefManager.getId(mContext) <= 0) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("device_token", deviceToken);
        params.put("push_platform", "gcm");

        getApi().postUpdatePush(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.REGISTER_PUSH,
                apiCallback
        ));
    }

    /**
     * No user id is in the params; the only identity sent with this version 3 call is the header
     * token.
     */
    public void profileVerifyPhone(String code, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("authorization_code", code);

        getApi(3).postProfileVerifyPhone(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_PROFILE_VERIFY_PHONE,
                apiCallback
        ));
    }

    /**
     * The stored user id is a path argument; only the basic params go in the body.
     */
    public void resendPhoneVerification(final ApiResponseCallback apiCallback) {
        getApi().postResendPhoneVerification(PrefManager.getId(mContext), getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.RESEND_PHONE_VERIFICATION,
                apiCallback
        ));
    }

    /**
     * Same shape as resendPhoneVerification but for email, under SEND_VERFICATIONEMAIL.
     */
    public void sendEmailVerification(final ApiResponseCallback apiCallback) {
        getApi().postSendEmailVerificationV2(PrefManager.getId(mContext), getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.SEND_VERFICATIONEMAIL,
                apiCallback
        ));
    }

    /**
     * Stores only the email verification info from the returned user before notifying. The request
     * code is GET_QUESTION_QUOTAS, so listeners switching on codes receive this reply under that
     * name.
     */
    public void checkEmailIsVerified(final ApiResponseCallback apiCallback) {

        SaveToLocalApiCallback isUserVerifiedCallback = new SaveToLocalApiCallback<LoggedinUser>(ApiResponseCallback.RequestCode.GET_QUESTION_QUOTAS, apiCallback) {

            @Override
            void onPreparedSaving(BaseResponse<LoggedinUser> body) {
                PrefManager.updateUserEmailVerifyInfo(mContext, body.getData());
            }
        };

        // Queries the version 2 check endpoint for the stored user id and lets the callback above
        // store the result.
        getApi().getCheckUserV2(PrefManager.getId(mContext)).enqueue(isUserVerifiedCallback);
    }

    /**
     * Sends the address under new_email; nothing is saved locally when the call succeeds.
     */
    public void updateEmail(String email, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("new_email", email);

        getApi().patchUpdateEmailV2(PrefManager.getId(mContext), params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.UPDATE_EMAIL,
                apiCallback
        ));
    }

    /**
     * All three values are sent as given; this method does not compare the new password with its
     * confirmation.
     */
    public void updatePassword(
            String oldPassword,
            String newPassword,
            String confirmationPassword, final ApiResponseCallback apiCallback) {

        HashMap<String, Object> params = getBasicParams();
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        params.put("new_password_confirmation", confirmationPassword);

        getApi().patchUpdatePasswordV2(PrefManager.getId(mContext), params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.UPDATE_PASSWORD,
                apiCallback
        ));
    }

    /**
     * Each field supplies its own API key and text. When two fields share a key the later one in
     * the list wins, and a field keyed lang or device_type replaces the basic value.
     */
    public void updateProfileInfo(ArrayList<ProfileInfoField> fieldArrayList, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        for (ProfileInfoField field : fieldArrayList) {
            params.put(field.getAPIField(), field.getText());
        }

        getApi().patchUpdateProfile(PrefManager.getId(mContext), params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.UPDATE_PROFILE,
                apiCallback));
    }

    /**
     * Only fields that are non-null on info are sent; username is also skipped when it is empty.
     */
    public void updateProfileInfo(String username, User info, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        if (username != null && !username.equals("")) {
            params.put("username", username);
        }

        if (info.getFirstName() != null) {
            params.put("first_name", info.getFirstName());
        }

        if (info.getLastName() != null) {
            params.put("last_name", info.getLastName());
        }

        if (info.getGender() != null) {
            params.put("gender", info.getGender());
        }

        if (info.getBirthday() != null) {
            params.put("date_of_birth", info.getBirthday());
        }

        // The null check is made on the role object, while the value sent comes from
        // getTutorCurrentRoleId.
        if (info.getTutorCurrentRole() != null) {
            params.put("tutor_sub_role_id", info.getTutorCurrentRoleId());
        }

        if (info.getTutorIntroduction() != null) {
            params.put("tutor_introduction", info.getTutorIntroduction());
        }

        getApi().patchUpdateProfile(PrefManager.getId(mContext), params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.UPDATE_PROFILE,
                apiCallback
        ));
    }

    /**
     * Version 3 read of the current profile with only the basic params; no user id is passed.
     */
    public void getProfileInfo(final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        getApi(3).getProfileInfo(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_PROFILE_INFO,
                apiCallback
        ));
    }

    /**
     * The school id, school name and grade level setters each send a single key through
     * patchUpdateProfile; only the grade level setter uses its own request code.
     */
    public void postUserSchoolId(int schoolId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("school_id", schoolId);

        getApi().patchUpdateProfile(PrefManager.getId(mContext), params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.UPDATE_PROFILE,
                apiCallback
        ));
    }

    public void postUserSchoolName(String schoolName, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("school_name", schoolName);

        getApi().patchUpdateProfile(PrefManager.getId(mContext), params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.UPDATE_PROFILE,
                apiCallback
        ));
    }

    public void postUserGradeLevelId(int gradeLevelId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("grade_level_id", gradeLevelId);

        getApi().patchUpdateProfile(PrefManager.getId(mContext), params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.UPDATE_USER_GRADELEVEL,
                        apiCallback));
    }

    /**
     * Builds a multipart form with lang and the certificate type as text parts, plus an optional
     * JPEG part named tutor_certificate.
     */
    public void updateTutorCertificateImage(int tutorCertificateId, Uri imageUri, final ApiResponseCallback apiCallback) {

        MediaType MEDIA_TYPE_TEXT = MediaType.parse("multipart/form-data");

        Map<String, RequestBody> params = new HashMap<>();
        params.put("lang", RequestBody.create(MEDIA_TYPE_TEXT, PrefManager.getSystemLang(mContext)));
        params.put("tutor_certificate_type_id", RequestBody.create(MEDIA_TYPE_TEXT, String.valueOf(tutorCertificateId)));

        MultipartBody.Part image = null;

        // With a null uri the image stays null and null is what gets passed for the file part.
        if (imageUri != null) {

            // The file is located through the uri's path alone, so the uri has to carry a real
            // file-system path.
            File file = new File(imageUri.getPath());

            // The part is always labelled image/jpeg, whatever format the file actually has.
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            image = MultipartBody.Part.createFormData("tutor_certificate", file.getName(), reqFile);
        }

        getApi().patchUpdateProfile(PrefManager.getId(mContext), params, image).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.UPDATE_PROFILE,
                apiCallback));
    }

    /**
     * Returns without calling apiCallback if mContext is null; the same guard is in checkEmail.
     */
    public void checkUsername(String username, final ApiResponseCallback apiCallback) {
        if (mContext == null) {
            return;
        }

        HashMap<String, Object> params = getBasicParams();

        params.put("username", username);

        getApi().getCheckUsernameUsed(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.CHECK_USERNAME_USED,
                apiCallback
        ));
    }

    public void checkEmail(String email, final ApiResponseCallback apiCallback) {
        if (mContext == null) {
            return;
        }
        HashMap<String, Object> params = getBasicParams();
        params.put("email", email);

        getApi().getCheckEmailUsed(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.CHECK_EMAIL_USED,
                apiCallback
        ));
    }

    /**
     * The username is a direct argument rather than a params map, so no lang or device_type goes
     * with it.
     */
    public void updateUsername(String username, final ApiResponseCallback apiCallback) {
        getApi().patchUpdateUsername(PrefManager.getId(mContext), username).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.UPDATE_USERNAME,
                apiCallback
        ));
    }

    /**
     * Works like checkEmailIsVerified but then also saves the whole user to preferences, in that
     * order, before notifying.
     */
    public void checkUser(final ApiResponseCallback apiCallback) {

        SaveToLocalApiCallback isUserVerifiedCallback = new SaveToLocalApiCallback<LoggedinUser>(ApiResponseCallback.RequestCode.GET_QUESTION_QUOTAS, apiCallback) {

            @Override
            void onPreparedSaving(BaseResponse<LoggedinUser> body) {
                PrefManager.updateUserEmailVerifyInfo(mContext, body.getData());
                PrefManager.saveUser(mContext, body.getData());
            }
        };

        getApi().getCheckUserV2(PrefManager.getId(mContext)).enqueue(isUserVerifiedCallback);
    }

    /**
     * Uploads the file for the stored user id as a JPEG multipart part named new_profile_pic.
     */
    public void uploadAvatar(File file, final ApiResponseCallback apiCallback) {

        RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("new_profile_pic", file.getName(), reqFile);

        getApi().postUploadAvatar(PrefManager.getId(mContext), body).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.UPLOAD_AVATAR,
                apiCallback
        ));
    }

    public void getTutorProfile(int tutorId, final ApiResponseCallback apiCallback) {
        getApi().getTutorProfile(tutorId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_TUTOR_PROFILE,
                apiCallback
        ));
    }

    /**
     * Fetches the stored user's billing history with basic params; the reply arrives under
     * GET_SUBSCRIPTIONS.
     */
    public void getBillingHistory(final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        getApi().getBillingHistory(PrefManager.getId(mContext), params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_SUBSCRIPTIONS,
                apiCallback
        ));
    }

    public void getTutorProfileWithRatings(int tutorId, final ApiResponseCallback apiCallback) {
        getApi().getTutorRatingsProfile(tutorId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_TUTOR_PROFILE_RATINGS,
                apiCallback
        ));
    }

    /**
     * -1 for sizePerPage or page, and null for orderCondition, each leave that key out of the
     * request.
     */
    public void getTutorAppraise(int sizePerPage, int page, String orderCondition, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage);
        }

        if (page != -1) {
            params.put("page", page);
        }

        if (orderCondition != null) {
            params.put("order_condition", orderCondition);
        }

        getApi(3).getTutorAppraise(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_TUTOR_APPRAISE,
                apiCallback
        ));
    }

    public void getTutorCriteria(final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        getApi(3).getTutorCriteria(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_TUTOR_CRITERIA,
                apiCallback
        ));
    }

    public void getCashoutHistories(final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        getApi(3).getCashoutHistories(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_CASHOUT_HISTORY,
                apiCallback
        ));
    }

    /**
     * Unlike getRecommendedTutors, subject_id 0 is sent here; only negative ids are left out.
     */
    public void getFavouriteTutorsData(int subjectId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        if (subjectId > -1) {
            params.put("subject_id", subjectId);
        }
        getApi().getFavouriteTutorsData(
                PrefManager.getId(mContext),
                params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_FAVOURITE_TUTORS_PROFILE,
                apiCallback
                ));
    }

    /**
     * Sends the new tutor id for the given question of the stored user.
     */
    public void assignQuestionToAnotherTutor(int questionId, int tutorId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("tutor_id", tutorId);
        getApi().patchQuestionToAnotherTutor(PrefManager.getId(mContext), questionId, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.PATCH_REASSIGN_QUESTION_TO_TUTOR,
                apiCallback
        ));
    }

    /**
     * Follow posts with basic params while unfollow patches with no params; both use the stored
     * user id and the tutor id as arguments.
     */
    public void followAlteRel(int tutorId, final ApiResponseCallback apiCallback) {
        getApi().postAlteRelFollow(
                PrefManager.getId(mContext),
                tutorId,
                getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.FAVOURITE_TUTOR_FOLLOW,
                apiCallback
                ));
    }

    public void unfollowAlteRel(int tutorId, final ApiResponseCallback apiCallback) {
        getApi().patchAlteRelUnfollow(PrefManager.getId(mContext), tutorId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.FAVOURITE_TUTOR_UNFOLLOW,
                        apiCallback
                ));
    }

    /**
     * Turns a QuestionPost into a multipart request: the subclass decides extra fields and the
     * type value, and shared fields come from its QuestionPostInfo. Example: a
     * TimeBasedQuestionPost adds starts_at and ends_at and sets type to time_based, while a
     * CourseQuestionPost adds course_id but keeps type normal.
     */
    public void postQuestion(QuestionPost post, final ApiResponseCallback apiCallback) {

        // One media type serves every text part built in this method.
        MediaType MEDIA_TYPE_TEXT = MediaType.parse("multipart/form-data");

        Map<String, RequestBody> params = new HashMap<>();
        QuestionPostInfo normalQuestionPost;
        String timeType = "normal";

        // Quiz posts send is_quiz true with the quiz id and answer; their type stays normal.
        if (post instanceof QuizQuestionPost) {
            QuizQuestionPost quizPost = (QuizQuestionPost) post;
            normalQuestionPost = quizPost.getPostInfo();

            params.put("is_quiz",
                    RequestBody.create(MEDIA_TYPE_TEXT, "true"));
            params.put("quiz_id",
                    RequestBody.create(MEDIA_TYPE_TEXT, quizPost.getQuizId()));
            params.put("quiz_answer",
                    RequestBody.create(MEDIA_TYPE_TEXT, String.valueOf(quizPost.getQuizAnswer())));

            // topic_id is chosen when both ids are set; subtopic_id is sent only when the topic id
            // is null, and neither when both are null.
            if (quizPost.getTopicId() != null) {
                params.put("topic_id",
                        RequestBody.create(MEDIA_TYPE_TEXT, String.valueOf(quizPost.getTopicId())));
            } else if (quizPost.getSubtopicId() != null) {
                params.put("subtopic_id",
                        RequestBody.create(MEDIA_TYPE_TEXT, String.valueOf(quizPost.getSubtopicId())));
            }
        } else if (post instanceof TimeBasedQuestionPost) {
            TimeBasedQuestionPost timeBasedQuestionPost = (TimeBasedQuestionPost) post;
            normalQuestionPost = timeBasedQuestionPost.getPostInfo();

            params.put("starts_at",
                    RequestBody.create(MEDIA_TYPE_TEXT, timeBasedQuestionPost.getStartsAt()));
            params.put("ends_at",
                    RequestBody.create(MEDIA_TYPE_TEXT, timeBasedQuestionPost.getEndsAt()));

            timeType = "time_based";
        } else if (post instanceof CourseQuestionPost) {
            CourseQuestionPost courseQuestionPost = (CourseQuestionPost) post;
            normalQuestionPost = courseQuestionPost.getPostInfo();
            params.put("course_id",
                    RequestBody.create(MEDIA_TYPE_TEXT, String.valueOf(courseQuestionPost.getCourseId())));

        } else {
            // Any post that is none of the three checked subclasses is cast to NormalQuestionPost,
            // so a new QuestionPost subclass must be added to this chain or the cast throws
            // ClassCastException.
            normalQuestionPost = ((NormalQuestionPost) post).getPostInfo();
        }

        MultipartBody.Part image = null;

        // The picture part is optional; null is passed when the post info has no image uri.
        if (normalQuestionPost.getImageUri() != null) {
            File file = new File(normalQuestionPost.getImageUri().getPath());

            RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            image = MultipartBody.Part.createFormData("picture", file.getName(), reqFile);
        }

        // type is set after the branches, so it holds normal unless the time-based branch changed
        // it.
        params.put("type", RequestBody.create(MEDIA_TYPE_TEXT, timeType));
        params.put("subject_id", RequestBody.create(MEDIA_TYPE_TEXT, String.valueOf(normalQuestionPost.getSubjectId())));
        params.put("description", RequestBody.create(MEDIA_TYPE_TEXT, normalQuestionPost.getDescription()));
        params.put("lang", RequestBody.create(MEDIA_TYPE_TEXT, PrefManager.getSystemLang(mContext)));

        // A tutor id that is null, zero or negative leaves designate_tutor_id out.
        if (normalQuestionPost.getTutorId() != null && normalQuestionPost.getTutorId() > 0) {
            params.put("designate_tutor_id", RequestBody.create(MEDIA_TYPE_TEXT, String.valueOf(normalQuestionPost.getTutorId())));
        }

        // question_id is sent only when getExpiredQuestionId returns a non-null value.
        if (normalQuestionPost.getExpiredQuestionId() != null) {
            params.put("question_id", RequestBody.create(MEDIA_TYPE_TEXT, String.valueOf(normalQuestionPost.getExpiredQuestionId())));
        }

        getApi().postStudentQuestion(PrefManager.getId(mContext), image, params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.STUDENT_ASK_QUESTION,
                        apiCallback));
    }


    /**
     * Reads the messages of one question with basic params; no user id is passed.
     */
    public void getQuestionMessages(int questionId, final ApiResponseCallback apiCallback) {
        getApi().getQuestionMessages(questionId, getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_QUESTION_MESSAGE,
                apiCallback
        ));
    }

    /**
     * messageId is a path argument while lastReadMessageId goes in the body as message_id, so the
     * two values can differ.
     */
    public void postMessageRead(int messageId, int questionId, int lastReadMessageId, final ApiResponseCallback apiCallback) {

        HashMap<String, Object> params = getBasicParams();
        params.put("message_id", lastReadMessageId);
        getApi().postReadMessage(questionId, messageId, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.READ_MESSAGE,
                apiCallback
        ));
    }

    public void getSingleQuestionById(int id, final ApiResponseCallback apiCallback) {
        getApi().getSingleQuestionById(id).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_SINGLE_QUESTION,
                apiCallback
        ));
    }

    /**
     * question_id appears both as a path argument and in the body, each time as a string.
     */
    public void cancelGallaraQuestion(int questionId, boolean isCancelFromPending, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("question_id", String.valueOf(questionId));
        // cancelled_by app is added only when the cancel does not come from the pending state.
        if (!isCancelFromPending) {
            params.put("cancelled_by", "app");
        }

        getApi().patchCancelQuestion(PrefManager.getId(mContext), String.valueOf(questionId), params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.CANCEL_QUESTION,
                        apiCallback
                ));
    }

    /**
     * Only the question's id is read, turned into a string for the path.
     */
    public void finishGallaraQuestion(Question question, final ApiResponseCallback apiCallback) {

        getApi().patchFinishQuestion(String.valueOf(question.getId()), getBasicParams())
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.FINISH_QUESTION,
                        apiCallback
                ));
    }

    public void rateGallaraQuestion(int questionId, int rating, int messageId, String comment, final ApiResponseCallback apiCallback) {
        // Ids of 0 or less return at once without calling apiCallback.
        if (questionId <= 0) {
            return;
        }

        HashMap<String, Object> params = getBasicParams();
        params.put("question_id", questionId);
        params.put("score", rating);

        // messageId 0 leaves message_id out; any other value, negative ones included, is sent.
        if (messageId != 0) {
            params.put("message_id", messageId);
        }

        // comment is omitted only when null; an empty string is still sent.
        if (comment != null) {
            params.put("comment", comment);
        }

        getApi().postRateTutor(PrefManager.getId(mContext), questionId, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.RATE_TUTOR,
                apiCallback
        ));
    }

    /**
     * Lists normal questions in five states, so open, expired and tutor-rejected questions appear
     * next to ongoing and picked ones. -1 for page or size leaves that key out.
     */
    public void getStudentOngoingQuestions(int sizePerPage, int page, String orderColumn, final ApiResponseCallback apiCallback) {
        String[] status = {
                AasmState.ONGOING.toString(),
                AasmState.TUTOR_REJECTED.toString(),
                AasmState.PICKED.toString(),
                AasmState.OPEN.toString(),
                AasmState.EXPIRED.toString()
        };
        HashMap<String, Object> params = getBasicParams();
        params.put("type", "normal");

        if (page != -1) {
            params.put("page", page);
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage);
        }

        // null is passed for subjectIds, so no subject filter is supplied for this list.
        getApi().getQuestions(PrefManager.getId(mContext), status, null, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_ONGOING_QUESTIONS,
                apiCallback));
    }

    /**
     * Finished and unrated questions are requested together; subjectIds is forwarded as given,
     * including null.
     */
    public void getStudentFinishedQuestions(int sizePerPage, int page, int[] subjectIds, String orderColumn, final ApiResponseCallback apiCallback) {
        String[] status = {
                AasmState.FINISHED.toString(),
                AasmState.UNRATED.toString()
        };

        HashMap<String, Object> params = getBasicParams();
        params.put("type", "normal");

        if (page != -1) {
            params.put("page", page);
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage);
        }

        getApi().getQuestions(
                PrefManager.getId(mContext),
                status,
                subjectIds,
                params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_FINISHED_QUESTIONS,
                        apiCallback));
    }

    /**
     * Tutor lists go through getTutorQuestions instead of getQuestions; this one asks only for
     * ONGOING normal questions.
     */
    public void getTutorOngoingQuestions(int sizePerPage, int page, int[] subjectIds, final ApiResponseCallback apiCallback) {
        String[] status = {
                AasmState.ONGOING.toString()
        };
        HashMap<String, Object> params = getBasicParams();
        params.put("type", "normal");

        if (page != -1) {
            params.put("page", page);
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage);
        }

        getApi().getTutorQuestions(
                PrefManager.getId(mContext),
                status,
                subjectIds,
                params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_ONGOING_QUESTIONS,
                        apiCallback));
    }

    public void getTutorFinishedQuestions(int sizePerPage, int page, int[] subjectIds, String orderColumn, final ApiResponseCallback apiCallback) {
        String[] status = {
                AasmState.FINISHED.toString(),
                AasmState.UNRATED.toString()
        };

        HashMap<String, Object> params = getBasicParams();
        params.put("type", "normal");

        if (page != -1) {
            params.put("page", page);
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage);
        }

        getApi().getTutorQuestions(
                PrefManager.getId(mContext),
                status,
                subjectIds,
                params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_FINISHED_QUESTIONS,
                        apiCallback));
    }

    /**
     * Class lists use type time_based and sort by starts_at. Pending classes are those in OPEN or
     * EXPIRED, sorted ascending so the earliest start comes first.
     */
    public void getStudentPendingClasses(int sizePerPage, int page, String orderColumn, final ApiResponseCallback apiCallback) {
        String[] status = {
                AasmState.OPEN.toString(),
                AasmState.EXPIRED.toString()
        };

        HashMap<String, Object> params = getBasicParams();
        params.put("type", "time_based");
        params.put("order_column", "starts_at");
        params.put("sort_type", "ASC");

        if (page != -1) {
            params.put("page", page);
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage);
        }

        getApi().getQuestions(PrefManager.getId(mContext), status, null, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_PENDING_CLASSES,
                apiCallback));
    }

    /**
     * ONGOING and PICKED classes, earliest start first, without a subject filter.
     */
    public void getStudentOngoingClasses(int sizePerPage, int page, String orderColumn, final ApiResponseCallback apiCallback) {

        String[] status = {
                AasmState.ONGOING.toString(),
                AasmState.PICKED.toString()
        };

        HashMap<String, Object> params = getBasicParams();
        params.put("type", "time_based");
        params.put("order_column", "starts_at");
        params.put("sort_type", "ASC");

        if (page != -1) {
            params.put("page", page);
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage);
        }

        getApi().getQuestions(PrefManager.getId(mContext), status, null, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_ONGOING_CLASSES,
                apiCallback));
    }

    /**
     * Finished classes are sorted by starts_at descending, so the latest class comes first.
     */
    public void getStudentFinishedClasses(int sizePerPage, int page, int[] subjectIds, String orderColumn, final ApiResponseCallback apiCallback) {
        String[] status = {
                AasmState.FINISHED.toString(),
                AasmState.UNRATED.toString()
        };

        HashMap<String, Object> params = getBasicParams();
        params.put("type", "time_based");
        params.put("order_column", "starts_at");
        params.put("sort_type", "DESC");

        if (page != -1) {
            params.put("page", page);
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage);
        }

        getApi().getQuestions(PrefManager.getId(mContext), status, subjectIds, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_FINISHED_CLASSES,
                apiCallback));
    }

    /**
     * Tutor view of ONGOING classes, earliest start first, with the caller's subject filter.
     */
    public void getTutorOngoingClasses(int sizePerPage, int page, int[] subjectIds, final ApiResponseCallback apiCallback) {

        String[] status = {
                AasmState.ONGOING.toString()
        };

        HashMap<String, Object> params = getBasicParams();
        params.put("type", "time_based");
        params.put("order_column", "starts_at");
        params.put("sort_type", "ASC");

        if (page != -1) {
            params.put("page", page);
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage);
        }

        getApi().getTutorQuestions(PrefManager.getId(mContext), status, subjectIds, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_ONGOING_CLASSES,
                apiCallback));
    }

    /**
     * Tutor view of finished and unrated classes, latest start first.
     */
    public void getTutorFinishedClasses(int sizePerPage, int page, int[] subjectIds, String orderColumn, final ApiResponseCallback apiCallback) {
        String[] status = {
                AasmState.FINISHED.toString(),
                AasmState.UNRATED.toString()
        };

        HashMap<String, Object> params = getBasicParams();
        params.put("type", "time_based");
        params.put("order_column", "starts_at");
        params.put("sort_type", "DESC");

        if (page != -1) {
            params.put("page", page);
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage);
        }

        getApi().getTutorQuestions(PrefManager.getId(mContext), status, subjectIds, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_FINISHED_CLASSES,
                apiCallback));
    }

    /**
     * Sends type all, not normal or time_based, for the tutor's OPEN questions, under
     * TUTOR_GET_QUESTION.
     */
    public void getTutorOpenClasses(int sizePerPage, int page, int[] subjectIds, final String orderColumn, final ApiResponseCallback apiCallback) {
        String[] status = {
                AasmState.OPEN.toString()
        };

        HashMap<String, Object> params = getBasicParams();
        params.put("type", "all");

        if (page != -1) {
            params.put("page", page);
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage);
        }

        getApi().getTutorQuestions(PrefManager.getId(mContext), status, subjectIds, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.TUTOR_GET_QUESTION,
                apiCallback));
    }

    /**
     * Generic query whose states come from the caller. page and size are sent as strings here, so
     * page 2 becomes "2", whereas the fixed-state helpers above put integers.
     */
    public void getQuestionsByStatus(int sizePerPage, int page, String[] status, int[] subjectIds, String orderColumn, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        if (page != -1) {
            params.put("page", page + "");
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage + "");
        }

        getApi().getQuestions(PrefManager.getId(mContext), status, subjectIds, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_QUESTION,
                apiCallback));

    }

    /**
     * Sends the audio file as an audio/mp4 part named audio_record. postQuestionMessage takes
     * positional slots: here the two text slots hold orderColumn and the duration, and the image
     * slot is null.
     */
    public void sendAudioMessage(Question question, File audioFile, long duration, String orderColumn, final ApiResponseCallback apiCallback) {

        getApi().postQuestionMessage(String.valueOf(question.getId()),
                RequestBody.create(MediaType.parse("multipart/form-data"), orderColumn),
                RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(duration)),
                null,
                MultipartBody.Part.createFormData("audio_record",
                        audioFile.getName(),
                        RequestBody.create(MediaType.parse("audio/mp4"), audioFile)),
                getBasicParams())
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.SEND_MESSAGE, apiCallback));
    }

    /**
     * For an image message, orderColumn fills the first text slot, the second text slot is null,
     * and the JPEG goes in the image slot as a part named image.
     */
    public void sendImageMessage(Question question, File imageFile, String orderColumn, final ApiResponseCallback apiCallback) {
        getApi().postQuestionMessage(String.valueOf(question.getId()),
                RequestBody.create(MediaType.parse("multipart/form-data"), orderColumn),
                null,
                MultipartBody.Part.createFormData("image",
                        imageFile.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), imageFile)),
                null,
                getBasicParams()
        ).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.SEND_MESSAGE,
                apiCallback));
    }

    /**
     * For a text message, the text and its type fill the two text slots and both file slots are
     * null.
     */
    public void sendTextMessage(Question question, String messageType, String message, int cannedMessageId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        // -1 means no canned message and leaves canned_message_id out of the params.
        if (cannedMessageId != -1) {
            params.put("canned_message_id", cannedMessageId);
        }
        getApi().postQuestionMessage(String.valueOf(question.getId()),
                RequestBody.create(MediaType.parse("multipart/form-data"), message),
                RequestBody.create(MediaType.parse("multipart/form-data"), messageType),
                null,
                null,
                params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.SEND_MESSAGE,
                        apiCallback));
    }

    /**
     * Reopen, accept and reject each pass the stored user id and the question id and send no
     * params.
     */
    public void reopenPrivateQuestion(int questionId, final ApiResponseCallback apiCallback) {
        getApi().reopenPrivateQuestion(PrefManager.getId(mContext), questionId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.PATCH_REOPEN_PRIVATE_QUESTION,
                        apiCallback));
    }

    public void studentAcceptTutor(int questionId, final ApiResponseCallback apiCallback) {
        getApi().patchAcceptTutor(PrefManager.getId(mContext), questionId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.PATCH_STUDENT_ACCEPT_TUTOR,
                apiCallback
        ));
    }

    public void studentRejectTutor(int questionId, final ApiResponseCallback apiCallback) {
        getApi().patchRejectTutor(PrefManager.getId(mContext), questionId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.PATCH_STUDENT_REJECT_TUTOR,
                apiCallback
        ));
    }

    /**
     * Reads quotas for the stored user id with no params.
     */
    public void getQuotas(final ApiResponseCallback apiCallback) {
        getApi().getQuotas(PrefManager.getId(mContext)).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_QUOTAS,
                apiCallback
        ));
    }

    /**
     * onPreparedSaving is overridden with an empty body, so nothing is stored and the flow matches
     * getBaseCallback.
     */
    public void getSubjectsList(final ApiResponseCallback apiCallback) {

        getApi().getSubjectListV2(getBasicParams()).enqueue(new SaveToLocalApiCallback<SubjectList>(ApiResponseCallback.RequestCode.GET_SUBJECTS, apiCallback) {
            @Override
            void onPreparedSaving(BaseResponse<SubjectList> body) {

            }
        });
    }

    /**
     * The code and the language travel as direct arguments rather than in a basic params map.
     */
    public void postRedeemReferralCode(String refCode, final ApiResponseCallback apiCallback) {
        getApi().postRedeemReferralCode(PrefManager.getId(mContext), refCode, PrefManager.getSystemLang(mContext)).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_REDEEM_REFERRAL_CODE,
                apiCallback
        ));
    }

    public void getReferralQuota(final ApiResponseCallback apiCallback) {
        getApi().getReferralQuota(PrefManager.getId(mContext)).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_REFERRAL_QUOTA,
                apiCallback
        ));
    }

    /**
     * Uses a bare map, so neither lang nor device_type is sent.
     */
    public void postQuestionTopics(int questionId, List<String> topicIds, final ApiResponseCallback apiCallback) {
        Map<String, Object> params = new HashMap<>();

        if (topicIds != null) {
            // The list is copied into a String array for the topic_ids value.
            params.put("topic_ids", topicIds.toArray(new String[topicIds.size()]));
        } else {
            // A null list sends an empty array with skip true; an empty non-null list sends an
            // empty array without skip.
            params.put("topic_ids", new String[0]);
            params.put("skip", true);
        }

        getApi().postQuestionTopics(questionId, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_QUESTION_TOPICS,
                apiCallback
        ));
    }

    public void postQuestionRead(int questionId, final ApiResponseCallback apiCallback) {
        getApi().postQuestionRead(questionId, getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_QUESTION_READ,
                apiCallback
        ));
    }

    /**
     * Reads the stored user's trophies with basic params.
     */
    public void getTrophies(final ApiResponseCallback apiCallback) {
        getApi().getTrophies(PrefManager.getId(mContext), getBasicParams())
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_TROPHIES,
                        apiCallback
                ));
    }

    public void getCannedQuestionDescription(ApiResponseCallback apiCallback) {
        getApi(3).getCannedQuestionDescription(getBasicParams())
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_CANNED_QUESTION_DESCRIPTION,
                        apiCallback));
    }

    /**
     * Only getId is read from the question, as a path argument next to the stored user id.
     */
    public void pickupQuestion(Question question, final ApiResponseCallback apiCallback) {
        getApi().patchTutorPickQuestion(PrefManager.getId(mContext), question.getId(), getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.TUTOR_PICK_QUESTION,
                apiCallback
        ));
    }

    public void tutorRejectQuestion(int questionId, final ApiResponseCallback apiCallback) {
        getApi().patchTutorRejectQuestion(
                PrefManager.getId(mContext),
                questionId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.TUTOR_REJECT_QUESTION,
                        apiCallback
                ));
    }

    /**
     * Stores the uncashed info before notifying under GET_CASHOUT; a reply with null data leaves
     * the stored info as it was.
     */
    public void updateCashOut(final ApiResponseCallback apiCallback) {
        SaveToLocalApiCallback getCashoutCallback = new SaveToLocalApiCallback<UncashedModel>(ApiResponseCallback.RequestCode.GET_CASHOUT, apiCallback) {
            @Override
            void onPreparedSaving(BaseResponse<UncashedModel> body) {
                if (body.getData() == null) {
                    return;
                }
                PrefManager.saveUncashedInfo(mContext, body.getData());
            }
        };

        getApi().getCashoutV2(PrefManager.getId(mContext), getBasicParams()).enqueue(getCashoutCallback);
    }

    /**
     * Starts a cash-out for the stored user id with only basic params.
     */
    public void startCashOut(final ApiResponseCallback apiCallback) {
        getApi().postCashoutV2(PrefManager.getId(mContext), getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_CASHOUT,
                apiCallback
        ));
    }

    public void getBankInfo(final ApiResponseCallback apiCallback) {
        getApi(3).getBankInfo(getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_BANK_INFO,
                apiCallback
        ));
    }

    /**
     * Multipart update: lang and the first three bank fields are always sent, the four optional
     * strings only when non-null, and the passbook image only when a uri is given.
     */
    public void updateBankInfo(
            String bankName,
            String accountNumber,
            String accountName,
            String branchName,
            String accountType,
            String phoneNumber,
            String nric,
            Uri passbookUri,
            final ApiResponseCallback apiCallback) {

        MediaType MEDIA_TYPE_TEXT = MediaType.parse("multipart/form-data");

        Map<String, RequestBody> params = new HashMap<>();
        params.put("lang", RequestBody.create(MEDIA_TYPE_TEXT, PrefManager.getSystemLang(mContext)));
        params.put("bank_name", RequestBody.create(MEDIA_TYPE_TEXT, bankName));
        params.put("account_number", RequestBody.create(MEDIA_TYPE_TEXT, accountNumber));
        params.put("account_holder_name", RequestBody.create(MEDIA_TYPE_TEXT, accountName));

        if (branchName != null) {
            params.put("branch_name", RequestBody.create(MEDIA_TYPE_TEXT, branchName));
        }

        if (accountType != null) {
            params.put("account_type", RequestBody.create(MEDIA_TYPE_TEXT, accountType));
        }

        if (phoneNumber != null) {
            params.put("phone_number", RequestBody.create(MEDIA_TYPE_TEXT, phoneNumber));
        }

        if (nric != null) {
            params.put("resident_registration_number", RequestBody.create(MEDIA_TYPE_TEXT, nric));
        }

        MultipartBody.Part image = null;

        if (passbookUri != null) {
            // As with the other uploads, the image is opened from the uri's path alone and
            // labelled image/jpeg.
            File file = new File(passbookUri.getPath());

            RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            image = MultipartBody.Part.createFormData("passbook_pic", file.getName(), reqFile);
        }

        // The image part is the first argument here, ahead of the text map.
        getApi(3).updateBankInfo(image, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.UPDATE_BANK_INFO,
                apiCallback
        ));
    }

    /**
     * Same query as getQuestionsByStatus but through the tutor endpoint, with page before
     * sizePerPage in the parameters; both are sent as strings.
     */
    public void getQuestionList(int page, int sizePerPage, String[] status, int[] subjectIds, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        if (page != -1) {
            params.put("page", page + "");
        }

        if (sizePerPage != -1) {
            params.put("size_per_page", sizePerPage + "");
        }


        getApi().getTutorQuestions(PrefManager.getId(mContext), status, subjectIds, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.TUTOR_GET_QUESTION,
                apiCallback
        ));
    }

    public void getCannedMessageList(final ApiResponseCallback apiCallback) {
        getApi().getSystemMessages().enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_SYSTEM_MESSAGES,
                apiCallback
        ));
    }

    /**
     * The canned message id is turned into a string; no params map is sent.
     */
    public void sendCannedMessage(int questionId, int cannedMessageId, final ApiResponseCallback apiCallback) {
        getApi().sendCannedMessage(questionId,
                String.valueOf(cannedMessageId))
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.POST_CANNED_MESSAGE,
                        apiCallback));
    }

    /**
     * subject_id is sent only when positive, so 0 leaves it out.
     */
    public void getRecommendedTutors(int subjectId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        if (subjectId > 0) {
            params.put("subject_id", subjectId);
        }

        getApi(3).getRecommendedTutors(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_RECOMMENDED_TUTORS,
                apiCallback
        ));
    }

    /**
     * tutor_id is added as a string only when tutorId is non-null; subjectIds is a separate
     * argument.
     */
    public void getAllCurriculum(int[] subjectIds, @Nullable Integer tutorId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        if (tutorId != null) {
            params.put("tutor_id", tutorId.toString());
        }
        getApi().getAllCurriculum(params, subjectIds).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_ALL_CURRICULUM,
                apiCallback));
    }

    /**
     * Same tutor_id rule as getAllCurriculum, with the curriculum id as a path argument.
     */
    public void getSubjectsByCurriculum(int[] subjectIds, int curriculumId, @Nullable Integer tutorId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        if (tutorId != null) {
            params.put("tutor_id", tutorId.toString());
        }
        getApi().getSubjectsByCurriculum(curriculumId, params, subjectIds).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_SUBJECT_BY_CURRICULUM,
                apiCallback));
    }

    /**
     * deviceType is sent under the key type; the reply reuses GET_SUBJECT_BY_CURRICULUM.
     */
    public void getAskableSubjects(String deviceType, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("type", deviceType);
        getApi(3).getAskableSubjects(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_SUBJECT_BY_CURRICULUM,
                apiCallback));
    }

    public void getTopicsBySubject(Subject subject, ApiResponseCallback apiCallback) {
        getApi().getTopicsBySubject(subject.getId(), getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_TOPICS_BY_SUBJECT,
                apiCallback
        ));
    }

    /**
     * Builds string id arrays for subjects and topics; a null list becomes an empty array, so both
     * keys are always present.
     */
    public void postCurriculumSubjectAndTopic(Curriculum curriculum, List<Subject> subjectList, List<Topic> topicList, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("curriculum_id", curriculum.getId());

        if (subjectList != null) {
            String[] subjectIds = new String[subjectList.size()];

            for (Subject subject : subjectList) {
                subjectIds[subjectList.indexOf(subject)] = String.valueOf(subject.getId());
            }
            params.put("subject_ids", subjectIds);
        } else {
            params.put("subject_ids", new String[0]);
        }

        if (topicList != null) {
            String[] topicIds = new String[topicList.size()];

            for (Topic topic : topicList) {
                topicIds[topicList.indexOf(topic)] = String.valueOf(topic.getId());
            }
            params.put("topic_ids", topicIds);
        } else {
            params.put("topic_ids", new String[0]);
        }

        getApi().postCurriculumSubjectAndTopic(PrefManager.getId(mContext), params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_CURRICULUM_SUBJECT_AND_TOPIC,
                apiCallback
        ));

    }

    /**
     * Topics of one subject as seen for the stored user, under the same code as
     * getTopicsBySubject.
     */
    public void getUserTopicsBySubject(int subjectId, ApiResponseCallback apiCallback) {
        getApi().getUserTopicsBySubject(PrefManager.getId(mContext), subjectId, getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_TOPICS_BY_SUBJECT,
                apiCallback
        ));
    }

    /**
     * The three getQuizzesBy methods differ only in the filter key and all call getQuizzes; their
     * maps skip getBasicParams, so that single key is the whole body.
     */
    public void getQuizzesByTopic(int topicId, ApiResponseCallback apiCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("topic_id", topicId);

        getQuizzes(params, apiCallback);
    }

    public void getQuizzesBySubtopic(int subtopicId, ApiResponseCallback apiCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("subtopic_id", subtopicId);

        getQuizzes(params, apiCallback);
    }

    /**
     * concept_id is a String, unlike the integer topic and subtopic ids.
     */
    public void getQuizzesByConcept(String conceptId, ApiResponseCallback apiCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("concept_id", conceptId);  // use to get quizzes object

        getQuizzes(params, apiCallback);
    }

    private void getQuizzes(Map<String, Object> params, ApiResponseCallback apiCallback) {
        getApi().getQuizzes(PrefManager.getId(mContext), params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_QUIZZES,
                apiCallback
        ));
    }

    /**
     * Sends pass for whether the answer was right, plus the answer value and time_spent, keyed by
     * topic_id.
     */
    public void postQuizAnswerByTopic(int topicId, String quizId, boolean isRight, int quizAnswer, int spentTime, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("topic_id", topicId);
        params.put("pass", isRight);
        params.put("answer", quizAnswer);
        params.put("time_spent", spentTime);

        getApi().postQuizAnswer(PrefManager.getId(mContext), quizId, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_QUIZ_ANSWER,
                apiCallback
        ));
    }

    public void postQuizAnswerBySubtopic(int subtopicId, String quizId, boolean isRight, int quizAnswer, int spentTime, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("subtopic_id", subtopicId);
        params.put("pass", isRight);
        params.put("answer", quizAnswer);
        params.put("time_spent", spentTime);

        getApi().postQuizAnswer(PrefManager.getId(mContext), quizId, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_QUIZ_ANSWER,
                apiCallback
        ));
    }

    /**
     * The concept variant uses a postQuizAnswer overload that takes the concept id and the list of
     * quiz ids as arguments, with no topic or subtopic key in the body.
     */
    public void postQuizAnswerByConcept(String conceptId, ArrayList<String> quizIds, boolean isRight, int quizAnswer, int spentTime, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("pass", isRight);
        params.put("answer", quizAnswer);
        params.put("time_spent", spentTime);

        getApi().postQuizAnswer(PrefManager.getId(mContext), conceptId, quizIds, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_QUIZ_ANSWER,
                apiCallback
        ));
    }

    /**
     * Skip requests send only the filter id and time_spent, with no answer and no pass flag.
     */
    public void postQuizSkipByTopic(int topicId, String quizId, int spentTime, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("topic_id", topicId);
        params.put("time_spent", spentTime);

        getApi().postQuizSkip(PrefManager.getId(mContext), quizId, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_QUIZ_SKIP,
                apiCallback
        ));
    }

    public void postQuizSkipBySubtopic(int subtopicId, String quizId, int spentTime, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("subtopic_id", subtopicId);
        params.put("time_spent", spentTime);

        getApi().postQuizSkip(PrefManager.getId(mContext), quizId, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_QUIZ_SKIP,
                apiCallback
        ));
    }

    /**
     * Concept skip mirrors postQuizAnswerByConcept: the concept id and quiz ids are arguments, and
     * time_spent is the only extra key.
     */
    public void postQuizSkipByConcept(String conceptId, ArrayList<String> quizIds, int spentTime, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("time_spent", spentTime);

        getApi().postQuizSkip(PrefManager.getId(mContext), conceptId, quizIds, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_QUIZ_SKIP,
                apiCallback
        ));
    }

    public void getQuizById(String quizId, final ApiResponseCallback apiCallback) {
        getApi().getQuizById(quizId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_QUIZ_BY_ID,
                apiCallback
        ));
    }

    /**
     * Redo builds bare maps like getQuizzes, so only the filter key is sent, through a PUT.
     */
    public void putQuizzesRedoByTopic(int topicId, ApiResponseCallback apiCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("topic_id", topicId);

        putQuizzesRedo(params, apiCallback);
    }

    public void putQuizzesRedoBySubtopic(int subtopicId, ApiResponseCallback apiCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("subtopic_id", subtopicId);

        putQuizzesRedo(params, apiCallback);
    }

    public void putQuizzesRedoByConcept(String conceptId, ApiResponseCallback apiCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("concept_id", conceptId);

        putQuizzesRedo(params, apiCallback);
    }

    private void putQuizzesRedo(Map<String, Object> params, ApiResponseCallback apiCallback) {
        getApi().putQuizzesRedo(PrefManager.getId(mContext), params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.PUT_QUIZZES_REDO,
                apiCallback
        ));
    }

    /**
     * History queries use the same bare-map pattern and share getQuizzesHistory.
     */
    public void getQuizzesHistoryByTopic(int topicId, ApiResponseCallback apiCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("topic_id", topicId);

        getQuizzesHistory(params, apiCallback);
    }

    public void getQuizzesHistoryByConcept(String conceptId, ApiResponseCallback apiCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("concept_id", conceptId);

        getQuizzesHistory(params, apiCallback);
    }

    public void getQuizzesHistoryBySubtopic(int subtopicId, ApiResponseCallback apiCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("subtopic_id", subtopicId);

        getQuizzesHistory(params, apiCallback);
    }

    private void getQuizzesHistory(Map<String, Object> params, ApiResponseCallback apiCallback) {
        getApi().getQuizzesHistory(PrefManager.getId(mContext), params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_QUIZZES_HISTORY,
                apiCallback
        ));
    }

    public void getHomePageQuiz(ApiResponseCallback apiCallback) {
        getApi(3).getHomePageQuizConcept(getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_HOME_QUIZ,
                apiCallback
        ));
    }

    /**
     * Sends qz_id and is_mark with basic params to the version 3 endpoint.
     */
    public void patchQuizBookmark(String quizId, boolean isMarked, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("qz_id", quizId);
        params.put("is_mark", isMarked);

        getApi(3).patchQuizBookmark(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.PATCH_QUIZ_BOOKMARK,
                apiCallback));
    }

    public void getBookmarkQuizzes(int subtopicId, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("subtopic_id", subtopicId);

        getApi(3).getBookmarkQuizzes(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_BOOKMARK_QUIZZES,
                apiCallback));
    }

    /**
     * platform is sent under variant, and the three package kinds go as a separate filter array.
     */
    public void getAvailableSubscriptions(final String platform, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("variant", platform);
        String[] filterDataType = {
                "renewable",
                "consumable",
                "non_renewable"
        };

        getApi(3).getAvailablePackages(filterDataType, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_AVAILABLE_SUBSCRIPTIONS,
                apiCallback));
    }

    public void postPurchasedPackages(ApiResponseCallback.RequestCode code, String receiptId, String receiptData, String receiptSignature, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("android_order_id", receiptId);
        // receiptData is parsed and sent as a nested JSON object, not a string. Invalid JSON or a
        // non-object value throws here, on the caller's thread, before any request exists.
        params.put("android_data", new JsonParser().parse(receiptData).getAsJsonObject());
        params.put("android_signature", receiptSignature);

        // The request code comes from the caller, so the caller chooses which code this reply
        // arrives under.
        getApi().postIapSubscription(PrefManager.getId(mContext), params).enqueue(getBaseCallback(code, apiCallback));
    }

    /**
     * Sends fixed platform and payment_type values with the package id.
     */
    public void postCvsPaymentRequest(String packageId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("platform", "android");
        params.put("payment_type", "mmk");
        params.put("package_id", packageId);

        getApi().postPayByWriteOffV2(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_CVS_PAYMENT,
                apiCallback));
    }

    public void getBraintreeClientToken(final ApiResponseCallback apiCallback) {
        getApi().getBraintreeClientToken(getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_BRAINTREE_CLIENT_TOKEN,
                apiCallback));
    }

    /**
     * Stores a payment method nonce; postBraintreeNonceCheckout sends the same key and adds
     * package_id.
     */
    public void postStoreBraintreeNonce(String nonce, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("payment_method_nonce", nonce);
        getApi().postStoreBraintreeNonce(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_STORE_BRAINTREE_NONCE,
                apiCallback));
    }

    public void postBraintreeNonceCheckout(String nonce, int packageId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("payment_method_nonce", nonce);
        params.put("package_id", packageId);
        getApi().postBraintreeNonceCheckout(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_BRAINTREE_NONCE_CHECKOUT,
                apiCallback));
    }

    /**
     * Sends the package id with basic params under POST_MOL_PAYMENT.
     */
    public void postMOLPayment(int packageId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("package_id", packageId);

        getApi().postMOLPayment(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_MOL_PAYMENT,
                apiCallback
        ));
    }

    /**
     * The plan id goes in the params of the version 3 call, not in the path.
     */
    public void getSinglePlan(int planId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        params.put("plan_id", planId);

        getApi(3).getSinglePlan(params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_SINGLE_PLAN,
                apiCallback
        ));
    }

    /**
     * Passes the literal qz to the version 3 subjects call and reports under
     * GET_EXAM_COACH_SUBJECT.
     */
    public void getGarvaNixSubjects(final ApiResponseCallback apiCallback) {
        getApi(3).getSubjectsV3("qz")
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_EXAM_COACH_SUBJECT,
                        apiCallback));
    }

    public void getGarvaNixQuizzes(int subjectId, final ApiResponseCallback apiCallback) {
        getApi().getGarvaNixQuizzes(PrefManager.getId(mContext), subjectId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_EXAM_COACH_QUIZZES,
                        apiCallback));
    }

    /**
     * The choice ids go as a list argument, with no basic params.
     */
    public void postGarvaNixAnswers(int subjectId, ArrayList<Integer> choiceIds, final ApiResponseCallback apiCallback) {
        getApi().postGarvaNixAnswers(PrefManager.getId(mContext), subjectId, choiceIds)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.POST_EXAM_COACH_ANSWER,
                        apiCallback));
    }

    public void getGarvaNixResult(int subjectId, final ApiResponseCallback apiCallback) {
        getApi().getGarvaNixResult(PrefManager.getId(mContext), subjectId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_EXAM_COACH_RESULT,
                        apiCallback));
    }

    /**
     * conceptId is passed before subjectId, the reverse of this method's own parameter order.
     */
    public void getGarvaNixConceptResult(int subjectId, String conceptId, final ApiResponseCallback apiCallback) {
        getApi().getGarvaNixConceptResult(PrefManager.getId(mContext), conceptId, subjectId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_EXAM_COACH_CONCEPT_RESULT,
                        apiCallback));
    }

    /**
     * subject_id is included only when positive.
     */
    public void getPracticesData(int subjectId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        if (subjectId > 0) {
            params.put("subject_id", subjectId);
        }

        getApi(3).getPracticesData(params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_PRACTICES_DATA,
                        apiCallback));
    }

    public void getClassicQuizSubjects(final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        getApi(3).getClassicQuizSubjects(params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_EXERCISE_SUBJECTS,
                        apiCallback));
    }

    /**
     * slot is passed as an argument beside the basic params.
     */
    public void postClassicQuizzesComplete(int slot, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        getApi(3).postClassicQuizzesComplete(slot, params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.POST_CLASSIC_QUIZZES_COMPLETED,
                        apiCallback));
    }

    public void getSubjectAssessmentQuizzes(int subjectId, final ApiResponseCallback apiCallback) {
        getApi(3).getSubjectAssessmentQuizzes(subjectId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_ASSESSMENT_QUIZZES,
                        apiCallback));
    }

    /**
     * Sends the quiz ids, the answers and the float score as separate arguments; no basic params
     * are attached.
     */
    public void postSubjectAssessmentAnswers(int quizId, ArrayList<Integer> quizIds, ArrayList<Integer> userAnswers,
                                             float score, final ApiResponseCallback apiCallback) {
        getApi(3).postSubjectAssessmentAnswers(quizId, quizIds, userAnswers, score)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.POST_EXAM_COACH_ANSWER,
                        apiCallback));
    }

    public void getSubjectAssessmentResult(int quizId, final ApiResponseCallback apiCallback) {
        getApi(3).getSubjectAssessmentResult(quizId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_EXAM_COACH_RESULT,
                        apiCallback));
    }

    public void getSubtopicAssessmentQuizzes(int subtopicId, final ApiResponseCallback apiCallback) {
        getApi(3).getSubtopicAssessmentQuizzes(subtopicId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_ASSESSMENT_QUIZZES,
                        apiCallback));
    }

    /**
     * Subtopic version of postSubjectAssessmentAnswers, with the same request code.
     */
    public void postSubtopicAssessmentAnswers(int quizId, ArrayList<Integer> quizIds, ArrayList<Integer> userAnswers,
                                              float score, final ApiResponseCallback apiCallback) {
        getApi(3).postSubtopicAssessmentAnswers(quizId, quizIds, userAnswers, score)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.POST_EXAM_COACH_ANSWER,
                        apiCallback));
    }

    public void getSubtopicAssessmentResult(int quizId, final ApiResponseCallback apiCallback) {
        getApi(3).getSubtopicAssessmentResult(quizId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_EXAM_COACH_RESULT,
                        apiCallback));
    }

    public void getTarget(int subtopicId, final ApiResponseCallback apiCallback) {
        getApi(3).getTarget(subtopicId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_TARGET,
                        apiCallback));
    }

    /**
     * subject_id is always sent; goal and the two counts are added only when non-null.
     */
    public void patchTarget(int subjectId, String goal, Integer numberOfQuiz, Integer targetDays, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("subject_id", subjectId);
        if (goal != null) {
            params.put("goal", goal);
        }
        if (numberOfQuiz != null) {
            params.put("days", numberOfQuiz);
        }
        if (targetDays != null) {
            params.put("number_of_quizzes", targetDays);
        }
        getApi(3).patchTarget(params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.PATCH_TARGET,
                        apiCallback));
    }

    /**
     * Today's history, starting a practice and fetching its quizzes all use version 3 calls
     * without params.
     */
    public void getTodayPracticesHistory(int subjectId, final ApiResponseCallback apiCallback) {
        getApi(3).getTodayPracticesHistory(subjectId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_TODAY_PRACTICES_HISTORY,
                apiCallback
        ));
    }

    public void postStartTodayPractice(int subjectId, final ApiResponseCallback apiCallback) {
        getApi(3).postStartTodayPractice(subjectId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.POST_START_TODAY_PRACTICE,
                apiCallback
        ));
    }

    public void getTodayPracticeQuizzes(int subjectId, int practiceId, final ApiResponseCallback apiCallback) {
        getApi(3).getTodayPracticeQuizzes(practiceId, subjectId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_PRACTICE_QUIZZES,
                apiCallback
        ));
    }

    /**
     * is_mark is always false here, and quiz_reason_id is sent only for a positive reasonId, so 0
     * means no reason.
     */
    public void patchPracticeAnswer(int slot, String quizId, int selectedChoiceId, int timeSpent, int reasonId, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("user_answer", selectedChoiceId);
        params.put("time_spent", timeSpent);
        params.put("is_mark", false);
        if (reasonId > 0) {
            params.put("quiz_reason_id", reasonId);
        }
        getApi(3).patchPracticeQuizAnswerOrSkip(slot, quizId, params).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.PATCH_PRACTICE_ANSWER_OR_SKIP,
                apiCallback));
    }

    /**
     * Requests the result for the given slot with no params.
     */
    public void patchPracticeResult(int slot, final ApiResponseCallback apiCallback) {
        getApi(3).patchPracticeResult(slot).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.PATCH_PRACTICE_RESULT,
                apiCallback
        ));
    }

    public void getQuizSkipReasons(final ApiResponseCallback apiCallback) {
        getApi(3).getQuizSkipReasons(getBasicParams())
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_QUIZ_REASONS,
                        apiCallback));
    }

    /**
     * The study guide lookups take one id each, a subtopic, quiz or concept id, and send no
     * params.
     */
    public void getSubtopicStudyGuides(int subtopicId, final ApiResponseCallback apiCallback) {
        getApi(3).getSubtopicStudyGuides(subtopicId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_SUBTOPIC_STUDY_GUIDES,
                apiCallback
        ));
    }

    public void getQuizStudyGuides(String quizId, final ApiResponseCallback apiCallback) {
        getApi(3).getQuizStudyGuides(quizId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_QUIZ_STUDY_GUIDES,
                apiCallback
        ));
    }

    public void getConceptStudyGuides(int conceptId, final ApiResponseCallback apiCallback) {
        getApi(3).getConceptStudyGuides(conceptId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_CONCEPT_STUDY_GUIDES,
                apiCallback
        ));
    }

    /**
     * subjectCategory is a path argument next to the basic params.
     */
    public void getPracticeIntros(int subjectCategory, final ApiResponseCallback apiCallback) {
        getApi(3).getPracticeIntros(subjectCategory, getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_PRACTICE_INTROS,
                apiCallback
        ));
    }

    public void getQuizOutlines(final ApiResponseCallback apiCallback) {
        getApi(3).getQuizOutlines(getBasicParams()).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_QUIZ_OUTLINES,
                apiCallback
        ));
    }

    /**
     * Concepts of one subtopic, with basic params, under GET_SUBTOPIC_CONCEPTS.
     */
    public void getSubtopicConcept(int subtopicId, final ApiResponseCallback apiCallback) {
        getApi(3).getSubtopicConcept(subtopicId, getBasicParams())
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_SUBTOPIC_CONCEPTS,
                        apiCallback));
    }

    public void patchIxroVio(int conceptId, int id, boolean isChecked, final ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("concept_id", id);
        params.put("is_checked", isChecked);
        getApi(3).patchIxroVio(conceptId, params)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.POST_CONCEPT_CHECK,
                        apiCallback));
    }

    /**
     * tokenOrLabel is sent under variant.
     */
    public void getMarketingBanners(String tokenOrLabel, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("variant", tokenOrLabel);

        getApi().getMarketingBanners(params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_MARKETING_BANNERS,
                        apiCallback));
    }

    public void getSingleMarketingBanner(int bannerId, ApiResponseCallback apiCallback) {
        getApi().getSingleMarketingBanner(bannerId, getBasicParams())
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_SINGLE_BANNER,
                        apiCallback));
    }

    /**
     * View and like both post to postBannerAction; the body carries view true or like with the
     * given flag, plus the banner id and the stored user id.
     */
    public void postViewBanner(String bannerId, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("view", true);
        params.put("banner_id", bannerId);
        params.put("user_id", PrefManager.getId(mContext));

        getApi(3).postBannerAction(params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.POST_BANNER_ACTION,
                        apiCallback));
    }

    public void postLikeBanner(String bannerId, boolean isLiked, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("like", isLiked);
        params.put("banner_id", bannerId);
        params.put("user_id", PrefManager.getId(mContext));

        getApi(3).postBannerAction(params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.POST_BANNER_ACTION,
                        apiCallback));
    }

    /**
     * Sends only the basic params and returns the reply under POST_SECURITY_TOKEN.
     */
    public void postTokenForBrowser(ApiResponseCallback apiCallback) {

        HashMap<String, Object> params = getBasicParams();

        getApi(3).postSecurityToken(params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.POST_SECURITY_TOKEN,
                        apiCallback));

    }

    public void getMarketingBannersExploreMode(String token, String label,ApiResponseCallback apiCallback) {
        getApi(3).getMarketingBannersExploreMode(label)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_MARKETING_BANNERS,
                        apiCallback));
    }

    public void getRecommendedTutorsExploreMode(String label, final ApiResponseCallback apiCallback) {
        getApi(3).getRecommendedTutorsExploreMode(label).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_RECOMMENDED_TUTORS,
                apiCallback
        ));
    }

    public void getPlansExploreMode(String token, String label,final ApiResponseCallback apiCallback) {

        String deviceType = "android";

        String[] filterDataType = {
                "renewable",
                "consumable",
                "non_renewable"
        };

        // The three package kinds are passed as separate arguments in array order, not as one
        // array.
        getApi(3).getAvailablePackagesExploreMode(label, deviceType, filterDataType[0], filterDataType[1], filterDataType[2]).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_AVAILABLE_SUBSCRIPTIONS,
                apiCallback));

    }

    /**
     * token is passed as an argument; the interceptor still adds its own authorization header.
     */
    public void getAppLaunchExploreMode(String token, ApiResponseCallback apiCallback) {

        getApi(3).getAppLaunchExploreMode(token).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.APP_LAUNCH,
                apiCallback
        ));

    }

    public void getTutorProfileWithRatingsExploreMode(String token, int tutorId, ApiResponseCallback apiCallback) {

        getApi(3).getTutorRatingsProfileExploreMode(token, tutorId).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_TUTOR_PROFILE_RATINGS,
                apiCallback
        ));

    }

    public void getQuizOutlinesExploreMode(String token, final ApiResponseCallback apiCallback) {
        getApi(3).getQuizOutlinesExploreMode(token).enqueue(getBaseCallback(
                ApiResponseCallback.RequestCode.GET_QUIZ_OUTLINES,
                apiCallback
        ));
    }

    public void getSubtopicConceptExploreMode(String token, int subtopicId, final ApiResponseCallback apiCallback) {
        getApi(3).getSubtopicConceptExploreMode(token, subtopicId)
                .enqueue(getBaseCallback(
                        ApiResponseCallback.RequestCode.GET_SUBTOPIC_CONCEPTS,
                        apiCallback));
    }

    /**
     * The region code is whatever the stored region's toString returns, while the header
     * interceptor uses the region's numeric id.
     */
    public void getFeaturedCoursesExploreMode(ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        String regionCode = PrefManager.getRegion(mContext).toString();

        getApi(3).getFeaturedCoursesExploreMode(regionCode, params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_FEATURED_COURSES, apiCallback));
    }

    public void getCourseExploreMode(int courseId, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        String regionCode = PrefManager.getRegion(mContext).toString();

        getApi(3).getCourseExploreMode(regionCode, courseId, params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_COURSE, apiCallback));
    }

    /**
     * Only the two reason ids are always sent; password, description and the provider fields are
     * added only when non-null.
     */
    public void deleteAccount(
            @Nullable String password,
            int reasonId,
            int reasonDetailId,
            @Nullable String reasonDescription,
            @Nullable String provider,
            @Nullable String providerUid,
            @Nullable String providerToken,
            ApiResponseCallback apiCallback) {

        HashMap<String, Object> params = getBasicParams();

        if (password != null) {
            params.put("password", password);
        }

        params.put("delete_account_reason_id", reasonId);
        params.put("delete_account_reason_detail_id", reasonDetailId);

        if (reasonDescription != null) {
            params.put("delete_account_description", reasonDescription);
        }

        if (provider != null) {
            params.put("provider", provider);
        }

        if (providerUid != null) {
            params.put("provider_uid", providerUid);
        }

        if (providerToken != null) {
            params.put("provider_token", providerToken);
        }

        getApi(3).deleteAccount(params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.DELETE_ACCOUNT, apiCallback));
    }

    public void getDeleteAccountReasons(ApiResponseCallback apiCallback) {
        // The stored role's name is sent as belong_role.
        String role = PrefManager.getRole(mContext).getName();

        HashMap<String, Object> params = getBasicParams();
        params.put("belong_role", role);

        getApi(3).getDeleteAccountReasons(params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_DELETE_ACCOUNT_REASONS, apiCallback));
    }

    /**
     * Account status for the stored user id with basic params.
     */
    public void getAccountStatus(ApiResponseCallback apiCallback) {
        getApi().getAccountStatus(PrefManager.getId(mContext), getBasicParams())
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_ACCOUNT_STATUS, apiCallback));
    }

    public void getNotificationSettings(ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        getApi(3).getNotificationSettings(params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_NOTIFICATION_SETTINGS, apiCallback));
    }

    /**
     * Turns the list into a type-to-active map under setting_types; a later setting with the same
     * type wins, and an empty list sends an empty map.
     */
    public void postNotificationSettings(List<NotificationSetting> settings, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        HashMap<String, Boolean> settingTypes = new HashMap<>();

        for (NotificationSetting setting : settings) {
            settingTypes.put(setting.getType(), setting.isActive());
        }

        params.put("setting_types", settingTypes);

        getApi(3).postNotificationSettings(params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.POST_NOTIFICATION_SETTINGS, apiCallback));
    }

    /**
     * Sends action with basic params for the given question.
     */
    public void patchQuestionStageChanged(int questionId, String action, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("action", action);

        getApi().patchQuestionStageChanged(questionId, params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.PATCH_QUESTION_STAGE, apiCallback));
    }

    public void getStageExpiredTime(int questionId, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();

        getApi().getStageExpiredTime(questionId, params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_STAGE_EXPIRED_TIME, apiCallback));
    }

    /**
     * Academy calls use getContentApi, the unversioned content base, with the same headers and
     * timeouts.
     */
    public void getAcademy(String academyId, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        getContentApi().getAcademy(academyId, params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_ACADEMY, apiCallback));
    }

    /**
     * status is a separate argument while subtopic_id travels in the params.
     */
    public void getAcademyBySubtopic(int subtopicId, String[] status, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("subtopic_id", subtopicId);

        getContentApi().getAcademyBySubtopic(status, params)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_ACADEMY_BY_SUBTOPIC, apiCallback));
    }

    /**
     * Takes the region code from toString, as getFeaturedCoursesExploreMode does.
     */
    public void getAcademyChannels(ApiResponseCallback apiCallback) {
        String regionCode = PrefManager.getRegion(mContext).toString();
        getContentApi().getAcademyChannels(regionCode, getBasicParams())
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_ACADEMY_CHANNELS, apiCallback));
    }

    public void getHomeAcademyChannel(ApiResponseCallback apiCallback) {
        String regionCode = PrefManager.getRegion(mContext).toString();
        getContentApi().getHomeAcademyChannel(regionCode, getBasicParams())
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_HOME_ACADEMY_CHANNELS, apiCallback));
    }

    /**
     * Like and view posts send no params at all.
     */
    public void postAcademyLike(String academyId, ApiResponseCallback apiCallback) {
        getContentApi().postAcademyLike(academyId)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.POST_ACADEMY_LIKE, apiCallback));
    }

    public void postAcademyView(String academyId, ApiResponseCallback apiCallback) {
        getContentApi().postAcademyView(academyId)
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.POST_ACADEMY_VIEW, apiCallback));
    }

    public void getAcademyWatchRecords(ApiResponseCallback apiCallback) {
        getContentApi().getAcademyWatchRecords(getBasicParams())
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_ACADEMY_WATCH_RECORDS, apiCallback));
    }

    /**
     * Blocking and unblocking pass the tutor id as an argument with basic params, on version 3.
     */
    public void getTutorBlackList(ApiResponseCallback apiCallback) {
        getApi(3).getTutorBlackList(getBasicParams())
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.GET_TUTOR_BLACK_LIST, apiCallback));
    }

    public void postTutorBlock(int tutorId, ApiResponseCallback apiCallback) {
        getApi(3).postTutorBlock(tutorId, getBasicParams())
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.BLOCK_TUTOR, apiCallback));
    }

    public void deleteTutorFormBlackList(int tutorId, ApiResponseCallback apiCallback) {
        getApi(3).deleteTutorFormBlackList(tutorId, getBasicParams())
                .enqueue(getBaseCallback(ApiResponseCallback.RequestCode.UNBLOCK_TUTOR, apiCallback));
    }

    /**
     * Sends no params; the headers alone go with this request.
     */
    public void postZendeskAttrs(ApiResponseCallback apiCallback) {
        getApi(3).postZendeskAttrs().enqueue(getBaseCallback(ApiResponseCallback.RequestCode.POST_ZENDESK_ATTRS, apiCallback));
    }

    public void getTaggingSubtopics(int questionId, ApiResponseCallback apiCallback) {
        getApi().getTaggingSubtopics(questionId, getBasicParams()).enqueue(
                getBaseCallback(ApiResponseCallback.RequestCode.GET_TAGGING_SUBTOPICS, apiCallback)
        );
    }

    /**
     * The int array goes under subtopic_ids.
     */
    public void patchTaggingSubtopics(int questionId, int[] subtopicIds, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("subtopic_ids", subtopicIds);

        getApi().patchTaggingSubtopics(questionId, params).enqueue(
                getBaseCallback(ApiResponseCallback.RequestCode.PATCH_TAGGING_SUBTOPICS, apiCallback)
        );
    }

    public void getTimeSlots(int tutorId, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        // Sends the device's default time zone ID, for example Europe/Berlin, read at call time.
        params.put("time_zone", TimeZone.getDefault().getID());

        getApi(3).getTimeSlots(tutorId, params).enqueue(
                getBaseCallback(ApiResponseCallback.RequestCode.GET_TIME_SLOTS, apiCallback)
        );
    }

    public void getFeaturedCourses(ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        getApi(3).getFeaturedCourses(params).enqueue(
                getBaseCallback(ApiResponseCallback.RequestCode.GET_FEATURED_COURSES, apiCallback)
        );
    }

    public void getStudentCourses(ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        getApi(3).getStudentCourses(params).enqueue(
                getBaseCallback(ApiResponseCallback.RequestCode.GET_STUDENT_COURSES, apiCallback)
        );
    }

    public void getLiveCourses(ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        getApi(3).getLiveCourses(params).enqueue(
                getBaseCallback(ApiResponseCallback.RequestCode.GET_LIVE_COURSES, apiCallback)
        );
    }

    public void getCourse(int courseId, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        getApi(3).getCourse(courseId, params).enqueue(
                getBaseCallback(ApiResponseCallback.RequestCode.GET_COURSE, apiCallback)
        );
    }

    public void getStudentCourse(int courseId, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        getApi(3).getStudentCourse(courseId, params).enqueue(
                getBaseCallback(ApiResponseCallback.RequestCode.GET_STUDENT_COURSE, apiCallback)
        );
    }

    /**
     * progressInSec is sent under progress_duration, with course and lesson ids as arguments.
     */
    public void putLessonProgress(int courseId, int lessonId, int progressInSec, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("progress_duration", progressInSec);

        getApi(3).putLessonProgress(courseId, lessonId, params).enqueue(
                getBaseCallback(ApiResponseCallback.RequestCode.PUT_LESSON_PROGRESS, apiCallback)
        );
    }

    /**
     * The course id is sent in the body as id, not in the path.
     */
    public void postJoinCourse(int courseId, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        params.put("id", courseId);

        getApi(3).postJoinCourse(params).enqueue(
                getBaseCallback(ApiResponseCallback.RequestCode.POST_JOIN_COURSE, apiCallback)
        );
    }

    /**
     * Requests lesson playback info with basic params under GET_VDO_CIPHER_INFO.
     */
    public void getVdoCipherInfo(int lessonId, ApiResponseCallback apiCallback) {
        HashMap<String, Object> params = getBasicParams();
        getApi(3).getVdoCipherInfo(lessonId, params).enqueue(
                getBaseCallback(ApiResponseCallback.RequestCode.GET_VDO_CIPHER_INFO, apiCallback)
        );
    }
}
