package app.resources;

/**
 * View resource identifiers.
 */
public final class ViewIds {
  /**
   * Every field given a value here is a compile-time constant, so the Java compiler copies the
   * number into each class that reads it. Changing a value only reaches callers once they are
   * recompiled as well. Each assigned value is distinct, and a number reused under two names could
   * not be told apart wherever ids are compared. Assigned values rise in the same order as the
   * names sort by character code. For example, BOTTOM_END is 2131361793 and BOTTOM_START is
   * 2131361794.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  /**
   * NO_DEBUG is 2131361798 and SHOW_ALL is 2131361800, two apart. Neighbouring names need not have
   * consecutive values, so no id should be worked out from another by adding an offset.
   */
  public static final int NO_DEBUG = 2131361798;

  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  public static final int SHOW_PROGRESS = 2131361802;

  public static final int TOP_END = 2131361804;

  public static final int TOP_START = 2131361805;

  public static final int about_me_title_view;

  /**
   * Uppercase names sort before lowercase ones because 'T' (0x54) is below 'a' (0x61). That is why
   * TOP_START (2131361805) comes before accelerate (2131361807).
   */
  public static final int accelerate = 2131361807;

  public static final int acceptButton;

  public static final int acceptIcon;

  public static final int accessibility_action_clickable_span = 2131361810;

  /**
   * The sort follows characters, not the number in the name. _0 is 2131361811, _1 is 2131361812
   * and _10 is 2131361813, while _2 only comes after _19, at 2131361823. Adding an index to the _0
   * value therefore does not give the matching custom action id past _1.
   */
  public static final int accessibility_custom_action_0 = 2131361811;

  public static final int accessibility_custom_action_1 = 2131361812;

  public static final int accessibility_custom_action_10 = 2131361813;

  public static final int accessibility_custom_action_11 = 2131361814;

  public static final int accessibility_custom_action_12 = 2131361815;

  public static final int accessibility_custom_action_13 = 2131361816;

  public static final int accessibility_custom_action_14 = 2131361817;

  public static final int accessibility_custom_action_15 = 2131361818;

  public static final int accessibility_custom_action_16 = 2131361819;

  public static final int accessibility_custom_action_17 = 2131361820;

  public static final int accessibility_custom_action_18 = 2131361821;

  public static final int accessibility_custom_action_19 = 2131361822;

  public static final int accessibility_custom_action_2 = 2131361823;

  public static final int accessibility_custom_action_20 = 2131361824;

  public static final int accessibility_custom_action_21 = 2131361825;

  public static final int accessibility_custom_action_22 = 2131361826;

  public static final int accessibility_custom_action_23 = 2131361827;

  public static final int accessibility_custom_action_24 = 2131361828;

  public static final int accessibility_custom_action_25 = 2131361829;

  public static final int accessibility_custom_action_26 = 2131361830;

  public static final int accessibility_custom_action_27 = 2131361831;

  public static final int accessibility_custom_action_28 = 2131361832;

  public static final int accessibility_custom_action_29 = 2131361833;

  public static final int accessibility_custom_action_3 = 2131361834;

  public static final int accessibility_custom_action_30 = 2131361835;

  public static final int accessibility_custom_action_31 = 2131361836;

  public static final int accessibility_custom_action_4 = 2131361837;

  public static final int accessibility_custom_action_5 = 2131361838;

  public static final int accessibility_custom_action_6 = 2131361839;

  public static final int accessibility_custom_action_7 = 2131361840;

  public static final int accessibility_custom_action_8 = 2131361841;

  public static final int accessibility_custom_action_9 = 2131361842;

  public static final int accountHolderName;

  public static final int accountNumber;

  public static final int accountType;

  public static final int action;

  /**
   * Digits sort below letters, so action0 (2131361847) comes before actionDown (2131361849).
   */
  public static final int action0 = 2131361847;

  public static final int actionBarTitle;

  public static final int actionDown = 2131361849;

  public static final int actionDownUp = 2131361850;

  public static final int actionIcon = 2131361851;

  public static final int actionText;

  public static final int actionTitle = 2131361853;

  public static final int actionUp = 2131361854;

  /**
   * '_' (0x5F) sorts above uppercase letters and below lowercase ones. So actionUp is 2131361854
   * and action_bar follows at 2131361855, with the whole action_ group placed between them and
   * actions.
   */
  public static final int action_bar = 2131361855;

  public static final int action_bar_activity_content = 2131361856;

  public static final int action_bar_container = 2131361857;

  public static final int action_bar_root = 2131361858;

