package com.lanreLio;

public final class R
{
    public static final class layout
    {
        public static final int wb_pay_dialog_selection = 2131361899;
    }
    public static final class id
    {
        public static final int tv_OK = 2131165563;
        public static final int tv_close = 2131165566;
        public static final int tv_content = 2131165567;
    }
    public static final class style
    {
        public static final int wb_PayDialog = 2131558792;
    }
}
