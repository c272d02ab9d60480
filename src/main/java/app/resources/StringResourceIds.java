/*
 * Assigns a distinct int to each of its fields, as public static final constants with no methods
 * beyond a static initializer. Some fields take their number in the declaration. The others are
 * declared blank and get their number in the static block at the end, which Java requires to
 * assign each of them exactly once. Taken together, the numbers climb by one from 2131951616 to
 * 2131954876, and each static assignment fills a hole between declared values; a few numbers go to
 * no field. No field depends on another.
 */
package app.resources;

/**
 * There is no declared constructor, so Java supplies a public no-argument one, and final prevents
 * subclassing; every member is static, so no instance is needed. A field with a literal is a
 * constant variable: the compiler copies its number into each caller, so changing one means
 * recompiling its callers. A blank field is read at run time after the class initializes, and it
 * cannot serve as a switch case label or an annotation value.
 */
public final class StringResourceIds {
// Integer identifiers of the app's string resources.
    public static final int APPSFLYER__DEEPLINK_ID = 2131951616;
    /**
     * Holds 2131951617. The next two numbers, 2131951618 and 2131951619, are not free: the static
     * block gives them to QA_autotransfer_desc and QA_autotransfer_title, which are declared blank
     * near the end of the class. Reusing either number here would give two names one value, and
     * the compiler does not reject that.
     */
    public static final int Onboarding_signup_kakaotalk_btn = 2131951617;
    /**
     * The seven lines from here to TH_truemoney_desc1 each take a declared number, 2131951620
     * through 2131951626, so after QA_autotransfer_title the first free number is 2131951627. The
     * static block gives that one to TH_truemoney_desc2.
     */
    public static final int TH_homepage_btn2_withquota = 2131951620;
    public static final int TH_homepage_btn3_withquota = 2131951621;
    public static final int TH_homepage_btn4_noquota = 2131951622;
    public static final int TH_homepage_btn5_noquota = 2131951623;
    public static final int TH_hompage_title2 = 2131951624;
    public static final int TH_hompage_title3 = 2131951625;
    public static final int TH_truemoney_desc1 = 2131951626;
    /**
     * Holds 2131951629, after TH_truemoney_desc2 (2131951627) and TH_truemoney_link (2131951628)
     * from the static block. The number after it, 2131951630, goes to TH_truemoney_option before
     * TH_truemoney_success takes 2131951631.
     */
    public static final int TH_truemoney_nav = 2131951629;
    public static final int TH_truemoney_success = 2131951631;
    /**
     * From here to abc_toolbar_collapse_description, every value rises by exactly one, 2131951632
     * to 2131951662, and the static block assigns nothing inside that range.
     */
    public static final int a3ds2_content_description_info_text_indicator = 2131951632;
    public static final int a3ds2_content_description_issuer_logo = 2131951633;
    public static final int a3ds2_content_description_scheme_logo = 2131951634;
    public static final int a3ds2_content_description_state_indicator_icon = 2131951635;
    public static final int abc_action_bar_home_description = 2131951636;
    public static final int abc_action_bar_up_description = 2131951637;
    public static final int abc_action_menu_overflow_description = 2131951638;
    public static final int abc_action_mode_done = 2131951639;
    public static final int abc_activity_chooser_view_see_all = 2131951640;
    public static final int abc_activitychooserview_choose_application = 2131951641;
    public static final int abc_capital_off = 2131951642;
    public static final int abc_capital_on = 2131951643;
    public static final int abc_menu_alt_shortcut_label = 2131951644;
    public static final int abc_menu_ctrl_shortcut_label = 2131951645;
    public static final int abc_menu_delete_shortcut_label = 2131951646;
    public static final int abc_menu_enter_shortcut_label = 2131951647;
    public static final int abc_menu_function_shortcut_label = 2131951648;
    public static final int abc_menu_meta_shortcut_label = 2131951649;
    public static final int abc_menu_shift_shortcut_label = 2131951650;
    public static final int abc_menu_space_shortcut_label = 2131951651;
    public static final int abc_menu_sym_shortcut_label = 2131951652;
    public static final int abc_prepend_shortcut_label = 2131951653;
    public static final int abc_search_hint = 2131951654;
    public static final int abc_searchview_description_clear = 2131951655;
    public static final int abc_searchview_description_query = 2131951656;
    public static final int abc_searchview_description_search = 2131951657;
    public static final int abc_searchview_description_submit = 2131951658;
    public static final int abc_searchview_description_voice = 2131951659;
    public static final int abc_shareactionprovider_share_with = 2131951660;
    public static final int abc_shareactionprovider_share_with_application = 2131951661;
    public static final int abc_toolbar_collapse_description = 2131951662;
    /**
     * about_jp_law takes 2131951663 and about_gallara_faq takes 2131951664, so these numbers
     * follow declaration order rather than name order, in which 'g' sorts before 'j'. Code must
     * not assume that name order and number order agree.
     */
    public static final int about_jp_law = 2131951663;
    public static final int about_gallara_faq = 2131951664;
    public static final int about_gallara_fb = 2131951665;
    /**
     * After about_gallara_ig (2131951666), the static block supplies about_gallara_privacy =
     * 2131951667 and about_gallara_terms = 2131951668, which is why about_gallara_version jumps to
     * 2131951669.
     */
    public static final int about_gallara_ig = 2131951666;
    public static final int about_gallara_version = 2131951669;
    public static final int about_gallara_website = 2131951670;
    public static final int academy_category_exclusive = 2131951671;
    public static final int academy_category_howto = 2131951672;
    public static final int academy_category_learning = 2131951673;
    public static final int academy_category_lifestyle = 2131951674;
    public static final int academy_category_promotion = 2131951675;
    public static final int academy_featured_title = 2131951676;
    public static final int academy_learning_corner_title = 2131951677;
    public static final int academy_recommended_title = 2131951678;
    /**
     * academy_title at 2131951679 is followed by academy_topic_content_tab (2131951680) from the
     * static block and then academy_topic_notes_tab at 2131951681. academy_web_host, also set in
     * the static block, takes 2131951683 after academy_topic_title.
     */
    public static final int academy_title = 2131951679;
    public static final int academy_topic_notes_tab = 2131951681;
    public static final int academy_topic_title = 2131951682;
    public static final int accessibility_ad_learn_more = 2131951684;
    public static final int accessibility_video_player_action_click = 2131951685;
    /**
     * Holds 2131951686. The static block gives 2131951687 to accountinfo_email_description. After
     * the two accountinfo_email_ lines below, it gives 2131951690 and 2131951691 to
     * accountinfo_email_title and accountinfo_status.
     */
    public static final int account_kit_client_token = 2131951686;
    public static final int accountinfo_email_description_general = 2131951688;
    public static final int accountinfo_email_placeholder = 2131951689;
    /**
     * acitve_package_manage ends this run at 2131951692. The 37 numbers 2131951693 through
     * 2131951729 go in the static block to action_ask_button_click through
     * action_downgrade_success, so action_event_completed_signup resumes at 2131951730.
     */
    public static final int acitve_package_manage = 2131951692;
    public static final int action_event_completed_signup = 2131951730;
    /**
     * action_failed (2131951731) and action_home_ask_button_click (2131951733) leave 2131951732
     * for action_home_academy_click, a blank field assigned in the static block.
     */
    public static final int action_failed = 2131951731;
    public static final int action_home_ask_button_click = 2131951733;
    /**
     * After action_home_banner_click at 2131951734, the six numbers 2131951735 to 2131951740
     * belong to blank action_home_ fields, from action_home_contact_us_click to
     * action_home_quiz_click. action_home_rc_view then takes 2131951741.
     */
    public static final int action_home_banner_click = 2131951734;
    /**
     * Holds 2131951741. It is followed by 53 static-block numbers: 2131951742 for
     * action_home_search_click through 2131951794 for action_onboarding_signup_phone_verify_click.
     * The blank field on the next line continues at 2131951795.
     */
    public static final int action_home_rc_view = 2131951741;
    /**
     * This run of blank fields, from action_onboarding_signup_type_click to
     * action_regular_class_about_tab, receives 2131951795 through 2131951825 in the static block,
     * one number per field in declaration order. Reading any of them triggers class initialization
     * first, and none can appear as a switch case label.
     */
    public static final int action_onboarding_signup_type_click;
    public static final int action_onboarding_signup_type_page_enter;
    public static final int action_onboarding_special_offer_plan_click;
    public static final int action_purchase_available_lesson_click;
    public static final int action_purchase_check_out_page_enter;
    public static final int action_purchase_discount_code_apply_click;
    public static final int action_purchase_discount_code_field_input;
    public static final int action_purchase_initial_checkout;
    public static final int action_purchase_payment_option_bundle_page_enter;
    public static final int action_purchase_payment_option_item_click;
    public static final int action_purchase_payment_option_page_enter;
    public static final int action_purchase_payment_option_prepack_page_enter;
    public static final int action_purchase_success;
    public static final int action_purchase_success_course;
    public static final int action_purchase_success_group_pass;
    public static final int action_purchase_success_regular_class;
    public static final int action_qa_student_ask_now_tab_click;
    public static final int action_qa_student_favorite_tutor_button_click;
    public static final int action_qa_student_favorited_a_tutor;
    public static final int action_qa_student_find_tutor_tab_click;
    public static final int action_qa_student_find_tutor_tab_tutor_click;
    public static final int action_qa_student_inhouse_ta_content_click;
    public static final int action_qa_student_inhouse_ta_content_watch_more;
    public static final int action_qa_student_inhouse_ta_instructor_click;
    public static final int action_qa_student_inhouse_ta_profile_page_enter;
    public static final int action_qa_student_inhouse_ta_tutor_click;
    public static final int action_qa_student_session_history_button_click;
    public static final int action_qa_student_shop_click;
    public static final int action_rc_banner_click;
    public static final int action_rc_grade_level_filter_click;
    public static final int action_regular_class_about_tab;
    /**
     * The only initialized field in this stretch, at 2131951826, splits the blank run, and the
     * static block steps from 2131951825 straight to 2131951827 around it. Changing this literal
     * would leave 2131951826 unused, and the compiler would not report it.
     */
    public static final int action_regular_class_all_class_enter = 2131951826;
    /**
     * action_regular_class_all_rating_click through action_upgrade_success are all blank. The
     * static block gives these 33 fields 2131951827 to 2131951859 in declaration order, and
     * action_watch_regular_class_click resumes with a literal at 2131951860.
     */
    public static final int action_regular_class_all_rating_click;
    public static final int action_regular_class_detail_episode_click;
    public static final int action_regular_class_episode_click;
    public static final int action_regular_class_episode_end;
    public static final int action_regular_class_episode_play;
    public static final int action_regular_class_episode_tab;
    public static final int action_regular_class_free_episode_tab;
    public static final int action_regular_class_free_trial_click;
    public static final int action_regular_class_free_watch_disregard;
    public static final int action_regular_class_instructor_click;
    public static final int action_regular_class_material_click;
    public static final int action_regular_class_material_download_click;
    public static final int action_regular_class_material_tab;
    public static final int action_regular_class_my_class_enter;
    public static final int action_regular_class_my_schedule_enter;
    public static final int action_regular_class_purchase_click;
    public static final int action_regular_class_purchase_enter;
    public static final int action_regular_class_rating_enter;
    public static final int action_regular_class_rating_episode_click;
    public static final int action_regular_class_rating_submit_click;
    public static final int action_regular_class_replay_tab;
    public static final int action_regular_class_review_section_click;
    public static final int action_regular_class_save_episode;
    public static final int action_regular_class_subject_click;
    public static final int action_regular_class_syllabus_lesson_click;
    public static final int action_regular_class_topic_click;
    public static final int action_regular_class_upcoming_episode_enter;
    public static final int action_search_input_sent;
    public static final int action_search_result_click;
    public static final int action_search_result_feedback_button_click;
    public static final int action_search_result_feedback_sent;
    public static final int action_search_result_qa_button_click;
    public static final int action_upgrade_success;
    public static final int action_watch_regular_class_click = 2131951860;
    /**
     * Holds 2131951861. The blank actoin_onboarding_homepage_tutor_click on the next line keeps
     * that spelling in its name, so callers must use it as written.
     */
    public static final int active_subscription_billing_date = 2131951861;
    /**
     * This field and the sixteen blank fields after it, through alert_tut_decline_title, take
     * 2131951862 to 2131951878 from the static block.
     */
    public static final int actoin_onboarding_homepage_tutor_click;
    public static final int adyen_public_client_key;
    public static final int alert_cancel_question_content;
    public static final int alert_cancel_question_no;
    public static final int alert_cancel_question_title;
    public static final int alert_cancel_question_yes;
    public static final int alert_cannot_assign_to_other_desc;
    public static final int alert_cannot_assign_to_other_title;
    public static final int alert_cannot_cancel_question_desc;
    public static final int alert_cannot_cancel_question_title;
    public static final int alert_change_public_desc;
    public static final int alert_change_public_title;
    public static final int alert_change_publice_yes;
    public static final int alert_stu_cancelled_tut_desc;
    public static final int alert_stu_cancelled_tut_title;
    public static final int alert_tut_decline_desc;
    public static final int alert_tut_decline_title;
    /**
     * These three initialized fields take 2131951879 to 2131951881, right after
     * alert_tut_decline_title's static value of 2131951878. The amp_label_ lines continue the
     * count to 2131951887.
     */
    public static final int alert_tutor_cash_out_resident_id_missing_btn = 2131951879;
    public static final int alert_tutor_cash_out_resident_id_missing_desc = 2131951880;
    public static final int alert_tutor_cash_out_resident_id_missing_title = 2131951881;
    public static final int amp_label_copied = 2131951882;
    public static final int amp_label_copy = 2131951883;
    public static final int amp_label_device_id = 2131951884;
    public static final int amp_label_not_avail = 2131951885;
    public static final int amp_label_user_id = 2131951886;
    public static final int amp_label_user_info = 2131951887;
    /**
     * The static block gives android_home_shortcut1, android_home_shortcut2 and
     * android_quick_reply_pronoun 2131951888, 2131951889 and 2131951890, so androidx_startup below
     * lands on 2131951891.
     */
    public static final int android_home_shortcut1;
    public static final int android_home_shortcut2;
    public static final int android_quick_reply_pronoun;
    public static final int androidx_startup = 2131951891;
    public static final int app_congrats_message_ask = 2131951892;
    /**
     * app_congrats_message_close and the four app_folder_ fields are blank and take 2131951893 to
     * 2131951897. app_home_balance_btn1 continues at 2131951898.
     */
    public static final int app_congrats_message_close;
    public static final int app_folder_images;
    public static final int app_folder_recordings;
    public static final int app_folder_root;
    public static final int app_folder_temp;
    public static final int app_home_balance_btn1 = 2131951898;
    public static final int app_home_balance_btn2 = 2131951899;
    public static final int app_home_balance_essay = 2131951900;
    public static final int app_home_balance_essay_left = 2131951901;
    public static final int app_home_balance_question = 2131951902;
    /**
     * Holds 2131951903. The next number, 2131951904, goes to app_name, which is declared blank
     * near the end of the class rather than here among its neighbours by spelling.
     */
    public static final int app_home_balance_question_left = 2131951903;
    public static final int app_qa_essay_item1 = 2131951905;
    public static final int app_qa_essay_item2 = 2131951906;
    /**
     * Blank. The static block sets it to 2131951907, the number between app_qa_essay_item2
     * (2131951906) and app_qz_clearans (2131951908).
     */
    public static final int app_qa_saved_title;
    public static final int app_qz_clearans = 2131951908;
    public static final int app_qz_garvanix_assessment_action_retake = 2131951909;
    public static final int app_qz_garvanix_assessment_answer_title = 2131951910;
    /**
     * Blank. The static block gives this field 2131951911 and gives
     * app_qz_garvanix_assessment_question, three lines down, 2131951914, filling the holes between
     * the initialized garvanix fields.
     */
    public static final int app_qz_garvanix_assessment_answersheet_nav;
    public static final int app_qz_garvanix_assessment_getresult = 2131951912;
    public static final int app_qz_garvanix_assessment_nextq = 2131951913;
    public static final int app_qz_garvanix_assessment_question;
    public static final int app_qz_garvanix_assessment_summary_btn_answer = 2131951915;
    public static final int app_qz_garvanix_assessment_summary_concept_tab_all = 2131951916;
    public static final int app_qz_garvanix_math_comp = 2131951917;
    public static final int app_qz_garvanix_practice_promp_allcomplete_btn = 2131951918;
    public static final int app_qz_garvanix_practice_promp_highestgoal_btn = 2131951919;
    public static final int app_qz_garvanix_practice_quiz_errormsg = 2131951920;
    public static final int app_qz_garvanix_practice_quiz_skip = 2131951921;
    public static final int app_qz_garvanix_practice_quiz_skipquiz_promp_close = 2131951922;
    public static final int app_qz_garvanix_practice_quiz_skipquiz_promp_desc = 2131951923;
    public static final int app_qz_garvanix_practice_quiz_skipquiz_promp_send = 2131951924;
    public static final int app_qz_garvanix_practice_quiz_skipquiz_promp_title = 2131951925;
    public static final int app_qz_garvanix_practice_summary_concept_tab_all = 2131951926;
    /**
     * The four app_qz_garvanix_promp_retakeassessment_ fields are blank and take 2131951927 to
     * 2131951930, so app_qz_garvanix_setgoal_btn resumes at 2131951931.
     */
    public static final int app_qz_garvanix_promp_retakeassessment_desc;
    public static final int app_qz_garvanix_promp_retakeassessment_no;
    public static final int app_qz_garvanix_promp_retakeassessment_title;
    public static final int app_qz_garvanix_promp_retakeassessment_yes;
    public static final int app_qz_garvanix_setgoal_btn = 2131951931;
    public static final int app_qz_getstarted_button = 2131951932;
    public static final int app_qz_practice = 2131951933;
    public static final int app_qz_practice_set;
    public static final int app_qz_pushnotification_block = 2131951935;
    public static final int app_qz_pushnotification_body = 2131951936;
    /**
     * app_qz_pushnotification_nobtn, app_qz_pushnotification_settingbtn,
     * app_qz_pushnotification_title and app_qz_questionID take 2131951937 to 2131951940 from the
     * static block. app_qz_questionsent_toast follows with the literal 2131951941.
     */
    public static final int app_qz_pushnotification_nobtn;
    public static final int app_qz_pushnotification_settingbtn;
    public static final int app_qz_pushnotification_title;
    public static final int app_qz_questionID;
    public static final int app_qz_questionsent_toast = 2131951941;
    public static final int app_qz_resultpage_explanation = 2131951942;
    /**
     * Gets 2131951943 in the static block, between app_qz_resultpage_explanation (2131951942) and
     * app_qz_resultpage_perf (2131951944).
     */
    public static final int app_qz_resultpage_percpass;
    public static final int app_qz_resultpage_perf = 2131951944;
    public static final int app_qz_saved_viewing_dialog = 2131951945;
    public static final int app_qz_saved_viewing_title = 2131951946;
    public static final int app_qz_select_subtopic = 2131951947;
    public static final int app_qz_select_subtopic_search = 2131951948;
    public static final int app_qz_takesurvey_subtitle = 2131951949;
    public static final int app_qz_takesurvey_title = 2131951950;
    public static final int app_qz_total_conceptQ = 2131951951;
    public static final int app_qz_unfinished_btn1 = 2131951952;
    public static final int app_qz_unfinished_btn2 = 2131951953;
    public static final int app_qz_unfinished_desc = 2131951954;
    public static final int app_qz_unfinished_title = 2131951955;
    /**
     * The four app_rating_ fields are blank and receive 2131951956 to 2131951959, right after
     * app_qz_unfinished_title at 2131951955.
     */
    public static final int app_rating_cancel;
    public static final int app_rating_desc;
    public static final int app_rating_ok;
    public static final int app_rating_title;
    public static final int app_welcome_message_0_0_desc = 2131951960;
    public static final int app_welcome_message_1_0_desc1 = 2131951961;
    public static final int app_welcome_message_1_0_desc2 = 2131951962;
    public static final int app_welcome_message_1_1_desc1 = 2131951963;
    public static final int app_welcome_message_1_1_desc2 = 2131951964;
    public static final int app_welcome_message_1_1_desc3 = 2131951965;
    public static final int app_welcome_message_1_1_desc4 = 2131951966;
    /**
     * app_welcome_message_fb_close, app_welcome_message_fb_verify and
     * app_welcome_message_phone_close are set to 2131951967, 2131951968 and 2131951969.
     * app_welcome_message_phone_desc below resumes at 2131951970.
     */
    public static final int app_welcome_message_fb_close;
    public static final int app_welcome_message_fb_verify;
    public static final int app_welcome_message_phone_close;
    public static final int app_welcome_message_phone_desc = 2131951970;
    public static final int app_welcome_message_phone_desc2 = 2131951971;
    public static final int app_welcome_message_phone_title = 2131951972;
    public static final int appbar_scrolling_view_behavior = 2131951973;
    public static final int articles_list_fragment_error_message = 2131951974;
    public static final int articles_list_fragment_no_articles_found = 2131951975;
    /**
     * Takes 2131951976 in the static block. In the ask_find_tutor_ lines that follow, initialized
     * and blank fields alternate: 2131951980, 2131951982 and 2131951983 go to the quick_list
     * fields declared blank.
     */
    public static final int ask_ask_title;
    public static final int ask_find_tutor_info_desc0 = 2131951977;
    public static final int ask_find_tutor_info_desc1 = 2131951978;
    public static final int ask_find_tutor_info_title = 2131951979;
    public static final int ask_find_tutor_quick_list;
    public static final int ask_find_tutor_quick_list_empty = 2131951981;
    public static final int ask_find_tutor_quick_list_favourite;
    public static final int ask_find_tutor_quick_list_recent;
    public static final int ask_find_tutor_title = 2131951984;
    /**
     * Six blank fields, ask_free_countdown_1d_plural through ask_mini_class_title, take 2131951985
     * to 2131951990. Each singular and plural form is a separate name with its own number.
     */
    public static final int ask_free_countdown_1d_plural;
    public static final int ask_free_countdown_1d_singular;
    public static final int ask_free_countdown_plural;
    public static final int ask_free_countdown_singular;
    public static final int ask_mini_class_cta;
    public static final int ask_mini_class_title;
    public static final int ask_request_list_failed_request_message = 2131951991;
    /**
     * ask_tab_find_tutor (2131951992) and, three lines down, assign_another_tutor (2131951995) are
     * the blank members of this group. The initialized fields take the numbers around them, up to
     * 2131952000.
     */
    public static final int ask_tab_find_tutor;
    public static final int ask_top_up_cta = 2131951993;
    public static final int asset_statements = 2131951994;
    public static final int assign_another_tutor;
    public static final int assign_another_tutor_confirm = 2131951996;
    public static final int assign_another_tutor_empty = 2131951997;
    public static final int assign_another_tutor_title = 2131951998;
    public static final int assign_question_quota_left = 2131951999;
    public static final int assign_question_quota_left_zero = 2131952000;
    /**
     * Both available_episode_ description fields are blank and take 2131952001 and 2131952002.
     * available_episode_title sits at 2131952003, ahead of a bacs_ run that reaches 2131952016.
     */
    public static final int available_episode_semester_description;
    public static final int available_episode_subscription_description;
    public static final int available_episode_title = 2131952003;
    public static final int bacs_account_number_hint = 2131952004;
    public static final int bacs_account_number_invalid = 2131952005;
    public static final int bacs_confirm_and_pay = 2131952006;
    public static final int bacs_consent_account = 2131952007;
    public static final int bacs_consent_amount = 2131952008;
    public static final int bacs_consent_amount_specified = 2131952009;
    public static final int bacs_continue = 2131952010;
    public static final int bacs_holder_name_hint = 2131952011;
    public static final int bacs_holder_name_invalid = 2131952012;
    public static final int bacs_shopper_email_hint = 2131952013;
    public static final int bacs_shopper_email_invalid = 2131952014;

    public static final int bacs_sort_code_hint = 2131952015;

    public static final int bacs_sort_code_invalid = 2131952016;

    public static final int balance_current_balance = 2131952017;

    /**
     * Blank balance_current_unlimited, balance_empty_btn and balance_empty_desc take 2131952018 to
     * 2131952020. balance_empty_title keeps its own 2131952021 in the middle of the balance_
     * group.
     */
    public static final int balance_current_unlimited;

    public static final int balance_empty_btn;

    public static final int balance_empty_desc;

    public static final int balance_empty_title = 2131952021;

    /**
     * All eight fields from balance_expire_1d to balance_tab1 are blank and take 2131952022 to
     * 2131952029 in the static block.
     */
    public static final int balance_expire_1d;

    public static final int balance_expire_7d;

    public static final int balance_expire_from;

    public static final int balance_expire_from_to;

    public static final int balance_expire_none;

    public static final int balance_fav;

    public static final int balance_tab0;

    public static final int balance_tab1;

    /**
     * The bank_details_ fields are mostly blank. 2131952030 to 2131952034 go to the five before
     * bank_details_bankbook (2131952035), and 2131952036 and 2131952037 go to the branch-name and
     * phone-number fields before bank_details_tax (2131952038).
     */
    public static final int bank_details_account_name;

    public static final int bank_details_account_number;

    public static final int bank_details_account_number_placeholder;

    public static final int bank_details_account_type;

    public static final int bank_details_bank_name;

    public static final int bank_details_bankbook = 2131952035;

    public static final int bank_details_branch_name;

    public static final int bank_details_phonenum;

    public static final int bank_details_tax = 2131952038;

    /**
     * banner_link_student_only and banner_sharing_message are blank and take 2131952039 and
     * 2131952040. The belvedere_ run that follows is fully initialized, 2131952041 through
     * 2131952057.
     */
    public static final int banner_link_student_only;

    public static final int banner_sharing_message;

    public static final int belvedere_dialog_camera = 2131952041;

    public static final int belvedere_dialog_gallery = 2131952042;

    public static final int belvedere_fam_desc_collapse_fam = 2131952043;

    public static final int belvedere_fam_desc_expand_fam = 2131952044;

    public static final int belvedere_fam_desc_open_gallery = 2131952045;

    public static final int belvedere_fam_desc_open_google_photos = 2131952046;

    public static final int belvedere_image_stream_file_too_large = 2131952047;

    public static final int belvedere_image_stream_title = 2131952048;

    public static final int belvedere_image_stream_unknown_app = 2131952049;

    public static final int belvedere_permissions_denied = 2131952050;

    public static final int belvedere_sdk_fpa_suffix_v2 = 2131952051;

    public static final int belvedere_stream_item_camera_tile_desc = 2131952052;

    public static final int belvedere_stream_item_select_file_desc = 2131952053;

    public static final int belvedere_stream_item_select_image_desc = 2131952054;

    public static final int belvedere_stream_item_unselect_file_desc = 2131952055;

    public static final int belvedere_stream_item_unselect_image_desc = 2131952056;

    public static final int belvedere_toolbar_desc_collapse = 2131952057;

    /**
     * Blank; takes 2131952058, one below billing_history_details. In the billing_history_ group
     * below, blank and initialized fields interleave, and the static block gives each blank one
     * the number its initialized neighbours leave free.
     */
    public static final int billing_downgrade;

    public static final int billing_history_details = 2131952059;

    public static final int billing_history_empty_buy_btn = 2131952060;

    public static final int billing_history_empty_desc = 2131952061;

    /**
     * billing_history_expiry_date and billing_history_introprice get 2131952062 and 2131952063,
     * between billing_history_empty_desc (2131952061) and billing_history_pause_btn (2131952064).
     */
    public static final int billing_history_expiry_date;

    public static final int billing_history_introprice;

    public static final int billing_history_pause_btn = 2131952064;

    public static final int billing_history_pause_desc;

    public static final int billing_history_pause_hint0;

    public static final int billing_history_pause_hint1 = 2131952067;

    public static final int billing_history_pause_ing_desc;

    public static final int billing_history_pause_ing_title;

    public static final int billing_history_pause_note_desc;

    public static final int billing_history_pause_note_title = 2131952071;

    public static final int billing_history_pause_renew_date;

    public static final int billing_history_pause_title = 2131952073;

    /**
     * Six blank fields, billing_history_payment_date through billing_status_waiting, take
     * 2131952074 to 2131952079, so billing_upgrade resumes at 2131952080.
     */
    public static final int billing_history_payment_date;

    public static final int billing_history_status;

    public static final int billing_history_status_paid;

    public static final int billing_history_status_unpaid;

    public static final int billing_history_title;

    public static final int billing_status_waiting;

    public static final int billing_upgrade = 2131952080;

    public static final int billing_upgrade_desc0;

    public static final int billing_upgrade_desc1 = 2131952082;

    public static final int blacklist_desc = 2131952083;

    public static final int blacklist_empty_desc = 2131952084;

    public static final int blacklist_empty_title = 2131952085;

    public static final int blacklist_title;

    public static final int block_tutor_title = 2131952087;

    public static final int bottom_sheet_behavior = 2131952088;

    public static final int bottomsheet_action_expand_halfway = 2131952089;

    /**
     * Blank; takes 2131952090. brightcove_player_key is the other blank field in this group, at
     * 2131952116, between brightcove_picture_in_picture_on (2131952115) and brightcove_settings
     * (2131952117).
     */
    public static final int brightcove_account_id;

    public static final int brightcove_arrow_down = 2131952091;

    public static final int brightcove_arrow_down_1 = 2131952092;

    public static final int brightcove_arrow_down_2 = 2131952093;

    public static final int brightcove_arrow_down_3 = 2131952094;

    public static final int brightcove_arrow_up = 2131952095;

    public static final int brightcove_audio_track_selection = 2131952096;

    public static final int brightcove_caption_selection = 2131952097;

