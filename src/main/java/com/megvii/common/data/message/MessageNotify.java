package com.megvii.common.data.message;

import app.util.CommonUtils;

import java.io.Serializable;

/**
 * cnt	消息数量
 * createTime	创建时间
 * msgId	消息id
 * tagId	消息标签id
 * updateTime	更新时间
 */
public class MessageNotify implements Serializable {
    public String cnt;
    public String createTime;
    public String msgId;
    public String recId;
    public String readyCnt;
    public String tagId;
    public String updateTime;

    /**
     * Counts arrive as strings. clearMsgCountByTagId writes "0" back into cnt.
     */
    public int getCount() {
        return CommonUtils.parseInt(cnt);
    }

}
