/*
 * Coordinates patrol tasks between the server API and a per-user local store. It lists tasks,
 * falling back to the stored list when offline, fetches task details and caches them as JSON in
 * preferences, and submits sign records. Submission runs as a strictly sequential chain: each
 * record's points are handled one at a time, each point's photo list is uploaded, then its single
 * sign photo, and only after every record finishes is the submit request sent. The task map from
 * PatrolTaskCache is shared state: the list calls read it to flag tasks as cached or signed, while
 * saveDetail and clearSign rewrite it. Network results arrive on the main thread through the
 * subscriber classes.
 */
package app.privacy.callback;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import app.api.ApiService;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.location.weather.LocationHelper;
import app.patrol.cache.PatrolTaskCache;
import app.patrol.cache.StringListTypeToken;
import app.prefs.PrefsHelper;
import app.presenter.base.BasePresenter;
import app.presenter.view.PresenterView;
import app.product.model.FileItem;
import app.report.model.ReportSubmitModel;
import app.task.model.ApprovalResult;
import app.task.model.QrCodeResponse;
import app.task.model.TaskRecord;
import app.task.model.TaskTypeResponse;
import app.text.TextHelper;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.log.Logger2;
import app.util.permission.BaseClickListener;
import app.permission.PermissionHelper;

import com.amap.api.location.AMapLocation;
import com.megvii.common.data.PageData;
import com.megvii.home.view.patrol.model.PatrolTaskPageSubscriber;
import com.megvii.home.view.patrol.model.PatrolQrcodeTaskPageSubscriber;
import com.megvii.home.view.patrol.model.PatrolTaskStartSubscriber;
import com.megvii.home.view.patrol.model.PatrolTaskSubmitSubscriber;
import com.megvii.home.view.patrol.model.PatrolTaskDownloadSubscriber;
import com.megvii.home.view.patrol.model.PatrolTaskDetailSubscriber;
import com.megvii.home.view.patrol.model.PatrolTaskApprovalSubscriber;
import com.megvii.home.view.patrol.model.bean.PatrolTask;
import com.megvii.home.view.patrol.model.bean.PatrolTaskDetail;
import com.megvii.modcom.FileUploadModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PatrolTaskViewModel extends BasePresenter {
    private static final String TAG = "PatrolTaskViewModel";
    /**
     * Per-user task store; it also supplies the context and the key scoping used for the detail
     * entries kept in preferences.
     */
    private PatrolTaskCache mDeviceCheckModel;
    /**
     * Created lazily by the first startLocation call and null until then, which is why onDestory
     * checks it.
     */
    private LocationHelper gaoDeLoation;
    private ReportSubmitModel mReportSubmitModel;
    /**
     * Performs the actual file uploads for uploadImges.
     */
    private FileUploadModel fileUploadModel;

    public PatrolTaskViewModel(PresenterView view) {
        super(view);
        mDeviceCheckModel = new PatrolTaskCache(view.getContext());
        fileUploadModel = new FileUploadModel(view.getContext());
        mReportSubmitModel = new ReportSubmitModel(view.getContext());
    }

    /**
     * Sets the cached and signed flags on each task by matching its id against the stored task
     * map. Offline, every task is marked cached because the list itself came from the store;
     * online, a task counts as cached only if its id is in the map. In both cases hasSign is
     * copied from the stored entry, or false when there is none. A null list is left untouched.
     */
    private void judgeTaskCached(List<PatrolTask> tasks, boolean isOffline) {
        Map<String, PatrolTask> map = mDeviceCheckModel.getTaskMap();
        if (tasks != null) {
            for (PatrolTask task : tasks) {
                if (isOffline) {
                    task.setCached(true);
                    PatrolTask cachedTask = map.get(task.id);
                    boolean hasSign = false;
                    if (cachedTask != null) {
                        hasSign = cachedTask.hasSign;
                    }
                    task.setHasSign(hasSign);
                    continue;
                }
                PatrolTask cachedTask = map.get(task.id);
                boolean cached = false;
                if (cachedTask != null) {
                    cached = true;
                }
                task.setCached(cached);

                boolean hasSign = false;
                if (cachedTask != null) {
                    hasSign = cachedTask.hasSign;
                }
                task.setHasSign(hasSign);
            }
        }
    }



    /**
     * Uploads the photos of tasks[index], then recurses with index + 1, so records are processed
     * one after another. For example, with three records it handles 0, then 1, then 2, and then
     * calls onSuccess(tasks) with the same list. The first failure goes straight to callback and
     * later records are not tried. Expects a non-empty list.
     */
    private void uploadAllTask(List<TaskRecord> tasks, int index, FailableCallback<List<TaskRecord>> callback) {
        Logger2.log("PatrolTaskViewModel正在上传第" + index + "个任务的图片", 2);
        uploadTask(tasks.get(index), new FailableCallback() {
            @Override
            public void onSuccess(Object value) {
                if (index == tasks.size() - 1) {
                    Logger2.log("PatrolTaskViewModel所有任务的图片上传成功", 2);
                    callback.onSuccess(tasks);
                } else {
                    Logger2.log("PatrolTaskViewModel任务的图片上传成功", 2);
                    uploadAllTask(tasks, index + 1, callback);
                }

            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Uploads a point's photo list and writes the returned paths back into point.photos, joined by
     * commas (paths a and b become "a,b"). It then uploads the single sign photo. When execPhoto
     * is empty the sign step gets an empty list, which uploadImges reports as success at once, so
     * the point still completes.
     */
    private void uploadPoint(TaskRecord.TaskPoint point, FailableCallback<TaskRecord.TaskPoint> callback) {
        uploadImges(point.getPhotoList(), new FailableCallback() {
            @Override
            public void onSuccess(Object value) {
                List<String> sUrls = (List<String>) value;
                String photoString = StringUtils.join(sUrls, ",");
                point.photos = photoString;
                Logger2.log(TextHelper
                        .newBuilder("PatrolTaskViewModel节点-巡更图片上传完成，共")
                        .append(sUrls.size())
                        .append("张")
                        .toString(), 2);
                List<String> photos = new ArrayList<>();
                if (!TextUtils.isEmpty(point.execPhoto)) {
                    photos.add(point.execPhoto);
                }
                // PointUploadCallback is an inner class, so it must be created through this outer
                // instance; PointSignPhotoCallback then stores the first returned path into
                // execPhoto and passes the point on to callback.
                uploadImges(photos, new PointSignPhotoCallback(PatrolTaskViewModel.this.new PointUploadCallback(callback, point)));
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });

    }

    /**
     * Reports the record itself once all its points are uploaded. The point list returned by the
     * inner step is not used further, because the points were already updated in place.
     */
    private void uploadTask(TaskRecord task, FailableCallback<TaskRecord> callback) {
        uploadTaskPointImages(task.points, 0, new FailableCallback() {
            @Override
            public void onSuccess(Object value) {
                List<TaskRecord.TaskPoint> points = (List<TaskRecord.TaskPoint>) value;
                Logger2.log("PatrolTaskViewModel工单的图片上传完成", 2);
                callback.onSuccess(task);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Walks the points by index, the same way uploadAllTask walks records. A null or empty list
     * succeeds at once, so a record without points passes through unchanged.
     */
    private void uploadTaskPointImages(final List<TaskRecord.TaskPoint> points,
                                       final int index, FailableCallback<List<TaskRecord.TaskPoint>> callback) {
        if (points == null || points.size() == 0) {
            Logger2.log("PatrolTaskViewModel节点的图片为0，上传完成", 2);
            callback.onSuccess(points);
            return;
        }
        Logger2.log("PatrolTaskViewModel正在上传第" + index + "个节点的图片", 2);
        uploadPoint(points.get(index), new FailableCallback() {
            @Override
            public void onSuccess(Object value) {
                TaskRecord.TaskPoint point = (TaskRecord.TaskPoint) value;
                if (index == points.size() - 1) {
                    Logger2.log("PatrolTaskViewModel所有节点的图片上传完成", 2);
                    callback.onSuccess(points);
                } else {
                    Logger2.log("PatrolTaskViewModel节点的图片上传完成", 2);
                    uploadTaskPointImages(points, index + 1, callback);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });

    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Location updates are stopped only if startLocation ever created the helper.
        if (gaoDeLoation != null) {
            gaoDeLoation.locationClient.stopLocation();
        }
    }

    /**
     * Resets the signed flag for each id in the stored map, then writes the whole map back in one
     * step. Each looked-up entry is used directly, so every id must already be present in the
     * stored map.
     */
    public void clearSign(List<String> ids) {
        if (ids != null && ids.size() != 0) {
            Map<String, PatrolTask> map = mDeviceCheckModel.getTaskMap();
            for (String id : ids) {
                map.get(id).setHasSign(false);
            }
            mDeviceCheckModel.writeTaskMap(map);
        }
    }

    /**
     * Reads the stored detail JSON for id. Returns null when the entry is missing or blank (as
     * deleteDetail leaves it), or when reading or parsing throws; such an exception is only
     * logged.
     */
    public PatrolTaskDetail getDetail(String id) {
        PatrolTaskDetail detail = null;
        try {
            String key = mDeviceCheckModel.userScopedKey("patrol_task_detail_" + id);
            String json = PrefsHelper.getInstance(mDeviceCheckModel.context).getString(key);
            if (!TextUtils.isEmpty(json)) {
                detail = (PatrolTaskDetail) CommonUtils.fromJson(json, PatrolTaskDetail.class);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return detail;
    }

    /**
     * Blanks the detail entry rather than removing it, then appends id to the user's JSON list of
     * deleted ids; an id already in that list is not added twice. If updating the list fails, the
     * failure is only logged and the detail entry stays blank.
     */
    public void deleteDetail(String id) {
        String key = mDeviceCheckModel.userScopedKey("patrol_task_detail_" + id);
        PrefsHelper.getInstance(mDeviceCheckModel.context).putString(key, "");
        try {
            String deletedKey = mDeviceCheckModel.userScopedKey("patrol_deleted_ids");
            String json = PrefsHelper.getInstance(mDeviceCheckModel.context).getString(deletedKey);
            List<String> deletedIds = new ArrayList<>();
            if (!TextUtils.isEmpty(json)) {
                // StringListTypeToken supplies the List<String> type, so the stored JSON is read
                // back as a list of strings.
                deletedIds = (List<String>) CommonUtils.fromJson(json, new StringListTypeToken(mDeviceCheckModel).getType());
            }
            if (!deletedIds.contains(id)) {
                deletedIds.add(id);
            }
            String deletedJson = CommonUtils.toJson(deletedIds);
            PrefsHelper.getInstance(mDeviceCheckModel.context).putString(deletedKey, deletedJson);
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * Sends the approval and forwards whatever value the subscriber delivers on success. The
     * request runs on the io scheduler and its result is observed on the main thread.
     */
    public void patrolTaskApproval(ApprovalResult param, SuccessCallback<Object> callback) {
        SuccessCallback<Object> approvalCallback = new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object value) {
                callback.onSuccess(value);
            }
        };
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).approvePatrolTask(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PatrolTaskApprovalSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, approvalCallback));
    }

    /**
     * Fetches the task page for a scanned code, then flags each record against the stored map as
     * an online result before handing the page on.
     */
    public void qrcodeTaskList(QrCodeResponse param, SuccessCallback<PageData<List<PatrolTask>>> callback) {
        SuccessCallback listCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object value) {
                PageData<List<PatrolTask>> data = (PageData<List<PatrolTask>>) value;
                judgeTaskCached(data.records, false);
                callback.onSuccess(data);
            }
        };
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).pageQrPatrolTasks(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PatrolQrcodeTaskPageSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, listCallback));
    }

    public void taskList(TaskTypeResponse param, SuccessCallback<PageData<List<PatrolTask>>> callback) {
        //离线查看时，返回离线缓存的数据
        TaskTypeResponse.TaskTypeData data = param.data;
        // Only this combination (roleType 0, taskType 0 and no network) is served from the store;
        // any other query goes to the server, even when offline.
        if (data.roleType == 0 && data.taskType == 0 && (!CommonUtils.isNetworkAvailable(view.getContext()))) {
            List<PatrolTask> tasks = mDeviceCheckModel.loadTasks();
            // The stored list is returned as a single page: size is the task count, pages is 1,
            // and current echoes the requested page number. For example, 7 stored tasks requested
            // with pageNo 2 give size 7, pages 1 and current 2.
            PageData<List<PatrolTask>> taskData = new PageData<>();
            taskData.size = tasks.size();
            taskData.pages = 1;
            taskData.records = tasks;
            taskData.current = param.pageNo;
            judgeTaskCached(tasks, true);
            callback.onSuccess(taskData);
            return;
        }
        SuccessCallback listCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object value) {
                PageData<List<PatrolTask>> data = (PageData<List<PatrolTask>>) value;
                judgeTaskCached(data.records, false);
                callback.onSuccess(data);
            }
        };
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).pagePatrolTasks(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PatrolTaskPageSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, listCallback));
    }

    /**
     * Downloads the given tasks and saves them to the store before reporting them; a null result
     * is neither saved nor reported.
     */
    public void taskListSave(List<String> ids, SuccessCallback callback) {
        SuccessCallback saveCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object value) {
                List<PatrolTask> tasks = (List<PatrolTask>) value;
                if (tasks != null) {
                    mDeviceCheckModel.saveTasks(tasks);
                    callback.onSuccess(tasks);
                }


            }
        };
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getPatrolTaskCache(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PatrolTaskDownloadSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, true, true, saveCallback));
    }

    /**
     * Starts a task on the server and forwards the success value unchanged.
     */
    public void taskStart(String taskId, SuccessCallback<Object> callback) {
        SuccessCallback<Object> startCallback = new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object value) {
                callback.onSuccess(value);
            }
        };
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).startPatrolTask(taskId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PatrolTaskStartSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, startCallback));
    }

    /**
     * All photos are uploaded first, so the submitted records already carry server paths in photos
     * and execPhoto. The submit request is sent only after every upload has succeeded, and a
     * failure at either stage reaches callback.onFailure.
     */
    public void taskSubmit(List<TaskRecord> tasks, FailableCallback<Object> callback) {
        uploadAllTask(tasks, 0, new FailableCallback() {
            @Override
            public void onSuccess(Object value) {
                List<TaskRecord> taskList = (List<TaskRecord>) value;
                FailableCallback submitCallback = new FailableCallback() {
                    @Override
                    public void onSuccess(Object value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(message);
                    }
                };
                TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).submitPatrolTask(taskList))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PatrolTaskSubmitSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, submitCallback));
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }


    /**
     * Builds records from stored details, keeping only those with at least one point, and submits
     * them. Ids with no stored detail or no points are skipped; if none remain, the call fails at
     * once without any network work.
     */
    public void taskSubmitByIds(List<String> ids, FailableCallback<Object> callback) {
        final List<TaskRecord> tasks = new ArrayList<>();
        for (String id : ids) {
            PatrolTaskDetail taskDetail = getDetail(id);
            if (taskDetail != null) {
                TaskRecord record = new TaskRecord();
                record.id = taskDetail.id;
                record.points = taskDetail.getPoints();
                if (record.points != null && record.points.size() > 0) {
                    tasks.add(record);
                }
            }
        }
        if (tasks.size() == 0) {
            callback.onFailure("暂无签到数据");
            return;
        }
        taskSubmit(tasks, new FailableCallback<Object>() {
            @Override
            public void onSuccess(Object value) {
                // Clears the signed flag for every requested id, not only for the ids that were
                // actually submitted.
                clearSign(ids);
                callback.onSuccess(value);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    //上传多张图
    public void uploadImges(List<String> imgs, FailableCallback<List<String>> callback) {
        // A null or empty list succeeds immediately, and that same value is passed on unchanged.
        if (imgs == null || imgs.size() == 0) {
            callback.onSuccess(imgs);
            return;
        }
        fileUploadModel.uploadFiles(imgs, 0, new FailableCallback() {
            @Override
            public void onSuccess(Object value) {
                // Paths are collected in the order in which the upload step returns its items.
                List<FileItem> items = (List<FileItem>) value;
                List<String> imgs = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    FileItem item = items.get(i);
                    imgs.add(item.path);
                }
                callback.onSuccess(imgs);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * The helper is built once and reused; later calls only request the permissions again. locate
     * runs only after the user agrees, and the view's context must be an Activity for the cast to
     * succeed.
     */
    public void startLocation(final SuccessCallback<AMapLocation> callback) {
        if (gaoDeLoation == null) {
            gaoDeLoation = new LocationHelper(view.getContext(), true);
            gaoDeLoation.setupClient(3000);
        }
        String[] permissionList = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionHelper.requestPermissions((Activity) view.getContext(), permissionList, "", new BaseClickListener() {
            @Override
            public void onAgreen() {
                gaoDeLoation.locate(callback);
            }
        });
    }

    public void taskDetail(PatrolTask task, SuccessCallback<PatrolTaskDetail> callback) {
        // For status 1 or 9, a stored detail is used instead of the network, with its status
        // replaced by the task's current status. If there is no stored detail and no network, the
        // detail carried on the task itself is used when present. Otherwise, and for any other
        // status, the detail is fetched from the server.
        if (task.status == 1 || task.status == 9) {
            PatrolTaskDetail cache = getDetail(task.id);
            if (cache != null) {
                cache.status = task.status;
                callback.onSuccess(cache);
                return;
            } else if (!CommonUtils.isNetworkAvailable(view.getContext())) {
                if (task.taskDetail != null) {
                    callback.onSuccess(task.taskDetail);
                    return;
                }
            }
        }
        String id = task.id;
        SuccessCallback<PatrolTaskDetail> detailCallback = new SuccessCallback<PatrolTaskDetail>() {
            @Override
            public void onSuccess(PatrolTaskDetail value) {
                // The caller receives the fresh detail first. It is then stored and, because
                // isDownload is false, it can only update the signed flag of a task already in the
                // map.
                callback.onSuccess(value);
                saveDetail(task, value, false);
            }
        };
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getPatrolTaskDetail(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PatrolTaskDetailSubscriber(mDeviceCheckModel, mDeviceCheckModel.context, false, false, detailCallback));
    }

    /**
     * Always overwrites the stored detail JSON. With isDownload set, a task not yet in the map is
     * added with the detail attached, while an existing entry is kept as it is. The map is then
     * saved back as a list, except when the detail is signed but its task is not in the map; in
     * that case nothing more is written.
     */
    public void saveDetail(PatrolTask task, PatrolTaskDetail detail, boolean isDownload) {
        String key = mDeviceCheckModel.userScopedKey("patrol_task_detail_" + detail.id);
        String json = CommonUtils.toJson(detail);
        PrefsHelper.getInstance(mDeviceCheckModel.context).putString(key, json);
        Map<String, PatrolTask> map = mDeviceCheckModel.getTaskMap();
        if (isDownload) {
            String id = detail.id;
            if (!map.containsKey(id)) {
                task.taskDetail = detail;
                map.put(detail.id, task);
            }
        }
        if (detail.hasSign()) {
            String id = detail.id;
            PatrolTask cachedTask = map.get(id);
            if (cachedTask != null) {
                cachedTask.setHasSign(true);
                List<PatrolTask> tasks = new ArrayList<>();
                tasks.addAll(map.values());
                mDeviceCheckModel.saveTasks(tasks);
            }
        } else {
            List<PatrolTask> tasks = new ArrayList<>();
            tasks.addAll(map.values());
            mDeviceCheckModel.saveTasks(tasks);
        }
    }

    //签到图片上传时所需的节点与回调
    class PointUploadCallback {
        /**
         * Pairs the per-point callback with the point it belongs to, so the sign-photo step can
         * update that point and report it.
         */
        FailableCallback callback;
        TaskRecord.TaskPoint point;

        PointUploadCallback(FailableCallback callback, TaskRecord.TaskPoint point) {
            this.callback = callback;
            this.point = point;
        }
    }
}
