/*
 * Builds and creates the app's working directories (Cache, Log, Temp and Voice) under the parent
 * of the external cache directory. The first getInstance call sets the shared project path and
 * creates all four. Each path getter then rechecks existence and recreates its directory on
 * demand. File-name helpers combine these paths with a timestamp from getTimeName.
 */
package com.megvii.common.data;

import android.content.Context;
import android.os.Environment;
import android.text.format.Time;

import app.text.TextHelper;
import app.util.CommonUtils;

import java.io.File;

public class PathInfo {
    public static PathInfo mInstance = null;
    private Context mContext = null;
    /**
     * Static but assigned in the constructor, so it stays null until getInstance has run once.
     */
    private static String mProjectPath = null;

    private PathInfo(Context context) {
        mContext = context.getApplicationContext();
        mProjectPath = mContext.getExternalCacheDir().getParent();
        createAllPath();
    }

    private void createAllPath() {
        // Each getter creates its directory as a side effect; an exception is printed and the
        // getters after it in this sequence are skipped.
        try {
            getCachePath();
            getVoicePath();
            getTempPath();
            getLogPath();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PathInfo getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PathInfo(context);
        }
        return mInstance;
    }


    private void initPath(final String s) {
        // Directories are created only while external storage is mounted; otherwise the path is
        // still returned but may not exist.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File destDir = new File(s);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
        }
    }

    public String getCachePath() {
        StringBuilder stringBuilder = new StringBuilder();
        String str = "/Cache";
        String s = TextHelper.appendTwoStrings(stringBuilder, mProjectPath, str);
        if (!CommonUtils.fileExists(s)) {
            initPath(s);
        }
        return s;

    }

    public String getLogPath() {
        StringBuilder stringBuilder = new StringBuilder();
        String str = "/Log";
        String s = TextHelper.appendTwoStrings(stringBuilder, mProjectPath, str);
        if (!CommonUtils.fileExists(s)) {
            initPath(s);
        }
        return s;
    }

    public String getProjectPath() {
        return mProjectPath;
    }

    /**
     * 获取存储在sdcard上的文件.
     *
     * @return String
     */
    public String getSDcardDCIMFile(String type) {
        StringBuilder fileName = new StringBuilder();
        // type is appended right after the timestamp, so it must carry its own dot, e.g. ".jpg".
        String str = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "DCIM" + File.separator;
        // 按日期命名.
        return fileName.append(str).append(getTimeName()).append(type).toString();
    }

    public String getTempFile() {
        StringBuilder log = new StringBuilder();
        String filePath = getTempPath() + "/" + getTimeName() + ".png";
        return log.append(filePath).toString();
    }

    public String getTempPath() {
        StringBuilder stringBuilder = new StringBuilder();
        String str = "/Temp";
        String s = TextHelper.appendTwoStrings(stringBuilder, mProjectPath, str);
        if (!CommonUtils.fileExists(s)) {
            initPath(s);
        }
        return s;

    }

    public String getTimeName() {
        String timezoneID = "GMT+8";
        Time time = new Time(timezoneID);
        time.setToNow();
        int y = time.year;
        int m = time.month;
        int d = time.monthDay;
        int h = time.hour;
        int min = time.minute;
        int s = time.second;
        // Fields are joined with no separators or padding, and month is Time's zero-based value;
        // e.g. hour 9, minute 5 and second 12 end the name as "9512".
        return "" + y + m + d + h + min + s;
    }

    public String getVoicePath() {
        StringBuilder stringBuilder = new StringBuilder();
        String str = "/Voice";
        String s = TextHelper.appendTwoStrings(stringBuilder, mProjectPath, str);
        if (!CommonUtils.fileExists(s)) {
            initPath(s);
        }
        return s;
    }

    public String getTempFile(String ext) {
        // ext is appended as given, unlike getTempFile() which always uses ".png".
        String filePath = getTempPath() + "/" + getTimeName() + ext;
        return filePath;
    }
}
