/*
 * A free-text check entry; curValue holds the typed text, and no correctness rule is applied to
 * it.
 */
package com.megvii.home.model.bean.realty;

public class CheckItemText extends CheckItemBase {

    public CheckItemText(int type, String title, String taskItemRecordId, int isRepair) {
        super(type, title, taskItemRecordId, isRepair);
    }

    /**
     * 当前填写值
     */
    public String curValue;

}
