/*
 * Holds one group's fields as strings for JSON mapping and Java serialization. isWorldChat checks
 * a group id against the fixed world-channel id. update copies another instance's fields in, so a
 * cached object can be refreshed in place while keeping its id. Every field, member count
 * included, is text, so callers parse values where they need numbers.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * 一个群的基本信息，服务端以JSON（字段名即下列属性名）下发。id为"-1"的群是虚拟的“世界频道”。
 */
public class GroupEntity implements Serializable
{
	/**
	 * Declared explicitly so deserialization does not depend on a computed id; changing it makes
	 * objects serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** 世界频道的群id */
	public static final String WORLD_CHAT_GID = "-1";

	private String g_id = null;
	private String g_name = null;
	private String g_owner_user_uid = null;
	private String g_owner_name = null;
	private String g_notice = null;
	private String g_notice_updatetime = null;
	private String g_notice_updateuid = null;
	private String g_notice_updatenick = null;
	/**
	 * Kept as the text the server sends; parse it before doing arithmetic.
	 */
	private String g_member_count = null;
	/** 当前登录用户在本群中的昵称 */
	private String nickname_ingroup = null;

	public static boolean isWorldChat(String gid)
	{
		// Calling equals on the constant makes a null gid return false rather than throw.
		return WORLD_CHAT_GID.equals(gid);
	}

	/** 用另一个群对象的各项信息覆盖本对象（id不变） */
	public void update(GroupEntity g)
	{
		// A null source leaves this object untouched.
		if(g == null)
			return;
		// Each field is copied as it stands, nulls included, so a source that lacks a value clears
		// that value here.
		this.g_name = g.g_name;
		this.g_owner_user_uid = g.g_owner_user_uid;
		this.g_owner_name = g.g_owner_name;
		this.g_notice = g.g_notice;
		this.g_notice_updatetime = g.g_notice_updatetime;
		this.g_notice_updateuid = g.g_notice_updateuid;
		this.g_notice_updatenick = g.g_notice_updatenick;
		this.g_member_count = g.g_member_count;
		this.nickname_ingroup = g.nickname_ingroup;
	}

	public String getG_id() { return g_id; }
	public void setG_id(String g_id) { this.g_id = g_id; }
	public String getG_name() { return g_name; }
	public void setG_name(String g_name) { this.g_name = g_name; }
	public String getG_owner_user_uid() { return g_owner_user_uid; }
	public void setG_owner_user_uid(String g_owner_user_uid) { this.g_owner_user_uid = g_owner_user_uid; }
	public String getG_owner_name() { return g_owner_name; }
	public void setG_owner_name(String g_owner_name) { this.g_owner_name = g_owner_name; }
	public String getG_notice() { return g_notice; }
	public void setG_notice(String g_notice) { this.g_notice = g_notice; }
	public String getG_notice_updatetime() { return g_notice_updatetime; }
	public void setG_notice_updatetime(String g_notice_updatetime) { this.g_notice_updatetime = g_notice_updatetime; }
	public String getG_notice_updateuid() { return g_notice_updateuid; }
	public void setG_notice_updateuid(String g_notice_updateuid) { this.g_notice_updateuid = g_notice_updateuid; }
	public String getG_notice_updatenick() { return g_notice_updatenick; }
	public void setG_notice_updatenick(String g_notice_updatenick) { this.g_notice_updatenick = g_notice_updatenick; }
	public String getG_member_count() { return g_member_count; }
	public void setG_member_count(String g_member_count) { this.g_member_count = g_member_count; }
	public String getNickname_ingroup() { return nickname_ingroup; }
	public void setNickname_ingroup(String nickname_ingroup) { this.nickname_ingroup = nickname_ingroup; }

	@Override
	public String toString()
	{
		// Prints only id, name and member count.
		return "[g_id=" + g_id + ",g_name=" + g_name + ",g_member_count=" + g_member_count + "]";
	}
}
