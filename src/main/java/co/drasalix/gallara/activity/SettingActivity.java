/*
 * Shows the settings list and wires it to a SettingViewModel, turning the view model's LiveData
 * events into dialogs, Zendesk screens and navigation. List taps pass each item's param to
 * onItemClick, which drives the cash-out flow. The info event opens a confirm dialog whose button
 * calls startCashOut, and success shows a result dialog followed by the app rater. A missing
 * resident number leads to BankInfoActivity. The view model gets the screen type from the
 * "DATA_INT" extra and is told when the activity is created and destroyed.
 */
package co.drasalix.gallara.activity;

import app.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.ActivitySettingBinding;
import co.drasalix.gallara.feature.bank.BankInfoActivity;
import co.drasalix.gallara.feature.settings.SettingDecoration;
import co.drasalix.gallara.feature.settings.SettingsAdapter;
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener;
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.DialogManager;
import co.drasalix.gallara.util.LinearLayoutManagerWrapper;
import co.drasalix.gallara.util.RateAppUtil;
import co.drasalix.gallara.util.Zendesk;
import co.drasalix.gallara.viewmodel.SettingViewModel;
import co.gallara.datamodel.coredata.PrefManager;

public class SettingActivity extends BaseActivity {

    private final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Screen types read from the "DATA_INT" extra; TUTOR_SETTING is used when the extra is absent.
     */
    public static final int TUTOR_SETTING = 1;
    public static final int STUDENT_SETTING = 2;
    public static final int UNAPPROVED_TUTOR_SETTING = 3;

    private ActivitySettingBinding mBinding;
    private SettingViewModel mViewModel;
    private DialogManager mDialogManager;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // The list is set up before the view model exists, which works because its click listener
        // reads mViewModel only when a tap happens.
        setUpRecyclerView();
        setupActionBar();

        // Created before initViewModel, so the loading-dialog observer always has a manager to
        // call.
        mDialogManager = new DialogManager(getSupportFragmentManager());
        initViewModel();

