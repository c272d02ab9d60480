package app.resources;

/**
 * Constants for view resource ids.
 */
public final class ViewIds {
  /**
   * Each field with an initializer is a compile-time constant, so javac copies its number into
   * every class that reads it. Changing a value here has no effect on callers that were already
   * compiled until they are rebuilt. Because they are constants, these fields can also serve as
   * switch case labels.
   */
  public static final int cardBrandLogo_imageView_secondary = 0x7f0a01ef;
  public static final int cardLayout = 0x7f0a01f0;
  public static final int cardView;
  public static final int card_content_root = 0x7f0a01f2;
  public static final int card_root = 0x7f0a01f3;
  public static final int card_view = 0x7f0a01f4;
  public static final int carrier;
  public static final int carrierNote;
  public static final int carryVelocity = 0x7f0a01f7;
  public static final int cashout;
  public static final int category;
  public static final int category_title = 0x7f0a01fa;
  public static final int cell = 0x7f0a01fb;
  public static final int center = 0x7f0a01fc;
  public static final int centerLeft = 0x7f0a01fd;
  public static final int centerRight = 0x7f0a01fe;
  public static final int center_horizontal = 0x7f0a01ff;
  public static final int center_vertical = 0x7f0a0200;
  public static final int certificate_recyclerview;
  public static final int certificate_title_view;
  public static final int chain = 0x7f0a0203;
  /**
   * The number after chain (0x7f0a0203) is skipped, and the count picks up at 0x7f0a0205. So two
   * neighbouring names do not always hold neighbouring values, and code must not compute one id
   * from another.
   */
  public static final int challengeInfoHeaderTextView = 0x7f0a0205;
  public static final int challengeInfoLabelTextView = 0x7f0a0206;
  public static final int challengeInfoTextView = 0x7f0a0207;
  public static final int changeTutorButton;
  public static final int change_payment_method_button = 0x7f0a0209;
  public static final int chapterName;
  public static final int chaptersPanel;
  public static final int chaptersTitle = 0x7f0a020c;
  public static final int chaptersView;
  public static final int chart;
  public static final int chartTabLayout;
  public static final int chartTypeDesc = 0x7f0a0210;
  public static final int chartTypeLabel;
  public static final int chartViewPager;
  public static final int chatRoomLayout;
  public static final int chatroom_content = 0x7f0a0214;
  public static final int check;
  public static final int checkBackground;
  public static final int checkBox_selected = 0x7f0a0217;
  public static final int checkIcon;
  public static final int checkImage;
  public static final int checkLessonButton;
  public static final int checkPointIcon;
  public static final int check_answer_button;
  public static final int checkbox;
  public static final int checked = 0x7f0a021e;
  public static final int checkedBackground;
  public static final int checkoutButton;
  public static final int checkoutCollectionPayment;
  public static final int checkoutCollectionTitle;
  /**
   * chip, chip1, chip2 and chip3 hold four back-to-back values, from 0x7f0a0223 to 0x7f0a0226.
   * However, nothing in this class ties that run to the digits in the names. Reading chip1 by name
   * stays correct even if the numbers shift.
   */
  public static final int chip = 0x7f0a0223;
  public static final int chip1 = 0x7f0a0224;
  public static final int chip2 = 0x7f0a0225;
  public static final int chip3 = 0x7f0a0226;
  public static final int chip_group = 0x7f0a0227;
  public static final int choiceDescription;
  public static final int chooseSubjectsHint;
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
  public static final int classic = 0x7f0a0242;
  public static final int clear;
  public static final int clearAll;
  public static final int clearBtn;
  public static final int clearButton;
  public static final int clear_text = 0x7f0a0247;
  public static final int click_view_index;
  public static final int clip_horizontal = 0x7f0a0249;
  public static final int clip_vertical = 0x7f0a024a;
  public static final int clockwise = 0x7f0a024b;
  public static final int close;
  public static final int closeBtn;
  public static final int closeButton;
  public static final int closeIcon;
  public static final int close_button_spacer = 0x7f0a0250;
  public static final int closest = 0x7f0a0251;
  public static final int code;
  public static final int code1;
  public static final int code2;
  public static final int code3;
  public static final int code4;
  /**
   * codeEditTextField is 0x7f0a0257, but collapse_button below is 0x7f0a025a. That leaves a gap of
   * two values across the coin entry, so the run is not contiguous at this point.
   */
  public static final int codeEditTextField = 0x7f0a0257;
  public static final int coin;
  public static final int collapse_button = 0x7f0a025a;
  public static final int collapsed = 0x7f0a025b;
  public static final int collapsing;
  public static final int collapsingBeforeScrollTransition;
  public static final int collapsingToolbarLayout;
  public static final int colorToolConstraintLayout;
  public static final int color_preview = 0x7f0a0260;
  public static final int color_swatch = 0x7f0a0261;
  public static final int column = 0x7f0a0262;
  public static final int column_reverse = 0x7f0a0263;
  /**
   * The com_appboy_ entries form one unbroken run, from 0x7f0a0264 up to 0x7f0a02ce. That is
   * 0x02ce - 0x0264 + 1 = 107 values, and it matches the 107 names in the block. Adding or
   * removing a name inside the block would shift every later number.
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
  /**
   * The com_facebook_ entries continue straight on from the com_appboy_ run. They cover 0x7f0a02cf
   * to 0x7f0a02d8, which is ten values for ten names. The first unprefixed name after them,
   * coming, takes the next number, 0x7f0a02d9.
   */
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
   * After the prefixed blocks, the ASCII order goes back to plain names. coming sorts after
   * com_facebook_ because 'i' comes after '_'.
   */
  public static final int coming = 0x7f0a02d9;
  public static final int comment;
  public static final int company;
  public static final int competitionImage = 0x7f0a02dc;
  public static final int competitionLayout;
  public static final int competitionText = 0x7f0a02de;
  public static final int competitionTime;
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
  public static final int ixroVioList;
  public static final int conceptDesc;
  public static final int conceptProgressBar;
  public static final int conceptProgressLayout;
  public static final int conceptProgressTitle = 0x7f0a02f0;
  public static final int conceptRecyclerview;
  public static final int conceptTitle;
  public static final int concepts_desc = 0x7f0a02f3;
  public static final int concepts_title = 0x7f0a02f4;
  public static final int confirm;
  public static final int confirmBtn;
  public static final int confirmButton;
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
  public static final int contactUs;
  public static final int contact_us_button = 0x7f0a0307;
  public static final int container;
  public static final int content;
  public static final int content1;
  /**
   * contentBgLeft, contentBgRight and contentBgRight2 take 0x7f0a030b, 0x7f0a030c and 0x7f0a030d
   * in name order. The trailing 2 sorts after the shorter name, just as it does for chip1 to
   * chip3.
   */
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
  public static final int contiguous = 0x7f0a0316;
  public static final int continueBtn;
  public static final int continueButton;
  public static final int continueDateHint;
  public static final int continueIcon = 0x7f0a031a;
  public static final int continuousVelocity = 0x7f0a031b;
  public static final int contractUs;
  public static final int contractUsHint;
  public static final int contrast;
  public static final int controller = 0x7f0a031f;
  public static final int controlsView;
  public static final int conversationChatboxRoot = 0x7f0a0321;
  public static final int coordinator = 0x7f0a0322;
  public static final int coordinatorLayout = 0x7f0a0323;
  public static final int copy;
  /**
   * copyButton is 0x7f0a0325 and follows directly after copy. The pairs of a short name and a
   * longer name that extends it are always listed short name first, and they keep ascending
   * values.
   */
  public static final int copyButton = 0x7f0a0325;
  public static final int correctAnswerDesc;
  public static final int correctRate;
  public static final int cos = 0x7f0a0328;
  public static final int count;
  public static final int countDownAlarmImage = 0x7f0a032a;
  public static final int countDownLayout;
  public static final int countDownTime;
  public static final int countdownIcon;
  public static final int countdownTitle = 0x7f0a032e;
  public static final int counterclockwise = 0x7f0a032f;
  public static final int countryCode;
  public static final int countryFlag;
  public static final int countryView;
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
  public static final int currentPassword;
  public static final int currentPasswordWrapper;
  public static final int currentPlanString = 0x7f0a0347;
  public static final int currentPlanText = 0x7f0a0348;
  public static final int currentQuestionPerLevel;
  public static final int currentSearchString;
  public static final int currentState = 0x7f0a034b;
  public static final int currentSubscriptionHint;
  public static final int currentTime;
  /**
   * current_time and currentTime are separate ids. They differ only in case and the underscore, so
   * a lookup that swaps one for the other returns a different view.
   */
  public static final int current_time = 0x7f0a034e;
  public static final int curriculum;
  public static final int custom = 0x7f0a0350;
  public static final int customPanel = 0x7f0a0351;
  public static final int customSelectionView;
  public static final int custom_text_input_layout = 0x7f0a0353;
  public static final int cut = 0x7f0a0354;
  public static final int cvsImage;
  public static final int dark = 0x7f0a0356;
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
  public static final int daysLayout = 0x7f0a0362;
  public static final int decelerate = 0x7f0a0363;
  public static final int decelerateAndComplete = 0x7f0a0364;
  public static final int decor_content_parent = 0x7f0a0365;
  public static final int default_activity_button = 0x7f0a0366;
  public static final int delete;
  /**
   * This name ends in nav_graph, yet it sits in the same numbering run as the view ids around it
   * (0x7f0a0368). Code that switches on these constants sees it as just another int in the
   * sequence.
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
   * The numbering jumps from 0x7f0a038b on dialog_button to 0x7f0a0392 here. None of the six
   * values in between belongs to any name in this class. Code that walks a range of ids, such as
   * dialog_button + 1, would land on a number this class does not define.
   */
  public static final int disagreeOption = 0x7f0a0392;
  public static final int disclaimerList;
  public static final int discount;
  public static final int discountGroup;
  public static final int discountHint = 0x7f0a0396;
  /**
   * discountHint, discountHint1, discountHint2 and discountHint3 run without a break, from
   * 0x7f0a0396 to 0x7f0a0399. The unsuffixed name takes the lowest value.
   */
  public static final int discountHint1 = 0x7f0a0397;
  public static final int discountHint2 = 0x7f0a0398;
  public static final int discountHint3 = 0x7f0a0399;
  public static final int discountPrice;
  public static final int discountPriceLayout;
  public static final int discountPriceText;
  public static final int discountText;
  public static final int discount_background;
  public static final int discount_cancel;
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
  public static final int display_always = 0x7f0a03ad;
  public static final int divider;
  /**
   * divider1 is 0x7f0a03af and dividerLine is 0x7f0a03b0. The digit sorts before the letter, so
   * the numbered variant comes first.
   */
  public static final int divider1 = 0x7f0a03af;
  public static final int dividerLine = 0x7f0a03b0;
  public static final int dividerTitle;
  /**
   * dividerView_info, dividerView_logos and dividerView_select take three consecutive values,
   * 0x7f0a03b2 to 0x7f0a03b4. They are ordered by the text after the underscore.
   */
  public static final int dividerView_info = 0x7f0a03b2;
  public static final int dividerView_logos = 0x7f0a03b3;
  public static final int dividerView_select = 0x7f0a03b4;
  public static final int domainRecyclerView;
  /**
   * donate_with is 0x7f0a03b6 and donate_with_google is 0x7f0a03b7. The shorter name again takes
   * the lower value.
   */
  public static final int donate_with = 0x7f0a03b6;
  public static final int donate_with_google = 0x7f0a03b7;
  public static final int donation;
  public static final int donationRecyclerView;
  public static final int done;
  public static final int doneButton;
  public static final int dot;
}
