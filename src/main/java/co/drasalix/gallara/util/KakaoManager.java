/*
 * Connects Kakao login to the app's ThirdPartyLoginSdkTemplate. The constructor registers this
 * object on the shared Kakao Session. login reports success at once if a token and user id are
 * already held. Otherwise it works out which login types the device and configuration allow, and
 * either opens a session for the only one or shows a picker dialog. Once the host passes its
 * activity results on, an opened session triggers a profile request whose success stores the token
 * and id and reports success. onActivityDestroy unregisters and closes the session.
 */
package co.drasalix.gallara.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.drasalix.gallara.R;
import co.drasalix.gallara.interfaces.ThirdPartyLoginCallback;
import co.drasalix.gallara.interfaces.ThirdPartyLoginSdkTemplate;
import co.gallara.datamodel.enumeration.Provider;

import com.crashlytics.android.Crashlytics;
import com.kakao.auth.AuthType;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.KakaoSDK;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KakaoManager extends ThirdPartyLoginSdkTemplate implements ISessionCallback {

    /**
     * Both are filled only by a successful profile fetch, and login reports success at once when
     * both are non-empty.
     */
    private String mCurrentToken;
    private String mCurrentUid;
    private Activity mActivity;
    private ThirdPartyLoginCallback mCallback;
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    @Override
    public String getToken() {
        return mCurrentToken;
    }

    @Override
    public String getUserId() {
        return mCurrentUid;
    }

    @Override
    public Provider getProvider() {
        return Provider.KAKAO;
    }

    public KakaoManager(Activity activity) {
        // From here until onActivityDestroy, this object receives every open and open failure of
        // the shared current Session.
        Session.getCurrentSession().addCallback(this);
        mActivity = activity;
    }

    @Override
    public void login(ThirdPartyLoginCallback callback) {
        // Kept so the later session and profile callbacks can report to it.
        mCallback = callback;

        if (!isLoggedIn()) {
            showAccountSelectionDialog();
        }
    }

    private boolean isSessionAvailable() {
        return !TextUtils.isEmpty(mCurrentToken) && !TextUtils.isEmpty(mCurrentUid);
    }

    /**
     * Has a side effect: when a session is available it also reports success to the stored
     * callback, which both login and the profile fetch rely on.
     */
    private boolean isLoggedIn() {
        if (isSessionAvailable()) {
            if (mCallback != null) {
                mCallback.onLoginSuccess();
            }
            return true;
        }
        return false;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The host must pass its activity results here; the Kakao session completes its login from
        // them and then calls onSessionOpened or onSessionOpenFailed.
        Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityDestroy() {
        mActivity = null;
        Session.getCurrentSession().removeCallback(this);
        Session.getCurrentSession().close();
    }

    @Override
    public void onSessionOpened() {
        getPersonalInfo();
    }

    @Override
    public void onSessionOpenFailed(KakaoException e) {
        Log.d("KAKAO_gallara", "onSessionOpenFailed: " + e.getErrorType());
        // A cancelled login or a refused authorization ends silently, with no callback. Any other
        // error goes to the callback and to Crashlytics.
        switch (e.getErrorType()) {
            case CANCELED_OPERATION:
            case AUTHORIZATION_FAILED:
                break;
            default:
                if (mCallback != null) {
                    mCallback.onError(e.getMessage());
                }
                Crashlytics.logException(e);
                break;
        }

    }

    private void getPersonalInfo() {
        // A closed session or a failed profile request passes the error message to the callback.
        UserManagement.getInstance().me(new MeV2ResponseCallback() {
            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                if (mCallback != null) {
                    mCallback.onError(errorResult.getErrorMessage());
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                if (mCallback != null) {
                    mCallback.onError(errorResult.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(MeV2Response meV2Response) {
                // The token comes from the session rather than from the profile response, and the
                // numeric user id is kept as a string.
                mCurrentToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
                mCurrentUid = String.valueOf(meV2Response.getId());
                isLoggedIn();
            }
        });
    }

    private void createSession(AuthType authType) {
        // Used for the single-choice case; it always opens from the activity, unlike openSession,
        // which prefers a set fragment.
        Session.getCurrentSession().open(authType, mActivity);
    }

    private void showAccountSelectionDialog() {
        Item[] items = createAuthItemArray(getAuthTypes());
        // getAuthTypes returns at least one type and each of its types maps to an item, so items
        // is never empty. Several choices show the picker; one opens the session without a dialog.
        if (items.length > 1) {
            Dialog dialog = createLoginDialog(items, createLoginAdapter(items));
            if (dialog != null) {
                dialog.show();
            }
        } else if (items.length == 1) {
            createSession(items[0].authType);
        }
    }

    private ListAdapter createLoginAdapter(final Item[] authItems) {
        return new ArrayAdapter<Item>(mActivity, android.R.layout.select_dialog_item, android.R.id.text1, authItems) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Ignores the layout ids given to the ArrayAdapter and inflates layout_login_item,
                // reusing a recycled row, then sets that item's icon and label.
                Context context = parent.getContext();
                if (convertView == null) {
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    convertView = layoutInflater.inflate(R.layout.layout_login_item, parent, false);
                }

                ImageView imageView = (ImageView) convertView.findViewById(R.id.login_method_icon);
                imageView.setImageDrawable(context.getResources().getDrawable(authItems[position].icon));

                TextView textView = (TextView) convertView.findViewById(R.id.login_method_text);
                textView.setText(authItems[position].textId);

                return convertView;
            }
        };
    }

    private Item[] createAuthItemArray(List<AuthType> authTypes) {
        List<Item> authItems = new ArrayList<>();
        // Items follow a fixed order whatever the order of authTypes, and both KakaoTalk types
        // share one label and icon.
        if (authTypes.contains(AuthType.KAKAO_TALK)) {
            authItems.add(new Item(com.kakao.usermgmt.R.string.com_kakao_kakaotalk_account, com.kakao.usermgmt.R.drawable.talk, com.kakao.usermgmt.R.string.com_kakao_kakaotalk_account_tts, AuthType.KAKAO_TALK));
        }

        if (authTypes.contains(AuthType.KAKAO_TALK_ONLY)) {
            authItems.add(new Item(com.kakao.usermgmt.R.string.com_kakao_kakaotalk_account, com.kakao.usermgmt.R.drawable.talk, com.kakao.usermgmt.R.string.com_kakao_kakaotalk_account_tts, AuthType.KAKAO_TALK_ONLY));
        }

        if (authTypes.contains(AuthType.KAKAO_STORY)) {
            authItems.add(new Item(com.kakao.usermgmt.R.string.com_kakao_kakaostory_account, com.kakao.usermgmt.R.drawable.story, com.kakao.usermgmt.R.string.com_kakao_kakaostory_account_tts, AuthType.KAKAO_STORY));
        }

        if (authTypes.contains(AuthType.KAKAO_ACCOUNT)) {
            authItems.add(new Item(com.kakao.usermgmt.R.string.com_kakao_other_kakaoaccount, com.kakao.usermgmt.R.drawable.account, com.kakao.usermgmt.R.string.com_kakao_other_kakaoaccount_tts, AuthType.KAKAO_ACCOUNT));
        }

        return authItems.toArray(new Item[0]);
    }

    private List<AuthType> getAuthTypes() {
        List<AuthType> authTypes = new ArrayList<>();
        // Candidates are what the device offers: the KakaoTalk types only when its login is
        // available, KakaoStory likewise, and a Kakao account always.
        if (Session.getCurrentSession().getAuthCodeManager().isTalkLoginAvailable()) {
            authTypes.add(AuthType.KAKAO_TALK);
            authTypes.add(AuthType.KAKAO_TALK_ONLY);
        }
        if (Session.getCurrentSession().getAuthCodeManager().isStoryLoginAvailable()) {
            authTypes.add(AuthType.KAKAO_STORY);
        }

        authTypes.add(AuthType.KAKAO_ACCOUNT);
        AuthType[] configured = KakaoSDK.getAdapter().getSessionConfig().getAuthTypes();
        // A missing or empty configuration, or one holding only KAKAO_LOGIN_ALL, allows every
        // type. Example: KakaoTalk available, KakaoStory not, configuration {KAKAO_TALK_ONLY,
        // KAKAO_ACCOUNT} turns [KAKAO_TALK, KAKAO_TALK_ONLY, KAKAO_ACCOUNT] into [KAKAO_TALK_ONLY,
        // KAKAO_ACCOUNT], giving a two-item dialog.
        boolean useAll = configured == null || configured.length == 0 || (configured.length == 1 && configured[0] == AuthType.KAKAO_LOGIN_ALL);
        List<AuthType> configuredTypes = Arrays.asList(useAll ? AuthType.values() : configured);
        authTypes.retainAll(configuredTypes);

        // Keeps a single KakaoTalk entry in the picker, with KAKAO_TALK winning when both remain.
        if (authTypes.contains(AuthType.KAKAO_TALK) && authTypes.contains(AuthType.KAKAO_TALK_ONLY)) {
            authTypes.remove(AuthType.KAKAO_TALK_ONLY);
        }

        // If the configuration excludes every candidate, for example only KAKAO_STORY on a device
        // without it, the Kakao account is the single fallback.
        if (authTypes.size() == 0) {
            authTypes.add(AuthType.KAKAO_ACCOUNT);
        }

        return authTypes;
    }

    private Dialog createLoginDialog(final Item[] authItems, final ListAdapter adapter) {
        final Dialog dialog = new Dialog(mActivity, com.kakao.usermgmt.R.style.LoginDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.kakao.usermgmt.R.layout.layout_login_dialog);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.CENTER);

        ListView listView = (ListView) dialog.findViewById(com.kakao.usermgmt.R.id.login_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Picking an entry opens a session for its type and dismisses the dialog; the
                // outcome arrives through onSessionOpened or onSessionOpenFailed.
                AuthType authType = authItems[pos].authType;
                if (authType != null) {
                    openSession(authType);
                }
                dialog.dismiss();
            }
        });

        Button closeButton = (Button) dialog.findViewById(com.kakao.usermgmt.R.id.login_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here opens no session, so the stored callback hears nothing.
                dialog.dismiss();
            }
        });

        return dialog;
    }

    public void openSession(AuthType type) {
        // The host is chosen in order: a set platform fragment, then a set support fragment, then
        // the activity. A fragment is used only if its setter was called before this.
        if (getFragment() != null) {
            Session.getCurrentSession().open(type, getFragment());
        } else if (getSupportFragment() != null) {
            Session.getCurrentSession().open(type, getSupportFragment());
        } else {
            Session.getCurrentSession().open(type, mActivity);
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setSuportFragment(androidx.fragment.app.Fragment fragment) {
        supportFragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public androidx.fragment.app.Fragment getSupportFragment() {
        return supportFragment;
    }

    /**
     * One picker row: string ids for the label and the content description, a drawable id for the
     * icon, and the auth type opened when the row is picked.
     */
    private static class Item {
        final int textId;
        final int contentDescId;
        final AuthType authType;
        public final int icon;

        Item(int textId, Integer icon, int contentDescId, AuthType authType) {
            this.textId = textId;
            this.icon = icon;
            this.contentDescId = contentDescId;
            this.authType = authType;
        }
    }
}
