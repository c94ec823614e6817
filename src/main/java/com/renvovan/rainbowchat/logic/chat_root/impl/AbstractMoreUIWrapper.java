package com.renvovan.rainbowchat.logic.chat_root.impl;

import com.selsatec.android.widget.SimpleViewPager;

/**
 * 聊天界面“更多”功能面板UI的抽象基类。
 */
public abstract class AbstractMoreUIWrapper extends SimpleViewPager {
}
