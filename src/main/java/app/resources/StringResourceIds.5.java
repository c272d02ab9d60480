package app.resources;

/*
 * String resource identifiers.
 */
public final class StringResourceIds {

  /**
   * Each value is one more than the field above it, following declaration order. This field is
   * 2131954101, redeem_code_text fifteen fields down is 2131954116, and
   * tutor_dashbd2_cashout_desc2, 412 fields down, is 2131954513. No two shown values are equal, so
   * any shown identifier maps back to exactly one field.
   */
  public static final int rcoptimization_explore_startlearning_rcCta = 2131954101;
  public static final int rcoptimization_explore_startlearning_rcMore = 2131954102;
  /**
   * Field names follow the code-point order of their characters, and the numbers rise in that same
   * order. Keeping one step per field means a name added or removed mid-list shifts every value
   * after it by one.
   */
  public static final int rcoptimization_search_tag_new = 2131954103;
  public static final int rcoptimization_search_tag_onair;
  public static final int rcoptimization_watch_class_emptystate = 2131954105;
  public static final int rcoptimization_watch_episodes_emptystate;
  public static final int rcoptimization_watch_episodes_freeMinPromo = 2131954107;
  public static final int rcoptimization_watch_filter_all;
  public static final int rcoptimization_watch_label_classes = 2131954109;
  public static final int rcoptimization_watch_label_episodes;
  public static final int recommend_stu_postsession_bnt1;
  public static final int recommend_stu_postsession_btn2;
  public static final int recommend_stu_postsession_desc;
  public static final int recommend_stu_postsession_title;
  public static final int recommended_instructors_title;
  /**
   * A field with a constant initializer like this one is a compile-time constant, and Java copies
   * its value into every class that reads it. A changed number therefore only reaches those
   * classes once they are recompiled too, not just this file.
   */
  public static final int redeem_code_text = 2131954116;
  public static final int redeem_desc = 2131954117;
  public static final int redeem_success_btn = 2131954118;
  public static final int redeem_success_msg = 2131954119;
  public static final int redeem_success_title = 2131954120;
  public static final int redeem_title = 2131954121;
  public static final int referral_btn_redeem = 2131954122;
  public static final int referral_btn_send = 2131954123;
  public static final int referral_copy_hint = 2131954124;
  public static final int referral_desc;
  public static final int referral_desc_customer = 2131954126;
  public static final int referral_msg_copied;
  public static final int referral_receive_code_btn = 2131954128;
  /**
   * referral_share_content has a separate _singular companion two fields down, and a _customer
   * variant next to it. Each is its own identifier with nothing tying the three together.
   */
  public static final int referral_share_content;
  public static final int referral_share_content_customer = 2131954130;
  public static final int referral_share_content_singular;
  public static final int referral_share_title;
  public static final int referral_title;
  public static final int referral_title_customer = 2131954134;
  public static final int referral_title_singular;
  public static final int region_confirm_desc = 2131954136;
  public static final int region_confirm_no = 2131954137;
  public static final int region_confirm_title = 2131954138;
  public static final int region_confirm_yes = 2131954139;
  public static final int regular_class_price_per_lesson;
  public static final int replay_hint;
  /**
   * The singular and plural wordings are two separate identifiers. Whatever formats a count has to
   * choose between them itself; nothing in this class links the pair.
   */
  public static final int replay_logic_fixed_duration_plural;
  public static final int replay_logic_fixed_duration_singular;
  public static final int replay_logic_semester;
  /**
   * One-unit and many-unit reply times are distinct constants. replytime_aday and replytime_anhour
   * stand apart from replytime_days and replytime_hours, so the caller chooses by amount.
   */
  public static final int replytime_aday = 2131954145;
  public static final int replytime_anhour = 2131954146;
  public static final int replytime_days = 2131954147;
  public static final int replytime_hours = 2131954148;
  public static final int replytime_minutes = 2131954149;
  public static final int request_activity_title = 2131954150;
  public static final int request_attachment_generic_unknown_app = 2131954151;
  public static final int request_dialog_body_unsaved_changes = 2131954152;
  public static final int request_dialog_button_label_cancel = 2131954153;
  public static final int request_dialog_button_label_delete = 2131954154;
  public static final int request_dialog_title_unsaved_changes = 2131954155;
  public static final int request_email_entry_hint = 2131954156;
  public static final int request_error_create_request = 2131954157;
  public static final int request_error_load_comments = 2131954158;
  public static final int request_file_attachment_download_in_progress = 2131954159;
  public static final int request_list_activity_title = 2131954160;
  public static final int request_list_empty_start_conversation = 2131954161;
  public static final int request_list_empty_text = 2131954162;
  public static final int request_list_error_message = 2131954163;
  public static final int request_list_fragment_error_message = 2131954164;
  public static final int request_list_me = 2131954165;
  public static final int request_list_re = 2131954166;
  public static final int request_list_ticket_closed = 2131954167;
  public static final int request_menu_button_label_add_attachments = 2131954168;
  public static final int request_menu_button_label_send = 2131954169;
  public static final int request_message_date_today = 2131954170;
  public static final int request_message_date_yesterday = 2131954171;
  public static final int request_message_entry_hint = 2131954172;
  public static final int request_message_inline_image_title_format = 2131954173;
  public static final int request_message_status_delivered = 2131954174;
  public static final int request_messages_status_error = 2131954175;
  public static final int request_name_entry_hint = 2131954176;
  public static final int request_retry_dialog_delete_message = 2131954177;
  public static final int request_retry_dialog_retry = 2131954178;
  public static final int request_system_message_closed_ticket = 2131954179;
  public static final int request_toolbar_last_reply = 2131954180;
  public static final int request_write_a_message = 2131954181;
  public static final int resend_code = 2131954182;
  public static final int reset_password;
  public static final int reset_password_success = 2131954184;
  public static final int retry_view_button_label = 2131954185;
  public static final int search_academy_posts_property_type;
  public static final int search_academy_title;
  public static final int search_clear_search_description;
  public static final int search_clear_search_no_cta;
  public static final int search_clear_search_title;
  public static final int search_clear_search_yes_cta;
  public static final int search_courses_property_type;
  public static final int search_courses_title;
  public static final int search_live_programs_property_type;
  public static final int search_live_title;
  public static final int search_menu_title = 2131954196;
  public static final int search_no_result_other_title = 2131954197;
  public static final int search_no_result_title = 2131954198;
  /**
   * Uppercase sorts ahead of lowercase in this ordering. 'Q' (81) comes before 'm' (109), so
   * search_other_QA_title takes 2131954199, ahead of search_other_message_cta at 2131954200.
   */
  public static final int search_other_QA_title = 2131954199;
  public static final int search_other_message_cta = 2131954200;
  public static final int search_other_message_dialogue_description;
  public static final int search_other_message_dialogue_placeholder = 2131954202;
  public static final int search_other_message_dialogue_title;
  public static final int search_other_message_title = 2131954204;
  public static final int search_other_title = 2131954205;
  public static final int search_placeholder = 2131954206;
  public static final int search_practice_cta;
  public static final int search_practices_concepts;
  public static final int search_practices_subtopics = 2131954209;
  public static final int search_practices_title;
  public static final int search_quiz_concepts_property_type;
  public static final int search_quiz_subtopics_assessment_property_type;
  public static final int search_recent_title = 2131954213;
  public static final int search_regular_classes_property_type;
  public static final int search_result_label;
  public static final int search_start_test_cta = 2131954216;
  public static final int search_trending_title = 2131954217;
  public static final int search_youtube_title;
  public static final int sections_list_fragment_error_message = 2131954219;
  public static final int secured_checkout = 2131954220;
  public static final int send_question_count_down_day;
  public static final int send_question_count_down_hr;
  public static final int send_question_fav_desc;
  public static final int send_question_fav_tab;
  public static final int send_question_fav_title;
  public static final int send_question_favorite = 2131954226;
  public static final int send_question_favorite_desc;
  public static final int send_question_favorite_empty = 2131954228;
  public static final int send_question_favorite_no_quota;
  public static final int send_question_favorite_usedout_desc = 2131954230;
  public static final int send_question_notification;
  public static final int send_question_public;
  public static final int send_question_public_desc;
  public static final int send_question_public_desc1;
  public static final int send_question_public_tab;
  public static final int send_question_tutorcomp_desc;
  public static final int send_question_tutorcomp_tab;
  public static final int send_questions_tutorcomp_hint1 = 2131954238;
  public static final int send_questions_tutorcomp_hint2;
  public static final int send_questions_tutorcomp_hint3;
  public static final int send_questions_tutorcomp_item;
  public static final int send_questions_tutorcomp_title;
  public static final int send_questions_tutorcomp_tut1;
  public static final int send_questions_tutorcomp_tut2;
  public static final int send_questions_tutorcomp_tut3;
  public static final int server_maintenance;
  public static final int server_maintenance_title;
  public static final int session_invalidated_remark_stu;
  public static final int session_invalidated_remark_tut = 2131954249;
  public static final int session_preview_receive_audio;
  public static final int session_preview_receive_photo;
  public static final int session_preview_send_audio;
  public static final int session_preview_send_photo;
  public static final int session_unrate_remark_stu = 2131954254;
  public static final int session_unrate_remark_tut;
  public static final int setting_tutor;
  public static final int settings_tutor;
  public static final int settings_tutor_tutorhandbook;
  public static final int shop_best_deals_description = 2131954259;
  public static final int shop_best_deals_label;
  public static final int signed_out_device_dialog_desc;
  public static final int signed_out_device_dialog_title;
  public static final int signup_edit_profile_hint;
  public static final int signup_email_email_placeholder = 2131954264;
  public static final int signup_email_email_title = 2131954265;
  public static final int signup_email_format_error;
  public static final int signup_email_sent_btn = 2131954267;
  public static final int signup_email_sent_btn2 = 2131954268;
  public static final int signup_email_sent_btn3 = 2131954269;
  public static final int signup_email_sent_desc1 = 2131954270;
  public static final int signup_email_sent_desc2 = 2131954271;
  public static final int signup_email_sent_title = 2131954272;
  public static final int signup_email_start_btn = 2131954273;
  public static final int signup_email_start_subtitle = 2131954274;
  public static final int signup_email_start_title = 2131954275;
  public static final int signup_email_taken_title;
  public static final int signup_first_name;
  public static final int signup_gift_btn = 2131954278;
  public static final int signup_gift_desc = 2131954279;
  public static final int signup_gift_title = 2131954280;
  public static final int signup_home_profile_hint = 2131954281;
  public static final int signup_in_profile_hint_title;
  public static final int signup_last_name;
  public static final int signup_model_btn0 = 2131954284;
  public static final int signup_model_btn1 = 2131954285;
  public static final int signup_model_desc = 2131954286;
  public static final int signup_model_title;
  public static final int signup_promp_apple_verify_desc = 2131954288;
  public static final int signup_promp_fb_verify_desc;
  public static final int signup_promp_kakaotalk_verify_desc;
  public static final int signup_promp_phonenumnotsupport_redo_btn = 2131954291;
  public static final int signup_promp_phonenumtaken_again = 2131954292;
  public static final int signup_promp_phonenumtaken_another;
  public static final int signup_promp_phonenumtaken_btn;
  public static final int signup_promp_phonenumtaken_desc;
  public static final int signup_promp_phonenumtaken_fb_btn = 2131954296;
  public static final int signup_promp_phonenumtaken_fb_title = 2131954297;
  public static final int signup_promp_phonenumtaken_kakao_btn = 2131954298;
  public static final int signup_promp_phonenumtaken_kakao_title = 2131954299;
  public static final int signup_promp_phonenumtaken_title;
  public static final int signup_promp_thirdparty_verify_btn;
  public static final int signup_promp_thirdparty_verify_options_btn;
  public static final int signup_promp_thirdparty_verify_title;
  public static final int signup_select_region_title = 2131954304;
  public static final int signup_setpassword_desc = 2131954305;
  public static final int signup_setpassword_errormsg;
  public static final int signup_setpassword_errormsg_notmatched = 2131954307;
  public static final int signup_setpassword_password = 2131954308;
  public static final int signup_setpassword_passwordconfirm = 2131954309;
  public static final int signup_setpassword_submit_btn = 2131954310;
  public static final int signup_setpassword_title = 2131954311;
  public static final int signup_setphone_desc;
  public static final int signup_setphone_title = 2131954313;
  public static final int signup_terms_desc = 2131954314;
  public static final int signup_terms_title = 2131954315;
  public static final int signup_thirdparty_errormsg;
  /**
   * This name sorts after every signup_ name because 'n' follows 'g' at the third character.
   * Renaming it would move it to a different place in the list and the numbering.
   */
  public static final int singe_select_challenge_info = 2131954317;
  public static final int social_warning_cta;
  public static final int social_warning_description;
  public static final int social_warning_reminder_no;
  public static final int social_warning_title;
  public static final int source_regular_class_homepage = 2131954322;
  public static final int source_regular_class_saved_page;
  public static final int special_offer_home_description = 2131954324;
  public static final int ss_challengeinfo_lable = 2131954325;
  public static final int status_bar_notification_info_overflow = 2131954326;
  public static final int store_payment_method = 2131954327;
  public static final int store_payment_methods_header = 2131954328;
  public static final int stu_cancel_question_btn;
  public static final int stu_cancelling_text = 2131954330;
  public static final int stu_end_session_btn;
  public static final int stu_finish_question_description;
  public static final int stu_input_send;
  public static final int stu_inputing_text = 2131954334;
  public static final int stu_promp_select_gallery = 2131954335;
  public static final int stu_promp_send_photo;
  public static final int stu_promp_take_photo = 2131954337;
  public static final int stu_question_details_title = 2131954338;
  public static final int stu_report_abuse_btn = 2131954339;
  public static final int stu_swipetocancel_text = 2131954340;
  /**
   * The underscore sorts below letters here. '_' (95) comes before 'd' (100), so
   * stu_swipetocancel_text holds 2131954340 and this name the next value, 2131954341, even though
   * "studashbd" reads as the shorter word.
   */
  public static final int studashbd_empty_desc = 2131954341;
  public static final int studashbd_empty_title = 2131954342;
  public static final int studashbd_graph_axis1 = 2131954343;
  public static final int studashbd_graph_axis2 = 2131954344;
  public static final int studashbd_graph_hint;
  public static final int studashbd_graph_hint1;
  public static final int studashbd_history_link = 2131954347;
  public static final int studashbd_subtitle1 = 2131954348;
  public static final int studashbd_subtitle2 = 2131954349;
  public static final int studashbd_title1 = 2131954350;
  public static final int studashbd_title2 = 2131954351;
  public static final int student_chatroom_alert_session_complete_btn_no;
  public static final int student_chatroom_alert_session_complete_btn_ok;
  public static final int student_chatroom_alert_session_complete_desc;
  public static final int student_chatroom_alert_session_complete_title;
  public static final int student_chatroom_stage_closed = 2131954356;
  public static final int student_chatroom_stage_closedsoon = 2131954357;
  public static final int student_send_banned_error_btn = 2131954358;
  public static final int student_send_banned_error_desc = 2131954359;
  public static final int dordemex_locked = 2131954360;
  public static final int dordemex_mute_btn1;
  public static final int dordemex_mute_settings = 2131954362;
  public static final int dordemex_mute_toast0;
  public static final int dordemex_mute_toast1;
  public static final int dordemex_paidcontent = 2131954365;
  public static final int support_activity_title = 2131954366;
  public static final int support_articles_list_fragment_error_message = 2131954367;
  public static final int support_articles_list_fragment_no_articles_found = 2131954368;
  public static final int support_categories_list_fragment_error_message = 2131954369;
  public static final int support_conversations_menu = 2131954370;
  public static final int support_help_search_no_results_label = 2131954371;
  public static final int support_help_see_all_articles_label = 2131954372;
  public static final int support_help_see_all_n_articles_label = 2131954373;
  public static final int support_sections_list_fragment_error_message = 2131954374;
  public static final int system_message_preview = 2131954375;
  public static final int system_trigger_select_desc = 2131954376;
  public static final int tag_bottom_error_view = 2131954377;
  public static final int tag_custom_input_layout;
  public static final int take_photo_desc;
  public static final int take_photo_title = 2131954380;
  public static final int tbqa_chatroom_accept_btn;
  public static final int tbqa_chatroom_accept_desc;
  public static final int tbqa_chatroom_accept_title;
  public static final int tbqa_chatroom_hint1;
  public static final int tbqa_chatroom_hint2;
  public static final int tbqa_chatroom_hint3;
  public static final int tbqa_chatroom_invalid_desc1 = 2131954387;
  public static final int tbqa_chatroom_invalid_desc2 = 2131954388;
  public static final int tbqa_chatroom_invalid_title1 = 2131954389;
  public static final int tbqa_chatroom_invalid_title2 = 2131954390;
  public static final int tbqa_chatroom_title0 = 2131954391;
  public static final int tbqa_got_it;
  public static final int tbqa_home_noquota_btn1 = 2131954393;
  public static final int tbqa_home_noquota_desc = 2131954394;
  public static final int tbqa_home_noquota_title = 2131954395;
  public static final int tbqa_list_message1 = 2131954396;
  public static final int tbqa_list_message2;
  public static final int tbqa_list_message3;
  public static final int tbqa_list_stu_cancel_btn1;
  public static final int tbqa_list_stu_cancel_desc;
  public static final int tbqa_list_stu_cancel_desc2;
  public static final int tbqa_list_stu_cancel_nav = 2131954402;
  public static final int tbqa_list_stu_cancel_title;
  public static final int tbqa_list_stu_cancel_title2;
  public static final int tbqa_list_stu_empty_btn = 2131954405;
  public static final int tbqa_list_stu_empty_desc;
  public static final int tbqa_list_stu_empty_title = 2131954407;
  public static final int tbqa_list_stu_resend_btn1;
  public static final int tbqa_list_stu_resend_btn2;
  public static final int tbqa_list_stu_resend_desc;
  public static final int tbqa_list_stu_resend_title;
  public static final int tbqa_list_stu_status1;
  public static final int tbqa_list_stu_status2 = 2131954413;
  public static final int tbqa_list_stu_tab1;
  public static final int tbqa_list_stu_tab2;
  public static final int tbqa_list_stu_title1;
  public static final int tbqa_list_stu_title2;
  public static final int tbqa_list_title1;
  public static final int tbqa_list_title2;
  public static final int tbqa_list_tut_empty_desc;
  public static final int tbqa_list_tut_empty_title;
  public static final int tbqa_list_tut_history_empty_desc = 2131954422;
  public static final int tbqa_list_tut_message1;
  public static final int tbqa_list_tut_message2;
  public static final int tbqa_list_tut_message3;
  public static final int tbqa_not_now;
  public static final int tbqa_request_btn1;
  public static final int tbqa_request_drop1;
  public static final int tbqa_request_drop2;
  public static final int tbqa_request_drop3;
  public static final int tbqa_request_drop4;
  public static final int tbqa_request_photo;
  public static final int tbqa_request_tag = 2131954433;
  public static final int tbqa_request_title;
  public static final int terms_privacy_dlg_accept = 2131954435;
  public static final int terms_privacy_dlg_both;
  public static final int terms_privacy_dlg_privacy_link = 2131954437;
  public static final int terms_privacy_dlg_privacy_title;
  public static final int terms_privacy_dlg_subtitle = 2131954439;
  public static final int terms_privacy_dlg_terms_link = 2131954440;
  public static final int terms_privacy_dlg_terms_title;
  public static final int terms_privacy_dlg_title = 2131954442;
  public static final int terms_privacy_promotion = 2131954443;
  public static final int textview = 2131954444;
  public static final int ticket_admin_desc = 2131954445;
  /**
   * The am and pm markers are separate identifiers, twelve values apart (2131954446 and
   * 2131954458). Neither is derived from the other.
   */
  public static final int time_am = 2131954446;
  /**
   * time_day and time_days sit side by side as singular and plural forms. The same holds for week
   * and weeks below them.
   */
  public static final int time_day = 2131954447;
  public static final int time_days = 2131954448;
  /**
   * Promotion countdowns have five separate identifiers: day, hour, less than one hour, one day
   * and one hour. Selecting among them by remaining time is left to whoever reads them.
   */
  public static final int time_limited_promotions_day = 2131954449;
  public static final int time_limited_promotions_hour = 2131954450;
  public static final int time_limited_promotions_less_than_one_hour = 2131954451;
  public static final int time_limited_promotions_one_day = 2131954452;
  public static final int time_limited_promotions_one_hour = 2131954453;
  public static final int time_month;
  public static final int time_months;
  public static final int time_out_error = 2131954456;
  public static final int time_placeholder = 2131954457;
  public static final int time_pm = 2131954458;
  public static final int time_separator = 2131954459;
  public static final int time_week = 2131954460;
  public static final int time_weeks = 2131954461;
  public static final int time_year;
  public static final int time_years;
  public static final int time_yesterday;
  public static final int timestamp_cta = 2131954465;
  public static final int timestamp_title = 2131954466;
  public static final int toast_rating_sent;
  public static final int toast_tutor_blocked;
  public static final int toast_tutor_favorited = 2131954469;
  public static final int toast_tutor_unblocked;
  public static final int token_low = 2131954471;
  public static final int token_low_2 = 2131954472;
  public static final int token_low_3 = 2131954473;
  public static final int toolbar_title = 2131954474;
  public static final int tooltip_rating_block = 2131954475;
  public static final int tooltip_tutor_busy = 2131954476;
  /**
   * Same split as above: the episode and lesson totals each have a singular and a plural
   * identifier, and the caller picks one by count.
   */
  public static final int total_episode_amount_plural;
  public static final int total_episode_amount_singular;
  public static final int total_lesson_amount_plural;
  public static final int total_lesson_amount_singular;
  public static final int total_lesson_duration_item1;
  public static final int total_lesson_duration_item2;
  public static final int transition_name_flag;
  public static final int tutor_about = 2131954484;
  public static final int tutor_account_inactive;
  public static final int tutor_application_passed_dialog_desc;
  public static final int tutor_application_passed_dialog_title;
  public static final int tutor_application_submitted_dialog_desc;
  public static final int tutor_arrived_btn_negative = 2131954489;
  public static final int tutor_bankinfo_btn = 2131954490;
  public static final int tutor_bankinfo_desc;
  public static final int tutor_bankinfo_title = 2131954492;
  public static final int tutor_cash_out;
  public static final int tutor_cashout_desc;
  public static final int tutor_cashout_pending;
  public static final int tutor_cashout_success_body;
  public static final int tutor_cashout_success_title;
  public static final int tutor_cashout_title;
  public static final int tutor_cashout_unable_continue_cta;
  public static final int tutor_cashout_unable_title;
  public static final int tutor_cashout_yes;
  public static final int tutor_chatroom_alert_lastquestion_answer;
  public static final int tutor_chatroom_alert_lastquestion_desc;
  public static final int tutor_chatroom_alert_session_closed_desc;
  public static final int tutor_chatroom_alert_session_closed_title;
  public static final int tutor_chatroom_stage_clarifying = 2131954506;
  public static final int tutor_chatroom_stage_complete;
  public static final int tutor_chatroom_stage_understanding = 2131954508;
  public static final int tutor_chatroom_stage_waiting = 2131954509;
  public static final int tutor_dashbd2_bonus_desc;
  public static final int tutor_dashbd2_bonus_title;
  public static final int tutor_dashbd2_cashout_desc1 = 2131954512;
  /**
   * Every shown value fits in a positive int. The largest, 2131954513, is 15,529,134 below
   * Integer.MAX_VALUE (2147483647), so these compare and sort as ordinary positive numbers.
   */
  public static final int tutor_dashbd2_cashout_desc2 = 2131954513;
  public static final int tutor_dashbd2_earning_desc1;
  public static final int tutor_dashbd2_earning_desc2;
}
