/*
 * Renders reminder entries for the message list. The items come from the shared alarm manager's
 * list, and each row shows a title, emoji-rendered content, a date, an unread badge and an icon
 * chosen by message type. notifyDataSetChanged also switches between an empty-state view and the
 * list, and posts the summed unread count as the "message_msg_count" event.
 */
package app.ui.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.alarm.AlarmMessage;
import app.avatar.AvatarLoader;
import app.ui.BaseListAdapter;
import app.util.CommonUtils;
import app.util.event.EventManager;
import app.util2.PrefsUtils;
import app.voice.recorder.EmojiSpanner;

import com.megvii.common.BaseApplcation;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.sns_group.GroupsActivity;

import java.util.ArrayList;

/**
 * 消息提醒列表适配器实现类。
 */
public class AlarmListAdapter extends BaseListAdapter<AlarmMessage>
{
	/** “消息”列表中的”没有记录“界面布局View */
	public View emptyView = null;
	/** “消息”列表的真实列表界面布局View */
	public View listView = null;

	/**
	 * 构造函数。
	 * 
	 * @param context 调用本类的context上下文对象
	 * @param emptyView “消息”列表中的”没有记录“界面布局View
	 * @param listView  “消息”列表的真实列表界面布局View
	 */
	public AlarmListAdapter(Activity context, View emptyView, View listView)
	{
		super(context, R.layout.main_alarms_list_item2);

		this.emptyView = emptyView;
		this.listView = listView;
	}

