/*
 * Finishes a report submission on the activity reached through the UploadCallback's holder. The
 * loading dialog closes in both outcomes, and a toast reports which one happened.
 */
package app.report.callback;

import app.callback.FailableCallback;

public class ReportSubmitCallback implements FailableCallback<Object> {

    public final UploadCallback uploadCallback;

    public ReportSubmitCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onFailure(String string) {
        uploadCallback.activityHolder.activity.loadingDialog.dismiss();
        uploadCallback.activityHolder.activity.showToast("提交失败");
    }

    @Override
    public void onSuccess(Object o) {
        uploadCallback.activityHolder.activity.loadingDialog.dismiss();
        uploadCallback.activityHolder.activity.showToast("提交成功");
        // Only success closes the activity; after a failure the user stays on the form.
        uploadCallback.activityHolder.activity.finish();

    }
}
