package app.resources;

// String resource identifiers. Constants declared without a value are assigned elsewhere in the class.
public final class StringResourceIds {
  /**
   * Each explicit value is one more than the value on the declaration before it, and blank
   * constants take a number too. This line holds 2131953264, and the last constant, 404
   * declarations further on, holds 2131953668: exactly 404 more. When adding, removing or moving a
   * constant, keep one number per declaration in declaration order, or every explicit value after
   * that point stops matching its position.
   */
  public static final int myplan_loyalty_info_desc = 2131953264;
  public static final int myplan_loyalty_info_title = 2131953265;
  /**
   * These five blank constants fill the gap of five numbers between 2131953265 above and
   * 2131953271 below. As blank finals, each must be assigned exactly once in a static initializer,
   * or the class will not compile. They are not compile-time constants, unlike those with an
   * initializer. Callers read them at run time instead of inlining them, and they cannot be switch
   * case labels or annotation values.
   */
  public static final int myplan_loyalty_label0;
  public static final int myplan_loyalty_label1;
  public static final int myplan_loyalty_tier;
  public static final int myplan_loyalty_tier1;
  public static final int myplan_loyalty_tier_unlock;
  /**
   * Constants with an initializer are compile-time constants, so their values are copied into
   * every class that reads them. Changing one here has no effect on those classes until they are
   * recompiled as well.
   */
  public static final int myplan_loyalty_title = 2131953271;
  public static final int myplan_non_renew = 2131953272;
  public static final int myplan_status = 2131953273;
  /**
   * Two blank constants fill the two numbers between 2131953273 and 2131953276.
   */
  public static final int myplan_status1;
  public static final int myplan_status2;
  public static final int myplan_upcoming = 2131953276;
  public static final int nav_app_bar_navigate_up_description = 2131953277;
  public static final int nav_app_bar_open_drawer_description = 2131953278;
  public static final int nav_title_stu_sessions = 2131953279;
  public static final int nav_title_tutor_new = 2131953280;
  public static final int nav_title_tutor_sessions = 2131953281;
  public static final int need_some_help = 2131953282;
  public static final int network_activity_no_connectivity = 2131953283;
  public static final int new_list_cancel_btn = 2131953284;
  public static final int new_list_empty_desc;
  public static final int new_list_empty_title;
  public static final int new_list_refresh_btn = 2131953287;
  public static final int new_list_request_send_desc = 2131953288;
  public static final int new_list_request_send_title = 2131953289;
  public static final int new_list_session_assign_rescue;
  public static final int new_list_session_assign_send_desc = 2131953291;
  public static final int new_list_session_assign_send_title = 2131953292;
  public static final int new_list_session_assign_title = 2131953293;
  public static final int new_list_session_assign_tooltip;
  public static final int new_list_session_rescue = 2131953295;
  public static final int new_list_tutor_preset_hint = 2131953296;
  public static final int new_password = 2131953297;
  public static final int new_password_no_match_errormsg;
  public static final int new_question_description_placeholder;
  public static final int new_question_description_title = 2131953300;
  public static final int new_question_select_curriculum_subtitle;
  public static final int new_question_select_subject_subtitle;
  public static final int new_question_subject_placeholder;
  public static final int new_question_tutor_placeholder;
  public static final int new_settings_about;
  public static final int new_settings_contact;
  public static final int new_settings_editprofile = 2131953307;
  public static final int new_settings_faq = 2131953308;
  public static final int new_settings_favorite_list;
  public static final int next = 2131953310;
  public static final int no_content_emptystate_button;
  public static final int no_content_emptystate_description;
  public static final int no_content_emptystate_title_course;
  public static final int no_content_emptystate_title_rc;
  public static final int no_quota_dialog_body = 2131953315;
  public static final int no_quota_dialog_btn_negative = 2131953316;
  public static final int no_quota_dialog_btn_positive;
  public static final int no_quota_dialog_title;
  public static final int no_quota_friends_desc;
  public static final int non_renewable_question_plan_expired_soon = 2131953320;
  public static final int non_renewable_question_plan_expired_soon1 = 2131953321;
  public static final int non_renewable_unlimited_plan_expired_soon = 2131953322;
  public static final int notification_empty_btn = 2131953323;
  public static final int notification_empty_title = 2131953324;
  public static final int notification_support_desc;
  public static final int notification_support_msg_desc;
  public static final int notification_support_msg_title;
  public static final int notification_support_title;
  public static final int notification_title;
  public static final int notificationmsg_empty = 2131953330;
  public static final int notificationmsg_empty_desc = 2131953331;
  public static final int notificationmsg_title;
  public static final int nowtv_account_logout_error_cta = 2131953333;
  public static final int nowtv_account_logout_error_description;
  public static final int nowtv_account_logout_error_title;
  public static final int nowtv_purchase_reminder = 2131953336;
  /**
   * From here through offer_discount_desc the values run without a gap, from 2131953337 to
   * 2131953361, one per declaration for 25 declarations. Inserting a blank constant inside this
   * run would shift every explicit value after it.
   */
  public static final int odrm_download_cancelling = 2131953337;
  public static final int odrm_download_complete = 2131953338;
  public static final int odrm_download_deleting = 2131953339;
  public static final int odrm_download_failed = 2131953340;
  public static final int odrm_download_not_queued = 2131953341;
  public static final int odrm_download_paused = 2131953342;
  public static final int odrm_download_pending = 2131953343;
  public static final int odrm_download_queuing = 2131953344;
  public static final int odrm_download_running = 2131953345;
  public static final int odrm_download_waiting_retry = 2131953346;
  public static final int odrm_error_cannot_resume = 2131953347;
  public static final int odrm_error_device_not_found = 2131953348;
  public static final int odrm_error_file_already_exists = 2131953349;
  public static final int odrm_error_file_error = 2131953350;
  public static final int odrm_error_http_data_error = 2131953351;
  public static final int odrm_error_insufficient_space = 2131953352;
  public static final int odrm_error_none = 2131953353;
  public static final int odrm_error_too_many_redirects = 2131953354;
  public static final int odrm_error_unhandled_http_code = 2131953355;
  public static final int odrm_error_unknown = 2131953356;
  public static final int odrm_paused_unknown = 2131953357;
  public static final int odrm_paused_waiting_for_network = 2131953358;
  public static final int odrm_paused_waiting_for_wifi = 2131953359;
  public static final int odrm_paused_waiting_to_retry = 2131953360;
  public static final int offer_discount_desc = 2131953361;
  /**
   * Two blanks fill 2131953362 and 2131953363, between offer_discount_desc and offer_title.
   */
  public static final int offer_discount_desc1;
  public static final int offer_discount_desc2;
  public static final int offer_title = 2131953364;
  public static final int offer_trial_btn0;
  public static final int offer_trial_btn1 = 2131953366;
  public static final int offer_trial_desc;
  public static final int offline_playback_notification_channel_id = 2131953368;
  public static final int offline_playback_notification_channel_name = 2131953369;
  public static final int onboarding_ed_level_desc = 2131953370;
  public static final int onboarding_ed_level_subtitle = 2131953371;
  public static final int onboarding_ed_level_title = 2131953372;
  public static final int onboarding_explore_qa_cta = 2131953373;
  public static final int onboarding_explore_title_course;
  public static final int onboarding_explore_title_main = 2131953375;
  public static final int onboarding_explore_title_qa;
  public static final int onboarding_explore_title_rc;
  public static final int onboarding_explore_welcome = 2131953378;
  public static final int onboarding_leave_cta;
  public static final int onboarding_leave_description;
  public static final int onboarding_leave_stay;
  public static final int onboarding_leave_title;
  public static final int onboarding_msg_fb_terms_1 = 2131953383;
  public static final int onboarding_msg_fb_terms_3 = 2131953384;
  public static final int onboarding_msg_fb_terms_5 = 2131953385;
  public static final int onboarding_msg_terms_1 = 2131953386;
  public static final int onboarding_msg_terms_2 = 2131953387;
  public static final int onboarding_msg_terms_3 = 2131953388;
  public static final int onboarding_msg_terms_4 = 2131953389;
  public static final int onboarding_msg_terms_5 = 2131953390;
  public static final int onboarding_opening_login_btn = 2131953391;
  public static final int onboarding_opening_signup_btn = 2131953392;
  public static final int onboarding_opening_title = 2131953393;
  public static final int onboarding_setup_eve_end;
  public static final int onboarding_setup_eve_start;
  public static final int onboarding_setup_note = 2131953396;
  /**
   * These twelve blank constants account for the twelve numbers missing between 2131953396 and
   * 2131953409.
   */
  public static final int onboarding_setup_parent_grade;
  public static final int onboarding_setup_parent_option_course;
  public static final int onboarding_setup_parent_option_qa;
  public static final int onboarding_setup_parent_option_rc;
  public static final int onboarding_setup_parent_subject;
  public static final int onboarding_setup_parent_title;
  public static final int onboarding_setup_student_grade;
  public static final int onboarding_setup_student_option_course;
  public static final int onboarding_setup_student_option_qa;
  public static final int onboarding_setup_student_option_rc;
  public static final int onboarding_setup_student_subject;
  public static final int onboarding_setup_student_title;
  public static final int onboarding_signup_create_account = 2131953409;
  public static final int onboarding_signup_create_btn = 2131953410;
  public static final int onboarding_signup_eve_description = 2131953411;
  public static final int onboarding_signup_eve_intro = 2131953412;
  public static final int onboarding_signup_eve_start = 2131953413;
  public static final int onboarding_signup_facebook_btn = 2131953414;
  public static final int onboarding_signup_nowtv_btn = 2131953415;
  public static final int onboarding_signup_region_desccription = 2131953416;
  public static final int onboarding_signup_region_known_title;
  public static final int onboarding_signup_region_unknown_title;
  public static final int onboarding_signup_student = 2131953419;
  public static final int onboarding_signup_tutor = 2131953420;
  public static final int onboarding_splash_title = 2131953421;
  public static final int onboarding_welcome1 = 2131953422;
  public static final int onboarding_welcome2 = 2131953423;
  public static final int onboarding_welcome3 = 2131953424;
  public static final int onboarding_welcome_agreement;
  public static final int onboarding_welcome_course_description;
  public static final int onboarding_welcome_qa_description;
  public static final int onboarding_welcome_qa_dialog_student_a = 2131953428;
  public static final int onboarding_welcome_qa_dialog_student_b = 2131953429;
  public static final int onboarding_welcome_qa_dialog_tutor_a = 2131953430;
  public static final int onboarding_welcome_qa_dialog_tutor_b = 2131953431;
  public static final int onboarding_welcome_qa_dialog_tutor_c = 2131953432;
  public static final int onboarding_welcome_qa_title;
  public static final int onboarding_welcome_rc_description;
  public static final int ongoing_list_empty_desc_stu = 2131953435;
  public static final int ongoing_list_empty_desc_tut;
  public static final int ongoing_list_empty_title_stu = 2131953437;
  public static final int ongoing_list_empty_title_tut;
  public static final int ongoing_list_finding_fav_tutor_sub;
  public static final int ongoing_list_finding_tutor_sub;
  public static final int ongoing_list_finding_tutor_sub_locked1;
  public static final int ongoing_list_finding_tutor_sub_locked2;
  public static final int ongoing_list_finding_tutor_title = 2131953443;
  public static final int ongoing_list_preset_toast;
  public static final int ongoing_list_refresh_btn = 2131953445;
  public static final int ongoing_question_state_rejected;
  public static final int other_payment_methods = 2131953447;
  public static final int package_is_focus;
  public static final int parameter_course_id;
  public static final int parent_hint = 2131953450;
  public static final int parent_option1 = 2131953451;
  public static final int parent_option2 = 2131953452;
  public static final int parent_title1 = 2131953453;
  public static final int parent_title2 = 2131953454;
  public static final int password_toggle_content_description = 2131953455;
  public static final int path_password_eye = 2131953456;
  public static final int path_password_eye_mask_strike_through = 2131953457;
  public static final int path_password_eye_mask_visible = 2131953458;
  public static final int path_password_strike_through = 2131953459;
  public static final int pay_button = 2131953460;
  public static final int pay_button_with_value = 2131953461;
  public static final int payment_atm_bankcode = 2131953462;
  public static final int payment_atm_bankcode_firstbank = 2131953463;
  public static final int payment_code = 2131953464;
  public static final int payment_conveniencestore_orderdetail_buyer = 2131953465;
  public static final int payment_conveniencestore_orderdetail_merchant = 2131953466;
  public static final int payment_conveniencestore_title;
  public static final int payment_convstore_notice = 2131953468;
  public static final int payment_convstore_sucess = 2131953469;
  public static final int payment_discount = 2131953470;
  public static final int payment_double_purchase_reminder_desc;
  public static final int payment_double_purchase_reminder_title;
  public static final int payment_due_date = 2131953473;
  public static final int payment_failed = 2131953474;
  public static final int payment_method_cc;
  public static final int payment_method_mol;
  public static final int payment_methods_header = 2131953477;
  public static final int payment_next_pay_date;
  public static final int payment_option_2c2p = 2131953479;
  public static final int payment_option_alfamart;
  public static final int payment_option_appstore;
  public static final int payment_option_atm;
  public static final int payment_option_conveniencestore = 2131953483;
  public static final int payment_option_custom;
  public static final int payment_option_cvs;
  public static final int payment_option_googleplay;
  public static final int payment_option_indomart;
  public static final int payment_option_line = 2131953488;
  public static final int payment_option_seven;
  public static final int payment_original_price = 2131953490;
  public static final int payment_payment_method = 2131953491;
  /**
   * Five blanks, matching the five numbers missing between 2131953491 and 2131953497.
   */
  public static final int payment_paysle_button;
  public static final int payment_paysle_hint1;
  public static final int payment_paysle_hint2;
  public static final int payment_paysle_receipt_desc;
  public static final int payment_paysle_thanks;
  public static final int payment_paysle_title = 2131953497;
  public static final int payment_receipt_desc;
  public static final int payment_security = 2131953499;
  public static final int payment_share_message;
  public static final int payment_success_order;
  public static final int payment_success_start;
  public static final int payment_success_thanks = 2131953503;
  public static final int payment_success_title = 2131953504;
  /**
   * Eight blanks here match the eight numbers missing between 2131953504 and 2131953513.
   */
  public static final int payment_total_price;
  public static final int payment_tutorials;
  public static final int percentage_text;
  public static final int permission_camera_action;
  public static final int permission_continue_action;
  public static final int permission_gallery_action;
  public static final int permission_microphone_action;
  public static final int phone_sign_up_format_error;
  public static final int phone_sign_up_verify_title = 2131953513;
  /**
   * The eleven phonenum_ constants take the consecutive values 2131953514 to 2131953524 with no
   * blank among them.
   */
  public static final int phonenum_au = 2131953514;
  public static final int phonenum_hk = 2131953515;
  public static final int phonenum_id = 2131953516;
  public static final int phonenum_jp = 2131953517;
  public static final int phonenum_kr = 2131953518;
  public static final int phonenum_my = 2131953519;
  public static final int phonenum_nz = 2131953520;
  public static final int phonenum_sg = 2131953521;
  public static final int phonenum_th = 2131953522;
  public static final int phonenum_tw = 2131953523;
  public static final int phonenum_vn = 2131953524;
  public static final int plan_card_cta_1 = 2131953525;
  public static final int plan_card_cta_2 = 2131953526;
  public static final int preorder_cancel_btn = 2131953527;
  public static final int preorder_cancel_dialogue_description = 2131953528;
  public static final int preorder_cancel_dialogue_title = 2131953529;
  public static final int preorder_cancel_notNow_btn = 2131953530;
  public static final int preorder_confirmed_btn = 2131953531;
  public static final int preorder_confirmed_description = 2131953532;
  public static final int preorder_confirmed_title = 2131953533;
  public static final int preorder_detail_itemAvailableDate;
  public static final int preorder_detail_orderDate;
  public static final int preorder_myPlan_hint = 2131953536;
  public static final int preorder_myPlan_itemAvailableDate = 2131953537;
  public static final int preorder_myPlan_orderDate = 2131953538;
  public static final int preorder_paymentMessage_description;
  public static final int preorder_tag_pending;
  public static final int preset_choices_btn = 2131953541;
  public static final int preset_choices_desc;
  public static final int preset_choices_hint1 = 2131953543;
  public static final int preset_choices_hint2 = 2131953544;
  public static final int preset_choose_tutor_title;
  public static final int preset_process_subtitle1 = 2131953546;
  public static final int preset_process_subtitle2;
  public static final int preset_process_title1 = 2131953548;
  public static final int preset_process_title1_1 = 2131953549;
  public static final int preset_process_title1_2 = 2131953550;
  public static final int preset_process_title1_3 = 2131953551;
  public static final int preset_process_title2 = 2131953552;
  public static final int preset_process_title2_1;
  public static final int preset_process_title2_2 = 2131953554;
  public static final int preset_process_title2_3 = 2131953555;
  public static final int preset_process_title3;
  public static final int preset_process_title4 = 2131953557;
  /**
   * Blank and explicit constants alternate here. preset_process_title4_2 keeps 2131953559, while
   * 2131953558 and 2131953560 to 2131953562 stay unused among the explicit values, one for each of
   * the four blank constants around it.
   */
  public static final int preset_process_title4_1;
  public static final int preset_process_title4_2 = 2131953559;
  public static final int preset_process_title4_3;
  public static final int preset_process_title5_3;
  public static final int preset_process_title5_4;
  public static final int preset_switch_desc = 2131953563;
  public static final int preset_switch_hint = 2131953564;
  public static final int preset_switch_placeholder;
  public static final int preset_switch_title;
  public static final int preset_tutor_expired_btn;
  public static final int preset_tutor_expired_desc;
  public static final int preset_tutor_expired_title;
  public static final int preset_tutor_result_btn = 2131953570;
  public static final int preset_tutor_result_desc1;
  public static final int preset_tutor_result_desc2_1;
  public static final int preset_tutor_result_desc2_2;
  public static final int preset_tutor_result_desc2_3 = 2131953574;
  public static final int preset_tutor_result_desc3;
  public static final int preset_tutor_result_report_hint;
  public static final int preset_tutor_result_report_title = 2131953577;
  public static final int preset_tutor_result_title1;
  public static final int preset_tutor_result_title2;
  public static final int preset_tutor_result_title3;
  public static final int preset_tutor_solve_desc1 = 2131953581;
  public static final int preset_tutor_solve_desc2 = 2131953582;
  public static final int preset_tutor_solve_desc3;
  public static final int preset_tutor_solve_title1;
  public static final int preset_tutor_solve_title2;
  public static final int presignup_succefully;
  public static final int pricing_addon_drawer_desc0 = 2131953587;
  public static final int pricing_addon_drawer_desc1 = 2131953588;
  public static final int pricing_addon_drawer_desc2 = 2131953589;
  public static final int pricing_addon_drawer_sub0 = 2131953590;
  public static final int pricing_addon_drawer_sub1 = 2131953591;
  public static final int pricing_addon_drawer_sub2 = 2131953592;
  public static final int pricing_addon_drawer_title = 2131953593;
  public static final int pricing_addon_tag = 2131953594;
  public static final int pricing_addon_title;
  public static final int pricing_cancel;
  public static final int pricing_cancel_cancelled = 2131953597;
  public static final int pricing_cancel_date;
  public static final int pricing_cancel_feedback_subtitle;
  public static final int pricing_cancel_feedback_title;
  public static final int pricing_cancel_modal_desc;
  public static final int pricing_cancel_modal_stay;
  public static final int pricing_cancel_modal_title;
  public static final int pricing_cancel_other_reasons = 2131953604;
  public static final int pricing_cancel_placeholder = 2131953605;
  public static final int pricing_cancel_processing;
  public static final int pricing_cancel_reason_subtitle;
  public static final int pricing_cancel_reason_title;
  public static final int pricing_cancel_sent_desc = 2131953609;
  public static final int pricing_cancel_sent_title;
  public static final int pricing_desc_0 = 2131953611;
  public static final int pricing_desc_1 = 2131953612;
  public static final int pricing_desc_2 = 2131953613;
  public static final int pricing_desc_3 = 2131953614;
  public static final int pricing_emptystate_desc = 2131953615;
  public static final int pricing_emptystate_title = 2131953616;
  public static final int pricing_essay_detail_desc1 = 2131953617;
  public static final int pricing_essay_detail_desc2 = 2131953618;
  public static final int pricing_help_title = 2131953619;
  public static final int pricing_lab_pass = 2131953620;
  public static final int pricing_manage;
  public static final int pricing_multi_benefit_desc0 = 2131953622;
  public static final int pricing_multi_benefit_desc1 = 2131953623;
  public static final int pricing_multi_benefit_desc2 = 2131953624;
  public static final int pricing_multi_benefit_title = 2131953625;
  public static final int pricing_multi_desc1 = 2131953626;
  public static final int pricing_multi_desc2 = 2131953627;
  public static final int pricing_multi_desc2_0 = 2131953628;
  public static final int pricing_multi_desc2_1 = 2131953629;
  public static final int pricing_multi_desc2_2 = 2131953630;
  public static final int pricing_multi_desc3 = 2131953631;
  public static final int pricing_multi_desc4 = 2131953632;
  public static final int pricing_multi_hint0 = 2131953633;
  public static final int pricing_multi_hint2;
  public static final int pricing_multi_dordemex_desc = 2131953635;
  public static final int pricing_multi_dordemex_title = 2131953636;
  public static final int pricing_multi_title0 = 2131953637;
  public static final int pricing_multi_title1;
  public static final int pricing_multi_title2;
  public static final int pricing_multi_title3;
  public static final int pricing_multi_title4;
  public static final int pricing_offer_countdown = 2131953642;
  /**
   * Each countdown item has its own _plural constant, so every item uses two numbers. The eight
   * blanks here match the eight numbers missing between 2131953642 and 2131953651.
   */
  public static final int pricing_offer_countdown_item0;
  public static final int pricing_offer_countdown_item0_plural;
  public static final int pricing_offer_countdown_item1;
  public static final int pricing_offer_countdown_item1_plural;
  public static final int pricing_offer_countdown_item2;
  public static final int pricing_offer_countdown_item2_plural;
  public static final int pricing_offer_countdown_item3;
  public static final int pricing_offer_countdown_item3_plural;
  public static final int pricing_offer_desc = 2131953651;
  public static final int pricing_offer_discount;
  public static final int pricing_offer_title = 2131953653;
  public static final int pricing_offer_trial_drawer = 2131953654;
  public static final int pricing_packages_days = 2131953655;
  public static final int pricing_packages_noexpire;
  public static final int pricing_payment_credit_card_loading_desc_0;
  public static final int pricing_payment_credit_card_loading_desc_1;
  public static final int pricing_payment_credit_card_loading_desc_2;
  public static final int pricing_payment_credit_card_loading_title = 2131953660;
  public static final int pricing_payment_failed_desc;
  public static final int pricing_payment_failed_title;
  public static final int pricing_plan_detail_notes_0;
  public static final int pricing_plan_detail_notes_1 = 2131953664;
  public static final int pricing_plan_detail_notes_2 = 2131953665;
  /**
   * The suffix digit does not give the position. notes_2_Android takes 2131953666, between notes_2
   * at 2131953665 and notes_3 at 2131953667. From notes_3 on, the value is 2131953664 plus the
   * digit, not 2131953663 plus the digit as for notes_1 and notes_2.
   */
  public static final int pricing_plan_detail_notes_2_Android = 2131953666;
  public static final int pricing_plan_detail_notes_3 = 2131953667;
  /**
   * The largest value, 2131953668, is below Integer.MAX_VALUE (2147483647), so every identifier
   * here is a positive int.
   */
  public static final int pricing_plan_detail_notes_4 = 2131953668;
}
