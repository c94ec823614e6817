package app.util.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * The disk-cache key under which Glide stores an image's original data: the source key (the URL)
 * followed by its signature, as Glide's own data-cache key writes them. Hashed with
 * SafeKeyGenerator it gives the name of the cache entry.
 */
public class ImageKey implements Key {
    public final Key sourceKey;
    public final Key signature;

    public ImageKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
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
        return 31 * sourceKey.hashCode() + signature.hashCode();
    }

    @Override
    public String toString() {
        return "ImageKey{sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }
}
