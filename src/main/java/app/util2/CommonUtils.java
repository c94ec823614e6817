/*
 * Small static helpers for the UI and the DAOs: dp-to-pixel conversion, today's date as
 * yyyy-MM-dd, the MD5 of a file, rounded-corner bitmaps, a regex match and a toast with a success
 * or failure icon. getCurrentDate is the base that the message DAOs use for their 15-day cutoff.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;

public class CommonUtils
{
	public final static String TAG = "";

	/**
	 * Adds 0.5 before truncating, so positive results round to the nearest pixel: 11dp at density
	 * 1.5 gives 16.5 + 0.5 = 17.
	 */
	public static int dpToPx(Context context, float dpValue)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * A new formatter is made on each call and uses the default time zone, giving a date with no
	 * time part.
	 */
	public static String getCurrentDate()
	{
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd");
		return formatter.format(new Date());
	}

	/**
	 * Returns the lowercase hex MD5 of the file's bytes, or null if opening or reading fails; the
	 * stream is closed in the finally block either way.
	 */
	public static String getFileMd5(String file) {
		Log.i(TAG, "" + file);
		FileInputStream inputStream = null;
		String result = null;
		try {
			Long start = System.currentTimeMillis();
			inputStream = new FileInputStream(file);
			result = DigestUtils.md5Hex(inputStream);
			Log.i(TAG, "【开始计算MD5】计算文件" + file + "" + result + "" + (System.currentTimeMillis() - start) + "");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}

		}
		return result;
	}

	/**
	 * cornerRadius is a divisor, not a pixel size: the corner radii are width / cornerRadius and
	 * height / cornerRadius, so 2.0 on a 100x100 bitmap gives radius 50, which is a full circle.
	 */
	public static Bitmap toRoundedBitmap(Bitmap srcBitmap, float cornerRadius)
	{
		Bitmap resultBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
		RectF rectF = new RectF(rect);

		// Clears the canvas to fully transparent so that pixels outside the rounded shape stay
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);

		canvas.drawRoundRect(rectF, srcBitmap.getWidth() / cornerRadius, srcBitmap.getHeight() / cornerRadius, paint);

		// SRC_IN keeps source pixels only where the rounded rectangle was drawn, cutting the
		// bitmap to that shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(srcBitmap, rect, rect, paint);

		return resultBitmap;
	}

	/**
	 * Returns null for a null input, and also when the bitmap allocation runs out of memory, after
	 * a warning toast and a log entry.
	 */
	public static Bitmap toRoundedAvatar(Context mContext, Bitmap srcBitmap)
	{
		if (srcBitmap != null)
		{
			try
			{
				return toRoundedBitmap(srcBitmap,
						2.0f);
			}
			catch (OutOfMemoryError e)
			{
				WidgetUtils.showShortToast(mContext,
						"世界频道中处理用户头像变圆角时因内存不足而没有继续。",
						WidgetUtils.ToastType.WARN);
				Log.w(TAG, e);
			}
		}
		return null;
	}

	public static boolean matchesPattern(String targetContent)
	{
		String patternStr = "";
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(targetContent);
		return matcher.matches();
	}

	public static void showToast(Context context, boolean successful, int stringResourceId, int duration)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View toastRoot = inflater.inflate(R.layout.common_toast, null);
		TextView toastText = (TextView) toastRoot.findViewById(R.id.common_toast_text);
		toastText.setText(stringResourceId);
		Drawable icon = context.getResources().getDrawable(
                successful ? R.drawable.common_toast_image_right
						: R.drawable.common_toast_image_wrong);

		// setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
		// size first and placed above the text.
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		toastText.setCompoundDrawables(null, icon, null, null);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(duration);
		toast.setView(toastRoot);
		toast.show();
	}
}
