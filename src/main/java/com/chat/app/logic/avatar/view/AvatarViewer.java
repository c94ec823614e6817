/*
 * The static launcher picks one image source: the given path, the uid's cached file, or the server
 * URL. It adds the uid as extra data and opens the viewer for result. On display, the change
 * button appears only when that uid is the logged-in user's. Pressing it ends the viewer with
 * RESULT_OK under REQUEST_CODE_CHANGE_AVATAR.
 */
package com.chat.app.logic.avatar.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.chat.logic.local.image.avatar.AvatarHelper;
import personal.enterprise.api.ViewModelFactories;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.selsatec.android.widget.ImageViewActivity;

import java.io.File;

/**
 * 查看用户头像的大图。看的是本地用户自己的头像时，底部功能按钮为"更换头像"：点击后本界面以
 * RESULT_OK 关闭，打开者在 onActivityResult（请求码 {@link #REQUEST_CODE_CHANGE_AVATAR}）中让用户
 * 拍照或选取新头像（见 ProfilePhotoWrapper）。
 */
public class AvatarViewer extends ImageViewActivity
{
	public static final int REQUEST_CODE_CHANGE_AVATAR = 1003;

	/**
	 * 打开头像查看界面。
	 *
	 * @param uid 头像所属用户的uid
	 * @param imagePath 要显示的图片（本地文件或http地址），为null时显示该用户的头像：本机已缓存的
	 * 那份，没有时从服务端下载
	 */
	public static void showAvatar(Activity activity, String uid, String imagePath)
	{
		Intent intent = new Intent(activity, AvatarViewer.class);
		if(imagePath == null)
		{
			// The cached copy is named after the uid, e.g. uid "42" gives 42.jpg in the avatar
			// cache directory.
			File cached = new File(AvatarHelper.getAvatarCacheDir(), uid + ".jpg");
			if(cached.exists())
			{
				// A file Uri is decoded afresh each time, so a just-changed avatar is not shown
				// from the memory cache.
				intent.putExtra(ViewModelFactories.EXTRA_IMAGE_DATA_TYPE, 1);
				intent.putExtra(ViewModelFactories.EXTRA_IMAGE_DATA_SRC, Uri.fromFile(cached).toString());
			}
			else
			{
				intent.putExtra(ViewModelFactories.EXTRA_IMAGE_DATA_TYPE, 0);
				intent.putExtra(ViewModelFactories.EXTRA_IMAGE_DATA_SRC, AvatarHelper.getAvatarUrl(activity, uid));
			}
		}
		else
		{
			intent.putExtra(ViewModelFactories.EXTRA_IMAGE_DATA_TYPE, 0);
			intent.putExtra(ViewModelFactories.EXTRA_IMAGE_DATA_SRC, imagePath);
		}
		// initViews compares mExData1 with the local user's uid to decide whether the change
		// button is shown.
		intent.putExtra(ViewModelFactories.EXTRA_EX_DATA1, uid);
		activity.startActivityForResult(intent, REQUEST_CODE_CHANGE_AVATAR);
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		super.initViews(savedInstanceState);
		setTitle("查看头像");

		RosterElementEntity localUser = IMApplication.getInstance(this).getIMClientManager().rosterElement;
		// With no local user or no uid, the function bar is left as the base class set it.
		if(localUser != null && mExData1 != null && mExData1.equals(localUser.getUser_uid()))
		{
			getFunctionBarLayout().setVisibility(View.VISIBLE);
			getFunctionButton1().setVisibility(View.VISIBLE);
			getFunctionButton1().setText("更换头像");
		}
	}

	/** "更换头像" */
	@Override
	public void fireOpr()
	{
		// No intent data comes back; RESULT_OK alone tells the opener to let the user pick a new
		// avatar.
		setResult(RESULT_OK);
		finish();
	}
}
