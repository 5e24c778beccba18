package com.velritor.eds;

public final class R {
    public static final class anim {
        public static final int actionsheet_dialog_in = 0x7f040000;
        public static final int actionsheet_dialog_out = 0x7f040001;
        public static final int anim_down_in = 0x7f040002;
        public static final int anim_down_out = 0x7f040003;
        public static final int anim_show_in = 0x7f040004;
        public static final int anim_show_out = 0x7f040005;
        public static final int base_loading_btn_anim = 0x7f040006;
        public static final int base_loading_large_anim = 0x7f040007;
        public static final int cycle_7 = 0x7f040008;
        public static final int dialog_enter = 0x7f040009;
        public static final int dialog_exit = 0x7f04000a;
        public static final int focusview_show = 0x7f04000b;
        public static final int in = 0x7f04000c;
        public static final int in_animation = 0x7f04000d;
        public static final int in_from_left = 0x7f04000e;
        public static final int in_from_right = 0x7f04000f;
        public static final int loading_anticlockwise_animation = 0x7f040010;
        public static final int loading_btn_anim = 0x7f040011;
        public static final int loading_clockwise_animation = 0x7f040012;
        public static final int out = 0x7f040013;
        public static final int out_animation = 0x7f040014;
        public static final int out_from_left = 0x7f040015;
        public static final int out_from_right = 0x7f040016;
        public static final int popup_in = 0x7f040017;
        public static final int popup_out = 0x7f040018;
        public static final int refresh_loading_anim = 0x7f040019;
        public static final int rotate_right = 0x7f04001a;
        public static final int shake = 0x7f04001b;
        public static final int slide_in_bottom = 0x7f04001c;
        public static final int slide_in_from_bottom = 0x7f04001d;
        public static final int slide_in_from_top = 0x7f04001e;
        public static final int slide_out_to_bottom = 0x7f04001f;
        public static final int slide_out_to_top = 0x7f040020;
        public static final int tempview_show = 0x7f040021;
        public static final int translate_anim = 0x7f040022;
        public static final int umeng_fb_audio_play_anim = 0x7f040023;
        public static final int umeng_fb_dialog_enter_anim = 0x7f040024;
        public static final int umeng_fb_dialog_exit_anim = 0x7f040025;
        public static final int umeng_socialize_fade_in = 0x7f040026;
        public static final int umeng_socialize_fade_out = 0x7f040027;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f040028;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f040029;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f04002a;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f04002b;
    }
    public static final class array {
        public static final int openid_list = 0x7f080002;
        public static final int openkey_list = 0x7f080003;
        public static final int qq_list = 0x7f080004;
        /**  umeng begin 
         */
        public static final int umeng_fb_contact_key_array = 0x7f080000;
        public static final int umeng_fb_contact_type_array = 0x7f080001;
    }
    public static final class attr {
        public static final int animat_id = 2130772052;
        public static final int arc_angle = 2130772079;
        public static final int arc_axisRadius = 2130772076;
        public static final int arc_color = 2130772074;
        public static final int arc_freeAngle = 2130772077;
        public static final int arc_origin = 2130771968;
        public static final int arc_radius = 2130772075;
        public static final int arc_reverseAngle = 2130772078;
        public static final int auto_select_effect = 2130772049;
        public static final int border_color = 2130771974;
        public static final int border_width = 2130771973;
        public static final int centered = 2130771969;
        public static final int clipPadding = 2130772053;
        public static final int contentView = 2130772026;
        public static final int fadeDelay = 2130772065;
        public static final int fadeLength = 2130772066;
        public static final int fades = 2130772064;
        public static final int fillColor = 2130771975;
        public static final int focus_fail_id = 2130771993;
        public static final int focus_focusing_id = 2130771991;
        public static final int focus_success_id = 2130771992;
        public static final int footerColor = 2130772054;
        public static final int footerIndicatorHeight = 2130772057;
        public static final int footerIndicatorStyle = 2130772056;
        public static final int footerIndicatorUnderlinePadding = 2130772058;
        public static final int footerLineHeight = 2130772055;
        public static final int footerPadding = 2130772059;
        public static final int gapWidth = 2130771995;
        public static final int gravity = 2130772051;
        public static final int hand_dial = 2130771980;
        public static final int hand_hour = 2130771981;
        public static final int hand_minute = 2130771982;
        public static final int hand_second = 2130771983;
        public static final int headerView = 2130772025;
        public static final int hint = 2130771988;
        public static final int inputType = 2130771989;
        public static final int isHeaderParallax = 2130772028;
        public static final int isOpen = 2130772081;
        public static final int leftHolderWidth = 2130772029;
        public static final int linePosition = 2130772060;
        public static final int lineWidth = 2130771994;
        public static final int matProg_barColor = 2130771997;
        public static final int matProg_barSpinCycleTime = 2130772001;
        public static final int matProg_barWidth = 2130772004;
        public static final int matProg_circleRadius = 2130772002;
        public static final int matProg_fillRadius = 2130772003;
        public static final int matProg_linearProgress = 2130772005;
        public static final int matProg_progressIndeterminate = 2130771996;
        public static final int matProg_rimColor = 2130771998;
        public static final int matProg_rimWidth = 2130771999;
        public static final int matProg_spinSpeed = 2130772000;
        public static final int maxLength = 2130771990;
        public static final int max_select = 2130772050;
        public static final int pageColor = 2130771976;
        public static final int ptrAdapterViewBackground = 2130772022;
        public static final int ptrAnimationStyle = 2130772018;
        public static final int ptrDrawable = 2130772012;
        public static final int ptrDrawableBottom = 2130772024;
        public static final int ptrDrawableEnd = 2130772014;
        public static final int ptrDrawableStart = 2130772013;
        public static final int ptrDrawableTop = 2130772023;
        public static final int ptrHeaderBackground = 2130772007;
        public static final int ptrHeaderSubTextColor = 2130772009;
        public static final int ptrHeaderTextAppearance = 2130772016;
        public static final int ptrHeaderTextColor = 2130772008;
        public static final int ptrListViewExtrasEnabled = 2130772020;
        public static final int ptrMode = 2130772010;
        public static final int ptrOverScroll = 2130772015;
        public static final int ptrRefreshableViewBackground = 2130772006;
        public static final int ptrRotateDrawableWhilePulling = 2130772021;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772019;
        public static final int ptrShowIndicator = 2130772011;
        public static final int ptrSubHeaderTextAppearance = 2130772017;
        public static final int radius = 2130771977;
        public static final int rcAutoTextChange = 2130772046;
        public static final int rcBackgroundColor = 2130772039;
        public static final int rcBackgroundPadding = 2130772031;
        public static final int rcBackgroundRadius = 2130772032;
        public static final int rcHeaderColor = 2130772037;
        public static final int rcIconPadding = 2130772036;
        public static final int rcIconSize = 2130772035;
        public static final int rcIconSrc = 2130772034;
        public static final int rcMax = 2130772033;
        public static final int rcProgress = 2130772030;
        public static final int rcProgressColor = 2130772038;
        public static final int rcSecondaryProgress = 2130772047;
        public static final int rcSecondaryProgressColor = 2130772048;
        public static final int rcTextProgress = 2130772041;
        public static final int rcTextProgressColor = 2130772040;
        public static final int rcTextProgressPadding = 2130772045;
        public static final int rcTextProgressSize = 2130772043;
        public static final int rcTextProgressUnit = 2130772042;
        public static final int rcTextProgressWidth = 2130772044;
        public static final int rimSize = 2130772083;
        public static final int scrollBarPanel = 2130771984;
        public static final int scrollBarPanelInAnimation = 2130771985;
        public static final int scrollBarPanelOutAnimation = 2130771986;
        public static final int selectedBold = 2130772061;
        public static final int selectedColor = 2130771970;
        public static final int shape = 2130772082;
        public static final int snap = 2130771978;
        public static final int strokeColor = 2130771979;
        public static final int strokeWidth = 2130771971;
        public static final int text = 2130771987;
        public static final int themeColor = 2130772080;
        public static final int titlePadding = 2130772062;
        public static final int topPadding = 2130772063;
        public static final int unselectedColor = 2130771972;
        public static final int vpiCirclePageIndicatorStyle = 2130772067;
        public static final int vpiIconPageIndicatorStyle = 2130772068;
        public static final int vpiLinePageIndicatorStyle = 2130772069;
        public static final int vpiNewTabPageIndicatorStyle = 2130772072;
        public static final int vpiTabPageIndicatorStyle = 2130772071;
        public static final int vpiTitlePageIndicatorStyle = 2130772070;
        public static final int vpiUnderlinePageIndicatorStyle = 2130772073;
        public static final int zoomView = 2130772027;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered = 0x7f0a0000;
        public static final int default_circle_indicator_snap = 0x7f0a0001;
        public static final int default_line_indicator_centered = 0x7f0a0002;
        public static final int default_title_indicator_selected_bold = 0x7f0a0003;
        public static final int default_underline_indicator_fades = 0x7f0a0004;
    }
    public static final class color {
        public static final int actionsheet_blue = 2131427328;
        public static final int actionsheet_gray = 2131427329;
        public static final int actionsheet_red = 2131427330;
        public static final int bac_my_information = 2131427331;
        public static final int bg_bottom_tab = 2131427332;
        public static final int bg_btn_addsubtract = 2131427333;
        public static final int bg_btn_addsubtract_on = 2131427334;
        public static final int bg_goto_pay = 2131427335;
        public static final int bg_goto_pay_on = 2131427336;
        public static final int bg_grey = 2131427337;
        public static final int bg_search = 2131427338;
        public static final int bg_search_key = 2131427339;
        public static final int bg_top_tab = 2131427340;
        public static final int bg_white_on = 2131427341;
        public static final int black = 2131427342;
        public static final int body_background = 2131427343;
        public static final int btn_bg_blue = 2131427344;
        public static final int btn_checked = 2131427345;
        public static final int btn_get_code = 2131427346;
        public static final int btn_green = 2131427347;
        public static final int btn_green_dark = 2131427348;
        public static final int btn_grey = 2131427349;
        public static final int btn_register_red = 2131427350;
        public static final int btn_text_grey = 2131427351;
        public static final int default_circle_indicator_fill_color = 2131427352;
        public static final int default_circle_indicator_page_color = 2131427353;
        public static final int default_circle_indicator_stroke_color = 2131427354;
        public static final int default_line_indicator_selected_color = 2131427355;
        public static final int default_line_indicator_unselected_color = 2131427356;
        public static final int default_title_indicator_footer_color = 2131427357;
        public static final int default_title_indicator_selected_color = 2131427358;
        public static final int default_title_indicator_text_color = 2131427359;
        public static final int default_underline_indicator_selected_color = 2131427360;
        public static final int dot_grey = 2131427361;
        public static final int edit_grey = 2131427362;
        public static final int fqlpay_wap_color = 2131427363;
        public static final int global_40c169 = 2131427364;
        public static final int global_40c169_on = 2131427365;
        public static final int gray = 2131427366;
        public static final int gray_high = 2131427367;
        public static final int gray_holo_dark = 2131427368;
        public static final int gray_holo_light = 2131427369;
        public static final int gray_low = 2131427370;
        public static final int gray_middle = 2131427371;
        public static final int guide_bg = 2131427372;
        public static final int half_color = 2131427373;
        public static final int home_page_Line = 2131427374;
        public static final int home_page__nor_selector = 2131427375;
        public static final int home_page_btn_bg = 2131427376;
        public static final int home_page_button = 2131427377;
        public static final int home_page_selector = 2131427378;
        public static final int homepage_bg = 2131427379;
        public static final int homepage_edit_bg = 2131427380;
        public static final int homepage_edit_hint_color = 2131427381;
        public static final int horizontal_color = 2131427382;
        public static final int image_checked_bg = 2131427383;
        public static final int item_address_text_account_color = 2131427384;
        public static final int item_address_text_location_color = 2131427385;
        public static final int light_blue = 2131427386;
        public static final int line_grey = 2131427387;
        public static final int logout_color = 2131427388;
        public static final int logout_color_on = 2131427389;
        public static final int main_status_bar_transparent = 2131427390;
        public static final int main_status_bar_transparent2 = 2131427391;
        public static final int mmdpay_wap_color = 2131427392;
        public static final int my_information_horizontal_color = 2131427393;
        public static final int myexpress_bottom = 2131427394;
        public static final int order_button_cancle = 2131427395;
        public static final int order_button_pay = 2131427396;
        public static final int oval_shape = 2131427397;
        public static final int possible_result_points = 2131427398;
        public static final int price = 2131427399;
        public static final int qgbc_wap_color = 2131427400;
        public static final int red = 2131427401;
        public static final int remark_dialog_edit = 2131427402;
        public static final int result_view = 2131427403;
        public static final int select_searchkey = 2131427404;
        public static final int start_copyright_gray = 2131427405;
        public static final int text_bottle = 2131427406;
        public static final int text_bottle_not = 2131427407;
        public static final int text_color_blue = 2131427408;
        public static final int text_color_empty = 2131427409;
        public static final int text_color_green = 2131427410;
        public static final int text_color_high = 2131427411;
        public static final int text_color_low = 2131427412;
        public static final int text_color_middle = 2131427413;
        public static final int text_color_red = 2131427414;
        public static final int text_color_top_search = 2131427415;
        public static final int text_paper = 2131427416;
        public static final int text_pressed_not = 2131427417;
        public static final int text_touch_service = 2131427418;
        public static final int toaccount_black = 2131427419;
        public static final int toaccount_yellow = 2131427420;
        public static final int topbar_tv_color = 2131427453;
        public static final int translucent = 2131427421;
        public static final int transparent = 2131427422;
        public static final int tv_color_addsub = 2131427454;
        public static final int tv_color_blue = 2131427455;
        public static final int tv_color_detail_tab = 2131427456;
        public static final int tv_color_empty = 2131427457;
        public static final int tv_color_gray = 2131427458;
        public static final int tv_color_search_tab = 2131427459;
        /**  Umeng 
         */
        public static final int umeng_fb_audo_dialog_bg = 2131427423;
        public static final int umeng_fb_gray = 2131427424;
        public static final int umeng_fb_lightblue = 2131427425;
        public static final int umeng_fb_line = 2131427426;
        public static final int umeng_fb_secondary_text_light = 2131427427;
        public static final int umeng_fb_white = 2131427428;
        public static final int umeng_socialize_color_group = 2131427429;
        public static final int umeng_socialize_comments_bg = 2131427430;
        public static final int umeng_socialize_divider = 2131427431;
        public static final int umeng_socialize_edit_bg = 2131427432;
        public static final int umeng_socialize_grid_divider_line = 2131427433;
        public static final int umeng_socialize_list_item_bgcolor = 2131427434;
        public static final int umeng_socialize_list_item_textcolor = 2131427435;
        public static final int umeng_socialize_text_friends_list = 2131427436;
        public static final int umeng_socialize_text_share_content = 2131427437;
        public static final int umeng_socialize_text_time = 2131427438;
        public static final int umeng_socialize_text_title = 2131427439;
        public static final int umeng_socialize_text_ucenter = 2131427440;
        public static final int umeng_socialize_ucenter_bg = 2131427441;
        public static final int viewfinder_mask = 2131427442;
        public static final int vpi__background_holo_dark = 2131427443;
        public static final int vpi__background_holo_light = 2131427444;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131427445;
        public static final int vpi__bright_foreground_disabled_holo_light = 2131427446;
        public static final int vpi__bright_foreground_holo_dark = 2131427447;
        public static final int vpi__bright_foreground_holo_light = 2131427448;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131427449;
        public static final int vpi__bright_foreground_inverse_holo_light = 2131427450;
        /**  Android-ViewPagerIndicator 
         */
        public static final int vpi__dark_theme = 2131427460;
        public static final int vpi__light_theme = 2131427461;
        public static final int waiting_dialog_bg = 2131427451;
        public static final int white = 2131427452;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099669;
        public static final int activity_vertical_margin = 2131099830;
        public static final int addr_add_height = 2131099673;
        public static final int addr_add_width = 2131099674;
        public static final int addsubtracter_height = 2131099648;
        public static final int addsubtracter_mid_width = 2131099649;
        public static final int addsubtracter_width = 2131099650;
        public static final int alphabet_size = 2131099831;
        public static final int audio_actionsheet_height = 2131099675;
        public static final int audio_friend_border_margin_top = 2131099676;
        public static final int audio_friend_imgH = 2131099677;
        public static final int audio_friend_imgW = 2131099678;
        public static final int audio_friend_img_border = 2131099679;
        public static final int audio_friend_infoH = 2131099680;
        public static final int audio_icon_top = 2131099681;
        public static final int audio_tip_margin = 2131099682;
        public static final int checkbox_height = 2131099683;
        public static final int comm_btn_action_size = 2131099684;
        public static final int default_circle_indicator_radius = 2131099832;
        public static final int default_circle_indicator_stroke_width = 2131099833;
        public static final int default_line_indicator_gap_width = 2131099834;
        public static final int default_line_indicator_line_width = 2131099835;
        public static final int default_line_indicator_stroke_width = 2131099836;
        public static final int default_title_indicator_clip_padding = 2131099837;
        public static final int default_title_indicator_footer_indicator_height = 2131099838;
        public static final int default_title_indicator_footer_indicator_underline_padding = 2131099839;
        public static final int default_title_indicator_footer_line_height = 2131099840;
        public static final int default_title_indicator_footer_padding = 2131099841;
        public static final int default_title_indicator_text_size = 2131099842;
        public static final int default_title_indicator_title_padding = 2131099843;
        public static final int default_title_indicator_top_padding = 2131099844;
        public static final int detail_bigpic_height = 2131099670;
        public static final int detail_desc_height = 2131099671;
        public static final int detail_desc_tab_width = 2131099672;
        public static final int empty_img_h = 2131099651;
        public static final int empty_img_top = 2131099652;
        public static final int empty_img_w = 2131099653;
        public static final int empty_tv_size = 2131099654;
        public static final int empty_tv_top = 2131099655;
        public static final int fixed_point_height = 2131099685;
        public static final int fixed_point_width = 2131099686;
        /**  Gaudio 
         */
        public static final int gaudio_bigname_maxwidth = 2131099687;
        public static final int gaudio_dialog_btn_margin_top = 2131099688;
        public static final int gaudio_dialog_height = 2131099689;
        public static final int gaudio_dialog_height_gprs = 2131099690;
        public static final int gaudio_dialog_textsize = 2131099691;
        public static final int gaudio_dialog_width = 2131099692;
        public static final int gaudio_grid_margin = 2131099693;
        public static final int gaudio_list_name_maxwidth = 2131099694;
        public static final int gaudio_lock_maxwidth = 2131099695;
        public static final int gaudio_lock_textsize = 2131099696;
        public static final int gaudio_name_maxwidth = 2131099697;
        public static final int gaudio_name_maxwidth_dialog = 2131099698;
        public static final int gaudio_name_maxwidth_inviter = 2131099699;
        public static final int gaudio_name_maxwidth_title = 2131099700;
        public static final int gaudio_padding = 2131099701;
        public static final int gaudio_request_video_text_size = 2131099702;
        public static final int gaudio_spacing = 2131099703;
        public static final int gaudio_spacing_320 = 2131099704;
        public static final int gaudio_speaking_margin = 2131099705;
        public static final int gaudio_speaking_width = 2131099706;
        public static final int gaudio_tips_name_maxwidth = 2131099707;
        public static final int header_footer_left_right_padding = 2131099708;
        public static final int header_footer_top_bottom_padding = 2131099709;
        public static final int icon_score_heart_h = 2131099710;
        public static final int icon_score_heart_w = 2131099711;
        public static final int indicator_corner_radius = 2131099712;
        public static final int indicator_internal_padding = 2131099713;
        public static final int indicator_right_padding = 2131099714;
        public static final int item_settings_height = 2131099656;
        public static final int iv_recover_height = 2131099657;
        public static final int iv_recover_width = 2131099658;
        public static final int layout_child_offset_path = 2131099845;
        public static final int layout_radius_path = 2131099846;
        public static final int logistics_tracking_height = 2131099715;
        public static final int margin_high = 2131099716;
        public static final int margin_low = 2131099717;
        public static final int margin_mid = 2131099718;
        public static final int menuChildSize = 2131099719;
        public static final int menuFromDegrees = 2131099720;
        public static final int menuRadius = 2131099721;
        public static final int menuSize = 2131099722;
        public static final int menuToDegrees = 2131099723;
        public static final int msg_height = 2131099724;
        public static final int msg_width = 2131099725;
        public static final int multi_audio_item_faceH = 2131099726;
        public static final int multi_audio_item_faceW = 2131099727;
        public static final int multi_video_item_faceH = 2131099728;
        public static final int multi_video_item_faceW = 2131099729;
        public static final int multi_video_name_max_width = 2131099730;
        public static final int mymain_top_height = 2131099731;
        public static final int padding_high = 2131099732;
        public static final int padding_low = 2131099733;
        public static final int padding_mid = 2131099734;
        public static final int popupWindow_xoff = 2131099659;
        public static final int popupWindow_yoff = 2131099735;
        public static final int popup_window_height = 2131099660;
        public static final int popup_window_width = 2131099661;
        public static final int qav_accept_video_margin_top = 2131099736;
        public static final int qav_bottombar_bg_height = 2131099737;
        public static final int qav_bottombar_btn_height = 2131099738;
        public static final int qav_bottombar_btn_width = 2131099739;
        public static final int qav_bottombar_height = 2131099740;
        public static final int qav_bottombar_icon_spacing = 2131099741;
        public static final int qav_bottombar_left_trans = 2131099742;
        public static final int qav_bottombar_margin = 2131099743;
        public static final int qav_bottombar_margin_for_ivr = 2131099744;
        public static final int qav_bottombar_mid_trans = 2131099745;
        public static final int qav_bottombar_normal_margin = 2131099746;
        public static final int qav_bottombar_right_trans = 2131099747;
        public static final int qav_bottombar_spacing = 2131099748;
        public static final int qav_bottomlayer_margin = 2131099749;
        public static final int qav_bubbble_icon_ratio = 2131099750;
        public static final int qav_bubbble_icon_ratio_ex = 2131099751;
        public static final int qav_double_friend_imgW = 2131099752;
        public static final int qav_double_video_friend_imgW = 2131099753;
        public static final int qav_gaudio_grid_height = 2131099754;
        public static final int qav_gaudio_grid_icon_width = 2131099755;
        public static final int qav_gaudio_grid_item_width = 2131099756;
        public static final int qav_gaudio_grid_margin_members_top = 2131099757;
        public static final int qav_gaudio_grid_margin_top_nor = 2131099758;
        public static final int qav_gaudio_grid_margin_top_sig = 2131099759;
        public static final int qav_gaudio_grid_margin_top_waiting = 2131099760;
        public static final int qav_gaudio_grid_net_tip_margin_top_one_line = 2131099761;
        public static final int qav_gaudio_grid_net_tip_margin_top_two_line = 2131099762;
        public static final int qav_gaudio_indicate_margin_top_one_line = 2131099763;
        public static final int qav_gaudio_indicate_margin_top_two_line = 2131099764;
        public static final int qav_gaudio_indicator_top = 2131099765;
        public static final int qav_gaudio_member_name_margin_top = 2131099766;
        public static final int qav_gaudio_member_name_width = 2131099767;
        public static final int qav_gaudio_members_container_one_line = 2131099768;
        public static final int qav_gaudio_members_container_two_line = 2131099769;
        public static final int qav_gaudio_members_holder_height_one_line = 2131099770;
        public static final int qav_gaudio_members_holder_height_two_line = 2131099771;
        public static final int qav_gaudio_members_holder_margin_top_large = 2131099772;
        public static final int qav_gaudio_members_holder_margin_top_small = 2131099773;
        public static final int qav_gaudio_msg_text_width = 2131099774;
        public static final int qav_gaudio_speaking_icon_margin_left = 2131099775;
        public static final int qav_gaudio_speaking_icon_margin_top = 2131099776;
        public static final int qav_gaudio_speaking_icon_width = 2131099777;
        public static final int qav_grid_view_item_width_audio = 2131099778;
        public static final int qav_grid_view_item_width_video = 2131099779;
        public static final int qav_info_margintop = 2131099780;
        public static final int qav_info_margintop_ldpi = 2131099781;
        public static final int qav_info_margintop_video = 2131099782;
        public static final int qav_info_name_margintop = 2131099783;
        public static final int qav_invite_btn_right_margin = 2131099784;
        public static final int qav_invite_btn_trans = 2131099785;
        public static final int qav_lock_bg_w = 2131099786;
        public static final int qav_lock_left_margin = 2131099787;
        public static final int qav_lock_margin = 2131099788;
        public static final int qav_lock_right_edge = 2131099789;
        public static final int qav_msg_name_max_width = 2131099790;
        public static final int qav_msg_text_max_width = 2131099791;
        public static final int qav_multi_video_friend_item_width = 2131099792;
        public static final int qav_net_tip_margin_top = 2131099793;
        public static final int qav_net_tip_margin_top_small = 2131099794;
        public static final int qav_notification_icon = 2131099795;
        public static final int qav_ring_margintop = 2131099796;
        public static final int qav_smartbar_height = 2131099797;
        public static final int qav_tips_margintop = 2131099798;
        public static final int qav_tips_margintop_ldpi = 2131099799;
        public static final int qav_title_bar_height = 2131099800;
        public static final int qav_title_margin_top = 2131099801;
        public static final int qav_titlebar_height = 2131099802;
        public static final int qav_waiting_text_max_width = 2131099803;
        public static final int qav_waiting_tip_margin_top = 2131099804;
        public static final int qav_waiting_tip_margin_top_one_line = 2131099805;
        public static final int qav_waiting_tip_margin_top_small = 2131099806;
        public static final int qav_waiting_tip_margin_top_two_line = 2131099807;
        public static final int register_top_padding = 2131099662;
        public static final int text_size_14 = 2131099808;
        public static final int text_size_16 = 2131099809;
        public static final int text_size_18 = 2131099810;
        public static final int text_size_20 = 2131099811;
        public static final int topbar_height = 2131099812;
        public static final int topbar_right_size = 2131099813;
        public static final int topbar_title_size = 2131099663;
        public static final int video_bottom_toolbar_margin = 2131099814;
        public static final int video_location_width = 2131099815;
        public static final int video_lock_margin = 2131099816;
        public static final int video_msgbox_offset = 2131099817;
        public static final int video_msgbox_offsetX = 2131099818;
        public static final int video_msgbox_offsetY = 2131099819;
        public static final int video_small_mute_margin = 2131099820;
        public static final int video_small_video_margin = 2131099821;
        public static final int video_small_view_height = 2131099822;
        public static final int video_small_view_offsetX = 2131099823;
        public static final int video_small_view_offsetY = 2131099824;
        public static final int video_small_view_width = 2131099825;
        public static final int video_smallview_move_thresholdX = 2131099826;
        public static final int video_smallview_move_thresholdY = 2131099827;
        public static final int video_title_default_width = 2131099828;
        public static final int video_top_toolbar_margin = 2131099829;
        public static final int view_addsubtracter_cart_width = 2131099664;
        public static final int view_addsubtracter_height = 2131099665;
        public static final int view_addsubtracter_width = 2131099666;
        public static final int wheelview_city_text_size = 2131099667;
        public static final int wheelview_city_text_size_on = 2131099668;
        /**  Umeng 
         */
        public static final int umeng_fb_item_content_size = 2131099847;
        public static final int umeng_fb_item_height = 2131099848;
        public static final int umeng_fb_item_line_height = 2131099849;
        public static final int umeng_fb_item_time_size = 2131099850;
        public static final int umeng_fb_record_btn_text_size = 2131099851;
        public static final int umeng_fb_spinner_padding_left = 2131099852;
        public static final int umeng_socialize_pad_window_height = 2131099853;
        public static final int umeng_socialize_pad_window_width = 2131099854;
    }
    public static final class drawable {
        public static final int actionsheet_bottom_normal = 0x7f020000;
        public static final int actionsheet_bottom_pressed = 0x7f020001;
        public static final int actionsheet_bottom_selector = 0x7f020002;
        public static final int actionsheet_middle_normal = 0x7f020003;
        public static final int actionsheet_middle_pressed = 0x7f020004;
        public static final int actionsheet_middle_selector = 0x7f020005;
        public static final int actionsheet_single_normal = 0x7f020006;
        public static final int actionsheet_single_pressed = 0x7f020007;
        public static final int actionsheet_single_selector = 0x7f020008;
        public static final int actionsheet_top_normal = 0x7f020009;
        public static final int actionsheet_top_pressed = 0x7f02000a;
        public static final int actionsheet_top_selector = 0x7f02000b;
        public static final int activity_image_bg_defalut = 0x7f02000c;
        public static final int address_checkbox = 0x7f02000d;
        public static final int admin_default = 0x7f02000e;
        public static final int anim_btn_loading = 0x7f02000f;
        public static final int b = 0x7f020010;
        public static final int banner_default = 0x7f020011;
        public static final int baoguo = 0x7f020012;
        public static final int base_action_bar_bg = 0x7f020013;
        public static final int base_dropdown_panel_bg = 0x7f020014;
        public static final int base_tabpager_indicator_selected = 0x7f020015;
        public static final int bg_blue = 0x7f020016;
        public static final int bg_btn_add_right = 0x7f020017;
        public static final int bg_btn_add_right_on = 0x7f020018;
        public static final int bg_btn_blue_on = 0x7f020019;
        public static final int bg_btn_gray_on = 0x7f02001a;
        public static final int bg_btn_subtract_left = 0x7f02001b;
        public static final int bg_btn_subtract_left_on = 0x7f02001c;
        public static final int bg_detail_cart_count = 0x7f02001d;
        public static final int bg_dialog = 0x7f02001e;
        public static final int bg_dialog_btn_left = 0x7f02001f;
        public static final int bg_dialog_btn_left_on = 0x7f020020;
        public static final int bg_dialog_btn_middle = 0x7f020021;
        public static final int bg_dialog_btn_middle_on = 0x7f020022;
        public static final int bg_dialog_btn_right = 0x7f020023;
        public static final int bg_dialog_btn_right_on = 0x7f020024;
        public static final int bg_dialog_city = 0x7f020025;
        public static final int bg_dialog_edit = 0x7f020026;
        public static final int bg_dialog_edittext = 0x7f020027;
        public static final int bg_edittext_focused = 0x7f020028;
        public static final int bg_edittext_normal = 0x7f020029;
        public static final int bg_get_vcode = 0x7f02002a;
        public static final int bg_get_vcode_on = 0x7f02002b;
        public static final int bg_gray = 0x7f02002c;
        public static final int bg_listview_bottom = 0x7f02002d;
        public static final int bg_listview_bottom_on = 0x7f02002e;
        public static final int bg_listview_top = 0x7f02002f;
        public static final int bg_listview_top_on = 0x7f020030;
        public static final int bg_logout = 0x7f020031;
        public static final int bg_logout_on = 0x7f020032;
        public static final int bg_map_search_bar = 0x7f020033;
        public static final int bg_register_circle = 0x7f020034;
        public static final int bg_register_circle_on = 0x7f020035;
        public static final int bg_search = 0x7f020036;
        public static final int bg_shopping_more = 0x7f020037;
        public static final int bg_shopping_more_on = 0x7f020038;
        public static final int bg_shopping_top_tab = 0x7f020039;
        public static final int bg_shopping_top_tab_on = 0x7f02003a;
        public static final int bg_startup = 0x7f02003b;
        public static final int bg_waiting_dialog = 0x7f02003c;
        public static final int btn_edit_del = 0x7f02003d;
        public static final int btn_get_code_bg = 0x7f02003e;
        public static final int btn_register_text_color = 0x7f02003f;
        public static final int button_load01 = 0x7f020040;
        public static final int button_load02 = 0x7f020041;
        public static final int button_load03 = 0x7f020042;
        public static final int button_load04 = 0x7f020043;
        public static final int button_load05 = 0x7f020044;
        public static final int button_load06 = 0x7f020045;
        public static final int button_load07 = 0x7f020046;
        public static final int button_load08 = 0x7f020047;
        public static final int checkbox_small = 0x7f020048;
        public static final int checkbox_small_on = 0x7f020049;
        public static final int clean_press = 0x7f02004a;
        public static final int cloth = 0x7f02004b;
        public static final int clothes = 0x7f02004c;
        public static final int clothes_press = 0x7f02004d;
        public static final int comm_bg_btn = 0x7f02004e;
        public static final int comm_bg_btn_green = 0x7f02004f;
        public static final int comm_bg_btn_green_dark = 0x7f020050;
        public static final int comm_bg_btn_grey = 0x7f020051;
        public static final int comm_bg_btn_on = 0x7f020052;
        public static final int comm_bg_edit_rect = 0x7f020053;
        public static final int comm_bg_view_circle_on = 0x7f020054;
        public static final int custom_tab_indicator_divider = 0x7f020055;
        public static final int daifa = 0x7f020056;
        public static final int daifa_press = 0x7f020057;
        public static final int daishou = 0x7f020058;
        public static final int daishou_press = 0x7f020059;
        public static final int default_progressbar = 0x7f02005a;
        public static final int default_ptr_flip = 0x7f02005b;
        public static final int default_ptr_rotate = 0x7f02005c;
        public static final int dialog_loading = 0x7f02005d;
        public static final int dianqi = 0x7f02005e;
        public static final int dingdian = 0x7f02005f;
        public static final int dot_green = 0x7f020060;
        public static final int dot_grey = 0x7f020061;
        public static final int draw_click = 0x7f020062;
        public static final int draw_click_nor = 0x7f020063;
        public static final int drawer_shadow = 0x7f020064;
        public static final int edit_delete_hover = 0x7f020065;
        public static final int edit_delete_nor = 0x7f020066;
        public static final int fanhui = 0x7f020067;
        public static final int fanhui_press = 0x7f020068;
        public static final int goods_detail_default = 0x7f020069;
        public static final int guide_img_a = 0x7f02006a;
        public static final int guide_img_b = 0x7f02006b;
        public static final int guide_img_c = 0x7f02006c;
        public static final int guide_indicator = 0x7f02006d;
        public static final int home_page_btn = 0x7f02006e;
        public static final int home_page_btn_nor = 0x7f02006f;
        public static final int home_page_btn_on = 0x7f020070;
        public static final int homecircle = 0x7f020071;
        public static final int homecircle_on = 0x7f020072;
        public static final int homepage_bottom = 0x7f020073;
        public static final int homepage_bottom_nor = 0x7f020074;
        public static final int homepage_btn = 0x7f020075;
        public static final int homepage_btn_bg = 0x7f020076;
        public static final int homepage_text_bg = 0x7f020077;
        public static final int huishou_none = 0x7f020078;
        public static final int ic_launcher = 0x7f020079;
        public static final int icon_arrow_right = 0x7f02007a;
        public static final int icon_check_pay = 0x7f02007b;
        public static final int icon_check_pay_on = 0x7f02007c;
        public static final int icon_checkbox = 0x7f02007d;
        public static final int icon_checkbox_on = 0x7f02007e;
        public static final int icon_dialog_background = 0x7f02007f;
        public static final int icon_head_defult = 0x7f020080;
        public static final int icon_logistics = 0x7f020081;
        public static final int icon_msg = 0x7f020082;
        public static final int icon_msg_on = 0x7f020083;
        public static final int icon_no_network = 0x7f020084;
        public static final int icon_order_empty = 0x7f020085;
        public static final int icon_order_time = 0x7f020086;
        public static final int icon_pay_failed = 0x7f020087;
        public static final int icon_receiving_address = 0x7f020088;
        public static final int icon_receiving_name = 0x7f020089;
        public static final int icon_search_nor = 0x7f02008a;
        public static final int icon_search_topleft = 0x7f02008b;
        public static final int icon_search_topleft_on = 0x7f02008c;
        public static final int icon_shoppingcar_nor = 0x7f02008d;
        public static final int icon_spot = 0x7f02008e;
        public static final int icon_spot_on = 0x7f02008f;
        public static final int icon_stop_service_tips1 = 0x7f020090;
        public static final int icon_stop_service_tips2 = 0x7f020091;
        public static final int iconfont_bottle = 0x7f020092;
        public static final int iconfont_soupcan = 0x7f020093;
        public static final int index_icon_selector = 0x7f020094;
        public static final int indicator_arrow = 0x7f020095;
        public static final int indicator_bg_bottom = 0x7f020096;
        public static final int indicator_bg_top = 0x7f020097;
        public static final int item_background = 0x7f020098;
        public static final int item_checked_introduction_selector = 0x7f020099;
        public static final int item_checked_price_selector = 0x7f02009a;
        public static final int item_checked_selector = 0x7f02009b;
        public static final int item_main_selector = 0x7f02009c;
        public static final int jinqian = 0x7f02009d;
        public static final int kuaidi_none = 0x7f02009e;
        public static final int leathers = 0x7f02009f;
        public static final int leathers_press = 0x7f0200a0;
        public static final int life_service = 0x7f0200a1;
        public static final int life_service_on = 0x7f0200a2;
        public static final int line = 0x7f0200a3;
        public static final int loading = 0x7f0200a4;
        public static final int loading_btn = 0x7f0200a5;
        public static final int loading_white_pb_bg = 0x7f0200a6;
        public static final int logo_startup = 0x7f0200a7;
        public static final int mine = 0x7f0200a8;
        public static final int mine_click = 0x7f0200a9;
        public static final int orderleave_cir_bg = 0x7f0200aa;
        public static final int oval_shape = 0x7f0200ab;
        public static final int oval_shape_home_page = 0x7f0200ac;
        public static final int overcoat = 0x7f0200ad;
        public static final int overcoat_press = 0x7f0200ae;
        public static final int paper = 0x7f0200af;
        public static final int password = 0x7f0200b0;
        public static final int payment_weixin = 0x7f0200b1;
        public static final int payment_zhifubao = 0x7f0200b2;
        public static final int phonenumber = 0x7f0200b3;
        public static final int pingpp_alipay = 0x7f0200b4;
        public static final int pingpp_back = 0x7f0200b5;
        public static final int pingpp_baidu = 0x7f0200b6;
        public static final int pingpp_baidupay = 0x7f0200b7;
        public static final int pingpp_channel_item_selector = 0x7f0200b8;
        public static final int pingpp_cmbkb = 0x7f0200b9;
        public static final int pingpp_common_pay_button_blue = 0x7f0200ba;
        public static final int pingpp_common_pay_button_green = 0x7f0200bb;
        public static final int pingpp_common_pay_channel_btton = 0x7f0200bc;
        public static final int pingpp_done = 0x7f0200bd;
        public static final int pingpp_failed = 0x7f0200be;
        public static final int pingpp_huabei = 0x7f0200bf;
        public static final int pingpp_jingdongpay = 0x7f0200c0;
        public static final int pingpp_nocard = 0x7f0200c1;
        public static final int pingpp_qq = 0x7f0200c2;
        public static final int pingpp_shopping = 0x7f0200c3;
        public static final int pingpp_success = 0x7f0200c4;
        public static final int pingpp_unionpay = 0x7f0200c5;
        public static final int pingpp_unipay = 0x7f0200c6;
        public static final int pingpp_wechat = 0x7f0200c7;
        public static final int pingpp_wepay = 0x7f0200c8;
        public static final int pingpp_yibaopay = 0x7f0200c9;
        public static final int product_default = 0x7f0200ca;
        public static final int radio_text_change = 0x7f0200cb;
        public static final int rating_bar = 0x7f0200cc;
        public static final int recycle = 0x7f0200cd;
        public static final int recycle_click = 0x7f0200ce;
        public static final int selection_divider = 0x7f0200cf;
        public static final int selector_admin = 0x7f0200d0;
        public static final int selector_bg_edittext = 0x7f0200d1;
        public static final int selector_bg_listview_bottom = 0x7f0200d2;
        public static final int selector_bg_listview_mid = 0x7f0200d3;
        public static final int selector_bg_listview_top = 0x7f0200d4;
        public static final int selector_bg_searchkey = 0x7f0200d5;
        public static final int selector_bottle_text = 0x7f0200d6;
        public static final int selector_btn_add_right = 0x7f0200d7;
        public static final int selector_btn_blue = 0x7f0200d8;
        public static final int selector_btn_clothes = 0x7f0200d9;
        public static final int selector_btn_code_bg = 0x7f0200da;
        public static final int selector_btn_complete = 0x7f0200db;
        public static final int selector_btn_express = 0x7f0200dc;
        public static final int selector_btn_gray = 0x7f0200dd;
        public static final int selector_btn_green = 0x7f0200de;
        public static final int selector_btn_leathers = 0x7f0200df;
        public static final int selector_btn_mine = 0x7f0200e0;
        public static final int selector_btn_overcoat = 0x7f0200e1;
        public static final int selector_btn_recycle = 0x7f0200e2;
        public static final int selector_btn_red = 0x7f0200e3;
        public static final int selector_btn_shoes = 0x7f0200e4;
        public static final int selector_btn_shopping = 0x7f0200e5;
        public static final int selector_btn_subtract_left = 0x7f0200e6;
        public static final int selector_checkbox = 0x7f0200e7;
        public static final int selector_choose_round = 0x7f0200e8;
        public static final int selector_comm_btn = 0x7f0200e9;
        public static final int selector_daifa = 0x7f0200ea;
        public static final int selector_daishou = 0x7f0200eb;
        public static final int selector_dialog_btn_left = 0x7f0200ec;
        public static final int selector_dialog_btn_middle = 0x7f0200ed;
        public static final int selector_dialog_btn_right = 0x7f0200ee;
        public static final int selector_dot_index = 0x7f0200ef;
        public static final int selector_draw = 0x7f0200f0;
        public static final int selector_forget_text = 0x7f0200f1;
        public static final int selector_get_code = 0x7f0200f2;
        public static final int selector_get_vcode = 0x7f0200f3;
        public static final int selector_goto_message = 0x7f0200f4;
        public static final int selector_goto_search = 0x7f0200f5;
        public static final int selector_home_btn_bg = 0x7f0200f6;
        public static final int selector_home_btn_text = 0x7f0200f7;
        public static final int selector_homepage_btn_text = 0x7f0200f8;
        public static final int selector_homepage_column = 0x7f0200f9;
        public static final int selector_icon_check_pay = 0x7f0200fa;
        public static final int selector_icon_checkbox = 0x7f0200fb;
        public static final int selector_icon_topbar_cart = 0x7f0200fc;
        public static final int selector_list_bg = 0x7f0200fd;
        public static final int selector_logout_btn = 0x7f0200fe;
        public static final int selector_mine_login_text = 0x7f0200ff;
        public static final int selector_mine_set = 0x7f020100;
        public static final int selector_mine_text = 0x7f020101;
        public static final int selector_new_tabtext = 0x7f020102;
        public static final int selector_paper_text = 0x7f020103;
        public static final int selector_radio_gender = 0x7f020104;
        public static final int selector_signout_btn = 0x7f020105;
        public static final int selector_slp = 0x7f020106;
        public static final int selector_tab_background = 0x7f020107;
        public static final int selector_tabtext = 0x7f020108;
        public static final int selector_text_login = 0x7f020109;
        public static final int selector_top_tab_bg = 0x7f02010a;
        public static final int selector_topbar_back = 0x7f02010b;
        public static final int selector_zhizhil = 0x7f02010c;
        public static final int set = 0x7f02010d;
        public static final int set_press = 0x7f02010e;
        public static final int shape_bg_choose_week = 0x7f02010f;
        public static final int shape_bg_listview_choose = 0x7f020110;
        public static final int shape_btn_code_bg_nor = 0x7f020111;
        public static final int shape_btn_get_code = 0x7f020112;
        public static final int shape_button_cancel = 0x7f020113;
        public static final int shape_button_order = 0x7f020114;
        public static final int shape_dialog_main = 0x7f020115;
        public static final int shape_dot_green = 0x7f020116;
        public static final int shape_dot_grey = 0x7f020117;
        public static final int shape_edit_information = 0x7f020118;
        public static final int shape_get_code_nor = 0x7f020119;
        public static final int shape_homepage_edit = 0x7f02011a;
        public static final int shape_new_increase_address = 0x7f02011b;
        public static final int shape_register_btn = 0x7f02011c;
        public static final int shape_white_no_stroke = 0x7f02011d;
        public static final int shoes = 0x7f02011e;
        public static final int shoes_press = 0x7f02011f;
        public static final int shopping_cart = 0x7f020120;
        public static final int shopping_cart_on = 0x7f020121;
        public static final int shopping_tab = 0x7f020122;
        public static final int show_product_default = 0x7f020123;
        public static final int sidebar_background = 0x7f020124;
        public static final int signout_bg_btn = 0x7f020125;
        public static final int signout_bg_btn_on = 0x7f020126;
        public static final int ssdk_oks_classic_platform_corners_bg = 0x7f020127;
        public static final int ssdk_oks_skyblue_platform_list_item = 0x7f020128;
        public static final int ssdk_oks_skyblue_platform_list_item_selected = 0x7f020129;
        public static final int ssdk_oks_skyblue_platform_list_selector = 0x7f02012a;
        public static final int startup_text = 0x7f02012b;
        public static final int store = 0x7f02012c;
        public static final int store_on = 0x7f02012d;
        public static final int suliaoping = 0x7f02012e;
        public static final int suliaoping_click = 0x7f02012f;
        public static final int tab_indicator = 0x7f020130;
        public static final int takephoto = 0x7f020131;
        public static final int tips_bg = 0x7f020132;
        public static final int toaccount = 0x7f020133;
        /**  Umeng 
         */
        public static final int umeng_common_gradient_green = 0x7f020134;
        public static final int umeng_common_gradient_orange = 0x7f020135;
        public static final int umeng_common_gradient_red = 0x7f020136;
        public static final int umeng_fb_arrow_right = 0x7f020137;
        public static final int umeng_fb_audio_dialog_content = 0x7f020138;
        public static final int umeng_fb_audio_play_01 = 0x7f020139;
        public static final int umeng_fb_audio_play_02 = 0x7f02013a;
        public static final int umeng_fb_audio_play_03 = 0x7f02013b;
        public static final int umeng_fb_audio_play_bg = 0x7f02013c;
        public static final int umeng_fb_keyboard = 0x7f02013d;
        public static final int umeng_fb_plus = 0x7f02013e;
        public static final int umeng_fb_record = 0x7f02013f;
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f020140;
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020141;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020142;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f020143;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020144;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020145;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f020146;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020147;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f020148;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f020149;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f02014a;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f02014b;
        public static final int umeng_update_button_check_selector = 0x7f02014c;
        public static final int umeng_update_button_close_bg_selector = 0x7f02014d;
        public static final int umeng_update_button_ok_bg_focused = 0x7f02014e;
        public static final int umeng_update_button_ok_bg_normal = 0x7f02014f;
        public static final int umeng_update_button_ok_bg_selector = 0x7f020150;
        public static final int umeng_update_button_ok_bg_tap = 0x7f020151;
        public static final int umeng_update_close_bg_normal = 0x7f020152;
        public static final int umeng_update_close_bg_tap = 0x7f020153;
        public static final int umeng_update_title_bg = 0x7f020154;
        public static final int umeng_update_wifi_disable = 0x7f020155;
        /**  Android-ViewPagerIndicator 
         */
        public static final int vpi__tab_indicator = 0x7f020156;
        public static final int vpi__tab_selected_focused_holo = 0x7f020157;
        public static final int vpi__tab_selected_holo = 0x7f020158;
        public static final int vpi__tab_selected_pressed_holo = 0x7f020159;
        public static final int vpi__tab_unselected_focused_holo = 0x7f02015a;
        public static final int vpi__tab_unselected_holo = 0x7f02015b;
        public static final int vpi__tab_unselected_pressed_holo = 0x7f02015c;
        public static final int wheel_bg = 0x7f02015d;
        public static final int wheel_val = 0x7f02015e;
        public static final int xiahuaxian = 0x7f02015f;
        public static final int xingxing_7201280 = 0x7f020160;
        public static final int xingxing_press7201280 = 0x7f020161;
        public static final int zhilei = 0x7f020162;
        public static final int zhilei_click = 0x7f020163;
    }
    public static final class id {
        public static final int about_version_code = 2131492864;
        public static final int aboutus_logo = 2131492943;
        public static final int aboutus_version_text = 2131492944;
        public static final int account_and_safe = 2131493096;
        public static final int account_balance = 2131493150;
        public static final int account_num = 2131493431;
        public static final int address = 2131493094;
        public static final int all_bottle = 2131493506;
        public static final int all_cloth = 2131493505;
        public static final int all_electronics = 2131493509;
        public static final int all_oldhouse = 2131493507;
        public static final int all_paper = 2131493508;
        public static final int app_logo = 2131493372;
        public static final int app_logo_province = 2131493373;
        public static final int app_name = 2131493374;
        public static final int app_name_title = 2131493371;
        public static final int app_need_size = 2131493377;
        public static final int app_progress = 2131493378;
        public static final int app_size = 2131493376;
        public static final int app_version = 2131493375;
        public static final int area = 2131493228;
        public static final int arrive_date = 2131493464;
        public static final int arrive_time = 2131493465;
        public static final int assort = 2131492956;
        public static final int auto_focus = 2131492865;
        public static final int auto_login_switch = 2131493195;
        public static final int background = 2131492866;
        public static final int big_image = 2131493492;
        public static final int bigpic_indicator = 2131493518;
        public static final int bigpic_vp = 2131493517;
        public static final int bill_num = 2131493490;
        public static final int bind = 2131492947;
        public static final int birthday = 2131493088;
        public static final int both = 2131492927;
        public static final int bottle_weight = 2131493448;
        public static final int bottom = 2131492886;
        public static final int bottom_line = 2131493214;
        public static final int btn_addcart = 2131493029;
        public static final int btn_back = 2131493320;
        public static final int btn_bespeak_clean = 2131492958;
        public static final int btn_buy = 2131493015;
        public static final int btn_buynow = 2131493030;
        public static final int btn_cancel = 2131493259;
        public static final int btn_cancel_order = 2131493113;
        public static final int btn_cancel_pay = 0x7f0c0500;
        public static final int btn_cancel_time = 2131493586;
        public static final int btn_cancle_clean_order = 2131493428;
        public static final int btn_clean_clothes = 2131493316;
        public static final int btn_confirm = 2131493124;
        public static final int btn_confirm_order = 2131493114;
        public static final int btn_confirm_pay = 2131492996;
        public static final int btn_confirmpay = 0x7f0c0600;
        public static final int btn_confrim_buy = 0x7f0c0601;
        public static final int btn_confirm_time = 2131493587;
        public static final int btn_consignee_edit = 2131492999;
        public static final int btn_delete = 2131493494;
        public static final int btn_desc = 2131493514;
        public static final int btn_empty = 2131493219;
        public static final int btn_empty_goto = 0x7f0c0604;
        public static final int btn_exit = 2131493202;
        public static final int btn_fixphone_next = 2131493048;
        public static final int btn_fixphone_submit = 2131493053;
        public static final int btn_forgot_pwd_next = 2131493055;
        public static final int btn_get_verification_code = 2131493047;
        public static final int btn_getqrcode_again = 2131493033;
        public static final int btn_goto_main = 0x7f0c0501;
        public static final int btn_goto_pay = 2131492979;
        public static final int btn_loading = 2131493159;
        public static final int btn_login = 2131493051;
        public static final int btn_login_loading = 2131493064;
        public static final int btn_main = 0x7f0c0502;
        public static final int btn_more = 2131493324;
        public static final int btn_myexpress = 2131493312;
        public static final int btn_mysend = 2131493314;
        public static final int btn_order = 2131493118;
        public static final int btn_order_cancel = 2131493215;
        public static final int btn_order_operate = 2131493216;
        public static final int btn_pay_finish = 2131493035;
        public static final int btn_pay_order = 2131493115;
        public static final int btn_phone_edit = 2131493001;
        public static final int btn_recover = 2131493188;
        public static final int btn_register1_action = 2131493303;
        public static final int btn_register2_action = 2131493306;
        public static final int btn_register3_action = 2131493310;
        public static final int btn_reset_login_next = 2131493157;
        public static final int btn_shoppingCart = 0x7f0c0408;
        public static final int btn_sign_out = 2131493178;
        public static final int btn_store_goto_main = 0x7f0c0605;
        public static final int btn_submit = 2131493142;
        public static final int btn_sure = 2131493025;
        public static final int btn_topay_clean_order = 2131493429;
        public static final int button = 2131493550;
        public static final int buttonHorizontalDivider = 2131493237;
        public static final int buttonVerticalDivider = 2131493239;
        public static final int call_num = 2131493143;
        public static final int cancelButton = 2131493238;
        public static final int category_name = 2131493551;
        public static final int cb_cart_all = 2131493180;
        public static final int cb_cart_select = 2131493484;
        public static final int cb_deductible = 2131492988;
        public static final int cb_deductible_coupons = 2131492991;
        public static final int cb_select = 2131493480;
        public static final int center = 2131492887;
        public static final int center_horizontal = 2131492888;
        public static final int center_vertical = 2131492889;
        public static final int change_head_portrait = 2131493082;
        public static final int change_headportrait = 2131493275;
        public static final int choose_day_time = 2131493007;
        public static final int choose_gender = 2131493086;
        public static final int choose_recycle = 2131493005;
        public static final int choose_time = 2131493021;
        public static final int choose_time_to = 2131493006;
        public static final int choose_week_time = 2131493024;
        public static final int circle = 2131492938;
        public static final int city = 2131493227;
        public static final int clean_order_service_time = 2131492962;
        public static final int clean_record = 2131493288;
        public static final int click_down = 2131493390;
        public static final int click_down_img = 2131493391;
        public static final int click_upload = 2131493379;
        public static final int close = 2131493418;
        public static final int cloth_weight = 2131493447;
        public static final int company_name = 2131493462;
        public static final int container = 2131493644;
        public static final int content_edit_text = 2131493037;
        public static final int count = 2131493552;
        public static final int cover_color = 2131493191;
        public static final int customTab = 2131493588;
        public static final int data_list = 2131493066;
        public static final int date = 2131492895;
        public static final int datePicker = 2131493260;
        public static final int date_choose = 2131493585;
        public static final int date_evaluation = 2131493433;
        public static final int datetime = 2131492896;
        public static final int decode = 2131492867;
        public static final int decode_failed = 2131492868;
        public static final int decode_succeeded = 2131492869;
        public static final int detail_addsub = 2131493028;
        public static final int detail_buy = 0x7f0c0602;
        public static final int detail_cart = 0x7f0c0603;
        public static final int dialog_addsub = 2131493241;
        public static final int dialog_btn_cancel = 2131493224;
        public static final int dialog_btn_middle = 2131493233;
        public static final int dialog_btn_sure = 2131493225;
        public static final int dialog_listview = 2131493254;
        public static final int dialog_ll_btn = 2131493234;
        public static final int dialog_title_content = 2131493232;
        public static final int dialog_title_tv = 2131493231;
        public static final int disabled = 2131492928;
        public static final int div_line = 2131493194;
        public static final int down_click_linearLayout = 2131493385;
        public static final int downlaod_progress_horizontal = 2131493538;
        public static final int download_app_name = 2131493536;
        public static final int download_app_version = 2131493537;
        public static final int download_layout = 2131493496;
        public static final int edaishou_pay_balance = 2131493032;
        public static final int edaishoupay_success_tips = 2131493034;
        public static final int edit_amount = 2131493153;
        public static final int edit_fix_new_phone = 2131493045;
        public static final int edit_forgot_pwd_phone = 2131493054;
        public static final int edit_new_pwd1 = 2131493041;
        public static final int edit_new_pwd2 = 2131493042;
        public static final int edit_number = 2131493502;
        public static final int edit_old_pwd = 2131493040;
        public static final int edit_phone = 2131493052;
        public static final int edit_pwd = 2131493050;
        public static final int edit_register3_invitation_code = 2131493309;
        public static final int edit_register3_pwd1 = 2131493307;
        public static final int edit_register3_pwd2 = 2131493308;
        public static final int edit_register_imgcode = 2131493302;
        public static final int edit_register_phone = 2131493301;
        public static final int edit_reset_login_pwd1 = 2131493156;
        public static final int edit_reset_login_pwd2 = 2131493158;
        public static final int edit_verification_code = 2131493046;
        public static final int edt_input = 2131493493;
        public static final int ele_weight = 2131493451;
        public static final int encode_failed = 2131492870;
        public static final int encode_succeeded = 2131492871;
        public static final int end = 2131492890;
        public static final int end_time = 2131493426;
        public static final int et_build = 2131493137;
        public static final int et_clean_order_remark = 2131493008;
        public static final int et_consignee_name = 2131493243;
        public static final int et_consignee_phone = 2131493244;
        public static final int et_dialog_name = 2131493223;
        public static final int et_floor = 2131493141;
        public static final int et_recharge_money = 2131493482;
        public static final int et_search = 2131493165;
        public static final int et_unit = 2131493139;
        public static final int evaluate_service = 2131493445;
        public static final int every_week_choose = 2131493016;
        public static final int explv_friend = 2131492955;
        public static final int express_arrive_time = 2131493491;
        public static final int express_company = 2131493435;
        public static final int express_get_time = 2131493438;
        public static final int express_num = 2131493436;
        public static final int express_to_time = 2131493437;
        public static final int fb_reply_item_view_line = 2131493619;
        public static final int fb_reply_item_view_tag = 2131493618;
        public static final int female = 2131493558;
        public static final int female_radio = 2131493081;
        public static final int fix_pwd = 2131492951;
        public static final int fixed_point_recovery = 0x7f0c0503;
        public static final int fl_inner = 2131493571;
        public static final int fl_order_detail = 2131492959;
        public static final int flip = 2131492934;
        public static final int flipLayout = 2131493026;
        public static final int fragment_register = 2131493155;
        public static final int gender = 2131493078;
        public static final int gender_radioGroup = 2131493079;
        public static final int gender_unselect = 2131493559;
        public static final int getui_big_bigtext_defaultView = 2131493364;
        public static final int getui_big_bigview_defaultView = 2131493363;
        public static final int getui_big_defaultView = 2131493355;
        public static final int getui_big_default_Content = 2131493354;
        public static final int getui_big_imageView_headsup = 2131493352;
        public static final int getui_big_imageView_headsup2 = 2131493347;
        public static final int getui_big_notification = 2131493359;
        public static final int getui_big_notification_content = 2131493362;
        public static final int getui_big_notification_date = 2131493357;
        public static final int getui_big_notification_icon = 2131493356;
        public static final int getui_big_notification_icon2 = 2131493358;
        public static final int getui_big_notification_title = 2131493360;
        public static final int getui_big_notification_title_center = 2131493361;
        public static final int getui_big_text_headsup = 2131493353;
        public static final int getui_bigview_banner = 2131493344;
        public static final int getui_bigview_expanded = 2131493343;
        public static final int getui_headsup_banner = 2131493346;
        public static final int getui_icon_headsup = 2131493348;
        public static final int getui_message_headsup = 2131493351;
        public static final int getui_notification__style2_title = 2131493337;
        public static final int getui_notification_bg = 2131493329;
        public static final int getui_notification_date = 2131493331;
        public static final int getui_notification_download_content = 2131493341;
        public static final int getui_notification_download_progressbar = 2131493342;
        public static final int getui_notification_headsup = 2131493345;
        public static final int getui_notification_icon = 2131493330;
        public static final int getui_notification_icon2 = 2131493332;
        public static final int getui_notification_style1 = 2131493333;
        public static final int getui_notification_style1_content = 2131493335;
        public static final int getui_notification_style1_title = 2131493334;
        public static final int getui_notification_style2 = 2131493336;
        public static final int getui_notification_style3 = 2131493338;
        public static final int getui_notification_style3_content = 2131493339;
        public static final int getui_notification_style4 = 2131493340;
        public static final int getui_time_headsup = 2131493350;
        public static final int getui_title_headsup = 2131493349;
        public static final int goods_num = 2131493471;
        public static final int grid_image = 2131493452;
        public static final int grid_tv = 2131493453;
        public static final int gridview = 2131492872;
        public static final int gridview_recover = 2131493266;
        public static final int guide_tv = 2131493261;
        public static final int have_recover_date = 2131493441;
        public static final int have_recover_endtime = 2131493443;
        public static final int have_recover_number = 2131493439;
        public static final int have_recover_starttime = 2131493442;
        public static final int have_recover_status = 2131493440;
        public static final int head_unselect = 2131493556;
        public static final int hline = 2131493325;
        public static final int horizontal_line = 2131493210;
        public static final int icon_arrow = 2131492952;
        public static final int icon_arrow1 = 2131492948;
        public static final int icon_arrow2 = 2131493023;
        public static final int icon_arrow3 = 2131493089;
        public static final int icon_arrow4 = 2131493290;
        public static final int icon_arrow5 = 2131493292;
        public static final int icon_clean = 2131493317;
        public static final int id_flowlayout = 2131493167;
        public static final int ignore = 2131493199;
        public static final int imageLoginLoading = 2131493065;
        public static final int imageViewLoading = 2131493160;
        public static final int image_about_us = 2131493177;
        public static final int image_address = 2131493093;
        public static final int image_feedback = 2131493171;
        public static final int image_score_me = 2131493173;
        public static final int image_user = 2131493083;
        public static final int imageview = 2131493368;
        public static final int img_myedit_gender = 2131493562;
        public static final int img_password = 2131493061;
        public static final int img_phonenumber = 2131493059;
        public static final int include_title = 2131492942;
        public static final int indicator = 2131493057;
        public static final int input_name = 2131492949;
        public static final int introduction_listview = 2131493272;
        public static final int introduction_top = 2131493271;
        public static final int introduction_tv = 2131493273;
        public static final int item_goods_count = 2131493206;
        public static final int item_goods_name = 2131493204;
        public static final int item_goods_price = 2131493205;
        public static final int item_goods_smallpic = 2131493203;
        public static final int item_goods_totalcount = 2131493213;
        public static final int item_no_disturb_time_tv = 2131493466;
        public static final int item_order_status = 2131493208;
        public static final int item_order_time = 2131493207;
        public static final int item_order_totalprice = 2131493212;
        public static final int iv_code = 2131493148;
        public static final int iv_fixed_point = 2131493268;
        public static final int iv_icon_daifa = 2131493315;
        public static final int iv_icon_daishou = 2131493313;
        public static final int iv_image = 2131493365;
        public static final int iv_imgCode = 2131493304;
        public static final int iv_logistics = 2131493103;
        public static final int iv_my_photo = 2131493073;
        public static final int iv_myexpress = 2131493434;
        public static final int iv_pay_channel_icon = 2131493553;
        public static final int iv_paycode = 2131493031;
        public static final int iv_picture = 2131493475;
        public static final int iv_product = 2131493485;
        public static final int iv_recovery = 2131493270;
        public static final int iv_search_clear = 0x7f0c0606;
        public static final int iv_state = 2131493457;
        public static final int lLayout_content = 2131493641;
        public static final int launch_product_query = 2131492873;
        public static final int layout_address = 2131493091;
        public static final int layout_birthday = 2131493087;
        public static final int layout_building = 2131493136;
        public static final int layout_button = 2131493427;
        public static final int layout_clean_order = 2131492997;
        public static final int layout_clean_record = 2131493287;
        public static final int layout_doorplate = 2131493140;
        public static final int layout_edaishou_pay = 2131493282;
        public static final int layout_eds_clean = 0x7f0c0504;
        public static final int layout_empty = 2131492940;
        public static final int layout_gender = 2131493077;
        public static final int layout_information_coupon = 0x7f0c0406;
        public static final int layout_input_pwd = 2131493049;
        public static final int layout_living_area = 2131493134;
        public static final int layout_my_photo = 2131493071;
        public static final int layout_myexpress = 2131493311;
        public static final int layout_myinformation = 2131493131;
        public static final int layout_mysend = 0x7f0c0505;
        public static final int layout_name = 2131493074;
        public static final int layout_none = 2131492941;
        public static final int layout_none_recover = 2131493293;
        public static final int layout_order = 2131493116;
        public static final int layout_order_record = 2131493285;
        public static final int layout_personal_information = 2131493289;
        public static final int layout_print_name = 0x7f0c0405;
        public static final int layout_province = 2131493132;
        public static final int layout_recover_record = 2131493283;
        public static final int layout_safe_account = 2131493095;
        public static final int layout_service_recycle = 2131493004;
        public static final int layout_time = 2131493022;
        public static final int layout_unit = 2131493138;
        public static final int layout_verify_phone = 2131493043;
        public static final int layout_wipecache_text = 2131493168;
        public static final int layout_zxing = 2131493291;
        public static final int left = 2131492891;
        public static final int line = 2131493209;
        public static final int line_add = 2131493504;
        public static final int line_subtract = 2131493501;
        public static final int list_dialog_cancel = 2131493229;
        public static final int list_dialog_confirm = 2131493230;
        public static final int list_goods_list = 2131493470;
        public static final int list_goods_price = 2131493472;
        public static final int list_order_status = 2131493469;
        public static final int ll_aboutus = 0x7f0c0402;
        public static final int ll_cart = 2131493179;
        public static final int ll_cart_total = 2131493184;
        public static final int ll_delayed_delivery = 2131493100;
        public static final int ll_distribution_type = 2131493098;
        public static final int ll_feedback = 0x7f0c0400;
        public static final int ll_gender = 2131493248;
        public static final int ll_logistics_des = 2131493456;
        public static final int ll_more = 0x7f0c0607;
        public static final int ll_pay_alipay = 0x7f0c0506;
        public static final int ll_pay_delivery = 2131493479;
        public static final int ll_pay_time = 2131492967;
        public static final int ll_pay_wechat = 0x7f0c0507;
        public static final int ll_payment = 2131493120;
        public static final int ll_score = 0x7f0c0401;
        public static final int ll_search = 2131493166;
        public static final int ll_searchbody = 2131493164;
        public static final int ll_total_count = 2131492965;
        public static final int ll_total_money = 2131492963;
        public static final int ll_trace_info = 2131493458;
        public static final int ll_trace_tel = 2131493105;
        public static final int ll_upgrade = 2131493197;
        public static final int ll_upgrade_force = 2131493200;
        public static final int look_order = 2131493125;
        public static final int lv_cart_product = 2131493009;
        public static final int lv_distribution = 2131493010;
        public static final int lv_goods = 2131492978;
        public static final int lv_order = 2131493510;
        public static final int lv_pay = 2131493011;
        public static final int lv_pay_channel = 2131493295;
        public static final int lv_ship = 2131493123;
        public static final int m_background = 2131493370;
        public static final int male = 2131493557;
        public static final int male_radio = 2131493080;
        public static final int manage_app = 2131493387;
        public static final int manualOnly = 2131492929;
        public static final int maybe = 2131493392;
        public static final int maybe_list = 2131493393;
        public static final int message = 2131493222;
        public static final int more_hline1 = 2131493321;
        public static final int my_delivery_address = 2131493092;
        public static final int my_head_information = 0x7f0c0407;
        public static final int my_introduction = 0x7f0c0508;
        public static final int my_order = 0x7f0c0509;
        public static final int name = 2131493075;
        public static final int new_verssion_title = 2131493193;
        public static final int next_time = 2131493389;
        public static final int none = 2131492897;
        public static final int notification_background = 2131493520;
        public static final int notification_diffsize = 2131493530;
        public static final int notification_fullsize = 2131493529;
        public static final int notification_icon = 2131493522;
        public static final int notification_layout = 2131493521;
        public static final int notification_name = 2131493526;
        public static final int notification_right = 2131493523;
        public static final int notification_right_left = 2131493524;
        public static final int notification_right_top_left = 2131493525;
        public static final int notification_right_under_left = 2131493528;
        public static final int notification_update_icon = 2131493531;
        public static final int notification_update_text = 2131493532;
        public static final int notification_version = 2131493527;
        public static final int num = 2131493419;
        public static final int number = 2131492898;
        public static final int numberDecimal = 2131492899;
        public static final int numberPassword = 2131492900;
        public static final int numberSigned = 2131492901;
        public static final int okButton = 2131493240;
        public static final int oldhouse_weight = 2131493449;
        public static final int order_btn_cancle = 2131493473;
        public static final int order_btn_topay = 2131493474;
        public static final int order_consignee = 2131492998;
        public static final int order_create_time = 2131493097;
        public static final int order_date = 2131493476;
        public static final int order_detail_deductible = 2131493110;
        public static final int order_detail_total_price = 2131493109;
        public static final int order_goods_total_count = 2131493111;
        public static final int order_num = 2131493463;
        public static final int order_number = 2131492960;
        public static final int order_pay_address = 2131493129;
        public static final int order_pay_amount = 2131493130;
        public static final int order_pay_number = 2131493127;
        public static final int order_pay_time = 2131492968;
        public static final int order_phone = 2131493000;
        public static final int order_price = 2131493478;
        public static final int order_receive_address = 2131492972;
        public static final int order_receive_name = 2131492969;
        public static final int order_record = 2131493072;
        public static final int order_status = 2131492961;
        public static final int order_status_indicator = 2131493069;
        public static final int order_time = 2131493477;
        public static final int order_to_recover = 2131493269;
        public static final int order_total = 2131492992;
        public static final int order_total_price = 2131493112;
        public static final int other_operation = 2131493386;
        public static final int pager = 2131493056;
        public static final int paper_weight = 2131493450;
        public static final int parent_layout = 2131493067;
        public static final int pay_alipay = 2131492982;
        public static final int pay_alipay_check = 2131492981;
        public static final int pay_alipay_logo = 2131493121;
        public static final int pay_by_alipay = 2131492980;
        public static final int pay_by_wechat = 2131492983;
        public static final int pay_total = 2131492994;
        public static final int pay_wechat = 2131492985;
        public static final int pay_wechat_check = 2131492984;
        public static final int pay_wechat_logo = 2131493122;
        public static final int pb_download = 2131493499;
        public static final int phone = 2131492902;
        public static final int phoneNumber = 2131492971;
        public static final int phone_number = 2131492946;
        public static final int pic_empty = 2131493217;
        public static final int pingpp_back = 2131493145;
        public static final int pingpp_linear_success = 2131493546;
        public static final int pingpp_pay_progress = 2131493545;
        public static final int pingpp_pay_success_icon = 2131493547;
        public static final int pingpp_pay_success_text1 = 2131493548;
        public static final int pingpp_progressbar = 2131493147;
        public static final int pingpp_title = 2131493144;
        public static final int pingpp_webView = 2131493146;
        public static final int preview_view = 2131492953;
        public static final int price = 2131493444;
        public static final int product_name = 2131492975;
        public static final int product_num = 2131493519;
        public static final int product_number = 2131492977;
        public static final int product_price = 2131492976;
        public static final int product_scrollview = 2131493516;
        public static final int progress = 2131492874;
        public static final int province = 2131493226;
        public static final int ptrv_order_list = 2131493263;
        public static final int pullDownFromTop = 2131492930;
        public static final int pullFromEnd = 2131492931;
        public static final int pullFromStart = 2131492932;
        public static final int pullUpFromBottom = 2131492933;
        public static final int pull_to_load_image = 2131493578;
        public static final int pull_to_load_progress = 2131493577;
        public static final int pull_to_load_text = 2131493579;
        public static final int pull_to_refresh_header = 2131493576;
        public static final int pull_to_refresh_image = 2131493572;
        public static final int pull_to_refresh_progress = 2131493573;
        public static final int pull_to_refresh_sub_text = 2131493575;
        public static final int pull_to_refresh_text = 2131493574;
        public static final int pull_to_refresh_updated_at = 2131493580;
        public static final int quit = 2131492875;
        public static final int radioGroup = 2131493251;
        public static final int radio_female = 2131493253;
        public static final int radio_male = 2131493252;
        public static final int rating_bar = 2131493036;
        public static final int realtabcontent = 2131493068;
        public static final int rec_install1 = 2131493396;
        public static final int rec_install2 = 2131493402;
        public static final int rec_install3 = 2131493408;
        public static final int rec_install4 = 2131493414;
        public static final int receive_address = 2131492973;
        public static final int receive_name = 2131492970;
        public static final int recommend1 = 2131493399;
        public static final int recommend2 = 2131493405;
        public static final int recommend3 = 2131493411;
        public static final int recommend4 = 2131493417;
        public static final int recommend_lin1 = 2131493394;
        public static final int recommend_lin2 = 2131493400;
        public static final int recommend_lin3 = 2131493406;
        public static final int recommend_lin4 = 2131493412;
        public static final int recommend_logo1 = 2131493395;
        public static final int recommend_logo2 = 2131493401;
        public static final int recommend_logo3 = 2131493407;
        public static final int recommend_logo4 = 2131493413;
        public static final int recommend_pro1 = 2131493397;
        public static final int recommend_pro2 = 2131493403;
        public static final int recommend_pro3 = 2131493409;
        public static final int recommend_pro4 = 2131493415;
        public static final int recover_btn_cancle = 2131493483;
        public static final int recover_date = 2131493424;
        public static final int recover_num = 2131493420;
        public static final int recover_record = 2131493284;
        public static final int recover_status = 2131493421;
        public static final int rect = 2131492939;
        public static final int refresh_home = 2131493152;
        public static final int refresh_homepage = 2131493512;
        public static final int relayout_fix_phone = 2131492945;
        public static final int relayout_fix_pwd = 2131492950;
        public static final int restart_preview = 2131492876;
        public static final int return_scan_result = 2131492877;
        public static final int rg_detail = 2131493513;
        public static final int right = 2131492892;
        public static final int rl_account_safe = 0x7f0c0403;
        public static final int rl_alipay = 0x7f0c050a;
        public static final int rl_balance = 2131493276;
        public static final int rl_banner = 2131493264;
        public static final int rl_bottom = 2131493027;
        public static final int rl_cart = 2131493182;
        public static final int rl_checkUpdate = 2131493174;
        public static final int rl_clean_content = 2131492974;
        public static final int rl_clear_cache = 0x7f0c0404;
        public static final int rl_deductible = 2131492986;
        public static final int rl_deductible_coupons = 2131492989;
        public static final int rl_fixedpoint_recover = 2131493267;
        public static final int rl_logistics = 2131493102;
        public static final int rl_more = 2131493318;
        public static final int rl_recharge = 2131493279;
        public static final int rl_search = 2131493161;
        public static final int rl_tab = 2131493322;
        public static final int rl_total_money = 2131493422;
        public static final int rl_total_price = 2131493211;
        public static final int rl_wechat = 0x7f0c050b;
        public static final int rotate = 2131492935;
        public static final int round_corner_progress_background = 2131493581;
        public static final int round_corner_progress_progress = 2131493583;
        public static final int round_corner_progress_secondary_progress = 2131493582;
        public static final int sLayout_content = 2131493640;
        public static final int scroll_view = 2131493294;
        public static final int scrollview = 2131492878;
        public static final int search_book_contents_failed = 2131492879;
        public static final int search_book_contents_succeeded = 2131492880;
        public static final int secondaryProgress = 2131492881;
        public static final int section_label = 2131493274;
        public static final int select_from_phone = 2131493555;
        public static final int send_evalucate = 2131493039;
        public static final int service_recycle = 2131493020;
        public static final int service_time = 2131493117;
        public static final int setting_about_us = 2131493176;
        public static final int setting_feedback = 2131493170;
        public static final int setting_score_me = 2131493172;
        public static final int setup_app_name = 2131493540;
        public static final int setup_app_version = 2131493541;
        public static final int setup_icon = 2131493543;
        public static final int setup_layout = 2131493539;
        public static final int setup_message = 2131493542;
        public static final int setup_text = 2131493544;
        public static final int slidingTabLayout = 2131493235;
        public static final int split = 2131492882;
        public static final int start = 2131492893;
        public static final int start_time = 2131493425;
        public static final int startup_logo = 2131493189;
        public static final int startup_text = 2131493190;
        public static final int status = 2131493533;
        public static final int status1 = 2131493398;
        public static final int status2 = 2131493404;
        public static final int status3 = 2131493410;
        public static final int status4 = 2131493416;
        public static final int status_img = 2131493534;
        public static final int status_txt = 2131493535;
        public static final int store_tpi = 2131493323;
        public static final int store_vp = 2131493326;
        public static final int swit_default_recycle = 2131493019;
        public static final int tabText = 2131493589;
        public static final int tag_first = 2131492883;
        public static final int tag_second = 2131492884;
        public static final int take_photo = 2131493119;
        public static final int text = 2131492903;
        public static final int textAutoComplete = 2131492904;
        public static final int textAutoCorrect = 2131492905;
        public static final int textCapCharacters = 2131492906;
        public static final int textCapSentences = 2131492907;
        public static final int textCapWords = 2131492908;
        public static final int textEmailAddress = 2131492909;
        public static final int textEmailSubject = 2131492910;
        public static final int textFilter = 2131492911;
        public static final int textImeMultiLine = 2131492912;
        public static final int textLongMessage = 2131492913;
        public static final int textMultiLine = 2131492914;
        public static final int textNoSuggestions = 2131492915;
        public static final int textPassword = 2131492916;
        public static final int textPersonName = 2131492917;
        public static final int textPhonetic = 2131492918;
        public static final int textPostalAddress = 2131492919;
        public static final int textShortMessage = 2131492920;
        public static final int textUri = 2131492921;
        public static final int textVisiblePassword = 2131492922;
        public static final int textWebEditText = 2131492923;
        public static final int textWebEmailAddress = 2131492924;
        public static final int textWebPassword = 2131492925;
        public static final int textview = 2131493369;
        public static final int textview_total_money = 2131493549;
        public static final int time = 2131492926;
        public static final int timePicker = 2131493327;
        public static final int time_choose = 2131493258;
        public static final int time_to_choose = 2131493018;
        public static final int top = 2131492894;
        public static final int topbar_left_img = 2131493162;
        public static final int topbar_left_tv = 2131493262;
        public static final int topbar_right_tv = 2131493221;
        public static final int topbar_title_tv = 2131493220;
        public static final int total_money = 2131493423;
        public static final int triangle = 2131492936;
        public static final int tv_account_balance = 2131493151;
        public static final int tv_add = 2131493503;
        public static final int tv_address = 2131493002;
        public static final int tv_back = 2131493319;
        public static final int tv_balance_recharge = 2131493277;
        public static final int tv_birthday = 2131493090;
        public static final int tv_cache = 2131493169;
        public static final int tv_cart_all = 2131493181;
        public static final int tv_cart_freight = 2131493187;
        public static final int tv_cart_settlement = 2131493183;
        public static final int tv_cart_total = 2131493186;
        public static final int tv_cart_total_price = 2131493185;
        public static final int tv_clean_coupons = 2131493280;
        public static final int tv_copyright = 2131493192;
        public static final int tv_deductible = 2131492987;
        public static final int tv_deductible_coupons = 2131492990;
        public static final int tv_delayed_delivery = 2131493101;
        public static final int tv_des = 2131493459;
        public static final int tv_desc = 2131493461;
        public static final int tv_dialog_select1 = 2131493245;
        public static final int tv_dialog_select2 = 2131493246;
        public static final int tv_distribution_type = 2131493099;
        public static final int tv_download_tip = 2131493497;
        public static final int tv_empty = 2131493218;
        public static final int tv_evaluation = 2131493432;
        public static final int tv_female = 2131493250;
        public static final int tv_file_size = 2131493498;
        public static final int tv_fix_old_phone = 2131493044;
        public static final int tv_forgot_pwd = 2131493062;
        public static final int tv_gender = 2131493247;
        public static final int tv_good_name = 2131493454;
        public static final int tv_good_price = 2131493455;
        public static final int tv_goto_main = 0x7f0c050c;
        public static final int tv_have_evaluate = 2131493446;
        public static final int tv_input_number = 2131493038;
        public static final int tv_item = 2131493430;
        public static final int tv_logistics_des = 2131493107;
        public static final int tv_logistics_time = 2131493108;
        public static final int tv_male = 2131493249;
        public static final int tv_money = 2131493643;
        public static final int tv_my_address = 2131493568;
        public static final int tv_my_address_title = 2131493567;
        public static final int tv_my_birthday = 2131493564;
        public static final int tv_my_birthday_title = 2131493563;
        public static final int tv_my_city = 2131493566;
        public static final int tv_my_city_title = 2131493565;
        public static final int tv_my_gender_title = 2131493560;
        public static final int tv_my_profession = 2131493570;
        public static final int tv_my_profession_title = 2131493569;
        public static final int tv_myedit_gender = 2131493561;
        public static final int tv_name = 2131493076;
        public static final int tv_number = 2131493511;
        public static final int tv_order_address = 2131493128;
        public static final int tv_order_amount = 2131492993;
        public static final int tv_order_product_num = 2131493013;
        public static final int tv_order_record = 2131493286;
        public static final int tv_order_total = 2131493014;
        public static final int tv_original_price = 2131493367;
        public static final int tv_pay_amount = 2131492995;
        public static final int tv_pay_channel_name = 2131493554;
        public static final int tv_pay_money = 2131493154;
        public static final int tv_pay_success_tips = 2131493126;
        public static final int tv_phone = 2131493084;
        public static final int tv_price = 2131493278;
        public static final int tv_product_inventory = 2131493487;
        public static final int tv_product_name = 2131493486;
        public static final int tv_product_price = 2131493488;
        public static final int tv_product_status = 2131493489;
        public static final int tv_province = 2131493133;
        public static final int tv_receive_address = 2131493003;
        public static final int tv_recharge = 2131493281;
        public static final int tv_recharge_money = 2131493481;
        public static final int tv_register = 2131493063;
        public static final int tv_register2_phone = 2131493305;
        public static final int tv_sale_price = 2131493366;
        public static final int tv_search_cancel = 2131493163;
        public static final int tv_subtract = 2131493500;
        public static final int tv_time = 2131493460;
        public static final int tv_tistr = 2131493467;
        public static final int tv_tistr_type = 2131493468;
        public static final int tv_title = 2131493242;
        public static final int tv_total_count = 2131492966;
        public static final int tv_total_money = 2131492964;
        public static final int tv_total_price = 2131493012;
        public static final int tv_trace_name = 2131493104;
        public static final int tv_trace_tel = 2131493106;
        public static final int tv_user_tel = 2131493149;
        public static final int tv_version = 2131493175;
        public static final int tv_village = 2131493135;
        public static final int tv_zxing = 0x7f0c0409;
        public static final int txt_cancel = 2131493642;
        public static final int txt_pwd = 2131493060;
        public static final int txt_title = 2131493639;
        public static final int umeng_common_icon_view = 2131493590;
        public static final int umeng_common_notification = 2131493594;
        public static final int umeng_common_notification_controller = 2131493591;
        public static final int umeng_common_progress_bar = 2131493597;
        public static final int umeng_common_progress_text = 2131493596;
        public static final int umeng_common_rich_notification_cancel = 2131493593;
        public static final int umeng_common_rich_notification_continue = 2131493592;
        public static final int umeng_common_title = 2131493595;
        public static final int umeng_fb_action_collapse = 2131493604;
        public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131493602;
        public static final int umeng_fb_audio_dialog_count_down_tv = 2131493600;
        public static final int umeng_fb_audio_dialog_count_tv = 2131493601;
        public static final int umeng_fb_audio_dialog_layout = 2131493599;
        public static final int umeng_fb_container = 2131493598;
        public static final int umeng_fb_contact_spinner = 2131493613;
        public static final int umeng_fb_contact_title = 2131493603;
        public static final int umeng_fb_image_detail_imageview = 2131493609;
        public static final int umeng_fb_input_layout = 2131493610;
        public static final int umeng_fb_keyboard_tag_btn = 2131493620;
        public static final int umeng_fb_plus_btn = 2131493617;
        public static final int umeng_fb_record_btn = 2131493621;
        public static final int umeng_fb_record_tag_btn = 2131493616;
        public static final int umeng_fb_reply_audio_duration = 2131493625;
        public static final int umeng_fb_reply_audio_layout = 2131493623;
        public static final int umeng_fb_reply_audio_play_anim = 2131493624;
        public static final int umeng_fb_reply_content = 2131493628;
        public static final int umeng_fb_reply_content_layout = 2131493622;
        public static final int umeng_fb_reply_date = 2131493626;
        public static final int umeng_fb_reply_image = 2131493629;
        public static final int umeng_fb_reply_item_view_line = 2131493612;
        public static final int umeng_fb_reply_item_view_tag = 2131493611;
        public static final int umeng_fb_reply_list = 2131493608;
        public static final int umeng_fb_resend = 2131493627;
        public static final int umeng_fb_send_btn = 2131493614;
        public static final int umeng_fb_send_content = 2131493615;
        public static final int umeng_fb_send_layout = 2131493606;
        public static final int umeng_fb_spinnerTarget = 2131493605;
        public static final int umeng_fb_swipe_container = 2131493607;
        public static final int umeng_fb_welcome_info = 2131493630;
        public static final int umeng_update_content = 2131493634;
        public static final int umeng_update_frame = 2131493631;
        public static final int umeng_update_id_cancel = 2131493637;
        public static final int umeng_update_id_check = 2131493635;
        public static final int umeng_update_id_close = 2131493633;
        public static final int umeng_update_id_ignore = 2131493638;
        public static final int umeng_update_id_ok = 2131493636;
        public static final int umeng_update_wifi_indicator = 2131493632;
        public static final int underline = 2131492937;
        public static final int update = 2131493381;
        public static final int update_msg = 2131493382;
        public static final int update_msg1 = 2131493383;
        public static final int update_msg2 = 2131493384;
        public static final int update_must = 2131493201;
        public static final int update_now = 2131493198;
        public static final int upload_status = 2131493380;
        public static final int user_name = 2131493085;
        public static final int va_dlg = 2131493495;
        public static final int verssion_description = 2131493196;
        public static final int viewPager = 2131493236;
        public static final int view_circle1 = 2131493296;
        public static final int view_circle2 = 2131493298;
        public static final int view_circle3 = 2131493300;
        public static final int view_line1 = 2131493297;
        public static final int view_line2 = 2131493299;
        public static final int viewfinder_view = 2131492954;
        public static final int viewpager_homePager = 2131493265;
        public static final int vp_order_list = 2131493070;
        public static final int vpi_tab_item_tv = 2131493645;
        public static final int waiting_img_big = 2131493646;
        public static final int waiting_txt = 2131493647;
        public static final int webview = 2131492885;
        public static final int week_choose = 2131493257;
        public static final int week_to_choose = 2131493017;
        public static final int wheel_title = 2131493584;
        public static final int wifi_download = 2131493388;
        public static final int wv_checkout = 2131493328;
        public static final int wv_content = 2131492957;
        public static final int wv_detail = 2131493515;
        public static final int wv_end_time = 2131493256;
        public static final int wv_jdpay = 2131493058;
        public static final int wv_start_time = 2131493255;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation = 0x7f0d0000;
        public static final int default_title_indicator_footer_indicator_style = 0x7f0d0001;
        public static final int default_title_indicator_line_position = 0x7f0d0002;
        public static final int default_underline_indicator_fade_delay = 0x7f0d0003;
        public static final int default_underline_indicator_fade_length = 0x7f0d0004;
    }
    public static final class layout {
        public static final int activitiy_myexpress = 0x7f030000;
        public static final int activity_aboutus = 0x7f030001;
        public static final int activity_account_safe = 0x7f030002;
        public static final int activity_capture = 0x7f030003;
        public static final int activity_choose_village = 0x7f030004;
        public static final int activity_clean = 0x7f030005;
        public static final int activity_clean_order_detail = 0x7f030006;
        public static final int activity_clean_order_pay_center = 0x7f030007;
        public static final int activity_confirm_clean_order = 0x7f030008;
        public static final int activity_confirm_order = 0x7f030009;
        public static final int activity_cycle_recover = 0x7f03000a;
        public static final int activity_detail = 0x7f03000b;
        public static final int activity_edaishou_pay = 0x7f03000c;
        public static final int activity_edaishoupay_success = 0x7f03000d;
        public static final int activity_evaluate_service = 0x7f03000e;
        public static final int activity_feedback = 0x7f03000f;
        public static final int activity_fix_login_pwd = 0x7f030010;
        public static final int activity_fix_phone = 0x7f030011;
        public static final int activity_forgot_pwd = 0x7f030012;
        public static final int activity_guide = 0x7f030013;
        public static final int activity_jdpay = 0x7f030014;
        public static final int activity_login = 0x7f030015;
        public static final int activity_logistics_tracking = 0x7f030016;
        public static final int activity_main = 0x7f030017;
        public static final int activity_more_introduction = 0x7f030018;
        public static final int activity_my_collection = 0x7f030019;
        public static final int activity_my_head_information = 0x7f03001a;
        public static final int activity_my_information = 0x7f03001b;
        public static final int activity_my_order = 0x7f03001c;
        public static final int activity_my_send = 0x7f03001d;
        public static final int activity_order_detail = 0x7f03001e;
        public static final int activity_order_record = 0x7f03001f;
        public static final int activity_order_recover = 0x7f030020;
        public static final int activity_pay_center = 0x7f030021;
        public static final int activity_pay_delivery = 0x7f030022;
        public static final int activity_pay_failed = 0x7f030023;
        public static final int activity_pay_success = 0x7f030024;
        public static final int activity_personal_information = 0x7f030025;
        public static final int activity_pingpp_payment = 0x7f030026;
        public static final int activity_qr_code = 0x7f030027;
        public static final int activity_recharge = 0x7f030028;
        public static final int activity_recharge_confirm = 0x7f030029;
        public static final int activity_recover_record = 0x7f03002a;
        public static final int activity_register = 0x7f03002b;
        public static final int activity_reset_login_pwd = 0x7f03002c;
        public static final int activity_search = 0x7f03002d;
        public static final int activity_setting = 0x7f03002e;
        public static final int activity_shopping_cart = 0x7f03002f;
        public static final int activity_show_webview = 0x7f030030;
        public static final int activity_startup = 0x7f030031;
        public static final int activity_tab_layout = 0x7f030032;
        public static final int activity_upgrade_tips = 0x7f030033;
        public static final int adapter_chat = 0x7f030034;
        public static final int adapter_order_goods = 0x7f030035;
        public static final int adapter_order_list = 0x7f030036;
        public static final int base_include_empty = 0x7f030037;
        public static final int base_topbar = 0x7f030038;
        public static final int dialog_account_name = 0x7f030039;
        public static final int dialog_area_select = 0x7f03003a;
        public static final int dialog_common = 0x7f03003b;
        public static final int dialog_date_time_picker = 0x7f03003c;
        public static final int dialog_edit_addsubtracter = 0x7f03003d;
        public static final int dialog_edit_consignee_info = 0x7f03003e;
        public static final int dialog_fixphoto = 0x7f03003f;
        public static final int dialog_gender = 0x7f030040;
        public static final int dialog_listview = 0x7f030041;
        public static final int dialog_main_info = 0x7f030042;
        public static final int dialog_no_distrub_time = 0x7f030043;
        public static final int dialog_order_time = 0x7f030044;
        public static final int dialog_time_select = 0x7f030045;
        public static final int fragment_date = 0x7f030046;
        public static final int fragment_drinks = 0x7f030047;
        public static final int fragment_guite1 = 0x7f030048;
        public static final int fragment_layout_recover = 0x7f030049;
        public static final int fragment_main = 0x7f03004a;
        public static final int fragment_mine = 0x7f03004b;
        public static final int fragment_my_order = 0x7f03004c;
        public static final int fragment_mymain = 0x7f03004d;
        public static final int fragment_pay_way_dialog = 0x7f03004e;
        public static final int fragment_register1 = 0x7f03004f;
        public static final int fragment_register2 = 0x7f030050;
        public static final int fragment_register3 = 0x7f030051;
        public static final int fragment_service_life = 0x7f030052;
        public static final int fragment_shopping = 0x7f030053;
        public static final int fragment_store = 0x7f030054;
        public static final int fragment_time = 0x7f030055;
        public static final int fragment_web = 0x7f030056;
        public static final int getui_notification = 0x7f030057;
        public static final int goods_item = 0x7f030058;
        public static final int home_tab_item_view = 0x7f030059;
        public static final int horizontal_line = 0x7f03005a;
        public static final int increment_popup_dialog = 0x7f03005b;
        public static final int item_clean_category = 0x7f03005c;
        public static final int item_clean_order_record = 0x7f03005d;
        public static final int item_dialog = 0x7f03005e;
        public static final int item_evaluation = 0x7f03005f;
        public static final int item_have_get = 0x7f030060;
        public static final int item_have_recover = 0x7f030061;
        public static final int item_home_grid = 0x7f030062;
        public static final int item_listview = 0x7f030063;
        public static final int item_logistics_tracking = 0x7f030064;
        public static final int item_message_center = 0x7f030065;
        public static final int item_myexpress = 0x7f030066;
        public static final int item_no_disturb = 0x7f030067;
        public static final int item_order_list = 0x7f030068;
        public static final int item_order_list_item = 0x7f030069;
        public static final int item_order_record = 0x7f03006a;
        public static final int item_pay_delivery = 0x7f03006b;
        public static final int item_recharge = 0x7f03006c;
        public static final int item_recover_record = 0x7f03006d;
        public static final int item_shopping_cart = 0x7f03006e;
        public static final int item_wait_weight = 0x7f03006f;
        public static final int itemwaitget = 0x7f030070;
        public static final int layout_big_image = 0x7f030071;
        public static final int layout_deletable_edit = 0x7f030072;
        public static final int layout_download_dialog = 0x7f030073;
        public static final int layout_edit_addsub = 0x7f030074;
        public static final int layout_fragment_haverecover = 0x7f030075;
        public static final int layout_gridview = 0x7f030076;
        public static final int layout_listview = 0x7f030077;
        public static final int layout_search_key = 0x7f030078;
        public static final int layout_store_more = 0x7f030079;
        public static final int layout_text_addsub = 0x7f03007a;
        public static final int layout_webview = 0x7f03007b;
        public static final int list_group_item = 0x7f03007c;
        public static final int main_item = 0x7f03007d;
        public static final int mcoy_product_content_page = 0x7f03007e;
        public static final int mcoy_produt_detail_layout = 0x7f03007f;
        public static final int myexpress_empty = 0x7f030080;
        public static final int notification_inc = 0x7f030081;
        public static final int pingpp_activity_pay = 0x7f030082;
        public static final int pingpp_activity_pay_successed = 0x7f030083;
        public static final int pingpp_bill_item = 0x7f030084;
        public static final int pingpp_pay_channel_item = 0x7f030085;
        public static final int popwindow_bottom = 0x7f030086;
        public static final int popwindow_gender = 0x7f030087;
        public static final int profile_content_view = 0x7f030088;
        public static final int pull_to_refresh_header_horizontal = 0x7f030089;
        public static final int pull_to_refresh_header_vertical = 0x7f03008a;
        public static final int recover_empty = 0x7f03008b;
        public static final int refresh_footer = 0x7f03008c;
        public static final int refresh_header = 0x7f03008d;
        public static final int round_corner_layout = 0x7f03008e;
        public static final int tab_item_view = 0x7f03008f;
        public static final int time_wheel_dialog = 0x7f030090;
        public static final int timepicker_custom_tab = 0x7f030091;
        /**  Umeng 
         */
        public static final int umeng_common_download_notification = 0x7f030092;
        public static final int umeng_fb_activity_conversation = 0x7f030093;
        public static final int umeng_fb_audio_dialog = 0x7f030094;
        public static final int umeng_fb_contact = 0x7f030095;
        public static final int umeng_fb_contact_spinner = 0x7f030096;
        public static final int umeng_fb_fragment = 0x7f030097;
        public static final int umeng_fb_image_dialog = 0x7f030098;
        public static final int umeng_fb_input_contact = 0x7f030099;
        public static final int umeng_fb_input_conversation = 0x7f03009a;
        public static final int umeng_fb_input_conversation_audio = 0x7f03009b;
        public static final int umeng_fb_reply_item_audio = 0x7f03009c;
        public static final int umeng_fb_reply_item_image = 0x7f03009d;
        public static final int umeng_fb_reply_item_text = 0x7f03009e;
        public static final int umeng_fb_welcome_item = 0x7f03009f;
        public static final int umeng_update_dialog = 0x7f0300a0;
        public static final int view_actionsheet = 0x7f0300a1;
        public static final int view_login_reward = 0x7f0300a2;
        /**  Android-ViewPagerIndicator 
         */
        public static final int vpi_tab_item = 0x7f0300a3;
        public static final int waiting_dialog_layout = 0x7f0300a4;
    }
    public static final class raw {
        public static final int beep = 0x7f050000;
        public static final int keep = 0x7f050001;
        public static final int shake = 0x7f050002;
    }
    public static final class string {
        /**  Umeng App 
         */
        public static final int UMAppUpdate = 2131296256;
        public static final int UMBreak_Network = 2131296257;
        public static final int UMDialog_InstallAPK = 2131296258;
        public static final int UMGprsCondition = 2131296259;
        public static final int UMIgnore = 2131296260;
        public static final int UMNewVersion = 2131296261;
        public static final int UMNotNow = 2131296262;
        public static final int UMTargetSize = 2131296263;
        public static final int UMToast_IsUpdating = 2131296264;
        public static final int UMUpdateCheck = 2131296319;
        public static final int UMUpdateContent = 2131296265;
        public static final int UMUpdateNow = 2131296266;
        public static final int UMUpdateSize = 2131296267;
        public static final int UMUpdateTitle = 2131296268;
        public static final int aboutus_certified_products = 2131296320;
        public static final int aboutus_dispatching = 2131296321;
        public static final int aboutus_payment = 2131296322;
        public static final int aboutus_returned_purchase = 2131296323;
        public static final int account_and_safe = 2131296324;
        public static final int account_balance = 2131296325;
        public static final int account_edaishou_pay = 2131296326;
        public static final int account_safe = 2131296327;
        public static final int address = 2131296328;
        public static final int address_reach_limit = 2131296329;
        public static final int alipay = 2131296330;
        public static final int amount = 2131296331;
        public static final int app_label = 2131296332;
        public static final int app_name = 2131296333;
        public static final int area_info = 2131296334;
        public static final int avatar = 2131296335;
        public static final int bfb = 2131296336;
        public static final int birthday = 2131296337;
        public static final int bottle_sml_price = 2131296338;
        public static final int bottlebig = 2131296339;
        public static final int bottlebig_price = 2131296340;
        public static final int bottlesml = 2131296341;
        public static final int bottlesml_price = 2131296342;
        public static final int btn_cancel_fix = 2131296343;
        public static final int btn_complete = 2131296344;
        public static final int btn_login = 2131296345;
        public static final int btn_next = 2131296346;
        public static final int btn_seesee = 2131296347;
        public static final int button_cancel_download = 2131296348;
        public static final int button_queue_for_wifi = 2131296349;
        public static final int button_start_now = 2131296350;
        public static final int cache_num = 2131296351;
        public static final int call_number = 2131296352;
        public static final int call_number_use = 2131296353;
        public static final int cancel = 2131296354;
        public static final int cancel_order = 2131296355;
        public static final int cancel_running_download = 2131296356;
        public static final int change = 2131296357;
        public static final int change_address = 2131296358;
        public static final int change_avatar = 2131296359;
        public static final int check_all_order = 2131296360;
        public static final int choose_city = 2131296361;
        public static final int choose_village = 2131296362;
        public static final int city = 2131296363;
        public static final int city_with = 2131296364;
        public static final int clean_coupons = 2131296365;
        public static final int clean_order_confirm_success = 2131296366;
        public static final int clean_order_deductible_clean_coupons = 2131296367;
        public static final int clean_order_please_complete_time = 2131296368;
        public static final int clean_order_receive_address = 2131296369;
        public static final int clean_order_receive_name = 2131296370;
        public static final int clean_order_record_unfinished = 2131296371;
        public static final int clean_order_service_time = 2131296372;
        public static final int clean_order_total_count = 2131296373;
        public static final int clean_order_total_money = 2131296374;
        public static final int click_more_introduction = 2131296375;
        public static final int clothes = 2131296376;
        public static final int com_facebook_loading = 2131296377;
        public static final int complete_personal_information = 2131296378;
        public static final int confirm = 2131296379;
        public static final int consignee = 2131296380;
        public static final int contact_way = 2131296381;
        public static final int content_login_in_other_device = 2131296382;
        public static final int copyright = 2131296383;
        public static final int county = 2131296384;
        public static final int current_addr_et = 2131296385;
        public static final int current_version = 2131296386;
        public static final int default_addr_title = 2131296387;
        public static final int default_address = 2131296388;
        public static final int delete = 2131296389;
        public static final int delete_download = 2131296390;
        public static final int delivery_mode = 2131296391;
        public static final int deselect_all = 2131296392;
        public static final int detail_address = 2131296393;
        public static final int dialog_cannot_resume = 2131296394;
        public static final int dialog_failed_body = 2131296395;
        public static final int dialog_file_already_exists = 2131296396;
        public static final int dialog_file_missing_body = 2131296397;
        public static final int dialog_insufficient_space_on_cache = 2131296398;
        public static final int dialog_insufficient_space_on_external = 2131296399;
        public static final int dialog_media_not_found = 2131296400;
        public static final int dialog_queued_body = 2131296401;
        public static final int dialog_title_not_available = 2131296402;
        public static final int dialog_title_queued_body = 2131296403;
        public static final int donateFailMessage = 2131296404;
        public static final int download_error = 2131296405;
        public static final int download_menu_sort_by_date = 2131296406;
        public static final int download_menu_sort_by_size = 2131296407;
        public static final int download_no_application_title = 2131296408;
        public static final int download_queued = 2131296409;
        public static final int download_running = 2131296410;
        public static final int download_success = 2131296411;
        public static final int download_title = 2131296412;
        public static final int download_unknown_title = 2131296413;
        public static final int edaishou_pay_amount = 2131296414;
        public static final int edaishou_pay_balance = 2131296415;
        public static final int edaishou_pay_company = 2131296416;
        public static final int edaishou_pay_failed_tips = 2131296417;
        public static final int edaishou_pay_getqrcode_again = 2131296418;
        public static final int edaishou_pay_getqrcode_failed = 2131296419;
        public static final int edaishou_pay_success_tips = 2131296420;
        public static final int edit = 2131296421;
        public static final int edit_user_info = 2131296422;
        public static final int ele_phone_number = 2131296423;
        public static final int empty_btn_no_net = 2131296424;
        public static final int empty_cache_success_fail = 2131296425;
        public static final int empty_cache_success_label = 2131296426;
        public static final int empty_express_text = 2131296427;
        public static final int empty_goto_shop = 2131296428;
        public static final int empty_main_toast = 2131296429;
        public static final int empty_no_net = 2131296430;
        public static final int empty_please_wait = 2131296431;
        public static final int empty_product_text = 2131296432;
        public static final int empty_recover_text = 2131296433;
        public static final int empty_search_toast = 2131296434;
        public static final int empty_shoppingcart_btn_text = 2131296435;
        public static final int empty_shoppingcart_toast = 2131296436;
        public static final int error_lowstocks = 2131296437;
        public static final int error_offshelf = 2131296438;
        public static final int error_soldout = 2131296439;
        public static final int evaluate_service = 2131296440;
        public static final int evalucate_service = 2131296441;
        public static final int evalucate_success = 2131296442;
        public static final int every_week = 2131296443;
        public static final int every_week_four = 2131296444;
        public static final int every_week_three = 2131296445;
        public static final int every_week_two = 2131296446;
        public static final int exit = 2131296447;
        public static final int exit_program = 2131296448;
        public static final int express = 2131296449;
        public static final int express_arrive_time = 2131296450;
        public static final int express_country = 2131296451;
        public static final int express_get_time = 2131296452;
        public static final int express_order = 2131296453;
        public static final int express_send_time = 2131296454;
        public static final int express_take_code = 2131296455;
        public static final int female = 2131296456;
        public static final int fix_pwd = 2131296457;
        public static final int forgot_pwd = 2131296458;
        public static final int gender = 2131296459;
        public static final int get_vcode = 2131296460;
        public static final int has_new_version = 2131296461;
        public static final int have_complete_recover = 2131296462;
        public static final int have_evaluate = 2131296463;
        public static final int have_get = 2131296464;
        public static final int have_recover = 2131296465;
        public static final int have_recovered = 2131296466;
        public static final int hello_blank_fragment = 2131296467;
        public static final int help = 2131296468;
        public static final int hint_feedback = 2131296469;
        public static final int hint_input_addr = 2131296470;
        public static final int hint_input_correct_pwd = 2131296471;
        public static final int hint_input_imgcode = 2131296472;
        public static final int hint_input_invitation_code = 2131296473;
        public static final int hint_input_login_pwd = 2131296474;
        public static final int hint_input_name = 2131296475;
        public static final int hint_input_new_phone = 2131296476;
        public static final int hint_input_new_pwd = 2131296477;
        public static final int hint_input_new_pwd_again = 2131296478;
        public static final int hint_input_old_pwd = 2131296479;
        public static final int hint_input_phonenum = 2131296480;
        public static final int hint_input_profession = 2131296481;
        public static final int hint_input_pwd = 2131296482;
        public static final int hint_input_pwd_again = 2131296483;
        public static final int hint_input_vcode = 2131296484;
        public static final int hint_print_name = 2131296485;
        public static final int hint_put_telephone_num = 2131296486;
        public static final int ignore = 2131296487;
        public static final int increase_address = 2131296488;
        public static final int input_phonenum = 2131296489;
        public static final int input_vcode = 2131296490;
        public static final int invitation_code = 2131296491;
        public static final int jdpay = 2131296492;
        public static final int keep_queued_download = 2131296493;
        public static final int kg = 2131296494;
        public static final int kg_with = 2131296495;
        public static final int leathers = 2131296496;
        public static final int loading = 2131296497;
        public static final int location = 2131296498;
        public static final int login = 2131296499;
        public static final int login_or_register = 2131296500;
        public static final int login_suc = 2131296501;
        public static final int logout = 2131296502;
        public static final int male = 2131296503;
        public static final int message_activity = 2131296504;
        public static final int message_all = 2131296505;
        public static final int message_empty_tips = 2131296506;
        public static final int message_notice = 2131296507;
        public static final int message_sys = 2131296508;
        public static final int message_title = 2131296509;
        public static final int mine = 2131296510;
        public static final int missingImage = 2131296511;
        public static final int missing_title = 2131296512;
        public static final int more_introduction = 2131296513;
        public static final int my = 2131296514;
        public static final int my_delivery_address = 2131296515;
        public static final int my_express = 2131296516;
        public static final int my_information = 2131296517;
        public static final int my_order = 2131296518;
        public static final int my_send = 2131296519;
        public static final int name = 2131296520;
        public static final int nanjing = 2131296521;
        public static final int network_not_exist = 2131296522;
        public static final int network_request_failure = 2131296523;
        public static final int no_downloads = 2131296524;
        public static final int no_more = 2131296525;
        public static final int notInstalled = 2131296526;
        public static final int notification_download_complete = 2131296527;
        public static final int notification_download_failed = 2131296528;
        public static final int notification_filename_separator = 2131296529;
        public static final int notification_need_wifi_for_size = 2131296530;
        public static final int ok = 2131296531;
        public static final int oldphone_toast = 2131296532;
        public static final int order_bill_content = 2131296533;
        public static final int order_buyer_message = 2131296534;
        public static final int order_cancel = 2131296535;
        public static final int order_cancel_confirm_tips = 2131296536;
        public static final int order_cancel_success = 2131296537;
        public static final int order_confirm_address = 2131296538;
        public static final int order_confirm_confirm_tips = 2131296539;
        public static final int order_confirm_consignee = 2131296540;
        public static final int order_confirm_goodsnum = 2131296541;
        public static final int order_confirm_name_is_null = 2131296542;
        public static final int order_confirm_num = 2131296543;
        public static final int order_confirm_phone = 2131296544;
        public static final int order_confirm_phone_is_null = 2131296545;
        public static final int order_confirm_receiving = 2131296546;
        public static final int order_confirm_success = 2131296547;
        public static final int order_confirm_title = 2131296548;
        public static final int order_continue_pay = 2131296549;
        public static final int order_create_time = 2131296550;
        public static final int order_deductible_price = 2131296551;
        public static final int order_delayed_delivery = 2131296552;
        public static final int order_delivery = 2131296553;
        public static final int order_delivery_time = 2131296554;
        public static final int order_detail = 2131296555;
        public static final int order_detail_deductible = 2131296556;
        public static final int order_detail_total_price = 2131296557;
        public static final int order_empty_tips = 2131296558;
        public static final int order_fix_point = 2131296559;
        public static final int order_freight = 2131296560;
        public static final int order_goods_total = 2131296561;
        public static final int order_goods_total_count = 2131296562;
        public static final int order_list_all = 2131296563;
        public static final int order_logistics_tracking = 2131296564;
        public static final int order_my = 2131296565;
        public static final int order_number = 2131296566;
        public static final int order_pay_failed_lookup_order = 2131296567;
        public static final int order_pay_failed_reason = 2131296568;
        public static final int order_pay_failed_tips = 2131296569;
        public static final int order_pay_failed_title = 2131296570;
        public static final int order_pay_success_amount = 2131296571;
        public static final int order_pay_success_number = 2131296572;
        public static final int order_pay_success_share = 2131296573;
        public static final int order_pay_success_time = 2131296574;
        public static final int order_pay_success_tips = 2131296575;
        public static final int order_pay_success_title = 2131296576;
        public static final int order_pay_time = 2131296577;
        public static final int order_receive_address = 2131296578;
        public static final int order_receive_name = 2131296579;
        public static final int order_recharge = 2131296580;
        public static final int order_recharge_confirm = 2131296581;
        public static final int order_self_extraction = 2131296582;
        public static final int order_status = 2131296583;
        public static final int order_status_delivery = 2131296584;
        public static final int order_status_deliverying = 2131296585;
        public static final int order_status_go_pay = 2131296586;
        public static final int order_status_paying = 2131296587;
        public static final int order_status_receiving = 2131296588;
        public static final int order_suc = 2131296589;
        public static final int order_tistr_type = 2131296590;
        public static final int order_total = 2131296591;
        public static final int order_total_price = 2131296592;
        public static final int overcoat = 2131296593;
        public static final int paper_sml_price = 2131296594;
        public static final int paperbig = 2131296595;
        public static final int paperbig_price = 2131296596;
        public static final int papersml = 2131296597;
        public static final int papersml_price = 2131296598;
        public static final int pay_center_alipay = 2131296599;
        public static final int pay_center_amount = 2131296600;
        public static final int pay_center_by_alipay = 2131296601;
        public static final int pay_center_by_jd = 2131296602;
        public static final int pay_center_by_unionpay = 2131296603;
        public static final int pay_center_by_wechat = 2131296604;
        public static final int pay_center_confirm_pay = 2131296605;
        public static final int pay_center_jd = 2131296606;
        public static final int pay_center_order_submit_success = 2131296607;
        public static final int pay_center_select_payment = 2131296608;
        public static final int pay_center_tips_message = 2131296609;
        public static final int pay_center_tips_title = 2131296610;
        public static final int pay_center_title = 2131296611;
        public static final int pay_center_unionpay = 2131296612;
        public static final int pay_center_wechat = 2131296613;
        public static final int pay_delivery_prompt = 2131296614;
        public static final int pay_delivery_prompt_desc = 2131296615;
        public static final int pay_give_money = 2131296616;
        public static final int pay_mode = 2131296617;
        public static final int pay_pay_money = 2131296618;
        public static final int permdesc_accessAllDownloads = 2131296619;
        public static final int permdesc_downloadCacheNonPurgeable = 2131296620;
        public static final int permdesc_downloadCompletedIntent = 2131296621;
        public static final int permdesc_downloadManager = 2131296622;
        public static final int permdesc_downloadManagerAdvanced = 2131296623;
        public static final int permdesc_downloadWithoutNotification = 2131296624;
        public static final int permdesc_seeAllExternal = 2131296625;
        public static final int permlab_accessAllDownloads = 2131296626;
        public static final int permlab_downloadCacheNonPurgeable = 2131296627;
        public static final int permlab_downloadCompletedIntent = 2131296628;
        public static final int permlab_downloadManager = 2131296629;
        public static final int permlab_downloadManagerAdvanced = 2131296630;
        public static final int permlab_downloadWithoutNotification = 2131296631;
        public static final int permlab_seeAllExternal = 2131296632;
        public static final int personal_information_bottom = 2131296633;
        public static final int phone = 2131296634;
        public static final int phone_number = 2131296635;
        public static final int photo_album = 2131296636;
        public static final int pingpp_add_new_card = 2131296637;
        public static final int pingpp_alipay = 2131296638;
        public static final int pingpp_back_activity_pay = 2131296639;
        public static final int pingpp_bfb = 2131296640;
        public static final int pingpp_bfb_wap = 2131296641;
        public static final int pingpp_cmbkb = 2131296642;
        public static final int pingpp_continue_buy = 2131296643;
        public static final int pingpp_copyright = 2131296644;
        public static final int pingpp_create_bill = 2131296645;
        public static final int pingpp_huabei = 2131296646;
        public static final int pingpp_jdpay_wap = 2131296647;
        public static final int pingpp_label_amount = 2131296648;
        public static final int pingpp_label_bill_name = 2131296649;
        public static final int pingpp_pay_complete = 2131296650;
        public static final int pingpp_pay_failed = 2131296651;
        public static final int pingpp_prompt_pay_falied = 2131296652;
        public static final int pingpp_qpay = 2131296653;
        public static final int pingpp_title_activity_pay = 2131296654;
        public static final int pingpp_title_activity_pay_failed = 2131296655;
        public static final int pingpp_title_activity_pay_filed = 2131296656;
        public static final int pingpp_title_activity_pay_successed = 2131296657;
        public static final int pingpp_title_activity_success = 2131296658;
        public static final int pingpp_upacp = 2131296659;
        public static final int pingpp_wechat = 2131296660;
        public static final int pingpp_yeepay_wap = 2131296661;
        public static final int please_add_name = 2131296662;
        public static final int please_choose = 2131296663;
        public static final int please_complete_every = 2131296664;
        public static final int please_complete_information = 2131296665;
        public static final int please_complete_time = 2131296666;
        public static final int price_code = 2131296667;
        public static final int price_with = 2131296668;
        public static final int product_detail_price = 2131296669;
        public static final int product_detail_story = 2131296670;
        public static final int product_detail_title = 2131296671;
        public static final int product_detail_weight = 2131296672;
        public static final int product_drinks = 2131296673;
        public static final int product_food = 2131296674;
        public static final int product_limit = 2131296675;
        public static final int product_livinggoods = 2131296676;
        public static final int product_original_price = 2131296677;
        public static final int profession = 2131296678;
        public static final int province = 2131296679;
        public static final int pull_to_refresh_footer_pull_label = 2131296680;
        public static final int pull_to_refresh_footer_refreshing_label = 2131296681;
        public static final int pull_to_refresh_footer_release_label = 2131296682;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296683;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296684;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296685;
        public static final int pull_to_refresh_header_update = 2131296686;
        public static final int pull_to_refresh_pull_label = 2131296687;
        public static final int pull_to_refresh_refreshing_label = 2131296688;
        public static final int pull_to_refresh_release_label = 2131296689;
        public static final int receive_address = 2131296690;
        public static final int recevory = 2131296691;
        public static final int recharge_amount = 2131296692;
        public static final int recharge_amount_valid = 2131296693;
        public static final int recharge_available_balance = 2131296694;
        public static final int recharge_confirm_title = 2131296695;
        public static final int recharge_success = 2131296696;
        public static final int recharge_title = 2131296697;
        public static final int recover_all = 2131296698;
        public static final int recover_cancel_confirm = 2131296699;
        public static final int recover_fix_point = 2131296700;
        public static final int recover_fixed_point_desc = 2131296701;
        public static final int recover_money = 2131296702;
        public static final int recover_order = 2131296703;
        public static final int recover_price_detail = 2131296704;
        public static final int recover_record = 2131296705;
        public static final int recovery_cancel_success = 2131296706;
        public static final int reget = 2131296707;
        public static final int register = 2131296708;
        public static final int remove_download = 2131296709;
        public static final int resend_vcode = 2131296710;
        public static final int reset_pwd = 2131296711;
        public static final int retry_download = 2131296712;
        public static final int save = 2131296713;
        public static final int save_success = 2131296714;
        public static final int scan_text = 2131296715;
        public static final int search_product_hint = 2131296716;
        public static final int secrecy = 2131296717;
        public static final int select_from_phone = 2131296718;
        public static final int service = 2131296719;
        public static final int service_address = 2131296720;
        public static final int service_clean_clothes = 2131296721;
        public static final int service_clean_clothes_bespeak = 2131296722;
        public static final int service_clean_clothes_bespeak_success = 2131296723;
        public static final int service_clean_order_address = 2131296724;
        public static final int service_clean_order_phone = 2131296725;
        public static final int service_clean_order_record = 2131296726;
        public static final int service_clean_order_user = 2131296727;
        public static final int service_time = 2131296728;
        public static final int set_pwd = 2131296729;
        public static final int set_to_default_address = 2131296730;
        public static final int setting = 2131296731;
        public static final int setting_about_us = 2131296732;
        public static final int setting_check_update = 2131296733;
        public static final int setting_clear_cache = 2131296734;
        public static final int setting_feedback = 2131296735;
        public static final int setting_score_me = 2131296736;
        public static final int setting_sign_out = 2131296737;
        public static final int setting_version_update = 2131296738;
        public static final int share_from = 2131296739;
        public static final int share_tencent = 2131296740;
        public static final int share_to = 2131296741;
        public static final int shipping_fee = 2131296742;
        public static final int shoes = 2131296743;
        public static final int shopping = 2131296744;
        public static final int shopping_add_success = 2131296745;
        public static final int shopping_cart_balance = 2131296746;
        public static final int shopping_cart_goodsprice = 2131296747;
        public static final int shopping_cart_inventory = 2131296748;
        public static final int shopping_cart_right = 2131296749;
        public static final int shopping_cart_title = 2131296750;
        public static final int shopping_continue = 2131296751;
        public static final int shopping_delete = 2131296752;
        public static final int shopping_goto_cart = 2131296753;
        public static final int street_address_information = 2131296754;
        public static final int submit = 2131296755;
        public static final int submit_success = 2131296756;
        public static final int sure = 2131296757;
        public static final int sure_delete_message = 2131296758;
        public static final int sure_to_giveup = 2131296759;
        public static final int take_photo = 2131296760;
        public static final int take_picture = 2131296761;
        public static final int tape_price = 2131296762;
        public static final int time_out = 2131296763;
        public static final int title_fix_phone = 2131296764;
        public static final int title_forgot_pwd = 2131296765;
        public static final int title_logout = 2131296766;
        public static final int toast = 2131296767;
        public static final int toast_cancel_fix = 2131296768;
        public static final int toast_cancel_fix_avator = 2131296769;
        public static final int toast_cancel_photo = 2131296770;
        public static final int toast_change_pwd_success = 2131296771;
        public static final int toast_confirm_identity_pwd = 2131296772;
        public static final int toast_confirm_same_phone = 2131296773;
        public static final int toast_confirm_same_pwd = 2131296774;
        public static final int toast_double_back_logout = 2131296775;
        public static final int toast_fix_phonenum_correct = 2131296776;
        public static final int toast_get_photo_error = 2131296777;
        public static final int toast_get_photo_failure = 2131296778;
        public static final int toast_get_vcode_suc = 2131296779;
        public static final int toast_logout = 2131296780;
        public static final int toast_name_is_null = 2131296781;
        public static final int toast_net_3g = 2131296782;
        public static final int toast_net_switch = 2131296783;
        public static final int toast_net_upload = 2131296784;
        public static final int toast_net_wifi = 2131296785;
        public static final int toast_personal_information = 2131296786;
        public static final int toast_pwd = 2131296787;
        public static final int toast_register_success = 2131296788;
        public static final int toast_remark_is_null = 2131296789;
        public static final int toast_reset_pwd = 2131296790;
        public static final int toast_reset_pwd_success = 2131296791;
        public static final int toast_restered = 2131296792;
        public static final int toast_right_information = 2131296793;
        public static final int toast_save_userinfo_suc = 2131296794;
        public static final int toast_sd_is_unuse = 2131296795;
        public static final int toast_system_not_support_cut_pic = 2131296796;
        public static final int toast_vcode_failure = 2131296797;
        public static final int toast_vcode_is_null = 2131296798;
        public static final int trace_complete = 2131296799;
        public static final int trace_free_delivery = 2131296800;
        public static final int trace_name = 2131296801;
        public static final int trace_self_extraction = 2131296802;
        public static final int trace_stocking = 2131296803;
        public static final int trace_stocking_complete = 2131296804;
        public static final int trace_tel = 2131296805;
        public static final int umeng_common_action_cancel = 2131296269;
        public static final int umeng_common_action_continue = 2131296270;
        public static final int umeng_common_action_info_exist = 2131296271;
        public static final int umeng_common_action_pause = 2131296272;
        public static final int umeng_common_download_failed = 2131296273;
        public static final int umeng_common_download_finish = 2131296274;
        public static final int umeng_common_download_notification_prefix = 2131296275;
        public static final int umeng_common_icon = 2131296806;
        public static final int umeng_common_info_interrupt = 2131296276;
        public static final int umeng_common_network_break_alert = 2131296277;
        public static final int umeng_common_patch_finish = 2131296278;
        public static final int umeng_common_pause_notification_prefix = 2131296279;
        public static final int umeng_common_silent_download_finish = 2131296280;
        public static final int umeng_common_start_download_notification = 2131296281;
        public static final int umeng_common_start_patch_notification = 2131296282;
        public static final int umeng_example_home_btn_plus = 2131296807;
        public static final int umeng_fb_back = 2131296283;
        public static final int umeng_fb_change_contact_title = 2131296284;
        public static final int umeng_fb_contact_email = 2131296285;
        public static final int umeng_fb_contact_info = 2131296286;
        public static final int umeng_fb_contact_info_hint = 2131296287;
        public static final int umeng_fb_contact_key_email = 2131296288;
        public static final int umeng_fb_contact_key_other = 2131296289;
        public static final int umeng_fb_contact_key_phone = 2131296290;
        public static final int umeng_fb_contact_key_qq = 2131296291;
        public static final int umeng_fb_contact_other = 2131296292;
        public static final int umeng_fb_contact_phone = 2131296293;
        public static final int umeng_fb_contact_qq = 2131296294;
        public static final int umeng_fb_contact_save = 2131296295;
        public static final int umeng_fb_count_down = 2131296296;
        public static final int umeng_fb_feedback = 2131296297;
        public static final int umeng_fb_no_record_permission = 2131296298;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131296299;
        public static final int umeng_fb_notification_content_formatter_single_msg = 2131296300;
        public static final int umeng_fb_notification_ticker_text = 2131296301;
        public static final int umeng_fb_please_select_picture = 2131296302;
        public static final int umeng_fb_press_speech = 2131296303;
        public static final int umeng_fb_record_fail = 2131296304;
        public static final int umeng_fb_record_time_short = 2131296305;
        public static final int umeng_fb_release_cancel = 2131296306;
        public static final int umeng_fb_release_send = 2131296307;
        public static final int umeng_fb_reply_content_default = 2131296308;
        public static final int umeng_fb_send = 2131296309;
        public static final int umeng_fb_send_fail = 2131296310;
        public static final int umeng_fb_sending = 2131296311;
        public static final int umeng_fb_slide_up_cancel = 2131296312;
        public static final int umeng_fb_time_minutes_ago = 2131296313;
        public static final int umeng_fb_time_pre_year_format = 2131296314;
        public static final int umeng_fb_time_right_now = 2131296315;
        public static final int umeng_fb_time_this_year_format = 2131296316;
        public static final int umeng_fb_title = 2131296317;
        public static final int umeng_fb_write_contact_title = 2131296318;
        public static final int umeng_socialize_back = 2131296808;
        public static final int umeng_socialize_cancel_btn_str = 2131296809;
        public static final int umeng_socialize_comment = 2131296810;
        public static final int umeng_socialize_comment_detail = 2131296811;
        public static final int umeng_socialize_content_hint = 2131296812;
        public static final int umeng_socialize_friends = 2131296813;
        public static final int umeng_socialize_img_des = 2131296814;
        public static final int umeng_socialize_login = 2131296815;
        public static final int umeng_socialize_login_qq = 2131296816;
        public static final int umeng_socialize_msg_hor = 2131296817;
        public static final int umeng_socialize_msg_min = 2131296818;
        public static final int umeng_socialize_msg_sec = 2131296819;
        public static final int umeng_socialize_near_At = 2131296820;
        public static final int umeng_socialize_network_break_alert = 2131296821;
        public static final int umeng_socialize_send = 2131296822;
        public static final int umeng_socialize_send_btn_str = 2131296823;
        public static final int umeng_socialize_share = 2131296824;
        public static final int umeng_socialize_share_content = 2131296825;
        public static final int umeng_socialize_text_add_custom_platform = 2131296826;
        public static final int umeng_socialize_text_authorize = 2131296827;
        public static final int umeng_socialize_text_choose_account = 2131296828;
        public static final int umeng_socialize_text_comment_hint = 2131296829;
        public static final int umeng_socialize_text_douban_key = 2131296830;
        public static final int umeng_socialize_text_friend_list = 2131296831;
        public static final int umeng_socialize_text_loading_message = 2131296832;
        public static final int umeng_socialize_text_login_fail = 2131296833;
        public static final int umeng_socialize_text_qq_key = 2131296834;
        public static final int umeng_socialize_text_qq_zone_key = 2131296835;
        public static final int umeng_socialize_text_renren_key = 2131296836;
        public static final int umeng_socialize_text_sina_key = 2131296837;
        public static final int umeng_socialize_text_tencent_key = 2131296838;
        public static final int umeng_socialize_text_tencent_no_connection = 2131296839;
        public static final int umeng_socialize_text_tencent_no_install = 2131296840;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131296841;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131296842;
        public static final int umeng_socialize_text_ucenter = 2131296843;
        public static final int umeng_socialize_text_unauthorize = 2131296844;
        public static final int umeng_socialize_text_visitor = 2131296845;
        public static final int umeng_socialize_text_waitting = 2131296846;
        public static final int umeng_socialize_text_waitting_message = 2131296847;
        public static final int umeng_socialize_text_waitting_qq = 2131296848;
        public static final int umeng_socialize_text_waitting_qzone = 2131296849;
        public static final int umeng_socialize_text_waitting_redirect = 2131296850;
        public static final int umeng_socialize_text_waitting_share = 2131296851;
        public static final int umeng_socialize_text_waitting_weixin = 2131296852;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131296853;
        public static final int umeng_socialize_text_waitting_yixin = 2131296854;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131296855;
        public static final int umeng_socialize_text_weixin_circle_key = 2131296856;
        public static final int umeng_socialize_text_weixin_key = 2131296857;
        public static final int umeng_socialize_tip_blacklist = 2131296858;
        public static final int umeng_socialize_tip_loginfailed = 2131296859;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131296860;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131296861;
        public static final int upgrade_now = 2131296862;
        public static final int upgrade_tips_title = 2131296863;
        public static final int upmp = 2131296864;
        public static final int user_introduction = 2131296865;
        public static final int user_login_pwd_validate_length = 2131296866;
        public static final int user_login_validate_imgcode_error = 2131296867;
        public static final int user_login_validate_imgcode_is_null = 2131296868;
        public static final int user_login_validate_phone_is_error = 2131296869;
        public static final int user_login_validate_phone_is_null = 2131296870;
        public static final int user_login_validate_pwd_is_null = 2131296871;
        public static final int user_name = 2131296872;
        public static final int validationErrors = 2131296873;
        public static final int validator_unkonw_error = 2131296874;
        public static final int version = 2131296875;
        public static final int wait_get = 2131296876;
        public static final int wait_recover = 2131296877;
        public static final int wait_to_recover = 2131296878;
        public static final int wait_weight = 2131296879;
        public static final int wechat = 2131296880;
        public static final int wifi_recommended_title = 2131296881;
        public static final int wifi_required_title = 2131296882;
        public static final int your_phone = 2131296883;
        public static final int yuan = 2131296884;
        public static final int zero_kg = 2131296885;
    }
    public static final class style {
        public static final int ActionBarTheme = 2131165187;
        public static final int ActionSheetDialogAnimation = 2131165188;
        public static final int ActionSheetDialogStyle = 2131165189;
        public static final int AnimationPopup = 2131165190;
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165191;
        public static final int Base_Dialog = 2131165192;
        public static final int Button_Style = 2131165193;
        public static final int CustomNewTabPageIndicator = 2131165194;
        public static final int CustomNewTabPageIndicator_Text = 2131165195;
        public static final int CustomPayDialog = 2131165196;
        public static final int CustomTabPageIndicator = 2131165197;
        public static final int CustomTabPageIndicator_Text = 2131165198;
        public static final int FullBleedTheme = 2131165185;
        public static final int Icon = 2131165199;
        public static final int LayoutBaseStyle = 2131165200;
        public static final int LightPickerDialogTheme = 2131165201;
        public static final int RatingBar_orange_browse = 2131165202;
        public static final int TextAppearance_NewTabPageIndicator = 2131165203;
        public static final int TextAppearance_TabPageIndicator = 2131165204;
        public static final int Theme = 2131165205;
        /**  Android-ViewPagerIndicator 
         */
        public static final int Theme_PageIndicatorDefaults = 2131165206;
        public static final int Theme_UMDefault = 2131165207;
        public static final int Theme_UMDialog = 2131165208;
        public static final int Theme_AppStartLoadTranslucent = 2131165186;
        public static final int Transparent = 2131165209;
        public static final int Widget = 2131165210;
        public static final int Widget_IconPageIndicator = 2131165211;
        public static final int Widget_NewTabPageIndicator = 2131165212;
        public static final int Widget_TabPageIndicator = 2131165213;
        public static final int base_PullToRefreshListView_style = 2131165214;
        public static final int base_btn_progressbar_style = 2131165215;
        public static final int base_large_progressbar_style = 2131165216;
        public static final int base_listview_style = 2131165217;
        public static final int loading_dialog = 2131165218;
        public static final int mystyle = 2131165219;
        public static final int popup_in_out = 2131165220;
        public static final int popup_show_out = 2131165221;
        public static final int refresh_loading = 2131165222;
        public static final int umeng_fb_image_dialog_anim = 2131165223;
        public static final int umeng_fb_speech_dialog_style = 2131165224;
        public static final int umeng_socialize_action_bar_item_im = 2131165225;
        public static final int umeng_socialize_action_bar_item_tv = 2131165226;
        public static final int umeng_socialize_action_bar_itemlayout = 2131165227;
        public static final int umeng_socialize_dialog_anim_fade = 2131165228;
        public static final int umeng_socialize_dialog_animations = 2131165229;
        public static final int umeng_socialize_divider = 2131165230;
        public static final int umeng_socialize_edit_padding = 2131165231;
        public static final int umeng_socialize_list_item = 2131165232;
        public static final int umeng_socialize_popup_dialog = 2131165233;
        public static final int umeng_socialize_popup_dialog_anim = 2131165234;
        public static final int umeng_socialize_shareboard_animation = 2131165235;
    }
    public static final class styleable {
        /** 
           Attributes that can be used with a CircleImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleImageView_border_width com.velritor.eds:border_width}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleImageView_border_color com.velritor.eds:border_color}</code></td><td></td></tr>
           </table>
           @see #CircleImageView_border_width
           @see #CircleImageView_border_color
         */
        public static final int[] CircleImageView = {
            2130771973, 2130771974
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#border_color}
          attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.velritor.eds:border_color
        */
        public static final int CircleImageView_border_color = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#border_width}
          attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.velritor.eds:border_width
        */
        public static final int CircleImageView_border_width = 0;
        /** 
           Attributes that can be used with a CirclePageIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CirclePageIndicator_android_orientation android:orientation}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_android_background android:background}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_centered com.velritor.eds:centered}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_strokeWidth com.velritor.eds:strokeWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_fillColor com.velritor.eds:fillColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_pageColor com.velritor.eds:pageColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_radius com.velritor.eds:radius}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_snap com.velritor.eds:snap}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_strokeColor com.velritor.eds:strokeColor}</code></td><td></td></tr>
           </table>
           @see #CirclePageIndicator_android_orientation
           @see #CirclePageIndicator_android_background
           @see #CirclePageIndicator_centered
           @see #CirclePageIndicator_strokeWidth
           @see #CirclePageIndicator_fillColor
           @see #CirclePageIndicator_pageColor
           @see #CirclePageIndicator_radius
           @see #CirclePageIndicator_snap
           @see #CirclePageIndicator_strokeColor
         */
        public static final int[] CirclePageIndicator = {
            16842948, 16842964, 2130771969, 2130771971,
            2130771975, 2130771976, 2130771977, 2130771978,
            2130771979
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#fillColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.velritor.eds:fillColor
        */
        public static final int CirclePageIndicator_fillColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#centered}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.velritor.eds:centered
        */
        public static final int CirclePageIndicator_centered = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#pageColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.velritor.eds:pageColor
        */
        public static final int CirclePageIndicator_pageColor = 5;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#radius}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.velritor.eds:radius
        */
        public static final int CirclePageIndicator_radius = 6;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#snap}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.velritor.eds:snap
        */
        public static final int CirclePageIndicator_snap = 7;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#strokeColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.velritor.eds:strokeColor
        */
        public static final int CirclePageIndicator_strokeColor = 8;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#strokeWidth}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.velritor.eds:strokeWidth
        */
        public static final int CirclePageIndicator_strokeWidth = 3;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #CirclePageIndicator} array.

          @attr name android:background
        */
        public static final int CirclePageIndicator_android_background = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #CirclePageIndicator} array.

          @attr name android:orientation
        */
        public static final int CirclePageIndicator_android_orientation = 0;
        /** 
           Attributes that can be used with a Clock.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #Clock_hand_dial com.velritor.eds:hand_dial}</code></td><td></td></tr>
           <tr><td><code>{@link #Clock_hand_hour com.velritor.eds:hand_hour}</code></td><td></td></tr>
           <tr><td><code>{@link #Clock_hand_minute com.velritor.eds:hand_minute}</code></td><td></td></tr>
           <tr><td><code>{@link #Clock_hand_second com.velritor.eds:hand_second}</code></td><td></td></tr>
           <tr><td><code>{@link #Clock_scrollBarPanel com.velritor.eds:scrollBarPanel}</code></td><td></td></tr>
           <tr><td><code>{@link #Clock_scrollBarPanelInAnimation com.velritor.eds:scrollBarPanelInAnimation}</code></td><td></td></tr>
           <tr><td><code>{@link #Clock_scrollBarPanelOutAnimation com.velritor.eds:scrollBarPanelOutAnimation}</code></td><td></td></tr>
           </table>
           @see #Clock_hand_dial
           @see #Clock_hand_hour
           @see #Clock_hand_minute
           @see #Clock_hand_second
           @see #Clock_scrollBarPanel
           @see #Clock_scrollBarPanelInAnimation
           @see #Clock_scrollBarPanelOutAnimation
         */
        public static final int[] Clock = {
            2130771980, 2130771981, 2130771982, 2130771983,
            2130771984, 2130771985, 2130771986
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#hand_dial}
          attribute's value can be found in the {@link #Clock} array.
          @attr name com.velritor.eds:hand_dial
        */
        public static final int Clock_hand_dial = 0;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#hand_hour}
          attribute's value can be found in the {@link #Clock} array.
          @attr name com.velritor.eds:hand_hour
        */
        public static final int Clock_hand_hour = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#hand_minute}
          attribute's value can be found in the {@link #Clock} array.
          @attr name com.velritor.eds:hand_minute
        */
        public static final int Clock_hand_minute = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#hand_second}
          attribute's value can be found in the {@link #Clock} array.
          @attr name com.velritor.eds:hand_second
        */
        public static final int Clock_hand_second = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#scrollBarPanel}
          attribute's value can be found in the {@link #Clock} array.
          @attr name com.velritor.eds:scrollBarPanel
        */
        public static final int Clock_scrollBarPanel = 4;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#scrollBarPanelInAnimation}
          attribute's value can be found in the {@link #Clock} array.
          @attr name com.velritor.eds:scrollBarPanelInAnimation
        */
        public static final int Clock_scrollBarPanelInAnimation = 5;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#scrollBarPanelOutAnimation}
          attribute's value can be found in the {@link #Clock} array.
          @attr name com.velritor.eds:scrollBarPanelOutAnimation
        */
        public static final int Clock_scrollBarPanelOutAnimation = 6;
        /** 
           Attributes that can be used with a DeleteableEditText.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #DeleteableEditText_text com.velritor.eds:text}</code></td><td></td></tr>
           <tr><td><code>{@link #DeleteableEditText_hint com.velritor.eds:hint}</code></td><td></td></tr>
           <tr><td><code>{@link #DeleteableEditText_inputType com.velritor.eds:inputType}</code></td><td></td></tr>
           <tr><td><code>{@link #DeleteableEditText_maxLength com.velritor.eds:maxLength}</code></td><td></td></tr>
           </table>
           @see #DeleteableEditText_text
           @see #DeleteableEditText_hint
           @see #DeleteableEditText_inputType
           @see #DeleteableEditText_maxLength
         */
        public static final int[] DeleteableEditText = {
            2130771987, 2130771988, 2130771989, 2130771990
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#hint}
          attribute's value can be found in the {@link #DeleteableEditText} array.
          @attr name com.velritor.eds:hint
        */
        public static final int DeleteableEditText_hint = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#inputType}
          attribute's value can be found in the {@link #DeleteableEditText} array.
          @attr name com.velritor.eds:inputType
        */
        public static final int DeleteableEditText_inputType = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#maxLength}
          attribute's value can be found in the {@link #DeleteableEditText} array.
          @attr name com.velritor.eds:maxLength
        */
        public static final int DeleteableEditText_maxLength = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#text}
          attribute's value can be found in the {@link #DeleteableEditText} array.
          @attr name com.velritor.eds:text
        */
        public static final int DeleteableEditText_text = 0;
        /** 
           Attributes that can be used with a FocusImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #FocusImageView_focus_focusing_id com.velritor.eds:focus_focusing_id}</code></td><td></td></tr>
           <tr><td><code>{@link #FocusImageView_focus_success_id com.velritor.eds:focus_success_id}</code></td><td></td></tr>
           <tr><td><code>{@link #FocusImageView_focus_fail_id com.velritor.eds:focus_fail_id}</code></td><td></td></tr>
           </table>
           @see #FocusImageView_focus_focusing_id
           @see #FocusImageView_focus_success_id
           @see #FocusImageView_focus_fail_id
         */
        public static final int[] FocusImageView = {
            2130771991, 2130771992, 2130771993
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#focus_fail_id}
          attribute's value can be found in the {@link #FocusImageView} array.
          @attr name com.velritor.eds:focus_fail_id
        */
        public static final int FocusImageView_focus_fail_id = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#focus_focusing_id}
          attribute's value can be found in the {@link #FocusImageView} array.
          @attr name com.velritor.eds:focus_focusing_id
        */
        public static final int FocusImageView_focus_focusing_id = 0;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#focus_success_id}
          attribute's value can be found in the {@link #FocusImageView} array.
          @attr name com.velritor.eds:focus_success_id
        */
        public static final int FocusImageView_focus_success_id = 1;
        /** 
           Attributes that can be used with a LinePageIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LinePageIndicator_android_background android:background}</code></td><td></td></tr>
           <tr><td><code>{@link #LinePageIndicator_centered com.velritor.eds:centered}</code></td><td></td></tr>
           <tr><td><code>{@link #LinePageIndicator_selectedColor com.velritor.eds:selectedColor}</code></td><td></td></tr>
           <tr><td><code>{@link #LinePageIndicator_strokeWidth com.velritor.eds:strokeWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #LinePageIndicator_unselectedColor com.velritor.eds:unselectedColor}</code></td><td></td></tr>
           <tr><td><code>{@link #LinePageIndicator_lineWidth com.velritor.eds:lineWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #LinePageIndicator_gapWidth com.velritor.eds:gapWidth}</code></td><td></td></tr>
           </table>
           @see #LinePageIndicator_android_background
           @see #LinePageIndicator_centered
           @see #LinePageIndicator_selectedColor
           @see #LinePageIndicator_strokeWidth
           @see #LinePageIndicator_unselectedColor
           @see #LinePageIndicator_lineWidth
           @see #LinePageIndicator_gapWidth
         */
        public static final int[] LinePageIndicator = {
            16842964, 2130771969, 2130771970, 2130771971,
            2130771972, 2130771994, 2130771995
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#gapWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.velritor.eds:gapWidth
        */
        public static final int LinePageIndicator_gapWidth = 6;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#lineWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.velritor.eds:lineWidth
        */
        public static final int LinePageIndicator_lineWidth = 5;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#centered}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.velritor.eds:centered
        */
        public static final int LinePageIndicator_centered = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#strokeWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.velritor.eds:strokeWidth
        */
        public static final int LinePageIndicator_strokeWidth = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#selectedColor}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.velritor.eds:selectedColor
        */
        public static final int LinePageIndicator_selectedColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#unselectedColor}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.velritor.eds:unselectedColor
        */
        public static final int LinePageIndicator_unselectedColor = 4;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #LinePageIndicator} array.

          @attr name android:background
        */
        public static final int LinePageIndicator_android_background = 0;
        /** 
           Attributes that can be used with a ProgressWheel.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ProgressWheel_matProg_progressIndeterminate com.velritor.eds:matProg_progressIndeterminate}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_matProg_barColor com.velritor.eds:matProg_barColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_matProg_rimColor com.velritor.eds:matProg_rimColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_matProg_rimWidth com.velritor.eds:matProg_rimWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_matProg_spinSpeed com.velritor.eds:matProg_spinSpeed}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_matProg_barSpinCycleTime com.velritor.eds:matProg_barSpinCycleTime}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_matProg_circleRadius com.velritor.eds:matProg_circleRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_matProg_fillRadius com.velritor.eds:matProg_fillRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_matProg_barWidth com.velritor.eds:matProg_barWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_matProg_linearProgress com.velritor.eds:matProg_linearProgress}</code></td><td></td></tr>
           </table>
           @see #ProgressWheel_matProg_progressIndeterminate
           @see #ProgressWheel_matProg_barColor
           @see #ProgressWheel_matProg_rimColor
           @see #ProgressWheel_matProg_rimWidth
           @see #ProgressWheel_matProg_spinSpeed
           @see #ProgressWheel_matProg_barSpinCycleTime
           @see #ProgressWheel_matProg_circleRadius
           @see #ProgressWheel_matProg_fillRadius
           @see #ProgressWheel_matProg_barWidth
           @see #ProgressWheel_matProg_linearProgress
         */
        public static final int[] ProgressWheel = {
            2130771996, 2130771997, 2130771998, 2130771999,
            2130772000, 2130772001, 2130772002, 2130772003,
            2130772004, 2130772005
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#matProg_barColor}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.velritor.eds:matProg_barColor
        */
        public static final int ProgressWheel_matProg_barColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#matProg_barSpinCycleTime}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.velritor.eds:matProg_barSpinCycleTime
        */
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#matProg_barWidth}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.velritor.eds:matProg_barWidth
        */
        public static final int ProgressWheel_matProg_barWidth = 8;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#matProg_circleRadius}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.velritor.eds:matProg_circleRadius
        */
        public static final int ProgressWheel_matProg_circleRadius = 6;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#matProg_fillRadius}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.velritor.eds:matProg_fillRadius
        */
        public static final int ProgressWheel_matProg_fillRadius = 7;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#matProg_linearProgress}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.velritor.eds:matProg_linearProgress
        */
        public static final int ProgressWheel_matProg_linearProgress = 9;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#matProg_progressIndeterminate}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.velritor.eds:matProg_progressIndeterminate
        */
        public static final int ProgressWheel_matProg_progressIndeterminate = 0;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#matProg_rimColor}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.velritor.eds:matProg_rimColor
        */
        public static final int ProgressWheel_matProg_rimColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#matProg_rimWidth}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.velritor.eds:matProg_rimWidth
        */
        public static final int ProgressWheel_matProg_rimWidth = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#matProg_spinSpeed}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.velritor.eds:matProg_spinSpeed
        */
        public static final int ProgressWheel_matProg_spinSpeed = 4;
        /** 
           Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.velritor.eds:ptrRefreshableViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.velritor.eds:ptrHeaderBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.velritor.eds:ptrHeaderTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.velritor.eds:ptrHeaderSubTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrMode com.velritor.eds:ptrMode}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.velritor.eds:ptrShowIndicator}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawable com.velritor.eds:ptrDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.velritor.eds:ptrDrawableStart}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.velritor.eds:ptrDrawableEnd}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.velritor.eds:ptrOverScroll}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.velritor.eds:ptrHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.velritor.eds:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.velritor.eds:ptrAnimationStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.velritor.eds:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.velritor.eds:ptrListViewExtrasEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.velritor.eds:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.velritor.eds:ptrAdapterViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.velritor.eds:ptrDrawableTop}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.velritor.eds:ptrDrawableBottom}</code></td><td></td></tr>
           </table>
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrSubHeaderTextAppearance
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrDrawableBottom
         */
        public static final int[] PullToRefresh = {
            2130772006, 2130772007, 2130772008, 2130772009,
            2130772010, 2130772011, 2130772012, 2130772013,
            2130772014, 2130772015, 2130772016, 2130772017,
            2130772018, 2130772019, 2130772020, 2130772021,
            2130772022, 2130772023, 2130772024
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrAdapterViewBackground
        */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrAnimationStyle}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrAnimationStyle
        */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrDrawable}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrDrawable
        */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrDrawableBottom}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrDrawableBottom
        */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrDrawableEnd}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrDrawableEnd
        */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrDrawableStart}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrDrawableStart
        */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrDrawableTop}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrDrawableTop
        */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrHeaderBackground
        */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrHeaderSubTextColor
        */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrHeaderTextColor
        */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrListViewExtrasEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrListViewExtrasEnabled
        */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrMode
        */
        public static final int PullToRefresh_ptrMode = 4;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrOverScroll}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrOverScroll
        */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrRefreshableViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrRefreshableViewBackground
        */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrRotateDrawableWhilePulling}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrRotateDrawableWhilePulling
        */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrScrollingWhileRefreshingEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrScrollingWhileRefreshingEnabled
        */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrShowIndicator}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrShowIndicator
        */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#ptrSubHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.velritor.eds:ptrSubHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        /** 
           Attributes that can be used with a PullToZoomView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToZoomView_headerView com.velritor.eds:headerView}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToZoomView_contentView com.velritor.eds:contentView}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToZoomView_zoomView com.velritor.eds:zoomView}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToZoomView_isHeaderParallax com.velritor.eds:isHeaderParallax}</code></td><td></td></tr>
           </table>
           @see #PullToZoomView_headerView
           @see #PullToZoomView_contentView
           @see #PullToZoomView_zoomView
           @see #PullToZoomView_isHeaderParallax
         */
        public static final int[] PullToZoomView = {
            2130772025, 2130772026, 2130772027, 2130772028
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#contentView}
          attribute's value can be found in the {@link #PullToZoomView} array.
          @attr name com.velritor.eds:contentView
        */
        public static final int PullToZoomView_contentView = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#headerView}
          attribute's value can be found in the {@link #PullToZoomView} array.
          @attr name com.velritor.eds:headerView
        */
        public static final int PullToZoomView_headerView = 0;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#isHeaderParallax}
          attribute's value can be found in the {@link #PullToZoomView} array.
          @attr name com.velritor.eds:isHeaderParallax
        */
        public static final int PullToZoomView_isHeaderParallax = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#zoomView}
          attribute's value can be found in the {@link #PullToZoomView} array.
          @attr name com.velritor.eds:zoomView
        */
        public static final int PullToZoomView_zoomView = 2;
        /** 
           Attributes that can be used with a RayLayout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RayLayout_leftHolderWidth com.velritor.eds:leftHolderWidth}</code></td><td></td></tr>
           </table>
           @see #RayLayout_leftHolderWidth
         */
        public static final int[] RayLayout = {
            2130772029
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#leftHolderWidth}
          attribute's value can be found in the {@link #RayLayout} array.
          @attr name com.velritor.eds:leftHolderWidth
        */
        public static final int RayLayout_leftHolderWidth = 0;
        /** 
           Attributes that can be used with a RoundCornerProgress.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcProgress com.velritor.eds:rcProgress}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcBackgroundPadding com.velritor.eds:rcBackgroundPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcBackgroundRadius com.velritor.eds:rcBackgroundRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcMax com.velritor.eds:rcMax}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcIconSrc com.velritor.eds:rcIconSrc}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcIconSize com.velritor.eds:rcIconSize}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcIconPadding com.velritor.eds:rcIconPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcHeaderColor com.velritor.eds:rcHeaderColor}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcProgressColor com.velritor.eds:rcProgressColor}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcBackgroundColor com.velritor.eds:rcBackgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcTextProgressColor com.velritor.eds:rcTextProgressColor}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcTextProgress com.velritor.eds:rcTextProgress}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcTextProgressUnit com.velritor.eds:rcTextProgressUnit}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcTextProgressSize com.velritor.eds:rcTextProgressSize}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcTextProgressWidth com.velritor.eds:rcTextProgressWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcTextProgressPadding com.velritor.eds:rcTextProgressPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcAutoTextChange com.velritor.eds:rcAutoTextChange}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcSecondaryProgress com.velritor.eds:rcSecondaryProgress}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundCornerProgress_rcSecondaryProgressColor com.velritor.eds:rcSecondaryProgressColor}</code></td><td></td></tr>
           </table>
           @see #RoundCornerProgress_rcProgress
           @see #RoundCornerProgress_rcBackgroundPadding
           @see #RoundCornerProgress_rcBackgroundRadius
           @see #RoundCornerProgress_rcMax
           @see #RoundCornerProgress_rcIconSrc
           @see #RoundCornerProgress_rcIconSize
           @see #RoundCornerProgress_rcIconPadding
           @see #RoundCornerProgress_rcHeaderColor
           @see #RoundCornerProgress_rcProgressColor
           @see #RoundCornerProgress_rcBackgroundColor
           @see #RoundCornerProgress_rcTextProgressColor
           @see #RoundCornerProgress_rcTextProgress
           @see #RoundCornerProgress_rcTextProgressUnit
           @see #RoundCornerProgress_rcTextProgressSize
           @see #RoundCornerProgress_rcTextProgressWidth
           @see #RoundCornerProgress_rcTextProgressPadding
           @see #RoundCornerProgress_rcAutoTextChange
           @see #RoundCornerProgress_rcSecondaryProgress
           @see #RoundCornerProgress_rcSecondaryProgressColor
         */
        public static final int[] RoundCornerProgress = {
            2130772030, 2130772031, 2130772032, 2130772033,
            2130772034, 2130772035, 2130772036, 2130772037,
            2130772038, 2130772039, 2130772040, 2130772041,
            2130772042, 2130772043, 2130772044, 2130772045,
            2130772046, 2130772047, 2130772048
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcAutoTextChange}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcAutoTextChange
        */
        public static final int RoundCornerProgress_rcAutoTextChange = 16;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcBackgroundColor}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcBackgroundColor
        */
        public static final int RoundCornerProgress_rcBackgroundColor = 9;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcBackgroundPadding}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcBackgroundPadding
        */
        public static final int RoundCornerProgress_rcBackgroundPadding = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcBackgroundRadius}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcBackgroundRadius
        */
        public static final int RoundCornerProgress_rcBackgroundRadius = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcHeaderColor}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcHeaderColor
        */
        public static final int RoundCornerProgress_rcHeaderColor = 7;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcIconPadding}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcIconPadding
        */
        public static final int RoundCornerProgress_rcIconPadding = 6;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcIconSize}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcIconSize
        */
        public static final int RoundCornerProgress_rcIconSize = 5;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcIconSrc}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcIconSrc
        */
        public static final int RoundCornerProgress_rcIconSrc = 4;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcMax}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcMax
        */
        public static final int RoundCornerProgress_rcMax = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcProgress}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcProgress
        */
        public static final int RoundCornerProgress_rcProgress = 0;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcProgressColor}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcProgressColor
        */
        public static final int RoundCornerProgress_rcProgressColor = 8;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcSecondaryProgress}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcSecondaryProgress
        */
        public static final int RoundCornerProgress_rcSecondaryProgress = 17;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcSecondaryProgressColor}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcSecondaryProgressColor
        */
        public static final int RoundCornerProgress_rcSecondaryProgressColor = 18;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcTextProgressColor}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcTextProgressColor
        */
        public static final int RoundCornerProgress_rcTextProgressColor = 10;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcTextProgress}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcTextProgress
        */
        public static final int RoundCornerProgress_rcTextProgress = 11;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcTextProgressPadding}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcTextProgressPadding
        */
        public static final int RoundCornerProgress_rcTextProgressPadding = 15;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcTextProgressSize}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcTextProgressSize
        */
        public static final int RoundCornerProgress_rcTextProgressSize = 13;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcTextProgressUnit}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcTextProgressUnit
        */
        public static final int RoundCornerProgress_rcTextProgressUnit = 12;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rcTextProgressWidth}
          attribute's value can be found in the {@link #RoundCornerProgress} array.
          @attr name com.velritor.eds:rcTextProgressWidth
        */
        public static final int RoundCornerProgress_rcTextProgressWidth = 14;
        /** 
           Attributes that can be used with a TagFlowLayout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #TagFlowLayout_auto_select_effect com.velritor.eds:auto_select_effect}</code></td><td></td></tr>
           <tr><td><code>{@link #TagFlowLayout_max_select com.velritor.eds:max_select}</code></td><td></td></tr>
           <tr><td><code>{@link #TagFlowLayout_gravity com.velritor.eds:gravity}</code></td><td></td></tr>
           </table>
           @see #TagFlowLayout_auto_select_effect
           @see #TagFlowLayout_max_select
           @see #TagFlowLayout_gravity
         */
        public static final int[] TagFlowLayout = {
            2130772049, 2130772050, 2130772051
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#auto_select_effect}
          attribute's value can be found in the {@link #TagFlowLayout} array.
          @attr name com.velritor.eds:auto_select_effect
        */
        public static final int TagFlowLayout_auto_select_effect = 0;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#gravity}
          attribute's value can be found in the {@link #TagFlowLayout} array.
          @attr name com.velritor.eds:gravity
        */
        public static final int TagFlowLayout_gravity = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#max_select}
          attribute's value can be found in the {@link #TagFlowLayout} array.
          @attr name com.velritor.eds:max_select
        */
        public static final int TagFlowLayout_max_select = 1;
        /** 
           Attributes that can be used with a TempImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #TempImageView_animat_id com.velritor.eds:animat_id}</code></td><td></td></tr>
           </table>
           @see #TempImageView_animat_id
         */
        public static final int[] TempImageView = {
            2130772052
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#animat_id}
          attribute's value can be found in the {@link #TempImageView} array.
          @attr name com.velritor.eds:animat_id
        */
        public static final int TempImageView_animat_id = 0;
        /** 
           Attributes that can be used with a TitlePageIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #TitlePageIndicator_android_textSize android:textSize}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_android_textColor android:textColor}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_android_background android:background}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_selectedColor com.velritor.eds:selectedColor}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_clipPadding com.velritor.eds:clipPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_footerColor com.velritor.eds:footerColor}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_footerLineHeight com.velritor.eds:footerLineHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_footerIndicatorStyle com.velritor.eds:footerIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_footerIndicatorHeight com.velritor.eds:footerIndicatorHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_footerIndicatorUnderlinePadding com.velritor.eds:footerIndicatorUnderlinePadding}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_footerPadding com.velritor.eds:footerPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_linePosition com.velritor.eds:linePosition}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_selectedBold com.velritor.eds:selectedBold}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_titlePadding com.velritor.eds:titlePadding}</code></td><td></td></tr>
           <tr><td><code>{@link #TitlePageIndicator_topPadding com.velritor.eds:topPadding}</code></td><td></td></tr>
           </table>
           @see #TitlePageIndicator_android_textSize
           @see #TitlePageIndicator_android_textColor
           @see #TitlePageIndicator_android_background
           @see #TitlePageIndicator_selectedColor
           @see #TitlePageIndicator_clipPadding
           @see #TitlePageIndicator_footerColor
           @see #TitlePageIndicator_footerLineHeight
           @see #TitlePageIndicator_footerIndicatorStyle
           @see #TitlePageIndicator_footerIndicatorHeight
           @see #TitlePageIndicator_footerIndicatorUnderlinePadding
           @see #TitlePageIndicator_footerPadding
           @see #TitlePageIndicator_linePosition
           @see #TitlePageIndicator_selectedBold
           @see #TitlePageIndicator_titlePadding
           @see #TitlePageIndicator_topPadding
         */
        public static final int[] TitlePageIndicator = {
            16842901, 16842904, 16842964, 2130771970,
            2130772053, 2130772054, 2130772055, 2130772056,
            2130772057, 2130772058, 2130772059, 2130772060,
            2130772061, 2130772062, 2130772063
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#clipPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:clipPadding
        */
        public static final int TitlePageIndicator_clipPadding = 4;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#footerColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:footerColor
        */
        public static final int TitlePageIndicator_footerColor = 5;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#footerIndicatorHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:footerIndicatorHeight
        */
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#footerIndicatorStyle}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:footerIndicatorStyle
        */
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#footerIndicatorUnderlinePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:footerIndicatorUnderlinePadding
        */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#footerLineHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:footerLineHeight
        */
        public static final int TitlePageIndicator_footerLineHeight = 6;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#footerPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:footerPadding
        */
        public static final int TitlePageIndicator_footerPadding = 10;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#linePosition}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:linePosition
        */
        public static final int TitlePageIndicator_linePosition = 11;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#selectedBold}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:selectedBold
        */
        public static final int TitlePageIndicator_selectedBold = 12;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#selectedColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:selectedColor
        */
        public static final int TitlePageIndicator_selectedColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#titlePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:titlePadding
        */
        public static final int TitlePageIndicator_titlePadding = 13;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#topPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.velritor.eds:topPadding
        */
        public static final int TitlePageIndicator_topPadding = 14;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #TitlePageIndicator} array.

          @attr name android:background
        */
        public static final int TitlePageIndicator_android_background = 2;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.

          @attr name android:textColor
        */
        public static final int TitlePageIndicator_android_textColor = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textSize}
          attribute's value can be found in the {@link #TitlePageIndicator} array.

          @attr name android:textSize
        */
        public static final int TitlePageIndicator_android_textSize = 0;
        /** 
           Attributes that can be used with a UnderlinePageIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #UnderlinePageIndicator_android_background android:background}</code></td><td></td></tr>
           <tr><td><code>{@link #UnderlinePageIndicator_selectedColor com.velritor.eds:selectedColor}</code></td><td></td></tr>
           <tr><td><code>{@link #UnderlinePageIndicator_fades com.velritor.eds:fades}</code></td><td></td></tr>
           <tr><td><code>{@link #UnderlinePageIndicator_fadeDelay com.velritor.eds:fadeDelay}</code></td><td></td></tr>
           <tr><td><code>{@link #UnderlinePageIndicator_fadeLength com.velritor.eds:fadeLength}</code></td><td></td></tr>
           </table>
           @see #UnderlinePageIndicator_android_background
           @see #UnderlinePageIndicator_selectedColor
           @see #UnderlinePageIndicator_fades
           @see #UnderlinePageIndicator_fadeDelay
           @see #UnderlinePageIndicator_fadeLength
         */
        public static final int[] UnderlinePageIndicator = {
            16842964, 2130771970, 2130772064, 2130772065,
            2130772066
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#fadeDelay}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          @attr name com.velritor.eds:fadeDelay
        */
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#fadeLength}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          @attr name com.velritor.eds:fadeLength
        */
        public static final int UnderlinePageIndicator_fadeLength = 4;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#fades}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          @attr name com.velritor.eds:fades
        */
        public static final int UnderlinePageIndicator_fades = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#selectedColor}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          @attr name com.velritor.eds:selectedColor
        */
        public static final int UnderlinePageIndicator_selectedColor = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.

          @attr name android:background
        */
        public static final int UnderlinePageIndicator_android_background = 0;
        /** 
           Attributes that can be used with a ViewPagerIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiCirclePageIndicatorStyle com.velritor.eds:vpiCirclePageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiIconPageIndicatorStyle com.velritor.eds:vpiIconPageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiLinePageIndicatorStyle com.velritor.eds:vpiLinePageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiTitlePageIndicatorStyle com.velritor.eds:vpiTitlePageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiTabPageIndicatorStyle com.velritor.eds:vpiTabPageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiNewTabPageIndicatorStyle com.velritor.eds:vpiNewTabPageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle com.velritor.eds:vpiUnderlinePageIndicatorStyle}</code></td><td></td></tr>
           </table>
           @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
           @see #ViewPagerIndicator_vpiIconPageIndicatorStyle
           @see #ViewPagerIndicator_vpiLinePageIndicatorStyle
           @see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
           @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
           @see #ViewPagerIndicator_vpiNewTabPageIndicatorStyle
           @see #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator = {
            2130772067, 2130772068, 2130772069, 2130772070,
            2130772071, 2130772072, 2130772073
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#vpiCirclePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.velritor.eds:vpiCirclePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#vpiIconPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.velritor.eds:vpiIconPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#vpiLinePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.velritor.eds:vpiLinePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#vpiNewTabPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.velritor.eds:vpiNewTabPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiNewTabPageIndicatorStyle = 5;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#vpiTabPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.velritor.eds:vpiTabPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#vpiTitlePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.velritor.eds:vpiTitlePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#vpiUnderlinePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.velritor.eds:vpiUnderlinePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 6;
        /** 
           Attributes that can be used with a arc_ArcLayout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #arc_ArcLayout_arc_origin com.velritor.eds:arc_origin}</code></td><td></td></tr>
           <tr><td><code>{@link #arc_ArcLayout_arc_color com.velritor.eds:arc_color}</code></td><td></td></tr>
           <tr><td><code>{@link #arc_ArcLayout_arc_radius com.velritor.eds:arc_radius}</code></td><td></td></tr>
           <tr><td><code>{@link #arc_ArcLayout_arc_axisRadius com.velritor.eds:arc_axisRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #arc_ArcLayout_arc_freeAngle com.velritor.eds:arc_freeAngle}</code></td><td></td></tr>
           <tr><td><code>{@link #arc_ArcLayout_arc_reverseAngle com.velritor.eds:arc_reverseAngle}</code></td><td></td></tr>
           </table>
           @see #arc_ArcLayout_arc_origin
           @see #arc_ArcLayout_arc_color
           @see #arc_ArcLayout_arc_radius
           @see #arc_ArcLayout_arc_axisRadius
           @see #arc_ArcLayout_arc_freeAngle
           @see #arc_ArcLayout_arc_reverseAngle
         */
        public static final int[] arc_ArcLayout = {
            2130771968, 2130772074, 2130772075, 2130772076,
            2130772077, 2130772078
        };
        /** 
           Attributes that can be used with a arc_ArcLayout_Layout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #arc_ArcLayout_Layout_arc_origin com.velritor.eds:arc_origin}</code></td><td></td></tr>
           <tr><td><code>{@link #arc_ArcLayout_Layout_arc_angle com.velritor.eds:arc_angle}</code></td><td></td></tr>
           </table>
           @see #arc_ArcLayout_Layout_arc_origin
           @see #arc_ArcLayout_Layout_arc_angle
         */
        public static final int[] arc_ArcLayout_Layout = {
            2130771968, 2130772079
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#arc_angle}
          attribute's value can be found in the {@link #arc_ArcLayout_Layout} array.
          @attr name com.velritor.eds:arc_angle
        */
        public static final int arc_ArcLayout_Layout_arc_angle = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#arc_origin}
          attribute's value can be found in the {@link #arc_ArcLayout_Layout} array.
          @attr name com.velritor.eds:arc_origin
        */
        public static final int arc_ArcLayout_Layout_arc_origin = 0;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#arc_axisRadius}
          attribute's value can be found in the {@link #arc_ArcLayout} array.
          @attr name com.velritor.eds:arc_axisRadius
        */
        public static final int arc_ArcLayout_arc_axisRadius = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#arc_color}
          attribute's value can be found in the {@link #arc_ArcLayout} array.
          @attr name com.velritor.eds:arc_color
        */
        public static final int arc_ArcLayout_arc_color = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#arc_freeAngle}
          attribute's value can be found in the {@link #arc_ArcLayout} array.
          @attr name com.velritor.eds:arc_freeAngle
        */
        public static final int arc_ArcLayout_arc_freeAngle = 4;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#arc_origin}
          attribute's value can be found in the {@link #arc_ArcLayout} array.
          @attr name com.velritor.eds:arc_origin
        */
        public static final int arc_ArcLayout_arc_origin = 0;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#arc_radius}
          attribute's value can be found in the {@link #arc_ArcLayout} array.
          @attr name com.velritor.eds:arc_radius
        */
        public static final int arc_ArcLayout_arc_radius = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#arc_reverseAngle}
          attribute's value can be found in the {@link #arc_ArcLayout} array.
          @attr name com.velritor.eds:arc_reverseAngle
        */
        public static final int arc_ArcLayout_arc_reverseAngle = 5;
        /** 
           Attributes that can be used with a slideswitch.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #slideswitch_themeColor com.velritor.eds:themeColor}</code></td><td></td></tr>
           <tr><td><code>{@link #slideswitch_isOpen com.velritor.eds:isOpen}</code></td><td></td></tr>
           <tr><td><code>{@link #slideswitch_shape com.velritor.eds:shape}</code></td><td></td></tr>
           <tr><td><code>{@link #slideswitch_rimSize com.velritor.eds:rimSize}</code></td><td></td></tr>
           </table>
           @see #slideswitch_themeColor
           @see #slideswitch_isOpen
           @see #slideswitch_shape
           @see #slideswitch_rimSize
         */
        public static final int[] slideswitch = {
            2130772080, 2130772081, 2130772082, 2130772083
        };
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#isOpen}
          attribute's value can be found in the {@link #slideswitch} array.
          @attr name com.velritor.eds:isOpen
        */
        public static final int slideswitch_isOpen = 1;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#rimSize}
          attribute's value can be found in the {@link #slideswitch} array.
          @attr name com.velritor.eds:rimSize
        */
        public static final int slideswitch_rimSize = 3;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#shape}
          attribute's value can be found in the {@link #slideswitch} array.
          @attr name com.velritor.eds:shape
        */
        public static final int slideswitch_shape = 2;
        /**
          <p>This symbol is the offset where the {@link com.velritor.eds.R.attr#themeColor}
          attribute's value can be found in the {@link #slideswitch} array.
          @attr name com.velritor.eds:themeColor
        */
        public static final int slideswitch_themeColor = 0;
    };
}
