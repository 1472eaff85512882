package com.valreren.flashlight.pro;

public final class R {
    public static final class attr {
    }

    public static final class dimen {
        public static final int switcher_margin_gap = 2131165185;
        public static final int switcher_margin_top = 2131165184;
        public static final int switcher_text_margin_top = 2131165186;
        public static final int text_size_14 = 2131165187;
    }

    public static final class drawable {
        public static final int ad_arrow = 2130837504;
        public static final int ad_featured_app_bg = 2130837505;
        public static final int btn_blink_selector = 2130837506;
        public static final int btn_moreapp_selector = 2130837507;
        public static final int btn_topapp_selector = 2130837508;
        public static final int com_valreren_firefly_lock_screen = 2130837509;
        public static final int com_valreren_flashlight_pro = 2130837510;
        public static final int com_valreren_ios8_lockscreen = 2130837511;
        public static final int com_valreren_remotecontrol = 2130837512;
        public static final int flashlight_on = 2130837513;
        public static final int game1 = 2130837514;
        public static final int game2 = 2130837515;
        public static final int ic_flashlight_off = 2130837516;
        public static final int ic_lamplight_mode = 2130837517;
        public static final int ic_launcher = 2130837518;
        public static final int ic_police_light_mode = 2130837519;
        public static final int ic_screenlight_mode = 2130837520;
        public static final int ic_switch_bg = 2130837521;
        public static final int ic_torchlight_mode = 2130837522;
        public static final int ic_traffic_light_mode = 2130837523;
        public static final int icon_android = 2130837524;
        public static final int joystick_direction_bg = 2130837525;
        public static final int lamp = 2130837526;
        public static final int lamp_select = 2130837527;
        public static final int lampoff = 2130837528;
        public static final int lampon = 2130837529;
        public static final int led = 2130837530;
        public static final int led_select = 2130837531;
        public static final int police = 2130837532;
        public static final int police_select = 2130837533;
        public static final int rc_button_tip = 2130837534;
        public static final int rc_button_tip_p = 2130837535;
        public static final int rc_switcher_text_color_selector = 2130837536;
        public static final int rc_switcher_toggle_selector = 2130837537;
        public static final int screen = 2130837538;
        public static final int screen_select = 2130837539;
        public static final int sos1 = 2130837540;
        public static final int sos2 = 2130837541;
        public static final int topapp1 = 2130837542;
        public static final int topapp2 = 2130837543;
        public static final int trafficlightoff = 2130837544;
        public static final int trafficlighton = 2130837545;
        public static final int warn = 2130837546;
        public static final int warn_select = 2130837547;
    }

    public static final class id {
        public static final int ad_description = 2131230734;
        public static final int ad_image = 2131230733;
        public static final int ad_list = 2131230735;
        public static final int ad_name = 2131230736;
        public static final int ad_root = 2131230732;
        public static final int banner = 2131230720;
        public static final int banner_appname = 2131230722;
        public static final int banner_description = 2131230723;
        public static final int banner_image = 2131230721;
        public static final int blibklightbtn = 2131230742;
        public static final int btn_enternextactivity = 2131230728;
        public static final int btn_flashlight_mode = 2131230750;
        public static final int btn_hide_banner = 2131230727;
        public static final int btn_lamplight_mode = 2131230752;
        public static final int btn_police_light_mode = 2131230753;
        public static final int btn_screenlight_mode = 2131230751;
        public static final int btn_show_ad_done = 2131230730;
        public static final int btn_show_banner = 2131230726;
        public static final int btn_show_enter_ad_appwall = 2131230725;
        public static final int btn_show_enter_ad_dialog = 2131230724;
        public static final int btn_show_intersittial = 2131230729;
        public static final int btn_show_more_apps = 2131230731;
        public static final int btn_traffic_light_mode = 2131230754;
        public static final int camSurface = 2131230739;
        public static final int flashlight = 2131230740;
        public static final int flashlightbtn = 2131230741;
        public static final int id_contentView = 2131230749;
        public static final int moreappbtn = 2131230743;
        public static final int rc_control_mask = 2131230747;
        public static final int rc_control_switcher = 2131230738;
        public static final int rc_control_switcher_slidelayout = 2131230746;
        public static final int rc_opzone_holder = 2131230737;
        public static final int rc_slider = 2131230755;
        public static final int rc_touch_pad = 2131230748;
        public static final int screenlight = 2131230745;
        public static final int topappbtn = 2131230744;
    }

    public static final class layout {
        public static final int ad_banner_layout_iconstyle = 2130903040;
        public static final int ad_demo_test = 2130903041;
        public static final int ad_icondialog = 2130903042;
        public static final int ad_wall = 2130903043;
        public static final int ad_wall_item = 2130903044;
        public static final int controlswitcher = 2130903045;
        public static final int mode_flashlight_view = 2130903046;
        public static final int mode_lamplight_view = 2130903047;
        public static final int mode_policelight_view = 2130903048;
        public static final int mode_screenlight_view = 2130903049;
        public static final int mode_trafficlight_view = 2130903050;
        public static final int switcher = 2130903051;
        public static final int switcher_btns = 2130903052;
    }

    public static final class raw {
        public static final int mode_button = 2130968576;
        public static final int power_botton = 2130968577;
    }

    public static final class string {
        public static final int ad_enter_appwall_exit_btn = 2131034113;
        public static final int ad_enter_appwall_title = 2131034112;
        public static final int ad_exit_rate_cancel = 2131034117;
        public static final int ad_exit_rate_msg = 2131034115;
        public static final int ad_exit_rate_title = 2131034114;
        public static final int ad_exit_rate_yes = 2131034116;
        public static final int app_name = 2131034118;
        public static final int givefivestars = 2131034119;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099649;
        public static final int AppTheme = 2131099650;
        public static final int enter_dialog = 2131099648;
    }
}
