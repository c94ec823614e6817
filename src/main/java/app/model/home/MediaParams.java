/*
 * Media descriptor with a type tag and a list of paths, offering two ways to turn those paths into
 * usable strings.
 */
package app.model.home;

import android.text.TextUtils;

import app.util.CommonUtils;

import java.util.ArrayList;

public class MediaParams {
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VOICE = "voice";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_VIDEOS = "videos";

    public String type;
    public ArrayList<String> params;

    /**
     * Skips null and empty entries. A path starting with http is kept as is, and any other path
     * goes through CommonUtils.getFullUrl. A null or empty params list gives an empty result.
     */
    public ArrayList<String> getParams() {
        ArrayList<String> urls = new ArrayList<>();
        if (params != null && params.size() > 0) {
            for (int i = 0; i < params.size(); i++) {
                String uri = params.get(i);
                if (!TextUtils.isEmpty(uri)) {
                    if (!uri.startsWith("http")) {
                        uri = CommonUtils.getFullUrl(uri);
                    }
                    urls.add(uri);
                }
            }
        }
        return urls;
    }

    /**
     * Removes every "/imgApi/" occurrence from each entry. Unlike getParams, it needs params to be
     * non-null and free of null entries.
     */
    public ArrayList<String> handle() {
        ArrayList<String> urls = new ArrayList<>();
        for (String val : params) {
            String url = val.replace("/imgApi/", "");
            urls.add(url);
        }
        return urls;
    }

}