  public static final int action_bar_spinner = 2131361859;

  public static final int action_bar_subtitle = 2131361860;

  public static final int action_bar_title = 2131361861;

  public static final int action_cancel;

  public static final int action_cancel_session;

  public static final int action_change_tutor;

  public static final int action_container = 2131361865;

  public static final int action_context_bar = 2131361866;

  public static final int action_divider = 2131361867;

  public static final int action_get_help;

  public static final int action_image = 2131361869;

  public static final int action_menu_divider = 2131361870;

  public static final int action_menu_presenter = 2131361871;

  public static final int action_mode_bar = 2131361872;

  public static final int action_mode_bar_stub = 2131361873;

  public static final int action_mode_close_button = 2131361874;

  public static final int action_next;

  public static final int action_proceed;

  public static final int action_redo;

  public static final int action_report_incorrect;

  public static final int action_retake;

  public static final int action_save;

  public static final int action_selectRegion_to_signUpChoice;

  public static final int action_skip;

  public static final int action_switch_notification;

  public static final int action_text = 2131361884;

  public static final int action_unblock;

  public static final int action_verify;

  public static final int action_welcome_to_selectRegion;

  public static final int actionbarTitle;

  /**
   * actions takes 2131361889, after every action_ name, because 's' (0x73) sorts above '_'. Names
   * that look alike can therefore sit far apart in value.
   */
  public static final int actions = 2131361889;

  public static final int activeTime;

  public static final int activity_chooser_view_content = 2131361891;

  public static final int activity_request = 2131361892;

  public static final int activity_request_appbar = 2131361893;

  public static final int activity_request_compat_toolbar_shadow = 2131361894;

  public static final int activity_request_conversation = 2131361895;

  public static final int activity_request_conversation_disabled = 2131361896;

  public static final int activity_request_loading = 2131361897;

  public static final int activity_request_message_composer = 2131361898;

  public static final int activity_request_progressbar = 2131361899;

  public static final int activity_request_recycler_view = 2131361900;

  public static final int activity_request_root = 2131361901;

  public static final int activity_request_toolbar = 2131361902;

  public static final int activity_request_toolbar_avatar_holder = 2131361903;

  public static final int activity_request_toolbar_container = 2131361904;

  public static final int activity_request_toolbar_custom_sub_title = 2131361905;

  public static final int activity_request_toolbar_custom_title = 2131361906;

  public static final int activity_zoom_image_desc = 2131361907;

  public static final int activity_zoom_image_desc_layout = 2131361908;

  public static final int add;

  public static final int addOnHint = 2131361910;

  public static final int addPaintBrush;

  public static final int addPaintBrushConstraintLayout;

  public static final int addRemoveDesc;

  public static final int addRemoveLayout = 2131361914;

  public static final int addText;

  public static final int addTextConstraintLayout;

  public static final int address;

  public static final int addressEditText;

  public static final int adjust_height = 2131361919;

  public static final int adjust_width = 2131361920;

  public static final int againDesc = 2131361921;

  public static final int agreeGroup;

  public static final int agreeOption;

  public static final int alarm;

  public static final int alarmImage = 2131361925;

  public static final int alertTitle = 2131361926;

  public static final int aligned = 2131361927;

  public static final int all = 2131361928;

  public static final int allStates = 2131361929;

  public static final int always = 2131361930;

  public static final int amount;

  public static final int amp_eeInfo_btn_copyDeviceId = 2131361932;

  public static final int amp_eeInfo_btn_copyUserId = 2131361933;

  public static final int amp_eeInfo_iv_close = 2131361934;

  public static final int amp_eeInfo_tv_deviceId = 2131361935;

  public static final int amp_eeInfo_tv_userId = 2131361936;

  public static final int anchor = 2131361937;

  public static final int android_pay = 2131361938;

  public static final int android_pay_dark = 2131361939;

  public static final int android_pay_light = 2131361940;

  public static final int android_pay_light_with_border = 2131361941;

  public static final int angry;

  public static final int animateText;

  public static final int animateToEnd = 2131361945;

  public static final int animateToStart = 2131361946;

  public static final int anotherEmail;

  public static final int answerBtn;

  public static final int answerLayout;

  public static final int answerOption;

  public static final int answerRecyclerView;

  public static final int answerState;

  public static final int antiClockwise = 2131361953;

  public static final int anticipate = 2131361954;

  public static final int appBar;

  public static final int appBarBackground;

  public static final int app_bar;

  public static final int appbar;

  public static final int appbarTitle;

  public static final int appboy_content_cards_swipe_container = 2131361960;

