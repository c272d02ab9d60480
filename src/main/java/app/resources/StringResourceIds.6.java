package app.resources;

/**
 * Public static final integer constants that identify string resources, most of them
 * for tutor dashboards, profiles, tax forms and support widgets. Constants declared here
 * without a value are set elsewhere in the class.
 */
public final class StringResourceIds {

	/**
	 * This has no initializer, so it is a blank final. It must be assigned exactly once in a
	 * static initializer, or the class does not compile. It is not a constant expression, so other
	 * classes read it when they run rather than copying the number in at compile time.
	 */
	public static final int tutor_dashbd2_earning_desc3;
	/**
	 * This has a constant initializer, so it is a compile-time constant. Every class that reads it
	 * gets this number copied into its own compiled code. After changing the value, recompile all
	 * of those classes, or they keep the old number.
	 */
	public static final int tutor_dashbd2_earning_subtitle1 = 2131954517;
	/**
	 * A constant inserted between two declarations, without renumbering the ones after it, breaks
	 * the one-number-per-position pattern. Renumbering changes values that other compiled classes
	 * may already have copied in.
	 */
	public static final int tutor_dashbd2_earning_subtitle2 = 2131954518;
	public static final int tutor_dashbd2_earning_title2;
	public static final int tutor_dashbd2_graph1;
	public static final int tutor_dashbd2_graph2;
	public static final int tutor_dashbd2_graph3;
	public static final int tutor_dashbd2_graph4;
	/**
	 * This skips from 2131954518 to 2131954524. The five numbers missing in between match the five
	 * blank declarations just above.
	 */
	public static final int tutor_dashbd2_history_empty_desc = 2131954524;
	public static final int tutor_dashbd2_history_empty_title = 2131954525;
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
	/**
	 * This jumps from 2131954525 to 2131954541. The sixteen-step jump spans the fifteen blank
	 * declarations above plus this one's own slot.
	 */
	public static final int tutor_dashbd_badge1 = 2131954541;
	public static final int tutor_dashbd_badge2 = 2131954542;
	public static final int tutor_dashbd_badge_desc1 = 2131954543;
	public static final int tutor_dashbd_badge_desc2;
	public static final int tutor_dashbd_badge_desc3;
	/**
	 * The jump from 2131954543 to 2131954546 leaves two numbers for the two blank declarations in
	 * between.
	 */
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
	/**
	 * Blank, but it sits in the slot between 2131954556 above and 2131954558 below.
	 */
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
	 * These five blank declarations sit between 2131954568 and 2131954574, which leaves exactly
	 * five numbers unused.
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
	public static final int tutor_profile_test_title;
	public static final int tutor_profile_title;
	public static final int tutor_profile_tutorname_desc;
	public static final int tutor_profile_tutorname_placeholder;
	public static final int tutor_profile_username_desc = 2131954657;
	public static final int tutor_profile_username_placeholder = 2131954658;
	public static final int tutor_public_solve_question = 2131954659;
	/**
	 * The plural and singular forms get separate, adjacent numbers: 2131954660 and 2131954661.
	 */
	public static final int tutor_public_solve_question_curriculum_plural = 2131954660;
	public static final int tutor_public_solve_question_curriculum_singular = 2131954661;
	public static final int tutor_reject_stu_title;
	public static final int tutor_request_card_accept = 2131954663;
	public static final int tutor_request_card_rating = 2131954664;
	public static final int tutor_request_card_reject;
	/**
	 * Blank, like tutor_request_card_reject above it. The next assigned value, 2131954667, leaves
	 * 2131954665 and 2131954666 for these two slots.
	 */
	public static final int tutor_request_card_reject_limitation_plura;
	public static final int tutor_select_subtitle = 2131954667;
	public static final int tutor_select_title = 2131954668;
	public static final int tutor_select_topic_skip = 2131954669;
	public static final int tutor_select_topic_thx_title = 2131954670;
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
	/**
	 * The star titles run consecutively from 2131954703 to 2131954707, one number after
	 * tutorrating_title. So star n for n from 1 to 5 equals tutorrating_title + n; for example,
	 * star3 is 2131954702 + 3 = 2131954705. Reordering or inserting lines here breaks that
	 * relation.
	 */
	public static final int tutorrating_title_star1 = 2131954703;
	public static final int tutorrating_title_star2 = 2131954704;
	public static final int tutorrating_title_star3 = 2131954705;
	public static final int tutorrating_title_star4 = 2131954706;
	public static final int tutorrating_title_star5 = 2131954707;
	/**
	 * Both tw_myfone declarations here are blank. The next assigned value, 2131954710, fits the
	 * pattern only because these two slots come first.
	 */
	public static final int tw_myfone_existing_desc;
	public static final int tw_myfone_existing_title;
	public static final int tw_myfone_new_btn = 2131954710;
	public static final int tw_myfone_new_desc = 2131954711;
	public static final int tw_myfone_new_title = 2131954712;
	public static final int tweinvoice_autofill = 2131954713;
	public static final int tweinvoice_barcode_description = 2131954714;
	public static final int tweinvoice_barcode_placeholder = 2131954715;
	/**
	 * The blank declarations in this group are mixed in with assigned ones. Each still takes one
	 * position in the numbering, so removing a blank declaration shifts the expected numbers of
	 * everything below it.
	 */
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
	 * The google variant is blank while the apple variant above is a constant. Only the apple
	 * value is copied into other compiled classes. A change to the google one takes effect without
	 * recompiling its readers.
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
	/**
	 * Several blank declarations follow. The gap from 2131954746 to 2131954750 leaves three
	 * numbers for the three utm_source declarations.
	 */
	public static final int uri_scheme = 2131954746;
	public static final int utm_source_app_home;
	public static final int utm_source_app_practices;
	public static final int utm_source_app_search;
	public static final int verify = 2131954750;
	public static final int verify_by_phone = 2131954751;
	public static final int verify_contact_desc;
	public static final int verify_email_desc;
	public static final int verify_email_stu_desc;
	public static final int verify_email_yes_btn;
	public static final int verify_phone_description;
	public static final int verify_phone_resend_code = 2131954757;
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
	 * Blank, between 2131954776 and 2131954778.
	 */
	public static final int web_url;
	public static final int welcome_value0_desc = 2131954778;
	public static final int welcome_value0_title = 2131954779;
	public static final int welcome_value1_desc = 2131954780;
	public static final int welcome_value1_title = 2131954781;
	public static final int welcome_value2_desc = 2131954782;
	public static final int welcome_value2_title = 2131954783;
	/**
	 * These four blank declarations sit between 2131954783 and 2131954788, which leaves four
	 * numbers unused.
	 */
	public static final int word_separators;
	public static final int wow_subtitle1;
	public static final int wow_subtitle2;
	public static final int wow_subtitle3;
	public static final int wow_title = 2131954788;
	/**
	 * From here to the end, every declaration has a value. There are 88 constants running from
	 * 2131954789 to 2131954876 with no gaps. Java would accept two constants with the same number,
	 * but none of the assigned values here repeat.
	 */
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
	/**
	 * The zs and zg declarations both carry a contact-us accessibility label, yet they are
	 * separate constants with different numbers. A change to one leaves the other as it is.
	 */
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
	/**
	 * The none, one and n attachment variants are separate constants. Picking among them by count
	 * is left to the code that reads them.
	 */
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
	/**
	 * These attachment indicator constants repeat the zs_request_attachment_indicator set under
	 * another prefix, with their own numbers.
	 */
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
	/**
	 * This is the highest number in the class. A declaration added below it keeps the pattern with
	 * 2131954877.
	 */
	public static final int zui_unable_open_file = 2131954876;

}
