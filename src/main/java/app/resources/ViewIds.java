/*
 * Holds int identifiers as named constants in one final class with no methods, for other code to
 * look up by name. Some fields get their value in their own declaration, mostly in decimal and in
 * one stretch in hexadecimal. The others are declared without a value and receive it in the static
 * block at the end, which the runtime runs once when the class is first initialized. Both kinds
 * share one numeric sequence, and the value ranges of the separate stretches interleave, so a
 * field's place in the file does not show where its value falls.
 */
package app.resources;

/**
 * View resource identifiers.
 */
public final class ViewIds {
  /**
   * Names in this opening run follow plain character-code order, where capitals sort before lower
   * case. So these upper-case names come first, and the values then rise with the names:
   * BOTTOM_END is 2131361793, or 0x7f0a0001 in the notation the hexadecimal stretch further down
   * uses. Because the value is written in the declaration, the field is a compile-time constant.
   * The compiler copies 2131361793 into every class that names it, so a changed value only reaches
   * callers that are recompiled.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  /**
   * The value steps from BOTTOM_START's 2131361794 to 2131361798 here, so neighbouring
   * declarations do not always differ by one. Before a value is reused or added, every value in
   * the class has to be checked, including the ones set in the static block, not just the two
   * neighbours.
   */
  public static final int NO_DEBUG = 2131361798;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131361800, 2131361801 and 2131361802. Nothing in
   * the class keeps them consecutive, so a range test such as value >= SHOW_ALL && value <=
   * SHOW_PROGRESS would quietly change meaning if any one of them were renumbered.
   */
  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  public static final int SHOW_PROGRESS = 2131361802;

  /**
   * TOP_END and TOP_START pair up by name with BOTTOM_END and BOTTOM_START. Their values,
   * 2131361804 and 2131361805, are 11 above the bottom pair only because of how the values are
   * laid out, so one pair cannot safely be computed from the other.
   */
  public static final int TOP_END = 2131361804;

  public static final int TOP_START = 2131361805;

  /**
   * Between TOP_START (2131361805) and accelerate (2131361807) sits about_me_title_view with
   * 2131361806. It is declared in the last stretch of the class, not here, so values from separate
   * stretches interleave and the gaps in this run are not free numbers.
   */
  public static final int accelerate = 2131361807;

  /**
   * Values 2131361808 and 2131361809, just below this one, belong to acceptButton and acceptIcon
   * in the last stretch of the class. The run here continues at 2131361810.
   */
  public static final int accessibility_action_clickable_span = 2131361810;

  /**
   * The number in these names is not an offset from this value. The names are ordered as text, so
   * _10 through _19 (2131361813 to 2131361822) come between _1 and _2, and _2 is 2131361823. Code
   * that built an id as _0 plus an index would get _10's 2131361813 for index 2, so each one has
   * to be read by name.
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

  /**
   * The text ordering at work: _19 holds 2131361822, this _2 holds the next value 2131361823, and
   * _20 follows at 2131361824.
   */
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

  /**
   * The numbered names run from 0 to 31 with no gap. _31 holds 2131361836, and the run ends with
   * _9 at 2131361842 because 4 through 9 sort after 31 as text.
   */
  public static final int accessibility_custom_action_31 = 2131361836;

  public static final int accessibility_custom_action_4 = 2131361837;

  public static final int accessibility_custom_action_5 = 2131361838;

  public static final int accessibility_custom_action_6 = 2131361839;

  public static final int accessibility_custom_action_7 = 2131361840;

  public static final int accessibility_custom_action_8 = 2131361841;

  /**
   * Last of the numbered run. The next three values, 2131361843 to 2131361845, are held by
   * accountHolderName, accountNumber and accountType in the last stretch, and 2131361846 by action
   * there, before action0 resumes here at 2131361847.
   */
  public static final int accessibility_custom_action_9 = 2131361842;

  public static final int action0 = 2131361847;

  public static final int actionDown = 2131361849;

  public static final int actionDownUp = 2131361850;

  /**
   * actionText, declared in the last stretch with 2131361852, falls between actionIcon
   * (2131361851) and actionTitle (2131361853). It is a different id from action_text further down,
   * which is 2131361884.
   */
  public static final int actionIcon = 2131361851;

  public static final int actionTitle = 2131361853;

  public static final int actionUp = 2131361854;

  /**
   * action_bar, actionBarTitle and actionbarTitle differ only in spelling style, yet hold
   * 2131361855, 2131361848 and 2131361888; the two camel-case ones are declared in the last
   * stretch. Using the wrong spelling still compiles and silently names another id.
   */
  public static final int action_bar = 2131361855;

  public static final int action_bar_activity_content = 2131361856;

  public static final int action_bar_container = 2131361857;

  public static final int action_bar_root = 2131361858;

  public static final int action_bar_spinner = 2131361859;

  public static final int action_bar_subtitle = 2131361860;

  /**
   * After action_bar_title's 2131361861, the values 2131361862 to 2131361864 go to action_cancel,
   * action_cancel_session and action_change_tutor in the last stretch, so action_container resumes
   * here at 2131361865.
   */
  public static final int action_bar_title = 2131361861;

  public static final int action_container = 2131361865;

  public static final int action_context_bar = 2131361866;

  public static final int action_divider = 2131361867;

  public static final int action_image = 2131361869;

  public static final int action_menu_divider = 2131361870;

  public static final int action_menu_presenter = 2131361871;

  public static final int action_mode_bar = 2131361872;

  public static final int action_mode_bar_stub = 2131361873;

  public static final int action_mode_close_button = 2131361874;

  /**
   * Values 2131361875 to 2131361883, between action_mode_close_button (2131361874) and this
   * 2131361884, belong to the action_ names of the last stretch, action_next through
   * action_switch_notification.
   */
  public static final int action_text = 2131361884;

  /**
   * actions (2131361889) is sandwiched between actionbarTitle (2131361888) and activeTime
   * (2131361890), both from the last stretch. A name that sorts next to another here can still be
   * declared far away.
   */
  public static final int actions = 2131361889;

  public static final int activity_chooser_view_content = 2131361891;

  /**
   * This prefix family is unbroken: activity_request through activity_request_toolbar_custom_title
   * take 2131361892 to 2131361906 with nothing in between. The action_ names show that a shared
   * prefix does not guarantee that, since ids from the last stretch are mixed into them.
   */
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

  /**
   * add (2131361909) comes just before this from the last stretch. addPaintBrush and
   * addPaintBrushConstraintLayout then take 2131361911 and 2131361912 there, and addRemoveDesc
   * 2131361913, before addRemoveLayout here at 2131361914.
   */
  public static final int addOnHint = 2131361910;

  public static final int addRemoveLayout = 2131361914;

  /**
   * adjust_height and adjust_width hold 2131361919 and 2131361920. The values 2131361915 to
   * 2131361918 just below belong to addText, addTextConstraintLayout, address and addressEditText
   * in the last stretch.
   */
  public static final int adjust_height = 2131361919;

  public static final int adjust_width = 2131361920;

  /**
   * againDesc is 2131361921. agreeGroup, agreeOption and alarm then take 2131361922 to 2131361924
   * in the last stretch before alarmImage resumes here at 2131361925.
   */
  public static final int againDesc = 2131361921;

  public static final int alarmImage = 2131361925;

  public static final int alertTitle = 2131361926;

  /**
   * aligned, all, allStates and always run 2131361927 to 2131361930. amount (2131361931) from the
   * last stretch follows directly, and the amp_eeInfo_ names continue at 2131361932.
   */
  public static final int aligned = 2131361927;

  public static final int all = 2131361928;

  public static final int allStates = 2131361929;

  public static final int always = 2131361930;

  /**
   * The five amp_eeInfo_ names take 2131361932 to 2131361936 in a row, straight after amount's
   * 2131361931 from the last stretch.
   */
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

  public static final int animateToEnd = 2131361945;

  public static final int animateToStart = 2131361946;

  /**
   * antiClockwise (2131361953), counterclockwise (0x7f0a032f, that is 2131362607) and
   * dragAnticlockwise (2131362767) use similar words but are unrelated ids. The one to use depends
   * on which spelling the consumer expects, not on meaning.
   */
  public static final int antiClockwise = 2131361953;

  public static final int anticipate = 2131361954;

  public static final int appboy_content_cards_swipe_container = 2131361960;

  public static final int appboy_feed_swipe_container = 2131361961;

  public static final int arc = 2131361964;

  /**
   * arrow, arrowDown and arrowEmail take 2131361965 to 2131361967 in the last stretch, and
   * arrowMobile takes 2131361969. So arrowImg at 2131361968 sits inside that family from the other
   * side of the file, and arrow_view follows at 2131361970.
   */
  public static final int arrowImg = 2131361968;

  /**
   * articleTitle in the last stretch holds 2131361971, while article_title below holds 2131361974.
   * The two attachment-row ids between them, 2131361972 and 2131361973, are declared here.
   */
  public static final int article_attachment_row_filename_text = 2131361972;

  public static final int article_attachment_row_filesize_text = 2131361973;

  public static final int article_title = 2131361974;

  public static final int article_voting_container = 2131361975;

  public static final int asConfigured = 2131361976;

  /**
   * ask, askBtn, askButton, fenneLix and askForHelp hold 2131361977 to 2131361981 in the last
   * stretch, so askIcon here continues at 2131361982. fenneLix sits inside this range by value
   * although its name sorts elsewhere.
   */
  public static final int askIcon = 2131361982;

  public static final int askTutorTitle = 2131361991;

  /**
   * ask_hint holds 2131361993. ask_button (2131361992) and ask_hint_group (2131361994) on either
   * side come from the last stretch, which again shows that a prefix family can be split across
   * the file.
   */
  public static final int ask_hint = 2131361993;

  /**
   * assessmentTestLayout at 2131361999 is the only one of its family declared here. assessmentBtn
   * through assessmentResultBtn (2131361995 to 2131361998) and assessmentTitle (2131362000) are in
   * the last stretch.
   */
  public static final int assessmentTestLayout = 2131361999;

  public static final int async = 2131362005;

  public static final int attachments_indicator_bottom_border = 2131362006;

  public static final int attachments_indicator_counter = 2131362007;

  public static final int attachments_indicator_icon = 2131362008;

  /**
   * audioTracksGroup and audioTracksTitle hold 2131362010 and 2131362011. audio_tracks below holds
   * 2131362013, and audioBtn (2131362009) and audio_timer (2131362012) from the last stretch fill
   * the gaps.
   */
  public static final int audioTracksGroup = 2131362010;

  public static final int audioTracksTitle = 2131362011;

  public static final int audio_tracks = 2131362013;

  /**
   * authorizedFragment (2131362018) and go_authorized (2131362115, set in the static block) share
   * a word but not a value. Neither is defined in terms of the other.
   */
  public static final int authorizedFragment = 2131362018;

  public static final int auto = 2131362019;

  /**
   * autoCompleteTextView_country (2131362021), textInputLayout_country (2131364433) and
   * textView_country (2131364473) carry the same suffix in three families with unrelated values.
   */
  public static final int autoComplete = 2131362020;

  public static final int autoCompleteTextView_country = 2131362021;

  public static final int autoCompleteTextView_installments = 2131362022;

  public static final int autoCompleteToEnd = 2131362023;

  public static final int autoCompleteToStart = 2131362024;

  public static final int automatic = 2131362025;

  /**
   * aveRatingBarrier's 2131362030 sits between aveRating (2131362029) and aveRatingDot
   * (2131362031), which are both declared in the last stretch.
   */
  public static final int aveRatingBarrier = 2131362030;

  /**
   * backUploadIcon (2131362039) and backUploadLabel (2131362041) are declared here. backUploadArea
   * (2131362038) and backUploadImage (2131362040) interleave from the last stretch.
   */
  public static final int backUploadIcon = 2131362039;

  public static final int backUploadLabel = 2131362041;

  /**
   * bannedDivider and bannedIcon hold 2131362059 and 2131362060, framed by bannedDescription
   * (2131362058) and bannedLayout (2131362061) from the last stretch.
   */
  public static final int bannedDivider = 2131362059;

  public static final int bannedIcon = 2131362060;

  public static final int banner_body = 2131362063;

  public static final int banner_content_root = 2131362064;

  public static final int banner_image = 2131362065;

  public static final int banner_root = 2131362066;

  public static final int banner_title = 2131362067;

  public static final int barHeight = 2131362069;

  /**
   * barrier (2131362070), firstBarrier (2131363050), timeBarrier (2131364519) and topBarrier
   * (2131364569) share a word but have no numeric relation.
   */
  public static final int barrier = 2131362070;

  public static final int baseline = 2131362072;

  public static final int belvedere_dialog_listview = 2131362076;

  public static final int belvedere_dialog_row_image = 2131362077;

  public static final int belvedere_dialog_row_text = 2131362078;

  public static final int belvedere_fam_item_documents = 2131362079;

  public static final int belvedere_fam_item_google_photos = 2131362080;

  public static final int belvedere_selectable_view_checkbox = 2131362081;

  public static final int bestChoice = 2131362084;

  /**
   * bgPlayIcon (2131362088) and bg_play_icon (2131362097) are two separate ids, not two spellings
   * of one. The values between them include bgRight1 to bgRight3 (2131362090 to 2131362092) from
   * the last stretch.
   */
  public static final int bgPlayIcon = 2131362088;

  public static final int bgTop = 2131362093;

  public static final int bg_bottom_image = 2131362094;

  public static final int bg_play_icon = 2131362097;

  /**
   * bigStars holds 2131362100 and smallStars holds 2131364243. The pair is related only by name.
   */
  public static final int bigStars = 2131362100;

  public static final int billing_duration = 2131362107;

  /**
   * blocking's 2131362110 falls between black (2131362109) and blue (2131362111), which are both
   * declared in the last stretch.
   */
  public static final int blocking = 2131362110;

  public static final int blueBackground = 2131362112;

  public static final int body_scroll = 2131362113;

  /**
   * bonusItem is 2131362115. The bonusRocket names from bonusRocketArea to bonusRocketNormal
   * (2131362116 to 2131362121) are in the last stretch, and bonusRocketTitle resumes here at
   * 2131362122.
   */
  public static final int bonusItem = 2131362115;

  public static final int bonusRocketTitle = 2131362122;

  public static final int book_now = 2131362127;

  public static final int book_time_title = 2131362128;

  /**
   * bookmark is declared without a value, so it is a blank final. The class compiles only if the
   * static block at the end assigns it exactly once, which it does with 2131362129. It is not a
   * compile-time constant: each read happens at run time and first triggers the static
   * initialization, and it cannot appear as a switch case label or an annotation value.
   */
  public static final int bookmark;

  /**
   * Set to 2131362130 in the static block. Giving it a value here would also require deleting its
   * assignment there, because assigning a final field that already has an initializer does not
   * compile.
   */
  public static final int bookmarkText;

  public static final int border;

  /**
   * bottom keeps a value in its declaration, 2131362132, while its neighbours border (2131362131)
   * and bottomBar (2131362133) get theirs in the static block. Both kinds draw from one sequence,
   * so the value alone does not show which way a field is set.
   */
  public static final int bottom = 2131362132;

  /**
   * bottomBar (2131362133, static block) and bottom_bar (2131362155, static block) are distinct
   * ids. A lookup with the wrong spelling compiles and yields the other id.
   */
  public static final int bottomBar;

  /**
   * bottomBg holds 2131362134 here, and bottom_bg holds 2131362156 further down. Both are inline
   * compile-time constants, unlike the blank bottomBar and bottom_bar around them.
   */
  public static final int bottomBg = 2131362134;

  public static final int bottomBookmark;

  public static final int bottomBtn;

  public static final int bottomButton;

  public static final int bottomCard = 2131362138;

  /**
   * bottomDesc and bottomDescAnimatedDot receive 2131362139 and 2131362140 in the static block.
   * Because they are not compile-time constants, callers see a changed value without being
   * recompiled, unlike bottomCard (2131362138) just above.
   */
  public static final int bottomDesc;

  public static final int bottomDescAnimatedDot;

  public static final int bottomDivider;

  public static final int bottomGradient;

  public static final int bottomHint = 2131362143;

  public static final int bottomLayout;

  public static final int bottomLine;

  /**
   * bottomMargin (2131362146), marginBottom (2131363473) and topMargin (2131364573) are
   * independent ids, and bottomMarginView gets 2131362147 in the static block.
   */
  public static final int bottomMargin = 2131362146;

  public static final int bottomMarginView;

  /**
   * bottomPadding holds 2131362148 and bottom_padding holds 2131362158. They differ only in
   * spelling style.
   */
  public static final int bottomPadding = 2131362148;

  public static final int bottomReminderView;

  /**
   * Four bottom sheet names carry four values: bottomSheet 2131362150 and bottom_sheet 2131362159
   * from the static block, design_bottom_sheet 0x7f0a0380 (2131362688) and bt_dropin_bottom_sheet
   * 2131362197.
   */
  public static final int bottomSheet;

  public static final int bottomSheetTitleBar;

  public static final int bottomSheetTwoButtonLayout;

  public static final int bottomSpace;

  public static final int bottomText;

  public static final int bottom_bar;

  public static final int bottom_bg = 2131362156;

  /**
   * bottom_line receives 2131362157 in the static block, and bottomLine receives 2131362145.
   * Neither is derived from the other.
   */
  public static final int bottom_line;

  public static final int bottom_padding = 2131362158;

  public static final int bottom_sheet;

  public static final int bottom_sheet_indicator = 2131362160;

  /**
   * bottom_to_top (2131362161) and top_to_bottom (2131364579) are paired by name only. Reversing a
   * direction cannot be done by arithmetic on these values.
   */
  public static final int bottom_to_top = 2131362161;

  /**
   * Blank; the static block sets it to 2131362162. top_verification_layout receives 2131364580
   * there and verification_layout holds 2131364705, so the three layout ids share no pattern.
   */
  public static final int bottom_verification_layout;

  public static final int bottom_view = 2131362163;

  public static final int bounce = 2131362164;

  public static final int box_count = 2131362168;

  public static final int branchName;

  public static final int breakdownDivider;

  public static final int brightcove_control_bar = 2131362171;

  /**
   * brightness (2131362172, static block) and contrast (2131362590, static block) are assigned far
   * apart, although their names suggest a pair.
   */
  public static final int brightness;

  public static final int browser_actions_header_text = 2131362173;

  public static final int browser_actions_menu_item_icon = 2131362174;

  public static final int browser_actions_menu_item_text = 2131362175;

  public static final int browser_actions_menu_items = 2131362176;

  public static final int browser_actions_menu_view = 2131362177;

  /**
   * The bt_ family is one unbroken run of 45 values, from bt_add_card_view at 2131362178 to
   * bt_view_animator at 2131362222. Every member carries its value here, so all of them are
   * compile-time constants.
   */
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

  /**
   * bt_toolbar (2131362214) is unrelated to toolbar (2131364557) and to the other toolbar
   * spellings further down.
   */
  public static final int bt_toolbar = 2131362214;

  public static final int bt_vault_edit_button = 2131362215;

  public static final int bt_vault_manager_close = 2131362216;

  public static final int bt_vault_manager_list = 2131362217;

  public static final int bt_vault_manager_title = 2131362218;

  public static final int bt_vaulted_payment_method_content = 2131362219;

  public static final int bt_vaulted_payment_methods = 2131362220;

  public static final int bt_vaulted_payment_methods_wrapper = 2131362221;

  public static final int bt_view_animator = 2131362222;

  /**
   * btnFavBackground is inline at 2131362223, while the next three, btnFavorite, btnSend and
   * btn_check, are blank and receive 2131362224 to 2131362226 in the static block.
   */
  public static final int btnFavBackground = 2131362223;

  public static final int btnFavorite;

  public static final int btnSend;

  public static final int btn_check;

  /**
   * bubble1 to bubble5 receive 2131362227 to 2131362231 in the static block, so at present bubbleN
   * equals bubble1 + N - 1. That holds only because of the order of those assignments, and it
   * would break silently if one of them were renumbered.
   */
  public static final int bubble1;

  public static final int bubble2;

  public static final int bubble3;

  public static final int bubble4;

  public static final int bubble5;

  /**
   * bubbleLayout is inline at 2131362232, and bubble_layout is set to 2131362233 in the static
   * block. Two spellings give two ids, one resolved at compile time and one at run time.
   */
  public static final int bubbleLayout = 2131362232;

  public static final int bubble_layout;

  public static final int bulletPoint;

  public static final int bundleBottomHint;

  public static final int bundleBottomHintShadow = 2131362236;

  public static final int bundleDiscount;

  public static final int bundleGroup;

  /**
   * button is blank and gets 2131362239; buttonPanel is inline at 2131362240. A switch over view
   * ids could use buttonPanel as a case label but not button.
   */
  public static final int button;

  public static final int buttonPanel = 2131362240;

  public static final int buttonShare;

  public static final int buttonViewSession;

  public static final int button_action;

  /**
   * button_app through button_resend hold 2131362244 to 2131362249 inline. button_action just
   * above is blank and takes 2131362243 from the static block.
   */
  public static final int button_app = 2131362244;

  public static final int button_cancel = 2131362245;

  public static final int button_continue = 2131362246;

  public static final int button_finish = 2131362247;

  public static final int button_next = 2131362248;

  public static final int button_resend = 2131362249;

  public static final int buttonsContainer;

  public static final int buyButton;

  public static final int buyPackage;

  /**
   * buy_now holds 2131362253, and buyButton and buyPackage get 2131362251 and 2131362252 in the
   * static block. The names do not signal which one of them is inline.
   */
  public static final int buy_now = 2131362253;

  public static final int buy_with = 2131362254;

  public static final int buy_with_google = 2131362255;

  public static final int buyerName;

  public static final int buyerNameTitle;

  public static final int callMeasure = 2131362259;

  public static final int camera_drawing_view;

  /**
   * cancel, cancelButton and cancel_button are three distinct ids: 2131362261 and 2131362262 from
   * the static block, and 2131362270 inline.
   */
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

  /**
   * caption (2131362274, static block), caption_block (2131362275) and captions (2131362277) are
   * separate ids, although the names differ only by a suffix or a plural.
   */
  public static final int caption;

  public static final int caption_block = 2131362275;

  public static final int caption_prefs_frag = 2131362276;

  public static final int captions = 2131362277;

  public static final int captionsGroup = 2131362278;

  public static final int captionsTitle = 2131362279;

  /**
   * card is blank and gets 2131362280 in the static block; cardBrandLogo_container follows inline
   * at 2131362281.
   */
  public static final int card;

  public static final int cardBrandLogo_container = 2131362281;

  public static final int cardBrandLogo_container_parent = 2131362282;

  public static final int cardBrandLogo_container_primary = 2131362283;

  public static final int cardBrandLogo_container_secondary = 2131362284;

  public static final int cardBrandLogo_imageView = 2131362285;

