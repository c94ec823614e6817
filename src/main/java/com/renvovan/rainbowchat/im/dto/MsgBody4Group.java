/*
 * Group chat body that extends the shared type and content with sender id, sender nickname and
 * target group id.
 */
package com.renvovan.rainbowchat.im.dto;

/**
 * 群聊消息体（IM typeu 44，发给服务端"0"由其转发给群成员），JSON字段：f 发送者uid，
 * nickName 发送者昵称，t 群id，ty 类型，m 内容。
 */
public class MsgBody4Group extends MsgBodyRoot
{
	private String f = null;
	private String nickName = null;
	private String t = null;

	/**
	 * Every argument except msgType is a String, so the compiler cannot catch srcUid, gid or the
	 * nickname passed in the wrong order. Keep to the sequence type, sender, nickname, group,
	 * content.
	 */
	public static MsgBody4Group constructGroupChatMsgBody(int msgType, String srcUid, String srcNickName, String gid, String content)
	{
		MsgBody4Group b = new MsgBody4Group();
		b.setTy(msgType);
		b.setF(srcUid);
		b.setNickName(srcNickName);
		b.setT(gid);
		b.setM(content);
		return b;
	}

	public String getF() { return f; }
	public void setF(String f) { this.f = f; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getT() { return t; }
	public void setT(String t) { this.t = t; }
}
