package com.dalvotor.utils;

public final class R {
	private R() {
	}

	public static final class string {
		public static final int app_name = 2131361792;

		private string() {
		}
	}
}
