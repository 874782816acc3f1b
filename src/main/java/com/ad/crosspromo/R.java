package com.ad.crosspromo;

public final class R {
	public static final class layout {
		public static final int interstitial_banner = 0x7f09001e;
		public static final int video_banner = 0x7f090034;
	}

	public static final class id {
		public static final int activity_player = 0x7f070016;
		public static final int close_cross_image = 0x7f070026;
		public static final int imageView = 0x7f07003c;
		public static final int interstitial = 0x7f07003e;
		public static final int removeadsbtn = 0x7f070051;
		public static final int sound_button = 0x7f070067;
		public static final int video_downcounter = 0x7f07007e;
		public static final int video_view = 0x7f07007f;
	}

	public static final class string {
		public static final int app_name = 0x7f0b0020;
	}

	public static final class drawable {	
		public static final int mute_button = 0x7f060056;
		public static final int remove_ads_round = 0x7f060064;
		public static final int rounded_button = 0x7f060065;
		public static final int timer_back_1 = 0x7f060066;
		public static final int unmute_button = 0x7f060067;
	}
}
