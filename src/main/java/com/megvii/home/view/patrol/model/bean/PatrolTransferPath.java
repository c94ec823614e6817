/*
 * Transfer record; PatrolTaskDetail shows its remark as the transfer message.
 */
package com.megvii.home.view.patrol.model.bean;

import java.io.Serializable;

public class PatrolTransferPath implements Serializable {
  public String content;
  public String createTime;
  public String remark;
}