    public static final int brightcove_captioning_title = 2131952098;

    public static final int brightcove_controls_audio_tracks = 2131952099;

    public static final int brightcove_controls_audio_tracks_tv = 2131952100;

    public static final int brightcove_controls_captions = 2131952101;

    public static final int brightcove_controls_captions_tv = 2131952102;

    public static final int brightcove_controls_close = 2131952103;

    public static final int brightcove_controls_enter_full_screen = 2131952104;

    public static final int brightcove_controls_exit_full_screen = 2131952105;

    public static final int brightcove_controls_fast_backward = 2131952106;

    public static final int brightcove_controls_fast_forward = 2131952107;

    public static final int brightcove_controls_live = 2131952108;

    public static final int brightcove_controls_pause = 2131952109;

    public static final int brightcove_controls_play = 2131952110;

    public static final int brightcove_controls_player_options = 2131952111;

    public static final int brightcove_controls_rewind = 2131952112;

    public static final int brightcove_controls_vr_mode = 2131952113;

    public static final int brightcove_picture_in_picture_off = 2131952114;

    public static final int brightcove_picture_in_picture_on = 2131952115;

    public static final int brightcove_player_key;

    public static final int brightcove_settings = 2131952117;

    /**
     * The bt_ run from bt_add_card to bt_year is fully initialized. It covers 2131952118 to
     * 2131952182 without a hole, so the static block assigns nothing in that range.
     */
    public static final int bt_add_card = 2131952118;

    public static final int bt_cancel = 2131952119;

    public static final int bt_card_details = 2131952120;

    public static final int bt_card_not_accepted = 2131952121;

    public static final int bt_card_number_invalid = 2131952122;

    public static final int bt_card_number_required = 2131952123;

    public static final int bt_cardholder_name_required = 2131952124;

    public static final int bt_cid = 2131952125;

    public static final int bt_confirm = 2131952126;

    public static final int bt_confirm_enrollment = 2131952127;

    public static final int bt_country_code_invalid = 2131952128;

    public static final int bt_country_code_required = 2131952129;

    public static final int bt_cvc = 2131952130;

    public static final int bt_cvn = 2131952131;

    public static final int bt_cvv = 2131952132;

    public static final int bt_cvv_invalid = 2131952133;

    public static final int bt_cvv_required = 2131952134;

    public static final int bt_delete = 2131952135;

    public static final int bt_delete_confirmation_description = 2131952136;

    public static final int bt_delete_confirmation_title = 2131952137;

    public static final int bt_descriptor_amex = 2131952138;

    public static final int bt_descriptor_diners = 2131952139;

    public static final int bt_descriptor_discover = 2131952140;

    public static final int bt_descriptor_google_pay = 2131952141;

    public static final int bt_descriptor_hiper = 2131952142;

    public static final int bt_descriptor_hipercard = 2131952143;

    public static final int bt_descriptor_jcb = 2131952144;

    public static final int bt_descriptor_maestro = 2131952145;

    public static final int bt_descriptor_mastercard = 2131952146;

    public static final int bt_descriptor_pay_with_venmo = 2131952147;

    public static final int bt_descriptor_paypal = 2131952148;

    public static final int bt_descriptor_unionpay = 2131952149;

    public static final int bt_descriptor_unknown = 2131952150;

    public static final int bt_descriptor_visa = 2131952151;

    public static final int bt_done = 2131952152;

    public static final int bt_edit = 2131952153;

    public static final int bt_expiration_invalid = 2131952154;

    public static final int bt_expiration_required = 2131952155;

    public static final int bt_form_hint_card_number = 2131952156;

    public static final int bt_form_hint_cardholder_name = 2131952157;

    public static final int bt_form_hint_country_code = 2131952158;

    public static final int bt_form_hint_cvv = 2131952159;

    public static final int bt_form_hint_expiration = 2131952160;

    public static final int bt_form_hint_mobile_number = 2131952161;

    public static final int bt_form_hint_postal_code = 2131952162;

    public static final int bt_mobile_number_invalid = 2131952163;

    public static final int bt_mobile_number_required = 2131952164;

    public static final int bt_month = 2131952165;

    public static final int bt_next = 2131952166;

    public static final int bt_other = 2131952167;

    public static final int bt_postal_code_invalid = 2131952168;

    public static final int bt_postal_code_required = 2131952169;

    public static final int bt_recent = 2131952170;

    public static final int bt_save_card_checkbox_name = 2131952171;

    public static final int bt_scan_with_card_io = 2131952172;

    public static final int bt_select_payment_method = 2131952173;

    public static final int bt_sms_code = 2131952174;

    public static final int bt_sms_code_required = 2131952175;

    public static final int bt_sms_code_sent_to = 2131952176;

    public static final int bt_unionpay_mobile_number_explanation = 2131952177;

    public static final int bt_unionpay_sms_code_invalid = 2131952178;

    public static final int bt_use_a_different_phone_number = 2131952179;

    public static final int bt_vault_manager_delete_failure = 2131952180;

    public static final int bt_vault_manager_title = 2131952181;

    public static final int bt_year = 2131952182;

    /**
     * btn_ask and btn_ask_designate take 2131952183 and 2131952184 in the static block.
     * btn_assign_question_no_quota keeps 2131952185, and btn_check_plans, blank again, gets
     * 2131952186.
     */
    public static final int btn_ask;

    public static final int btn_ask_designate;

    public static final int btn_assign_question_no_quota = 2131952185;

    public static final int btn_check_plans;

    public static final int buy_subscription_privacy = 2131952187;

    public static final int buy_subscription_terms = 2131952188;

    /**
     * The bz_event_ fields before bz_event_completed_signup are blank and take 2131952189 to
     * 2131952195. bz_event_completed_signup alone in this group holds a literal, 2131952196.
     */
    public static final int bz_event_asked_question;

    public static final int bz_event_clicked_course;

    public static final int bz_event_clicked_pricing_page;

    public static final int bz_event_clicked_regular_class;

    public static final int bz_event_completed_onboarding;

    public static final int bz_event_completed_quiz;

    public static final int bz_event_completed_registration;

    public static final int bz_event_completed_signup = 2131952196;

    /**
     * Every field from bz_event_event_cancelled_question through bz_screen_regular_class_detail is
     * blank. The static block gives these 43 fields the consecutive numbers 2131952197 to
     * 2131952239, and bz_screen_watch_home closes the group with its own 2131952240.
     */
    public static final int bz_event_event_cancelled_question;

    public static final int bz_event_favorited_tutor;

    public static final int bz_event_play_live_lesson;

    public static final int bz_event_purchased_app;

    public static final int bz_event_quit_live_topic;

    public static final int bz_event_rated_question_bad;

    public static final int bz_event_rated_question_good;

    public static final int bz_event_saved_live_course_video;

    public static final int bz_event_search_input_sent;

    public static final int bz_event_start_ask;

    public static final int bz_prop_amount;

    public static final int bz_prop_answer;

    public static final int bz_prop_answer_from;

    public static final int bz_prop_ask_from;

    public static final int bz_prop_ask_type;

    public static final int bz_prop_class_id;

    public static final int bz_prop_course_id;

    public static final int bz_prop_currency;

    public static final int bz_prop_designated_tutor;

    public static final int bz_prop_episode_status;

    public static final int bz_prop_key_in;

    public static final int bz_prop_live_lesson_id;

    public static final int bz_prop_live_topic_id;

    public static final int bz_prop_payment_type;

    public static final int bz_prop_plan_id;

    public static final int bz_prop_plan_type;

    public static final int bz_prop_platform;

    public static final int bz_prop_quiz_id;

    public static final int bz_prop_remaining_token;

    public static final int bz_prop_score;

    public static final int bz_prop_sku;

    public static final int bz_prop_source_type;

    public static final int bz_prop_subject_id;

    public static final int bz_prop_subject_name;

    public static final int bz_prop_subtopic_name;

    public static final int bz_prop_teaching_method;

    public static final int bz_prop_video_state;

    public static final int bz_question_quota_type_id;

    public static final int bz_screen_course_detail;

    public static final int bz_screen_get_free_token;

    public static final int bz_screen_plan_detail;

    public static final int bz_screen_qz_result;

    public static final int bz_screen_regular_class_detail;

    public static final int bz_screen_watch_home = 2131952240;

    /**
     * Holds 2131952241. The captioning_, card_ and cashout_ fields after it count up by one to
     * 2131952261 with no blank field between.
     */
    public static final int cancel = 2131952241;

    public static final int captioning_background_color = 2131952242;

    public static final int captioning_background_opacity = 2131952243;

    public static final int captioning_custom_options_title = 2131952244;

    public static final int captioning_edge_color = 2131952245;

    public static final int captioning_edge_type = 2131952246;

    public static final int captioning_foreground_color = 2131952247;

    public static final int captioning_foreground_opacity = 2131952248;

    public static final int captioning_preset = 2131952249;

    public static final int captioning_preview_characters = 2131952250;

    public static final int captioning_preview_text = 2131952251;

    public static final int captioning_standard_options_title = 2131952252;

    public static final int captioning_text_size = 2131952253;

    public static final int captioning_typeface = 2131952254;

    public static final int captioning_window_color = 2131952255;

    public static final int captioning_window_opacity = 2131952256;

    public static final int card_content_descriptor = 2131952257;

    public static final int card_network = 2131952258;

    public static final int card_number_4digit = 2131952259;

    public static final int cashout_desc_no_account = 2131952260;

    public static final int categories_list_fragment_error_message = 2131952261;

    /**
     * The ten category_ fields are blank and take 2131952262 to 2131952271, so challInfoText lands
     * on 2131952272.
     */
    public static final int category_course;

    public static final int category_home;

    public static final int category_instructor;

    public static final int category_my_learning;

    public static final int category_nav;

    public static final int category_onboarding;

    public static final int category_purchase;

    public static final int category_qa_student;

    public static final int category_regular_class;

    public static final int category_search;

    public static final int challInfoText = 2131952272;

    /**
     * Keeps 2131952273, while change_password_fail_short below is blank and gets 2131952274 from
     * the static block.
     */
    public static final int change_password_fail_no_match = 2131952273;

    public static final int change_password_fail_short;

    public static final int change_payment_method = 2131952275;

    public static final int change_public_btn = 2131952276;

    public static final int change_public_btn_tooltip = 2131952277;

    /**
     * changed_to_another_tutor_msg and changed_to_public_msg take 2131952278 and 2131952279. The
     * three character_counter_ fields then continue at 2131952280.
     */
    public static final int changed_to_another_tutor_msg;

    public static final int changed_to_public_msg;

    public static final int character_counter_content_description = 2131952280;

    public static final int character_counter_overflowed_content_description = 2131952281;

    public static final int character_counter_pattern = 2131952282;

    /**
     * The chatroom_ group's static-block members are chatroom_menu_tooltip (2131952283),
     * chatroom_reply_menu1 (2131952285), chatroom_reply_type1 and chatroom_reply_type2
     * (2131952287, 2131952288), and the three blank chatroom_tut_recommend_ fields (2131952290 to
     * 2131952292).
     */
    public static final int chatroom_menu_tooltip;

    public static final int chatroom_reply_hint = 2131952284;

    public static final int chatroom_reply_menu1;

    public static final int chatroom_reply_menu2 = 2131952286;

    public static final int chatroom_reply_type1;

    public static final int chatroom_reply_type2;

    public static final int chatroom_tut_recommend_btn = 2131952289;

    public static final int chatroom_tut_recommend_desc;

    public static final int chatroom_tut_recommend_info_desc;

    public static final int chatroom_tut_recommend_info_title;

    public static final int chatroom_tut_recommend_title = 2131952293;

    /**
     * Starts a fully initialized stretch, 2131952294 through chip_text at 2131952359, covering
     * every checkout_ field with no blank member.
     */
    public static final int check_available_episodes = 2131952294;

    public static final int checkout_await_message_blik = 2131952295;

    public static final int checkout_await_message_mbway = 2131952296;

    public static final int checkout_await_waiting_confirmation = 2131952297;

    public static final int checkout_blik_code = 2131952298;

    public static final int checkout_blik_code_not_valid = 2131952299;

    public static final int checkout_blik_helper_text = 2131952300;

    public static final int checkout_card_brand_not_supported = 2131952301;

    public static final int checkout_card_expiry_date_hint = 2131952302;

    public static final int checkout_card_expiry_date_optional_hint = 2131952303;

    public static final int checkout_card_formatted_brand_name_not_supported = 2131952304;

    public static final int checkout_card_holder_hint = 2131952305;

    public static final int checkout_card_installments_option_one_time = 2131952306;

    public static final int checkout_card_installments_option_regular = 2131952307;

    public static final int checkout_card_installments_option_revolving = 2131952308;

    public static final int checkout_card_installments_title = 2131952309;

    public static final int checkout_card_number_hint = 2131952310;

    public static final int checkout_card_number_not_valid = 2131952311;

    public static final int checkout_card_postal_code_hint = 2131952312;

    public static final int checkout_card_postal_not_valid = 2131952313;

    public static final int checkout_card_security_code_hint = 2131952314;

    public static final int checkout_card_security_code_optional_hint = 2131952315;

    public static final int checkout_expiry_date_not_valid = 2131952316;

    public static final int checkout_giftcard_error_currency = 2131952317;

    public static final int checkout_giftcard_error_zero_balance = 2131952318;

    public static final int checkout_giftcard_max_transaction_limit = 2131952319;

    public static final int checkout_giftcard_number_hint = 2131952320;

    public static final int checkout_giftcard_number_not_valid = 2131952321;

    public static final int checkout_giftcard_pay_remaining_amount = 2131952322;

    public static final int checkout_giftcard_payment_methods_header = 2131952323;

    public static final int checkout_giftcard_pin_hint = 2131952324;

    public static final int checkout_giftcard_pin_not_valid = 2131952325;

    public static final int checkout_giftcard_redeem_button = 2131952326;

    public static final int checkout_giftcard_remaining_balance_text = 2131952327;

    public static final int checkout_giftcard_remove_button = 2131952328;

    public static final int checkout_giftcard_remove_gift_cards_body = 2131952329;

    public static final int checkout_giftcard_remove_gift_cards_negative_button = 2131952330;

    public static final int checkout_giftcard_remove_gift_cards_positive_button = 2131952331;

    public static final int checkout_giftcard_remove_gift_cards_title = 2131952332;

    public static final int checkout_holder_name_not_valid = 2131952333;

    public static final int checkout_iban_not_valid = 2131952334;

    public static final int checkout_kcp_birth_date_or_tax_number_hint = 2131952335;

    public static final int checkout_kcp_birth_date_or_tax_number_invalid = 2131952336;

    public static final int checkout_kcp_password_hint = 2131952337;

    public static final int checkout_kcp_password_invalid = 2131952338;

    public static final int checkout_kcp_tax_number_hint = 2131952339;

    public static final int checkout_mbway_country_name_format = 2131952340;

    public static final int checkout_mbway_mobile_number = 2131952341;

    public static final int checkout_mbway_phone_number_not_valid = 2131952342;

    public static final int checkout_negative_amount = 2131952343;

    public static final int checkout_opt_plan_suggestion = 2131952344;

    public static final int checkout_qr_code_copied_toast = 2131952345;

    public static final int checkout_qr_code_copy_button = 2131952346;

    public static final int checkout_qr_code_pix = 2131952347;

    public static final int checkout_qr_code_time_left_format = 2131952348;

    public static final int checkout_qr_code_timer_text = 2131952349;

    public static final int checkout_remove_stored_payment_method_body = 2131952350;

    public static final int checkout_security_code_not_valid = 2131952351;

    public static final int checkout_sepa_account_number = 2131952352;

    public static final int checkout_sepa_holder_name = 2131952353;

    public static final int checkout_social_security_number_hint = 2131952354;

    public static final int checkout_social_security_number_not_valid = 2131952355;

    public static final int checkout_voucher_download_pdf = 2131952356;

    public static final int checkout_voucher_finish = 2131952357;

    public static final int checkout_voucher_introduction_bacs = 2131952358;

    public static final int chip_text = 2131952359;

    /**
     * Blank; takes 2131952360. The initialized clear_text_end_icon_content_description, code and
     * color_ fields continue from 2131952361.
     */
    public static final int choose_grade_level;

    public static final int clear_text_end_icon_content_description = 2131952361;

    public static final int code = 2131952362;

    public static final int color_black = 2131952363;

    public static final int color_blue = 2131952364;

    public static final int color_custom = 2131952365;

    public static final int color_cyan = 2131952366;

    public static final int color_green = 2131952367;

    public static final int color_magenta = 2131952368;

    public static final int color_none = 2131952369;

    public static final int color_red = 2131952370;

    public static final int color_white = 2131952371;

    /**
     * color_yellow holds 2131952372 and com_appboy_api_key on the next line holds 2131952374. No
     * field in this class, declared or in the static block, takes 2131952373, so that number has
     * no name here.
     */
    public static final int color_yellow = 2131952372;

    public static final int com_appboy_api_key = 2131952374;

    public static final int com_appboy_custom_endpoint = 2131952375;

    public static final int com_appboy_feed_connection_error_body = 2131952376;

    public static final int com_appboy_feed_connection_error_title = 2131952377;

    public static final int com_appboy_feed_empty = 2131952378;

    public static final int com_appboy_image_is_read_tag_key = 2131952379;

    public static final int com_appboy_image_lru_cache_image_url_key = 2131952380;

    public static final int com_appboy_image_resize_tag_key = 2131952381;

    public static final int com_appboy_inappmessage_close_content_description = 2131952382;

    public static final int com_appboy_inappmessage_icon_content_description = 2131952383;

    public static final int com_appboy_inappmessage_image_content_description = 2131952384;

    public static final int com_appboy_inline_image_push_notification_header_divider_symbol = 2131952385;

    /**
     * The com_facebook_ run, 2131952386 to 2131952408, and com_kakao_talk_chooser_text at
     * 2131952409 are all initialized.
     */
    public static final int com_facebook_device_auth_instructions = 2131952386;

    public static final int com_facebook_image_download_unknown_error = 2131952387;

    public static final int com_facebook_internet_permission_error_message = 2131952388;

    public static final int com_facebook_internet_permission_error_title = 2131952389;

    public static final int com_facebook_like_button_liked = 2131952390;

    public static final int com_facebook_like_button_not_liked = 2131952391;

    public static final int com_facebook_loading = 2131952392;

    public static final int com_facebook_loginview_cancel_action = 2131952393;

    public static final int com_facebook_loginview_log_in_button = 2131952394;

    public static final int com_facebook_loginview_log_in_button_continue = 2131952395;

    public static final int com_facebook_loginview_log_in_button_long = 2131952396;

    public static final int com_facebook_loginview_log_out_action = 2131952397;

    public static final int com_facebook_loginview_log_out_button = 2131952398;

    public static final int com_facebook_loginview_logged_in_as = 2131952399;

    public static final int com_facebook_loginview_logged_in_using_facebook = 2131952400;

    public static final int com_facebook_send_button_text = 2131952401;

    public static final int com_facebook_share_button_text = 2131952402;

    public static final int com_facebook_smart_device_instructions = 2131952403;

    public static final int com_facebook_smart_device_instructions_or = 2131952404;

    public static final int com_facebook_smart_login_confirmation_cancel = 2131952405;

