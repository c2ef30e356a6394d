package com.Taltador.countdown;

/**
 * Wrapper class for accessing resource ids.
 */
public final class R {

    private R() {
    }

    public static final class array {
        public static int fonts = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;

        public static int gold_dark = 2131099749;

        public static int ic_concept_background = 2131099752;

        public static int ic_countdown2 = 2131099753;

        public static int ic_gang_background = 2131099754;

        public static int ic_launcher_background = 2131099755;

        public static int ic_logo_background = 2131099756;

        public static int primary = 2131100416;

        public static int purple_200 = 2131100425;

        public static int purple_500 = 2131100426;

        public static int purple_700 = 2131100427;

        public static int purple_light = 2131100428;

        public static int teal_200 = 2131100441;

        public static int teal_700 = 2131100442;

        public static int transparent = 2131100445;

        public static int whit = 2131100471;

        public static int white = 2131100472;

        private color() {
        }
    }

    public static final class drawable {
        public static int back = 2131230848;

        public static int baseline_arrow_drop_down_24 = 2131230851;

        public static int bg_dropdown = 2131230852;

        public static int bg_spinner = 2131230853;

        public static int button = 2131230862;

        public static int button2 = 2131230863;

        public static int ic_baseline_settings_24 = 2131230875;

        public static int ic_concept_foreground = 2131230884;

        public static int ic_countdown = 2131230885;

        public static int ic_countdown3 = 2131230886;

        public static int ic_launcher_background = 2131230889;

        public static int ic_launcher_foreground = 2131230890;

        public static int ic_logo = 2131230891;

        public static int time_picker = 2131230978;

        public static int widgetdial = 2131231000;

        private drawable() {
        }
    }

    public static final class font {
        public static int asix_founder = 2131296256;

        public static int bellamysharp_black = 2131296257;

        public static int block_font = 2131296258;

        public static int blooop = 2131296259;

        public static int boaconstruktorbold = 2131296260;

        public static int bolas_regular = 2131296261;

        public static int bouwly_regular = 2131296262;

        public static int brainstorm_marker = 2131296263;

        public static int burgerfree = 2131296264;

        public static int chonk = 2131296265;

        public static int cornerita_vf = 2131296266;

        public static int dirtyharold = 2131296267;

        public static int doob = 2131296268;

        public static int gabato = 2131296269;

        public static int geofont_regular = 2131296270;

        public static int geotalism = 2131296271;

        public static int grimoireofdeath = 2131296272;

        public static int horizon = 2131296273;

        public static int io = 2131296274;

        public static int jvne_wopper83 = 2131296275;

        public static int kuga = 2131296276;

        public static int laziness = 2131296277;

        public static int ligo = 2131296278;

        public static int lota = 2131296279;

        public static int mba_slice_mono = 2131296280;

        public static int nicehoney = 2131296281;

        public static int onetwohoursregular = 2131296282;

        public static int orbit = 2131296283;

        public static int pakal_regular = 2131296284;

        public static int retro_gastroll = 2131296285;

        public static int snorkad_regular = 2131296286;

        public static int spacerr_regular = 2131296287;

        public static int synagermos = 2131296288;

        public static int telesys = 2131296289;

        public static int vrsty_militia = 2131296290;

        public static int withered = 2131296291;

        public static int y_1999_k_sans = 2131296292;

        public static int zerocool = 2131296293;

        private font() {
        }
    }

    public static final class id {
        public static int BgColor = 2131361795;

        public static int Image = 2131361800;

        public static int ToS = 2131361811;

        public static int TxtColor = 2131361812;

        public static int TxtColor2 = 2131361813;

        public static int adView = 2131361872;

        public static int adView2 = 2131361873;

        public static int align1 = 2131361876;

        public static int align2 = 2131361877;

        public static int battery = 2131361909;

        public static int button = 2131361920;

        public static int calendar = 2131361923;

        public static int clock = 2131361947;

        public static int countUp = 2131361963;

        public static int fontSpinner = 2131362035;

        public static int fontText = 2131362036;

        public static int includeDay = 2131362076;

        public static int removeImage = 2131362233;

        public static int seconds = 2131362265;

        public static int seekBar = 2131362266;

        public static int seekBar2 = 2131362267;

        public static int textAlign1 = 2131362329;

        public static int textAlign2 = 2131362330;

        public static int textFill = 2131362332;

        public static int textFill2 = 2131362333;

        public static int textView = 2131362338;

        public static int textView2 = 2131362339;

        public static int textView8 = 2131362340;

        public static int textView9 = 2131362341;

        public static int timePicker = 2131362356;

        public static int view = 2131362389;

        public static int view2 = 2131362390;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558428;

        public static int activity_settings = 2131558429;

        public static int list_item = 2131558458;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_concept = 2131755008;

        public static int ic_concept_round = 2131755009;

        public static int ic_gang_foreground = 2131755010;

        public static int ic_launcher = 2131755011;

        public static int ic_launcher_round = 2131755012;

        public static int ic_logo2 = 2131755013;

        public static int ic_logo2_round = 2131755014;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886109;

        public static int banner_ad_unit_id = 2131886111;

        public static int copy_ssaurel = 2131886129;

        public static int default_web_client_id = 2131886131;

        public static int disabled = 2131886132;

        public static int display_hand_sec = 2131886133;

        public static int display_hand_sec_txt = 2131886134;

        public static int enabled = 2131886135;

        public static int gcm_defaultSenderId = 2131886147;

        public static int google_api_key = 2131886148;

        public static int google_app_id = 2131886149;

        public static int google_crash_reporting_api_key = 2131886150;

        public static int google_storage_bucket = 2131886151;

        public static int other_apps = 2131886271;

        public static int project_id = 2131886281;

        public static int set_clock_lw = 2131886286;

        public static int show_screencast = 2131886287;

        public static int show_source = 2131886288;

        public static int wallpaper_description = 2131886303;

        public static int wallpaper_lbl = 2131886304;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme_NoActionBar = 2131951627;

        public static int Theme_Countdown = 2131952162;

        private style() {
        }
    }

    public static final class xml {
        public static int clock_wallpaper = 2132082688;

        public static int network_security_config = 2132082691;

        private xml() {
        }
    }
}
