/*
 * Looks up a user by mail address or by user ID on a background thread, then on the main thread
 * either opens that user's info screen or shows a not-found dialog. doInBackground stores its
 * three parameters in the public fields before sending the request. That keeps the mail-or-ID
 * choice and the mail address available to onPostExecuteImpl and to the invite button's click
 * listener. After a failed mail lookup, the dialog offers to open InviteFriendActivity with the
 * searched address.
 */
package app.roster.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.text.TextHelper;
import app.ui.BaseAsyncTask;
import app.ui.dialog.CustomAlertDialog;

import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.sns_friend.InviteFriendActivity;

import personal.enterprise.api.ViewModelFactories;

/**
 * 按邮箱或用户ID异步查找好友：找到则打开其资料界面，否则给出提示.
 */
public class FindFriendByMailTask extends BaseAsyncTask
{
	/** 当前查找动作是否使用的是邮箱查找（否：使用的是用户ID的直接查找） */
	public boolean useMail = false;
	/** 待查找的好友邮箱 */
	public String friendMail = null;
	/** 查找方式为按用户ID查找时，好友的UID */
	public String friendUid = null;
	
	public FindFriendByMailTask(Activity context)
	{
		super(context, context.getString(R.string.general_loading));
	}
	
	@Override
	public void onPostExecuteImpl(Object result)
	{
		// 查询成功了？
		if(result != null)
		{
			// A non-null result is treated as a JSON string describing one roster entry.
			String resultStr = (String)result;
			
			// json decode to java obj
			Gson gson = new Gson();
			RosterElementEntity homeFriend = (RosterElementEntity)gson.fromJson(
					resultStr,RosterElementEntity.class);
			
			// A null entity falls through to the not-found dialogs below, the same as a null
			// result.
			if(homeFriend != null)
			{
				Activity context = (Activity)this.context;
				context.startActivity(ViewModelFactories.createFriendInfoIntent(context, homeFriend));
				
				// Returning here keeps a not-found dialog from also appearing after the info
				// screen opens.
				return;
			}
		}
		
		// useMail still holds the value set in doInBackground. It chooses between the mail dialog
		// with an invite button and a plain notice for an ID search.
		if(useMail)
		{
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder((Activity)context);
			builder.setTitle2(R.string.sns_find_firend_form_mail_not_exist);
			builder.setMessage(R.string.sns_find_firend_form_mail_not_exist_tip);
			builder.setPositiveButton(R.string.sns_find_firend_form_invite_uid, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					// 打开邀请好友界面，邀请该邮箱的用户
					Activity context = (Activity)FindFriendByMailTask.this.context;
					// The address is read from the field when the button is clicked, not when the
					// dialog is built.
					String sendToMail = FindFriendByMailTask.this.friendMail;
					Intent inviteIntent = new Intent(context, InviteFriendActivity.class);
					// InviteFriendActivity receives the address under the "__sendToMail__" extra
					// key, so both sides must use the same key string.
					inviteIntent.putExtra("__sendToMail__", sendToMail);
					context.startActivity(inviteIntent);
				}
			});
			builder.setNegativeButton(R.string.general_back, null);
			builder.show2();
		}
		else
		{
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
			builder.setTitle2(R.string.general_tip);
			builder.setMessage(R.string.sns_find_firend_form_uid_not_exist_tip);
			builder.setNegativeButton(R.string.general_ok, null);
			builder.show2();
		}
	}

	@Override
	public Object doInBackground(Object[] params)
	{
		// params must come in this order: Boolean mode flag, mail, UID. A null first element
		// throws NullPointerException on unboxing.
		useMail = (Boolean)params[0];
		friendMail = (String)params[1];
		friendUid = (String)params[2];
		
		DataFromClient dfc = TextHelper.newDataFromClient(1008, 3, 8);

		Gson gson = new Gson();
		
		RestHashMap keyValues = RestHashMap.create();
		// The mode flag is sent as the string "1" or "0" beside the mail. The UID is added by
		// putAndSetNewData, which also takes the Gson instance and the base request.
		keyValues.add("use_mail", useMail?"1":"0");
		keyValues.add("friend_mail", friendMail);
		
		DataFromClient param = TextHelper.putAndSetNewData(keyValues, "friend_uid", friendUid, gson, dfc);
		// The reply is returned without checking isSuccess.
		DataFromServer returnValue = TextHelper.sendToServer(param);
		return returnValue;
	}
}
