/*
 * Holds one home feed entry with every field as a string, and converts the id and type strings to
 * ints through CommonUtils.toInt on each call instead of storing the results.
 */
package circle.model;

import android.text.TextUtils;
import app.util.CommonUtils;

/**
 * 首页 Feed流数据
 */
public class Feed {
    public String commentNum;
    public String companyName;
    public String cover;
    public String detail;
    public String endTime;
    public String favoriteNum;
    public String iconUrl;
    public String id;
    public String likeNum;
    public String name;
    public String signUpNum;
    public String startTime;
    public String time;
    public String title;
    public String type;
    public String urlName;
    public String urlPath;

    public String getCoverImg() {
        return cover;
    }

    public String getCreateDate() {
        return time;
    }


    public int getId() {
        return CommonUtils.toInt(id);
    }

    /**
     * Type 0 maps to the topic label and 1 to the vote label; every other value, including
     * whatever toInt yields for unparsable text, maps to the activity label.
     */
    public String getTypeName() {
        int mType = CommonUtils.toInt(type);
        if (mType == 0) {
            return "话题";
        } else if (mType == 1) {
            return "投票";
        } else {
            return "活动";
        }
    }

    public int getTypeInt() {
        return CommonUtils.toInt(type);
    }

    public String getHomeTitle() {
        // Falls back to detail when title is null or empty, as TextUtils.isEmpty checks, so a post
        // with no title shows its body text.
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else {
            return detail;
        }
    }

}
