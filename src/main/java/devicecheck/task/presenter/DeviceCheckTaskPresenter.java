/*
 * Runs the device check task screens against the main API and a local task cache. Each request
 * method builds an ApiService call, runs it on the io scheduler, delivers on the Android main
 * thread, and hands the response to a subscriber that forwards it to the caller's callback. The
 * moduleType field on the shared DeviceCheckCache chooses between the endpoints named for
 * inspection (value 0) and for maintenance (any other value), so setType must be called before the
 * requests it should affect. Pending tasks are kept in the cache's task map keyed by task id, so
 * they can be listed offline and their saved details merged into fresh server lists. Submitting
 * first uploads every task item's local pictures one at a time and writes the returned URLs back,
 * then posts the submit body; task lists are submitted one after another.
 */
package devicecheck.task.presenter;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.data.paging.PageRequest;
import app.presenter.view.PresenterView;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.util.CommonUtils;
import app.main.presenter.MainPresenter;
import app.model.device.DeviceItem;
import app.model.device.IdRef;
import app.model.device.StandardItem;
import app.model.device.UserInfo;
import app.api.ApiService;
import app.task.model.DeviceBinding;
import app.task.model.QrcodeTaskRequest;
import app.task.model.TaskChangeRequest;
import app.task.model.ModuleResult;
import app.task.model.InspectionPlan;
import app.task.model.TypeStatusResponse;
import app.task.model.UserRef;
import app.home.devicecheck.DeviceCheckCache;
import app.report.model.ReportSubmitModel;
import app.text.TextHelper;

import com.megvii.common.data.PageData;
import com.megvii.home.model.bean.realty.DeviceCheckTask;
import com.megvii.home.model.bean.realty.TaskDetail;
import com.megvii.home.model.bean.realty.TaskItem;
import com.megvii.home.model.http.body.BodyTaskConfirm;
import com.megvii.home.view.devicecheck.model.DeviceCheckTaskPageSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckTaskPicsSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckDeviceListSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckTaskDetailSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckTaskQrcodeSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckTaskReviewSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckStandardListSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckUserListSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckOrgUserListSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckTaskChangeSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckTaskStartSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckTaskSubmitSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckTaskSaveSubscriber;
import com.megvii.home.view.devicecheck.model.DeviceCheckTaskConfirmSubscriber;
import com.megvii.home.view.report.model.AlarmTransferSubscriber;

import java.util.List;
import java.util.Map;

/**
 * Presenter class for device inspection tasks
 * Handles task management
 */
public class DeviceCheckTaskPresenter extends MainPresenter {

    /**
     * Shared state for every request: its moduleType picks the endpoint family, its context is
     * passed to each subscriber, and it persists the task map that the cache methods read and
     * rewrite.
     */
    private DeviceCheckCache mDeviceCheckModel;
    /**
     * Used only by alarmTransfer, whose subscriber receives this model and its context instead of
     * the device check cache.
     */
    private ReportSubmitModel mReportSubmitModel;

    /**
     * Both models are built from the view's context, so they exist before any request method can
     * run.
     */
    public DeviceCheckTaskPresenter(PresenterView presenterView) {
        super(presenterView);

        mDeviceCheckModel = new DeviceCheckCache(presenterView.getContext());
        mReportSubmitModel = new ReportSubmitModel(presenterView.getContext());
    }

    /**
     * Merges locally saved progress into a task list. When isCache is false the saved map is read
     * once and each task whose id is in it receives that entry's taskDetail. Example: the server
     * returns tasks A and B and the map holds only A, so A gets its saved detail and B is left as
     * sent.
     */
    private void judgeTaskCached(List<DeviceCheckTask> taskList, boolean isCache) {
        // The map stays null when isCache is true, but it is only dereferenced inside the same
        // !isCache guard, so that path never touches it.
        Map<String, DeviceCheckTask> taskMap = null;
        if (!isCache) {
            taskMap = mDeviceCheckModel.getTaskMap();
        }
        // A null list is tolerated and leaves nothing to merge.
        if (taskList != null) {
            for (DeviceCheckTask task : taskList) {
                if (!isCache) {
                    DeviceCheckTask detail = taskMap.get(task.id);
                    if (detail != null) {
                        task.setDetail(detail.taskDetail);
                    }
                }
            }
        }
    }

