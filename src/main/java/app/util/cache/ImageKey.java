package app.util.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Glide磁盘缓存中原始数据的键：来源键（图片地址）加签名，写入摘要的方式与Glide为原始数据生成
 * 缓存名时相同，故可用它在Glide的磁盘缓存中找到已下载的图片。
 */
public class ImageKey implements Key {
    private final Key sourceKey;
    private final Key signature;

    public ImageKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    public Key getSourceKey() {
        return sourceKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageKey) {
            ImageKey other = (ImageKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = sourceKey.hashCode();
        hashCode = 31 * hashCode + signature.hashCode();
        return hashCode;
    }

    @Override
    public String toString() {
        return "ImageKey{sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
