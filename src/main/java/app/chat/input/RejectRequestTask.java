/*
 * Sends the rejection for an incoming call on a worker thread, then shows a success or failure
 * hint on the UI thread. RequestComeDialog.finish starts it whenever the dialog closes through
 * dismiss.
 */
package app.chat.input;

import android.os.AsyncTask;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import app.chat.event.MessageSender;

public class RejectRequestTask extends AsyncTask {

    public final RequestComeDialog dialog;

    public RejectRequestTask(final RequestComeDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // The peer's uid is taken from its roster entry, so the peer must be in the local roster.
        RosterElementEntity friendActuallyInfo = IMApplication.getInstance(dialog.activity).getIMClientManager().rosterManager.findByUid(this.dialog.peerUid);
        String localUserUid = IMApplication.getInstance(this.dialog.activity).getIMClientManager().rosterElement.getUser_uid();
        return MessageSender.sendMessage(
                this.dialog.activity,
                friendActuallyInfo.getUser_uid(),
                localUserUid, true, 34);
    }

    @Override
    public void onPostExecute(Object result) {
        // 0 from MessageSender counts as sent; any other value shows the failure hint.
        if ((Integer)result == 0) {
            this.dialog.showHint(dialog.activity.getString(R.string.real_time_chat_be_request_abort));
        } else {
            this.dialog.showHint(dialog.activity.getString(R.string.real_time_chat_be_request_abort_faild));
        }
    }

}
