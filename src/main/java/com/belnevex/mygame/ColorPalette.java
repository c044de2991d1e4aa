/*
 * Holds shared color constants as static ARGB ints. Each one is parsed once from a fully opaque
 * hex string when the class loads, and other code reads them directly without creating an
 * instance.
 */
package com.belnevex.mygame;

import android.graphics.Color;

public class ColorPalette
{
	// 品红色
	public static final int zi = Color.parseColor("#ffff20ff");
	// 薄荷绿
	public static final int lv = Color.parseColor("#ff54ffcb");
	// 芥末黄
	public static final int 屎黄 = Color.parseColor("#ffd2b009");
	// 粉色
	public static final int 粉 = Color.parseColor("#ffffafee");
	// 橙色
	public static final int 橘 = Color.parseColor("#ffffcf1e");
	// 蓝绿色
	public static final int 蓝绿 = Color.parseColor("#ff34ffa4");
	// 天蓝色
	public static final int 天蓝 = Color.parseColor("#ff59ddff");
	// 红色
	public static final int 红 = Color.parseColor("#ffff4a4c");
	// 紫色
	public static final int purple = Color.parseColor("#ffea42ff");
}
