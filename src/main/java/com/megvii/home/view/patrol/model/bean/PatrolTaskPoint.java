/*
 * Holds one patrol point and its sign result. hasSign treats any positive execStatus as signed.
 * photos stores image paths as one string: setImages joins them with "@@", and getImages splits
 * them back, choosing the separator from the content. toPoint converts the point into
 * TaskRecord.TaskPoint, turning numeric fields into strings.
 */
package com.megvii.home.view.patrol.model.bean;

import android.text.TextUtils;

import app.util.StringUtils;
import app.task.model.TaskRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolTaskPoint implements Serializable {
  public List<CheckItem> checkItemList;
  public String coordinate;
  public String execPhoto;
  public int execStatus;
  public String execStatusDesc;
  public String execTime;
  public String fixed;
  public int id;
  public int photoType;
  public String photos;
  public int pointId;
  public String pointName;
  public int pointSort;
  public String qrCode;
  public String taskId;

  /**
   * Copies only sign-result fields; id, pointId, name, qrCode and check items stay as they were.
   */
  public void copyData(PatrolTaskPoint point) {
    this.coordinate = point.coordinate;
    this.execStatusDesc = point.execStatusDesc;
    this.execStatus = point.execStatus;
    this.photos = point.photos;
    this.execPhoto = point.execPhoto;
    this.execTime = point.execTime;
  }

  public List<String> getImages() {
    if (TextUtils.isEmpty(this.photos)) {
      return new ArrayList<>();
    }
    // Output of setImages with two or more images contains "@@" and takes this branch. A single
    // joined image has no "@@" and falls through to the comma split.
    if (this.photos.contains("@@")) {
      return StringUtils.split(this.photos, "@@");
    }
    return StringUtils.split(this.photos, ",");
  }

  public String getSignDate() {
    if (TextUtils.isEmpty(this.execTime)) {
      return "--";
    }
    return this.execTime;
  }

  public String getSignResult() {
    // 0 maps to unset and 1 to normal; every other value, including negatives, reads as abnormal.
    return this.execStatus == 0 ? "未设置" : this.execStatus == 1 ? "正常" : "异常";
  }

  public boolean hasImages() {
    return !TextUtils.isEmpty(this.photos);
  }

  public boolean hasSign() {
    return this.execStatus > 0;
  }

  public void setImages(List<String> images) {
    this.photos = StringUtils.join(images, "@@");
  }

  public TaskRecord.TaskPoint toPoint() {
    TaskRecord.TaskPoint point = new TaskRecord.TaskPoint();
    point.coordinate = this.coordinate;
    point.description = this.execStatusDesc;
    point.execPhoto = this.execPhoto;
    // Numbers become strings through StringBuilder, e.g. execStatus 2 gives "2"; a null fixed
    // becomes the text "null".
    StringBuilder sb = new StringBuilder();
    sb.append(this.execStatus);
    sb.append("");
    point.execStatus = sb.toString();
    point.execTime = this.execTime;
    sb = new StringBuilder();
    sb.append(this.fixed);
    sb.append("");
    point.fixed = sb.toString();
    sb = new StringBuilder();
    sb.append(this.id);
    sb.append("");
    point.id = sb.toString();
    point.photos = this.photos;
    return point;
  }
}
