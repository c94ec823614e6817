/*
 * Builds one media entry from the current row of a MediaStore cursor, marks it as video by its
 * file extension, and sorts entries newest first by modification time. It works out its size in
 * megabytes only on request and caches the result. The cursor must already be positioned on a row
 * before the constructor runs, and a new item starts unselected.
 */
package app.album.model;

import android.database.Cursor;
import android.provider.MediaStore;

import app.util.CommonUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 代表一个视频或图片文件信息
 */
public class MediaItem implements Comparable {
    /**
     * 文件地址
     */
    public String path;

    /**
     * 桶名
     */
    public String bucketName;

    public String sizeText;

    public long dateModified;
    /**
     * 是否是视频文件
     */
    public boolean isVideo;

    public long duration;

    /**
     * 缓存的时长文本（如"01:05"），由列表首次显示时生成
     */
    public String durationText;

    /**
     * 已选择的标识
     */
    public boolean selected;

    /**
     * 缓存的文件大小
     */
    public float cachedSizeMb;


    /**
     * 以指定cursor值来生成一个文件对象
     * @param cursor
     */
    public MediaItem(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));

        // 文件夹信息
        String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
        this.bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

        // 文件信息
        String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
        this.path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

        // 获取最后修改时间
        this.dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));

        // 初始化其他信息
        this.selected = false;

        // 对于视频文件
        if (path != null && path.endsWith(".mp4")) {
            // Only a path ending in lowercase ".mp4" counts as video; any other file, including
            // ".MP4", keeps isVideo false and duration 0.
            this.isVideo = true;
            duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
        }
    }

    /**
     * Converts the byte size to megabytes and rounds to two decimals with a US-locale format, so
     * the separator is always a dot and the text parses back; e.g. 1572864 bytes gives 1.5. A
     * result of zero is never cached, so an empty or missing file is measured again on each call.
     */
    public float getSizeMb() {
        // 如果已经缓存，直接返回
        if (cachedSizeMb > 0) {
            return cachedSizeMb;
        }

        // 不然现算一次并缓存
        String temps = "" + CommonUtils.getFileSize(path) / 1024f / 1024f;
        return cachedSizeMb = CommonUtils.parseFloat(new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)).format(CommonUtils.parseDouble(temps)));
    }

    @Override
    public int compareTo(Object obj) {
        long j = this.dateModified;
        long j2 = ((MediaItem) obj).dateModified;
        if (j > j2) {
            return -1;
        }
        if (j < j2) {
            return 1;
        }
        return 0;
    }
}
