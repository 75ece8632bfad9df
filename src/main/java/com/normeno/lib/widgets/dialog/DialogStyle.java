package com.normeno.lib.widgets.dialog;

/**
 * Each field is a color resource id. The value -1 leaves that part with its layout color.
 */
public class DialogStyle {
	/**
	 * 标题颜色，传入res id
	 */
	public int titleColor = -1;
	/**
	 * 内容颜色，传入res id
	 */
	public int contentColor = -1;
	/**
	 * 按钮颜色，传入res id
	 */
	public int buttonColor = -1;
}
