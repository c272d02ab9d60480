package app.resources;

// View identifier constants. Fields declared here without a value are assigned elsewhere in this class.
public final class ViewIds {
	/**
	 * Blank final field, so the compiler requires exactly one assignment to it during class
	 * initialization, and it is not a compile-time constant. Code in other classes reads its value
	 * at run time instead of copying it in, so it cannot be used as a case label in a switch.
	 * Reading it also triggers initialization of this class.
	 */
	public static final int dot1;

	public static final int dot2;

	public static final int dot3;

	/**
	 * Fields with an initializer are compile-time constants, so each referencing class gets its
	 * own copy of the number when it is compiled. After changing one of these values, every class
	 * that uses it must be recompiled, or it keeps the old number. The values increase in
	 * declaration order: this one is 2131362752 and downvote_button is 2131362764, with eleven
	 * blank fields between them.
	 */
	public static final int downArrow = 2131362752;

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
	 * This value and downvote_button_frame are consecutive (2131362764, 2131362765). Because each
	 * field holds its own distinct number, code that matches an id can tell the button and its
	 * frame apart.
	 */
	public static final int downvote_button = 2131362764;

	public static final int downvote_button_frame = 2131362765;

	public static final int draftContainer;

	public static final int dragAnticlockwise = 2131362767;

	public static final int dragClockwise = 2131362768;

	public static final int dragDown = 2131362769;

	public static final int dragEnd = 2131362770;

	public static final int dragLeft = 2131362771;

	public static final int dragRight = 2131362772;

	public static final int dragStart = 2131362773;

	public static final int dragUp = 2131362774;

	public static final int drawer;

	public static final int drawer_about = 2131362776;

	public static final int drawer_customer_help = 2131362777;

	public static final int drawer_favourite_tutor = 2131362778;

	public static final int drawer_profile = 2131362779;

	public static final int drawer_referral = 2131362780;

	public static final int drawer_subscription = 2131362781;

	public static final int drawer_website = 2131362782;

	public static final int dropDownNotification;

	/**
	 * This and dropDownNotification above are two separate fields, because Java names are
	 * case-sensitive and underscores count. One cannot stand in for the other, and this one is a
	 * fixed constant while the other is blank.
	 */
	public static final int drop_down_notification = 2131362784;

	public static final int dropdown_menu = 2131362785;

	public static final int duration;

	public static final int earningsDesc = 2131362787;

	public static final int earningsDivider = 2131362788;

	public static final int earningsTitle = 2131362789;

	public static final int earth;

	public static final int earthGuideline = 2131362791;

	public static final int earthImageCenter;

	public static final int earthImageLeft;

	public static final int earthImageRight;

	public static final int earthLayout = 2131362795;

	public static final int easeIn = 2131362796;

	public static final int easeInOut = 2131362797;

	public static final int easeOut = 2131362798;

	public static final int east = 2131362799;

	public static final int editAvatarIcon = 2131362800;

	public static final int editConstraintLayout;

	public static final int editProfile = 2131362802;

	public static final int editProfileButton;

	public static final int editQuestionButton;

	public static final int editText;

	public static final int editTextBirthday;

	public static final int editTextUnderline = 2131362807;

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

	/**
	 * This is a separate field from editTextUnderline (2131362807). The underscore spelling is
	 * blank and the camel-case spelling is a constant, so the same name-to-number rules do not
	 * apply to both.
	 */
	public static final int editText_underline;

	public static final int edit_icon;

	public static final int edit_query = 2131362825;

	public static final int editor;

	public static final int elastic = 2131362827;

	public static final int eliteBadge;

	public static final int email;

	public static final int emailDomain;

	public static final int emailInput;

	public static final int emailOrUsername;

	public static final int email_button;

	public static final int emptyAction = 2131362834;

	public static final int emptyBackground;

	public static final int emptyButton;

	public static final int emptyDesc;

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

	public static final int empty_container;

	public static final int empty_desc = 2131362849;

	public static final int empty_title = 2131362850;

	public static final int empty_views;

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

	/**
	 * The next constant, enterIcon, is 2131362875, six above this one, yet only three blank fields
	 * lie between them. A blank field's value therefore cannot be worked out by counting its
	 * position from a neighbouring constant.
	 */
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
	 * The exo_ constants run without gaps from 2131362893 to 2131362941, one per field, 49 in all.
	 * Each value appears once, so any of them can be used as a unique key or switch label.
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

	public static final int fakeCard = 2131362968;

