/*
 * Holds one check item whose description falls back to a placeholder text when it is unset.
 */
package com.megvii.home.view.patrol.model.bean;

import java.io.Serializable;

public class CheckItem implements Serializable {
  public String itemDescription;
  public String itemName;

  public String getItemDescription() {
    return this.itemDescription == null ? "暂无内容/要求" : this.itemDescription;
  }
}
