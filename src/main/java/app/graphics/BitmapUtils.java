/*
 * Static helpers scale a bitmap by one factor, write a bitmap to a JPEG file and decode a drawable
 * resource; scaleBitmap and saveBitmap answer null input with null or false.
 */
package app.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Scaling, saving and decoding of the chat's bitmaps.
 */
public class BitmapUtils {

    /** The bitmap scaled by the factor; the source is recycled when asked and a copy was made. */
    public static Bitmap scaleBitmap(Bitmap source, float scale, boolean recycleSource) {
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Both axes scale alike, so a 200x100 source with scale 0.5 gives 100x50, with filtering
        // on; createBitmap may hand back the source itself when nothing changes.
        Bitmap scaled = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // Recycling is skipped when the result is the source itself, since the returned bitmap
        // would otherwise be unusable.
        if (recycleSource && scaled != source && !source.isRecycled()) {
            source.recycle();
        }
        return scaled;
    }

    /** Writes the bitmap to the file as a JPEG of the quality (0-100). */
    public static boolean saveBitmap(Bitmap bitmap, int quality, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Missing parent folders are made first, or opening the stream would fail.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            boolean done = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return done;
        } catch (Exception e) {
            return false;
        } finally {
            // The stream is closed on every path, and a close error is ignored so it cannot change
            // the result.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, int quality, File file) {
        return saveBitmap(bitmap, quality, file);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
