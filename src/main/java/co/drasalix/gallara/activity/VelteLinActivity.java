/*
 * Runs a two-page flow, a main page and a comment page, whose fragments share one
 * VelteLinViewModel built from the Intent extras. The view model restores and saves its state with
 * the activity and gets first say on Back. It asks for the comment page through goToPage and can
 * finish the activity with a toast. After recreation, fragments are found again by stable tags or
 * created fresh, and each gets this activity's view model. Finishing sets RESULT_OK for the
 * caller.
 */
package co.drasalix.gallara.activity;

import app.base.BaseActivity;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.ActivityVelteLinBinding;
import co.drasalix.gallara.fragment.BaseViewModelFragment;
import app.veltelin.VelteLinCommentFragment;
import co.drasalix.gallara.fragment.VelteLinMainFragment;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.util.DialogManager;
import co.drasalix.gallara.util.Zendesk;
import co.drasalix.gallara.view.DialogShower;
import co.drasalix.gallara.view.FragmentNavigator;
import co.drasalix.gallara.viewmodel.VelteLinViewModel;
import co.gallara.datamodel.model.api.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VelteLinActivity extends BaseActivity implements FragmentNavigator<Integer>, DialogShower {

    public static final int SOURCE_HISTORY = 2;
    public static final int SOURCE_POP_UP = 0;
    public static final int SOURCE_CONVO = 1;

    private final String TAG = VelteLinActivity.class.getSimpleName();

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PAGE_MAIN, PAGE_COMMENT})
    public @interface Page {
    }

    public static final int PAGE_MAIN = 1;
    public static final int PAGE_COMMENT = 2;

    private ActivityVelteLinBinding mBinding;
    private VelteLinViewModel mViewModel;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TrackingEvent.trackScreen(getString(R.string.screen_qa_stu_rate));
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_rate_session);
        mViewModel = new VelteLinViewModel(this, getIntent().getExtras());
        // Saved state is restored before the binding and the fragments receive the view model.
        mViewModel.restoreSavedBundle(savedInstanceState);
        mBinding.setViewModel(mViewModel);

        // Runs on every creation; after recreation the restored main fragment is found by its tag
        // and replaced into place.
        openFragment(PAGE_MAIN, true);

        if (mViewModel != null) {
            mViewModel.onActivityCreate();
        }

        // Shows the event's text as a toast, then finishes with RESULT_OK.
        mViewModel.finishActivityAndShowToastEvent.observe(this, (str) -> {
            final Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
            toast.show();
            finishActivity();
        });

        mViewModel.showRequestEvent.observe(this, e -> Zendesk.showRequest(this));
    }

    @Override protected void onResume() {
        super.onResume();
        if (mViewModel != null) {
            mViewModel.onActivityResume();
        }
    }

    @Override protected void onDestroy() {
        if (mViewModel != null) {
            mViewModel.onActivityDestroy();
        }
        super.onDestroy();
    }

    private void openFragment(@Page int page, boolean first) {
        Fragment fragment = findOrCreateFragment(page);
        fragmentTransaction(fragment, page, first);
    }

    private String getTagForFragment(@Page int page) {
        // For example, PAGE_COMMENT gives "VelteLinActivity2". Tags must stay stable so
        // findFragmentByTag can find fragments the fragment manager restored.
        return "VelteLinActivity" + String.valueOf(page);
    }

    private Fragment findOrCreateFragment(@Page int page) {
        final String tag = getTagForFragment(page);
        // setViewModel runs for found and newly created fragments alike, so a restored fragment
        // gets this instance's view model; every page fragment must extend BaseViewModelFragment
        // or the cast throws ClassCastException.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment(page);
        }
        ((BaseViewModelFragment)fragment).setViewModel(mViewModel);
        return fragment;
    }

    @Nullable
    private Fragment createFragment(@Page int page) {
        // Only the two @Page values produce a fragment; any other value gives null.
        switch (page) {
            case PAGE_MAIN:
                return VelteLinMainFragment.newInstance();
            case PAGE_COMMENT:
                return VelteLinCommentFragment.newInstance();
        }
        return null;
    }

    private void fragmentTransaction(Fragment fragment, @Page int page, boolean first) {
        // A null fragment is logged and nothing is committed.
        if (fragment == null) {
            Log.e(TAG, "fragmentTransaction in VelteLinActivity - fragment appears to be null ");
            return;
        }

        final String tag = getTagForFragment(page);

        // The first page replaces the container without a back-stack entry, so Back from it leaves
        // the activity. Later pages are added on top with slide animations and a back-stack entry,
        // so Back pops them with the reverse slide and reveals the main page.
        if (first) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, fragment, tag)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out, R.anim.trans_right_in, R.anim.trans_right_out)
                    .add(R.id.content, fragment, tag)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override public void onBackPressed() {
        // The view model can consume Back; the default pop or finish happens only when it doesn't.
        boolean consumed = false;
        if (mViewModel != null) {
            consumed = mViewModel.onActivityBackPressed();
        }

        if (!consumed) {
            super.onBackPressed();
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // The view model writes its state into outState, which restoreSavedBundle reads back in
        // onCreate.
        mViewModel.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override public void goToPage(Integer page) {
        // Only PAGE_COMMENT opens a page; the main page is already shown from onCreate, so other
        // values are ignored.
        if (page == PAGE_COMMENT) {
            openFragment(PAGE_COMMENT, false);
        }
    }

    @Override public void finishActivity() {
        // The result is set before finish, so the caller receives RESULT_OK.
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    public void showErrorDialog(BaseResponse response) {
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            DialogManager.showErrorDialog(VelteLinActivity.this, response);
        }
    }

    @Override
    public void showNoInternetDialog() {
        // Same finishing check as showErrorDialog.
        if (!isFinishing()) {
            DialogManager.showNoInternetDialog(VelteLinActivity.this, null);
        }
    }
}
