/*
 * Sends the cancel-voice-call message (type 32) for the dialog's friend on a background thread.
 * Back on the UI thread, result 0 shows a "canceled" toast through the dialog. Any other result
 * logs a warning and shows a warning toast. In neither case is the dialog dismissed here.
 */
package app.chat.input;

import android.os.AsyncTask;
import android.util.Log;

import app.chat.event.MessageSender;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VideoCallOutActivity;

/**
 *AsyncTask用法：（参数1、参数2、参数3）详情
 *参数1：组件执行时传给组件的参数，参数的类型决定了AsyncTask组件的方法的参数类型
 *参数2：后台任务进度的类型，若无可使用java.lang.Void
 *参数3：在doInBackground方法后，onPostExecute方法接收的类型参数，若无可使用java.lang.Void
 *AsyncTask的run()执行顺序为onPreExecute()->doInBackground()->onProgressUpdate()->onPostExecute()
 * */
public class CancelCallRequestTask extends AsyncTask<Object, Integer, Integer>
{
    @Override
    public Integer doInBackground(Object... params)
    {
        // The friend must be in the roster and a user must be logged in; otherwise the null
        // dereference throws in the background. The friend's uid is passed first, then the local
        // user's uid.
        RosterElementEntity friendInfo = IMApplication.getInstance(dialog.activity).getIMClientManager().rosterManager.findByUid(dialog.friendUid);
        // 32：取消实时语音呼叫请求
        return MessageSender.sendMessage(dialog.activity, friendInfo.getUser_uid(), IMApplication.getInstance(dialog.activity).getIMClientManager().rosterElement.getUser_uid(), true, 32);
    }

    @Override
    public void onPostExecute(Integer result)
    {
        // A result of 0 from MessageSender.sendMessage is treated as sent.
        if(result.intValue() == 0)
        {
            dialog.showToast(dialog.activity.getString(R.string.real_time_chat_request_canceled));
        }
        else
        {
            // Logged under VideoCallOutActivity's tag, not this class's.
            Log.w(VideoCallOutActivity.class.getSimpleName(), "Canceled request is failed to send.");
            WidgetUtils.showShortToast(dialog.activity, dialog.activity.getString(R.string.real_time_chat_request_canceled_request_send_faild), WidgetUtils.ToastType.WARN);
        }
    }

    /** dialog引用 */
    public final VoiceCallOutDialog dialog;

    /**
     * 构造方法
     *
     * @param _dialog 引用dialog
     */
    public CancelCallRequestTask(VoiceCallOutDialog _dialog)
    {
        super();
        // The dialog supplies the activity, friend uid and toast display that both callbacks use.
        dialog = _dialog;
    }
}
