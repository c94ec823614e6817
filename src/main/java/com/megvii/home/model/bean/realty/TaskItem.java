/*
 * One device within a task: item describes the device, records are its check entries from the
 * server, and localFormData is the form saved locally. Record turns each entry into the
 * CheckItemBase subclass the form uses and judges server values as normal or not. getLastSaveData
 * converts the saved form back into a DeviceCheckInfo keyed by record id.
 */
package com.megvii.home.model.bean.realty;

import android.text.TextUtils;

import app.util.CommonUtils;
import app.home.devicecheck.DeviceCheckInfo;

import com.megvii.home.model.http.body.BodyTaskConfirm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TaskItem implements Serializable {

    public TaskDevice item;

    public List<Record> records;

    /**
     * Null until a form is saved through setLocalFormData; DeviceCheckTask collects the non-null
     * ones for submission.
     */
    public BodyTaskConfirm localFormData;

    public static class TaskDevice implements Serializable {
        public String createTime;
        public String deviceId;
        public String deviceName;
        public String deviceTypeId;
        public String deviceTypeName;
        public String id;
        public String isDone;
        public String itemDesc;

        public String logicLocationId;
        public String logicLocationName;
        public String standardId;
        public String standardName;

        public String taskId; // 任务 id
        public String taskName;
        public String executeType;  //执行要求
        public String updateTime;

        /**
         * Done only when isDone parses to 1.
         */
        public boolean isDone() {
            return CommonUtils.parseInt(isDone) == 1;
        }
    }


    /**
     * One check entry; in every method below, checkType 0, 1 or 2 selects choice, numeric or text
     * handling.
     */
    public static class Record implements Serializable {
        public String checkType; //检查类型 0选择 1输入 2文字
        public String createTime;
        public String id;
        public String isPass; //是否合格 0未操作 1异常 2正常
        public String isRepair;//是否需要报修  0否 1是
        public String numberValueType; //数值类型 0 大于等于 1 小于等于 2 范围
        public String realValue;//实际值
        public String recordSeq;
        public String standardValue; //标准值
        public String taskItemId;
        public String taskItemName;
        public String updateTime;

        /**
         * Choice entries are normal only when isPass is 2. Numeric entries compare realValue with
         * standardValue as ints: types 0 and 1 use inclusive bounds, and type 2 uses an inclusive
         * "start,end" range. Text and unknown types count as normal. For example, type 0 with
         * standard "5" and real value "5" is normal. checkType must be non-null.
         */
        public boolean isNormal1() {
            if (checkType.equals("0")) return isPass();
            if (checkType.equals("1")) {
                int type = CommonUtils.parseInt(numberValueType);
                if (type == 0) {
                    int value = CommonUtils.parseInt(standardValue);
                    return CommonUtils.parseInt(realValue) >= value;
                } else if (type == 1) {
                    int value = CommonUtils.parseInt(standardValue);
                    return CommonUtils.parseInt(realValue) <= value;
                } else if (type == 2) {
                    String[] standards = standardValue.split(",");
                    int start = CommonUtils.parseInt(standards[0]);
                    int end = CommonUtils.parseInt(standards[1]);
                    int cur = CommonUtils.parseInt(realValue);

                    return cur >= start && cur <= end;
                } else {
                    int value = CommonUtils.parseInt(standardValue);
                    return CommonUtils.parseInt(realValue) == value;
                }
            }
            return true;
        }

        /**
         * For choice entries, isPass values 0, 1 and anything else map to the three labels; other
         * types show realValue, or "- - " when it is empty.
         */
        public String getValue() {
            if (checkType.equals("0")) {
                int value = CommonUtils.parseInt(isPass);
                if (value == 0) {
                    return "未操作";
                } else if (value == 1) {
                    return "异常";
                } else {
                    return "正常";
                }
            } else {
                return TextUtils.isEmpty(realValue)? "- - ":realValue;
            }
        }

        /**
         * Maps checkType 0, 1 and 2 to TYPE_CHOOSE, TYPE_INPUT and TYPE_TEXT (1, 2, 3), and the
         * record id becomes taskItemRecordId. A choice always starts as normal, whatever isPass
         * holds, and unknown types give null.
         */
        public CheckItemBase change() {
            int type = CommonUtils.parseInt(checkType);
            if (type == 0)
                return new CheckItemChoose(CheckItemBase.TYPE_CHOOSE, taskItemName, true, id, CommonUtils.parseInt(isRepair));
            if (type == 1)
                return new CheckItemInput(CheckItemBase.TYPE_INPUT, taskItemName, numberValueType, standardValue, id, CommonUtils.parseInt(isRepair));
            if (type == 2)
                return new CheckItemText(CheckItemBase.TYPE_TEXT, taskItemName, id, CommonUtils.parseInt(isRepair));

            return null;
        }

        private boolean isPass() {
            return CommonUtils.parseInt(isPass) == 2;
        }

    }

    /**
     * Returns null until form data is saved. Each record's value is stored under its
     * taskItemRecordId: realValue when set, otherwise the ok value as text. The item's taskId goes
     * into name and its id into type, so item must be non-null.
     */
    public DeviceCheckInfo getLastSaveData() {
        if (localFormData == null) return null;
        DeviceCheckInfo info = new DeviceCheckInfo();
        info.name = item.taskId;

        info.type = item.id;
        info.items = localFormData.getImages();
        info.url = localFormData.itemDesc;
        info.extras =  new HashMap<>();
        for (BodyTaskConfirm.RecordValue value : localFormData.records) {
            if (value.realValue != null) {
                info.extras.put(value.taskItemRecordId, value.realValue);
            } else info.extras.put(value.taskItemRecordId, String.valueOf(value.ok));

        }
        return info;
    }

    public void setLocalFormData(BodyTaskConfirm data) {
        this.localFormData = data;
    }


    /**
     * No records counts as normal, and a single abnormal record makes the whole item abnormal.
     */
    public boolean isNormal() {
        if (records == null) return true;
        for (Record item : records) {
            if (!item.isNormal1())
                return false;
        }
        return true;
    }

    public List<Record> getRecords() {
        return records;
    }
}
