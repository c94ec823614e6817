/*
 * Base for chat bodies, holding the type code and the content that every subclass shares.
 */
package com.renvovan.rainbowchat.im.dto;

import com.google.gson.Gson;

/**
 * 所有聊天消息体的公共部分，以JSON传输：ty为消息类型（见MsgType），m为消息内容。
 */
public class MsgBodyRoot
{
	/** 消息类型，见MsgType */
	private int ty = 0;
	/** 消息内容 */
	private String m = null;

	/** 解析对方发来的消息体JSON */
	public static MsgBodyRoot parseFromSender(String json)
	{
		// Parsing into the base class keeps only ty and m, dropping subclass fields such as f and
		// t. A new Gson instance is built on each call.
		return new Gson().fromJson(json, MsgBodyRoot.class);
	}

	public int getTy() { return ty; }
	public void setTy(int ty) { this.ty = ty; }
	public String getM() { return m; }
	public void setM(String m) { this.m = m; }
}
