/*
 * Outgoing add-friend command body. It is write-only, with setters and no getters, so its fields
 * are read only when serialized to JSON.
 */
package com.renvovan.rainbowchat.im.dto;

/**
 * 加好友请求（IM typeu 5，发给服务端"0"），JSON字段：localUserUid 发起人，friendUserUid 被加的人，desc 附言。
 */
public class CMDBody4AddFriendRequest
{
	private String localUserUid = null;
	private String friendUserUid = null;
	private String desc = null;

	public void setLocalUserUid(String localUserUid) { this.localUserUid = localUserUid; }
	public void setFriendUserUid(String friendUserUid) { this.friendUserUid = friendUserUid; }
	public void setDesc(String desc) { this.desc = desc; }
}
