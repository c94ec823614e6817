/*
 * Outgoing body for answering a friend request. One class serves both accept and reject, so the
 * command type, not the body, tells them apart. Fields are set only, and are read through
 * serialization.
 */
package com.renvovan.rainbowchat.im.dto;

/**
 * 处理加好友请求（同意 IM typeu 8 / 拒绝 typeu 9，发给服务端"0"），JSON字段：
 * localUserUid 处理请求的人（当前用户），localUserNickName 其昵称，srcUserUid 发起请求的人。
 */
public class CMDBody4ProcessFriendRequest
{
	private String localUserUid = null;
	private String localUserNickName = null;
	private String srcUserUid = null;

	public void setLocalUserUid(String localUserUid) { this.localUserUid = localUserUid; }
	public void setLocalUserNickName(String localUserNickName) { this.localUserNickName = localUserNickName; }
	public void setSrcUserUid(String srcUserUid) { this.srcUserUid = srcUserUid; }
}
