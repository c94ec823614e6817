/*
 * Holds a patrol task's full detail and answers questions about its point list. A point counts as
 * signed when its execStatus is positive, and hasSign, getPoints, getSignPoint and getSortPoint
 * all rely on that test. sysnData merges an updated point back into the list by pointId. getStatus
 * and isChange derive display state from status, transfered and taskTransfer.
 */
package com.megvii.home.view.patrol.model.bean;

import android.text.TextUtils;

import app.util3.StringUtils;
import app.task.model.TaskRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatrolTaskDetail implements Serializable {
  public String approveMsg;
  public String beginTime;
  public String endTime;
  public String execBeginTime;
  public String id;
  public String lineName;
  public int lineSorted;
  public String planExecTypeName;
  public List<PatrolTaskPoint> pointList;
  public int status;
  public String taskCode;
  public String taskName;
  public PatrolTransferPath taskTransfer;
  public int transfered;

  /**
   * Keeps only signed points that have a coordinate. A point with execStatus 0, or with an empty
   * coordinate, is skipped. A null list yields an empty list.
   */
  public List<TaskRecord.TaskPoint> getPoints() {
    List<TaskRecord.TaskPoint> list = new ArrayList<>();
    if (this.pointList != null) {
      for (PatrolTaskPoint p : this.pointList) {
        if (!TextUtils.isEmpty(p.coordinate) && p.execStatus > 0) {
          list.add(p.toPoint());
        }
      }
    }
    return list;
  }

  /**
   * Returns the first unsigned point whose non-empty qrCode equals code. code must be non-null
   * once such a point is reached, because equals is called on it.
   */
  public PatrolTaskPoint getSignPoint(String code) {
    if (this.pointList == null) {
      return null;
    }
    for (PatrolTaskPoint point : this.pointList) {
      if (!point.hasSign()
          && !TextUtils.isEmpty(point.qrCode)
          && code.equals(point.qrCode)) {
        return point;
      }
    }
    return null;
  }

  /**
   * With lineSorted 0 there is no required order and null is returned. Otherwise the first
   * unsigned point in list order is the next one due, and pointList must then be non-null. Null
   * means every point is signed.
   */
  public PatrolTaskPoint getSortPoint() {
    if (this.lineSorted == 0) {
      return null;
    }
    for (int i = 0; i < this.pointList.size(); i++) {
      if (!((PatrolTaskPoint) this.pointList.get(i)).hasSign()) {
        return (PatrolTaskPoint) this.pointList.get(i);
      }
    }
    return null;
  }

  public String getStatus() {
    return StringUtils.getStatusTextByCode(this.status);
  }

  public String getTransferedMsg() {
    if (this.taskTransfer == null) {
      return "";
    }
    return this.taskTransfer.remark;
  }

  public boolean hasSign() {
    boolean flag = false;
    if (this.pointList == null) {
      return false;
    }
    for (PatrolTaskPoint point : this.pointList) {
      if (point.hasSign()) {
        return true;
      }
    }
    return flag;
  }

  public boolean isChange() {
    // Needs both the transfer flag set to 1 and a transfer record present.
    return this.transfered == 1 && this.taskTransfer != null;
  }

  public boolean isFinished() {
    return this.status == 1;
  }

  /**
   * Copies sign results from the given point into the first list entry with the same pointId, then
   * stops. A null argument, a null list or no match leaves the list unchanged.
   */
  public void sysnData(PatrolTaskPoint patrolTaskPoint) {
    Iterator<PatrolTaskPoint> it;
    if (patrolTaskPoint != null) {
      if (this.pointList != null) {
        it = this.pointList.iterator();
        while (it.hasNext()) {
          PatrolTaskPoint item = it.next();
          if (item.pointId == patrolTaskPoint.pointId) {
            item.copyData(patrolTaskPoint);
            return;
          }
        }
      }
    }
  }
}
