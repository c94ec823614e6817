/*
 * Sends album picks, in list order, to the chat target held by the owning ChatBottomView. A null
 * or empty list does nothing. Any image over 3145728 bytes (3 × 1024 × 1024) is first compressed
 * with limits 1080 and 1920, and the returned path is sent instead.
 */
package app.chat.input;

import app.callback.SuccessCallback;

import app.util.CommonUtils;

import com.renvovan.rainbowchat.logic.chat_root.sendimg.PreviewAndSendActivity;

import java.util.List;

/**
 * 选中相册里的图片回调
 */
public class ImageSelectCallback implements SuccessCallback {
    public final ChatBottomView owner;

    public ImageSelectCallback(ChatBottomView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        List<String> paths = (List<String>) data;
        if (paths == null || paths.size() == 0) {
            return;
        }
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            long size = CommonUtils.getFileSize(path);
            if (size > 3145728L) {  //大于3MB的图片先压缩
                path = CommonUtils.compressImage(path, 1080, 1920);
            }
            PreviewAndSendActivity.doSendLogic(owner.context, owner.targetId, owner.chatType, path);
        }
    }
}
