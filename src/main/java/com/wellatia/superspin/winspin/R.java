package com.wellatia.superspin.winspin;

/**
 * Class defining resource identifiers of the resources used in the current Android application.
 */
public final class R {
	private R() {
		// private constructor to avoid instantiating
	}

	/**
	 * This class defines resource IDs of animations used in the application.
	 */
	public static final class anim {

		private anim() {
			// private constructor to avoid instantiating
		}

		public static final int anim_blink_element = 2130771980;

		public static final int anim_heart_beat = 2130771981;

		public static final int anim_heart_beat_limited = 2130771982;

	}

	/**
	 * This class defines resource IDs of colors used in the application.
	 */
	public static final class color {

		private color() {
			// private constructor to avoid instantiating
		}

		public static final int black = 2131099681;

		public static final int colorBlue = 2131099699;

		public static final int colorBorderGray = 2131099700;

		public static final int colorGreen = 2131099701;

		public static final int colorPurpal = 2131099702;

		public static final int colorPurpalLight = 2131099703;

		public static final int colorRed = 2131099704;

		public static final int colorTrans = 2131099705;

		public static final int colorYellow = 2131099706;

		public static final int purple_200 = 2131100243;

		public static final int purple_500 = 2131100244;

		public static final int purple_700 = 2131100245;

		public static final int teal_200 = 2131100259;

		public static final int teal_700 = 2131100260;

		public static final int white = 2131100279;

	}

	/**
	 * This class defines resource IDs of drawables used in the application.
	 */
	public static final class drawable {

		private drawable() {
			// private constructor to avoid instantiating
		}

		public static final int add_coins = 2131230806;

		public static final int all_round = 2131230807;

		public static final int all_shadow = 2131230808;

		public static final int app_bg = 2131230809;

		public static final int app_bg_color = 2131230810;

		public static final int arrow_down = 2131230811;

		public static final int btn_nagetive = 2131230818;

		public static final int btn_positive = 2131230819;

		public static final int caution = 2131230824;

		public static final int close_btn = 2131230825;

		public static final int coin = 2131230826;

		public static final int colored_wheel = 2131230827;

		public static final int contact = 2131230847;

		public static final int crown = 2131230848;

		public static final int fail_icon = 2131230854;

		public static final int google_sign_in = 2131230855;

		public static final int ic_launcher_background = 2131230861;

		public static final int ic_launcher_foreground = 2131230862;

		public static final int ic_menu_camera = 2131230866;

		public static final int ic_menu_gallery = 2131230867;

		public static final int ic_menu_slideshow = 2131230868;

		public static final int img_placeholder = 2131230873;

		public static final int inner_wheel = 2131230874;

		public static final int logo = 2131230875;

		public static final int logonew = 2131230876;

		public static final int lose_icon = 2131230877;

		public static final int menu_icon = 2131230896;

		public static final int message_submit = 2131230897;

		public static final int my_history = 2131230908;

		public static final int outer_wheel = 2131230922;

		public static final int pin = 2131230923;

		public static final int privacy_icon = 2131230924;

		public static final int refer_icon = 2131230925;

		public static final int round_corner_white_bg = 2131230926;

		public static final int round_corner_yellow_bg_transprent = 2131230927;

		public static final int round_shape = 2131230928;

		public static final int sad_face = 2131230938;

		public static final int side_nav_bar = 2131230939;

		public static final int smartphone = 2131230940;

		public static final int spin_btn_bg = 2131230941;

		public static final int spin_now = 2131230942;

		public static final int success_checked = 2131230943;

		public static final int super_spin_text_logo = 2131230944;

		public static final int terms_icon = 2131230945;

		public static final int text_exit = 2131230948;

		public static final int text_get_spin_coins = 2131230949;

		public static final int text_offers_for_you = 2131230950;

		public static final int text_play_super_spin = 2131230951;

		public static final int text_refer_and_earn = 2131230952;

		public static final int upi_icon = 2131230955;

		public static final int wheel_stop_point = 2131230956;

		public static final int winner_icon = 2131230957;

	}

	/**
	 * This class defines resource IDs of IDs used for views in the application.
	 */
	public static final class id {

		private id() {
			// private constructor to avoid instantiating
		}

		public static final int btnAddCoins = 2131296375;

