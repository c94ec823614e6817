/*
 * Send-progress callback for a picture message. Each stage records a secondary send status on the
 * message and updates the row's progress view and hint. On success it also reports the file name
 * and send ID to an optional observer.
 */
package app.chat.ui.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;

import java.io.File;
import java.util.Observer;

/**
 * 图片发送状态更新通知的Callback定义。
 */
public final class PicSendStatusCallback implements Message.SendStatusSecondaryResult {
    public final Message message;
    public final View view;
    public final TextView hintView;
    public final Context context;
    public final Observer observer;
    public final String filePath;
    public final String sendId;

    public PicSendStatusCallback(Message message, View view, TextView hintView, Context context, Observer observer, String filePath, String sendId) {
        this.message = message;
        this.view = view;
        this.hintView = hintView;
        this.context = context;
        this.observer = observer;
        this.filePath = filePath;
        this.sendId = sendId;
    }

    @Override
    public void processFaild() {
        message.setSendStatusSecondary(4);
        // Failure changes only the message's status values; the progress view and hint are not
        // touched here.
        message.setSendStatus(2);
    }

    @Override
    public void processOk() {
        message.setSendStatusSecondary(3);

        // 显示“已发送” ui状态
        PicLoader.setSendStatus(this.view, this.hintView, false, null);

        if (this.observer != null)
            this.observer.update(null, new Object[]{(new File(this.filePath)).getName(), this.sendId});
    }

    @Override
    public void processing() {
        message.setSendStatusSecondary(2);

        // 显示“正在发送” ui状态
        PicLoader.setSendStatus(this.view, this.hintView, true, context.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
    }
}
