/*
 * Shows a popup for picking one of three third-party map apps for navigation, or cancelling. The
 * constructor passes the layout and its popup root to the base class together with the caller's
 * click listener, then sets the popup to work with the soft keyboard. initContentViewComponents
 * looks up the four buttons, wires cancel to dismiss the popup, and routes the three map buttons
 * to the base class's click listener, which can tell them apart through the public button fields.
 */
package app.location.chat;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import app.ui.BasePopupWindow;
import app.ui.DismissOnClickListener;

import com.renvovan.rainbowchat.R;

/**
 * 选择第三方地图导航的弹出框。
 */
public class ThirdPartyNaviDialog extends BasePopupWindow {
	public Button btnPickGaodeNavi;
	public Button btnPickBaiduNavi;
	public Button btnPickTencentNavi;
	public Button btnCancel;
	
	public ThirdPartyNaviDialog(Activity activity, View.OnClickListener click) {
		super(activity, click
				, R.layout.chatting_location_goto_3rdnavi_choice_dialog
				, R.id.chatting_location_goto_3rdnavi_choice_dialog_pop_layout);

		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void initContentViewComponents(View contentView) {
		btnPickTencentNavi = (Button)contentView.findViewById(R.id.chatting_location_goto_3rdnavi_choice_dialog_btn_tencent);
		btnPickBaiduNavi = (Button)contentView.findViewById(R.id.chatting_location_goto_3rdnavi_dialog_btn_pick_baidu);
		btnPickGaodeNavi = (Button)contentView.findViewById(R.id.chatting_location_goto_3rdnavi_dialog_btn_pick_gaode);
		btnCancel = (Button)contentView.findViewById(R.id.chatting_location_goto_3rdnavi_dialog_btn_cancel);
		
		// Cancel closes the popup on its own and never reaches the caller's listener.
		btnCancel.setOnClickListener(new DismissOnClickListener(this));
		
		btnPickTencentNavi.setOnClickListener(clickListener);
		btnPickBaiduNavi.setOnClickListener(clickListener);
		btnPickGaodeNavi.setOnClickListener(clickListener);
	}
}
