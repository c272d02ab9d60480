package app.resources;

import co.drasalix.gallara.R;

/** R under the name the code uses: nested holders whose called fields are R's fields. */
public final class AppResources {
    private AppResources() {}

    public static final class AnimRes {
        private AnimRes() {}

        public static final int trans_fade_in_30 = R.anim.trans_fade_in_30;
        public static final int trans_right_out = R.anim.trans_right_out;
    }

    public static final class ColorRes2 {
        private ColorRes2() {}

        public static final int blue100 = R.color.blue100;
        public static final int green100 = R.color.green100;
        public static final int purple100 = R.color.purple100;
        public static final int red100 = R.color.red100;
        public static final int teal100 = R.color.teal100;
        public static final int text60 = R.color.text60;
        public static final int yellow100 = R.color.yellow100;
    }

    public static final class DrawableIds {
        private DrawableIds() {}

        public static final int bg_blue_gradient = R.drawable.bg_blue_gradient;
        public static final int bg_purple_gradient = R.drawable.bg_purple_gradient;
        public static final int bg_red_gradient = R.drawable.bg_red_gradient;
        public static final int bg_teal_gradient = R.drawable.bg_teal_gradient;
        public static final int bg_yellow_gradient = R.drawable.bg_yellow_gradient;
        public static final int ic_arrow_back_black_24dp = R.drawable.ic_arrow_back_black_24dp;
    }

    public static final class LayoutIds {
        private LayoutIds() {}

        public static final int activity_bank = R.layout.activity_bank;
        public static final int fragment_dashboard_chart = R.layout.fragment_dashboard_chart;
        public static final int item_earnings_breakdown = R.layout.item_earnings_breakdown;
    }

    public static final class MenuRes {
        private MenuRes() {}

        public static final int menu_edit_name = R.menu.menu_edit_name;
    }

    public static final class StringResourceIds {
        private StringResourceIds() {}

        public static final int common_tab_tut_session = R.string.common_tab_tut_session;
        public static final int dialog_savereminder_leave = R.string.dialog_savereminder_leave;
        public static final int dialog_savereminder_save = R.string.dialog_savereminder_save;
        public static final int dialog_savereminder_title = R.string.dialog_savereminder_title;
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
    }

    public static final class ViewIds {
        private ViewIds() {}

        public static final int accountHolderName = R.id.accountHolderName;
        public static final int accountNumber = R.id.accountNumber;
        public static final int accountType = R.id.accountType;
        public static final int action_save = R.id.action_save;
        public static final int bankBook = R.id.bankBook;
        public static final int bankName = R.id.bankName;
        public static final int branchName = R.id.branchName;
        public static final int chart = R.id.chart;
        public static final int chartTypeLabel = R.id.chartTypeLabel;
        public static final int dataType = R.id.dataType;
        public static final int infoDesc = R.id.infoDesc;
        public static final int lifetimePerformance = R.id.lifetimePerformance;
        public static final int money = R.id.money;
        public static final int name = R.id.name;
        public static final int passbookGroup = R.id.passbookGroup;
        public static final int phoneNumber = R.id.phoneNumber;
        public static final int photoImage = R.id.photoImage;
        public static final int progressBar = R.id.progressBar;
        public static final int quantity = R.id.quantity;
        public static final int residentNumberGroup = R.id.residentNumberGroup;
        public static final int residentRegistrationNumber = R.id.residentRegistrationNumber;
        public static final int socialSecurityInfo = R.id.socialSecurityInfo;
        public static final int taxDeclareArrow = R.id.taxDeclareArrow;
        public static final int taxDeclareCompletedLabel = R.id.taxDeclareCompletedLabel;
        public static final int taxDeclareState = R.id.taxDeclareState;
        public static final int toolbar = R.id.toolbar;
        public static final int uploadPhoto = R.id.uploadPhoto;
        public static final int year = R.id.year;
    }
}
