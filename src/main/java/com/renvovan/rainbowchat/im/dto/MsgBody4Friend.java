/*
 * Friend chat body that adds sender and receiver ids to the type and content inherited from
 * MsgBodyRoot.
 */
package com.renvovan.rainbowchat.im.dto;

/**
 * 好友聊天消息体（IM typeu 3），JSON字段：f 发送者uid，t 接收者uid，ty 类型，m 内容。
 */
public class MsgBody4Friend extends MsgBodyRoot
{
	private String f = null;
	private String t = null;

	/**
	 * Fills all four fields in one call. msgType comes last here, unlike the group and guest
	 * builders, where it comes first.
	 */
	public static MsgBody4Friend constructFriendChatMsgBody(String srcUid, String toUid, String content, int msgType)
	{
		MsgBody4Friend b = new MsgBody4Friend();
		b.setF(srcUid);
		b.setT(toUid);
		b.setM(content);
		b.setTy(msgType);
		return b;
	}

	public String getF() { return f; }
	public void setF(String f) { this.f = f; }
	public String getT() { return t; }
	public void setT(String t) { this.t = t; }
}
