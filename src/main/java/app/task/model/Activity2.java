/*
 * Holds one activity's data as public fields: three media lists, a label, cover, name, detail
 * text, a time window, sign-up rules, participant limits and a location. Every value, including
 * times, limits and coordinates, is kept as a String.
 */
package app.task.model;

import java.util.List;

public class Activity2 {
    public String id;

    public List<Media> picList;
    public List<Media> frameList;
    public List<Media> videoList;

    public String labelId;
    public String labelName;

    public String cover;
    public String name;
    public String detail;

    public String startTime;
    public String endTime;

    //是否支持报名
    public String isSignIn;
    //报名截止时间
    public String signUpEndTime;
    //是否限制
    public String isLimit;
    public String lowerLimit;
    public String upperLimit;

    public String locationName;
    public String locationLatitude;
    public String locationLongitude;

    public static class Media {
        public String seq;
        public String name;
        public String url;

        /**
         * Sets only url; seq and name stay null until assigned.
         */
        public Media(String url) {
            this.url = url;
        }
    }
}
