/*
 * Hosts the student's main screen: a bottom navigation bar whose tabs (Home, QA, Quiz, Store,
 * Course) swap fragments in one content container, plus an Ask button that opens a separate reveal
 * screen. onCreate builds the view through a StudentActivityDelegate and a BottomNaviBarHelper. It
 * then either sends a user without a stored school type to onboarding or opens a tab, reopening
 * the saved tab after recreation. Deep-link targets from new intents are turned into clicks on the
 * helper, while openTab, the BarNavigator callback, swaps the fragment and runs per-tab tracking.
 * Tab fragments are created lazily and reused, and mNextTab carries a QA sub-page chosen by
 * setSelect until openTab hands it over; onResume refreshes the referral quota, notification
 * tracking and red dots each time the screen returns.
 */
package co.drasalix.gallara.activity;

import app.base.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import co.drasalix.gallara.R;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.feature.course.CoursesFragment;
import co.drasalix.gallara.feature.garvanix.phase1.dashboard.EcP1MainViewModel;
import co.drasalix.gallara.feature.explore.StudentActivityDelegate;
import co.drasalix.gallara.key.RequestKey;
import co.drasalix.gallara.feature.explore.StudentActivityMode;
import co.drasalix.gallara.feature.home.BarNavigator;
import co.drasalix.gallara.feature.home.BottomNaviBarHelper;
import co.drasalix.gallara.feature.home.HomeGa;
import co.drasalix.gallara.feature.home.HomeLeanplum;
import co.drasalix.gallara.feature.home.HomePageFragment;
import co.drasalix.gallara.feature.inboxmessage.util.Inbox;
import co.drasalix.gallara.feature.onboarding.common.TransientData;
import co.drasalix.gallara.feature.onboarding.selectGrade.OnboardingSelectSchoolActivity;
import app.plan.ui.StorePageFragment;
import app.main.MainViewModel;
import androidx.lifecycle.ViewModelProvider;
import co.drasalix.gallara.feature.qa.asking.QuestionAskingEvent;
import co.drasalix.gallara.feature.qa.asking.RevealActivity;
import app.quiz.simpleui.QuizSimpleMainFragment;
import co.drasalix.gallara.feature.quiz.simpleui.home.QuizSimpleMainViewModel;
import co.drasalix.gallara.fragment.StudentQuestionMainFragment;
import co.drasalix.gallara.testing.LeanplumVariables;
import co.drasalix.gallara.tracking.LeanplumEvent;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.DialogManager;
import co.drasalix.gallara.util.DialogUtil;
import co.drasalix.gallara.util.Explore;
import co.drasalix.gallara.util.NotificationUtil;
import co.drasalix.gallara.util.PublicUtil;
import co.drasalix.gallara.util.RateAppUtil;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.util.Version;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.enumeration.TabItem;
import co.gallara.datamodel.model.api.ApiWrapper;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.basic.BranchTarget;

import com.leanplum.customtemplates.LeanplumMessageHelper;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Acts both as the callback for the referral-quota request made in onResume and as the navigator
 * handed to the bottom bar helper in initView.
 */
public class MainActivity extends BaseActivity implements ApiResponseCallback, BarNavigator {
    /**
     * Bottom navigation bar helper
     */
    private BottomNaviBarHelper mBottomNaviBarHelper;

    /**
     * Fragments
     */
    private Set<Fragment> mFragments = new HashSet<>();
    private HomePageFragment mHomeFragment;
    private StudentQuestionMainFragment mQaFragment;
    private QuizSimpleMainFragment mQzFragment;
    private Fragment mPlanFragment;
    private CoursesFragment mCourseFragment;
    /**
     * Sets the content view and switches fragments in the main content container; it reaches the
     * tab fragments and hide flags through the StudentActivityMode built in initView.
     */
    private StudentActivityDelegate mActivityDelegate;

    /**
     * Widgets
     */
    private View mAskButton;

    public static final float BAR_ELEVATION = 8f;

    private static final String TAG = "MainActivity";

    /**
     * QA sub-page to show next: 0 for ongoing questions, 1 for completed, -1 for none. setSelect
     * sets it just before clicking the QA tab, and openTab passes it to the QA fragment and resets
     * it to -1, so a later plain QA click carries no preset page.
     */
    private int mNextTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PrefManager.setLogInStatus(App.getContext(), "login");

        // Content transitions must be requested before any content view is set, so this runs ahead
        // of initView, which sets the content through the delegate; it runs on API 21 and above
        // only.
        Version.aboveApi21(() -> {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            return null;
        });

        initView();