  /**
   * The last decimal literal before a stretch written in hexadecimal. The next field,
   * cardBrandLogo_imageView_secondary, is 0x7f0a01ef, which is 2131362287, exactly one above this
   * 2131362286. The change of notation does not break the sequence.
   */
  public static final int cardBrandLogo_imageView_primary = 2131362286;

/**
 * Constants for view resource ids.
 */
  public static final int cardBrandLogo_imageView_secondary = 0x7f0a01ef;
  /**
   * A hexadecimal int literal is as much a compile-time constant as a decimal one. 0x7f0a01f0
   * equals 2131362288 and stays positive because its top bit is clear; a hex literal of 0x80000000
   * or more would be read as a negative int.
   */
  public static final int cardLayout = 0x7f0a01f0;
  /**
   * cardView gets 2131362289 in the static block. That is 0x7f0a01f1, the value between cardLayout
   * (0x7f0a01f0) and card_content_root (0x7f0a01f2). The static block writes only decimal, so
   * comparing it with this stretch needs a conversion.
   */
  public static final int cardView;
  public static final int card_content_root = 0x7f0a01f2;
  public static final int card_root = 0x7f0a01f3;
  /**
   * card_view (0x7f0a01f4, 2131362292) and cardView (2131362289) are different ids. The snake-case
   * one is a compile-time constant, while the camel-case one is read at run time.
   */
  public static final int card_view = 0x7f0a01f4;
  /**
   * carrier and carrierNote receive 2131362293 and 2131362294, which are 0x7f0a01f5 and
   * 0x7f0a01f6. They close the gap before carryVelocity at 0x7f0a01f7.
   */
  public static final int carrier;
  public static final int carrierNote;
  public static final int carryVelocity = 0x7f0a01f7;
  /**
   * cashout and category receive 2131362296 and 2131362297 in the static block, that is 0x7f0a01f8
   * and 0x7f0a01f9, just before category_title at 0x7f0a01fa.
   */
  public static final int cashout;
  public static final int category;
  public static final int category_title = 0x7f0a01fa;
  public static final int cell = 0x7f0a01fb;
  public static final int center = 0x7f0a01fc;
  public static final int centerLeft = 0x7f0a01fd;
  public static final int centerRight = 0x7f0a01fe;
  /**
   * The hex digits roll over here: center_horizontal is 0x7f0a01ff (2131362303) and
   * center_vertical is 0x7f0a0200 (2131362304). In decimal these are consecutive, so the change of
   * hex digit has no special meaning.
   */
  public static final int center_horizontal = 0x7f0a01ff;
  public static final int center_vertical = 0x7f0a0200;
  /**
   * certificate_recyclerview and certificate_title_view receive 2131362305 and 2131362306 in the
   * static block, which are 0x7f0a0201 and 0x7f0a0202, just before chain at 0x7f0a0203.
   */
  public static final int certificate_recyclerview;
  public static final int certificate_title_view;
  public static final int chain = 0x7f0a0203;
  /**
   * challengeInfoHeaderTextView is 0x7f0a0205. The value 0x7f0a0204 (2131362308) between it and
   * chain is not assigned in this stretch.
   */
  public static final int challengeInfoHeaderTextView = 0x7f0a0205;
  public static final int challengeInfoLabelTextView = 0x7f0a0206;
  public static final int challengeInfoTextView = 0x7f0a0207;
  /**
   * Set to 2131362312 in the static block, that is 0x7f0a0208, right before
   * change_payment_method_button at 0x7f0a0209.
   */
  public static final int changeTutorButton;
  public static final int change_payment_method_button = 0x7f0a0209;
  /**
   * chapterName, chaptersPanel and chaptersView receive 2131362314, 2131362315 and 2131362317,
   * that is 0x7f0a020a, 0x7f0a020b and 0x7f0a020d, and chaptersTitle fills 0x7f0a020c inline.
   */
  public static final int chapterName;
  public static final int chaptersPanel;
  public static final int chaptersTitle = 0x7f0a020c;
  public static final int chaptersView;
  public static final int chart;
  public static final int chartTabLayout;
  public static final int chartTypeDesc = 0x7f0a0210;
  public static final int chartTypeLabel;
  public static final int chartViewPager;
  /**
   * chatRoomLayout (2131362323, that is 0x7f0a0213) and chatroom_content (0x7f0a0214) differ in
   * case and separator, and in value by one.
   */
  public static final int chatRoomLayout;
  public static final int chatroom_content = 0x7f0a0214;
  public static final int check;
  public static final int checkBackground;
  /**
   * checkBox_selected is 0x7f0a0217 (2131362327), and checkbox below receives 2131362333
   * (0x7f0a021d). The capital B separates two different ids.
   */
  public static final int checkBox_selected = 0x7f0a0217;
  public static final int checkIcon;
  public static final int checkImage;
  public static final int checkLessonButton;
  public static final int checkPointIcon;
  public static final int check_answer_button;
  public static final int checkbox;
  /**
   * checked is 0x7f0a021e, which is 2131362334, and unchecked is 2131364653. No arithmetic maps
   * one to the other.
   */
  public static final int checked = 0x7f0a021e;
  public static final int checkedBackground;
  public static final int checkoutButton;
  public static final int checkoutCollectionPayment;
  public static final int checkoutCollectionTitle;
  /**
   * chip and chip1 to chip3 hold 0x7f0a0223 to 0x7f0a0226, and chip_group follows at 0x7f0a0227.
   * Here a number suffix does happen to match the offset from chip.
   */
  public static final int chip = 0x7f0a0223;
  public static final int chip1 = 0x7f0a0224;
  public static final int chip2 = 0x7f0a0225;
  public static final int chip3 = 0x7f0a0226;
  public static final int chip_group = 0x7f0a0227;
  public static final int choiceDescription;
  public static final int chooseSubjectsHint;
  /**
   * chronometer is 0x7f0a022a, which is 2131362346. choiceDescription and chooseSubjectsHint just
   * above receive 0x7f0a0228 and 0x7f0a0229 from the static block.
   */
  public static final int chronometer = 0x7f0a022a;
  public static final int circleImageView;
  public static final int circle_center = 0x7f0a022c;
  public static final int city;
  public static final int cityButton;
  public static final int classImage;
  public static final int classTitle;
  public static final int classesBreakdownContainer;
  public static final int classesBreakdownGroup;
  public static final int classesBreakdownTitle = 0x7f0a0233;
  public static final int classesInvalidArea;
  public static final int classesInvalidLabel = 0x7f0a0235;
  public static final int classesInvalidNum;
  public static final int classesTitle = 0x7f0a0237;
  public static final int classesTotalArea;
  public static final int classesTotalGroup;
  public static final int classesTotalItem = 0x7f0a023a;
  public static final int classesTotalLabel = 0x7f0a023b;
  public static final int classesTotalNum;
  public static final int classesTotalValue;
  public static final int classesValidArea;
  public static final int classesValidLabel = 0x7f0a023f;
  public static final int classesValidNum;
  public static final int classesValidationLayout;
  /**
   * classic is 0x7f0a0242, which is 2131362370. clear below receives 2131362371 (0x7f0a0243), so
   * the static value continues this hex run.
   */
  public static final int classic = 0x7f0a0242;
  public static final int clear;
  public static final int clearAll;
  public static final int clearBtn;
  public static final int clearButton;
  /**
   * clear_text (0x7f0a0247) is separate from clear, clearAll, clearBtn and clearButton, which
   * receive 2131362371 to 2131362374 in the static block.
   */
  public static final int clear_text = 0x7f0a0247;
  public static final int click_view_index;
  public static final int clip_horizontal = 0x7f0a0249;
  public static final int clip_vertical = 0x7f0a024a;
  public static final int clockwise = 0x7f0a024b;
  /**
   * close receives 2131362380, that is 0x7f0a024c, one above clockwise at 0x7f0a024b.
   */
  public static final int close;
  public static final int closeBtn;
  public static final int closeButton;
  public static final int closeIcon;
  public static final int close_button_spacer = 0x7f0a0250;
  public static final int closest = 0x7f0a0251;
  /**
   * code and code1 to code4 receive 2131362386 to 2131362390 (0x7f0a0252 to 0x7f0a0256).
   * codeEditTextField follows inline at 0x7f0a0257.
   */
  public static final int code;
  public static final int code1;
  public static final int code2;
  public static final int code3;
  public static final int code4;
  public static final int codeEditTextField = 0x7f0a0257;
  public static final int coin;
  /**
   * collapse_button is 0x7f0a025a. 0x7f0a0259 (2131362393) is skipped; coin, just above, holds
   * 0x7f0a0258 by way of the static block.
   */
  public static final int collapse_button = 0x7f0a025a;
  public static final int collapsed = 0x7f0a025b;
  public static final int collapsing;
  public static final int collapsingBeforeScrollTransition;
  public static final int collapsingToolbarLayout;
  /**
   * Gets 2131362399 in the static block, which is 0x7f0a025f, directly before color_preview at
   * 0x7f0a0260.
   */
  public static final int colorToolConstraintLayout;
  public static final int color_preview = 0x7f0a0260;
  public static final int color_swatch = 0x7f0a0261;
  public static final int column = 0x7f0a0262;
  public static final int column_reverse = 0x7f0a0263;
  /**
   * The names starting with com_ form an unbroken run of 117 values, from 0x7f0a0264 here to
   * 0x7f0a02d8, all written inline. The static block therefore skips from 2131362399 to 2131362522
   * around them.
   */
  public static final int com_appboy_banner_image_card_imageview_stub = 0x7f0a0264;
  public static final int com_appboy_captioned_image_card_domain = 0x7f0a0265;
  public static final int com_appboy_captioned_image_card_image = 0x7f0a0266;
  public static final int com_appboy_captioned_image_card_imageview_stub = 0x7f0a0267;
  public static final int com_appboy_captioned_image_card_title_container = 0x7f0a0268;
  public static final int com_appboy_captioned_image_description = 0x7f0a0269;
  public static final int com_appboy_captioned_image_title = 0x7f0a026a;
  public static final int com_appboy_content_cards = 0x7f0a026b;
  public static final int com_appboy_content_cards_action_hint = 0x7f0a026c;
  public static final int com_appboy_content_cards_banner_image_card_image = 0x7f0a026d;
  public static final int com_appboy_content_cards_captioned_image_card_image = 0x7f0a026e;
  public static final int com_appboy_content_cards_captioned_image_card_image_container = 0x7f0a026f;
  public static final int com_appboy_content_cards_captioned_image_description = 0x7f0a0270;
  public static final int com_appboy_content_cards_captioned_image_title = 0x7f0a0271;
  public static final int com_appboy_content_cards_network_unavailable = 0x7f0a0272;
  public static final int com_appboy_content_cards_pinned_icon = 0x7f0a0273;
  public static final int com_appboy_content_cards_recycler = 0x7f0a0274;
  public static final int com_appboy_content_cards_short_news_card_description = 0x7f0a0275;
  public static final int com_appboy_content_cards_short_news_card_image = 0x7f0a0276;
  public static final int com_appboy_content_cards_short_news_card_image_container = 0x7f0a0277;
  public static final int com_appboy_content_cards_short_news_card_title = 0x7f0a0278;
  public static final int com_appboy_content_cards_text_announcement_card_description = 0x7f0a0279;
  public static final int com_appboy_content_cards_text_announcement_card_title = 0x7f0a027a;
  public static final int com_appboy_content_cards_unread_bar = 0x7f0a027b;
  public static final int com_appboy_feed = 0x7f0a027c;
  public static final int com_appboy_feed_empty_feed = 0x7f0a027d;
  public static final int com_appboy_feed_loading_spinner = 0x7f0a027e;
  public static final int com_appboy_feed_network_error = 0x7f0a027f;
  public static final int com_appboy_feed_root = 0x7f0a0280;
  public static final int com_appboy_feed_transparent_full_bounds_container_view = 0x7f0a0281;
  public static final int com_appboy_inappmessage_button_background_ripple_internal_gradient = 0x7f0a0282;
  public static final int com_appboy_inappmessage_full = 0x7f0a0283;
  public static final int com_appboy_inappmessage_full_all_content_parent = 0x7f0a0284;
  public static final int com_appboy_inappmessage_full_button_dual_one = 0x7f0a0285;
  public static final int com_appboy_inappmessage_full_button_dual_two = 0x7f0a0286;
  public static final int com_appboy_inappmessage_full_button_layout_dual = 0x7f0a0287;
  public static final int com_appboy_inappmessage_full_button_layout_single = 0x7f0a0288;
  public static final int com_appboy_inappmessage_full_button_single_one = 0x7f0a0289;
  public static final int com_appboy_inappmessage_full_close_button = 0x7f0a028a;
  public static final int com_appboy_inappmessage_full_frame = 0x7f0a028b;
  public static final int com_appboy_inappmessage_full_header_text = 0x7f0a028c;
  public static final int com_appboy_inappmessage_full_imageview = 0x7f0a028d;
  public static final int com_appboy_inappmessage_full_message = 0x7f0a028e;
  public static final int com_appboy_inappmessage_full_scrollview = 0x7f0a028f;
  public static final int com_appboy_inappmessage_full_text_and_button_content_parent = 0x7f0a0290;
  public static final int com_appboy_inappmessage_full_text_layout = 0x7f0a0291;
  public static final int com_appboy_inappmessage_html = 0x7f0a0292;
  public static final int com_appboy_inappmessage_html_full = 0x7f0a0293;
  public static final int com_appboy_inappmessage_html_full_webview = 0x7f0a0294;
  public static final int com_appboy_inappmessage_html_webview = 0x7f0a0295;
  public static final int com_appboy_inappmessage_modal = 0x7f0a0296;
  public static final int com_appboy_inappmessage_modal_button_dual_one = 0x7f0a0297;
  public static final int com_appboy_inappmessage_modal_button_dual_two = 0x7f0a0298;
  public static final int com_appboy_inappmessage_modal_button_layout_dual = 0x7f0a0299;
  public static final int com_appboy_inappmessage_modal_button_layout_single = 0x7f0a029a;
  public static final int com_appboy_inappmessage_modal_button_single_one = 0x7f0a029b;
  public static final int com_appboy_inappmessage_modal_close_button = 0x7f0a029c;
  public static final int com_appboy_inappmessage_modal_container = 0x7f0a029d;
  public static final int com_appboy_inappmessage_modal_frame = 0x7f0a029e;
  public static final int com_appboy_inappmessage_modal_graphic_bound = 0x7f0a029f;
  public static final int com_appboy_inappmessage_modal_header_text = 0x7f0a02a0;
  public static final int com_appboy_inappmessage_modal_icon = 0x7f0a02a1;
  public static final int com_appboy_inappmessage_modal_image_layout = 0x7f0a02a2;
  public static final int com_appboy_inappmessage_modal_imageview = 0x7f0a02a3;
  public static final int com_appboy_inappmessage_modal_message = 0x7f0a02a4;
  public static final int com_appboy_inappmessage_modal_scrollview = 0x7f0a02a5;
  public static final int com_appboy_inappmessage_modal_text_and_button_layout = 0x7f0a02a6;
  public static final int com_appboy_inappmessage_modal_text_layout = 0x7f0a02a7;
  public static final int com_appboy_inappmessage_slideup = 0x7f0a02a8;
  public static final int com_appboy_inappmessage_slideup_chevron = 0x7f0a02a9;
  public static final int com_appboy_inappmessage_slideup_container = 0x7f0a02aa;
  public static final int com_appboy_inappmessage_slideup_icon = 0x7f0a02ab;
  public static final int com_appboy_inappmessage_slideup_image_layout = 0x7f0a02ac;
  public static final int com_appboy_inappmessage_slideup_imageview = 0x7f0a02ad;
  public static final int com_appboy_inappmessage_slideup_message = 0x7f0a02ae;
  public static final int com_appboy_inline_image_push_app_icon = 0x7f0a02af;
  public static final int com_appboy_inline_image_push_app_name_text = 0x7f0a02b0;
  public static final int com_appboy_inline_image_push_content_text = 0x7f0a02b1;
  public static final int com_appboy_inline_image_push_header_text_divider = 0x7f0a02b2;
  public static final int com_appboy_inline_image_push_layout = 0x7f0a02b3;
  public static final int com_appboy_inline_image_push_side_image = 0x7f0a02b4;
  public static final int com_appboy_inline_image_push_text_area = 0x7f0a02b5;
  public static final int com_appboy_inline_image_push_text_area_header_layout = 0x7f0a02b6;
  public static final int com_appboy_inline_image_push_time_text = 0x7f0a02b7;
  public static final int com_appboy_inline_image_push_title_text = 0x7f0a02b8;
  public static final int com_appboy_inline_image_title_content_layout = 0x7f0a02b9;
  public static final int com_appboy_newsfeed_item_read_indicator_image_switcher = 0x7f0a02ba;
  public static final int com_appboy_short_news_card_description = 0x7f0a02bb;
  public static final int com_appboy_short_news_card_domain = 0x7f0a02bc;
  public static final int com_appboy_short_news_card_image = 0x7f0a02bd;
  public static final int com_appboy_short_news_card_imageview_stub = 0x7f0a02be;
  public static final int com_appboy_short_news_card_title = 0x7f0a02bf;
  public static final int com_appboy_story_button_next = 0x7f0a02c0;
  public static final int com_appboy_story_button_previous = 0x7f0a02c1;
  public static final int com_appboy_story_full_layout = 0x7f0a02c2;
  public static final int com_appboy_story_image_view = 0x7f0a02c3;
  public static final int com_appboy_story_relative_layout = 0x7f0a02c4;
  public static final int com_appboy_story_text_view = 0x7f0a02c5;
  public static final int com_appboy_story_text_view_container = 0x7f0a02c6;
  public static final int com_appboy_story_text_view_small = 0x7f0a02c7;
  public static final int com_appboy_story_text_view_small_container = 0x7f0a02c8;
  public static final int com_appboy_stubbed_feed_image_view = 0x7f0a02c9;
  public static final int com_appboy_stubbed_feed_image_view_parent = 0x7f0a02ca;
  public static final int com_appboy_text_announcement_card_description = 0x7f0a02cb;
  public static final int com_appboy_text_announcement_card_domain = 0x7f0a02cc;
  public static final int com_appboy_text_announcement_card_title = 0x7f0a02cd;
  public static final int com_appboy_webview_activity_webview = 0x7f0a02ce;
  public static final int com_facebook_body_frame = 0x7f0a02cf;
  public static final int com_facebook_button_xout = 0x7f0a02d0;
  public static final int com_facebook_device_auth_instructions = 0x7f0a02d1;
  public static final int com_facebook_fragment_container = 0x7f0a02d2;
  public static final int com_facebook_login_fragment_progress_bar = 0x7f0a02d3;
  public static final int com_facebook_smart_instructions_0 = 0x7f0a02d4;
  public static final int com_facebook_smart_instructions_or = 0x7f0a02d5;
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a02d6;
  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a02d7;
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a02d8;
  /**
   * coming is 0x7f0a02d9, which is 2131362521, the value right after the com_ run ends at
   * 0x7f0a02d8.
   */
  public static final int coming = 0x7f0a02d9;
  /**
   * comment and company receive 2131362522 and 2131362523, which are 0x7f0a02da and 0x7f0a02db,
   * just before competitionImage at 0x7f0a02dc.
   */
  public static final int comment;
  public static final int company;
  public static final int competitionImage = 0x7f0a02dc;
  public static final int competitionLayout;
  public static final int competitionText = 0x7f0a02de;
  public static final int competitionTime;
  /**
   * complete, completeLayout and completeLottie receive 2131362528 to 2131362530 (0x7f0a02e0 to
   * 0x7f0a02e2). complete_countdown_bar continues inline at 0x7f0a02e3.
   */
  public static final int complete;
  public static final int completeLayout;
  public static final int completeLottie;
  public static final int complete_countdown_bar = 0x7f0a02e3;
  public static final int complete_countdown_time = 0x7f0a02e4;
  public static final int complete_text = 0x7f0a02e5;
  public static final int complete_video_view_spacer = 0x7f0a02e6;
  public static final int completedIcon;
  public static final int componentContainer = 0x7f0a02e8;
  public static final int componentVerticalDivider;
  public static final int componentsLayout;
  public static final int concept;
  /**
   * ixroVioList has no value here and is given 2131362540 in the static block. That is 0x7f0a02ec,
   * between concept (2131362539, 0x7f0a02eb) and conceptDesc (2131362541, 0x7f0a02ed).
   */
  public static final int ixroVioList;
  public static final int conceptDesc;
  public static final int conceptProgressBar;
  public static final int conceptProgressLayout;
  public static final int conceptProgressTitle = 0x7f0a02f0;
  public static final int conceptRecyclerview;
  public static final int conceptTitle;
  /**
   * concepts_desc (0x7f0a02f3) and conceptDesc (2131362541, 0x7f0a02ed) are distinct ids, as are
   * concepts_title (0x7f0a02f4) and conceptTitle (2131362546).
   */
  public static final int concepts_desc = 0x7f0a02f3;
  public static final int concepts_title = 0x7f0a02f4;
  /**
   * confirm, confirmBtn and confirmButton receive 2131362549 to 2131362551 (0x7f0a02f5 to
   * 0x7f0a02f7). confirm_button below, at 0x7f0a02fb, is yet another id.
   */
  public static final int confirm;
  public static final int confirmBtn;
  public static final int confirmButton;
  /**
   * confirmFragment is 0x7f0a02f8, which is 2131362552, while go_confirm receives 2131362116 in
   * the static block. They are unrelated numbers.
   */
  public static final int confirmFragment = 0x7f0a02f8;
  public static final int confirmNewPassword;
  public static final int confirmPasswordWrapper;
  public static final int confirm_button = 0x7f0a02fb;
  public static final int confirmation_code = 0x7f0a02fc;
  public static final int constraint = 0x7f0a02fd;
  public static final int constraintLayoutRoot = 0x7f0a02fe;
  public static final int contactBackground;
  public static final int contactBtn;
  public static final int contactButton;
  public static final int contactDescription = 0x7f0a0302;
  public static final int contactGroup;
  public static final int contactIcon = 0x7f0a0304;
  public static final int contactTitle = 0x7f0a0305;
  /**
   * contactUs receives 2131362566 (0x7f0a0306), contact_us_button is 0x7f0a0307, and contractUs
   * receives 2131362588 (0x7f0a031c). One letter separates contactUs from contractUs.
   */
  public static final int contactUs;
  public static final int contact_us_button = 0x7f0a0307;
  /**
   * container, content and content1 receive 2131362568 to 2131362570, that is 0x7f0a0308 to
   * 0x7f0a030a, ahead of contentBgLeft at 0x7f0a030b.
   */
  public static final int container;
  public static final int content;
  public static final int content1;
  public static final int contentBgLeft = 0x7f0a030b;
  public static final int contentBgRight = 0x7f0a030c;
  public static final int contentBgRight2 = 0x7f0a030d;
  public static final int contentDesc;
  public static final int contentFrame;
  public static final int contentLayout;
  public static final int contentLoadingView;
  public static final int contentName;
  public static final int contentPanel = 0x7f0a0313;
  public static final int contentStatus;
  public static final int contentText;
  /**
   * contiguous (0x7f0a0316) and disjoint (0x7f0a03a8) read as opposites but are plain unrelated
   * ids.
   */
  public static final int contiguous = 0x7f0a0316;
  public static final int continueBtn;
  public static final int continueButton;
  public static final int continueDateHint;
  public static final int continueIcon = 0x7f0a031a;
  /**
   * continuousVelocity is 0x7f0a031b and carryVelocity is 0x7f0a01f7. Both are inline compile-time
   * constants.
   */
  public static final int continuousVelocity = 0x7f0a031b;
  public static final int contractUs;
  public static final int contractUsHint;
  public static final int contrast;
  /**
   * controller is 0x7f0a031f, and controlsView receives 2131362592, which is 0x7f0a0320, the next
   * value.
   */
  public static final int controller = 0x7f0a031f;
  public static final int controlsView;
  public static final int conversationChatboxRoot = 0x7f0a0321;
  /**
   * coordinator (0x7f0a0322) and coordinatorLayout (0x7f0a0323) are adjacent but separate ids.
   */
  public static final int coordinator = 0x7f0a0322;
  public static final int coordinatorLayout = 0x7f0a0323;
  /**
   * copy receives 2131362596 (0x7f0a0324), and copyButton follows inline at 0x7f0a0325.
   */
  public static final int copy;
  public static final int copyButton = 0x7f0a0325;
  public static final int correctAnswerDesc;
  public static final int correctRate;
  /**
   * cos is 0x7f0a0328, that is 2131362600, and sin is 2131364230. Their values are far apart.
   */
  public static final int cos = 0x7f0a0328;
  public static final int count;
  /**
   * countDownAlarmImage (0x7f0a032a) and alarmImage (2131361925) are unrelated. countDownLayout
   * and countDownTime receive 0x7f0a032b and 0x7f0a032c through the static block.
   */
  public static final int countDownAlarmImage = 0x7f0a032a;
  public static final int countDownLayout;
  public static final int countDownTime;
  /**
   * countdownIcon receives 2131362605, that is 0x7f0a032d, and countdownTitle is 0x7f0a032e. The
   * lower-case d separates them from countDownLayout and countDownTime.
   */
  public static final int countdownIcon;
  public static final int countdownTitle = 0x7f0a032e;
  public static final int counterclockwise = 0x7f0a032f;
  public static final int countryCode;
  public static final int countryFlag;
  public static final int countryView;
  /**
   * course through course_button receive 2131362611 to 2131362618, that is 0x7f0a0333 to
   * 0x7f0a033a, all in the static block. coursesText resumes inline at 0x7f0a033b.
   */
  public static final int course;
  public static final int courseDescription;
  public static final int courseName;
  public static final int courseNum;
  public static final int courseRecyclerView;
  public static final int courseTag;
  public static final int courseTitle;
  public static final int course_button;
  public static final int coursesText = 0x7f0a033b;
  public static final int cover;
  public static final int creditText;
  public static final int credit_card_code;
  public static final int croppable_view;
  public static final int cropping_area;
  public static final int cross;
  public static final int ctaButton;
  public static final int ctaClickArea;
  public static final int ctaLayout;
  /**
   * currentPassword and currentPasswordWrapper receive 2131362629 and 2131362630 (0x7f0a0345 and
   * 0x7f0a0346) before currentPlanString at 0x7f0a0347.
   */
  public static final int currentPassword;
  public static final int currentPasswordWrapper;
  public static final int currentPlanString = 0x7f0a0347;
  public static final int currentPlanText = 0x7f0a0348;
  /**
   * currentQuestionPerLevel receives 2131362633 (0x7f0a0349), and maxProblemSolvedPerLevel
   * receives 2131363508. The matching suffix has no numeric meaning.
   */
  public static final int currentQuestionPerLevel;
  public static final int currentSearchString;
  public static final int currentState = 0x7f0a034b;
  public static final int currentSubscriptionHint;
  public static final int currentTime;
  /**
   * current_time is 0x7f0a034e, while currentTime above receives 2131362637, which is 0x7f0a034d.
   */
  public static final int current_time = 0x7f0a034e;
  public static final int curriculum;
  public static final int custom = 0x7f0a0350;
  public static final int customPanel = 0x7f0a0351;
  public static final int customSelectionView;
  public static final int custom_text_input_layout = 0x7f0a0353;
  public static final int cut = 0x7f0a0354;
  public static final int cvsImage;
  /**
   * dark is 0x7f0a0356, that is 2131362646, and light is 2131363397.
   */
  public static final int dark = 0x7f0a0356;
  /**
   * dataBinding is 0x7f0a0357, and dataType gets 2131362648 (0x7f0a0358) in the static block.
   */
  public static final int dataBinding = 0x7f0a0357;
  public static final int dataType;
  public static final int date;
  public static final int dateControls;
  public static final int dateIcon = 0x7f0a035b;
  public static final int dateNext;
  public static final int datePrev;
  public static final int dateText;
  public static final int date_picker_actions = 0x7f0a035f;
  public static final int day;
  public static final int dayText;
  /**
   * daysLayout (0x7f0a0362), hoursLayout (2131363192), minsLayout (2131363530) and secsLayout
   * (2131364165) form a set by name only.
   */
  public static final int daysLayout = 0x7f0a0362;
  public static final int decelerate = 0x7f0a0363;
  public static final int decelerateAndComplete = 0x7f0a0364;
  public static final int decor_content_parent = 0x7f0a0365;
  public static final int default_activity_button = 0x7f0a0366;
  public static final int delete;
  /**
   * delete_account_nav_graph is 0x7f0a0368, between delete (2131362663, 0x7f0a0367) and
   * delete_button (2131362665, 0x7f0a0369) from the static block.
   */
  public static final int delete_account_nav_graph = 0x7f0a0368;
  public static final int delete_button;
  public static final int deliveryDivider;
  public static final int deliveryInfoView;
  public static final int deliveryReminder;
  public static final int deliverySpace = 0x7f0a036d;
  public static final int deltaRelative = 0x7f0a036e;
  public static final int demoAvatar1;
  public static final int demoAvatar2;
  public static final int demoAvatar3;
  public static final int demoTitle = 0x7f0a0372;
  /**
   * desc and desc1 to desc3 receive 2131362676 to 2131362679 (0x7f0a0374 to 0x7f0a0377); descEnter
   * follows inline at 0x7f0a0378.
   */
  public static final int desc;
  public static final int desc1;
  public static final int desc2;
  public static final int desc3;
  public static final int descEnter = 0x7f0a0378;
  public static final int descText;
  public static final int descTextView;
  public static final int description;
  public static final int descriptionButton;
  public static final int descriptionList;
  public static final int descriptionText;
  public static final int descriptionWhenPaid;
  /**
   * design_bottom_sheet is 0x7f0a0380, which is 2131362688, one above descriptionWhenPaid's
   * 2131362687 from the static block.
   */
  public static final int design_bottom_sheet = 0x7f0a0380;
  public static final int design_menu_item_action_area = 0x7f0a0381;
  public static final int design_menu_item_action_area_stub = 0x7f0a0382;
  public static final int design_menu_item_text = 0x7f0a0383;
  public static final int design_navigation_view = 0x7f0a0384;
  public static final int detail;
  public static final int detailIcon;
  public static final int detailLayout;
  public static final int detailPanel = 0x7f0a0388;
  public static final int detailText;
  public static final int detailViews;
  public static final int dialog_button = 0x7f0a038b;
  /**
   * disagreeOption is 0x7f0a0392 (2131362706), and agreeOption is 2131361923. The values
   * 0x7f0a038c to 0x7f0a0391 after dialog_button are not used in this stretch.
   */
  public static final int disagreeOption = 0x7f0a0392;
  public static final int disclaimerList;
  public static final int discount;
  public static final int discountGroup;
  /**
   * discountHint and discountHint1 to discountHint3 hold 0x7f0a0396 to 0x7f0a0399 inline, and
   * discountPrice then receives 2131362714 (0x7f0a039a) in the static block.
   */
  public static final int discountHint = 0x7f0a0396;
  public static final int discountHint1 = 0x7f0a0397;
  public static final int discountHint2 = 0x7f0a0398;
  public static final int discountHint3 = 0x7f0a0399;
  public static final int discountPrice;
  public static final int discountPriceLayout;
  public static final int discountPriceText;
  public static final int discountText;
  public static final int discount_background;
  public static final int discount_cancel;
  /**
   * discount_check is 0x7f0a03a0. discount_cancel and discount_clear around it receive 2131362719
   * (0x7f0a039f) and 2131362721 (0x7f0a03a1) in the static block.
   */
  public static final int discount_check = 0x7f0a03a0;
  public static final int discount_clear;
  public static final int discount_code;
  public static final int discount_input;
  public static final int discount_label = 0x7f0a03a4;
  public static final int discount_value;
  public static final int discount_verified_group;
  public static final int discount_verify;
  public static final int disjoint = 0x7f0a03a8;
  public static final int dismiss;
  public static final int dismissButton;
  public static final int dismiss_area = 0x7f0a03ab;
  public static final int displayText;
  /**
   * display_always (0x7f0a03ad) and never_display (2131363598) are unrelated ids despite the
   * mirrored names.
   */
  public static final int display_always = 0x7f0a03ad;
  public static final int divider;
  /**
   * divider1 is 0x7f0a03af; divider receives 2131362734, which is 0x7f0a03ae, one below, and
   * dividerLine follows at 0x7f0a03b0.
   */
  public static final int divider1 = 0x7f0a03af;
  public static final int dividerLine = 0x7f0a03b0;
  public static final int dividerTitle;
  public static final int dividerView_info = 0x7f0a03b2;
  public static final int dividerView_logos = 0x7f0a03b3;
  public static final int dividerView_select = 0x7f0a03b4;
  public static final int domainRecyclerView;
  /**
   * donate_with is 0x7f0a03b6 (2131362742), and donation receives 2131362744 (0x7f0a03b8) from the
   * static block.
   */
  public static final int donate_with = 0x7f0a03b6;
  public static final int donate_with_google = 0x7f0a03b7;
  public static final int donation;
  public static final int donationRecyclerView;
  public static final int done;
  public static final int doneButton;
  /**
   * The last declaration of the hexadecimal stretch. dot receives 2131362748, that is 0x7f0a03bc,
   * in the static block, and decimal declarations resume with dot1 at 2131362749.
   */
  public static final int dot;

// View identifier constants. Fields declared here without a value are assigned elsewhere in this class.
	public static final int dot1;

