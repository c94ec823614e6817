/*
 * Holds one comment and its replies as public fields. Helpers create the reply list on first use,
 * count it, format the creation time and read the like flag.
 */
package com.megvii.home.view.circle.model.bean;

import app.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Comment implements Serializable {
    public String commentId;
    public String content;
    public String createTime;
    public String isLike;

    public int likeNum;
    public String linkUserIconUrl;
    public String linkUserId;
    public String linkUserName;
    public String pid;
    public String postId;
    public List<Comment> subList;
    public int subNums;
    public String userIconUrl;
    public String userId;
    public String userName;

    /**
     * Creates the reply list on first use and inserts at index 0, so the newest reply comes first;
     * subNums is not changed here.
     */
    public void addSubComment(Comment comment) {
        if (this.subList == null) {
            this.subList = new ArrayList();
        }
        this.subList.add(0, comment);
    }

    public String getCreateDate() {
        return this.createTime;
    }

    public String getFormatDate() {
        return CommonUtils.formatDate(getCreateDate());
    }

    public String getPid() {
        return this.pid;
    }

    /**
     * Counts the loaded replies only, returning 0 for a null list; it may differ from subNums.
     */
    public int getSublistCount() {
        return this.subList != null ? this.subList.size() : 0;
    }

    public boolean hasSubList() {
        return this.subList != null && this.subList.size() > 0;
    }

    /**
     * Liked when parseTypeCode turns the isLike string into 1.
     */
    public boolean isLike() {
        return CommonUtils.parseTypeCode(this.isLike) == 1;
    }
}
