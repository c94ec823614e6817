/*
 * Chat image message that can point to a local file, a full-size remote URL and a small remote
 * URL, and records the pixel size. getImage prefers the local file, then the full remote URL, then
 * the small one, and returns null when all three are empty. Each construction logs every field.
 */
package app.chat.message;

import android.text.TextUtils;

import app.util.log.Logger2;

public class ImageMessage extends ChatMessage {
    public String localFile;
    public String remoteSmallUrl;
    public String remoteUrl;

    public int width;
    public int height;

    /**
     * Local-only form: both remote URLs start empty, so getImage returns the local path or null.
     */
    public ImageMessage(String fromUser, String local, int width, int height) {
        this(fromUser, local, "", "", width, height);
    }

    /**
     * Example: if localFile is empty, remoteUrl is "a" and remoteSmallUrl is "b", the result is
     * "a".
     */
    public String getImage() {
        if (!TextUtils.isEmpty(localFile)) {
            return localFile;
        } else if (!TextUtils.isEmpty(remoteUrl)) {
            return remoteUrl;
        } else if (!TextUtils.isEmpty(remoteSmallUrl)) {
            return remoteSmallUrl;
        }
        return null;
    }

    public ImageMessage(String fromUser, String path, String remoteSmallUrl, String remoteUrl, int width, int height) {
        this.fromUser = fromUser;
        this.localFile = path;
        this.remoteSmallUrl = remoteSmallUrl;
        this.remoteUrl = remoteUrl;
        this.width = width;
        this.height = height;
        Logger2.log("MessageImage  path: " + path, 2);
        Logger2.log("MessageImage  remoteSmallUrl: " + remoteSmallUrl, 2);
        Logger2.log("MessageImage  remoteUrl: " + remoteUrl, 2);
        Logger2.log("MessageImage  width: " + width, 2);
        Logger2.log("MessageImage  height: " + height, 2);
    }
}
