/*
 * Builds the settings list and turns row taps into navigation, logout or help actions.
 * onViewCreated reads the new-trophy preference, fills settingItems through generateStudentItems
 * and hands that list to a SettingsAdapter. The adapter's click callback passes the row position
 * back to onItemClick. onItemClick indexes settingItems with that position and switches on the
 * item's action code, so the list order and the adapter positions must stay in step. Preference
 * flags, read each time the list is built, show or hide several rows.
 */
package co.drasalix.gallara.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import co.drasalix.gallara.databinding.FragmentSettingsBinding;
import co.drasalix.gallara.feature.payment.billinghistory.BillingHistoryActivity;
import co.drasalix.gallara.feature.settingItem.BaseSettingItem;
import co.drasalix.gallara.feature.settingItem.ChildSettingItem;
import co.drasalix.gallara.feature.settingItem.ParentSettingItem;
import co.drasalix.gallara.feature.settings.SettingDecoration;
import co.drasalix.gallara.feature.settings.SettingsAdapter;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.LoginUtil;
import co.drasalix.gallara.util.Zendesk;
import co.gallara.apimodule.ApiCaller;
import co.gallara.datamodel.coredata.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment{

    /**
     * Action codes carried by child rows and matched in onItemClick. Only their distinctness
     * matters; the gaps between values have no effect in this class.
     */
    private static final int ACTION_VIEW_ABOUT = 3;
    private static final int ACTION_OPEN_HELP_CENTER = 4;
    private static final int ACTION_VIEW_TROPHY = 6;
    private static final int ACTION_VIEW_BILLING_HISTORY = 7;
    private static final int ACTION_LOGOUT = 16;
    private static final int ACTION_VIEW_NOTIFICATION_SETTING = 17;
    private static final int ACTION_ZENDESK_CONTACT = 20;
    private static final int ACTION_VIEW_BLOCK_TUTORS = 21;

    private FragmentSettingsBinding mBinding;

    /**
     * Badge text for the trophy row: the new-question notification string when a new trophy is
     * flagged, otherwise null.
     */
    @Nullable
    private String missionReminder;

    /**
     * Created once in the constructor and refilled in place by generateStudentItems. onItemClick
     * reads rows from it by adapter position.
     */
    private List<BaseSettingItem> settingItems;

    public SettingsFragment(){
        settingItems = new ArrayList<>();
    }

    public static SettingsFragment newInstance(){
        SettingsFragment settingsFragment = new SettingsFragment();
        return settingsFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_settings, null,false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be computed before generateStudentItems, which passes it into the trophy row.
        missionReminder = PrefManager.getHasNewTrophy(App.getContext()) ? getString(R.string.tutor_new_question_noti) : null;

        generateStudentItems();

        SettingsAdapter settingsAdapter = new SettingsAdapter();
        settingsAdapter.setData(settingItems);
        settingsAdapter.setAdapterItemClickListener((type, data, position)->{
            onItemClick(position);
        });
        mBinding.recyclerView.addItemDecoration(new SettingDecoration());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(settingsAdapter);

    }

    /**
     * Clears the list first, so a second onViewCreated does not duplicate rows. Untitled parent
     * entries separate the groups. Example with trophy, notification setting and payment all
     * visible: break, trophy, block list, notifications, break, billing, break, about, help,
     * contact, break, logout, break, which is 13 rows. Hiding payment removes both the billing row
     * and the break that follows it.
     */
    private void generateStudentItems(){
        settingItems.clear();
        settingItems.add(new ParentSettingItem(null));
        if (!PrefManager.isHideTrophy(App.getContext())) {
            settingItems.add(new ChildSettingItem(getString(R.string.gamification_trophy_tab),
                    R.drawable.ic_missions_240, ACTION_VIEW_TROPHY, missionReminder));
        }
        settingItems.add(new ChildSettingItem(getString(R.string.blacklist_title),
                R.drawable.ic_block_normal_240, ACTION_VIEW_BLOCK_TUTORS));
        if (!PrefManager.isHideNotificationSetting(App.getContext())) {
            settingItems.add(new ChildSettingItem(getString(R.string.notification_title), R.drawable.ic_notification_setting_240, ACTION_VIEW_NOTIFICATION_SETTING));
        }
        settingItems.add(new ParentSettingItem(null));
        if (!PrefManager.isHidePayment(App.getContext())) {
            settingItems.add(new ChildSettingItem(getString(R.string.menu_purchase_history), R.drawable.ic_billing_240, ACTION_VIEW_BILLING_HISTORY));
            settingItems.add(new ParentSettingItem(null));
        }
        settingItems.add(new ChildSettingItem(getString(R.string.new_settings_about), R.drawable.ic_about_240, ACTION_VIEW_ABOUT));
        settingItems.add(new ChildSettingItem(getString(R.string.about_gallara_faq), R.drawable.ic_help_240, ACTION_OPEN_HELP_CENTER));
        settingItems.add(new ChildSettingItem(getString(R.string.new_settings_contact), R.drawable.ic_contact_240, ACTION_ZENDESK_CONTACT));
        settingItems.add(new ParentSettingItem(null));
        // The fourth argument here is a colour resource, whereas on the trophy row it is the
        // reminder string.
        settingItems.add(new ChildSettingItem(getString(R.string.menu_logout), R.drawable.ic_logout_240, ACTION_LOGOUT, R.color.red100));
        settingItems.add(new ParentSettingItem(null));
    }

    public void onItemClick(int position){
        // Clicks that arrive after the fragment is detached are dropped, since the code below
        // needs getActivity() and getString().
        if (!isAdded()) {
            return;
        }

        // Relies on adapter positions matching settingItems indices one to one.
        BaseSettingItem settingItem = settingItems.get(position);
        int action = settingItem.getAction();
        // Items whose action matches no case are ignored.
        switch(action){
            case ACTION_VIEW_ABOUT:{
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                // The four SingleFragmentActivity rows differ only in the action string they set,
                // plus the action-bar title extra for trophies.
                intent.setAction("ACTION_VIEW_ABOUT");
                getActivity().startActivity(intent);
                // overridePendingTransition only takes effect when called right after
                // startActivity.
                getActivity().overridePendingTransition(R.anim.trans_left_in,
                        R.anim.trans_fade_out_30);
                TrackingEvent.trackScreen(getString(R.string.screen_profile_student_about));
                break;
            }
            case ACTION_OPEN_HELP_CENTER: {
                Zendesk.goToHelpCenter(getContext());
                TrackingEvent.trackScreen(getString(R.string.screen_profile_student_gethelp));
                break;
            }
            case ACTION_LOGOUT:{
                // The API logout is called before the local LoginUtil logout, which receives the
                // activity.
                ApiCaller.newInstance(getContext()).logout(null);
                LoginUtil.logout(getActivity(), true);
                TrackingEvent.trackScreen(getString(R.string.screen_profile_student_logout));
                break;
            }
            case ACTION_VIEW_BILLING_HISTORY:{
                Intent intent = new Intent(getActivity(), BillingHistoryActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.trans_left_in,
                        R.anim.trans_fade_out_30);
                TrackingEvent.trackScreen(getString(R.string.screen_profile_student_billing_history));
                break;
            }

            // Contact, block list, notifications and trophy send no screen-tracking event.
            case ACTION_ZENDESK_CONTACT: {
                Zendesk.showRequest(getContext());
                break;
            }

            case ACTION_VIEW_BLOCK_TUTORS: {
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.setAction("ACTION_VIEW_BLOCK_TUTORS");
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.trans_left_in,
                        R.anim.trans_fade_out_30);
                break;
            }

            case ACTION_VIEW_NOTIFICATION_SETTING: {
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.setAction("ACTION_VIEW_NOTIFICATIONS");
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.trans_left_in,
                        R.anim.trans_fade_out_30);
                break;
            }

            case ACTION_VIEW_TROPHY: {
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.setAction("ACTION_VIEW_TROPHY");
                // The trophy screen also receives its action-bar title as an extra, reusing the
                // row label.
                intent.putExtra("STRING_ACTION_BAR_TEXT",
                        getString(R.string.gamification_trophy_tab));
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.trans_left_in,
                        R.anim.trans_fade_out_30);
                break;
            }
        }
    }
}
