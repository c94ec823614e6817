package app.chat.badge;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * 聊天列表上的“有N条新消息”气泡：列表没在底部时新消息来了就累加显示，点击后由子类处理（滚到底部）
 * 并清零隐藏。数量为0时不显示。
 */
public abstract class UnreadBadge
{
	private final TextView badgeView;
	private int count = 0;

	public UnreadBadge(Activity activity, int badgeViewId)
	{
		this.badgeView = (TextView) activity.findViewById(badgeViewId);
		this.badgeView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBadgeClick();
				showCount(0);
			}
		});
		showCount(0);
	}

	/** 点击气泡时调用 */
	public abstract void onBadgeClick();

	/** 在现有数量上加n */
	public void addCount(int n)
	{
		showCount(count + n);
	}

	/** 显示数量n（0时隐藏） */
	public void showCount(int n)
	{
		count = Math.max(n, 0);
		badgeView.setText(String.valueOf(count));
		badgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
