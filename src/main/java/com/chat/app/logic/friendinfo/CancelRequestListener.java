/*
 * The cancel button of the friend-request dialog only hides the keyboard opened for the message
 * field. It keeps the dialog to reach its activity and that field's window token.
 */
package com.chat.app.logic.friendinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.renvovan.rainbowchat.logic.sns_friend.FriendInfoActivity;

/**
 * 好友请求对话框的"取消"按钮：不发请求，收起输入法（对话框随后关闭）。
 */
public class CancelRequestListener implements DialogInterface.OnClickListener
{
	public final FriendInfoActivity.FriendRequestDialog requestDialog;

	public CancelRequestListener(FriendInfoActivity.FriendRequestDialog requestDialog)
	{
		this.requestDialog = requestDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		hideSoftInput(requestDialog);
	}

	/** 收起附言输入框的输入法 */
	static void hideSoftInput(FriendInfoActivity.FriendRequestDialog requestDialog)
	{
		InputMethodManager imm = (InputMethodManager) requestDialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getSystemService may return null, and then the keyboard is left as it is.
		if(imm != null)
			imm.hideSoftInputFromWindow(requestDialog.saySomethingView.getWindowToken(), 0);
	}
}
