/*
 * Hosts the tutor's three tab screens (open questions, QA and profile) as fragments in a single
 * container, driven by a bottom navigation bar helper. A tab switch hides the fragment of the
 * helper's current tab and then adds or shows the fragment of the target tab in the same
 * transaction. Each tab fragment is created lazily or reused from the fragment manager after
 * recreation. The current tab is saved under "ENUM_TAB_ITEM" and reopened on recreation. Deep-link
 * pages from new intents and broadcast events for red dots and the app rater are routed into the
 * same tab switching.
 */
package co.drasalix.gallara.activity.tutor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.drasalix.gallara.R;
import app.base.BaseActivity;
import co.drasalix.gallara.databinding.ActivityTutorMainBinding;
import co.drasalix.gallara.feature.home.BarNavigator;
import co.drasalix.gallara.feature.tutorprofile.profile.view.TutorDashboardFragment;
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment;
import co.drasalix.gallara.fragment.tutor.TutorOpenQuestionFragment;
import co.drasalix.gallara.fragment.tutor.LanleRioMainFragment;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.PublicUtil;
import co.drasalix.gallara.util.RateAppUtil;
import co.drasalix.gallara.util.TabListener;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.enumeration.TabItem;
import co.gallara.datamodel.model.basic.BranchTarget;