		public static final int btnAddSpin = 2131296376;

		public static final int btnAns1 = 2131296377;

		public static final int btnAns2 = 2131296378;

		public static final int btnAns3 = 2131296379;

		public static final int btnAns4 = 2131296380;

		public static final int btnCancel = 2131296381;

		public static final int btnContinue = 2131296382;

		public static final int btnCorrectAnswer = 2131296383;

		public static final int btnDepositCoins = 2131296384;

		public static final int btnNumber = 2131296385;

		public static final int btnOfferGet = 2131296386;

		public static final int btnOk = 2131296387;

		public static final int btnPromoOffer = 2131296388;

		public static final int btnRedeem = 2131296389;

		public static final int btnShare = 2131296390;

		public static final int btnSignIn = 2131296391;

		public static final int btnSpecialOfferAdd = 2131296392;

		public static final int btnSpinAmount100 = 2131296393;

		public static final int btnSpinAmount200 = 2131296394;

		public static final int btnSpinAmount400 = 2131296395;

		public static final int btnSpinAmount50 = 2131296396;

		public static final int btnStart = 2131296397;

		public static final int btnSubmit = 2131296398;

		public static final int btnUpdate = 2131296399;

		public static final int btnYourAnswer = 2131296400;

		public static final int chatListView = 2131296420;

		public static final int checkBoxTerms = 2131296421;

		public static final int chooseNumberLL = 2131296429;

		public static final int coinsLL = 2131296438;

		public static final int contactLL = 2131296443;

		public static final int drawer = 2131296489;

		public static final int drawer_layout = 2131296490;

		public static final int earnMoreLL = 2131296492;

		public static final int earnMoreRecyclerView = 2131296493;

		public static final int editCoinsToAdd = 2131296498;

		public static final int editEmail = 2131296499;

		public static final int editFriendsReferCode = 2131296500;

		public static final int editMessage = 2131296501;

		public static final int editMobile = 2131296502;

		public static final int editRedeemAmount = 2131296503;

		public static final int editUpiId = 2131296504;

		public static final int exitLL = 2131296512;

		public static final int fb_rectangle_container = 2131296517;

		public static final int getSpinCoinsLL = 2131296529;

		public static final int gridNumbers = 2131296541;

		public static final int image = 2131296561;

		public static final int imgCloseDialog = 2131296562;

		public static final int imgDialogIcon = 2131296563;

		public static final int imgIcon = 2131296564;

		public static final int imgMenuIcon = 2131296565;

		public static final int imgMessageSubmit = 2131296566;

		public static final int imgOuterWheel = 2131296567;

		public static final int imgProfilePic = 2131296568;

		public static final int imgPromoOffer = 2131296569;

		public static final int imgSmallWheel = 2131296570;

		public static final int imgWheel = 2131296571;

		public static final int listView = 2131296595;

		public static final int llIcon = 2131296598;

		public static final int myHistoryLL = 2131296664;

		public static final int myHistoryRecyclerView = 2131296665;

		public static final int offersForYouLL = 2131296686;

		public static final int playSpinLL = 2131296707;

		public static final int privacyPolicyLL = 2131296710;

		public static final int progressBarSpinDone = 2131296713;

		public static final int quizLL = 2131296718;

		public static final int quizStartLL = 2131296719;

		public static final int recyclerView = 2131296723;

		public static final int referAndEarnLL = 2131296724;

		public static final int referLL = 2131296725;

		public static final int specialLL = 2131296780;

		public static final int spinNowLL = 2131296782;

		public static final int termsAndConditionsLL = 2131296823;

		public static final int textChatAnswer = 2131296832;

		public static final int textChatQuestion = 2131296833;

		public static final int textChoosenNumber = 2131296834;

		public static final int textCoinsWon = 2131296835;

		public static final int textCorrectCount = 2131296836;

		public static final int textDateTime = 2131296837;

		public static final int textDialogMessage = 2131296838;

		public static final int textDialogTitle = 2131296839;

		public static final int textFreeSpinRemain = 2131296841;

		public static final int textGetResult = 2131296842;

		public static final int textMessage = 2131296843;

		public static final int textMessageStatus = 2131296844;

		public static final int textOfferDescription = 2131296845;

		public static final int textPolicy = 2131296846;