    public static final int com_facebook_smart_login_confirmation_continue_as = 2131952406;
    public static final int com_facebook_smart_login_confirmation_title = 2131952407;
    public static final int com_facebook_tooltip_default = 2131952408;
    public static final int com_kakao_talk_chooser_text = 2131952409;
    /**
     * commom_learnmore and commom_pass keep that spelling in their names. Together with the blank
     * common_ fields down to common_contact_support, they take 2131952410 to 2131952422, ending
     * just below common_date at 2131952423.
     */
    public static final int commom_learnmore;
    public static final int commom_pass;
    public static final int common_ask;
    public static final int common_au;
    public static final int common_audio_too_short_msg;
    public static final int common_back;
    public static final int common_block;
    public static final int common_cancel;
    public static final int common_cancelled;
    public static final int common_common_questions;
    public static final int common_complete;
    public static final int common_confirm;
    public static final int common_contact_support;
    /**
     * common_date has a literal, so callers have 2131952423 compiled in and changing it needs them
     * recompiled. The blank common_decline below is read from the field at run time instead.
     */
    public static final int common_date = 2131952423;
    public static final int common_decline;
    public static final int common_delete = 2131952425;
    public static final int common_deleted;
    public static final int common_details = 2131952427;
    public static final int common_done;
    public static final int common_draw = 2131952429;
    public static final int common_edit = 2131952430;
    public static final int common_error_code = 2131952431;
    public static final int common_error_hint = 2131952432;
    /**
     * The six blank common_ fields from common_error_msg_body to common_get_help take 2131952433
     * to 2131952438. The fully initialized common_google_play_services_ run follows at 2131952439
     * to 2131952453.
     */
    public static final int common_error_msg_body;
    public static final int common_error_msg_title;
    public static final int common_error_recording_not_support;
    public static final int common_field_required;
    public static final int common_general_error_msg;
    public static final int common_get_help;
    public static final int common_google_play_services_enable_button = 2131952439;
    public static final int common_google_play_services_enable_text = 2131952440;
    public static final int common_google_play_services_enable_title = 2131952441;
    public static final int common_google_play_services_install_button = 2131952442;
    public static final int common_google_play_services_install_text = 2131952443;
    public static final int common_google_play_services_install_title = 2131952444;
    public static final int common_google_play_services_notification_channel_name = 2131952445;
    public static final int common_google_play_services_notification_ticker = 2131952446;
    public static final int common_google_play_services_unknown_issue = 2131952447;
    public static final int common_google_play_services_unsupported_text = 2131952448;
    public static final int common_google_play_services_update_button = 2131952449;
    public static final int common_google_play_services_update_text = 2131952450;
    public static final int common_google_play_services_update_title = 2131952451;
    public static final int common_google_play_services_updating_text = 2131952452;
    public static final int common_google_play_services_wear_update_text = 2131952453;
    public static final int common_greet;
    public static final int common_hide = 2131952455;
    /**
     * Seven blank fields, common_hk through common_locked, take 2131952456 to 2131952462.
     * common_material_none_description resumes at 2131952463.
     */
    public static final int common_hk;
    public static final int common_iap_purchase_error;
    public static final int common_id;
    public static final int common_incomplete;
    public static final int common_jp;
    public static final int common_kr;
    public static final int common_locked;
    public static final int common_material_none_description = 2131952463;
    public static final int common_material_none_title = 2131952464;
    /**
     * Eight blank fields, common_my to common_nz, get 2131952465 to 2131952472 in the static
     * block, and common_offline picks up at 2131952473.
     */
    public static final int common_my;
    public static final int common_needhelp;
    public static final int common_next;
    public static final int common_no;
    public static final int common_no_internet_msg;
    public static final int common_not_finished;
    public static final int common_not_now;
    public static final int common_nz;
    public static final int common_offline = 2131952473;
    public static final int common_ok;
    public static final int common_online = 2131952475;
    public static final int common_open_on_phone = 2131952476;
    public static final int common_plan_empty = 2131952477;
    /**
     * common_purchase_now, common_quit, common_quitediting and common_reads take 2131952478 to
     * 2131952481. In this part of the class the common_ names switch between blank and initialized
     * almost line by line, and the static block assigns only the free numbers.
     */
    public static final int common_purchase_now;
    public static final int common_quit;
    public static final int common_quitediting;
    public static final int common_reads;
    public static final int common_required = 2131952482;
    public static final int common_retry;
    public static final int common_save;
    public static final int common_see_plan = 2131952485;
    public static final int common_seemore;
    public static final int common_seen = 2131952487;
    public static final int common_sg;
    public static final int common_share = 2131952489;
    public static final int common_share_via = 2131952490;
    public static final int common_show = 2131952491;
    public static final int common_showless = 2131952492;
    public static final int common_signin_button_text = 2131952493;
    public static final int common_signin_button_text_long = 2131952494;
    public static final int common_start;
    public static final int common_subscribed = 2131952496;
    /**
     * In the common_tab_ group, the blank fields are common_tab_ask (2131952497),
     * common_tab_friends (2131952499), common_tab_profile (2131952505), common_tab_settings
     * (2131952509), and common_tab_tut_session and common_tab_watch (2131952512, 2131952513).
     */
    public static final int common_tab_ask;
    public static final int common_tab_course = 2131952498;
    public static final int common_tab_friends;
    public static final int common_tab_home = 2131952500;
    public static final int common_tab_messages = 2131952501;
    public static final int common_tab_mylearning = 2131952502;
    public static final int common_tab_practice = 2131952503;
    public static final int common_tab_pricing = 2131952504;
    public static final int common_tab_profile;
    public static final int common_tab_questions = 2131952506;
    public static final int common_tab_rc = 2131952507;
    public static final int common_tab_session = 2131952508;
    public static final int common_tab_settings;
    public static final int common_tab_tut_new = 2131952510;
    public static final int common_tab_tut_profile = 2131952511;
    public static final int common_tab_tut_session;
    public static final int common_tab_watch;
    public static final int common_text = 2131952514;
    public static final int common_th;
    public static final int common_thank;
    public static final int common_timeout_body = 2131952517;
    /**
     * Eight blank fields, common_today through common_verify, take 2131952518 to 2131952525.
     * common_viewall keeps 2131952526.
     */
    public static final int common_today;
    public static final int common_tomorrow;
    public static final int common_try_again;
    public static final int common_tw;
    public static final int common_unauthorized_message;
    public static final int common_unblock;
    public static final int common_update;
    public static final int common_verify;
    public static final int common_viewall = 2131952526;
    /**
     * common_vn, common_you and the three complete_profile_ fields are blank and take 2131952527
     * to 2131952531. component_error resumes the literals at 2131952532.
     */
    public static final int common_vn;
    public static final int common_you;
    public static final int complete_profile_cta;
    public static final int complete_profile_description;
    public static final int complete_profile_title;
    public static final int component_error = 2131952532;
    public static final int confirm_password = 2131952533;
    public static final int contact_fragment_title = 2131952534;
    public static final int content_free_trial_cta = 2131952535;
    public static final int content_free_trial_description;
    public static final int content_free_trial_title;
    public static final int content_history_desc = 2131952538;
    public static final int content_preodered_button;
    public static final int contentpayment_bundle_checkoutCta = 2131952540;
    /**
     * Four blank contentpayment_bundle_description fields take 2131952541 to 2131952544, between
     * contentpayment_bundle_checkoutCta (2131952540) and contentpayment_bundle_finalpricediscount
     * (2131952545).
     */
    public static final int contentpayment_bundle_description;
    public static final int contentpayment_bundle_description_plural;
    public static final int contentpayment_bundle_descriptionnodiscount;
    public static final int contentpayment_bundle_descriptionwithdiscount;
    public static final int contentpayment_bundle_finalpricediscount = 2131952545;
    /**
     * Six blank contentpayment_bundle_item fields take 2131952546 to 2131952551, before
     * contentpayment_bundle_percentagediscount at 2131952552.
     */
    public static final int contentpayment_bundle_itemnodiscount;
    public static final int contentpayment_bundle_itemrange_highlight;
    public static final int contentpayment_bundle_itemrangenodiscount;
    public static final int contentpayment_bundle_itemrangewithdiscount;
    public static final int contentpayment_bundle_items_selected;
    public static final int contentpayment_bundle_itemwithdiscount;
    public static final int contentpayment_bundle_percentagediscount = 2131952552;
    public static final int contentpayment_bundle_percentagediscount_highlight;
    public static final int contentpayment_bundle_selectCta;
    public static final int contentpayment_bundle_selectedCta;
    public static final int contentpayment_bundle_selectitem = 2131952556;
    public static final int contentpayment_bundle_title_more = 2131952557;
    public static final int contentpayment_bundle_title_pay = 2131952558;
    public static final int contentpayment_bundleprice_min;
    public static final int contentpayment_conflictscheduledialogue_cancelCta = 2131952560;
    public static final int contentpayment_conflictscheduledialogue_continueCta = 2131952561;
    public static final int contentpayment_conflictscheduledialogue_description = 2131952562;
    public static final int contentpayment_conflictscheduledialogue_title = 2131952563;
    /**
     * contentpayment_error_cta through contentpayment_selectplan_onetimepayment are blank and take
     * 2131952564 to 2131952569. contentpayment_selectplan_prepacked_detail resumes at 2131952570.
     */
    public static final int contentpayment_error_cta;
    public static final int contentpayment_error_description;
    public static final int contentpayment_error_title;
    public static final int contentpayment_limit_hint;
    public static final int contentpayment_material_dialogue;
    public static final int contentpayment_selectplan_onetimepayment;
    public static final int contentpayment_selectplan_prepacked_detail = 2131952570;
    public static final int contentpayment_selectplan_prepacked_title;
    public static final int contentpayment_selectplan_semester = 2131952572;
    public static final int contentpayment_selectplan_semester_plural = 2131952573;
    public static final int contentpayment_selectplan_semesterplan;
    public static final int contentpayment_selectplan_singleclass = 2131952575;
    public static final int contentpayment_selectplan_singlecourse = 2131952576;
    public static final int contentpayment_selectplan_title = 2131952577;
    public static final int contentpayment_subscriptionprice_month;
    public static final int contentpayment_subscriptionprice_month_plural;
    public static final int contentpayment_title = 2131952580;
    public static final int continueText = 2131952581;
    public static final int continue_button = 2131952582;
    public static final int copy_toast_msg = 2131952583;
    public static final int courseToQz_explanation_hidden = 2131952584;
    public static final int courseToQz_explanation_shown = 2131952585;
    public static final int courseToQz_question_check = 2131952586;
    public static final int courseToQz_question_next = 2131952587;
    public static final int courseToQz_question_skip = 2131952588;
    public static final int courseToQz_question_title = 2131952589;
    public static final int courseToQz_question_tryAgain = 2131952590;
    public static final int courseToQz_video_return = 2131952591;
    public static final int courseToQz_video_review = 2131952592;
    /**
     * The four fields from course_all_course_title to course_detail_review_overview_singular are
     * blank and take 2131952593 to 2131952596, just after courseToQz_video_review at 2131952592.
     * courseToQz_ sorts before course_ here because uppercase 'T' has a lower character code than
     * '_'.
     */
    public static final int course_all_course_title;
    public static final int course_detail_featured_reviews_title;
    public static final int course_detail_review_overview_plural;
    public static final int course_detail_review_overview_singular;
    public static final int course_details_btn1 = 2131952597;
    public static final int course_details_btn2 = 2131952598;
    public static final int course_details_btn3 = 2131952599;
    public static final int course_details_btn4 = 2131952600;
    public static final int course_details_btn5 = 2131952601;
    public static final int course_details_subtitle = 2131952602;
    public static final int course_details_title1 = 2131952603;
    public static final int course_details_title2 = 2131952604;
    /**
     * Eight blank fields, course_details_title3 through course_enrolled_tab1, take 2131952605 to
     * 2131952612, and course_enrolled_tab2 keeps 2131952613.
     */
    public static final int course_details_title3;
    public static final int course_details_title3_0;
    public static final int course_details_title4;
    public static final int course_details_title5;
    public static final int course_enrolled_btn;
    public static final int course_enrolled_desc;
    public static final int course_enrolled_subtitle;
    public static final int course_enrolled_tab1;
    public static final int course_enrolled_tab2 = 2131952613;
    /**
     * Five blank fields, course_enrolled_tab2_title through course_label_all, get 2131952614 to
     * 2131952618.
     */
    public static final int course_enrolled_tab2_title;
    public static final int course_feature_explanation_subtitle;
    public static final int course_feature_explanation_title;
    public static final int course_highlight_title;
    public static final int course_label_all;
    public static final int course_lesson_review_cta = 2131952619;
    public static final int course_live_details_btn;
    public static final int course_live_details_desc1 = 2131952621;
    public static final int course_live_details_desc2 = 2131952622;
    public static final int course_live_details_title = 2131952623;
    public static final int course_live_full_desc = 2131952624;
    public static final int course_live_full_title = 2131952625;
    public static final int course_live_top_subtitle;
    public static final int course_live_top_subtitle2 = 2131952627;
    public static final int course_live_top_tab1 = 2131952628;
    /**
     * course_live_top_tab2, course_live_top_tab3 and the two course_my_empty_ fields take
     * 2131952629 to 2131952632 from the static block.
     */
    public static final int course_live_top_tab2;
    public static final int course_live_top_tab3;
    public static final int course_my_empty_desc;
    public static final int course_my_empty_title;
    public static final int course_navbar = 2131952633;
    public static final int course_paywall_description = 2131952634;
    public static final int course_paywall_title = 2131952635;
    public static final int course_price_per_lesson;
    public static final int course_pricing_drawer_title = 2131952637;
    public static final int course_pricing_token_desc1 = 2131952638;
    public static final int course_pricing_token_desc2 = 2131952639;
    public static final int course_pricing_token_desc3 = 2131952640;
    public static final int course_pricing_unlimited_desc = 2131952641;
    public static final int course_pricing_unlimited_op1 = 2131952642;
    public static final int course_pricing_unlimited_op2 = 2131952643;
    public static final int course_progress_subtitle = 2131952644;
    public static final int course_progress_tab;
    public static final int course_progress_title = 2131952646;
    public static final int course_purchased_desc;
    public static final int course_purchased_title;
    public static final int course_qa_btn = 2131952649;
    public static final int course_rent_btn2_nonrenew = 2131952650;
    public static final int course_rent_btn_buy = 2131952651;
    public static final int course_rent_btn_nonrenew = 2131952652;
    public static final int course_rent_btn_nonrenew_2 = 2131952653;
    public static final int course_rent_btn_sub = 2131952654;
    public static final int course_rent_btn_text = 2131952655;
    /**
     * The three course_rent_ fields after course_rent_btn_text are blank and take 2131952656 to
     * 2131952658.
     */
    public static final int course_rent_purchase_history;
    public static final int course_rent_subtitle_nonrenew;
    public static final int course_rent_subtitle_sub;
    public static final int course_top_btn = 2131952659;
    public static final int course_top_empty;
    public static final int course_top_filter = 2131952661;
    public static final int course_top_filter_btn = 2131952662;
    public static final int course_top_subtitle = 2131952663;
    public static final int course_top_subtitle1 = 2131952664;
    public static final int course_top_title1;
    public static final int course_top_title2 = 2131952666;
    public static final int course_videoStatus_notStarted = 2131952667;
    /**
     * The static block gives the blank courseoptimization_ members 2131952668 here and, further
     * down, 2131952673, 2131952678, 2131952679, 2131952681 to 2131952683, 2131952685, 2131952687,
     * 2131952688, 2131952690, 2131952691, 2131952693, 2131952694 and 2131952696.
     */
    public static final int courseoptimization_announcement;
    public static final int courseoptimization_announcement_emptystate_description = 2131952669;
    public static final int courseoptimization_announcement_emptystate_title = 2131952670;
    public static final int courseoptimization_autoplay_cancel = 2131952671;
    public static final int courseoptimization_autoplay_next = 2131952672;
    public static final int courseoptimization_coursesingle_about;
    public static final int courseoptimization_coursesingle_all = 2131952674;
    public static final int courseoptimization_coursesingle_askquestion = 2131952675;
    public static final int courseoptimization_coursesingle_available = 2131952676;
    public static final int courseoptimization_coursesingle_contact = 2131952677;
    public static final int courseoptimization_coursesingle_content;
    public static final int courseoptimization_coursesingle_detail;
    public static final int courseoptimization_coursesingle_free = 2131952680;
    public static final int courseoptimization_coursesingle_paid;
    public static final int courseoptimization_coursesingle_payment;
    public static final int courseoptimization_coursesingle_related;
    public static final int courseoptimization_coursesingle_trailer = 2131952684;
    public static final int courseoptimization_coursesingle_trailerbtn;
    public static final int courseoptimization_coursesingle_viewmore = 2131952686;
    public static final int courseoptimization_releaseDate;
    public static final int courseoptimization_releaseDate_comingSoon;
    public static final int courseoptimization_watch_available = 2131952689;
    public static final int courseoptimization_watch_completed;
    public static final int courseoptimization_watch_countdown;
    public static final int courseoptimization_watch_explore = 2131952692;
    public static final int courseoptimization_watch_free;
    public static final int courseoptimization_watch_limited;
    public static final int courseoptimization_watch_limitedoffer = 2131952695;
    public static final int courseoptimization_watch_remaining;
    public static final int courseoptimization_zendesk_askquestion = 2131952697;
    public static final int current_password = 2131952698;
    public static final int default_filedownloader_notification_content = 2131952699;
    /**
     * Holds 2131952700, and deliveryinfo_city below holds 2131952702. No field in this class, not
     * even in the static block, is assigned 2131952701.
     */
    public static final int default_filedownloader_notification_title = 2131952700;
    public static final int deliveryinfo_city = 2131952702;
    /**
     * deliveryinfo_city_hint and deliveryinfo_contact_us are blank and take 2131952703 and
     * 2131952704. The rest of the deliveryinfo_ group alternates the same way up to
     * deliveryinfo_title at 2131952717.
     */
    public static final int deliveryinfo_city_hint;
    public static final int deliveryinfo_contact_us;
    public static final int deliveryinfo_district = 2131952705;
    public static final int deliveryinfo_district_hint;
    public static final int deliveryinfo_label;
    public static final int deliveryinfo_label_hint;
    public static final int deliveryinfo_name = 2131952709;
    public static final int deliveryinfo_offer_declined;
    public static final int deliveryinfo_option_no = 2131952711;
    public static final int deliveryinfo_option_no_reminder;
    public static final int deliveryinfo_option_yes = 2131952713;
    public static final int deliveryinfo_option_yes_reminder;
    public static final int deliveryinfo_payment_result = 2131952715;
    public static final int deliveryinfo_phonenum = 2131952716;
    public static final int deliveryinfo_title;
    /**
     * The desc_ fields run from 2131952718 to 2131952731 with initializers and no gap.
     */
    public static final int desc_audio_tracks = 2131952718;
    public static final int desc_captions = 2131952719;
    public static final int desc_close = 2131952720;
    public static final int desc_enter_full_screen = 2131952721;
    public static final int desc_exit_full_screen = 2131952722;
    public static final int desc_fast_forward = 2131952723;
    public static final int desc_live = 2131952724;
    public static final int desc_pause = 2131952725;
    public static final int desc_picture_in_picture = 2131952726;
    public static final int desc_play = 2131952727;
    public static final int desc_player_options = 2131952728;
    public static final int desc_rewind = 2131952729;
    public static final int desc_video_player = 2131952730;
    public static final int desc_vr_mode = 2131952731;
    public static final int dialog_block_tutor_desc;
    public static final int dialog_block_tutor_title;
    public static final int dialog_btn_no_quota_negative = 2131952734;
    /**
     * Seven blank fields, dialog_end_session_btn_yes through dialog_savereminder_title, take
     * 2131952735 to 2131952741, and dialog_submit_question_desc keeps 2131952742.
     */
    public static final int dialog_end_session_btn_yes;
    public static final int dialog_label_go_settings;
    public static final int dialog_msg_turn_on_permission_hint;
    public static final int dialog_msg_turn_on_permission_title;
    public static final int dialog_savereminder_leave;
    public static final int dialog_savereminder_save;
    public static final int dialog_savereminder_title;
    public static final int dialog_submit_question_desc = 2131952742;
    /**
     * dialog_title_stu_end_session and the four discard_edit_ fields are blank and take 2131952743
     * to 2131952747. discount_btn resumes at 2131952748.
     */
    public static final int dialog_title_stu_end_session;
    public static final int discard_edit_description;
    public static final int discard_edit_no_cta;
    public static final int discard_edit_title;
    public static final int discard_edit_yes_cta;
    public static final int discount_btn = 2131952748;
    public static final int discount_code_label = 2131952749;
    public static final int discount_percent_tag = 2131952750;
    public static final int discount_placeholder = 2131952751;
    /**
     * display_name_desc and display_name_placeholder get 2131952752 and 2131952753 from the static
     * block.
     */
    public static final int display_name_desc;
    public static final int display_name_placeholder;
    public static final int downgrade_success_desc = 2131952754;
    public static final int downgrade_success_title = 2131952755;
    public static final int draft_btn_ask = 2131952756;
    public static final int drm_exception_minimum_api_level = 2131952757;
    public static final int edit_photo_add = 2131952758;
    /**
     * edit_photo_add_effect, edit_photo_brightness and edit_photo_contrast are the blank
     * edit_photo_ fields. They are set to 2131952759, 2131952761 and 2131952763, between their
     * initialized neighbours.
     */
    public static final int edit_photo_add_effect;
    public static final int edit_photo_annotate = 2131952760;
    public static final int edit_photo_brightness;
    public static final int edit_photo_cancel = 2131952762;
    public static final int edit_photo_contrast;
    public static final int edit_photo_crop = 2131952764;
    public static final int edit_photo_crop_hint = 2131952765;
    public static final int edit_photo_rotate = 2131952766;
    public static final int edit_photo_submit = 2131952767;
    public static final int edit_photo_text = 2131952768;
    public static final int edit_photo_title = 2131952769;
    public static final int enter_phonenum_desc = 2131952770;
    /**
     * Takes 2131952771 in the static block. From error_dialog_button onward, the literals run
     * unbroken through the exo_ fields to explore_home_btn2 at 2131952835.
     */
    public static final int error_camera_failed;
    public static final int error_dialog_button = 2131952772;
    public static final int error_dialog_title = 2131952773;
    public static final int error_icon_content_description = 2131952774;
    public static final int error_msg_invalid_email = 2131952775;
    public static final int error_msg_invalid_message = 2131952776;
    public static final int error_msg_invalid_name = 2131952777;
    public static final int essay_join_waiting_list_btn = 2131952778;
    public static final int essay_join_waiting_list_desc = 2131952779;
    public static final int essay_join_waiting_list_free_desc = 2131952780;
    public static final int essay_join_waiting_list_free_title = 2131952781;
    public static final int essay_join_waiting_list_title = 2131952782;
    public static final int exo_controls_cc_disabled_description = 2131952783;
    public static final int exo_controls_cc_enabled_description = 2131952784;
    public static final int exo_controls_custom_playback_speed = 2131952785;
    public static final int exo_controls_fastforward_description = 2131952786;
    public static final int exo_controls_fullscreen_enter_description = 2131952787;
    public static final int exo_controls_fullscreen_exit_description = 2131952788;
    public static final int exo_controls_hide = 2131952789;
    public static final int exo_controls_next_description = 2131952790;
    public static final int exo_controls_overflow_hide_description = 2131952791;
    public static final int exo_controls_overflow_show_description = 2131952792;
    public static final int exo_controls_pause_description = 2131952793;
    public static final int exo_controls_play_description = 2131952794;
    public static final int exo_controls_playback_speed = 2131952795;
    public static final int exo_controls_playback_speed_normal = 2131952796;
    public static final int exo_controls_previous_description = 2131952797;
    public static final int exo_controls_repeat_all_description = 2131952798;
    public static final int exo_controls_repeat_off_description = 2131952799;
    public static final int exo_controls_repeat_one_description = 2131952800;
    public static final int exo_controls_rewind_description = 2131952801;
    public static final int exo_controls_seek_bar_description = 2131952802;
    public static final int exo_controls_settings_description = 2131952803;
    public static final int exo_controls_show = 2131952804;
    public static final int exo_controls_shuffle_off_description = 2131952805;
    public static final int exo_controls_shuffle_on_description = 2131952806;
    public static final int exo_controls_stop_description = 2131952807;
    public static final int exo_controls_time_placeholder = 2131952808;
    public static final int exo_controls_vr_description = 2131952809;
    public static final int exo_download_completed = 2131952810;
    public static final int exo_download_description = 2131952811;
    public static final int exo_download_downloading = 2131952812;
    public static final int exo_download_failed = 2131952813;
    public static final int exo_download_notification_channel_name = 2131952814;
    public static final int exo_download_removing = 2131952815;
    public static final int exo_item_list = 2131952816;
    public static final int exo_track_bitrate = 2131952817;
    public static final int exo_track_mono = 2131952818;
    public static final int exo_track_resolution = 2131952819;
    public static final int exo_track_role_alternate = 2131952820;
    public static final int exo_track_role_closed_captions = 2131952821;
    public static final int exo_track_role_commentary = 2131952822;
    public static final int exo_track_role_supplementary = 2131952823;
    public static final int exo_track_selection_auto = 2131952824;
    public static final int exo_track_selection_none = 2131952825;
    public static final int exo_track_selection_title_audio = 2131952826;
    public static final int exo_track_selection_title_text = 2131952827;
    public static final int exo_track_selection_title_video = 2131952828;
    public static final int exo_track_stereo = 2131952829;
    public static final int exo_track_surround = 2131952830;
    public static final int exo_track_surround_5_point_1 = 2131952831;
    public static final int exo_track_surround_7_point_1 = 2131952832;
    public static final int exo_track_unknown = 2131952833;
    public static final int explore_home_btn1 = 2131952834;
    public static final int explore_home_btn2 = 2131952835;

/*
 * Static integer resource identifiers for user-facing strings.
 */
    public static final int explore_home_desc = 2131952836;
    /**
     * The one blank explore_ field. It gets 2131952837, between explore_home_desc (2131952836) and
     * explore_login_btn1 (2131952838).
     */
    public static final int explore_home_title;
    public static final int explore_login_btn1 = 2131952838;
    public static final int explore_login_btn2 = 2131952839;
    public static final int explore_login_desc = 2131952840;
    public static final int exposed_dropdown_menu_content_description = 2131952841;
    public static final int fab_transformation_scrim_behavior = 2131952842;
    public static final int fab_transformation_sheet_behavior = 2131952843;
    public static final int facebook_app_id = 2131952844;
    public static final int fallback_menu_item_copy_link = 2131952845;
    public static final int fallback_menu_item_open_in_browser = 2131952846;
    public static final int fallback_menu_item_share_link = 2131952847;
    /**
     * fav_empty_free_desc through fav_tutor_state_busy are blank and take 2131952848 to
     * 2131952851.
     */
    public static final int fav_empty_free_desc;
    public static final int fav_empty_free_title;
    public static final int fav_empty_paid_desc;
    public static final int fav_tutor_state_busy;
    public static final int favorite_list_empty_desc = 2131952852;
    public static final int favorite_list_empty_title = 2131952853;
    public static final int favorite_list_fav_btn = 2131952854;
    public static final int favorite_list_recommend_title = 2131952855;
    /**
     * favorite_list_title and favorite_list_tooltip get 2131952856 and 2131952857 in the static
     * block.
     */
    public static final int favorite_list_title;
    public static final int favorite_list_tooltip;
    /**
     * Holds 2131952858, and font_family_light holds 2131952860. No field in this class is given
     * 2131952859.
     */
    public static final int fcm_fallback_notification_channel_label = 2131952858;
    public static final int font_family_light = 2131952860;
    public static final int forgotpw_email_invalid_errormsg;
    public static final int forgotpw_enteremail_title = 2131952862;
    public static final int forgotpw_opening_email;
    public static final int forgotpw_opening_phonenum = 2131952864;
    public static final int forgotpw_opening_title = 2131952865;
    public static final int forgotpw_promp_email_noaccount_desc;
    public static final int forgotpw_promp_emailsent;
    public static final int forgotpw_promp_noaccount_retry_btn = 2131952868;
    public static final int forgotpw_promp_noaccount_signup_btn = 2131952869;
    /**
     * Five blank fields, forgotpw_promp_noaccount_title through forgotpw_resetpw_btn, take
     * 2131952870 to 2131952874.
     */
    public static final int forgotpw_promp_noaccount_title;
    public static final int forgotpw_promp_phonenum_noaccount_desc;
    public static final int forgotpw_promp_phonenumsent;
    public static final int forgotpw_promp_sentfailed_errormsg;
    public static final int forgotpw_resetpw_btn;
    public static final int forgotpw_trouble_btn = 2131952875;
    public static final int forgotpw_trouble_text;
    public static final int friends_chatroom_message;
    public static final int friends_chatroom_role0 = 2131952878;
    public static final int friends_chatroom_role1 = 2131952879;
    public static final int friends_chatroom_switch = 2131952880;
    /**
     * Eight blank friends_ fields, friends_empty_desc to friends_onboard_title3, take 2131952881
     * to 2131952888.
     */
    public static final int friends_empty_desc;
    public static final int friends_empty_title;
    public static final int friends_onboard_desc0;
    public static final int friends_onboard_desc1;
    public static final int friends_onboard_title0;
    public static final int friends_onboard_title1;
    public static final int friends_onboard_title2;
    public static final int friends_onboard_title3;
    public static final int friends_picked_desc = 2131952889;
    public static final int friends_picked_title = 2131952890;
    public static final int friends_tutor_cancelled_desc = 2131952891;
    public static final int friends_tutor_cancelled_title = 2131952892;
    /**
     * Ten blank friends_tutor_ fields, from friends_tutor_chatroom_end_desc to
     * friends_tutor_pickup_title, take 2131952893 to 2131952902. The gamification_ run resumes the
     * literals at 2131952903.
     */
    public static final int friends_tutor_chatroom_end_desc;
    public static final int friends_tutor_chatroom_end_title;
    public static final int friends_tutor_detail;
    public static final int friends_tutor_empty_btn;
    public static final int friends_tutor_empty_desc;
    public static final int friends_tutor_empty_title;
    public static final int friends_tutor_hint;
    public static final int friends_tutor_pickup_btn;
    public static final int friends_tutor_pickup_desc;
    public static final int friends_tutor_pickup_title;
    public static final int gamification_announcement_button = 2131952903;
    public static final int gamification_announcement_content = 2131952904;
    public static final int gamification_announcement_title = 2131952905;
    public static final int gamification_badge_CTA = 2131952906;
    public static final int gamification_badge_detail_complete = 2131952907;
    public static final int gamification_badge_detail_countdown = 2131952908;
    public static final int gamification_badge_detail_counter = 2131952909;
    public static final int gamification_expired_string = 2131952910;
    /**
     * Holds 2131952911, and gcm_sender_id holds 2131952913, so 2131952912 has no field in this
     * class.
     */
    public static final int gamification_trophy_tab = 2131952911;
    public static final int gcm_sender_id = 2131952913;
    /**
     * Blank; takes 2131952914. grouppass_bundle_total on the next line takes 2131952918, so
     * 2131952915, 2131952916 and 2131952917 have no field here, either in the body or in the
     * static block.
     */
    public static final int google_api_key;
    public static final int grouppass_bundle_total;
    public static final int help_search_no_results_label = 2131952919;
    public static final int help_search_subtitle_format = 2131952920;
    public static final int help_see_all_articles_label = 2131952921;
    public static final int help_see_all_n_articles_label = 2131952922;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952923;
    public static final int history_list_empty_desc_stu = 2131952924;
    public static final int history_list_empty_desc_tut;
    public static final int history_list_empty_title_stu = 2131952926;
    public static final int history_list_empty_title_tut;
    public static final int history_list_tut_recommend;
    public static final int history_list_tut_recommend_toast = 2131952929;
    /**
     * history_search and the ten home_ fields after it, through home_ask_friends_title, are blank
     * and take 2131952930 to 2131952940.
     */
    public static final int history_search;
    public static final int home_TH_hearder_title1;
    public static final int home_TH_hearder_title2;
    public static final int home_TH_hearder_title3;
    public static final int home_TH_hearder_title4;
    public static final int home_academy_title;
    public static final int home_academy_viewall;
    public static final int home_articles_viewall;
    public static final int home_ask_friends_charging;
    public static final int home_ask_friends_desc;
    public static final int home_ask_friends_title;
    public static final int home_ask_hint_desc1 = 2131952941;
    public static final int home_ask_hint_desc2 = 2131952942;
    public static final int home_ask_hint_desc3 = 2131952943;
    public static final int home_ask_hint_title = 2131952944;
    public static final int home_ask_unlimited = 2131952945;
    public static final int home_contact_us_description = 2131952946;
    public static final int home_contact_us_title = 2131952947;
    /**
     * Seven blank fields, home_continue_subtitle3 to home_header_btn, take 2131952948 to
     * 2131952954. home_header_title keeps 2131952955.
     */
    public static final int home_continue_subtitle3;
    public static final int home_continue_subtitle4;
    public static final int home_continue_title1;
    public static final int home_continue_title2;
    public static final int home_continue_title3;
    public static final int home_continue_title4;
    public static final int home_header_btn;
    public static final int home_header_title = 2131952955;
    /**
     * home_hero_cta_free through home_my_courses_continue are blank and take 2131952956 to
     * 2131952960.
     */
    public static final int home_hero_cta_free;
    public static final int home_hero_cta_paid;
    public static final int home_hero_title_course;
    public static final int home_hero_title_live;
    public static final int home_my_courses_continue;
    public static final int home_my_courses_empty = 2131952961;
    public static final int home_my_courses_start;
    public static final int home_practices_cta = 2131952963;
    public static final int home_practices_title;
    public static final int home_premium_tab = 2131952965;
    public static final int home_premium_title = 2131952966;
    /**
     * home_rc_upcoming_title, the two home_titile_ fields and home_tutor_endorsement_desc take
     * 2131952967 to 2131952970.
     */
    public static final int home_rc_upcoming_title;
    public static final int home_titile_courses;
    public static final int home_titile_start_learning;
    public static final int home_tutor_endorsement_desc;
    public static final int home_tutor_endorsement_empty = 2131952971;
    public static final int home_tutor_endorsement_title = 2131952972;
    public static final int home_tutor_subtitle1;
    public static final int home_tutor_subtitle2;
    public static final int home_tutor_subtitle3;
    public static final int home_tutor_title = 2131952976;
    public static final int home_video_tab_replay;
    public static final int home_video_tab_upcoming = 2131952978;
    public static final int homepage_avatar_hint = 2131952979;
    public static final int homepage_recommend_btn = 2131952980;
    public static final int homepage_recommend_subtitle = 2131952981;
    public static final int homepage_recommend_title = 2131952982;
    /**
     * The four homepage_recommend_view_ fields take 2131952983 to 2131952986.
     */
    public static final int homepage_recommend_view_added_desc;
    public static final int homepage_recommend_view_added_title;
    public static final int homepage_recommend_view_desc;
    public static final int homepage_recommend_view_title;
    public static final int hompage_classroom_btn = 2131952987;
    public static final int hompage_classroom_title = 2131952988;
    public static final int iab_views;
    public static final int icon_content_description = 2131952990;
    public static final int inhouse_chatroom_tutor_title = 2131952991;
    public static final int inhouse_match_profile_instructor = 2131952992;
    public static final int inhouse_match_profile_tutor = 2131952993;
    public static final int inhouse_match_team_name;
    public static final int inhouse_match_title = 2131952995;
    /**
     * inhouse_profileInstructor_team_description, inhouse_profileInstructor_team_tab and
     * inhouse_profileInstructor_team_title take 2131952996 to 2131952998.
     * inhouse_profileTutor_team keeps 2131952999.
     */
    public static final int inhouse_profileInstructor_team_description;
    public static final int inhouse_profileInstructor_team_tab;
    public static final int inhouse_profileInstructor_team_title;
    public static final int inhouse_profileTutor_team = 2131952999;
    public static final int inhouse_question_free_tag = 2131953000;
    /**
     * The static block fills the instructorProfile_ group's blank fields: 2131953001, 2131953004
     * to 2131953008, 2131953011 to 2131953016, and 2131953018. The fields between these carry
     * literals.
     */
    public static final int instructorProfile_about_label;
    public static final int instructorProfile_background_sectionTitle = 2131953002;
    public static final int instructorProfile_certificate_sectionTitle = 2131953003;
    public static final int instructorProfile_contentOffering_label;
    public static final int instructorProfile_courseAvailable;
    public static final int instructorProfile_courseAvailable_plural;
    public static final int instructorProfile_course_sectionTitle;
    public static final int instructorProfile_course_title;
    public static final int instructorProfile_experience_sectionTitle = 2131953009;
    public static final int instructorProfile_qaAvailable = 2131953010;
    public static final int instructorProfile_qa_description;
    public static final int instructorProfile_qa_label;
    public static final int instructorProfile_rcAvailable;
    public static final int instructorProfile_rcAvailable_plural;
    public static final int instructorProfile_rc_sectionTitle;
    public static final int instructorProfile_rc_title;
    public static final int instructorProfile_retired_hint = 2131953017;
    public static final int instructorProfile_seeMore_cta;
    public static final int instructorProfile_style_sectionTitle = 2131953019;
    public static final int issuer_image = 2131953020;
    public static final int item_view_role_description = 2131953021;
    /**
     * Blank; takes 2131953022. kakao_client_secret keeps 2131953023.
     */
    public static final int kakao_app_key;
    public static final int kakao_client_secret = 2131953023;
    /**
     * kr_lgu_title, kr_lgu_title2, label_course and label_course_leavetime take 2131953024 to
     * 2131953027.
     */
    public static final int kr_lgu_title;
    public static final int kr_lgu_title2;
    public static final int label_course;
    public static final int label_course_leavetime;
    public static final int label_course_lesson = 2131953028;
    public static final int label_course_lesson_click;
    public static final int label_course_plan;
    public static final int label_go_key = 2131953031;
    public static final int label_next_key = 2131953032;
    public static final int label_send_key = 2131953033;
    public static final int learn_more_about_auth = 2131953034;
    /**
     * Ten blank fields, leave_rating_description through live_chat_banned_msg1, take 2131953035 to
     * 2131953044.
     */
    public static final int leave_rating_description;
    public static final int leave_rating_no;
    public static final int leave_rating_title;
    public static final int leave_rating_yes;
    public static final int lesson_all;
    public static final int lesson_free;
    public static final int lesson_unlock;
    public static final int live_chat_banned;
    public static final int live_chat_banned_msg;
    public static final int live_chat_banned_msg1;
    public static final int live_chat_rule_description = 2131953045;
    public static final int live_chat_rule_title = 2131953046;
    public static final int live_chat_sys;
    public static final int live_episodes_chat = 2131953048;
    /**
     * live_episodes_chat1 to live_episodes_empty take 2131953049 to 2131953052.
     */
    public static final int live_episodes_chat1;
    public static final int live_episodes_chat2;
    public static final int live_episodes_chat3;
    public static final int live_episodes_empty;
    public static final int live_free_minutes = 2131953053;
    public static final int live_free_minutes_limit;
    public static final int live_home_more = 2131953055;
    public static final int live_home_title = 2131953056;
    public static final int live_materials_empty = 2131953057;
    public static final int live_paywall_desc;
    public static final int live_paywall_desc_trial;
    public static final int live_paywall_title = 2131953060;
    public static final int live_replays_empty;
    public static final int live_savelist_desc0 = 2131953062;
    public static final int live_savelist_desc1;
    public static final int live_savelist_empty_desc = 2131953064;
    public static final int live_savelist_empty_title = 2131953065;
    public static final int live_savelist_title = 2131953066;
    public static final int live_semester_plan_replays_empty;
    public static final int live_subject_empty_desc = 2131953068;
    public static final int live_subject_empty_title = 2131953069;
    public static final int live_subject_title = 2131953070;
    public static final int live_top_filter = 2131953071;
    public static final int live_top_filter_title;
    public static final int live_top_hint = 2131953073;
    public static final int live_top_title0 = 2131953074;
    public static final int live_top_title1;
    public static final int live_top_title2 = 2131953076;
    public static final int live_top_title3 = 2131953077;
    /**
     * live_top_title4, live_top_toast0 and live_top_toast1 get 2131953078 to 2131953080.
     */
    public static final int live_top_title4;
    public static final int live_top_toast0;
    public static final int live_top_toast1;
    public static final int live_topic_chat = 2131953081;
    public static final int live_topic_ended = 2131953082;
    public static final int live_topic_ended_time;
    public static final int live_topic_material_btn = 2131953084;
    /**
     * The two live_topic_material_dialog fields and the four live_topic_tab fields are blank and
     * take 2131953085 to 2131953090.
     */
    public static final int live_topic_material_dialog;
    public static final int live_topic_material_dialog_btn;
    public static final int live_topic_tab0;
    public static final int live_topic_tab1;
    public static final int live_topic_tab2;
    public static final int live_topic_tab3;
    public static final int live_topic_title = 2131953091;
    public static final int live_topic_unsub_btn0 = 2131953092;
    public static final int live_topic_unsub_btn1 = 2131953093;
    public static final int live_topic_unsub_desc0 = 2131953094;
    public static final int live_topic_unsub_desc1 = 2131953095;
    public static final int live_topic_unsub_title = 2131953096;
    public static final int live_topic_videoplayer_empty_desc;
    public static final int live_topic_videoplayer_empty_title = 2131953098;
    /**
     * Nine blank fields, live_videoDueDate_day_plural to locked_dialog_title, take 2131953099 to
     * 2131953107.
     */
    public static final int live_videoDueDate_day_plural;
    public static final int live_videoDueDate_day_singular;
    public static final int live_videoDueDate_hour_plural;
    public static final int live_videoDueDate_hour_singular;
    public static final int live_watch_free_episodes;
    public static final int live_watch_past_episodes;
    public static final int locked_dialog_btn;
    public static final int locked_dialog_desc;
    public static final int locked_dialog_title;
    public static final int login_cmhk_phonenum_text = 2131953108;
    public static final int login_opening_account = 2131953109;
    public static final int login_opening_email;
    public static final int login_opening_forget_btn = 2131953111;
    public static final int login_opening_options = 2131953112;
    public static final int login_opening_options2 = 2131953113;
    public static final int login_opening_password = 2131953114;
    public static final int login_opening_phonenum;
    public static final int login_opening_submit_btn = 2131953116;
    public static final int login_opening_tile = 2131953117;
    /**
     * The four login_promp_error_ fields take 2131953118 to 2131953121.
     */
    public static final int login_promp_error_desc;
    public static final int login_promp_error_login_btn;
    public static final int login_promp_error_retry_btn;
    public static final int login_promp_error_title;
    public static final int match_dialog_title = 2131953122;
    public static final int match_hint = 2131953123;
    public static final int match_hint2;
    public static final int match_stat1;
    public static final int match_stat1_btn = 2131953126;
    public static final int match_stat1_desc;
    public static final int match_stat1_desc2 = 2131953128;
    public static final int match_stat2 = 2131953129;
    public static final int match_stat2_desc = 2131953130;
    public static final int match_stat2_desc2;
    /**
     * Begins an initialized run through the material_ fields to
     * material_timepicker_text_input_mode_description at 2131953161, with no blank field inside.
     */
    public static final int match_stat3 = 2131953132;
    public static final int match_stat3_btn = 2131953133;
    public static final int match_stat3_desc = 2131953134;
    public static final int match_stat3_desc1 = 2131953135;
    public static final int match_stat3_desc2 = 2131953136;
    public static final int match_stat3_desc3 = 2131953137;
    public static final int match_stat3_title0 = 2131953138;
    public static final int match_stat3_title1 = 2131953139;
    public static final int match_stat3_title2 = 2131953140;
    public static final int match_stat3_title3 = 2131953141;
    public static final int material_clock_display_divider = 2131953142;
    public static final int material_clock_toggle_content_description = 2131953143;
    public static final int material_hour_selection = 2131953144;
    public static final int material_hour_suffix = 2131953145;
    public static final int material_minute_selection = 2131953146;
    public static final int material_minute_suffix = 2131953147;
    public static final int material_motion_easing_accelerated = 2131953148;
    public static final int material_motion_easing_decelerated = 2131953149;
    public static final int material_motion_easing_emphasized = 2131953150;
    public static final int material_motion_easing_linear = 2131953151;
    public static final int material_motion_easing_standard = 2131953152;
    public static final int material_slider_range_end = 2131953153;
    public static final int material_slider_range_start = 2131953154;
    public static final int material_timepicker_am = 2131953155;
    public static final int material_timepicker_clock_mode_description = 2131953156;
    public static final int material_timepicker_hour = 2131953157;
    public static final int material_timepicker_minute = 2131953158;
    public static final int material_timepicker_pm = 2131953159;
    public static final int material_timepicker_select_time = 2131953160;
    public static final int material_timepicker_text_input_mode_description = 2131953161;
    public static final int meet_instructors_title;
    public static final int member_tag_free = 2131953163;
    public static final int member_tag_paid = 2131953164;
    public static final int menu_about = 2131953165;
    public static final int menu_balance_title;
    public static final int menu_edit_profile = 2131953167;
    public static final int menu_help = 2131953168;
    /**
     * menu_logout and menu_package_sub_unlimited take 2131953169 and 2131953170.
     */
    public static final int menu_logout;
    public static final int menu_package_sub_unlimited;
    public static final int menu_package_token = 2131953171;
    public static final int menu_purchase_history;
    public static final int menu_referral;
    public static final int menu_referral_customer = 2131953174;
    public static final int menu_section0 = 2131953175;
    /**
     * Six blank fields, menu_section1 through message_mkt_disagree, take 2131953176 to 2131953181.
     */
    public static final int menu_section1;
    public static final int menu_section2;
    public static final int menu_section3;
    public static final int menu_studashbd;
    public static final int message_mkt_agree;
    public static final int message_mkt_disagree;
    public static final int messenger_send_button_text = 2131953182;
    public static final int modal_content_descriptor = 2131953183;
    public static final int modal_inner_content_descriptor = 2131953184;
    public static final int msg_copied;
    public static final int msg_sms_sent = 2131953186;
    public static final int mtrl_badge_numberless_content_description = 2131953187;
    public static final int mtrl_chip_close_icon_content_description = 2131953188;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131953189;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131953190;
    public static final int mtrl_picker_a11y_next_month = 2131953191;
    public static final int mtrl_picker_a11y_prev_month = 2131953192;
    public static final int mtrl_picker_announce_current_selection = 2131953193;
    public static final int mtrl_picker_cancel = 2131953194;
    public static final int mtrl_picker_confirm = 2131953195;
    public static final int mtrl_picker_date_header_selected = 2131953196;
    public static final int mtrl_picker_date_header_title = 2131953197;
    public static final int mtrl_picker_date_header_unselected = 2131953198;
    public static final int mtrl_picker_day_of_week_column_header = 2131953199;
    public static final int mtrl_picker_invalid_format = 2131953200;
    public static final int mtrl_picker_invalid_format_example = 2131953201;
    public static final int mtrl_picker_invalid_format_use = 2131953202;
    public static final int mtrl_picker_invalid_range = 2131953203;
    public static final int mtrl_picker_navigate_to_year_description = 2131953204;
    public static final int mtrl_picker_out_of_range = 2131953205;
    public static final int mtrl_picker_range_header_only_end_selected = 2131953206;
    public static final int mtrl_picker_range_header_only_start_selected = 2131953207;
    public static final int mtrl_picker_range_header_selected = 2131953208;
    public static final int mtrl_picker_range_header_title = 2131953209;
    public static final int mtrl_picker_range_header_unselected = 2131953210;
    public static final int mtrl_picker_save = 2131953211;
    public static final int mtrl_picker_text_input_date_hint = 2131953212;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131953213;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131953214;
    public static final int mtrl_picker_text_input_day_abbr = 2131953215;
    public static final int mtrl_picker_text_input_month_abbr = 2131953216;
    public static final int mtrl_picker_text_input_year_abbr = 2131953217;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131953218;
    public static final int mtrl_picker_toggle_to_day_selection = 2131953219;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131953220;
    public static final int mtrl_picker_toggle_to_year_selection = 2131953221;
    /**
     * Blank; takes 2131953222, right after the initialized mtrl_ run ends at 2131953221.
     */
    public static final int mute_android_shortcut;
    public static final int mute_btn = 2131953223;
    public static final int mute_heading_desc = 2131953224;
    public static final int mute_heading_title = 2131953225;
    public static final int mute_item0 = 2131953226;
    public static final int mute_item1 = 2131953227;
    public static final int mute_item2 = 2131953228;
    public static final int mute_stat0 = 2131953229;
    public static final int mute_stat1 = 2131953230;
    public static final int mute_stat2 = 2131953231;
    /**
     * The nine mylearning_ fields from mylearning_empty_title to mylearning_qa_empty_cta are blank
     * and take 2131953232 to 2131953240.
     */
    public static final int mylearning_empty_title;
    public static final int mylearning_getstarted;
    public static final int mylearning_hint;
    public static final int mylearning_jumpbackto;
    public static final int mylearning_mycourse;
    public static final int mylearning_preordered_empty_description;
    public static final int mylearning_preordered_empty_title;
    public static final int mylearning_qa_completed;
    public static final int mylearning_qa_empty_cta;
    public static final int mylearning_rc_freetrial_tag = 2131953241;
    public static final int mylearning_recommend_title;
    public static final int mylearning_watch_empty_desc;
    public static final int mylive_class_ended_cta = 2131953244;
    public static final int mylive_class_ended_description;
    public static final int mylive_class_ended_empty_description;
    public static final int mylive_class_ended_empty_title;
    public static final int mylive_class_ended_label;
    public static final int mylive_class_label = 2131953249;
    public static final int mylive_class_ongoing_cta = 2131953250;
    /**
     * The thirteen blank fields from mylive_class_ongoing_description to mylive_title take
     * 2131953251 to 2131953263. myplan_loyalty_info_desc continues the literals at 2131953264.
     */
    public static final int mylive_class_ongoing_description;
    public static final int mylive_class_ongoing_empty_description;
    public static final int mylive_class_ongoing_empty_title;
    public static final int mylive_class_ongoing_label;
    public static final int mylive_empty_cta;
    public static final int mylive_schedule_ended_empty_description;
    public static final int mylive_schedule_ended_empty_title;
    public static final int mylive_schedule_ended_label;
    public static final int mylive_schedule_label;
    public static final int mylive_schedule_upcoming_empty_description;
    public static final int mylive_schedule_upcoming_empty_title;
    public static final int mylive_schedule_upcoming_label;
    public static final int mylive_title;

// String resource identifiers. Constants declared without a value are assigned elsewhere in the class.
  public static final int myplan_loyalty_info_desc = 2131953264;
  public static final int myplan_loyalty_info_title = 2131953265;
  /**
   * Five blank fields, myplan_loyalty_label0 through myplan_loyalty_tier_unlock, take 2131953266
   * to 2131953270.
   */
  public static final int myplan_loyalty_label0;
  public static final int myplan_loyalty_label1;
  public static final int myplan_loyalty_tier;
  public static final int myplan_loyalty_tier1;
  public static final int myplan_loyalty_tier_unlock;
  public static final int myplan_loyalty_title = 2131953271;
  public static final int myplan_non_renew = 2131953272;
  public static final int myplan_status = 2131953273;
  /**
   * myplan_status1 and myplan_status2 take 2131953274 and 2131953275.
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
  /**
   * Six blank fields, new_question_select_curriculum_subtitle to new_settings_contact, take
   * 2131953301 to 2131953306.
   */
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
  /**
   * The four no_content_emptystate_ fields take 2131953311 to 2131953314.
   */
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
  /**
   * Five blank notification_ fields take 2131953325 to 2131953329.
   */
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
   * The odrm_ fields, 2131953337 to 2131953360, are all initialized.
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
  /**
   * The four onboarding_leave_ fields take 2131953379 to 2131953382.
   */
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
   * Twelve blank onboarding_setup_ fields, parent_grade to student_title, take 2131953397 to
   * 2131953408, with the parent fields before the student ones as declared.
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
  /**
   * Five blank fields, ongoing_list_empty_title_tut to ongoing_list_finding_tutor_sub_locked2,
   * take 2131953438 to 2131953442.
   */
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
  /**
   * package_is_focus and parameter_course_id take 2131953448 and 2131953449.
   */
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
  /**
   * Four blank fields, payment_option_custom through payment_option_indomart, take 2131953484 to
   * 2131953487.
   */
  public static final int payment_option_custom;
  public static final int payment_option_cvs;
  public static final int payment_option_googleplay;
  public static final int payment_option_indomart;
  public static final int payment_option_line = 2131953488;
  public static final int payment_option_seven;
  public static final int payment_original_price = 2131953490;
  public static final int payment_payment_method = 2131953491;
  /**
   * Five blank payment_paysle_ fields take 2131953492 to 2131953496. payment_paysle_title keeps
   * 2131953497.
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
   * Eight blank fields, payment_total_price through phone_sign_up_format_error, take 2131953505 to
   * 2131953512.
   */
  public static final int payment_total_price;
  public static final int payment_tutorials;
  public static final int percentage_text;
  public static final int permission_camera_action;
  public static final int permission_continue_action;
  public static final int permission_gallery_action;
  public static final int permission_microphone_action;
  public static final int phone_sign_up_format_error;
  /**
   * Begins an initialized run through the phonenum_, plan_card_ and preorder_ fields to
   * preorder_confirmed_title at 2131953533.
   */
  public static final int phone_sign_up_verify_title = 2131953513;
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
  public static final int preset_process_title4_1;
  public static final int preset_process_title4_2 = 2131953559;
  /**
   * preset_process_title4_3, preset_process_title5_3 and preset_process_title5_4 take 2131953560
   * to 2131953562.
   */
  public static final int preset_process_title4_3;
  public static final int preset_process_title5_3;
  public static final int preset_process_title5_4;
  public static final int preset_switch_desc = 2131953563;
  public static final int preset_switch_hint = 2131953564;
  /**
   * preset_switch_placeholder, preset_switch_title and the three preset_tutor_expired_ fields take
   * 2131953565 to 2131953569.
   */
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
  /**
   * preset_tutor_solve_desc3, the two preset_tutor_solve_ titles and presignup_succefully take
   * 2131953583 to 2131953586.
   */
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
  /**
   * Six blank pricing_cancel_ fields, pricing_cancel_date to pricing_cancel_modal_title, take
   * 2131953598 to 2131953603.
   */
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
  /**
   * pricing_multi_dordemex_desc and pricing_multi_dordemex_title hold 2131953635 and 2131953636,
   * between pricing_multi_hint2 (2131953634) and pricing_multi_title0 (2131953637). Their numbers
   * follow declaration order, not name order.
   */
  public static final int pricing_multi_dordemex_desc = 2131953635;
  public static final int pricing_multi_dordemex_title = 2131953636;
  public static final int pricing_multi_title0 = 2131953637;
  public static final int pricing_multi_title1;
  public static final int pricing_multi_title2;
  public static final int pricing_multi_title3;
  public static final int pricing_multi_title4;
  public static final int pricing_offer_countdown = 2131953642;
  /**
   * The eight pricing_offer_countdown_item fields are blank and take 2131953643 to 2131953650,
   * each singular directly before its plural.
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
  public static final int pricing_plan_detail_notes_2_Android = 2131953666;
  public static final int pricing_plan_detail_notes_3 = 2131953667;
  public static final int pricing_plan_detail_notes_4 = 2131953668;

// Static integer constants that identify string resources. Fields declared here without a
// value are assigned elsewhere in the class.
	public static final int pricing_plan_detail_notes_5;
	/**
	 * pricing_plan_detail_notes_5 above is blank and takes 2131953669 in the static block, so
	 * notes_4 (2131953668) and this notes_6 (2131953670) bracket it.
	 */
	public static final int pricing_plan_detail_notes_6 = 2131953670;
	public static final int pricing_plan_detail_notes_6_Android = 2131953671;
	public static final int pricing_plan_detail_notes_and_1 = 2131953672;
	public static final int pricing_plan_detail_notes_and_2;
	public static final int pricing_plan_detail_notes_and_3;
	public static final int pricing_plan_detail_notes_non_renewable_1;
	public static final int pricing_plan_detail_notes_non_renewable_2;
	public static final int pricing_plan_detail_notes_token_1 = 2131953677;
	public static final int pricing_plan_detail_notes_token_2;
	public static final int pricing_plan_detail_notes_token_3;
	public static final int pricing_plan_essay_subt = 2131953680;
	/**
	 * Six blank fields, pricing_plan_pay through pricing_plan_price_package, take 2131953681 to
	 * 2131953686.
	 */
	public static final int pricing_plan_pay;
	public static final int pricing_plan_price_month;
	public static final int pricing_plan_price_month_plural;
	public static final int pricing_plan_price_month_singular;
	public static final int pricing_plan_price_month_times;
	public static final int pricing_plan_price_package;
	public static final int pricing_plan_price_subscription = 2131953687;
	public static final int pricing_plan_renew_1month_title;
	public static final int pricing_plan_renew_3month_title;
	public static final int pricing_plan_renew_desc = 2131953690;
	public static final int pricing_plan_renew_no_desc;
	public static final int pricing_plan_renew_no_title;
	public static final int pricing_plan_unlimited;
	public static final int pricing_policy_0 = 2131953694;
	public static final int pricing_promotion_save = 2131953695;
	public static final int pricing_promotion_start_price;
	public static final int pricing_promotion_welcome = 2131953697;
	/**
	 * Eighteen blank pricing_subscription_ fields take 2131953698 to 2131953715, and
	 * pricing_subscriptions_onemonth resumes at 2131953716.
	 */
	public static final int pricing_subscription_annual_billed_monthly_plural;
	public static final int pricing_subscription_annual_billed_monthly_singular;
	public static final int pricing_subscription_annual_billed_once_months;
	public static final int pricing_subscription_annual_billed_once_year;
	public static final int pricing_subscription_annual_billed_once_years;
	public static final int pricing_subscription_annual_billed_yearly_plural;
	public static final int pricing_subscription_annual_billed_yearly_singular;
	public static final int pricing_subscription_drawer;
	public static final int pricing_subscription_monthly_plural;
	public static final int pricing_subscription_monthly_singular;
	public static final int pricing_subscription_name_annual;
	public static final int pricing_subscription_name_annual_billed_monthly;
	public static final int pricing_subscription_name_annual_billed_monthly_plural;
	public static final int pricing_subscription_name_monthly;
	public static final int pricing_subscription_name_monthly_billed_monthly;
	public static final int pricing_subscription_name_monthly_billed_monthly_plural;
	public static final int pricing_subscription_name_monthly_plural;
	public static final int pricing_subscription_title;
	public static final int pricing_subscriptions_onemonth = 2131953716;
	public static final int pricing_subscriptions_threemonth = 2131953717;
	public static final int pricing_timebased_token_desc_0 = 2131953718;
	public static final int pricing_timebased_token_desc_1 = 2131953719;
	public static final int pricing_timebased_token_title = 2131953720;
	public static final int pricing_title = 2131953721;
	public static final int pricing_token_desc_0 = 2131953722;
	public static final int pricing_token_desc_1 = 2131953723;
	public static final int pricing_token_session;
	public static final int pricing_token_title = 2131953725;
	public static final int processing = 2131953726;
	public static final int profile_TH_phone_desc = 2131953727;
	public static final int profile_avatar;
	public static final int profile_bd = 2131953729;
	public static final int profile_birthday;
	public static final int profile_bithday = 2131953731;
	public static final int profile_change = 2131953732;
	public static final int profile_complete_free_desc = 2131953733;
	public static final int profile_complete_free_title = 2131953734;
	public static final int profile_complete_redeem_desc;
	public static final int profile_complete_redeem_title;
	public static final int profile_deleteaccount = 2131953737;
	public static final int profile_deleteaccount_desc;
	public static final int profile_deleteaccount_desc_3rdparty;
	public static final int profile_deleteaccount_feedback = 2131953740;
	public static final int profile_deleteaccount_next = 2131953741;
	public static final int profile_deleteaccount_reason_desc = 2131953742;
	public static final int profile_deleteaccount_reason_title = 2131953743;
	public static final int profile_deleteaccount_reminder_delete = 2131953744;
	public static final int profile_deleteaccount_reminder_desc = 2131953745;
	public static final int profile_deleteaccount_reminder_title = 2131953746;
	public static final int profile_deleteaccount_title = 2131953747;
	/**
	 * The three profile_deleteaccount_warning1_ fields take 2131953748 to 2131953750.
	 */
	public static final int profile_deleteaccount_warning1_btn;
	public static final int profile_deleteaccount_warning1_desc;
	public static final int profile_deleteaccount_warning1_title;
	public static final int profile_deleteaccount_warning2_btn1 = 2131953751;
	public static final int profile_deleteaccount_warning2_btn2 = 2131953752;
	public static final int profile_deleteaccount_warning2_desc;
	public static final int profile_deleteaccount_warning2_title;
	public static final int profile_display_name;
	public static final int profile_edit_title = 2131953756;
	public static final int profile_email;
	public static final int profile_email_verification_desc = 2131953758;
	/**
	 * profile_first_name and the three profile_gender fields take 2131953759 to 2131953762.
	 */
	public static final int profile_first_name;
	public static final int profile_gender;
	public static final int profile_gender_f;
	public static final int profile_gender_m;
	public static final int profile_grade = 2131953763;
	public static final int profile_grade_select_title = 2131953764;
	public static final int profile_grade_subtitle;
	public static final int profile_hint;
	public static final int profile_last_name;
	public static final int profile_mobile = 2131953768;
	public static final int profile_not_set = 2131953769;
	public static final int profile_not_verified;
	public static final int profile_school;
	public static final int profile_school_backtoprofile = 2131953772;
	public static final int profile_school_city;
	public static final int profile_school_databasesubtitle = 2131953774;
	public static final int profile_school_databasetitle = 2131953775;
	public static final int profile_school_missing = 2131953776;
	public static final int profile_school_name;
	public static final int profile_school_other = 2131953778;
	public static final int profile_school_searchcity;
	public static final int profile_school_searchname;
	public static final int profile_school_sendmissing = 2131953781;
	/**
	 * Six blank fields, profile_school_subtitle through profile_username, take 2131953782 to
	 * 2131953787.
	 */
	public static final int profile_school_subtitle;
	public static final int profile_search_use;
	public static final int profile_sms_confirmation;
	public static final int profile_update_pic;
	public static final int profile_update_success;
	public static final int profile_username;
	public static final int profile_verification_email_note = 2131953788;
	public static final int profile_verification_info;
	public static final int profile_verification_mobile_change;
	public static final int profile_verification_mobile_current = 2131953791;
	public static final int profile_verification_mobile_note = 2131953792;
	public static final int profile_verification_mobile_prompt_btn = 2131953793;
	public static final int profile_verification_mobile_prompt_close;
	public static final int profile_verification_mobile_prompt_desc = 2131953795;
	public static final int profile_verification_mobile_prompt_title = 2131953796;
	/**
	 * profile_verified_msg, profile_verify and profile_viewplans take 2131953797 to 2131953799.
	 */
	public static final int profile_verified_msg;
	public static final int profile_verify;
	public static final int profile_viewplans;
	/**
	 * Takes 2131953801 from the static block. No field in this class uses 2131953800, which lies
	 * between profile_viewplans and this field. The blank property_ run continues to
	 * property_grade at 2131953824.
	 */
	public static final int property_account_region;
	public static final int property_auto_play;
	public static final int property_banner_id;
	public static final int property_banner_title;
	public static final int property_bundle_type;
	public static final int property_category_id;
	public static final int property_category_name;
	public static final int property_checkout_collection_id;
	public static final int property_comment;
	public static final int property_content_id;
	public static final int property_course_group_id;
	public static final int property_course_group_name;
	public static final int property_course_id;
	public static final int property_course_name;
	public static final int property_end_time;
	public static final int property_episode_id;
	public static final int property_episode_name;
	public static final int property_episode_status;
	public static final int property_event_name;
	public static final int property_filter_item;
	public static final int property_filter_name;
	public static final int property_first_play;
	public static final int property_free_lesson;
	public static final int property_grade;
	/**
	 * property_grade_level_id and property_grade_level_name carry the literals 2131953825 and
	 * 2131953826 inside an otherwise blank property_ group. The static block steps around them,
	 * going from property_grade (2131953824) to property_id (2131953827).
	 */
	public static final int property_grade_level_id = 2131953825;
	public static final int property_grade_level_name = 2131953826;
	public static final int property_id;
	public static final int property_instructor_hashtag;
	public static final int property_instructor_id;
	public static final int property_instructor_name;
	public static final int property_instructor_subjects;
	public static final int property_instructor_tutor_service;
	public static final int property_is_play = 2131953833;
	/**
	 * All fifty fields from property_is_success to property_watchable are blank and take
	 * 2131953834 to 2131953883.
	 */
	public static final int property_is_success;
	public static final int property_item_index;
	public static final int property_lesson_duration;
	public static final int property_lesson_id;
	public static final int property_lesson_material_num;
	public static final int property_lesson_name;
	public static final int property_live_time;
	public static final int property_material_id;
	public static final int property_material_name;
	public static final int property_mkt_subscription;
	public static final int property_order;
	public static final int property_payment_type;
	public static final int property_plan_id;
	public static final int property_plan_name;
	public static final int property_platform;
	public static final int property_price;
	public static final int property_price_currency;
	public static final int property_progress;
	public static final int property_purchase_status;
	public static final int property_rating_star_num;
	public static final int property_rating_tag_name;
	public static final int property_receive;
	public static final int property_search_key_in;
	public static final int property_search_result_click_id;
	public static final int property_search_result_click_title;
	public static final int property_search_result_click_type;
	public static final int property_section;
	public static final int property_session_balance;
	public static final int property_source;
	public static final int property_source_type;
	public static final int property_start_time;
	public static final int property_subject_category;
	public static final int property_subject_id;
	public static final int property_subject_title;
	public static final int property_syllabus_lesson_name;
	public static final int property_syllabus_name;
	public static final int property_tab_name;
	public static final int property_tag;
	public static final int property_timestamp_name;
	public static final int property_timestamp_num;
	public static final int property_timestamp_time;
	public static final int property_topic_id;
	public static final int property_topic_name;
	public static final int property_total_lesson;
	public static final int property_total_lesson_duration;
	public static final int property_tutor_id;
	public static final int property_type;
	public static final int property_video_name;
	public static final int property_watch_progress;
	public static final int property_watchable;
	/**
	 * ps_image through qa_camera_permission_step_2 are initialized, 2131953884 to 2131953912, a
	 * run that includes every push_badge_ field.
	 */
	public static final int ps_image = 2131953884;
	public static final int purchase_permission_off_desc = 2131953885;
	public static final int purchase_permission_off_title = 2131953886;
	public static final int push_badge_beaker_achieved = 2131953887;
	public static final int push_badge_calculator_achieved = 2131953888;
	public static final int push_badge_colorpalette_achieved = 2131953889;
	public static final int push_badge_compass_achieved = 2131953890;
	public static final int push_badge_compass_reminder = 2131953891;
	public static final int push_badge_dictionary_achieved = 2131953892;
	public static final int push_badge_dictionary_reminder = 2131953893;
	public static final int push_badge_globe_achieved = 2131953894;
	public static final int push_badge_globe_reminder = 2131953895;
	public static final int push_badge_magnet_achieved = 2131953896;
	public static final int push_badge_magnifier_achieved = 2131953897;
	public static final int push_badge_oxygen_achieved = 2131953898;
	public static final int push_badge_rocket_achieved = 2131953899;
	public static final int push_badge_schoolclock_achieved = 2131953900;
	public static final int push_badge_setsquare_achieved = 2131953901;
	public static final int push_badge_spacefood_achieved_1 = 2131953902;
	public static final int push_badge_spacefood_achieved_10 = 2131953903;
	public static final int push_badge_spacefood_achieved_5 = 2131953904;
	public static final int push_badge_telescope_achieved = 2131953905;
	public static final int push_badge_walkietalkie_achieved = 2131953906;
	public static final int qa_ask_btn = 2131953907;
	public static final int qa_btn_select_subject_cancel = 2131953908;
	public static final int qa_camera_permission_later = 2131953909;
	public static final int qa_camera_permission_on = 2131953910;
	public static final int qa_camera_permission_step_1 = 2131953911;
	public static final int qa_camera_permission_step_2 = 2131953912;
	public static final int qa_camera_permission_step_3;
	public static final int qa_camera_permission_title = 2131953914;
	public static final int qa_msg_tutor_pickup;
	public static final int qa_photo_action_tutorial = 2131953916;
	public static final int qa_photo_retake = 2131953917;
	/**
	 * Nine blank qa_question_ fields, qa_question_delete to qa_question_expired_title, take
	 * 2131953918 to 2131953926.
	 */
	public static final int qa_question_delete;
	public static final int qa_question_details;
	public static final int qa_question_edit;
	public static final int qa_question_expired_desc;
	public static final int qa_question_expired_desc_note_1;
	public static final int qa_question_expired_desc_note_2;
	public static final int qa_question_expired_desc_note_3;
	public static final int qa_question_expired_desc_note_title;
	public static final int qa_question_expired_title;
	public static final int qa_stu_empty_ask = 2131953927;
	public static final int qa_stu_empty_no_question_desc_1;
	public static final int qa_stu_empty_no_question_desc_2;
	public static final int qa_stu_empty_no_question_desc_3;
	public static final int qa_stu_empty_no_question_title;
	public static final int qa_stu_empty_w_favtutor_desc_1 = 2131953932;
	public static final int qa_stu_empty_w_favtutor_desc_2 = 2131953933;
	public static final int qa_stu_empty_w_favtutor_title = 2131953934;
	public static final int qa_stu_empty_w_question_desc_1 = 2131953935;
	public static final int qa_stu_empty_w_question_desc_2 = 2131953936;
	public static final int qa_stu_empty_w_question_desc_3 = 2131953937;
	public static final int qa_stu_empty_w_question_title = 2131953938;
	public static final int qa_title_select_subject;
	public static final int qa_tut_tag_btn1 = 2131953940;
	public static final int qa_tut_tag_btn2 = 2131953941;
	public static final int qa_tut_tag_desc1;
	public static final int qa_tut_tag_desc3;
	public static final int qa_tut_tag_search_empty = 2131953944;
	public static final int qa_tut_tag_search_placeholder = 2131953945;
	/**
	 * Seven blank fields, qa_tut_tag_search_tagnum1 through question_history_filter_all, take
	 * 2131953946 to 2131953952.
	 */
	public static final int qa_tut_tag_search_tagnum1;
	public static final int qa_tut_tag_search_tagnum2;
	public static final int qa_tut_tag_title1;
	public static final int qa_tut_tag_title2;
	public static final int qa_tut_tag_title3;
	public static final int qa_tut_tag_toast;
	public static final int question_history_filter_all;
	public static final int question_history_search_cancel = 2131953953;
	public static final int question_history_subjects = 2131953954;
	public static final int question_list_completed = 2131953955;
	public static final int question_list_ongoing = 2131953956;
	public static final int question_tutor_decline_desc = 2131953957;
	public static final int question_tutor_decline_title = 2131953958;
	public static final int quizzes_ask_tutor_buy = 2131953959;
	public static final int quizzes_ask_tutor_no = 2131953960;
	public static final int quizzes_ask_tutor_no_credits_body = 2131953961;
	public static final int quizzes_ask_tutor_no_credits_title = 2131953962;
	public static final int quizzes_complete_body = 2131953963;
	public static final int quizzes_complete_title = 2131953964;
	public static final int quizzes_completed = 2131953965;
	public static final int quizzes_correct_answer;
	public static final int quizzes_incorrect_answer;
	public static final int quizzes_new = 2131953968;
	public static final int quizzes_next_challenge_button = 2131953969;
	public static final int quizzes_quiz = 2131953970;
	public static final int quizzes_quiz_number;
	public static final int quizzes_redo_body = 2131953972;
	public static final int quizzes_redo_button_title = 2131953973;
	public static final int quizzes_redo_title = 2131953974;
	public static final int quizzes_retake = 2131953975;
	public static final int quizzes_skip = 2131953976;
	public static final int quizzes_start_revision_button = 2131953977;
	public static final int quizzes_title = 2131953978;
	public static final int quizzes_total_score = 2131953979;
	public static final int quizzes_try_again = 2131953980;
	public static final int quota_remain;
	public static final int qz_assessment_answer_title = 2131953982;
	public static final int qz_assessment_checklist_subtitle;
	public static final int qz_assessment_checklist_title;
	public static final int qz_assessment_checklist_title2 = 2131953985;
	public static final int qz_assessment_checklist_toast;
	public static final int qz_assessment_home_subtitle1;
	public static final int qz_assessment_home_subtitle2 = 2131953988;
	public static final int qz_assessment_result_btn1 = 2131953989;
	public static final int qz_assessment_result_btn2 = 2131953990;
	/**
	 * Six blank qz_assessment_result_ fields take 2131953991 to 2131953996.
	 */
	public static final int qz_assessment_result_cat1;
	public static final int qz_assessment_result_cat2;
	public static final int qz_assessment_result_cat3;
	public static final int qz_assessment_result_cat4;
	public static final int qz_assessment_result_title;
	public static final int qz_assessment_result_title2;
	public static final int qz_assessment_result_title3 = 2131953997;
	public static final int qz_assessment_result_title4 = 2131953998;
	public static final int qz_assessment_tab = 2131953999;
	public static final int qz_assessment_test_bar_btn1 = 2131954000;
	public static final int qz_assessment_test_bar_btn2 = 2131954001;
	public static final int qz_assessment_test_bar_toast1;
	public static final int qz_assessment_test_bar_toast2 = 2131954003;
	public static final int qz_assessment_test_btn = 2131954004;
	public static final int qz_assessment_test_desc;
	public static final int qz_assessment_test_finish = 2131954006;
	/**
	 * Seven blank fields, qz_assessment_test_hint through qz_complete_rate, take 2131954007 to
	 * 2131954013.
	 */
	public static final int qz_assessment_test_hint;
	public static final int qz_assessment_test_leave_btn1;
	public static final int qz_assessment_test_leave_btn2;
	public static final int qz_assessment_test_leave_desc;
	public static final int qz_assessment_test_leave_title;
	public static final int qz_assessment_test_title;
	public static final int qz_complete_rate;
	public static final int qz_concept_filter_emptystat = 2131954014;
	public static final int qz_concept_filter_list;
	public static final int qz_concept_filter_title;
	public static final int qz_people_done;
	public static final int qz_people_done2 = 2131954018;
	public static final int qz_subtitle = 2131954019;
	public static final int rate_session_reminder_modal_btn = 2131954020;
	public static final int rating_add_favorite = 2131954021;
	public static final int rating_add_favorite_title = 2131954022;
	public static final int rating_block_tutor_title;
	public static final int rating_favorite_desc = 2131954024;
	public static final int rating_favorite_tooltip = 2131954025;
	public static final int rating_fiveStar_title;
	public static final int rating_fourStar_title;
	public static final int rating_home_desc = 2131954028;
	public static final int rating_home_item1 = 2131954029;
	public static final int rating_home_item2 = 2131954030;
	public static final int rating_main_btn1;
	public static final int rating_main_desc = 2131954032;
	/**
	 * rating_main_star1 to rating_main_star5 take 2131954033 to 2131954037.
	 */
	public static final int rating_main_star1;
	public static final int rating_main_star2;
	public static final int rating_main_star3;
	public static final int rating_main_star4;
	public static final int rating_main_star5;
	public static final int rating_native_title = 2131954038;
	public static final int rating_oneStar_title;
	public static final int rating_otherComments = 2131954040;
	public static final int rating_rc_chatroomadjustment_cta;
	public static final int rating_rc_classAbout_cta = 2131954042;
	public static final int rating_rc_classAbout_title = 2131954043;
	public static final int rating_rc_class_cta = 2131954044;
	public static final int rating_rc_episode_cta = 2131954045;
	public static final int rating_rc_tag_one;
	public static final int rating_sent_desc = 2131954047;
	public static final int rating_sent_title = 2131954048;
	public static final int rating_submit = 2131954049;
	public static final int rating_submit_message = 2131954050;
	public static final int rating_submitted_feedback_text = 2131954051;
	/**
	 * Eleven blank fields, rating_subtitle to rc_class_card_free_episode_tag, take 2131954052 to
	 * 2131954062.
	 */
	public static final int rating_subtitle;
	public static final int rating_tag_four;
	public static final int rating_tag_one;
	public static final int rating_tag_other;
	public static final int rating_tag_three;
	public static final int rating_tag_two;
	public static final int rating_threeStar_title;
	public static final int rating_title;
	public static final int rating_twoStar_title;
	public static final int rc_all_class_title;
	public static final int rc_class_card_free_episode_tag;
	public static final int rc_class_card_update_monthly = 2131954063;
	public static final int rc_class_card_update_monthly_plural = 2131954064;
	public static final int rc_class_card_update_weekly = 2131954065;
	public static final int rc_class_card_update_weekly_plural = 2131954066;
	public static final int rc_episode_free_trial_description = 2131954067;
	public static final int rc_episode_free_trial_title = 2131954068;
	public static final int rc_episode_review_cta;
	public static final int rc_feature_explanation_subtitle;
	public static final int rc_feature_explanation_title;
	public static final int rc_feature_instructor_description = 2131954072;
	public static final int rc_feature_instructor_title = 2131954073;
	public static final int rc_feature_liveqa_description = 2131954074;
	public static final int rc_feature_liveqa_title = 2131954075;
	public static final int rc_feature_notes_description = 2131954076;
	public static final int rc_feature_notes_title = 2131954077;
	public static final int rc_feature_telegram_description = 2131954078;
	public static final int rc_feature_telegram_title = 2131954079;
	public static final int rc_feature_weekly_update_description = 2131954080;
	public static final int rc_feature_weekly_update_title = 2131954081;
	/**
	 * Four blank fields, rc_highlight_title through rc_topicpage_key_points, take 2131954082 to
	 * 2131954085.
	 */
	public static final int rc_highlight_title;
	public static final int rc_replay_live_ended_hint;
	public static final int rc_topicpage_class_outline;
	public static final int rc_topicpage_key_points;
	public static final int rc_topicpage_more = 2131954086;
	public static final int rc_topicpage_summary;
	public static final int rc_topicpage_topic;
	public static final int rcoptimization_autoplay_description = 2131954089;
	public static final int rcoptimization_autoplay_off = 2131954090;
	public static final int rcoptimization_autoplay_on = 2131954091;
	public static final int rcoptimization_autoplay_title = 2131954092;
	public static final int rcoptimization_autoplay_wifiOnly = 2131954093;
	public static final int rcoptimization_class_ongoing_showdetail = 2131954094;
	/**
	 * The four blank rcoptimization_classdetail_ fields take 2131954095 to 2131954098.
	 */
	public static final int rcoptimization_classdetail_materials;
	public static final int rcoptimization_classdetail_overview_features;
	public static final int rcoptimization_classdetail_replay_unlock;
	public static final int rcoptimization_classdetail_seepriceCta;
	public static final int rcoptimization_classdetail_subscribed = 2131954099;
	public static final int rcoptimization_downloadnotes_cta = 2131954100;

/*
 * String resource identifiers.
 */

