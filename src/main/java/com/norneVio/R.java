package com.norneVio;

public final class R
{

    public static final class color
    {

        public static final int title_color = 2130968808;
        public static final int desc_color = 2130968634;
        public static final int native_msg_solid_color = 2130968760;
        public static final int plaque_background = 2130968769;

    }

    public static final class drawable
    {

        public static final int native_border = 2131099858;
        public static final int native_close = 2131099859;
        public static final int native_msg_background = 2131099860;
        public static final int native_msg_button = 2131099861;
        public static final int native_msg_empty_button = 2131099862;
        public static final int native_msg_gif_border = 2131099863;
        public static final int bg_guanggao_evtevel = 2131099753;
        public static final int bg_splash_evtevel = 2131099754;
        public static final int evtevel_button_download = 2131099913;
        public static final int evtevel_splash_check_immediately = 2131099914;

    }

    public static final class id
    {

        public static final int native_ad_container = 2131165454;
        public static final int rl_native_msg_container = 2131165498;
        public static final int img_icon = 2131165420;
        public static final int img_logo = 2131165421;
        public static final int tv_tittle = 2131165583;
        public static final int tv_desc = 2131165568;
        public static final int tv_btn = 2131165565;
        public static final int gif_border = 2131165345;

        public static final int rl_plaque_container = 2131165500;
        public static final int img_big = 2131165418;
        public static final int img_close = 2131165419;
        public static final int plaque_linear_head = 2131165480;
        public static final int rl_middle = 2131165497;
        public static final int ll_tittle = 2131165444;
        public static final int tv_action = 2131165564;
        public static final int rl_adContent = 2131165494;
        public static final int fl_videoView = 2131165337;
        public static final int video_view = 2131165593;
        public static final int close = 2131165307;

    }

    public static final class layout
    {

        public static final int native_msg = 2131361868;
        public static final int native_all_banner = 2131361862;
        public static final int native_all_plaque = 2131361863;

    }

    public static final class style
    {

        public static final int NativeExpressDialog = 2131558582;

    }

}