    /**
     * Forwards both success and failure to the caller. The transfer always goes to the main API
     * URL and does not depend on moduleType.
     */
    public void alarmTransfer(UserRef model, FailableCallback<Object> callback) {
        FailableCallback transferCallback = new FailableCallback<Object>() {
            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }
        };
        // The same chain as every request here: applyMapper wraps the call, subscribeOn moves the
        // network work to the io scheduler, and observeOn brings the result back to the main
        // thread so callbacks may touch views.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).transferAlarmOrder(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AlarmTransferSubscriber(mReportSubmitModel, mReportSubmitModel.context, false, false, transferCallback));
    }

    /**
     * Searches devices by keyword. The raw-typed wrapper casts the subscriber's result to List
     * before handing it on, so the subscriber must deliver a List or the cast fails at run time.
     */
    public void deviceList(String keyword, SuccessCallback<List<DeviceItem>> callback) {
        SuccessCallback listCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                callback.onSuccess(list);
            }
        };
        // Module type 0 and the other module use different endpoints
        (mDeviceCheckModel.moduleType == 0
                ? TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).listInspectionDevices(keyword))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                : TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).listMaintenanceDevices(keyword))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .subscribe(new DeviceCheckDeviceListSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, listCallback));
    }

    /**
     * Loads device standards using the paging fields in model; moduleType 0 calls the inspection
     * standards endpoint and any other value the maintenance one. The result is cast to List as in
     * deviceList.
     */
    public void deviceTypeList(PageRequest model, SuccessCallback<List<StandardItem>> callback) {
        SuccessCallback listCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                callback.onSuccess(list);
            }
        };
        (mDeviceCheckModel.moduleType == 0
                ? TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).listInspectionStandards(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                : TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).listMaintenanceStandards(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .subscribe(new DeviceCheckStandardListSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, listCallback));
    }

    /**
     * Loads organization users. Unlike most requests here it has no moduleType branch, so the same
     * endpoint serves both modules.
     */
    public void getOrgUsers(SuccessCallback<List<UserInfo>> callback) {
        SuccessCallback listCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                callback.onSuccess(list);
            }
        };
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getOrgUsers())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeviceCheckOrgUserListSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, listCallback));
    }

    /**
     * Loads users through a query object rather than a paging request; like getOrgUsers it ignores
     * moduleType.
     */
    public void getUsers(SuccessCallback<List<UserInfo>> callback) {
        SuccessCallback listCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                callback.onSuccess(list);
            }
        };
        // The query is built with the same fixed argument on every call, so callers cannot pass
        // their own filter.
        app.task.model.UserInfo query = new app.task.model.UserInfo("11");
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getUsers(query))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeviceCheckUserListSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, listCallback));
    }

    /**
     * Read, modify, then write back the whole map. Removing an id that is not present still
     * rewrites the saved map unchanged.
     */
    public void removeCacheTask(String taskId) {
        Map<String, DeviceCheckTask> taskMap = mDeviceCheckModel.getTaskMap();
        taskMap.remove(taskId);
        mDeviceCheckModel.saveTasks(taskMap);
    }

    /**
     * Stores the task under its id, replacing any earlier entry with that id, and persists the map
     * immediately so the saved copy survives even if submission never happens.
     */
    public void saveDetail(DeviceCheckTask model, boolean needCheck) {
        Map<String, DeviceCheckTask> taskMap = mDeviceCheckModel.getTaskMap();
        taskMap.put(model.id, model);
        mDeviceCheckModel.saveTasks(taskMap);
    }

    /**
     * Changes the module for every later request on this presenter, since all of them read
     * moduleType from the same cache. Requests already in flight are not affected.
     */
    public void setType(int type) {
        mDeviceCheckModel.moduleType = type;
    }

    /**
     * Two phases: upload the task's local pictures, then submit. If any upload fails the submit
     * request is never sent and the caller gets that failure.
     */
    public void submitTask(DeviceCheckTask model, FailableCallback callback) {
        uploadTaskImages(model, new FailableCallback() {
            @Override
            public void onSuccess(Object result) {
                DeviceCheckCache cache = mDeviceCheckModel;
                // The body is built only after all uploads succeed, so the url fields written into
                // the pictures are already set when it is assembled; moduleType is passed in
                // rather than chosen by endpoint.
                InspectionPlan submitBody = model.getSubmitBody(cache.moduleType);
                // A single submit endpoint serves both modules. The subscriber also receives the
                // task model, unlike the other request subscribers.
                TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).submitIstmtnTask(submitBody))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DeviceCheckTaskSubmitSubscriber(cache, cache.context, false, true, callback, model));
            }

            @Override
            public void onFailure(String error) {
                // Upload errors surface through the same callback as submit errors, so callers
                // cannot tell which phase failed.
                callback.onFailure(error);
            }
        });
    }

    /**
     * Submits tasks strictly in order by recursing from the success callback; index must be a
     * valid position, so an empty list throws IndexOutOfBoundsException on get. Example: with 3
     * tasks, index 0 and 1 each start the next call and index 2 reports the last task's result.
     * The first failure stops the chain and tasks already sent stay submitted.
     */
    public void submitTaskList(List<DeviceCheckTask> modelList, int index, FailableCallback callback) {
        submitTask(modelList.get(index), new FailableCallback() {
            @Override
            public void onSuccess(Object result) {
                // Compares against size - 1 so the caller's success fires once, after the last
                // task, and never for the earlier ones.
                if (index >= modelList.size() - 1) {
                    callback.onSuccess(result);
                } else {
                    submitTaskList(modelList, index + 1, callback);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Changes a task via the endpoint chosen by moduleType and passes the raw result through
     * without a cast.
     */
    public void taskChange(TaskChangeRequest model, SuccessCallback<Object> callback) {
        SuccessCallback changeCallback = new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }
        };
        (mDeviceCheckModel.moduleType == 0
                ? TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).changeInspectionTask(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                : TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).changeMaintenanceTask(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .subscribe(new DeviceCheckTaskChangeSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, changeCallback));
    }

    /**
     * Confirms a task. The subscriber's result is cast to String, so it must deliver a String;
     * failures are forwarded unchanged.
     */
    public void taskConfirm(BodyTaskConfirm model, FailableCallback<String> callback) {
        FailableCallback confirmCallback = new FailableCallback() {
            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(Object result) {
                String str = (String) result;
                callback.onSuccess(str);
            }
        };
        (mDeviceCheckModel.moduleType == 0
                ? TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).confirmInspectionTask(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                : TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).confirmMaintenanceTask(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .subscribe(new DeviceCheckTaskConfirmSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, confirmCallback));
    }

    /**
     * Fetches one task's detail from the endpoint chosen by moduleType and casts the result to
     * TaskDetail for the caller.
     */
    public void taskDetail(String taskId, SuccessCallback<TaskDetail> callback) {
        SuccessCallback detailCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                TaskDetail detail = (TaskDetail) result;
                callback.onSuccess(detail);
            }
        };
        (mDeviceCheckModel.moduleType == 0
                ? TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getInspectionTaskDetail(taskId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                : TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getMaintenanceTaskDetail(taskId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .subscribe(new DeviceCheckTaskDetailSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, detailCallback));
    }

    /**
     * Lists picture URLs for one record; both outcomes are forwarded, and the success value is
     * cast to List.
     */
    public void taskDevicePics(String recordId, FailableCallback<List<String>> callback) {
        FailableCallback picsCallback = new FailableCallback() {
            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                callback.onSuccess(list);
            }
        };
        (mDeviceCheckModel.moduleType == 0
                ? TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).listTaskItemPics(recordId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                : TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).listMaintenancePics(recordId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .subscribe(new DeviceCheckTaskPicsSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, picsCallback));
    }

    /**
     * Serves the task list from either the local cache or the server. model.data must be non-null,
     * since its type and status are read before any branch.
     */
    public void taskList(TypeStatusResponse model, SuccessCallback<PageData<List<DeviceCheckTask>>> callback) {
        TypeStatusResponse.TypeStatusData data = model.data;
        // Without network the pending tasks are served from the local cache
        if (data.type == 0 && data.status == 0 && !CommonUtils.isNetworkConnected(view.getContext())) {
            // Offline path: all cached tasks form a single page. Example: 5 cached tasks requested
            // with pageNo 2 give size 5, pages 1, current 2. This path does not read moduleType.
            List<DeviceCheckTask> taskList = mDeviceCheckModel.loadTasks();
            PageData<List<DeviceCheckTask>> pageData = new PageData<>();
            pageData.size = taskList.size();
            pageData.pages = 1;
            pageData.records = taskList;
            pageData.current = model.pageNo;

            // Passing true skips the map lookup because the tasks came from the cache itself.
            judgeTaskCached(taskList, true);
            // Here the callback runs synchronously before taskList returns, whereas the network
            // path calls back later on the main thread.
            callback.onSuccess(pageData);
        } else {
            // The network path is taken for any other filter, or for the pending filter when a
            // network is available.
            SuccessCallback pageCallback = new SuccessCallback() {
                @Override
                public void onSuccess(Object result) {
                    PageData<List<DeviceCheckTask>> pageData = (PageData<List<DeviceCheckTask>>) result;
                    TypeStatusResponse.TypeStatusData data = model.data;
                    // Only the list with type 0 and status 0 gets saved details merged in; every
                    // other filter is returned as the server sent it.
                    if (data.type == 0 && data.status == 0) {
                        judgeTaskCached(pageData.records, false);
                    }
                    callback.onSuccess(pageData);
                }
            };
            (mDeviceCheckModel.moduleType == 0
                    ? TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).listInspectionTasks(model))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    : TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).listMaintenanceTasks(model))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                    .subscribe(new DeviceCheckTaskPageSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, pageCallback));
        }
    }

    /**
     * Fetches details for the given tasks starting at index 0, then adds to the saved map each
     * task whose id is not already there and persists the map. Existing entries are kept, so local
     * progress is not replaced. Example: the map holds A and the list is A and B, so only B is
     * added.
     */
    public void taskListCache(List<DeviceCheckTask> taskList, FailableCallback callback) {
        mDeviceCheckModel.loadTaskDetails(taskList, 0, new FailableCallback() {
            @Override
            public void onSuccess(Object result) {
                List<DeviceCheckTask> list = (List<DeviceCheckTask>) result;
                if (list != null) {
                    Map<String, DeviceCheckTask> taskMap = mDeviceCheckModel.getTaskMap();
                    for (DeviceCheckTask task : list) {
                        // containsKey is checked instead of calling put directly so that a task
                        // already being worked on locally keeps its saved state.
                        if (!taskMap.containsKey(task.id)) {
                            taskMap.put(task.id, task);
                        }
                    }
                    mDeviceCheckModel.saveTasks(taskMap);

                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Looks up a task by a scanned code; the request carries the task id, the code and the current
     * module.
     */
    public void taskQrcode(String taskId, String qrcode, SuccessCallback<IdRef> callback) {
        SuccessCallback qrcodeCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                IdRef idRef = (IdRef) result;
                callback.onSuccess(idRef);
            }
        };
        QrcodeTaskRequest request = new QrcodeTaskRequest();
        request.taskId = taskId;
        request.qrcode = qrcode;
        // The module is sent as a decimal string, so type 1 becomes "1".
        request.moduleType = String.valueOf(mDeviceCheckModel.moduleType);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getIstmtnQrcode(request))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeviceCheckTaskQrcodeSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, true, qrcodeCallback));
    }

    /**
     * Records a review result and remark for the given id. result is passed through as given, and
     * moduleType goes in the body because a single endpoint serves both modules.
     */
    public void taskReview(String id, String remark, int result, SuccessCallback<IdRef> callback) {
        SuccessCallback reviewCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                IdRef idRef = (IdRef) response;
                callback.onSuccess(idRef);
            }
        };
        ModuleResult request = new ModuleResult();
        request.id = id;
        request.result = result;
        request.remark = remark;
        request.moduleType = String.valueOf(mDeviceCheckModel.moduleType);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).reviewIstmtnTask(request))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeviceCheckTaskReviewSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, true, reviewCallback));
    }

    /**
     * Saves a device binding via the endpoint chosen by moduleType; the subscriber's result is
     * cast to String for the caller.
     */
    public void taskSave(DeviceBinding model, SuccessCallback<String> callback) {
        SuccessCallback saveCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                String str = (String) result;
                callback.onSuccess(str);
            }
        };
        (mDeviceCheckModel.moduleType == 0
                ? TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).saveInspectionTask(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                : TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).saveMaintenanceTask(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .subscribe(new DeviceCheckTaskSaveSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, saveCallback));
    }

    /**
     * Starts a task via the endpoint chosen by moduleType and forwards the raw result.
     */
    public void taskStart(String taskId, SuccessCallback<Object> callback) {
        SuccessCallback startCallback = new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }
        };
        (mDeviceCheckModel.moduleType == 0
                ? TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).startInspectionTask(taskId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                : TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).startMaintenanceTask(taskId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .subscribe(new DeviceCheckTaskStartSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, true, startCallback));
    }

    /**
     * A task with no detail has nothing to upload, so success is reported at once with null and
     * submitTask goes straight to the submit request.
     */
    private void uploadTaskImages(DeviceCheckTask model, FailableCallback callback) {
        TaskDetail detail = model.taskDetail;
        if (detail == null) {
            callback.onSuccess(null);
            return;
        }
        // Starts the item walk at index 0; the item-level overload below handles one item.
        uploadTaskItem(detail.taskItems, 0, callback);
    }

    /**
     * Walks the items one at a time, starting the next only after the current one succeeds. A null
     * or empty list succeeds immediately, and on success the list itself is passed on. Example:
     * with 2 items, index 0 recurses to index 1, which reports success.
     */
    private void uploadTaskItem(List<TaskItem> items, int index, FailableCallback callback) {
        if (items == null || items.size() == 0) {
            callback.onSuccess(items);
        } else {
            uploadTaskItem(items.get(index), new FailableCallback() {
                @Override
                public void onSuccess(Object result) {
                    // Ends once the last index has finished, so success is reported exactly once
                    // for the whole list.
                    if (index >= items.size() - 1) {
                        callback.onSuccess(items);
                    } else {
                        uploadTaskItem(items, index + 1, callback);
                    }
                }

                @Override
                public void onFailure(String error) {
                    // The first failing item ends the walk; items after it are not uploaded.
                    callback.onFailure(error);
                }
            });
        }
    }

    /**
     * Uploads each picture's file in order and stores the returned URL on that picture before
     * moving on. A null or empty list succeeds with null; otherwise the caller receives the last
     * URL. Example: 3 pictures produce 3 uploads, and the third URL is reported.
     */
    private void uploadTaskItemImages(List<BodyTaskConfirm.TaskImg> images, int index, FailableCallback callback) {
        if (images == null || images.size() == 0) {
            callback.onSuccess(null);
        } else {
            uploadImage(images.get(index).file, true, false, new FailableCallback() {
                @Override
                public void onSuccess(Object result) {
                    String url = (String) result;
                    // Writing the URL into the picture object mutates it in place, which is what
                    // lets the submit body built later carry the uploaded addresses.
                    images.get(index).url = url;
                    if (index >= images.size() - 1) {
                        // Only the final URL reaches the callback; the earlier ones are available
                        // only through the pictures they were written into.
                        callback.onSuccess(url);
                    } else {
                        uploadTaskItemImages(images, index + 1, callback);
                    }
                }

                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }
            });
        }
    }

    /**
     * Handles one item: when it has form data with a picture list, those pictures are uploaded;
     * otherwise it succeeds at once with null, so items without local pictures never block
     * submission.
     */
    private void uploadTaskItem(TaskItem item, FailableCallback callback) {
        BodyTaskConfirm formData = item.localFormData;
        if (formData != null && formData.pics != null) {
            // The wrapper forwards both outcomes unchanged, so the item walk continues only after
            // every picture of this item has been uploaded.
            uploadTaskItemImages(formData.pics, 0, new FailableCallback() {
                @Override
                public void onFailure(String error) {
                    callback.onFailure(error);
                }

                @Override
                public void onSuccess(Object result) {
                    callback.onSuccess(result);
                }
            });
        } else {
            callback.onSuccess(null);
        }
    }
}
