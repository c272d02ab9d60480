package app.resources;

import co.drasalix.gallara.R;

/**
 * Resource ids grouped under the names the code uses for them: R's fields.
 */
public final class AppResources {
    private AppResources() {}

    public static final int bz_event_completed_quiz = R.string.bz_event_completed_quiz;
    public static final int bz_prop_answer = R.string.bz_prop_answer;
    public static final int bz_prop_answer_from = R.string.bz_prop_answer_from;
    public static final int bz_prop_quiz_id = R.string.bz_prop_quiz_id;

    public static final class ColorRes2 {
        private ColorRes2() {}
        public static final int background = R.color.background;
        public static final int blue10 = R.color.blue10;
        public static final int blue100 = R.color.blue100;
        public static final int blue10_alpha0 = R.color.blue10_alpha0;
        public static final int green100 = R.color.green100;
        public static final int purple100 = R.color.purple100;
        public static final int red100 = R.color.red100;
        public static final int teal100 = R.color.teal100;
        public static final int text100 = R.color.text100;
        public static final int text60 = R.color.text60;
        public static final int text80 = R.color.text80;
        public static final int white = R.color.white;
        public static final int white100 = R.color.white100;
        public static final int yellow100 = R.color.yellow100;
    }

    public static final class AnimRes {
        private AnimRes() {}
        public static final int trans_fade_in_30 = R.anim.trans_fade_in_30;
        public static final int trans_fade_out_30 = R.anim.trans_fade_out_30;
        public static final int trans_left_in = R.anim.trans_left_in;
        public static final int trans_right_out = R.anim.trans_right_out;
    }

    public static final class DrawableIds {
        private DrawableIds() {}
        public static final int bg_blue_gradient = R.drawable.bg_blue_gradient;
        public static final int bg_purple_gradient = R.drawable.bg_purple_gradient;
        public static final int bg_red_gradient = R.drawable.bg_red_gradient;
        public static final int bg_teal_gradient = R.drawable.bg_teal_gradient;
        public static final int bg_yellow100_progressbar_radius100 = R.drawable.bg_yellow100_progressbar_radius100;
        public static final int bg_yellow_gradient = R.drawable.bg_yellow_gradient;
        public static final int ic_about_240 = R.drawable.ic_about_240;
        public static final int ic_arrow_back_black_24dp = R.drawable.ic_arrow_back_black_24dp;
        public static final int ic_bank_240 = R.drawable.ic_bank_240;
        public static final int ic_cashout_240 = R.drawable.ic_cashout_240;
        public static final int ic_contact_240 = R.drawable.ic_contact_240;
        public static final int ic_handbook_240 = R.drawable.ic_handbook_240;
        public static final int ic_help_240 = R.drawable.ic_help_240;
        public static final int ic_logout_240 = R.drawable.ic_logout_240;
        public static final int ic_notification_setting_240 = R.drawable.ic_notification_setting_240;
        public static final int ic_rating_rated_40 = R.drawable.ic_rating_rated_40;
        public static final int ic_rating_unrate_40 = R.drawable.ic_rating_unrate_40;
        public static final int ic_schedule_added = R.drawable.ic_schedule_added;
        public static final int ic_schedule_normal = R.drawable.ic_schedule_normal;
    }

    public static final class LayoutIds {
        private LayoutIds() {}
        // part asking
        public static final int holder_question_view_2 = R.layout.holder_question_view_2;
        public static final int holder_seek_suject = R.layout.holder_seek_suject;
        public static final int load_more_layout = R.layout.load_more_layout;
        public static final int item_class_category = R.layout.item_class_category;
        public static final int activity_bank = R.layout.activity_bank;
        public static final int fragment_course_pay_wall = R.layout.fragment_course_pay_wall;
        public static final int fragment_dashboard_chart = R.layout.fragment_dashboard_chart;
        public static final int fragment_pause_subscription_dialog = R.layout.fragment_pause_subscription_dialog;
        public static final int item_downgrade_current_plan = R.layout.item_downgrade_current_plan;
        public static final int item_downgrade_plan = R.layout.item_downgrade_plan;
        public static final int item_downgrade_plan_title = R.layout.item_downgrade_plan_title;
        public static final int item_earnings_breakdown = R.layout.item_earnings_breakdown;
        public static final int item_my_live_lesson = R.layout.item_my_live_lesson;
        public static final int item_tagging_subtopic = R.layout.item_tagging_subtopic;
        public static final int item_upgrade_current_plan = R.layout.item_upgrade_current_plan;
        public static final int item_upgrade_divider = R.layout.item_upgrade_divider;
        public static final int item_upgrade_downgrade_empty_view = R.layout.item_upgrade_downgrade_empty_view;
        public static final int item_upgrade_header = R.layout.item_upgrade_header;
        public static final int item_upgrade_plan_title = R.layout.item_upgrade_plan_title;
        public static final int received_reply_image = R.layout.received_reply_image;
        public static final int sent_reply_image = R.layout.sent_reply_image;
        public static final int typing_bubble = R.layout.typing_bubble;
    }

