/*
 * One vote: multiple-choice and anonymity flags as strings, a label, a name, detail text, an end
 * time, and a list of options, each with a picture URL and a name.
 */
package app.task.model;

import java.util.List;

public class VoteDetail {

    public String id;

    //是否多选
    public String isMultiple;
    //是否匿名
    public String isAnonymous;

    public String labelId;
    public String labelName;

    public String name;
    public String detail;
    public String endTime;

    public static class VoteOption {

        //选项照片
        public String url;
        //选项名称
        public String name;
    }

    public List<VoteOption> optionList;
}
