/*
 * A load listener bound to one BbsAlarmUiWrapper. The loaded bitmap is rounded using the wrapper's
 * activity and shown on the wrapper's avatarView; the imageView the loader passes in is not used.
 */
package com.uikit.app.main.wrapper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.base.ui.ImageLoader;
import app.util2.CommonUtils;

/**
 * 世界频道一行的发送者头像下载完成后：变圆显示到 {@link BbsAlarmUiWrapper#avatarView}。
 */
public class AvatarLoadCallback extends ImageLoader.LoadListener
{
	public final BbsAlarmUiWrapper wrapper;

	public AvatarLoadCallback(BbsAlarmUiWrapper wrapper)
	{
		this.wrapper = wrapper;
	}

	@Override
	public void onLoaded(ImageView imageView, Bitmap bitmap)
	{
		Bitmap avatar = CommonUtils.toRoundedAvatar(wrapper.context, bitmap);
		// A null result from the rounding step leaves the current image in place.
		if(avatar != null)
			wrapper.avatarView.setImageBitmap(avatar);
	}
}
