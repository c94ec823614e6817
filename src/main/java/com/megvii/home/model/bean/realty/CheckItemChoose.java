/*
 * A pass/fail check entry, whose current choice is held in isNormal.
 */
package com.megvii.home.model.bean.realty;

public class CheckItemChoose extends CheckItemBase {

    public CheckItemChoose(int type, String title, boolean isCorrect, String taskItemRecordId, int isRepair) {
        super(type, title, taskItemRecordId, isRepair);
        this.isNormal = isCorrect;
    }

    /**
     * Field initializers run before the rest of the constructor body, so the constructor's
     * isCorrect argument always replaces this true default.
     */
    public boolean isNormal = true;
}
