/*
 * Wrap-content popup whose layout holds four entries, each sending its clicks to one listener
 * supplied by the caller.
 */
package app.privacy.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ui.popup.BasePopupWindow;

import com.megvii.home.R;

/**
 * 手机点击加号弹出框
 */
public class HomeAddPopup extends BasePopupWindow {

    public HomeAddPopup(Activity context,View.OnClickListener listener) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // All four entries share the caller's listener, which must branch on the clicked view id.
        // Each of these ids has to exist in popwindow_home_add.
        findViewById(R.id.ll_my_qrcode).setOnClickListener(listener);
        findViewById(R.id.ll_scan).setOnClickListener(listener);
        findViewById(R.id.ll_paycode).setOnClickListener(listener);
        findViewById(R.id.ll_message).setOnClickListener(listener);

    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_home_add;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getPopAnimationStyle() {
        return -1;
    }
}
