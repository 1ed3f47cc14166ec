package com.garrimex.wallpaper.liveWallpaper;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int slide_down = 2130772014;
        public static final int slide_up = 2130772015;
        public static final int zoom_in = 2130772023;
        public static final int zoom_in_fade_in = 2130772024;
        public static final int zoom_out = 2130772025;
    }

    public static final class attr {
        private attr() {}

        public static final int btn_alpha_bg_color = 2130968724;
        public static final int card_bg = 2130968751;
        public static final int dialog_bg = 2130968974;
        public static final int dialog_text_color = 2130968975;
        public static final int drawerItemColorChecked = 2130968999;
        public static final int drawerItemColorNormal = 2130969000;
        public static final int fullscreenBackgroundColor = 2130969123;
        public static final int fullscreenTextColor = 2130969124;
        public static final int reverse_theme = 2130969590;
    }

    public static final class color {
        private color() {}

        public static final int black = 2131099681;
        public static final int black_opacity = 2131099682;
        public static final int black_overlay = 2131099683;
        public static final int btn_alpha_bg_color_dark = 2131099694;
        public static final int btn_alpha_bg_color_light = 2131099695;
        public static final int card_bg_light = 2131099700;
        public static final int card_bg_night = 2131099701;
        public static final int drawer_item_text_icon = 2131099759;
        public static final int gray_opacity = 2131099781;
        public static final int light_blue_600 = 2131099784;
        public static final int light_blue_900 = 2131099785;
        public static final int light_blue_A200 = 2131099786;
        public static final int light_blue_A400 = 2131099787;
        public static final int purple_200 = 2131100512;
        public static final int purple_500 = 2131100513;
        public static final int purple_700 = 2131100514;
        public static final int reverse_light = 2131100515;
        public static final int reverse_night = 2131100516;
        public static final int shimmer_placeholder = 2131100523;
        public static final int teal_200 = 2131100530;
        public static final int teal_700 = 2131100531;
        public static final int teal_opacity = 2131100532;
        public static final int transparent = 2131100535;
        public static final int white = 2131100551;
    }

    public static final class dimen {
        private dimen() {}

        public static final int _100sdp = 2131165184;
        public static final int _200sdp = 2131165185;
        public static final int activity_horizontal_margin = 2131165267;
        public static final int activity_vertical_margin = 2131165268;
        public static final int appbar_padding = 2131165269;
        public static final int appbar_padding_top = 2131165270;
        public static final int card_padding = 2131165274;
        public static final int fab_margin = 2131165372;
        public static final int viewpager_current_page_margin = 2131166060;
        public static final int viewpager_l_f_margin = 2131166061;
        public static final int viewpager_next_item_visible = 2131166062;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ad_tag = 2131230840;
        public static final int app_icon = 2131230844;
        public static final int banner = 2131230847;
        public static final int btn_alpha_bg = 2131230848;
        public static final int circle_shape = 2131230857;
        public static final int circular_progress_bar = 2131230858;
        public static final int custom_thumb = 2131230878;
        public static final int custom_track = 2131230879;
        public static final int dialog_back = 2131230885;
        public static final int first_act_bg = 2131230967;
        public static final int first_bg = 2131230968;
        public static final int ic_add_circle = 2131230973;
        public static final int ic_app_share = 2131230974;
        public static final int ic_arrow_right = 2131230976;
        public static final int ic_baseline_arrow_back_24 = 2131230977;
        public static final int ic_baseline_bookmark_24 = 2131230978;
        public static final int ic_baseline_camera_alt_24 = 2131230979;
        public static final int ic_baseline_circle_24 = 2131230980;
        public static final int ic_baseline_highlight_24 = 2131230981;
        public static final int ic_download = 2131230990;
        public static final int ic_home = 2131230991;
        public static final int ic_launcher_background = 2131230993;
        public static final int ic_launcher_foreground = 2131230994;
        public static final int ic_most_downloaded = 2131230998;
        public static final int ic_most_viewed = 2131230999;
        public static final int ic_outline_cancel_24 = 2131231004;
        public static final int ic_placeholder = 2131231005;
        public static final int ic_play = 2131231006;
        public static final int ic_privacy = 2131231007;
        public static final int ic_rate_us = 2131231008;
        public static final int ic_resume = 2131231009;
        public static final int ic_seen = 2131231011;
        public static final int ic_set_wallpaper = 2131231012;
        public static final int ic_settings = 2131231013;
        public static final int ic_share = 2131231014;
        public static final int left_bottom_round = 2131231016;
        public static final int maintenance = 2131231028;
        public static final int photo_editor_ad = 2131231246;
        public static final int right_bottom_round = 2131231247;
        public static final int round_stroke = 2131231248;
        public static final int rounded_stroke = 2131231249;
        public static final int stroke_bg = 2131231250;
        public static final int tab_indicator = 2131231251;
    }

    public static final class font {
        private font() {}

        public static final int old_standardtt_bold = 2131296256;
    }

    public static final class id {
        private id() {}

        public static final int ad_view = 2131361864;
        public static final int animationView = 2131361875;
        public static final int app_bar = 2131361878;
        public static final int background = 2131361888;
        public static final int bottom_nav = 2131361898;
        public static final int btnOK = 2131361909;
        public static final int btnTry = 2131361910;
        public static final int btn_discard = 2131361911;
        public static final int btn_download = 2131361912;
        public static final int btn_ok = 2131361913;
        public static final int btn_preview = 2131361914;
        public static final int btn_set_wallpaper = 2131361915;
        public static final int btn_share = 2131361916;
        public static final int cardView = 2131361925;
        public static final int cl_progress_cont = 2131361939;
        public static final int cl_video = 2131361940;
        public static final int constraintLayout = 2131361950;
        public static final int cont_main = 2131361951;
        public static final int dialogTitle = 2131361979;
        public static final int drawer_layout = 2131361997;
        public static final int end = 2131362009;
        public static final int fl_ad = 2131362081;
        public static final int fl_ad_cont = 2131362082;
        public static final int fl_item = 2131362083;
        public static final int imageButton = 2131362116;
        public static final int item_profile_img1 = 2131362127;
        public static final int item_profile_img2 = 2131362128;
        public static final int item_profile_img3 = 2131362129;
        public static final int iv_ads = 2131362131;
        public static final int iv_back = 2131362132;
        public static final int iv_camera = 2131362133;
        public static final int iv_cancel = 2131362134;
        public static final int iv_close = 2131362135;
        public static final int iv_down = 2131362136;
        public static final int iv_eye = 2131362137;
        public static final int iv_gif = 2131362138;
        public static final int iv_loader = 2131362139;
        public static final int iv_play = 2131362140;
        public static final int iv_server_maintenance = 2131362141;
        public static final int iv_settings = 2131362142;
        public static final int iv_splash = 2131362143;
        public static final int iv_torch = 2131362144;
        public static final int iv_wallpaper = 2131362145;
        public static final int layoutDialogDetail = 2131362150;
        public static final int line = 2131362156;
        public static final int line_1 = 2131362159;
        public static final int ll_both = 2131362163;
        public static final int ll_cancel = 2131362164;
        public static final int ll_home = 2131362165;
        public static final int ll_lock = 2131362166;
        public static final int loadingIndicator = 2131362167;
        public static final int lv_intro = 2131362169;
        public static final int main = 2131362171;
        public static final int menu_settings = 2131362385;
        public static final int motion_layout = 2131362396;
        public static final int my_template = 2131362421;
        public static final int nav_privacy = 2131362423;
        public static final int nav_rate_us = 2131362424;
        public static final int nav_settings = 2131362425;
        public static final int nav_share = 2131362426;
        public static final int nav_view = 2131362427;
        public static final int pb = 2131362479;
        public static final int pb_load_more = 2131362480;
        public static final int pb_loading = 2131362481;
        public static final int playerView = 2131362485;
        public static final int privacy = 2131362491;
        public static final int progressBar = 2131362492;
        public static final int rate_us = 2131362497;
        public static final int rl_ad_cont = 2131362510;
        public static final int rl_ads_container = 2131362511;
        public static final int rl_loading_cont = 2131362512;
        public static final int rl_native_item = 2131362513;
        public static final int rl_privacy = 2131362514;
        public static final int rv_category = 2131362518;
        public static final int rv_child = 2131362519;
        public static final int rv_wallpaper = 2131362520;
        public static final int section_label = 2131362542;
        public static final int share = 2131362546;
        public static final int shimmerLayout = 2131362549;
        public static final int start = 2131362577;
        public static final int swOnOff = 2131362589;
        public static final int tabs = 2131362591;
        public static final int thumbnailView = 2131362622;
        public static final int time = 2131362623;
        public static final int toolbar = 2131362628;
        public static final int tv_all_cat = 2131362644;
        public static final int tv_app_name = 2131362645;
        public static final int tv_cat_name = 2131362646;
        public static final int tv_category = 2131362647;
        public static final int tv_download = 2131362648;
        public static final int tv_message = 2131362649;
        public static final int tv_mode = 2131362650;
        public static final int tv_most_downloaded = 2131362651;
        public static final int tv_most_viewed = 2131362652;
        public static final int tv_percentage = 2131362653;
        public static final int tv_seen = 2131362654;
        public static final int tv_title = 2131362655;
        public static final int tv_view_all = 2131362656;
        public static final int txt_loading = 2131362657;
        public static final int txt_mode = 2131362658;
        public static final int viewPager = 2131362668;
        public static final int view_pager = 2131362670;
        public static final int viewpager = 2131362677;
        public static final int vp_video = 2131362680;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_category = 2131558428;
        public static final int activity_first = 2131558429;
        public static final int activity_live_wallpaper = 2131558430;
        public static final int activity_main = 2131558431;
        public static final int activity_open_ads = 2131558432;
        public static final int activity_settings = 2131558433;
        public static final int activity_spalash = 2131558434;
        public static final int activity_wallpaper_detail_view = 2131558435;
        public static final int activity_wallpaper_viewer = 2131558436;
        public static final int activity_wallpapers = 2131558437;
        public static final int app_bar_main = 2131558439;
        public static final int banner_ad_view = 2131558440;
        public static final int category_item = 2131558443;
        public static final int content_main = 2131558444;
        public static final int custom_ad_layout = 2131558445;
        public static final int dashboard_child_item = 2131558447;
        public static final int dashboard_parent_item = 2131558448;
        public static final int detail_image_item = 2131558464;
        public static final int detail_item = 2131558465;
        public static final int download_progress_dialog = 2131558466;
        public static final int exclusive_item = 2131558467;
        public static final int exit_dialog = 2131558468;
        public static final int fragment_adapter = 2131558479;
        public static final int fragment_dashboard = 2131558480;
        public static final int fragment_exclusive = 2131558481;
        public static final int fragment_home = 2131558482;
        public static final int fragment_video = 2131558483;
        public static final int home_item = 2131558486;
        public static final int live_wallpaper_item = 2131558489;
        public static final int native_ad_layout = 2131558590;
        public static final int native_medium_ad_layout = 2131558591;
        public static final int native_small_ad_layout = 2131558592;
        public static final int nav_header = 2131558593;
        public static final int reward_ads_dialog = 2131558601;
        public static final int set_wallpaper_bottom_sheet_dialog = 2131558605;
        public static final int shimmer_category_item = 2131558606;
        public static final int video_item = 2131558609;
        public static final int video_pager_item = 2131558610;
        public static final int wallpaper_image_viewer = 2131558611;
        public static final int wallpaper_preview = 2131558612;
    }

    public static final class menu {
        private menu() {}

        public static final int bottom_nav = 2131689472;
        public static final int drawer_menu = 2131689473;
        public static final int main_menu = 2131689474;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_background = 2131755009;
        public static final int ic_launcher_foreground = 2131755010;
        public static final int ic_launcher_round = 2131755011;
    }

    public static final class raw {
        private raw() {}

        public static final int loader = 2131886083;
        public static final int scroll_intro = 2131886086;
    }

    public static final class string {
        private string() {}

        public static final int admob_interstitial_id = 2131951643;
        public static final int admob_native_id = 2131951644;
        public static final int admob_reward_interstitial_id = 2131951645;
        public static final int ads_category = 2131951646;
        public static final int app_id = 2131951648;
        public static final int app_name = 2131951649;
        public static final int app_open = 2131951650;
        public static final int banner_id = 2131951652;
        public static final int channel_id = 2131951669;
        public static final int default_web_client_id = 2131951693;
        public static final int download = 2131951695;
        public static final int download_purchase_id = 2131951696;
        public static final int dummy_button = 2131951697;
        public static final int dummy_content = 2131951698;
        public static final int gcm_defaultSenderId = 2131951777;
        public static final int google_api_key = 2131951778;
        public static final int google_app_id = 2131951779;
        public static final int google_crash_reporting_api_key = 2131951780;
        public static final int google_storage_bucket = 2131951781;
        public static final int lic_key = 2131951785;
        public static final int nav_close = 2131951938;
        public static final int nav_open = 2131951939;
        public static final int policy_url = 2131951956;
        public static final int privacy_policy = 2131951957;
        public static final int project_id = 2131951958;
        public static final int rate_us = 2131951959;
        public static final int remove_ad_in_app = 2131951960;
        public static final int reward_id = 2131951961;
        public static final int share = 2131951973;
        public static final int share_with_friends = 2131951974;
        public static final int tab_text_0 = 2131951978;
        public static final int tab_text_1 = 2131951979;
        public static final int tab_text_2 = 2131951980;
        public static final int tab_text_3 = 2131951981;
        public static final int title_activity_wallpaper_viewer = 2131951982;
    }

    public static final class style {
        private style() {}

        public static final int CustomBottomSheetDialogTheme = 2132017443;
        public static final int CustomBottomSheetStyle = 2132017444;
        public static final int CustomDialogAnimation = 2132017445;
        public static final int SlideUpDownAnimation = 2132017593;
        public static final int ThemeOverlay_Wallpaper_FullscreenContainer = 2132017938;
        public static final int Theme_Wallpaper = 2132017820;
        public static final int Theme_Wallpaper_AppBarOverlay = 2132017821;
        public static final int Theme_Wallpaper_NoActionBar = 2132017822;
        public static final int Theme_Wallpaper_PopupOverlay = 2132017823;
        public static final int Widget_Theme_Wallpaper_ActionBar_Fullscreen = 2132018323;
        public static final int Widget_Theme_Wallpaper_ButtonBar_Fullscreen = 2132018324;
        public static final int customCardBg = 2132018325;
        public static final int dialogAnimation = 2132018326;
        public static final int fullScreenDialogTheme = 2132018327;
        public static final int iconTint = 2132018328;
        public static final int textColor = 2132018334;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] FullscreenAttrs = new int[]{
            2130968751,
            2130969123,
            2130969124,
            2130969590
        };
        public static final int FullscreenAttrs_card_bg = 0;
        public static final int FullscreenAttrs_fullscreenBackgroundColor = 1;
        public static final int FullscreenAttrs_fullscreenTextColor = 2;
        public static final int FullscreenAttrs_reverse_theme = 3;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148226;
        public static final int fab_scene = 2132148227;
        public static final int fab_scene_2 = 2132148228;
        public static final int file_provider_path = 2132148229;
        public static final int mywallpaper = 2132148231;
        public static final int network_security_config = 2132148232;
        public static final int remote_config_defaults = 2132148233;
    }
}