	/**
	 * dot2 and dot3 receive 2131362750 and 2131362751 in the static block, one per step after
	 * dot1, just before the inline downArrow at 2131362752.
	 */
	public static final int dot2;

	public static final int dot3;

	public static final int downArrow = 2131362752;

	/**
	 * The downgrade and upgrade families use the same suffixes, but their values are unrelated:
	 * downgradeCurrentPlanPrice receives 2131362755 and upgradeCurrentPlanPrice receives
	 * 2131364671. Code cannot switch between them by an offset.
	 */
	public static final int downgradeCurrentPlanBillingCycle;

	public static final int downgradeCurrentPlanDescription;

	public static final int downgradeCurrentPlanPrice;

	public static final int downgradeCurrentPlanTitle;

	public static final int downgradePlanBillingCycle;

	public static final int downgradePlanDescription;

	public static final int downgradePlanPrice;

	public static final int downgradePlanTitle;

	public static final int downgradeRoot;

	public static final int downgradeSubscription;

	public static final int download;

	/**
	 * downvote_button and downvote_button_frame hold 2131362764 and 2131362765; upvote_button and
	 * upvote_button_frame hold 2131364688 and 2131364689.
	 */
	public static final int downvote_button = 2131362764;

	public static final int downvote_button_frame = 2131362765;

	public static final int draftContainer;

	/**
	 * The eight drag names take 2131362767 to 2131362774 in an unbroken run. draftContainer
	 * (2131362766) and drawer (2131362775) on either side come from the static block.
	 */
	public static final int dragAnticlockwise = 2131362767;

	public static final int dragClockwise = 2131362768;

	public static final int dragDown = 2131362769;

	public static final int dragEnd = 2131362770;

	public static final int dragLeft = 2131362771;

	public static final int dragRight = 2131362772;

	public static final int dragStart = 2131362773;

	public static final int dragUp = 2131362774;

	/**
	 * drawer gets 2131362775 from the static block, and the seven drawer_ ids after it run inline
	 * from 2131362776 to 2131362782.
	 */
	public static final int drawer;

	public static final int drawer_about = 2131362776;

	public static final int drawer_customer_help = 2131362777;

	public static final int drawer_favourite_tutor = 2131362778;

	public static final int drawer_profile = 2131362779;

	public static final int drawer_referral = 2131362780;

	public static final int drawer_subscription = 2131362781;

	public static final int drawer_website = 2131362782;

	/**
	 * dropDownNotification receives 2131362783 in the static block, while drop_down_notification
	 * is inline at 2131362784. Same words, two ids.
	 */
	public static final int dropDownNotification;

	public static final int drop_down_notification = 2131362784;

	public static final int dropdown_menu = 2131362785;

	public static final int duration;

	public static final int earningsDesc = 2131362787;

	public static final int earningsDivider = 2131362788;

	public static final int earningsTitle = 2131362789;

	/**
	 * earth receives 2131362790, and earthImageCenter, earthImageLeft and earthImageRight receive
	 * 2131362792 to 2131362794. earthGuideline (2131362791) and earthLayout (2131362795) around
	 * them are inline.
	 */
	public static final int earth;

	public static final int earthGuideline = 2131362791;

	public static final int earthImageCenter;

	public static final int earthImageLeft;

	public static final int earthImageRight;

	public static final int earthLayout = 2131362795;

	/**
	 * easeIn, easeInOut and easeOut hold 2131362796 to 2131362798, in text order of their names.
	 */
	public static final int easeIn = 2131362796;

	public static final int easeInOut = 2131362797;

	public static final int easeOut = 2131362798;

	/**
	 * east (2131362799), north (2131363625), south (2131364258) and west (2131364769) are
	 * scattered, so no compass order can be read from the values.
	 */
	public static final int east = 2131362799;

	public static final int editAvatarIcon = 2131362800;

	public static final int editConstraintLayout;

	public static final int editProfile = 2131362802;

	public static final int editProfileButton;

	public static final int editQuestionButton;

	/**
	 * editText receives 2131362805; editTextBirthday receives 2131362806. editTextUnderline
	 * (inline, 2131362807) and editText_underline (2131362823, static block) are separate ids.
	 */
	public static final int editText;

	public static final int editTextBirthday;

	public static final int editTextUnderline = 2131362807;

	/**
	 * The editText_ names take an unbroken inline run of 15 values, from 2131362808 to 2131362822.
	 */
	public static final int editText_bankAccountNumber = 2131362808;

	public static final int editText_cardHolder = 2131362809;

	public static final int editText_cardNumber = 2131362810;

	public static final int editText_expiryDate = 2131362811;

	public static final int editText_giftcardNumber = 2131362812;

	public static final int editText_giftcardPin = 2131362813;

	public static final int editText_holderName = 2131362814;

	public static final int editText_kcpBirthDateOrTaxNumber = 2131362815;

	public static final int editText_kcpCardPassword = 2131362816;

	public static final int editText_postalCode = 2131362817;

	public static final int editText_securityCode = 2131362818;

	public static final int editText_shopperEmail = 2131362819;

	public static final int editText_socialSecurityNumber = 2131362820;

	public static final int editText_sortCode = 2131362821;

	public static final int editText_text = 2131362822;

	public static final int editText_underline;

	public static final int edit_icon;

	/**
	 * edit_query holds 2131362825, between edit_icon (2131362824) and editor (2131362826), both of
	 * which come from the static block.
	 */
	public static final int edit_query = 2131362825;

	public static final int editor;

	public static final int elastic = 2131362827;

	public static final int eliteBadge;

	public static final int email;

	public static final int emailDomain;

	public static final int emailInput;

	public static final int emailOrUsername;

	public static final int email_button;

	/**
	 * emptyAction is inline at 2131362834, while the emptyBackground, emptyButton and emptyDesc
	 * after it receive 2131362835 to 2131362837 at run time.
	 */
	public static final int emptyAction = 2131362834;

	public static final int emptyBackground;

	public static final int emptyButton;

	public static final int emptyDesc;

	/**
	 * emptyDescription (2131362838), emptyDesc (2131362837) and empty_desc (2131362849) are three
	 * separate ids for near-identical names.
	 */
	public static final int emptyDescription = 2131362838;

	public static final int emptyGroup;

	public static final int emptyIcon;

	public static final int emptyImageView;

	public static final int emptyLayout;

	public static final int emptyPurchaseBtn;

	public static final int emptyState;

	public static final int emptyText;

	public static final int emptyTitle;

	public static final int emptyView;

	/**
	 * empty_container and empty_views receive 2131362848 and 2131362851 in the static block, with
	 * empty_desc and empty_title inline between them.
	 */
	public static final int empty_container;

	public static final int empty_desc = 2131362849;

	public static final int empty_title = 2131362850;

	public static final int empty_views;

	/**
	 * end holds 2131362852 and start holds 2131364281. endToStart (2131362855) and startToEnd
	 * (2131364287) are unrelated as well.
	 */
	public static final int end = 2131362852;

	public static final int endLeft;

	public static final int endRight;

	public static final int endToStart = 2131362855;

	public static final int endTutorialBtn;

	public static final int end_padder = 2131362857;

	public static final int end_time = 2131362858;

	public static final int endorseIcon = 2131362859;

	public static final int endorseLayout;

	public static final int endorseListLayout;

	public static final int endorseListLeftBtn;

	public static final int endorseListRightBtn;

	public static final int endorseListTitle = 2131362864;

	public static final int endorseListViewPager;

	public static final int endorseSessionView;

	public static final int endorsedAvatar;

	public static final int endorsedDesc;

	public static final int endorsedTitle = 2131362869;

	public static final int endorsement;

	public static final int endorsementEmpty;

	public static final int endorsementGroup;

	public static final int enterIcon = 2131362875;

	public static final int episodeInfo;

	public static final int episodeName;

	public static final int episodeTitle;

	public static final int eraseText;

	public static final int eraser;

	/**
	 * error receives 2131362881 in the static block. error_light (2131362885), success_light
	 * (2131364354) and warning_light (2131364757) are inline and far apart.
	 */
	public static final int error;

	public static final int errorMsgLayout;

	public static final int errorTitle;

	public static final int errorView;

	public static final int error_light = 2131362885;

	public static final int error_status;

	public static final int estimatedEarningsArea;

	public static final int eveMessage;

	public static final int eveMessageLayout;

	public static final int examYear;

	public static final int excellent;

	/**
	 * The exo_ names form an unbroken inline run of 49 values, from exo_ad_overlay at 2131362893
	 * to exo_vr at 2131362941. The static block jumps over the whole run, from excellent
	 * (2131362891) to expandToolboxIcon (2131362942).
	 */
	public static final int exo_ad_overlay = 2131362893;

	public static final int exo_artwork = 2131362894;

	public static final int exo_audio_track = 2131362895;

	public static final int exo_basic_controls = 2131362896;

	public static final int exo_bottom_bar = 2131362897;

	public static final int exo_buffering = 2131362898;

	public static final int exo_center_controls = 2131362899;

	public static final int exo_check = 2131362900;

	public static final int exo_content_frame = 2131362901;

	public static final int exo_controller = 2131362902;

	public static final int exo_controller_placeholder = 2131362903;

	public static final int exo_controls_background = 2131362904;

	public static final int exo_duration = 2131362905;

	public static final int exo_error_message = 2131362906;

	public static final int exo_extra_controls = 2131362907;

	public static final int exo_extra_controls_scroll_view = 2131362908;

	public static final int exo_ffwd = 2131362909;

	public static final int exo_ffwd_with_amount = 2131362910;

	public static final int exo_fullscreen = 2131362911;

	public static final int exo_icon = 2131362912;

	public static final int exo_main_text = 2131362913;

	public static final int exo_minimal_controls = 2131362914;

	public static final int exo_minimal_fullscreen = 2131362915;

	public static final int exo_next = 2131362916;

	public static final int exo_overflow_hide = 2131362917;

	public static final int exo_overflow_show = 2131362918;

	public static final int exo_overlay = 2131362919;

	public static final int exo_pause = 2131362920;

	public static final int exo_play = 2131362921;

	public static final int exo_play_pause = 2131362922;

	public static final int exo_playback_speed = 2131362923;

	public static final int exo_position = 2131362924;

	public static final int exo_prev = 2131362925;

	public static final int exo_progress = 2131362926;

	public static final int exo_progress_placeholder = 2131362927;

	public static final int exo_repeat_toggle = 2131362928;

	public static final int exo_rew = 2131362929;

	public static final int exo_rew_with_amount = 2131362930;

	public static final int exo_settings = 2131362931;

	public static final int exo_settings_listview = 2131362932;

	public static final int exo_shuffle = 2131362933;

	public static final int exo_shutter = 2131362934;

	public static final int exo_sub_text = 2131362935;

	public static final int exo_subtitle = 2131362936;

	public static final int exo_subtitles = 2131362937;

	public static final int exo_text = 2131362938;

	public static final int exo_time = 2131362939;

	public static final int exo_track_selection_view = 2131362940;

	public static final int exo_vr = 2131362941;

	public static final int expandToolboxIcon;

	public static final int expand_activities_button = 2131362943;

	public static final int expandableInfoText_explained = 2131362944;

	public static final int expandableInfoText_why = 2131362945;

	/**
	 * expanded receives 2131362946 at run time, and expanded_menu follows inline at 2131362947.
	 */
	public static final int expanded;

	public static final int expanded_menu = 2131362947;

	public static final int expandingAfterScrollAtTopTransition;

	public static final int expirationDateLabel;

	public static final int expirationDateText;

	public static final int expirationLayout;

	public static final int expireDate;

	public static final int expireDateTitle = 2131362953;

	public static final int expireDescription;

	public static final int expireTitle = 2131362955;

	public static final int expireWording;

	public static final int explanationImage;

	public static final int explanationImageView;

	public static final int explanationLatex;

	public static final int explanationText;

	public static final int explanationTitle;

	public static final int extra_info;

	public static final int eye = 2131362963;

	public static final int facebook;

	public static final int fade = 2131362965;

	public static final int failGroup;

	public static final int failureText = 2131362967;

	/**
	 * Text ordering again: fakeCard1 is 2131362969, fakeCard10 is 2131362970 and fakeCard2 is
	 * 2131362971. fakeCard plus N is therefore not fakeCardN for N of 2 or more.
	 */
	public static final int fakeCard = 2131362968;

	public static final int fakeCard1 = 2131362969;

	public static final int fakeCard10 = 2131362970;

	public static final int fakeCard2 = 2131362971;

	public static final int fakeCard3 = 2131362972;

	public static final int fakeCard4 = 2131362973;

	public static final int fakeCard5 = 2131362974;

	public static final int fakeCard6 = 2131362975;

	public static final int fakeCard7 = 2131362976;

	public static final int fakeCard8 = 2131362977;

	public static final int fakeCard9 = 2131362978;

	/**
	 * fakeCardContainer and fakeCardContainer1 to fakeCardContainer4 receive 2131362979 to
	 * 2131362983 in the static block. fakeCardContainer5 is the only one of the group with an
	 * inline value.
	 */
	public static final int fakeCardContainer;

	public static final int fakeCardContainer1;

	public static final int fakeCardContainer2;

	public static final int fakeCardContainer3;

	public static final int fakeCardContainer4;

	/**
	 * Inline at 2131362984 while its siblings are blank. A switch can use this one as a case label
	 * but none of fakeCardContainer to fakeCardContainer4.
	 */
	public static final int fakeCardContainer5 = 2131362984;

	public static final int fakeContents = 2131362985;

	public static final int fakeImage1 = 2131362986;

	public static final int fakeImage2 = 2131362987;

	public static final int fakeImage3 = 2131362988;

	public static final int fakeItemDes1 = 2131362989;

	public static final int fakeSubjectDesc1 = 2131362990;

	public static final int fakeSubjectDesc2 = 2131362991;

	public static final int fakeSubjectDesc3 = 2131362992;

	public static final int fakeSubjectDesc4 = 2131362993;

	public static final int fakeSubjectImage1 = 2131362994;

	public static final int fakeSubjectImage2 = 2131362995;

	public static final int fakeSubjectImage3 = 2131362996;

	public static final int fakeSubjectImage4 = 2131362997;

	public static final int fakeSubjects = 2131362998;

	public static final int fakeSubtitle = 2131362999;

	public static final int fakeTitle = 2131363000;

	public static final int fakeTitle1 = 2131363001;

	public static final int fakeTitle2 = 2131363002;

	public static final int fakeTitle3 = 2131363003;

	public static final int fakeTitle4 = 2131363004;

	public static final int fakeTitle5 = 2131363005;

	public static final int fakeView = 2131363006;

	public static final int fakeView1 = 2131363007;

	public static final int fakeView2 = 2131363008;

	public static final int fakeViewContainer;

	public static final int faq;

	/**
	 * fast_forward holds 2131363011 and rewind holds 2131364079. They have no numeric relation.
	 */
	public static final int fast_forward = 2131363011;

	public static final int favBtn;

	public static final int favButton;

	public static final int favIcon;

	public static final int favLabel;

	public static final int favNum;

	public static final int favText;

	public static final int favTitle;

	public static final int favTotal;

	public static final int favoriteEndorseView;

	public static final int favoriteIcon;

	public static final int favoriteLayout = 2131363022;

	public static final int favoriteTitle;

	public static final int fb_button;

	public static final int featureRecyclerView;

	public static final int fellowshipGroup;

	public static final int fellowshipIcon = 2131363027;

	public static final int fellowshipQuestion;

	public static final int fellowshipRemainTextSwitcher;

	public static final int fellowshipTipDescription = 2131363030;

	public static final int fellowshipTipIcon = 2131363031;

	public static final int fellowshipTitle = 2131363032;

	public static final int fellowship_button;

	public static final int fifthStar;

	public static final int fifth_tab_template;

	public static final int file_picker_btn = 2131363036;

	/**
	 * fill (2131363037) and fill_horizontal (2131363039) are inline, and fill_bank_button between
	 * them receives 2131363038 in the static block.
	 */
	public static final int fill = 2131363037;

	public static final int fill_bank_button;

	public static final int fill_horizontal = 2131363039;

	public static final int fill_vertical = 2131363040;

	public static final int filled = 2131363041;

	public static final int filter;

	public static final int filterIcon;

	public static final int filterLayout;

	public static final int filterLoadingView;

	public static final int filterNoResult;

	public static final int filterTitle = 2131363047;

	public static final int findTutorDescription;

	public static final int findTutorTitle;

	public static final int firstBarrier = 2131363050;

	public static final int firstComponent;

	public static final int firstDot;

	public static final int firstLoopRecyclerView;

	public static final int firstNameEditText;

	/**
	 * firstNameInputLayout is inline at 2131363055, while firstNameEditText gets 2131363054 from
	 * the static block. Its counterpart lastNameInputLayout is 2131363333.
	 */
	public static final int firstNameInputLayout = 2131363055;

	public static final int firstStar;

	public static final int first_tab_template;

	/**
	 * fit is 2131363058 and fixed is 2131363060. The value 2131363059 in between is not used in
	 * the declarations around it.
	 */
	public static final int fit = 2131363058;

	public static final int fixed = 2131363060;

	public static final int fixedCard = 2131363061;

	public static final int fixed_height = 2131363062;

	public static final int fixed_width = 2131363063;

	public static final int flash_hint;

	public static final int flash_light;

	/**
	 * flex_end (2131363066) comes before flex_start (2131363067) because the names are in text
	 * order, not in layout order.
	 */
	public static final int flex_end = 2131363066;

	public static final int flex_start = 2131363067;

	public static final int flip = 2131363068;

	public static final int floating = 2131363069;

	public static final int floating_action_menu = 2131363070;

	public static final int floating_action_menu_fab = 2131363071;

	public static final int focus;

	public static final int footerImage = 2131363073;

	public static final int forever = 2131363074;

	public static final int forgotPassword;

	public static final int forward;

	public static final int fourthStar;

	public static final int fourth_tab_template;

	/**
	 * fragmentContainer (2131363079) and fragment_container (2131363080) are both set in the
	 * static block; fragment_container_view_tag is inline at 2131363081.
	 */
	public static final int fragmentContainer;

	public static final int fragment_container;

	public static final int fragment_container_view_tag = 2131363081;

	public static final int fragment_help_menu_contact = 2131363082;

	public static final int fragment_help_menu_search = 2131363083;

	public static final int freeBg;

	public static final int freeLessonArea;

	public static final int freeLessonGroup;

	public static final int freeLessonName;

	public static final int freeTag;

	public static final int freeTokenDescription;

	public static final int freeTokenIcon;

	public static final int freeTokenTitle;

	public static final int freeTrialButton;

	public static final int freeTrialHalfButton;

	public static final int freeWatchGroup;

	public static final int freeWatchText = 2131363095;

	public static final int freeWatchTimes;

	public static final int frequency;

	public static final int frontUploadArea;

	public static final int frontUploadIcon = 2131363099;

	public static final int frontUploadImage;

	public static final int frontUploadLabel = 2131363101;

	public static final int frost = 2131363102;

	public static final int fullNameEditText;

	/**
	 * fullScreen receives 2131363104 in the static block, and full_screen is inline at 2131363105.
	 */
	public static final int fullScreen;

	public static final int full_screen = 2131363105;

	public static final int getFreeTokenDescription;

	public static final int getFreeTokenLayout;

	public static final int getFreeTokenTitle;

	public static final int getHelpButton;

	public static final int getSingle;

	public static final int ghost_view = 2131363111;

	public static final int ghost_view_holder = 2131363112;

	public static final int glide_custom_view_target_tag = 2131363113;

	public static final int goToShopBtn;

	/**
	 * The five go_ names receive 2131363115 to 2131363119 in the static block. Their counterparts
	 * authorizedFragment (2131362018), otpFragment (2131363668) and reasonEditFragment
	 * (2131363941) have unrelated values.
	 */
	public static final int go_authorized;

	public static final int go_confirm;

	public static final int go_otp;

	public static final int go_phone_verification;

	public static final int go_reason_edit;

	/**
	 * gone (2131363120), invisible (2131363308) and visible (2131364745) share no ordering or
	 * offset.
	 */
	public static final int gone = 2131363120;

	public static final int googleMaterial2 = 2131363121;

	public static final int google_wallet_classic = 2131363122;

	public static final int google_wallet_grayscale = 2131363123;

	public static final int google_wallet_monochrome = 2131363124;

	/**
	 * gradeButton through gradeText receive 2131363125 to 2131363130, all at run time; none of
	 * them can be a switch label.
	 */
	public static final int gradeButton;

	public static final int gradeEnter;

	public static final int gradeIcon;

	public static final int gradeLevel;

	public static final int gradeLevelFilter;

	public static final int gradeText;

	public static final int gradient;

	public static final int gradientBackground;

	/**
	 * grayscale holds 2131363135; monochrome holds 2131363536.
	 */
	public static final int grayscale = 2131363135;

	public static final int green;

	public static final int greeting;

	public static final int group1;

	public static final int group2;

	public static final int groupTab;

	public static final int groupTag;

	/**
	 * group_divider is 2131363142. guideline is 2131363145, and 2131363143 and 2131363144 are not
	 * used between them.
	 */
	public static final int group_divider = 2131363142;

	public static final int guideline = 2131363145;

	public static final int handbookImageView;

	public static final int hardware = 2131363147;

	public static final int hashTag;

	public static final int hashTagList;

	public static final int hashtag;

	public static final int header;

	public static final int headerDes = 2131363152;

	public static final int headerIcon = 2131363153;

	public static final int headerImage = 2131363154;

	public static final int headerLayout;

	public static final int headerTitle = 2131363156;

	public static final int headerView = 2131363157;

	/**
	 * header_title (2131363158) and headerTitle (2131363156) are different ids, both inline.
	 */
	public static final int header_title = 2131363158;

	public static final int heart;

	public static final int height = 2131363160;

	public static final int helpCenter;

	public static final int helpDecTextview = 2131363162;

	public static final int helpLableTextView = 2131363163;

	public static final int help_center_article_list = 2131363164;

	public static final int help_section_action_button = 2131363165;

	public static final int help_section_loading_progress = 2131363166;

	public static final int hint;

	public static final int hintCircle = 2131363169;

	public static final int hintClose;

	public static final int hintDesc = 2131363171;

	public static final int hintLayout;

	public static final int hintView;

	public static final int history;

	public static final int historyBottomView = 2131363175;

	public static final int historyDescription;

	public static final int historyIcon;

	public static final int historyPlanExpireDate;

	public static final int historyPlanName;

	public static final int historyPlanPrice;

	public static final int holo_dark = 2131363181;

	public static final int holo_light = 2131363182;

	public static final int home;

	/**
	 * homeCourseRecyclerView is inline at 2131363185, between home (2131363183) and home_button
	 * (2131363186), which are both set in the static block.
	 */
	public static final int homeCourseRecyclerView = 2131363185;

	public static final int home_button;

	public static final int honorRequest = 2131363187;

	/**
	 * horizontal (2131363188) and horizontal_only (2131363189) pair with vertical (2131364710) and
	 * vertical_only (2131364712) by name only.
	 */
	public static final int horizontal = 2131363188;

	public static final int horizontal_only = 2131363189;

	public static final int hour;

	public static final int hourText;

	public static final int hoursLayout = 2131363192;

	public static final int howToPay;

	public static final int htmlPreviewRecyclerView;

	public static final int hybrid = 2131363195;

	public static final int icFile = 2131363196;

	public static final int icPlayerNext = 2131363197;

	/**
	 * icon receives 2131363198 and iconBackground 2131363199, both at run time. iconBottom is
	 * inline at 2131363200.
	 */
	public static final int icon;

	public static final int iconBackground;

	public static final int iconBottom = 2131363200;

	public static final int iconDownload;

	public static final int iconLayout = 2131363202;

	public static final int iconPlay;

	public static final int iconSave;

	/**
	 * icon_group and icon_only are inline at 2131363205 and 2131363206. text_only receives
	 * 2131364497 in the static block, and logo_only holds 2131363456.
	 */
	public static final int icon_group = 2131363205;

	public static final int icon_only = 2131363206;

	public static final int icon_panel;

	public static final int idEditLayout = 2131363208;

	public static final int idEditText;

	/**
	 * ignore holds 2131363211. idEditText just above receives 2131363209, and 2131363210 is not
	 * used between them.
	 */
	public static final int ignore = 2131363211;

	public static final int ignoreRequest = 2131363212;

	/**
	 * image receives 2131363213, and the static block then assigns imageN to 2131363212 + 2N and
	 * imageN_copy one more, for N from 1 to 9. For example, image9 is 2131363230 and image9_copy
	 * is 2131363231.
	 */
	public static final int image;

	public static final int image1;

	public static final int image1_copy;

	public static final int image2;

	public static final int image2_copy;

	public static final int image3;

	public static final int image3_copy;

	public static final int image4;

	public static final int image4_copy;

	public static final int image5;

	public static final int image5_copy;

	public static final int image6;

	public static final int image6_copy;

	public static final int image7;

	public static final int image7_copy;

	public static final int image8;

	public static final int image8_copy;

	public static final int image9;

	public static final int image9_copy;

	public static final int imageBorder;

	/**
	 * imageCheck (2131363233) is inline between imageBorder (2131363232) and imageHint
	 * (2131363234), which are both set in the static block.
	 */
	public static final int imageCheck = 2131363233;

	public static final int imageHint;

	public static final int imageIcon;

	public static final int imageLayout;

	public static final int imageReceived;

	public static final int imageText;

	public static final int imageView;

	public static final int imageViewAvatar;

	public static final int imageViewBack;

	public static final int imageViewCheck;

	public static final int imageViewClearText;

	public static final int imageViewEmailCheck;

	public static final int imageView_infoTextIndicator = 2131363245;

	public static final int imageView_issuer = 2131363246;

	public static final int imageView_logo = 2131363247;

	public static final int imageView_scheme = 2131363248;

	public static final int imageView_stateIndicator = 2131363249;

	public static final int imageZoomIn;

	public static final int image_content_root = 2131363251;

	public static final int image_list = 2131363252;

	/**
	 * image_received (2131363253) and imageReceived (2131363237) are both blank and set in the
	 * static block, with different values.
	 */
	public static final int image_received;

	public static final int image_reply;

	public static final int image_root = 2131363255;

	public static final int image_sent;

	public static final int image_stream_compat_shadow = 2131363257;

	public static final int image_stream_toolbar = 2131363258;

	public static final int image_stream_toolbar_container = 2131363259;

	/**
	 * image_view is inline at 2131363260, while imageView receives 2131363239 at run time.
	 */
	public static final int image_view = 2131363260;

	public static final int img_arrow = 2131363261;

	public static final int immediateStop = 2131363262;

	public static final int in_app_browser;

	/**
	 * includeNoInternetLayout (2131363264), layoutNoInternet (2131363354), noInternetLayout
	 * (2131363612) and no_internet_layout (2131363618) are four ids for similar words.
	 */
	public static final int includeNoInternetLayout = 2131363264;

	public static final int includeTitle = 2131363265;

	public static final int included = 2131363266;

	public static final int index;

	public static final int indicator;

	public static final int individual;

	public static final int info;

	public static final int infoBackground;

	public static final int infoDesc;

	public static final int infoIcon;

	public static final int infoImg;

	public static final int infoLayout = 2131363275;

	public static final int infoTag;

	public static final int infoTagDot;

	public static final int infoTagLabel;

	public static final int info_icon;

	public static final int informationLayout;

	public static final int inhouseTitle;

	public static final int inhouseTutorName;

	public static final int inhouseTutorRecyclerView;

	public static final int inhouseTutorTitle;

	/**
	 * inline is 2131363285, in between inhouseTutorTitle (2131363284) and innerPackDesc
	 * (2131363286), which are both set in the static block.
	 */
	public static final int inline = 2131363285;

	public static final int innerPackDesc;

	public static final int innerPackName;

