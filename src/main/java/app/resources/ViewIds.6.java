package app.resources;

// Resource identifiers for views, layouts, tags and navigation graphs.
public final class ViewIds
{
	/**
	 * Fields with no initializer are not compile-time constants. Code that uses them reads the
	 * value from this class at run time instead of having it copied in, and none of them can
	 * appear as a case label in a switch. Every field is final, so whatever value one ends up
	 * holding cannot be reassigned later.
	 */
	static public final int swipeRefreshLayout;
	/**
	 * A static final int with a literal initializer is a compile-time constant, so the compiler
	 * copies the number into every class that reads it. A changed number here only takes effect in
	 * callers recompiled with this file; a caller left alone keeps using the old identifier. All
	 * assigned values are positive, so none equals 0 or -1 (View.NO_ID), which Android uses to
	 * mean "no identifier". The values rise in the order the names sort by character code,
	 * uppercase before underscore before lowercase: switchBackground 2131364365 comes ahead of
	 * switch_consentAccount 2131364369.
	 */
	static public final int switchBackground = 2131364365;
	static public final int switchButton;
	static public final int switchOption;
	static public final int switch_camera;
	/**
	 * switch_consentAccount and switch_consentAmount differ by one letter in the name and by one
	 * in value (2131364369, 2131364370). Mixing them up still compiles and quietly binds the other
	 * switch.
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
	 * These entries are keys for per-view tags, not views. View.setTag(int, Object) throws
	 * IllegalArgumentException for a key that does not belong to an application package, so a key
	 * passed there has to come from this table rather than be an arbitrary int. Each key must also
	 * stay distinct from the others, or two objects stored on one view overwrite each other; every
	 * value from 2131364385 to 2131364397 is distinct.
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
	static public final int terrain = 2131364411;
	static public final int test = 2131364412;
	static public final int test_checkbox_android_button_tint = 2131364413;
	static public final int test_checkbox_app_button_tint = 2131364414;
	static public final int test_radiobutton_android_button_tint = 2131364415;
	static public final int test_radiobutton_app_button_tint = 2131364416;
	static public final int test_title_view;
	static public final int text;
	static public final int text1;
	static public final int text2 = 2131364420;
	static public final int textArea = 2131364421;
	static public final int textContent;
	static public final int textCount;
	static public final int textCta;
	static public final int textDescription;
	static public final int textFrameLayout;
	static public final int textInputLayout;
	/**
	 * The bare textInputLayout and these suffixed textInputLayout_ entries are separate
	 * identifiers. A view declared with one suffix is not found by looking up the bare name or
	 * another suffix.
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
	/**
	 * textView_title (2131364488) and textViewTitle are two different identifiers. Names that read
	 * alike here never share a view, because each field carries its own number.
	 */
	static public final int textView_title = 2131364488;
	static public final int textView_top_label = 2131364489;
	static public final int textView_value = 2131364490;
	static public final int textView_waiting_confirmation = 2131364491;
	static public final int textWatcher = 2131364492;
	static public final int text_count;
	static public final int text_input_end_icon = 2131364494;
	static public final int text_input_error_icon = 2131364495;
	static public final int text_input_start_icon = 2131364496;
	static public final int text_only;
	static public final int text_received;
	static public final int text_reply;
	static public final int text_sent;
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
	 * toolBar, tool_bar and toolbar are three distinct identifiers, since Java names are
	 * case-sensitive. A lookup with one of them does not return a view declared under another, so
	 * renaming a layout id means picking the exact field that matches.
	 */
	static public final int toolBar;
	static public final int toolBarAsk;
	static public final int toolBarTitle;
	static public final int tool_bar;
	static public final int toolbar;
	static public final int toolbarAvatar;
	static public final int toolbarBackground;
	static public final int toolbarButton = 2131364560;
	static public final int toolbarGuideline = 2131364561;
	static public final int toolbarLayout = 2131364562;
	static public final int toolbarSubtitle;
	static public final int toolbarTitle;
	static public final int toolbarView = 2131364565;
	static public final int toolboxLayout;
	static public final int top = 2131364567;
	/**
	 * topBar and top_bar (2131364577) are separate identifiers, as are topBg (2131364570) and
	 * top_bg (2131364578). Their numbers differ, so code written against one spelling does not
	 * match the other.
	 */
	static public final int topBar;
	static public final int topBarrier = 2131364569;
	static public final int topBg = 2131364570;
	static public final int topCard;
	static public final int topLayout;
	static public final int topMargin = 2131364573;
	static public final int topPanel = 2131364574;
	static public final int topTutorsContainer;
	static public final int topUp;
	static public final int top_bar = 2131364577;
	static public final int top_bg = 2131364578;
	static public final int top_to_bottom = 2131364579;
	static public final int top_verification_layout;
	static public final int topic;
	static public final int topicBarrier = 2131364582;
	static public final int topicDot;
	static public final int topicName;
	static public final int topicRecyclerView;
	static public final int topicTitle;
	static public final int total;
	static public final int totalDivider = 2131364588;
	static public final int totalItem;
	static public final int totalMoney;
	static public final int totalTime;
	static public final int totalTitle = 2131364592;
	/**
	 * totalValue and total_value are distinct fields and are not interchangeable.
	 */
	static public final int totalValue;
	static public final int total_value;
	static public final int touch_outside = 2131364595;
	static public final int town;
	static public final int townButton;
	static public final int trailerDesc = 2131364598;
	static public final int trailerPlay;
	static public final int transition_current_scene = 2131364602;
	static public final int transition_layout_save = 2131364603;
	static public final int transition_position = 2131364604;
	static public final int transition_scene_layoutid_cache = 2131364605;
	static public final int transition_transform = 2131364606;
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
	static public final int tutorInformation = 2131364624;
	static public final int tutorLabel;
	static public final int tutorLayout = 2131364626;
	static public final int tutorName;
	static public final int tutorNameTextView;
	static public final int tutorProfile;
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
	static public final int unchecked = 2131364653;
	static public final int underline = 2131364654;
	static public final int undo;
	static public final int uniform = 2131364656;
	static public final int unknown = 2131364657;
	static public final int unlabeled = 2131364658;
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
	static public final int video_decoder_gl_surface_view = 2131364720;
	static public final int video_views;
	static public final int view = 2131364722;
	static public final int viewAdjustSpace = 2131364723;
	static public final int viewBottomLine;
	static public final int viewChapter;
	static public final int viewContainer = 2131364726;
	static public final int viewGroup_header = 2131364727;
	static public final int viewGroup_nativeChallengeContainer = 2131364728;
	static public final int viewMore;
	/**
	 * viewPager, view_pager and viewpager are three separate identifiers. Each lookup has to use
	 * the one spelling its layout declares.
	 */
	static public final int viewPager;
	static public final int view_article_attachment_coordinator = 2131364731;
	static public final int view_article_attachment_list = 2131364732;
	static public final int view_article_compat_shadow = 2131364733;
	static public final int view_article_content_webview = 2131364734;
	static public final int view_article_progress = 2131364735;
	static public final int view_article_toolbar = 2131364736;
	static public final int view_offset_helper = 2131364737;
	static public final int view_pager;
	static public final int view_transition = 2131364739;
	/**
	 * These view_tree_ entries are tag keys too. The same rule as for the tag_ block applies: they
	 * must stay resource identifiers and stay distinct from every other key stored on the same
	 * view.
	 */
	static public final int view_tree_lifecycle_owner = 2131364740;
	static public final int view_tree_saved_state_registry_owner = 2131364741;
	static public final int view_tree_view_model_store_owner = 2131364742;
	static public final int viewpager;
	static public final int views;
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
	static public final int warning = 2131364755;
	static public final int warningIndicator = 2131364756;
	static public final int warning_light = 2131364757;
	static public final int watchButton;
	static public final int watchProgress;
	static public final int watchProgressGroup;
	static public final int watchProgressText;
	static public final int watchText;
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
	 * whiteBackground (2131364772) and white_background (2131364774) differ only in spelling but
	 * hold different values, so one cannot stand in for the other.
	 */
	static public final int whiteBackground = 2131364772;
	static public final int whiteListCheckboxHolder = 2131364773;
	static public final int white_background = 2131364774;
	static public final int whyInfoDecTextview = 2131364775;
	static public final int whyInfoLableTextview = 2131364776;
	static public final int wide = 2131364777;
	static public final int width = 2131364778;
	static public final int withinBounds = 2131364780;
	static public final int wordingLayout = 2131364781;
	static public final int wrap = 2131364782;
	static public final int wrap_content = 2131364783;
	static public final int wrap_content_constrained = 2131364784;
	static public final int wrap_reverse = 2131364785;
	static public final int x_left = 2131364786;
	static public final int x_right = 2131364787;
	static public final int year;
	static public final int yearText;
	static public final int yellow;
	static public final int youtube_player;
	static public final int zero_corner_chip = 2131364792;
	static public final int zipCode;
	static public final int zoom = 2131364794;
	static public final int zs_avatar_view_image_view = 2131364795;
	static public final int zs_avatar_view_text_view = 2131364796;
	static public final int zs_request_toolbar_avatar_1 = 2131364797;
	static public final int zs_request_toolbar_avatar_2 = 2131364798;
	static public final int zs_request_toolbar_avatar_3 = 2131364799;
	static public final int zs_request_toolbar_avatar_4 = 2131364800;
	static public final int zs_request_toolbar_avatar_5 = 2131364801;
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
	/**
	 * zui_progressBar and zui_progressbar differ only in the case of one letter, yet they are two
	 * identifiers with consecutive values (2131364847, 2131364848).
	 */
	static public final int zui_progressBar = 2131364847;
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
	 * This is the largest value here, 2131364858, which is about 16.1 million below
	 * Integer.MAX_VALUE (2147483647). Arithmetic that adds offsets to these identifiers has that
	 * much room before it wraps to a negative int.
	 */
	static public final int zui_webview = 2131364858;
}
