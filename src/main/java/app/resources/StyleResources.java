/*
 * Maps style and theme names to fixed int values through public static final int fields and
 * nothing else: no methods, no mutable state, and no order of calls to respect. Callers read a
 * field by name and pass the number on. A misspelled name fails at compile time rather than at run
 * time. Every initializer is a literal, so every field is a constant variable, and Java copies its
 * value into each class that reads it. Values run from 2132017152 in the first field to 2132018565
 * in the last, but the listing order and the numeric order differ in many families below.
 */
package app.resources;

/** Style resource type. */
public final class StyleResources {
  /**
   * Opens a stretch where file order and value order agree. From here to
   * AdyenCheckout_Voucher_DownloadTextAppearance, each field is one higher than the one before. So
   * the 73 fields of this family fill 2132017152 through 2132017224 with no gap: 2132017224 minus
   * 2132017152 plus one gives 73.
   */
  public static final int AdyenCheckout = 2132017152;
  /**
   * Reading any field here from another class does not start this class's static initialization.
   * Java treats a read of a constant variable as its value, so using
   * StyleResources.AdyenCheckout_Bacs never loads or initializes StyleResources itself. The class
   * declares no static initializer either, so there is no load-time work to depend on.
   */
  public static final int AdyenCheckout_Bacs = 2132017153;
  /**
   * Each reading class holds its own copy of the value, taken when that class was compiled. If
   * this literal changed from 2132017153 to another number, classes compiled earlier would keep
   * using 2132017153 until they are recompiled. Edits to any value here therefore need a rebuild
   * of every class that reads it.
   */
  public static final int AdyenCheckout_Bacs_AccountNumberInput = 2132017154;
  /**
   * The fields are public and static, so a name known only at run time can be turned into its
   * value with getClass-free reflection: StyleResources.class.getField(name).getInt(null). A name
   * not declared here makes getField throw NoSuchFieldException, and a field from another type
   * makes getInt throw IllegalArgumentException only if it is not an int.
   */
  public static final int AdyenCheckout_Bacs_HolderNameInput = 2132017155;
  /**
   * These constants are valid case labels in a switch on an int, because each is a compile-time
   * constant. Java rejects a switch whose labels repeat a value. So two fields holding the same
   * number could not both be used as cases in one switch, even with different names.
   */
  public static final int AdyenCheckout_Bacs_ShopperEmailInput = 2132017156;
  /**
   * Constant variables like these can also serve as values of annotation elements of type int.
   * Non-constant expressions cannot, so this would stop working if an initializer were changed to
   * a method call or a value read from another non-constant field.
   */
  public static final int AdyenCheckout_Bacs_SortCodeInput = 2132017157;
  public static final int AdyenCheckout_Bacs_Switch_Account = 2132017158;
  public static final int AdyenCheckout_Bacs_Switch_Amount = 2132017159;
  public static final int AdyenCheckout_BaseBottomSheetDialog = 2132017160;
  public static final int AdyenCheckout_Blik = 2132017161;
  public static final int AdyenCheckout_Blik_BlikCodeInput = 2132017162;
  public static final int AdyenCheckout_BottomSheet = 2132017163;
  public static final int AdyenCheckout_BottomSheetDialogTheme = 2132017164;
  public static final int AdyenCheckout_BottomSheetIndicator = 2132017165;
  public static final int AdyenCheckout_Button_Colored = 2132017166;
  /**
   * The AdyenCheckout_Card fields sit at 2132017167 through 2132017180, fourteen consecutive
   * values. AdyenCheckout_Card takes the lowest of them, so in this family the shorter name comes
   * before the names that extend it, both in the listing and numerically.
   */
  public static final int AdyenCheckout_Card = 2132017167;
  public static final int AdyenCheckout_Card_BrandListLogo = 2132017168;
  public static final int AdyenCheckout_Card_BrandRecognitionLogo = 2132017169;
  public static final int AdyenCheckout_Card_BrandRecognitionLogoContainer = 2132017170;
  public static final int AdyenCheckout_Card_BrandRecognitionLogoContainerGroup = 2132017171;
  public static final int AdyenCheckout_Card_CardNumberInput = 2132017172;
  public static final int AdyenCheckout_Card_ExpiryDateInput = 2132017173;
  public static final int AdyenCheckout_Card_HolderNameInput = 2132017174;
  public static final int AdyenCheckout_Card_KcpBirthDateOrTaxNumber = 2132017175;
  public static final int AdyenCheckout_Card_KcpCardPassword = 2132017176;
  public static final int AdyenCheckout_Card_PostalCodeInput = 2132017177;
  public static final int AdyenCheckout_Card_SecurityCodeInput = 2132017178;
  public static final int AdyenCheckout_Card_SocialSecurityNumberInput = 2132017179;
  public static final int AdyenCheckout_Card_StorePaymentSwitch = 2132017180;
  public static final int AdyenCheckout_CheckBox = 2132017181;
  public static final int AdyenCheckout_CheckBoxTheme = 2132017182;
  public static final int AdyenCheckout_DropdownTextInputEditText = 2132017183;
  public static final int AdyenCheckout_DropdownTextInputLayout = 2132017184;
  public static final int AdyenCheckout_DropdownTextInputLayout_Installments = 2132017185;
  /**
   * AdyenCheckout_GiftCard and its two input fields hold 2132017186 to 2132017188, three steps of
   * one. The MBWay, QrCode and Sepa groups further down follow the same pattern: a short head name
   * followed directly by its longer names.
   */
  public static final int AdyenCheckout_GiftCard = 2132017186;
  public static final int AdyenCheckout_GiftCard_GiftCardNumberInput = 2132017187;
  public static final int AdyenCheckout_GiftCard_GiftCardPinInput = 2132017188;
  public static final int AdyenCheckout_HyperTextView = 2132017189;
  public static final int AdyenCheckout_Image = 2132017190;
  public static final int AdyenCheckout_Image_CardLogo = 2132017191;
  public static final int AdyenCheckout_Image_Logo = 2132017192;
  public static final int AdyenCheckout_Image_Logo_Large = 2132017193;
  public static final int AdyenCheckout_InstallmentOptionTextView = 2132017194;
  public static final int AdyenCheckout_ListItemText = 2132017195;
  public static final int AdyenCheckout_MBWay = 2132017196;
  public static final int AdyenCheckout_MBWay_MobileNumberInput = 2132017197;
  public static final int AdyenCheckout_PrimaryFlatButton = 2132017198;
  public static final int AdyenCheckout_QrCode = 2132017199;
  public static final int AdyenCheckout_QrCode_CopyButton = 2132017200;
  public static final int AdyenCheckout_QrCode_ProgressIndicator = 2132017201;
  public static final int AdyenCheckout_QrCode_TimerTextAppearance = 2132017202;
  public static final int AdyenCheckout_RecyclerListItem = 2132017203;
  public static final int AdyenCheckout_SecondaryFlatButton = 2132017204;
  public static final int AdyenCheckout_Sepa = 2132017205;
  public static final int AdyenCheckout_Sepa_AccountNumberInput = 2132017206;
  public static final int AdyenCheckout_Sepa_HolderNameInput = 2132017207;
  public static final int AdyenCheckout_SpinnerListItem = 2132017208;
  public static final int AdyenCheckout_Switch = 2132017209;
  public static final int AdyenCheckout_SwitchTheme = 2132017210;
  /**
   * AdyenCheckout_TextAppearance heads eight values, 2132017211 to 2132017218.
   * AdyenCheckout_TextAppearance_HeaderTitle_Card at 2132017215 directly follows
   * AdyenCheckout_TextAppearance_HeaderTitle at 2132017214, one level deeper in the name and one
   * higher in value.
   */
  public static final int AdyenCheckout_TextAppearance = 2132017211;
  public static final int AdyenCheckout_TextAppearance_ButtonSubtext = 2132017212;
  public static final int AdyenCheckout_TextAppearance_HeaderAction = 2132017213;
  public static final int AdyenCheckout_TextAppearance_HeaderTitle = 2132017214;
  public static final int AdyenCheckout_TextAppearance_HeaderTitle_Card = 2132017215;
  public static final int AdyenCheckout_TextAppearance_NoteText = 2132017216;
  public static final int AdyenCheckout_TextAppearance_Primary = 2132017217;
  public static final int AdyenCheckout_TextAppearance_Secondary = 2132017218;
  public static final int AdyenCheckout_TextInputEditText = 2132017219;
  public static final int AdyenCheckout_TextInputLayout = 2132017220;
  public static final int AdyenCheckout_Translucent = 2132017221;
  public static final int AdyenCheckout_Voucher = 2132017222;
  public static final int AdyenCheckout_Voucher_DescriptionTextAppearance = 2132017223;
  public static final int AdyenCheckout_Voucher_DownloadTextAppearance = 2132017224;
  /**
   * AlertDialog_AppCompat picks up right where the previous family stopped.
   * AdyenCheckout_Voucher_DownloadTextAppearance ends at 2132017224 and AlertDialog_AppCompat
   * takes 2132017225, so families share one rising counter instead of each starting from a round
   * number.
   */
  public static final int AlertDialog_AppCompat = 2132017225;
  public static final int AlertDialog_AppCompat_Light = 2132017226;
  public static final int AndroidThemeColorAccentYellow = 2132017227;
  public static final int Animation_AppCompat_Dialog = 2132017228;
  public static final int Animation_AppCompat_DropDownUp = 2132017229;
  public static final int Animation_AppCompat_Tooltip = 2132017230;
  public static final int Animation_Design_BottomSheetDialog = 2132017231;
  public static final int Animation_MaterialComponents_BottomSheetDialog = 2132017232;
  /**
   * AppBarNoElevation, AppBottomSheetDialogTheme and AppModalStyle take 2132017233 to 2132017235,
   * and AppTheme then takes 2132017236. The AppTheme_ fields listed further down start at
   * 2132017237, directly after AppTheme, even though the AppThemeLight and AppThemeStyle fields
   * are listed between them.
   */
  public static final int AppBarNoElevation = 2132017233;
  public static final int AppBottomSheetDialogTheme = 2132017234;
  public static final int AppModalStyle = 2132017235;
  /**
   * Holds the lowest value of the AppTheme family. Counting up from here, the AppTheme_ fields use
   * 2132017237 to 2132017276, which is forty values, and AppThemeLight starts only at 2132017277.
   * So the numeric neighbours of this field are the names that extend it with an underscore, not
   * the next field in the listing.
   */
  public static final int AppTheme = 2132017236;
  /**
   * Numbering here jumps from AppTheme at 2132017236 to 2132017277, past the forty AppTheme_
   * values listed below. The fields that extend AppThemeLight with an underscore
   * (ActionBar_BlueText to TransparentStatus) take 2132017278 to 2132017283. Only then come
   * AppThemeLightStatusBar at 2132017284 and its _NoActionBar at 2132017285, although the listing
   * puts those two first.
   */
  public static final int AppThemeLight = 2132017277;
  public static final int AppThemeLightStatusBar = 2132017284;
  public static final int AppThemeLightStatusBar_NoActionBar = 2132017285;
  public static final int AppThemeLightStyle = 2132017286;
  public static final int AppThemeLight_ActionBar_BlueText = 2132017278;
  public static final int AppThemeLight_EditProfileField = 2132017279;
  public static final int AppThemeLight_NoActionBar = 2132017280;
  public static final int AppThemeLight_NoActionBar_Fullscreen = 2132017281;
  public static final int AppThemeLight_SwitchButton = 2132017282;
  public static final int AppThemeLight_TransparentStatus = 2132017283;
  /**
   * AppThemeLightStyle at 2132017286 and AppThemeStyle at 2132017287 close the AppTheme-prefixed
   * numbers. The next value, 2132017288, goes to Appboy. So the 52 values from 2132017236 to
   * 2132017287 are taken by names beginning with AppTheme, scattered across this part of the
   * listing.
   */
  public static final int AppThemeStyle = 2132017287;
  /**
   * AppTheme_AppBarOverlay holds 2132017237, one above AppTheme, although eleven AppThemeLight and
   * AppThemeStyle fields are listed between the two. Values here therefore cannot be rebuilt by
   * counting fields in file order from AppTheme.
   */
  public static final int AppTheme_AppBarOverlay = 2132017237;
  public static final int AppTheme_AppBarOverlay_Black = 2132017238;
  public static final int AppTheme_BlackAccent = 2132017239;
  public static final int AppTheme_BrazeDialog = 2132017240;
  public static final int AppTheme_BrazeDialog_Close = 2132017241;
  public static final int AppTheme_CollapsingToolBar = 2132017242;
  public static final int AppTheme_CollapsingToolBar_CollapsedTitleTextAppearance = 2132017243;
  public static final int AppTheme_CollapsingToolBar_ExpandedTitleTextAppearance = 2132017244;
  public static final int AppTheme_Content = 2132017245;
  public static final int AppTheme_DatePicker = 2132017246;
  public static final int AppTheme_Dialog = 2132017247;
  /**
   * AppTheme_Dialog is 2132017247, and its _Fullscreen, _RadioButton and _Selection take
   * 2132017248 to 2132017250. AppTheme_DialogAnimation, listed before those three, is 2132017251.
   * A name that continues the shared prefix with an underscore is numbered before one that
   * continues it with letters.
   */
  public static final int AppTheme_DialogAnimation = 2132017251;
  public static final int AppTheme_Dialog_Fullscreen = 2132017248;
  public static final int AppTheme_Dialog_RadioButton = 2132017249;
  public static final int AppTheme_Dialog_Selection = 2132017250;
  public static final int AppTheme_EditText = 2132017252;
  public static final int AppTheme_EditText_ActivatedBlue = 2132017253;
  public static final int AppTheme_EditText_Error = 2132017254;
  public static final int AppTheme_EditText_Hint = 2132017255;
  public static final int AppTheme_EditText_Profile = 2132017256;
  public static final int AppTheme_FullScreenFragment = 2132017257;
  public static final int AppTheme_NoActionBar = 2132017258;
  public static final int AppTheme_NoActionBar_TransparentStatus = 2132017259;
  public static final int AppTheme_NoActionBar_TransparentStatus_DrawUnderSystemBar = 2132017260;
  public static final int AppTheme_NoActionBar_TransparentStatus_DrawUnderSystemBar_Reveal = 2132017261;
  public static final int AppTheme_NumberPickerTheme = 2132017262;
  public static final int AppTheme_PrimaryAccent = 2132017263;
  public static final int AppTheme_PrimaryAccent_DayNight = 2132017264;
  public static final int AppTheme_PrimaryAccent_ProgressBar = 2132017265;
  public static final int AppTheme_PrimaryDarkAccent = 2132017266;
  public static final int AppTheme_SausageButton = 2132017267;
  public static final int AppTheme_SausageButton_Blue = 2132017268;
  public static final int AppTheme_SausageButton_White = 2132017269;
  public static final int AppTheme_DordeMexPremiumIcon = 2132017270;
  public static final int AppTheme_DordeMexPremiumIcon_Blue = 2132017271;
  public static final int AppTheme_DordeMexPremiumIcon_White = 2132017272;
  public static final int AppTheme_TextInputLayout = 2132017273;
  public static final int AppTheme_Title = 2132017274;
  public static final int AppTheme_WhiteAccent = 2132017275;
  /**
   * AppTheme_WhiteAccent_ProgressBar at 2132017276 is the last of the forty AppTheme_ values. The
   * next number, 2132017277, belongs to AppThemeLight at the top of this family, not to Appboy,
   * which follows in the listing.
   */
  public static final int AppTheme_WhiteAccent_ProgressBar = 2132017276;
  /**
   * Appboy takes 2132017288 and Appboy_Button 2132017289. The Appboy_Cards fields that follow fill
   * 2132017290 to 2132017308 in listing order, nineteen values, so this stretch can be read top to
   * bottom with each field one higher.
   */
  public static final int Appboy = 2132017288;
  public static final int Appboy_Button = 2132017289;
  public static final int Appboy_Cards = 2132017290;
  public static final int Appboy_Cards_BannerImage = 2132017291;
  public static final int Appboy_Cards_BannerImage_Image = 2132017292;
  public static final int Appboy_Cards_CaptionedImage = 2132017293;
  public static final int Appboy_Cards_CaptionedImage_Description = 2132017294;
  public static final int Appboy_Cards_CaptionedImage_Domain = 2132017295;
  public static final int Appboy_Cards_CaptionedImage_Image = 2132017296;
  public static final int Appboy_Cards_CaptionedImage_Title = 2132017297;
  public static final int Appboy_Cards_CaptionedImage_Title_Container = 2132017298;
  public static final int Appboy_Cards_ImageSwitcher = 2132017299;
  public static final int Appboy_Cards_ShortNews = 2132017300;
  public static final int Appboy_Cards_ShortNews_Description = 2132017301;
  public static final int Appboy_Cards_ShortNews_Domain = 2132017302;
  public static final int Appboy_Cards_ShortNews_Image = 2132017303;
  public static final int Appboy_Cards_ShortNews_Title = 2132017304;
  public static final int Appboy_Cards_TextAnnouncement = 2132017305;
  public static final int Appboy_Cards_TextAnnouncement_Description = 2132017306;
  public static final int Appboy_Cards_TextAnnouncement_Domain = 2132017307;
  public static final int Appboy_Cards_TextAnnouncement_Title = 2132017308;
  /**
   * Appboy_ContentCards is 2132017309, and the fields that extend it with an underscore take
   * 2132017310 to 2132017346. The three Appboy_ContentCardsDisplay fields listed just below it are
   * numbered after all of those, at 2132017347 to 2132017349, matching the AppTheme_Dialog pattern
   * above.
   */
  public static final int Appboy_ContentCards = 2132017309;
  public static final int Appboy_ContentCardsDisplay = 2132017347;
  public static final int Appboy_ContentCardsDisplay_Empty = 2132017348;
  public static final int Appboy_ContentCardsDisplay_Recycler = 2132017349;
  public static final int Appboy_ContentCards_ActionHint = 2132017310;
  public static final int Appboy_ContentCards_ActionHint_CaptionedImage = 2132017311;
  public static final int Appboy_ContentCards_ActionHint_ShortNews = 2132017312;
  public static final int Appboy_ContentCards_ActionHint_TextAnnouncement = 2132017313;
  public static final int Appboy_ContentCards_BannerImage = 2132017314;
  public static final int Appboy_ContentCards_BannerImage_Image = 2132017315;
  public static final int Appboy_ContentCards_BannerImage_Root = 2132017316;
  public static final int Appboy_ContentCards_CaptionedImage = 2132017317;
  public static final int Appboy_ContentCards_CaptionedImage_Container = 2132017318;
  public static final int Appboy_ContentCards_CaptionedImage_Description = 2132017319;
  public static final int Appboy_ContentCards_CaptionedImage_Image = 2132017320;
  public static final int Appboy_ContentCards_CaptionedImage_ImageContainer = 2132017321;
  public static final int Appboy_ContentCards_CaptionedImage_Root = 2132017322;
  public static final int Appboy_ContentCards_CaptionedImage_Title = 2132017323;
  public static final int Appboy_ContentCards_EmptyContainer = 2132017324;
  public static final int Appboy_ContentCards_PinnedIcon = 2132017325;
  public static final int Appboy_ContentCards_PinnedIcon_Banner = 2132017326;
  public static final int Appboy_ContentCards_PinnedIcon_CaptionedImage = 2132017327;
  public static final int Appboy_ContentCards_PinnedIcon_ShortNews = 2132017328;
  public static final int Appboy_ContentCards_PinnedIcon_TextAnnouncement = 2132017329;
  public static final int Appboy_ContentCards_ShortNews = 2132017330;
  public static final int Appboy_ContentCards_ShortNews_Container = 2132017331;
  public static final int Appboy_ContentCards_ShortNews_Description = 2132017332;
  public static final int Appboy_ContentCards_ShortNews_Image = 2132017333;
  public static final int Appboy_ContentCards_ShortNews_ImageContainer = 2132017334;
  public static final int Appboy_ContentCards_ShortNews_Root = 2132017335;
  public static final int Appboy_ContentCards_ShortNews_Title = 2132017336;
  public static final int Appboy_ContentCards_TextAnnouncement = 2132017337;
  public static final int Appboy_ContentCards_TextAnnouncement_Container = 2132017338;
  public static final int Appboy_ContentCards_TextAnnouncement_Description = 2132017339;
  public static final int Appboy_ContentCards_TextAnnouncement_Root = 2132017340;
  public static final int Appboy_ContentCards_TextAnnouncement_Title = 2132017341;
  /**
   * Appboy_ContentCards_UnreadBar at 2132017342 and its four variants at 2132017343 to 2132017346
   * end the ContentCards_ group. That group's 37 values, 2132017310 to 2132017346, match the 37
   * fields from ActionHint to UnreadBar_TextAnnouncement one for one.
   */
  public static final int Appboy_ContentCards_UnreadBar = 2132017342;
  public static final int Appboy_ContentCards_UnreadBar_Banner = 2132017343;
  public static final int Appboy_ContentCards_UnreadBar_CaptionedImage = 2132017344;
  public static final int Appboy_ContentCards_UnreadBar_ShortNews = 2132017345;
  public static final int Appboy_ContentCards_UnreadBar_TextAnnouncement = 2132017346;
  /**
   * Appboy_EventContent resumes at 2132017350, right after the last Appboy_ContentCardsDisplay
   * value, 2132017349, listed further up. EventContent and Feed then run in listing order through
   * Appboy_Feed_NetworkErrorTitle at 2132017357.
   */
  public static final int Appboy_EventContent = 2132017350;
  public static final int Appboy_EventContent_Time = 2132017351;
  public static final int Appboy_EventContent_Title = 2132017352;
  public static final int Appboy_Feed = 2132017353;
  public static final int Appboy_Feed_Empty = 2132017354;
  public static final int Appboy_Feed_List = 2132017355;
  public static final int Appboy_Feed_NetworkErrorBody = 2132017356;
  public static final int Appboy_Feed_NetworkErrorTitle = 2132017357;
  /**
   * Appboy_InAppMessage opens the largest Appboy group at 2132017358 and runs to
   * Appboy_InAppMessage_Slideup_ImageContainer at 2132017432: 75 values. Button names are numbered
   * depth-first. Button_Full is 2132017360, Button_Full_Dual is 2132017361 and
   * Button_Full_Dual_Graphic is 2132017362, and only then comes Button_Full_Dual_One at
   * 2132017363.
   */
  public static final int Appboy_InAppMessage = 2132017358;
  public static final int Appboy_InAppMessage_Button = 2132017359;
  public static final int Appboy_InAppMessage_Button_Full = 2132017360;
  public static final int Appboy_InAppMessage_Button_Full_Dual = 2132017361;
  public static final int Appboy_InAppMessage_Button_Full_Dual_Graphic = 2132017362;
  public static final int Appboy_InAppMessage_Button_Full_Dual_One = 2132017363;
  public static final int Appboy_InAppMessage_Button_Full_Dual_One_Graphic = 2132017364;
  public static final int Appboy_InAppMessage_Button_Full_Dual_Two = 2132017365;
  public static final int Appboy_InAppMessage_Button_Full_Dual_Two_Graphic = 2132017366;
  public static final int Appboy_InAppMessage_Button_Full_Single = 2132017367;
  public static final int Appboy_InAppMessage_Button_Full_Single_Graphic = 2132017368;
  /**
   * Button_Modal repeats the nine-field shape of Button_Full. Button_Full at 2132017360 and
   * Button_Modal at 2132017369 differ by 9, and so do matching pairs such as
   * Button_Full_Single_Graphic at 2132017368 and Button_Modal_Single_Graphic at 2132017377.
   */
  public static final int Appboy_InAppMessage_Button_Modal = 2132017369;
  public static final int Appboy_InAppMessage_Button_Modal_Dual = 2132017370;
  public static final int Appboy_InAppMessage_Button_Modal_Dual_Graphic = 2132017371;
  public static final int Appboy_InAppMessage_Button_Modal_Dual_One = 2132017372;
  public static final int Appboy_InAppMessage_Button_Modal_Dual_One_Graphic = 2132017373;
  public static final int Appboy_InAppMessage_Button_Modal_Dual_Two = 2132017374;
  public static final int Appboy_InAppMessage_Button_Modal_Dual_Two_Graphic = 2132017375;
  public static final int Appboy_InAppMessage_Button_Modal_Single = 2132017376;
  public static final int Appboy_InAppMessage_Button_Modal_Single_Graphic = 2132017377;
  public static final int Appboy_InAppMessage_Chevron = 2132017378;
  public static final int Appboy_InAppMessage_Chevron_Slideup = 2132017379;
  public static final int Appboy_InAppMessage_CloseButton = 2132017380;
  public static final int Appboy_InAppMessage_CloseButton_Full = 2132017381;
  public static final int Appboy_InAppMessage_CloseButton_Full_Graphic = 2132017382;
  public static final int Appboy_InAppMessage_CloseButton_Modal = 2132017383;
  public static final int Appboy_InAppMessage_CloseButton_Modal_Graphic = 2132017384;
  /**
   * Frame and CloseButton share a five-field shape. CloseButton at 2132017380 and Frame at
   * 2132017385 each head a Full, Full_Graphic, Modal and Modal_Graphic quartet, so matching
   * members differ by 5: for example, CloseButton_Full is 2132017381 and Frame_Full is 2132017386.
   */
  public static final int Appboy_InAppMessage_Frame = 2132017385;
  public static final int Appboy_InAppMessage_Frame_Full = 2132017386;
  public static final int Appboy_InAppMessage_Frame_Full_Graphic = 2132017387;
  public static final int Appboy_InAppMessage_Frame_Modal = 2132017388;
  public static final int Appboy_InAppMessage_Frame_Modal_Graphic = 2132017389;
  public static final int Appboy_InAppMessage_Full = 2132017390;
  public static final int Appboy_InAppMessage_Full_Graphic = 2132017391;
  public static final int Appboy_InAppMessage_Full_TextAndButtonContent = 2132017392;
  public static final int Appboy_InAppMessage_Full_TextArea = 2132017393;
  public static final int Appboy_InAppMessage_Header = 2132017394;
  public static final int Appboy_InAppMessage_Header_Full = 2132017395;
  public static final int Appboy_InAppMessage_Header_Modal = 2132017396;
  public static final int Appboy_InAppMessage_Html = 2132017397;
  public static final int Appboy_InAppMessage_Html_Webview = 2132017398;
  public static final int Appboy_InAppMessage_Icon = 2132017399;
  public static final int Appboy_InAppMessage_Icon_Modal = 2132017400;
  public static final int Appboy_InAppMessage_Icon_Slideup = 2132017401;
  public static final int Appboy_InAppMessage_Image = 2132017402;
  public static final int Appboy_InAppMessage_Image_Full = 2132017403;
  public static final int Appboy_InAppMessage_Image_Full_Graphic = 2132017404;
  public static final int Appboy_InAppMessage_Image_Modal = 2132017405;
  public static final int Appboy_InAppMessage_Image_Modal_Graphic = 2132017406;
  public static final int Appboy_InAppMessage_Image_Slideup = 2132017407;
  /**
   * Here the listing and the numbers disagree. Appboy_InAppMessage_Layout_Button is 2132017409,
   * and its four _Full and _Modal variants take 2132017410 to 2132017413. Layout_ButtonAndText and
   * its _Modal, listed before those four, get 2132017414 and 2132017415. Layout_Image resumes at
   * 2132017416.
   */
  public static final int Appboy_InAppMessage_Layout = 2132017408;
  public static final int Appboy_InAppMessage_Layout_Button = 2132017409;
  public static final int Appboy_InAppMessage_Layout_ButtonAndText = 2132017414;
  public static final int Appboy_InAppMessage_Layout_ButtonAndText_Modal = 2132017415;
  public static final int Appboy_InAppMessage_Layout_Button_Full = 2132017410;
  public static final int Appboy_InAppMessage_Layout_Button_Full_Graphic = 2132017411;
  public static final int Appboy_InAppMessage_Layout_Button_Modal = 2132017412;
  public static final int Appboy_InAppMessage_Layout_Button_Modal_Graphic = 2132017413;
  public static final int Appboy_InAppMessage_Layout_Image = 2132017416;
  public static final int Appboy_InAppMessage_Layout_Image_Modal = 2132017417;
  public static final int Appboy_InAppMessage_Layout_Text = 2132017418;
  public static final int Appboy_InAppMessage_Layout_Text_Full = 2132017419;
  public static final int Appboy_InAppMessage_Layout_Text_Modal = 2132017420;
  public static final int Appboy_InAppMessage_Message = 2132017421;
  public static final int Appboy_InAppMessage_Message_Full = 2132017422;
  public static final int Appboy_InAppMessage_Message_Modal = 2132017423;
  public static final int Appboy_InAppMessage_Message_Slideup = 2132017424;
  public static final int Appboy_InAppMessage_Modal = 2132017425;
  public static final int Appboy_InAppMessage_Modal_Graphic = 2132017426;
  public static final int Appboy_InAppMessage_ScrollView = 2132017427;
  public static final int Appboy_InAppMessage_ScrollView_Full = 2132017428;
  public static final int Appboy_InAppMessage_ScrollView_Modal = 2132017429;
  public static final int Appboy_InAppMessage_Slideup = 2132017430;
  public static final int Appboy_InAppMessage_Slideup_Container = 2132017431;
  public static final int Appboy_InAppMessage_Slideup_ImageContainer = 2132017432;
  /**
   * Appboy_Push is 2132017433 and Appboy_Push_InlineImage is 2132017434. The fifteen fields that
   * extend InlineImage with an underscore use 2132017435 to 2132017449. InlineImageConstrained and
   * its seven extensions come after them, at 2132017450 to 2132017457, although they are listed
   * first.
   */
  public static final int Appboy_Push = 2132017433;
  public static final int Appboy_Push_InlineImage = 2132017434;
  public static final int Appboy_Push_InlineImageConstrained = 2132017450;
  public static final int Appboy_Push_InlineImageConstrained_Layout = 2132017451;
  public static final int Appboy_Push_InlineImageConstrained_TextArea = 2132017452;
  public static final int Appboy_Push_InlineImageConstrained_TextArea_Layout = 2132017453;
  public static final int Appboy_Push_InlineImageConstrained_TextArea_TitleContent = 2132017454;
  public static final int Appboy_Push_InlineImageConstrained_TextArea_TitleContent_ContentText = 2132017455;
  public static final int Appboy_Push_InlineImageConstrained_TextArea_TitleContent_Layout = 2132017456;
  public static final int Appboy_Push_InlineImageConstrained_TextArea_TitleContent_TitleText = 2132017457;
  public static final int Appboy_Push_InlineImage_Image = 2132017435;
  public static final int Appboy_Push_InlineImage_Image_ImageContent = 2132017436;
  public static final int Appboy_Push_InlineImage_Layout = 2132017437;
  public static final int Appboy_Push_InlineImage_TextArea = 2132017438;
  public static final int Appboy_Push_InlineImage_TextArea_Header = 2132017439;
  public static final int Appboy_Push_InlineImage_TextArea_Header_AppIcon = 2132017440;
  public static final int Appboy_Push_InlineImage_TextArea_Header_AppNameText = 2132017441;
  public static final int Appboy_Push_InlineImage_TextArea_Header_Layout = 2132017442;
  public static final int Appboy_Push_InlineImage_TextArea_Header_TextDivider = 2132017443;
  public static final int Appboy_Push_InlineImage_TextArea_Header_TimeText = 2132017444;
  public static final int Appboy_Push_InlineImage_TextArea_Layout = 2132017445;
  public static final int Appboy_Push_InlineImage_TextArea_TitleContent = 2132017446;
  public static final int Appboy_Push_InlineImage_TextArea_TitleContent_ContentText = 2132017447;
  public static final int Appboy_Push_InlineImage_TextArea_TitleContent_Layout = 2132017448;
  public static final int Appboy_Push_InlineImage_TextArea_TitleContent_TitleText = 2132017449;
  /**
   * Appboy_Story at 2132017458 shows the same split as Appboy_Push. TextView at 2132017467 is
   * followed numerically by its four TextView_ extensions at 2132017468 to 2132017471.
   * TextViewContainer and its four extensions come after them at 2132017472 to 2132017476, the
   * reverse of their listed order.
   */
  public static final int Appboy_Story = 2132017458;
  public static final int Appboy_Story_FullLayout = 2132017459;
  public static final int Appboy_Story_ImageButton = 2132017460;
  public static final int Appboy_Story_ImageButton_OneImage = 2132017461;
  public static final int Appboy_Story_ImageButton_OneImage_Left = 2132017462;
  public static final int Appboy_Story_ImageButton_OneImage_Right = 2132017463;
  public static final int Appboy_Story_ImageView = 2132017464;
  public static final int Appboy_Story_ImageView_OneImage = 2132017465;
  public static final int Appboy_Story_OneImageLayout = 2132017466;
  public static final int Appboy_Story_TextView = 2132017467;
  public static final int Appboy_Story_TextViewContainer = 2132017472;
  public static final int Appboy_Story_TextViewContainer_Subtitle = 2132017473;
  public static final int Appboy_Story_TextViewContainer_Subtitle_OneImage = 2132017474;
  public static final int Appboy_Story_TextViewContainer_Title = 2132017475;
  public static final int Appboy_Story_TextViewContainer_Title_OneImage = 2132017476;
  public static final int Appboy_Story_TextView_Subtitle = 2132017468;
  public static final int Appboy_Story_TextView_Subtitle_OneImage = 2132017469;
  public static final int Appboy_Story_TextView_Title = 2132017470;
  public static final int Appboy_Story_TextView_Title_OneImage = 2132017471;
  /**
   * Base at 2132017477 opens the Base family, which runs through Base_v27_Theme_SplashScreen_Light
   * at 2132017717. That is 241 values for 241 fields, though their listed and numeric orders
   * differ at several points below.
   */
  public static final int Base = 2132017477;
  public static final int Base_AlertDialog_AppCompat = 2132017478;
  public static final int Base_AlertDialog_AppCompat_Light = 2132017479;
  public static final int Base_Animation_AppCompat_Dialog = 2132017480;
  public static final int Base_Animation_AppCompat_DropDownUp = 2132017481;
  public static final int Base_Animation_AppCompat_Tooltip = 2132017482;
  public static final int Base_CardView = 2132017483;
  /**
   * Base_DialogWindowTitleBackground_AppCompat is listed first but holds 2132017485.
   * Base_DialogWindowTitle_AppCompat, listed after it, holds 2132017484. The underscore after
   * DialogWindowTitle again ranks that name earlier in the numbering than the letters of
   * Background.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = 2132017485;
  public static final int Base_DialogWindowTitle_AppCompat = 2132017484;
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132017486;
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132017487;
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132017488;
  /**
   * Base_TextAppearance and its extensions fill 2132017489 to 2132017550 in listing order, 62
   * values. So the next number, 2132017551, is Base_Theme_AppCompat further down, not
   * Base_ThemeOverlay_AppCompat, which the listing puts next.
   */
  public static final int Base_TextAppearance = 2132017489;
  public static final int Base_TextAppearance_AppCompat = 2132017490;
  public static final int Base_TextAppearance_AppCompat_Body1 = 2132017491;
  public static final int Base_TextAppearance_AppCompat_Body2 = 2132017492;
  public static final int Base_TextAppearance_AppCompat_Button = 2132017493;
  public static final int Base_TextAppearance_AppCompat_Caption = 2132017494;
  public static final int Base_TextAppearance_AppCompat_Display1 = 2132017495;
  public static final int Base_TextAppearance_AppCompat_Display2 = 2132017496;
  public static final int Base_TextAppearance_AppCompat_Display3 = 2132017497;
  public static final int Base_TextAppearance_AppCompat_Display4 = 2132017498;
  public static final int Base_TextAppearance_AppCompat_Headline = 2132017499;
  public static final int Base_TextAppearance_AppCompat_Inverse = 2132017500;
  public static final int Base_TextAppearance_AppCompat_Large = 2132017501;
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2132017502;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132017503;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132017504;
  public static final int Base_TextAppearance_AppCompat_Medium = 2132017505;
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2132017506;
  public static final int Base_TextAppearance_AppCompat_Menu = 2132017507;
  public static final int Base_TextAppearance_AppCompat_SearchResult = 2132017508;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132017509;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2132017510;
  public static final int Base_TextAppearance_AppCompat_Small = 2132017511;
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2132017512;
  public static final int Base_TextAppearance_AppCompat_Subhead = 2132017513;
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132017514;
  public static final int Base_TextAppearance_AppCompat_Title = 2132017515;
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2132017516;
  public static final int Base_TextAppearance_AppCompat_Tooltip = 2132017517;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132017518;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132017519;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132017520;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132017521;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132017522;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132017523;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132017524;
  public static final int Base_TextAppearance_AppCompat_Widget_Button = 2132017525;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132017526;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132017527;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132017528;
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132017529;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132017530;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132017531;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132017532;
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2132017533;
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132017534;
  public static final int Base_TextAppearance_MaterialComponents_Badge = 2132017535;
  public static final int Base_TextAppearance_MaterialComponents_Button = 2132017536;
  public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2132017537;
  public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132017538;
  public static final int Base_TextAppearance_ThreeDS2 = 2132017539;
  public static final int Base_TextAppearance_ThreeDS2_Heading = 2132017540;
  public static final int Base_TextAppearance_ThreeDS2_Large = 2132017541;
  public static final int Base_TextAppearance_ThreeDS2_Large_Inverse = 2132017542;
  public static final int Base_TextAppearance_ThreeDS2_Medium = 2132017543;
  public static final int Base_TextAppearance_ThreeDS2_Medium_Inverse = 2132017544;
  public static final int Base_TextAppearance_ThreeDS2_Small = 2132017545;
  public static final int Base_TextAppearance_ThreeDS2_Small_Inverse = 2132017546;
  public static final int Base_TextAppearance_ThreeDS2_Widget = 2132017547;
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132017548;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132017549;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132017550;
  /**
   * The twelve fields from Base_ThemeOverlay_AppCompat to
   * Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog take 2132017587 to 2132017598. They
   * are numbered after the whole Base_Theme_ run at 2132017551 to 2132017586 (36 values), which
   * the listing places below them.
   */
  public static final int Base_ThemeOverlay_AppCompat = 2132017587;
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2132017588;
  public static final int Base_ThemeOverlay_AppCompat_Dark = 2132017589;
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132017590;
  public static final int Base_ThemeOverlay_AppCompat_Dialog = 2132017591;
  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132017592;
  public static final int Base_ThemeOverlay_AppCompat_Light = 2132017593;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2132017594;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132017595;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132017596;
  public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132017597;
  public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132017598;
  /**
   * DialogWhenLarge names follow the Dialog_ extensions numerically. Base_Theme_AppCompat_Dialog
   * is 2132017553, its _Alert, _FixedSize and _MinWidth take 2132017554 to 2132017556, and
   * Base_Theme_AppCompat_DialogWhenLarge, listed before them, is 2132017557. The Light branch
   * repeats this with Dialog at 2132017560 and DialogWhenLarge at 2132017564.
   */
  public static final int Base_Theme_AppCompat = 2132017551;
  public static final int Base_Theme_AppCompat_CompactMenu = 2132017552;
  public static final int Base_Theme_AppCompat_Dialog = 2132017553;
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 2132017557;
  public static final int Base_Theme_AppCompat_Dialog_Alert = 2132017554;
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2132017555;
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2132017556;
  public static final int Base_Theme_AppCompat_Light = 2132017558;
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2132017559;
  public static final int Base_Theme_AppCompat_Light_Dialog = 2132017560;
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132017564;
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2132017561;
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132017562;
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132017563;
  /**
   * Base_Theme_MaterialComponents at 2132017565 adds _Bridge variants that the
   * Base_Theme_AppCompat fields above do not have. Its Dialog group therefore has five members
   * (Dialog, Alert, Bridge, FixedSize and MinWidth, at 2132017568 to 2132017572) before
   * DialogWhenLarge at 2132017573. The Light branch ends the same way at 2132017583.
   */
  public static final int Base_Theme_MaterialComponents = 2132017565;
  public static final int Base_Theme_MaterialComponents_Bridge = 2132017566;
  public static final int Base_Theme_MaterialComponents_CompactMenu = 2132017567;
  public static final int Base_Theme_MaterialComponents_Dialog = 2132017568;
  public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2132017573;
  public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2132017569;
  public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2132017570;
  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132017571;
  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132017572;
  public static final int Base_Theme_MaterialComponents_Light = 2132017574;
  public static final int Base_Theme_MaterialComponents_Light_Bridge = 2132017575;
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132017576;
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132017577;
  public static final int Base_Theme_MaterialComponents_Light_Dialog = 2132017578;
  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132017583;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132017579;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132017580;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132017581;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132017582;
  /**
   * The three Base_Theme_SplashScreen fields, 2132017584 to 2132017586, close the Base_Theme_
   * numbers. The very next value, 2132017587, is Base_ThemeOverlay_AppCompat, listed above them.
   */
  public static final int Base_Theme_SplashScreen = 2132017584;
  public static final int Base_Theme_SplashScreen_DayNight = 2132017585;
  public static final int Base_Theme_SplashScreen_Light = 2132017586;
  /**
   * Base_V14 follows the same overlay-after-theme numbering. The nine Base_V14_Theme_ fields are
   * 2132017599 to 2132017607, and the four Base_V14_ThemeOverlay_ fields listed above them are
   * 2132017608 to 2132017611.
   */
  public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132017608;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132017609;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132017610;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132017611;
  public static final int Base_V14_Theme_MaterialComponents = 2132017599;
  public static final int Base_V14_Theme_MaterialComponents_Bridge = 2132017600;
  public static final int Base_V14_Theme_MaterialComponents_Dialog = 2132017601;
  public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132017602;
  public static final int Base_V14_Theme_MaterialComponents_Light = 2132017603;
  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132017604;
  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132017605;
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132017606;
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132017607;
  /**
   * For Base_V21, the eight Theme_ fields hold 2132017612 to 2132017619 and the two ThemeOverlay_
   * fields hold 2132017620 and 2132017621. V22, V23, V26 and V28 then each add a Theme_AppCompat
   * and Theme_AppCompat_Light pair in rising order, with Base_V26_Widget_AppCompat_Toolbar at
   * 2132017628 between V26 and V28.
   */
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132017620;
  public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132017621;
  public static final int Base_V21_Theme_AppCompat = 2132017612;
  public static final int Base_V21_Theme_AppCompat_Dialog = 2132017613;
  public static final int Base_V21_Theme_AppCompat_Light = 2132017614;
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2132017615;
  public static final int Base_V21_Theme_MaterialComponents = 2132017616;
  public static final int Base_V21_Theme_MaterialComponents_Dialog = 2132017617;
  public static final int Base_V21_Theme_MaterialComponents_Light = 2132017618;
  public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132017619;
  public static final int Base_V22_Theme_AppCompat = 2132017622;
  public static final int Base_V22_Theme_AppCompat_Light = 2132017623;
  public static final int Base_V23_Theme_AppCompat = 2132017624;
  public static final int Base_V23_Theme_AppCompat_Light = 2132017625;
  public static final int Base_V26_Theme_AppCompat = 2132017626;
  public static final int Base_V26_Theme_AppCompat_Light = 2132017627;
  public static final int Base_V26_Widget_AppCompat_Toolbar = 2132017628;
  public static final int Base_V28_Theme_AppCompat = 2132017629;
  public static final int Base_V28_Theme_AppCompat_Light = 2132017630;
  /**
   * Base_V7_ThemeOverlay_AppCompat_Dialog at 2132017635 comes after the four Base_V7_Theme_ fields
   * at 2132017631 to 2132017634. The three Base_V7_Widget_ fields continue at 2132017636 to
   * 2132017638, just before Base_Widget at 2132017639.
   */
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132017635;
  public static final int Base_V7_Theme_AppCompat = 2132017631;
  public static final int Base_V7_Theme_AppCompat_Dialog = 2132017632;
  public static final int Base_V7_Theme_AppCompat_Light = 2132017633;
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2132017634;
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132017636;
  public static final int Base_V7_Widget_AppCompat_EditText = 2132017637;
  public static final int Base_V7_Widget_AppCompat_Toolbar = 2132017638;
  /**
   * Base_Widget at 2132017639 heads the widget styles up to Base_Widget_ThreeDS2_Toolbar at
   * 2132017713: 75 values for the 75 fields listed in that range.
   */
  public static final int Base_Widget = 2132017639;
  public static final int Base_Widget_AppCompat_ActionBar = 2132017640;
  public static final int Base_Widget_AppCompat_ActionBar_Solid = 2132017641;
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2132017642;
  public static final int Base_Widget_AppCompat_ActionBar_TabText = 2132017643;
  public static final int Base_Widget_AppCompat_ActionBar_TabView = 2132017644;
  public static final int Base_Widget_AppCompat_ActionButton = 2132017645;
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2132017646;
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2132017647;
  public static final int Base_Widget_AppCompat_ActionMode = 2132017648;
  public static final int Base_Widget_AppCompat_ActivityChooserView = 2132017649;
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2132017650;
  /**
   * Base_Widget_AppCompat_Button is 2132017651, and its five extensions, Borderless to Small, hold
   * 2132017652 to 2132017656. Base_Widget_AppCompat_ButtonBar and ButtonBar_AlertDialog, listed
   * before them, take 2132017657 and 2132017658.
   */
  public static final int Base_Widget_AppCompat_Button = 2132017651;
  public static final int Base_Widget_AppCompat_ButtonBar = 2132017657;
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132017658;
  public static final int Base_Widget_AppCompat_Button_Borderless = 2132017652;
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2132017653;
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132017654;
  public static final int Base_Widget_AppCompat_Button_Colored = 2132017655;
  public static final int Base_Widget_AppCompat_Button_Small = 2132017656;
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132017659;
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132017660;
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2132017661;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2132017662;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132017663;
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2132017664;
  public static final int Base_Widget_AppCompat_EditText = 2132017665;
  public static final int Base_Widget_AppCompat_ImageButton = 2132017666;
  public static final int Base_Widget_AppCompat_Light_ActionBar = 2132017667;
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132017668;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132017669;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132017670;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132017671;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132017672;
  public static final int Base_Widget_AppCompat_Light_PopupMenu = 2132017673;
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132017674;
  public static final int Base_Widget_AppCompat_ListMenuView = 2132017675;
  public static final int Base_Widget_AppCompat_ListPopupWindow = 2132017676;
  public static final int Base_Widget_AppCompat_ListView = 2132017677;
  public static final int Base_Widget_AppCompat_ListView_DropDown = 2132017678;
  public static final int Base_Widget_AppCompat_ListView_Menu = 2132017679;
  public static final int Base_Widget_AppCompat_PopupMenu = 2132017680;
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2132017681;
  public static final int Base_Widget_AppCompat_PopupWindow = 2132017682;
  public static final int Base_Widget_AppCompat_ProgressBar = 2132017683;
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132017684;
  public static final int Base_Widget_AppCompat_RatingBar = 2132017685;
  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2132017686;
  public static final int Base_Widget_AppCompat_RatingBar_Small = 2132017687;
  public static final int Base_Widget_AppCompat_SearchView = 2132017688;
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2132017689;
  public static final int Base_Widget_AppCompat_SeekBar = 2132017690;
  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2132017691;
  public static final int Base_Widget_AppCompat_Spinner = 2132017692;
  public static final int Base_Widget_AppCompat_Spinner_Underlined = 2132017693;
  public static final int Base_Widget_AppCompat_TextView = 2132017694;
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2132017695;
  public static final int Base_Widget_AppCompat_Toolbar = 2132017696;
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132017697;
  public static final int Base_Widget_Design_TabLayout = 2132017698;
  public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132017699;
  public static final int Base_Widget_MaterialComponents_CheckedTextView = 2132017700;
  public static final int Base_Widget_MaterialComponents_Chip = 2132017701;
  public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132017702;
  public static final int Base_Widget_MaterialComponents_PopupMenu = 2132017703;
  public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132017704;
  public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132017705;
  public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132017706;
  public static final int Base_Widget_MaterialComponents_Slider = 2132017707;
  public static final int Base_Widget_MaterialComponents_Snackbar = 2132017708;
  public static final int Base_Widget_MaterialComponents_TextInputEditText = 2132017709;
  public static final int Base_Widget_MaterialComponents_TextInputLayout = 2132017710;
  public static final int Base_Widget_MaterialComponents_TextView = 2132017711;
  /**
   * The lower-case Base_v21_ and Base_v27_ names are listed after every upper-case Base_V name,
   * yet they continue the numbers from Base_Widget_ThreeDS2_Toolbar at 2132017713 with 2132017714
   * to 2132017717. Java identifiers are case-sensitive, so Base_v21_Theme_SplashScreen and
   * Base_V21_Theme_AppCompat are unrelated fields.
   */
  public static final int Base_Widget_ThreeDS2 = 2132017712;
  public static final int Base_Widget_ThreeDS2_Toolbar = 2132017713;
  public static final int Base_v21_Theme_SplashScreen = 2132017714;
  public static final int Base_v21_Theme_SplashScreen_Light = 2132017715;
  public static final int Base_v27_Theme_SplashScreen = 2132017716;
  public static final int Base_v27_Theme_SplashScreen_Light = 2132017717;
  /**
   * The four Belvedere fields hold 2132017718 to 2132017721 in listing order. Fields with the same
   * names plus a leading underscore appear near the end of the class with their own values.
   */
  public static final int BelvedereDialogListRow = 2132017718;
  public static final int BelvedereDialogListView = 2132017719;
  public static final int BelvedereListRowIcon = 2132017720;
  public static final int BelvedereListRowText = 2132017721;
  /**
   * BorderlessButton at 2132017722 numbers its _TV extensions (2132017723, and 2132017724 for
   * _TV_Live) before BorderlessButtonDefault at 2132017725, even though BorderlessButtonDefault is
   * listed second.
   */
  public static final int BorderlessButton = 2132017722;
  public static final int BorderlessButtonDefault = 2132017725;
  public static final int BorderlessButton_TV = 2132017723;
  public static final int BorderlessButton_TV_Live = 2132017724;
  public static final int BottomSheet = 2132017726;
  public static final int BottomSheetDialogFragment = 2132017727;
  public static final int BottomSheetDialogStyle = 2132017728;
  public static final int BottomSheetStyle = 2132017729;
  public static final int Braze_PushTrampoline_Transparent = 2132017730;
  public static final int BrightcoveCaptionTheme = 2132017731;
  /**
   * BrightcoveControlBar and BrightcoveSeekBar follow the BorderlessButton rule. ControlBar is
   * 2132017732, _Pip 2132017733, _TV 2132017734, then ControlBarDefault 2132017735. SeekBar is
   * 2132017742, _TV 2132017743, then SeekBarDefault 2132017744. The PlayerOptions names between
   * them have no underscore extensions and run 2132017736 to 2132017741 in listing order.
   */
  public static final int BrightcoveControlBar = 2132017732;
  public static final int BrightcoveControlBarDefault = 2132017735;
  public static final int BrightcoveControlBar_Pip = 2132017733;
  public static final int BrightcoveControlBar_TV = 2132017734;
  public static final int BrightcovePlayerOptions = 2132017736;
  public static final int BrightcovePlayerOptionsButton = 2132017737;
  public static final int BrightcovePlayerOptionsButtonDefault = 2132017738;
  public static final int BrightcovePlayerOptionsDefault = 2132017739;
  public static final int BrightcovePlayerOptionsTitle = 2132017740;
  public static final int BrightcovePlayerOptionsTitleDefault = 2132017741;
  public static final int BrightcoveSeekBar = 2132017742;
  public static final int BrightcoveSeekBarDefault = 2132017744;
  public static final int BrightcoveSeekBar_TV = 2132017743;
  /**
   * From ButtonNegativeStyle at 2132017745 to ExceptionalCaseNumber at 2132017766, the listing and
   * numbering agree field for field: 22 values. CardView's _Dark and _Light at 2132017750 and
   * 2132017751 sit directly after CardView at 2132017749.
   */
  public static final int ButtonNegativeStyle = 2132017745;
  public static final int ButtonPositiveStyle = 2132017746;
  public static final int ButtonPrimary = 2132017747;
  public static final int ButtonSecondary = 2132017748;
  public static final int CardView = 2132017749;
  public static final int CardView_Dark = 2132017750;
  public static final int CardView_Light = 2132017751;
  public static final int CardinalSDKTheme = 2132017752;
  public static final int CardinalSDKTheme_ActionBar = 2132017753;
  public static final int ChallengeToolbar_LabelText = 2132017754;
  public static final int ContentBigTitle1 = 2132017755;
  public static final int ContentBigTitle2 = 2132017756;
  public static final int ContentBody1 = 2132017757;
  public static final int ContentBody2 = 2132017758;
  public static final int ContentCaption = 2132017759;
  public static final int ContentTitle1 = 2132017760;
  public static final int ContentTitle2 = 2132017761;
  public static final int CustomTabText = 2132017762;
  public static final int CustomTabText_BlackSausage = 2132017763;
  public static final int CustomTabText_Bold = 2132017764;
  public static final int EmptyTheme = 2132017765;
  public static final int ExceptionalCaseNumber = 2132017766;
  /**
   * ExoMediaButton and its seven extensions hold 2132017767 to 2132017774 in listing order.
   * ExoStyledControls then begins at 2132017775.
   */
  public static final int ExoMediaButton = 2132017767;
  public static final int ExoMediaButton_FastForward = 2132017768;
  public static final int ExoMediaButton_Next = 2132017769;
  public static final int ExoMediaButton_Pause = 2132017770;
  public static final int ExoMediaButton_Play = 2132017771;
  public static final int ExoMediaButton_Previous = 2132017772;
  public static final int ExoMediaButton_Rewind = 2132017773;
  public static final int ExoMediaButton_VR = 2132017774;
  public static final int ExoStyledControls = 2132017775;
  public static final int ExoStyledControls_Button = 2132017776;
  /**
   * ExoStyledControls_ButtonText, listed second, is numbered after all seventeen Button_
   * extensions. Button is 2132017776, Button_Bottom through Button_Center_RewWithAmount hold
   * 2132017777 to 2132017793, and ButtonText is 2132017794. TimeBar and the TimeText fields
   * continue at 2132017795 to 2132017799.
   */
  public static final int ExoStyledControls_ButtonText = 2132017794;
  public static final int ExoStyledControls_Button_Bottom = 2132017777;
  public static final int ExoStyledControls_Button_Bottom_AudioTrack = 2132017778;
  public static final int ExoStyledControls_Button_Bottom_CC = 2132017779;
  public static final int ExoStyledControls_Button_Bottom_FullScreen = 2132017780;
  public static final int ExoStyledControls_Button_Bottom_OverflowHide = 2132017781;
  public static final int ExoStyledControls_Button_Bottom_OverflowShow = 2132017782;
  public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 2132017783;
  public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 2132017784;
  public static final int ExoStyledControls_Button_Bottom_Settings = 2132017785;
  public static final int ExoStyledControls_Button_Bottom_Shuffle = 2132017786;
  public static final int ExoStyledControls_Button_Bottom_VR = 2132017787;
  public static final int ExoStyledControls_Button_Center = 2132017788;
  public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 2132017789;
  public static final int ExoStyledControls_Button_Center_Next = 2132017790;
  public static final int ExoStyledControls_Button_Center_PlayPause = 2132017791;
  public static final int ExoStyledControls_Button_Center_Previous = 2132017792;
  public static final int ExoStyledControls_Button_Center_RewWithAmount = 2132017793;
  public static final int ExoStyledControls_TimeBar = 2132017795;
  public static final int ExoStyledControls_TimeText = 2132017796;
  public static final int ExoStyledControls_TimeText_Duration = 2132017797;
  public static final int ExoStyledControls_TimeText_Position = 2132017798;
  public static final int ExoStyledControls_TimeText_Separator = 2132017799;
  /**
   * FiamUI and its fourteen extensions fill 2132017800 to 2132017814 in listing order.
   * FiamUI_CollapseButton at 2132017807 precedes FiamUI_CollapseButtonBase at 2132017808 both in
   * the listing and numerically.
   */
  public static final int FiamUI = 2132017800;
  public static final int FiamUI_Banner = 2132017801;
  public static final int FiamUI_Card = 2132017802;
  public static final int FiamUI_Card_ActionBar = 2132017803;
  public static final int FiamUI_Card_ActionBar_Button = 2132017804;
  public static final int FiamUI_Card_ImageView = 2132017805;
  public static final int FiamUI_Card_Scroll = 2132017806;
  public static final int FiamUI_CollapseButton = 2132017807;
  public static final int FiamUI_CollapseButtonBase = 2132017808;
  public static final int FiamUI_Modal = 2132017809;
  public static final int FiamUI_ModalBody = 2132017810;
  public static final int FiamUI_ModalImageView = 2132017811;
  public static final int FiamUI_ResizableImageView = 2132017812;
  public static final int FiamUI_Text_BannerTitle = 2132017813;
  public static final int FiamUI_Text_Title = 2132017814;
  public static final int GetFreeTokenActivityStyle = 2132017815;
  /**
   * Image, Image_ThreeDS2 and Image_ThreeDS2_Logo hold 2132017816 to 2132017818, each one level
   * deeper and one higher. The ten MaterialAlertDialog_ fields after them run in listing order
   * from 2132017819 to 2132017828.
   */
  public static final int Image = 2132017816;
  public static final int Image_ThreeDS2 = 2132017817;
  public static final int Image_ThreeDS2_Logo = 2132017818;
  public static final int MaterialAlertDialog_MaterialComponents = 2132017819;
  public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2132017820;
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132017821;
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132017822;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132017823;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132017824;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132017825;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132017826;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2132017827;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132017828;
  public static final int MessengerButton = 2132017829;
  /**
   * MessengerButtonText at 2132017836 is listed right after MessengerButton at 2132017829. Yet the
   * six MessengerButton_ fields, Blue to White_Small, take the numbers in between, 2132017830 to
   * 2132017835, and MessengerButtonText's six extensions follow at 2132017837 to 2132017842.
   */
  public static final int MessengerButtonText = 2132017836;
  public static final int MessengerButtonText_Blue = 2132017837;
  public static final int MessengerButtonText_Blue_Large = 2132017838;
  public static final int MessengerButtonText_Blue_Small = 2132017839;
  public static final int MessengerButtonText_White = 2132017840;
  public static final int MessengerButtonText_White_Large = 2132017841;
  public static final int MessengerButtonText_White_Small = 2132017842;
  public static final int MessengerButton_Blue = 2132017830;
  public static final int MessengerButton_Blue_Large = 2132017831;
  public static final int MessengerButton_Blue_Small = 2132017832;
  public static final int MessengerButton_White = 2132017833;
  public static final int MessengerButton_White_Large = 2132017834;
  public static final int MessengerButton_White_Small = 2132017835;
  public static final int NavigationBarAction = 2132017843;
  public static final int NavigationBarTab = 2132017844;
  public static final int NavigationBarTitle = 2132017845;
  /**
   * The fourteen Platform_ fields run from 2132017846 to 2132017859 in listing order, the V21 and
   * V25 pairs included. NavigationBarAction, NavigationBarTab and NavigationBarTitle just above
   * hold 2132017843 to 2132017845.
   */
  public static final int Platform_AppCompat = 2132017846;
  public static final int Platform_AppCompat_Light = 2132017847;
  public static final int Platform_MaterialComponents = 2132017848;
  public static final int Platform_MaterialComponents_Dialog = 2132017849;
  public static final int Platform_MaterialComponents_Light = 2132017850;
  public static final int Platform_MaterialComponents_Light_Dialog = 2132017851;
  public static final int Platform_ThemeOverlay_AppCompat = 2132017852;
  public static final int Platform_ThemeOverlay_AppCompat_Dark = 2132017853;
  public static final int Platform_ThemeOverlay_AppCompat_Light = 2132017854;
  public static final int Platform_V21_AppCompat = 2132017855;
  public static final int Platform_V21_AppCompat_Light = 2132017856;
  public static final int Platform_V25_AppCompat = 2132017857;
  public static final int Platform_V25_AppCompat_Light = 2132017858;
  public static final int Platform_Widget_AppCompat_Spinner = 2132017859;
  public static final int PrimaryButtonStyle = 2132017860;
  public static final int QaWaitingActivityStyle = 2132017861;
  public static final int RateButtonStyle = 2132017862;
  public static final int RatingIconOnQuestionList = 2132017863;
  public static final int RatingIconOnTutorReview = 2132017864;
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2132017865;
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132017866;
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132017867;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132017868;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132017869;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132017870;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132017871;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132017872;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132017873;
  /**
   * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is listed before the Search_DropDown group but
   * numbered after it. Search_DropDown and its four extensions hold 2132017874 to 2132017878, and
   * SearchView_MagIcon holds 2132017879. RtlUnderlay then continues at 2132017880.
   */
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132017879;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132017874;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132017875;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132017876;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132017877;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132017878;
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132017880;
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132017881;
  /**
   * The fifteen ShapeAppearanceOverlay fields hold 2132017888 to 2132017902. The six
   * ShapeAppearance_MaterialComponents fields listed after them hold the lower values 2132017882
   * to 2132017887. Here too, an underscore directly after a shared prefix puts a name earlier in
   * the numbering.
   */
  public static final int ShapeAppearanceOverlay = 2132017888;
  public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2132017889;
  public static final int ShapeAppearanceOverlay_BottomRightCut = 2132017890;
  public static final int ShapeAppearanceOverlay_Cut = 2132017891;
  public static final int ShapeAppearanceOverlay_DifferentCornerSize = 2132017892;
  public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132017893;
  public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132017894;
  public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132017895;
  public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132017896;
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132017897;
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132017898;
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132017899;
  public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132017900;
  public static final int ShapeAppearanceOverlay_TopLeftCut = 2132017901;
  public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2132017902;
  public static final int ShapeAppearance_MaterialComponents = 2132017882;
  public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2132017883;
  public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2132017884;
  public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2132017885;
  public static final int ShapeAppearance_MaterialComponents_Test = 2132017886;
  public static final int ShapeAppearance_MaterialComponents_Tooltip = 2132017887;
  public static final int StorePageTabTextStyle = 2132017903;
  public static final int SwitchTextAppearance = 2132017904;
  /**
   * The six TestStyle and TestTheme fields take 2132017910 to 2132017915. The five Test_ fields
   * listed below them take 2132017905 to 2132017909, directly after SwitchTextAppearance at
   * 2132017904.
   */
  public static final int TestStyleWithLineHeight = 2132017910;
  public static final int TestStyleWithLineHeightAppearance = 2132017911;
  public static final int TestStyleWithThemeLineHeightAttribute = 2132017912;
  public static final int TestStyleWithoutLineHeight = 2132017913;
  public static final int TestThemeWithLineHeight = 2132017914;
  public static final int TestThemeWithLineHeightDisabled = 2132017915;
  public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132017905;
  public static final int Test_Theme_MaterialComponents_MaterialCalendar = 2132017906;
  public static final int Test_Widget_MaterialComponents_MaterialCalendar = 2132017907;
  public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2132017908;
  public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132017909;
  /**
   * TextAppearance at 2132017916 opens a 110-field stretch in which each field is one higher than
   * the last, ending at TextAppearance_Widget_Event_Toolbar_Title at 2132018025. Inside this
   * stretch, the value of any field can be found by counting from here.
   */
  public static final int TextAppearance = 2132017916;
  public static final int TextAppearance_AppCompat = 2132017917;
  public static final int TextAppearance_AppCompat_Body1 = 2132017918;
  public static final int TextAppearance_AppCompat_Body2 = 2132017919;
  public static final int TextAppearance_AppCompat_Button = 2132017920;
  public static final int TextAppearance_AppCompat_Caption = 2132017921;
  public static final int TextAppearance_AppCompat_Display1 = 2132017922;
  public static final int TextAppearance_AppCompat_Display2 = 2132017923;
  public static final int TextAppearance_AppCompat_Display3 = 2132017924;
  public static final int TextAppearance_AppCompat_Display4 = 2132017925;
  public static final int TextAppearance_AppCompat_Headline = 2132017926;
  public static final int TextAppearance_AppCompat_Inverse = 2132017927;
  public static final int TextAppearance_AppCompat_Large = 2132017928;
  public static final int TextAppearance_AppCompat_Large_Inverse = 2132017929;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132017930;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2132017931;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132017932;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132017933;
  public static final int TextAppearance_AppCompat_Medium = 2132017934;
  public static final int TextAppearance_AppCompat_Medium_Inverse = 2132017935;
  public static final int TextAppearance_AppCompat_Menu = 2132017936;
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2132017937;
  public static final int TextAppearance_AppCompat_SearchResult_Title = 2132017938;
  public static final int TextAppearance_AppCompat_Small = 2132017939;
  public static final int TextAppearance_AppCompat_Small_Inverse = 2132017940;
  public static final int TextAppearance_AppCompat_Subhead = 2132017941;
  public static final int TextAppearance_AppCompat_Subhead_Inverse = 2132017942;
  public static final int TextAppearance_AppCompat_Title = 2132017943;
  public static final int TextAppearance_AppCompat_Title_Inverse = 2132017944;
  public static final int TextAppearance_AppCompat_Tooltip = 2132017945;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132017946;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132017947;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132017948;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132017949;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Custom = 2132017950;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132017951;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132017952;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132017953;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132017954;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132017955;
  public static final int TextAppearance_AppCompat_Widget_Button = 2132017956;
  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132017957;
  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2132017958;
  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2132017959;
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2132017960;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132017961;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132017962;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132017963;
  public static final int TextAppearance_AppCompat_Widget_Switch = 2132017964;
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132017965;
  /**
   * The ten TextAppearance_Compat_Notification fields hold 2132017966 to 2132017975. Each _Media
   * variant sits right after its base name: for example, _Info is 2132017967 and _Info_Media is
   * 2132017968.
   */
  public static final int TextAppearance_Compat_Notification = 2132017966;
  public static final int TextAppearance_Compat_Notification_Info = 2132017967;
  public static final int TextAppearance_Compat_Notification_Info_Media = 2132017968;
  public static final int TextAppearance_Compat_Notification_Line2 = 2132017969;
  public static final int TextAppearance_Compat_Notification_Line2_Media = 2132017970;
  public static final int TextAppearance_Compat_Notification_Media = 2132017971;
  public static final int TextAppearance_Compat_Notification_Time = 2132017972;
  public static final int TextAppearance_Compat_Notification_Time_Media = 2132017973;
  public static final int TextAppearance_Compat_Notification_Title = 2132017974;
  public static final int TextAppearance_Compat_Notification_Title_Media = 2132017975;
  public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2132017976;
  public static final int TextAppearance_Design_CollapsingToolbar_Expanded_Title = 2132017977;
  public static final int TextAppearance_Design_Counter = 2132017978;
  public static final int TextAppearance_Design_Counter_Overflow = 2132017979;
  public static final int TextAppearance_Design_Error = 2132017980;
  public static final int TextAppearance_Design_HelperText = 2132017981;
  public static final int TextAppearance_Design_Hint = 2132017982;
  public static final int TextAppearance_Design_Placeholder = 2132017983;
  public static final int TextAppearance_Design_Prefix = 2132017984;
  public static final int TextAppearance_Design_Snackbar_Message = 2132017985;
  public static final int TextAppearance_Design_Suffix = 2132017986;
  public static final int TextAppearance_Design_Tab = 2132017987;
  public static final int TextAppearance_MaterialComponents_Badge = 2132017988;
  public static final int TextAppearance_MaterialComponents_Body1 = 2132017989;
  public static final int TextAppearance_MaterialComponents_Body2 = 2132017990;
  public static final int TextAppearance_MaterialComponents_Button = 2132017991;
  public static final int TextAppearance_MaterialComponents_Caption = 2132017992;
  public static final int TextAppearance_MaterialComponents_Chip = 2132017993;
  /**
   * TextAppearance_MaterialComponents_Headline1 to Headline6 take six consecutive values,
   * 2132017994 to 2132017999. The digit in each name and the last digit of its value happen to
   * climb together, but nothing in the class ties them.
   */
  public static final int TextAppearance_MaterialComponents_Headline1 = 2132017994;
  public static final int TextAppearance_MaterialComponents_Headline2 = 2132017995;
  public static final int TextAppearance_MaterialComponents_Headline3 = 2132017996;
  public static final int TextAppearance_MaterialComponents_Headline4 = 2132017997;
  public static final int TextAppearance_MaterialComponents_Headline5 = 2132017998;
  public static final int TextAppearance_MaterialComponents_Headline6 = 2132017999;
  public static final int TextAppearance_MaterialComponents_Overline = 2132018000;
  public static final int TextAppearance_MaterialComponents_Subtitle1 = 2132018001;
  public static final int TextAppearance_MaterialComponents_Subtitle2 = 2132018002;
  public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2132018003;
  public static final int TextAppearance_MaterialComponents_Tooltip = 2132018004;
  /**
   * The seventeen TextAppearance_ThreeDS2 fields hold 2132018005 to 2132018021 in listing order.
   * Their Base_TextAppearance_ThreeDS2 counterparts above are separate constants with values near
   * 2132017540.
   */
  public static final int TextAppearance_ThreeDS2_Heading = 2132018005;
  public static final int TextAppearance_ThreeDS2_InputLabel = 2132018006;
  public static final int TextAppearance_ThreeDS2_Large = 2132018007;
  public static final int TextAppearance_ThreeDS2_Large_Inverse = 2132018008;
  public static final int TextAppearance_ThreeDS2_Medium = 2132018009;
  public static final int TextAppearance_ThreeDS2_Medium_Inverse = 2132018010;
  public static final int TextAppearance_ThreeDS2_Normal = 2132018011;
  public static final int TextAppearance_ThreeDS2_SelectItem = 2132018012;
  public static final int TextAppearance_ThreeDS2_SelectItem_Title = 2132018013;
  public static final int TextAppearance_ThreeDS2_Small = 2132018014;
  public static final int TextAppearance_ThreeDS2_Small_Inverse = 2132018015;
  public static final int TextAppearance_ThreeDS2_Widget = 2132018016;
  public static final int TextAppearance_ThreeDS2_Widget_ExpandableInfoText = 2132018017;
  public static final int TextAppearance_ThreeDS2_Widget_ExpandableInfoText_Info = 2132018018;
  public static final int TextAppearance_ThreeDS2_Widget_ExpandableInfoText_Title = 2132018019;
  public static final int TextAppearance_ThreeDS2_Widget_Toolbar = 2132018020;
  public static final int TextAppearance_ThreeDS2_Widget_Toolbar_Title = 2132018021;
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132018022;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132018023;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132018024;
  public static final int TextAppearance_Widget_Event_Toolbar_Title = 2132018025;
  /**
   * ThemeOverlayColorAccentRed is listed first among the theme overlays but holds 2132018159. That
   * is after every ThemeOverlay_ field (2132018110 to 2132018158), which in turn follow the Theme_
   * range 2132018026 to 2132018109. In this family the numbering runs Theme_, then ThemeOverlay_,
   * then ThemeOverlayColorAccentRed.
   */
  public static final int ThemeOverlayColorAccentRed = 2132018159;
  /**
   * ThemeOverlay_AppCompat at 2132018110 heads 49 ThemeOverlay_ fields listed in rising order up
   * to ThemeOverlay_MaterialComponents_Toolbar_Surface at 2132018158.
   */
  public static final int ThemeOverlay_AppCompat = 2132018110;
  public static final int ThemeOverlay_AppCompat_ActionBar = 2132018111;
  public static final int ThemeOverlay_AppCompat_ActionBar_Gallara = 2132018112;
  public static final int ThemeOverlay_AppCompat_Dark = 2132018113;
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2132018114;
  public static final int ThemeOverlay_AppCompat_DayNight = 2132018115;
  public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132018116;
  public static final int ThemeOverlay_AppCompat_Dialog = 2132018117;
  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2132018118;
  public static final int ThemeOverlay_AppCompat_Light = 2132018119;
  public static final int ThemeOverlay_Design_TextInputEditText = 2132018120;
  public static final int ThemeOverlay_MaterialComponents = 2132018121;
  public static final int ThemeOverlay_MaterialComponents_ActionBar = 2132018122;
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132018123;
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132018124;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132018125;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132018126;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132018127;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132018128;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132018129;
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132018130;
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132018131;
  public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132018132;
  public static final int ThemeOverlay_MaterialComponents_Dark = 2132018133;
  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132018134;
  public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132018135;
  public static final int ThemeOverlay_MaterialComponents_Dialog = 2132018136;
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132018137;
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132018138;
  public static final int ThemeOverlay_MaterialComponents_Light = 2132018139;
  public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132018140;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132018141;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132018142;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132018143;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132018144;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132018145;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132018146;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132018147;
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132018148;
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132018149;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2132018150;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132018151;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132018152;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132018153;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132018154;
  public static final int ThemeOverlay_MaterialComponents_TimePicker = 2132018155;
  public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132018156;
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132018157;
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132018158;
  /**
   * Theme_AppCompat at 2132018027 heads a DayNight group where DialogWhenLarge again follows the
   * Dialog_ extensions. Theme_AppCompat_DayNight_Dialog is 2132018031, _Alert 2132018032,
   * _MinWidth 2132018033, then DayNight_DialogWhenLarge 2132018034, which is listed before the two
   * extensions.
   */
  public static final int Theme_AppCompat = 2132018027;
  public static final int Theme_AppCompat_CompactMenu = 2132018028;
  public static final int Theme_AppCompat_DayNight = 2132018029;
  public static final int Theme_AppCompat_DayNight_DarkActionBar = 2132018030;
  public static final int Theme_AppCompat_DayNight_Dialog = 2132018031;
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2132018034;
  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132018032;
  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132018033;
  public static final int Theme_AppCompat_DayNight_NoActionBar = 2132018035;
  public static final int Theme_AppCompat_Dialog = 2132018036;
  public static final int Theme_AppCompat_DialogWhenLarge = 2132018039;
  public static final int Theme_AppCompat_Dialog_Alert = 2132018037;
  public static final int Theme_AppCompat_Dialog_MinWidth = 2132018038;
  public static final int Theme_AppCompat_Empty = 2132018040;
  public static final int Theme_AppCompat_Light = 2132018041;
  public static final int Theme_AppCompat_Light_DarkActionBar = 2132018042;
  public static final int Theme_AppCompat_Light_Dialog = 2132018043;
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 2132018046;
  public static final int Theme_AppCompat_Light_Dialog_Alert = 2132018044;
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2132018045;
  public static final int Theme_AppCompat_Light_NoActionBar = 2132018047;
  public static final int Theme_AppCompat_NoActionBar = 2132018048;
  public static final int Theme_AppCompat_Translucent = 2132018049;
  /**
   * Theme_App_Starting, listed after Theme_AppCompat_Translucent, holds 2132018026, one below
   * Theme_AppCompat at 2132018027. The numbering places Theme_App_ before Theme_AppCompat, while
   * the listing does the opposite.
   */
  public static final int Theme_App_Starting = 2132018026;
  public static final int Theme_Design = 2132018050;
  public static final int Theme_Design_BottomSheetDialog = 2132018051;
  public static final int Theme_Design_Light = 2132018052;
  public static final int Theme_Design_Light_BottomSheetDialog = 2132018053;
  public static final int Theme_Design_Light_NoActionBar = 2132018054;
  public static final int Theme_Design_NoActionBar = 2132018055;
  public static final int Theme_MaterialComponents = 2132018056;
  public static final int Theme_MaterialComponents_BottomSheetDialog = 2132018057;
  public static final int Theme_MaterialComponents_Bridge = 2132018058;
  public static final int Theme_MaterialComponents_CompactMenu = 2132018059;
  public static final int Theme_MaterialComponents_DayNight = 2132018060;
  public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132018061;
  public static final int Theme_MaterialComponents_DayNight_Bridge = 2132018062;
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2132018063;
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132018064;
  /**
   * Theme_MaterialComponents_DayNight_Dialog at 2132018065 has seven underscore extensions (Alert,
   * Alert_Bridge, Bridge, FixedSize, FixedSize_Bridge, MinWidth and MinWidth_Bridge) at 2132018066
   * to 2132018072. DayNight_DialogWhenLarge at 2132018073 is numbered after them.
   * Theme_MaterialComponents_Dialog repeats this shape at 2132018076 to 2132018084, and
   * Light_Dialog at 2132018091 to 2132018099.
   */
  public static final int Theme_MaterialComponents_DayNight_Dialog = 2132018065;
  public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132018073;
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132018066;
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132018067;
  public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132018068;
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132018069;
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132018070;
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132018071;
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132018072;
  public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2132018074;
  public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132018075;
  public static final int Theme_MaterialComponents_Dialog = 2132018076;
  public static final int Theme_MaterialComponents_DialogWhenLarge = 2132018084;
  public static final int Theme_MaterialComponents_Dialog_Alert = 2132018077;
  public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132018078;
  public static final int Theme_MaterialComponents_Dialog_Bridge = 2132018079;
  public static final int Theme_MaterialComponents_Dialog_FixedSize = 2132018080;
  public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132018081;
  public static final int Theme_MaterialComponents_Dialog_MinWidth = 2132018082;
  public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132018083;
  public static final int Theme_MaterialComponents_Light = 2132018085;
  public static final int Theme_MaterialComponents_Light_BarSize = 2132018086;
  public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2132018087;
  public static final int Theme_MaterialComponents_Light_Bridge = 2132018088;
  public static final int Theme_MaterialComponents_Light_DarkActionBar = 2132018089;
  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132018090;
  public static final int Theme_MaterialComponents_Light_Dialog = 2132018091;
  public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2132018099;
  public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2132018092;
  public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132018093;
  public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2132018094;
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132018095;
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132018096;
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132018097;
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132018098;
  public static final int Theme_MaterialComponents_Light_LargeTouch = 2132018100;
  public static final int Theme_MaterialComponents_Light_NoActionBar = 2132018101;
  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132018102;
  public static final int Theme_MaterialComponents_NoActionBar = 2132018103;
  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2132018104;
  /**
   * Theme_SplashScreen, _Common and _IconBackground hold 2132018106 to 2132018108, and
   * Theme_Translucent holds 2132018109. That closes the Theme_ range just before
   * ThemeOverlay_AppCompat at 2132018110.
   */
  public static final int Theme_SplashScreen = 2132018106;
  public static final int Theme_SplashScreen_Common = 2132018107;
  public static final int Theme_SplashScreen_IconBackground = 2132018108;
  public static final int Theme_Translucent = 2132018109;
  /**
   * ThreeDS2Theme at 2132018160 is numerically next after ThemeOverlayColorAccentRed at
   * 2132018159, which is listed at the top of the theme-overlay fields. ThreeDS2Theme_Internal and
   * _ProgressDialog follow at 2132018161 and 2132018162.
   */
  public static final int ThreeDS2Theme = 2132018160;
  public static final int ThreeDS2Theme_Internal = 2132018161;
  public static final int ThreeDS2Theme_ProgressDialog = 2132018162;
  public static final int ToolBarStyle = 2132018163;
  public static final int ToolBarStyle_Base = 2132018164;
  public static final int ToolBarStyle_Event = 2132018165;
  /**
   * Toolbar_TitleText holds 2132018166 and ToolbarTitleStyle holds 2132018167, the reverse of
   * their listed order. ToolBarStyle, with a capital B, and its two extensions come first at
   * 2132018163 to 2132018165. Java treats ToolBarStyle and ToolbarTitleStyle as unrelated
   * identifiers.
   */
  public static final int ToolbarTitleStyle = 2132018167;
  public static final int Toolbar_TitleText = 2132018166;
  public static final int TransparentActivity = 2132018168;
  public static final int TransparentCompat = 2132018169;
  /**
   * The four WalletFragmentDefault fields hold 2132018170 to 2132018173 in listing order. Widget
   * at 2132018174 then heads the widget styles that run to Widget_ThreeDS2_Toolbar at 2132018406.
   */
  public static final int WalletFragmentDefaultButtonTextAppearance = 2132018170;
  public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2132018171;
  public static final int WalletFragmentDefaultDetailsTextAppearance = 2132018172;
  public static final int WalletFragmentDefaultStyle = 2132018173;
  public static final int Widget = 2132018174;
  public static final int Widget_AppCompat_ActionBar = 2132018175;
  public static final int Widget_AppCompat_ActionBar_Solid = 2132018176;
  public static final int Widget_AppCompat_ActionBar_TabBar = 2132018177;
  public static final int Widget_AppCompat_ActionBar_TabText = 2132018178;
  public static final int Widget_AppCompat_ActionBar_TabView = 2132018179;
  public static final int Widget_AppCompat_ActionButton = 2132018180;
  public static final int Widget_AppCompat_ActionButton_CloseMode = 2132018181;
  public static final int Widget_AppCompat_ActionButton_Overflow = 2132018182;
  public static final int Widget_AppCompat_ActionMode = 2132018183;
  public static final int Widget_AppCompat_ActivityChooserView = 2132018184;
  public static final int Widget_AppCompat_AutoCompleteTextView = 2132018185;
  public static final int Widget_AppCompat_Button = 2132018186;
  /**
   * As in the Base_Widget family, Widget_AppCompat_ButtonBar and ButtonBar_AlertDialog (2132018192
   * and 2132018193) come after the five extensions of Widget_AppCompat_Button, which hold
   * 2132018187 to 2132018191.
   */
  public static final int Widget_AppCompat_ButtonBar = 2132018192;
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2132018193;
  public static final int Widget_AppCompat_Button_Borderless = 2132018187;
  public static final int Widget_AppCompat_Button_Borderless_Colored = 2132018188;
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132018189;
  public static final int Widget_AppCompat_Button_Colored = 2132018190;
  public static final int Widget_AppCompat_Button_Small = 2132018191;
  public static final int Widget_AppCompat_CompoundButton_CheckBox = 2132018194;
  public static final int Widget_AppCompat_CompoundButton_RadioButton = 2132018195;
  public static final int Widget_AppCompat_CompoundButton_Switch = 2132018196;
  public static final int Widget_AppCompat_DrawerArrowToggle = 2132018197;
  public static final int Widget_AppCompat_DropDownItem_Spinner = 2132018198;
  public static final int Widget_AppCompat_EditText = 2132018199;
  public static final int Widget_AppCompat_ImageButton = 2132018200;
  /**
   * The Widget_AppCompat_Light_ fields run in listing order from 2132018201 to 2132018223. Each
   * _Inverse variant sits directly after its base name: for example, ActionBar_TabBar is
   * 2132018205 and ActionBar_TabBar_Inverse is 2132018206.
   */
  public static final int Widget_AppCompat_Light_ActionBar = 2132018201;
  public static final int Widget_AppCompat_Light_ActionBar_Gallara = 2132018202;
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 2132018203;
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132018204;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2132018205;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132018206;
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 2132018207;
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132018208;
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 2132018209;
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132018210;
  public static final int Widget_AppCompat_Light_ActionButton = 2132018211;
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2132018212;
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2132018213;
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2132018214;
  public static final int Widget_AppCompat_Light_ActivityChooserView = 2132018215;
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2132018216;
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2132018217;
  public static final int Widget_AppCompat_Light_ListPopupWindow = 2132018218;
  public static final int Widget_AppCompat_Light_ListView_DropDown = 2132018219;
  public static final int Widget_AppCompat_Light_PopupMenu = 2132018220;
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2132018221;
  public static final int Widget_AppCompat_Light_SearchView = 2132018222;
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132018223;
  public static final int Widget_AppCompat_ListMenuView = 2132018224;
  public static final int Widget_AppCompat_ListPopupWindow = 2132018225;
  public static final int Widget_AppCompat_ListView = 2132018226;
  public static final int Widget_AppCompat_ListView_DropDown = 2132018227;
  public static final int Widget_AppCompat_ListView_Menu = 2132018228;
  public static final int Widget_AppCompat_PopupMenu = 2132018229;
  public static final int Widget_AppCompat_PopupMenu_Overflow = 2132018230;
  public static final int Widget_AppCompat_PopupWindow = 2132018231;
  public static final int Widget_AppCompat_ProgressBar = 2132018232;
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 2132018233;
  public static final int Widget_AppCompat_RatingBar = 2132018234;
  public static final int Widget_AppCompat_RatingBar_Indicator = 2132018235;
  public static final int Widget_AppCompat_RatingBar_Small = 2132018236;
  public static final int Widget_AppCompat_SearchView = 2132018237;
  public static final int Widget_AppCompat_SearchView_ActionBar = 2132018238;
  public static final int Widget_AppCompat_SeekBar = 2132018239;
  public static final int Widget_AppCompat_SeekBar_Discrete = 2132018240;
  public static final int Widget_AppCompat_Spinner = 2132018241;
  public static final int Widget_AppCompat_Spinner_DropDown = 2132018242;
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132018243;
  public static final int Widget_AppCompat_Spinner_Underlined = 2132018244;
  public static final int Widget_AppCompat_TextView = 2132018245;
  public static final int Widget_AppCompat_TextView_SpinnerItem = 2132018246;
  public static final int Widget_AppCompat_Toolbar = 2132018247;
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2132018248;
  public static final int Widget_AppCompat_Toolbar_Gallara = 2132018249;
  public static final int Widget_Compat_NotificationActionContainer = 2132018250;
  public static final int Widget_Compat_NotificationActionText = 2132018251;
  public static final int Widget_Design_AppBarLayout = 2132018252;
  public static final int Widget_Design_BottomNavigationView = 2132018253;
  public static final int Widget_Design_BottomSheet_Modal = 2132018254;
  public static final int Widget_Design_CollapsingToolbar = 2132018255;
  public static final int Widget_Design_FloatingActionButton = 2132018256;
  public static final int Widget_Design_NavigationView = 2132018257;
  public static final int Widget_Design_ScrimInsetsFrameLayout = 2132018258;
  public static final int Widget_Design_Snackbar = 2132018259;
  /**
   * Widget_Design_TabLayout at 2132018260 is followed by its four extensions in listing order,
   * 2132018261 to 2132018264. Widget_Design_TextInputEditText and _TextInputLayout then take
   * 2132018265 and 2132018266.
   */
  public static final int Widget_Design_TabLayout = 2132018260;
  public static final int Widget_Design_TabLayout_BlackSausageIndicatorTab = 2132018261;
  public static final int Widget_Design_TabLayout_BlueText = 2132018262;
  public static final int Widget_Design_TabLayout_CustomIndicatorTab = 2132018263;
  public static final int Widget_Design_TabLayout_QTab = 2132018264;
  public static final int Widget_Design_TextInputEditText = 2132018265;
  public static final int Widget_Design_TextInputLayout = 2132018266;
  public static final int Widget_MaterialComponents_ActionBar_Primary = 2132018267;
  public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132018268;
  public static final int Widget_MaterialComponents_ActionBar_Solid = 2132018269;
  public static final int Widget_MaterialComponents_ActionBar_Surface = 2132018270;
  public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2132018271;
  public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132018272;
  public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2132018273;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132018274;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132018275;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132018276;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132018277;
  public static final int Widget_MaterialComponents_Badge = 2132018278;
  public static final int Widget_MaterialComponents_BottomAppBar = 2132018279;
  public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2132018280;
  public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132018281;
  public static final int Widget_MaterialComponents_BottomNavigationView = 2132018282;
  public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2132018283;
  public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132018284;
  public static final int Widget_MaterialComponents_BottomSheet = 2132018285;
  public static final int Widget_MaterialComponents_BottomSheet_Modal = 2132018286;
  public static final int Widget_MaterialComponents_Button = 2132018287;
  public static final int Widget_MaterialComponents_Button_Icon = 2132018288;
  public static final int Widget_MaterialComponents_Button_OutlinedButton = 2132018289;
  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132018290;
  public static final int Widget_MaterialComponents_Button_TextButton = 2132018291;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2132018292;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132018293;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132018294;
  public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2132018295;
  public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132018296;
  public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2132018297;
  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132018298;
  public static final int Widget_MaterialComponents_CardView = 2132018299;
  public static final int Widget_MaterialComponents_CheckedTextView = 2132018300;
  /**
   * Widget_MaterialComponents_ChipGroup is listed before the four Chip_ fields yet holds
   * 2132018305, after Chip_Action to Chip_Filter at 2132018301 to 2132018304. An underscore right
   * after Chip again ranks those names first in the numbering.
   */
  public static final int Widget_MaterialComponents_ChipGroup = 2132018305;
  public static final int Widget_MaterialComponents_Chip_Action = 2132018301;
  public static final int Widget_MaterialComponents_Chip_Choice = 2132018302;
  public static final int Widget_MaterialComponents_Chip_Entry = 2132018303;
  public static final int Widget_MaterialComponents_Chip_Filter = 2132018304;
  public static final int Widget_MaterialComponents_CircularProgressIndicator = 2132018306;
  public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132018307;
  public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132018308;
  public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132018309;
  public static final int Widget_MaterialComponents_CollapsingToolbar = 2132018310;
  public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2132018311;
  public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2132018312;
  public static final int Widget_MaterialComponents_CompoundButton_Switch = 2132018313;
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132018314;
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132018315;
  public static final int Widget_MaterialComponents_FloatingActionButton = 2132018316;
  public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2132018317;
  public static final int Widget_MaterialComponents_LinearProgressIndicator = 2132018318;
  public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132018319;
  public static final int Widget_MaterialComponents_MaterialCalendar = 2132018320;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2132018321;
  /**
   * Widget_MaterialComponents_MaterialCalendar_Day is 2132018321, and its _Invalid, _Selected and
   * _Today are 2132018322 to 2132018324. DayTextView, listed between Day and those three, is
   * 2132018325. Year follows suit: Year is 2132018338, Year_Selected 2132018339, Year_Today
   * 2132018340, and YearNavigationButton 2132018341.
   */
  public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132018325;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132018322;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132018323;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132018324;
  public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132018326;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132018327;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132018328;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132018329;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132018330;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132018331;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132018332;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132018333;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132018334;
  public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2132018335;
  public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132018336;
  public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132018337;
  public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2132018338;
  public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132018341;
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132018339;
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132018340;
  public static final int Widget_MaterialComponents_NavigationRailView = 2132018342;
  public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2132018343;
  public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132018344;
  public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2132018345;
  public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132018346;
  public static final int Widget_MaterialComponents_NavigationView = 2132018347;
  public static final int Widget_MaterialComponents_PopupMenu = 2132018348;
  public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132018349;
  public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132018350;
  public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2132018351;
  public static final int Widget_MaterialComponents_ProgressIndicator = 2132018352;
  public static final int Widget_MaterialComponents_ShapeableImageView = 2132018353;
  public static final int Widget_MaterialComponents_Slider = 2132018354;
  public static final int Widget_MaterialComponents_Snackbar = 2132018355;
  public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2132018356;
  public static final int Widget_MaterialComponents_Snackbar_TextView = 2132018357;
  public static final int Widget_MaterialComponents_TabLayout = 2132018358;
  public static final int Widget_MaterialComponents_TabLayout_Colored = 2132018359;
  public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132018360;
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132018361;
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132018362;
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132018363;
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132018364;
  /**
   * The eight TextInputLayout_ box styles hold 2132018365 to 2132018372. FilledBox is 2132018365,
   * FilledBox_Dense 2132018366, FilledBox_Dense_ExposedDropdownMenu 2132018367 and
   * FilledBox_ExposedDropdownMenu 2132018368. The OutlinedBox four repeat that order from
   * 2132018369.
   */
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132018365;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132018366;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132018367;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132018368;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132018369;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132018370;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132018371;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132018372;
  public static final int Widget_MaterialComponents_TextView = 2132018373;
  public static final int Widget_MaterialComponents_TimePicker = 2132018374;
  public static final int Widget_MaterialComponents_TimePicker_Button = 2132018375;
  public static final int Widget_MaterialComponents_TimePicker_Clock = 2132018376;
  public static final int Widget_MaterialComponents_TimePicker_Display = 2132018377;
  public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132018378;
  public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2132018379;
  public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132018380;
  public static final int Widget_MaterialComponents_Toolbar = 2132018381;
  public static final int Widget_MaterialComponents_Toolbar_Primary = 2132018382;
  public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132018383;
  public static final int Widget_MaterialComponents_Toolbar_Surface = 2132018384;
  public static final int Widget_MaterialComponents_Tooltip = 2132018385;
  public static final int Widget_Support_CoordinatorLayout = 2132018386;
  /**
   * Widget_ThreeDS2 and its nineteen extensions hold 2132018387 to 2132018406 in listing order,
   * one value above Widget_Support_CoordinatorLayout at 2132018386.
   */
  public static final int Widget_ThreeDS2 = 2132018387;
  public static final int Widget_ThreeDS2_Button = 2132018388;
  public static final int Widget_ThreeDS2_Button_Borderless = 2132018389;
  public static final int Widget_ThreeDS2_Button_Borderless_Cancel = 2132018390;
  public static final int Widget_ThreeDS2_Button_Borderless_Resend = 2132018391;
  public static final int Widget_ThreeDS2_Button_Colored = 2132018392;
  public static final int Widget_ThreeDS2_Button_Colored_Continue = 2132018393;
  public static final int Widget_ThreeDS2_Button_Colored_Next = 2132018394;
  public static final int Widget_ThreeDS2_Button_Colored_OutOfBand = 2132018395;
  public static final int Widget_ThreeDS2_Button_Colored_Verify = 2132018396;
  public static final int Widget_ThreeDS2_Divider = 2132018397;
  public static final int Widget_ThreeDS2_Divider_Horizontal = 2132018398;
  public static final int Widget_ThreeDS2_Divider_Vertical = 2132018399;
  public static final int Widget_ThreeDS2_ExpandableInfoText = 2132018400;
  public static final int Widget_ThreeDS2_ExpandableInfoText_Header = 2132018401;
  public static final int Widget_ThreeDS2_ExpandableInfoText_Header_StateIndicator = 2132018402;
  public static final int Widget_ThreeDS2_ProgressBar = 2132018403;
  public static final int Widget_ThreeDS2_ScrollView = 2132018404;
  public static final int Widget_ThreeDS2_SelectItem = 2132018405;
  public static final int Widget_ThreeDS2_Toolbar = 2132018406;
  /**
   * The fields from ZendeskActivityDefaultTheme to ZendeskTheme fill 2132018407 to 2132018454 in
   * listing order, 48 values. In this stretch, ZendeskSdkTheme_Light_Request_ names come before
   * ZendeskSdkTheme_Light_RequestList_ names both in the listing and numerically.
   */
  public static final int ZendeskActivityDefaultTheme = 2132018407;
  public static final int ZendeskRequestListButton = 2132018408;
  public static final int ZendeskSdkTheme = 2132018409;
  public static final int ZendeskSdkTheme_Dark = 2132018410;
  public static final int ZendeskSdkTheme_Light = 2132018411;
  public static final int ZendeskSdkTheme_Light_Cell_Article_Header = 2132018412;
  public static final int ZendeskSdkTheme_Light_Cell_Article_Snippet = 2132018413;
  public static final int ZendeskSdkTheme_Light_Cell_Caption = 2132018414;
  public static final int ZendeskSdkTheme_Light_Cell_Caption_Error = 2132018415;
  public static final int ZendeskSdkTheme_Light_Cell_Label_Supplemental = 2132018416;
  public static final int ZendeskSdkTheme_Light_Cell_Text_Query = 2132018417;
  public static final int ZendeskSdkTheme_Light_Cell_Text_Response = 2132018418;
  public static final int ZendeskSdkTheme_Light_DarkActionBar = 2132018419;
  public static final int ZendeskSdkTheme_Light_Dialog_Retry = 2132018420;
  public static final int ZendeskSdkTheme_Light_Dialog_Retry_Text = 2132018421;
  public static final int ZendeskSdkTheme_Light_HelpCenter = 2132018422;
  public static final int ZendeskSdkTheme_Light_HelpCenter_Action = 2132018423;
  public static final int ZendeskSdkTheme_Light_HelpCenter_Article = 2132018424;
  public static final int ZendeskSdkTheme_Light_HelpCenter_Category = 2132018425;
  public static final int ZendeskSdkTheme_Light_HelpCenter_Category_Text = 2132018426;
  public static final int ZendeskSdkTheme_Light_HelpCenter_SearchResult = 2132018427;
  public static final int ZendeskSdkTheme_Light_HelpCenter_SearchResult_Subtitle = 2132018428;
  public static final int ZendeskSdkTheme_Light_HelpCenter_SearchResult_Subtitle_Text = 2132018429;
  public static final int ZendeskSdkTheme_Light_HelpCenter_SearchResult_Title = 2132018430;
  public static final int ZendeskSdkTheme_Light_HelpCenter_Section = 2132018431;
  public static final int ZendeskSdkTheme_Light_HelpCenter_Section_Text = 2132018432;
  public static final int ZendeskSdkTheme_Light_InputBox = 2132018433;
  public static final int ZendeskSdkTheme_Light_Request_Agent_Attachment_Bubble = 2132018434;
  public static final int ZendeskSdkTheme_Light_Request_Agent_Attachment_Holder = 2132018435;
  public static final int ZendeskSdkTheme_Light_Request_Agent_Message_Bubble = 2132018436;
  public static final int ZendeskSdkTheme_Light_Request_Attachment_Carousel_Item = 2132018437;
  public static final int ZendeskSdkTheme_Light_Request_Attachment_Subtitle = 2132018438;
  public static final int ZendeskSdkTheme_Light_Request_Attachment_Title = 2132018439;
  public static final int ZendeskSdkTheme_Light_Request_Date = 2132018440;
  public static final int ZendeskSdkTheme_Light_Request_Dialog_Retry = 2132018441;
  public static final int ZendeskSdkTheme_Light_Request_Dialog_Retry_Text = 2132018442;
  public static final int ZendeskSdkTheme_Light_Request_Message_Status = 2132018443;
  public static final int ZendeskSdkTheme_Light_Request_Message_Text = 2132018444;
  public static final int ZendeskSdkTheme_Light_Request_User_Attachment_Bubble = 2132018445;
  public static final int ZendeskSdkTheme_Light_Request_User_Attachment_Holder = 2132018446;
  public static final int ZendeskSdkTheme_Light_RequestList_AvatarText = 2132018447;
  public static final int ZendeskSdkTheme_Light_RequestList_Body = 2132018448;
  public static final int ZendeskSdkTheme_Light_RequestList_Subject = 2132018449;
  public static final int ZendeskSdkTheme_Light_RequestList_Time = 2132018450;
  public static final int ZendeskSdkTheme_Light_RequestList_Title = 2132018451;
  public static final int ZendeskSdkTheme_PopupMenu = 2132018452;
  public static final int ZendeskSupportActivityThemeDefaultIcon = 2132018453;
  public static final int ZendeskTheme = 2132018454;
  /**
   * Names that start with an underscore are ordinary Java identifiers. _BelvedereDialogListRow at
   * 2132018455 is a separate constant from BelvedereDialogListRow at 2132017718, 737 values
   * earlier, even though the two names differ only by the leading underscore.
   */
  public static final int _BelvedereDialogListRow = 2132018455;
  public static final int _BelvedereDialogListView = 2132018456;
  public static final int _BelvedereListRowIcon = 2132018457;
  public static final int _BelvedereListRowText = 2132018458;
  /**
   * _article_attachment_list at 2132018459 and zs_article_attachment_list at 2132018556 are
   * distinct fields 97 apart. The nine names here that start with an underscore and the ten zs_
   * names at the end share suffixes, but zs_contact_us_fab has no underscore twin.
   */
  public static final int _article_attachment_list = 2132018459;
  public static final int _article_attachment_row_container = 2132018460;
  public static final int _article_attachment_row_filename_text = 2132018461;
  public static final int _article_attachment_row_filesize_text = 2132018462;
  public static final int _article_voting_button_frame = 2132018463;
  public static final int _articles_list_fragment_empty_view = 2132018464;
  public static final int _view_article_container = 2132018465;
  public static final int _view_article_content_webview = 2132018466;
  public static final int _view_article_details_progress = 2132018467;
  /**
   * From actionBar_blackIcon_menu_blue_or_grey at 2132018468 onward, names begin in lower case and
   * mix snake and camel case, which Java accepts. The value rises by one per field all the way to
   * zs_view_article_details_progress at 2132018565, 98 values in all.
   */
  public static final int actionBar_blackIcon_menu_blue_or_grey = 2132018468;
  public static final int blue_common_button = 2132018469;
  public static final int blue_custom_radioButton = 2132018470;
  /**
   * The 27 bt_ fields hold 2132018471 to 2132018497 in listing order. The
   * bt_expiration_date_dialog names among them take seven consecutive values, 2132018482 to
   * 2132018488.
   */
  public static final int bt_action_bar_theme = 2132018471;
  public static final int bt_action_bar_title_theme = 2132018472;
  public static final int bt_activity_slide_animation = 2132018473;
  public static final int bt_add_card_activity_theme = 2132018474;
  public static final int bt_base_textview = 2132018475;
  public static final int bt_base_textview_bold = 2132018476;
  public static final int bt_card_form_field = 2132018477;
  public static final int bt_card_form_icon = 2132018478;
  public static final int bt_choose_payment_label = 2132018479;
  public static final int bt_drop_in_activity_theme = 2132018480;
  public static final int bt_edit_button = 2132018481;
  public static final int bt_expiration_date_dialog_dark = 2132018482;
  public static final int bt_expiration_date_dialog_grid_view = 2132018483;
  public static final int bt_expiration_date_dialog_label = 2132018484;
  public static final int bt_expiration_date_dialog_light = 2132018485;
  public static final int bt_expiration_date_dialog_sheet = 2132018486;
  public static final int bt_expiration_date_dialog_sheet_animation = 2132018487;
  public static final int bt_expiration_date_dialog_year_grid_view = 2132018488;
  public static final int bt_fade_activity_animation = 2132018489;
  public static final int bt_field_container = 2132018490;
  public static final int bt_no_activity_animation = 2132018491;
  public static final int bt_text_input_layout = 2132018492;
  public static final int bt_three_d_secure_theme = 2132018493;
  public static final int bt_toolbar_theme = 2132018494;
  public static final int bt_transparent_activity = 2132018495;
  public static final int bt_vault_manager_activity_theme = 2132018496;
  public static final int bt_vaulted_payment_method_title = 2132018497;
  public static final int caption_text_bold = 2132018498;
  public static final int caption_text_default = 2132018499;
  public static final int caption_text_italic = 2132018500;
  public static final int challengeLabelText = 2132018501;
  public static final int chatBubbleTime = 2132018502;
  public static final int com_facebook_activity_theme = 2132018503;
  public static final int com_facebook_auth_dialog = 2132018504;
  public static final int com_facebook_auth_dialog_instructions_textview = 2132018505;
  public static final int com_facebook_button = 2132018506;
  public static final int com_facebook_button_like = 2132018507;
  public static final int com_facebook_button_send = 2132018508;
  public static final int com_facebook_button_share = 2132018509;
  public static final int com_facebook_loginview_default_style = 2132018510;
  /**
   * dialog_negative_button, dialog_neutral_button and dialog_positive_button hold 2132018511 to
   * 2132018513. Their order matches the alphabetical order of negative, neutral and positive, not
   * any order of use.
   */
  public static final int dialog_negative_button = 2132018511;
  public static final int dialog_neutral_button = 2132018512;
  public static final int dialog_positive_button = 2132018513;
  public static final int disable_common_button = 2132018514;
  public static final int dropDownNotification = 2132018515;
  public static final int fb_button = 2132018516;
  public static final int fixed_width_transparent_dialog = 2132018517;
  public static final int kakao_button = 2132018518;
  public static final int nowtv_button = 2132018519;
  public static final int otpBodyText = 2132018520;
  public static final int otpbody_resendBtn = 2132018521;
  public static final int otpbody_verfyBtn = 2132018522;
  public static final int ratingViewInHistoryIcon = 2132018523;
  public static final int receive_audio_seekbar = 2132018524;
  /**
   * The receiver and sender groups mirror each other. receiver is 2132018525 and sender is
   * 2132018531, and their _chatBubbleImage, _chatBubbledEmoji and _chatBubbledMessage fields keep
   * the same offset of 6: receiver_chatBubbledMessage is 2132018528 and sender_chatBubbledMessage
   * is 2132018534.
   */
  public static final int receiver = 2132018525;
  public static final int receiver_chatBubbleImage = 2132018526;
  public static final int receiver_chatBubbledEmoji = 2132018527;
  public static final int receiver_chatBubbledMessage = 2132018528;
  public static final int red_common_button = 2132018529;
  public static final int seenText = 2132018530;
  public static final int sender = 2132018531;
  public static final int sender_chatBubbleImage = 2132018532;
  public static final int sender_chatBubbledEmoji = 2132018533;
  public static final int sender_chatBubbledMessage = 2132018534;
  public static final int sent_audio_seekbar = 2132018535;
  public static final int shimmer_effect = 2132018536;
  public static final int gallaraPopUp = 2132018537;
  public static final int gallaraToolBar = 2132018538;
  public static final int gallaraToolBar_homeAsClose = 2132018539;
  public static final int gallara_common_button = 2132018540;
  public static final int gallara_common_button_with_drawable_left = 2132018541;
  public static final int gallara_dialog_button = 2132018542;
  public static final int tag_style = 2132018543;
  /**
   * textButton at 2132018544 is followed by textButton_cancel and textButton_done at 2132018545
   * and 2132018546. Here the shorter name comes first in both orders, since no longer name
   * continues textButton with letters.
   */
  public static final int textButton = 2132018544;
  public static final int textButton_cancel = 2132018545;
  public static final int textButton_done = 2132018546;
  public static final int toolTipAnimationBottomEnter = 2132018547;
  public static final int toolTipAnimationTopEnter = 2132018548;
  public static final int tooltip_bubble_text = 2132018549;
  public static final int translucent_fullscreen_dialog = 2132018550;
  public static final int transparent_common_button_without_vertical_padding = 2132018551;
  public static final int transparent_dialog = 2132018552;
  public static final int transparent_fullscreen_dialog = 2132018553;
  public static final int white_common_button_without_vertical_padding = 2132018554;
  public static final int white_primary_common_button = 2132018555;
  /**
   * The ten zs_ fields hold 2132018556 to 2132018565 and end the class.
   */
  public static final int zs_article_attachment_list = 2132018556;
  public static final int zs_article_attachment_row_container = 2132018557;
  public static final int zs_article_attachment_row_filename_text = 2132018558;
  public static final int zs_article_attachment_row_filesize_text = 2132018559;
  public static final int zs_article_voting_button_frame = 2132018560;
  public static final int zs_articles_list_fragment_empty_view = 2132018561;
  public static final int zs_contact_us_fab = 2132018562;
  public static final int zs_view_article_container = 2132018563;
  public static final int zs_view_article_content_webview = 2132018564;
  /**
   * zs_view_article_details_progress at 2132018565 is the highest value here, leaving 15465082
   * below Integer.MAX_VALUE (2147483647). An int literal above that limit does not compile, so any
   * further field must stay within it.
   */
  public static final int zs_view_article_details_progress = 2132018565;
}
