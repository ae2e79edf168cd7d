package com.selnoVio.GCOffers;

public final class R {
    public static final class layout {
        public static final int dialog_evtevel_update;

        static {
            dialog_evtevel_update = 0x7f0a002d;
        }
    }
    public static final class id {
        public static final int img_appIcon;
        public static final int tv_desc;
        public static final int tv_left_btn;
        public static final int tv_right_btn;
        public static final int tv_tittle;

        static {
            img_appIcon = 0x7f0700e9;
            tv_desc = 0x7f070180;
            tv_left_btn = 0x7f070183;
            tv_right_btn = 0x7f07018b;
            tv_tittle = 0x7f07018f;
        }
    }
}
