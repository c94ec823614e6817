/*
 * One entry in the user's gift package: a Gift plus the number owned.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift.meta;

/**
 * 礼品盒（背包）里的一种礼物：礼物本身的信息加上拥有的数量。
 */
public class GiftInPackage extends Gift
{
	/** 拥有的数量 */
	private int quantity = 0;

	/** 由一个礼物复制出礼品盒条目（数量为0，由调用者设置） */
	public static GiftInPackage cloneFromGift(Gift gift)
	{
		// Fields are copied one at a time, so a Gift field not listed here is not carried over.
		// The price goes through String.valueOf. A null gift throws NullPointerException at the
		// first getter.
		GiftInPackage gip = new GiftInPackage();
		gip.setGift_ident(gift.getGift_ident());
		gip.setGift_name(gift.getGift_name());
		gip.setPrice(String.valueOf(gift.getPrice()));
		gip.setRes_drawable_id(gift.getRes_drawable_id());
		gip.setRes_dialogue(gift.getRes_dialogue());
		gip.setIs_valid(gift.getIs_valid());
		return gip;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}
}
