package com.renvovan.rainbowchat.logic.chat_friend.gift;

import com.selsatec.android.widget.SimpleViewPager;

/**
 * 发送的礼物放到辅助操作的ViewPager封装类。
 *
 */
public abstract class GiftsPagerForRoot extends SimpleViewPager
{
}
