package com.ad.hardpromo;

public final class R
{
    public static final class dimen
    {
        public static final int activity_horizontal_margin = 2131034186;
        public static final int activity_vertical_margin = 2131034187;
        public static final int ui_margin = 2131034217;
    }
    public static final class drawable
    {
        public static final int btn_market = 2131099733;
        public static final int mute_button = 2131099734;
        public static final int no_internet = 2131099735;

        public static final int timer_back_1 = 2131099750;
        public static final int unmute_button = 2131099751;
        public static final int remove_ads_round = 2131099748;
    }
    public static final class id
    {
        public static final int activity_player = 2131165206;
        public static final int close_cross_image = 2131165222;
        public static final int imageView = 2131165244;
        public static final int interstitial = 2131165246;
        public static final int sound_button = 2131165287;
        public static final int video_downcounter = 2131165310;
        public static final int video_view = 2131165311;
    }
    public static final class layout
    {
        public static final int ssd_activity_player = 2131296305;
    }
}
