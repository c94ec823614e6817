/*
 * Listens on the send button of one friend-request dialog: on click it hides the soft keyboard
 * through the cancel listener's helper, then asks the dialog to send its input.
 */
package com.chat.app.logic.friendinfo;

import android.content.DialogInterface;

import com.renvovan.rainbowchat.logic.sns_friend.FriendInfoActivity;

/**
 * 好友请求对话框的"发送"按钮：把输入的一句话随好友请求发出。
 */
public class SubmitRequestListener implements DialogInterface.OnClickListener
{
	public final FriendInfoActivity.FriendRequestDialog requestDialog;

	public SubmitRequestListener(FriendInfoActivity.FriendRequestDialog requestDialog)
	{
		this.requestDialog = requestDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		CancelRequestListener.hideSoftInput(requestDialog);
		// Leading and trailing spaces are trimmed, so input of only spaces is sent as an empty
		// string.
		requestDialog.sendRequest(String.valueOf(requestDialog.saySomethingView.getText()).trim());
	}
}