		public static final int textQuestion = 2131296847;

		public static final int textQuizStartMessage = 2131296848;

		public static final int textReferCodeEnterBenefit = 2131296849;

		public static final int textSpecialOfferMessage = 2131296852;

		public static final int textSpecialOfferTitle = 2131296853;

		public static final int textSpinCoins = 2131296854;

		public static final int textSpinCoinsLoading = 2131296855;

		public static final int textStatus = 2131296857;

		public static final int textTerms = 2131296858;

		public static final int textTimer = 2131296859;

		public static final int textTitle = 2131296860;

		public static final int textUserName = 2131296862;

		public static final int textWinnersList = 2131296866;

		public static final int textWinnersListLoading = 2131296867;

		public static final int textWinningCoins = 2131296868;

		public static final int textWinningCoinsLoading = 2131296869;

		public static final int tvName = 2131296897;

		public static final int webView = 2131296914;

	}

	/**
	 * This class defines resource IDs of XML layout definitions of pages used
	 * in the application.
	 */
	public static final class layout {

		private layout() {
			// private constructor to avoid instantiating
		}

		public static final int activity_after_quiz = 2131492892;

		public static final int activity_contact = 2131492897;

		public static final int activity_game = 2131492898;

		public static final int activity_get_spin_coins = 2131492899;

		public static final int activity_more_earn_offers = 2131492900;

		public static final int activity_my_history = 2131492901;

		public static final int activity_quiz = 2131492902;

		public static final int activity_refer_and_earn = 2131492903;

		public static final int activity_sign_in = 2131492904;

		public static final int activity_splash_screen = 2131492905;

		public static final int activity_start = 2131492906;

		public static final int chat_contact_view = 2131492913;

		public static final int dialog_app_version_update = 2131492930;

		public static final int dialog_deposit_coins = 2131492931;

		public static final int dialog_mobile_number = 2131492932;

		public static final int dialog_no_spin_deposits = 2131492933;

		public static final int dialog_numbers = 2131492934;

		public static final int dialog_promo_ad = 2131492935;

		public static final int dialog_qwin = 2131492936;

		public static final int dialog_redeem = 2131492937;

		public static final int dialog_redeem_request_response = 2131492938;

		public static final int dialog_risk_alert = 2131492939;

		public static final int dialog_spin_lose = 2131492940;

		public static final int dialog_transaction_success = 2131492941;

		public static final int dialog_upi_apps = 2131492942;

		public static final int dialog_win_success = 2131492943;

		public static final int upi_apps_item = 2131493028;

		public static final int view_more_earn_offers = 2131493029;

		public static final int view_my_history = 2131493030;

		public static final int view_number = 2131493031;

		public static final int view_result_item = 2131493032;

	}

	/**
	 * This class defines resource IDs used for mipmaps defined in the
	 * application.
	 */
	public static final class mipmap {

		private mipmap() {
			// private constructor to avoid instantiating
		}

		public static final int ic_launcher = 2131623937;

		public static final int ic_launcher_round = 2131623938;

	}

	/**
	 * This class defines resource IDs used for raw files defined in the
	 * application.
	 */
	public static final class raw {

		private raw() {
			// private constructor to avoid instantiating
		}

		public static final int spinner_sound = 2131755010;

	}

	/**
	 * This class defines resource IDs used for string constants defined in
	 * the application.
	 */
	public static final class string {

		private string() {
			// private constructor to avoid instantiating
		}


		public static final int app_name = 2131820575;

		public static final int risk_alert_text = 2131820719;

	}

	/**
	 * This class defines resource IDs used for styles defined in the
	 * application.
	 */
	public static final class style {

		private style() {
			// private constructor to avoid instantiating
		}

		public static final int Theme_MegaSpin2022 = 2131886662;

		public static final int Theme_MegaSpin2022_NoActionBar = 2131886663;

		public static final int Theme_SpinAndWin2022_AppBarOverlay = 2131886664;

		public static final int Theme_SpinAndWin2022_PopupOverlay = 2131886665;

	}

	/**
	 * This class defines resource IDs used for XML defined in the application.
	 */
	public static final class xml {

		private xml() {
			// private constructor to avoid instantiating
		}

		public static final int app_network_security_config = 2132017152;

	}

}
