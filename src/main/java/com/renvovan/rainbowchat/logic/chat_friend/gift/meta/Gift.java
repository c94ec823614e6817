/*
 * Holds one gift as read from the server, keeping every field as a string and turning the price
 * into an int only when it is read.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift.meta;

import app.util3.StringUtils;

public class Gift
{
	/**
	 * 礼物标识ID。
	 */
	private String gift_ident;
	/**
	 * 礼物名称。
	 */
	private String gift_name;
	/**
	 * 礼物图片的资源本地名（即drawable下的图片资源名）。
	 */
	private String res_drawable_id;
	/**
	 * 礼物价格。
	 */
	private String price;
	/**
	 * 赠送或收到该礼物时附带的话。
	 */
	private String res_dialogue;
	/**
	 * 是否有效。
	 * <p>
	 * 注 0：失效<br>
	 * 注 1：有效（默认）。
	 */
	private String is_valid = "1";
	
	public String getGift_ident() {
		return gift_ident;
	}
	public String getGift_name() {
		return gift_name;
	}
	public String getIs_valid() {
		return is_valid;
	}
	/**
	 * The price stays text and is parsed by StringUtils.toIntSafe on every call.
	 */
	public int getPrice() {
		return StringUtils.toIntSafe(price);
	}
	public String getRes_dialogue() {
		return res_dialogue;
	}
	public String getRes_drawable_id() {
		return res_drawable_id;
	}
	public void setGift_ident(String gift_ident) {
		this.gift_ident = gift_ident;
	}
	public void setGift_name(String gift_name) {
		this.gift_name = gift_name;
	}
	/**
	 * is_valid starts as "1" (valid) and is stored exactly as given here, with no check that it is
	 * "0" or "1".
	 */
	public void setIs_valid(String is_valid) {
		this.is_valid = is_valid;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRes_dialogue(String res_dialogue) {
		this.res_dialogue = res_dialogue;
	}
	public void setRes_drawable_id(String res_drawable_id) {
		this.res_drawable_id = res_drawable_id;
	}
}