	/**
	 * The numbered fakeCard fields are declared in text order, not numeric order. fakeCard10
	 * (2131362970) sits between fakeCard1 (2131362969) and fakeCard2 (2131362971). So fakeCard1 +
	 * 1 is fakeCard10, not fakeCard2, and the id for card n cannot be computed as fakeCard1 + n -
	 * 1.
	 */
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

	public static final int fakeCardContainer;

	public static final int fakeCardContainer1;

	public static final int fakeCardContainer2;

	public static final int fakeCardContainer3;

	public static final int fakeCardContainer4;

	/**
	 * Only the last of the fakeCardContainer fields has a fixed value. Containers 1 to 4 are
	 * blank, so code that treats the six containers alike must read them at run time and cannot
	 * use them as switch labels.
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

	public static final int firstNameInputLayout = 2131363055;

	public static final int firstStar;

	public static final int first_tab_template;

	/**
	 * fit is 2131363058 and fixed is 2131363060, and no field is declared between them. The
	 * sequence can skip a number even where nothing is declared, so a missing value does not mean
	 * a missing field.
	 */
	public static final int fit = 2131363058;

	public static final int fixed = 2131363060;

	public static final int fixedCard = 2131363061;

	public static final int fixed_height = 2131363062;

	public static final int fixed_width = 2131363063;

	public static final int flash_hint;

	public static final int flash_light;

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

	public static final int fragmentContainer;

	/**
	 * This field and fragmentContainer above are distinct blank fields. Neither is the constant
	 * fragment_container_view_tag (2131363081), so a lookup must use the exact name the caller
	 * needs.
	 */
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
	 * This is a separate field from full_screen (2131363105). fullScreen is blank and full_screen
	 * is a constant, so only the latter may appear in a switch case.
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

	public static final int go_authorized;

	public static final int go_confirm;

	public static final int go_otp;

	public static final int go_phone_verification;

	public static final int go_reason_edit;

	public static final int gone = 2131363120;

	public static final int googleMaterial2 = 2131363121;

	public static final int google_wallet_classic = 2131363122;

	public static final int google_wallet_grayscale = 2131363123;

	public static final int google_wallet_monochrome = 2131363124;

	public static final int gradeButton;

	public static final int gradeEnter;

	public static final int gradeIcon;

	public static final int gradeLevel;

	public static final int gradeLevelFilter;

	public static final int gradeText;

	public static final int gradient;

	public static final int gradientBackground;

	public static final int grayscale = 2131363135;

	public static final int green;

	public static final int greeting;

	public static final int group1;

	public static final int group2;

	public static final int groupTab;

	public static final int groupTag;

	public static final int group_divider = 2131363142;

	/**
	 * group_divider is 2131363142 and this is 2131363145, with no field declared between them.
	 * Here the sequence skips two numbers, not one.
	 */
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

	public static final int homeCourseRecyclerView = 2131363185;

	public static final int home_button;

	public static final int honorRequest = 2131363187;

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

	public static final int icon;

	public static final int iconBackground;

	public static final int iconBottom = 2131363200;

	public static final int iconDownload;

	public static final int iconLayout = 2131363202;

	public static final int iconPlay;

	public static final int iconSave;

	public static final int icon_group = 2131363205;

	public static final int icon_only = 2131363206;

	public static final int icon_panel;

	public static final int idEditLayout = 2131363208;

	public static final int idEditText;

	public static final int ignore = 2131363211;

	public static final int ignoreRequest = 2131363212;

	public static final int image;

	/**
	 * image1 to image9 and their _copy partners are all blank and declared in pairs. No id in this
	 * group can be derived from another by arithmetic; each must be read by name.
	 */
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

	public static final int image_received;

	public static final int image_reply;

	public static final int image_root = 2131363255;

	public static final int image_sent;

	public static final int image_stream_compat_shadow = 2131363257;

	public static final int image_stream_toolbar = 2131363258;

	public static final int image_stream_toolbar_container = 2131363259;

	public static final int image_view = 2131363260;

	public static final int img_arrow = 2131363261;

	public static final int immediateStop = 2131363262;

	public static final int in_app_browser;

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
	 * This is the highest fixed value in the class, 2131363285. The int limit is 2147483647, which
	 * leaves 16120362 values above it, so these numbers fit in an int without overflow.
	 */
	public static final int inline = 2131363285;

	public static final int innerPackDesc;

	public static final int innerPackName;

	/**
	 * This is the last field and it is blank. Like the other blank fields, it must be assigned
	 * exactly once during class initialization, or the class does not compile.
	 */
	public static final int innerPlanLayout;

}