  public static final int rcoptimization_explore_startlearning_rcCta = 2131954101;
  public static final int rcoptimization_explore_startlearning_rcMore = 2131954102;
  public static final int rcoptimization_search_tag_new = 2131954103;
  public static final int rcoptimization_search_tag_onair;
  public static final int rcoptimization_watch_class_emptystate = 2131954105;
  public static final int rcoptimization_watch_episodes_emptystate;
  public static final int rcoptimization_watch_episodes_freeMinPromo = 2131954107;
  public static final int rcoptimization_watch_filter_all;
  public static final int rcoptimization_watch_label_classes = 2131954109;
  /**
   * This field and the five after it, through recommended_instructors_title, take 2131954110 to
   * 2131954115. recommend_stu_postsession_bnt1 keeps that spelling.
   */
  public static final int rcoptimization_watch_label_episodes;
  public static final int recommend_stu_postsession_bnt1;
  public static final int recommend_stu_postsession_btn2;
  public static final int recommend_stu_postsession_desc;
  public static final int recommend_stu_postsession_title;
  public static final int recommended_instructors_title;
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
  /**
   * regular_class_price_per_lesson and the four replay_ fields take 2131954140 to 2131954144.
   */
  public static final int regular_class_price_per_lesson;
  public static final int replay_hint;
  public static final int replay_logic_fixed_duration_plural;
  public static final int replay_logic_fixed_duration_singular;
  public static final int replay_logic_semester;
  /**
   * From replytime_aday, the literals run unbroken through the request_ fields and resend_code to
   * 2131954182.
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
  /**
   * Ten blank search_ fields, search_academy_posts_property_type to search_live_title, take
   * 2131954186 to 2131954195.
   */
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
  /**
   * Five blank fields, send_question_count_down_day through send_question_fav_title, take
   * 2131954221 to 2131954225.
   */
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
  /**
   * Seven blank send_question_ fields, send_question_notification to send_question_tutorcomp_tab,
   * take 2131954231 to 2131954237.
   */
  public static final int send_question_notification;
  public static final int send_question_public;
  public static final int send_question_public_desc;
  public static final int send_question_public_desc1;
  public static final int send_question_public_tab;
  public static final int send_question_tutorcomp_desc;
  public static final int send_question_tutorcomp_tab;
  public static final int send_questions_tutorcomp_hint1 = 2131954238;
  /**
   * Ten blank fields, send_questions_tutorcomp_hint2 through session_invalidated_remark_stu, take
   * 2131954239 to 2131954248.
   */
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
  /**
   * setting_tutor, settings_tutor and settings_tutor_tutorhandbook take 2131954256 to 2131954258,
   * after session_unrate_remark_tut at 2131954255.
   */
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
  /**
   * The four blank signup_promp_ fields, phonenumtaken_title to thirdparty_verify_title, take
   * 2131954300 to 2131954303.
   */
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
  public static final int singe_select_challenge_info = 2131954317;
  /**
   * The four social_warning_ fields take 2131954318 to 2131954321.
   */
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
  /**
   * The four student_chatroom_alert_session_complete_ fields take 2131954352 to 2131954355.
   */
  public static final int student_chatroom_alert_session_complete_btn_no;
  public static final int student_chatroom_alert_session_complete_btn_ok;
  public static final int student_chatroom_alert_session_complete_desc;
  public static final int student_chatroom_alert_session_complete_title;
  public static final int student_chatroom_stage_closed = 2131954356;
  public static final int student_chatroom_stage_closedsoon = 2131954357;
  public static final int student_send_banned_error_btn = 2131954358;
  public static final int student_send_banned_error_desc = 2131954359;
  /**
   * Holds 2131954360, right after student_send_banned_error_desc (2131954359). By number, the
   * dordemex_ names sit among the student_ and support_ names even though 'd' sorts well before
   * 's'. Their blank members are likewise placed by number in the static block.
   */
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
  /**
   * Six blank tbqa_chatroom_ fields take 2131954381 to 2131954386.
   */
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
  /**
   * Eight blank tbqa_list_ fields, tbqa_list_stu_tab1 to tbqa_list_tut_empty_title, take
   * 2131954414 to 2131954421.
   */
  public static final int tbqa_list_stu_tab1;
  public static final int tbqa_list_stu_tab2;
  public static final int tbqa_list_stu_title1;
  public static final int tbqa_list_stu_title2;
  public static final int tbqa_list_title1;
  public static final int tbqa_list_title2;
  public static final int tbqa_list_tut_empty_desc;
  public static final int tbqa_list_tut_empty_title;
  public static final int tbqa_list_tut_history_empty_desc = 2131954422;
  /**
   * Ten blank fields, tbqa_list_tut_message1 to tbqa_request_photo, take 2131954423 to 2131954432.
   */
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
  public static final int time_am = 2131954446;
  public static final int time_day = 2131954447;
  public static final int time_days = 2131954448;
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
  /**
   * time_year, time_years and time_yesterday take 2131954462 to 2131954464.
   */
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
   * Seven blank fields, total_episode_amount_plural to transition_name_flag, take 2131954477 to
   * 2131954483.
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
  /**
   * Thirteen blank tutor_ fields, tutor_cash_out to tutor_chatroom_alert_session_closed_title,
   * take 2131954493 to 2131954505.
   */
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
  public static final int tutor_dashbd2_cashout_desc2 = 2131954513;
  public static final int tutor_dashbd2_earning_desc1;
  public static final int tutor_dashbd2_earning_desc2;

/**
 * Public static final integer constants that identify string resources, most of them
 * for tutor dashboards, profiles, tax forms and support widgets. Constants declared here
 * without a value are set elsewhere in the class.
 */

