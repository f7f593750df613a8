package com.umeng;

public final class R {

	public static final class id {
		public static final int umeng_image_edge = 0x7f0803ff;
		public static final int umeng_title = 0x7f080409;
		public static final int umeng_back = 0x7f0803fd;
		public static final int umeng_web_title = 0x7f08040a;
		public static final int umeng_del = 0x7f0803fe;
		public static final int webView = 0x7f080458;
		public static final int root = 0x7f080339;
		public static final int progress_bar_parent = 0x7f080312;
		public static final int umeng_socialize_share_bottom_area = 0x7f080404;
		public static final int umeng_share_btn = 0x7f080400;
		public static final int umeng_socialize_share_word_num = 0x7f080407;
		public static final int umeng_socialize_share_edittext = 0x7f080405;
		public static final int umeng_share_icon = 0x7f080401;

		public static final int umeng_socialize_follow = 0x7f080402;
		public static final int umeng_socialize_follow_check = 0x7f080403;
		public static final int umeng_socialize_share_titlebar = 0x7f080406;
		public static final int umeng_socialize_titlebar = 0x7f080408;
		public static final int socialize_image_view = 0x7f080385;
		public static final int socialize_text_view = 0x7f080386;

		private id() {
		}
	}

	public static final class drawable {

		public static final int umeng_socialize_back_icon = 0x7f0700f7;
		public static final int umeng_socialize_more = 0x7f0700ff;
		public static final int umeng_socialize_btn_bg = 0x7f0700f8;
		public static final int umeng_socialize_edit_bg = 0x7f0700fc;
		public static final int umeng_socialize_share_music = 0x7f070100;
		public static final int umeng_socialize_share_video = 0x7f070101;
		public static final int umeng_socialize_share_web = 0x7f070102;
		public static final int umeng_socialize_delete = 0x7f0700fb;
		public static final int umeng_socialize_copy = 0x7f0700f9;
		public static final int umeng_socialize_copyurl = 0x7f0700fa;

		public static final int umeng_socialize_menu_default = 0x7f0700fe;

		private drawable() {
		}
	}

	public static final class layout {
		public static final int umeng_socialize_oauth_dialog = 0x7f0b011e;
		public static final int umeng_socialize_share = 0x7f0b011f;
		public static final int socialize_share_menu_item = 0x7f0b010b;

		private layout() {
		}
	}

	public static final class style {
		public static final int umeng_socialize_popup_dialog = 0x7f1102ba;
		public static final int Theme_UMDefault = 0x7f1101cf;

		private style() {
		}
	}

	public static final class string {
		public static final int umeng_socialize_sharetodouban = 0x7f100103;
		public static final int umeng_socialize_sharetolinkin = 0x7f100104;
		public static final int umeng_socialize_sharetorenren = 0x7f100105;
		public static final int umeng_socialize_sharetosina = 0x7f100106;
		public static final int umeng_socialize_sharetotencent = 0x7f100107;
		public static final int umeng_socialize_sharetotwitter = 0x7f100108;

		public static final int app_name = 0x7f100024;

		private string() {
		}
	}

	private R() {
	}
}
