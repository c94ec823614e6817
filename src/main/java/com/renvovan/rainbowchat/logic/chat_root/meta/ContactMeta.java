/*
 * Carries a recommended user's uid and nickname, converted to and from the message text as JSON.
 */
package com.renvovan.rainbowchat.logic.chat_root.meta;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 名片消息（消息类型7）的内容：被推荐用户的uid和昵称，以JSON作为消息文本传输。
 */
public class ContactMeta implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String uid = null;
	private String nickName = null;

	public ContactMeta()
	{
	}

	public ContactMeta(String uid, String nickName)
	{
		this.uid = uid;
		this.nickName = nickName;
	}

	/** 解析名片JSON，解析失败时返回null */
	public static ContactMeta fromJSON(String json)
	{
		try
		{
			// Any parse error, malformed JSON included, becomes null, so callers must check the
			// result. Gson also returns null for null input.
			return new Gson().fromJson(json, ContactMeta.class);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public String getUid() { return uid; }
	public String getNickName() { return nickName; }
}
