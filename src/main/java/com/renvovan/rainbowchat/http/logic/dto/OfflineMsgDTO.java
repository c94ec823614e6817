/*
 * Read-only holder for one offline message from the server's list. It has getters and no setters,
 * so its fields can only be filled by deserialization or reflection.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * 一条离线消息（HTTP 1008/4/8 的返回列表元素），字段名即JSON字段名。
 * chat_type：0 好友聊天，1 陌生人（临时）聊天，2 群聊。
 */
public class OfflineMsgDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** 发送者uid */
	private String user_uid = null;
	/** 发送者昵称 */
	private String nickName = null;
	/** 接收者uid（临时聊天时为自己） */
	private String friend_user_uid = null;
	private String group_id = null;
	private String group_name = null;
	private String msg_content = null;
	/**
	 * Unlike the other fields this is an int. It defaults to 0 when absent, which is the value
	 * MsgType uses for text.
	 */
	private int msg_type = 0;
	/**
	 * Stays a string, so compare it against "0", "1" or "2" rather than parsing it.
	 */
	private String chat_type = null;
	/** 消息时间（毫秒时间戳的字符串） */
	private String history_time2 = null;

	public String getUser_uid() { return user_uid; }
	public String getNickName() { return nickName; }
	public String getFriend_user_uid() { return friend_user_uid; }
	public String getGroup_id() { return group_id; }
	public String getGroup_name() { return group_name; }
	public String getMsg_content() { return msg_content; }
	public int getMsg_type() { return msg_type; }
	public String getChat_type() { return chat_type; }
	public String getHistory_time2() { return history_time2; }

	@Override
	public String toString()
	{
		// Logs the message content in full together with the ids; nickName and group_name are left
		// out.
		return "[chat_type=" + chat_type + ",user_uid=" + user_uid + ",friend_user_uid=" + friend_user_uid
				+ ",group_id=" + group_id + ",msg_type=" + msg_type + ",msg_content=" + msg_content
				+ ",history_time2=" + history_time2 + "]";
	}
}