  public static final int appboy_feed_swipe_container = 2131361961;

  public static final int applyBtn;

  public static final int approvalList;

  public static final int arc = 2131361964;

  public static final int arrow;

  public static final int arrowDown;

  public static final int arrowEmail;

  public static final int arrowImg = 2131361968;

  public static final int arrowMobile;

  public static final int arrow_view;

  public static final int articleTitle;

  public static final int article_attachment_row_filename_text = 2131361972;

  public static final int article_attachment_row_filesize_text = 2131361973;

  public static final int article_title = 2131361974;

  public static final int article_voting_container = 2131361975;

  public static final int asConfigured = 2131361976;

  public static final int ask;

  public static final int askBtn;

  public static final int askButton;

  public static final int fenneLix;

  public static final int askForHelp;

  public static final int askIcon = 2131361982;

  public static final int askQuestion;

  public static final int askTag;

  public static final int askTagLayout;

  public static final int askText;

  public static final int askTutor;

  public static final int askTutorIcon;

  public static final int askTutorLayout;

  public static final int askTutorText;

  public static final int askTutorTitle = 2131361991;

  public static final int ask_button;

  public static final int ask_hint = 2131361993;

  public static final int ask_hint_group;

  public static final int assessmentBtn;

  public static final int assessmentDesc;

  public static final int assessmentImg;

  public static final int assessmentResultBtn;

  public static final int assessmentTestLayout = 2131361999;

  public static final int assessmentTitle;

  public static final int assignAccept;

  public static final int assignDecline;

  public static final int assignQuestionRemainText;

  public static final int assignTutorRemainQuota;

  public static final int async = 2131362005;

  public static final int attachments_indicator_bottom_border = 2131362006;

  public static final int attachments_indicator_counter = 2131362007;

  public static final int attachments_indicator_icon = 2131362008;

  public static final int audioBtn;

  public static final int audioTracksGroup = 2131362010;

  public static final int audioTracksTitle = 2131362011;

  public static final int audio_timer;

  public static final int audio_tracks = 2131362013;

  public static final int audiobox;

  public static final int author;

  public static final int authorAvatar;

  public static final int authorName;

  public static final int authorizedFragment = 2131362018;

  public static final int auto = 2131362019;

  public static final int autoComplete = 2131362020;

  public static final int autoCompleteTextView_country = 2131362021;

  public static final int autoCompleteTextView_installments = 2131362022;

  public static final int autoCompleteToEnd = 2131362023;

  public static final int autoCompleteToStart = 2131362024;

  public static final int automatic = 2131362025;

  public static final int avatar;

  public static final int avatarLayout;

  public static final int avatar_item_root_view;

  public static final int aveRating;

  public static final int aveRatingBarrier = 2131362030;

  public static final int aveRatingDot;

  public static final int averagePrice;

  public static final int averageRating;

  public static final int back;

  public static final int backArrow;

  public static final int backBtn;

  public static final int backButton;

  public static final int backUploadArea;

  public static final int backUploadIcon = 2131362039;

  public static final int backUploadImage;

  public static final int backUploadLabel = 2131362041;

  public static final int background;

  public static final int backgroundImage;

  public static final int backgroundView;

  public static final int backward;

  public static final int badge;

  public static final int badgeImage;

  public static final int badgeLayout;

  public static final int badgeRecyclerview;

  public static final int badgeTitle;

  public static final int balanceRemainTextSwitcher;

  public static final int bankAccount;

  public static final int bankAccountText;

  public static final int bankBook;

  public static final int bankCode;

  public static final int bankCodeText;

  public static final int bankName;

  public static final int bannedDescription;

  public static final int bannedDivider = 2131362059;

  public static final int bannedIcon = 2131362060;

  public static final int bannedLayout;

  public static final int banner;

  public static final int banner_body = 2131362063;

  public static final int banner_content_root = 2131362064;

  public static final int banner_image = 2131362065;

  public static final int banner_root = 2131362066;

  public static final int banner_title = 2131362067;

  public static final int barChart;

  public static final int barHeight = 2131362069;

  public static final int barrier = 2131362070;

  public static final int baseBottomLoading;

  public static final int baseline = 2131362072;

  public static final int bell;

  public static final int belvedere_dialog_listview = 2131362076;

  public static final int belvedere_dialog_row_image = 2131362077;

  public static final int belvedere_dialog_row_text = 2131362078;

  public static final int belvedere_fam_item_documents = 2131362079;

  public static final int belvedere_fam_item_google_photos = 2131362080;

  public static final int belvedere_selectable_view_checkbox = 2131362081;

