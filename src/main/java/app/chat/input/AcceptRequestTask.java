/*
 * Background half of accepting an incoming call. It stops the ringtone on the UI thread and runs
 * the dialog's onAcceptBackground hook on a worker thread. It then closes the dialog through
 * acceptAndDismiss, which does not send a rejection.
 */
package app.chat.input;

import android.os.AsyncTask;
import android.util.Log;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;

public class AcceptRequestTask extends AsyncTask {

    public final RequestComeDialog dialog;
    public final String message;

    public AcceptRequestTask(final RequestComeDialog dialog, final String message){
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public Object doInBackground(Object[] params) {
        IMApplication.getInstance(dialog.activity).getIMClientManager().rosterManager.findByUid(dialog.peerUid);
        dialog.onAcceptBackground();

        // onPostExecute casts this value to Integer, so it must stay an Integer; 0 selects the
        // success branch.
        return 0;
    }

    @Override
    public void onPostExecute(Object result) {
        // On success the label from handleResponse is logged and acceptAndDismiss clears the
        // cancel observer before closing.
        if ((Integer)result == 0) {
            Log.d(RequestComeDialog.TAG, message);
            dialog.acceptAndDismiss();
        } else {
            dialog.showHint(dialog.activity.getString(R.string.real_time_chat_be_request_agree_faild));
            dialog.acceptAndDismiss();
            dialog.onAcceptFailed();
        }
    }

    @Override
    public void onPreExecute() {
        // 先停声音
        try {
            if (dialog.player != null)
                dialog.player.stop();
        } catch (Exception e) {
            Log.w(RequestComeDialog.TAG, e);
        }
    }
}
