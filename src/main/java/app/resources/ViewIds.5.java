package app.resources;

/**
 * View id constants.
 */
public final class ViewIds {
  /**
   * A static final with no initializer here is not a constant expression. It cannot be used as a
   * switch case label or an annotation element. Readers load its value when the class is
   * initialized instead of having it copied in at compile time. Both kinds of field are mixed in
   * this class, so check which kind a name is before using it where a constant is required.
   */
  public static final int progressCircle;
  public static final int progressDesc;
  public static final int progressFavorited;
  public static final int progressLayout;
  public static final int progressLottieAnimation;
  public static final int progressRating;
  public static final int progressSolved;
  /**
   * Names are in ASCII order, where uppercase letters come before '_' and '_' comes before
   * lowercase letters. That is why progressText precedes progress_bar, progressbar follows
   * progress_indicator, and q_container precedes qaDemoLayout. The numbers rise in the same order.
   * progress_bar through progress_indicator take 2131363842 to 2131363845, and progressbarLayout
   * is 2131363847. That skips 2131363846 at the line of progressbar, which has no literal.
   */
  public static final int progressText;
  /**
   * This field, like every field here given a literal, is a compile-time constant, so javac copies
   * its value into each class that reads it. A changed number reaches those classes only when they
   * are recompiled. Until then they keep comparing against the old value.
   */
  public static final int progress_bar = 2131363842;
  public static final int progress_circular = 2131363843;
  public static final int progress_horizontal = 2131363844;
  public static final int progress_indicator = 2131363845;
  public static final int progressbar;
  public static final int progressbarLayout = 2131363847;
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
  public static final int question_id = 2131363889;
  public static final int questionsBreakdownContainer;
  public static final int questionsBreakdownGroup;
  public static final int questionsBreakdownTitle = 2131363892;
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
   * radial (2131363918) and radio (2131363919) are adjacent values. A one-off error in a
   * hand-typed number lands on a real neighbouring id rather than an unused one.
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
   * reasonContent1 to reasonContent3 take 2131363938 to 2131363940, and reasonTitle1 to
   * reasonTitle3 take 2131363944 to 2131363946. Within each group, the id for n is the id for 1
   * plus n − 1. Alphabetical placement puts reasonEditFragment, reasonFragment and reasonHeader
   * between the groups, so reasonTitle1 is reasonContent3 plus four, not plus one.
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
  /**
   * recyclerView, recyclerView_cardList, recycler_view and recyclerview are separate constants.
   * Java names are case-sensitive and underscores count, so each one names its own id. Picking the
   * wrong spelling refers to a different view id without any compile error.
   */
  public static final int recyclerView;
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
   * The request_ fields through request_zendesk_logo form an unbroken run of 71 names. They take
   * 2131363987 through 2131364057, one apart each (2131364057 − 2131363987 = 70). A new name
   * placed alphabetically inside this run has no free number between its neighbours.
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
  /**
   * request_list_item_body through request_list_item_user take 2131364025 to 2131364030 in ASCII
   * order, with request_list_progressBar right after. The uppercase 'B' does not move it ahead,
   * because 'p' already sorts after 'i'.
   */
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
  public static final int talnoToTitle;
  public static final int resend;
  public static final int resendInfoButton = 2131364062;
  public static final int residentNumberGroup;
  public static final int residentRegistrationNumber;
  public static final int rest;
  public static final int restart = 2131364066;
  public static final int result_img;
  public static final int retireHint;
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
  public static final int rocketGuidelineBottom = 2131364093;
  public static final int rocketGuidelineLeft = 2131364094;
  public static final int rocketGuidelineRight = 2131364095;
  public static final int rocketGuidelineTop = 2131364096;
  /**
   * root, rootContainer, rootLayout, rootScrollView, rootView, root_layout and root_view are all
   * distinct fields. Among the root-named entries, only root_layout_activity (2131364103) and
   * root_layout_fragment (2131364104) carry literals.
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
  public static final int rounded = 2131364108;
  public static final int row = 2131364109;
  public static final int row_index_key = 2131364110;
  /**
   * row_reverse (2131364111) follows row_index_key (2131364110) because 'i' sorts before 'r'. The
   * values track spelling, not meaning.
   */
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
  public static final int screen = 2131364129;
  /**
   * Values rise with the names but not always by one. screen is 2131364129 and this is 2131364131,
   * so no field in this class has the literal 2131364130.
   */
  public static final int scrollIndicatorDown = 2131364131;
  public static final int scrollIndicatorUp = 2131364132;
  public static final int scrollView;
  public static final int scrollView_content = 2131364134;
  public static final int scroll_view;
  public static final int scrollable = 2131364136;
  public static final int search;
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
  public static final int search_badge = 2131364148;
  /**
   * search_bar (2131364149) and searchBar (2131364139) differ by ten. Mixing up the two spellings
   * gives a valid but different id.
   */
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
  public static final int section_group = 2131364168;
  public static final int section_title = 2131364169;
  public static final int seeAll;
  public static final int seeMore;
  public static final int seeMoreBackground;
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
  public static final int sharedValueSet = 2131364211;
  public static final int sharedValueUnset = 2131364212;
  public static final int shimmerRoot;
  public static final int shop_button;
  public static final int shortcut = 2131364215;
  public static final int showLessBtn;
  public static final int shutter_background;
  public static final int signUpChoice = 2131364221;
  public static final int signUpEmail;
  public static final int signUpFb;
  public static final int signUpKakao;
  public static final int signUpPhone;
  public static final int signUpStudent;
  public static final int signUpTutor;
  public static final int sign_in_fb;
  public static final int sign_in_kakao;
  public static final int sin = 2131364230;
  public static final int singleAskButton;
  public static final int skip;
  public static final int skipped = 2131364234;
  public static final int slide = 2131364235;
  public static final int slideRoot = 2131364236;
  public static final int slidingTab;
  public static final int sliding_pane_detail_container = 2131364238;
  public static final int sliding_pane_layout = 2131364239;
  public static final int sliding_tabs;
  public static final int small = 2131364241;
  public static final int smallAskBg = 2131364242;
  public static final int smallStars = 2131364243;
  public static final int smallTitleSection = 2131364244;
  public static final int smallTitleText = 2131364245;
  public static final int snackbar_action = 2131364246;
  public static final int snackbar_text = 2131364247;
  public static final int socialSecurityInfo;
  /**
   * snackbar_text is 2131364247 and software is 2131364251. Only socialSecurityInfo, which has no
   * literal, sits between them, so at least two numbers in that span belong to no line here.
   */
  public static final int software = 2131364251;
  public static final int solvedLabel;
  public static final int solvedNum;
  public static final int solvedText = 2131364254;
  public static final int solvedTotal;
  public static final int sortText;
  public static final int sortedCourses = 2131364257;
  public static final int south = 2131364258;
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
  public static final int spread = 2131364270;
  public static final int spreadButtons;
  public static final int spread_inside = 2131364272;
  public static final int spring = 2131364273;
  public static final int square = 2131364274;
  public static final int src_atop = 2131364275;
  public static final int src_in = 2131364276;
  public static final int src_over = 2131364277;
  /**
   * ss_submitAuthenticationButton (2131364278) and submitAuthenticationButton (2131364332) are
   * separate constants 54 apart. The prefix moves this one to a different place in the ASCII
   * order.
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
   * step_one, step_three and step_two follow ASCII order rather than counting order. So step_three
   * (2131364300) lies between step_one (2131364299) and step_two (2131364301).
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
  public static final int success = 2131364349;
  public static final int successGroup;
  public static final int successIcon = 2131364351;
  public static final int successText = 2131364352;
  public static final int success_divider = 2131364353;
  public static final int success_light = 2131364354;
  public static final int summary = 2131364355;
  public static final int sunShineCircle;
  public static final int support_compat_shadow = 2131364358;
  public static final int support_toolbar = 2131364359;
  public static final int surface_view = 2131364360;
  public static final int swipeHint = 2131364361;
  public static final int swipeIcon;
  /**
   * The largest value here, 2131364363, is 16,119,284 below Integer.MAX_VALUE (2147483647). Every
   * literal in this class is therefore a positive int, and none wraps to a negative number.
   */
  public static final int swipeLayout = 2131364363;
}
