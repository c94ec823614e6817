/*
 * Handles the two buttons of the photo choice dialog. It dismisses the host's dialog first, then
 * either opens the camera with request code 1001 or starts an image picker with request code 1002.
 * The host activity's result handling must tell the two cases apart by these codes.
 */
package app.profile.media.photo;

import android.content.Intent;
import android.view.View;

import app.kit.ActivityLauncher;

import com.renvovan.rainbowchat.R;

/**
 * 拍照发抄/选择照片发抄 之选择对话框点击按钮时的点击事件处理实现。
 * <p>
 * 个人信息-拍照/选择照片功能中用到。
 */
public class PhotoChoiceClickListener implements View.OnClickListener
{
	public final PhotoChoicePopup host;

	public PhotoChoiceClickListener(PhotoChoicePopup host)
	{
		this.host = host;
	}
	
	@Override
	public void onClick(View v)
	{
		host.dialog.dismiss();

		//@see Activity.onActivityResult(int, int, Intent)
		int id = v.getId();
		// Any other view id only dismisses the dialog.
		if (id == R.id.chatting_list_view_sendpic_choice_dialog_btn_take_photo)
		{
        	ActivityLauncher.startCamera(host.activity, 1001, host.getCaptureTarget());
		}
		else if (id == R.id.chatting_list_view_sendpic_choice_dialog_btn_pick_photo)
		{
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.setType("image/*");
			host.activity.startActivityForResult(intent, 1002);
		}
	}
	
}
