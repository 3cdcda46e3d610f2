package com.evnetia.star;

public final class R {
    public static final class anim {
        public static final int evnetia_dialog_enter = 2131034123;
        public static final int evnetia_dialog_exit = 2131034124;
    }

    public static final class color {
        public static final int evnetia_color_gray = 2131427386;
        public static final int evnetia_color_primary = 2131427387;
        public static final int evnetia_color_secondary = 2131427388;
        public static final int evnetia_color_tertiary = 2131427389;
    }

    public static final class drawable {
        public static final int evnetia_banner_background = 2130837680;
        public static final int evnetia_banner_close = 2130837681;
        public static final int evnetia_button_close_1 = 2130837682;
        public static final int evnetia_button_close_2 = 2130837683;
        public static final int evnetia_button_close_3 = 2130837684;
        public static final int evnetia_button_gray = 2130837685;
        public static final int evnetia_button_gray_bg = 2130837686;
        public static final int evnetia_button_gray_ing = 2130837687;
        public static final int evnetia_button_green = 2130837688;
        public static final int evnetia_button_green_bg = 2130837689;
        public static final int evnetia_button_green_ing = 2130837690;
        public static final int evnetia_button_green_install = 2130837691;
        public static final int evnetia_button_green_install_bg = 2130837692;
        public static final int evnetia_button_green_install_ing = 2130837693;
        public static final int evnetia_button_yellow = 2130837694;
        public static final int evnetia_button_yellow_bg = 2130837695;
        public static final int evnetia_button_yellow_ing = 2130837696;
        public static final int evnetia_exit_ad_bg = 2130837697;
        public static final int evnetia_exit_no_ad_bg = 2130837698;
        public static final int evnetia_fb_icon_bg = 2130837699;
        public static final int evnetia_fbnative_bg = 2130837700;
        public static final int evnetia_frame_1 = 2130837701;
        public static final int evnetia_icon_bg = 2130837702;
        public static final int evnetia_interstitial_no_image_bg = 2130837703;
        public static final int evnetia_interstitial_title_bg = 2130837704;
        public static final int evnetia_native_border = 2130837705;
        public static final int evnetia_native_button_bg_1 = 2130837706;
        public static final int evnetia_native_button_bg_2 = 2130837707;
        public static final int evnetia_placeholder = 2130837708;
        public static final int evnetia_star = 2130837709;
        public static final int evnetia_triangle_1 = 2130837710;
        public static final int evnetia_triangle_2 = 2130837711;
        public static final int evnetia_triangle_3 = 2130837712;
    }

    public static final class id {
        public static final int evnetia_actionLayout = 2131493055;
        public static final int evnetia_adDescTextView = 2131493039;
        public static final int evnetia_adIconImageView = 2131493037;
        public static final int evnetia_adImageView = 2131493043;
        public static final int evnetia_adImageViewL = 2131493061;
        public static final int evnetia_adImageViewP = 2131493064;
        public static final int evnetia_adLayout = 2131493036;
        public static final int evnetia_adTitleTextView = 2131493038;
        public static final int evnetia_bottomLayout = 2131493046;
        public static final int evnetia_buttonLayout = 2131493054;
        public static final int evnetia_closeBtn = 2131493058;
        public static final int evnetia_coinsTextView = 2131493069;
        public static final int evnetia_contentLayout = 2131493060;
        public static final int evnetia_exitContentTextView = 2131493041;
        public static final int evnetia_exitLayout = 2131493045;
        public static final int evnetia_installBtn = 2131493040;
        public static final int evnetia_leftCloseBtn = 2131493062;
        public static final int evnetia_moreBtn = 2131493048;
        public static final int evnetia_nativeAdCallToAction = 2131493057;
        public static final int evnetia_nativeAdClose = 2131493056;
        public static final int evnetia_nativeAdDesc = 2131493053;
        public static final int evnetia_nativeAdIcon = 2131493051;
        public static final int evnetia_nativeAdMedia = 2131493050;
        public static final int evnetia_nativeAdMediaBig = 2131493065;
        public static final int evnetia_nativeAdTitle = 2131493052;
        public static final int evnetia_nativeLayout = 2131493042;
        public static final int evnetia_noBtn = 2131493049;
        public static final int evnetia_rightCloseBtn = 2131493063;
        public static final int evnetia_rootLayout = 2131493059;
        public static final int evnetia_socialDesc = 2131493068;
        public static final int evnetia_socialImageView = 2131493070;
        public static final int evnetia_socialLayout = 2131493066;
        public static final int evnetia_socialTitle = 2131493067;
        public static final int evnetia_triangleImageView = 2131493044;
        public static final int evnetia_webView = 2131493071;
        public static final int evnetia_yesBtn = 2131493047;
    }

