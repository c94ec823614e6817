/*
 * Popup for the message screen's add menu. It takes its layout from getLayoutId and sizes itself
 * to its content. Clicks on the add-friend and send-chat rows go to one shared listener, which
 * must tell them apart by view id.
 */
package app.contact.ui.popup;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.popup.BasePopupWindow;

import com.megvii.message.R;

public class AddFriendPopup extends BasePopupWindow {

    public AddFriendPopup(Activity context, View.OnClickListener onClickListener) {
        super(context);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.ll_add_friend).setOnClickListener(onClickListener);
        findViewById(R.id.ll_send_chat).setOnClickListener(onClickListener);
    }

    /**
     * Nothing to set up beyond the listeners wired in the constructor.
     */
    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_message_add;
    }

    @Override
    public int getPopAnimationStyle() {
        return -1;
    }
}
