package com.welrivel.h5client;

public final class R {
	private R() {
	}

	public static final class layout {
		public static final int activity_main = 2131230720;
		public static final int dalvotor_loading = 2131230721;

		private layout() {
		}
	}

	public static final class string {
		public static final int app_name = 2131361792;

		private string() {
		}
	}

	public static final class id {
		public static final int dalvotor_loading_img = 2131099679;
		public static final int dalvotor_loading_message = 2131099680;
		public static final int lodding = 2131099757;
		public static final int lodiing_text = 2131099758;
		public static final int p1 = 2131099761;
		public static final int title = 2131099788;

		private id() {
		}
	}

	public static final class drawable {
		public static final int dalvotor_loading0 = 2131034115;
		public static final int dalvotor_loading1 = 2131034116;
		public static final int dalvotor_loading2 = 2131034117;
		public static final int dalvotor_loading3 = 2131034118;
		public static final int dalvotor_loading4 = 2131034119;
		public static final int dalvotor_loading5 = 2131034120;
		public static final int dalvotor_loading6 = 2131034121;
		public static final int dalvotor_loading7 = 2131034122;
		public static final int dalvotor_splash = 2131034123;
		public static final int lodding = 2131034128;

		private drawable() {
		}
	}
}
