/*
 * Holds one patrol task as a serializable record. Its time checks compare beginTime and endTime
 * with the current minute, formatted as "yyyy-MM-dd HH:mm". Cached and checked states are local
 * flags with accessors.
 */
package com.megvii.home.view.patrol.model.bean;

import app.util3.StringUtils;
import app.util.CommonUtils;

import java.io.Serializable;

public class PatrolTask implements Serializable {
  public String beginTime;
  public String endTime;
  public String execBeginTime;
  public boolean hasSign;
  public String id;
  private boolean isCached;
  private boolean isChecked;
  public int status;
  public String statusDesc;
  public String taskCode;
  public PatrolTaskDetail taskDetail;
  public String taskName;
  public String transfered;

  /**
   * Returns true when beginTime is later than now. Any exception from formatting or comparison
   * returns false, so the task is treated as startable.
   */
  public boolean cantBegin() {
    boolean flag;
    try {
      String now = CommonUtils.getCurrentTime("yyyy-MM-dd HH:mm");
      if (CommonUtils.isAfter(beginTime, now)) {
        flag = true;
      } else {
        flag = false;
      }
      return flag;
    } catch (Exception e) {
      return false;
    }
  }

  public String getStatusName() {
    return StringUtils.getStatusTextByCode(status);
  }

  /**
   * Returns true once now is later than endTime. An exception returns false, so the task is
   * treated as not yet expired.
   */
  public boolean hasPass() {
    try {
      return CommonUtils.isAfter(CommonUtils.getCurrentTime("yyyy-MM-dd HH:mm"), endTime);
    } catch (Exception e) {
      return false;
    }
  }

  public boolean isCached() {
    return isCached;
  }

  /**
   * True only when transfered converts to the int 1; for example "1" gives true and "0" gives
   * false.
   */
  public boolean isChange() {
    return CommonUtils.toInt(transfered) == 1;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public boolean isHasSign() {
    return hasSign;
  }

  public void setCached(boolean cached) {
    isCached = cached;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  public void setHasSign(boolean hasSign) {
    this.hasSign = hasSign;
  }
}
