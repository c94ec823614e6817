/*
 * A popup offering take-photo, pick-from-album and cancel buttons, built by the base popup from
 * the given layout and root view id. Both photo buttons share the caller's click listener, so the
 * caller tells them apart by view id. Cancel only dismisses the popup.
 */
package app.chat.sendpic.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import app.ui.BasePopupWindow;
import app.ui.DismissOnClickListener;

import com.renvovan.rainbowchat.R;

/**
 * 发送图片时选取图片是从“拍照”还是“从相册选择”的对话框。
 */
public class SendPicChoiceDialog extends BasePopupWindow
{
	public Button takePhotoButton;
	public Button pickPhotoButton;
	public Button cancelButton;
	

	public SendPicChoiceDialog(Activity context, View.OnClickListener listener)
	{
		super(context, listener, R.layout.chatting_list_view_sendpic_choice_dialog, R.id.chatting_list_view_sendpic_choice_dialog_pop_layout);

		// Together with the next line, this keeps the soft keyboard usable while the popup shows
		// and resizes the window around it.
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	@Override
	public void initContentViewComponents(View contentView)
	{	
		// These ids must exist in the layout given to the constructor, because a missing one
		// yields null and the setOnClickListener calls below would throw.
		this.takePhotoButton = (Button)contentView.findViewById(R.id.chatting_list_view_sendpic_choice_dialog_btn_take_photo);
		this.pickPhotoButton = (Button)contentView.findViewById(R.id.chatting_list_view_sendpic_choice_dialog_btn_pick_photo);
		this.cancelButton = (Button)contentView.findViewById(R.id.chatting_list_view_sendpic_choice_dialog_btn_cancel);
		
		// “取消”按钮的点击处理
		this.cancelButton.setOnClickListener(new DismissOnClickListener(this));
	
		// clickListener is inherited from the base class and serves both photo buttons, so it must
		// check the clicked view's id.
		this.pickPhotoButton.setOnClickListener(clickListener);
		this.takePhotoButton.setOnClickListener(clickListener);
	}
}