	public static final int tutor_dashbd2_earning_desc3;
	/**
	 * tutor_dashbd2_earning_desc3 above is blank and takes 2131954516, directly before this
	 * literal 2131954517.
	 */
	public static final int tutor_dashbd2_earning_subtitle1 = 2131954517;
	public static final int tutor_dashbd2_earning_subtitle2 = 2131954518;
	public static final int tutor_dashbd2_earning_title2;
	public static final int tutor_dashbd2_graph1;
	public static final int tutor_dashbd2_graph2;
	public static final int tutor_dashbd2_graph3;
	public static final int tutor_dashbd2_graph4;
	public static final int tutor_dashbd2_history_empty_desc = 2131954524;
	public static final int tutor_dashbd2_history_empty_title = 2131954525;
	/**
	 * Fifteen blank fields, from tutor_dashbd2_history_title1 to
	 * tutor_dashbd_application_incomplete_title, take 2131954526 to 2131954540.
	 */
	public static final int tutor_dashbd2_history_title1;
	public static final int tutor_dashbd2_history_title2;
	public static final int tutor_dashbd2_history_title3;
	public static final int tutor_dashbd2_history_title4;
	public static final int tutor_dashbd2_history_title5;
	public static final int tutor_dashbd2_history_title6;
	public static final int tutor_dashbd2_status1;
	public static final int tutor_dashbd2_tab1;
	public static final int tutor_dashbd2_tab2;
	public static final int tutor_dashbd2_tips1;
	public static final int tutor_dashbd2_tips2;
	public static final int tutor_dashbd2_tips3;
	public static final int tutor_dashbd2_tips4;
	public static final int tutor_dashbd2_tips5;
	public static final int tutor_dashbd_application_incomplete_title;
	public static final int tutor_dashbd_badge1 = 2131954541;
	public static final int tutor_dashbd_badge2 = 2131954542;
	public static final int tutor_dashbd_badge_desc1 = 2131954543;
	public static final int tutor_dashbd_badge_desc2;
	public static final int tutor_dashbd_badge_desc3;
	public static final int tutor_dashbd_earning_desc4 = 2131954546;
	public static final int tutor_dashbd_earning_desc5 = 2131954547;
	public static final int tutor_dashbd_earning_subtitle1 = 2131954548;
	public static final int tutor_dashbd_earning_subtitle2 = 2131954549;
	public static final int tutor_dashbd_earning_subtitle3 = 2131954550;
	public static final int tutor_dashbd_earning_subtitle4 = 2131954551;
	public static final int tutor_dashbd_earning_subtitle5 = 2131954552;
	public static final int tutor_dashbd_earning_subtitle6 = 2131954553;
	public static final int tutor_dashbd_earning_title = 2131954554;
	public static final int tutor_dashbd_earning_title2 = 2131954555;
	public static final int tutor_dashbd_earning_title3 = 2131954556;
	public static final int tutor_dashbd_lifetime_item1;
	public static final int tutor_dashbd_lifetime_item2 = 2131954558;
	public static final int tutor_dashbd_lifetime_title = 2131954559;
	public static final int tutor_dashbd_mission_hint1 = 2131954560;
	public static final int tutor_dashbd_mission_hint2 = 2131954561;
	public static final int tutor_dashbd_mission_hint3 = 2131954562;
	public static final int tutor_dashbd_mission_hint4 = 2131954563;
	public static final int tutor_dashbd_mission_hint5 = 2131954564;
	public static final int tutor_dashbd_mission_hint6 = 2131954565;
	public static final int tutor_dashbd_mission_hint7_1 = 2131954566;
	public static final int tutor_dashbd_mission_hint7_2 = 2131954567;
	public static final int tutor_dashbd_mission_hint8 = 2131954568;
	/**
	 * The five tutor_dashbd_mission_prog fields take 2131954569 to 2131954573.
	 */
	public static final int tutor_dashbd_mission_prog1;
	public static final int tutor_dashbd_mission_prog2;
	public static final int tutor_dashbd_mission_prog3;
	public static final int tutor_dashbd_mission_prog4;
	public static final int tutor_dashbd_mission_prog5;
	public static final int tutor_dashbd_mission_sub = 2131954574;
	public static final int tutor_dashbd_recent_title = 2131954575;
	public static final int tutor_dashbd_review_btn;
	public static final int tutor_dashbd_review_title;
	public static final int tutor_dashbd_reviews_btn = 2131954578;
	public static final int tutor_dashbd_reviews_drop;
	public static final int tutor_dashbd_reviews_empty = 2131954580;
	public static final int tutor_dashbd_reviews_option1;
	public static final int tutor_dashbd_reviews_option2;
	public static final int tutor_dashbd_reviews_option3;
	public static final int tutor_dashbd_reviews_option4;
	public static final int tutor_dashbd_tab = 2131954585;
	public static final int tutor_dashbd_vsavg_hint = 2131954586;
	public static final int tutor_dashbd_vsavg_item1;
	public static final int tutor_dashbd_vsavg_item2 = 2131954588;
	public static final int tutor_dashbd_vsavg_item3 = 2131954589;
	public static final int tutor_dashbd_vsavg_title = 2131954590;
	public static final int tutor_end_session_promp_title = 2131954591;
	public static final int tutor_feedback_good = 2131954592;
	public static final int tutor_last_active_time;
	public static final int tutor_new_question_noti = 2131954594;
	public static final int tutor_pick_error_btn;
	public static final int tutor_pick_error_desc;
	public static final int tutor_private_solve_question = 2131954597;
	public static final int tutor_profile = 2131954598;
	public static final int tutor_profile_about_desc = 2131954599;
	public static final int tutor_profile_about_subtitle = 2131954600;
	public static final int tutor_profile_about_title;
	public static final int tutor_profile_add_favorite_btn;
	public static final int tutor_profile_add_favorite_btn_suc;
	public static final int tutor_profile_add_favorite_btn_tootip = 2131954604;
	public static final int tutor_profile_application_incomplete_btn;
	public static final int tutor_profile_application_incomplete_desc;
	public static final int tutor_profile_apply_title;
	public static final int tutor_profile_avatar;
	public static final int tutor_profile_avatar_desc1 = 2131954609;
	public static final int tutor_profile_avatar_desc2 = 2131954610;
	public static final int tutor_profile_avatar_desc3 = 2131954611;
	public static final int tutor_profile_avatar_drawer = 2131954612;
	public static final int tutor_profile_badge = 2131954613;
	public static final int tutor_profile_badge_elite = 2131954614;
	/**
	 * Seven blank tutor_profile_ fields, tutor_profile_bank_resident_id to tutor_profile_fullname,
	 * take 2131954615 to 2131954621.
	 */
	public static final int tutor_profile_bank_resident_id;
	public static final int tutor_profile_document_title;
	public static final int tutor_profile_edit_sec0;
	public static final int tutor_profile_edit_subject;
	public static final int tutor_profile_edit_test_dialog;
	public static final int tutor_profile_favorites;
	public static final int tutor_profile_fullname;
	public static final int tutor_profile_handbook = 2131954622;
	public static final int tutor_profile_handbook_desc = 2131954623;
	public static final int tutor_profile_major;
	public static final int tutor_profile_major_desc = 2131954625;
	public static final int tutor_profile_no_approval_text_1 = 2131954626;
	public static final int tutor_profile_no_approval_text_2 = 2131954627;
	public static final int tutor_profile_rating = 2131954628;
	public static final int tutor_profile_recommend = 2131954629;
	public static final int tutor_profile_reminder_btn = 2131954630;
	public static final int tutor_profile_reminder_text = 2131954631;
	public static final int tutor_profile_remove_favorite_btn = 2131954632;
	public static final int tutor_profile_remove_favorite_toast = 2131954633;
	public static final int tutor_profile_review = 2131954634;
	public static final int tutor_profile_reviews = 2131954635;
	public static final int tutor_profile_role = 2131954636;
	public static final int tutor_profile_role_title = 2131954637;
	public static final int tutor_profile_school;
	public static final int tutor_profile_sent_hint = 2131954639;
	public static final int tutor_profile_status = 2131954640;
	public static final int tutor_profile_status2;
	public static final int tutor_profile_status2_desc;
	public static final int tutor_profile_step1 = 2131954643;
	public static final int tutor_profile_step1_sec0 = 2131954644;
	public static final int tutor_profile_step1_sec1 = 2131954645;
	public static final int tutor_profile_step1_title = 2131954646;
	public static final int tutor_profile_step2 = 2131954647;
	public static final int tutor_profile_step3 = 2131954648;
	public static final int tutor_profile_studyfield;
	public static final int tutor_profile_subjects;
	public static final int tutor_profile_subjects_desc = 2131954651;
	public static final int tutor_profile_subjects_title = 2131954652;
	/**
	 * tutor_profile_test_title through tutor_profile_tutorname_placeholder take 2131954653 to
	 * 2131954656.
	 */
	public static final int tutor_profile_test_title;
	public static final int tutor_profile_title;
	public static final int tutor_profile_tutorname_desc;
	public static final int tutor_profile_tutorname_placeholder;
	public static final int tutor_profile_username_desc = 2131954657;
	public static final int tutor_profile_username_placeholder = 2131954658;
	public static final int tutor_public_solve_question = 2131954659;
	public static final int tutor_public_solve_question_curriculum_plural = 2131954660;
	public static final int tutor_public_solve_question_curriculum_singular = 2131954661;
	public static final int tutor_reject_stu_title;
	public static final int tutor_request_card_accept = 2131954663;
	public static final int tutor_request_card_rating = 2131954664;
	public static final int tutor_request_card_reject;
	public static final int tutor_request_card_reject_limitation_plura;
	public static final int tutor_select_subtitle = 2131954667;
	public static final int tutor_select_title = 2131954668;
	public static final int tutor_select_topic_skip = 2131954669;
	public static final int tutor_select_topic_thx_title = 2131954670;
	/**
	 * tutor_signup_document_info_desc through tutor_tutorial_framework_changestage take 2131954671
	 * to 2131954674.
	 */
	public static final int tutor_signup_document_info_desc;
	public static final int tutor_signup_document_info_title;
	public static final int tutor_tax_status_confirmed;
	public static final int tutor_tutorial_framework_changestage;
	public static final int tutor_tutorname = 2131954675;
	public static final int tutor_tw_tax_desc0 = 2131954676;
	public static final int tutor_tw_tax_form_address = 2131954677;
	public static final int tutor_tw_tax_form_address_hint = 2131954678;
	public static final int tutor_tw_tax_form_crop = 2131954679;
	public static final int tutor_tw_tax_form_description;
	public static final int tutor_tw_tax_form_description_hyperlink;
	public static final int tutor_tw_tax_form_hint0 = 2131954682;
	public static final int tutor_tw_tax_form_hint_cta = 2131954683;
	public static final int tutor_tw_tax_form_id_back0 = 2131954684;
	public static final int tutor_tw_tax_form_id_front0 = 2131954685;
	public static final int tutor_tw_tax_form_id_upload = 2131954686;
	public static final int tutor_tw_tax_form_idno = 2131954687;
	public static final int tutor_tw_tax_form_idno_error = 2131954688;
	public static final int tutor_tw_tax_form_idno_hint = 2131954689;
	public static final int tutor_tw_tax_form_name = 2131954690;
	public static final int tutor_tw_tax_form_noId;
	public static final int tutor_tw_tax_form_noId_hyperlink;
	public static final int tutor_tw_tax_form_title = 2131954693;
	public static final int tutor_tw_tax_title = 2131954694;
	public static final int tutor_view_bank_details;
	public static final int tutorrating_comment_placeholder = 2131954696;
	public static final int tutorrating_leavecomment_text;
	public static final int tutorrating_private_comment_save = 2131954698;
	public static final int tutorrating_private_comment_title = 2131954699;
	public static final int tutorrating_reportissue_btn = 2131954700;
	public static final int tutorrating_submit_btn = 2131954701;
	public static final int tutorrating_title = 2131954702;
	public static final int tutorrating_title_star1 = 2131954703;
	public static final int tutorrating_title_star2 = 2131954704;
	public static final int tutorrating_title_star3 = 2131954705;
	public static final int tutorrating_title_star4 = 2131954706;
	public static final int tutorrating_title_star5 = 2131954707;
	public static final int tw_myfone_existing_desc;
	public static final int tw_myfone_existing_title;
	public static final int tw_myfone_new_btn = 2131954710;
	public static final int tw_myfone_new_desc = 2131954711;
	public static final int tw_myfone_new_title = 2131954712;
	public static final int tweinvoice_autofill = 2131954713;
	public static final int tweinvoice_barcode_description = 2131954714;
	public static final int tweinvoice_barcode_placeholder = 2131954715;
	public static final int tweinvoice_businessid_empty_error;
	public static final int tweinvoice_businessid_title = 2131954717;
	public static final int tweinvoice_cell_nostatus;
	public static final int tweinvoice_cell_title;
	public static final int tweinvoice_company_empty_error;
	public static final int tweinvoice_company_title = 2131954721;
	public static final int tweinvoice_donate;
	public static final int tweinvoice_drawer_title;
	public static final int tweinvoice_duplicate;
	public static final int tweinvoice_email = 2131954725;
	public static final int tweinvoice_email_empty_error;
	public static final int tweinvoice_email_hint = 2131954727;
	public static final int tweinvoice_email_same = 2131954728;
	public static final int tweinvoice_hint = 2131954729;
	public static final int tweinvoice_triplicate;
	public static final int unblock_tutor_title = 2131954731;
	public static final int unexpected_error = 2131954732;
	public static final int update_available_body_apple = 2131954733;
	/**
	 * update_available_body_google through upgrade_desc2 take 2131954734 to 2131954738.
	 * update_available_body_apple keeps 2131954733.
	 */
	public static final int update_available_body_google;
	public static final int update_available_title;
	public static final int upgrade_desc0;
	public static final int upgrade_desc1;
	public static final int upgrade_desc2;
	public static final int upgrade_error_desc = 2131954739;
	public static final int upgrade_subscription_confirm_active;
	public static final int upgrade_subscription_confirm_no = 2131954741;
	public static final int upgrade_subscription_select_next = 2131954742;
	public static final int upgrade_subtitle;
	public static final int upgrade_title;
	public static final int upgrade_toast;
	public static final int uri_scheme = 2131954746;
	public static final int utm_source_app_home;
	public static final int utm_source_app_practices;
	public static final int utm_source_app_search;
	public static final int verify = 2131954750;
	public static final int verify_by_phone = 2131954751;
	/**
	 * Five blank verify_ fields take 2131954752 to 2131954756.
	 */
	public static final int verify_contact_desc;
	public static final int verify_email_desc;
	public static final int verify_email_stu_desc;
	public static final int verify_email_yes_btn;
	public static final int verify_phone_description;
	public static final int verify_phone_resend_code = 2131954757;
	/**
	 * Six blank fields, verify_phone_title through video_subtitle_off, take 2131954758 to
	 * 2131954763.
	 */
	public static final int verify_phone_title;
	public static final int verify_phonenum_description;
	public static final int verify_phonenum_title;
	public static final int video_playback_speed_label;
	public static final int video_subtitle_label;
	public static final int video_subtitle_off;
	public static final int view_article_attachments_error = 2131954764;
	public static final int view_article_html_body = 2131954765;
	public static final int view_article_seperator = 2131954766;
	public static final int view_article_vote_prompt = 2131954767;
	public static final int waiting_designate_accepted_title = 2131954768;
	public static final int waiting_designate_rejected_title = 2131954769;
	public static final int waiting_instant_desc = 2131954770;
	public static final int waiting_instant_title = 2131954771;
	public static final int waiting_pickedup_title = 2131954772;
	public static final int wallet_buy_button_place_holder = 2131954773;
	public static final int watch_course_desc = 2131954774;
	public static final int watch_live_desc = 2131954775;
	public static final int watch_live_schedule = 2131954776;
	/**
	 * Blank; takes 2131954777, between watch_live_schedule (2131954776) and welcome_value0_desc
	 * (2131954778).
	 */
	public static final int web_url;
	public static final int welcome_value0_desc = 2131954778;
	public static final int welcome_value0_title = 2131954779;
	public static final int welcome_value1_desc = 2131954780;
	public static final int welcome_value1_title = 2131954781;
	public static final int welcome_value2_desc = 2131954782;
	public static final int welcome_value2_title = 2131954783;
	/**
	 * word_separators and the three wow_subtitle fields take 2131954784 to 2131954787.
	 */
	public static final int word_separators;
	public static final int wow_subtitle1;
	public static final int wow_subtitle2;
	public static final int wow_subtitle3;
	/**
	 * Every field from wow_title at 2131954788 to zui_unable_open_file at 2131954876 is
	 * initialized, and the numbers rise by one with no hole. 2131954876 is the highest value in
	 * the class.
	 */
	public static final int wow_title = 2131954788;
	public static final int zendesk_no_connectivity_error = 2131954789;
	public static final int zendesk_retry_button_label = 2131954790;
	public static final int zg_general_contact_us_button_label_accessibility = 2131954791;
	public static final int zg_general_no_connection_message = 2131954792;
	public static final int zs_engine_greeting_message = 2131954793;
	public static final int zs_engine_message_retry_button = 2131954794;
	public static final int zs_engine_message_send_error_message = 2131954795;
	public static final int zs_engine_request_created_conversations_enabled_message = 2131954796;
	public static final int zs_engine_request_created_conversations_off_message = 2131954797;
	public static final int zs_engine_request_created_request_list_button = 2131954798;
	public static final int zs_engine_request_creation_email_prompt_hint = 2131954799;
	public static final int zs_engine_request_creation_email_prompt_message = 2131954800;
	public static final int zs_engine_request_creation_email_validation_failed_message = 2131954801;
	public static final int zs_general_contact_us_button_label_accessibility = 2131954802;
	public static final int zs_general_referrer_logo_label_accessibility = 2131954803;
	public static final int zs_help_center_content_loaded_accessibility = 2131954804;
	public static final int zs_help_center_search_loaded_accessibility = 2131954805;
	public static final int zs_request_announce_comment_created_accessibility = 2131954806;
	public static final int zs_request_announce_comment_failed_accessibility = 2131954807;
	public static final int zs_request_announce_comments_loaded_accessibility = 2131954808;
	public static final int zs_request_attachment_carousel_attachment_accessibility = 2131954809;
	public static final int zs_request_attachment_carousel_remove_attachment_accessibility = 2131954810;
	public static final int zs_request_attachment_indicator_accessibility = 2131954811;
	public static final int zs_request_attachment_indicator_n_attachments_selected_accessibility = 2131954812;
	public static final int zs_request_attachment_indicator_no_attachments_selected_accessibility = 2131954813;
	public static final int zs_request_attachment_indicator_one_attachments_selected_accessibility = 2131954814;
	public static final int zs_request_contact_option_leave_a_message = 2131954815;
	public static final int zs_request_list_content_load_failed_accessibility = 2131954816;
	public static final int zs_request_list_content_loaded_accessibility = 2131954817;
	public static final int zs_request_list_content_loaded_empty_accessibility = 2131954818;
	public static final int zs_request_list_content_loading_accessibility = 2131954819;
	public static final int zs_request_message_agent_file_accessibility = 2131954820;
	public static final int zs_request_message_agent_image_accessibility = 2131954821;
	public static final int zs_request_message_agent_sent_accessibility = 2131954822;
	public static final int zs_request_message_agent_text_accessibility = 2131954823;
	public static final int zs_request_message_user_error_accessibility = 2131954824;
	public static final int zs_request_message_user_file_accessibility = 2131954825;
	public static final int zs_request_message_user_image_accessibility = 2131954826;
	public static final int zs_request_message_user_sent_accessibility = 2131954827;
	public static final int zs_request_message_user_text_accessibility = 2131954828;
	public static final int zs_request_toolbar_accessibility = 2131954829;
	public static final int zs_view_article_error = 2131954830;
	public static final int zs_view_article_loaded_accessibility = 2131954831;
	public static final int zs_view_article_loading_title = 2131954832;
	public static final int zs_view_article_vote_no_accessibility = 2131954833;
	public static final int zs_view_article_vote_no_remove_accessibility = 2131954834;
	public static final int zs_view_article_vote_yes_accessibility = 2131954835;
	public static final int zs_view_article_vote_yes_remove_accessibility = 2131954836;
	public static final int zs_view_article_voted_failed_accessibility_announce = 2131954837;
	public static final int zs_view_article_voted_no_accessibility_announce = 2131954838;
	public static final int zs_view_article_voted_yes_accessibility_announce = 2131954839;
	public static final int zui_attachment_indicator_accessibility = 2131954840;
	public static final int zui_attachment_indicator_n_attachments_selected_accessibility = 2131954841;
	public static final int zui_attachment_indicator_no_attachments_selected_accessibility = 2131954842;
	public static final int zui_attachment_indicator_one_attachments_selected_accessibility = 2131954843;
	public static final int zui_bot_label = 2131954844;
	public static final int zui_button_label_no = 2131954845;
	public static final int zui_button_label_yes = 2131954846;
	public static final int zui_cell_text_suggested_article_header = 2131954847;
	public static final int zui_cell_text_suggested_articles_header = 2131954848;
	public static final int zui_default_bot_name = 2131954849;
	public static final int zui_dialog_email_error = 2131954850;
	public static final int zui_dialog_email_hint = 2131954851;
	public static final int zui_failed_message_copy = 2131954852;
	public static final int zui_failed_message_delete = 2131954853;
	public static final int zui_failed_message_retry = 2131954854;
	public static final int zui_hint_type_message = 2131954855;
	public static final int zui_label_connecting = 2131954856;
	public static final int zui_label_dialog_delete_btn = 2131954857;
	public static final int zui_label_dialog_retry_btn = 2131954858;
	public static final int zui_label_failed = 2131954859;
	public static final int zui_label_reconnecting = 2131954860;
	public static final int zui_label_reconnecting_failed = 2131954861;
	public static final int zui_label_send = 2131954862;
	public static final int zui_label_sent = 2131954863;
	public static final int zui_label_tap_retry = 2131954864;
	public static final int zui_message_log_article_opened_formatter = 2131954865;
	public static final int zui_message_log_article_suggestion_message = 2131954866;
	public static final int zui_message_log_attachment_sending_failed = 2131954867;
	public static final int zui_message_log_default_visitor_name = 2131954868;
	public static final int zui_message_log_message_attachment_type_not_supported = 2131954869;
	public static final int zui_message_log_message_attachments_not_supported = 2131954870;
	public static final int zui_message_log_message_failed_to_send = 2131954871;
	public static final int zui_message_log_message_file_exceeds_max_size = 2131954872;
	public static final int zui_message_log_transfer_option_selection_formatter = 2131954873;
	public static final int zui_retry_button_label = 2131954874;
	public static final int zui_toolbar_title = 2131954875;
	public static final int zui_unable_open_file = 2131954876;

/**
 * Holds public constants that map string resource names to their numeric resource IDs,
 * assigned in a static block.
 */

