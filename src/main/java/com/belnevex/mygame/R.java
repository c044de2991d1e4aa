package com.belnevex.mygame;

public final class R {
	public static final class attr {}

	public static final class drawable {
		public static final int ba1 = 2130837504;
		public static final int bgg = 2130837505;
		public static final int ic_launcher = 2130837506;
		public static final int shezhi = 2130837507;
		public static final int shuzi = 2130837508;
		public static final int suo = 2130837509;
		public static final int tty = 2130837510;
		public static final int wb = 2130837511;
		public static final int xg1 = 2130837512;
		public static final int xg2 = 2130837513;
		public static final int yg = 2130837514;
		public static final int yg1 = 2130837515;
		public static final int ygt = 2130837516;
		public static final int zanting = 2130837517;
		public static final int zgt = 2130837518;
	}

	public static final class layout {
		public static final int main = 2130903040;
	}

	public static final class raw {
		public static final int bgm = 2130968576;
		public static final int bgm1 = 2130968577;
		public static final int fang = 2130968578;
	}

	public static final class string {
		public static final int app_name = 2131034112;
		public static final int hello_world = 2131034113;
	}

	public static final class style {
		public static final int AppTheme = 2131099648;
	}
}
