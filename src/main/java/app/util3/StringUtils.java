/*
 * Gathers static helpers used across the app: typed SharedPreferences read and write, file
 * reading, copying and deleting, lenient number parsing and rounding, map-point formatting and
 * straight-line distance, map service error-code checks, reflection calls, status labels, and
 * notification channel and foreground-service setup. No mutable state is shared between them. The
 * helpers lean on each other in a few places: formatFileSize uses roundDouble, formatPoint and
 * joinPoints use roundTo6Decimals, the parse helpers use isEmptyString, and the file helpers use
 * closeQuietly. setupForeground calls createNotificationManager so the channel exists before a
 * notification names it.
 */
package app.util3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.selsatec.android.widget.ImageViewActivity;
import com.megvii.common.data.AppData;

import app.interceptor.ApiConfig;
import app.util.log.Logger2;
import app.util.CommonUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;


import org.json.JSONException;

public final class StringUtils {

   /**
    * Picks the editor call from the runtime class's simple name, so value must be non-null. A type
    * other than String, Integer, Boolean, Float or Long writes nothing, yet the edit is still
    * committed. Mode 0 is MODE_PRIVATE.
    */
   public static void putPreference(Context context, String name, String key, Object value) {
      String typeName = value.getClass().getSimpleName();
      SharedPreferences.Editor editor = context.getSharedPreferences(name, 0).edit();
      if ("String".equals(typeName)) {
         editor.putString(key, (String)value);
      } else if ("Integer".equals(typeName)) {
         editor.putInt(key, (Integer)value);
      } else if ("Boolean".equals(typeName)) {
         editor.putBoolean(key, (Boolean)value);
      } else if ("Float".equals(typeName)) {
         editor.putFloat(key, (Float)value);
      } else if ("Long".equals(typeName)) {
         editor.putLong(key, (Long)value);
      }

      // commit() writes before returning; its success flag is not passed back to the caller.
      editor.commit();
   }

   /**
    * Example: 2147483647L comes back unchanged, while 2147483648L throws instead of wrapping to a
    * negative int the way a plain cast would.
    */
   public static int toIntExact(long value) {
      if (value <= 2147483647L && value >= -2147483648L) {
         return (int)value;
      } else {
         throw new RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group (" + value + ")");
      }
   }

   /**
    * Returns null rather than throwing when the file cannot be opened, because the outer catch
    * swallows FileNotFoundException. It also returns null when reading fails, after the inner
    * catch closes the stream and logs.
    */
   public static byte[] readFileBytes(File file) throws Exception {
      byte[] result = null;
      try {
         InputStream stream = new FileInputStream(file);

         try {
            // Sizes the buffer from available() and issues a single read into it.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            result = buffer;
         } catch (IOException e) {
            closeQuietly(stream);
            Logger2.logError("数据读取失败！", 2);
         }
      } catch (IOException e) {
      }

      return result;
   }

