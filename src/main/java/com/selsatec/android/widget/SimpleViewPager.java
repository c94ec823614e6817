/*
 * Subclasses fill views with one view per page; getViews returns that same array, which stays
 * empty until a subclass replaces it.
 */
package com.selsatec.android.widget;

import android.view.View;

/**
 * 多页视图（如礼物、“更多”功能面板）的封装基类：持有各页的视图。
 */
public abstract class SimpleViewPager
{
	/** 各页的视图，按页序排列 */
	protected View[] views = new View[0];

	public View[] getViews()
	{
		return views;
	}
}
