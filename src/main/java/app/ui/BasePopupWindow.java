/*
 * Full-screen popup built from a layout, with a dimmed backdrop; a tap that ends above or below
 * the menu area closes it. The subclass hook runs inside this constructor, before the subclass's
 * own field initializers, so it should use only contentView and the base fields.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 从布局创建的全屏弹出菜单：popLayoutId所指的区域之外的点击会关闭本菜单。
 * 子类在initContentViewComponents中取得各按钮并把clickListener设给它们。
 */
public abstract class BasePopupWindow extends PopupWindow
{
	public final Activity activity;
	/** 菜单项的点击处理，由创建者传入 */
	public final View.OnClickListener clickListener;
	public final View contentView;

	public BasePopupWindow(Activity activity, View.OnClickListener clickListener, int layoutResId, final int popLayoutId)
	{
		super(activity);
		this.activity = activity;
		this.clickListener = clickListener;
		this.contentView = LayoutInflater.from(activity).inflate(layoutResId, null);

		initContentViewComponents(contentView);

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// Alpha 0x80 is 128 of 255, so about half-transparent black shows behind the menu.
		setBackgroundDrawable(new ColorDrawable(0x80000000));

		// 点在菜单区域之外时关闭
		contentView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// The menu area is looked up on each touch and only its vertical bounds are
				// checked, so a tap beside it at the same height keeps the menu open.
				View pop = contentView.findViewById(popLayoutId);
				if(event.getAction() == MotionEvent.ACTION_UP && pop != null)
				{
					int y = (int) event.getY();
					if(y < pop.getTop() || y > pop.getBottom())
						dismiss();
				}
				// Returning true consumes every touch on the backdrop.
				return true;
			}
		});
	}

	/** 从布局中取得菜单的各个控件 */
	public abstract void initContentViewComponents(View contentView);
}
