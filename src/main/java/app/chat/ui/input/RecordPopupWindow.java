/*
 * Popup holding a record button and a cancel button. The record button is handed to a
 * VoiceRecordButton together with the caller's RecordCallback, and cancel only dismisses the
 * popup.
 */
package app.chat.ui.input;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import app.ui.popup.BasePopupWindow;

import com.megvii.modcom.R;

/**
 * 功能：语音录制弹窗
 */
public class RecordPopupWindow extends BasePopupWindow {
    private Button btn_record;
    private Button btn_cancel;
    private VoiceRecordButton recordView;

    public RecordPopupWindow(Activity context, VoiceRecordButton.RecordCallback recordSuccess) {
        super(context);
        this.btn_record = (Button) findViewById(R.id.btn_record);
        this.btn_cancel = (Button) findViewById(R.id.btn_cancel);
        this.btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }

        });
        // Unlike the recorder in ChatInputView, this one is built with true as its third argument.
        // The popup adds no handling of its own around the recording result.
        this.recordView = new VoiceRecordButton(this.mContext, this.btn_record, true, recordSuccess);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_record;
    }

    @Override
    public void initView() {
    }
}
