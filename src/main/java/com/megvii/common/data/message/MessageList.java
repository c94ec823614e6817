/*
 * Holds per-tag unread message counters from the server and answers lookups by numeric tag. Each
 * MessageNotify carries its tag id and count as strings. Lookups parse the tag with
 * CommonUtils.parseInt and compare it to the TAG constants. getServerMsgCount sums a fixed subset
 * of tags into one total.
 */
package com.megvii.common.data.message;

import app.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageList implements Serializable {

    /**
     * Numeric tag ids, matched against MessageNotify.tagId after parsing.
     */
    public final static int TAG_YQQZ = 1;
    public final static int TAG_BXGD = 2;
    public final static int TAG_GJGD = 3;
    public final static int TAG_XJGD = 4;
    public final static int TAG_BYGD = 5;
    public final static int TAG_XGGD = 6;
    public final static int TAG_TZGG = 7;
    public final static int TAG_FKYY = 9;
    public final static int TAG_FKTZ = 10;

    /**
     * May be null until filled by deserialization or buildTestData; every lookup treats null and
     * empty alike.
     */
    public List<MessageNotify> msgSetList;

    public void buildTestData() {
        // Replaces any existing list with nine fixed entries, one per TAG constant.
        msgSetList = new ArrayList<>();
        MessageNotify notify;
        notify = new MessageNotify();
        notify.cnt = "3";
        notify.tagId = "1";
        notify.msgId = "100";
        msgSetList.add(notify);
        notify = new MessageNotify();
        notify.cnt = "5";
        notify.tagId = "2";
        notify.msgId = "101";
        msgSetList.add(notify);
        notify = new MessageNotify();
        notify.cnt = "2";
        notify.tagId = "3";
        notify.msgId = "103";
        msgSetList.add(notify);
        notify = new MessageNotify();
        notify.cnt = "2";
        notify.tagId = "4";
        notify.msgId = "103";
        msgSetList.add(notify);
        notify = new MessageNotify();
        notify.cnt = "2";
        notify.tagId = "5";
        notify.msgId = "103";
        msgSetList.add(notify);
        notify = new MessageNotify();
        notify.cnt = "2";
        notify.tagId = "6";
        notify.msgId = "103";
        msgSetList.add(notify);
        notify = new MessageNotify();
        notify.cnt = "2";
        notify.tagId = "7";
        notify.msgId = "103";
        msgSetList.add(notify);

        notify = new MessageNotify();
        notify.cnt = "2";
        notify.tagId = "9";
        notify.msgId = "13";
        msgSetList.add(notify);
        notify = new MessageNotify();
        notify.cnt = "2";
        notify.tagId = "10";
        notify.msgId = "1";
        msgSetList.add(notify);
    }

    /**
     * 获取指定类型的消息数量
     */
    public int getTagMessageCount(int tagId) {
        if (msgSetList == null || msgSetList.size() == 0) {
            return 0;
        }
        // Returns the first entry with a matching tag; later duplicates are ignored.
        for (MessageNotify notify : msgSetList) {
            if (CommonUtils.parseInt(notify.tagId) == tagId) {
                return notify.getCount();
            }
        }
        return 0;
    }

    /**
     * 根据消息Tagid 清空对应的消息数量
     */
    public void clearMsgCountByTagId(int tagId) {
        if (msgSetList == null || msgSetList.size() == 0) {
            return;
        }
        // Unlike the lookups, this zeroes every entry with the tag, not just the first.
        for (MessageNotify notify : msgSetList) {
            if (CommonUtils.parseInt(notify.tagId) == tagId) {
                notify.cnt = "0";
            }
        }
    }

    public String geMessageIdByTagId(int tagId) {
        if (msgSetList == null || msgSetList.size() == 0) {
            return "";
        }
        // Returns an empty string when no entry has the tag.
        for (MessageNotify notify : msgSetList) {
            if (CommonUtils.parseInt(notify.tagId) == tagId) {
                return notify.msgId;
            }
        }
        return "";
    }

    public int getServerMsgCount() {
        // Leaves out TAG_YQQZ, TAG_TZGG and TAG_FKTZ. With buildTestData the sum is 5 + 2 + 2 + 2
        // + 2 + 2 = 15.
        int count = 0;
        count += this.getTagMessageCount(MessageList.TAG_BXGD);
        count += this.getTagMessageCount(MessageList.TAG_GJGD);
        count += this.getTagMessageCount(MessageList.TAG_XJGD);
        count += this.getTagMessageCount(MessageList.TAG_BYGD);
        count += this.getTagMessageCount(MessageList.TAG_FKYY);
        count += this.getTagMessageCount(MessageList.TAG_XGGD);
        return count;
    }
}