  public static final int about_gallara_privacy;
  public static final int about_gallara_terms;
  public static final int academy_topic_content_tab;
  public static final int academy_web_host;
  public static final int accountinfo_email_description;
  public static final int accountinfo_email_title;
  public static final int accountinfo_status;
  /**
   * action_ask_button_click through action_onboarding_signup_phone_verify_click take 2131951693 to
   * 2131951729, then 2131951732, 2131951735 to 2131951740, and 2131951742 to 2131951794. Only the
   * static block gives them their values.
   */
  public static final int action_ask_button_click;
  public static final int action_asked_question;
  public static final int action_course_all_rating_click;
  public static final int action_course_banner_click;
  public static final int action_course_course_click;
  public static final int action_course_course_free_lesson_click;
  public static final int action_course_detail_enter;
  public static final int action_course_detail_lesson_filter_select;
  public static final int action_course_detail_lesson_view;
  public static final int action_course_detail_material_cta_click;
  public static final int action_course_detail_overview_view;
  public static final int action_course_filter_apply;
  public static final int action_course_free_trial_click;
  public static final int action_course_grade_level_filter_click;
  public static final int action_course_instructor_click;
  public static final int action_course_lesson_click;
  public static final int action_course_lesson_end;
  public static final int action_course_lesson_play;
  public static final int action_course_list_click;
  public static final int action_course_list_enter;
  public static final int action_course_material_click;
  public static final int action_course_paywall_click;
  public static final int action_course_player_announcement_view;
  public static final int action_course_player_rating_enter;
  public static final int action_course_player_rating_send;
  public static final int action_course_promote_click;
  public static final int action_course_promote_end;
  public static final int action_course_promote_play;
  public static final int action_course_purchase_click;
  public static final int action_course_rating_lesson_click;
  public static final int action_course_recommendation_click;
  public static final int action_course_review_section_click;
  public static final int action_course_startlearning_click;
  public static final int action_course_subject_click;
  public static final int action_course_timestamp_chapter_click;
  public static final int action_course_timestamp_click;
  public static final int action_downgrade_success;
  public static final int action_home_academy_click;
  public static final int action_home_contact_us_click;
  public static final int action_home_course_click;
  public static final int action_home_grade_level_filter_click;
  public static final int action_home_marketing_banner_click;
  public static final int action_home_promotion_header_click;
  public static final int action_home_quiz_click;
  public static final int action_home_search_click;
  public static final int action_home_see_classes_click;
  public static final int action_home_see_courses_click;
  public static final int action_home_study_planet_click;
  public static final int action_home_video_click;
  public static final int action_instructor_about_tab;
  public static final int action_instructor_all_course_click;
  public static final int action_instructor_all_rc_click;
  public static final int action_instructor_ask_card_click;
  public static final int action_instructor_course_click;
  public static final int action_instructor_online_tutoring_tab;
  public static final int action_instructor_what_i_teach_tab;
  public static final int action_my_course_click;
  public static final int action_my_course_enter;
  public static final int action_my_learning_continue_watching_click;
  public static final int action_my_learning_jump_back_click;
  public static final int action_my_learning_learning_path_click;
  public static final int action_my_learning_recommended_rc_lesson_click;
  public static final int action_nav_course;
  public static final int action_nav_home;
  public static final int action_nav_my_learning;
  public static final int action_nav_qa;
  public static final int action_nav_rc;
  public static final int action_nav_shop;
  public static final int action_onboarding_completed_onboarding;
  public static final int action_onboarding_completed_registration;
  public static final int action_onboarding_consent_confirm_button_click;
  public static final int action_onboarding_consent_page_enter;
  public static final int action_onboarding_consent_promotion_switch_button_click;
  public static final int action_onboarding_homepage_ask_click;
  public static final int action_onboarding_homepage_course_detail_click;
  public static final int action_onboarding_homepage_rc_topic_click;
  public static final int action_onboarding_homepage_special_offer_click;
  public static final int action_onboarding_main_apply_tutor_click;
  public static final int action_onboarding_main_create_account_click;
  public static final int action_onboarding_main_login_click;
  public static final int action_onboarding_main_page_enter;
  public static final int action_onboarding_region_click;
  public static final int action_onboarding_region_page_enter;
  public static final int action_onboarding_role_page_enter;
  public static final int action_onboarding_role_parent_click;
  public static final int action_onboarding_role_student_click;
  public static final int action_onboarding_setup_grade_click;
  public static final int action_onboarding_setup_grade_level_page_enter;
  public static final int action_onboarding_setup_phone_click;
  public static final int action_onboarding_setup_phone_page_enter;
  public static final int action_onboarding_setup_phone_skip_click;
  public static final int action_onboarding_setup_ranking_click;
  public static final int action_onboarding_setup_subject_click;
  public static final int action_onboarding_signup_check_email_page_enter;
  public static final int action_onboarding_signup_email_password_next_click;
  public static final int action_onboarding_signup_input_email_page_enter;
  public static final int action_onboarding_signup_phone_verify_click;
  /**
   * Blank; gets 2131951904 in the static block, between app_home_balance_question_left
   * (2131951903) and app_qa_essay_item1 (2131951905).
   */
  public static final int app_name;
  /**
   * QA_autotransfer_desc, QA_autotransfer_title and the three TH_truemoney_ fields begin with
   * uppercase letters. The static block assigns them first because their numbers, 2131951618 to
   * 2131951630, are the lowest among the blank fields.
   */
  public static final int QA_autotransfer_desc;
  public static final int QA_autotransfer_title;
  public static final int TH_truemoney_desc2;
  public static final int TH_truemoney_link;
  public static final int TH_truemoney_option;

