/*
 * Incoming group-rename notice. It has only getters, so its fields come from JSON parsing, and any
 * key missing from the message stays null. toString prints all three fields for logging.
 */
package com.renvovan.rainbowchat.im.dto;

/**
 * 服务端通知“群名被修改”的指令内容，JSON字段：gid 群id，nnewGroupName 新群名，
 * notificationContent 显示给群成员的通知文字。
 */
public class CMDBody4GroupNameChangedNotification
{
	private String gid = null;
	private String nnewGroupName = null;
	private String notificationContent = null;

	public String getGid() { return gid; }
	public String getNnewGroupName() { return nnewGroupName; }
	public String getNotificationContent() { return notificationContent; }

	@Override
	public String toString()
	{
		return "[gid=" + gid + ",nnewGroupName=" + nnewGroupName + ",notificationContent=" + notificationContent + "]";
	}
}
