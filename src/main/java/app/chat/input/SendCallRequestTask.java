/*
 * Sends the voice-call request message (type 31) for the dialog's friend on a background thread.
 * On result 0 it only logs and leaves the dialog waiting. Any other result shows a failure toast
 * and dismisses the dialog.
 */
package app.chat.input;

import android.os.AsyncTask;
import android.util.Log;

import app.chat.event.MessageSender;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

/**
 *AsyncTask用法：（参数1、参数2、参数3）详情
 *参数1：组件执行时传给组件的参数，参数的类型决定了AsyncTask组件的方法的参数类型
 *参数2：后台任务进度的类型，若无可使用java.lang.Void
 *参数3：在doInBackground方法后，onPostExecute方法接收的类型参数，若无可使用java.lang.Void
 *AsyncTask的run()执行顺序为onPreExecute()->doInBackground()->onProgressUpdate()->onPostExecute()
 */
public class SendCallRequestTask extends AsyncTask<Object, Integer, Integer>
{
    @Override
    public Integer doInBackground(Object... params)
    {
        // Requires the friend to be in the roster and a logged-in user, as both are dereferenced
        // without checks.
        RosterElementEntity friendInfo = IMApplication.getInstance(dialog.activity).getIMClientManager().rosterManager.findByUid(dialog.friendUid);
        // 31：实时语音呼叫请求
        return MessageSender.sendMessage(dialog.activity, friendInfo.getUser_uid(), IMApplication.getInstance(dialog.activity).getIMClientManager().rosterElement.getUser_uid(), true, 31);
    }

    @Override
    public void onPostExecute(Integer result)
    {
        // 0 means the request went out.
        if(result.intValue() == 0)
        {
            Log.d(VoiceCallOutDialog.TAG, "Request has been sent out,please wait...");
        }
        else
        {
            dialog.showToast(dialog.activity.getString(R.string.real_time_chat_request_send_faild));
            // The dialog is closed because no request is outstanding after a failed send.
            dialog.dismiss();
        }
    }

    /** dialog引用 */
    public final VoiceCallOutDialog dialog;

    /**
     * 构造方法
     *
     * @param _dialog 引用dialog
     */
    public SendCallRequestTask(VoiceCallOutDialog _dialog)
    {
        super();
        dialog = _dialog;
    }
}
