package app.report.callback;

import app.callback.FailableCallback;
import app.report.viewmodel.ReportSubmitViewModel;
import app.task.model.FeedbackInfo;
import app.util.log.Logger2;
import app.product.model.VideoItem;

import com.megvii.home.view.report.view.ReportSubmitActivity;

import java.util.List;

/**
 * Runs after the file upload; on success it attaches the returned names to the feedback and
 * submits it.
 */
public class UploadCallback implements FailableCallback {

    public final ReportSubmitActivity.FeedbackCallback activityHolder;

    public UploadCallback(ReportSubmitActivity.FeedbackCallback holder) {
        activityHolder = holder;
    }


    @Override
    public void onFailure(String string) {
        // On failure nothing is submitted; only the loading dialog is hidden.
        activityHolder.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object obj) {
        // The video upload's result: one VideoItem per uploaded video.
        List<VideoItem> imgNames = (List)obj;
        Logger2.log("视频上传完成",2);

        FeedbackInfo req = activityHolder.feedbackInfo;
        //提交
        req.videoFrameList = imgNames;
        ReportSubmitViewModel viewModel = (ReportSubmitViewModel) activityHolder.activity.mViewModel;
        viewModel.submit(req,new ReportSubmitCallback(this));

    }
}
