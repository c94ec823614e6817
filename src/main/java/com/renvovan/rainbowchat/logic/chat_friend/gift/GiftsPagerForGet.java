package com.renvovan.rainbowchat.logic.chat_friend.gift;

/**
 * 收到的礼物操作的ViewPager封装类。
 *
 */
public class GiftsPagerForGet extends GiftsPagerForRoot
{
}
