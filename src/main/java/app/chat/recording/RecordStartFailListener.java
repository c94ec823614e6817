/*
 * Positive-button handler for the start-failure dialog; it stops the task's recording with the
 * file deleted, then resets the panel so recording can start again.
 */
package app.chat.recording;

import android.content.DialogInterface;

/**
 * 因启动失败而被confirm的回调。
 *
 *
 */
public class RecordStartFailListener implements DialogInterface.OnClickListener
{
    public final StartRecordTask task;

    public RecordStartFailListener(StartRecordTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // 此时需要对recorder对象的内部状态恢复
        task.recorder.stopRecording(true);
        task.recorder.prepare();
    }
}