	@Override
	public ArrayList<AlarmMessage> getItems()
	{
		// Returns the manager's list object itself, so changes made there show up after
		// notifyDataSetChanged.
		return IMApplication.getInstance(context).getIMClientManager().alarmManager.alarms.dataList;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup)
	{
		// A recycled row is reused as is, which is why every visibility below is set on each call.
		boolean isInflateView = (view == null);

		// 取出本条目要显示的数据对象
		AlarmMessage message = items.get(position);

		// 界面不存在就按xml布局文件进行初始化
		if(isInflateView)
		{
			view = layoutInflater.inflate(itemResId, null);
		}

		TextView titleView = (TextView) view.findViewById(R.id.main_alarms_list_item_titleView);
		TextView msgView = (TextView) view.findViewById(R.id.main_alarms_list_item_msgView);
		TextView dateView = (TextView) view.findViewById(R.id.main_alarms_list_item_dateView);
		TextView flagNumView = (TextView) view.findViewById(R.id.main_alarms_list_item_flagNumView);
		ImageView iconView = (ImageView) view.findViewById(R.id.main_alarms_list_item_iconView);
		ImageView silentIconView = (ImageView) view.findViewById(R.id.main_alarms_list_item_silentIconView);
		ImageView alwaysTopIconView = (ImageView) view.findViewById(R.id.main_alarms_list_item_alwayTopIconView);
		TextView titleLeftFlagView = (TextView) view.findViewById(R.id.main_alarms_list_item_titleLeftFlagView);

		titleView.setText(message.title);
		msgView.setText(EmojiSpanner.replaceEmoji(context, message.alarmContent), TextView.BufferType.SPANNABLE);
		dateView.setText(message.getDateString());

		// 未读数量大于0时才显示角标
		String flagNum = message.flagNum;
		// The badge shows only for a positive number: "3" shows it, while "0" or an empty string
		// hide it. A non-numeric value makes parseInt throw NumberFormatException.
		if(flagNum != null && flagNum.length() > 0 && Integer.parseInt(message.flagNum) > 0)
		{
			flagNumView.setVisibility(View.VISIBLE);
			flagNumView.setText(message.flagNum);
		}
		else
		{
			flagNumView.setVisibility(View.GONE);
		}
		// The pin icon's visibility follows message.read.
		alwaysTopIconView.setVisibility(message.read ? View.VISIBLE : View.GONE);
		// Both flags are reset here because rows are recycled; only the type 8 and type 9 branches
		// below turn them back on.
		titleLeftFlagView.setVisibility(View.GONE);
		silentIconView.setVisibility(View.GONE);

		// 根据消息类型显示不同的图标
		int alarmType = message.messageType;
		// Messages of type 2, 1, 6 and 7 use fixed drawables. Types 4 and 8 load the user avatar
		// for dataId, type 9 loads the group avatar, and any other type falls back to the
		// system-message icon.
		if(alarmType == 2)
		{
			AvatarLoader.loadResource(context, R.drawable.main_alarms_sns_addfriendreject2r_message_icon, iconView);
		}
		else if(alarmType == 4)
		{
			AvatarLoader.loadUserAvatar(message.dataId, iconView);
		}
		else if(alarmType == 8)
		{
			titleLeftFlagView.setVisibility(View.VISIBLE);
			titleLeftFlagView.setText(context.getResources().getString(R.string.main_alarms_list_view_item_title_flag_guest));
			titleLeftFlagView.setBackgroundResource(R.drawable.main_alarms_item_flag_guest_bg_ico);
			AvatarLoader.loadUserAvatar(message.dataId, iconView);
		}
		else if(alarmType == 9)
		{
			String groupId = message.dataId;
			String groupAvatarDownloadURL = GroupsActivity.getGroupAvatarDownloadURL(BaseApplcation.myApp, groupId);
			CommonUtils.loadImage(BaseApplcation.myApp, groupAvatarDownloadURL, iconView,
					R.drawable.groupchat_groups_icon_default, true);
			// The silent icon is shown when the group's stored flag is false and hidden when it is
			// true. With a null group id it stays hidden from the reset above.
			if(groupId != null)
			{
				// 根据该群的设置决定是否显示免打扰图标
				if(PrefsUtils.getFlag(context, groupId))
				{
					silentIconView.setVisibility(View.GONE);
				}
				else
				{
					silentIconView.setVisibility(View.VISIBLE);
				}
			}
		}
		else if(alarmType == 1)
		{
			AvatarLoader.loadResource(context, R.drawable.main_alarms_sns_addfriendrequest_message_icon, iconView);
		}
		else if(alarmType == 6)
		{
			AvatarLoader.loadResource(context, R.mipmap.icon_message_notify, iconView);
		}
		else if(alarmType == 7)
		{
			AvatarLoader.loadResource(context, R.mipmap.icon_message_visitor, iconView);
		}
		else
		{
			AvatarLoader.loadResource(context, R.drawable.main_alarms_system_message_icon, iconView);
		}

		return view;
	}

	/**
	 * 刷新本adapter绑定的界面数据。
	 */
	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();

		// 此处是用来保证“消息”界面中 “没有记录”界面布局View与真实的listView显示切换之正确性的，当数据列表如果为空的话就显示“没有记录”布局View文件
		if(this.emptyView != null && this.listView != null)
		{
			// With an empty list the empty-state view is shown instead of the list. Adapters built
			// without these views skip the toggle.
			if(getCount() <= 0)
			{
				this.emptyView.setVisibility(View.VISIBLE);
				this.listView.setVisibility(View.GONE);
			}
			else
			{
				this.emptyView.setVisibility(View.GONE);
				this.listView.setVisibility(View.VISIBLE);
			}
		}

		// 汇总所有条目的未读数量并发出
		int totalNums = 0;
		// Sums each item's flagNum through CommonUtils.toInt; for example, counts of 2 and 5 give
		// 7. The event is posted even when the total is 0.
		if(getCount()>0){
			for (AlarmMessage ac :items
				 ) {
				totalNums+= CommonUtils.toInt(ac.flagNum);
			}
		}
		EventManager.getInstance().post("message_msg_count",totalNums);
	}

	/**
	 * Starts at -1, which is outside every valid row index.
	 */
	public int selectedPosition = -1;
}
