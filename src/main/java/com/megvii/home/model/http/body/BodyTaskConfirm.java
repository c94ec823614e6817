/*
 * Request body for confirming one task item: the item id, a feedback text, attached pictures and
 * per-record values, all serializable. getImages and getRecordsMap turn the raw lists into forms
 * that are easier to use. Each returns a fresh, non-null result even when its list is null.
 */
package com.megvii.home.model.http.body;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyTaskConfirm implements Serializable {

    /**
     * taskItemId : 任务项id
     * itemDesc : 反馈信息
     * pics : [{"seq":"序号","type":"image","url":"作为接收图片时," 拼接后url "}]
     * records : [{"taskItemRecordId":"id","realValue":"值,如果是select确认项,为true/false","ok":"如果是select确认项,为true/false"}]
     */

    public String taskItemId;
    public String itemDesc;
    public List<TaskImg> pics;
    public List<RecordValue> records;

    /**
     * Only pictures whose file is set are kept, in list order. For example, pics [A(file="x"),
     * B(file=null)] gives ["x"]. A null pics list gives an empty list.
     */
    public List<String> getImages() {

        ArrayList<String> strings = new ArrayList<>();
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                if (pics.get(i).file != null) {
                    strings.add(pics.get(i).file);
                }
            }
        }
        return strings;
    }

    /**
     * Indexes records by taskItemRecordId so callers can look up a record by its id. If two
     * records share an id, the later one in the list wins. A null records list gives an empty map.
     */
    public Map<String, RecordValue> getRecordsMap() {
        Map<String, RecordValue> map = new HashMap<>();

        if (records != null) {
            for (RecordValue value : records) {
                map.put(value.taskItemRecordId, value);
            }
        }
        return map;
    }

    public static class RecordValue implements Serializable {
        /**
         * taskItemRecordId : id
         * realValue : 值,如果是select确认项,为true/false
         * ok : 如果是select确认项,为true/false
         */

        public String taskItemRecordId;
        public String realValue;
        public boolean ok;

        public RecordValue(boolean ok, String realValue, String taskItemRecordId) {
            this.ok = ok;
            this.realValue = realValue;
            this.taskItemRecordId = taskItemRecordId;
        }
        /**
         * ok is left at its default of false.
         */
        public RecordValue( String realValue, String taskItemRecordId) {
            this.realValue = realValue;
            this.taskItemRecordId = taskItemRecordId;
        }

        /**
         * realValue stays null.
         */
        public RecordValue(boolean ok,  String taskItemRecordId) {
            this.ok = ok;
            this.taskItemRecordId = taskItemRecordId;
        }
    }

    public static class TaskImg implements Serializable {
        /**
         * seq : 序号
         * type : image
         * url : 作为接收图片时," 拼接后url "
         * file : 上传成功后的图片url
         */

        public String seq;
        public String type;
        public String url;
        public String file;

        /**
         * file stays null, so getImages skips this picture until file is set.
         */
        public TaskImg(String seq, String type, String url) {
            this.seq = seq;
            this.type = type;
            this.url = url;
        }

        public TaskImg(String seq, String type, String url, String file) {
            this.seq = seq;
            this.type = type;
            this.url = url;
            this.file = file;
        }

    }
}
