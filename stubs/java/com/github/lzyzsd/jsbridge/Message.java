package com.github.lzyzsd.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JsBridge's (com.github.lzyzsd:JsBridge, not served) bridge message, the JSON object
 * that crosses between page and native:
 * a call {@code {handlerName, data, callbackId}} (handlerName absent: the default handler;
 * callbackId absent: no answer wanted) or an answer {@code {responseId, responseData}}, where
 * responseId is the callbackId of the call it answers.
 */
public class Message {
    public String handlerName;
    public String data;
    public String callbackId;
    public String responseId;
    public String responseData;

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("handlerName", handlerName);
            object.putOpt("data", data);
            object.putOpt("callbackId", callbackId);
            object.putOpt("responseId", responseId);
            object.putOpt("responseData", responseData);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    static Message fromJson(JSONObject object) {
        Message message = new Message();
        message.handlerName = text(object, "handlerName");
        message.data = text(object, "data");
        message.callbackId = text(object, "callbackId");
        message.responseId = text(object, "responseId");
        message.responseData = text(object, "responseData");
        return message;
    }

    /** One message (a JSON object) or a queue of them (a JSON array). */
    static List<Message> parse(String json) throws JSONException {
        List<Message> messages = new ArrayList<>();
        String text = json.trim();
        if (text.startsWith("[")) {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                messages.add(fromJson(array.getJSONObject(i)));
            }
        } else {
            messages.add(fromJson(new JSONObject(text)));
        }
        return messages;
    }

    /** A string value as it is; an object, array or number as its JSON text; null when absent. */
    private static String text(JSONObject object, String key) {
        Object value = object.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value.toString();
    }
}