	public static final int innerPlanLayout;

// View ID constants; those without a value here are assigned elsewhere in the class.

    public static final int innerTokenView;
    /**
     * innerTokenView, declared just above without a value, receives 2131363289 in the static
     * block. inner_circle continues inline at 2131363290.
     */
    public static final int inner_circle = 2131363290;
    public static final int inner_left_guideline = 2131363291;
    public static final int inner_right_guideline = 2131363292;
    public static final int inputLayout;
    public static final int input_box_attachments_indicator = 2131363294;
    public static final int input_box_input_text = 2131363295;
    public static final int input_box_send_btn = 2131363296;
    public static final int instruction = 2131363297;
    public static final int instructor;
    public static final int instructorAvatar;
    public static final int instructorLayout;
    public static final int instructorName;
    public static final int instructorProfile;
    public static final int instructorRecyclerview;
    public static final int interaction;
    public static final int introTextGroup;
    public static final int introduction;
    public static final int invalidView;
    /**
     * invisible is 2131363308 and inward is 2131363309; outward is 2131363670.
     */
    public static final int invisible = 2131363308;
    public static final int inward = 2131363309;
    public static final int issuerImageView = 2131363310;
    public static final int italic = 2131363311;
    public static final int item;
    /**
     * item receives 2131363312, and item1 to item4 run inline from 2131363313 to 2131363316, so
     * itemN happens to equal item + N.
     */
    public static final int item1 = 2131363313;
    public static final int item2 = 2131363314;
    public static final int item3 = 2131363315;
    public static final int item4 = 2131363316;
    public static final int itemBackground;
    public static final int itemTitle = 2131363318;
    public static final int item_root_view;
    public static final int item_touch_helper_previous_elevation = 2131363320;
    public static final int ivBackground;
    public static final int jpLawDivider;
    /**
     * jumpToEnd (2131363323) and jumpToStart (2131363324) are adjacent inline values.
     */
    public static final int jumpToEnd = 2131363323;
    public static final int jumpToStart = 2131363324;
    public static final int kakao;
    public static final int kakao_button;
    public static final int keyboardIcon;
    public static final int keyboardView = 2131363328;
    public static final int label;
    public static final int labeled = 2131363330;
    /**
     * large holds 2131363331, mini 2131363529 and small 2131364241. A size cannot be compared by
     * value.
     */
    public static final int large = 2131363331;
    public static final int lastNameEditText;
    public static final int lastNameInputLayout = 2131363333;
    public static final int last_image;
    public static final int latest_message;
    public static final int latexDescription;
    public static final int latexImage;
    public static final int layout = 2131363338;
    public static final int layoutAbout;
    public static final int layoutAvatar;
    /**
     * layoutButtons is inline at 2131363341 among layout names that are all blank, such as
     * layoutAvatar (2131363340) and layoutCertificate (2131363342).
     */
    public static final int layoutButtons = 2131363341;
    public static final int layoutCertificate;
    public static final int layoutCopy;
    public static final int layoutDeleteAccount;
    public static final int layoutDelivery;
    public static final int layoutDisplayName;
    public static final int layoutEmail;
    public static final int layoutFirstName;
    public static final int layoutGender;
    public static final int layoutGrade;
    public static final int layoutInvoice;
    public static final int layoutLastName;
    public static final int layoutMajor;
    public static final int layoutNoInternet;
    public static final int layoutPassword;
    public static final int layoutProfileTitleView;
    public static final int layoutRealName;
    public static final int layoutRoot;
    public static final int layoutSchool;
    public static final int layoutScrollContent = 2131363360;
    public static final int layoutSubjects;
    public static final int layoutUsername;
    /**
     * layout_container holds 2131363363 and layout 2131363338. layoutRoot and root_layout receive
     * 2131363358 and 2131364102 in the static block.
     */
    public static final int layout_container = 2131363363;
    public static final int learningPathIcon;
    public static final int learningProgress;
    public static final int leaveBtn;
    /**
     * left (2131363367), leftToRight (2131363370) and left_to_right (2131363376) are distinct.
     * right (2131364080), rightToLeft (2131364083) and right_to_left (2131364090) mirror them only
     * by name.
     */
    public static final int left = 2131363367;
    public static final int leftBottomBg;
    public static final int leftImage;
    public static final int leftToRight = 2131363370;
    public static final int leftTopBg = 2131363371;
    /**
     * left_card_guideline to left_label_guideline run inline from 2131363372 to 2131363375;
     * right_card_guideline and the others start at 2131364085.
     */
    public static final int left_card_guideline = 2131363372;
    public static final int left_guide = 2131363373;
    public static final int left_guideline = 2131363374;
    public static final int left_label_guideline = 2131363375;
    public static final int left_to_right = 2131363376;
    public static final int lessonAmount;
    public static final int lessonIcon = 2131363379;
    public static final int lessonName;
    public static final int lessonRecyclerView;
    public static final int lessonRemainTextSwitcher;
    public static final int lessonStartAt;
    public static final int lessonTag;
    public static final int lessonTipDescription = 2131363385;
    public static final int lessonTipIcon = 2131363386;
    public static final int lessonTitle = 2131363387;
    public static final int lessonsAmount;
    public static final int level = 2131363389;
    public static final int levelArea;
    public static final int levelMaxAvatar;
    public static final int levelStateAvatar;
    public static final int levelText;
    public static final int levelUpBackground;
    public static final int level_max_circle;
    public static final int lifetimePerformance;
    /**
     * light is 2131363397; like, just after it, receives 2131363398 in the static block.
     */
    public static final int light = 2131363397;
    public static final int like;
    /**
     * line1 to line3 receive 2131363399 to 2131363401 at run time. line_1 to line_4 are inline
     * from 2131363402 to 2131363405, so line1 and line_1 differ.
     */
    public static final int line1;
    public static final int line2;
    public static final int line3;
    public static final int line_1 = 2131363402;
    public static final int line_2 = 2131363403;
    public static final int line_3 = 2131363404;
    public static final int line_4 = 2131363405;
    public static final int line_group;
    public static final int linear = 2131363407;
    public static final int linearLayoutFaq;
    public static final int linearLayoutFb;
    public static final int linearLayoutIg;
    public static final int linearLayoutJPLaw;
    public static final int linearLayoutPrivacy;
    public static final int linearLayoutTerms;
    public static final int linearLayoutVersion;
    public static final int linearLayoutWeb;
    public static final int linearLayout_challengeContainer = 2131363416;
    public static final int linearScrollContent;
    public static final int listCountText;
    /**
     * listMode is 2131363419, and listView_selectInfoItems follows at 2131363420. The list_item
     * family then runs from 2131363421 to 2131363430.
     */
    public static final int listMode = 2131363419;
    public static final int listView_selectInfoItems = 2131363420;
    public static final int list_item = 2131363421;
    public static final int list_item_file_container = 2131363422;
    public static final int list_item_file_holder = 2131363423;
    public static final int list_item_file_icon = 2131363424;
    public static final int list_item_file_label = 2131363425;
    public static final int list_item_file_title = 2131363426;
    public static final int list_item_image = 2131363427;
    public static final int list_item_selectable = 2131363428;
    public static final int list_item_static_click_area = 2131363429;
    public static final int list_item_static_image = 2131363430;
    public static final int list_layout;
    public static final int live = 2131363432;
    public static final int liveChatRoom;
    public static final int liveEndTime;
    public static final int liveListIcon = 2131363435;
    public static final int liveNow;
    public static final int liveNowGroup;
    public static final int livePlanRecyclerView;
    public static final int liveTag;
    public static final int liveTopic;
    public static final int liveTopicNum;
    public static final int loading;
    public static final int loadingBar;
    public static final int loadingLayout;
    public static final int loadingProgress;
    public static final int loadingView;
    /**
     * loading (2131363442), loadingView (2131363446), loading_placeholder (2131363447) and
     * loading_view (2131363448) are four separate ids.
     */
    public static final int loading_placeholder = 2131363447;
    public static final int loading_view;
    public static final int lockIcon;
    public static final int logIn;
    public static final int login;
    public static final int logo_circle1;
    public static final int logo_circle2;
    public static final int logo_circle3;
    public static final int logo_only = 2131363456;
    public static final int longDesc;
    public static final int lottieAnimation;
    public static final int lottieBackground = 2131363459;
    public static final int lottieMonster = 2131363460;
    public static final int lottie_layer_name = 2131363461;
    public static final int love;
    public static final int loyaltyProgramLayout;
    public static final int loyaltyProgramText;
    public static final int loyaltyProgramTitle = 2131363465;
    public static final int mainConstraintLayout;
    public static final int mainContainer;
    public static final int main_container;
    /**
     * mainContainer (2131363468) and main_container (2131363469) come from the static block, and
     * main_content is inline at 2131363470.
     */
    public static final int main_content = 2131363470;
    public static final int main_content_fragment;
    public static final int managementSubscription;
    /**
     * marginBottom, marginRight, marginStart and marginTop hold 2131363473 to 2131363476 in text
     * order of their names.
     */
    public static final int marginBottom = 2131363473;
    public static final int marginRight = 2131363474;
    public static final int marginStart = 2131363475;
    public static final int marginTop = 2131363476;
    public static final int mark;
    public static final int mask;
    /**
     * masked (2131363479), match_constraint (2131363480) and match_parent (2131363481) are
     * consecutive. wrap_content holds 2131364783.
     */
    public static final int masked = 2131363479;
    public static final int match_constraint = 2131363480;
    public static final int match_parent = 2131363481;
    public static final int material = 2131363482;
    public static final int materialClose;
    public static final int materialLabel;
    public static final int materialLoadingView;
    public static final int materialPanel;
    public static final int materialView;
    /**
     * The material_clock_ through material_value_index names form an unbroken inline run of 19
     * values, 2131363488 to 2131363506.
     */
    public static final int material_clock_display = 2131363488;
    public static final int material_clock_face = 2131363489;
    public static final int material_clock_hand = 2131363490;
    public static final int material_clock_period_am_button = 2131363491;
    public static final int material_clock_period_pm_button = 2131363492;
    public static final int material_clock_period_toggle = 2131363493;
    public static final int material_hour_text_input = 2131363494;
    public static final int material_hour_tv = 2131363495;
    public static final int material_label = 2131363496;
    public static final int material_minute_text_input = 2131363497;
    public static final int material_minute_tv = 2131363498;
    public static final int material_textinput_timepicker = 2131363499;
    public static final int material_timepicker_cancel_button = 2131363500;
    public static final int material_timepicker_container = 2131363501;
    public static final int material_timepicker_edit_text = 2131363502;
    public static final int material_timepicker_mode_button = 2131363503;
    public static final int material_timepicker_ok_button = 2131363504;
    public static final int material_timepicker_view = 2131363505;
    public static final int material_value_index = 2131363506;
    public static final int materialsRecyclerView;
    public static final int maxProblemSolvedPerLevel;
    public static final int media_actions = 2131363509;
    public static final int media_controller_compat_view_tag = 2131363510;
    public static final int meetTutorText;
    public static final int meh;
    public static final int memberList;
    public static final int merchant;
    public static final int merchantTitle;
    public static final int message;
    public static final int messageImg;
    public static final int messageText;
    /**
     * message_body is 2131363519. message, messageImg and messageText receive 2131363516 to
     * 2131363518 at run time.
     */
    public static final int message_body = 2131363519;
    public static final int message_composer_attachments_indicator = 2131363520;
    public static final int message_composer_input_text = 2131363521;
    public static final int message_composer_send_btn = 2131363522;
    public static final int message_title = 2131363523;
    public static final int messenger_send_button = 2131363524;
    public static final int middle = 2131363525;
    public static final int middleCard;
    public static final int min;
    public static final int minText;
    /**
     * mini is 2131363529 and minsLayout is 2131363530. min and minText before them receive
     * 2131363527 and 2131363528 in the static block.
     */
    public static final int mini = 2131363529;
    public static final int minsLayout = 2131363530;
    public static final int missionBonusDesc = 2131363531;
    public static final int modal_content_root = 2131363532;
    public static final int modal_root = 2131363533;
    public static final int money;
    public static final int moneyDesc;
    public static final int monochrome = 2131363536;
    public static final int month;
    public static final int monthLeftBtn = 2131363538;
    public static final int monthRightBtn = 2131363539;
    public static final int monthText;
    /**
     * month_grid to month_title run inline from 2131363541 to 2131363546. month (2131363537) and
     * monthText (2131363540) are set in the static block.
     */
    public static final int month_grid = 2131363541;
    public static final int month_navigation_bar = 2131363542;
    public static final int month_navigation_fragment_toggle = 2131363543;
    public static final int month_navigation_next = 2131363544;
    public static final int month_navigation_previous = 2131363545;
    public static final int month_title = 2131363546;
    public static final int monthlyReportViewPager = 2131363547;
    public static final int more;
    public static final int moreArrow;
    public static final int moreReview;
    public static final int motionLayout;
    public static final int motion_base = 2131363552;
    /**
     * The mtrl_ names form an unbroken inline run of 23 values, 2131363553 to 2131363575. The
     * static block jumps over it, from motionLayout (2131363551) to my_learning_button
     * (2131363578).
     */
    public static final int mtrl_anchor_parent = 2131363553;
    public static final int mtrl_calendar_day_selector_frame = 2131363554;
    public static final int mtrl_calendar_days_of_week = 2131363555;
    public static final int mtrl_calendar_frame = 2131363556;
    public static final int mtrl_calendar_main_pane = 2131363557;
    public static final int mtrl_calendar_months = 2131363558;
    public static final int mtrl_calendar_selection_frame = 2131363559;
    public static final int mtrl_calendar_text_input_frame = 2131363560;
    public static final int mtrl_calendar_year_selector_frame = 2131363561;
    public static final int mtrl_card_checked_layer_id = 2131363562;
    public static final int mtrl_child_content_container = 2131363563;
    public static final int mtrl_internal_children_alpha_tag = 2131363564;
    public static final int mtrl_motion_snapshot_view = 2131363565;
    public static final int mtrl_picker_fullscreen = 2131363566;
    public static final int mtrl_picker_header = 2131363567;
    public static final int mtrl_picker_header_selection_text = 2131363568;
    public static final int mtrl_picker_header_title_and_selection = 2131363569;
    public static final int mtrl_picker_header_toggle = 2131363570;
    public static final int mtrl_picker_text_input_date = 2131363571;
    public static final int mtrl_picker_text_input_range_end = 2131363572;
    public static final int mtrl_picker_text_input_range_start = 2131363573;
    public static final int mtrl_picker_title_text = 2131363574;
    public static final int mtrl_view_tag_bottom_padding = 2131363575;
    public static final int multiSelectgroup = 2131363576;
    public static final int multiply = 2131363577;
    public static final int my_learning_button;
    public static final int name;
    public static final int navHostFragment;
    /**
     * navHostFragment (2131363580) and nav_host_fragment (2131363582) are set in the static block.
     * nav_controller_view_tag (2131363581) and nav_host_fragment_container (2131363583) are
     * inline.
     */
    public static final int nav_controller_view_tag = 2131363581;
    public static final int nav_host_fragment;
    public static final int nav_host_fragment_container = 2131363583;
    public static final int navigation = 2131363584;
    public static final int navigation_bar_item_icon_view = 2131363585;
    public static final int navigation_bar_item_labels_group = 2131363586;
    public static final int navigation_bar_item_large_label_view = 2131363587;
    public static final int navigation_bar_item_small_label_view = 2131363588;
    public static final int navigation_header_container = 2131363589;
    public static final int negative;
    public static final int nestedScroll;
    public static final int nestedScrollView;
    /**
     * nested_scroll is inline at 2131363593. nestedScroll and nestedScrollView receive 2131363591
     * and 2131363592 at run time.
     */
    public static final int nested_scroll = 2131363593;
    public static final int neutral;
    /**
     * never, neverCompleteToEnd, neverCompleteToStart and never_display run 2131363595 to
     * 2131363598. always (2131361930) bears no relation to them.
     */
    public static final int never = 2131363595;
    public static final int neverCompleteToEnd = 2131363596;
    public static final int neverCompleteToStart = 2131363597;
    public static final int never_display = 2131363598;
    public static final int newPassword;
    public static final int newPasswordWrapper;
    public static final int next;
    public static final int nextArrow;
    public static final int nextBtn;
    public static final int nextIcon;
    public static final int nextMove = 2131363605;
    public static final int nextQuizIcon;
    public static final int nextQuizLayout;
    public static final int nextQuizText;
    public static final int nextSubscriptionDateTextBeforePause;
    public static final int nextText;
    public static final int nextTierHint;
    public static final int noInternetLayout;
    public static final int noInternetView;
    public static final int noState = 2131363615;
    /**
     * no_internet_desc is inline at 2131363616, while no_internet_icon, no_internet_layout and
     * no_internet_view receive 2131363617 to 2131363619 at run time.
     */
    public static final int no_internet_desc = 2131363616;
    public static final int no_internet_icon;
    public static final int no_internet_layout;
    public static final int no_internet_view;
    public static final int no_quota_none_paying = 2131363620;
    public static final int none = 2131363621;
    public static final int normal = 2131363622;
    public static final int normalStateAvatar;
    public static final int normalViews = 2131363624;
    /**
     * north holds 2131363625 and note holds 2131363626; the value order follows the text order of
     * the names.
     */
    public static final int north = 2131363625;
    public static final int note = 2131363626;
    public static final int notification;
    public static final int notificationGroup;
    public static final int notificationHint;
    public static final int notificationOffHint = 2131363630;
    public static final int notificationOffIcon;
    public static final int notificationOffViews;
    public static final int notificationSection;
    public static final int notification_background = 2131363634;
    public static final int notification_main_column = 2131363635;
    public static final int notification_main_column_container = 2131363636;
    public static final int nowTV;
    public static final int nowTVReminder;
    /**
     * nowrap (2131363639), wrap (2131364782) and wrap_reverse (2131364785) are unrelated by value.
     */
    public static final int nowrap = 2131363639;
    public static final int number;
    public static final int numberOfLevel;
    /**
     * off (2131363642) sorts, and so numbers, before on (2131363643). The lower value does not
     * mean "false".
     */
    public static final int off = 2131363642;
    public static final int on = 2131363643;
    public static final int onAttachStateChangeListener = 2131363644;
    public static final int onDateChanged = 2131363645;
    public static final int onboarding_nav_graph = 2131363647;
    /**
     * one_line_spacer is 2131363649 and two_line_spacer is 2131364649. onboarding_nav_graph
     * (2131363647) leaves 2131363646 and 2131363648 unused nearby.
     */
    public static final int one_line_spacer = 2131363649;
    public static final int ongoingRecyclerView;
    public static final int ongoing_recycler_view;
    public static final int openEmailApp;
    public static final int open_button;
    public static final int open_graph = 2131363654;
    public static final int optionLayout;
    public static final int optionsRecyclerView;
    public static final int orText;
    public static final int orderNumber;
    public static final int orderNumberValue;
    public static final int originPrice;
    public static final int originPriceLayout;
    public static final int originPriceText;
    /**
     * originPrice (2131363660), origin_price (2131363663) and originalPrice (2131363665) are three
     * separate ids.
     */
    public static final int origin_price = 2131363663;
    public static final int origin_price_value;
    public static final int originalPrice;
    public static final int originalPriceText;
    public static final int otp;
    /**
     * otpFragment is 2131363668, otp is 2131363667 (static block) and go_otp is 2131363117 (static
     * block).
     */
    public static final int otpFragment = 2131363668;
    /**
     * outline and outward hold 2131363669 and 2131363670; inward is 2131363309.
     */
    public static final int outline = 2131363669;
    public static final int outward = 2131363670;
    public static final int overflowIconPosition;
    public static final int overshoot = 2131363672;
    public static final int packDesc;
    public static final int packLayout;
    public static final int packName;
    public static final int packageDes;
    public static final int packageName;
    public static final int packagePrice;
    public static final int packageTitle;
    /**
     * package_des through package_price_bottom_anchor run inline from 2131363680 to 2131363686.
     * packageDes, packageName and the others receive 2131363676 to 2131363679 in the static block.
     */
    public static final int package_des = 2131363680;
    public static final int package_des_bottom_anchor = 2131363681;
    public static final int package_explanation = 2131363682;
    public static final int package_explanation_bottom_anchor = 2131363683;
    public static final int package_name = 2131363684;
    public static final int package_price = 2131363685;
    public static final int package_price_bottom_anchor = 2131363686;
    public static final int packed = 2131363687;
    public static final int padding = 2131363688;
    public static final int page = 2131363689;
    public static final int page1Bg;
    public static final int page2Bg;
    public static final int page3BgGroup;
    public static final int page3Btn;
    /**
     * page3Circle is inline at 2131363694, and page3Star1 to page3Star3 at 2131363697 to
     * 2131363699. page3Group between them receives 2131363695 at run time.
     */
    public static final int page3Circle = 2131363694;
    public static final int page3Group;
    public static final int page3Moon = 2131363696;
    public static final int page3Star1 = 2131363697;
    public static final int page3Star2 = 2131363698;
    public static final int page3Star3 = 2131363699;
    public static final int page3Title;
    public static final int paintBrushFrameLayout;
    public static final int paintBrushGroup;
    public static final int panel_switcher;
    /**
     * parallax through parent_matrix hold 2131363704 to 2131363709 except parentGroup
     * (2131363706), which comes from the static block.
     */
    public static final int parallax = 2131363704;
    public static final int parent = 2131363705;
    public static final int parentGroup;
    public static final int parentPanel = 2131363707;
    public static final int parentRelative = 2131363708;
    public static final int parent_matrix = 2131363709;
    public static final int passPercentage;
    public static final int passbookGroup;
    public static final int password;
    public static final int passwordInput;
    /**
     * password_toggle (2131363714) and togglePassword (2131364548) are different ids for similar
     * words.
     */
    public static final int password_toggle = 2131363714;
    public static final int path = 2131363715;
    public static final int pathRelative = 2131363716;
    public static final int pauseButton;
    public static final int pauseSubscription;
    public static final int pauseSubscriptionHint;
    public static final int payButton = 2131363720;
    public static final int paymentCode;
    public static final int paymentCodeTitle;
    public static final int paymentMethod;
    public static final int paymentMethodText;
    public static final int paymentMethodTitle;
    public static final int paymentPriceText;
    public static final int paymentRecyclerView;
    public static final int paymentStatusText;
    public static final int paymentTitle;
    public static final int payment_method_header_action = 2131363730;
    public static final int payment_method_header_title = 2131363731;
    public static final int payment_method_item_underlay_button = 2131363732;
    public static final int payment_method_note = 2131363733;
    public static final int payment_methods_list_header = 2131363734;
    public static final int paysleLogo;
    /**
     * pbHeaderProgress is 2131363736 and percent is 2131363738. 2131363737 is not used between
     * them.
     */
    public static final int pbHeaderProgress = 2131363736;
    public static final int percent = 2131363738;
    public static final int percentPass;
    public static final int period;
    public static final int phone;
    public static final int phoneFragment = 2131363742;
    public static final int phoneInput;
    public static final int phoneInputFragment;
    public static final int phoneNumber;
    public static final int phoneVerificationFragment;
    public static final int phone_verify_nav_graph = 2131363747;
    public static final int photo;
    public static final int photoBtn;
    public static final int photoEditReceived;
    public static final int photoEditSend;
    public static final int photoImage;
    public static final int photoIv;
    public static final int photo_image;
    public static final int photo_viewer_container;
    /**
     * photo_zoom_tag_key_desc and photo_zoom_tag_key_path are adjacent inline values, 2131363756
     * and 2131363757.
     */
    public static final int photo_zoom_tag_key_desc = 2131363756;
    public static final int photo_zoom_tag_key_path = 2131363757;
    public static final int pickQuestionFailedView;
    public static final int picker;
    public static final int pickerLayout;
    public static final int picture;
    public static final int picture_in_picture = 2131363762;
    public static final int pin = 2131363763;
    public static final int pinEditText;
    public static final int planDescription;
    public static final int planItem;
    public static final int planLayout = 2131363767;
    public static final int planList;
    public static final int planLongDescription;
    public static final int planName;
    public static final int planPriceDescription;
    public static final int planStatus;
    public static final int planTag;
    public static final int planTitle;
    public static final int planet;
    public static final int planetGuideline = 2131363776;
    public static final int play;
    public static final int playIcon;
    /**
     * play_icon is inline at 2131363779, while playIcon receives 2131363778 in the static block.
     */
    public static final int play_icon = 2131363779;
    public static final int playerIcon;
    public static final int playerItemGroup = 2131363781;
    public static final int playerItemTitle = 2131363782;
    public static final int playerNextLayout;
    public static final int playerOptions = 2131363784;
    public static final int playerText;
    /**
     * player_options (2131363786) and playerOptions (2131363784) are both inline but are separate
     * ids.
     */
    public static final int player_options = 2131363786;
    public static final int player_view = 2131363787;
    public static final int playingBackground;
    public static final int policyDescription;
    public static final int poor;
    public static final int popularSearch;
    public static final int position = 2131363792;
    public static final int positive;
    public static final int postLayout = 2131363794;
    public static final int postRecyclerView;
    public static final int preSaleButton;
    public static final int preSalePrice;
    public static final int preSaleTime;
    public static final int premiumIcon;
    public static final int premiumTag;
    public static final int premium_tag;
    public static final int prepackDetails = 2131363802;
    public static final int prepackImage;
    public static final int preview;
    public static final int preview_frame;
    public static final int preview_text = 2131363806;
    public static final int preview_viewport = 2131363807;
    public static final int price;
    public static final int priceDiff;
    public static final int priceInfo;
    public static final int priceLayout = 2131363811;
    public static final int pricePostfix = 2131363812;
    public static final int priceText;
    public static final int priceTitle = 2131363814;
    public static final int price_desc = 2131363815;
    /**
     * primary_button holds 2131363816 and secondary_button holds 2131364164.
     */
    public static final int primary_button = 2131363816;
    public static final int privacy;
    public static final int problemSolvedWordingArea;
    /**
     * problemText (2131363819) and production (2131363820) are adjacent by text order. sandbox
     * (2131364120) and strict_sandbox (2131364305) are unrelated to production by value.
     */
    public static final int problemText = 2131363819;
    public static final int production = 2131363820;
    public static final int profileAvatar;
    public static final int profileBtn;
    public static final int profileHint;
    public static final int profileIcon;
    public static final int profilePic;
    public static final int profilePicLayout;
    public static final int profile_button;
    public static final int profile_hint;
    public static final int profile_pic;
    public static final int profile_pic_area;
    /**
     * progress (2131363831), progressBar (2131363832), progress_bar (2131363842), progressbar
     * (2131363846) and progressbarLayout (2131363847) are five separate ids; only the last two are
     * inline.
     */
    public static final int progress;
    public static final int progressBar;
    public static final int progressCheckLayout;

/**
 * View id constants.
 */
  public static final int progressCircle;
  public static final int progressDesc;
  public static final int progressFavorited;
  public static final int progressLayout;
  public static final int progressLottieAnimation;
  public static final int progressRating;
  public static final int progressSolved;
  public static final int progressText;
  /**
   * progress_bar through progress_indicator run inline from 2131363842 to 2131363845. progressbar
   * receives 2131363846 in the static block.
   */
  public static final int progress_bar = 2131363842;
  public static final int progress_circular = 2131363843;
  public static final int progress_horizontal = 2131363844;
  public static final int progress_indicator = 2131363845;
  public static final int progressbar;
  public static final int progressbarLayout = 2131363847;
  /**
   * promotion and promotionText are inline at 2131363848 and 2131363850. promotionSwitch between
   * them receives 2131363849 at run time.
   */
  public static final int promotion = 2131363848;
  public static final int promotionSwitch;
  public static final int promotionText = 2131363850;
  public static final int properties_fragment = 2131363851;
  public static final int psImageView = 2131363852;
  public static final int publicQuestionLayout = 2131363853;
  public static final int publicSearchCircle;
  public static final int publishDate;
  public static final int purchaseButton;
  public static final int purchaseDate;
  public static final int purchaseDateText;
  public static final int purchaseDateTitle;
  public static final int purchaseHalfButton;
  public static final int purchaseTrialSection;
  /**
   * The q_ names receive 2131363862 to 2131363868 in the static block, so none of them can appear
   * in a switch case label.
   */
  public static final int q_container;
  public static final int q_interaction;
  public static final int q_photo;
  public static final int q_question;
  public static final int q_time;
  public static final int q_topic;
  public static final int q_user_pic;
  public static final int qaDemoLayout;
  public static final int qaTokenIcon;
  public static final int qa_button;
  public static final int qa_history_icon;
  public static final int quantity;
  public static final int question;
  public static final int questionContent;
  public static final int questionCount;
  public static final int questionDesc;
  public static final int questionEmptyView;
  public static final int questionIcon = 2131363879;
  public static final int questionImage;
  public static final int questionMarkImage;
  public static final int questionNum;
  public static final int questionRemainTextSwitcher;
  public static final int questionSentText;
  public static final int questionTipDescription = 2131363885;
  public static final int questionTipIcon = 2131363886;
  public static final int questionTitle;
  public static final int question_detail;
  /**
   * question_id holds 2131363889. question_detail and questionTitle receive 2131363888 and
   * 2131363887 in the static block.
   */
  public static final int question_id = 2131363889;
  public static final int questionsBreakdownContainer;
  public static final int questionsBreakdownGroup;
  public static final int questionsBreakdownTitle = 2131363892;
  /**
   * The questions and classes families use the same suffixes with unrelated values:
   * questionsTotalNum receives 2131363901, and classesTotalNum receives 2131362364.
   */
  public static final int questionsInvalidArea;
  public static final int questionsInvalidLabel = 2131363894;
  public static final int questionsInvalidNum;
  public static final int questionsTitle = 2131363896;
  public static final int questionsTotalArea;
  public static final int questionsTotalGroup;
  public static final int questionsTotalItem = 2131363899;
  public static final int questionsTotalLabel = 2131363900;
  public static final int questionsTotalNum;
  public static final int questionsTotalValue;
  public static final int questionsValidArea;
  public static final int questionsValidLabel = 2131363904;
  public static final int questionsValidNum;
  public static final int questionsValidationLayout;
  public static final int quizImageRecyclerView;
  public static final int quizNumber;
  public static final int quizNumberText;
  public static final int quizTitle;
  public static final int quizView;
  public static final int quota;
  public static final int quotaCount;
  public static final int quotaDesc;
  public static final int quotaIcon;
  public static final int quotaLabel;
  public static final int quotaTitle;
  /**
   * radial (2131363918) and radio (2131363919) are adjacent inline values. radioGroup receives
   * 2131363920 in the static block.
   */
  public static final int radial = 2131363918;
  public static final int radio = 2131363919;
  public static final int radioGroup;
  public static final int rateButton;
  public static final int rateButtonText;
  public static final int rate_title = 2131363923;
  public static final int rate_value;
  public static final int ratingCount;
  public static final int ratingDesc;
  public static final int ratingLabel;
  public static final int ratingLayout;
  public static final int ratingNum;
  public static final int ratingNumText;
  public static final int ratingSection;
  public static final int ratingTotal;
  public static final int ratingTransition = 2131363933;
  public static final int ratingView;
  public static final int readMore;
  public static final int reason;
  /**
   * reasonContent1 to reasonContent3 hold 2131363938 to 2131363940, and reasonTitle1 to
   * reasonTitle3 hold 2131363944 to 2131363946, so a content id plus 6 gives the matching title
   * only by layout.
   */
  public static final int reasonContent1 = 2131363938;
  public static final int reasonContent2 = 2131363939;
  public static final int reasonContent3 = 2131363940;
  public static final int reasonEditFragment = 2131363941;
  public static final int reasonFragment = 2131363942;
  public static final int reasonHeader = 2131363943;
  public static final int reasonTitle1 = 2131363944;
  public static final int reasonTitle2 = 2131363945;
  public static final int reasonTitle3 = 2131363946;
  public static final int received_time;
  public static final int recipientName;
  public static final int recommendDescription;
  public static final int recordExpandArea;
  public static final int recordText;
  public static final int rectangles = 2131363952;
  public static final int recyclerView;
  /**
   * recyclerView (2131363953), recycler_view (2131363958) and recyclerview (2131363959) all come
   * from the static block. The recyclerView_ ids between them are inline.
   */
  public static final int recyclerView_cardList = 2131363954;
  public static final int recyclerView_giftCards = 2131363955;
  public static final int recyclerView_paymentMethods = 2131363956;
  public static final int recycler_issuers = 2131363957;
  public static final int recycler_view;
  public static final int recyclerview;
  public static final int red;
  public static final int red_dot;
  public static final int redeemButton = 2131363962;
  public static final int redo;
  public static final int regularClassRecyclerView;
  public static final int regularClassTitle;
  public static final int regular_class_button;
  public static final int rejectButton;
  public static final int rejectIcon;
  public static final int relative_layout = 2131363969;
  public static final int remainQuota;
  public static final int remainTextSwitcher;
  public static final int remainTime;
  public static final int remainingTime;
  public static final int remainingTimeAnimatedDot;
  public static final int reminder;
  public static final int reminderRecyclerView;
  public static final int reminderTitle = 2131363977;
  public static final int remove;
  public static final int renewDate;
  public static final int renewDateTitle;
  public static final int rentMonth;
  public static final int reply;
  public static final int replyMsgView;
  public static final int reply_clickable_area;
  public static final int report_abuse;
  public static final int requestUnbanned;
  /**
   * The request_ names form an unbroken inline run of 71 values, from 2131363987 to 2131364057.
   * The static block steps over it, from requestUnbanned (2131363986) to required_hint
   * (2131364058).
   */
  public static final int request_actionview_attachment_count = 2131363987;
  public static final int request_actionview_badge_container = 2131363988;
  public static final int request_actionview_compat_shadow = 2131363989;
  public static final int request_agent_attachment_card = 2131363990;
  public static final int request_agent_attachment_generic_agent_name = 2131363991;
  public static final int request_agent_attachment_generic_container = 2131363992;
  public static final int request_agent_attachment_generic_icon = 2131363993;
  public static final int request_agent_attachment_generic_name = 2131363994;
  public static final int request_agent_attachment_generic_type = 2131363995;
  public static final int request_agent_attachment_name = 2131363996;
  public static final int request_agent_message_attachment_image = 2131363997;
  public static final int request_agent_message_bubble = 2131363998;
  public static final int request_agent_message_container = 2131363999;
  public static final int request_agent_message_text = 2131364000;
  public static final int request_agent_name = 2131364001;
  public static final int request_attachment_carousel = 2131364002;
  public static final int request_attachment_carousel_file_app_name = 2131364003;
  public static final int request_attachment_carousel_file_icon = 2131364004;
  public static final int request_attachment_carousel_file_title = 2131364005;
  public static final int request_attachment_carousel_image = 2131364006;
  public static final int request_attachment_carousel_remove = 2131364007;
  public static final int request_attachment_file_carousel_container = 2131364008;
  public static final int request_attachment_image_carousel_container = 2131364009;
  public static final int request_conversations_disabled_menu_ic_add_attachments = 2131364010;
  public static final int request_conversations_disabled_menu_ic_send = 2131364011;
  public static final int request_conversations_disabled_scrollview = 2131364012;
  public static final int request_date_message_text = 2131364013;
  public static final int request_dialog_retry_delete = 2131364014;
  public static final int request_dialog_retry_retry = 2131364015;
  public static final int request_email_field = 2131364016;
  public static final int request_email_layout = 2131364017;
  public static final int request_input_container = 2131364018;
  public static final int request_list_compat_shadow = 2131364019;
  public static final int request_list_coordinator_layout = 2131364020;
  public static final int request_list_create_new_ticket_fab = 2131364021;
  public static final int request_list_description_empty = 2131364022;
  public static final int request_list_empty_start_conversation = 2131364023;
  public static final int request_list_item_avatar = 2131364024;
  public static final int request_list_item_body = 2131364025;
  public static final int request_list_item_status = 2131364026;
  public static final int request_list_item_subject = 2131364027;
  public static final int request_list_item_time = 2131364028;
  public static final int request_list_item_user = 2131364029;
  public static final int request_list_progressBar = 2131364030;
  public static final int request_list_recycler = 2131364031;
  public static final int request_list_scene_root = 2131364032;
  public static final int request_list_scrollview = 2131364033;
  public static final int request_list_swipe_refresh_layout = 2131364034;
  public static final int request_list_swipe_refresh_layout_empty = 2131364035;
  public static final int request_list_toolbar = 2131364036;
  public static final int request_list_view = 2131364037;
  public static final int request_list_zendesk_logo = 2131364038;
  public static final int request_list_zendesk_logo_empty = 2131364039;
  public static final int request_message_field = 2131364040;
  public static final int request_message_layout = 2131364041;
  public static final int request_name_field = 2131364042;
  public static final int request_name_layout = 2131364043;
  public static final int request_system_message_text = 2131364044;
  public static final int request_user_attachment_generic_container = 2131364045;
  public static final int request_user_attachment_generic_icon = 2131364046;
  public static final int request_user_attachment_generic_name = 2131364047;
  public static final int request_user_attachment_generic_status = 2131364048;
  public static final int request_user_attachment_generic_type = 2131364049;
  public static final int request_user_attachment_image_status = 2131364050;
  public static final int request_user_message_attachment_container = 2131364051;
  public static final int request_user_message_attachment_image = 2131364052;
  public static final int request_user_message_bubble = 2131364053;
  public static final int request_user_message_container = 2131364054;
  public static final int request_user_message_status = 2131364055;
  public static final int request_user_message_text = 2131364056;
  public static final int request_zendesk_logo = 2131364057;
  public static final int required_hint;
  public static final int rescue;
  /**
   * talnoToTitle receives 2131364060 in the static block, between rescue (2131364059) and resend
   * (2131364061).
   */
  public static final int talnoToTitle;
  public static final int resend;
  public static final int resendInfoButton = 2131364062;
  public static final int residentNumberGroup;
  public static final int residentRegistrationNumber;
  public static final int rest;
  public static final int restart = 2131364066;
  public static final int result_img;
  public static final int retireHint;
  /**
   * reverse (2131364069) and reverseSawtooth (2131364070) are adjacent; sawtooth itself holds
   * 2131364125.
   */
  public static final int reverse = 2131364069;
  public static final int reverseSawtooth = 2131364070;
  public static final int reviewDesc = 2131364071;
  public static final int reviewEmptyText;
  public static final int reviewLayout;
  public static final int reviewRecyclerView;
  public static final int reviewSortBtn;
  public static final int reviewSortText;
  public static final int reviewTitle = 2131364077;
  public static final int review_sort_icon = 2131364078;
  public static final int rewind = 2131364079;
  /**
   * right and rightBottomBg are inline at 2131364080 and 2131364081, and rightImage and rightTopBg
   * receive 2131364082 and 2131364084 at run time.
   */
  public static final int right = 2131364080;
  public static final int rightBottomBg = 2131364081;
  public static final int rightImage;
  public static final int rightToLeft = 2131364083;
  public static final int rightTopBg;
  public static final int right_card_guideline = 2131364085;
  public static final int right_guide = 2131364086;
  public static final int right_guideline = 2131364087;
  public static final int right_icon = 2131364088;
  public static final int right_side = 2131364089;
  public static final int right_to_left = 2131364090;
  public static final int rocketFlying;
  public static final int rocketFlyingBackground;
  /**
   * rocketGuidelineBottom, Left, Right and Top hold 2131364093 to 2131364096 in text order.
   */
  public static final int rocketGuidelineBottom = 2131364093;
  public static final int rocketGuidelineLeft = 2131364094;
  public static final int rocketGuidelineRight = 2131364095;
  public static final int rocketGuidelineTop = 2131364096;
  /**
   * The root names mix the two kinds. root to rootView receive 2131364097 to 2131364101,
   * root_layout receives 2131364102 and root_view receives 2131364105, while root_layout_activity
   * and root_layout_fragment are inline at 2131364103 and 2131364104.
   */
  public static final int root;
  public static final int rootContainer;
  public static final int rootLayout;
  public static final int rootScrollView;
  public static final int rootView;
  public static final int root_layout;
  public static final int root_layout_activity = 2131364103;
  public static final int root_layout_fragment = 2131364104;
  public static final int root_view;
  public static final int rotate;
  public static final int rotateImg;
  /**
   * rounded, row, row_index_key and row_reverse hold 2131364108 to 2131364111. column and
   * column_reverse hold 0x7f0a0262 and 0x7f0a0263.
   */
  public static final int rounded = 2131364108;
  public static final int row = 2131364109;
  public static final int row_index_key = 2131364110;
  public static final int row_reverse = 2131364111;
  public static final int royalProgramDiscount;
  public static final int royalProgramIcon = 2131364113;
  public static final int royalProgramLayout;
  public static final int royalProgramTitle = 2131364115;
  public static final int rvQuizNumber;
  public static final int sad;
  public static final int salePrice;
  public static final int sandbox = 2131364120;
  public static final int satellite = 2131364121;
  public static final int sausage;
  public static final int save_non_transition_alpha = 2131364123;
  public static final int save_overlay_view = 2131364124;
  public static final int sawtooth = 2131364125;
  public static final int scale = 2131364126;
  public static final int scoreLayout;
  public static final int scoreText;
  /**
   * screen is 2131364129 and scrollIndicatorDown is 2131364131. 2131364130 is not used between
   * them.
   */
  public static final int screen = 2131364129;
  public static final int scrollIndicatorDown = 2131364131;
  public static final int scrollIndicatorUp = 2131364132;
  /**
   * scrollView (2131364133) and scroll_view (2131364135) come from the static block.
   * scrollView_content is inline at 2131364134.
   */
  public static final int scrollView;
  public static final int scrollView_content = 2131364134;
  public static final int scroll_view;
  public static final int scrollable = 2131364136;
  public static final int search;
  /**
   * searchBar is inline at 2131364139 and search_bar at 2131364149. Both are compile-time
   * constants but separate ids.
   */
  public static final int searchArea = 2131364138;
  public static final int searchBar = 2131364139;
  public static final int searchEmptyView;
  public static final int searchForTutorDescription;
  public static final int searchForTutorTitle;
  public static final int searchIcon = 2131364143;
  public static final int searchItemList;
  public static final int searchResultLayout;
  public static final int searchResultList;
  public static final int searchView;
  /**
   * The search_ names from search_badge to search_voice_btn take ten unbroken values, 2131364148
   * to 2131364157.
   */
  public static final int search_badge = 2131364148;
  public static final int search_bar = 2131364149;
  public static final int search_button = 2131364150;
  public static final int search_close_btn = 2131364151;
  public static final int search_edit_frame = 2131364152;
  public static final int search_go_btn = 2131364153;
  public static final int search_mag_icon = 2131364154;
  public static final int search_plate = 2131364155;
  public static final int search_src_text = 2131364156;
  public static final int search_voice_btn = 2131364157;
  public static final int sec;
  public static final int secText;
  public static final int secondComponent;
  public static final int secondLoopRecyclerView;
  public static final int secondStar;
  public static final int second_tab_template;
  public static final int secondary_button = 2131364164;
  public static final int secsLayout = 2131364165;
  public static final int sectionLayout;
  public static final int sectionTitle;
  /**
   * section_group and section_title are inline at 2131364168 and 2131364169. sectionTitle receives
   * 2131364167 at run time.
   */
  public static final int section_group = 2131364168;
  public static final int section_title = 2131364169;
  public static final int seeAll;
  public static final int seeMore;
  public static final int seeMoreBackground;
  /**
   * seekBar (2131364173), seekBarSent (2131364174) and seek_bar (2131364175) are consecutive
   * static assignments with separate meanings.
   */
  public static final int seekBar;
  public static final int seekBarSent;
  public static final int seek_bar;
  public static final int seek_bar_panel;
  public static final int seen_text;
  public static final int selectButton;
  public static final int selectChallengeView = 2131364179;
  public static final int selectGradeLevel;
  public static final int selectIcon;
  public static final int selectOption;
  public static final int selectRegion;
  public static final int selectText;
  /**
   * select_dialog_listview and select_option are inline at 2131364185 and 2131364186. selectOption
   * receives 2131364182 in the static block.
   */
  public static final int select_dialog_listview = 2131364185;
  public static final int select_option = 2131364186;
  public static final int selected = 2131364187;
  public static final int selectedAvatar;
  public static final int selectedBackground;
  public static final int selectedCount;
  public static final int selectedCountText;
  public static final int selectedFrame;
  public static final int selectedGroup;
  public static final int selectionDetails = 2131364194;
  public static final int selection_type = 2131364195;
  public static final int selectradiogroup = 2131364196;
  public static final int self_clickable_area;
  public static final int send;
  public static final int sendAgain;
  public static final int sendAgainCount;
  public static final int sendBtn;
  public static final int sendGroup;
  public static final int sendNow = 2131364203;
  public static final int sendNowIcon = 2131364204;
  public static final int sendRecordingButton;
  public static final int sent_time;
  public static final int session = 2131364207;
  public static final int settingIcon;
  public static final int setting_icon;
  public static final int share;
  /**
   * sharedValueSet (2131364211) and sharedValueUnset (2131364212) are adjacent inline values.
   */
  public static final int sharedValueSet = 2131364211;
  public static final int sharedValueUnset = 2131364212;
  public static final int shimmerRoot;
  public static final int shop_button;
  /**
   * shortcut is 2131364215. showLessBtn and shutter_background receive 2131364218 and 2131364220,
   * and signUpChoice holds 2131364221.
   */
  public static final int shortcut = 2131364215;
  public static final int showLessBtn;
  public static final int shutter_background;
  /**
   * signUpChoice holds 2131364221, and action_selectRegion_to_signUpChoice holds 2131361881. A
   * name that contains another name's text does not share its value.
   */
  public static final int signUpChoice = 2131364221;
  public static final int signUpEmail;
  public static final int signUpFb;
  public static final int signUpKakao;
  public static final int signUpPhone;
  public static final int signUpStudent;
  public static final int signUpTutor;
  public static final int sign_in_fb;
  public static final int sign_in_kakao;
  /**
   * sin is 2131364230; cos is 0x7f0a0328, that is 2131362600.
   */
  public static final int sin = 2131364230;
  public static final int singleAskButton;
  public static final int skip;
  /**
   * skipped is 2131364234, while skip receives 2131364232 in the static block. 2131364233 is not
   * used between them.
   */
  public static final int skipped = 2131364234;
  public static final int slide = 2131364235;
  public static final int slideRoot = 2131364236;
  public static final int slidingTab;
  public static final int sliding_pane_detail_container = 2131364238;
  public static final int sliding_pane_layout = 2131364239;
  public static final int sliding_tabs;
  /**
   * small, smallAskBg, smallStars, smallTitleSection and smallTitleText run inline from 2131364241
   * to 2131364245.
   */
  public static final int small = 2131364241;
  public static final int smallAskBg = 2131364242;
  public static final int smallStars = 2131364243;
  public static final int smallTitleSection = 2131364244;
  public static final int smallTitleText = 2131364245;
  public static final int snackbar_action = 2131364246;
  public static final int snackbar_text = 2131364247;
  public static final int socialSecurityInfo;
  /**
   * software holds 2131364251 and hardware holds 2131363147.
   */
  public static final int software = 2131364251;
  public static final int solvedLabel;
  public static final int solvedNum;
  public static final int solvedText = 2131364254;
  public static final int solvedTotal;
  public static final int sortText;
  public static final int sortedCourses = 2131364257;
  public static final int south = 2131364258;
  /**
   * space_around, space_between and space_evenly hold 2131364259 to 2131364261.
   */
  public static final int space_around = 2131364259;
  public static final int space_between = 2131364260;
  public static final int space_evenly = 2131364261;
  public static final int spacer = 2131364262;
  public static final int special_effects_controller_view_tag = 2131364263;
  public static final int speedOption;
  public static final int spherical_gl_surface_view = 2131364265;
  public static final int spinner_issuers = 2131364266;
  public static final int splashscreen_icon_view = 2131364267;
  public static final int spline = 2131364268;
  public static final int split_action_bar = 2131364269;
  /**
   * spread and spread_inside are inline at 2131364270 and 2131364272. spreadButtons between them
   * receives 2131364271 at run time.
   */
  public static final int spread = 2131364270;
  public static final int spreadButtons;
  public static final int spread_inside = 2131364272;
  public static final int spring = 2131364273;
  public static final int square = 2131364274;
  /**
   * src_atop, src_in and src_over hold 2131364275 to 2131364277. multiply (2131363577) and screen
   * (2131364129) are unrelated by value.
   */
  public static final int src_atop = 2131364275;
  public static final int src_in = 2131364276;
  public static final int src_over = 2131364277;
  /**
   * ss_submitAuthenticationButton holds 2131364278 and submitAuthenticationButton holds
   * 2131364332.
   */
  public static final int ss_submitAuthenticationButton = 2131364278;
  public static final int standard = 2131364279;
  public static final int stars;
  public static final int start = 2131364281;
  public static final int startAt = 2131364282;
  public static final int startAtDate;
  public static final int startAtTitle;
  public static final int startHorizontal = 2131364285;
  public static final int startRecordingButton;
  public static final int startToEnd = 2131364287;
  public static final int startVertical = 2131364288;
  public static final int state;
  public static final int staticLayout = 2131364290;
  public static final int staticPostLayout = 2131364291;
  public static final int statusBackground;
  public static final int statusIcon;
  public static final int statusText;
  public static final int statusTitle;
  public static final int statusTitleAnimatedDot;
  public static final int statusView;
  public static final int status_bar_latest_event_content = 2131364298;
  /**
   * Text order puts step_three (2131364300) before step_two (2131364301), after step_one at
   * 2131364299. Stepping to the next step by adding one to the value would go from one to three.
   */
  public static final int step_one = 2131364299;
  public static final int step_three = 2131364300;
  public static final int step_two = 2131364301;
  public static final int stop = 2131364302;
  public static final int stored_payment_method_item = 2131364303;
  public static final int stretch = 2131364304;
  public static final int strict_sandbox = 2131364305;
  public static final int strike = 2131364306;
  public static final int studentComplimentsRecyclerview;
  public static final int studentGroup;
  public static final int studentImage;
  public static final int studentName;
  public static final int studentReviewTitle = 2131364311;
  public static final int studentSchool;
  /**
   * student_complete_countdown holds 2131364313; complete_countdown_bar holds 0x7f0a02e3.
   */
  public static final int student_complete_countdown = 2131364313;
  public static final int studyPremiumHint = 2131364314;
  public static final int subTitle;
  public static final int subTitleTextView;
  public static final int subject;
  public static final int subjectArrow;
  public static final int subjectButton;
  public static final int subjectEnter;
  public static final int subjectFilter;
  public static final int subjectName;
  public static final int subjectSubtitle = 2131364323;
  public static final int subjectText;
  public static final int subjectTitle;
  public static final int subjects;
  public static final int subjectsGroup;
  public static final int subjectsListLayout;
  public static final int subjectsTab;
  public static final int submenuarrow = 2131364330;
  public static final int submit;
  public static final int submitAuthenticationButton = 2131364332;
  public static final int submitBtn;
  public static final int submitLayout;
  public static final int submit_area = 2131364335;
  public static final int subscribedGroup;
  public static final int subscribedIcon = 2131364337;
  public static final int subscribedText = 2131364338;
  public static final int subscription;
  public static final int subscriptionDescription = 2131364340;
  public static final int subscriptionGroupRecyclerView;
  public static final int subscriptionHint = 2131364342;
  public static final int subscriptionStatusTag;
  public static final int subtitle;
  public static final int subtitle1;
  public static final int subtopicDesc;
  public static final int subtopicName;
  public static final int subtopicTitle;
  /**
   * success, successIcon and successText are inline at 2131364349, 2131364351 and 2131364352.
   * successGroup receives 2131364350 in the static block.
   */
  public static final int success = 2131364349;
  public static final int successGroup;
  public static final int successIcon = 2131364351;
  public static final int successText = 2131364352;
  public static final int success_divider = 2131364353;
  public static final int success_light = 2131364354;
  /**
   * summary is 2131364355 and support_compat_shadow is 2131364358. sunShineCircle receives
   * 2131364356 at run time, and 2131364357 is not used.
   */
  public static final int summary = 2131364355;
  public static final int sunShineCircle;
  public static final int support_compat_shadow = 2131364358;
  public static final int support_toolbar = 2131364359;
  public static final int surface_view = 2131364360;
  /**
   * swipeHint and swipeLayout are inline at 2131364361 and 2131364363. swipeIcon and
   * swipeRefreshLayout receive 2131364362 and 2131364364 at run time.
   */
  public static final int swipeHint = 2131364361;
  public static final int swipeIcon;
  public static final int swipeLayout = 2131364363;

// Resource identifiers for views, layouts, tags and navigation graphs.
	static public final int swipeRefreshLayout;
	/**
	 * Modifier order does not matter in Java, so "static public final" declares exactly what
	 * "public static final" does. switchBackground is inline at 2131364365.
	 */
	static public final int switchBackground = 2131364365;
	static public final int switchButton;
	static public final int switchOption;
	static public final int switch_camera;
	/**
	 * switch_consentAccount through switch_whitelist hold 2131364369 to 2131364372. switchButton,
	 * switchOption and switch_camera before them receive 2131364366 to 2131364368 at run time.
	 */
	static public final int switch_consentAccount = 2131364369;
	static public final int switch_consentAmount = 2131364370;
	static public final int switch_storePaymentMethod = 2131364371;
	static public final int switch_whitelist = 2131364372;
	static public final int systemMessageBtn;
	static public final int tab;
	static public final int tabLayout;
	static public final int tabLoadingView;
	static public final int tabMode = 2131364377;
	static public final int tabs;
	static public final int tag;
	static public final int tagCenter = 2131364380;
	static public final int tagFlow;
	static public final int tagRootLayout;
	static public final int tagText;
	static public final int tagView = 2131364384;
	/**
	 * The tag_ names form an unbroken inline run of 13 values, 2131364385 to 2131364397.
	 */
	static public final int tag_accessibility_actions = 2131364385;
	static public final int tag_accessibility_clickable_spans = 2131364386;
	static public final int tag_accessibility_heading = 2131364387;
	static public final int tag_accessibility_pane_title = 2131364388;
	static public final int tag_on_apply_window_listener = 2131364389;
	static public final int tag_on_receive_content_listener = 2131364390;
	static public final int tag_on_receive_content_mime_types = 2131364391;
	static public final int tag_screen_reader_focusable = 2131364392;
	static public final int tag_state_description = 2131364393;
	static public final int tag_transition_group = 2131364394;
	static public final int tag_unhandled_key_event_manager = 2131364395;
	static public final int tag_unhandled_key_listeners = 2131364396;
	static public final int tag_window_insets_animation_callback = 2131364397;
	static public final int takeByOtherReasons;
	static public final int takeByOtherTitle;
	static public final int takeTheAssessment;
	static public final int takeTheAssessmentIcon = 2131364401;
	static public final int takenByOtherImage;
	static public final int taxDeclareArrow;
	static public final int taxDeclareCompletedLabel;
	static public final int taxDeclareState;
	static public final int taxNumber;
	static public final int terms;
	static public final int termsAndPrivacy;
	static public final int termsClickArea;
	static public final int termsText;
	/**
	 * terrain is 2131364411, test is 2131364412, and the four test_ tint ids run 2131364413 to
	 * 2131364416.
	 */
	static public final int terrain = 2131364411;
	static public final int test = 2131364412;
	static public final int test_checkbox_android_button_tint = 2131364413;
	static public final int test_checkbox_app_button_tint = 2131364414;
	static public final int test_radiobutton_android_button_tint = 2131364415;
	static public final int test_radiobutton_app_button_tint = 2131364416;
	static public final int test_title_view;
	static public final int text;
	static public final int text1;
	/**
	 * text2 is inline at 2131364420, while text and text1 receive 2131364418 and 2131364419 in the
	 * static block. text2 can be a switch label and text1 cannot.
	 */
	static public final int text2 = 2131364420;
	static public final int textArea = 2131364421;
	static public final int textContent;
	static public final int textCount;
	static public final int textCta;
	static public final int textDescription;
	static public final int textFrameLayout;
	static public final int textInputLayout;
	/**
	 * The textInputLayout_ names form an unbroken inline run of 19 values, from 2131364429 to
	 * 2131364447. textInputLayout itself receives 2131364428 in the static block.
	 */
	static public final int textInputLayout_bankAccountNumber = 2131364429;
	static public final int textInputLayout_blikCode = 2131364430;
	static public final int textInputLayout_cardHolder = 2131364431;
	static public final int textInputLayout_cardNumber = 2131364432;
	static public final int textInputLayout_country = 2131364433;
	static public final int textInputLayout_expiryDate = 2131364434;
	static public final int textInputLayout_giftcardNumber = 2131364435;
	static public final int textInputLayout_giftcardPin = 2131364436;
	static public final int textInputLayout_holderName = 2131364437;
	static public final int textInputLayout_ibanNumber = 2131364438;
	static public final int textInputLayout_installments = 2131364439;
	static public final int textInputLayout_kcpBirthDateOrTaxNumber = 2131364440;
	static public final int textInputLayout_kcpCardPassword = 2131364441;
	static public final int textInputLayout_mobileNumber = 2131364442;
	static public final int textInputLayout_postalCode = 2131364443;
	static public final int textInputLayout_securityCode = 2131364444;
	static public final int textInputLayout_shopperEmail = 2131364445;
	static public final int textInputLayout_socialSecurityNumber = 2131364446;
	static public final int textInputLayout_sortCode = 2131364447;
	static public final int textLayout;
	static public final int textLimitString;
	static public final int textOptionName;
	static public final int textRedo;
	static public final int textSelectedAnswer;
	/**
	 * textSpacerNoButtons and textSpacerNoTitle hold 2131364453 and 2131364454. textSwitcher
	 * receives 2131364456, and 2131364455 is not used between them.
	 */
	static public final int textSpacerNoButtons = 2131364453;
	static public final int textSpacerNoTitle = 2131364454;
	static public final int textSwitcher;
	static public final int textTryAgain;
	static public final int textView;
	static public final int textViewChangeEmailBtn;
	static public final int textViewChangePhoneBtn;
	static public final int textViewCopy = 2131364462;
	static public final int textViewDesc;
	static public final int textViewEmail = 2131364464;
	static public final int textViewEmailValue;
	static public final int textViewErrorMsg;
	static public final int textViewMobile = 2131364467;
	static public final int textViewMobileValue;
	static public final int textViewRedeem;
	static public final int textViewTitle;
	static public final int textViewUsername;
	static public final int textViewVersion;
	/**
	 * The textView_ names form an unbroken inline run of 19 values, from 2131364473 to 2131364491.
	 * textView receives 2131364459 in the static block.
	 */
	static public final int textView_country = 2131364473;
	static public final int textView_description = 2131364474;
	static public final int textView_detail = 2131364475;
	static public final int textView_download = 2131364476;
	static public final int textView_endText = 2131364477;
	static public final int textView_flag = 2131364478;
	static public final int textView_info = 2131364479;
	static public final int textView_infoHeader = 2131364480;
	static public final int textView_infoLabel = 2131364481;
	static public final int textView_infoText = 2131364482;
	static public final int textView_installmentOption = 2131364483;
	static public final int textView_open_app = 2131364484;
	static public final int textView_remainingBalance = 2131364485;
	static public final int textView_text = 2131364486;
	static public final int textView_timer = 2131364487;
	static public final int textView_title = 2131364488;
	static public final int textView_top_label = 2131364489;
	static public final int textView_value = 2131364490;
	static public final int textView_waiting_confirmation = 2131364491;
	static public final int textWatcher = 2131364492;
	static public final int text_count;
	/**
	 * text_input_end_icon, text_input_error_icon and text_input_start_icon hold 2131364494 to
	 * 2131364496. text_count just above receives 2131364493 at run time.
	 */
	static public final int text_input_end_icon = 2131364494;
	static public final int text_input_error_icon = 2131364495;
	static public final int text_input_start_icon = 2131364496;
	static public final int text_only;
	static public final int text_received;
	static public final int text_reply;
	static public final int text_sent;
	/**
	 * textbody, the six textinput_ ids and texture_view run inline from 2131364501 to 2131364508.
	 */
	static public final int textbody = 2131364501;
	static public final int textinput_counter = 2131364502;
	static public final int textinput_error = 2131364503;
	static public final int textinput_helper_text = 2131364504;
	static public final int textinput_placeholder = 2131364505;
	static public final int textinput_prefix_text = 2131364506;
	static public final int textinput_suffix_text = 2131364507;
	static public final int texture_view = 2131364508;
	static public final int thirdComponent;
	static public final int thirdStar;
	static public final int third_tab_template;
	static public final int thumbnail;
	static public final int tick;
	static public final int tierInfo = 2131364514;
	static public final int tierList;
	static public final int tierText;
	static public final int tierTitle;
	static public final int time;
	/**
	 * timeBarrier is inline at 2131364519. timeBasedLayout through timeIcon after it receive
	 * 2131364520 to 2131364523 at run time.
	 */
	static public final int timeBarrier = 2131364519;
	static public final int timeBasedLayout;
	static public final int timeButton;
	static public final int timeEnter;
	static public final int timeIcon;
	static public final int timeLimitedText = 2131364524;
	static public final int timeRange;
	static public final int timeSubtitle = 2131364526;
	static public final int timeTag = 2131364527;
	static public final int timeText;
	static public final int timeTitle = 2131364529;
	static public final int time_based_timer_hint;
	static public final int time_separator = 2131364531;
	static public final int timestamp;
	static public final int tipTitle;
	static public final int tipTopicRecyclerView;
	static public final int tips;
	static public final int title;
	/**
	 * title receives 2131364536 in the static block, and titleDividerNoCustom, titleGroup and
	 * titleText run inline from 2131364537 to 2131364539.
	 */
	static public final int titleDividerNoCustom = 2131364537;
	static public final int titleGroup = 2131364538;
	static public final int titleText = 2131364539;
	static public final int titleTextView;
	static public final int titleView;
	static public final int title_image = 2131364542;
	static public final int title_template = 2131364543;
	static public final int to_another_tutor;
	static public final int to_public;
	static public final int toggle;
	static public final int toggleArea;
	static public final int togglePassword = 2131364548;
	static public final int toggleText = 2131364549;
	static public final int tokenAmount;
	static public final int tokenAmountLabel = 2131364551;
	static public final int tokenLayout = 2131364552;
	/**
	 * toolBar (2131364553), tool_bar (2131364556) and toolbar (2131364557) are three ids for one
	 * word, all set in the static block.
	 */
	static public final int toolBar;
	static public final int toolBarAsk;
	static public final int toolBarTitle;
	static public final int tool_bar;
	static public final int toolbar;
	static public final int toolbarAvatar;
	static public final int toolbarBackground;
	/**
	 * toolbarButton, toolbarGuideline and toolbarLayout are inline at 2131364560 to 2131364562.
	 * toolbarSubtitle and toolbarTitle receive 2131364563 and 2131364564 at run time.
	 */
	static public final int toolbarButton = 2131364560;
	static public final int toolbarGuideline = 2131364561;
	static public final int toolbarLayout = 2131364562;
	static public final int toolbarSubtitle;
	static public final int toolbarTitle;
	static public final int toolbarView = 2131364565;
	static public final int toolboxLayout;
	/**
	 * top is 2131364567, topBar receives 2131364568 and top_bar is inline at 2131364577, so these
	 * are three separate ids.
	 */
	static public final int top = 2131364567;
	static public final int topBar;
	static public final int topBarrier = 2131364569;
	/**
	 * topBg holds 2131364570 and top_bg holds 2131364578, both inline.
	 */
	static public final int topBg = 2131364570;
	static public final int topCard;
	static public final int topLayout;
	static public final int topMargin = 2131364573;
	static public final int topPanel = 2131364574;
	static public final int topTutorsContainer;
	static public final int topUp;
	static public final int top_bar = 2131364577;
	static public final int top_bg = 2131364578;
	/**
	 * top_to_bottom is 2131364579, and top_verification_layout receives 2131364580 at run time.
	 */
	static public final int top_to_bottom = 2131364579;
	static public final int top_verification_layout;
	static public final int topic;
	static public final int topicBarrier = 2131364582;
	static public final int topicDot;
	static public final int topicName;
	static public final int topicRecyclerView;
	static public final int topicTitle;
	static public final int total;
	/**
	 * totalDivider and totalTitle are inline at 2131364588 and 2131364592. totalValue and
	 * total_value receive 2131364593 and 2131364594 as separate ids.
	 */
	static public final int totalDivider = 2131364588;
	static public final int totalItem;
	static public final int totalMoney;
	static public final int totalTime;
	static public final int totalTitle = 2131364592;
	static public final int totalValue;
	static public final int total_value;
	static public final int touch_outside = 2131364595;
	static public final int town;
	static public final int townButton;
	/**
	 * trailerDesc is 2131364598 and trailerPlay receives 2131364599. transition_current_scene
	 * resumes at 2131364602, leaving 2131364600 and 2131364601 unused nearby.
	 */
	static public final int trailerDesc = 2131364598;
	static public final int trailerPlay;
	static public final int transition_current_scene = 2131364602;
	static public final int transition_layout_save = 2131364603;
	static public final int transition_position = 2131364604;
	static public final int transition_scene_layoutid_cache = 2131364605;
	static public final int transition_transform = 2131364606;
	/**
	 * triangle, troubleText and true_money_nav_graph hold 2131364607 to 2131364609.
	 */
	static public final int triangle = 2131364607;
	static public final int troubleText = 2131364608;
	static public final int true_money_nav_graph = 2131364609;
	static public final int tryButton;
	static public final int turnOnButton;
	static public final int tutor;
	static public final int tutorAcceptedDescription;
	static public final int tutorAcceptedTitle;
	static public final int tutorAvatar;
	static public final int tutorButton;
	static public final int tutorEndorseNumber;
	static public final int tutorEnter;
	static public final int tutorFavoriteNumber;
	static public final int tutorFillBankInfoHint;
	static public final int tutorImage;
	static public final int tutorImageLayout;
	static public final int tutorInfo;
	/**
	 * tutorInformation is inline at 2131364624, while tutorInfo receives 2131364623 in the static
	 * block.
	 */
	static public final int tutorInformation = 2131364624;
	static public final int tutorLabel;
	static public final int tutorLayout = 2131364626;
	static public final int tutorName;
	static public final int tutorNameTextView;
	static public final int tutorProfile;
	/**
	 * lanleRioNumber has no value here and receives 2131364630 in the static block, between
	 * tutorProfile (2131364629) and tutorQueueRecyclerView (2131364631).
	 */
	static public final int lanleRioNumber;
	static public final int tutorQueueRecyclerView;
	static public final int tutorRatingNumber;
	static public final int tutorRejectTitle;
	static public final int tutorSchool;
	static public final int tutorTag;
	static public final int tutorTakeQuestionDesc;
	static public final int tutorTakeQuestionTitle;
	static public final int tutorTaxDescription;
	static public final int tutorTaxForm;
	static public final int tutorText;
	static public final int tutorTitle;
	static public final int tutor_button;
	/**
	 * tutor_certificate_edit_button is inline at 2131364643, and
	 * tutor_certificate_edit_button_active_region receives 2131364644 at run time.
	 */
	static public final int tutor_certificate_edit_button = 2131364643;
	static public final int tutor_certificate_edit_button_active_region;
	static public final int tutor_test_recyclerview;
	static public final int tvNextBtn;
	static public final int tvRedoBtn;
	static public final int tvTitle = 2131364648;
	static public final int two_line_spacer = 2131364649;
	static public final int typingView;
	static public final int unLockDateText;
	static public final int unLockText;
	/**
	 * unchecked holds 2131364653 and underline holds 2131364654. editTextUnderline is 2131362807.
	 */
	static public final int unchecked = 2131364653;
	static public final int underline = 2131364654;
	static public final int undo;
	/**
	 * uniform, unknown and unlabeled run 2131364656 to 2131364658; labeled is 2131363330.
	 */
	static public final int uniform = 2131364656;
	static public final int unknown = 2131364657;
	static public final int unlabeled = 2131364658;
	/**
	 * unlockDateText (2131364659) and unLockDateText (2131364651) differ only in one letter's
	 * case. Both are set in the static block.
	 */
	static public final int unlockDateText;
	static public final int unread;
	static public final int up;
	static public final int upText;
	static public final int upcomingPlanInfo;
	static public final int upcomingPlanTitle;
	static public final int upcomingPrice;
	static public final int upcomingStartDate;
	static public final int upcomingText;
	static public final int upcomingTitle = 2131364668;
	static public final int upgradeCurrentPlanBillingCycle;
	static public final int upgradeCurrentPlanDescription;
	static public final int upgradeCurrentPlanPrice;
	static public final int upgradeCurrentPlanTitle;
	static public final int upgradeDowngradeHint;
	static public final int upgradePlanBillingCycle;
	static public final int upgradePlanDescription;
	static public final int upgradePlanPrice;
	static public final int upgradePlanTitle;
	static public final int upgradeRoot;
	static public final int upgradeSubscription;
	static public final int uploadArea = 2131364680;
	static public final int uploadClickArea;
	static public final int uploadGroup;
	static public final int uploadIcon = 2131364683;
	static public final int uploadPhoto;
	static public final int uploadText = 2131364685;
	static public final int upload_photo;
	static public final int upload_photo_title;
	/**
	 * upvote_button and upvote_button_frame hold 2131364688 and 2131364689; downvote_button is
	 * 2131362764.
	 */
	static public final int upvote_button = 2131364688;
	static public final int upvote_button_frame = 2131364689;
	static public final int useDefaultAvatarButton;
	static public final int userComment;
	static public final int userName;
	static public final int userSchool;
	static public final int userViewPlanClickArea;
	static public final int userViewPlanDescription;
	static public final int usernameOrEmailInput;
	static public final int usernameText;
	static public final int vdoLoader;
	static public final int vdoPanel;
	/**
	 * vdoPanelBg and vdoProgress are inline at 2131364701 and 2131364703. vdoPanel, vdoPlay and
	 * vdoTransition receive 2131364700, 2131364702 and 2131364704 at run time.
	 */
	static public final int vdoPanelBg = 2131364701;
	static public final int vdoPlay;
	static public final int vdoProgress = 2131364703;
	static public final int vdoTransition;
	static public final int verification_layout;
	static public final int verifyButton;
	static public final int verifyTitleView;
	static public final int verify_status = 2131364708;
	static public final int verify_success_group;
	static public final int vertical = 2131364710;
	static public final int verticalBar = 2131364711;
	static public final int vertical_only = 2131364712;
	static public final int videoBackground;
	static public final int videoFragmentContainer;
	static public final int videoLayout;
	static public final int videoName;
	static public final int videoTitle;
	static public final int videoView;
	static public final int videoViews;
	/**
	 * video_decoder_gl_surface_view is 2131364720. videoViews (2131364719) and video_views
	 * (2131364721) on either side are separate ids set in the static block.
	 */
	static public final int video_decoder_gl_surface_view = 2131364720;
	static public final int video_views;
	/**
	 * view holds 2131364722 and viewAdjustSpace holds 2131364723. viewBottomLine and viewChapter
	 * receive 2131364724 and 2131364725 at run time.
	 */
	static public final int view = 2131364722;
	static public final int viewAdjustSpace = 2131364723;
	static public final int viewBottomLine;
	static public final int viewChapter;
	static public final int viewContainer = 2131364726;
	static public final int viewGroup_header = 2131364727;
	static public final int viewGroup_nativeChallengeContainer = 2131364728;
	static public final int viewMore;
	static public final int viewPager;
	/**
	 * The view_article_ names run inline from 2131364731 to 2131364736.
	 */
	static public final int view_article_attachment_coordinator = 2131364731;
	static public final int view_article_attachment_list = 2131364732;
	static public final int view_article_compat_shadow = 2131364733;
	static public final int view_article_content_webview = 2131364734;
	static public final int view_article_progress = 2131364735;
	static public final int view_article_toolbar = 2131364736;
	static public final int view_offset_helper = 2131364737;
	static public final int view_pager;
	static public final int view_transition = 2131364739;
	static public final int view_tree_lifecycle_owner = 2131364740;
	static public final int view_tree_saved_state_registry_owner = 2131364741;
	static public final int view_tree_view_model_store_owner = 2131364742;
	/**
	 * viewPager (2131364730), view_pager (2131364738) and viewpager (2131364743) are three ids,
	 * all set in the static block.
	 */
	static public final int viewpager;
	static public final int views;
	/**
	 * visible is 2131364745 and visible_removing_fragment_view_tag is 2131364746.
	 */
	static public final int visible = 2131364745;
	static public final int visible_removing_fragment_view_tag = 2131364746;
	static public final int vote_was_this_helpful = 2131364747;
	static public final int vr_mode = 2131364748;
	static public final int waitForTutorAnimation;
	static public final int waitForTutorDescription;
	static public final int waitForTutorTitle;
	static public final int waitingViewBackground;
	static public final int waiting_countdown_bar;
	static public final int waiting_countdown_time;
	/**
	 * warning, warningIndicator and warning_light run inline 2131364755 to 2131364757.
	 */
	static public final int warning = 2131364755;
	static public final int warningIndicator = 2131364756;
	static public final int warning_light = 2131364757;
	static public final int watchButton;
	static public final int watchProgress;
	static public final int watchProgressGroup;
	static public final int watchProgressText;
	static public final int watchText;
	/**
	 * webView_htmlChallengeContainer (2131364763) and webviewUi (2131364765) are inline. webview
	 * between them receives 2131364764 in the static block.
	 */
	static public final int webView_htmlChallengeContainer = 2131364763;
	static public final int webview;
	static public final int webviewUi = 2131364765;
	static public final int weightSeekBar;
	static public final int welcome;
	static public final int welcomeText = 2131364768;
	static public final int west = 2131364769;
	static public final int when_playing = 2131364770;
	static public final int white;
	/**
	 * whiteBackground (2131364772) and white_background (2131364774) are separate ids;
	 * whiteListCheckboxHolder sits between them at 2131364773.
	 */
	static public final int whiteBackground = 2131364772;
	static public final int whiteListCheckboxHolder = 2131364773;
	static public final int white_background = 2131364774;
	static public final int whyInfoDecTextview = 2131364775;
	static public final int whyInfoLableTextview = 2131364776;
	/**
	 * wide is 2131364777 and width is 2131364778. withinBounds follows at 2131364780, leaving
	 * 2131364779 unused nearby.
	 */
	static public final int wide = 2131364777;
	static public final int width = 2131364778;
	static public final int withinBounds = 2131364780;
	static public final int wordingLayout = 2131364781;
	static public final int wrap = 2131364782;
	static public final int wrap_content = 2131364783;
	static public final int wrap_content_constrained = 2131364784;
	static public final int wrap_reverse = 2131364785;
	/**
	 * x_left and x_right hold 2131364786 and 2131364787.
	 */
	static public final int x_left = 2131364786;
	static public final int x_right = 2131364787;
	static public final int year;
	static public final int yearText;
	static public final int yellow;
	static public final int youtube_player;
	/**
	 * zero_corner_chip is 2131364792, zipCode receives 2131364793 at run time, and zoom is
	 * 2131364794.
	 */
	static public final int zero_corner_chip = 2131364792;
	static public final int zipCode;
	static public final int zoom = 2131364794;
	/**
	 * The zs_ names run inline from 2131364795 to 2131364801. zs_request_toolbar_avatar_1 to _5
	 * hold 2131364797 to 2131364801.
	 */
	static public final int zs_avatar_view_image_view = 2131364795;
	static public final int zs_avatar_view_text_view = 2131364796;
	static public final int zs_request_toolbar_avatar_1 = 2131364797;
	static public final int zs_request_toolbar_avatar_2 = 2131364798;
	static public final int zs_request_toolbar_avatar_3 = 2131364799;
	static public final int zs_request_toolbar_avatar_4 = 2131364800;
	static public final int zs_request_toolbar_avatar_5 = 2131364801;
	/**
	 * The zui_ names form an unbroken inline run of 57 values, from 2131364802 to 2131364858.
	 */
	static public final int zui_action_option_name = 2131364802;
	static public final int zui_agent_message_avatar = 2131364803;
	static public final int zui_agent_message_cell_text_field = 2131364804;
	static public final int zui_answer_bot_action_options_header = 2131364805;
	static public final int zui_article_icon = 2131364806;
	static public final int zui_article_snippet = 2131364807;
	static public final int zui_article_title = 2131364808;
	static public final int zui_avatar_image = 2131364809;
	static public final int zui_avatar_letter = 2131364810;
	static public final int zui_cell_action_options_container = 2131364811;
	static public final int zui_cell_agent_file_view = 2131364812;
	static public final int zui_cell_agent_image_view = 2131364813;
	static public final int zui_cell_agent_message = 2131364814;
	static public final int zui_cell_end_user_file_view = 2131364815;
	static public final int zui_cell_end_user_image = 2131364816;
	static public final int zui_cell_end_user_message = 2131364817;
	static public final int zui_cell_file_app_icon = 2131364818;
	static public final int zui_cell_file_container = 2131364819;
	static public final int zui_cell_file_description = 2131364820;
	static public final int zui_cell_file_upload_progress = 2131364821;
	static public final int zui_cell_label_message = 2131364822;
	static public final int zui_cell_label_supplementary_label = 2131364823;
	static public final int zui_cell_label_text_field = 2131364824;
	static public final int zui_cell_status_view = 2131364825;
	static public final int zui_cell_typing_indicator_image = 2131364826;
	static public final int zui_container_web_view = 2131364827;
	static public final int zui_dialog_input = 2131364828;
	static public final int zui_dialog_input_layout = 2131364829;
	static public final int zui_dialog_message = 2131364830;
	static public final int zui_dialog_negative_button = 2131364831;
	static public final int zui_dialog_positive_button = 2131364832;
	static public final int zui_dialog_title = 2131364833;
	static public final int zui_end_user_message_cell_text_field = 2131364834;
	static public final int zui_failed_message_delete = 2131364835;
	static public final int zui_failed_message_retry = 2131364836;
	static public final int zui_file_cell_name = 2131364837;
	static public final int zui_first_article_suggestion = 2131364838;
	static public final int zui_header_article_suggestions = 2131364839;
	static public final int zui_image_cell_image = 2131364840;
	static public final int zui_input_box = 2131364841;
	static public final int zui_lost_connection_button = 2131364842;
	static public final int zui_lost_connection_label = 2131364843;
	static public final int zui_lost_connection_view = 2131364844;
	static public final int zui_message_copy = 2131364845;
	static public final int zui_navbar = 2131364846;
	static public final int zui_progressBar = 2131364847;
	/**
	 * zui_progressBar (2131364847) and zui_progressbar (2131364848) differ only in one letter's
	 * case.
	 */
	static public final int zui_progressbar = 2131364848;
	static public final int zui_recycler_view = 2131364849;
	static public final int zui_response_option_text = 2131364850;
	static public final int zui_response_options_recycler = 2131364851;
	static public final int zui_second_article_suggestion = 2131364852;
	static public final int zui_system_message_text = 2131364853;
	static public final int zui_third_article_suggestion = 2131364854;
	static public final int zui_toolbar = 2131364855;
	static public final int zui_view_input_box = 2131364856;
	static public final int zui_view_messaging = 2131364857;
	/**
	 * 2131364858 is the highest value given anywhere in the class, in declarations or in the
	 * static block.
	 */
	static public final int zui_webview = 2131364858;

// View resource identifier constants.
  public static final int about_me_title_view = 2131361806;
  /**
   * Though declared after everything else, this stretch carries values from 2131361808 to
   * 2131362126, inside the range of the first stretch. For example, acceptButton (2131361808) fits
   * between accelerate (2131361807) and accessibility_action_clickable_span (2131361810).
   */
  public static final int acceptButton = 2131361808;
  public static final int acceptIcon = 2131361809;
  /**
   * accountHolderName, accountNumber and accountType fill 2131361843 to 2131361845, the gap
   * between accessibility_custom_action_9 (2131361842) and action0 (2131361847).
   */
  public static final int accountHolderName = 2131361843;
  public static final int accountNumber = 2131361844;
  public static final int accountType = 2131361845;
  /**
   * action holds 2131361846, one below action0's 2131361847 in the first stretch.
   */
  public static final int action = 2131361846;
  public static final int actionBarTitle = 2131361848;
  public static final int actionText = 2131361852;
  public static final int action_cancel = 2131361862;
  public static final int action_cancel_session = 2131361863;
  public static final int action_change_tutor = 2131361864;
  public static final int action_get_help = 2131361868;
  public static final int action_next = 2131361875;
  public static final int action_proceed = 2131361876;
  public static final int action_redo = 2131361877;
  public static final int action_report_incorrect = 2131361878;
  public static final int action_retake = 2131361879;
  public static final int action_save = 2131361880;
  /**
   * action_selectRegion_to_signUpChoice holds 2131361881. selectRegion receives 2131364183 in the
   * static block and signUpChoice holds 2131364221, so the name does not link to those values.
   */
  public static final int action_selectRegion_to_signUpChoice = 2131361881;
  public static final int action_skip = 2131361882;
  public static final int action_switch_notification = 2131361883;
  public static final int action_unblock = 2131361885;
  public static final int action_verify = 2131361886;
  public static final int action_welcome_to_selectRegion = 2131361887;
  public static final int actionbarTitle = 2131361888;
  public static final int activeTime = 2131361890;
  /**
   * add holds 2131361909, just below addOnHint's 2131361910 in the first stretch.
   */
  public static final int add = 2131361909;
  public static final int addPaintBrush = 2131361911;
  public static final int addPaintBrushConstraintLayout = 2131361912;
  public static final int addRemoveDesc = 2131361913;
  public static final int addText = 2131361915;
  public static final int addTextConstraintLayout = 2131361916;
  public static final int address = 2131361917;
  public static final int addressEditText = 2131361918;
  public static final int agreeGroup = 2131361922;
  public static final int agreeOption = 2131361923;
  public static final int alarm = 2131361924;
  public static final int amount = 2131361931;
  public static final int angry = 2131361943;
  public static final int animateText = 2131361944;
  public static final int anotherEmail = 2131361947;
  public static final int answerBtn = 2131361948;
  public static final int answerLayout = 2131361949;
  public static final int answerOption = 2131361950;
  public static final int answerRecyclerView = 2131361951;
  public static final int answerState = 2131361952;
  /**
   * appBar (2131361955), app_bar (2131361957) and appbar (2131361958) are three ids.
   * appBarBackground (2131361956) sits among them.
   */
  public static final int appBar = 2131361955;
  public static final int appBarBackground = 2131361956;
  public static final int app_bar = 2131361957;
  public static final int appbar = 2131361958;
  public static final int appbarTitle = 2131361959;
  public static final int applyBtn = 2131361962;
  public static final int approvalList = 2131361963;
  public static final int arrow = 2131361965;
  public static final int arrowDown = 2131361966;
  public static final int arrowEmail = 2131361967;
  public static final int arrowMobile = 2131361969;
  public static final int arrow_view = 2131361970;
  public static final int articleTitle = 2131361971;
  public static final int ask = 2131361977;
  public static final int askBtn = 2131361978;
  public static final int askButton = 2131361979;
  /**
   * fenneLix holds 2131361980, between askButton (2131361979) and askForHelp (2131361981).
   */
  public static final int fenneLix = 2131361980;
  public static final int askForHelp = 2131361981;
  public static final int askQuestion = 2131361983;
  public static final int askTag = 2131361984;
  public static final int askTagLayout = 2131361985;
  public static final int askText = 2131361986;
  public static final int askTutor = 2131361987;
  public static final int askTutorIcon = 2131361988;
  public static final int askTutorLayout = 2131361989;
  public static final int askTutorText = 2131361990;
  public static final int ask_button = 2131361992;
  public static final int ask_hint_group = 2131361994;
  /**
   * assessmentBtn to assessmentResultBtn hold 2131361995 to 2131361998, around
   * assessmentTestLayout's 2131361999 in the first stretch.
   */
  public static final int assessmentBtn = 2131361995;
  public static final int assessmentDesc = 2131361996;
  public static final int assessmentImg = 2131361997;
  public static final int assessmentResultBtn = 2131361998;
  public static final int assessmentTitle = 2131362000;
  public static final int assignAccept = 2131362001;
  public static final int assignDecline = 2131362002;
  public static final int assignQuestionRemainText = 2131362003;
  public static final int assignTutorRemainQuota = 2131362004;
  public static final int audioBtn = 2131362009;
  public static final int audio_timer = 2131362012;
  public static final int audiobox = 2131362014;
  public static final int author = 2131362015;
  public static final int authorAvatar = 2131362016;
  public static final int authorName = 2131362017;
  public static final int avatar = 2131362026;
  public static final int avatarLayout = 2131362027;
  public static final int avatar_item_root_view = 2131362028;
  public static final int aveRating = 2131362029;
  public static final int aveRatingDot = 2131362031;
  public static final int averagePrice = 2131362032;
  public static final int averageRating = 2131362033;
  /**
   * back, backArrow, backBtn and backButton take 2131362034 to 2131362037, and backUploadArea
   * takes 2131362038, before backUploadIcon's 2131362039 in the first stretch.
   */
  public static final int back = 2131362034;
  public static final int backArrow = 2131362035;
  public static final int backBtn = 2131362036;
  public static final int backButton = 2131362037;
  public static final int backUploadArea = 2131362038;
  public static final int backUploadImage = 2131362040;
  public static final int background = 2131362042;
  public static final int backgroundImage = 2131362043;
  public static final int backgroundView = 2131362044;
  public static final int backward = 2131362045;
  public static final int badge = 2131362046;
  public static final int badgeImage = 2131362047;
  public static final int badgeLayout = 2131362048;
  public static final int badgeRecyclerview = 2131362049;
  public static final int badgeTitle = 2131362050;
  public static final int balanceRemainTextSwitcher = 2131362051;
  public static final int bankAccount = 2131362052;
  public static final int bankAccountText = 2131362053;
  public static final int bankBook = 2131362054;
  public static final int bankCode = 2131362055;
  public static final int bankCodeText = 2131362056;
  public static final int bankName = 2131362057;
  public static final int bannedDescription = 2131362058;
  public static final int bannedLayout = 2131362061;
  public static final int banner = 2131362062;
  public static final int barChart = 2131362068;
  public static final int baseBottomLoading = 2131362071;
  public static final int bell = 2131362075;
  public static final int benefitDescription = 2131362082;
  public static final int benefitPoint = 2131362083;
  /**
   * bgBottom, bgImage and bgLeft take 2131362085 to 2131362087, and bgRight takes 2131362089.
   * bgPlayIcon fills 2131362088 from the first stretch.
   */
  public static final int bgBottom = 2131362085;
  public static final int bgImage = 2131362086;
  public static final int bgLeft = 2131362087;
  public static final int bgRight = 2131362089;
  public static final int bgRight1 = 2131362090;
  public static final int bgRight2 = 2131362091;
  public static final int bgRight3 = 2131362092;
  public static final int bg_left_bottom_star = 2131362095;
  public static final int bg_left_up_circle = 2131362096;
  public static final int bg_right_bottom_circle = 2131362098;
  public static final int bg_right_top_star = 2131362099;
  public static final int billHistoryHintDescription = 2131362101;
  public static final int billHistoryPlanClickArea = 2131362102;
  public static final int billingDoubleCycle = 2131362103;
  public static final int billingHistoryEmptyView = 2131362104;
  public static final int billingHistoryRecyclerView = 2131362105;
  public static final int billingSingleCycle = 2131362106;
  public static final int birthday = 2131362108;
  /**
   * black (2131362109) and blue (2131362111) flank blocking's 2131362110 in the first stretch.
   */
  public static final int black = 2131362109;
  public static final int blue = 2131362111;
  public static final int boldLine = 2131362114;
  public static final int bonusRocketArea = 2131362116;
  public static final int bonusRocketDesc = 2131362117;
  public static final int bonusRocketInfo = 2131362118;
  public static final int bonusRocketLevelMaxState = 2131362119;
  public static final int bonusRocketLevelState = 2131362120;
  public static final int bonusRocketNormal = 2131362121;
  public static final int bonusRocketTotalGroup = 2131362123;
  public static final int bonusValue = 2131362124;
  public static final int bookLesson = 2131362125;
  /**
   * bookMarkIcon (2131362126) and bookmark (2131362129, static block) differ only in one letter's
   * case.
   */
  public static final int bookMarkIcon = 2131362126;

