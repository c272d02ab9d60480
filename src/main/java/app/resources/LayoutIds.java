/*
 * Maps 999 names to distinct int values that climb by exactly one in declaration order. The first
 * field holds 2131558400, the last holds 2131559398, and the field at zero-based position n holds
 * 2131558400 + n. No methods exist and nothing changes after class initialization, so other code
 * only reads the static fields. Two assignment styles share this one sequence: 423 fields carry a
 * literal in the declaration, and the other 576 are blank finals filled by the static initializer
 * at the bottom. The split matters to callers because only the first kind are compile-time
 * constants.
 */
package app.resources;

/**
 * Declared final, so no subclass can declare a same-named field that hides one of these. Every
 * field is static, so callers read LayoutIds.name directly and never need an instance. The values
 * form one unbroken run, so every int from 2131558400 through 2131559398 is already taken, and a
 * new field numbered inside that span would duplicate an existing one. For example, 2131558500
 * already belongs to activity_normal_billing_detail.
 */
public final class LayoutIds {
    /**
     * The twelve a3ds2_ fields open the sequence at 2131558400 and end at 2131558411. Each is
     * initialized with a literal, which makes it a constant variable: the Java compiler copies the
     * number into every class that reads it instead of fetching it from here at run time. A
     * changed literal therefore only reaches readers that are recompiled; an already compiled
     * reader keeps the old number.
     */
    public static final int a3ds2_view_challenge_container = 2131558400;
    public static final int a3ds2_view_challenge_html_container = 2131558401;
    public static final int a3ds2_view_challenge_loading = 2131558402;
    public static final int a3ds2_view_challenge_native_container = 2131558403;
    public static final int a3ds2_view_challenge_out_of_band = 2131558404;
    public static final int a3ds2_view_challenge_select = 2131558405;
    public static final int a3ds2_view_challenge_text = 2131558406;
    public static final int a3ds2_view_multi_select_item = 2131558407;
    public static final int a3ds2_view_single_select_item = 2131558408;
    public static final int a3ds2_widget_expandable_info_text = 2131558409;
    public static final int a3ds2_widget_progress_dialog = 2131558410;
    public static final int a3ds2_widget_toolbar = 2131558411;
    /**
     * The 28 abc_ fields continue without a gap from 2131558412 to 2131558439, all with literal
     * initializers. As constant expressions they may appear as case labels, so a switch containing
     * case LayoutIds.abc_tooltip compiles. Two of these labels in one switch can never clash,
     * because no two fields here share a value.
     */
    public static final int abc_action_bar_title_item = 2131558412;
    public static final int abc_action_bar_up_container = 2131558413;
    public static final int abc_action_menu_item_layout = 2131558414;
    public static final int abc_action_menu_layout = 2131558415;
    public static final int abc_action_mode_bar = 2131558416;
    public static final int abc_action_mode_close_item_material = 2131558417;
    public static final int abc_activity_chooser_view = 2131558418;
    public static final int abc_activity_chooser_view_list_item = 2131558419;
    public static final int abc_alert_dialog_button_bar_material = 2131558420;
    public static final int abc_alert_dialog_material = 2131558421;
    public static final int abc_alert_dialog_title_material = 2131558422;
    public static final int abc_cascading_menu_item_layout = 2131558423;
    public static final int abc_dialog_title_material = 2131558424;
    public static final int abc_expanded_menu_layout = 2131558425;
    public static final int abc_list_menu_item_checkbox = 2131558426;
    public static final int abc_list_menu_item_icon = 2131558427;
    public static final int abc_list_menu_item_layout = 2131558428;
    public static final int abc_list_menu_item_radio = 2131558429;
    public static final int abc_popup_menu_header_item_layout = 2131558430;
    public static final int abc_popup_menu_item_layout = 2131558431;
    public static final int abc_screen_content_include = 2131558432;
    public static final int abc_screen_simple = 2131558433;
    public static final int abc_screen_simple_overlay_action_mode = 2131558434;
    public static final int abc_screen_toolbar = 2131558435;
    public static final int abc_search_dropdown_item_icons_2line = 2131558436;
    public static final int abc_search_view = 2131558437;
    public static final int abc_select_dialog_material = 2131558438;
    public static final int abc_tooltip = 2131558439;
    /**
     * First blank final: it has no initializer, and its value 2131558440 comes from the static
     * initializer. Because it is blank, it is not a constant variable even though its number never
     * changes. So case LayoutIds.act_in_app_browser does not compile, the field cannot be an
     * annotation element value, and a read from another class first triggers initialization of
     * this class. Its number still fits the run, one above abc_tooltip at 2131558439.
     */
    public static final int act_in_app_browser;
    /**
     * The activity_ block holds 107 fields, from 2131558441 to 2131558547. Only twelve have
     * literal initializers; the other 95 are blank and are set later in the static initializer. A
     * shared prefix therefore says nothing about which style a field uses, and code that needs a
     * compile-time constant has to check the individual declaration.
     */
    public static final int activity_about;
    public static final int activity_annual_plan_policy;
    public static final int activity_asking;
    public static final int activity_assessment_quiz_history;
    public static final int activity_assessment_quiz_taking;
    public static final int activity_assessment_result;
    public static final int activity_bank;
    public static final int activity_billing_history_page;
    public static final int activity_bottom_bar_browser;
    public static final int activity_bundle_cart;
    public static final int activity_bundle_options;
    public static final int activity_camera;
    public static final int activity_cancel_reuqest_sent;
    public static final int activity_cancel_subscription;
    /**
     * Assigned inline at 2131558455, although both neighbours are set in the static initializer:
     * activity_cancel_subscription at 2131558454 and activity_change_password at 2131558456. The
     * two styles interleave field by field and still leave no gap or duplicate, because the
     * initializer simply skips the value this field already holds.
     */
    public static final int activity_cashout_history = 2131558455;
    public static final int activity_change_password;
    public static final int activity_chat_room;
    public static final int activity_classic_quiz_taking;
    public static final int activity_complete_profile;
    public static final int activity_concept_check;
    public static final int activity_concept_tagging;
    public static final int activity_course_intro;
    public static final int activity_course_room;
    public static final int activity_current_subscription;
    public static final int activity_cvs_payment;
    public static final int activity_delete_account;
    public static final int activity_delete_account_auth;
    public static final int activity_delete_account_confirm;
    public static final int activity_delete_account_reason;
    public static final int activity_delete_account_reason_edit;
    public static final int activity_demo_session;
    public static final int activity_des_typing;
    public static final int activity_downgrade_plan_list;
    /**
     * Inline value 2131558474. Subtracting the base gives 2131558474 - 2131558400 = 74, which is
     * exactly the number of fields declared before it, so position and value stay in step across
     * both assignment styles. Its blank neighbours, activity_downgrade_plan_list and
     * activity_earnings_report, receive 2131558473 and 2131558475 in the static initializer.
     */
    public static final int activity_drop_in = 2131558474;
    public static final int activity_earnings_report;
    public static final int activity_edit_bank_field;
    public static final int activity_edit_email;
    public static final int activity_edit_phone_number;
    public static final int activity_edit_profile;
    public static final int activity_edit_unverified_school;
    public static final int activity_email_sign_up;
    public static final int activity_email_verify;
    public static final int activity_fellowship_intro;
    public static final int activity_get_free_token;
    /**
     * This field and the next form an adjacent inline pair, 2131558485 and 2131558486, inside a
     * run of blank finals. activity_get_free_token just above is blank at 2131558484, and
     * activity_inhouse_tutor just below is blank at 2131558487. Of these four, only the inline
     * pair can serve as switch labels.
     */
    public static final int activity_home_get_free_token_hint = 2131558485;
    public static final int activity_html_ui_view = 2131558486;
    public static final int activity_inhouse_tutor;
    public static final int activity_instructor_course_list;
    public static final int activity_instructor_profile;
    /**
     * Another inline pair, 2131558490 here and 2131558491 on the next field. It follows three
     * blank fields at 2131558487 to 2131558489 and precedes activity_live_topic_main, which is
     * blank at 2131558492. Reading either of these two from another class does not start LayoutIds
     * initialization by itself, because the literal has already been substituted at the reader.
     */
    public static final int activity_kakao_auth = 2131558490;
    public static final int activity_live_saved_list_hint = 2131558491;
    public static final int activity_live_topic_main;
    public static final int activity_main;
    public static final int activity_management_subscription;
    public static final int activity_matching_tutor;
    public static final int activity_monthly_questions;
    /**
     * The inline values 2131558497 on this field and 2131558498 on the next separate two blank
     * fields: activity_monthly_questions at 2131558496 and activity_my_token at 2131558499.
     */
    public static final int activity_multi_select_challenge_view = 2131558497;
    public static final int activity_my_live = 2131558498;
    public static final int activity_my_token;
    public static final int activity_normal_billing_detail;
    public static final int activity_now_tv_in_app_browser;
    public static final int activity_onboard_phone_verify;
    public static final int activity_onboarding_forgot_pwd;
    public static final int activity_onboarding_intro;
    public static final int activity_onboarding_sign_in;
    /**
     * Inline values 2131558506 on this field and 2131558507 on the next.
     * activity_onboarding_sign_in before them (2131558505) and activity_painting_board after them
     * (2131558508) are both supplied by the static initializer, which goes from 2131558505
     * straight to 2131558508.
     */
    public static final int activity_oob_challenge_view = 2131558506;
    public static final int activity_otp_challenge_view = 2131558507;
    public static final int activity_painting_board;
    public static final int activity_photo_editor;
    public static final int activity_photo_viewer;
    public static final int activity_pre_asking;
    public static final int activity_pre_intro_onboarding;
    public static final int activity_prepack;
    public static final int activity_purchase_result;
    public static final int activity_qa_history;
    public static final int activity_qa_tutorial;
    public static final int activity_question_waiting_view;
    public static final int activity_rate_session;
    public static final int activity_redeem_page;
    public static final int activity_referral;
    public static final int activity_reselect_tutor;
    public static final int activity_reveal;
    public static final int activity_search;
    public static final int activity_select_bank;
    public static final int activity_select_grade_profile;
    public static final int activity_select_region;
    public static final int activity_single_fragment;
    public static final int activity_single_player;
    /**
     * Inline at 2131558529, between two blank fields: activity_single_player at 2131558528 and
     * activity_static_quiz_view at 2131558530. All four activity_ fields whose names end in
     * _challenge_view (multi_select, oob, otp and this one) carry literal initializers.
     */
    public static final int activity_single_select_challenge_view = 2131558529;
    public static final int activity_static_quiz_view;
    public static final int activity_student_dashboard;
    public static final int activity_study_guide_content;
    public static final int activity_study_planet_browser;
    public static final int activity_study_planet_room;
    public static final int activity_subtopic_content;
    /**
     * Last inline field of the activity_ block, at 2131558536, which is base plus the 136 fields
     * declared before it. Every later activity_ field, from activity_tax_declare_input at
     * 2131558537 to activity_wait_tutor_answer at 2131558547, is blank.
     */
    public static final int activity_talk_auth_code = 2131558536;
    public static final int activity_tax_declare_input;
    public static final int activity_true_money_checkout;
    public static final int activity_tutor_choose_subject;
    public static final int activity_tutor_competition;
    public static final int activity_tutor_edit_about_me;
    public static final int activity_tutor_edit_profile;
    public static final int activity_tutor_list;
    public static final int activity_tutor_main;
    public static final int activity_tutor_setting;
    public static final int activity_upgrade_plan_list;
    public static final int activity_wait_tutor_answer;
    /**
     * From here to brand_logo the fields take 2131558548 through 2131558570, 23 values in all, and
     * most have literal initializers. The exceptions in this stretch are three blank finals:
     * base_bottom_loading_view (2131558554), billing_history_plan_item_view (2131558564) and
     * bottom_sheet_icon_title (2131558568).
     */
    public static final int amp_activity_eventexplorer_info = 2131558548;
    public static final int amp_bubble_view = 2131558549;
    public static final int await_view = 2131558550;
    public static final int bacs_direct_debit_confirmation_view = 2131558551;
    public static final int bacs_direct_debit_input_view = 2131558552;
    public static final int banner = 2131558553;
    public static final int base_bottom_loading_view;
    public static final int bcmc_view = 2131558555;
    /**
     * These eight fields share one prefix and hold 2131558556 to 2131558563 as literals. They sit
     * directly after bcmc_view at 2131558555. The next field, billing_history_plan_item_view at
     * 2131558564, is blank and is set in the static initializer.
     */
    public static final int belvedere_dialog = 2131558556;
    public static final int belvedere_dialog_row = 2131558557;
    public static final int belvedere_floating_action_menu = 2131558558;
    public static final int belvedere_floating_action_menu_item = 2131558559;
    public static final int belvedere_image_stream = 2131558560;
    public static final int belvedere_stream_list_item = 2131558561;
    public static final int belvedere_stream_list_item_genric_file = 2131558562;
    public static final int belvedere_stream_list_item_square_static = 2131558563;
    public static final int billing_history_plan_item_view;
    public static final int blik_view = 2131558565;
    public static final int bottom_nav_bar = 2131558566;
    public static final int bottom_nav_bar_tutor = 2131558567;
    public static final int bottom_sheet_icon_title;
    public static final int bottom_sheet_indicator = 2131558569;
    public static final int brand_logo = 2131558570;
    /**
     * Fifteen inline fields with a common prefix fill 2131558571 through 2131558585. The check
     * 2131558585 - 2131558571 + 1 = 15 equals the field count, so no value in the span is skipped
     * or used twice.
     */
    public static final int brightcove_ad_player = 2131558571;
    public static final int brightcove_ad_player_controls = 2131558572;
    public static final int brightcove_audio_tracks_button = 2131558573;
    public static final int brightcove_captions_button = 2131558574;
    public static final int brightcove_close_button = 2131558575;
    public static final int brightcove_current_time_button = 2131558576;
    public static final int brightcove_end_time_button = 2131558577;
    public static final int brightcove_full_screen_button = 2131558578;
    public static final int brightcove_live_button = 2131558579;
    public static final int brightcove_picture_in_picture_button = 2131558580;
    public static final int brightcove_play_button = 2131558581;
    public static final int brightcove_rewind_button = 2131558582;
    public static final int brightcove_seek_bar = 2131558583;
    public static final int brightcove_time_separator_button = 2131558584;
    public static final int brightcove_vr_button = 2131558585;
    public static final int browser_actions_context_menu_page = 2131558586;
    public static final int browser_actions_context_menu_row = 2131558587;
    /**
     * The thirteen bt_ fields hold 2131558588 to 2131558600, all as literals. Again 2131558600 -
     * 2131558588 + 1 = 13 matches the number of declarations.
     */
    public static final int bt_add_card = 2131558588;
    public static final int bt_add_card_activity = 2131558589;
    public static final int bt_animated_button_view = 2131558590;
    public static final int bt_card_form_fields = 2131558591;
    public static final int bt_drop_in_activity = 2131558592;
    public static final int bt_edit_card = 2131558593;
    public static final int bt_enrollment_card = 2131558594;
    public static final int bt_expiration_date_item = 2131558595;
    public static final int bt_payment_method_list_item = 2131558596;
    public static final int bt_section_divider = 2131558597;
    public static final int bt_vault_management_activity = 2131558598;
    public static final int bt_vault_manager_list_item = 2131558599;
    public static final int bt_vaulted_payment_method_card = 2131558600;
    public static final int caption_prefs_activity = 2131558601;
    public static final int captioning_preview = 2131558602;
    /**
     * Four card fields (2131558603 to 2131558606) and seven challenge fields (2131558607 to
     * 2131558613) follow, all inline. The seven include challege_footer, spelled as declared, at
     * 2131558607.
     */
    public static final int card = 2131558603;
    public static final int card_landscape_inner = 2131558604;
    public static final int card_portrait_inner = 2131558605;
    public static final int card_view = 2131558606;
    public static final int challege_footer = 2131558607;
    public static final int challenge_labelview_cf = 2131558608;
    public static final int challenge_multiselect_body_view = 2131558609;
    public static final int challenge_oob_body_view = 2131558610;
    public static final int challenge_otp_body_view = 2131558611;
    public static final int challenge_single_selectbody = 2131558612;
    public static final int challenge_toolbar_cf = 2131558613;
    public static final int close_layout = 2131558614;
    public static final int color_picker_item = 2131558615;
    /**
     * Thirty com_ fields sharing the same second segment run from 2131558616 to 2131558645. Five
     * more com_ fields with a different second segment follow at 2131558646 to 2131558650. All 35
     * are literal constants.
     */
    public static final int com_appboy_banner_image_card = 2131558616;
    public static final int com_appboy_banner_image_content_card = 2131558617;
    public static final int com_appboy_captioned_image_card = 2131558618;
    public static final int com_appboy_captioned_image_content_card = 2131558619;
    public static final int com_appboy_content_cards = 2131558620;
    public static final int com_appboy_content_cards_activity = 2131558621;
    public static final int com_appboy_content_cards_empty = 2131558622;
    public static final int com_appboy_default_card = 2131558623;
    public static final int com_appboy_default_content_card = 2131558624;
    public static final int com_appboy_feed = 2131558625;
    public static final int com_appboy_feed_activity = 2131558626;
    public static final int com_appboy_feed_footer = 2131558627;
    public static final int com_appboy_feed_header = 2131558628;
    public static final int com_appboy_feed_read_indicator_holder = 2131558629;
    public static final int com_appboy_inappmessage_full = 2131558630;
    public static final int com_appboy_inappmessage_full_graphic = 2131558631;
    public static final int com_appboy_inappmessage_html = 2131558632;
    public static final int com_appboy_inappmessage_html_full = 2131558633;
    public static final int com_appboy_inappmessage_modal = 2131558634;
    public static final int com_appboy_inappmessage_modal_graphic = 2131558635;
    public static final int com_appboy_inappmessage_slideup = 2131558636;
    public static final int com_appboy_notification_inline_image = 2131558637;
    public static final int com_appboy_notification_inline_image_constrained = 2131558638;
    public static final int com_appboy_notification_story_one_image = 2131558639;
    public static final int com_appboy_short_news_card = 2131558640;
    public static final int com_appboy_short_news_content_card = 2131558641;
    public static final int com_appboy_stubbed_feed_image_view = 2131558642;
    public static final int com_appboy_text_announcement_card = 2131558643;
    public static final int com_appboy_text_announcement_content_card = 2131558644;
    public static final int com_appboy_webview_activity = 2131558645;
    public static final int com_facebook_activity_layout = 2131558646;
    public static final int com_facebook_device_auth_dialog_fragment = 2131558647;
    public static final int com_facebook_login_fragment = 2131558648;
    public static final int com_facebook_smart_device_dialog_fragment = 2131558649;
    public static final int com_facebook_tooltip_bubble = 2131558650;
    /**
     * Blank final at 2131558651, set in the static initializer, and wedged between two inline
     * fields: the last com_ field at 2131558650 and country_view at 2131558652. Of these three,
     * only this one is unknown to the compiler where it is used.
     */
    public static final int content_banner_section;
    public static final int country_view = 2131558652;
    public static final int custom_dialog = 2131558653;
    public static final int custom_text_input_layout = 2131558654;
    public static final int default_media_controller = 2131558655;
    /**
     * Fifteen design_ fields hold 2131558656 to 2131558670 as literals. They end just before the
     * run of blank dialog_ fields.
     */
    public static final int design_bottom_navigation_item = 2131558656;
    public static final int design_bottom_sheet_dialog = 2131558657;
    public static final int design_layout_snackbar = 2131558658;
    public static final int design_layout_snackbar_include = 2131558659;
    public static final int design_layout_tab_icon = 2131558660;
    public static final int design_layout_tab_text = 2131558661;
    public static final int design_menu_item_action_area = 2131558662;
    public static final int design_navigation_item = 2131558663;
    public static final int design_navigation_item_header = 2131558664;
    public static final int design_navigation_item_separator = 2131558665;
    public static final int design_navigation_item_subheader = 2131558666;
    public static final int design_navigation_menu = 2131558667;
    public static final int design_navigation_menu_item = 2131558668;
    public static final int design_text_input_end_icon = 2131558669;
    public static final int design_text_input_start_icon = 2131558670;
    /**
     * All thirteen dialog_ fields, 2131558671 to 2131558683, are blank finals. None can be a case
     * label, so dispatching on them needs == comparisons or a lookup structure instead of a
     * switch. Those comparisons see the assigned values, because any read from another class first
     * completes LayoutIds initialization.
     */
    public static final int dialog_available_lesson;
    public static final int dialog_complete_concept_check;
    public static final int dialog_content_rating;
    public static final int dialog_course_detail;
    public static final int dialog_credit_card_process;
    public static final int dialog_enable_notification;
    public static final int dialog_live_topic_materials;
    public static final int dialog_rating_all;
    public static final int dialog_select_item;
    public static final int dialog_topic_info_detail;
    public static final int dialog_topic_syllabus_detail;
    public static final int dialog_topic_syllabus_lesson_detail;
    public static final int dialog_wow_animation;
    /**
     * Eleven exo_ fields hold 2131558684 to 2131558694 as literals, continuing directly after the
     * last dialog_ value.
     */
    public static final int exo_list_divider = 2131558684;
    public static final int exo_player_control_view = 2131558685;
    public static final int exo_player_view = 2131558686;
    public static final int exo_styled_player_control_ffwd_button = 2131558687;
    public static final int exo_styled_player_control_rewind_button = 2131558688;
    public static final int exo_styled_player_control_view = 2131558689;
    public static final int exo_styled_player_view = 2131558690;
    public static final int exo_styled_settings_list = 2131558691;
    public static final int exo_styled_settings_list_item = 2131558692;
    public static final int exo_styled_sub_settings_list_item = 2131558693;
    public static final int exo_track_selection_dialog = 2131558694;
    /**
     * The fragment_ block has 122 fields, from 2131558695 to 2131558816. Twelve carry inline
     * literals, including this first one; the other 110 are blank finals assigned in the static
     * initializer.
     */
    public static final int fragment_action_component = 2131558695;
    public static final int fragment_address_drawer_dialog;
    public static final int fragment_article;
    /**
     * This field and fragment_card_component three lines below are inline, at 2131558698 and
     * 2131558701. The fields around and between them are blank: fragment_article at 2131558697,
     * fragment_badge at 2131558699, fragment_blacklist_setting at 2131558700 and
     * fragment_choose_plans at 2131558702.
     */
    public static final int fragment_bacs_direct_debit_component = 2131558698;
    public static final int fragment_badge;
    public static final int fragment_blacklist_setting;
    public static final int fragment_card_component = 2131558701;
    public static final int fragment_choose_plans;
    public static final int fragment_classes;
    public static final int fragment_competition_result;
    public static final int fragment_concept;
    /**
     * Inline at 2131558706, while fragment_concept (2131558705) and fragment_content_dashboard
     * (2131558707) on either side are blank. This is the same one-in-the-middle interleaving seen
     * in the activity_ block.
     */
    public static final int fragment_concept_filter_dialog = 2131558706;
    public static final int fragment_content_dashboard;
    public static final int fragment_content_dashboard_pager;
    public static final int fragment_continue_watch;
    public static final int fragment_course_announcement;
    public static final int fragment_course_filter_dialog;
    public static final int fragment_course_intro_lessons;
    public static final int fragment_course_intro_overview;
    public static final int fragment_course_page;
    public static final int fragment_course_pay_wall;
    public static final int fragment_curriculum_dialog;
    public static final int fragment_curriculum_lesson_list;
    public static final int fragment_dashboard_chart;
    public static final int fragment_dashboard_monthly_detail;
    public static final int fragment_default_avatar_dialog;
    public static final int fragment_donation_sheet_dialog;
    public static final int fragment_earnings_pager;
    public static final int fragment_edit_avatar;
    public static final int fragment_edit_profile_name;
    public static final int fragment_edit_real_name;
    public static final int fragment_edit_unconfirmed_email;
    public static final int fragment_email_forgot_pwd;
    public static final int fragment_email_input;
    public static final int fragment_email_sign_in;
    public static final int fragment_endorsement;
    /**
     * Inline at 2131558731. Exactly 331 fields precede it, and 2131558400 + 331 = 2131558731.
     */
    public static final int fragment_eve_hello = 2131558731;
    public static final int fragment_fellowship;
    public static final int fragment_fellowship_intro;
    public static final int fragment_fellowship_qa;
    public static final int fragment_find_tutor;
    public static final int fragment_fullscreen_image;
    /**
     * This field and the next three form four consecutive inline fields, 2131558737 through
     * 2131558740, the longest inline run in the fragment_ block. fragment_fullscreen_image above
     * (2131558736) and fragment_home2 below (2131558741) are both blank.
     */
    public static final int fragment_generic_component = 2131558737;
    public static final int fragment_gift_card_payment_confirmation = 2131558738;
    public static final int fragment_giftcard_component = 2131558739;
    public static final int fragment_google_pay_component = 2131558740;
    public static final int fragment_home2;
    public static final int fragment_home_ask_drawer;
    public static final int fragment_image_dialog;
    public static final int fragment_inbox_message;
    public static final int fragment_invoice_drawer_dialog;
    public static final int fragment_invoice_sheet_dialog;
    public static final int fragment_lessons;
    public static final int fragment_live_chat_info_dialog;
    public static final int fragment_live_class_list;
    public static final int fragment_live_lesson_list;
    public static final int fragment_live_pay_wall;
    public static final int fragment_loyalty_detail_dialog;
    public static final int fragment_materials;
    public static final int fragment_my_learning_dashboard;
    public static final int fragment_my_live_pager;
    public static final int fragment_notifications_setting;
    public static final int fragment_onboarding_intro_welcome;
    public static final int fragment_package_info_sheet;
    public static final int fragment_pause_subscription_dialog;
    /**
     * Inline at 2131558760, between two blank fields: fragment_pause_subscription_dialog at
     * 2131558759 and fragment_phone_forgot_pwd at 2131558761.
     */
    public static final int fragment_payment_methods_list = 2131558760;
    public static final int fragment_phone_forgot_pwd;
    public static final int fragment_phone_input;
    public static final int fragment_phone_sign_in;
    public static final int fragment_phone_verification;
    public static final int fragment_photo_viewer;
    /**
     * Inline at 2131558766. It separates fragment_photo_viewer (2131558765) from
     * fragment_prioritized_options (2131558767), both blank.
     */
    public static final int fragment_premium_hint_dialog = 2131558766;
    public static final int fragment_prioritized_options;
    public static final int fragment_public_designated_question_hint;
    public static final int fragment_question;
    public static final int fragment_question_ask_type;
    public static final int fragment_question_choose_tutor;
    public static final int fragment_question_description;
    public static final int fragment_question_set_answer;
    public static final int fragment_quiz_complete;
    public static final int fragment_quiz_simple_main;
    public static final int fragment_quiz_subject_page;
    public static final int fragment_rate_session_comment;
    public static final int fragment_rate_session_main;
    public static final int fragment_reason_category;
    public static final int fragment_reason_text;
    public static final int fragment_redeem_success;
    public static final int fragment_review_sorting_dialog;
    public static final int fragment_select_birthday_profile;
    public static final int fragment_select_parent;
    public static final int fragment_select_region;
    public static final int fragment_select_school;
    public static final int fragment_select_subjects;
    public static final int fragment_signup_choice;
    public static final int fragment_single_question;
    public static final int fragment_special_offer_dialog;
    public static final int fragment_store_page;
    /**
     * Last inline fragment_ field, at 2131558792. All 24 fragment_ fields after it, up to
     * fragment_welcome_pager at 2131558816, are blank.
     */
    public static final int fragment_stored_payment_method = 2131558792;
    public static final int fragment_student_active;
    public static final int fragment_student_ask_question_tab;
    public static final int fragment_student_finished;
    public static final int fragment_student_settings;
    public static final int fragment_study_group_info;
    public static final int fragment_study_tips;
    public static final int fragment_subject_dialog;
    public static final int fragment_terms_and_privacy;
    public static final int fragment_third_party_dialog;
    public static final int fragment_time_dialog;
    public static final int fragment_token_list;
    public static final int fragment_topic_info;
    public static final int fragment_topic_live_lessons;
    public static final int fragment_topic_materials;
    public static final int fragment_true_money_otp;
    public static final int fragment_true_money_phone;
    public static final int fragment_tutor_apply_form;
    public static final int fragment_tutor_dashboard;
    public static final int fragment_tutor_open_question;
    public static final int fragment_tutor_profile;
    public static final int fragment_tutor_question_main;
    public static final int fragment_unconfirmed_email_dialog;
    public static final int fragment_upcoming_lessons;
    public static final int fragment_welcome_pager;
    /**
     * giftcard_view and grid_picker_dialog are inline at 2131558817 and 2131558818. The two
     * header_ fields after them are blank at 2131558819 and 2131558820. hint_bottom_sheet returns
     * to an inline literal at 2131558821.
     */
    public static final int giftcard_view = 2131558817;
    public static final int grid_picker_dialog = 2131558818;
    public static final int header_blacklist;
    public static final int header_concept_check;
    public static final int hint_bottom_sheet = 2131558821;
    /**
     * The holder_ block has 88 fields, from 2131558822 to 2131558909. Only seven have literal
     * initializers; the remaining 81 are blank and assigned in the static initializer.
     */
    public static final int holder_available_lesson;
    public static final int holder_bundle_cart_course;
    public static final int holder_bundle_cart_group_pass;
    public static final int holder_bundle_cart_live_topic;
    public static final int holder_bundle_item;
    public static final int holder_bundle_options_bundle_detail;
    public static final int holder_bundle_options_prepack;
    public static final int holder_bundle_options_subtitle;
    public static final int holder_bundle_options_title;
    public static final int holder_bundle_plan_discount;
    public static final int holder_canned_message_menu;
    public static final int holder_chat_footer;
    public static final int holder_chat_time;
    public static final int holder_contact;
    public static final int holder_content_dashboard_section;
    public static final int holder_content_empty;
    public static final int holder_content_instructor;
    public static final int holder_content_introduction;
    public static final int holder_content_introduction_section;
    public static final int holder_continue_watch;
    public static final int holder_course_announcement_info;
    public static final int holder_course_contact_us;
    public static final int holder_course_content;
    public static final int holder_course_dashboard_coursegroup;
    public static final int holder_course_detail;
    /**
     * Inline at 2131558847. Together with holder_course_intro_bottom_button two lines below
     * (2131558849), it brackets holder_course_featured_review, which is blank at 2131558848.
     */
    public static final int holder_course_faq = 2131558847;
    public static final int holder_course_featured_review;
    public static final int holder_course_intro_bottom_button = 2131558849;
    public static final int holder_course_intro_faq;
    public static final int holder_course_intro_info;
    public static final int holder_course_intro_section;
    public static final int holder_course_intro_subtitle;
    public static final int holder_course_tutor;
    public static final int holder_highlight_class;
    public static final int holder_home_academy_article;
    public static final int holder_home_article;
    /**
     * Inline at 2131558858. holder_home_live_more (2131558861) and holder_home_paid_feature
     * (2131558865) below are also inline. The home fields between them are blank:
     * holder_home_course_section, holder_home_live_lesson and the three holder_home_onboard_
     * fields.
     */
    public static final int holder_home_ask_card_with_live = 2131558858;
    public static final int holder_home_course_section;
    public static final int holder_home_live_lesson;
    public static final int holder_home_live_more = 2131558861;
    public static final int holder_home_onboard_consultant;
    public static final int holder_home_onboard_feature;
    public static final int holder_home_onboard_section;
    public static final int holder_home_paid_feature = 2131558865;
    public static final int holder_home_quiz2;
    public static final int holder_home_special_offer;
    public static final int holder_home_tutor_section;
    public static final int holder_horizontal_items_section;
    public static final int holder_intro_lesson;
    public static final int holder_introduction;
    public static final int holder_lesson;
    public static final int holder_lesson_material;
    /**
     * Inline at 2131558874. holder_live_home_subject_category four lines below is inline at
     * 2131558878. The three fields between them are blank, at 2131558875 to 2131558877.
     */
    public static final int holder_live_footer_description = 2131558874;
    public static final int holder_live_free_watch_banner;
    public static final int holder_live_header_description;
    public static final int holder_live_home_section;
    public static final int holder_live_home_subject_category = 2131558878;
    public static final int holder_live_syllabus_lesson;
    public static final int holder_live_topic_content;
    public static final int holder_live_topic_featured_review;
    public static final int holder_live_topic_info;
    public static final int holder_material;
    public static final int holder_my_learning_live_class;
    public static final int holder_my_learning_my_course;
    public static final int holder_my_learning_question_section;
    public static final int holder_my_learning_recommend_live_lesson;
    public static final int holder_my_learning_tab;
    public static final int holder_my_learning_up_next;
    public static final int holder_prepack_course;
    public static final int holder_prepack_group_pass;
    public static final int holder_prepack_live_topic;
    public static final int holder_question_curiculum;
    public static final int holder_question_description;
    public static final int holder_question_tutor;
    public static final int holder_question_view_2;
    public static final int holder_rating_average;
    public static final int holder_rating_result;
    public static final int holder_recent_draft;
    public static final int holder_recent_draft_with_thumbnail;
    public static final int holder_relative_courses;
    public static final int holder_seek_suject;
    public static final int holder_syllabus_lesson_detail;
    public static final int holder_system_message;
    public static final int holder_tagging_message;
    public static final int holder_topic_author;
    public static final int holder_topic_faq;
    public static final int holder_topic_syllabus;
    public static final int holder_tutor_open_question;
    /**
     * All seven home_section_ fields are blank finals, holding 2131558910 through 2131558916 in
     * the static initializer.
     */
    public static final int home_section_ask;
    public static final int home_section_live;
    public static final int home_section_promotion_header;
    public static final int home_section_promotions;
    public static final int home_section_quiz;
    public static final int home_section_study_planet;
    public static final int home_section_video;
    /**
     * From image to issuer_list_spinner_view, seven inline fields take 2131558917 to 2131558923.
     */
    public static final int image = 2131558917;
    public static final int include_holder_bundle_cart_item = 2131558918;
    public static final int include_holder_prepack_item = 2131558919;
    public static final int input = 2131558920;
    public static final int installment_view = 2131558921;
    public static final int issuer_list_recycler_view = 2131558922;
    public static final int issuer_list_spinner_view = 2131558923;
    /**
     * The item_ block is the largest here, with 180 fields from 2131558924 to 2131559103. Fourteen
     * have literal initializers; the other 166 are blank.
     */
    public static final int item_annual_plan_approval;
    public static final int item_annual_plan_policy;
    public static final int item_answer_option;
    public static final int item_article_content;
    public static final int item_ask_card;
    public static final int item_ask_hint;
    public static final int item_assessment_result_concept_title;
    public static final int item_auto_publish_switch;
    public static final int item_block_tutors;
    public static final int item_cancel_subscription_choice;
    public static final int item_cancel_subscription_title;
    public static final int item_canned_message;
    public static final int item_choose_plan;
    public static final int item_choose_plans_about_description;
    public static final int item_choose_plans_about_header;
    public static final int item_class;
    public static final int item_class_category;
    public static final int item_class_subtitle;
    public static final int item_class_title;
    public static final int item_concept_card;
    public static final int item_concept_card_bookmark;
    public static final int item_concept_check;
    public static final int item_content_filter_loading;
    public static final int item_content_loading_card1;
    public static final int item_content_loading_card2;
    public static final int item_content_loading_card3;
    public static final int item_content_loading_card4;
    public static final int item_content_main_loading;
    public static final int item_content_single_loading;
    public static final int item_continue_watch_card;
    public static final int item_course_dashboard_course_group;
    public static final int item_course_detail_bullet_point;
    public static final int item_course_detail_image;
    public static final int item_course_detail_subtitle;
    public static final int item_course_detail_text;
    public static final int item_course_lesson_chapter;
    public static final int item_course_normal;
    public static final int item_course_recommend;
    public static final int item_current_subscription;
    public static final int item_default_avatar;
    public static final int item_delete_account_reason;
    public static final int item_domain_email;
    public static final int item_downgrade_current_plan;
    public static final int item_downgrade_plan;
    public static final int item_downgrade_plan_title;
    public static final int item_earnings_breakdown;
    public static final int item_fake_welcome_loading;
    public static final int item_fav_tutor_empty;
    public static final int item_fav_tutor_no_quota;
    public static final int item_favorite_tutor_list;
    public static final int item_fellowship_question;
    public static final int item_fellowship_search_subject;
    public static final int item_fellowship_switch;
    public static final int item_filter;
    public static final int item_free_course;
    public static final int item_home_banner;
    /**
     * Inline at 2131558980, whereas holder_home_course_section, whose name differs only in prefix,
     * is blank at 2131558859. Similar names share neither their value nor their assignment style.
     */
    public static final int item_home_course_section = 2131558980;
    public static final int item_home_header_button;
    public static final int item_home_loading;
    public static final int item_home_loading_card1;
    public static final int item_home_loading_card2;
    public static final int item_home_loading_card3;
    public static final int item_home_loading_top;
    public static final int item_home_onboard_ask;
    public static final int item_home_onboard_course;
    public static final int item_home_onboard_tutor;
    public static final int item_home_top_tutors;
    public static final int item_home_tutor;
    public static final int item_html_preview;
    public static final int item_inbox_message;
    public static final int item_inhouse_course;
    public static final int item_inhouse_regular_class;
    public static final int item_inhouse_section_title = 2131558996;
    public static final int item_instructor_card;
    public static final int item_instructor_profile_about;
    public static final int item_instructor_profile_course;
    public static final int item_instructor_profile_footer;
    public static final int item_instructor_profile_sub_about;
    public static final int item_instructor_profile_sub_course;
    public static final int item_instructor_profile_sub_title;
    public static final int item_instructor_profile_tutor;
    public static final int item_live_chat_message;
    public static final int item_live_class;
    public static final int item_live_class_loading_fake_bottom;
    public static final int item_live_class_loading_fake_top;
    public static final int item_live_dashboard_class;
    public static final int item_live_home_loading_fake_bottom;
    /**
     * This field and the next are inline at 2131559011 and 2131559012, after the blank
     * item_live_home_loading_fake_bottom at 2131559010. item_live_subject, two lines down, is
     * inline at 2131559014, with the blank item_live_section_title_loading (2131559013) between.
     */
    public static final int item_live_home_loading_fake_top = 2131559011;
    public static final int item_live_home_upcoming_lesson = 2131559012;
    public static final int item_live_section_title_loading;
    public static final int item_live_subject = 2131559014;
    public static final int item_loyalty_check_point;
    public static final int item_my_course;
    public static final int item_my_live_lesson;
    public static final int item_my_schedule;
    public static final int item_notification_setting;
    /**
     * Inline at 2131559020. The two item_plan_ fields further down are also inline, at 2131559028
     * and 2131559029. Everything between them, 2131559021 to 2131559027, is blank.
     */
    public static final int item_package_bundle = 2131559020;
    public static final int item_package_packed_token;
    public static final int item_package_sheet_disclaimer;
    public static final int item_package_tbqa_token;
    public static final int item_package_token_inner;
    public static final int item_payment_method;
    public static final int item_pending_class;
    public static final int item_pending_classes;
    public static final int item_plan_packed_tokens_section = 2131559028;
    public static final int item_plan_tbqa_tokens_section = 2131559029;
    public static final int item_prioritized_option;
    public static final int item_question_ask_type;
    public static final int item_question_desc;
    public static final int item_quiz_history_number;
    public static final int item_quiz_option;
    public static final int item_rate_message;
    public static final int item_recent_ask_section;
    public static final int item_recent_ask_section_title;
    public static final int item_recent_ask_tutor;
    public static final int item_review_sorting;
    public static final int item_search_article;
    public static final int item_search_article_list;
    public static final int item_search_course;
    public static final int item_search_course_list;
    public static final int item_search_footer_section;
    public static final int item_search_history;
    public static final int item_search_history_title;
    public static final int item_search_most_relevant;
    public static final int item_search_most_relevant_list;
    public static final int item_search_popular;
    public static final int item_search_quiz_card;
    public static final int item_search_quiz_list_with_title;
    /**
     * Inline at 2131559052, while item_search_quiz_list_with_title just above is blank at
     * 2131559051. Only the without_title variant can be a case label.
     */
    public static final int item_search_quiz_list_without_title = 2131559052;
    public static final int item_search_quiz_section;
    public static final int item_search_recommend;
    public static final int item_search_regular_class;
    public static final int item_search_regular_class_list;
    public static final int item_search_youtube_list;
    public static final int item_search_youtube_video;
    public static final int item_select_region;
    public static final int item_select_school;
    public static final int item_select_subject;
    public static final int item_selection_list;
    public static final int item_set_answer_option;
    public static final int item_simple_subtopic;
    public static final int item_special_plan;
    public static final int item_square_image;
    public static final int item_store_page_bundle_section;
    public static final int item_student_compliment;
    public static final int item_study_guide_image_content;
    public static final int item_study_guide_latex_content;
    public static final int item_study_guide_text_content;
    public static final int item_study_planet_info;
    public static final int item_study_tip;
    public static final int item_dordemex_official_image;
    public static final int item_dordemex_official_text;
    public static final int item_subscribed_live_class;
    /**
     * Four fields alternate in style. item_subscription_featured is inline at 2131559077,
     * item_subscription_group is blank at 2131559078, item_subscription_normal is inline at
     * 2131559079, and item_subscription_plan is blank at 2131559080.
     */
    public static final int item_subscription_featured = 2131559077;
    public static final int item_subscription_group;
    public static final int item_subscription_normal = 2131559079;
    public static final int item_subscription_plan;
    public static final int item_subtopic_card_simple;
    public static final int item_symbol;
    public static final int item_tagging_subtopic;
    public static final int item_tip_topic;
    public static final int item_token;
    public static final int item_topic_live_lesson;
    public static final int item_total_remaing;
    public static final int item_tutor_avatar;
    public static final int item_tutor_badge;
    public static final int item_tutor_competition_reminder;
    public static final int item_upcoming_lessons_content_loading;
    public static final int item_upcoming_lessons_filter_loading;
    public static final int item_upgrade_current_plan;
    public static final int item_upgrade_divider;
    public static final int item_upgrade_downgrade_empty_view;
    public static final int item_upgrade_header;
    public static final int item_upgrade_plan;
    public static final int item_upgrade_plan_title;
    /**
     * Inline at 2131559099. item_watch_dashboard_single_course_group at 2131559100 is blank, and
     * the next two are inline at 2131559101 and 2131559102. The block closes with
     * item_welcome_card, which is blank at 2131559103.
     */
    public static final int item_watch_dashboard_free_course = 2131559099;
    public static final int item_watch_dashboard_single_course_group;
    public static final int item_watch_loading_fake_bottom = 2131559101;
    public static final int item_watch_loading_fake_top = 2131559102;
    public static final int item_welcome_card;
    /**
     * The layout_ fields span 2131559104 to 2131559127, 24 in all. Six are inline: this one,
     * layout_ask_card_small, layout_instructor_profile_card, layout_loading_error,
     * layout_profile_avatar and layout_tutor_fill_bank_info_hint. The other 18 are blank.
     */
    public static final int layout_app_navigation_items = 2131559104;
    public static final int layout_ask_card_small = 2131559105;
    public static final int layout_iam_fullscreen;
    public static final int layout_iam_modal;
    public static final int layout_iam_splash;
    public static final int layout_iam_video_modal;
    public static final int layout_instructor_profile_card = 2131559110;
    public static final int layout_loading_error = 2131559111;
    public static final int layout_profile_avatar = 2131559112;
    public static final int layout_qa_tutorial_pager;
    public static final int layout_question_sent_toast;
    public static final int layout_quiz_view;
    public static final int layout_referral_success;
    public static final int layout_seek_view_cell;
    public static final int layout_store_page_bundle_section;
    public static final int layout_store_page_footer_section;
    public static final int layout_store_page_live_section;
    public static final int layout_store_page_subscription_group_section;
    public static final int layout_store_page_time_base_section;
    public static final int layout_store_page_tokens_section;
    public static final int layout_subject_count;
    public static final int layout_text_center_toast;
    public static final int layout_tutor_fill_bank_info_hint = 2131559126;
    public static final int layout_tutor_money;
    /**
     * load_more_layout is blank at 2131559128, and loading on the next line is inline at
     * 2131559129.
     */
    public static final int load_more_layout;
    public static final int loading = 2131559129;
    /**
     * Fourteen material_ fields hold 2131559130 to 2131559143 as literals. The inline run
     * continues through mbway_view at 2131559144, six fields at 2131559145 to 2131559150, and the
     * two modal fields at 2131559151 and 2131559152. It ends before month_year_picker, which is
     * blank at 2131559153.
     */
    public static final int material_chip_input_combo = 2131559130;
    public static final int material_clock_display = 2131559131;
    public static final int material_clock_display_divider = 2131559132;
    public static final int material_clock_period_toggle = 2131559133;
    public static final int material_clock_period_toggle_land = 2131559134;
    public static final int material_clockface_textview = 2131559135;
    public static final int material_clockface_view = 2131559136;
    public static final int material_radial_view_group = 2131559137;
    public static final int material_textinput_timepicker = 2131559138;
    public static final int material_time_chip = 2131559139;
    public static final int material_time_input = 2131559140;
    public static final int material_timepicker = 2131559141;
    public static final int material_timepicker_dialog = 2131559142;
    public static final int material_timepicker_textinput_display = 2131559143;
    public static final int mbway_view = 2131559144;
    public static final int messenger_button_send_blue_large = 2131559145;
    public static final int messenger_button_send_blue_round = 2131559146;
    public static final int messenger_button_send_blue_small = 2131559147;
    public static final int messenger_button_send_white_large = 2131559148;
    public static final int messenger_button_send_white_round = 2131559149;
    public static final int messenger_button_send_white_small = 2131559150;
    public static final int modal = 2131559151;
    public static final int modal_portrait_inner = 2131559152;
    public static final int month_year_picker;
    /**
     * Twenty-nine mtrl_ fields hold 2131559154 to 2131559182, all as literal constants.
     */
    public static final int mtrl_alert_dialog = 2131559154;
    public static final int mtrl_alert_dialog_actions = 2131559155;
    public static final int mtrl_alert_dialog_title = 2131559156;
    public static final int mtrl_alert_select_dialog_item = 2131559157;
    public static final int mtrl_alert_select_dialog_multichoice = 2131559158;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131559159;
    public static final int mtrl_calendar_day = 2131559160;
    public static final int mtrl_calendar_day_of_week = 2131559161;
    public static final int mtrl_calendar_days_of_week = 2131559162;
    public static final int mtrl_calendar_horizontal = 2131559163;
    public static final int mtrl_calendar_month = 2131559164;
    public static final int mtrl_calendar_month_labeled = 2131559165;
    public static final int mtrl_calendar_month_navigation = 2131559166;
    public static final int mtrl_calendar_months = 2131559167;
    public static final int mtrl_calendar_vertical = 2131559168;
    public static final int mtrl_calendar_year = 2131559169;
    public static final int mtrl_layout_snackbar = 2131559170;
    public static final int mtrl_layout_snackbar_include = 2131559171;
    public static final int mtrl_navigation_rail_item = 2131559172;
    public static final int mtrl_picker_actions = 2131559173;
    public static final int mtrl_picker_dialog = 2131559174;
    public static final int mtrl_picker_fullscreen = 2131559175;
    public static final int mtrl_picker_header_dialog = 2131559176;
    public static final int mtrl_picker_header_fullscreen = 2131559177;
    public static final int mtrl_picker_header_selection_text = 2131559178;
    public static final int mtrl_picker_header_title_text = 2131559179;
    public static final int mtrl_picker_header_toggle = 2131559180;
    public static final int mtrl_picker_text_input_date = 2131559181;
    public static final int mtrl_picker_text_input_date_range = 2131559182;
    /**
     * From no_internet_layout at 2131559183 to qrcode_view at 2131559209, all fields are inline
     * except please_wait, which is blank at 2131559204. This stretch includes fifteen
     * notification_ fields at 2131559184 to 2131559198.
     */
    public static final int no_internet_layout = 2131559183;
    public static final int notification_action = 2131559184;
    public static final int notification_action_tombstone = 2131559185;
    public static final int notification_media_action = 2131559186;
    public static final int notification_media_cancel_action = 2131559187;
    public static final int notification_template_big_media = 2131559188;
    public static final int notification_template_big_media_custom = 2131559189;
    public static final int notification_template_big_media_narrow = 2131559190;
    public static final int notification_template_big_media_narrow_custom = 2131559191;
    public static final int notification_template_custom_big = 2131559192;
    public static final int notification_template_icon_group = 2131559193;
    public static final int notification_template_lines_media = 2131559194;
    public static final int notification_template_media = 2131559195;
    public static final int notification_template_media_custom = 2131559196;
    public static final int notification_template_part_chronometer = 2131559197;
    public static final int notification_template_part_time = 2131559198;
    public static final int payment_methods_list_header = 2131559199;
    public static final int payment_methods_list_item = 2131559200;
    public static final int payment_methods_list_note = 2131559201;
    public static final int pip_media_controller = 2131559202;
    public static final int player_option_item = 2131559203;
    public static final int please_wait;
    public static final int preference_color = 2131559205;
    public static final int preset_picker_item = 2131559206;
    public static final int progress_view_2 = 2131559207;
    public static final int purchase_bottom_sheet = 2131559208;
    public static final int qrcode_view = 2131559209;
    /**
     * The nine received_ fields are blank finals, holding 2131559210 to 2131559218.
     */
    public static final int received_ai_reply_text;
    public static final int received_ai_text;
    public static final int received_audio;
    public static final int received_emoji;
    public static final int received_image;
    public static final int received_reply_audio;
    public static final int received_reply_image;
    public static final int received_reply_text;
    public static final int received_text;
    /**
     * Five inline fields take 2131559219 to 2131559223 and sit between the received_ run and the
     * sent_ run.
     */
    public static final int recycler_list_with_image = 2131559219;
    public static final int removable_payment_methods_list_item = 2131559220;
    public static final int select_dialog_item_material = 2131559221;
    public static final int select_dialog_multichoice_material = 2131559222;
    public static final int select_dialog_singlechoice_material = 2131559223;
    /**
     * The nine sent_ fields are blank finals at 2131559224 to 2131559232, listed in the same
     * suffix order as the received_ run. Each value is therefore its received_ counterpart plus
     * 14; for example, sent_text is 2131559232 and received_text is 2131559218. That offset comes
     * only from declaration order: nine received_ fields plus the five inline fields between the
     * runs.
     */
    public static final int sent_ai_reply_text;
    public static final int sent_ai_text;
    public static final int sent_audio;
    public static final int sent_emoji;
    public static final int sent_image;
    public static final int sent_reply_audio;
    public static final int sent_reply_image;
    public static final int sent_reply_text;
    public static final int sent_text;
    /**
     * sepa_view is inline at 2131559233. simple_list_item is blank at 2131559234. The spinner and
     * splash fields are inline at 2131559235 and 2131559236. The three student_setting_ fields
     * that follow are blank at 2131559237 to 2131559239.
     */
    public static final int sepa_view = 2131559233;
    public static final int simple_list_item;
    public static final int spinner_list_with_image = 2131559235;
    public static final int splash_screen_view = 2131559236;
    public static final int student_setting_child_item_view;
    public static final int student_setting_divider_item_view;
    public static final int student_setting_header_item_view;
    /**
     * From here through text_view_without_line_height, 17 consecutive inline fields take
     * 2131559240 to 2131559256. These are the support field, ten test_ fields and six text_
     * fields.
     */
    public static final int support_simple_spinner_dropdown_item = 2131559240;
    public static final int test_action_chip = 2131559241;
    public static final int test_chip_zero_corner_radius = 2131559242;
    public static final int test_design_checkbox = 2131559243;
    public static final int test_design_radiobutton = 2131559244;
    public static final int test_navigation_bar_item_layout = 2131559245;
    public static final int test_reflow_chipgroup = 2131559246;
    public static final int test_toolbar = 2131559247;
    public static final int test_toolbar_custom_background = 2131559248;
    public static final int test_toolbar_elevation = 2131559249;
    public static final int test_toolbar_surface = 2131559250;
    public static final int text_info_body_view = 2131559251;
    public static final int text_view_with_line_height_from_appearance = 2131559252;
    public static final int text_view_with_line_height_from_layout = 2131559253;
    public static final int text_view_with_line_height_from_style = 2131559254;
    public static final int text_view_with_theme_line_height = 2131559255;
    public static final int text_view_without_line_height = 2131559256;
    /**
     * Blank at 2131559257. Three tv_ fields follow inline at 2131559258 to 2131559260. Then
     * typing_bubble, unapproved_tutor_activity and view_bell_notification are blank at 2131559261
     * to 2131559263.
     */
    public static final int title_favorite_tutor;
    public static final int tv_media_controller = 2131559258;
    public static final int tv_player_options = 2131559259;
    public static final int tv_player_options_item = 2131559260;
    public static final int typing_bubble;
    public static final int unapproved_tutor_activity;
    /**
     * The view_ block has 60 fields, from 2131559263 to 2131559322. Nine are inline; the other 51,
     * this first one included, are blank finals.
     */
    public static final int view_bell_notification;
    /**
     * Six consecutive inline fields, 2131559264 through 2131559269, run from this one to
     * view_camera_icons. view_chart_marker after them is blank at 2131559270.
     */
    public static final int view_bonus_rocket_level_max_state = 2131559264;
    public static final int view_bonus_rocket_level_state = 2131559265;
    public static final int view_bonus_rocket_normal = 2131559266;
    public static final int view_bottom_sheet_top_bar = 2131559267;
    public static final int view_bottom_sheet_top_bar_text40 = 2131559268;
    public static final int view_camera_icons = 2131559269;
    public static final int view_chart_marker;
    public static final int view_chatroom_endorse_session;
    public static final int view_chatroom_favorite_endorse;
    public static final int view_chatroom_message_popup_menu;
    public static final int view_chatroom_rating;
    public static final int view_content_empty;
    public static final int view_content_price;
    public static final int view_course_lesson_chapters;
    public static final int view_course_lesson_material;
    public static final int view_credit_card_editor;
    public static final int view_custom_edit_layout;
    public static final int view_custom_selection;
    public static final int view_delivery_info;
    public static final int view_discount_group;
    public static final int view_discount_vendor;
    public static final int view_edit_profile_avatar_item_view;
    public static final int view_edit_profile_item_view;
    public static final int view_edit_profile_item_view_bigcontent;
    public static final int view_edit_profile_title_view;
    public static final int view_edit_profile_tutor_certificate_item;
    public static final int view_edit_profile_tutor_test_item;
    public static final int view_edit_profile_verify_list;
    /**
     * Inline at 2131559292. view_live_topic_lesson_component (2131559295) and
     * view_my_learning_recommend (2131559298) further down are the only other inline view_ fields
     * after the six-field run above.
     */
    public static final int view_fellowship_empty = 2131559292;
    public static final int view_live_chatroom;
    public static final int view_live_lesson_tag;
    public static final int view_live_topic_lesson_component = 2131559295;
    public static final int view_live_topic_material;
    public static final int view_math_keyboard;
    public static final int view_my_learning_recommend = 2131559298;
    public static final int view_payment_method;
    public static final int view_question_empty_2;
    public static final int view_reminder_banner;
    public static final int view_reply_msg;
    public static final int view_search_empty;
    public static final int view_search_looking_for;
    public static final int view_select_item;
    public static final int view_shimmer_loading;
    public static final int view_student_classes_empty;
    public static final int view_system_message_preview;
    public static final int view_system_msg_menu;
    public static final int view_tool_tip_down_arrow;
    public static final int view_tool_tip_up_arrow;
    public static final int view_touch_focus_hint;
    public static final int view_tutor_choose_subjects_item;
    public static final int view_tutor_choose_subjects_title;
    public static final int view_tutor_classes_empty;
    public static final int view_typing_area;
    public static final int view_up_next_course_lesson;
    public static final int view_up_next_live_lesson;
    public static final int view_up_next_ongoing_session;
    public static final int view_video_panel;
    public static final int view_video_transition;
    public static final int view_zendesk_message_notification;
    /**
     * From voucher_view at 2131559323 to the last field, 76 declarations in a row are inline. None
     * of them appears in the static initializer.
     */
    public static final int voucher_view = 2131559323;
    public static final int wallet_test_layout = 2131559324;
    /**
     * Thirty-six zs_ fields hold 2131559325 to 2131559360 as literals.
     */
    public static final int zs_activity_help_center = 2131559325;
    public static final int zs_activity_request = 2131559326;
    public static final int zs_activity_request_list = 2131559327;
    public static final int zs_activity_request_list_empty_logo = 2131559328;
    public static final int zs_activity_request_list_scene_data = 2131559329;
    public static final int zs_activity_request_list_scene_empty = 2131559330;
    public static final int zs_activity_view_article = 2131559331;
    public static final int zs_fragment_help = 2131559332;
    public static final int zs_request_agent_attachment_generic = 2131559333;
    public static final int zs_request_agent_attachment_image = 2131559334;
    public static final int zs_request_agent_message = 2131559335;
    public static final int zs_request_attachment_actionview = 2131559336;
    public static final int zs_request_carousel_file = 2131559337;
    public static final int zs_request_carousel_image = 2131559338;
    public static final int zs_request_date_message = 2131559339;
    public static final int zs_request_dialog_retry = 2131559340;
    public static final int zs_request_list_ticket_item = 2131559341;
    public static final int zs_request_system_message = 2131559342;
    public static final int zs_request_toolbar_content = 2131559343;
    public static final int zs_request_user_attachment_generic = 2131559344;
    public static final int zs_request_user_attachment_image = 2131559345;
    public static final int zs_request_user_message = 2131559346;
    public static final int zs_row_action = 2131559347;
    public static final int zs_row_article = 2131559348;
    public static final int zs_row_article_attachment = 2131559349;
    public static final int zs_row_category = 2131559350;
    public static final int zs_row_loading_progress = 2131559351;
    public static final int zs_row_no_articles_found = 2131559352;
    public static final int zs_row_padding = 2131559353;
    public static final int zs_row_search_article = 2131559354;
    public static final int zs_row_section = 2131559355;
    public static final int zs_view_article_voting = 2131559356;
    public static final int zs_view_request_attachments_indicator = 2131559357;
    public static final int zs_view_request_conversations_disabled = 2131559358;
    public static final int zs_view_request_conversations_enabled = 2131559359;
    public static final int zs_view_request_message_composer = 2131559360;
    /**
     * Thirty-eight zui_ fields hold 2131559361 to 2131559398 and end the sequence. A field
     * appended after them would need 2131559399 to keep value equal to base plus position.
     */
    public static final int zui_activity_messaging = 2131559361;
    public static final int zui_banner_lost_connection = 2131559362;
    public static final int zui_cell_action_options = 2131559363;
    public static final int zui_cell_agent_file_view = 2131559364;
    public static final int zui_cell_agent_image_view = 2131559365;
    public static final int zui_cell_agent_message_view = 2131559366;
    public static final int zui_cell_agent_response_label = 2131559367;
    public static final int zui_cell_articles_response = 2131559368;
    public static final int zui_cell_end_user_file_view = 2131559369;
    public static final int zui_cell_end_user_image_view = 2131559370;
    public static final int zui_cell_end_user_message = 2131559371;
    public static final int zui_cell_file_content = 2131559372;
    public static final int zui_cell_response_options = 2131559373;
    public static final int zui_cell_response_options_stacked = 2131559374;
    public static final int zui_cell_system_message = 2131559375;
    public static final int zui_cell_typing_indicator = 2131559376;
    public static final int zui_layout_navbar = 2131559377;
    public static final int zui_messaging_dialog = 2131559378;
    public static final int zui_response_options_option = 2131559379;
    public static final int zui_response_options_selected_option = 2131559380;
    public static final int zui_view_action_option = 2131559381;
    public static final int zui_view_action_options_content = 2131559382;
    public static final int zui_view_agent_file_cell_content = 2131559383;
    public static final int zui_view_agent_image_cell_content = 2131559384;
    public static final int zui_view_article = 2131559385;
    public static final int zui_view_article_suggestion = 2131559386;
    public static final int zui_view_articles_response_content = 2131559387;
    public static final int zui_view_attachments_indicator = 2131559388;
    public static final int zui_view_avatar = 2131559389;
    public static final int zui_view_end_user_file_cell_content = 2131559390;
    public static final int zui_view_end_user_image_cell_content = 2131559391;
    public static final int zui_view_end_user_message_cell_content = 2131559392;
    public static final int zui_view_input_box = 2131559393;
    public static final int zui_view_messaging = 2131559394;
    public static final int zui_view_response_options_content = 2131559395;
    public static final int zui_view_system_message = 2131559396;
    public static final int zui_view_text_response_content = 2131559397;
    /**
     * Highest value in the class: 2131559398 = 2131558400 + 998, matching its zero-based position
     * as the 999th field.
     */
    public static final int zui_view_typing_indicator_content = 2131559398;