  static {
    // String resource IDs
    QA_autotransfer_desc = 2131951618;
    // Assignments follow the names in plain character-code order, the same order String.compareTo
    // gives, and the IDs rise with that order, so no two fields here share a value. Uppercase
    // letters sort before lowercase ones, which is why QA_autotransfer_desc (2131951618) and the
    // TH_ names come ahead of about_gallara_privacy (2131951667). Numbers skipped between
    // neighbours, such as 2131951620 to 2131951626 after QA_autotransfer_title (2131951619),
    // belong to no field in this class. The first read of any field runs this block once for the
    // whole class.
    QA_autotransfer_title = 2131951619;
    // TH_truemoney_desc2 and TH_truemoney_link take the two numbers between TH_truemoney_desc1
    // (2131951626) and TH_truemoney_nav (2131951629). TH_truemoney_option then takes the one
    // between nav and TH_truemoney_success (2131951631).
    TH_truemoney_desc2 = 2131951627;
    TH_truemoney_link = 2131951628;
    TH_truemoney_option = 2131951630;
    // Jumps to 2131951667 because 2131951632 to 2131951666 are all held by the a3ds2_, abc_ and
    // first about_ fields, which are declared with literals.
    about_gallara_privacy = 2131951667;
    about_gallara_terms = 2131951668;
    academy_topic_content_tab = 2131951680;
    academy_web_host = 2131951683;
    accountinfo_email_description = 2131951687;
    accountinfo_email_title = 2131951690;
    accountinfo_status = 2131951691;
    // The action_ assignments start here at 2131951693, one above acitve_package_manage. They
    // continue without a skip to action_downgrade_success at 2131951729, because no declared field
    // uses a number in that range.
    action_ask_button_click = 2131951693;
    action_asked_question = 2131951694;
    action_course_all_rating_click = 2131951695;
    action_course_banner_click = 2131951696;
    action_course_course_click = 2131951697;
    action_course_course_free_lesson_click = 2131951698;
    action_course_detail_enter = 2131951699;
    action_course_detail_lesson_filter_select = 2131951700;
    action_course_detail_lesson_view = 2131951701;
    action_course_detail_material_cta_click = 2131951702;
    action_course_detail_overview_view = 2131951703;
    action_course_filter_apply = 2131951704;
    action_course_free_trial_click = 2131951705;
    action_course_grade_level_filter_click = 2131951706;
    action_course_instructor_click = 2131951707;
    action_course_lesson_click = 2131951708;
    action_course_lesson_end = 2131951709;
    action_course_lesson_play = 2131951710;
    action_course_list_click = 2131951711;
    action_course_list_enter = 2131951712;
    action_course_material_click = 2131951713;
    action_course_paywall_click = 2131951714;
    action_course_player_announcement_view = 2131951715;
    action_course_player_rating_enter = 2131951716;
    action_course_player_rating_send = 2131951717;
    action_course_promote_click = 2131951718;
    action_course_promote_end = 2131951719;
    action_course_promote_play = 2131951720;
    action_course_purchase_click = 2131951721;
    action_course_rating_lesson_click = 2131951722;
    action_course_recommendation_click = 2131951723;
    action_course_review_section_click = 2131951724;
    action_course_startlearning_click = 2131951725;
    action_course_subject_click = 2131951726;
    action_course_timestamp_chapter_click = 2131951727;
    action_course_timestamp_click = 2131951728;
    action_downgrade_success = 2131951729;
    // Takes 2131951732, skipping 2131951730 and 2131951731, which action_event_completed_signup
    // and action_failed hold. The next line skips 2131951733 and 2131951734 for the two
    // initialized action_home_ fields.
    action_home_academy_click = 2131951732;
    action_home_contact_us_click = 2131951735;
    action_home_course_click = 2131951736;
    action_home_grade_level_filter_click = 2131951737;
    action_home_marketing_banner_click = 2131951738;
    action_home_promotion_header_click = 2131951739;
    action_home_quiz_click = 2131951740;
    // From here to action_regular_class_about_tab, 84 assignments take 2131951742 through
    // 2131951825 in one unbroken count. Part way through, the fields switch from ones declared
    // near the end of the class to the blank ones declared near the top.
    action_home_search_click = 2131951742;
    action_home_see_classes_click = 2131951743;
    action_home_see_courses_click = 2131951744;
    action_home_study_planet_click = 2131951745;
    action_home_video_click = 2131951746;
    action_instructor_about_tab = 2131951747;
    action_instructor_all_course_click = 2131951748;
    action_instructor_all_rc_click = 2131951749;
    action_instructor_ask_card_click = 2131951750;
    action_instructor_course_click = 2131951751;
    action_instructor_online_tutoring_tab = 2131951752;
    action_instructor_what_i_teach_tab = 2131951753;
    action_my_course_click = 2131951754;
    action_my_course_enter = 2131951755;
    action_my_learning_continue_watching_click = 2131951756;
    action_my_learning_jump_back_click = 2131951757;
    action_my_learning_learning_path_click = 2131951758;
    action_my_learning_recommended_rc_lesson_click = 2131951759;
    action_nav_course = 2131951760;
    action_nav_home = 2131951761;
    action_nav_my_learning = 2131951762;
    action_nav_qa = 2131951763;
    action_nav_rc = 2131951764;
    action_nav_shop = 2131951765;
    action_onboarding_completed_onboarding = 2131951766;
    action_onboarding_completed_registration = 2131951767;
    action_onboarding_consent_confirm_button_click = 2131951768;
    action_onboarding_consent_page_enter = 2131951769;
    action_onboarding_consent_promotion_switch_button_click = 2131951770;
    action_onboarding_homepage_ask_click = 2131951771;
    action_onboarding_homepage_course_detail_click = 2131951772;
    action_onboarding_homepage_rc_topic_click = 2131951773;
    action_onboarding_homepage_special_offer_click = 2131951774;
    action_onboarding_main_apply_tutor_click = 2131951775;
    action_onboarding_main_create_account_click = 2131951776;
    action_onboarding_main_login_click = 2131951777;
    action_onboarding_main_page_enter = 2131951778;
    action_onboarding_region_click = 2131951779;
    action_onboarding_region_page_enter = 2131951780;
    action_onboarding_role_page_enter = 2131951781;
    action_onboarding_role_parent_click = 2131951782;
    action_onboarding_role_student_click = 2131951783;
    action_onboarding_setup_grade_click = 2131951784;
    action_onboarding_setup_grade_level_page_enter = 2131951785;
    action_onboarding_setup_phone_click = 2131951786;
    action_onboarding_setup_phone_page_enter = 2131951787;
    action_onboarding_setup_phone_skip_click = 2131951788;
    action_onboarding_setup_ranking_click = 2131951789;
    action_onboarding_setup_subject_click = 2131951790;
    action_onboarding_signup_check_email_page_enter = 2131951791;
    action_onboarding_signup_email_password_next_click = 2131951792;
    action_onboarding_signup_input_email_page_enter = 2131951793;
    action_onboarding_signup_phone_verify_click = 2131951794;
    action_onboarding_signup_type_click = 2131951795;
    action_onboarding_signup_type_page_enter = 2131951796;
    action_onboarding_special_offer_plan_click = 2131951797;
    action_purchase_available_lesson_click = 2131951798;
    action_purchase_check_out_page_enter = 2131951799;
    action_purchase_discount_code_apply_click = 2131951800;
    action_purchase_discount_code_field_input = 2131951801;
    action_purchase_initial_checkout = 2131951802;
    action_purchase_payment_option_bundle_page_enter = 2131951803;
    action_purchase_payment_option_item_click = 2131951804;
    action_purchase_payment_option_page_enter = 2131951805;
    action_purchase_payment_option_prepack_page_enter = 2131951806;
    action_purchase_success = 2131951807;
    action_purchase_success_course = 2131951808;
    action_purchase_success_group_pass = 2131951809;
    action_purchase_success_regular_class = 2131951810;
    action_qa_student_ask_now_tab_click = 2131951811;
    action_qa_student_favorite_tutor_button_click = 2131951812;
    action_qa_student_favorited_a_tutor = 2131951813;
    action_qa_student_find_tutor_tab_click = 2131951814;
    action_qa_student_find_tutor_tab_tutor_click = 2131951815;
    action_qa_student_inhouse_ta_content_click = 2131951816;
    action_qa_student_inhouse_ta_content_watch_more = 2131951817;
    action_qa_student_inhouse_ta_instructor_click = 2131951818;
    action_qa_student_inhouse_ta_profile_page_enter = 2131951819;
    action_qa_student_inhouse_ta_tutor_click = 2131951820;
    action_qa_student_session_history_button_click = 2131951821;
    action_qa_student_shop_click = 2131951822;
    action_rc_banner_click = 2131951823;
    action_rc_grade_level_filter_click = 2131951824;
    action_regular_class_about_tab = 2131951825;
    // Takes 2131951827. The static block skips 2131951826 because
    // action_regular_class_all_class_enter carries it in its declaration.
    action_regular_class_all_rating_click = 2131951827;
    action_regular_class_detail_episode_click = 2131951828;
    action_regular_class_episode_click = 2131951829;
    action_regular_class_episode_end = 2131951830;
    action_regular_class_episode_play = 2131951831;
    action_regular_class_episode_tab = 2131951832;
    action_regular_class_free_episode_tab = 2131951833;
    action_regular_class_free_trial_click = 2131951834;
    action_regular_class_free_watch_disregard = 2131951835;
    action_regular_class_instructor_click = 2131951836;
    action_regular_class_material_click = 2131951837;
    action_regular_class_material_download_click = 2131951838;
    action_regular_class_material_tab = 2131951839;
    action_regular_class_my_class_enter = 2131951840;
    action_regular_class_my_schedule_enter = 2131951841;
    action_regular_class_purchase_click = 2131951842;
    action_regular_class_purchase_enter = 2131951843;
    action_regular_class_rating_enter = 2131951844;
    action_regular_class_rating_episode_click = 2131951845;
    action_regular_class_rating_submit_click = 2131951846;
    action_regular_class_replay_tab = 2131951847;
    action_regular_class_review_section_click = 2131951848;
    action_regular_class_save_episode = 2131951849;
    action_regular_class_subject_click = 2131951850;
    action_regular_class_syllabus_lesson_click = 2131951851;
    action_regular_class_topic_click = 2131951852;
    action_regular_class_upcoming_episode_enter = 2131951853;
    action_search_input_sent = 2131951854;
    action_search_result_click = 2131951855;
    action_search_result_feedback_button_click = 2131951856;
    action_search_result_feedback_sent = 2131951857;
    action_search_result_qa_button_click = 2131951858;
    action_upgrade_success = 2131951859;
    // Takes 2131951862, stepping over 2131951860 and 2131951861, which
    // action_watch_regular_class_click and active_subscription_billing_date hold.
    actoin_onboarding_homepage_tutor_click = 2131951862;
    adyen_public_client_key = 2131951863;
    alert_cancel_question_content = 2131951864;
    alert_cancel_question_no = 2131951865;
    alert_cancel_question_title = 2131951866;
    alert_cancel_question_yes = 2131951867;
    alert_cannot_assign_to_other_desc = 2131951868;
    alert_cannot_assign_to_other_title = 2131951869;
    alert_cannot_cancel_question_desc = 2131951870;
    alert_cannot_cancel_question_title = 2131951871;
    alert_change_public_desc = 2131951872;
    alert_change_public_title = 2131951873;
    alert_change_publice_yes = 2131951874;
    alert_stu_cancelled_tut_desc = 2131951875;
    alert_stu_cancelled_tut_title = 2131951876;
    alert_tut_decline_desc = 2131951877;
    alert_tut_decline_title = 2131951878;
    // The android_ fields start at 2131951888 after a nine-number skip. 2131951879 to 2131951887
    // belong to the three alert_tutor_cash_out_ fields and the six amp_label_ fields.
    android_home_shortcut1 = 2131951888;
    android_home_shortcut2 = 2131951889;
    android_quick_reply_pronoun = 2131951890;
    app_congrats_message_close = 2131951893;
    app_folder_images = 2131951894;
    app_folder_recordings = 2131951895;
    app_folder_root = 2131951896;
    app_folder_temp = 2131951897;
    // Takes 2131951904, the one number between app_home_balance_question_left (2131951903) and
    // app_qa_essay_item1 (2131951905).
    app_name = 2131951904;
    app_qa_saved_title = 2131951907;
    app_qz_garvanix_assessment_answersheet_nav = 2131951911;
    app_qz_garvanix_assessment_question = 2131951914;
    app_qz_garvanix_promp_retakeassessment_desc = 2131951927;
    app_qz_garvanix_promp_retakeassessment_no = 2131951928;
    app_qz_garvanix_promp_retakeassessment_title = 2131951929;
    app_qz_garvanix_promp_retakeassessment_yes = 2131951930;
    app_qz_practice_set = 2131951934;
    app_qz_pushnotification_nobtn = 2131951937;
    app_qz_pushnotification_settingbtn = 2131951938;
    app_qz_pushnotification_title = 2131951939;
    app_qz_questionID = 2131951940;
    app_qz_resultpage_percpass = 2131951943;
    // Skips from app_qz_resultpage_percpass (2131951943) to 2131951956, because the initialized
    // app_qz_ fields from app_qz_resultpage_perf to app_qz_unfinished_title hold 2131951944 to
    // 2131951955.
    app_rating_cancel = 2131951956;
    app_rating_desc = 2131951957;
    app_rating_ok = 2131951958;
    app_rating_title = 2131951959;
    app_welcome_message_fb_close = 2131951967;
    app_welcome_message_fb_verify = 2131951968;
    app_welcome_message_phone_close = 2131951969;
    // Takes 2131951976. The numbers 2131951970 to 2131951975, between it and
    // app_welcome_message_phone_close, belong to declared fields from
    // app_welcome_message_phone_desc to articles_list_fragment_no_articles_found.
    ask_ask_title = 2131951976;
    ask_find_tutor_quick_list = 2131951980;
    ask_find_tutor_quick_list_favourite = 2131951982;
    ask_find_tutor_quick_list_recent = 2131951983;
    ask_free_countdown_1d_plural = 2131951985;
    ask_free_countdown_1d_singular = 2131951986;
    ask_free_countdown_plural = 2131951987;
    ask_free_countdown_singular = 2131951988;
    ask_mini_class_cta = 2131951989;
    ask_mini_class_title = 2131951990;
    ask_tab_find_tutor = 2131951992;
    assign_another_tutor = 2131951995;
    available_episode_semester_description = 2131952001;
    available_episode_subscription_description = 2131952002;
    // Jumps from available_episode_subscription_description (2131952002) to 2131952018, because
    // available_episode_title, the bacs_ fields and balance_current_balance hold 2131952003 to
    // 2131952017.
    balance_current_unlimited = 2131952018;
    balance_empty_btn = 2131952019;
    balance_empty_desc = 2131952020;
    balance_expire_1d = 2131952022;
    balance_expire_7d = 2131952023;
    balance_expire_from = 2131952024;
    balance_expire_from_to = 2131952025;
    balance_expire_none = 2131952026;
    balance_fav = 2131952027;
    balance_tab0 = 2131952028;
    balance_tab1 = 2131952029;
    bank_details_account_name = 2131952030;
    bank_details_account_number = 2131952031;
    bank_details_account_number_placeholder = 2131952032;
    bank_details_account_type = 2131952033;
    bank_details_bank_name = 2131952034;
    bank_details_branch_name = 2131952036;
    bank_details_phonenum = 2131952037;
    banner_link_student_only = 2131952039;
    banner_sharing_message = 2131952040;
    billing_downgrade = 2131952058;
    billing_history_expiry_date = 2131952062;
    billing_history_introprice = 2131952063;
    billing_history_pause_desc = 2131952065;
    billing_history_pause_hint0 = 2131952066;
    billing_history_pause_ing_desc = 2131952068;
    billing_history_pause_ing_title = 2131952069;
    billing_history_pause_note_desc = 2131952070;
    billing_history_pause_renew_date = 2131952072;
    billing_history_payment_date = 2131952074;
    billing_history_status = 2131952075;
    billing_history_status_paid = 2131952076;
    billing_history_status_unpaid = 2131952077;
    billing_history_title = 2131952078;
    billing_status_waiting = 2131952079;
    billing_upgrade_desc0 = 2131952081;
    blacklist_title = 2131952086;
    // brightcove_account_id (2131952090) and brightcove_player_key (2131952116) are far apart
    // because 25 initialized brightcove_ fields fill 2131952091 to 2131952115 between them.
    brightcove_account_id = 2131952090;
    brightcove_player_key = 2131952116;
    // btn_ask resumes at 2131952183 after the whole bt_ range, 2131952118 to 2131952182, which is
    // declared with literals.
    btn_ask = 2131952183;
    btn_ask_designate = 2131952184;
    btn_check_plans = 2131952186;
    // The bz_ assignments run from 2131952189 to 2131952239 with a single skip at 2131952196,
    // which bz_event_completed_signup holds in its declaration.
    bz_event_asked_question = 2131952189;
    bz_event_clicked_course = 2131952190;
    bz_event_clicked_pricing_page = 2131952191;
    bz_event_clicked_regular_class = 2131952192;
    bz_event_completed_onboarding = 2131952193;
    bz_event_completed_quiz = 2131952194;
    bz_event_completed_registration = 2131952195;
    bz_event_event_cancelled_question = 2131952197;
    bz_event_favorited_tutor = 2131952198;
    bz_event_play_live_lesson = 2131952199;
    bz_event_purchased_app = 2131952200;
    bz_event_quit_live_topic = 2131952201;
    bz_event_rated_question_bad = 2131952202;
    bz_event_rated_question_good = 2131952203;
    bz_event_saved_live_course_video = 2131952204;
    bz_event_search_input_sent = 2131952205;
    bz_event_start_ask = 2131952206;
    bz_prop_amount = 2131952207;
    bz_prop_answer = 2131952208;
    bz_prop_answer_from = 2131952209;
    bz_prop_ask_from = 2131952210;
    bz_prop_ask_type = 2131952211;
    bz_prop_class_id = 2131952212;
    bz_prop_course_id = 2131952213;
    bz_prop_currency = 2131952214;
    bz_prop_designated_tutor = 2131952215;
    bz_prop_episode_status = 2131952216;
    bz_prop_key_in = 2131952217;
    bz_prop_live_lesson_id = 2131952218;
    bz_prop_live_topic_id = 2131952219;
    bz_prop_payment_type = 2131952220;
    bz_prop_plan_id = 2131952221;
    bz_prop_plan_type = 2131952222;
    bz_prop_platform = 2131952223;
    bz_prop_quiz_id = 2131952224;
    bz_prop_remaining_token = 2131952225;
    bz_prop_score = 2131952226;
    bz_prop_sku = 2131952227;
    bz_prop_source_type = 2131952228;
    bz_prop_subject_id = 2131952229;
    bz_prop_subject_name = 2131952230;
    bz_prop_subtopic_name = 2131952231;
    bz_prop_teaching_method = 2131952232;
    bz_prop_video_state = 2131952233;
    bz_question_quota_type_id = 2131952234;
    bz_screen_course_detail = 2131952235;
    bz_screen_get_free_token = 2131952236;
    bz_screen_plan_detail = 2131952237;
    bz_screen_qz_result = 2131952238;
    bz_screen_regular_class_detail = 2131952239;
    // Starts at 2131952262. bz_screen_watch_home holds 2131952240, and the cancel, captioning_,
    // card_ and cashout_ literals fill 2131952241 to 2131952261.
    category_course = 2131952262;
    category_home = 2131952263;
    category_instructor = 2131952264;
    category_my_learning = 2131952265;
    category_nav = 2131952266;
    category_onboarding = 2131952267;
    category_purchase = 2131952268;
    category_qa_student = 2131952269;
    category_regular_class = 2131952270;
    category_search = 2131952271;
    change_password_fail_short = 2131952274;
    changed_to_another_tutor_msg = 2131952278;
    changed_to_public_msg = 2131952279;
    chatroom_menu_tooltip = 2131952283;
    chatroom_reply_menu1 = 2131952285;
    chatroom_reply_type1 = 2131952287;
    chatroom_reply_type2 = 2131952288;
    chatroom_tut_recommend_desc = 2131952290;
    chatroom_tut_recommend_info_desc = 2131952291;
    chatroom_tut_recommend_info_title = 2131952292;
    // Takes 2131952360, the one hole in a long run of checkout_ and chip_ literals. The next
    // assignment jumps to 2131952410 because declared fields hold 2131952361 to 2131952409, except
    // 2131952373, which no field has.
    choose_grade_level = 2131952360;
    commom_learnmore = 2131952410;
    commom_pass = 2131952411;
    common_ask = 2131952412;
    common_au = 2131952413;
    common_audio_too_short_msg = 2131952414;
    common_back = 2131952415;
    common_block = 2131952416;
    common_cancel = 2131952417;
    common_cancelled = 2131952418;
    common_common_questions = 2131952419;
    common_complete = 2131952420;
    common_confirm = 2131952421;
    common_contact_support = 2131952422;
    common_decline = 2131952424;
    common_deleted = 2131952426;
    common_done = 2131952428;
    common_error_msg_body = 2131952433;
    common_error_msg_title = 2131952434;
    common_error_recording_not_support = 2131952435;
    common_field_required = 2131952436;
    common_general_error_msg = 2131952437;
    common_get_help = 2131952438;
    // Takes 2131952454, right after the last common_google_play_services_ literal at 2131952453.
    common_greet = 2131952454;
    common_hk = 2131952456;
    common_iap_purchase_error = 2131952457;
    common_id = 2131952458;
    common_incomplete = 2131952459;
    common_jp = 2131952460;
    common_kr = 2131952461;
    common_locked = 2131952462;
    common_my = 2131952465;
    common_needhelp = 2131952466;
    common_next = 2131952467;
    common_no = 2131952468;
    common_no_internet_msg = 2131952469;
    common_not_finished = 2131952470;
    common_not_now = 2131952471;
    common_nz = 2131952472;
    common_ok = 2131952474;
    common_purchase_now = 2131952478;
    common_quit = 2131952479;
    common_quitediting = 2131952480;
    common_reads = 2131952481;
    common_retry = 2131952483;
    common_save = 2131952484;
    common_seemore = 2131952486;
    common_sg = 2131952488;
    common_start = 2131952495;
    common_tab_ask = 2131952497;
    common_tab_friends = 2131952499;
    common_tab_profile = 2131952505;
    common_tab_settings = 2131952509;
    common_tab_tut_session = 2131952512;
    common_tab_watch = 2131952513;
    common_th = 2131952515;
    common_thank = 2131952516;
    common_today = 2131952518;
    common_tomorrow = 2131952519;
    common_try_again = 2131952520;
    common_tw = 2131952521;
    common_unauthorized_message = 2131952522;
    common_unblock = 2131952523;
    common_update = 2131952524;
    common_verify = 2131952525;
    common_vn = 2131952527;
    common_you = 2131952528;
    complete_profile_cta = 2131952529;
    complete_profile_description = 2131952530;
    complete_profile_title = 2131952531;
    // content_free_trial_description and content_free_trial_title take 2131952536 and 2131952537,
    // between content_free_trial_cta (2131952535) and content_history_desc (2131952538).
    content_free_trial_description = 2131952536;
    content_free_trial_title = 2131952537;
    content_preodered_button = 2131952539;
    contentpayment_bundle_description = 2131952541;
    contentpayment_bundle_description_plural = 2131952542;
    contentpayment_bundle_descriptionnodiscount = 2131952543;
    contentpayment_bundle_descriptionwithdiscount = 2131952544;
    contentpayment_bundle_itemnodiscount = 2131952546;
    contentpayment_bundle_itemrange_highlight = 2131952547;
    contentpayment_bundle_itemrangenodiscount = 2131952548;
    contentpayment_bundle_itemrangewithdiscount = 2131952549;
    contentpayment_bundle_items_selected = 2131952550;
    contentpayment_bundle_itemwithdiscount = 2131952551;
    contentpayment_bundle_percentagediscount_highlight = 2131952553;
    contentpayment_bundle_selectCta = 2131952554;
    contentpayment_bundle_selectedCta = 2131952555;
    contentpayment_bundleprice_min = 2131952559;
    contentpayment_error_cta = 2131952564;
    contentpayment_error_description = 2131952565;
    contentpayment_error_title = 2131952566;
    contentpayment_limit_hint = 2131952567;
    contentpayment_material_dialogue = 2131952568;
    contentpayment_selectplan_onetimepayment = 2131952569;
    contentpayment_selectplan_prepacked_title = 2131952571;
    contentpayment_selectplan_semesterplan = 2131952574;
    contentpayment_subscriptionprice_month = 2131952578;
    contentpayment_subscriptionprice_month_plural = 2131952579;
    // Resumes at 2131952593. contentpayment_title, continueText, continue_button, copy_toast_msg
    // and the courseToQz_ fields hold 2131952580 to 2131952592.
    course_all_course_title = 2131952593;
    course_detail_featured_reviews_title = 2131952594;
    course_detail_review_overview_plural = 2131952595;
    course_detail_review_overview_singular = 2131952596;
    course_details_title3 = 2131952605;
    course_details_title3_0 = 2131952606;
    course_details_title4 = 2131952607;
    course_details_title5 = 2131952608;
    course_enrolled_btn = 2131952609;
    course_enrolled_desc = 2131952610;
    course_enrolled_subtitle = 2131952611;
    course_enrolled_tab1 = 2131952612;
    course_enrolled_tab2_title = 2131952614;
    course_feature_explanation_subtitle = 2131952615;
    course_feature_explanation_title = 2131952616;
    course_highlight_title = 2131952617;
    course_label_all = 2131952618;
    course_live_details_btn = 2131952620;
    course_live_top_subtitle = 2131952626;
    course_live_top_tab2 = 2131952629;
    course_live_top_tab3 = 2131952630;
    course_my_empty_desc = 2131952631;
    course_my_empty_title = 2131952632;
    course_price_per_lesson = 2131952636;
    course_progress_tab = 2131952645;
    course_purchased_desc = 2131952647;
    course_purchased_title = 2131952648;
    course_rent_purchase_history = 2131952656;
    course_rent_subtitle_nonrenew = 2131952657;
    course_rent_subtitle_sub = 2131952658;
    course_top_empty = 2131952660;
    course_top_title1 = 2131952665;
    courseoptimization_announcement = 2131952668;
    courseoptimization_coursesingle_about = 2131952673;
    courseoptimization_coursesingle_content = 2131952678;
    courseoptimization_coursesingle_detail = 2131952679;
    courseoptimization_coursesingle_paid = 2131952681;
    courseoptimization_coursesingle_payment = 2131952682;
    courseoptimization_coursesingle_related = 2131952683;
    courseoptimization_coursesingle_trailerbtn = 2131952685;
    courseoptimization_releaseDate = 2131952687;
    courseoptimization_releaseDate_comingSoon = 2131952688;
    courseoptimization_watch_completed = 2131952690;
    courseoptimization_watch_countdown = 2131952691;
    courseoptimization_watch_free = 2131952693;
    courseoptimization_watch_limited = 2131952694;
    courseoptimization_watch_remaining = 2131952696;
    // Takes 2131952703. The assignment before it is 2131952696; declared fields hold the numbers
    // between, except 2131952701, which no field has.
    deliveryinfo_city_hint = 2131952703;
    deliveryinfo_contact_us = 2131952704;
    deliveryinfo_district_hint = 2131952706;
    deliveryinfo_label = 2131952707;
    deliveryinfo_label_hint = 2131952708;
    deliveryinfo_offer_declined = 2131952710;
    deliveryinfo_option_no_reminder = 2131952712;
    deliveryinfo_option_yes_reminder = 2131952714;
    deliveryinfo_title = 2131952717;
    dialog_block_tutor_desc = 2131952732;
    dialog_block_tutor_title = 2131952733;
    dialog_end_session_btn_yes = 2131952735;
    dialog_label_go_settings = 2131952736;
    dialog_msg_turn_on_permission_hint = 2131952737;
    dialog_msg_turn_on_permission_title = 2131952738;
    dialog_savereminder_leave = 2131952739;
    dialog_savereminder_save = 2131952740;
    dialog_savereminder_title = 2131952741;
    dialog_title_stu_end_session = 2131952743;
    discard_edit_description = 2131952744;
    discard_edit_no_cta = 2131952745;
    discard_edit_title = 2131952746;
    discard_edit_yes_cta = 2131952747;
    display_name_desc = 2131952752;
    display_name_placeholder = 2131952753;
    edit_photo_add_effect = 2131952759;
    edit_photo_brightness = 2131952761;
    edit_photo_contrast = 2131952763;
    error_camera_failed = 2131952771;
    // Takes 2131952837 after a long skip from error_camera_failed at 2131952771. Every number
    // between belongs to a declared field, from error_dialog_button through the exo_ fields to
    // explore_home_desc.
    explore_home_title = 2131952837;
    fav_empty_free_desc = 2131952848;
    fav_empty_free_title = 2131952849;
    fav_empty_paid_desc = 2131952850;
    fav_tutor_state_busy = 2131952851;
    favorite_list_title = 2131952856;
    favorite_list_tooltip = 2131952857;
    // Takes 2131952861, skipping 2131952858 to 2131952860. fcm_fallback_notification_channel_label
    // and font_family_light hold 2131952858 and 2131952860, and 2131952859 belongs to no field.
    forgotpw_email_invalid_errormsg = 2131952861;
    forgotpw_opening_email = 2131952863;
    forgotpw_promp_email_noaccount_desc = 2131952866;
    forgotpw_promp_emailsent = 2131952867;
    forgotpw_promp_noaccount_title = 2131952870;
    forgotpw_promp_phonenum_noaccount_desc = 2131952871;
    forgotpw_promp_phonenumsent = 2131952872;
    forgotpw_promp_sentfailed_errormsg = 2131952873;
    forgotpw_resetpw_btn = 2131952874;
    forgotpw_trouble_text = 2131952876;
    friends_chatroom_message = 2131952877;
    friends_empty_desc = 2131952881;
    friends_empty_title = 2131952882;
    friends_onboard_desc0 = 2131952883;
    friends_onboard_desc1 = 2131952884;
    friends_onboard_title0 = 2131952885;
    friends_onboard_title1 = 2131952886;
    friends_onboard_title2 = 2131952887;
    friends_onboard_title3 = 2131952888;
    friends_tutor_chatroom_end_desc = 2131952893;
    friends_tutor_chatroom_end_title = 2131952894;
    friends_tutor_detail = 2131952895;
    friends_tutor_empty_btn = 2131952896;
    friends_tutor_empty_desc = 2131952897;
    friends_tutor_empty_title = 2131952898;
    friends_tutor_hint = 2131952899;
    friends_tutor_pickup_btn = 2131952900;
    friends_tutor_pickup_desc = 2131952901;
    friends_tutor_pickup_title = 2131952902;
    // google_api_key (2131952914) and grouppass_bundle_total (2131952918) leave 2131952915 to
    // 2131952917 unused. The block assigns nothing in that span, and no declaration uses it.
    google_api_key = 2131952914;
    grouppass_bundle_total = 2131952918;
    history_list_empty_desc_tut = 2131952925;
    history_list_empty_title_tut = 2131952927;
    history_list_tut_recommend = 2131952928;
    history_search = 2131952930;
    home_TH_hearder_title1 = 2131952931;
    home_TH_hearder_title2 = 2131952932;
    home_TH_hearder_title3 = 2131952933;
    home_TH_hearder_title4 = 2131952934;
    home_academy_title = 2131952935;
    home_academy_viewall = 2131952936;
    home_articles_viewall = 2131952937;
    home_ask_friends_charging = 2131952938;
    home_ask_friends_desc = 2131952939;
    home_ask_friends_title = 2131952940;
    home_continue_subtitle3 = 2131952948;
    home_continue_subtitle4 = 2131952949;
    home_continue_title1 = 2131952950;
    home_continue_title2 = 2131952951;
    home_continue_title3 = 2131952952;
    home_continue_title4 = 2131952953;
    home_header_btn = 2131952954;
    home_hero_cta_free = 2131952956;
    home_hero_cta_paid = 2131952957;
    home_hero_title_course = 2131952958;
    home_hero_title_live = 2131952959;
    home_my_courses_continue = 2131952960;
    home_my_courses_start = 2131952962;
    home_practices_title = 2131952964;
    home_rc_upcoming_title = 2131952967;
    home_titile_courses = 2131952968;
    home_titile_start_learning = 2131952969;
    home_tutor_endorsement_desc = 2131952970;
    home_tutor_subtitle1 = 2131952973;
    home_tutor_subtitle2 = 2131952974;
    home_tutor_subtitle3 = 2131952975;
    home_video_tab_replay = 2131952977;
    homepage_recommend_view_added_desc = 2131952983;
    homepage_recommend_view_added_title = 2131952984;
    homepage_recommend_view_desc = 2131952985;
    homepage_recommend_view_title = 2131952986;
    iab_views = 2131952989;
    inhouse_match_team_name = 2131952994;
    inhouse_profileInstructor_team_description = 2131952996;
    inhouse_profileInstructor_team_tab = 2131952997;
    inhouse_profileInstructor_team_title = 2131952998;
    instructorProfile_about_label = 2131953001;
    instructorProfile_contentOffering_label = 2131953004;
    instructorProfile_courseAvailable = 2131953005;
    instructorProfile_courseAvailable_plural = 2131953006;
    instructorProfile_course_sectionTitle = 2131953007;
    instructorProfile_course_title = 2131953008;
    instructorProfile_qa_description = 2131953011;
    instructorProfile_qa_label = 2131953012;
    instructorProfile_rcAvailable = 2131953013;
    instructorProfile_rcAvailable_plural = 2131953014;
    instructorProfile_rc_sectionTitle = 2131953015;
    instructorProfile_rc_title = 2131953016;
    instructorProfile_seeMore_cta = 2131953018;
    // Takes 2131953022, one below kakao_client_secret's literal.
    kakao_app_key = 2131953022;
    kr_lgu_title = 2131953024;
    kr_lgu_title2 = 2131953025;
    label_course = 2131953026;
    label_course_leavetime = 2131953027;
    label_course_lesson_click = 2131953029;
    label_course_plan = 2131953030;
    leave_rating_description = 2131953035;
    leave_rating_no = 2131953036;
    leave_rating_title = 2131953037;
    leave_rating_yes = 2131953038;
    lesson_all = 2131953039;
    lesson_free = 2131953040;
    lesson_unlock = 2131953041;
    live_chat_banned = 2131953042;
    live_chat_banned_msg = 2131953043;
    live_chat_banned_msg1 = 2131953044;
    live_chat_sys = 2131953047;
    live_episodes_chat1 = 2131953049;
    live_episodes_chat2 = 2131953050;
    live_episodes_chat3 = 2131953051;
    live_episodes_empty = 2131953052;
    live_free_minutes_limit = 2131953054;
    live_paywall_desc = 2131953058;
    live_paywall_desc_trial = 2131953059;
    live_replays_empty = 2131953061;
    live_savelist_desc1 = 2131953063;
    live_semester_plan_replays_empty = 2131953067;
    live_top_filter_title = 2131953072;
    live_top_title1 = 2131953075;
    live_top_title4 = 2131953078;
    live_top_toast0 = 2131953079;
    live_top_toast1 = 2131953080;
    live_topic_ended_time = 2131953083;
    live_topic_material_dialog = 2131953085;
    live_topic_material_dialog_btn = 2131953086;
    live_topic_tab0 = 2131953087;
    live_topic_tab1 = 2131953088;
    live_topic_tab2 = 2131953089;
    live_topic_tab3 = 2131953090;
    live_topic_videoplayer_empty_desc = 2131953097;
    live_videoDueDate_day_plural = 2131953099;
    live_videoDueDate_day_singular = 2131953100;
    live_videoDueDate_hour_plural = 2131953101;
    live_videoDueDate_hour_singular = 2131953102;
    live_watch_free_episodes = 2131953103;
    live_watch_past_episodes = 2131953104;
    locked_dialog_btn = 2131953105;
    locked_dialog_desc = 2131953106;
    locked_dialog_title = 2131953107;
    login_opening_email = 2131953110;
    login_opening_phonenum = 2131953115;
    login_promp_error_desc = 2131953118;
    login_promp_error_login_btn = 2131953119;
    login_promp_error_retry_btn = 2131953120;
    login_promp_error_title = 2131953121;
    match_hint2 = 2131953124;
    match_stat1 = 2131953125;
    match_stat1_desc = 2131953127;
    match_stat2_desc2 = 2131953131;
    meet_instructors_title = 2131953162;
    menu_balance_title = 2131953166;
    menu_logout = 2131953169;
    menu_package_sub_unlimited = 2131953170;
    menu_purchase_history = 2131953172;
    menu_referral = 2131953173;
    menu_section1 = 2131953176;
    menu_section2 = 2131953177;
    menu_section3 = 2131953178;
    menu_studashbd = 2131953179;
    message_mkt_agree = 2131953180;
    message_mkt_disagree = 2131953181;
    msg_copied = 2131953185;
    // Takes 2131953222, after the long mtrl_ literal run ends at 2131953221.
    mute_android_shortcut = 2131953222;
    mylearning_empty_title = 2131953232;
    mylearning_getstarted = 2131953233;
    mylearning_hint = 2131953234;
    mylearning_jumpbackto = 2131953235;
    mylearning_mycourse = 2131953236;
    mylearning_preordered_empty_description = 2131953237;
    mylearning_preordered_empty_title = 2131953238;
    mylearning_qa_completed = 2131953239;
    mylearning_qa_empty_cta = 2131953240;
    mylearning_recommend_title = 2131953242;
    mylearning_watch_empty_desc = 2131953243;
    mylive_class_ended_description = 2131953245;
    mylive_class_ended_empty_description = 2131953246;
    mylive_class_ended_empty_title = 2131953247;
    mylive_class_ended_label = 2131953248;
    mylive_class_ongoing_description = 2131953251;
    mylive_class_ongoing_empty_description = 2131953252;
    mylive_class_ongoing_empty_title = 2131953253;
    mylive_class_ongoing_label = 2131953254;
    mylive_empty_cta = 2131953255;
    mylive_schedule_ended_empty_description = 2131953256;
    mylive_schedule_ended_empty_title = 2131953257;
    mylive_schedule_ended_label = 2131953258;
    mylive_schedule_label = 2131953259;
    mylive_schedule_upcoming_empty_description = 2131953260;
    mylive_schedule_upcoming_empty_title = 2131953261;
    mylive_schedule_upcoming_label = 2131953262;
    mylive_title = 2131953263;
    // The myplan_ assignments skip 2131953264 and 2131953265, which the two myplan_loyalty_info_
    // literals hold.
    myplan_loyalty_label0 = 2131953266;
    myplan_loyalty_label1 = 2131953267;
    myplan_loyalty_tier = 2131953268;
    myplan_loyalty_tier1 = 2131953269;
    myplan_loyalty_tier_unlock = 2131953270;
    myplan_status1 = 2131953274;
    myplan_status2 = 2131953275;
    new_list_empty_desc = 2131953285;
    new_list_empty_title = 2131953286;
    new_list_session_assign_rescue = 2131953290;
    new_list_session_assign_tooltip = 2131953294;
    new_password_no_match_errormsg = 2131953298;
    new_question_description_placeholder = 2131953299;
    new_question_select_curriculum_subtitle = 2131953301;
    new_question_select_subject_subtitle = 2131953302;
    new_question_subject_placeholder = 2131953303;
    new_question_tutor_placeholder = 2131953304;
    new_settings_about = 2131953305;
    new_settings_contact = 2131953306;
    new_settings_favorite_list = 2131953309;
    no_content_emptystate_button = 2131953311;
    no_content_emptystate_description = 2131953312;
    no_content_emptystate_title_course = 2131953313;
    no_content_emptystate_title_rc = 2131953314;
    no_quota_dialog_btn_positive = 2131953317;
    no_quota_dialog_title = 2131953318;
    no_quota_friends_desc = 2131953319;
    notification_support_desc = 2131953325;
    notification_support_msg_desc = 2131953326;
    notification_support_msg_title = 2131953327;
    notification_support_title = 2131953328;
    notification_title = 2131953329;
    notificationmsg_title = 2131953332;
    nowtv_account_logout_error_description = 2131953334;
    nowtv_account_logout_error_title = 2131953335;
    offer_discount_desc1 = 2131953362;
    offer_discount_desc2 = 2131953363;
    offer_trial_btn0 = 2131953365;
    offer_trial_desc = 2131953367;
    onboarding_explore_title_course = 2131953374;
    onboarding_explore_title_qa = 2131953376;
    onboarding_explore_title_rc = 2131953377;
    onboarding_leave_cta = 2131953379;
    onboarding_leave_description = 2131953380;
    onboarding_leave_stay = 2131953381;
    onboarding_leave_title = 2131953382;
    onboarding_setup_eve_end = 2131953394;
    onboarding_setup_eve_start = 2131953395;
    onboarding_setup_parent_grade = 2131953397;
    onboarding_setup_parent_option_course = 2131953398;
    onboarding_setup_parent_option_qa = 2131953399;
    onboarding_setup_parent_option_rc = 2131953400;
    onboarding_setup_parent_subject = 2131953401;
    onboarding_setup_parent_title = 2131953402;
    onboarding_setup_student_grade = 2131953403;
    onboarding_setup_student_option_course = 2131953404;
    onboarding_setup_student_option_qa = 2131953405;
    onboarding_setup_student_option_rc = 2131953406;
    onboarding_setup_student_subject = 2131953407;
    onboarding_setup_student_title = 2131953408;
    onboarding_signup_region_known_title = 2131953417;
    onboarding_signup_region_unknown_title = 2131953418;
    onboarding_welcome_agreement = 2131953425;
    onboarding_welcome_course_description = 2131953426;
    onboarding_welcome_qa_description = 2131953427;
    onboarding_welcome_qa_title = 2131953433;
    onboarding_welcome_rc_description = 2131953434;
    ongoing_list_empty_desc_tut = 2131953436;
    ongoing_list_empty_title_tut = 2131953438;
    ongoing_list_finding_fav_tutor_sub = 2131953439;
    ongoing_list_finding_tutor_sub = 2131953440;
    ongoing_list_finding_tutor_sub_locked1 = 2131953441;
    ongoing_list_finding_tutor_sub_locked2 = 2131953442;
    ongoing_list_preset_toast = 2131953444;
    ongoing_question_state_rejected = 2131953446;
    package_is_focus = 2131953448;
    parameter_course_id = 2131953449;
    payment_conveniencestore_title = 2131953467;
    payment_double_purchase_reminder_desc = 2131953471;
    payment_double_purchase_reminder_title = 2131953472;
    payment_method_cc = 2131953475;
    payment_method_mol = 2131953476;
    payment_next_pay_date = 2131953478;
    payment_option_alfamart = 2131953480;
    payment_option_appstore = 2131953481;
    payment_option_atm = 2131953482;
    payment_option_custom = 2131953484;
    payment_option_cvs = 2131953485;
    payment_option_googleplay = 2131953486;
    payment_option_indomart = 2131953487;
    payment_option_seven = 2131953489;
    payment_paysle_button = 2131953492;
    payment_paysle_hint1 = 2131953493;
    payment_paysle_hint2 = 2131953494;
    payment_paysle_receipt_desc = 2131953495;
    payment_paysle_thanks = 2131953496;
    payment_receipt_desc = 2131953498;
    payment_share_message = 2131953500;
    payment_success_order = 2131953501;
    payment_success_start = 2131953502;
    payment_total_price = 2131953505;
    payment_tutorials = 2131953506;
    percentage_text = 2131953507;
    permission_camera_action = 2131953508;
    permission_continue_action = 2131953509;
    permission_gallery_action = 2131953510;
    permission_microphone_action = 2131953511;
    phone_sign_up_format_error = 2131953512;
    preorder_detail_itemAvailableDate = 2131953534;
    preorder_detail_orderDate = 2131953535;
    preorder_paymentMessage_description = 2131953539;
    preorder_tag_pending = 2131953540;
    preset_choices_desc = 2131953542;
    preset_choose_tutor_title = 2131953545;
    preset_process_subtitle2 = 2131953547;
    preset_process_title2_1 = 2131953553;
    preset_process_title3 = 2131953556;
    preset_process_title4_1 = 2131953558;
    preset_process_title4_3 = 2131953560;
    preset_process_title5_3 = 2131953561;
    preset_process_title5_4 = 2131953562;
    preset_switch_placeholder = 2131953565;
    preset_switch_title = 2131953566;
    preset_tutor_expired_btn = 2131953567;
    preset_tutor_expired_desc = 2131953568;
    preset_tutor_expired_title = 2131953569;
    preset_tutor_result_desc1 = 2131953571;
    preset_tutor_result_desc2_1 = 2131953572;
    preset_tutor_result_desc2_2 = 2131953573;
    preset_tutor_result_desc3 = 2131953575;
    preset_tutor_result_report_hint = 2131953576;
    preset_tutor_result_title1 = 2131953578;
    preset_tutor_result_title2 = 2131953579;
    preset_tutor_result_title3 = 2131953580;
    preset_tutor_solve_desc3 = 2131953583;
    preset_tutor_solve_title1 = 2131953584;
    preset_tutor_solve_title2 = 2131953585;
    presignup_succefully = 2131953586;
    pricing_addon_title = 2131953595;
    pricing_cancel = 2131953596;
    pricing_cancel_date = 2131953598;
    pricing_cancel_feedback_subtitle = 2131953599;
    pricing_cancel_feedback_title = 2131953600;
    pricing_cancel_modal_desc = 2131953601;
    pricing_cancel_modal_stay = 2131953602;
    pricing_cancel_modal_title = 2131953603;
    pricing_cancel_processing = 2131953606;
    pricing_cancel_reason_subtitle = 2131953607;
    pricing_cancel_reason_title = 2131953608;
    pricing_cancel_sent_title = 2131953610;
    pricing_manage = 2131953621;
    pricing_multi_hint2 = 2131953634;
    pricing_multi_title1 = 2131953638;
    pricing_multi_title2 = 2131953639;
    pricing_multi_title3 = 2131953640;
    pricing_multi_title4 = 2131953641;
    pricing_offer_countdown_item0 = 2131953643;
    pricing_offer_countdown_item0_plural = 2131953644;
    pricing_offer_countdown_item1 = 2131953645;
    pricing_offer_countdown_item1_plural = 2131953646;
    pricing_offer_countdown_item2 = 2131953647;
    pricing_offer_countdown_item2_plural = 2131953648;
    pricing_offer_countdown_item3 = 2131953649;
    pricing_offer_countdown_item3_plural = 2131953650;
    pricing_offer_discount = 2131953652;
    pricing_packages_noexpire = 2131953656;
    pricing_payment_credit_card_loading_desc_0 = 2131953657;
    pricing_payment_credit_card_loading_desc_1 = 2131953658;
    pricing_payment_credit_card_loading_desc_2 = 2131953659;
    pricing_payment_failed_desc = 2131953661;
    pricing_payment_failed_title = 2131953662;
    pricing_plan_detail_notes_0 = 2131953663;
    // Takes 2131953669, the hole between pricing_plan_detail_notes_4 and
    // pricing_plan_detail_notes_6.
    pricing_plan_detail_notes_5 = 2131953669;
    pricing_plan_detail_notes_and_2 = 2131953673;
    pricing_plan_detail_notes_and_3 = 2131953674;
    pricing_plan_detail_notes_non_renewable_1 = 2131953675;
    pricing_plan_detail_notes_non_renewable_2 = 2131953676;
    pricing_plan_detail_notes_token_2 = 2131953678;
    pricing_plan_detail_notes_token_3 = 2131953679;
    pricing_plan_pay = 2131953681;
    pricing_plan_price_month = 2131953682;
    pricing_plan_price_month_plural = 2131953683;
    pricing_plan_price_month_singular = 2131953684;
    pricing_plan_price_month_times = 2131953685;
    pricing_plan_price_package = 2131953686;
    pricing_plan_renew_1month_title = 2131953688;
    pricing_plan_renew_3month_title = 2131953689;
    pricing_plan_renew_no_desc = 2131953691;
    pricing_plan_renew_no_title = 2131953692;
    pricing_plan_unlimited = 2131953693;
    pricing_promotion_start_price = 2131953696;
    // The eighteen pricing_subscription_ assignments run consecutively from 2131953698 to
    // 2131953715.
    pricing_subscription_annual_billed_monthly_plural = 2131953698;
    pricing_subscription_annual_billed_monthly_singular = 2131953699;
    pricing_subscription_annual_billed_once_months = 2131953700;
    pricing_subscription_annual_billed_once_year = 2131953701;
    pricing_subscription_annual_billed_once_years = 2131953702;
    pricing_subscription_annual_billed_yearly_plural = 2131953703;
    pricing_subscription_annual_billed_yearly_singular = 2131953704;
    pricing_subscription_drawer = 2131953705;
    pricing_subscription_monthly_plural = 2131953706;
    pricing_subscription_monthly_singular = 2131953707;
    pricing_subscription_name_annual = 2131953708;
    pricing_subscription_name_annual_billed_monthly = 2131953709;
    pricing_subscription_name_annual_billed_monthly_plural = 2131953710;
    pricing_subscription_name_monthly = 2131953711;
    pricing_subscription_name_monthly_billed_monthly = 2131953712;
    pricing_subscription_name_monthly_billed_monthly_plural = 2131953713;
    pricing_subscription_name_monthly_plural = 2131953714;
    pricing_subscription_title = 2131953715;
    pricing_token_session = 2131953724;
    profile_avatar = 2131953728;
    profile_birthday = 2131953730;
    profile_complete_redeem_desc = 2131953735;
    profile_complete_redeem_title = 2131953736;
    profile_deleteaccount_desc = 2131953738;
    profile_deleteaccount_desc_3rdparty = 2131953739;
    profile_deleteaccount_warning1_btn = 2131953748;
    profile_deleteaccount_warning1_desc = 2131953749;
    profile_deleteaccount_warning1_title = 2131953750;
    profile_deleteaccount_warning2_desc = 2131953753;
    profile_deleteaccount_warning2_title = 2131953754;
    profile_display_name = 2131953755;
    profile_email = 2131953757;
    profile_first_name = 2131953759;
    profile_gender = 2131953760;
    profile_gender_f = 2131953761;
    profile_gender_m = 2131953762;
    profile_grade_subtitle = 2131953765;
    profile_hint = 2131953766;
    profile_last_name = 2131953767;
    profile_not_verified = 2131953770;
    profile_school = 2131953771;
    profile_school_city = 2131953773;
    profile_school_name = 2131953777;
    profile_school_searchcity = 2131953779;
    profile_school_searchname = 2131953780;
    profile_school_subtitle = 2131953782;
    profile_search_use = 2131953783;
    profile_sms_confirmation = 2131953784;
    profile_update_pic = 2131953785;
    profile_update_success = 2131953786;
    profile_username = 2131953787;
    profile_verification_info = 2131953789;
    profile_verification_mobile_change = 2131953790;
    profile_verification_mobile_prompt_close = 2131953794;
    profile_verified_msg = 2131953797;
    profile_verify = 2131953798;
    profile_viewplans = 2131953799;
    // Takes 2131953801. profile_viewplans above ends at 2131953799, and no field in this class
    // uses 2131953800.
    property_account_region = 2131953801;
    property_auto_play = 2131953802;
    property_banner_id = 2131953803;
    property_banner_title = 2131953804;
    property_bundle_type = 2131953805;
    property_category_id = 2131953806;
    property_category_name = 2131953807;
    property_checkout_collection_id = 2131953808;
    property_comment = 2131953809;
    property_content_id = 2131953810;
    property_course_group_id = 2131953811;
    property_course_group_name = 2131953812;
    property_course_id = 2131953813;
    property_course_name = 2131953814;
    property_end_time = 2131953815;
    property_episode_id = 2131953816;
    property_episode_name = 2131953817;
    property_episode_status = 2131953818;
    property_event_name = 2131953819;
    property_filter_item = 2131953820;
    property_filter_name = 2131953821;
    property_first_play = 2131953822;
    property_free_lesson = 2131953823;
    // property_grade (2131953824) and property_id (2131953827) straddle the two declared
    // property_grade_level_ literals.
    property_grade = 2131953824;
    property_id = 2131953827;
    property_instructor_hashtag = 2131953828;
    property_instructor_id = 2131953829;
    property_instructor_name = 2131953830;
    property_instructor_subjects = 2131953831;
    property_instructor_tutor_service = 2131953832;
    // Starts fifty consecutive property_ assignments, from 2131953834 to property_watchable at
    // 2131953883.
    property_is_success = 2131953834;
    property_item_index = 2131953835;
    property_lesson_duration = 2131953836;
    property_lesson_id = 2131953837;
    property_lesson_material_num = 2131953838;
    property_lesson_name = 2131953839;
    property_live_time = 2131953840;
    property_material_id = 2131953841;
    property_material_name = 2131953842;
    property_mkt_subscription = 2131953843;
    property_order = 2131953844;
    property_payment_type = 2131953845;
    property_plan_id = 2131953846;
    property_plan_name = 2131953847;
    property_platform = 2131953848;
    property_price = 2131953849;
    property_price_currency = 2131953850;
    property_progress = 2131953851;
    property_purchase_status = 2131953852;
    property_rating_star_num = 2131953853;
    property_rating_tag_name = 2131953854;
    property_receive = 2131953855;
    property_search_key_in = 2131953856;
    property_search_result_click_id = 2131953857;
    property_search_result_click_title = 2131953858;
    property_search_result_click_type = 2131953859;
    property_section = 2131953860;
    property_session_balance = 2131953861;
    property_source = 2131953862;
    property_source_type = 2131953863;
    property_start_time = 2131953864;
    property_subject_category = 2131953865;
    property_subject_id = 2131953866;
    property_subject_title = 2131953867;
    property_syllabus_lesson_name = 2131953868;
    property_syllabus_name = 2131953869;
    property_tab_name = 2131953870;
    property_tag = 2131953871;
    property_timestamp_name = 2131953872;
    property_timestamp_num = 2131953873;
    property_timestamp_time = 2131953874;
    property_topic_id = 2131953875;
    property_topic_name = 2131953876;
    property_total_lesson = 2131953877;
    property_total_lesson_duration = 2131953878;
    property_tutor_id = 2131953879;
    property_type = 2131953880;
    property_video_name = 2131953881;
    property_watch_progress = 2131953882;
    property_watchable = 2131953883;
    // Takes 2131953913, after the long literal stretch from ps_image through the push_badge_
    // fields.
    qa_camera_permission_step_3 = 2131953913;
    qa_msg_tutor_pickup = 2131953915;
    qa_question_delete = 2131953918;
    qa_question_details = 2131953919;
    qa_question_edit = 2131953920;
    qa_question_expired_desc = 2131953921;
    qa_question_expired_desc_note_1 = 2131953922;
    qa_question_expired_desc_note_2 = 2131953923;
    qa_question_expired_desc_note_3 = 2131953924;
    qa_question_expired_desc_note_title = 2131953925;
    qa_question_expired_title = 2131953926;
    qa_stu_empty_no_question_desc_1 = 2131953928;
    qa_stu_empty_no_question_desc_2 = 2131953929;
    qa_stu_empty_no_question_desc_3 = 2131953930;
    qa_stu_empty_no_question_title = 2131953931;
    qa_title_select_subject = 2131953939;
    qa_tut_tag_desc1 = 2131953942;
    qa_tut_tag_desc3 = 2131953943;
    qa_tut_tag_search_tagnum1 = 2131953946;
    qa_tut_tag_search_tagnum2 = 2131953947;
    qa_tut_tag_title1 = 2131953948;
    qa_tut_tag_title2 = 2131953949;
    qa_tut_tag_title3 = 2131953950;
    qa_tut_tag_toast = 2131953951;
    question_history_filter_all = 2131953952;
    quizzes_correct_answer = 2131953966;
    quizzes_incorrect_answer = 2131953967;
    quizzes_quiz_number = 2131953971;
    quota_remain = 2131953981;
    qz_assessment_checklist_subtitle = 2131953983;
    qz_assessment_checklist_title = 2131953984;
    qz_assessment_checklist_toast = 2131953986;
    qz_assessment_home_subtitle1 = 2131953987;
    qz_assessment_result_cat1 = 2131953991;
    qz_assessment_result_cat2 = 2131953992;
    qz_assessment_result_cat3 = 2131953993;
    qz_assessment_result_cat4 = 2131953994;
    qz_assessment_result_title = 2131953995;
    qz_assessment_result_title2 = 2131953996;
    qz_assessment_test_bar_toast1 = 2131954002;
    qz_assessment_test_desc = 2131954005;
    qz_assessment_test_hint = 2131954007;
    qz_assessment_test_leave_btn1 = 2131954008;
    qz_assessment_test_leave_btn2 = 2131954009;
    qz_assessment_test_leave_desc = 2131954010;
    qz_assessment_test_leave_title = 2131954011;
    qz_assessment_test_title = 2131954012;
    qz_complete_rate = 2131954013;
    qz_concept_filter_list = 2131954015;
    qz_concept_filter_title = 2131954016;
    qz_people_done = 2131954017;
    rating_block_tutor_title = 2131954023;
    rating_fiveStar_title = 2131954026;
    rating_fourStar_title = 2131954027;
    rating_main_btn1 = 2131954031;
    rating_main_star1 = 2131954033;
    rating_main_star2 = 2131954034;
    rating_main_star3 = 2131954035;
    rating_main_star4 = 2131954036;
    rating_main_star5 = 2131954037;
    rating_oneStar_title = 2131954039;
    rating_rc_chatroomadjustment_cta = 2131954041;
    rating_rc_tag_one = 2131954046;
    rating_subtitle = 2131954052;
    rating_tag_four = 2131954053;
    rating_tag_one = 2131954054;
    rating_tag_other = 2131954055;
    rating_tag_three = 2131954056;
    rating_tag_two = 2131954057;
    rating_threeStar_title = 2131954058;
    rating_title = 2131954059;
    rating_twoStar_title = 2131954060;
    rc_all_class_title = 2131954061;
    rc_class_card_free_episode_tag = 2131954062;
    rc_episode_review_cta = 2131954069;
    rc_feature_explanation_subtitle = 2131954070;
    rc_feature_explanation_title = 2131954071;
    rc_highlight_title = 2131954082;
    rc_replay_live_ended_hint = 2131954083;
    rc_topicpage_class_outline = 2131954084;
    rc_topicpage_key_points = 2131954085;
    rc_topicpage_summary = 2131954087;
    rc_topicpage_topic = 2131954088;
    rcoptimization_classdetail_materials = 2131954095;
    rcoptimization_classdetail_overview_features = 2131954096;
    rcoptimization_classdetail_replay_unlock = 2131954097;
    rcoptimization_classdetail_seepriceCta = 2131954098;
    rcoptimization_search_tag_onair = 2131954104;
    rcoptimization_watch_episodes_emptystate = 2131954106;
    rcoptimization_watch_filter_all = 2131954108;
    rcoptimization_watch_label_episodes = 2131954110;
    recommend_stu_postsession_bnt1 = 2131954111;
    recommend_stu_postsession_btn2 = 2131954112;
    recommend_stu_postsession_desc = 2131954113;
    recommend_stu_postsession_title = 2131954114;
    recommended_instructors_title = 2131954115;
    referral_desc = 2131954125;
    referral_msg_copied = 2131954127;
    referral_share_content = 2131954129;
    referral_share_content_singular = 2131954131;
    referral_share_title = 2131954132;
    referral_title = 2131954133;
    referral_title_singular = 2131954135;
    regular_class_price_per_lesson = 2131954140;
    replay_hint = 2131954141;
    replay_logic_fixed_duration_plural = 2131954142;
    replay_logic_fixed_duration_singular = 2131954143;
    replay_logic_semester = 2131954144;
    reset_password = 2131954183;
    search_academy_posts_property_type = 2131954186;
    search_academy_title = 2131954187;
    search_clear_search_description = 2131954188;
    search_clear_search_no_cta = 2131954189;
    search_clear_search_title = 2131954190;
    search_clear_search_yes_cta = 2131954191;
    search_courses_property_type = 2131954192;
    search_courses_title = 2131954193;
    search_live_programs_property_type = 2131954194;
    search_live_title = 2131954195;
    search_other_message_dialogue_description = 2131954201;
    search_other_message_dialogue_title = 2131954203;
    search_practice_cta = 2131954207;
    search_practices_concepts = 2131954208;
    search_practices_title = 2131954210;
    search_quiz_concepts_property_type = 2131954211;
    search_quiz_subtopics_assessment_property_type = 2131954212;
    search_regular_classes_property_type = 2131954214;
    search_result_label = 2131954215;
    search_youtube_title = 2131954218;
    send_question_count_down_day = 2131954221;
    send_question_count_down_hr = 2131954222;
    send_question_fav_desc = 2131954223;
    send_question_fav_tab = 2131954224;
    send_question_fav_title = 2131954225;
    send_question_favorite_desc = 2131954227;
    send_question_favorite_no_quota = 2131954229;
    send_question_notification = 2131954231;
    send_question_public = 2131954232;
    send_question_public_desc = 2131954233;
    send_question_public_desc1 = 2131954234;
    send_question_public_tab = 2131954235;
    send_question_tutorcomp_desc = 2131954236;
    send_question_tutorcomp_tab = 2131954237;
    send_questions_tutorcomp_hint2 = 2131954239;
    send_questions_tutorcomp_hint3 = 2131954240;
    send_questions_tutorcomp_item = 2131954241;
    send_questions_tutorcomp_title = 2131954242;
    send_questions_tutorcomp_tut1 = 2131954243;
    send_questions_tutorcomp_tut2 = 2131954244;
    send_questions_tutorcomp_tut3 = 2131954245;
    server_maintenance = 2131954246;
    server_maintenance_title = 2131954247;
    session_invalidated_remark_stu = 2131954248;
    session_preview_receive_audio = 2131954250;
    session_preview_receive_photo = 2131954251;
    session_preview_send_audio = 2131954252;
    session_preview_send_photo = 2131954253;
    session_unrate_remark_tut = 2131954255;
    setting_tutor = 2131954256;
    settings_tutor = 2131954257;
    settings_tutor_tutorhandbook = 2131954258;
    shop_best_deals_label = 2131954260;
    signed_out_device_dialog_desc = 2131954261;
    signed_out_device_dialog_title = 2131954262;
    signup_edit_profile_hint = 2131954263;
    signup_email_format_error = 2131954266;
    signup_email_taken_title = 2131954276;
    signup_first_name = 2131954277;
    signup_in_profile_hint_title = 2131954282;
    signup_last_name = 2131954283;
    signup_model_title = 2131954287;
    signup_promp_fb_verify_desc = 2131954289;
    signup_promp_kakaotalk_verify_desc = 2131954290;
    signup_promp_phonenumtaken_another = 2131954293;
    signup_promp_phonenumtaken_btn = 2131954294;
    signup_promp_phonenumtaken_desc = 2131954295;
    signup_promp_phonenumtaken_title = 2131954300;
    signup_promp_thirdparty_verify_btn = 2131954301;
    signup_promp_thirdparty_verify_options_btn = 2131954302;
    signup_promp_thirdparty_verify_title = 2131954303;
    signup_setpassword_errormsg = 2131954306;
    signup_setphone_desc = 2131954312;
    signup_thirdparty_errormsg = 2131954316;
    social_warning_cta = 2131954318;
    social_warning_description = 2131954319;
    social_warning_reminder_no = 2131954320;
    social_warning_title = 2131954321;
    source_regular_class_saved_page = 2131954323;
    stu_cancel_question_btn = 2131954329;
    stu_end_session_btn = 2131954331;
    stu_finish_question_description = 2131954332;
    stu_input_send = 2131954333;
    stu_promp_send_photo = 2131954336;
    studashbd_graph_hint = 2131954345;
    studashbd_graph_hint1 = 2131954346;
    student_chatroom_alert_session_complete_btn_no = 2131954352;
    student_chatroom_alert_session_complete_btn_ok = 2131954353;
    student_chatroom_alert_session_complete_desc = 2131954354;
    student_chatroom_alert_session_complete_title = 2131954355;
    // Comes after the student_chatroom_ assignments and before tag_custom_input_layout even though
    // its name begins with 'd'. The block orders by number, and 2131954361 lies between 2131954355
    // and 2131954378.
    dordemex_mute_btn1 = 2131954361;
    dordemex_mute_toast0 = 2131954363;
    dordemex_mute_toast1 = 2131954364;
    tag_custom_input_layout = 2131954378;
    take_photo_desc = 2131954379;
    tbqa_chatroom_accept_btn = 2131954381;
    tbqa_chatroom_accept_desc = 2131954382;
    tbqa_chatroom_accept_title = 2131954383;
    tbqa_chatroom_hint1 = 2131954384;
    tbqa_chatroom_hint2 = 2131954385;
    tbqa_chatroom_hint3 = 2131954386;
    tbqa_got_it = 2131954392;
    tbqa_list_message2 = 2131954397;
    tbqa_list_message3 = 2131954398;
    tbqa_list_stu_cancel_btn1 = 2131954399;
    tbqa_list_stu_cancel_desc = 2131954400;
    tbqa_list_stu_cancel_desc2 = 2131954401;
    tbqa_list_stu_cancel_title = 2131954403;
    tbqa_list_stu_cancel_title2 = 2131954404;
    tbqa_list_stu_empty_desc = 2131954406;
    tbqa_list_stu_resend_btn1 = 2131954408;
    tbqa_list_stu_resend_btn2 = 2131954409;
    tbqa_list_stu_resend_desc = 2131954410;
    tbqa_list_stu_resend_title = 2131954411;
    tbqa_list_stu_status1 = 2131954412;
    tbqa_list_stu_tab1 = 2131954414;
    tbqa_list_stu_tab2 = 2131954415;
    tbqa_list_stu_title1 = 2131954416;
    tbqa_list_stu_title2 = 2131954417;
    tbqa_list_title1 = 2131954418;
    tbqa_list_title2 = 2131954419;
    tbqa_list_tut_empty_desc = 2131954420;
    tbqa_list_tut_empty_title = 2131954421;
    tbqa_list_tut_message1 = 2131954423;
    tbqa_list_tut_message2 = 2131954424;
    tbqa_list_tut_message3 = 2131954425;
    tbqa_not_now = 2131954426;
    tbqa_request_btn1 = 2131954427;
    tbqa_request_drop1 = 2131954428;
    tbqa_request_drop2 = 2131954429;
    tbqa_request_drop3 = 2131954430;
    tbqa_request_drop4 = 2131954431;
    tbqa_request_photo = 2131954432;
    tbqa_request_title = 2131954434;
    terms_privacy_dlg_both = 2131954436;
    terms_privacy_dlg_privacy_title = 2131954438;
    terms_privacy_dlg_terms_title = 2131954441;
    time_month = 2131954454;
    time_months = 2131954455;
    time_year = 2131954462;
    time_years = 2131954463;
    time_yesterday = 2131954464;
    toast_rating_sent = 2131954467;
    toast_tutor_blocked = 2131954468;
    toast_tutor_unblocked = 2131954470;
    // total_episode_amount_plural through transition_name_flag run consecutively from 2131954477
    // to 2131954483.
    total_episode_amount_plural = 2131954477;
    total_episode_amount_singular = 2131954478;
    total_lesson_amount_plural = 2131954479;
    total_lesson_amount_singular = 2131954480;
    total_lesson_duration_item1 = 2131954481;
    total_lesson_duration_item2 = 2131954482;
    transition_name_flag = 2131954483;
    tutor_account_inactive = 2131954485;
    tutor_application_passed_dialog_desc = 2131954486;
    tutor_application_passed_dialog_title = 2131954487;
    tutor_application_submitted_dialog_desc = 2131954488;
    tutor_bankinfo_desc = 2131954491;
    tutor_cash_out = 2131954493;
    tutor_cashout_desc = 2131954494;
    tutor_cashout_pending = 2131954495;
    tutor_cashout_success_body = 2131954496;
    tutor_cashout_success_title = 2131954497;
    tutor_cashout_title = 2131954498;
    tutor_cashout_unable_continue_cta = 2131954499;
    tutor_cashout_unable_title = 2131954500;
    tutor_cashout_yes = 2131954501;
    tutor_chatroom_alert_lastquestion_answer = 2131954502;
    tutor_chatroom_alert_lastquestion_desc = 2131954503;
    tutor_chatroom_alert_session_closed_desc = 2131954504;
    tutor_chatroom_alert_session_closed_title = 2131954505;
    tutor_chatroom_stage_complete = 2131954507;
    tutor_dashbd2_bonus_desc = 2131954510;
    tutor_dashbd2_bonus_title = 2131954511;
    tutor_dashbd2_earning_desc1 = 2131954514;
    tutor_dashbd2_earning_desc2 = 2131954515;
    tutor_dashbd2_earning_desc3 = 2131954516;
    tutor_dashbd2_earning_title2 = 2131954519;
    tutor_dashbd2_graph1 = 2131954520;
    tutor_dashbd2_graph2 = 2131954521;
    tutor_dashbd2_graph3 = 2131954522;
    tutor_dashbd2_graph4 = 2131954523;
    tutor_dashbd2_history_title1 = 2131954526;
    tutor_dashbd2_history_title2 = 2131954527;
    tutor_dashbd2_history_title3 = 2131954528;
    tutor_dashbd2_history_title4 = 2131954529;
    tutor_dashbd2_history_title5 = 2131954530;
    tutor_dashbd2_history_title6 = 2131954531;
    tutor_dashbd2_status1 = 2131954532;
    tutor_dashbd2_tab1 = 2131954533;
    tutor_dashbd2_tab2 = 2131954534;
    tutor_dashbd2_tips1 = 2131954535;
    tutor_dashbd2_tips2 = 2131954536;
    tutor_dashbd2_tips3 = 2131954537;
    tutor_dashbd2_tips4 = 2131954538;
    tutor_dashbd2_tips5 = 2131954539;
    tutor_dashbd_application_incomplete_title = 2131954540;
    tutor_dashbd_badge_desc2 = 2131954544;
    tutor_dashbd_badge_desc3 = 2131954545;
    tutor_dashbd_lifetime_item1 = 2131954557;
    tutor_dashbd_mission_prog1 = 2131954569;
    tutor_dashbd_mission_prog2 = 2131954570;
    tutor_dashbd_mission_prog3 = 2131954571;
    tutor_dashbd_mission_prog4 = 2131954572;
    tutor_dashbd_mission_prog5 = 2131954573;
    tutor_dashbd_review_btn = 2131954576;
    tutor_dashbd_review_title = 2131954577;
    tutor_dashbd_reviews_drop = 2131954579;
    tutor_dashbd_reviews_option1 = 2131954581;
    tutor_dashbd_reviews_option2 = 2131954582;
    tutor_dashbd_reviews_option3 = 2131954583;
    tutor_dashbd_reviews_option4 = 2131954584;
    tutor_dashbd_vsavg_item1 = 2131954587;
    tutor_last_active_time = 2131954593;
    tutor_pick_error_btn = 2131954595;
    tutor_pick_error_desc = 2131954596;
    tutor_profile_about_title = 2131954601;
    tutor_profile_add_favorite_btn = 2131954602;
    tutor_profile_add_favorite_btn_suc = 2131954603;
    tutor_profile_application_incomplete_btn = 2131954605;
    tutor_profile_application_incomplete_desc = 2131954606;
    tutor_profile_apply_title = 2131954607;
    tutor_profile_avatar = 2131954608;
    tutor_profile_bank_resident_id = 2131954615;
    tutor_profile_document_title = 2131954616;
    tutor_profile_edit_sec0 = 2131954617;
    tutor_profile_edit_subject = 2131954618;
    tutor_profile_edit_test_dialog = 2131954619;
    tutor_profile_favorites = 2131954620;
    tutor_profile_fullname = 2131954621;
    tutor_profile_major = 2131954624;
    tutor_profile_school = 2131954638;
    tutor_profile_status2 = 2131954641;
    tutor_profile_status2_desc = 2131954642;
    tutor_profile_studyfield = 2131954649;
    tutor_profile_subjects = 2131954650;
    tutor_profile_test_title = 2131954653;
    tutor_profile_title = 2131954654;
    tutor_profile_tutorname_desc = 2131954655;
    tutor_profile_tutorname_placeholder = 2131954656;
    tutor_reject_stu_title = 2131954662;
    tutor_request_card_reject = 2131954665;
    tutor_request_card_reject_limitation_plura = 2131954666;
    tutor_signup_document_info_desc = 2131954671;
    tutor_signup_document_info_title = 2131954672;
    tutor_tax_status_confirmed = 2131954673;
    tutor_tutorial_framework_changestage = 2131954674;
    tutor_tw_tax_form_description = 2131954680;
    tutor_tw_tax_form_description_hyperlink = 2131954681;
    tutor_tw_tax_form_noId = 2131954691;
    tutor_tw_tax_form_noId_hyperlink = 2131954692;
    tutor_view_bank_details = 2131954695;
    tutorrating_leavecomment_text = 2131954697;
    tw_myfone_existing_desc = 2131954708;
    tw_myfone_existing_title = 2131954709;
    tweinvoice_businessid_empty_error = 2131954716;
    tweinvoice_cell_nostatus = 2131954718;
    tweinvoice_cell_title = 2131954719;
    tweinvoice_company_empty_error = 2131954720;
    tweinvoice_donate = 2131954722;
    tweinvoice_drawer_title = 2131954723;
    tweinvoice_duplicate = 2131954724;
    tweinvoice_email_empty_error = 2131954726;
    tweinvoice_triplicate = 2131954730;
    update_available_body_google = 2131954734;
    update_available_title = 2131954735;
    upgrade_desc0 = 2131954736;
    upgrade_desc1 = 2131954737;
    upgrade_desc2 = 2131954738;
    upgrade_subscription_confirm_active = 2131954740;
    upgrade_subtitle = 2131954743;
    upgrade_title = 2131954744;
    upgrade_toast = 2131954745;
    utm_source_app_home = 2131954747;
    utm_source_app_practices = 2131954748;
    utm_source_app_search = 2131954749;
    verify_contact_desc = 2131954752;
    verify_email_desc = 2131954753;
    verify_email_stu_desc = 2131954754;
    verify_email_yes_btn = 2131954755;
    verify_phone_description = 2131954756;
    verify_phone_title = 2131954758;
    verify_phonenum_description = 2131954759;
    verify_phonenum_title = 2131954760;
    video_playback_speed_label = 2131954761;
    video_subtitle_label = 2131954762;
    video_subtitle_off = 2131954763;
    // Takes 2131954777, between watch_live_schedule (2131954776) and welcome_value0_desc
    // (2131954778).
    web_url = 2131954777;
    // word_separators and the three wow_subtitle fields take 2131954784 to 2131954787. Every field
    // from 2131954788 up to 2131954876 is declared with an initializer.
    word_separators = 2131954784;
    wow_subtitle1 = 2131954785;
    wow_subtitle2 = 2131954786;
    // The last assignment. Every blank static final must be assigned exactly once by the end of
    // this block, so a blank field anywhere in the class with no line here, or one assigned twice,
    // stops compilation.
    wow_subtitle3 = 2131954787;
  }
}