        // On recreation the saved tab is reopened instead of Home, and onboarding is started again
        // only if the school is still missing.
        if (savedInstanceState != null) {
            LeanplumVariables.getInstance().forceUpdated();
            // Home is pushed onto the helper's back stack before initBundle opens the saved tab.
            mBottomNaviBarHelper.pushHomeToBackStack();
            initBundle(savedInstanceState);
            setGradeLevel();
        } else {
            // On a fresh start, a user without a school goes to onboarding and everyone else lands
            // on Home.
            setGradeLevelOrGoToTab();
        }

        retryFailPurchase();

        UIUtils.getScreenHeightPx(this);
        UIUtils.getScreenWidthPx(this);

        DialogUtil.showWelcomeDialogIfNeeded(this);
    }

    /**
     * Reads back the tab stored by onSaveInstanceState under the same key; a bundle without it, or
     * a helper not yet built, opens no tab here.
     */
    private void initBundle(@NonNull Bundle bundle) {
        TabItem tabItem = (TabItem) bundle.getSerializable("ENUM_TAB_ITEM");
        if (tabItem != null && mBottomNaviBarHelper != null) {
            mBottomNaviBarHelper.firstTab(tabItem);
        }
    }

    private void retryFailPurchase() {
        if (!Explore.isExploreModeOn()) {
            // The main view model syncs the unfinished Google purchases with the server.
            new ViewModelProvider(this).get(MainViewModel.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current tab so initBundle can reopen it after the activity is recreated.
        if (mBottomNaviBarHelper != null) {
            outState.putSerializable("ENUM_TAB_ITEM", mBottomNaviBarHelper.getCurTab());
        }

        super.onSaveInstanceState(outState);

        // Pending input events on the content view are dropped once state is saved; the call
        // exists only from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view = findViewById(Window.ID_ANDROID_CONTENT);
            if (view != null) {
                view.cancelPendingInputEvents();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra may be missing; setSelect returns early on null, so such an intent changes
        // nothing.
        setSelect((BranchTarget.TargetPage) intent.getSerializableExtra("DATA_SERIALIZABLE"));
    }

    private void initView() {
        // The mode answers the delegate's questions: tab fragments come from the lazy getters, and
        // the Course, Quiz and Payment hide flags are read from preferences on each call, so a
        // stored change applies the next time the delegate asks.
        StudentActivityMode activityMode = new StudentActivityMode() {
            @Override
            public Fragment getFragmentByTab(@NotNull TabItem tabItem) {
                return getFragmentByTabItem(tabItem);
            }

            @NotNull
            @Override
            public AppCompatActivity getActivity() {
                return MainActivity.this;
            }

            @Override
            public boolean getShouldHideCourse() {
                return PrefManager.isHideCourseEntry(App.getContext());
            }

            @Override
            public boolean getShouldHideQuiz() {
                return PrefManager.isHideQZContent(App.getContext());
            }

            @Override
            public boolean getShouldHidePayment() {
                return PrefManager.isHidePayment(App.getContext());
            }

            @Override
            public boolean getShouldHideHomeTab() {
                //Student still need the Home tab
                return false;
            }

            @Override
            public boolean getShouldHideQaTab() {
                //Student still need the QA tab
                return false;
            }
        };

        // The delegate sets the content view first; the bar and Ask button lookups below depend on
        // that layout being in place.
        mActivityDelegate = new StudentActivityDelegate(activityMode);
        mActivityDelegate.setContentView();

        mBottomNaviBarHelper = new BottomNaviBarHelper(findViewById(R.id.bottom_bar), this);

        mAskButton = findViewById(R.id.ask_button);
    }

    private void setGradeLevelOrGoToTab() {
        if (!hasSchool()) {
            setGradeLevel();
        } else {
            if (mBottomNaviBarHelper != null) {
                mBottomNaviBarHelper.firstTab(TabItem.HOME);
            }
        }
    }

    /**
     * Opens school and grade onboarding, titled with the sign-up method, only when no school is
     * stored.
     */
    private void setGradeLevel() {
        if (!hasSchool()) {
            String signUpMethod = TransientData.getInstance().getSignUpMethod();
            String title = getString(R.string.screen_onboarding_select_school_grade, signUpMethod);
            OnboardingSelectSchoolActivity.startActivity(this, title);
        }
    }

    private boolean hasSchool() {
        // A null or empty school type name counts as no school; any other value counts as a set
        // school.
        return !TextUtils.isEmpty(PrefManager.getSchoolTypeName(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, so each check below repeats whenever the user comes
        // back, not only at launch. The referral quota request answers through the
        // ApiResponseCallback methods further down.
        PublicUtil.checkTermsAndPrivacy(this);

        // Referral quota check API
        ApiCaller.newInstance(this).getReferralQuota(this);

        checkNotificationStateChangeAndSendGa();

        handleLeanplumMessageWithDelay();

        // The Home red dot is cleared only when there is neither an unread inbox message nor a new
        // trophy; otherwise it is left as it is, not turned on.
        if (!Inbox.hasUnread() && !PrefManager.getHasNewTrophy(this)) {
            if (mBottomNaviBarHelper != null) {
                mBottomNaviBarHelper.notifications(false, TabItem.HOME);
            }
        }
    }

    private void handleLeanplumMessageWithDelay() {
        // A pending Leanplum dialog is shown one second later through a Handler bound to the
        // calling thread's looper, so it appears after the resumed screen; with nothing pending no
        // task is posted.
        if (LeanplumMessageHelper.hasPendingDialog()) {
            final Handler handler = new Handler();
            final long delayMillis = 1000L;
            handler.postDelayed(() -> LeanplumMessageHelper.showDialog(MainActivity.this), delayMillis);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode);

        // A result for REQUEST_SELECTING_SCHOOL always returns to the Home tab, whatever the resultCode
        // is.
        if (requestCode == RequestKey.REQUEST_SELECTING_SCHOOL) {
            mBottomNaviBarHelper.firstTab(TabItem.HOME);
        }

        // Results reach the store fragment only while the Purchase tab is current and that
        // fragment is attached; on other tabs it does not get them.
        if (mBottomNaviBarHelper != null && TabItem.PURCHASE == mBottomNaviBarHelper.getCurTab()) {
            if (mPlanFragment != null && mPlanFragment.isAdded()) {
                mPlanFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Override ApiResponseCallback methods
     */
    @Override
    public void onApiResponseSuccess(RequestCode requestCode, BaseResponse response) {
        // Only GET_REFERRAL_QUOTA is handled; other success codes do nothing here.
        switch (requestCode) {
            case GET_REFERRAL_QUOTA: {
                ApiWrapper wrapper = (ApiWrapper) response.getData();

                // The available quota is stored on every response, while the success dialog
                // appears only when the referral quota is positive; for example values 3 and 0
                // store 3 and show no dialog.
                int quota = wrapper.getAvailableQuota();
                int referralQuota = wrapper.getReferreQuota();

                //save available referral quota
                PrefManager.setAvailableQuota(this, quota);

                // show success dialog
                if (referralQuota > 0) {
                    DialogManager.showReferralSuccessDialog(this);
                }
                break;
            }
        }
    }

    @Override
    public void onApiResponseError(RequestCode requestCode, BaseResponse response) {
        // Errors and failures show a dialog for any request code, so a failed quota refresh in
        // onResume also shows one.
        DialogManager.showSpecificErrorDialog(this, response, null);
    }

    @Override
    public void onApiResponseFailed(RequestCode requestCode, String requestId) {
        DialogManager.showNoInternetDialog(this, null);
    }

    // Branch setSelect
    public void setSelect(BranchTarget.TargetPage tab) {
        // Ignored while finishing or with a null target, so a deep link into a closing screen does
        // nothing.
        if (isFinishing()) {
            return;
        }

        if (tab == null) {
            return;
        }

        // Each target becomes a click on a tab; the QA cases set mNextTab first so openTab can
        // pick the sub-page.
        switch (tab) {
            case ONGOING_QUESTION:
                mNextTab = 0;

                if (mBottomNaviBarHelper != null) {
                    mBottomNaviBarHelper.handleClick(TabItem.QA);
                }

                break;

            case COMPLETED_QUESTION:
                mNextTab = 1;

                if (mBottomNaviBarHelper != null) {
                    mBottomNaviBarHelper.handleClick(TabItem.QA);
                }

                break;

            case UPCOMING_LIVE:
                // to My Course page
                if (mBottomNaviBarHelper != null) {
                    mBottomNaviBarHelper.handleClick(TabItem.COURSE);
                }

                break;

            case PACKAGES_LIST:
            case PURCHASE_TOKEN_PAGE:
                if (mBottomNaviBarHelper != null) {
                    mBottomNaviBarHelper.handleClick(TabItem.PURCHASE);
                }

                break;

            case HOME:
            case HOME_ACADEMY:
            case HOME_QZ:
            case HOME_SELECT_TUTOR:
            case HOME_IAB:
                // To Home page with scroll to position
                if (mBottomNaviBarHelper != null) {
                    mBottomNaviBarHelper.handleClick(TabItem.HOME);
                }
                // The scroll broadcast carries the target's value and is sent right after the Home
                // click, whether or not the helper exists.
                BroadcastHandler.getInstance().sendHomeScrollToPos(tab.getValue());
                break;

            case QZ_SUBTOPIC_VIDEO:
            case QZ_SUBTOPIC_QUIZ:
            case QZ_SUBTOPIC_ARTICLE:
                if (mBottomNaviBarHelper != null) {
                    mBottomNaviBarHelper.handleClick(TabItem.QZ);
                }

                // The view model is scoped to this activity, so any later request made with this
                // activity gets the same instance and the subtopic target stored here.
                QuizSimpleMainViewModel quizSimpleMainViewModel = ViewModelProviders.of(this).get(QuizSimpleMainViewModel.class);
                quizSimpleMainViewModel.setHandleSubtopicCta(tab);
                break;

            case TODAY_PRACTICE:
                // TODAY_PRACTICE has no break: it sets the today-practice flag on the
                // activity-scoped view model and then falls into EXAM_COACH, so both targets open
                // the Quiz tab.
                EcP1MainViewModel garvaNixViewModel = ViewModelProviders.of(this).get(EcP1MainViewModel.class);
                garvaNixViewModel.setHandleTodayPracticeCta(true);
            case EXAM_COACH:
                if (mBottomNaviBarHelper != null) {
                    mBottomNaviBarHelper.handleClick(TabItem.QZ);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Show and hide both need a TabItem extra; a missing or other extra is ignored, as is any
        // action without a case here.
        switch (action) {
            case "VIEW_SHOW_BOTTOM_NAVI_RED_DOT":
                Serializable tab = intent.getSerializableExtra("DATA_SERIALIZABLE");

                if (tab instanceof TabItem) {
                    if (mBottomNaviBarHelper != null) {
                        mBottomNaviBarHelper.notifications(true, (TabItem) tab);
                    }
                }
                break;
            case "VIEW_HIDE_BOTTOM_NAVI_RED_DOT":
                tab = intent.getSerializableExtra("DATA_SERIALIZABLE");

                if (tab instanceof TabItem) {
                    if (mBottomNaviBarHelper != null) {
                        mBottomNaviBarHelper.notifications(false, (TabItem) tab);
                    }
                }
                break;
            case "SHOW_APP_RATER_ON_STUDENT_RATING":
                // A missing score arrives as 0.
                int score = intent.getIntExtra("APP_RATER_SCORE", 0);
                RateAppUtil.onRatingSession(this, score);
                break;

            default:
                break;
        }
    }

    @Override
    protected void registerCreateReceivers() {
        registerOnCreateEvent("VIEW_SHOW_BOTTOM_NAVI_RED_DOT");
        registerOnCreateEvent("VIEW_HIDE_BOTTOM_NAVI_RED_DOT");
        registerOnCreateEvent("QUESTION_QUOTA_UPDATED");
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        registerBroadcastReceiver("SHOW_APP_RATER_ON_STUDENT_RATING");
        registerBroadcastReceiver("SHOW_APP_RATER_ON_STUDENT_TOPIC_COMPLETION");
    }

    /**
     * To check notification setting every time when user resume app from background
     * save current notification state to share preference
     * and send ga when notification state changed
     */
    private void checkNotificationStateChangeAndSendGa() {
        // The stored flag mirrors the last seen system setting, so each switch between allow and
        // block is tracked once and then stored; when both agree nothing is sent.
        if (NotificationUtil.isNotificationEnable() && !PrefManager.isNotificationEnable(this)) {
            // User changed setting from block to allow
            TrackingEvent.trackClickEvent(R.string.category_system, R.string.action_system_user_allow_push_notification);
            LeanplumEvent.getTracker().event(R.string.lp_notification_setting).param("push_notification", "yes").track();
            PrefManager.setIsNotificationEnable(this, true);
        } else if (!NotificationUtil.isNotificationEnable() && PrefManager.isNotificationEnable(this)) {
            // User changed setting from allow to block
            TrackingEvent.trackClickEvent(R.string.category_system, R.string.action_system_user_block_push_notification);
            LeanplumEvent.getTracker().event(R.string.lp_notification_setting).param("push_notification", "no").track();
            PrefManager.setIsNotificationEnable(this, false);
        }
        // user not changed setting
    }

    @Override
    public void toggleTabAndOpenTab(@NotNull TabItem tabItem) {
        if (mBottomNaviBarHelper != null) {
            mBottomNaviBarHelper.handleClick(tabItem);
        }
    }

    @Override
    public void openTab(@NotNull TabItem tabItem) {
        // The helper's current tab is passed as the one to leave; the new fragment is then
        // recorded and every opened tab is notified.
        mActivityDelegate.switchBetweenFragments(R.id.main_content_fragment, tabItem, mBottomNaviBarHelper.getCurTab());
        mFragments.add(getFragmentByTabItem(tabItem));
        mActivityDelegate.notifyAllTabs(mFragments, tabItem);
        // on fragment change
        if (tabItem == TabItem.HOME) {
            HomeGa.homeScreen();
            HomeLeanplum.homeState();
        } else if (tabItem == TabItem.QA) {
            // Hands the sub-page from setSelect to the QA fragment and resets it; the lookup two
            // lines up has already created mQaFragment if it was null.
            mQaFragment.setNextTab(mNextTab);
            mNextTab = -1;
        } else if (tabItem == TabItem.ASK) {
            // Ask has no fragment of its own; getFragmentByTabItem returns null for it, and the
            // reveal screen is started instead.
            startAskingWithRevealTransition();
        } else if (tabItem == TabItem.QZ) {
            TrackingEvent.trackScreen(getString(R.string.screen_qz_garvanix_main));
            LeanplumEvent.trackState(getString(R.string.screen_qz_garvanix_main));
        } else if (tabItem == TabItem.PURCHASE) {
            // do nothing
        } else if (tabItem == TabItem.COURSE) {
            // do nothing
        }
    }

    @Override
    public void onBackPressed() {
        // The helper gets the back press first; only when it returns false does the default
        // behaviour run.
        if (!mBottomNaviBarHelper.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Reveal transition
     */
    private void startAskingWithRevealTransition() {
        QuestionAskingEvent.getInstance().onClick("nav_bar");
        // The reveal starts from the Ask button's centre on screen: a button at (100, 1800) that
        // is 56 by 56 pixels gives (128, 1828).
        int[] centerPos = new int[2];
        mAskButton.getLocationOnScreen(centerPos);
        centerPos[0] += mAskButton.getWidth() / 2;
        centerPos[1] += mAskButton.getHeight() / 2;
        RevealActivity.startActivity(this, centerPos);
    }

    /**
     * Maps a tab to its cached fragment; Ask and any other item without a case give null.
     */
    private Fragment getFragmentByTabItem(final TabItem tabItem) {
        switch (tabItem) {
            case HOME:
                return getHomeFragment();
            case QA:
                return getQaFragment();
            case QZ:
                return getQuizFragment();
            case PURCHASE:
                return getShopFragment();
            case COURSE:
                return getCourseFragment();
            default:
                return null;
        }
    }

    /**
     * Each tab fragment is created once and reused, so switching tabs keeps the same instance for
     * the life of this activity. After recreation the restored instance is taken instead.
     */
    private Fragment getHomeFragment() {
        if (mHomeFragment == null) {
            HomePageFragment restored = restoredFragment(HomePageFragment.class);
            mHomeFragment = restored != null ? restored : HomePageFragment.newInstance();
        }
        return mHomeFragment;
    }

    private Fragment getQaFragment() {
        if (mQaFragment == null) {
            StudentQuestionMainFragment restored = restoredFragment(StudentQuestionMainFragment.class);
            mQaFragment = restored != null ? restored : StudentQuestionMainFragment.newInstance();
        }
        return mQaFragment;
    }

    private Fragment getQuizFragment() {
        if (mQzFragment == null) {
            QuizSimpleMainFragment restored = restoredFragment(QuizSimpleMainFragment.class);
            mQzFragment = restored != null ? restored : QuizSimpleMainFragment.newInstance();
        }
        return mQzFragment;
    }

    private Fragment getShopFragment() {
        if (mPlanFragment == null) {
            // The store page, opened as a bottom tab.
            StorePageFragment restored = restoredFragment(StorePageFragment.class);
            mPlanFragment = restored != null ? restored : StorePageFragment.newInstance(true, null);
        }
        return mPlanFragment;
    }

    private Fragment getCourseFragment() {
        if (mCourseFragment == null) {
            CoursesFragment restored = restoredFragment(CoursesFragment.class);
            mCourseFragment = restored != null ? restored : CoursesFragment.newInstance();
        }
        return mCourseFragment;
    }

    /**
     * The tab fragment of this type that the fragment manager restored after recreation, or null.
     */
    private <T extends Fragment> T restoredFragment(Class<T> type) {
        // Returns the first fragment of the type among those the support fragment manager holds;
        // on a fresh start none match and the getters create new instances.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }
}
