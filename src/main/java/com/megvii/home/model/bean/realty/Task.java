/*
 * Summary of one task as sent by the server. Status and change flag are strings parsed on demand,
 * and the time getters return a placeholder when the actual times are missing.
 */
package com.megvii.home.model.bean.realty;

import android.text.TextUtils;

import app.util.CommonUtils;

import java.io.Serializable;

public class Task implements Serializable {
    public String id;
    public String isChange;
    public String planId;
    public String planName;
    public String planType;

    public String taskCode;
    public String taskName;
    public String taskEndTime;
    public String taskExecutePeriodTime;
    public String taskExecutePeriodTimeUnit;
    public String taskRealEndTime;
    public String taskRealStartTime;
    public String taskStartTime;
    public String taskStatus;

    public String createTime;
    public String updateTime;

    public String enterpriseIconUrl;
    public String enterpriseId;
    public String enterpriseName;

    public String departmentId;
    public String departmentName;

    public String userIconUrl;
    public String userId;
    public String userName;
    public String userPhone;


    public String reviewComment;
    public String reviewUserIconUrl;
    public String reviewUserId;
    public String reviewUserName;
    public String reviewUserPhone;

    public int getStatus() {
        return CommonUtils.parseInt(taskStatus);
    }

    public boolean isChange() {
        return CommonUtils.parseInt(isChange) == 1;
    }

    /**
     * Status value 2 counts as finished.
     */
    public boolean isFinished(){
        return getStatus() == 2;
    }

    /**
     * Returns the actual start time, not the planned taskStartTime; a null or empty value gives
     * the "- -" placeholder.
     */
    public String getTaskStartTime() {
        if (TextUtils.isEmpty(taskRealStartTime))
            return "- -";
        return taskRealStartTime;
    }

    public String getTaskEndTime() {
        if (TextUtils.isEmpty(taskRealEndTime))
            return "- -";
        return taskRealEndTime;
    }

    /**
     * If createTime is null, it is first set to the current time text, so this getter changes the
     * object and later calls reuse that time.
     */
    public String getPlanID(int type) {
        if(createTime == null) {
            createTime = CommonUtils.currentTimeText();
        }
        // Type 0 uses prefix XJJH and any other value uses SBXJ; dashes, colons and spaces are
        // then stripped from createTime, so "A-B C:D" with type 0 gives "XJJHABCD".
        String id = type == 0 ? "XJJH" : "SBXJ";
        id = id + createTime.replace("-","").replace(":","").replace(" ","");
        return id;
    }

}