   /**
    * createBitmap places the rotated pixels in their new bounds, so a 90-degree turn of a 400x300
    * bitmap yields 300x400. filter=true smooths the resampling, and the input bitmap is left
    * untouched.
    */
   public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
      Matrix matrix = new Matrix();
      matrix.postRotate(degrees);
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
   }

   public static double roundDouble(double value, int scale) {
      if (scale < 0) {
         throw new IllegalArgumentException("The scale must be a positive integer or zero!");
      } else {
         // Building from Double.toString makes rounding act on the printed decimal, not on the
         // binary expansion of the double.
         BigDecimal decimal = new BigDecimal(Double.toString(value));
         // Rounding mode 5 is ROUND_HALF_DOWN: roundDouble(2.345, 2) gives 2.34, and
         // roundDouble(2.346, 2) gives 2.35.
         decimal = decimal.divide(new BigDecimal("1"), scale, 5);
         return decimal.doubleValue();
      }
   }

   /**
    * With a 1080-pixel screen and divisor 3 the view gets 360 pixels, and its height becomes -1
    * (MATCH_PARENT). A divisor of 0 throws ArithmeticException. The view's existing params are
    * replaced by plain ViewGroup.LayoutParams, so parent-specific fields such as margins are
    * dropped.
    */
   public static void setViewWidthDivided(@NonNull View view, int divisor) {
      int widthPixels = view.getResources().getDisplayMetrics().widthPixels;
      view.setLayoutParams(new ViewGroup.LayoutParams(widthPixels / divisor, -1));
   }

   /**
    * Counts encoded bytes, not chars: "abc" gives 3, a single CJK character also gives 3, and null
    * gives 0.
    */
   public static int utf8Length(String value) {
      if (value != null) {
         try {
            return value.getBytes("UTF-8").length;
         } catch (UnsupportedEncodingException e) {
            throw new RuntimeException();
         }
      } else {
         return 0;
      }
   }

   /**
    * Treats null, "" and whitespace-only strings as blank.
    */
   public static boolean isBlank(String value) {
      boolean blank;
      if (value != null && value.trim().length() != 0) {
         blank = false;
      } else {
         blank = true;
      }

      return blank;
   }

   /**
    * Mirrors putPreference: defaultValue's runtime class picks the getter, so it must be non-null,
    * and any other type returns null without reading. A stored value of another type makes the
    * SharedPreferences getter throw ClassCastException.
    */
   public static Object getPreference(Context context, String name, String key, Object defaultValue) {
      String typeName = defaultValue.getClass().getSimpleName();
      SharedPreferences preferences = context.getSharedPreferences(name, 0);
      if ("String".equals(typeName)) {
         return preferences.getString(key, (String)defaultValue);
      } else if ("Integer".equals(typeName)) {
         return preferences.getInt(key, (Integer)defaultValue);
      } else if ("Boolean".equals(typeName)) {
         return preferences.getBoolean(key, (Boolean)defaultValue);
      } else if ("Float".equals(typeName)) {
         return preferences.getFloat(key, (Float)defaultValue);
      } else {
         return "Long".equals(typeName) ? preferences.getLong(key, (Long)defaultValue) : null;
      }
   }

   public static void checkArgument(boolean condition, @NonNull String message) {
      if (!condition) {
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Requires strict ordering min < mid < max, so equal values are rejected; for example (1, 1, 3)
    * fails the first test.
    */
   public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
      if (minZoom >= midZoom) {
         throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
      } else if (midZoom >= maxZoom) {
         throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
      }
   }

   /**
    * Catches Throwable, so Errors thrown by close() are swallowed too. A null argument is ignored.
    */
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (Throwable e) {
         }
      }
   }

   // Seconds since 1904-01-01, the MP4 time base
   public static long toNtpTime(Date date) {
      // Integer division drops the milliseconds; the Unix epoch itself maps to 2082844800.
      long seconds = date.getTime() / 1000L;
      return seconds + 2082844800L;
   }

   /**
    * Unlike utf8Length, a null input gives null here rather than a count of 0.
    */
   public static byte[] getUtf8Bytes(String value) {
      if (value != null) {
         try {
            return value.getBytes("UTF-8");
         } catch (UnsupportedEncodingException e) {
            throw new Error(e);
         }
      } else {
         return null;
      }
   }

   // Rethrows any throwable without having to declare it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased, so the throwable leaves unchanged whatever its type. The
      // RuntimeException return type lets a caller write throw rethrowUnchecked(e) so the compiler
      // sees that path end.
      throw (T) thrown;
   }

   public static double roundTo6Decimals(double value) {
      String pattern = "0.000000";
      // US symbols fix the decimal separator to '.', so parseDouble below succeeds on devices
      // whose locale uses ','. DecimalFormat rounds HALF_EVEN by default, so 116.3974128 becomes
      // "116.397413".
      DecimalFormat format = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
      String formatted = format.format(value);
      return Double.parseDouble(formatted);
   }

   /**
    * Creates missing parent directories first, so target must have a parent path. Copies in 1 KB
    * chunks and returns true at end of input. Any IOException propagates to the caller.
    */
   public static boolean copyFile(File source, File target) throws Exception {
      if (!target.getParentFile().exists()) {
         target.getParentFile().mkdirs();
      }

      InputStream input = new FileInputStream(source);
      OutputStream output = null;
      try {
         output = new FileOutputStream(target);
         byte[] buffer = new byte[1024];

         while(true) {
            int read = input.read(buffer);
            // read() returns -1 at end of stream, and this is the only way out of the loop.
            if (read <= 0) {
               input.close();
               output.close();
               return true;
            }

            output.write(buffer, 0, read);
         }
      } finally {
         // Also runs after the explicit closes on success; closing an already closed file stream
         // has no effect.
         closeQuietly(input);
         closeQuietly(output);
      }
   }

   /**
    * Returns 0 when either point is null or when any step throws.
    */
   public static float calculateDistance(LatLonPoint start, LatLonPoint end) {
      if (start != null && end != null) {
         double angle;
         try {
            // 0.01745329251994329 is π/180, which converts degrees to radians for sin and cos.
            double startLon = start.getLongitude() * 0.01745329251994329;
            double startLat = start.getLatitude() * 0.01745329251994329;
            double endLon = end.getLongitude() * 0.01745329251994329;
            double endLat = end.getLatitude() * 0.01745329251994329;
            double sinStartLon = Math.sin(startLon);
            double sinStartLat = Math.sin(startLat);
            double cosStartLon = Math.cos(startLon);
            double cosStartLat = Math.cos(startLat);
            double sinEndLon = Math.sin(endLon);
            double sinEndLat = Math.sin(endLat);
            double cosEndLon = Math.cos(endLon);
            double cosEndLat = Math.cos(endLat);
            double[] startPoint = new double[3];
            double[] endPoint = new double[3];
            // Each point becomes a unit vector (x, y, z), so the Euclidean distance between the
            // two vectors is the chord length.
            startPoint[0] = cosStartLon * cosStartLat;
            startPoint[1] = cosStartLat * sinStartLon;
            startPoint[2] = sinStartLat;
            endPoint[0] = cosEndLon * cosEndLat;
            endPoint[1] = cosEndLat * sinEndLon;
            endPoint[2] = sinEndLat;
            // Example: points on the equator at longitudes 0 and 90 give (1,0,0) and (0,1,0). The
            // chord is √2 and asin(√2/2) is π/4, so the result is about 1.0007e7 metres.
            double dx = startPoint[0] - endPoint[0];
            double dy = startPoint[1] - endPoint[1];
            double dz = startPoint[2] - endPoint[2];
            // Half of the chord on the unit sphere gives the half angle
            angle = Math.asin(Math.sqrt(dx * dx + dy * dy + dz * dz) / 2.0);
         } catch (Throwable e) {
            e.printStackTrace();
            return 0.0F;
         }
         // Twice the earth radius in meters
         return (float)(angle * 1.27420015798544E07);
      }

      return 0.0F;
   }

   /**
    * Packs the image source, the requested size and six free-form extras under fixed "__...__"
    * keys, which the receiving activity must read back. dataType and both sizes go in as ints; the
    * rest go in as Strings.
    */
   public static Intent buildImageIntent(Context context, int dataType, String data, Class activityClass, int requestWidth, int requestHeight, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6) {
      Intent intent = new Intent(context, activityClass);
      intent.putExtra("__imageDataType__", dataType);
      intent.putExtra("__imageData__", data);
      intent.putExtra("__requestWidth__", requestWidth);
      intent.putExtra("__requestHeight__", requestHeight);
      intent.putExtra("__exData1__", extra1);
      intent.putExtra("__exData2__", extra2);
      intent.putExtra("__exData3__", extra3);
      intent.putExtra("__exData4__", extra4);
      intent.putExtra("__exData5__", extra5);
      intent.putExtra("__exData6__", extra6);
      return intent;
   }

   public static Intent getImageViewIntent(Context context, String imageData) {
      // Uses data type 0, -1 for both requested sizes, and all extras null.
      return buildImageIntent(context, 0, imageData, ImageViewActivity.class, -1, -1, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null);
   }

   /**
    * Returns true whenever no exception is raised, whether or not the file existed or delete()
    * reported success. Returns false only when building or checking the File throws, for instance
    * on a null path.
    */
   public static boolean deleteFile(String path) {
      boolean done = false;

      try {
         File file = new File(path);
         if (file.exists()) {
            file.delete();
         }

         done = true;
      } catch (Exception e) {
      }

      return done;
   }

   /**
    * Example with scale 2: 1536 bytes gives 1.5 KB, so the result is "1.5KB". 500 bytes stays in
    * the byte form as "500.0" because size is a double. Only the TB step formats with "#0.00", so
    * only it always shows two decimals.
    */
   public static String formatFileSize(double size, int scale) {
      String result = size + "字节";
      double kilobytes = size / 1024.0D;
      if (kilobytes >= 1.0D) {
         result = roundDouble(kilobytes, scale) + "KB";
         double megabytes = kilobytes / 1024.0D;
         if (megabytes >= 1.0D) {
            result = roundDouble(megabytes, scale) + "MB";
            double gigabytes = megabytes / 1024.0D;
            if (gigabytes >= 1.0D) {
               result = roundDouble(gigabytes, scale) + "GB";
               double terabytes = gigabytes / 1024.0D;
               if (terabytes >= 1.0D) {
                  result = new DecimalFormat("#0.00").format(roundDouble(terabytes, scale)) + "TB";
               }
            }
         }
      }

      return result;
   }

   /**
    * The value != null test matters because String.valueOf(null) yields "null", which is not
    * empty. Null, blank or unparseable input all return 0.0; unparseable input also prints its
    * message to stderr.
    */
   public static double parseDoubleSafe(String value) {
      try {
         String text = String.valueOf(value);
         if (value != null && !isEmptyString(text, true)) {
            return Double.parseDouble(text);
         }
         return 0.0D;
      } catch (Exception e) {
         System.err.println(e.getMessage());
         return 0.0D;
      }
   }

   /**
    * Takes the text after the last dot: "archive.tar.gz" gives "gz" and "name." gives "". A name
    * with no dot logs an error and also gives "". A null fileName throws NullPointerException.
    */
   public static String getFileExtension(String fileName) {
      String extension;
      int index = fileName.lastIndexOf(".");
      if (index == -1) {
         Logger2.logError("不合法的文件名:" + fileName, 2);
         extension = "";
      } else {
         ++index;
         extension = fileName.substring(index, fileName.length());
      }

      return extension;
   }

   /**
    * Returns null for null input; otherwise returns 32 lowercase hex characters, two per digest
    * byte.
    */
   public static String md5Hex(byte[] data) throws Exception {
      if (data == null) {
         return null;
      }
      try {
         byte[] digest = MessageDigest.getInstance("MD5").digest(data);
         char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
         char[] chars = new char[32];
         int index = 0;

         for(int i = 0; i < 16; ++i) {
            byte value = digest[i];
            // >>> promotes the byte to a sign-extended int, but & 15 keeps only the high nibble.
            // For byte 0xA7 this line yields 'a' and the next yields '7'.
            chars[index++] = hexDigits[value >>> 4 & 15];
            chars[index++] = hexDigits[value & 15];
         }

         return new String(chars);
      } catch (Exception e) {
         throw e;
      }
   }

   /**
    * Falls back to 0 for null and blank input. Through the catch, it also returns 0 for text that
    * Integer.parseInt rejects, such as "1.5".
    */
   public static int toIntSafe(Object value) {
      try {
         return toIntOrDefault(value, 0);
      } catch (Exception e) {
         System.err.println(e.getMessage());
         return 0;
      }
   }

   /**
    * Nothing is caught here, so unparseable text throws NumberFormatException. Surrounding spaces
    * pass the blank test but still make parseInt throw, as with " 12".
    */
   public static int toIntOrDefault(Object value, int defaultValue) {
      String text = String.valueOf(value);
      return value != null && !isEmptyString(text, true) ? Integer.parseInt(text) : defaultValue;
   }

   /**
    * Follows the same rules as parseDoubleSafe: null, blank or unparseable text gives 0.
    */
   public static long toLongSafe(String value) {
      try {
         String text = String.valueOf(value);
         if (value != null && !isEmptyString(text, true)) {
            return Long.parseLong(text);
         }
         return 0L;
      } catch (Exception e) {
         System.err.println(e.getMessage());
         return 0L;
      }
   }

   /**
    * Rounds each coordinate to six decimals and joins them as "longitude,latitude"; null gives "".
    * Double's toString drops trailing zeros, so 116.400000 prints as 116.4.
    */
   public static String formatPoint(LatLonPoint point) {
      String result;
      if (point == null) {
         result = "";
      } else {
         double longitude = roundTo6Decimals(point.getLongitude());
         double latitude = roundTo6Decimals(point.getLatitude());
         result = longitude + "," + latitude;
      }

      return result;
   }

   public static NotificationManager createNotificationManager(Context context) {
      // "notification" is the value of Context.NOTIFICATION_SERVICE.
      NotificationManager manager = (NotificationManager)context.getSystemService("notification");
      // Notification channels exist only from API 26; on older versions the manager is returned as
      // is.
      if (Build.VERSION.SDK_INT >= 26) {
         // Importance 4 is IMPORTANCE_HIGH. Below, -65536 is opaque red (0xFFFF0000) and
         // visibility 1 is VISIBILITY_PUBLIC. Creating a channel again with the same id does not
         // add a second channel.
         NotificationChannel channel = new NotificationChannel("default_1", "Default Channel", 4);
         channel.enableLights(true);
         channel.setLightColor(-65536);
         channel.setShowBadge(true);
         channel.setLockscreenVisibility(1);
         manager.createNotificationChannel(channel);
      }

      return manager;
   }

   public static String buildCardUrl(String path) {
      // The host depends on ApiConfig's test flag. The current user's mobile goes into the query
      // string, and path goes after "#/" in the fragment. AppData must hold a user, because its
      // mobile field is read directly.
      String prefix = ApiConfig.isTestEnvironment() ? "https://cardtest" : "https://card";
      return prefix + ".app.example/app/wechat/dist/index.html?from=demoapp&mobile=" + AppData.getInstance().getUser().mobile + "#/" + path;
   }

   /**
    * Formats 24-hour hours and minutes in the default time zone. A new formatter is built on each
    * call, so no SimpleDateFormat is shared between threads.
    */
   public static String formatTime(Date date) {
      String pattern = "HH:mm";
      SimpleDateFormat format = new SimpleDateFormat(pattern);
      String result;
      if (date != null) {
         result = format.format(date);
      } else {
         result = "";
      }

      return result;
   }

   /**
    * A null list gives "", and null entries are skipped. Each pair is followed by separator, then
    * the final character is removed. With separator ";", two points give "116.4,39.9;117.0,40.0".
    */
   public static String joinPoints(List<LatLonPoint> points, String separator) {
      String result;
      if (points == null) {
         result = "";
      } else {
         StringBuffer buffer = new StringBuffer();

         for(int i = 0; i < points.size(); ++i) {
            LatLonPoint point = points.get(i);
            if (point != null) {
               double longitude = roundTo6Decimals(point.getLongitude());
               double latitude = roundTo6Decimals(point.getLatitude());
               buffer.append(longitude);
               buffer.append(",");
               buffer.append(latitude);
               buffer.append(separator);
            }
         }

         if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
         }
         result = buffer.toString();
      }

      return result;
   }

   /**
    * Parses the status with CommonUtils.toInt and maps codes 0–8 and 70 to Chinese labels; any
    * other code gives "". Codes 3 and 8 share one label. This table differs from
    * getStatusTextByCode, so the two methods are not interchangeable.
    */
   public static String getStatusText(String status) {
      int code = CommonUtils.toInt(status);
      String text;
      if (code == 0) {
         text = "待处理";
      } else if (code == 1) {
         text = "处理中";
      } else if (code == 2) {
         text = "已完成";
      } else if (code == 3) {
         text = "逾期未完成";
      } else if (code == 4) {
         text = "逾期已完成";
      } else if (code == 5) {
         text = "待审核";
      } else if (code == 6) {
         text = "审核通过";
      } else if (code == 7) {
         text = "审核未通过";
      } else if (code == 8) {
         text = "逾期未完成";
      } else if (code == 70) {
         text = "已关闭";
      } else {
         text = "";
      }

      return text;
   }

   /**
    * With declared true, searches only clazz itself, at any visibility, and lifts access checks;
    * otherwise it finds public methods, inherited ones included. Every failure, from lookup to an
    * exception thrown by the method, is caught and printed. A null result therefore means failure,
    * a null return value or a void method.
    */
   public static Object invokeReflectMethod(Class clazz, Object target, String name, Class[] parameterTypes, Object[] args, boolean declared) {
      Object result = null;
      if (clazz != null) {
         try {
            Method method;
            if (declared) {
               method = clazz.getDeclaredMethod(name, parameterTypes);
               method.setAccessible(true);
            } else {
               method = clazz.getMethod(name, parameterTypes);
            }
            if (method != null) {
               result = method.invoke(target, args);
               System.out.println("@通过反射调用方法" + clazz.getName() + "." + name + "(" + Arrays.toString(parameterTypes) + ")成功.");
            }
         } catch (Exception e) {
            System.out.println("通过反射调用方法" + clazz.getName() + "." + name + "(" + Arrays.toString(parameterTypes)
                  + ")失败，您的Java版本可能需要更新，" + e.getMessage());
         }
      }

      return result;
   }

   /**
    * Returns quietly for 0 and 10000. The three codes tested first, and each listed switch case,
    * throw with a matching message. Other codes pass down the nested switches; for example, 20801
    * misses the first two switches and throws in the third. The final fallback uses userId as the
    * message and carries errorCode only when userId is non-empty and the code is positive.
    */
   public static void checkAMapErrorCode(int errorCode, String userId) throws AMapException, JSONException {
      if (errorCode != 0) {
         if (errorCode == 22000) {
            throw new AMapException("tableID格式不正确不存在", 2, userId);
         }

         if (errorCode == 32200) {
            throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在", 2, userId);
         }

         if (errorCode == 32201) {
            throw new AMapException("App key未开通“附近”功能,请注册附近KEY", 2, userId);
         }

         switch (errorCode) {
            case 10000:
               break;
            case 10001:
               throw new AMapException("用户key不正确或过期", 2, userId);
            case 10002:
               throw new AMapException("请求服务不存在", 2, userId);
            case 10003:
               throw new AMapException("访问已超出日访问量", 2, userId);
            case 10004:
               throw new AMapException("用户访问过于频繁", 2, userId);
            case 10005:
               throw new AMapException("用户IP无效", 2, userId);
            case 10006:
               throw new AMapException("用户域名无效", 2, userId);
            case 10007:
               throw new AMapException("用户签名未通过", 2, userId);
            case 10008:
               throw new AMapException("用户MD5安全码未通过", 2, userId);
            case 10009:
               throw new AMapException("请求key与绑定平台不符", 2, userId);
            case 10010:
               throw new AMapException("IP访问超限", 2, userId);
            case 10011:
               throw new AMapException("服务不支持https请求", 2, userId);
            case 10012:
               throw new AMapException("权限不足，服务请求被拒绝", 2, userId);
            case 10013:
               throw new AMapException("开发者删除了key，key被删除后无法正常使用", 2, userId);
            default:
               switch (errorCode) {
                  case 20000:
                     throw new AMapException("请求参数非法", 2, userId);
                  case 20001:
                     throw new AMapException("缺少必填参数", 2, userId);
                  case 20002:
                     throw new AMapException("请求协议非法", 2, userId);
                  case 20003:
                     throw new AMapException("其他未知错误", 2, userId);
                  default:
                     switch (errorCode) {
                        case 20800:
                           throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内", 2, userId);
                        case 20801:
                           throw new AMapException("规划点（起点、终点、途经点）附近搜不到路", 2, userId);
                        case 20802:
                           throw new AMapException("路线计算失败，通常是由于道路连通关系导致", 2, userId);
                        case 20803:
                           throw new AMapException("起点终点距离过长", 2, userId);
                        default:
                           switch (errorCode) {
                              case 30000:
                                 throw new AMapException("请求服务响应错误", 2, userId);
                              case 30001:
                                 throw new AMapException("引擎返回数据异常", 2, userId);
                              case 30002:
                                 throw new AMapException("服务端请求链接超时", 2, userId);
                              case 30003:
                                 throw new AMapException("读取服务结果超时", 2, userId);
                              default:
                                 switch (errorCode) {
                                    case 32000:
                                       throw new AMapException("key对应的tableID不存在", 2, userId);
                                    case 32001:
                                       throw new AMapException("ID不存在", 2, userId);
                                    case 32002:
                                       throw new AMapException("服务器维护中", 2, userId);
                                    default:
                                       if (!TextUtils.isEmpty(userId) && errorCode > 0) {
                                          throw new AMapException(userId, 2, userId, errorCode);
                                       }

                                       throw new AMapException(userId, 2, userId);
                                 }
                           }
                     }
               }
         }
      }

   }

   /**
    * Returns true only for content URIs whose authority is exactly "media"; null gives false.
    */
   public static boolean isMediaUri(Uri uri) {
      return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
   }

   /**
    * Passes trim=false, so "  " does not count as empty here; only null and "" do. isBlank is the
    * helper that also treats whitespace as empty.
    */
   public static boolean isEmptyTrimmed(String value) {
      return isEmptyString(value, false);
   }

   /**
    * With trim true, whitespace-only strings also count as empty.
    */
   public static boolean isEmptyString(String value, boolean trim) {
      boolean empty;
      if (value == null || (trim ? value.trim().equals("") : value.equals(""))) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   /**
    * Integer.MIN_VALUE in either dimension fails. Otherwise the size passes when width ≤ 512 and
    * height ≤ 384, and negative values pass too.
    */
   public static boolean isValidSize(int width, int height) {
      return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
   }

   /**
    * Calendar fields 11–14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. The result is local
    * midnight, in the default time zone, at the start of the day containing millis.
    */
   public static long getDayStartMillis(long millis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(millis));
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      return calendar.getTimeInMillis();
   }

   /**
    * The mask stops low from sign-extending into the high half: high 1 and low -1 give
    * 0x1FFFFFFFF.
    */
   public static long packTwoInts(int high, int low) {
      long mask = 4294967295L;
      return (low & mask) | ((high & mask) << 32);
   }

   /**
    * getDeclaredMethod searches only clazz, not its superclasses. Access checks are lifted so
    * private static methods can be called, and the receiver is null. Lookup errors propagate; an
    * exception thrown by the method arrives wrapped in InvocationTargetException.
    */
   public static Object invokeStaticMethod(Class<?> clazz, String name, Object[] args, Class<?>[] parameterTypes) throws Exception {
      Method method = clazz.getDeclaredMethod(name, parameterTypes);
      if (!method.isAccessible()) {
         method.setAccessible(true);
      }

      return method.invoke((Object)null, args);
   }

   /**
    * getField finds only public fields, inherited ones included. For a static field the object
    * passed to get() is ignored. For an instance field get() would read from the Class object and
    * throw IllegalArgumentException.
    */
   public static Object getStaticField(String className, String fieldName) throws Exception {
      Class clazz = Class.forName(className);
      Field field = clazz.getField(fieldName);
      field.setAccessible(true);
      return field.get(clazz);
   }

   /**
    * Class.forName loads and initializes the class, running its static initializers if they have
    * not yet run.
    */
   public static Object invokeStaticByName(String className, String name, Object[] args, Class<?>[] parameterTypes) throws Exception {
      return invokeStaticMethod(Class.forName(className), name, args, parameterTypes);
   }

   /**
    * Uses its own code table, in which 3 maps to the closed label. Any code outside 0–9 falls back
    * to the review-rejected label rather than "".
    */
   public static String getStatusTextByCode(int code) {
      String text;
      if (code == 0) {
         text = "待处理";
      } else if (code == 1) {
         text = "处理中";
      } else if (code == 2) {
         text = "已完成";
      } else if (code == 3) {
         text = "已关闭";
      } else if (code == 4) {
         text = "逾期已完成";
      } else if (code == 5) {
         text = "逾期未完成";
      } else if (code == 6) {
         text = "待审核";
      } else if (code == 7) {
         text = "审核通过";
      } else if (code == 8) {
         text = "审核不通过";
      } else if (code == 9) {
         text = "逾期未完成";
      } else {
         text = "审核不通过";
      }

      return text;
   }

   /**
    * The separator in front of a file name's extension.
    */
   public static String getLastDot(String fileName) {
      return ".";
   }

   /**
    * Runs the service in the foreground with a plain notification on the "default_1" channel
    * that createNotificationManager sets up.
    */
   public static void setupForeground(android.app.Service service) {
      // Runs before the builder so that on API 26 and above the "default_1" channel exists when
      // the notification is posted.
      createNotificationManager(service);
      android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= 26
              ? new android.app.Notification.Builder(service, "default_1")
              : new android.app.Notification.Builder(service);
      builder.setSmallIcon(service.getApplicationInfo().icon)
              .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
              .setOngoing(true);
      // Uses notification id 1; startForeground requires a non-zero id.
      service.startForeground(1, builder.build());
   }
}