        // goto cash out displayer
        if(savedInstanceState == null && getIntent().getExtras() != null) {
            // Reached only on a fresh start with extras, so recreation doesn't repeat it; the
            // deep-link flag replays the list click with param 2, the same path a tap on that item
            // takes.
            if (getIntent().getExtras().getBoolean("START_CASH_OUT_FROM_DEEP_LINK", false)) {
                mViewModel.onItemClick(2);
            }
        }
    }

    private void initViewModel() {
        mViewModel = new SettingViewModel();
        mBinding.setViewModel(mViewModel);
        // The type and activity are set on the view model before onActivityCreate is called.
        mViewModel.setType(getIntent().getIntExtra("DATA_INT", TUTOR_SETTING));
        mViewModel.setActivity(this);
        mViewModel.onActivityCreate();

        mViewModel.isShowLoadingDialog.observe(this, isLoading -> {
            // A null value changes nothing; true shows the transparent wait dialog and false
            // cancels it.
            if (isLoading != null && isLoading) {
                mDialogManager.showTransparentPleaseWaitDialog();
            } else if (isLoading != null && !isLoading) {
                mDialogManager.cancelPleaseWaitDialog();
            }
        });

        mViewModel.specificErrorMsg.observe(this, (msg) -> {
            // Null or empty messages are ignored, so no blank error dialog appears.
            if (TextUtils.isEmpty(msg)){
                return;
            }
            DialogManager.showSpecificErrorDialog(this, msg, null);
        });

        mViewModel.noInternetEvent.observe(this, e -> {
            DialogManager.showNoInternetDialog(this, null);
        });

        mViewModel.getCashOutInfoSuccessEvent.observe(this, (o) -> showCashOutDialog());
        mViewModel.cashOutSuccessEvent.observe(this, (o) -> showCashOutSuccessDialog());
        // This event carries the description text shown in the dialog.
        mViewModel.needResidentRegistrationNumberEvent.observe(this, this::showNeedResidentRegistrationNumberDialog);

        mViewModel.showRequestEvent.observe(this, e -> Zendesk.showRequest(this));

        mViewModel.helpCenterEvent.observe(this, (o) -> Zendesk.goToHelpCenter(this));
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Title and back arrow are applied only when the theme provides an action bar.
            setTitle(getResources().getString(R.string.settings_tutor));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        if (mViewModel != null) {
            // The view model is told before super.onDestroy; the null check covers a destroy
            // before initViewModel ran.
            mViewModel.onActivityDestroy();
        }
        super.onDestroy();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the fade-in and slide-right-out transition replaces the default
        // one for this finish.
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out);
    }

    private void setUpRecyclerView() {
        // set Recycler View and Adapter
        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(this);

        // attach adapter
        SettingsAdapter adapter = new SettingsAdapter();
        // Taps forward the item's param, not its adapter position, to the view model.
        adapter.setAdapterItemClickListener((position, view, param) -> mViewModel.onItemClick(param));
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.addItemDecoration(new SettingDecoration());
        mBinding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The list is shortened by the profile photo dimension: an original height of 1200 px and
        // a dimension of 240.5 px give 1200 - 240 = 960 px, since the cast truncates.
        int oriHeight = mBinding.recyclerView.getLayoutParams().height;
        int paddingHeight = (int)(getResources().getDimension(R.dimen.profile_circular_photo_width));
        mBinding.recyclerView.getLayoutParams().height = oriHeight - paddingHeight;
    }

    private void showCashOutDialog() {
        // Shown when the cash-out info arrives; confirming starts the cash-out in the view model,
        // and cancel only closes the dialog.
        ImageDialogFragment.getBuilder()
                .setTitle(R.string.tutor_cashout_title)
                .setDescriptionString(getCashDesc())
                .setPositiveButtonText(R.string.tutor_cash_out)
                .setDismissText(R.string.common_cancel)
                .setActionListener(new ButtonListener() {
                    @Override
                    public void onConfirmClick() {
                        if (mViewModel != null) {
                            mViewModel.startCashOut();
                        }
                    }
                })
                .build(getSupportFragmentManager(), null);
    }

    private void showCashOutSuccessDialog() {
        ImageDialogFragment.getBuilder()
                .setTitle(R.string.tutor_cashout_success_title)
                .setDescription(R.string.tutor_cashout_success_body)
                .setPositiveButtonText(R.string.common_ok)
                .build(getSupportFragmentManager(), null);

        // The rater is posted after the success dialog is built, so it follows that dialog.
        showAppRater();
    }

    private void showNeedResidentRegistrationNumberDialog(String desc) {
        // Confirming opens BankInfoActivity; the other button only dismisses.
        ImageDialogFragment.getBuilder()
                .setTitle(R.string.alert_tutor_cash_out_resident_id_missing_title)
                .setDescriptionString(desc)
                .setPositiveButtonText(R.string.alert_tutor_cash_out_resident_id_missing_btn)
                .setDismissText(R.string.app_welcome_message_fb_close)
                .setActionListener(new ButtonListener() {
                    @Override
                    public void onConfirmClick() {
                        // goto bank info
                        startBankInfoActivity();
                    }
                })
                .build(getSupportFragmentManager(), null);
    }

    private String getCashDesc() {
        // The count comes from preferences, not from the view model, and is formatted as text, so
        // 3 becomes "3" in the description.
        int uncashedCount = PrefManager.getUncashedCount(App.getContext());

        return App.getContext().getString(R.string.tutor_cashout_desc, String.valueOf(uncashedCount));
    }

    private void showAppRater() {
        // Handler() binds to the calling thread's looper, here the main thread, and runs
        // RateAppUtil.onCashOut 800 ms later.
        new Handler().postDelayed(() -> RateAppUtil.onCashOut(SettingActivity.this), 800);
    }

    private void startBankInfoActivity() {
        Intent intent = new Intent(this, BankInfoActivity.class);
        startActivity(intent);
    }

}
