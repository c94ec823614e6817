/*
 * Builds a horizontal title bar in code: a back image button, a hidden left button, a centred
 * single-line title that fills the remaining width, and a hidden right button. The back button
 * finds the hosting Activity by unwrapping the context and calls its onBackPressed, so screens
 * that override Back keep that behaviour. Screens reach the bar through getCustomeTitleBar and set
 * its text with setTitle.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovan.rainbowchat.R;

/**
 * 界面顶部的标题栏：左侧返回按钮（和一个默认隐藏的通用按钮）、居中的标题、右侧默认隐藏的通用按钮。
 * 放在布局里，其id交给界面的customeTitleBarResId。返回按钮调用所在Activity的onBackPressed()。
 */
public class CustomeTitleBar extends LinearLayout
{
	private final ImageButton leftBackButton;
	private final Button leftGeneralButton;
	private final TextView titleView;
	private final Button rightGeneralButton;

	public CustomeTitleBar(Context context)
	{
		this(context, null);
	}

	public CustomeTitleBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 48dp converted to pixels, for example 96 px at density 2.0. It serves as both the
		// minimum bar height and the square size of the back button.
		int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
		setMinimumHeight(h);

		leftBackButton = new ImageButton(context);
		leftBackButton.setImageResource(R.drawable.common_title_btn_back);
		leftBackButton.setBackgroundColor(Color.TRANSPARENT);
		leftBackButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The view's context may wrap the Activity, so it is unwrapped rather than cast.
				Activity a = findActivity(getContext());
				if(a != null)
					a.onBackPressed();
			}
		});
		addView(leftBackButton, new LayoutParams(h, h));

		leftGeneralButton = new Button(context);
		// Fixed ids let a screen find the general buttons with findViewById as well as through the
		// getters.
		leftGeneralButton.setId(R.id.widget_title_left_generalBtn);
		leftGeneralButton.setVisibility(GONE);
		addView(leftGeneralButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setSingleLine(true);
		// Width 0 with weight 1 gives the title all the space the buttons leave, which keeps it
		// between them.
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		rightGeneralButton = new Button(context);
		rightGeneralButton.setId(R.id.widget_title_right_generalBtn);
		rightGeneralButton.setVisibility(GONE);
		addView(rightGeneralButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	private static Activity findActivity(Context c)
	{
		// Walks base contexts until an Activity appears. A chain that ends in a non-wrapper
		// context yields null, and the back button then does nothing.
		while(c instanceof ContextWrapper)
		{
			if(c instanceof Activity)
				return (Activity) c;
			c = ((ContextWrapper) c).getBaseContext();
		}
		return null;
	}

	public void setLeftBackButtonVisible(boolean visible)
	{
		leftBackButton.setVisibility(visible ? VISIBLE : GONE);
	}

	public Button getLeftGeneralButton()
	{
		return leftGeneralButton;
	}

	public Button getRightGeneralButton()
	{
		return rightGeneralButton;
	}

	public TextView getTitleView()
	{
		return titleView;
	}

	public void setTitle(CharSequence title)
	{
		titleView.setText(title);
	}
}
