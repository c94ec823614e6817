/*
 * Holds an image URL, an optional video URL and an aspect ratio. When the ratio is unknown,
 * getRate tries to derive it from the image file already stored in Glide's disk cache and keeps
 * the result in the field.
 */
package com.megvii.common.data;

import android.content.Context;

import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.cache.ImageKey;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;
import java.io.IOException;

public class ResData {
    public String imgUrl;
    public String videoUrl;

    public float ratio;

    public float getRate(Context context) {
        // Only a non-positive ratio triggers the lookup, and once a positive value is found, later
        // calls return it directly. A cache miss or IOException leaves the ratio unchanged.
        if (ratio <= 0) {
            String realdUrl = CommonUtils.getFullUrl(CommonUtils.getFullUrl(imgUrl));
            GlideUrl key = new GlideUrl(realdUrl);

            ImageKey imageKey = new ImageKey(key, EmptySignature.obtain());
            // The key must hash to the same name Glide used when it stored the image, or the
            // lookup misses.
            String cacheKey = new SafeKeyGenerator().getSafeKey(imageKey);
            File file = null;
            try {
                // 从Glide的磁盘缓存中查找已下载的图片
                File cacheDir = context.getCacheDir();
                DiskLruCache diskLruCache = DiskLruCache.open(new File(cacheDir, "image_manager_disk_cache"), 1, 1, 100000000);
                try {
                    DiskLruCache.Value value = diskLruCache.get(cacheKey);
                    if (value != null) {
                        file = value.getFile(0);
                    }
                } finally {
                    // Closed in finally so the cache is released even if get throws.
                    diskLruCache.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }
            if (file != null && file.exists()) {
                ratio = CommonUtils.getImageRatio(file.getAbsolutePath());
            }
        }
        return ratio;
    }

    public ResData(String imgUrl, float ratio) {
        this.imgUrl = imgUrl;
        this.ratio = ratio;
    }

    public ResData(String imgUrl, String videoUrl, float ratio) {
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
        this.ratio = ratio;
    }

    public boolean isVideo() {
        return StringUtils.isMp4File(videoUrl);
    }
}
