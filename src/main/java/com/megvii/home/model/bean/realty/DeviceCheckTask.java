/*
 * Holds one device inspection or maintenance task together with its TaskDetail and the form data
 * saved for each item. The non-null TaskItem.localFormData entries are gathered into an
 * InspectionPlan for submission, and hasSubmitCheckData reports whether any such data exists.
 * isCached only tells whether a detail has been attached through setDetail.
 */
package com.megvii.home.model.bean.realty;

import app.util.CommonUtils;
import app.task.model.InspectionPlan;

import com.megvii.home.model.http.body.BodyTaskConfirm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceCheckTask implements Serializable {
    public String id;
    public String isChange;

    public String taskCode;
    public String taskName;
    public String taskEndTime;
    public String taskExecutePeriodTime;
    public String taskExecutePeriodTimeUnit;
    public String taskRealEndTime;
    public String taskRealStartTime;
    public String taskStartTime;
    public String taskStatus;

    public String userId;
    public String userName;

    public String createTime;
    public String updateTime;

    public TaskDetail taskDetail;


    public boolean isChecked;
    public boolean hasLocalData;

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }


    public void setDetail(TaskDetail taskDetail) {
        this.taskDetail = taskDetail;
    }

    public void setHasLocalData(boolean localData) {
        this.hasLocalData = localData;
    }


    public int taskStatus() {
        return CommonUtils.parseInt(taskStatus);
    }

    /**
     * True only when isChange parses to 1.
     */
    public boolean isChange() {
        return CommonUtils.parseInt(isChange) == 1;
    }

    public boolean isCached() {
        return taskDetail != null;
    }

    /**
     * Keeps item order and skips items with no saved form; with no detail the result is an empty
     * list, not null. taskItems must be non-null whenever taskDetail is set.
     */
    private List<BodyTaskConfirm> getBodyList() {
        List<BodyTaskConfirm> bodyList = new ArrayList<>();
        if (taskDetail != null) {
            for (TaskItem item : taskDetail.taskItems) {
                if (item.localFormData != null) {
                    bodyList.add(item.localFormData);
                }
            }
        }

        return bodyList;
    }

    /**
     * Type 0 fills inspection and any other value fills maintenance, leaving the other list unset;
     * for example, getSubmitBody(1) puts the saved forms into maintenance.
     */
    public InspectionPlan getSubmitBody(int type) {
        InspectionPlan submitBody = new InspectionPlan();
        submitBody.id = id;
        if (type == 0) {
            submitBody.inspection = getBodyList();
        } else {
            submitBody.maintenance = getBodyList();
        }
        return submitBody;
    }

    public boolean hasSubmitCheckData(){
        // A null detail and a null or empty item list all give false; otherwise the method returns
        // true at the first item with saved form data.
        if (taskDetail == null) return false;
        List<TaskItem> taskItems = taskDetail.taskItems;
        if (taskItems == null || taskItems.size() == 0) return false;
        for (TaskItem item : taskDetail.taskItems) {
            if (item.localFormData != null)
                return true;
        }
        return false;
    }


}
