/*
 * Holds the connect-video fields for a room as six strings with getters and setters; nothing
 * checks or converts them, and each stays null until set.
 */
package com.pridatra.show.ui.data.bean.room;

public class RoomLianmai {
	private String connectVideoUid;
	private String connectStatus;
	/**
	 * A permission check here is a text comparison such as "3".equals(getLevel()), which is false
	 * when level is null.
	 */
	private String level; //3为有连麦权限
	private String status;
	private String connectVideoAuth;
	private String content;

	public String getConnectVideoAuth() {
		return connectVideoAuth;
	}

	public void setConnectVideoAuth(String connectVideoAuth) {
		this.connectVideoAuth = connectVideoAuth;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getConnectStatus() {
		return connectStatus;
	}

	public void setConnectStatus(String connectStatus) {
		this.connectStatus = connectStatus;
	}

	public String getConnectVideoUid() {
		return connectVideoUid;
	}

	public void setConnectVideoUid(String connectVideoUid) {
		this.connectVideoUid = connectVideoUid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
