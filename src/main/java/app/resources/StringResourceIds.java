package app.resources;

/**
 * Holds only int constants and is final, so it is never subclassed. Fields with a constant
 * initializer are compile-time constants, so javac copies their numbers into every class that
 * reads them. Changing one of those values takes effect only in classes recompiled afterwards;
 * classes compiled earlier keep the old number.
 */
public final class StringResourceIds {
    /**
     * Names run in alphabetical order, and the assigned values rise with them, one per
     * declaration. The file starts at 2131952014 and ends at 2131952405. A name inserted mid-list
     * would break that pattern unless every later value moved too.
     */
    public static final int bacs_shopper_email_invalid = 2131952014;

    public static final int bacs_sort_code_hint = 2131952015;

    public static final int bacs_sort_code_invalid = 2131952016;

    public static final int balance_current_balance = 2131952017;

    /**
     * A blank static final like this one is not a constant variable. Readers load it at run time
     * instead of inlining a number, and it cannot be used as a switch case label or an annotation
     * argument. Giving it an initializer changes both of these.
     */
    public static final int balance_current_unlimited;

    public static final int balance_empty_btn;

    public static final int balance_empty_desc;

    /**
     * The numbers agree with one step per declaration even across the blank finals. 2131952021 -
     * 2131952017 = 4, matching the four declarations from balance_current_balance to this line.
     */
    public static final int balance_empty_title = 2131952021;

    public static final int balance_expire_1d;

    public static final int balance_expire_7d;

    public static final int balance_expire_from;

    public static final int balance_expire_from_to;

    public static final int balance_expire_none;

    public static final int balance_fav;

    public static final int balance_tab0;

    public static final int balance_tab1;

    public static final int bank_details_account_name;

    public static final int bank_details_account_number;

    public static final int bank_details_account_number_placeholder;

    public static final int bank_details_account_type;

    public static final int bank_details_bank_name;

    /**
     * Same check: balance_empty_title 2131952021 plus 14 declarations gives 2131952035.
     */
    public static final int bank_details_bankbook = 2131952035;

    public static final int bank_details_branch_name;

    public static final int bank_details_phonenum;

    public static final int bank_details_tax = 2131952038;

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

    public static final int billing_downgrade;

    public static final int billing_history_details = 2131952059;

    public static final int billing_history_empty_buy_btn = 2131952060;

    public static final int billing_history_empty_desc = 2131952061;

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
     * bt_year above is 2131952182 and btn_assign_question_no_quota below is 2131952185, so the two
     * blank finals between sit in the two-number span 2131952183..2131952184 if the one-step
     * pattern holds.
     */
    public static final int btn_ask;

    public static final int btn_ask_designate;

    public static final int btn_assign_question_no_quota = 2131952185;

    public static final int btn_check_plans;

    public static final int buy_subscription_privacy = 2131952187;

    public static final int buy_subscription_terms = 2131952188;

    public static final int bz_event_asked_question;

    public static final int bz_event_clicked_course;

    public static final int bz_event_clicked_pricing_page;

    public static final int bz_event_clicked_regular_class;

    public static final int bz_event_completed_onboarding;

    public static final int bz_event_completed_quiz;

    public static final int bz_event_completed_registration;

    /**
     * bz_event_completed_signup is 2131952196. The next assigned value, 2131952240 at
     * bz_screen_watch_home, is 44 higher, matching the 44 declarations between them.
     */
    public static final int bz_event_completed_signup = 2131952196;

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

    /**
     * challInfoText has an upper-case letter, and its place in the list still follows plain
     * character order: "chall" sorts before "chang" because 'l' comes before 'n'.
     */
    public static final int challInfoText = 2131952272;

    public static final int change_password_fail_no_match = 2131952273;

    public static final int change_password_fail_short;

    public static final int change_payment_method = 2131952275;

    public static final int change_public_btn = 2131952276;

    public static final int change_public_btn_tooltip = 2131952277;

    public static final int changed_to_another_tutor_msg;

    public static final int changed_to_public_msg;

    public static final int character_counter_content_description = 2131952280;

    public static final int character_counter_overflowed_content_description = 2131952281;

    public static final int character_counter_pattern = 2131952282;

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
     * color_yellow is 2131952372, but the next field, com_appboy_api_key, is 2131952374. The run
     * skips 2131952373 here, so a value cannot always be worked out from a field's position alone.
     */
    public static final int color_yellow = 2131952372;

    /**
     * From here to the end the one-step pattern resumes: 2131952374 plus 31 declarations gives
     * 2131952405 for the last field.
     */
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

    /**
     * Last field. Its value is the largest in the class, so any name appended after it in sort
     * order would continue the run past 2131952405.
     */
    public static final int com_facebook_smart_login_confirmation_cancel = 2131952405;

}