  public static final int benefitDescription;

  public static final int benefitPoint;

  public static final int bestChoice = 2131362084;

  public static final int bgBottom;

  public static final int bgImage;

  public static final int bgLeft;

  public static final int bgPlayIcon = 2131362088;

  public static final int bgRight;

  public static final int bgRight1;

  public static final int bgRight2;

  public static final int bgRight3;

  public static final int bgTop = 2131362093;

  public static final int bg_bottom_image = 2131362094;

  public static final int bg_left_bottom_star;

  public static final int bg_left_up_circle;

  public static final int bg_play_icon = 2131362097;

  public static final int bg_right_bottom_circle;

  public static final int bg_right_top_star;

  public static final int bigStars = 2131362100;

  public static final int billHistoryHintDescription;

  public static final int billHistoryPlanClickArea;

  public static final int billingDoubleCycle;

  public static final int billingHistoryEmptyView;

  public static final int billingHistoryRecyclerView;

  public static final int billingSingleCycle;

  public static final int billing_duration = 2131362107;

  public static final int birthday;

  public static final int black;

  public static final int blocking = 2131362110;

  public static final int blue;

  public static final int blueBackground = 2131362112;

  public static final int body_scroll = 2131362113;

  public static final int boldLine;

  public static final int bonusItem = 2131362115;

  public static final int bonusRocketArea;

  public static final int bonusRocketDesc;

  public static final int bonusRocketInfo;

  public static final int bonusRocketLevelMaxState;

  public static final int bonusRocketLevelState;

  public static final int bonusRocketNormal;

  public static final int bonusRocketTitle = 2131362122;

  public static final int bonusRocketTotalGroup;

  public static final int bonusValue;

  public static final int bookLesson;

  public static final int bookMarkIcon;

  public static final int book_now = 2131362127;

  public static final int book_time_title = 2131362128;

  public static final int bookmark;

  public static final int bookmarkText;

  public static final int border;

  public static final int bottom = 2131362132;

  public static final int bottomBar;

  public static final int bottomBg = 2131362134;

  public static final int bottomBookmark;

  public static final int bottomBtn;

  public static final int bottomButton;

  public static final int bottomCard = 2131362138;

  public static final int bottomDesc;

  public static final int bottomDescAnimatedDot;

  public static final int bottomDivider;

  public static final int bottomGradient;

  public static final int bottomHint = 2131362143;

  public static final int bottomLayout;

  public static final int bottomLine;

  public static final int bottomMargin = 2131362146;

  public static final int bottomMarginView;

  public static final int bottomPadding = 2131362148;

  public static final int bottomReminderView;

  public static final int bottomSheet;

  public static final int bottomSheetTitleBar;

  public static final int bottomSheetTwoButtonLayout;

  public static final int bottomSpace;

  public static final int bottomText;

  public static final int bottom_bar;

  public static final int bottom_bg = 2131362156;

  public static final int bottom_line;

  public static final int bottom_padding = 2131362158;

  public static final int bottom_sheet;

  public static final int bottom_sheet_indicator = 2131362160;

  public static final int bottom_to_top = 2131362161;

  public static final int bottom_verification_layout;

  public static final int bottom_view = 2131362163;

  public static final int bounce = 2131362164;

  /**
   * bounce is 2131362164 and box_count is 2131362168, four apart. Closing such gaps by renumbering
   * would change values that compiled callers already hold.
   */
  public static final int box_count = 2131362168;

  public static final int branchName;

  public static final int breakdownDivider;

  public static final int brightcove_control_bar = 2131362171;

  public static final int brightness;

  public static final int browser_actions_header_text = 2131362173;

  public static final int browser_actions_menu_item_icon = 2131362174;

  public static final int browser_actions_menu_item_text = 2131362175;

  public static final int browser_actions_menu_items = 2131362176;

  public static final int browser_actions_menu_view = 2131362177;

  public static final int bt_add_card_view = 2131362178;

  public static final int bt_animated_button_loading_indicator = 2131362179;

  public static final int bt_animated_button_view = 2131362180;

  public static final int bt_base_view = 2131362181;

  public static final int bt_button = 2131362182;

  public static final int bt_card_form = 2131362183;

  public static final int bt_card_form_card_number = 2131362184;

  public static final int bt_card_form_card_number_icon = 2131362185;

  public static final int bt_card_form_cardholder_name = 2131362186;

  public static final int bt_card_form_cardholder_name_icon = 2131362187;

  public static final int bt_card_form_country_code = 2131362188;

  public static final int bt_card_form_cvv = 2131362189;

