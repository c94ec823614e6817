/*
 * Describes one media item that may exist as a local file, an uploaded frame URL and a video URL.
 * The local path wins when present, and a non-empty frame URL marks the item as uploaded.
 */
package com.megvii.common.data;

import android.text.TextUtils;

import app.util.StringUtils;

public class LocalFile {
    public String localFile;
    public String videoUrl;
    public String frameUrl;
    public int uploadProgress;
    public float ratio;

    public LocalFile(String localFile, String frameUrl, String videoUrl) {
        this.localFile = localFile;
        this.frameUrl = frameUrl;
        this.videoUrl = videoUrl;
    }

    public String getFile() {
        if (!TextUtils.isEmpty(localFile)) {
            return localFile;
        }
        if (!TextUtils.isEmpty(frameUrl)) {
            return frameUrl;
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            return videoUrl;
        }
        return "";
    }

    public boolean isMP4() {
        if (!TextUtils.isEmpty(localFile)) {
            return StringUtils.isMp4File(localFile);
        }
        // Without a local path, any non-null videoUrl counts, even an empty one.
        return videoUrl != null;
    }

    public boolean isUploaded() {
        return !TextUtils.isEmpty(frameUrl);
    }
}
