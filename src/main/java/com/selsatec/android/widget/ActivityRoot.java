/*
 * A base activity that copies title changes into an optional custom title bar. The bar is located
 * by the id set in customeTitleBarResId before the content view is inflated.
 */
package com.selsatec.android.widget;

import com.megvii.common.base.activity.BaseActivity;

/**
 * 带自定义标题栏的Activity基类：customeTitleBarResId为布局中{@link CustomeTitleBar}的id
 * （在setContentView之前设置），setTitle会同时设置它的标题。
 */
public class ActivityRoot extends BaseActivity
{
	/** 布局中标题栏（{@link CustomeTitleBar}）的id，-1表示没有 */
	public int customeTitleBarResId = -1;

	public CustomeTitleBar getCustomeTitleBar()
	{
		return customeTitleBarResId == -1 ? null : (CustomeTitleBar) findViewById(customeTitleBarResId);
	}

	@Override
	public void setTitle(String title)
	{
		super.setTitle(title);
		// Going through setTitle(CharSequence) makes the framework call onTitleChanged, which
		// updates the bar.
		setTitle((CharSequence) title);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color)
	{
		super.onTitleChanged(title, color);
		CustomeTitleBar titleBar = getCustomeTitleBar();
		if(titleBar != null)
			titleBar.setTitle(title);
	}
}
