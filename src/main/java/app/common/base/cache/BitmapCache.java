package app.common.base.cache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import java.lang.ref.SoftReference;

/**
 * In-memory cache of downloaded bitmaps (e.g. group avatars), keyed by their URL.
 */
public class BitmapCache
{
	public final LruCache<String, SoftReference<Bitmap>> memoryCache = new LruCache<String, SoftReference<Bitmap>>(64);

	/** The cached bitmap of url, or null */
	public Bitmap get(String url)
	{
		if(url == null)
			return null;
		SoftReference<Bitmap> ref = memoryCache.get(url);
		Bitmap b = ref == null ? null : ref.get();
		return b == null || b.isRecycled() ? null : b;
	}

	public void put(String url, Bitmap bitmap)
	{
		if(url != null && bitmap != null)
			memoryCache.put(url, new SoftReference<Bitmap>(bitmap));
	}
}
