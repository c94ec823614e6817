/*
 * Sends a filled FeedbackInfo to the feedback alarm API, and turns uploaded file records into name
 * lists for callers. A submission runs on an IO thread and delivers its result on the main thread,
 * so callbacks can touch views.
 */
package app.report.viewmodel;

import app.api.ApiService;
import app.callback.FailableCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.main.presenter.MainPresenter;
import app.presenter.view.PresenterView;
import app.product.model.FileItem;
import app.report.model.ReportSubmitModel;
import app.task.model.FeedbackInfo;
import app.text.TextHelper;
import app.util.CommonUtils;

import com.megvii.home.view.report.model.FeedbackAlarmSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ReportSubmitViewModel extends MainPresenter {


    private ReportSubmitModel reportSubmitModel;

    public ReportSubmitViewModel(PresenterView presenterView) {
        super(presenterView);
        // The model is built once here from the view's context and reused by every submit.
        reportSubmitModel = new ReportSubmitModel(presenterView.getContext());
    }


    public void submit(FeedbackInfo req,FailableCallback<Object> callback){
        ReportSubmitModel reportSubmitModel = this.reportSubmitModel;
        // FeedbackAlarmSubscriber receives this wrapper instead of the caller's callback; both
        // methods pass their argument straight through.
        FailableCallback wrapper = new FailableCallback<Object>() {
            @Override
            public void onFailure(String string) {
                callback.onFailure(string);
            }

            @Override
            public void onSuccess(Object entity) {
                callback.onSuccess(entity);
            }
        };
        // The API observable first goes through TextHelper.applyMapper. subscribeOn then puts the
        // network work on the IO scheduler, and observeOn moves results to the Android main
        // thread, where ReportSubmitCallback dismisses the dialog.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).feedbackAlarm(req))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedbackAlarmSubscriber(reportSubmitModel, reportSubmitModel.context, false, false, wrapper));


    }




    @Override
    public void uploadImges(List<String> vedioPath,FailableCallback<List<String>> callback){
        // On success, each returned FileItem is reduced to the file name from its path, in list
        // order, so callers get names rather than records.
        fileUploadModel.uploadFiles(vedioPath,0, new FailableCallback() {
            @Override
            public void onFailure(String string) {
                callback.onFailure(string);

            }

            @Override
            public void onSuccess(Object entity) {
                List<FileItem> fileItems = (List<FileItem>)entity;
                List<String> nameList = new ArrayList<>();
                for (int i=0;i<fileItems.size();i++){
                    nameList.add(CommonUtils.getFileName(fileItems.get(i).path));
                }
                callback.onSuccess(nameList);
            }
        });
    }



}