  // Assigns the identifiers declared alongside the ones above.
  static {
    // The block runs once, when the class is initialized; reading any blank field above triggers
    // it first. Each blank final must be assigned here exactly once. A missing line, a second
    // assignment, or an assignment to a field that already has an initializer all stop the class
    // from compiling.
    bookmark = 2131362129;
    bookmarkText = 2131362130;
    border = 2131362131;
    bottomBar = 2131362133;
    bottomBookmark = 2131362135;
    bottomBtn = 2131362136;
    bottomButton = 2131362137;
    bottomDesc = 2131362139;
    bottomDescAnimatedDot = 2131362140;
    bottomDivider = 2131362141;
    bottomGradient = 2131362142;
    bottomLayout = 2131362144;
    bottomLine = 2131362145;
    bottomMarginView = 2131362147;
    bottomReminderView = 2131362149;
    bottomSheet = 2131362150;
    bottomSheetTitleBar = 2131362151;
    bottomSheetTwoButtonLayout = 2131362152;
    bottomSpace = 2131362153;
    bottomText = 2131362154;
    bottom_bar = 2131362155;
    bottom_line = 2131362157;
    bottom_sheet = 2131362159;
    // 2131362162 continues the bottom_ values here. top_verification_layout receives 2131364580
    // further down in this block.
    bottom_verification_layout = 2131362162;
    branchName = 2131362169;
    breakdownDivider = 2131362170;
    brightness = 2131362172;
    btnFavorite = 2131362224;
    btnSend = 2131362225;
    btn_check = 2131362226;
    // bubble1 to bubble5 are set in this order to consecutive values. Reordering the lines changes
    // nothing, but editing one value breaks the one-step spacing.
    bubble1 = 2131362227;
    bubble2 = 2131362228;
    bubble3 = 2131362229;
    bubble4 = 2131362230;
    bubble5 = 2131362231;
    bubble_layout = 2131362233;
    bulletPoint = 2131362234;
    bundleBottomHint = 2131362235;
    bundleDiscount = 2131362237;
    bundleGroup = 2131362238;
    button = 2131362239;
    buttonShare = 2131362241;
    buttonViewSession = 2131362242;
    button_action = 2131362243;
    buttonsContainer = 2131362250;
    buyButton = 2131362251;
    buyPackage = 2131362252;
    buyerName = 2131362256;
    buyerNameTitle = 2131362257;
    camera_drawing_view = 2131362260;
    cancel = 2131362261;
    cancelButton = 2131362262;
    cancelExpireQuestionButton = 2131362263;
    cancelHint = 2131362264;
    cancelQuestionButton = 2131362265;
    cancelRecordingButton = 2131362266;
    cancelSubscription = 2131362267;
    cancelSubscriptionButton = 2131362268;
    cannedMsgRecyclerView = 2131362271;
    canvasIv = 2131362273;
    caption = 2131362274;
    card = 2131362280;
    // 2131362289 here equals 0x7f0a01f1, the one value the hex stretch leaves between cardLayout
    // and card_content_root.
    cardView = 2131362289;
    // carrier and carrierNote take 2131362293 and 2131362294, that is 0x7f0a01f5 and 0x7f0a01f6.
    // The decimal form here hides their place among the hex literals.
    carrier = 2131362293;
    carrierNote = 2131362294;
    cashout = 2131362296;
    category = 2131362297;
    certificate_recyclerview = 2131362305;
    certificate_title_view = 2131362306;
    changeTutorButton = 2131362312;
    chapterName = 2131362314;
    chaptersPanel = 2131362315;
    chaptersView = 2131362317;
    chart = 2131362318;
    chartTabLayout = 2131362319;
    chartTypeLabel = 2131362321;
    chartViewPager = 2131362322;
    chatRoomLayout = 2131362323;
    // 2131362325 is 0x7f0a0215, between chatroom_content (0x7f0a0214) and checkBox_selected
    // (0x7f0a0217).
    check = 2131362325;
    checkBackground = 2131362326;
    checkIcon = 2131362328;
    checkImage = 2131362329;
    checkLessonButton = 2131362330;
    checkPointIcon = 2131362331;
    check_answer_button = 2131362332;
    checkbox = 2131362333;
    checkedBackground = 2131362335;
    checkoutButton = 2131362336;
    checkoutCollectionPayment = 2131362337;
    checkoutCollectionTitle = 2131362338;
    choiceDescription = 2131362344;
    chooseSubjectsHint = 2131362345;
    circleImageView = 2131362347;
    city = 2131362349;
    cityButton = 2131362350;
    classImage = 2131362351;
    classTitle = 2131362352;
    classesBreakdownContainer = 2131362353;
    classesBreakdownGroup = 2131362354;
    classesInvalidArea = 2131362356;
    classesInvalidNum = 2131362358;
    classesTotalArea = 2131362360;
    classesTotalGroup = 2131362361;
    classesTotalNum = 2131362364;
    classesTotalValue = 2131362365;
    classesValidArea = 2131362366;
    classesValidNum = 2131362368;
    classesValidationLayout = 2131362369;
    clear = 2131362371;
    clearAll = 2131362372;
    clearBtn = 2131362373;
    clearButton = 2131362374;
    click_view_index = 2131362376;
    close = 2131362380;
    closeBtn = 2131362381;
    closeButton = 2131362382;
    closeIcon = 2131362383;
    // code to code4 take 2131362386 to 2131362390 in a row. They match 0x7f0a0252 to 0x7f0a0256,
    // right below codeEditTextField.
    code = 2131362386;
    code1 = 2131362387;
    code2 = 2131362388;
    code3 = 2131362389;
    code4 = 2131362390;
    coin = 2131362392;
    collapsing = 2131362396;
    collapsingBeforeScrollTransition = 2131362397;
    collapsingToolbarLayout = 2131362398;
    colorToolConstraintLayout = 2131362399;
    // The block jumps from colorToolConstraintLayout (2131362399) to comment (2131362522) because
    // the values in between, 0x7f0a0260 to 0x7f0a02d9, all belong to inline declarations.
    comment = 2131362522;
    company = 2131362523;
    competitionLayout = 2131362525;
    competitionTime = 2131362527;
    complete = 2131362528;
    completeLayout = 2131362529;
    completeLottie = 2131362530;
    completedIcon = 2131362535;
    componentVerticalDivider = 2131362537;
    componentsLayout = 2131362538;
    concept = 2131362539;
    // ixroVioList takes 2131362540 here, between concept and conceptDesc.
    ixroVioList = 2131362540;
    conceptDesc = 2131362541;
    conceptProgressBar = 2131362542;
    conceptProgressLayout = 2131362543;
    conceptRecyclerview = 2131362545;
    conceptTitle = 2131362546;
    confirm = 2131362549;
    confirmBtn = 2131362550;
    confirmButton = 2131362551;
    confirmNewPassword = 2131362553;
    confirmPasswordWrapper = 2131362554;
    contactBackground = 2131362559;
    contactBtn = 2131362560;
    contactButton = 2131362561;
    contactGroup = 2131362563;
    contactUs = 2131362566;
    container = 2131362568;
    content = 2131362569;
    content1 = 2131362570;
    contentDesc = 2131362574;
    contentFrame = 2131362575;
    contentLayout = 2131362576;
    contentLoadingView = 2131362577;
    contentName = 2131362578;
    contentStatus = 2131362580;
    contentText = 2131362581;
    continueBtn = 2131362583;
    continueButton = 2131362584;
    continueDateHint = 2131362585;
    contractUs = 2131362588;
    contractUsHint = 2131362589;
    contrast = 2131362590;
    controlsView = 2131362592;
    copy = 2131362596;
    correctAnswerDesc = 2131362598;
    correctRate = 2131362599;
    count = 2131362601;
    countDownLayout = 2131362603;
    countDownTime = 2131362604;
    countdownIcon = 2131362605;
    countryCode = 2131362608;
    countryFlag = 2131362609;
    countryView = 2131362610;
    course = 2131362611;
    courseDescription = 2131362612;
    courseName = 2131362613;
    courseNum = 2131362614;
    courseRecyclerView = 2131362615;
    courseTag = 2131362616;
    courseTitle = 2131362617;
    course_button = 2131362618;
    cover = 2131362620;
    creditText = 2131362621;
    credit_card_code = 2131362622;
    croppable_view = 2131362623;
    cropping_area = 2131362624;
    cross = 2131362625;
    ctaButton = 2131362626;
    ctaClickArea = 2131362627;
    ctaLayout = 2131362628;
    currentPassword = 2131362629;
    currentPasswordWrapper = 2131362630;
    currentQuestionPerLevel = 2131362633;
    currentSearchString = 2131362634;
    currentSubscriptionHint = 2131362636;
    currentTime = 2131362637;
    curriculum = 2131362639;
    customSelectionView = 2131362642;
    cvsImage = 2131362645;
    dataType = 2131362648;
    date = 2131362649;
    dateControls = 2131362650;
    dateNext = 2131362652;
    datePrev = 2131362653;
    dateText = 2131362654;
    day = 2131362656;
    dayText = 2131362657;
    delete = 2131362663;
    delete_button = 2131362665;
    deliveryDivider = 2131362666;
    deliveryInfoView = 2131362667;
    deliveryReminder = 2131362668;
    demoAvatar1 = 2131362671;
    demoAvatar2 = 2131362672;
    demoAvatar3 = 2131362673;
    desc = 2131362676;
    desc1 = 2131362677;
    desc2 = 2131362678;
    desc3 = 2131362679;
    descText = 2131362681;
    descTextView = 2131362682;
    description = 2131362683;
    descriptionButton = 2131362684;
    descriptionList = 2131362685;
    descriptionText = 2131362686;
    descriptionWhenPaid = 2131362687;
    detail = 2131362693;
    detailIcon = 2131362694;
    detailLayout = 2131362695;
    detailText = 2131362697;
    detailViews = 2131362698;
    disclaimerList = 2131362707;
    discount = 2131362708;
    discountGroup = 2131362709;
    discountPrice = 2131362714;
    discountPriceLayout = 2131362715;
    discountPriceText = 2131362716;
    discountText = 2131362717;
    discount_background = 2131362718;
    discount_cancel = 2131362719;
    discount_clear = 2131362721;
    discount_code = 2131362722;
    discount_input = 2131362723;
    discount_value = 2131362725;
    discount_verified_group = 2131362726;
    discount_verify = 2131362727;
    dismiss = 2131362729;
    dismissButton = 2131362730;
    displayText = 2131362732;
    divider = 2131362734;
    dividerTitle = 2131362737;
    domainRecyclerView = 2131362741;
    donation = 2131362744;
    donationRecyclerView = 2131362745;
    done = 2131362746;
    doneButton = 2131362747;
    // dot takes 2131362748, that is 0x7f0a03bc. From dot1 on, the values belong to the
    // decimal-written declarations again.
    dot = 2131362748;
    dot1 = 2131362749;
    dot2 = 2131362750;
    dot3 = 2131362751;
    downgradeCurrentPlanBillingCycle = 2131362753;
    downgradeCurrentPlanDescription = 2131362754;
    downgradeCurrentPlanPrice = 2131362755;
    downgradeCurrentPlanTitle = 2131362756;
    downgradePlanBillingCycle = 2131362757;
    downgradePlanDescription = 2131362758;
    downgradePlanPrice = 2131362759;
    downgradePlanTitle = 2131362760;
    downgradeRoot = 2131362761;
    downgradeSubscription = 2131362762;
    download = 2131362763;
    draftContainer = 2131362766;
    // drawer takes 2131362775, one above dragUp (2131362774) and one below drawer_about
    // (2131362776), which are both inline.
    drawer = 2131362775;
    dropDownNotification = 2131362783;
    duration = 2131362786;
    earth = 2131362790;
    earthImageCenter = 2131362792;
    earthImageLeft = 2131362793;
    earthImageRight = 2131362794;
    editConstraintLayout = 2131362801;
    editProfileButton = 2131362803;
    editQuestionButton = 2131362804;
    // editText takes 2131362805 and editTextBirthday 2131362806. The inline editTextUnderline
    // (2131362807) and the editText_ run follow.
    editText = 2131362805;
    editTextBirthday = 2131362806;
    editText_underline = 2131362823;
    edit_icon = 2131362824;
    editor = 2131362826;
    eliteBadge = 2131362828;
    email = 2131362829;
    emailDomain = 2131362830;
    emailInput = 2131362831;
    emailOrUsername = 2131362832;
    email_button = 2131362833;
    emptyBackground = 2131362835;
    emptyButton = 2131362836;
    emptyDesc = 2131362837;
    emptyGroup = 2131362839;
    emptyIcon = 2131362840;
    emptyImageView = 2131362841;
    emptyLayout = 2131362842;
    emptyPurchaseBtn = 2131362843;
    emptyState = 2131362844;
    emptyText = 2131362845;
    emptyTitle = 2131362846;
    emptyView = 2131362847;
    empty_container = 2131362848;
    empty_views = 2131362851;
    endLeft = 2131362853;
    endRight = 2131362854;
    endTutorialBtn = 2131362856;
    endorseLayout = 2131362860;
    endorseListLayout = 2131362861;
    endorseListLeftBtn = 2131362862;
    endorseListRightBtn = 2131362863;
    endorseListViewPager = 2131362865;
    endorseSessionView = 2131362866;
    endorsedAvatar = 2131362867;
    endorsedDesc = 2131362868;
    endorsement = 2131362870;
    endorsementEmpty = 2131362871;
    endorsementGroup = 2131362872;
    episodeInfo = 2131362876;
    episodeName = 2131362877;
    episodeTitle = 2131362878;
    eraseText = 2131362879;
    eraser = 2131362880;
    error = 2131362881;
    errorMsgLayout = 2131362882;
    errorTitle = 2131362883;
    errorView = 2131362884;
    error_status = 2131362886;
    estimatedEarningsArea = 2131362887;
    eveMessage = 2131362888;
    eveMessageLayout = 2131362889;
    examYear = 2131362890;
    excellent = 2131362891;
    // The block skips from excellent (2131362891) to 2131362942 because the inline exo_ run
    // occupies 2131362893 to 2131362941.
    expandToolboxIcon = 2131362942;
    expanded = 2131362946;
    expandingAfterScrollAtTopTransition = 2131362948;
    expirationDateLabel = 2131362949;
    expirationDateText = 2131362950;
    expirationLayout = 2131362951;
    expireDate = 2131362952;
    expireDescription = 2131362954;
    expireWording = 2131362956;
    explanationImage = 2131362957;
    explanationImageView = 2131362958;
    explanationLatex = 2131362959;
    explanationText = 2131362960;
    explanationTitle = 2131362961;
    extra_info = 2131362962;
    facebook = 2131362964;
    failGroup = 2131362966;
    // fakeCardContainer to fakeCardContainer4 take 2131362979 to 2131362983. fakeCardContainer5 is
    // inline at 2131362984 and has no line here.
    fakeCardContainer = 2131362979;
    fakeCardContainer1 = 2131362980;
    fakeCardContainer2 = 2131362981;
    fakeCardContainer3 = 2131362982;
    fakeCardContainer4 = 2131362983;
    fakeViewContainer = 2131363009;
    faq = 2131363010;
    favBtn = 2131363012;
    favButton = 2131363013;
    favIcon = 2131363014;
    favLabel = 2131363015;
    favNum = 2131363016;
    favText = 2131363017;
    favTitle = 2131363018;
    favTotal = 2131363019;
    favoriteEndorseView = 2131363020;
    favoriteIcon = 2131363021;
    favoriteTitle = 2131363023;
    fb_button = 2131363024;
    featureRecyclerView = 2131363025;
    fellowshipGroup = 2131363026;
    fellowshipQuestion = 2131363028;
    fellowshipRemainTextSwitcher = 2131363029;
    fellowship_button = 2131363033;
    fifthStar = 2131363034;
    fifth_tab_template = 2131363035;
    fill_bank_button = 2131363038;
    filter = 2131363042;
    filterIcon = 2131363043;
    filterLayout = 2131363044;
    filterLoadingView = 2131363045;
    filterNoResult = 2131363046;
    findTutorDescription = 2131363048;
    findTutorTitle = 2131363049;
    firstComponent = 2131363051;
    firstDot = 2131363052;
    firstLoopRecyclerView = 2131363053;
    firstNameEditText = 2131363054;
    firstStar = 2131363056;
    first_tab_template = 2131363057;
    flash_hint = 2131363064;
    flash_light = 2131363065;
    focus = 2131363072;
    forgotPassword = 2131363075;
    forward = 2131363076;
    fourthStar = 2131363077;
    fourth_tab_template = 2131363078;
    fragmentContainer = 2131363079;
    fragment_container = 2131363080;
    freeBg = 2131363084;
    freeLessonArea = 2131363085;
    freeLessonGroup = 2131363086;
    freeLessonName = 2131363087;
    freeTag = 2131363088;
    freeTokenDescription = 2131363089;
    freeTokenIcon = 2131363090;
    freeTokenTitle = 2131363091;
    freeTrialButton = 2131363092;
    freeTrialHalfButton = 2131363093;
    freeWatchGroup = 2131363094;
    freeWatchTimes = 2131363096;
    frequency = 2131363097;
    frontUploadArea = 2131363098;
    frontUploadImage = 2131363100;
    fullNameEditText = 2131363103;
    fullScreen = 2131363104;
    getFreeTokenDescription = 2131363106;
    getFreeTokenLayout = 2131363107;
    getFreeTokenTitle = 2131363108;
    getHelpButton = 2131363109;
    getSingle = 2131363110;
    goToShopBtn = 2131363114;
    // The five go_ ids take consecutive values, 2131363115 to 2131363119, in text order of their
    // names.
    go_authorized = 2131363115;
    go_confirm = 2131363116;
    go_otp = 2131363117;
    go_phone_verification = 2131363118;
    go_reason_edit = 2131363119;
    gradeButton = 2131363125;
    gradeEnter = 2131363126;
    gradeIcon = 2131363127;
    gradeLevel = 2131363128;
    gradeLevelFilter = 2131363129;
    gradeText = 2131363130;
    gradient = 2131363131;
    gradientBackground = 2131363132;
    green = 2131363136;
    greeting = 2131363137;
    group1 = 2131363138;
    group2 = 2131363139;
    groupTab = 2131363140;
    groupTag = 2131363141;
    handbookImageView = 2131363146;
    hashTag = 2131363148;
    hashTagList = 2131363149;
    hashtag = 2131363150;
    header = 2131363151;
    headerLayout = 2131363155;
    heart = 2131363159;
    helpCenter = 2131363161;
    hint = 2131363168;
    hintClose = 2131363170;
    hintLayout = 2131363172;
    hintView = 2131363173;
    history = 2131363174;
    historyDescription = 2131363176;
    historyIcon = 2131363177;
    historyPlanExpireDate = 2131363178;
    historyPlanName = 2131363179;
    historyPlanPrice = 2131363180;
    home = 2131363183;
    home_button = 2131363186;
    hour = 2131363190;
    hourText = 2131363191;
    howToPay = 2131363193;
    htmlPreviewRecyclerView = 2131363194;
    icon = 2131363198;
    iconBackground = 2131363199;
    iconDownload = 2131363201;
    iconPlay = 2131363203;
    iconSave = 2131363204;
    icon_panel = 2131363207;
    idEditText = 2131363209;
    // image1 through image9_copy alternate plain and _copy names, so imageN is 2131363212 + 2N.
    // For N = 5, image5 is 2131363222 and image5_copy is 2131363223.
    image = 2131363213;
    image1 = 2131363214;
    image1_copy = 2131363215;
    image2 = 2131363216;
    image2_copy = 2131363217;
    image3 = 2131363218;
    image3_copy = 2131363219;
    image4 = 2131363220;
    image4_copy = 2131363221;
    image5 = 2131363222;
    image5_copy = 2131363223;
    image6 = 2131363224;
    image6_copy = 2131363225;
    image7 = 2131363226;
    image7_copy = 2131363227;
    image8 = 2131363228;
    image8_copy = 2131363229;
    image9 = 2131363230;
    image9_copy = 2131363231;
    imageBorder = 2131363232;
    imageHint = 2131363234;
    imageIcon = 2131363235;
    imageLayout = 2131363236;
    imageReceived = 2131363237;
    imageText = 2131363238;
    imageView = 2131363239;
    imageViewAvatar = 2131363240;
    imageViewBack = 2131363241;
    imageViewCheck = 2131363242;
    imageViewClearText = 2131363243;
    imageViewEmailCheck = 2131363244;
    imageZoomIn = 2131363250;
    image_received = 2131363253;
    image_reply = 2131363254;
    image_sent = 2131363256;
    in_app_browser = 2131363263;
    index = 2131363267;
    indicator = 2131363268;
    individual = 2131363269;
    info = 2131363270;
    infoBackground = 2131363271;
    infoDesc = 2131363272;
    infoIcon = 2131363273;
    infoImg = 2131363274;
    infoTag = 2131363276;
    infoTagDot = 2131363277;
    infoTagLabel = 2131363278;
    info_icon = 2131363279;
    informationLayout = 2131363280;
    inhouseTitle = 2131363281;
    inhouseTutorName = 2131363282;
    inhouseTutorRecyclerView = 2131363283;
    inhouseTutorTitle = 2131363284;
    innerPackDesc = 2131363286;
    innerPackName = 2131363287;
    innerPlanLayout = 2131363288;
    // innerTokenView, declared without a value on the line before inner_circle, takes 2131363289
    // here.
    innerTokenView = 2131363289;
    inputLayout = 2131363293;
    instructor = 2131363298;
    instructorAvatar = 2131363299;
    instructorLayout = 2131363300;
    instructorName = 2131363301;
    instructorProfile = 2131363302;
    instructorRecyclerview = 2131363303;
    interaction = 2131363304;
    introTextGroup = 2131363305;
    introduction = 2131363306;
    invalidView = 2131363307;
    item = 2131363312;
    itemBackground = 2131363317;
    item_root_view = 2131363319;
    ivBackground = 2131363321;
    jpLawDivider = 2131363322;
    kakao = 2131363325;
    kakao_button = 2131363326;
    keyboardIcon = 2131363327;
    label = 2131363329;
    lastNameEditText = 2131363332;
    last_image = 2131363334;
    latest_message = 2131363335;
    latexDescription = 2131363336;
    latexImage = 2131363337;
    layoutAbout = 2131363339;
    layoutAvatar = 2131363340;
    layoutCertificate = 2131363342;
    layoutCopy = 2131363343;
    layoutDeleteAccount = 2131363344;
    layoutDelivery = 2131363345;
    layoutDisplayName = 2131363346;
    layoutEmail = 2131363347;
    layoutFirstName = 2131363348;
    layoutGender = 2131363349;
    layoutGrade = 2131363350;
    layoutInvoice = 2131363351;
    layoutLastName = 2131363352;
    layoutMajor = 2131363353;
    layoutNoInternet = 2131363354;
    layoutPassword = 2131363355;
    layoutProfileTitleView = 2131363356;
    layoutRealName = 2131363357;
    layoutRoot = 2131363358;
    layoutSchool = 2131363359;
    layoutSubjects = 2131363361;
    layoutUsername = 2131363362;
    learningPathIcon = 2131363364;
    learningProgress = 2131363365;
    leaveBtn = 2131363366;
    leftBottomBg = 2131363368;
    leftImage = 2131363369;
    lessonAmount = 2131363378;
    lessonName = 2131363380;
    lessonRecyclerView = 2131363381;
    lessonRemainTextSwitcher = 2131363382;
    lessonStartAt = 2131363383;
    lessonTag = 2131363384;
    lessonsAmount = 2131363388;
    levelArea = 2131363390;
    levelMaxAvatar = 2131363391;
    levelStateAvatar = 2131363392;
    levelText = 2131363393;
    levelUpBackground = 2131363394;
    level_max_circle = 2131363395;
    lifetimePerformance = 2131363396;
    like = 2131363398;
    line1 = 2131363399;
    line2 = 2131363400;
    line3 = 2131363401;
    line_group = 2131363406;
    linearLayoutFaq = 2131363408;
    linearLayoutFb = 2131363409;
    linearLayoutIg = 2131363410;
    linearLayoutJPLaw = 2131363411;
    linearLayoutPrivacy = 2131363412;
    linearLayoutTerms = 2131363413;
    linearLayoutVersion = 2131363414;
    linearLayoutWeb = 2131363415;
    linearScrollContent = 2131363417;
    listCountText = 2131363418;
    list_layout = 2131363431;
    liveChatRoom = 2131363433;
    liveEndTime = 2131363434;
    liveNow = 2131363436;
    liveNowGroup = 2131363437;
    livePlanRecyclerView = 2131363438;
    liveTag = 2131363439;
    liveTopic = 2131363440;
    liveTopicNum = 2131363441;
    // loading takes 2131363442, loadingView 2131363446 and loading_view 2131363448.
    // loading_placeholder (2131363447) between them is inline.
    loading = 2131363442;
    loadingBar = 2131363443;
    loadingLayout = 2131363444;
    loadingProgress = 2131363445;
    loadingView = 2131363446;
    loading_view = 2131363448;
    lockIcon = 2131363450;
    logIn = 2131363451;
    login = 2131363452;
    logo_circle1 = 2131363453;
    logo_circle2 = 2131363454;
    logo_circle3 = 2131363455;
    longDesc = 2131363457;
    lottieAnimation = 2131363458;
    love = 2131363462;
    loyaltyProgramLayout = 2131363463;
    loyaltyProgramText = 2131363464;
    mainConstraintLayout = 2131363467;
    mainContainer = 2131363468;
    main_container = 2131363469;
    main_content_fragment = 2131363471;
    managementSubscription = 2131363472;
    mark = 2131363477;
    mask = 2131363478;
    materialClose = 2131363483;
    materialLabel = 2131363484;
    materialLoadingView = 2131363485;
    materialPanel = 2131363486;
    materialView = 2131363487;
    materialsRecyclerView = 2131363507;
    maxProblemSolvedPerLevel = 2131363508;
    meetTutorText = 2131363511;
    meh = 2131363512;
    memberList = 2131363513;
    merchant = 2131363514;
    merchantTitle = 2131363515;
    message = 2131363516;
    messageImg = 2131363517;
    messageText = 2131363518;
    middleCard = 2131363526;
    min = 2131363527;
    minText = 2131363528;
    money = 2131363534;
    moneyDesc = 2131363535;
    month = 2131363537;
    monthText = 2131363540;
    more = 2131363548;
    moreArrow = 2131363549;
    moreReview = 2131363550;
    motionLayout = 2131363551;
    // The block skips from motionLayout (2131363551) to my_learning_button (2131363578), past
    // motion_base, the mtrl_ run, multiSelectgroup and multiply, which are all inline.
    my_learning_button = 2131363578;
    name = 2131363579;
    navHostFragment = 2131363580;
    nav_host_fragment = 2131363582;
    negative = 2131363590;
    nestedScroll = 2131363591;
    nestedScrollView = 2131363592;
    neutral = 2131363594;
    newPassword = 2131363599;
    newPasswordWrapper = 2131363600;
    next = 2131363601;
    nextArrow = 2131363602;
    nextBtn = 2131363603;
    nextIcon = 2131363604;
    nextQuizIcon = 2131363606;
    nextQuizLayout = 2131363607;
    nextQuizText = 2131363608;
    nextSubscriptionDateTextBeforePause = 2131363609;
    nextText = 2131363610;
    nextTierHint = 2131363611;
    noInternetLayout = 2131363612;
    noInternetView = 2131363613;
    no_internet_icon = 2131363617;
    no_internet_layout = 2131363618;
    no_internet_view = 2131363619;
    normalStateAvatar = 2131363623;
    notification = 2131363627;
    notificationGroup = 2131363628;
    notificationHint = 2131363629;
    notificationOffIcon = 2131363631;
    notificationOffViews = 2131363632;
    notificationSection = 2131363633;
    nowTV = 2131363637;
    nowTVReminder = 2131363638;
    number = 2131363640;
    numberOfLevel = 2131363641;
    ongoingRecyclerView = 2131363650;
    ongoing_recycler_view = 2131363651;
    openEmailApp = 2131363652;
    open_button = 2131363653;
    optionLayout = 2131363655;
    optionsRecyclerView = 2131363656;
    orText = 2131363657;
    orderNumber = 2131363658;
    orderNumberValue = 2131363659;
    originPrice = 2131363660;
    originPriceLayout = 2131363661;
    originPriceText = 2131363662;
    origin_price_value = 2131363664;
    originalPrice = 2131363665;
    originalPriceText = 2131363666;
    otp = 2131363667;
    overflowIconPosition = 2131363671;
    packDesc = 2131363673;
    packLayout = 2131363674;
    packName = 2131363675;
    packageDes = 2131363676;
    packageName = 2131363677;
    packagePrice = 2131363678;
    packageTitle = 2131363679;
    page1Bg = 2131363690;
    page2Bg = 2131363691;
    page3BgGroup = 2131363692;
    page3Btn = 2131363693;
    page3Group = 2131363695;
    page3Title = 2131363700;
    paintBrushFrameLayout = 2131363701;
    paintBrushGroup = 2131363702;
    panel_switcher = 2131363703;
    parentGroup = 2131363706;
    passPercentage = 2131363710;
    passbookGroup = 2131363711;
    password = 2131363712;
    passwordInput = 2131363713;
    pauseButton = 2131363717;
    pauseSubscription = 2131363718;
    pauseSubscriptionHint = 2131363719;
    paymentCode = 2131363721;
    paymentCodeTitle = 2131363722;
    paymentMethod = 2131363723;
    paymentMethodText = 2131363724;
    paymentMethodTitle = 2131363725;
    paymentPriceText = 2131363726;
    paymentRecyclerView = 2131363727;
    paymentStatusText = 2131363728;
    paymentTitle = 2131363729;
    paysleLogo = 2131363735;
    percentPass = 2131363739;
    period = 2131363740;
    phone = 2131363741;
    phoneInput = 2131363743;
    phoneInputFragment = 2131363744;
    phoneNumber = 2131363745;
    phoneVerificationFragment = 2131363746;
    photo = 2131363748;
    photoBtn = 2131363749;
    photoEditReceived = 2131363750;
    photoEditSend = 2131363751;
    photoImage = 2131363752;
    photoIv = 2131363753;
    photo_image = 2131363754;
    photo_viewer_container = 2131363755;
    pickQuestionFailedView = 2131363758;
    picker = 2131363759;
    pickerLayout = 2131363760;
    picture = 2131363761;
    pinEditText = 2131363764;
    planDescription = 2131363765;
    planItem = 2131363766;
    planList = 2131363768;
    planLongDescription = 2131363769;
    planName = 2131363770;
    planPriceDescription = 2131363771;
    planStatus = 2131363772;
    planTag = 2131363773;
    planTitle = 2131363774;
    planet = 2131363775;
    play = 2131363777;
    playIcon = 2131363778;
    playerIcon = 2131363780;
    playerNextLayout = 2131363783;
    playerText = 2131363785;
    playingBackground = 2131363788;
    policyDescription = 2131363789;
    poor = 2131363790;
    popularSearch = 2131363791;
    positive = 2131363793;
    postRecyclerView = 2131363795;
    preSaleButton = 2131363796;
    preSalePrice = 2131363797;
    preSaleTime = 2131363798;
    premiumIcon = 2131363799;
    premiumTag = 2131363800;
    premium_tag = 2131363801;
    prepackImage = 2131363803;
    preview = 2131363804;
    preview_frame = 2131363805;
    price = 2131363808;
    priceDiff = 2131363809;
    priceInfo = 2131363810;
    priceText = 2131363813;
    privacy = 2131363817;
    problemSolvedWordingArea = 2131363818;
    profileAvatar = 2131363821;
    profileBtn = 2131363822;
    profileHint = 2131363823;
    profileIcon = 2131363824;
    profilePic = 2131363825;
    profilePicLayout = 2131363826;
    profile_button = 2131363827;
    profile_hint = 2131363828;
    profile_pic = 2131363829;
    profile_pic_area = 2131363830;
    // progress and progressBar take 2131363831 and 2131363832 here. progressbar, set a few lines
    // down, takes 2131363846.
    progress = 2131363831;
    progressBar = 2131363832;
    progressCheckLayout = 2131363833;
    progressCircle = 2131363834;
    progressDesc = 2131363835;
    progressFavorited = 2131363836;
    progressLayout = 2131363837;
    progressLottieAnimation = 2131363838;
    progressRating = 2131363839;
    progressSolved = 2131363840;
    progressText = 2131363841;
    progressbar = 2131363846;
    promotionSwitch = 2131363849;
    publicSearchCircle = 2131363854;
    publishDate = 2131363855;
    purchaseButton = 2131363856;
    purchaseDate = 2131363857;
    purchaseDateText = 2131363858;
    purchaseDateTitle = 2131363859;
    purchaseHalfButton = 2131363860;
    purchaseTrialSection = 2131363861;
    // q_container through q_user_pic take seven consecutive values, 2131363862 to 2131363868.
    q_container = 2131363862;
    q_interaction = 2131363863;
    q_photo = 2131363864;
    q_question = 2131363865;
    q_time = 2131363866;
    q_topic = 2131363867;
    q_user_pic = 2131363868;
    qaDemoLayout = 2131363869;
    qaTokenIcon = 2131363870;
    qa_button = 2131363871;
    qa_history_icon = 2131363872;
    quantity = 2131363873;
    question = 2131363874;
    questionContent = 2131363875;
    questionCount = 2131363876;
    questionDesc = 2131363877;
    questionEmptyView = 2131363878;
    questionImage = 2131363880;
    questionMarkImage = 2131363881;
    questionNum = 2131363882;
    questionRemainTextSwitcher = 2131363883;
    questionSentText = 2131363884;
    questionTitle = 2131363887;
    question_detail = 2131363888;
    questionsBreakdownContainer = 2131363890;
    questionsBreakdownGroup = 2131363891;
    questionsInvalidArea = 2131363893;
    questionsInvalidNum = 2131363895;
    questionsTotalArea = 2131363897;
    questionsTotalGroup = 2131363898;
    questionsTotalNum = 2131363901;
    questionsTotalValue = 2131363902;
    questionsValidArea = 2131363903;
    questionsValidNum = 2131363905;
    questionsValidationLayout = 2131363906;
    quizImageRecyclerView = 2131363907;
    quizNumber = 2131363908;
    quizNumberText = 2131363909;
    quizTitle = 2131363910;
    quizView = 2131363911;
    quota = 2131363912;
    quotaCount = 2131363913;
    quotaDesc = 2131363914;
    quotaIcon = 2131363915;
    quotaLabel = 2131363916;
    quotaTitle = 2131363917;
    radioGroup = 2131363920;
    rateButton = 2131363921;
    rateButtonText = 2131363922;
    rate_value = 2131363924;
    ratingCount = 2131363925;
    ratingDesc = 2131363926;
    ratingLabel = 2131363927;
    ratingLayout = 2131363928;
    ratingNum = 2131363929;
    ratingNumText = 2131363930;
    ratingSection = 2131363931;
    ratingTotal = 2131363932;
    ratingView = 2131363934;
    readMore = 2131363936;
    reason = 2131363937;
    received_time = 2131363947;
    recipientName = 2131363948;
    recommendDescription = 2131363949;
    recordExpandArea = 2131363950;
    recordText = 2131363951;
    // recyclerView takes 2131363953, and recycler_view and recyclerview take 2131363958 and
    // 2131363959 two lines down. The inline recyclerView_ ids use the values in between.
    recyclerView = 2131363953;
    recycler_view = 2131363958;
    recyclerview = 2131363959;
    red = 2131363960;
    red_dot = 2131363961;
    redo = 2131363963;
    regularClassRecyclerView = 2131363964;
    regularClassTitle = 2131363965;
    regular_class_button = 2131363966;
    rejectButton = 2131363967;
    rejectIcon = 2131363968;
    remainQuota = 2131363970;
    remainTextSwitcher = 2131363971;
    remainTime = 2131363972;
    remainingTime = 2131363973;
    remainingTimeAnimatedDot = 2131363974;
    reminder = 2131363975;
    reminderRecyclerView = 2131363976;
    remove = 2131363978;
    renewDate = 2131363979;
    renewDateTitle = 2131363980;
    rentMonth = 2131363981;
    reply = 2131363982;
    replyMsgView = 2131363983;
    reply_clickable_area = 2131363984;
    report_abuse = 2131363985;
    requestUnbanned = 2131363986;
    required_hint = 2131364058;
    rescue = 2131364059;
    // talnoToTitle takes 2131364060 between rescue and resend, matching its place in the
    // declaration list.
    talnoToTitle = 2131364060;
    resend = 2131364061;
    residentNumberGroup = 2131364063;
    residentRegistrationNumber = 2131364064;
    rest = 2131364065;
    result_img = 2131364067;
    retireHint = 2131364068;
    reviewEmptyText = 2131364072;
    reviewLayout = 2131364073;
    reviewRecyclerView = 2131364074;
    reviewSortBtn = 2131364075;
    reviewSortText = 2131364076;
    rightImage = 2131364082;
    rightTopBg = 2131364084;
    rocketFlying = 2131364091;
    rocketFlyingBackground = 2131364092;
    // root through rootView take 2131364097 to 2131364101. root_layout takes 2131364102, and
    // root_view takes 2131364105 after the two inline root_layout_ ids.
    root = 2131364097;
    rootContainer = 2131364098;
    rootLayout = 2131364099;
    rootScrollView = 2131364100;
    rootView = 2131364101;
    root_layout = 2131364102;
    root_view = 2131364105;
    rotate = 2131364106;
    rotateImg = 2131364107;
    royalProgramDiscount = 2131364112;
    royalProgramLayout = 2131364114;
    rvQuizNumber = 2131364117;
    sad = 2131364118;
    salePrice = 2131364119;
    sausage = 2131364122;
    scoreLayout = 2131364127;
    scoreText = 2131364128;
    // scrollView takes 2131364133 and scroll_view 2131364135. The inline scrollView_content holds
    // 2131364134.
    scrollView = 2131364133;
    scroll_view = 2131364135;
    search = 2131364137;
    searchEmptyView = 2131364140;
    searchForTutorDescription = 2131364141;
    searchForTutorTitle = 2131364142;
    searchItemList = 2131364144;
    searchResultLayout = 2131364145;
    searchResultList = 2131364146;
    searchView = 2131364147;
    sec = 2131364158;
    secText = 2131364159;
    secondComponent = 2131364160;
    secondLoopRecyclerView = 2131364161;
    secondStar = 2131364162;
    second_tab_template = 2131364163;
    sectionLayout = 2131364166;
    sectionTitle = 2131364167;
    seeAll = 2131364170;
    seeMore = 2131364171;
    seeMoreBackground = 2131364172;
    seekBar = 2131364173;
    seekBarSent = 2131364174;
    seek_bar = 2131364175;
    seek_bar_panel = 2131364176;
    seen_text = 2131364177;
    selectButton = 2131364178;
    selectGradeLevel = 2131364180;
    selectIcon = 2131364181;
    selectOption = 2131364182;
    selectRegion = 2131364183;
    selectText = 2131364184;
    selectedAvatar = 2131364188;
    selectedBackground = 2131364189;
    selectedCount = 2131364190;
    selectedCountText = 2131364191;
    selectedFrame = 2131364192;
    selectedGroup = 2131364193;
    self_clickable_area = 2131364197;
    send = 2131364198;
    sendAgain = 2131364199;
    sendAgainCount = 2131364200;
    sendBtn = 2131364201;
    sendGroup = 2131364202;
    sendRecordingButton = 2131364205;
    sent_time = 2131364206;
    settingIcon = 2131364208;
    setting_icon = 2131364209;
    share = 2131364210;
    shimmerRoot = 2131364213;
    shop_button = 2131364214;
    showLessBtn = 2131364218;
    shutter_background = 2131364220;
    signUpEmail = 2131364222;
    signUpFb = 2131364223;
    signUpKakao = 2131364224;
    signUpPhone = 2131364225;
    signUpStudent = 2131364226;
    signUpTutor = 2131364227;
    sign_in_fb = 2131364228;
    sign_in_kakao = 2131364229;
    singleAskButton = 2131364231;
    skip = 2131364232;
    slidingTab = 2131364237;
    sliding_tabs = 2131364240;
    socialSecurityInfo = 2131364250;
    solvedLabel = 2131364252;
    solvedNum = 2131364253;
    solvedTotal = 2131364255;
    sortText = 2131364256;
    speedOption = 2131364264;
    spreadButtons = 2131364271;
    stars = 2131364280;
    startAtDate = 2131364283;
    startAtTitle = 2131364284;
    startRecordingButton = 2131364286;
    state = 2131364289;
    statusBackground = 2131364292;
    statusIcon = 2131364293;
    statusText = 2131364294;
    statusTitle = 2131364295;
    statusTitleAnimatedDot = 2131364296;
    statusView = 2131364297;
    studentComplimentsRecyclerview = 2131364307;
    studentGroup = 2131364308;
    studentImage = 2131364309;
    studentName = 2131364310;
    studentSchool = 2131364312;
    subTitle = 2131364315;
    subTitleTextView = 2131364316;
    subject = 2131364317;
    subjectArrow = 2131364318;
    subjectButton = 2131364319;
    subjectEnter = 2131364320;
    subjectFilter = 2131364321;
    subjectName = 2131364322;
    subjectText = 2131364324;
    subjectTitle = 2131364325;
    subjects = 2131364326;
    subjectsGroup = 2131364327;
    subjectsListLayout = 2131364328;
    subjectsTab = 2131364329;
    submit = 2131364331;
    submitBtn = 2131364333;
    submitLayout = 2131364334;
    subscribedGroup = 2131364336;
    subscription = 2131364339;
    subscriptionGroupRecyclerView = 2131364341;
    subscriptionStatusTag = 2131364343;
    subtitle = 2131364344;
    subtitle1 = 2131364345;
    subtopicDesc = 2131364346;
    subtopicName = 2131364347;
    subtopicTitle = 2131364348;
    successGroup = 2131364350;
    sunShineCircle = 2131364356;
    swipeIcon = 2131364362;
    // swipeRefreshLayout takes 2131364364, one above the inline swipeLayout (2131364363).
    swipeRefreshLayout = 2131364364;
    switchButton = 2131364366;
    switchOption = 2131364367;
    switch_camera = 2131364368;
    systemMessageBtn = 2131364373;
    tab = 2131364374;
    tabLayout = 2131364375;
    tabLoadingView = 2131364376;
    tabs = 2131364378;
    tag = 2131364379;
    tagFlow = 2131364381;
    tagRootLayout = 2131364382;
    tagText = 2131364383;
    takeByOtherReasons = 2131364398;
    takeByOtherTitle = 2131364399;
    takeTheAssessment = 2131364400;
    takenByOtherImage = 2131364402;
    taxDeclareArrow = 2131364403;
    taxDeclareCompletedLabel = 2131364404;
    taxDeclareState = 2131364405;
    taxNumber = 2131364406;
    terms = 2131364407;
    termsAndPrivacy = 2131364408;
    termsClickArea = 2131364409;
    termsText = 2131364410;
    test_title_view = 2131364417;
    // text and text1 take 2131364418 and 2131364419; text2 is inline at 2131364420 and has no line
    // here.
    text = 2131364418;
    text1 = 2131364419;
    textContent = 2131364422;
    textCount = 2131364423;
    textCta = 2131364424;
    textDescription = 2131364425;
    textFrameLayout = 2131364427;
    textInputLayout = 2131364428;
    textLayout = 2131364448;
    textLimitString = 2131364449;
    textOptionName = 2131364450;
    textRedo = 2131364451;
    textSelectedAnswer = 2131364452;
    textSwitcher = 2131364456;
    textTryAgain = 2131364458;
    textView = 2131364459;
    textViewChangeEmailBtn = 2131364460;
    textViewChangePhoneBtn = 2131364461;
    textViewDesc = 2131364463;
    textViewEmailValue = 2131364465;
    textViewErrorMsg = 2131364466;
    textViewMobileValue = 2131364468;
    textViewRedeem = 2131364469;
    textViewTitle = 2131364470;
    textViewUsername = 2131364471;
    textViewVersion = 2131364472;
    text_count = 2131364493;
    text_only = 2131364497;
    text_received = 2131364498;
    text_reply = 2131364499;
    text_sent = 2131364500;
    thirdComponent = 2131364509;
    thirdStar = 2131364510;
    third_tab_template = 2131364511;
    thumbnail = 2131364512;
    tick = 2131364513;
    tierList = 2131364515;
    tierText = 2131364516;
    tierTitle = 2131364517;
    time = 2131364518;
    timeBasedLayout = 2131364520;
    timeButton = 2131364521;
    timeEnter = 2131364522;
    timeIcon = 2131364523;
    timeRange = 2131364525;
    timeText = 2131364528;
    time_based_timer_hint = 2131364530;
    timestamp = 2131364532;
    tipTitle = 2131364533;
    tipTopicRecyclerView = 2131364534;
    tips = 2131364535;
    title = 2131364536;
    titleTextView = 2131364540;
    titleView = 2131364541;
    to_another_tutor = 2131364544;
    to_public = 2131364545;
    toggle = 2131364546;
    toggleArea = 2131364547;
    tokenAmount = 2131364550;
    // toolBar, toolBarAsk, toolBarTitle, tool_bar and toolbar take 2131364553 to 2131364557 in a
    // row.
    toolBar = 2131364553;
    toolBarAsk = 2131364554;
    toolBarTitle = 2131364555;
    tool_bar = 2131364556;
    toolbar = 2131364557;
    toolbarAvatar = 2131364558;
    toolbarBackground = 2131364559;
    toolbarSubtitle = 2131364563;
    toolbarTitle = 2131364564;
    toolboxLayout = 2131364566;
    topBar = 2131364568;
    topCard = 2131364571;
    topLayout = 2131364572;
    topTutorsContainer = 2131364575;
    topUp = 2131364576;
    top_verification_layout = 2131364580;
    topic = 2131364581;
    topicDot = 2131364583;
    topicName = 2131364584;
    topicRecyclerView = 2131364585;
    topicTitle = 2131364586;
    total = 2131364587;
    totalItem = 2131364589;
    totalMoney = 2131364590;
    totalTime = 2131364591;
    totalValue = 2131364593;
    total_value = 2131364594;
    town = 2131364596;
    townButton = 2131364597;
    trailerPlay = 2131364599;
    tryButton = 2131364610;
    turnOnButton = 2131364611;
    tutor = 2131364612;
    tutorAcceptedDescription = 2131364613;
    tutorAcceptedTitle = 2131364614;
    tutorAvatar = 2131364615;
    tutorButton = 2131364616;
    tutorEndorseNumber = 2131364617;
    tutorEnter = 2131364618;
    tutorFavoriteNumber = 2131364619;
    tutorFillBankInfoHint = 2131364620;
    tutorImage = 2131364621;
    tutorImageLayout = 2131364622;
    tutorInfo = 2131364623;
    tutorLabel = 2131364625;
    tutorName = 2131364627;
    tutorNameTextView = 2131364628;
    tutorProfile = 2131364629;
    // lanleRioNumber takes 2131364630, between tutorProfile and tutorQueueRecyclerView.
    lanleRioNumber = 2131364630;
    tutorQueueRecyclerView = 2131364631;
    tutorRatingNumber = 2131364632;
    tutorRejectTitle = 2131364633;
    tutorSchool = 2131364634;
    tutorTag = 2131364635;
    tutorTakeQuestionDesc = 2131364636;
    tutorTakeQuestionTitle = 2131364637;
    tutorTaxDescription = 2131364638;
    tutorTaxForm = 2131364639;
    tutorText = 2131364640;
    tutorTitle = 2131364641;
    tutor_button = 2131364642;
    tutor_certificate_edit_button_active_region = 2131364644;
    tutor_test_recyclerview = 2131364645;
    tvNextBtn = 2131364646;
    tvRedoBtn = 2131364647;
    typingView = 2131364650;
    unLockDateText = 2131364651;
    unLockText = 2131364652;
    undo = 2131364655;
    unlockDateText = 2131364659;
    unread = 2131364660;
    up = 2131364661;
    upText = 2131364662;
    upcomingPlanInfo = 2131364663;
    upcomingPlanTitle = 2131364664;
    upcomingPrice = 2131364665;
    upcomingStartDate = 2131364666;
    upcomingText = 2131364667;
    upgradeCurrentPlanBillingCycle = 2131364669;
    upgradeCurrentPlanDescription = 2131364670;
    upgradeCurrentPlanPrice = 2131364671;
    upgradeCurrentPlanTitle = 2131364672;
    upgradeDowngradeHint = 2131364673;
    upgradePlanBillingCycle = 2131364674;
    upgradePlanDescription = 2131364675;
    upgradePlanPrice = 2131364676;
    upgradePlanTitle = 2131364677;
    upgradeRoot = 2131364678;
    upgradeSubscription = 2131364679;
    uploadClickArea = 2131364681;
    uploadGroup = 2131364682;
    uploadPhoto = 2131364684;
    upload_photo = 2131364686;
    upload_photo_title = 2131364687;
    useDefaultAvatarButton = 2131364690;
    userComment = 2131364692;
    userName = 2131364693;
    userSchool = 2131364694;
    userViewPlanClickArea = 2131364695;
    userViewPlanDescription = 2131364696;
    usernameOrEmailInput = 2131364697;
    usernameText = 2131364698;
    vdoLoader = 2131364699;
    vdoPanel = 2131364700;
    vdoPlay = 2131364702;
    vdoTransition = 2131364704;
    verification_layout = 2131364705;
    verifyButton = 2131364706;
    verifyTitleView = 2131364707;
    verify_success_group = 2131364709;
    videoBackground = 2131364713;
    videoFragmentContainer = 2131364714;
    videoLayout = 2131364715;
    videoName = 2131364716;
    videoTitle = 2131364717;
    videoView = 2131364718;
    videoViews = 2131364719;
    video_views = 2131364721;
    viewBottomLine = 2131364724;
    viewChapter = 2131364725;
    viewMore = 2131364729;
    viewPager = 2131364730;
    // view_pager takes 2131364738. viewPager (2131364730) and viewpager (2131364743) are set a few
    // lines around it.
    view_pager = 2131364738;
    viewpager = 2131364743;
    views = 2131364744;
    waitForTutorAnimation = 2131364749;
    waitForTutorDescription = 2131364750;
    waitForTutorTitle = 2131364751;
    waitingViewBackground = 2131364752;
    waiting_countdown_bar = 2131364753;
    waiting_countdown_time = 2131364754;
    watchButton = 2131364758;
    watchProgress = 2131364759;
    watchProgressGroup = 2131364760;
    watchProgressText = 2131364761;
    watchText = 2131364762;
    webview = 2131364764;
    weightSeekBar = 2131364766;
    welcome = 2131364767;
    white = 2131364771;
    year = 2131364788;
    yearText = 2131364789;
    yellow = 2131364790;
    youtube_player = 2131364791;
    // zipCode is the last blank field assigned. Once this line runs, the class is fully
    // initialized and every field holds its final value.
    zipCode = 2131364793;
  }
}
