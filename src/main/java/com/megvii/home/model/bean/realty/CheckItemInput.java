/*
 * A numeric check entry: the inspector's value in curValue is judged against standardValue
 * according to numberValueType, and getErrorTip builds the message for the same rule. Any
 * numberValueType other than 0, 1 or 2 is treated as equality in both methods.
 */
package com.megvii.home.model.bean.realty;

import app.util.CommonUtils;

public class CheckItemInput extends CheckItemBase {

    public CheckItemInput(int type, String title, String numberValueType, String standardValue, String taskItemRecordId, int isRepair) {
        super(type, title, taskItemRecordId, isRepair);
        this.numberValueType = numberValueType;
        this.standardValue = standardValue;

    }

    /**
     * 数值类型 0 大于 1 小于 2 范围 3 相等
     */
    public String numberValueType;
    /**
     * 标准值
     */
    public String standardValue;

    /**
     * 当前填写值
     */
    public float curValue;

    /**
     * Type 2 expects standardValue as "start,end"; for example, "10,20" gives a range tip ending
     * in 10~20. Here the standard is parsed with parseInt, while isCorrect uses parseFloat.
     */
    public String getErrorTip() {
        int type = CommonUtils.parseInt(numberValueType);
        String str;
        if (type == 0) {
            int value = CommonUtils.parseInt(standardValue);
            str = "正常值必须大于：" + value;
        } else if (type == 1) {
            int value = CommonUtils.parseInt(standardValue);
            str = "正常值必须小于：" + value;
        } else if (type == 2) {
            // Requires a comma in standardValue; without one, standards[1] is out of bounds.
            String[] standards = standardValue.split(",");
            int start = CommonUtils.parseInt(standards[0]);
            int end = CommonUtils.parseInt(standards[1]);
            str =  "超出正常值范围：" + start + "~" + end;
        } else {
            int value = CommonUtils.parseInt(standardValue);
            str =  "正常值为：" + value;
        }
        return str;
    }

    /**
     * Types 0 and 1 use strict bounds, and the range is inclusive: with standard "10,20", curValue
     * 10 and 20 both pass, but with type 0 and standard "10", curValue 10 fails. Any other type
     * needs exact float equality.
     */
    public boolean isCorrect() {
        int type = CommonUtils.parseInt(numberValueType);
        if (type == 0) {
            float value = CommonUtils.parseFloat(standardValue);
            return curValue > value;
        } else if (type == 1) {
            float value = CommonUtils.parseFloat(standardValue);
            return curValue < value;
        } else if (type == 2) {
            String[] standards = standardValue.split(",");
            float start = CommonUtils.parseFloat(standards[0]);
            float end = CommonUtils.parseFloat(standards[1]);
            return curValue >= start && curValue <= end;
        } else {
            float value = CommonUtils.parseFloat(standardValue);
            return curValue == value;
        }
    }


}
