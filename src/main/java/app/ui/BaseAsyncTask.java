package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.framework.dto.DataFromServer;

/**
 * A background task that can show a loading dialog while it runs. Subclasses do the work in
 * doInBackground and handle its result, on the main thread, in onPostExecuteImpl.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Integer, Object> {
    private static final String TAG = "BaseAsyncTask";

    public Context context;
    public boolean showLoading;
    public String loadingHint;
    public ProgressDialog loadingDialog;

    /** Shows a loading dialog with the hint while the task runs. */
    public BaseAsyncTask(Context context, String loadingHint) {
        this.context = context;
        this.showLoading = true;
        this.loadingHint = loadingHint;
    }

    /** Shows a plain loading dialog while the task runs when showLoading is true. */
    public BaseAsyncTask(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    protected void onPreExecute() {
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                loadingDialog = new ProgressDialog(context);
                loadingDialog.setMessage(loadingHint != null ? loadingHint : "加载中...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            } catch (Exception e) {
                Log.w(TAG, e);
            }
        }
    }

    /** A server's answer (DataFromServer) reaches onPostExecuteImpl as its returnValue, or null when it failed. */
    @Override
    protected final void onPostExecute(Object result) {
        dismissLoading();
        if (result instanceof DataFromServer) {
            result = ((DataFromServer) result).isSuccess() ? ((DataFromServer) result).getReturnValue() : null;
        }
        onPostExecuteImpl(result);
    }

    @Override
    protected void onCancelled() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                Log.w(TAG, e);
            }
        }
        loadingDialog = null;
    }

    /** The result of doInBackground, on the main thread. */
    public abstract void onPostExecuteImpl(Object result);
}
