/*
 * Contract for converting a bitmap, paired with a string key.
 */
package app.image;

import android.graphics.Bitmap;

/**
 * 对 Bitmap 的转换处理类接口。
 */
public interface BitmapTransform {

	public Bitmap transform(Bitmap bitmap);

	public String key();
}