import com.leanplum.customtemplates.LeanplumMessageHelper;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class TutorMainActivity extends BaseActivity  implements BarNavigator {
    /**
     * Tab fragments stay null until their tab is first opened; the click handlers then fill them
     * from the fragment manager or create them.
     */
    private TutorOpenQuestionFragment mOpenQuestionFragment;
    private LanleRioMainFragment mQaFragment;
    private TutorDashboardFragment mProfileFragment;
    private ActivityTutorMainBinding mBinding;

    /**
     * Being a set, it keeps one entry per fragment even though each show of a tab adds that
     * fragment again.
     */
    private Set<Fragment> mFragments = new HashSet<>();
    private TutorBottomNaviBarHelper mBottomNaviBarHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PrefManager.setLogInStatus(App.getContext(), "login");

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tutor_main);
        setSupportActionBar(null);
        // The helper must exist before the branches below, since both the restore path and the
        // first-tab path go through it.
        setupBottomNavigationView();

        // After recreation the saved tab is reopened instead of defaulting to open questions; if
        // nothing was saved, no tab is opened here.
        if (savedInstanceState != null) {
            initBundle(savedInstanceState);
        } else {
            if (mBottomNaviBarHelper != null)
                mBottomNaviBarHelper.firstTab(TabItem.OPEN_Q);

        }

        // The approval dialog is a one-time notice: the flag is cleared right after the dialog is
        // built, so later launches skip it.
        if (PrefManager.isTutorNotYetApproved(App.getContext())) {
            ImageDialogFragment.getBuilder()
                    .setTitle(R.string.tutor_application_passed_dialog_title)
                    .setDescription(R.string.tutor_application_passed_dialog_desc)
                    .setPositiveButtonText(R.string.app_congrats_message_close)
                    .setImageRes(R.drawable.ic_img_dialog_passreview)
                    .build(getSupportFragmentManager(), null);

            PrefManager.setIsTutorNotYetApproved(App.getContext(), false);
        }
    }

    @Override
    public void toggleTabAndOpenTab(@NotNull TabItem tabItem) {
        if (mBottomNaviBarHelper != null) {
            mBottomNaviBarHelper.handleClick(tabItem);
        }
    }

    @Override
    public void openTab(@NotNull TabItem tabItem) {
            // Any other tab value does nothing; the QA tab is opened without a target page, which
            // makes that fragment send a screen view event with -1 instead of choosing a sub-tab.
            if (tabItem == TabItem.OPEN_Q) {
                onTutorOpenQuestionClick();
            } else if (tabItem == TabItem.QA) {
                onTutorsTabClick(null);
            } else if (tabItem == TabItem.PROFILE) {
                onProfileTabClick();
            }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra is null when absent, and setSelect ignores a null page.
        BranchTarget.TargetPage page = (BranchTarget.TargetPage) intent.getSerializableExtra("DATA_SERIALIZABLE");
        setSelect(page);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The tab is written before super so it is part of the state the framework saves.
        if (mBottomNaviBarHelper != null) {
            outState.putSerializable("ENUM_TAB_ITEM", mBottomNaviBarHelper.getCurTab());
        }

        super.onSaveInstanceState(outState);
    }

    private void setupBottomNavigationView() {
        mBottomNaviBarHelper = new TutorBottomNaviBarHelper(findViewById(R.id.bottom_bar), this);
    }

    private void initBundle(@NonNull Bundle savedInstanceState) {
        // A missing key yields null, and then no tab is opened on recreation.
        TabItem savedInstanceTabItem = (TabItem) savedInstanceState.getSerializable("ENUM_TAB_ITEM");

        if (savedInstanceTabItem != null) {
            if (mBottomNaviBarHelper != null) mBottomNaviBarHelper.firstTab(savedInstanceTabItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PublicUtil.checkTermsAndPrivacy( this);

        handleLeanplumMessageWithDelay();
    }

    public void setSelect(BranchTarget.TargetPage page) {
        // Deep links arriving while the activity is finishing are dropped so no fragment
        // transaction is started.
        if (isFinishing()) return;

        if (page != null) {
            switch (page) {
                case ONGOING_QUESTION:
                case COMPLETED_QUESTION:
                    // The QA fragment must exist before its sub-tab is set, because the click
                    // below only shows it; ONGOING_QUESTION selects sub-tab 0 and
                    // COMPLETED_QUESTION selects 1.
                    if (mQaFragment == null) {
                        LanleRioMainFragment restored = restoredFragment(LanleRioMainFragment.class);
                        mQaFragment = restored != null ? restored : LanleRioMainFragment.newInstance();
                    }
                    mQaFragment.setSelectedTab(page == BranchTarget.TargetPage.ONGOING_QUESTION ? 0 : 1);
                    if (mBottomNaviBarHelper != null)
                        mBottomNaviBarHelper.handleClick(TabItem.QA);
                    break;
                case PROFILE:
                    if (mBottomNaviBarHelper != null)
                        mBottomNaviBarHelper.handleClick(TabItem.PROFILE);
                    break;
                case NEW_QUESTION:
                    if (mBottomNaviBarHelper != null)
                        mBottomNaviBarHelper.handleClick(TabItem.OPEN_Q);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reuses a fragment the manager restored after recreation so a second copy is not added to the
     * container.
     */
    private void onTutorOpenQuestionClick() {
        if (mOpenQuestionFragment == null) {
            TutorOpenQuestionFragment restored = restoredFragment(TutorOpenQuestionFragment.class);
            mOpenQuestionFragment = restored != null ? restored : TutorOpenQuestionFragment.newInstance();
        }

        FragmentTransaction transaction = getBaseFragmentTransaction();
        // The hide and the add or show are in one transaction, so the old and new tab swap in a
        // single commit with the fade animation.
        hideCurrentFragment(transaction, mBottomNaviBarHelper.getCurTab());
        commitFragmentTransactionAllowingStateLoss(transaction, TabItem.OPEN_Q);
    }

    /**
     * A null page comes from the plain tab click in openTab and leads to the screen view event; a
     * deep-link page of another type sets no sub-tab and sends no event.
     */
    private void onTutorsTabClick(BranchTarget.TargetPage page) {
        if (mQaFragment == null) {
            LanleRioMainFragment restored = restoredFragment(LanleRioMainFragment.class);
            mQaFragment = restored != null ? restored : LanleRioMainFragment.newInstance();
        }

        if (page != null) {
            if (page.equals(BranchTarget.TargetPage.ONGOING_QUESTION)) {
                mQaFragment.setSelectedTab(0);
            } else if (page.equals(BranchTarget.TargetPage.COMPLETED_QUESTION)) {
                mQaFragment.setSelectedTab(1);
            }
        } else {
            mQaFragment.sendScreenViewEvent(-1);
        }

        FragmentTransaction transaction = getBaseFragmentTransaction();
        hideCurrentFragment(transaction, mBottomNaviBarHelper.getCurTab());
        commitFragmentTransactionAllowingStateLoss(transaction, TabItem.QA);
    }

    private void onProfileTabClick() {
        if (mProfileFragment == null) {
            TutorDashboardFragment restored = restoredFragment(TutorDashboardFragment.class);
            mProfileFragment = restored != null ? restored : TutorDashboardFragment.newInstance();
        }

        FragmentTransaction transaction = getBaseFragmentTransaction();
        hideCurrentFragment(transaction, mBottomNaviBarHelper.getCurTab());
        commitFragmentTransactionAllowingStateLoss(transaction, TabItem.PROFILE);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // The extra is read once here and used only by the red-dot cases, which take it as the tab
        // to mark.
        Serializable serializable = intent.getSerializableExtra("DATA_SERIALIZABLE");

        switch (action) {
            case "SHOW_APP_RATER_ON_TUTOR_SESSION_COMPLETION":
                RateAppUtil.onCompletingSession(this);
                break;

            case "VIEW_SHOW_BOTTOM_NAVI_RED_DOT":
                // The instanceof check also rejects a null extra, so a broadcast without a tab
                // changes no red dot.
                if (serializable instanceof TabItem) {
                    if (mBottomNaviBarHelper != null) {
                        mBottomNaviBarHelper.notifications(true, (TabItem) serializable);
                    }
                }
                break;

            case "VIEW_HIDE_BOTTOM_NAVI_RED_DOT":
                if (serializable instanceof TabItem) {
                    if (mBottomNaviBarHelper != null) {
                        mBottomNaviBarHelper.notifications(false, (TabItem) serializable);
                    }
                }
                break;
        }
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        // These are the three actions handled in onReceive; an action that is not registered here
        // never reaches it.
        registerEvent("SHOW_APP_RATER_ON_TUTOR_SESSION_COMPLETION");
        registerEvent("VIEW_SHOW_BOTTOM_NAVI_RED_DOT");
        registerEvent("VIEW_HIDE_BOTTOM_NAVI_RED_DOT");
    }

    /* Leanplum */
    private void handleLeanplumMessageWithDelay() {
        // The pending dialog is shown one second after resume; the Handler is created on the
        // thread that runs onResume, so showDialog runs on that thread's looper.
        if (LeanplumMessageHelper.hasPendingDialog()) {
            new Handler().postDelayed(() -> {
                LeanplumMessageHelper.showDialog(this);
            }, 1000);
        }
    }

    /**
     * Adds or shows the fragment of the given tab and commits allowing state loss.
     */
    private void commitFragmentTransactionAllowingStateLoss(final FragmentTransaction fragmentTransaction, final TabItem tabItem) {

        // Stays null for a tab with no case below; then nothing is committed, but the listeners
        // are still notified.
        Fragment fragment = null;

        switch (tabItem) {
            case OPEN_Q:
                fragment = mOpenQuestionFragment;
                break;
            case QA:
                fragment = mQaFragment;
                break;
            case PROFILE:
                fragment = mProfileFragment;
                break;
        }

        if (fragmentTransaction != null && fragment != null) {
            // The first open of a tab adds its fragment to the container; later opens only show
            // it, since hideCurrentFragment merely hid it.
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.container, fragment).commitAllowingStateLoss();
                // mFragments holds the fragments added or shown through this method. It is the set
                // that gets tab notifications.
                mFragments.add(fragment);
            } else {
                fragmentTransaction.show(fragment).commitAllowingStateLoss();
                mFragments.add(fragment);
            }
        }

        // notify all fragments when tab selected.
        for (Fragment f : mFragments) {
            if (f instanceof TabListener) {
                ((TabListener) f).onPageShown(tabItem);
            }
        }
    }

    /**
     * The tab fragment of this type that the fragment manager restored after recreation, or null.
     */
    private <T extends Fragment> T restoredFragment(Class<T> type) {
        // Returns the first instance of the type in the manager's list, or null when none exists,
        // for example on a fresh start.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    private FragmentTransaction getBaseFragmentTransaction() {

        FragmentTransaction baseFt = getSupportFragmentManager().beginTransaction();
        // Every tab switch built from this transaction uses the same fast fade in and fade out.
        baseFt.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
        return baseFt;
    }

    private void hideCurrentFragment(FragmentTransaction transaction, TabItem tab) {

        // With no current tab, such as before the first tab is opened, nothing is hidden and the
        // target fragment is simply added or shown.
        if (transaction == null || tab == null) return;

        switch (tab) {
            case OPEN_Q:
                // Only a fragment already in the container is hidden; a cached fragment that was
                // never added is skipped.
                if (mOpenQuestionFragment != null && mOpenQuestionFragment.isAdded())
                    transaction.hide(mOpenQuestionFragment);
                break;
            case QA:
                if (mQaFragment != null && mQaFragment.isAdded()) transaction.hide(mQaFragment);
                break;
            case PROFILE:
                if (mProfileFragment != null && mProfileFragment.isAdded())
                    transaction.hide(mProfileFragment);
                break;
        }
    }
}