    public static final class layout {
        public static final int evnetia_banner = 2130968632;
        public static final int evnetia_banner_1 = 2130968633;
        public static final int evnetia_banner_2 = 2130968634;
        public static final int evnetia_banner_fb = 2130968635;
        public static final int evnetia_exit_1 = 2130968636;
        public static final int evnetia_exit_l_l_1 = 2130968637;
        public static final int evnetia_exit_l_p_1 = 2130968638;
        public static final int evnetia_exit_l_s_1 = 2130968639;
        public static final int evnetia_exit_native_l = 2130968640;
        public static final int evnetia_exit_native_p = 2130968641;
        public static final int evnetia_exit_noad_1 = 2130968642;
        public static final int evnetia_exit_p_l_1 = 2130968643;
        public static final int evnetia_exit_p_p_1 = 2130968644;
        public static final int evnetia_exit_p_s_1 = 2130968645;
        public static final int evnetia_interstitial_l = 2130968646;
        public static final int evnetia_interstitial_l_fb = 2130968647;
        public static final int evnetia_interstitial_l_i_1 = 2130968648;
        public static final int evnetia_interstitial_l_i_2 = 2130968649;
        public static final int evnetia_interstitial_l_i_3 = 2130968650;
        public static final int evnetia_interstitial_l_i_4 = 2130968651;
        public static final int evnetia_interstitial_l_s_1 = 2130968652;
        public static final int evnetia_interstitial_no_image = 2130968653;
        public static final int evnetia_interstitial_p = 2130968654;
        public static final int evnetia_interstitial_p_fb_1 = 2130968655;
        public static final int evnetia_interstitial_p_fb_2 = 2130968656;
        public static final int evnetia_interstitial_p_fb_3 = 2130968657;
        public static final int evnetia_interstitial_p_fb_4 = 2130968658;
        public static final int evnetia_interstitial_p_i_1 = 2130968659;
        public static final int evnetia_interstitial_p_i_2 = 2130968660;
        public static final int evnetia_interstitial_p_i_3 = 2130968661;
        public static final int evnetia_interstitial_p_i_4 = 2130968662;
        public static final int evnetia_interstitial_p_s_1 = 2130968663;
        public static final int evnetia_interstitial_small = 2130968664;
        public static final int evnetia_native = 2130968665;
        public static final int evnetia_native_1 = 2130968666;
        public static final int evnetia_native_2 = 2130968667;
        public static final int evnetia_social = 2130968668;
        public static final int evnetia_web_activity = 2130968669;
    }

    public static final class string {
        public static final int evnetia_cancel = 2131165239;
        public static final int evnetia_close = 2131165240;
        public static final int evnetia_do_you_like = 2131165241;
        public static final int evnetia_download = 2131165242;
        public static final int evnetia_exit = 2131165243;
        public static final int evnetia_exit_app = 2131165244;
        public static final int evnetia_exit_tip_text = 2131165245;
        public static final int evnetia_follow = 2131165246;
        public static final int evnetia_install = 2131165247;
        public static final int evnetia_more = 2131165248;
        public static final int evnetia_more_app = 2131165249;
        public static final int evnetia_more_classic_apps = 2131165250;
        public static final int evnetia_no = 2131165251;
        public static final int evnetia_offer_complete_action = 2131165252;
        public static final int evnetia_offer_next = 2131165253;
        public static final int evnetia_offer_start = 2131165254;
        public static final int evnetia_offer_tip = 2131165255;
        public static final int evnetia_offer_tip_earn = 2131165256;
        public static final int evnetia_offer_tip_free = 2131165257;
        public static final int evnetia_offer_tip_title = 2131165258;
        public static final int evnetia_play_now = 2131165259;
        public static final int evnetia_start_now = 2131165260;
        public static final int evnetia_yes = 2131165261;
    }

    public static final class style {
        public static final int evnetia_dialog = 2131296613;
        public static final int evnetia_dialog_anim = 2131296614;
    }
}
