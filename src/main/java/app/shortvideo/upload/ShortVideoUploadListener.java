/*
 * Upload listener for one short video. It carries the original video's MD5, name and path, plus an
 * optional Observer. VideoUploadListenerBase.onUploadComplete casts itself to this type to read
 * them.
 */
package app.shortvideo.upload;

import android.content.Context;

import com.renvovan.rainbowchat.logic.chat_root.meta.Message;

import java.util.Observer;

public final class ShortVideoUploadListener extends UploadListeners.VideoUploadListenerBase {
    public final String fileMd5;
    public final String fileName;
    public final String filePath;
    /**
     * May be null. When set, it gets update(null, null) once the upload completes.
     */
    public final Observer observer;

    public ShortVideoUploadListener(Context context, Message message, String originVideoMd5, String originVideoName, String originalVideoPath,
                                    Observer observer) {
        super(context, message);
        this.fileMd5 = originVideoMd5;
        this.fileName = originVideoName;
        this.filePath = originalVideoPath;
        this.observer = observer;
    }
}
