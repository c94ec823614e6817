/*
 * Common fields of one checklist entry; each subclass adds the value kind that matches type.
 */
package com.megvii.home.model.bean.realty;

import java.io.Serializable;

public class CheckItemBase implements Serializable {
    /**
     * In these type values, input is 2 and text is 3, while in TaskItem.Record.checkType input is
     * 1 and text is 2.
     */
    public static final int TYPE_CHOOSE = 1;//选择
    public static final int TYPE_TEXT = 3; //用户输入文字
    public static final int TYPE_INPUT = 2; //用户输入数字


    public int type; //类型

    public String taskItemRecordId;//id

    public int isRepair;//是否需要报修  0否 1是

    public String title;//检查项名称


    public CheckItemBase(int type, String title, String taskItemRecordId, int isRepair) {
        this.taskItemRecordId = taskItemRecordId;
        this.type = type;
        this.title = title;
        this.isRepair = isRepair;
    }
}
