/*
 * Opens the platform mail composer addressed to the official contact mailbox, then closes itself
 * whether or not a mail app was found.
 */
package com.renvovan.rainbowchat.logic.more;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renvovan.rainbowchat.IMApplication;
import com.selsatec.android.widget.WidgetUtils;

/**
 * 给官方联系邮箱（{@link IMApplication#RBCHAT_OFFICAL_MAIL}）写邮件：交给系统的邮件应用撰写和
 * 发送，本界面随即关闭。
 */
public class SendMailActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// ACTION_SENDTO with a mailto URI offers only apps that handle mail, and the address also
		// goes into EXTRA_EMAIL.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + IMApplication.RBCHAT_OFFICAL_MAIL));
		mail.putExtra(Intent.EXTRA_EMAIL, new String[]{IMApplication.RBCHAT_OFFICAL_MAIL});
		try
		{
			startActivity(mail);
		}
		catch (ActivityNotFoundException e)
		{
			WidgetUtils.showShortToast(this, "没有可用的邮件应用", WidgetUtils.ToastType.WARN);
		}
		// Runs on both paths, so this screen never stays on display.
		finish();
	}
}
