package com.megvii.common.data.message;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * content	string	消息内容	string	YES
 * ext	object		object	YES
 * id	string	消息id	string	YES
 * isRead	string		string	YES
 * msgId	string	消息id	string	YES
 * recId	string	接收者id	string	YES
 * tagId	string	tag	string	YES
 * time	string	消息接收时间	string	YES
 */
public class MessageItem implements Serializable {

    public String content;
    public Map<String, String> ext;
    public String id;
    public String isRead;
    public String msgId;
    public String recId;
    public String tagId;
    public String time;
    public String title;

    /**
     * Returns "" rather than "{}" when ext is null. Only the three jump keys are copied, and a
     * missing key is left out, since JSONObject.put with null removes it.
     */
    public String getExt() {
        if (ext == null) {
            return "";
        }
        JSONObject root = new JSONObject();
        try {
            root.put("jump-url", ext.get("jump-url"));
            root.put("jump-type", ext.get("jump-type"));
            root.put("title", ext.get("title"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Sample item with fixed values. recId and title stay null.
     */
    public static MessageItem buildData() {
        MessageItem item = new MessageItem();
        item.content = "您的访客:张三已到达，请注意接待。";
        item.ext = null;
        item.id = "1";
        item.isRead = "0";
        item.msgId = "1";
        item.tagId = "15";
        item.time = "2021-08-02 20:00:00";

        return item;
    }
}
