/*
 * Holds two on/off flags, a cost, an auto-close time, six button captions and a position code, all
 * as strings with plain getters and setters. Nothing here validates or parses them, so callers
 * compare the flags and position as text and parse the cost and time themselves.
 */
package com.pridatra.show.ui.data.bean.room;

public class MixPlayerOtherInfo {
	/**
	 * Flags compare as text: "1".equals(getCheck_up()) is true only for exactly "1", so "01" or
	 * null count as off.
	 */
	private String check_up; //0 否 1是
	private String check_switch;//0 否 1是
	private String line_coin;// 上麦熊猫币
	/**
	 * Parsing is left to the caller, and Integer.parseInt on a null value throws
	 * NumberFormatException.
	 */
	private String close_time;// 自动下麦时间
	private String text_up;//按钮文字
	private String text_cancel;//按钮文字
	private String text_down;//按钮文字
	private String text_agree;//按钮文字
	private String text_switch;//按钮文字
	private String text_check_up;//按钮文字
	private String position;//  1为左边（旧主播）2为右边（新主播）

	public String getCheck_up() {
		return check_up;
	}

	public void setCheck_up(String check_up) {
		this.check_up = check_up;
	}

	public String getCheck_switch() {
		return check_switch;
	}

	public void setCheck_switch(String check_switch) {
		this.check_switch = check_switch;
	}

	public String getLine_coin() {
		return line_coin;
	}

	public void setLine_coin(String line_coin) {
		this.line_coin = line_coin;
	}

	public String getClose_time() {
		return close_time;
	}

	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}

	public String getText_up() {
		return text_up;
	}

	public void setText_up(String text_up) {
		this.text_up = text_up;
	}

	public String getText_cancel() {
		return text_cancel;
	}

	public void setText_cancel(String text_cancel) {
		this.text_cancel = text_cancel;
	}

	public String getText_down() {
		return text_down;
	}

	public void setText_down(String text_down) {
		this.text_down = text_down;
	}

	public String getText_agree() {
		return text_agree;
	}

	public void setText_agree(String text_agree) {
		this.text_agree = text_agree;
	}

	public String getText_switch() {
		return text_switch;
	}

	public void setText_switch(String text_switch) {
		this.text_switch = text_switch;
	}

	public String getText_check_up() {
		return text_check_up;
	}

	public void setText_check_up(String text_check_up) {
		this.text_check_up = text_check_up;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