    public static final class StringResourceIds {
        private StringResourceIds() {}
        public static final int billing_history_pause_desc = R.string.billing_history_pause_desc;
        public static final int billing_history_pause_hint0 = R.string.billing_history_pause_hint0;
        // part asking
        public static final int common_you = R.string.common_you;
        public static final int qa_msg_tutor_pickup = R.string.qa_msg_tutor_pickup;
        public static final int question_history_filter_all = R.string.question_history_filter_all;
        public static final int session_preview_receive_audio = R.string.session_preview_receive_audio;
        public static final int session_preview_receive_photo = R.string.session_preview_receive_photo;
        public static final int session_preview_send_audio = R.string.session_preview_send_audio;
        public static final int session_preview_send_photo = R.string.session_preview_send_photo;
        public static final int tbqa_list_stu_title1 = R.string.tbqa_list_stu_title1;
        public static final int tbqa_list_title1 = R.string.tbqa_list_title1;
        public static final int tbqa_list_title2 = R.string.tbqa_list_title2;
        public static final int bz_screen_get_free_token = R.string.bz_screen_get_free_token;
        public static final int common_block = R.string.common_block;
        public static final int common_get_help = R.string.common_get_help;
        public static final int common_greet = R.string.common_greet;
        public static final int common_tab_tut_session = R.string.common_tab_tut_session;
        public static final int common_update = R.string.common_update;
        public static final int common_verify = R.string.common_verify;
        public static final int dialog_savereminder_leave = R.string.dialog_savereminder_leave;
        public static final int dialog_savereminder_save = R.string.dialog_savereminder_save;
        public static final int dialog_savereminder_title = R.string.dialog_savereminder_title;
        public static final int live_top_filter_title = R.string.live_top_filter_title;
        public static final int menu_logout = R.string.menu_logout;
        public static final int new_settings_about = R.string.new_settings_about;
        public static final int new_settings_contact = R.string.new_settings_contact;
        public static final int notification_title = R.string.notification_title;
        public static final int pricing_plan_price_month = R.string.pricing_plan_price_month;
        public static final int pricing_plan_price_month_times = R.string.pricing_plan_price_month_times;
        public static final int profile_hint = R.string.profile_hint;
        public static final int settings_tutor_tutorhandbook = R.string.settings_tutor_tutorhandbook;
        public static final int signup_edit_profile_hint = R.string.signup_edit_profile_hint;
        public static final int signup_in_profile_hint_title = R.string.signup_in_profile_hint_title;
        public static final int time_month = R.string.time_month;
        public static final int time_months = R.string.time_months;
        public static final int time_year = R.string.time_year;
        public static final int time_years = R.string.time_years;
        public static final int tutor_cash_out = R.string.tutor_cash_out;
        public static final int tutor_dashbd2_graph1 = R.string.tutor_dashbd2_graph1;
        public static final int tutor_dashbd2_graph2 = R.string.tutor_dashbd2_graph2;
        public static final int tutor_dashbd2_graph3 = R.string.tutor_dashbd2_graph3;
        public static final int tutor_dashbd2_graph4 = R.string.tutor_dashbd2_graph4;
        public static final int tutor_dashbd2_tab1 = R.string.tutor_dashbd2_tab1;
        public static final int tutor_dashbd2_tab2 = R.string.tutor_dashbd2_tab2;
        public static final int tutor_dashbd2_tips1 = R.string.tutor_dashbd2_tips1;
        public static final int tutor_dashbd2_tips2 = R.string.tutor_dashbd2_tips2;
        public static final int tutor_dashbd2_tips3 = R.string.tutor_dashbd2_tips3;
        public static final int tutor_dashbd2_tips4 = R.string.tutor_dashbd2_tips4;
        public static final int tutor_dashbd2_tips5 = R.string.tutor_dashbd2_tips5;
        public static final int tutor_dashbd_lifetime_item1 = R.string.tutor_dashbd_lifetime_item1;
        public static final int tutor_dashbd_vsavg_item1 = R.string.tutor_dashbd_vsavg_item1;
        public static final int tutor_profile_favorites = R.string.tutor_profile_favorites;
        public static final int tutor_tax_status_confirmed = R.string.tutor_tax_status_confirmed;
        public static final int tutor_view_bank_details = R.string.tutor_view_bank_details;
        public static final int tweinvoice_cell_nostatus = R.string.tweinvoice_cell_nostatus;
        public static final int upgrade_subscription_confirm_active = R.string.upgrade_subscription_confirm_active;
        public static final int upgrade_subtitle = R.string.upgrade_subtitle;
        public static final int upgrade_toast = R.string.upgrade_toast;
    }

