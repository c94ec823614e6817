/*
 * Returns chat images from a process-wide memory cache, a local file, or a disk copy of a URL, and
 * otherwise downloads the image on a new thread. Every route shares one bitmap cache keyed by
 * source and requested size. Local files and disk copies are decoded on the caller's thread and
 * returned directly. A download returns null immediately and reports its result to the listener
 * through the main-thread handler. The static download and decode methods are also used on their
 * own.
 */
package app.base.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images of the chat lists: a local file, a copy cached in this loader's folder, or a
 * download from the URL (kept in the folder under the given file name). A bitmap at hand is
 * returned at once; otherwise null is returned and the listener gets the bitmap on the main
 * thread once it has arrived.
 */
public class ImageLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Being static, the cache is shared by every loader. It is sized in bytes because sizeOf
     * returns each bitmap's byte count, so a 256 MB heap allows 16 MB of bitmaps.
     */
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 16, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public final String cacheDir;

    /** What to do with an image that arrived later, or could not be had. */
    public static abstract class LoadListener {
        /**
         * This is called on the main thread, and only for images that had to be downloaded.
         */
        public abstract void onLoaded(ImageView imageView, Bitmap bitmap);

        /**
         * The default does nothing. It is called synchronously for a local path that fails to
         * decode, and from the main thread for a failed download.
         */
        public void onFailed(ImageView imageView) {
        }
    }

    public ImageLoader(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public Bitmap load(ImageView imageView, String pathOrUrl, String fileName, LoadListener listener,
                       int reqWidth, int reqHeight) {
        return load(imageView, pathOrUrl, fileName, listener, null, reqWidth, reqHeight, false);
    }

    /**
     * As above; saveDir (null: this loader's folder) is where a download is kept, a size of -1
     * keeps the image's own size and forceDownload skips the cached copies.
     */
    public Bitmap load(final ImageView imageView, final String pathOrUrl, String fileName,
                       final LoadListener listener, String saveDir, final int reqWidth, final int reqHeight,
                       boolean forceDownload) {
        // An empty source returns null, and the listener is not told.
        if (TextUtils.isEmpty(pathOrUrl)) {
            return null;
        }
        // The size is part of the key, so a.jpg#200x200 and a.jpg#-1x-1 are cached as separate
        // bitmaps.
        final String key = pathOrUrl + "#" + reqWidth + "x" + reqHeight;
        if (!forceDownload) {
            Bitmap cached = MEMORY.get(key);
            if (cached != null && !cached.isRecycled()) {
                return cached;
            }
        }
        // Only http and https count as remote. Any other string is treated as a file path.
        boolean remote = pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://");
        if (!remote) {
            Bitmap local = decode(pathOrUrl, reqWidth, reqHeight);
            if (local != null) {
                MEMORY.put(key, local);
            } else if (listener != null) {
                listener.onFailed(imageView);
            }
            return local;
        }
        String dir = saveDir != null ? saveDir : cacheDir;
        // Without a file name, the URL's hashCode in decimal, which may be negative, names the
        // file, so the same URL always maps to the same file.
        String name = !TextUtils.isEmpty(fileName) ? fileName : String.valueOf(pathOrUrl.hashCode());
        final File target = new File(dir, name);
        if (!forceDownload && target.exists()) {
            Bitmap local = decode(target.getAbsolutePath(), reqWidth, reqHeight);
            // A disk copy that will not decode is not returned; the code falls through and
            // downloads it again.
            if (local != null) {
                MEMORY.put(key, local);
                return local;
            }
        }
        // Each request that gets this far starts its own thread, and requests for the same URL are
        // not merged.
        new Thread("ImageLoader") {
            @Override
            public void run() {
                final Bitmap bitmap = download(pathOrUrl, target) ? decode(target.getAbsolutePath(), reqWidth, reqHeight) : null;
                if (bitmap != null) {
                    // This insertion happens on the worker thread, which is possible because
                    // LruCache synchronises its own operations.
                    MEMORY.put(key, bitmap);
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (bitmap != null) {
                            listener.onLoaded(imageView, bitmap);
                        } else {
                            listener.onFailed(imageView);
                        }
                    }
                });
            }
        }.start();
        // A null here means the bitmap will come later through the listener, or, when no listener
        // was given, will only be found in the cache on a later call.
        return null;
    }

    /**
     * This, loadImage, loadBitmap and loadAvatar all give exactly the same result as the
     * six-argument load.
     */
    public Bitmap loadSized(ImageView imageView, String pathOrUrl, String fileName, LoadListener listener,
                            int reqWidth, int reqHeight) {
        return load(imageView, pathOrUrl, fileName, listener, reqWidth, reqHeight);
    }

    public Bitmap loadImage(ImageView imageView, String pathOrUrl, String fileName, LoadListener listener,
                            int reqWidth, int reqHeight) {
        return load(imageView, pathOrUrl, fileName, listener, reqWidth, reqHeight);
    }

    public Bitmap loadBitmap(ImageView imageView, String pathOrUrl, String fileName, LoadListener listener,
                             int reqWidth, int reqHeight) {
        return load(imageView, pathOrUrl, fileName, listener, reqWidth, reqHeight);
    }

    public Bitmap loadAvatar(ImageView imageView, String pathOrUrl, String fileName, LoadListener listener,
                             int reqWidth, int reqHeight) {
        return load(imageView, pathOrUrl, fileName, listener, reqWidth, reqHeight);
    }

    /** Fetches the URL into the file; false when that fails. */
    public static boolean download(String url, File target) {
        HttpURLConnection connection = null;
        // The temporary name includes the thread id, so threads downloading the same target write
        // to different files. The target appears only through the rename once a download is
        // complete.
        File partial = new File(target.getAbsolutePath() + "." + Thread.currentThread().getId() + ".part");
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200, including redirects, counts as failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
            // An empty body, or a failed rename, returns false even though the transfer succeeded.
            return partial.length() > 0 && partial.renameTo(target);
        } catch (Exception e) {
            return false;
        } finally {
            // This runs on every path. After a successful rename, the partial file no longer
            // exists, so the delete has no effect.
            partial.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Decodes the file, scaled down (powers of two) to about the size when one is given. */
    public static Bitmap decode(String path, int reqWidth, int reqHeight) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Scaling applies only when both sizes are positive, so -1 or 0 decodes at full size.
        if (reqWidth > 0 && reqHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // The sample doubles while halving again would still cover both sizes. For 4000x3000
            // with a request of 1000x750, sample 2 gives 2000x1500 and sample 4 gives 1000x750,
            // but 8 would give 500, so the image decodes at 1000x750.
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