    static {
        // Runs once, when LayoutIds is initialized, and gives each of the 576 blank finals its
        // only value. Java requires exactly one assignment per blank static final on this path, so
        // removing a line or adding a second assignment to the same field stops the class from
        // compiling. The assignments follow declaration order, but each number reflects the
        // field's position among all 999 declarations, not its position here. This first one is
        // position 40, hence 2131558440.
        act_in_app_browser = 2131558440;
        activity_about = 2131558441;
        activity_annual_plan_policy = 2131558442;
        activity_asking = 2131558443;
        activity_assessment_quiz_history = 2131558444;
        activity_assessment_quiz_taking = 2131558445;
        activity_assessment_result = 2131558446;
        activity_bank = 2131558447;
        activity_billing_history_page = 2131558448;
        activity_bottom_bar_browser = 2131558449;
        activity_bundle_cart = 2131558450;
        activity_bundle_options = 2131558451;
        activity_camera = 2131558452;
        activity_cancel_reuqest_sent = 2131558453;
        activity_cancel_subscription = 2131558454;
        // Jumps from 2131558454 to 2131558456, because activity_cashout_history already holds
        // 2131558455 through its own initializer.
        activity_change_password = 2131558456;
        activity_chat_room = 2131558457;
        activity_classic_quiz_taking = 2131558458;
        activity_complete_profile = 2131558459;
        activity_concept_check = 2131558460;
        activity_concept_tagging = 2131558461;
        activity_course_intro = 2131558462;
        activity_course_room = 2131558463;
        activity_current_subscription = 2131558464;
        activity_cvs_payment = 2131558465;
        activity_delete_account = 2131558466;
        activity_delete_account_auth = 2131558467;
        activity_delete_account_confirm = 2131558468;
        activity_delete_account_reason = 2131558469;
        activity_delete_account_reason_edit = 2131558470;
        activity_demo_session = 2131558471;
        activity_des_typing = 2131558472;
        activity_downgrade_plan_list = 2131558473;
        // Jumps from 2131558473 to 2131558475, leaving 2131558474 to the inline activity_drop_in.
        activity_earnings_report = 2131558475;
        activity_edit_bank_field = 2131558476;
        activity_edit_email = 2131558477;
        activity_edit_phone_number = 2131558478;
        activity_edit_profile = 2131558479;
        activity_edit_unverified_school = 2131558480;
        activity_email_sign_up = 2131558481;
        activity_email_verify = 2131558482;
        activity_fellowship_intro = 2131558483;
        activity_get_free_token = 2131558484;
        // Jumps from 2131558484 to 2131558487, skipping the two inline values 2131558485 and
        // 2131558486.
        activity_inhouse_tutor = 2131558487;
        activity_instructor_course_list = 2131558488;
        activity_instructor_profile = 2131558489;
        // Jumps from 2131558489 to 2131558492, skipping the inline pair at 2131558490 and
        // 2131558491.
        activity_live_topic_main = 2131558492;
        activity_main = 2131558493;
        activity_management_subscription = 2131558494;
        activity_matching_tutor = 2131558495;
        activity_monthly_questions = 2131558496;
        // Jumps from 2131558496 to 2131558499, skipping the inline 2131558497 and 2131558498.
        activity_my_token = 2131558499;
        activity_normal_billing_detail = 2131558500;
        activity_now_tv_in_app_browser = 2131558501;
        activity_onboard_phone_verify = 2131558502;
        activity_onboarding_forgot_pwd = 2131558503;
        activity_onboarding_intro = 2131558504;
        activity_onboarding_sign_in = 2131558505;
        // Jumps from 2131558505 to 2131558508, skipping the inline 2131558506 and 2131558507.
        activity_painting_board = 2131558508;
        activity_photo_editor = 2131558509;
        activity_photo_viewer = 2131558510;
        activity_pre_asking = 2131558511;
        activity_pre_intro_onboarding = 2131558512;
        activity_prepack = 2131558513;
        activity_purchase_result = 2131558514;
        activity_qa_history = 2131558515;
        activity_qa_tutorial = 2131558516;
        activity_question_waiting_view = 2131558517;
        activity_rate_session = 2131558518;
        activity_redeem_page = 2131558519;
        activity_referral = 2131558520;
        activity_reselect_tutor = 2131558521;
        activity_reveal = 2131558522;
        activity_search = 2131558523;
        activity_select_bank = 2131558524;
        activity_select_grade_profile = 2131558525;
        activity_select_region = 2131558526;
        activity_single_fragment = 2131558527;
        activity_single_player = 2131558528;
        // Jumps from 2131558528 to 2131558530, skipping the inline
        // activity_single_select_challenge_view at 2131558529.
        activity_static_quiz_view = 2131558530;
        activity_student_dashboard = 2131558531;
        activity_study_guide_content = 2131558532;
        activity_study_planet_browser = 2131558533;
        activity_study_planet_room = 2131558534;
        activity_subtopic_content = 2131558535;
        // Jumps from 2131558535 to 2131558537 around the inline activity_talk_auth_code at
        // 2131558536. The activity_ assignments then run unbroken to 2131558547.
        activity_tax_declare_input = 2131558537;
        activity_true_money_checkout = 2131558538;
        activity_tutor_choose_subject = 2131558539;
        activity_tutor_competition = 2131558540;
        activity_tutor_edit_about_me = 2131558541;
        activity_tutor_edit_profile = 2131558542;
        activity_tutor_list = 2131558543;
        activity_tutor_main = 2131558544;
        activity_tutor_setting = 2131558545;
        activity_upgrade_plan_list = 2131558546;
        activity_wait_tutor_answer = 2131558547;
        // Leaps from 2131558547 to 2131558554, because the six fields at 2131558548 to 2131558553
        // have literal initializers.
        base_bottom_loading_view = 2131558554;
        billing_history_plan_item_view = 2131558564;
        bottom_sheet_icon_title = 2131558568;
        content_banner_section = 2131558651;
        // The thirteen dialog_ assignments form one of the few unbroken stretches in this block,
        // 2131558671 through 2131558683, since every dialog_ field is blank.
        dialog_available_lesson = 2131558671;
        dialog_complete_concept_check = 2131558672;
        dialog_content_rating = 2131558673;
        dialog_course_detail = 2131558674;
        dialog_credit_card_process = 2131558675;
        dialog_enable_notification = 2131558676;
        dialog_live_topic_materials = 2131558677;
        dialog_rating_all = 2131558678;
        dialog_select_item = 2131558679;
        dialog_topic_info_detail = 2131558680;
        dialog_topic_syllabus_detail = 2131558681;
        dialog_topic_syllabus_lesson_detail = 2131558682;
        dialog_wow_animation = 2131558683;
        // The 110 fragment_ assignments start here at 2131558696. The first fragment_ field, at
        // 2131558695, is inline.
        fragment_address_drawer_dialog = 2131558696;
        fragment_article = 2131558697;
        fragment_badge = 2131558699;
        fragment_blacklist_setting = 2131558700;
        fragment_choose_plans = 2131558702;
        fragment_classes = 2131558703;
        fragment_competition_result = 2131558704;
        fragment_concept = 2131558705;
        fragment_content_dashboard = 2131558707;
        fragment_content_dashboard_pager = 2131558708;
        fragment_continue_watch = 2131558709;
        fragment_course_announcement = 2131558710;
        fragment_course_filter_dialog = 2131558711;
        fragment_course_intro_lessons = 2131558712;
        fragment_course_intro_overview = 2131558713;
        fragment_course_page = 2131558714;
        fragment_course_pay_wall = 2131558715;
        fragment_curriculum_dialog = 2131558716;
        fragment_curriculum_lesson_list = 2131558717;
        fragment_dashboard_chart = 2131558718;
        fragment_dashboard_monthly_detail = 2131558719;
        fragment_default_avatar_dialog = 2131558720;
        fragment_donation_sheet_dialog = 2131558721;
        fragment_earnings_pager = 2131558722;
        fragment_edit_avatar = 2131558723;
        fragment_edit_profile_name = 2131558724;
        fragment_edit_real_name = 2131558725;
        fragment_edit_unconfirmed_email = 2131558726;
        fragment_email_forgot_pwd = 2131558727;
        fragment_email_input = 2131558728;
        fragment_email_sign_in = 2131558729;
        fragment_endorsement = 2131558730;
        fragment_fellowship = 2131558732;
        fragment_fellowship_intro = 2131558733;
        fragment_fellowship_qa = 2131558734;
        fragment_find_tutor = 2131558735;
        fragment_fullscreen_image = 2131558736;
        // Resumes at 2131558741 after fragment_fullscreen_image at 2131558736. The four inline
        // values in between belong to fields that never appear in this block.
        fragment_home2 = 2131558741;
        fragment_home_ask_drawer = 2131558742;
        fragment_image_dialog = 2131558743;
        fragment_inbox_message = 2131558744;
        fragment_invoice_drawer_dialog = 2131558745;
        fragment_invoice_sheet_dialog = 2131558746;
        fragment_lessons = 2131558747;
        fragment_live_chat_info_dialog = 2131558748;
        fragment_live_class_list = 2131558749;
        fragment_live_lesson_list = 2131558750;
        fragment_live_pay_wall = 2131558751;
        fragment_loyalty_detail_dialog = 2131558752;
        fragment_materials = 2131558753;
        fragment_my_learning_dashboard = 2131558754;
        fragment_my_live_pager = 2131558755;
        fragment_notifications_setting = 2131558756;
        fragment_onboarding_intro_welcome = 2131558757;
        fragment_package_info_sheet = 2131558758;
        fragment_pause_subscription_dialog = 2131558759;
        fragment_phone_forgot_pwd = 2131558761;
        fragment_phone_input = 2131558762;
        fragment_phone_sign_in = 2131558763;
        fragment_phone_verification = 2131558764;
        fragment_photo_viewer = 2131558765;
        fragment_prioritized_options = 2131558767;
        fragment_public_designated_question_hint = 2131558768;
        fragment_question = 2131558769;
        fragment_question_ask_type = 2131558770;
        fragment_question_choose_tutor = 2131558771;
        fragment_question_description = 2131558772;
        fragment_question_set_answer = 2131558773;
        fragment_quiz_complete = 2131558774;
        fragment_quiz_simple_main = 2131558775;
        fragment_quiz_subject_page = 2131558776;
        fragment_rate_session_comment = 2131558777;
        fragment_rate_session_main = 2131558778;
        fragment_reason_category = 2131558779;
        fragment_reason_text = 2131558780;
        fragment_redeem_success = 2131558781;
        fragment_review_sorting_dialog = 2131558782;
        fragment_select_birthday_profile = 2131558783;
        fragment_select_parent = 2131558784;
        fragment_select_region = 2131558785;
        fragment_select_school = 2131558786;
        fragment_select_subjects = 2131558787;
        fragment_signup_choice = 2131558788;
        fragment_single_question = 2131558789;
        fragment_special_offer_dialog = 2131558790;
        fragment_store_page = 2131558791;
        // Goes from 2131558791 to 2131558793, skipping the inline fragment_stored_payment_method
        // at 2131558792. Every assignment from here to fragment_welcome_pager is consecutive.
        fragment_student_active = 2131558793;
        fragment_student_ask_question_tab = 2131558794;
        fragment_student_finished = 2131558795;
        fragment_student_settings = 2131558796;
        fragment_study_group_info = 2131558797;
        fragment_study_tips = 2131558798;
        fragment_subject_dialog = 2131558799;
        fragment_terms_and_privacy = 2131558800;
        fragment_third_party_dialog = 2131558801;
        fragment_time_dialog = 2131558802;
        fragment_token_list = 2131558803;
        fragment_topic_info = 2131558804;
        fragment_topic_live_lessons = 2131558805;
        fragment_topic_materials = 2131558806;
        fragment_true_money_otp = 2131558807;
        fragment_true_money_phone = 2131558808;
        fragment_tutor_apply_form = 2131558809;
        fragment_tutor_dashboard = 2131558810;
        fragment_tutor_open_question = 2131558811;
        fragment_tutor_profile = 2131558812;
        fragment_tutor_question_main = 2131558813;
        fragment_unconfirmed_email_dialog = 2131558814;
        fragment_upcoming_lessons = 2131558815;
        fragment_welcome_pager = 2131558816;
        // The two header_ fields take 2131558819 and 2131558820. The gap of two after 2131558816
        // holds the inline giftcard_view and grid_picker_dialog.
        header_blacklist = 2131558819;
        header_concept_check = 2131558820;
        // The 81 holder_ assignments start at 2131558822. Gaps appear wherever one of the seven
        // inline holder_ fields sits, for example between 2131558846 and 2131558848.
        holder_available_lesson = 2131558822;
        holder_bundle_cart_course = 2131558823;
        holder_bundle_cart_group_pass = 2131558824;
        holder_bundle_cart_live_topic = 2131558825;
        holder_bundle_item = 2131558826;
        holder_bundle_options_bundle_detail = 2131558827;
        holder_bundle_options_prepack = 2131558828;
        holder_bundle_options_subtitle = 2131558829;
        holder_bundle_options_title = 2131558830;
        holder_bundle_plan_discount = 2131558831;
        holder_canned_message_menu = 2131558832;
        holder_chat_footer = 2131558833;
        holder_chat_time = 2131558834;
        holder_contact = 2131558835;
        holder_content_dashboard_section = 2131558836;
        holder_content_empty = 2131558837;
        holder_content_instructor = 2131558838;
        holder_content_introduction = 2131558839;
        holder_content_introduction_section = 2131558840;
        holder_continue_watch = 2131558841;
        holder_course_announcement_info = 2131558842;
        holder_course_contact_us = 2131558843;
        holder_course_content = 2131558844;
        holder_course_dashboard_coursegroup = 2131558845;
        holder_course_detail = 2131558846;
        holder_course_featured_review = 2131558848;
        holder_course_intro_faq = 2131558850;
        holder_course_intro_info = 2131558851;
        holder_course_intro_section = 2131558852;
        holder_course_intro_subtitle = 2131558853;
        holder_course_tutor = 2131558854;
        holder_highlight_class = 2131558855;
        holder_home_academy_article = 2131558856;
        holder_home_article = 2131558857;
        holder_home_course_section = 2131558859;
        holder_home_live_lesson = 2131558860;
        holder_home_onboard_consultant = 2131558862;
        holder_home_onboard_feature = 2131558863;
        holder_home_onboard_section = 2131558864;
        holder_home_quiz2 = 2131558866;
        holder_home_special_offer = 2131558867;
        holder_home_tutor_section = 2131558868;
        holder_horizontal_items_section = 2131558869;
        holder_intro_lesson = 2131558870;
        holder_introduction = 2131558871;
        holder_lesson = 2131558872;
        holder_lesson_material = 2131558873;
        holder_live_free_watch_banner = 2131558875;
        holder_live_header_description = 2131558876;
        holder_live_home_section = 2131558877;
        holder_live_syllabus_lesson = 2131558879;
        holder_live_topic_content = 2131558880;
        holder_live_topic_featured_review = 2131558881;
        holder_live_topic_info = 2131558882;
        holder_material = 2131558883;
        holder_my_learning_live_class = 2131558884;
        holder_my_learning_my_course = 2131558885;
        holder_my_learning_question_section = 2131558886;
        holder_my_learning_recommend_live_lesson = 2131558887;
        holder_my_learning_tab = 2131558888;
        holder_my_learning_up_next = 2131558889;
        holder_prepack_course = 2131558890;
        holder_prepack_group_pass = 2131558891;
        holder_prepack_live_topic = 2131558892;
        holder_question_curiculum = 2131558893;
        holder_question_description = 2131558894;
        holder_question_tutor = 2131558895;
        holder_question_view_2 = 2131558896;
        holder_rating_average = 2131558897;
        holder_rating_result = 2131558898;
        holder_recent_draft = 2131558899;
        holder_recent_draft_with_thumbnail = 2131558900;
        holder_relative_courses = 2131558901;
        holder_seek_suject = 2131558902;
        holder_syllabus_lesson_detail = 2131558903;
        holder_system_message = 2131558904;
        holder_tagging_message = 2131558905;
        holder_topic_author = 2131558906;
        holder_topic_faq = 2131558907;
        holder_topic_syllabus = 2131558908;
        holder_tutor_open_question = 2131558909;
        // The seven home_section_ assignments take 2131558910 to 2131558916. The item_ assignments
        // then resume at 2131558924, past the seven inline fields from image to
        // issuer_list_spinner_view.
        home_section_ask = 2131558910;
        home_section_live = 2131558911;
        home_section_promotion_header = 2131558912;
        home_section_promotions = 2131558913;
        home_section_quiz = 2131558914;
        home_section_study_planet = 2131558915;
        home_section_video = 2131558916;
        // The 166 item_ assignments start here at 2131558924 and end at item_welcome_card with
        // 2131559103, skipping each of the fourteen inline item_ values.
        item_annual_plan_approval = 2131558924;
        item_annual_plan_policy = 2131558925;
        item_answer_option = 2131558926;
        item_article_content = 2131558927;
        item_ask_card = 2131558928;
        item_ask_hint = 2131558929;
        item_assessment_result_concept_title = 2131558930;
        item_auto_publish_switch = 2131558931;
        item_block_tutors = 2131558932;
        item_cancel_subscription_choice = 2131558933;
        item_cancel_subscription_title = 2131558934;
        item_canned_message = 2131558935;
        item_choose_plan = 2131558936;
        item_choose_plans_about_description = 2131558937;
        item_choose_plans_about_header = 2131558938;
        item_class = 2131558939;
        item_class_category = 2131558940;
        item_class_subtitle = 2131558941;
        item_class_title = 2131558942;
        item_concept_card = 2131558943;
        item_concept_card_bookmark = 2131558944;
        item_concept_check = 2131558945;
        item_content_filter_loading = 2131558946;
        item_content_loading_card1 = 2131558947;
        item_content_loading_card2 = 2131558948;
        item_content_loading_card3 = 2131558949;
        item_content_loading_card4 = 2131558950;
        item_content_main_loading = 2131558951;
        item_content_single_loading = 2131558952;
        item_continue_watch_card = 2131558953;
        item_course_dashboard_course_group = 2131558954;
        item_course_detail_bullet_point = 2131558955;
        item_course_detail_image = 2131558956;
        item_course_detail_subtitle = 2131558957;
        item_course_detail_text = 2131558958;
        item_course_lesson_chapter = 2131558959;
        item_course_normal = 2131558960;
        item_course_recommend = 2131558961;
        item_current_subscription = 2131558962;
        item_default_avatar = 2131558963;
        item_delete_account_reason = 2131558964;
        item_domain_email = 2131558965;
        item_downgrade_current_plan = 2131558966;
        item_downgrade_plan = 2131558967;
        item_downgrade_plan_title = 2131558968;
        item_earnings_breakdown = 2131558969;
        item_fake_welcome_loading = 2131558970;
        item_fav_tutor_empty = 2131558971;
        item_fav_tutor_no_quota = 2131558972;
        item_favorite_tutor_list = 2131558973;
        item_fellowship_question = 2131558974;
        item_fellowship_search_subject = 2131558975;
        item_fellowship_switch = 2131558976;
        item_filter = 2131558977;
        item_free_course = 2131558978;
        item_home_banner = 2131558979;
        item_home_header_button = 2131558981;
        item_home_loading = 2131558982;
        item_home_loading_card1 = 2131558983;
        item_home_loading_card2 = 2131558984;
        item_home_loading_card3 = 2131558985;
        item_home_loading_top = 2131558986;
        item_home_onboard_ask = 2131558987;
        item_home_onboard_course = 2131558988;
        item_home_onboard_tutor = 2131558989;
        item_home_top_tutors = 2131558990;
        item_home_tutor = 2131558991;
        item_html_preview = 2131558992;
        item_inbox_message = 2131558993;
        item_inhouse_course = 2131558994;
        item_inhouse_regular_class = 2131558995;
        item_instructor_card = 2131558997;
        item_instructor_profile_about = 2131558998;
        item_instructor_profile_course = 2131558999;
        item_instructor_profile_footer = 2131559000;
        item_instructor_profile_sub_about = 2131559001;
        item_instructor_profile_sub_course = 2131559002;
        item_instructor_profile_sub_title = 2131559003;
        item_instructor_profile_tutor = 2131559004;
        item_live_chat_message = 2131559005;
        item_live_class = 2131559006;
        item_live_class_loading_fake_bottom = 2131559007;
        item_live_class_loading_fake_top = 2131559008;
        item_live_dashboard_class = 2131559009;
        item_live_home_loading_fake_bottom = 2131559010;
        item_live_section_title_loading = 2131559013;
        item_loyalty_check_point = 2131559015;
        item_my_course = 2131559016;
        item_my_live_lesson = 2131559017;
        item_my_schedule = 2131559018;
        item_notification_setting = 2131559019;
        item_package_packed_token = 2131559021;
        item_package_sheet_disclaimer = 2131559022;
        item_package_tbqa_token = 2131559023;
        item_package_token_inner = 2131559024;
        item_payment_method = 2131559025;
        item_pending_class = 2131559026;
        item_pending_classes = 2131559027;
        item_prioritized_option = 2131559030;
        item_question_ask_type = 2131559031;
        item_question_desc = 2131559032;
        item_quiz_history_number = 2131559033;
        item_quiz_option = 2131559034;
        item_rate_message = 2131559035;
        item_recent_ask_section = 2131559036;
        item_recent_ask_section_title = 2131559037;
        item_recent_ask_tutor = 2131559038;
        item_review_sorting = 2131559039;
        item_search_article = 2131559040;
        item_search_article_list = 2131559041;
        item_search_course = 2131559042;
        item_search_course_list = 2131559043;
        item_search_footer_section = 2131559044;
        item_search_history = 2131559045;
        item_search_history_title = 2131559046;
        item_search_most_relevant = 2131559047;
        item_search_most_relevant_list = 2131559048;
        item_search_popular = 2131559049;
        item_search_quiz_card = 2131559050;
        item_search_quiz_list_with_title = 2131559051;
        item_search_quiz_section = 2131559053;
        item_search_recommend = 2131559054;
        item_search_regular_class = 2131559055;
        item_search_regular_class_list = 2131559056;
        item_search_youtube_list = 2131559057;
        item_search_youtube_video = 2131559058;
        item_select_region = 2131559059;
        item_select_school = 2131559060;
        item_select_subject = 2131559061;
        item_selection_list = 2131559062;
        item_set_answer_option = 2131559063;
        item_simple_subtopic = 2131559064;
        item_special_plan = 2131559065;
        item_square_image = 2131559066;
        item_store_page_bundle_section = 2131559067;
        item_student_compliment = 2131559068;
        item_study_guide_image_content = 2131559069;
        item_study_guide_latex_content = 2131559070;
        item_study_guide_text_content = 2131559071;
        item_study_planet_info = 2131559072;
        item_study_tip = 2131559073;
        item_dordemex_official_image = 2131559074;
        item_dordemex_official_text = 2131559075;
        item_subscribed_live_class = 2131559076;
        item_subscription_group = 2131559078;
        item_subscription_plan = 2131559080;
        item_subtopic_card_simple = 2131559081;
        item_symbol = 2131559082;
        item_tagging_subtopic = 2131559083;
        item_tip_topic = 2131559084;
        item_token = 2131559085;
        item_topic_live_lesson = 2131559086;
        item_total_remaing = 2131559087;
        item_tutor_avatar = 2131559088;
        item_tutor_badge = 2131559089;
        item_tutor_competition_reminder = 2131559090;
        item_upcoming_lessons_content_loading = 2131559091;
        item_upcoming_lessons_filter_loading = 2131559092;
        item_upgrade_current_plan = 2131559093;
        item_upgrade_divider = 2131559094;
        item_upgrade_downgrade_empty_view = 2131559095;
        item_upgrade_header = 2131559096;
        item_upgrade_plan = 2131559097;
        item_upgrade_plan_title = 2131559098;
        item_watch_dashboard_single_course_group = 2131559100;
        item_welcome_card = 2131559103;
        // The four layout_iam_ fields take 2131559106 to 2131559109. They follow item_welcome_card
        // at 2131559103 after skipping the two inline layout_ values 2131559104 and 2131559105.
        layout_iam_fullscreen = 2131559106;
        layout_iam_modal = 2131559107;
        layout_iam_splash = 2131559108;
        layout_iam_video_modal = 2131559109;
        layout_qa_tutorial_pager = 2131559113;
        layout_question_sent_toast = 2131559114;
        layout_quiz_view = 2131559115;
        layout_referral_success = 2131559116;
        layout_seek_view_cell = 2131559117;
        layout_store_page_bundle_section = 2131559118;
        layout_store_page_footer_section = 2131559119;
        layout_store_page_live_section = 2131559120;
        layout_store_page_subscription_group_section = 2131559121;
        layout_store_page_time_base_section = 2131559122;
        layout_store_page_tokens_section = 2131559123;
        layout_subject_count = 2131559124;
        layout_text_center_toast = 2131559125;
        layout_tutor_money = 2131559127;
        load_more_layout = 2131559128;
        // Two isolated blank fields. month_year_picker at 2131559153 comes after load_more_layout
        // at 2131559128, and please_wait jumps to 2131559204, because every field declared between
        // them is inline.
        month_year_picker = 2131559153;
        please_wait = 2131559204;
        // The nine received_ assignments take 2131559210 through 2131559218 in the same suffix
        // order as their declarations.
        received_ai_reply_text = 2131559210;
        received_ai_text = 2131559211;
        received_audio = 2131559212;
        received_emoji = 2131559213;
        received_image = 2131559214;
        received_reply_audio = 2131559215;
        received_reply_image = 2131559216;
        received_reply_text = 2131559217;
        received_text = 2131559218;
        // The nine sent_ assignments take 2131559224 through 2131559232. Each is 14 above the
        // received_ assignment with the same suffix.
        sent_ai_reply_text = 2131559224;
        sent_ai_text = 2131559225;
        sent_audio = 2131559226;
        sent_emoji = 2131559227;
        sent_image = 2131559228;
        sent_reply_audio = 2131559229;
        sent_reply_image = 2131559230;
        sent_reply_text = 2131559231;
        sent_text = 2131559232;
        // simple_list_item takes 2131559234. The three student_setting_ fields after it take
        // 2131559237 to 2131559239, skipping the two inline values 2131559235 and 2131559236.
        simple_list_item = 2131559234;
        student_setting_child_item_view = 2131559237;
        student_setting_divider_item_view = 2131559238;
        student_setting_header_item_view = 2131559239;
        // title_favorite_tutor takes 2131559257. The next three assignments, 2131559261 to
        // 2131559263, skip the three inline tv_ values.
        title_favorite_tutor = 2131559257;
        typing_bubble = 2131559261;
        unapproved_tutor_activity = 2131559262;
        view_bell_notification = 2131559263;
        // Jumps from 2131559263 to 2131559270, passing over the six inline view_ fields at
        // 2131559264 to 2131559269.
        view_chart_marker = 2131559270;
        view_chatroom_endorse_session = 2131559271;
        view_chatroom_favorite_endorse = 2131559272;
        view_chatroom_message_popup_menu = 2131559273;
        view_chatroom_rating = 2131559274;
        view_content_empty = 2131559275;
        view_content_price = 2131559276;
        view_course_lesson_chapters = 2131559277;
        view_course_lesson_material = 2131559278;
        view_credit_card_editor = 2131559279;
        view_custom_edit_layout = 2131559280;
        view_custom_selection = 2131559281;
        view_delivery_info = 2131559282;
        view_discount_group = 2131559283;
        view_discount_vendor = 2131559284;
        view_edit_profile_avatar_item_view = 2131559285;
        view_edit_profile_item_view = 2131559286;
        view_edit_profile_item_view_bigcontent = 2131559287;
        view_edit_profile_title_view = 2131559288;
        view_edit_profile_tutor_certificate_item = 2131559289;
        view_edit_profile_tutor_test_item = 2131559290;
        view_edit_profile_verify_list = 2131559291;
        view_live_chatroom = 2131559293;
        view_live_lesson_tag = 2131559294;
        view_live_topic_material = 2131559296;
        view_math_keyboard = 2131559297;
        view_payment_method = 2131559299;
        view_question_empty_2 = 2131559300;
        view_reminder_banner = 2131559301;
        view_reply_msg = 2131559302;
        view_search_empty = 2131559303;
        view_search_looking_for = 2131559304;
        view_select_item = 2131559305;
        view_shimmer_loading = 2131559306;
        view_student_classes_empty = 2131559307;
        view_system_message_preview = 2131559308;
        view_system_msg_menu = 2131559309;
        view_tool_tip_down_arrow = 2131559310;
        view_tool_tip_up_arrow = 2131559311;
        view_touch_focus_hint = 2131559312;
        view_tutor_choose_subjects_item = 2131559313;
        view_tutor_choose_subjects_title = 2131559314;
        view_tutor_classes_empty = 2131559315;
        view_typing_area = 2131559316;
        view_up_next_course_lesson = 2131559317;
        view_up_next_live_lesson = 2131559318;
        view_up_next_ongoing_session = 2131559319;
        view_video_panel = 2131559320;
        view_video_transition = 2131559321;
        // Final assignment, 2131559322, at the end of the blank view_ run. After this line every
        // blank final in the class holds its value, and no field declared after it needs one from
        // this block.
        view_zendesk_message_notification = 2131559322;
    }
}
