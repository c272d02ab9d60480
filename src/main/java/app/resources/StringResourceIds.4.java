package app.resources;

// Static integer constants that identify string resources. Fields declared here without a
// value are assigned elsewhere in the class.
public final class StringResourceIds {
	/**
	 * Declarations run in the character-code order of their names, so uppercase letters sort
	 * before lowercase and "_" sorts before lowercase letters. Wherever a value is given, it rises
	 * with that order. A field declared with no value is a blank final. Class initialization must
	 * assign it exactly once. Because it is not a constant variable, it is read at run time and
	 * cannot be used as a switch case label.
	 */
	public static final int pricing_plan_detail_notes_5;
	/**
	 * A field with a constant initializer is a compile-time constant, so classes that use it keep
	 * their own copy of the number. Changing the value here has no effect on them until they are
	 * recompiled.
	 */
	public static final int pricing_plan_detail_notes_6 = 2131953670;
	public static final int pricing_plan_detail_notes_6_Android = 2131953671;
	/**
	 * Explicit values often step by one per declaration. This field is 2131953672, and
	 * pricing_plan_detail_notes_token_1, five declarations later, is 2131953677. The four fields
	 * in between carry no value here.
	 */
	public static final int pricing_plan_detail_notes_and_1 = 2131953672;
	public static final int pricing_plan_detail_notes_and_2;
	public static final int pricing_plan_detail_notes_and_3;
	public static final int pricing_plan_detail_notes_non_renewable_1;
	public static final int pricing_plan_detail_notes_non_renewable_2;
	public static final int pricing_plan_detail_notes_token_1 = 2131953677;
	public static final int pricing_plan_detail_notes_token_2;
	public static final int pricing_plan_detail_notes_token_3;
	/**
	 * The step holds here too: this field is 2131953680, three declarations after
	 * pricing_plan_detail_notes_token_1 at 2131953677.
	 */
	public static final int pricing_plan_essay_subt = 2131953680;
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
	/**
	 * This field is 2131953716, nineteen declarations after pricing_promotion_welcome at
	 * 2131953697. The eighteen fields in between have no value here.
	 */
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
	/**
	 * This sorts before profile_avatar because 'T' has a lower character code than 'a'. Placing it
	 * in case-insensitive order would break the rising sequence of values.
	 */
	public static final int profile_TH_phone_desc = 2131953727;
	public static final int profile_avatar;
	public static final int profile_bd = 2131953729;
	public static final int profile_birthday;
	/**
	 * profile_bithday and profile_birthday are separate constants. Only profile_bithday has a
	 * value here, so one cannot stand in for the other.
	 */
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
	public static final int profile_verified_msg;
	public static final int profile_verify;
	public static final int profile_viewplans;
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
	 * The one-step-per-declaration spacing does not hold everywhere.
	 * profile_verification_mobile_prompt_title is 2131953796, and this field, 28 declarations
	 * later, is 2131953825, which is 29 higher. An unassigned field's value therefore cannot be
	 * inferred from its position.
	 */
	public static final int property_grade_level_id = 2131953825;
	public static final int property_grade_level_name = 2131953826;
	public static final int property_id;
	public static final int property_instructor_hashtag;
	public static final int property_instructor_id;
	public static final int property_instructor_name;
	public static final int property_instructor_subjects;
	public static final int property_instructor_tutor_service;
	/**
	 * From property_grade_level_id onward the spacing is one per declaration again: this field is
	 * 2131953833, eight declarations after 2131953825.
	 */
	public static final int property_is_play = 2131953833;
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
	/**
	 * The suffixes 1, 10 and 5 follow the character order of the names, not numeric order. That is
	 * why the _10 value, 2131953903, lies between the _1 and _5 values. A new _2 would sort after
	 * _10 and before _5.
	 */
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
	public static final int rating_main_star1;
	public static final int rating_main_star2;
	public static final int rating_main_star3;
	public static final int rating_main_star4;
	public static final int rating_main_star5;
	public static final int rating_native_title = 2131954038;
	public static final int rating_oneStar_title;
	public static final int rating_otherComments = 2131954040;
	public static final int rating_rc_chatroomadjustment_cta;
	/**
	 * rating_rc_classAbout_cta sorts before rating_rc_class_cta because 'A' has a lower character
	 * code than '_'.
	 */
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
	public static final int rc_highlight_title;
	public static final int rc_replay_live_ended_hint;
	public static final int rc_topicpage_class_outline;
	public static final int rc_topicpage_key_points;
	public static final int rc_topicpage_more = 2131954086;
	public static final int rc_topicpage_summary;
	public static final int rc_topicpage_topic;
	/**
	 * The rcoptimization_ names come after every rc_ name because '_' has a lower character code
	 * than 'o'. The values keep rising across that boundary, with this field at 2131954089.
	 */
	public static final int rcoptimization_autoplay_description = 2131954089;
	public static final int rcoptimization_autoplay_off = 2131954090;
	public static final int rcoptimization_autoplay_on = 2131954091;
	public static final int rcoptimization_autoplay_title = 2131954092;
	public static final int rcoptimization_autoplay_wifiOnly = 2131954093;
	public static final int rcoptimization_class_ongoing_showdetail = 2131954094;
	public static final int rcoptimization_classdetail_materials;
	public static final int rcoptimization_classdetail_overview_features;
	public static final int rcoptimization_classdetail_replay_unlock;
	public static final int rcoptimization_classdetail_seepriceCta;
	public static final int rcoptimization_classdetail_subscribed = 2131954099;
	public static final int rcoptimization_downloadnotes_cta = 2131954100;
}
