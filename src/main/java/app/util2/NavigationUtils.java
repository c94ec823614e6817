/*
 * Opens app screens: single chat, group chat and user detail start intents built by
 * ViewModelFactories, while other targets use ARouter paths. onSessionItemClick maps a tapped
 * session-list item to a screen by its messageType, checking the roster to choose between chat and
 * user detail. isDefaultLocale compares the device language and country with fixed values.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.alarm.AlarmMessage;
import app.interceptor.ApiConfig;
import app.main.presenter.MainPresenter;
import app.roster.task.FindFriendByMailTask;
import app.ui.list.AlarmListAdapter;
import app.util.CommonUtils;
import app.util.log.Logger2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.IMApplication;

import java.util.Locale;

import personal.enterprise.api.ViewModelFactories;

public class NavigationUtils
{
	public static void goSingleChat(Context mContext, String userId)
	{
		Intent intent = ViewModelFactories.singleChatIntent(mContext, userId);
		mContext.startActivity(intent);
	}

	public static void goGroupChat(Context mContext, String groupId, String groupName)
	{
		Logger2.log("goGroupChatActivity groupId:" + groupId + "  groupName:" + groupName, 2);
		Intent intent = ViewModelFactories.groupChatIntent(mContext, groupId, groupName);
		mContext.startActivity(intent);
	}

	public static void goUserDetail(Context context, String us_id, String name)
	{
		Intent intent = ViewModelFactories.userDetailIntent(context, us_id, name);
		context.startActivity(intent);
	}

	/**
	 * Returns true only when the lowercased language matches and then the lowercased country
	 * matches; the country is read only after the language check passes.
	 */
	public static boolean isDefaultLocale()
	{
		String language = null;
		String country = null;

		language = Locale.getDefault().getLanguage();
		System.out.println("[DEBUG] 此设备的语言是(getLanguage)：" + language);

		if (language != null
				&& language.toLowerCase().equals(
				""))
		{
			country = Locale.getDefault().getCountry();
			System.out.println("[DEBUG] 此设备的国家是(getCountry)：" + country);

			if (country != null
					&& country.toLowerCase().equals(
					""))
			{
				return true;
			}
		}

		return false;
	}


	public static void onSessionItemClick(AlarmListAdapter mAdapter, int position, MainPresenter mainPresenter)

	{
		Context parentContext = mAdapter.context;

		// The selected position is recorded before the item is read, so it changes even when the
		// item turns out to be null.
		mAdapter.selectedPosition = position;

		final AlarmMessage amb = mAdapter.getItem(position);

		if (amb == null)
		{
			return;
		}
		// Types 1, 2, 4, 6, 7, 8 and 9 each lead somewhere; any other type only shows a toast.
		int hisType = amb.messageType;
		if(hisType == 1)
		{
			ARouter.getInstance().build("/message/NewFriendActivity").navigation();

			IMApplication imApp = IMApplication.getInstance(parentContext);
			// The alarm is marked read by its list position, right after the new-friend screen is
			// opened.
			imApp.getIMClientManager().alarmManager.markRead(parentContext, position, true);
		}
		else if(hisType == 8)
		{
			String targetUid = amb.dataId;
			String remark = amb.title;
			if(targetUid != null)
			{
				// A uid already in the roster opens the chat directly; otherwise the user detail
				// screen opens, with the item title passed as the name.
				boolean isF = IMApplication.getInstance(parentContext).getIMClientManager().rosterManager.containsUid(targetUid);
				if(isF)
				{
					goSingleChat(parentContext, targetUid);
				}
				else
				{
					goUserDetail(parentContext, targetUid, remark);
				}
			}
		}
		else if(hisType == 4)
		{
			String targetUid = amb.dataId;
			String remark = amb.title;
			if(targetUid != null)
			{
				if(IMApplication.getInstance(parentContext).getIMClientManager().rosterManager.containsUid(targetUid))
				{
					goSingleChat(parentContext, targetUid);
				}
				else
				{
					goUserDetail(parentContext, targetUid, remark);
				}
			}
		}
		else if(hisType == 2)
		{
			// Casts the adapter's context to Activity, so this type works only when the list lives
			// in an Activity.
			new FindFriendByMailTask((Activity) parentContext).execute(false, null, amb.dataId);
		}
		else if(hisType == 9)
		{
			String gid = amb.dataId;
			String gName = amb.title;
			ViewModelFactories.logDebug("SessionItemClick", "" + gid + ", gname=" + gName);
			// Both the group id and the name are required; if either is null the tap does nothing.
			if(gid != null && gName != null)
			{
				goGroupChat(parentContext, gid, gName);
			}
		}
		else if(hisType == 6)
		{
			ARouter.getInstance().build("/message/NotificationListActivity").navigation();
		}
		else if(hisType == 7)
		{
			String jumpUrl = CommonUtils.getJsonString(amb.userInfoJson, "jump-url");
			String title = CommonUtils.getJsonString(amb.userInfoJson, "title");

			// Only these two jump urls open a web page, with an empty title when none is given;
			// any other url opens nothing.
			if (jumpUrl.equals("/visitor/records")) {
				ARouter.getInstance().build("/home/CommonWebActivity")
						.withString("title", TextUtils.isEmpty(title) ? "" : title)
						.withString("url", ApiConfig.resolveH5Url("visitor/records"))
						.navigation();
			} else if (jumpUrl.equals("/visitor/list")) {
				ARouter.getInstance().build("/home/CommonWebActivity")
						.withString("title", TextUtils.isEmpty(title) ? "" : title)
						.withString("url", ApiConfig.resolveH5Url("visitor/list"))
						.navigation();
			}
			// Runs for every type 7 item, whether or not a page was opened.
			mainPresenter.readMessageByMessageId(10, null);
		}
		else
		{
			WidgetUtils.showPlainToast(parentContext, "Temporarily do not have mContext function.");
		}
	}
}
