/*
 * Popup with take-photo, pick-photo and cancel buttons. Cancel dismisses it, and the other two
 * share the caller's click listener, which tells them apart by view id. The views are looked up in
 * the constructor, so initView is empty.
 */
package app.ui.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.megvii.common.R;

public class PhotoPopupWindow extends BasePopupWindow {
    private TextView btn_take_photo;
    private TextView btn_pick_photo;
    private TextView btn_cancel;

    public PhotoPopupWindow(Activity activity, View.OnClickListener itemsOnClick) {
        super(activity);
        btn_take_photo = (TextView) findViewById(R.id.btn_take_photo);
        btn_pick_photo = (TextView) findViewById(R.id.btn_pick_photo);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);

        // 取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        //设置按钮监听
        btn_pick_photo.setOnClickListener(itemsOnClick);
        btn_take_photo.setOnClickListener(itemsOnClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.alert_dialog;
    }

    @Override
    public void initView() {
    }

    /**
     * The first label goes to the take-photo button and the second to the pick-photo button.
     */
    public void setText(String button1_text,String button2_text){
        btn_take_photo.setText(button1_text);
        btn_pick_photo.setText(button2_text);
    }
}
