/*
 * Content item with three media lists, a label, a name, detail text and a URL path and name.
 */
package app.task.model;

import java.util.List;

public class ContentDetail {

    public String id;

    public List<MediaItem> picList;
    public List<MediaItem> frameList;
    public List<MediaItem> videoList;

    public String labelId;
    public String labelName;

    public String name;
    public String detail;

    public String urlPath;
    public String urlName;

    public static class MediaItem {

        public String seq;
        public String url;
        public String name;
        public float ratio;

        /**
         * Sets only url and ratio; seq and name stay null until assigned.
         */
        public MediaItem(String url, float ratio) {
            this.url = url;
            this.ratio = ratio;
        }
    }
}
