/*
 * Holds one activity entry for a room as ten string fields, each read and written through a
 * matching getter and setter with no checks or conversion. Ranks, sums and the gap are kept as
 * text, so any caller doing arithmetic must parse them first.
 */
package com.pridatra.show.ui.data.bean.room;

public class ActivityListInfo {
	/**
	 * Stays null until set. For example, Integer.parseInt gives 3 for "3", while a null or empty
	 * value throws NumberFormatException, so guard before parsing.
	 */
	private String ranking;// 主播当前排名
	private String actid;
	private String actimage;// 活动背景
	private String actinfo;
	private String actname;
	private String addactsum;// 助力总和排名
	private String gid;
	private String giftsum;// 已赠送人气值
	private String lastrank;
	private String gap;

	public String getAddactsum() {
		return addactsum;
	}

	public void setAddactsum(String addactsum) {
		this.addactsum = addactsum;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getActname() {
		return actname;
	}

	public void setActname(String actname) {
		this.actname = actname;
	}

	public String getLastrank() {
		return lastrank;
	}

	public void setLastrank(String lastrank) {
		this.lastrank = lastrank;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getActinfo() {
		return actinfo;
	}

	public void setActinfo(String actinfo) {
		this.actinfo = actinfo;
	}

	public String getActid() {
		return actid;
	}

	public void setActid(String actid) {
		this.actid = actid;
	}

	public String getActimage() {
		return actimage;
	}

	public void setActimage(String actimage) {
		this.actimage = actimage;
	}

	public String getGap() {
		return gap;
	}

	public void setGap(String gap) {
		this.gap = gap;
	}

	public String getGiftsum() {
		return giftsum;
	}

	public void setGiftsum(String giftsum) {
		this.giftsum = giftsum;
	}

}