  public static final int bt_card_form_expiration = 2131362190;

  public static final int bt_card_form_mobile_number = 2131362191;

  public static final int bt_card_form_mobile_number_explanation = 2131362192;

  public static final int bt_card_form_mobile_number_icon = 2131362193;

  public static final int bt_card_form_postal_code = 2131362194;

  public static final int bt_card_form_postal_code_icon = 2131362195;

  public static final int bt_card_form_save_card_checkbox = 2131362196;

  public static final int bt_dropin_bottom_sheet = 2131362197;

  public static final int bt_edit_card_view = 2131362198;

  public static final int bt_enrollment_card_view = 2131362199;

  public static final int bt_loading_view_switcher = 2131362200;

  public static final int bt_payment_method_delete_icon = 2131362201;

  public static final int bt_payment_method_description = 2131362202;

  public static final int bt_payment_method_divider = 2131362203;

  public static final int bt_payment_method_icon = 2131362204;

  public static final int bt_payment_method_title = 2131362205;

  public static final int bt_payment_method_type = 2131362206;

  public static final int bt_sms_code = 2131362207;

  public static final int bt_sms_code_icon = 2131362208;

  public static final int bt_sms_help_button = 2131362209;

  public static final int bt_sms_sent_text = 2131362210;

  public static final int bt_supported_card_types = 2131362211;

  public static final int bt_supported_payment_methods = 2131362212;

  public static final int bt_supported_payment_methods_header = 2131362213;

  public static final int bt_toolbar = 2131362214;

  public static final int bt_vault_edit_button = 2131362215;

  public static final int bt_vault_manager_close = 2131362216;

  public static final int bt_vault_manager_list = 2131362217;

  public static final int bt_vault_manager_title = 2131362218;

  public static final int bt_vaulted_payment_method_content = 2131362219;

  public static final int bt_vaulted_payment_methods = 2131362220;

  public static final int bt_vaulted_payment_methods_wrapper = 2131362221;

  public static final int bt_view_animator = 2131362222;

  public static final int btnFavBackground = 2131362223;

  public static final int btnFavorite;

  public static final int btnSend;

  public static final int btn_check;

  public static final int bubble1;

  public static final int bubble2;

  public static final int bubble3;

  public static final int bubble4;

  public static final int bubble5;

  public static final int bubbleLayout = 2131362232;

  public static final int bubble_layout;

  public static final int bulletPoint;

  public static final int bundleBottomHint;

  public static final int bundleBottomHintShadow = 2131362236;

  public static final int bundleDiscount;

  public static final int bundleGroup;

  public static final int button;

  public static final int buttonPanel = 2131362240;

  public static final int buttonShare;

  public static final int buttonViewSession;

  public static final int button_action;

  public static final int button_app = 2131362244;

  public static final int button_cancel = 2131362245;

  public static final int button_continue = 2131362246;

  public static final int button_finish = 2131362247;

  public static final int button_next = 2131362248;

  public static final int button_resend = 2131362249;

  public static final int buttonsContainer;

  public static final int buyButton;

  public static final int buyPackage;

  public static final int buy_now = 2131362253;

  public static final int buy_with = 2131362254;

  public static final int buy_with_google = 2131362255;

  public static final int buyerName;

  public static final int buyerNameTitle;

  public static final int callMeasure = 2131362259;

  public static final int camera_drawing_view;

  public static final int cancel;

  public static final int cancelButton;

  public static final int cancelExpireQuestionButton;

  public static final int cancelHint;

  public static final int cancelQuestionButton;

  public static final int cancelRecordingButton;

  public static final int cancelSubscription;

  public static final int cancelSubscriptionButton;

  public static final int cancel_action = 2131362269;

  public static final int cancel_button = 2131362270;

  public static final int cannedMsgRecyclerView;

  public static final int cantFindTitle = 2131362272;

  public static final int canvasIv;

  public static final int caption;

  public static final int caption_block = 2131362275;

  public static final int caption_prefs_frag = 2131362276;

  public static final int captions = 2131362277;

  public static final int captionsGroup = 2131362278;

  public static final int captionsTitle = 2131362279;

  public static final int card;

  public static final int cardBrandLogo_container = 2131362281;

  public static final int cardBrandLogo_container_parent = 2131362282;

  public static final int cardBrandLogo_container_primary = 2131362283;

  public static final int cardBrandLogo_container_secondary = 2131362284;

  public static final int cardBrandLogo_imageView = 2131362285;

  public static final int cardBrandLogo_imageView_primary = 2131362286;
}
