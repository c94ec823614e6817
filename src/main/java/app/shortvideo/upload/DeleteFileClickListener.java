/*
 * Dialog click handler that deletes the short-video file at the owning ShortVideoSender's
 * filePath, whichever button index is passed.
 */
package app.shortvideo.upload;

import android.content.DialogInterface;

import app.util3.StringUtils;

public class DeleteFileClickListener implements DialogInterface.OnClickListener {
    public final ShortVideoSender owner;

    public DeleteFileClickListener(ShortVideoSender owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringUtils.deleteFile(owner.filePath);
    }
}
