/*
 * Holds the preview task it was built for, using the task's context, and once the loader hands
 * over a view and a bitmap, draws the bitmap into that view with rounded corners.
 */
package com.chat.app.logic.friendinfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.base.image.RoundedImageUtils;
import app.base.ui.ImageLoader;
import app.util2.CommonUtils;

import com.renvovan.rainbowchat.logic.sns_friend.FriendInfoActivity;

/**
 * 好友信息界面相片墙的预览图下载完成后：以圆角（6dp）显示到它的预览控件上。
 */
public class PreviewBitmapCallback extends ImageLoader.LoadListener
{
	public final FriendInfoActivity.PhotoPreviewTask task;

	public PreviewBitmapCallback(FriendInfoActivity.PhotoPreviewTask task)
	{
		this.task = task;
	}

	@Override
	public void onLoaded(ImageView imageView, Bitmap bitmap)
	{
		// A missing view or bitmap leaves the view as it was.
		if(imageView != null && bitmap != null)
			RoundedImageUtils.setRoundedBitmap(task.context, bitmap, imageView, CommonUtils.dpToPx(task.context, 6.0F), 0, -1);
	}
}
