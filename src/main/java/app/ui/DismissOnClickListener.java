/*
 * Click listener that dismisses the given popup window; popupWindow must not be null when a click
 * arrives.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出菜单中“取消”按钮的点击处理：关闭该菜单。
 */
public final class DismissOnClickListener implements View.OnClickListener
{
	public final PopupWindow popupWindow;

	public DismissOnClickListener(PopupWindow popupWindow)
	{
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v)
	{
		popupWindow.dismiss();
	}
}
