/*
 * Deletes aged voice files in the background. It lists the directory from
 * VoiceFileUtils.getVoiceDir and keeps only entries that RecordingPanel.PrefixFilter accepts for
 * the given pattern. It deletes each regular file whose last-modified time is at least
 * maxAgeMillis old and logs every decision. Any exception ends the scan and is logged, and the
 * task always returns null.
 */
package app.chat.recording;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

/**
 * 后台删除语音目录下超过最大生存期的临时文件。
 *
 * <p>
 * 只处理文件名符合指定前缀的文件。
 * </p>
 * */
public final class VoiceCacheCleaner extends AsyncTask<Object, Object, Object>
{
    public final Context context;
    /**
     * Age threshold in milliseconds; with zero, every matched file whose last-modified time is not
     * in the future is deleted.
     */
    public final long maxAgeMillis;
    /**
     * Handed to RecordingPanel.PrefixFilter to choose which file names are considered at all.
     */
    public final String namePattern;

    public VoiceCacheCleaner(Context context, long maxAgeMillis, String namePattern)
    {
        this.context = context;
        this.maxAgeMillis = maxAgeMillis;
        this.namePattern = namePattern;
    }

    @Override
    public Object doInBackground(Object... params)
    {
        Context context = this.context;
        long maxAgeMillis = this.maxAgeMillis;
        String namePattern = this.namePattern;

        try
        {
            File dir = new File(VoiceFileUtils.getVoiceDir(context));

            if (dir.exists())
            {
                File[] files = dir.listFiles(new RecordingPanel.PrefixFilter(namePattern));

                // listFiles returns null when the directory cannot be listed, so both a null and
                // an empty array skip the loop.
                if ((files != null) && (files.length > 0))
                {
                    for (File file : files)
                    {
                        if (file.isFile() && file.exists())
                        {
                            // Age is the current time minus the last modification. A file modified
                            // at 1000 and checked at 61000 is 60000 ms old, and it is deleted when
                            // maxAgeMillis is 60000 because equality counts.
                            long ageMillis = System.currentTimeMillis() - file.lastModified();
                            // 此文件已经超过最大生存期，则删除之
                            if (ageMillis >= maxAgeMillis)
                            {
                                Log.d(RecordingPanel.TAG, "\u6587\u4ef6" + file.getAbsolutePath() + "\u8ddd\u4eca\u5df2" + ageMillis + "\u6beb\u79d2(\u8d85\u8fc7\u4e86\u6700\u5927\u751f\u5b58\u671f" + maxAgeMillis + ")\u4e86\uff0c\u5373\u5c06\u88ab\u5220\u9664\uff01");
                                // 不用检查删除结果
                                file.delete();
                            }
                            else
                            {
                                Log.d(RecordingPanel.TAG, "\u6587\u4ef6" + file.getAbsolutePath() + "\u8ddd\u4eca\u53ea\u6709" + ageMillis + "\u6beb\u79d2(\u6ca1\u6709\u8d85\u8fc7\u6700\u5927\u751f\u5b58\u671f" + maxAgeMillis + ")\uff0c\u65e0\u9700\u88ab\u5220\u9664.");
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.d(RecordingPanel.TAG, "\u6e05\u7406\u76ee\u5f55" + VoiceFileUtils.getVoiceDir(context) + "\u4e0b\u7684\u4e34\u65f6\u8bed\u97f3\u6587\u4ef6\u65f6\u51fa\u9519\u4e86\uff0c" + e.getMessage(), e);
        }
        return null;
    }
}
