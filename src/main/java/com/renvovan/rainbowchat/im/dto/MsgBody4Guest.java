/*
 * Stranger chat body carrying sender id, nickname and avatar file name plus the receiver id, on
 * top of the inherited type and content.
 */
package com.renvovan.rainbowchat.im.dto;

/**
 * 陌生人（临时）聊天消息体（IM typeu 42，发给服务端"0"转发），JSON字段：f 发送者uid，
 * nickName 发送者昵称，userAvatarFileName 发送者头像文件名，t 接收者uid，ty 类型，m 内容。
 */
public class MsgBody4Guest extends MsgBodyRoot
{
	private String f = null;
	private String nickName = null;
	private String userAvatarFileName = null;
	private String t = null;

	/**
	 * Sets every field except userAvatarFileName, which stays null unless the caller sets it
	 * afterwards. The argument order matches the group builder, with toUid in the place of gid, so
	 * a mistyped call still compiles.
	 */
	public static MsgBody4Guest constructGuestChatMsgBody(int msgType, String srcUid, String srcNickName, String toUid, String content)
	{
		MsgBody4Guest b = new MsgBody4Guest();
		b.setTy(msgType);
		b.setF(srcUid);
		b.setNickName(srcNickName);
		b.setT(toUid);
		b.setM(content);
		return b;
	}

	public String getF() { return f; }
	public void setF(String f) { this.f = f; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getUserAvatarFileName() { return userAvatarFileName; }
	public void setUserAvatarFileName(String userAvatarFileName) { this.userAvatarFileName = userAvatarFileName; }
	public String getT() { return t; }
	public void setT(String t) { this.t = t; }
}
