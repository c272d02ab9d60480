package app.resources;

// View ID constants; those without a value here are assigned elsewhere in the class.
public final class ViewIds {

    /**
     * As a static final field with no initializer, this must be assigned exactly once in a static
     * initializer of this class. Leaving it unassigned or assigning it twice fails compilation,
     * and code that reads it before that initializer runs, as in an initialization cycle, sees 0.
     */
    public static final int innerTokenView;
    /**
     * inner_circle, inner_left_guideline and inner_right_guideline are 2131363290, 2131363291 and
     * 2131363292. input_box_attachments_indicator then jumps to 2131363294, past the unvalued
     * inputLayout.
     */
    public static final int inner_circle = 2131363290;
    public static final int inner_left_guideline = 2131363291;
    public static final int inner_right_guideline = 2131363292;
    public static final int inputLayout;
    public static final int input_box_attachments_indicator = 2131363294;
    public static final int input_box_input_text = 2131363295;
    public static final int input_box_send_btn = 2131363296;
    public static final int instruction = 2131363297;
    /**
     * instruction is 2131363297 and invisible is 2131363308, a step of 11 across ten unvalued
     * fields. The spacing matches here but not everywhere, as lessonIcon shows.
     */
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
    public static final int invisible = 2131363308;
    public static final int inward = 2131363309;
    public static final int issuerImageView = 2131363310;
    public static final int italic = 2131363311;
    public static final int item;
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
    public static final int jumpToEnd = 2131363323;
    public static final int jumpToStart = 2131363324;
    public static final int kakao;
    public static final int kakao_button;
    public static final int keyboardIcon;
    public static final int keyboardView = 2131363328;
    public static final int label;
    public static final int labeled = 2131363330;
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
    public static final int layout_container = 2131363363;
    public static final int learningPathIcon;
    public static final int learningProgress;
    public static final int leaveBtn;
    public static final int left = 2131363367;
    public static final int leftBottomBg;
    public static final int leftImage;
    public static final int leftToRight = 2131363370;
    public static final int leftTopBg = 2131363371;
    public static final int left_card_guideline = 2131363372;
    public static final int left_guide = 2131363373;
    public static final int left_guideline = 2131363374;
    public static final int left_label_guideline = 2131363375;
    public static final int left_to_right = 2131363376;
    public static final int lessonAmount;
    /**
     * Numbers step up by one per declared field only in some runs. left_to_right is 2131363376 and
     * lessonIcon is 2131363379, with one unvalued field between them, so a blank field's value
     * cannot be worked out from its neighbors.
     */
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
    public static final int light = 2131363397;
    public static final int like;
    public static final int line1;
    public static final int line2;
    public static final int line3;
    /**
     * line_1 to line_4 hold 2131363402 to 2131363405. line1 to line3 above them are separate
     * fields with no literal here.
     */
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
    public static final int listMode = 2131363419;
    public static final int listView_selectInfoItems = 2131363420;
    /**
     * list_item through list_item_static_image run without a gap from 2131363421 to 2131363430,
     * one number per field.
     */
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
    public static final int loading_placeholder = 2131363447;
    /**
     * loadingView and loading_view are separate fields, as are loading, loadingBar, loadingLayout
     * and loadingProgress. Choosing between them selects a different field, not an alias.
     */
    public static final int loading_view;
    public static final int lockIcon;
    public static final int logIn;
    /**
     * logIn and login differ only in letter case. Java identifiers are case-sensitive, so these
     * are two distinct fields.
     */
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
    public static final int main_content = 2131363470;
    public static final int main_content_fragment;
    public static final int managementSubscription;
    public static final int marginBottom = 2131363473;
    public static final int marginRight = 2131363474;
    public static final int marginStart = 2131363475;
    public static final int marginTop = 2131363476;
    public static final int mark;
    public static final int mask;
    public static final int masked = 2131363479;
    public static final int match_constraint = 2131363480;
    public static final int match_parent = 2131363481;
    public static final int material = 2131363482;
    public static final int materialClose;
    public static final int materialLabel;
    public static final int materialLoadingView;
    public static final int materialPanel;
    public static final int materialView;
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
    public static final int message_body = 2131363519;
    public static final int message_composer_attachments_indicator = 2131363520;
    /**
     * message_composer_input_text (2131363521) and input_box_input_text (2131363295) follow the
     * same naming pattern yet hold different numbers. The message_composer_ and input_box_ sets
     * are therefore not interchangeable.
     */
    public static final int message_composer_input_text = 2131363521;
    public static final int message_composer_send_btn = 2131363522;
    public static final int message_title = 2131363523;
    public static final int messenger_send_button = 2131363524;
    public static final int middle = 2131363525;
    public static final int middleCard;
    public static final int min;
    public static final int minText;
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
    public static final int nav_controller_view_tag = 2131363581;
    /**
     * nav_host_fragment and navHostFragment are distinct blank constants, and
     * nav_host_fragment_container has its own literal, 2131363583.
     */
    public static final int nav_host_fragment;
    public static final int nav_host_fragment_container = 2131363583;
    public static final int navigation = 2131363584;
    public static final int navigation_bar_item_icon_view = 2131363585;
    public static final int navigation_bar_item_labels_group = 2131363586;
    public static final int navigation_bar_item_large_label_view = 2131363587;
    public static final int navigation_bar_item_small_label_view = 2131363588;
    public static final int navigation_header_container = 2131363589;
    public static final int negative;
    /**
     * nestedScroll, nestedScrollView and nested_scroll (2131363593) are three distinct fields, and
     * only the last has its number here.
     */
    public static final int nestedScroll;
    public static final int nestedScrollView;
    public static final int nested_scroll = 2131363593;
    public static final int neutral;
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
    public static final int no_internet_desc = 2131363616;
    public static final int no_internet_icon;
    /**
     * no_internet_layout and noInternetLayout, like no_internet_view, noInternetView and
     * layoutNoInternet, are distinct fields. None is defined in terms of another.
     */
    public static final int no_internet_layout;
    public static final int no_internet_view;
    public static final int no_quota_none_paying = 2131363620;
    public static final int none = 2131363621;
    public static final int normal = 2131363622;
    public static final int normalStateAvatar;
    public static final int normalViews = 2131363624;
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
    public static final int nowrap = 2131363639;
    public static final int number;
    public static final int numberOfLevel;
    public static final int off = 2131363642;
    public static final int on = 2131363643;
    public static final int onAttachStateChangeListener = 2131363644;
    public static final int onDateChanged = 2131363645;
    /**
     * onboarding_nav_graph (2131363647) skips a number after onDateChanged (2131363645), and
     * one_line_spacer (2131363649) skips another, with nothing declared between them.
     */
    public static final int onboarding_nav_graph = 2131363647;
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
     * origin_price carries 2131363663, while originPrice, originPriceText and origin_price_value
     * are assigned elsewhere in the class. Each is its own field, so switching the spelling
     * switches which ID is used.
     */
    public static final int origin_price = 2131363663;
    public static final int origin_price_value;
    public static final int originalPrice;
    public static final int originalPriceText;
    public static final int otp;
    public static final int otpFragment = 2131363668;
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
    public static final int pbHeaderProgress = 2131363736;
    /**
     * percent is 2131363738 while pbHeaderProgress just above is 2131363736, a gap of two with no
     * field declared between them.
     */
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
    public static final int play_icon = 2131363779;
    public static final int playerIcon;
    public static final int playerItemGroup = 2131363781;
    public static final int playerItemTitle = 2131363782;
    public static final int playerNextLayout;
    public static final int playerOptions = 2131363784;
    public static final int playerText;
    /**
     * player_options (2131363786) and playerOptions (2131363784) are different constants with
     * different numbers. Names that differ only in underscores or camel case are never aliases of
     * one another here.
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
    /**
     * premium_tag and premiumTag are separate fields. playIcon and play_icon (2131363779) below
     * are also separate.
     */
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
     * primary_button holds 2131363816, the largest literal here. It is still well below
     * Integer.MAX_VALUE (2147483647), so every literal fits in a positive int.
     */
    public static final int primary_button = 2131363816;
    public static final int privacy;
    public static final int problemSolvedWordingArea;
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
    public static final int progress;
    public static final int progressBar;
    public static final int progressCheckLayout;
}
