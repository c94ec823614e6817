/*
 * Popup like the photo one with two extra buttons, record video and get video. All four action
 * buttons share the caller's listener, which tells them apart by view id, while cancel dismisses.
 */
package app.ui.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.megvii.common.R;

public class VideoPopupWindow extends BasePopupWindow {
    private TextView btn_take_photo;
    private TextView btn_pick_photo;
    private TextView btn_cancel;

    public VideoPopupWindow(Activity activity, View.OnClickListener itemsOnClick) {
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
        // These two buttons are looked up inline and not kept in fields, so setText cannot relabel
        // them.
        findViewById(R.id.btn_record_video).setOnClickListener(itemsOnClick);
        findViewById(R.id.btn_get_video).setOnClickListener(itemsOnClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.alert_dialog_2;
    }

    @Override
    public void initView() {
    }

    /**
     * Relabels only the take-photo and pick-photo buttons, in that order.
     */
    public void setText(String button1_text,String button2_text){
        btn_take_photo.setText(button1_text);
        btn_pick_photo.setText(button2_text);
    }
}
