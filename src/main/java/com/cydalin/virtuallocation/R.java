package com.cydalin.virtuallocation;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int animation_popup_window_in = 2130771980;

        public static final int animation_popup_window_out = 2130771981;

        public static final int rotate_loading = 2130772006;

        public static final int slide_in_from_bottom = 2130772007;

        public static final int slide_out_to_bottom = 2130772008;
    }

    public static final class attr {
        private attr() {}

        public static final int dashGap = 2130903373;

        public static final int dashLength = 2130903374;

        public static final int dashThickness = 2130903375;

        public static final int divider_line_color = 2130903405;

        public static final int divider_orientation = 2130903406;

        public static final int edtHint = 2130903431;

        public static final int edtIcon = 2130903432;

        public static final int enable = 2130903438;

        public static final int focusable = 2130903525;

        public static final int icv_et_bg_error = 2130903612;

        public static final int icv_et_bg_focus = 2130903613;

        public static final int icv_et_bg_normal = 2130903614;

        public static final int icv_et_divider_drawable = 2130903615;

        public static final int icv_et_height = 2130903616;

        public static final int icv_et_number = 2130903617;

        public static final int icv_et_pwd = 2130903618;

        public static final int icv_et_pwd_radius = 2130903619;

        public static final int icv_et_text_color = 2130903620;

        public static final int icv_et_text_size = 2130903621;

        public static final int icv_et_width = 2130903622;

        public static final int icv_number = 2130903623;

        public static final int isHideIcon = 2130903642;

        public static final int isIconGone = 2130903643;

        public static final int isNumeric = 2130903647;

        public static final int isPassword = 2130903649;

        public static final int isPhoneNum = 2130903650;

        public static final int isRequired = 2130903651;

        public static final int maxLength = 2130903985;

        public static final int text = 2130904266;
    }

    public static final class color {
        private color() {}

        public static final int alpha_80_white = 2131034139;

        public static final int black = 2131034146;

        public static final int change_text = 2131034159;

        public static final int color46464B = 2131034161;

        public static final int color7F808A = 2131034162;

        public static final int colorD1D1D6 = 2131034163;

        public static final int color_0A0C0C0D = 2131034176;

        public static final int color_FF6B00 = 2131034177;

        public static final int color_accent = 2131034178;

        public static final int color_accent_bg = 2131034179;

        public static final int color_background = 2131034180;

        public static final int color_bottom = 2131034181;

        public static final int color_dialog_bg = 2131034182;

        public static final int color_line = 2131034183;

        public static final int color_main = 2131034184;

        public static final int color_search_text = 2131034185;

        public static final int color_text_long_press = 2131034186;

        public static final int drawer_split_line = 2131034243;

        public static final int ic_notify_vl_background = 2131034250;

        public static final int remider_text = 2131034764;

        public static final int search_split_line = 2131034767;

        public static final int shape_round_grey_12 = 2131034772;

        public static final int teal_200 = 2131034779;

        public static final int teal_700 = 2131034780;

        public static final int text_billing_perMonth = 2131034784;

        public static final int text_billing_price = 2131034785;

        public static final int text_billing_time = 2131034786;

        public static final int text_billing_tips = 2131034787;

        public static final int text_color_262942 = 2131034788;

        public static final int text_describe = 2131034789;

        public static final int text_get_more = 2131034790;

        public static final int text_guide_activity_content = 2131034791;

        public static final int text_guide_activity_last = 2131034792;

        public static final int text_guide_activity_title = 2131034793;

        public static final int text_latlng = 2131034794;

        public static final int text_log_color = 2131034795;

        public static final int text_main = 2131034796;

        public static final int text_main_color = 2131034797;

        public static final int text_main_press = 2131034798;

        public static final int transparent = 2131034801;

        public static final int white = 2131034802;

        public static final int white_01 = 2131034803;

        public static final int windowBackground = 2131034804;

        public static final int wsid_alert_blue_color = 2131034805;

        public static final int wsid_btn_log_color = 2131034806;

        public static final int wsid_btn_press_color = 2131034807;

        public static final int wsid_code_normal_color = 2131034808;

        public static final int wsid_edit_hint_color = 2131034809;

        public static final int wsid_error_color = 2131034810;

        public static final int wsid_main_color = 2131034811;

        public static final int wsid_text_color = 2131034812;

        public static final int wsid_text_main = 2131034813;

        public static final int wsid_text_main_30 = 2131034814;

        public static final int wsid_text_main_32 = 2131034815;

        public static final int wsid_text_main_72 = 2131034816;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 2131099730;

        public static final int dialog_btn_layout_marginHorizontal = 2131099794;

        public static final int dialog_root_layout_paddingHorizontal = 2131099795;

        public static final int search_card_elevation = 2131100281;

        public static final int status_bar_margin = 2131100282;
    }

    public static final class drawable {
        private drawable() {}

        public static final int anim_multi_stop = 2131165274;

        public static final int bg_billing = 2131165281;

        public static final int bg_billing_root = 2131165282;

        public static final int bg_btn_common = 2131165283;

        public static final int bg_btn_red = 2131165284;

        public static final int bg_dialog_window_8dp = 2131165285;

        public static final int bg_dialog_window_margin_24dp = 2131165286;

        public static final int bg_dialog_window_margin_top_24dp = 2131165287;

        public static final int bg_edittext_feedback_hint = 2131165288;

        public static final int bg_edittext_focused = 2131165289;

        public static final int bg_edittext_focused_low = 2131165290;

        public static final int bg_edittext_normal = 2131165291;

        public static final int bg_edittext_normal_low = 2131165292;

        public static final int bg_edttext_selector = 2131165293;

        public static final int bg_edttext_selector_low = 2131165294;

        public static final int bg_location_permission_border = 2131165295;

        public static final int bg_operation = 2131165296;

        public static final int bg_progress_dialog = 2131165297;

        public static final int bg_search_top = 2131165298;

        public static final int bg_serach = 2131165299;

        public static final int bg_transparent = 2131165300;

        public static final int bg_user_option = 2131165301;

        public static final int bg_white_16dp = 2131165302;

        public static final int bg_white_8dp = 2131165303;

        public static final int button_normal_vl = 2131165312;

        public static final int buy = 2131165313;

        public static final int car_normal = 2131165314;

        public static final int car_pressed = 2131165315;

        public static final int check_box_collect_route_selector = 2131165316;

        public static final int check_box_collect_selector = 2131165317;

        public static final int color_cursor = 2131165318;

        public static final int common_dialog_bg = 2131165319;

        public static final int contact_us = 2131165339;

        public static final int cycle_normal = 2131165340;

        public static final int cycle_pressed = 2131165341;

        public static final int dialog_bg_btn_cancel = 2131165347;

        public static final int drawer_blue_marker = 2131165348;

        public static final int drawer_grey_marker = 2131165349;

        public static final int drawer_red_marker = 2131165350;

        public static final int favorite_select_bottom = 2131165351;

        public static final int favorite_tab1 = 2131165352;

        public static final int favorite_tab2 = 2131165353;

        public static final int ic_account_24 = 2131165356;

        public static final int ic_array_right = 2131165357;

        public static final int ic_arrow_down = 2131165358;

        public static final int ic_arrow_select = 2131165359;

        public static final int ic_arrow_up = 2131165360;

        public static final int ic_back_v1301 = 2131165361;

        public static final int ic_bg_free_buy = 2131165362;

        public static final int ic_billing_hot = 2131165363;

        public static final int ic_choose_blue = 2131165364;

        public static final int ic_clock_time = 2131165366;

        public static final int ic_close16 = 2131165367;

        public static final int ic_collect = 2131165368;

        public static final int ic_collect_normal = 2131165369;

        public static final int ic_collect_route = 2131165370;

        public static final int ic_collect_route_normal = 2131165371;

        public static final int ic_dialog_select = 2131165372;

        public static final int ic_dialog_success = 2131165373;

        public static final int ic_dialog_title_vl = 2131165374;

        public static final int ic_distance = 2131165375;

        public static final int ic_feedback_type_pop = 2131165376;

        public static final int ic_games = 2131165377;

        public static final int ic_hourglass = 2131165378;

        public static final int ic_how = 2131165379;

        public static final int ic_indicator_all3_1 = 2131165380;

        public static final int ic_indicator_all3_2 = 2131165381;

        public static final int ic_indicator_all3_3 = 2131165382;

        public static final int ic_join_in = 2131165383;

        public static final int ic_launcher_background = 2131165385;

        public static final int ic_map = 2131165389;

        public static final int ic_multi_stop = 2131165394;

        public static final int ic_multi_stop_static = 2131165395;

        public static final int ic_no_result = 2131165396;

        public static final int ic_notify_vl_foreground = 2131165397;

        public static final int ic_one_stop_static = 2131165398;

        public static final int ic_progress = 2131165399;

        public static final int ic_radio_button_line_nor = 2131165400;

        public static final int ic_renewal_close = 2131165401;

        public static final int ic_reset_position1 = 2131165402;

        public static final int ic_reset_positon = 2131165403;

        public static final int ic_rocket = 2131165404;

        public static final int ic_select_log = 2131165405;

        public static final int ic_sku_selected = 2131165406;

        public static final int ic_sku_unselected = 2131165407;

        public static final int ic_subtract = 2131165408;

        public static final int ic_swapping = 2131165409;

        public static final int ic_tab_left_bg = 2131165410;

        public static final int ic_tab_right_bg = 2131165411;

        public static final int ic_teleport_static = 2131165412;

        public static final int ic_user_login_status = 2131165413;

        public static final int ic_user_purchase_status = 2131165414;

        public static final int ic_vector = 2131165415;

        public static final int ic_waypoint = 2131165416;

        public static final int ic_web_back = 2131165417;

        public static final int icon_16x16_standard_vl = 2131165418;

        public static final int icon_app_splash = 2131165419;

        public static final int icon_arrow_back2 = 2131165420;

        public static final int icon_blue_arrow = 2131165421;

        public static final int icon_blue_crown = 2131165422;

        public static final int icon_close2 = 2131165423;

        public static final int icon_collect = 2131165424;

        public static final int icon_light = 2131165425;

        public static final int icon_location_notify_vl = 2131165426;

        public static final int icon_succeess = 2131165427;

        public static final int icon_cydalin = 2131165428;

        public static final int item_search_icon = 2131165429;

        public static final int item_search_icon2 = 2131165430;

        public static final int log_chose = 2131165431;

        public static final int log_out = 2131165432;

        public static final int log_unchose = 2131165433;

        public static final int mapbox_search_sdk_list_divider = 2131165877;

        public static final int marker_blue1_40 = 2131165886;

        public static final int marker_red1_40 = 2131165887;

        public static final int multi_stop_00000 = 2131165908;

        public static final int multi_stop_00001 = 2131165909;

        public static final int multi_stop_00002 = 2131165910;

        public static final int multi_stop_00003 = 2131165911;

        public static final int multi_stop_00004 = 2131165912;

        public static final int multi_stop_00005 = 2131165913;

        public static final int multi_stop_00006 = 2131165914;

        public static final int multi_stop_00007 = 2131165915;

        public static final int multi_stop_00008 = 2131165916;

        public static final int multi_stop_00009 = 2131165917;

        public static final int multi_stop_00010 = 2131165918;

        public static final int multi_stop_00011 = 2131165919;

        public static final int multi_stop_00012 = 2131165920;

        public static final int multi_stop_00013 = 2131165921;

        public static final int multi_stop_00014 = 2131165922;

        public static final int multi_stop_00015 = 2131165923;

        public static final int multi_stop_00016 = 2131165924;

        public static final int multi_stop_00017 = 2131165925;

        public static final int multi_stop_00018 = 2131165926;

        public static final int multi_stop_00019 = 2131165927;

        public static final int multi_stop_00020 = 2131165928;

        public static final int multi_stop_00021 = 2131165929;

        public static final int multi_stop_00022 = 2131165930;

        public static final int multi_stop_00023 = 2131165931;

        public static final int multi_stop_00024 = 2131165932;

        public static final int multi_stop_00025 = 2131165933;

        public static final int multi_stop_00026 = 2131165934;

        public static final int multi_stop_00027 = 2131165935;

        public static final int multi_stop_00028 = 2131165936;

        public static final int multi_stop_00029 = 2131165937;

        public static final int multi_stop_00030 = 2131165938;

        public static final int multi_stop_00031 = 2131165939;

        public static final int multi_stop_00032 = 2131165940;

        public static final int multi_stop_00033 = 2131165941;

        public static final int multi_stop_00034 = 2131165942;

        public static final int multi_stop_00035 = 2131165943;

        public static final int multi_stop_00036 = 2131165944;

        public static final int multi_stop_00037 = 2131165945;

        public static final int multi_stop_00038 = 2131165946;

        public static final int multi_stop_00039 = 2131165947;

        public static final int multi_stop_00040 = 2131165948;

        public static final int multi_stop_00041 = 2131165949;

        public static final int multi_stop_00042 = 2131165950;

        public static final int multi_stop_00043 = 2131165951;

        public static final int multi_stop_00044 = 2131165952;

        public static final int multi_stop_00045 = 2131165953;

        public static final int multi_stop_00046 = 2131165954;

        public static final int multi_stop_00047 = 2131165955;

        public static final int multi_stop_00048 = 2131165956;

        public static final int multi_stop_00049 = 2131165957;

        public static final int multi_stop_00050 = 2131165958;

        public static final int multi_stop_00051 = 2131165959;

        public static final int multi_stop_00052 = 2131165960;

        public static final int multi_stop_00053 = 2131165961;

        public static final int multi_stop_00054 = 2131165962;

        public static final int multi_stop_00055 = 2131165963;

        public static final int multi_stop_00056 = 2131165964;

        public static final int multi_stop_00057 = 2131165965;

        public static final int multi_stop_00058 = 2131165966;

        public static final int multi_stop_00059 = 2131165967;

        public static final int multi_stop_00060 = 2131165968;

        public static final int multi_stop_00061 = 2131165969;

        public static final int multi_stop_00062 = 2131165970;

        public static final int multi_stop_00063 = 2131165971;

        public static final int multi_stop_00064 = 2131165972;

        public static final int multi_stop_00065 = 2131165973;

        public static final int multi_stop_00066 = 2131165974;

        public static final int multi_stop_00067 = 2131165975;

        public static final int multi_stop_00068 = 2131165976;

        public static final int multi_stop_00069 = 2131165977;

        public static final int multi_stop_00070 = 2131165978;

        public static final int multi_stop_00071 = 2131165979;

        public static final int multi_stop_00072 = 2131165980;

        public static final int multi_stop_00073 = 2131165981;

        public static final int multi_stop_00074 = 2131165982;

        public static final int multi_stop_00075 = 2131165983;

        public static final int multi_stop_00076 = 2131165984;

        public static final int multi_stop_00077 = 2131165985;

        public static final int multi_stop_00078 = 2131165986;

        public static final int multi_stop_00079 = 2131165987;

        public static final int multi_stop_00080 = 2131165988;

        public static final int multi_stop_00081 = 2131165989;

        public static final int multi_stop_00082 = 2131165990;

        public static final int multi_stop_00083 = 2131165991;

        public static final int multi_stop_00084 = 2131165992;

        public static final int multi_stop_00085 = 2131165993;

        public static final int multi_stop_00086 = 2131165994;

        public static final int multiple_normal = 2131165995;

        public static final int multiple_press = 2131165996;

        public static final int privace_police = 2131166010;

        public static final int progress_bg_browser = 2131166011;

        public static final int purchased2 = 2131166012;

        public static final int ride_normal = 2131166013;

        public static final int ride_pressed = 2131166014;

        public static final int route_type_multi_spot = 2131166015;

        public static final int route_type_single_spot = 2131166016;

        public static final int selector_car_button = 2131166017;

        public static final int selector_cycle_button = 2131166018;

        public static final int selector_multiple_button = 2131166019;

        public static final int selector_radio1_text_color = 2131166020;

        public static final int selector_radio_button = 2131166021;

        public static final int selector_ride_button = 2131166022;

        public static final int selector_search_item_click = 2131166023;

        public static final int selector_single_button = 2131166024;

        public static final int selector_teleport_button = 2131166025;

        public static final int selector_text_main = 2131166026;

        public static final int selector_walk_button = 2131166027;

        public static final int shape_bg_f9f9f9_12dp = 2131166028;

        public static final int shape_bg_feedback_input = 2131166029;

        public static final int shape_billing_button_500 = 2131166030;

        public static final int shape_button_dialog_cancel = 2131166031;

        public static final int shape_button_dialog_delete = 2131166032;

        public static final int shape_button_dialog_ok = 2131166033;

        public static final int shape_buy_stroke_nor = 2131166034;

        public static final int shape_code_bg_focus = 2131166035;

        public static final int shape_code_bg_normal = 2131166036;

        public static final int shape_code_divider = 2131166037;

        public static final int shape_edit_text_white_bg = 2131166038;

        public static final int shape_f8fcff_raduis10 = 2131166039;

        public static final int shape_favorite_left_bg = 2131166040;

        public static final int shape_favorite_right_bg = 2131166041;

        public static final int shape_guide_bg = 2131166042;

        public static final int shape_log_button_40 = 2131166043;

        public static final int shape_move_button = 2131166044;

        public static final int shape_recycler_view_scrollbar = 2131166045;

        public static final int shape_round_top_half_16 = 2131166046;

        public static final int shape_round_white_12 = 2131166047;

        public static final int shape_toast_bg_10 = 2131166048;

        public static final int shape_toast_bg_error_10 = 2131166049;

        public static final int shape_white_bottom_radius16 = 2131166050;

        public static final int shape_white_radius6 = 2131166051;

        public static final int shape_white_top_radius10 = 2131166052;

        public static final int shape_white_top_redius = 2131166053;

        public static final int single_normal = 2131166054;

        public static final int single_pressed = 2131166055;

        public static final int src_dialog_select = 2131166056;

        public static final int src_dialog_unselect = 2131166057;

        public static final int step1 = 2131166058;

        public static final int step2 = 2131166059;

        public static final int step_chose_1 = 2131166060;

        public static final int step_chose_2 = 2131166061;

        public static final int step_chose_3 = 2131166062;

        public static final int teleport_nromal = 2131166063;

        public static final int teleport_pressed = 2131166064;

        public static final int term_of_service = 2131166065;

        public static final int title_cydalin2 = 2131166068;

        public static final int unpurchased2 = 2131166071;

        public static final int user_avatar_login = 2131166072;

        public static final int user_avatar_un_login = 2131166073;

        public static final int walk_normal = 2131166076;

        public static final int walk_pressed = 2131166077;

        public static final int wsid_color_cursor = 2131166078;

        public static final int wsid_edittext_focused = 2131166079;

        public static final int wsid_edittext_normal = 2131166080;

        public static final int wsid_edttext_selector = 2131166081;

        public static final int wsid_ic_back_arrow = 2131166082;

        public static final int wsid_ic_clear_normal = 2131166083;

        public static final int wsid_ic_clear_pressed = 2131166084;

        public static final int wsid_ic_code_email = 2131166085;

        public static final int wsid_ic_eye_off_normal = 2131166086;

        public static final int wsid_ic_eye_off_pressed = 2131166087;

        public static final int wsid_ic_eye_on_normal = 2131166088;

        public static final int wsid_ic_eye_on_pressed = 2131166089;

        public static final int wsid_ic_progress = 2131166090;

        public static final int wsid_progress_bar = 2131166091;

        public static final int wsid_selector_btn = 2131166092;

        public static final int wsid_selector_clear = 2131166093;

        public static final int wsid_selector_eye_off = 2131166094;

        public static final int wsid_selector_eye_on = 2131166095;

        public static final int wsid_shape_btn_blue = 2131166096;

        public static final int wsid_shape_btn_normal = 2131166097;

        public static final int wsid_shape_btn_press = 2131166098;

        public static final int wsid_shape_code_bg_error = 2131166099;

        public static final int wsid_shape_code_bg_focus = 2131166100;

        public static final int wsid_shape_code_bg_normal = 2131166101;

        public static final int wsid_shape_code_divider = 2131166102;

        public static final int icon_notify_vl = 2131166112;
    }

    public static final class id {
        private id() {}

        public static final int SA_textView1 = 2131230727;

        public static final int User_options = 2131230735;

        public static final int VLM_query_text = 2131230736;

        public static final int blue_loc_latlng1 = 2131230820;

        public static final int blue_loc_text1 = 2131230821;

        public static final int btn_2_setting = 2131230827;

        public static final int btn_change = 2131230828;

        public static final int btn_location = 2131230829;

        public static final int btn_move = 2131230830;

        public static final int btn_move1 = 2131230831;

        public static final int btn_move_route = 2131230832;

        public static final int btn_mulite = 2131230833;

        public static final int btn_purchase = 2131230834;

        public static final int btn_single = 2131230835;

        public static final int btn_to_setting = 2131230836;

        public static final int button_month = 2131230840;

        public static final int button_quarter = 2131230841;

        public static final int button_send = 2131230842;

        public static final int button_subscribe = 2131230843;

        public static final int button_year = 2131230844;

        public static final int code_view = 2131230870;

        public static final int container = 2131230875;

        public static final int container_et = 2131230876;

        public static final int content_container = 2131230879;

        public static final int custom_widget_delete = 2131230891;

        public static final int custom_widget_input = 2131230892;

        public static final int custom_widget_root = 2131230893;

        public static final int dialog_above_navigation_bg = 2131230910;

        public static final int dialog_btn_cancel = 2131230911;

        public static final int dialog_btn_confirm = 2131230912;

        public static final int dialog_check_box = 2131230914;

        public static final int dialog_container = 2131230915;

        public static final int dialog_full_bg = 2131230916;

        public static final int dialog_img = 2131230917;

        public static final int dialog_iv_title = 2131230918;

        public static final int dialog_tv_info = 2131230919;

        public static final int dialog_tv_title = 2131230920;

        public static final int editText = 2131230945;

        public static final int edit_content = 2131230946;

        public static final int et_email = 2131230959;

        public static final int et_password = 2131230960;

        public static final int et_password_confirm = 2131230961;

        public static final int et_search = 2131230962;

        public static final int fl_banner = 2131230978;

        public static final int fl_point_list = 2131230979;

        public static final int fl_search_toolbar = 2131230980;

        public static final int fl_target1 = 2131230981;

        public static final int guide_activity_content1 = 2131230998;

        public static final int guide_activity_last = 2131230999;

        public static final int guide_activity_title1 = 2131231000;

        public static final int horizontal = 2131231014;

        public static final int icon_app = 2131231019;

        public static final int image_back = 2131231027;

        public static final int image_log_check = 2131231028;

        public static final int image_top = 2131231029;

        public static final int immersion_status_bar_view = 2131231033;

        public static final int item_search_detail = 2131231044;

        public static final int item_search_name = 2131231045;

        public static final int ivBack = 2131231047;

        public static final int ivListBg = 2131231048;

        public static final int iv_anim = 2131231049;

        public static final int iv_back = 2131231050;

        public static final int iv_bg = 2131231051;

        public static final int iv_call = 2131231052;

        public static final int iv_clear = 2131231053;

        public static final int iv_close = 2131231054;

        public static final int iv_close_move = 2131231055;

        public static final int iv_collect = 2131231056;

        public static final int iv_collect_route = 2131231057;

        public static final int iv_favorite = 2131231058;

        public static final int iv_feedback_type_order = 2131231059;

        public static final int iv_indicator = 2131231060;

        public static final int iv_item_feedback_type_product = 2131231061;

        public static final int iv_item_feedback_type_technical = 2131231062;

        public static final int iv_line_bottom = 2131231063;

        public static final int iv_line_top = 2131231064;

        public static final int iv_location = 2131231065;

        public static final int iv_multi_stop_static = 2131231066;

        public static final int iv_one_stop = 2131231067;

        public static final int iv_one_stop_static = 2131231068;

        public static final int iv_quit = 2131231069;

        public static final int iv_quit_new = 2131231070;

        public static final int iv_route_type = 2131231071;

        public static final int iv_swapping = 2131231072;

        public static final int iv_tab_left_bg = 2131231073;

        public static final int iv_tab_right_bg = 2131231074;

        public static final int iv_teleport = 2131231075;

        public static final int iv_teleport_static = 2131231076;

        public static final int iv_view_pager = 2131231077;

        public static final int layout_blue = 2131231083;

        public static final int layout_check = 2131231084;

        public static final int layout_choose_mode = 2131231085;

        public static final int layout_choose_mode1 = 2131231086;

        public static final int layout_contact = 2131231087;

        public static final int layout_login = 2131231088;

        public static final int layout_logout = 2131231089;

        public static final int layout_no_target1 = 2131231090;

        public static final int layout_number = 2131231091;

        public static final int layout_privacy = 2131231092;

        public static final int layout_root = 2131231093;

        public static final int layout_target1 = 2131231094;

        public static final int layout_terms = 2131231095;

        public static final int layout_top = 2131231096;

        public static final int layout_type = 2131231097;

        public static final int ll_account = 2131231108;

        public static final int ll_btn_start = 2131231109;

        public static final int ll_client_sign = 2131231110;

        public static final int ll_content = 2131231111;

        public static final int ll_favorite = 2131231112;

        public static final int ll_favorite_new = 2131231113;

        public static final int ll_free = 2131231114;

        public static final int ll_free_times = 2131231115;

        public static final int ll_item_favorite_coor = 2131231116;

        public static final int ll_item_favorite_route = 2131231117;

        public static final int ll_item_feedback_type_order = 2131231118;

        public static final int ll_item_feedback_type_product = 2131231119;

        public static final int ll_item_feedback_type_technical = 2131231120;

        public static final int ll_no_result = 2131231121;

        public static final int mapView = 2131231131;

        public static final int map_back = 2131231132;

        public static final int navigation_view_holder = 2131231202;

        public static final int nsv = 2131231218;

        public static final int point_address = 2131231237;

        public static final int point_latlng = 2131231238;

        public static final int progressBar1 = 2131231250;

        public static final int progress_bar = 2131231251;

        public static final int rb_car = 2131231256;

        public static final int rb_coordinate = 2131231257;

        public static final int rb_cycle = 2131231258;

        public static final int rb_ride = 2131231259;

        public static final int rb_route = 2131231260;

        public static final int rb_walk = 2131231261;

        public static final int red_loc_address1 = 2131231263;

        public static final int red_loc_latlng1 = 2131231264;

        public static final int rel_update = 2131231265;

        public static final int rg_favorite_menu = 2131231273;

        public static final int rg_menu = 2131231274;

        public static final int rg_mode_choose = 2131231275;

        public static final int rl_move_operation = 2131231282;

        public static final int rl_register = 2131231283;

        public static final int root_container = 2131231286;

        public static final int rv_point_list = 2131231289;

        public static final int rv_result = 2131231290;

        public static final int search_back = 2131231301;

        public static final int search_edit_text = 2131231307;

        public static final int search_recycle_view = 2131231313;

        public static final int sl_search_recycle_view = 2131231368;

        public static final int status_bar_holder = 2131231396;

        public static final int status_bar_holder1 = 2131231397;

        public static final int status_view_holder = 2131231398;

        public static final int status_view_holder_back = 2131231399;

        public static final int text_back = 2131231437;

        public static final int text_code_error = 2131231438;

        public static final int text_code_tip = 2131231439;

        public static final int text_create_account = 2131231440;

        public static final int text_email = 2131231441;

        public static final int text_expires = 2131231442;

        public static final int text_forgot = 2131231443;

        public static final int text_go_official = 2131231444;

        public static final int text_login = 2131231448;

        public static final int text_login_title = 2131231449;

        public static final int text_month = 2131231450;

        public static final int text_month_price = 2131231451;

        public static final int text_name = 2131231452;

        public static final int text_new_friend = 2131231453;

        public static final int text_ok = 2131231454;

        public static final int text_policy = 2131231455;

        public static final int text_price_hint = 2131231456;

        public static final int text_quarter = 2131231457;

        public static final int text_quarter_price = 2131231458;

        public static final int text_send_again = 2131231459;

        public static final int text_subject = 2131231460;

        public static final int text_toast = 2131231461;

        public static final int text_type = 2131231462;

        public static final int text_version = 2131231463;

        public static final int text_year_price = 2131231464;

        public static final int title_bar = 2131231477;

        public static final int tv_address = 2131231492;

        public static final int tv_cancel = 2131231493;

        public static final int tv_cancel_renewal = 2131231494;

        public static final int tv_change_pwd = 2131231495;

        public static final int tv_choose_title = 2131231496;

        public static final int tv_client_sign = 2131231497;

        public static final int tv_confirm = 2131231498;

        public static final int tv_coordinate = 2131231499;

        public static final int tv_create_account = 2131231500;

        public static final int tv_delete_account = 2131231501;

        public static final int tv_description = 2131231502;

        public static final int tv_develop = 2131231503;

        public static final int tv_distance = 2131231504;

        public static final int tv_duration = 2131231505;

        public static final int tv_first_address = 2131231506;

        public static final int tv_free_times = 2131231507;

        public static final int tv_free_upgrade = 2131231508;

        public static final int tv_get_more = 2131231509;

        public static final int tv_guide_tip = 2131231510;

        public static final int tv_guide_title = 2131231511;

        public static final int tv_last_address = 2131231512;

        public static final int tv_login = 2131231513;

        public static final int tv_time_vl = 2131231514;

        public static final int tv_tips = 2131231515;

        public static final int tv_title = 2131231516;

        public static final int userOptions = 2131231525;

        public static final int vertical = 2131231526;

        public static final int view_blank = 2131231528;

        public static final int view_divider = 2131231529;

        public static final int view_line = 2131231530;

        public static final int view_line_account = 2131231531;

        public static final int view_line_terms = 2131231532;

        public static final int view_pager = 2131231534;

        public static final int webView = 2131231541;

        public static final int webview = 2131231542;

        public static final int APA_query_text = 2131231552;

        public static final int ImageSearchBack = 2131231553;

        public static final int bg_image = 2131231554;

        public static final int blue_loc_latlng = 2131231555;

        public static final int blue_loc_text = 2131231556;

        public static final int checkbox = 2131231557;

        public static final int drawer_hide_view = 2131231558;

        public static final int edit_text = 2131231559;

        public static final int fl_nps_view = 2131231560;

        public static final int full_address = 2131231561;

        public static final int image_edit_close = 2131231562;

        public static final int image_icon = 2131231563;

        public static final int layout_drawer_content = 2131231564;

        public static final int layout_no_target = 2131231565;

        public static final int layout_target = 2131231566;

        public static final int map = 2131231567;

        public static final int map_center = 2131231568;

        public static final int map_pin = 2131231569;

        public static final int map_view = 2131231570;

        public static final int pin_correction_note = 2131231571;

        public static final int query_edit_text = 2131231572;

        public static final int query_text = 2131231573;

        public static final int red_loc_latlng = 2131231574;

        public static final int red_loc_text = 2131231575;

        public static final int search_container_view = 2131231576;

        public static final int search_place_view = 2131231577;

        public static final int search_results_view = 2131231578;

        public static final int text_tip = 2131231579;

        public static final int text_title = 2131231580;

        public static final int tv_content = 2131231581;

        public static final int tv_content1 = 2131231582;

        public static final int tv_content2 = 2131231583;

        public static final int tv_content3 = 2131231584;

        public static final int tv_content4 = 2131231585;

        public static final int tv_content5 = 2131231586;

        public static final int web_view_nps = 2131231587;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_account_settings = 2131427356;

        public static final int activity_app_constant = 2131427357;

        public static final int activity_base_between_bar = 2131427358;

        public static final int activity_billing = 2131427359;

        public static final int activity_commom_set = 2131427360;

        public static final int activity_develop_guide = 2131427361;

        public static final int activity_favorite = 2131427363;

        public static final int activity_feedback = 2131427364;

        public static final int activity_guide = 2131427365;

        public static final int activity_location_permit = 2131427366;

        public static final int activity_login = 2131427367;

        public static final int activity_login_code = 2131427368;

        public static final int activity_login_code_verify = 2131427369;

        public static final int activity_modify_account_web = 2131427370;

        public static final int activity_register = 2131427371;

        public static final int activity_reset_psd = 2131427372;

        public static final int activity_search_all = 2131427373;

        public static final int activity_splash = 2131427374;

        public static final int activity_token_main = 2131427375;

        public static final int activity_user_guide = 2131427376;

        public static final int activity_vlocation = 2131427377;

        public static final int activity_web_view = 2131427378;

        public static final int dialog_builder_check_tip = 2131427395;

        public static final int dialog_builder_common = 2131427396;

        public static final int dialog_common = 2131427397;

        public static final int dialog_process = 2131427398;

        public static final int item_favorite_list = 2131427400;

        public static final int item_layout_point = 2131427401;

        public static final int item_search_list = 2131427402;

        public static final int layout_bottom_move = 2131427403;

        public static final int layout_cancel_renewal = 2131427404;

        public static final int layout_choose_target_point = 2131427405;

        public static final int layout_choose_target_point_new = 2131427406;

        public static final int layout_guide_page1 = 2131427407;

        public static final int layout_guide_page2 = 2131427408;

        public static final int layout_guide_page3 = 2131427409;

        public static final int layout_identifying_code = 2131427410;

        public static final int layout_login_title_logo = 2131427411;

        public static final int layout_notify_vl = 2131427412;

        public static final int layout_toast = 2131427413;

        public static final int popup_feedback_type = 2131427491;

        public static final int wsid_widget_icon_edittext = 2131427514;

        public static final int activity_delete_account = 2131427520;

        public static final int activity_newsearch = 2131427521;

        public static final int activity_place_autocomplete = 2131427522;

        public static final int activity_search = 2131427523;

        public static final int dialog_edit = 2131427524;

        public static final int dialog_high_speed = 2131427525;

        public static final int dialog_keepalive_faq = 2131427526;

        public static final int dialog_ok_tips = 2131427527;

        public static final int dialog_unknown_location = 2131427528;

        public static final int dialog_webview = 2131427529;

        public static final int layout_drawer = 2131427530;

        public static final int layout_nps = 2131427531;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int bg_billing_card = 2131558400;

        public static final int bt_long_press = 2131558401;

        public static final int guide_img = 2131558402;

        public static final int ic_launcher = 2131558403;

        public static final int ic_launcher_foreground = 2131558404;

        public static final int ic_notify_vl = 2131558405;

        public static final int icon_arrow_back2 = 2131558406;

        public static final int icon_change = 2131558407;

        public static final int icon_reset_position_40 = 2131558408;

        public static final int icon_search_16 = 2131558409;

        public static final int icon_user2 = 2131558410;

        public static final int login_logo1 = 2131558411;
    }

    public static final class string {
        private string() {}

        public static final int Account = 2131755008;

        public static final int Contact_us = 2131755009;

        public static final int Upgrade = 2131755010;

        public static final int account_exists_login_tip = 2131755038;

        public static final int account_exists_login_title = 2131755039;

        public static final int allow_only_while_using_the_app = 2131755040;

        public static final int app_name = 2131755042;

        public static final int auto_renewal_subscribe = 2131755044;

        public static final int auto_renewal_subscribe_tip = 2131755045;

        public static final int billing_new_subscribe_month = 2131755046;

        public static final int billing_official = 2131755047;

        public static final int billing_premium = 2131755048;

        public static final int billing_subscribe = 2131755049;

        public static final int billing_tips1 = 2131755050;

        public static final int billing_tips2 = 2131755051;

        public static final int billing_tips3 = 2131755052;

        public static final int billing_tips4 = 2131755053;

        public static final int billing_tips5 = 2131755054;

        public static final int billing_tips6 = 2131755055;

        public static final int billing_tips7 = 2131755056;

        public static final int btn_continue = 2131755059;

        public static final int btn_move = 2131755060;

        public static final int btn_pause = 2131755061;

        public static final int cancel = 2131755062;

        public static final int cancel_anytime = 2131755063;

        public static final int cancel_renewal = 2131755064;

        public static final int cancel_renewal_tip = 2131755065;

        public static final int cb_tip_vl = 2131755066;

        public static final int change_password = 2131755067;

        public static final int choose_destination = 2131755072;

        public static final int coordinate_records = 2131755092;

        public static final int delete_account = 2131755093;

        public static final int develop_option_tip = 2131755094;

        public static final int develop_title = 2131755095;

        public static final int dr_fone_virtual_location = 2131755096;

        public static final int empty_of_address = 2131755097;

        public static final int error_of_address = 2131755099;

        public static final int expires_until = 2131755100;

        public static final int feedback_content_hint = 2131755104;

        public static final int feedback_email_hint = 2131755105;

        public static final int feedback_log_file = 2131755106;

        public static final int feedback_log_file_tip = 2131755107;

        public static final int feedback_subject = 2131755108;

        public static final int feedback_subject_hint = 2131755109;

        public static final int feedback_type = 2131755110;

        public static final int feedback_type_order = 2131755111;

        public static final int feedback_type_product = 2131755112;

        public static final int feedback_type_technical = 2131755113;

        public static final int free_times = 2131755114;

        public static final int free_trail_offer = 2131755115;

        public static final int get_more = 2131755116;

        public static final int go_to_settings = 2131755117;

        public static final int guide_activity_content1 = 2131755118;

        public static final int guide_activity_content2 = 2131755119;

        public static final int guide_activity_content3 = 2131755120;

        public static final int guide_activity_content4 = 2131755121;

        public static final int guide_activity_last = 2131755122;

        public static final int guide_activity_title = 2131755123;

        public static final int guide_activity_title1 = 2131755124;

        public static final int guide_activity_title2 = 2131755125;

        public static final int guide_activity_title3 = 2131755126;

        public static final int guide_activity_title4 = 2131755127;

        public static final int guide_login_use_all_platform = 2131755128;

        public static final int how_to_enable = 2131755130;

        public static final int i_know_it = 2131755131;

        public static final int lbConfirmPassword = 2131755134;

        public static final int lbNetworkSSLError = 2131755135;

        public static final int loading_error = 2131755136;

        public static final int location = 2131755137;

        public static final int log_out = 2131755138;

        public static final int log_sign = 2131755139;

        public static final int login = 2131755140;

        public static final int login_account_passwords_different2 = 2131755141;

        public static final int login_back = 2131755142;

        public static final int login_code_send = 2131755143;

        public static final int login_code_send_again = 2131755144;

        public static final int login_code_send_ask = 2131755145;

        public static final int login_code_send_tip = 2131755146;

        public static final int login_code_tip = 2131755147;

        public static final int login_code_verified_succcess = 2131755148;

        public static final int login_create_new_account = 2131755149;

        public static final int login_email = 2131755150;

        public static final int login_email_error = 2131755151;

        public static final int login_forgot_password = 2131755152;

        public static final int login_licence_key = 2131755153;

        public static final int login_new_friend = 2131755154;

        public static final int login_password = 2131755155;

        public static final int login_policy = 2131755156;

        public static final int login_policy_key = 2131755157;

        public static final int login_success = 2131755158;

        public static final int login_text = 2131755159;

        public static final int login_title = 2131755160;

        public static final int login_cydalin = 2131755161;

        public static final int logout_msg = 2131755162;

        public static final int logout_title = 2131755163;

        public static final int map_token_on_know_it_dialog = 2131755189;

        public static final int map_token_on_try_again_dialog = 2131755190;

        public static final int mapbox_access_token = 2131755191;

        public static final int month = 2131755302;

        public static final int month_price = 2131755303;

        public static final int msg_gudie_vl1 = 2131755304;

        public static final int msg_no_try_content = 2131755305;

        public static final int msg_no_try_title = 2131755306;

        public static final int multi_stop_mode = 2131755343;

        public static final int multi_stop_mode_tip = 2131755344;

        public static final int multi_stop_route = 2131755345;

        public static final int my_location = 2131755346;

        public static final int need_access_location_step1 = 2131755349;

        public static final int need_access_location_step2 = 2131755350;

        public static final int need_access_location_title = 2131755351;

        public static final int network_disconnect_server = 2131755352;

        public static final int no_results_found = 2131755353;

        public static final int notify_content_vl = 2131755354;

        public static final int official_web_url = 2131755355;

        public static final int ok = 2131755356;

        public static final int ok_vl = 2131755357;

        public static final int one_stop_mode = 2131755358;

        public static final int one_stop_mode_tip = 2131755359;

        public static final int one_stop_route = 2131755360;

        public static final int pay_fail = 2131755366;

        public static final int pay_load_fail = 2131755367;

        public static final int pay_success = 2131755368;

        public static final int payment_successful = 2131755369;

        public static final int permission_continue = 2131755370;

        public static final int permonth = 2131755371;

        public static final int please_enter_your_confirmation_password = 2131755372;

        public static final int please_enter_your_email_address = 2131755373;

        public static final int please_enter_your_password = 2131755374;

        public static final int please_open_location_service_permission = 2131755375;

        public static final int privacy_policy = 2131755376;

        public static final int quarter = 2131755377;

        public static final int quarter_price = 2131755378;

        public static final int quarter_price_tips = 2131755379;

        public static final int register_button = 2131755380;

        public static final int register_has_account = 2131755381;

        public static final int retry = 2131755382;

        public static final int route_collection = 2131755383;

        public static final int route_distance = 2131755384;

        public static final int say_hi = 2131755385;

        public static final int search_bar_text = 2131755386;

        public static final int search_favorite = 2131755387;

        public static final int send = 2131755389;

        public static final int setting_logout = 2131755492;

        public static final int setting_logout_tip = 2131755493;

        public static final int sign = 2131755494;

        public static final int sign_up_here = 2131755495;

        public static final int speed_time = 2131755496;

        public static final int srl_header_loading = 2131755497;

        public static final int start_free_trial = 2131755498;

        public static final int submit_success = 2131755500;

        public static final int success_tip = 2131755501;

        public static final int success_title = 2131755502;

        public static final int teleport_mode = 2131755503;

        public static final int teleport_mode_tip = 2131755504;

        public static final int terms_of_service = 2131755505;

        public static final int title_favorite = 2131755506;

        public static final int try_again = 2131755507;

        public static final int version = 2131755508;

        public static final int virtual_location_official_url = 2131755509;

        public static final int vl_title = 2131755510;

        public static final int vl_title_new = 2131755511;

        public static final int waiting = 2131755512;

        public static final int year = 2131755513;

        public static final int year_price = 2131755514;

        public static final int year_price_tips = 2131755515;

        public static final int contact_us = 2131755520;

        public static final int delete_account_fail_tip = 2131755521;

        public static final int delete_account_fail_title = 2131755522;

        public static final int delete_account_got_it = 2131755523;

        public static final int delete_account_success_tip = 2131755524;

        public static final int delete_account_success_title = 2131755525;

        public static final int dialog_rate_btn1 = 2131755526;

        public static final int dialog_rate_btn2 = 2131755527;

        public static final int dialog_rate_title = 2131755528;

        public static final int dialog_rate_toast = 2131755529;

        public static final int guide_activity_link1 = 2131755530;

        public static final int guide_activity_step1 = 2131755531;

        public static final int guide_activity_step2 = 2131755532;

        public static final int guide_activity_step3 = 2131755533;

        public static final int guide_activity_step4 = 2131755534;

        public static final int no_market = 2131755535;
    }

    public static final class style {
        private style() {}

        public static final int Animation_PopupWindow = 2131820552;

        public static final int AppConstant_iv = 2131820553;

        public static final int AppConstant_line = 2131820554;

        public static final int AppConstant_ll = 2131820555;

        public static final int AppConstant_tv = 2131820556;

        public static final int BottomDialog = 2131820822;

        public static final int BottomDialog_AnimationStyle = 2131820823;

        public static final int PopWin_Iv = 2131820929;

        public static final int PopWin_LinLay = 2131820930;

        public static final int PopWin_Tv = 2131820931;

        public static final int Theme_MyApplication = 2131821195;

        public static final int Theme_MyApplication_NoActionBar = 2131821196;

        public static final int Translucent_Dialog_DimEnabled = 2131821295;

        public static final int Translucent_Dialog_DimEnabled_InputMode = 2131821296;

        public static final int account_tv = 2131821644;

        public static final int billing_fl_purchase_shadow = 2131821645;

        public static final int billing_tv_function = 2131821646;

        public static final int billing_tv_purchase_shadow = 2131821647;

        public static final int develop_guide_iv = 2131821648;

        public static final int develop_guide_tv = 2131821649;

        public static final int dialog_group_view = 2131821650;

        public static final int dialog_iv_title = 2131821651;

        public static final int dialog_tv_info = 2131821652;

        public static final int dialog_tv_title = 2131821653;

        public static final int feedback_ll_item = 2131821654;

        public static final int feedback_ll_item_fl = 2131821655;

        public static final int feedback_ll_item_input_et = 2131821656;

        public static final int feedback_ll_item_input_hint = 2131821657;

        public static final int feedback_ll_item_title = 2131821658;

        public static final int login_et_email = 2131821659;

        public static final int login_et_password = 2131821660;

        public static final int login_iv_back = 2131821661;

        public static final int login_ll_activity_change = 2131821662;

        public static final int login_ll_contain = 2131821663;

        public static final int login_progress_bar = 2131821664;

        public static final int login_rl_btn_container = 2131821665;

        public static final int login_root = 2131821666;

        public static final int login_space_view = 2131821667;

        public static final int login_tv_activity_action = 2131821668;

        public static final int login_tv_activity_tip = 2131821669;

        public static final int login_tv_btn = 2131821670;

        public static final int login_tv_policy = 2131821671;

        public static final int login_tv_title = 2131821672;

        public static final int picture_alert_dialog = 2131821673;

        public static final int radio_button1 = 2131821674;

        public static final int theme_dialog = 2131821675;

        public static final int user_center_line = 2131821676;

        public static final int user_center_ll_item = 2131821677;

        public static final int user_center_ll_item_iv = 2131821678;

        public static final int user_center_ll_item_tv = 2131821679;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 2131951617;

        public static final int network_security_config_test = 2131951618;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] DividerView = { 2130903373, 2130903374, 2130903375, 2130903405, 2130903406 };

        public static final int DividerView_dashGap = 0;

        public static final int DividerView_dashLength = 1;

        public static final int DividerView_dashThickness = 2;

        public static final int DividerView_divider_line_color = 3;

        public static final int DividerView_divider_orientation = 4;

        public static final int[] IconEditTextView = { 2130903431, 2130903432, 2130903438, 2130903525, 2130903642,
            2130903643, 2130903647, 2130903649, 2130903650, 2130903651, 2130903985, 2130904266 };

        public static final int IconEditTextView_edtHint = 0;

        public static final int IconEditTextView_edtIcon = 1;

        public static final int IconEditTextView_enable = 2;

        public static final int IconEditTextView_focusable = 3;

        public static final int IconEditTextView_isHideIcon = 4;

        public static final int IconEditTextView_isIconGone = 5;

        public static final int IconEditTextView_isNumeric = 6;

        public static final int IconEditTextView_isPassword = 7;

        public static final int IconEditTextView_isPhoneNum = 8;

        public static final int IconEditTextView_isRequired = 9;

        public static final int IconEditTextView_maxLength = 10;

        public static final int IconEditTextView_text = 11;

        public static final int[] VerificationCodeView = { 2130903612, 2130903613, 2130903614, 2130903615, 2130903616,
            2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623 };

        public static final int VerificationCodeView_icv_et_bg_error = 0;

        public static final int VerificationCodeView_icv_et_bg_focus = 1;

        public static final int VerificationCodeView_icv_et_bg_normal = 2;

        public static final int VerificationCodeView_icv_et_divider_drawable = 3;

        public static final int VerificationCodeView_icv_et_height = 4;

        public static final int VerificationCodeView_icv_et_number = 5;

        public static final int VerificationCodeView_icv_et_pwd = 6;

        public static final int VerificationCodeView_icv_et_pwd_radius = 7;

        public static final int VerificationCodeView_icv_et_text_color = 8;

        public static final int VerificationCodeView_icv_et_text_size = 9;

        public static final int VerificationCodeView_icv_et_width = 10;

        public static final int VerificationCodeView_icv_number = 11;
    }
}
