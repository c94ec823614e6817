/*
 * Represents one group member for JSON mapping and serialization, and pairs the server's member
 * fields with a selected flag that the UI toggles for check boxes. The class is a plain bean with
 * no logic; every field starts as null or false.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * 一个群成员，服务端以JSON（字段名即下列属性名）下发。selected只用于界面上的勾选。
 */
public class GroupMemberEntity implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String g_id = null;
	private String user_uid = null;
	private String nickname = null;
	/** 在本群中的昵称 */
	private String nickname_ingroup = null;
	private String userAvatarFileName = null;
	/**
	 * Starts false for each new or parsed member. It is not transient, so it is serialized along
	 * with the other fields.
	 */
	private boolean selected = false;

	public String getG_id() { return g_id; }
	public void setG_id(String g_id) { this.g_id = g_id; }
	public String getUser_uid() { return user_uid; }
	public void setUser_uid(String user_uid) { this.user_uid = user_uid; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getNickname_ingroup() { return nickname_ingroup; }
	public void setNickname_ingroup(String nickname_ingroup) { this.nickname_ingroup = nickname_ingroup; }
	public String getUserAvatarFileName() { return userAvatarFileName; }
	public void setUserAvatarFileName(String userAvatarFileName) { this.userAvatarFileName = userAvatarFileName; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
}
