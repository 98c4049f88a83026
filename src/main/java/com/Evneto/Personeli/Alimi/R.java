package com.Evneto.Personeli.Alimi;

public final class R {

    private R() {}

    public static final class color {

        public static final int black = 2131034145;
        public static final int ic_launcher_background = 2131034221;
        public static final int purple_200 = 2131034856;
        public static final int purple_500 = 2131034857;
        public static final int purple_700 = 2131034858;
        public static final int teal_200 = 2131034871;
        public static final int teal_700 = 2131034872;
        public static final int white = 2131034875;

        private color() {}

    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
        public static final int fab_margin = 2131099796;
        public static final int nav_header_height = 2131100405;
        public static final int nav_header_vertical_spacing = 2131100406;

        private dimen() {}

    }

    public static final class drawable {

        public static final int anasayfa = 2131165303;
        public static final int gizlilik = 2131165338;
        public static final int ic_launcher_background = 2131165345;
        public static final int ic_stat_onesignal_default = 2131165355;
        public static final int paylas = 2131165427;
        public static final int side_nav_bar = 2131165428;

        private drawable() {}

    }

    public static final class id {

        public static final int action_settings = 2131230788;
        public static final int anasayfa = 2131230800;
        public static final int anasayfa2 = 2131230801;
        public static final int app_bar_main = 2131230807;
        public static final int drawer_layout = 2131230900;
        public static final int fab = 2131230918;
        public static final int gizlilik = 2131230938;
        public static final int imageView = 2131230958;
        public static final int mobile_navigation = 2131231012;
        public static final int nav_host_fragment_content_main = 2131231046;
        public static final int nav_view = 2131231047;
        public static final int nonVideoLayout = 2131231060;
        public static final int paylas = 2131231087;
        public static final int progressBar = 2131231094;
        public static final int textView = 2131231207;
        public static final int toolbar = 2131231222;
        public static final int videoLayout = 2131231240;
        public static final int webView = 2131231249;

        private id() {}

    }

    public static final class layout {

        public static final int activity_main = 2131427356;
        public static final int activity_webview = 2131427357;
        public static final int app_bar_main = 2131427358;
        public static final int content_main = 2131427361;
        public static final int nav_header_main = 2131427429;
        public static final int view_loading_video = 2131427450;

        private layout() {}

    }

    public static final class menu {

        public static final int activity_main_drawer = 2131558400;
        public static final int main = 2131558401;

        private menu() {}

    }

    public static final class mipmap {

        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;
        public static final int logo = 2131623939;

        private mipmap() {}

    }

    public static final class navigation {

        public static final int mobile_navigation = 2131689472;

        private navigation() {}

    }

    public static final class string {

        public static final int action_settings = 2131886107;
        public static final int app_name = 2131886109;
        public static final int menu_gallery = 2131886193;
        public static final int menu_home = 2131886194;
        public static final int menu_slideshow = 2131886195;
        public static final int nav_header_desc = 2131886260;
        public static final int nav_header_subtitle = 2131886261;
        public static final int nav_header_title = 2131886262;
        public static final int navigation_drawer_close = 2131886263;
        public static final int navigation_drawer_open = 2131886264;
        public static final int onesignal_app_id = 2131886267;
        public static final int site_adresi = 2131886282;

        private string() {}

    }

    public static final class style {

        public static final int Theme_KamuPersoneliAlımı = 2131952163;
        public static final int Theme_KamuPersoneliAlımı_AppBarOverlay = 2131952164;
        public static final int Theme_KamuPersoneliAlımı_NoActionBar = 2131952165;
        public static final int Theme_KamuPersoneliAlımı_PopupOverlay = 2131952166;

        private style() {}

    }

    public static final class xml {

        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {}

    }
}
