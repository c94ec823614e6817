/*
 * The constructor looks up, once, the views of a row that is already in the activity's layout. It
 * keeps them in public final fields for other code to fill. setVisible switches the row between
 * VISIBLE and GONE. The wrapper also owns an ImageLoader pointed at the avatar cache directory.
 */
package com.uikit.app.main.wrapper;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.ui.ImageLoader;
import app.chat.logic.local.image.avatar.AvatarHelper;

import com.renvovan.rainbowchat.R;

/**
 * 首页"消息"列表上方的世界频道（BBS）一行：显示最近一条世界频道消息的发送者头像、标题、内容、
 * 时间和未读数，以及频道的提醒状态图标。布局中的这一行（main_alarms_list_bbsLL）与列表项同样式，
 * 收到第一条世界频道消息前不显示。
 */
public class BbsAlarmUiWrapper
{
	public final Activity context;
	/** 这一行的根视图 */
	public final View layout;
	public final ImageView avatarView;
	public final TextView titleView;
	public final TextView contentView;
	public final TextView dateView;
	public final TextView flagNumView;
	/** 频道提醒状态（免打扰或正常）图标 */
	public final ImageView statusIconView;
	/** 发送者头像的加载（本机缓存在头像目录下） */
	public final ImageLoader avatarLoader;

	public BbsAlarmUiWrapper(Activity context)
	{
		this.context = context;
		// The activity's content view must already be set. Otherwise this returns null, and the
		// next line throws NullPointerException.
		this.layout = context.findViewById(R.id.main_alarms_list_bbsLL);
		// The child ids are searched inside this row, not the whole activity, so ids that repeat
		// in other rows still resolve to this row's views.
		this.avatarView = (ImageView) layout.findViewById(R.id.main_alarms_list_item_iconView);
		this.titleView = (TextView) layout.findViewById(R.id.main_alarms_list_item_titleView);
		this.contentView = (TextView) layout.findViewById(R.id.main_alarms_list_item_msgView);
		this.dateView = (TextView) layout.findViewById(R.id.main_alarms_list_item_dateView);
		this.flagNumView = (TextView) layout.findViewById(R.id.main_alarms_list_item_flagNumView);
		this.statusIconView = (ImageView) layout.findViewById(R.id.main_alarms_list_item_silentIconView);
		this.avatarLoader = new ImageLoader(AvatarHelper.getAvatarCacheDir());
	}

	public void setVisible(boolean visible)
	{
		// GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
		layout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