    public static final class StyleResources {
        private StyleResources() {}
        public static final int fixed_width_transparent_dialog = R.style.fixed_width_transparent_dialog;
        public static final int transparent_fullscreen_dialog = R.style.transparent_fullscreen_dialog;
    }

    public static final class ViewIds {
        private ViewIds() {}
        // part asking
        public static final int infoIcon = R.id.infoIcon;
        public static final int accountHolderName = R.id.accountHolderName;
        public static final int accountNumber = R.id.accountNumber;
        public static final int accountType = R.id.accountType;
        public static final int action_save = R.id.action_save;
        public static final int bankBook = R.id.bankBook;
        public static final int bankName = R.id.bankName;
        public static final int billingDoubleCycle = R.id.billingDoubleCycle;
        public static final int billingSingleCycle = R.id.billingSingleCycle;
        public static final int branchName = R.id.branchName;
        public static final int cancelButton = R.id.cancelButton;
        public static final int chart = R.id.chart;
        public static final int chartTypeLabel = R.id.chartTypeLabel;
        public static final int check = R.id.check;
        public static final int close = R.id.close;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int continueDateHint = R.id.continueDateHint;
        public static final int dataType = R.id.dataType;
        public static final int dot1 = R.id.dot1;
        public static final int dot2 = R.id.dot2;
        public static final int dot3 = R.id.dot3;
        public static final int downgradeCurrentPlanBillingCycle = R.id.downgradeCurrentPlanBillingCycle;
        public static final int downgradeCurrentPlanDescription = R.id.downgradeCurrentPlanDescription;
        public static final int downgradeCurrentPlanPrice = R.id.downgradeCurrentPlanPrice;
        public static final int downgradeCurrentPlanTitle = R.id.downgradeCurrentPlanTitle;
        public static final int downgradePlanBillingCycle = R.id.downgradePlanBillingCycle;
        public static final int downgradePlanDescription = R.id.downgradePlanDescription;
        public static final int downgradePlanPrice = R.id.downgradePlanPrice;
        public static final int downgradePlanTitle = R.id.downgradePlanTitle;
        public static final int downgradeRoot = R.id.downgradeRoot;
        public static final int icon = R.id.icon;
        public static final int image = R.id.image;
        public static final int infoDesc = R.id.infoDesc;
        public static final int lifetimePerformance = R.id.lifetimePerformance;
        public static final int money = R.id.money;
        public static final int name = R.id.name;
        public static final int nextSubscriptionDateTextBeforePause = R.id.nextSubscriptionDateTextBeforePause;
        public static final int passbookGroup = R.id.passbookGroup;
        public static final int pauseButton = R.id.pauseButton;
        public static final int phoneNumber = R.id.phoneNumber;
        public static final int photoImage = R.id.photoImage;
        public static final int progressBar = R.id.progressBar;
        public static final int purchaseButton = R.id.purchaseButton;
        public static final int quantity = R.id.quantity;
        public static final int residentNumberGroup = R.id.residentNumberGroup;
        public static final int residentRegistrationNumber = R.id.residentRegistrationNumber;
        public static final int socialSecurityInfo = R.id.socialSecurityInfo;
        public static final int subtopicName = R.id.subtopicName;
        public static final int taxDeclareArrow = R.id.taxDeclareArrow;
        public static final int taxDeclareCompletedLabel = R.id.taxDeclareCompletedLabel;
        public static final int taxDeclareState = R.id.taxDeclareState;
        public static final int time = R.id.time;
        public static final int title = R.id.title;
        public static final int toolbar = R.id.toolbar;
        public static final int upgradeCurrentPlanBillingCycle = R.id.upgradeCurrentPlanBillingCycle;
        public static final int upgradeCurrentPlanDescription = R.id.upgradeCurrentPlanDescription;
        public static final int upgradeCurrentPlanPrice = R.id.upgradeCurrentPlanPrice;
        public static final int upgradeCurrentPlanTitle = R.id.upgradeCurrentPlanTitle;
        public static final int uploadPhoto = R.id.uploadPhoto;
        public static final int year = R.id.year;
    }

    public static final class MenuRes {
        private MenuRes() {}
        public static final int menu_edit_name = R.menu.menu_edit_name;
    }
}
