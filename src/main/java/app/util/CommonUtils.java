/*
 * Turns loose server data into usable values without throwing: parsers fall back to 0, "", null or
 * false, and the JSON, number and date helpers build on one another (timeToMinutes uses parseInt;
 * isAfter, convertDateFormat and showDatePicker use parseDate). Server paths become absolute
 * through getFullUrl against the host text from ApiConfig, and loadImage runs every string model
 * through it before Glide sees it. Two pieces of state are shared by all callers: one Gson
 * instance and the time of the last click. compressImage chains decodeScaledBitmap into
 * saveBitmap, and setDecoration keeps at most one SpacingDecoration on each RecyclerView.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.interceptor.ApiConfig;

/**
 * The app's shared static helpers: toasts, keyboard, JSON, dates, numbers, URLs, files and
 * bitmaps, image loading, list spacing and small system actions. Several names stand for one
 * helper; each delegates to the one implementation.
 */
public class CommonUtils {

    /**
     * Gson holds no per-call state, so this one instance serves every toJson and fromJson call.
     */
    private static final Gson GSON = new Gson();
    /**
     * Pattern read by parseDate(String), currentTime and formatDate; texts in any other layout
     * fail to parse there.
     */
    private static final String DEFAULT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Milliseconds.
     */
    private static final int FAST_CLICK_INTERVAL = 1000;
    /**
     * Shared by every caller of isFastClick in the process, so a click on one screen makes a click
     * on another within a second count as fast; it starts at 0, so the first call always returns
     * false.
     */
    private static long lastClickTime;

    // ------------------------------------------------------------------ toasts

    public static void showToast(Context context, String message) {
        // A null context or empty text shows nothing rather than an empty toast.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context keeps the toast from holding on to an activity that may close
        // while it shows; the given context is used only when that is null.
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showTip(Context context, String message) {
        showToast(context, message);
    }

    /** True when the previous click was less than a second ago; the click is recorded either way. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Worked: clicks at t, t+600 and t+1700 ms give false, true, false; the third is compared
        // with t+600 and not with the first click, because every call updates lastClickTime.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    // ------------------------------------------------------------------ keyboard

    public static void hideKeyboard(Context context) {
        // Only an Activity has a focused view and a window to take the token from; any other
        // context does nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View focus = activity.getCurrentFocus();
            // Every view in the window carries the same window token, so the decor view serves
            // when nothing has focus.
            hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideSoftKeyboard(Context context) {
        hideKeyboard(context);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void showKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        // A view that is not focusable ignores requestFocus, and the input method only shows for
        // the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not coming directly from the user, so the system
            // may decline to show the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view, Context context) {
        showKeyboard(view, context);
    }

    public static void showSoftKeyboard(View view, Context context) {
        showKeyboard(view, context);
    }

    /** True when the touch falls inside the view's area on screen. */
    public static boolean isTouchInsideView(MotionEvent event, View view) {
        int[] location = new int[2];
        // The position of the view's top left corner within its window, in pixels.
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        // The event coordinates must be in the same window space, as those passed to an Activity's
        // dispatchTouchEvent are. Strict comparisons count a touch exactly on an edge as outside:
        // a view at (100, 200) sized 300 by 50 accepts x above 100 and below 400, y above 200 and
        // below 250.
        return event.getX() > left && event.getX() < left + view.getWidth()
                && event.getY() > top && event.getY() < top + view.getHeight();
    }

    public static boolean isFocusedOn(View view) {
        // hasFocus is also true when a child of the view holds the focus.
        return view != null && view.hasFocus();
    }

    // ------------------------------------------------------------------ text views

    public static boolean isTextEmpty(TextView view) {
        // Whitespace-only text counts as empty, and so does a null view, so callers can test
        // optional fields without a null check.
        return view == null || TextUtils.isEmpty(view.getText().toString().trim());
    }

    public static boolean isEmptyText(TextView view) {
        return isTextEmpty(view);
    }

    public static boolean isEditTextEmpty(TextView view) {
        return isTextEmpty(view);
    }

    public static boolean isEmpty(TextView view) {
        return isTextEmpty(view);
    }

    public static String getTextOrDefault(TextView view, String defaultText) {
        // The returned text is trimmed; the default comes back unchanged, null included.
        return isTextEmpty(view) ? defaultText : view.getText().toString().trim();
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    // ------------------------------------------------------------------ JSON

    public static String toJson(Object object) {
        // Gson writes a null object as the text "null" and leaves fields with null values out of
        // objects.
        return GSON.toJson(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    /** Serialises the data to the JSON text handed back to the previous page. */
    public static String parseData(Object data) {
        return toJson(data);
    }

    /** Parses the JSON text, or gives null when it is empty or not valid for the class. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null or empty text gives null without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any Gson failure, such as malformed text or a type mismatch, is swallowed, so null
            // stands both for no data and for bad data and callers can't tell them apart.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The Type form serves generic targets, such as a list type built with Gson's TypeToken, which
     * a Class can't describe.
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJsonOrNull(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * The value of a key of a JSON object text ("" when absent). Text that is no JSON object
     * but a URL is read for the query parameter of that name.
     */
    public static String getJsonString(String json, String key) {
        // A null key or empty text gives "", never null, so callers can compare the result without
        // a null check.
        if (TextUtils.isEmpty(json) || key == null) {
            return "";
        }
        try {
            // optString gives "" for a missing key; numbers and booleans come back as their text.
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            // Reached for any text that is not a JSON object, a URL included; a valid JSON object
            // is never read as a URL, even when the key is missing from it.
            int query = json.indexOf('?');
            if (query >= 0) {
                for (String pair : json.substring(query + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    // eq > 0 skips pairs with no '=' and pairs that start with one; keys compare
                    // case-sensitively and the first match wins. Worked: "p?id=5&n=a%20b" with key
                    // "n" gives "a b".
                    if (eq > 0 && pair.substring(0, eq).equals(key)) {
                        // Uri.decode turns percent escapes back into characters and leaves "+" as
                        // it is.
                        return Uri.decode(pair.substring(eq + 1));
                    }
                }
            }
            return "";
        }
    }

    public static String getString(String json, String key) {
        return getJsonString(json, key);
    }

    public static String getStringFromJson(String json, String key) {
        return getJsonString(json, key);
    }

    public static String getJsonValue(String json, String key) {
        return getJsonString(json, key);
    }

    public static String getParam(String content, String key) {
        return getJsonString(content, key);
    }

    public static String getParameter(String content, String key) {
        return getJsonString(content, key);
    }

    public static String extractParam(String content, String key) {
        return getJsonString(content, key);
    }

    public static boolean getBoolean(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // optBoolean also accepts the strings "true" and "false" in any case; any other value
            // or a missing key gives false.
            return new JSONObject(json).optBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    public static void putString(JSONObject object, String key, String value) {
        try {
            // JSONObject.put throws for a null key; the failure is printed and the object is left
            // unchanged.
            object.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appendDouble(JSONArray array, double value) {
        try {
            // JSONArray.put(double) throws for NaN and infinite values, which are no valid JSON
            // numbers; such values are printed and skipped.
            array.put(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putDoubleToArray(JSONArray array, double value) {
        appendDouble(array, value);
    }

    // ------------------------------------------------------------------ numbers

    /** The text as an int, 0 when it is empty or no number. */
    public static int parseInt(String text) {
        // Null or empty text gives 0, so 0 can't be told apart from a missing value.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed; a leading "+" or "-" is accepted.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            try {
                // Decimal text is cut toward zero: "12.7" gives 12 and "-3.9" gives -3. Values
                // beyond the int range are clamped by the cast, so "3e10" gives Integer.MAX_VALUE.
                return (int) Double.parseDouble(text.trim());
            } catch (Exception e2) {
                // Text that is no number at all, such as "abc", gives 0.
                return 0;
            }
        }
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    public static int parseIntSafe(String text) {
        return parseInt(text);
    }

    public static int parseTypeCode(String text) {
        return parseInt(text);
    }

    public static int parseStatus(String text) {
        return parseInt(text);
    }

    public static int parseStatusCode(String text) {
        return parseInt(text);
    }

    public static int parseTaskStatus(String text) {
        return parseInt(text);
    }

    public static int parsePort(String text) {
        return parseInt(text);
    }

    public static float parseFloat(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        try {
            // Exponent forms such as "1.5e2" parse; a comma as decimal mark ("1,5") is no number
            // here and gives 0.
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static float centsToFloat(String cents) {
        // The number comes back as written, so "250" gives 250.0.
        return parseFloat(cents);
    }

    public static double parseDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0d;
        }
        try {
            // Same rules as parseFloat, at double precision.
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    public static double toDouble(String text) {
        return parseDouble(text);
    }

    /** Epoch milliseconds written as text, 0 when it is no number. */
    public static long parseDateMillis(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        try {
            // Only whole numbers parse; "1.5e3" or a formatted date text gives 0.
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long parseMillis(String text) {
        return parseDateMillis(text);
    }

    // ------------------------------------------------------------------ dates

    public static String formatCurrentTime(String pattern) {
        // A new SimpleDateFormat each call, because the class is not thread-safe and patterns
        // differ per caller; it uses the device's default locale and time zone. An invalid pattern
        // throws IllegalArgumentException to the caller.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String getCurrentDate(String pattern) {
        return formatCurrentTime(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatCurrentTime(pattern);
    }

    public static String formatNow(String pattern) {
        return formatCurrentTime(pattern);
    }

    public static String getNowTime(String pattern) {
        return formatCurrentTime(pattern);
    }

    /** The time of day now, "HH:mm:ss" (the customer service's messages split it on ':'). */
    public static String getCurrentTime() {
        return formatCurrentTime("HH:mm:ss");
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String currentTime() {
        return formatCurrentTime(DEFAULT_DATE_TIME);
    }

    public static String currentTimeText() {
        return currentTime();
    }

    /** A time stamp for log lines. */
    public static String getLogStamp() {
        // SSS adds milliseconds, so log lines written within one second still sort in order.
        return formatCurrentTime("yyyy-MM-dd HH:mm:ss.SSS");
    }

    /** Parses the text with the pattern; null when it does not match. */
    public static Date parseDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default: out-of-range fields roll over into the next
            // unit, and characters after the matched part are ignored.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Parses "yyyy-MM-dd HH:mm:ss"; null when the text does not match. */
    public static Date parseDate(String text) {
        return parseDate(text, DEFAULT_DATE_TIME);
    }

    public static Date parseDateDefault(String text) {
        return parseDate(text);
    }

    public static Date parseDateTime(String text) {
        return parseDate(text);
    }

    public static Calendar getCalendar(Date date) {
        // A null date leaves the calendar at the current time.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /** Rewrites a date text from one pattern to another; the text is kept when it does not parse. */
    public static String convertDateFormat(String text, String fromPattern, String toPattern) {
        Date date = parseDate(text, fromPattern);
        if (date == null) {
            // Text that does not match fromPattern, null included, comes back unchanged, so the
            // caller always has something to display.
            return text;
        }
        // For example, going from "yyyy-MM-dd HH:mm:ss" to "HH:mm" keeps only the hours and
        // minutes of the parsed time.
        return new SimpleDateFormat(toPattern).format(date);
    }

    public static String isBlankAfterReplace(String text, String fromPattern, String toPattern) {
        return convertDateFormat(text, fromPattern, toPattern);
    }

    /** A server time "yyyy-MM-dd HH:mm:ss" shown as "yyyy-MM-dd HH:mm". */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            // An empty or null time gives "" rather than null.
            return "";
        }
        return convertDateFormat(time, DEFAULT_DATE_TIME, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(String time) {
        return formatDate(time);
    }

    /** True when the first time is later than the second, both in the pattern. */
    public static boolean isAfter(String first, String second, String pattern) {
        Date a = parseDate(first, pattern);
        Date b = parseDate(second, pattern);
        // An unparsable time on either side gives false, and equal times give false too, because
        // after is strict.
        return a != null && b != null && a.after(b);
    }

    /** True when the first "yyyy-MM-dd HH:mm" time is later than the second. */
    public static boolean isAfter(String first, String second) {
        // The pattern has no seconds; since trailing characters are ignored, a full "yyyy-MM-dd
        // HH:mm:ss" text is still read, to the minute.
        return isAfter(first, second, "yyyy-MM-dd HH:mm");
    }

    public static boolean isDateAfter(String first, String second) {
        return isAfter(first, second);
    }

    /** True when the date is earlier than the reference date, both in the pattern. */
    public static boolean isDateBefore(String reference, String date, String pattern) {
        // Reuses isAfter with the reference first, so it is true only when the reference is
        // strictly later than the date.
        return isAfter(reference, date, pattern);
    }

    /** "HH:mm" as minutes of the day. */
    public static int timeToMinutes(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // Worked: "08:30" gives 8 * 60 + 30 = 510, and "8" gives 480 because the minutes part is
        // optional; a seconds part after a second ':' is ignored.
        String[] parts = time.trim().split(":");
        int minutes = parseInt(parts[0]) * 60;
        if (parts.length > 1) {
            minutes += parseInt(parts[1]);
        }
        return minutes;
    }

    /**
     * Lets the user pick a date (and a time when the pattern has hours) and writes it into the
     * target in the pattern. The text of minView, when given, is the earliest date offered.
     */
    public static void showDatePicker(Context context, TextView minView, TextView target, String pattern) {
        // The trimmed text of minView is later parsed with the same pattern; text that does not
        // parse sets no lower bound.
        String min = minView != null ? minView.getText().toString().trim() : null;
        showDatePicker(context, target, min, null, pattern);
    }

    public static void showDateTimePicker(Context context, TextView minView, TextView target, String pattern) {
        showDatePicker(context, minView, target, pattern);
    }

    /** As above with the earliest and latest dates given as text in the pattern (null: no bound). */
    public static void showDatePicker(final Context context, final TextView target, String minDate,
                                      String maxDate, final String pattern) {
        final Calendar calendar = Calendar.getInstance();
        // The picker opens on the date already in the target when that text parses, otherwise on
        // today.
        Date current = parseDate(target.getText().toString().trim(), pattern);
        if (current != null) {
            calendar.setTime(current);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month is zero-based here, as in Calendar, so it needs no conversion.
                calendar.set(year, month, dayOfMonth);
                // Only an uppercase H (the 24-hour field) adds the time step; a pattern with only
                // lowercase h skips the time dialog and formats whatever hour the calendar already
                // holds.
                if (pattern.contains("H")) {
                    // Opened from the date callback, so the time step follows the date step and
                    // starts from the hour and minute already in the calendar; true selects a
                    // 24-hour clock.
                    new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            calendar.set(Calendar.MINUTE, minute);
                            // Seconds are zeroed, so a pattern that shows them always writes 00.
                            calendar.set(Calendar.SECOND, 0);
                            target.setText(new SimpleDateFormat(pattern).format(calendar.getTime()));
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                } else {
                    // The time fields stay as they were, from the target's parsed text or the
                    // current time, and show only if the pattern includes them.
                    target.setText(new SimpleDateFormat(pattern).format(calendar.getTime()));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Date min = parseDate(minDate, pattern);
        if (min != null) {
            // setMinDate takes epoch milliseconds; both bounds apply only to the date step.
            dialog.getDatePicker().setMinDate(min.getTime());
        }
        Date max = parseDate(maxDate, pattern);
        if (max != null) {
            dialog.getDatePicker().setMaxDate(max.getTime());
        }
        dialog.show();
    }

    // ------------------------------------------------------------------ URLs

    /** A server path made absolute on the file (OSS) host; absolute URLs, a file on the device and empty text stay. */
    public static String getFullUrl(String url) {
        // A device path or an existing file is kept, so local photos load directly; the isFile
        // check reads the file system on each call.
        if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("file:")
                || url.startsWith("/storage") || url.startsWith("/sdcard") || url.startsWith("/data") || new File(url).isFile()) {
            // Only null reaches this point as null, and it becomes "", so callers never get null.
            return url == null ? "" : url;
        }
        String base = ApiConfig.getOssImageUrl();
        // A leading slash is dropped before the path is appended to the host text: with a host
        // text of "H/", both "/img/a.png" and "img/a.png" give "H/img/a.png".
        return url.startsWith("/") ? base + url.substring(1) : base + url;
    }

    public static String resolveUrl(String url) {
        return getFullUrl(url);
    }

    public static String formatUrl(String url) {
        return getFullUrl(url);
    }

    public static String getPlayUrl(String url) {
        return getFullUrl(url);
    }

    public static String resolveMediaPath(String url) {
        return getFullUrl(url);
    }

    public static String resolveVoicePath(String url) {
        return getFullUrl(url);
    }

    /** The tag an image view carries for the image it shows: its full URL. */
    public static String getImageTag(String url) {
        return getFullUrl(url);
    }

    /** Sets the query parameter on the URL, replacing a value it already has. */
    public static String appendParam(String url, String key, String value) {
        String encoded;
        try {
            // URLEncoder writes a space as "+" and reserved characters as percent escapes, so "a
            // b&c" becomes "a+b%26c".
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            // On failure the raw value goes into the URL.
            encoded = value;
        }
        int query = url.indexOf('?');
        if (query >= 0) {
            String[] pairs = url.substring(query + 1).split("&");
            StringBuilder sb = new StringBuilder(url.substring(0, query + 1));
            boolean replaced = false;
            for (String pair : pairs) {
                // Empty pairs, from "?&" or "&&", are dropped from the rebuilt URL.
                if (pair.isEmpty()) {
                    continue;
                }
                // An '&' is added only when something already follows the '?', so the result never
                // holds "?&".
                if (sb.charAt(sb.length() - 1) != '?') {
                    sb.append('&');
                }
                // Matches the key with or without a value; every matching pair is replaced, so
                // duplicates all take the new value. Worked: "p?x=1&k=2" with key k and value "3
                // 4" gives "p?x=1&k=3+4".
                if (pair.equals(key) || pair.startsWith(key + "=")) {
                    sb.append(key).append('=').append(encoded);
                    replaced = true;
                } else {
                    sb.append(pair);
                }
            }
            // A key that was not found is appended at the end; for "p?" the result is "p?k=v".
            if (!replaced) {
                if (sb.charAt(sb.length() - 1) != '?') {
                    sb.append('&');
                }
                sb.append(key).append('=').append(encoded);
            }
            return sb.toString();
        }
        // No query yet, so the parameter starts one.
        return url + "?" + key + "=" + encoded;
    }

    public static String replaceParam(String url, String key, String value) {
        return appendParam(url, key, value);
    }

    // ------------------------------------------------------------------ web

    /** Sets each cookie on the host of the URL. */
    public static void syncCookies(Context context, String url, Map<String, String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        // The manager refuses cookies unless acceptance is on.
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            // Each entry is set as "name=value" with no attributes, so its scope and lifetime come
            // from the URL and the cookie manager's defaults.
            cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue());
        }
        // flush writes the cookies to persistent storage at once, so a WebView opened next sees
        // them.
        cookieManager.flush();
    }

    /** Shows server rich text (HTML) with its images fitted to the width. */
    public static void loadRichText(WebView webView, String baseUrl, String html) {
        // The viewport tag and CSS shrink images to the screen width and wrap long words, so a
        // server HTML fragment fits the screen without sideways scrolling.
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        // The base URL resolves relative image and link paths inside the HTML.
        webView.loadDataWithBaseURL(baseUrl, page, "text/html", "utf-8", null);
    }

    // ------------------------------------------------------------------ system

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when an active network exists and is connected; a network that is still
        // connecting gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is the int from the manifest; 0 when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for no extra details; any failure, a null context included, gives null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens the dialer with the number. */
    public static void callPhone(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user
        // places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a context that is no activity, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void dialPhone(String phone, Context context) {
        callPhone(phone, context);
    }

    public static boolean copyToClipboard(String text, Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "text" is the clip's label; any failure, such as a missing clipboard service, gives
            // false.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the app's notification settings. */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // The per-app notification page exists from API level O; older systems open the app's
        // details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks for the camera and storage permissions that taking and picking photos need. */
    public static void requestPermission(Activity activity) {
        // All three are requested together, so the answer arrives in onRequestPermissionsResult
        // with request code 1.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole set is requested once, at the first missing permission; when all are
                // granted nothing happens.
                ActivityCompat.requestPermissions(activity, permissions, 1);
                return;
            }
        }
    }

    /**
     * Makes the activity's window translucent before it is swiped away, so the screen below
     * shows through (Activity.convertToTranslucent is hidden API).
     */
    public static void prepareSwipeBack(Activity activity) {
        try {
            Class<?> translucentConversionListenerClazz = null;
            // The listener interface is hidden, so it is found by name among Activity's nested
            // classes; if several match, the last one wins.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            if (translucentConversionListenerClazz == null) {
                return;
            }
            Method method;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the method also takes ActivityOptions; both arguments are
                // passed as null.
                method = Activity.class.getDeclaredMethod("convertToTranslucent",
                        translucentConversionListenerClazz, android.app.ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, null, null);
            } else {
                method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
                method.setAccessible(true);
                // The explicit Object array passes one null argument; invoke(activity, null) would
                // be read as a null argument array.
                method.invoke(activity, new Object[]{null});
            }
        } catch (Throwable t) {
            // Left opaque where the platform lacks the hidden method.
        }
    }

    public static String throwableToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace includes causes and suppressed exceptions, so the text matches what the
        // log would show.
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Close failures are ignored, and a null is skipped.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    // ------------------------------------------------------------------ files

    public static boolean fileExists(String path) {
        // True for folders as well as files.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        File file = new File(path);
        // A missing file gives 0, as an empty one does.
        return file.exists() ? file.length() : 0L;
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The last path segment: "a/b/c.jpg" gives "c.jpg".
        return new File(path).getName();
    }

    /** The size of the file as text ("12.30KB", "1.05MB", ...). */
    public static String getFormattedFileSize(String path) {
        return formatSize(getFileSize(path));
    }

    private static String formatSize(long size) {
        // "#0.00" keeps at least one integer digit and exactly two decimals.
        DecimalFormat df = new DecimalFormat("#0.00");
        // Worked: 1023 gives "1023B", 1536 gives "1.50KB" and 5242880 gives "5.00MB".
        // DecimalFormat follows the device locale, so the decimal mark may be a comma.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024d / 1024d) + "MB";
        }
        return df.format(size / 1024d / 1024d / 1024d) + "GB";
    }

    public static boolean copyFile(String fromPath, String toPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File to = new File(toPath);
            // Missing parent folders are created; an existing target is overwritten.
            if (to.getParentFile() != null) {
                to.getParentFile().mkdirs();
            }
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the file; only the bytes read are written, so the
            // last, partly filled buffer is copied exactly.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed on success and on failure.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** The size of the app's cache folders as text. */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable; folderSize counts
        // null as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    private static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0L;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0L;
        // listFiles gives null for an unreadable folder, which then counts as 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += folderSize(file);
            }
        }
        return size;
    }

    /** Deletes everything inside the folder; the folder stays. */
    public static void clearDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first, because File.delete removes only empty folders.
                clearDirectory(file);
            }
            // Delete failures are ignored, so some files may remain.
            file.delete();
        }
    }

    /** Lets the media store (gallery) know of the file. */
    public static void scanMediaFile(String path, Context context) {
        // Null MIME types let the scanner infer the type from the extension; the scan runs in the
        // background and no callback reports its end.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void scanImageFile(String path, Context context) {
        scanMediaFile(path, context);
    }

    public static void addImageToGallery(String path, Context context) {
        scanMediaFile(path, context);
    }

    public static void addVideoToGallery(String path, Context context) {
        scanMediaFile(path, context);
    }

    // ------------------------------------------------------------------ bitmaps

    /** {width, height} of the image file, read from its header. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no pixels are decoded, so a large file costs no bitmap
        // memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Each value is -1 when the file can't be decoded.
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Width divided by height of the image file; 0 when it is no image. */
    public static float getImageRatio(String path) {
        int[] size = getImageSize(path);
        // Covers files that are no image, for which both sizes are -1.
        if (size[0] <= 0 || size[1] <= 0) {
            return 0f;
        }
        return (float) size[0] / (float) size[1];
    }

    /** Decodes the image file scaled down (by powers of two) to about the given size. */
    public static Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Sizes of -1 from an unreadable file keep the sample at 1, and the second decode then
        // gives null.
        int inSampleSize = 1;
        // The short side is compared with the short side and the long with the long, so a portrait
        // request fits a landscape photo as well.
        int width = Math.min(options.outWidth, options.outHeight);
        int height = Math.max(options.outWidth, options.outHeight);
        int reqW = Math.min(reqWidth, reqHeight);
        int reqH = Math.max(reqWidth, reqHeight);
        // Doubles while both halved sides still reach the request, so the result is never smaller
        // than asked unless the source is. Worked: a 4000x3000 photo for 1080x1920 compares 3000
        // with 1080 and 4000 with 1920; sample 2 gives 1500 and 2000, both enough; sample 4 would
        // give 750, so it stops at 2 and decodes 2000x1500.
        while (width / (inSampleSize * 2) >= reqW && height / (inSampleSize * 2) >= reqH) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // The second pass decodes the pixels at 1/inSampleSize of each side.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeScaledBitmap(path, reqWidth, reqHeight);
    }

    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        return decodeScaledBitmap(path, reqWidth, reqHeight);
    }

    public static Bitmap loadScaledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeScaledBitmap(path, reqWidth, reqHeight);
    }

    /** Writes the bitmap as a JPEG file. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            // JPEG at quality 90 keeps no transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Flushed before the close in finally.
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * A scaled-down JPEG copy of the image in the temp folder; the original path when the image
     * can't be read or written.
     */
    public static String compressImage(String path, int reqWidth, int reqHeight) {
        // An empty or unreadable path gives the original path back.
        Bitmap bitmap = decodeScaledBitmap(path, reqWidth, reqHeight);
        if (bitmap == null) {
            return path;
        }
        // The temp folder named by the java.io.tmpdir property, or /tmp when it is unset.
        File dir = new File(System.getProperty("java.io.tmpdir", "/tmp"));
        String name = new File(path).getName();
        // dot > 0 keeps a name that starts with its only dot whole. Worked: "IMG_1.png" becomes
        // "compress_<millis>_IMG_1.jpg".
        int dot = name.lastIndexOf('.');
        // The millisecond stamp gives each call its own file unless two calls fall in the same
        // millisecond.
        String target = new File(dir, "compress_" + System.currentTimeMillis() + "_"
                + (dot > 0 ? name.substring(0, dot) : name) + ".jpg").getAbsolutePath();
        // A failed write hands back the original path.
        return saveBitmap(bitmap, target) ? target : path;
    }

    /** A copy of the photo with the two lines of text stamped at its bottom left. */
    public static Bitmap addWatermark(Bitmap source, String firstLine, String secondLine) {
        if (source == null) {
            return null;
        }
        // A mutable ARGB_8888 copy, so the caller's bitmap stays as it was and the copy can be
        // drawn on even when the source is immutable.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text scales with the width: a 1080-pixel-wide photo gets text of about 38.6 pixels, and
        // 12 is the floor for small images.
        paint.setTextSize(Math.max(12f, result.getWidth() / 28f));
        // A black shadow keeps white text readable on light areas.
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        // The margin equals the text size, so the stamp sits one text height in from the left and
        // the bottom.
        float margin = paint.getTextSize();
        float lineHeight = paint.getTextSize() * 1.4f;
        float y = result.getHeight() - margin;
        // The second line goes on the bottom baseline and the first 1.4 text heights above it;
        // with no second line the first takes the bottom.
        if (secondLine != null) {
            canvas.drawText(secondLine, margin, y, paint);
            y -= lineHeight;
        }
        if (firstLine != null) {
            canvas.drawText(firstLine, margin, y, paint);
        }
        return result;
    }

    public static Bitmap drawWatermark(Bitmap source, String firstLine, String secondLine) {
        return addWatermark(source, firstLine, secondLine);
    }

    /** A square QR code of the text, size pixels wide; null when it can't be encoded. */
    public static Bitmap createQrCode(String content, int size) {
        // Empty text or a non-positive size gives null before ZXing is called.
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII text be encoded; a margin of 1 keeps a one-module quiet border
            // instead of ZXing's wider default.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            // The matrix is size by size; ZXing scales the modules to fit and pads any remainder
            // with the border.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // One int per pixel: a size of 1000 needs 1,000,000 ints, about 4 MB.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major: pixel (x, y) goes at y * size + x; set modules are black, the
                    // rest white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap createQrcode(String content, int size) {
        return createQrCode(content, size);
    }

    public static Bitmap createQrcodeBitmap(String content, int size) {
        return createQrCode(content, size);
    }

    // ------------------------------------------------------------------ image loading

    /**
     * Loads the image (URL, server path, file or resource) into the view, showing the placeholder
     * meanwhile and on failure; skipCache loads it afresh, for images whose URL stays while the
     * picture changes (group avatars).
     */
    public static void loadImage(Context context, Object model, ImageView view, int placeholder, boolean skipCache) {
        if (context == null || view == null) {
            return;
        }
        // Glide throws when asked to load for a destroyed activity, so the request is skipped
        // instead.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (model instanceof String) {
            String url = (String) model;
            // Empty strings become null so the placeholder shows; other strings go through
            // getFullUrl, so server paths load from the image host.
            model = TextUtils.isEmpty(url) ? null : getFullUrl(url);
        }
        RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(context)
                .load(model == null && placeholder != 0 ? Integer.valueOf(placeholder) : model);
        if (placeholder != 0) {
            // 0 means no placeholder; otherwise it shows during the load and on failure.
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        if (skipCache) {
            // Both caches are skipped, so every call downloads the image again.
            builder = builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // into cancels any earlier request on the same view, so a recycled list row does not end
        // up with a stale image.
        builder.into(view);
    }

    public static void loadImage(Context context, ImageView view, Object model, int placeholder) {
        loadImage(context, model, view, placeholder, false);
    }

    public static void loadAvatar(Context context, ImageView view, Object model, int placeholder) {
        loadImage(context, model, view, placeholder, false);
    }

    public static void loadAvatar(Context context, Object model, ImageView view, int placeholder, boolean skipCache) {
        loadImage(context, model, view, placeholder, skipCache);
    }

    public static void loadPortrait(Context context, ImageView view, Object model, int placeholder) {
        loadImage(context, model, view, placeholder, false);
    }

    public static void loadHeadImage(Context context, ImageView view, Object model, int placeholder) {
        loadImage(context, model, view, placeholder, false);
    }

    public static void displayImage(Context context, ImageView view, Object model, int placeholder) {
        loadImage(context, model, view, placeholder, false);
    }

    /** As loadImage, cropped to fill the view. */
    public static void loadImageCropped(Context context, Object model, ImageView view, int placeholder, boolean skipCache) {
        // Set before the load, so Glide fits the image to this scale type.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(context, model, view, placeholder, skipCache);
    }

    // ------------------------------------------------------------------ list spacing

    /** The offsets that CommonUtils gives list items; one per list, replaced when set again. */
    static class SpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Read only when space is -1, the four-offset mode.
         */
        final int left, top, right, bottom;
        /**
         * -1 marks the four-offset form; any value from 0 up selects the gap form.
         */
        final int space;

        SpacingDecoration(int space) {
            this.space = space;
            // The -1 offsets are never read in this mode.
            this.left = this.top = this.right = this.bottom = -1;
        }

        SpacingDecoration(int left, int top, int right, int bottom) {
            this.space = -1;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (space < 0) {
                // Every item gets the same four offsets, outer edges included.
                outRect.set(left, top, right, bottom);
                return;
            }
            int position = parent.getChildAdapterPosition(view);
            // Items being removed have no adapter position and get no offset.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                // Equal gaps between columns and rows, none at the outer edges.
                int spanCount = ((GridLayoutManager) lm).getSpanCount();
                // Assumes each item spans one column, so the column is the position modulo the
                // span count.
                int column = position % spanCount;
                // Worked with 3 columns and space 30: column 0 gets left 0 and right 20, column 1
                // left 10 and right 10, column 2 left 20 and right 0; each gap between neighbours
                // is 30 and every item gives up 20, so the columns stay equal in width.
                outRect.left = column * space / spanCount;
                outRect.right = space - (column + 1) * space / spanCount;
                // Items in the first row get no top gap.
                if (position >= spanCount) {
                    outRect.top = space;
                }
            } else if (lm instanceof LinearLayoutManager
                    && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
                // Horizontal lists get a gap before every item but the first.
                if (position > 0) {
                    outRect.left = space;
                }
            } else if (position > 0) {
                // Vertical lists, and any other or missing layout manager, get a gap above every
                // item but the first.
                outRect.top = space;
            }
        }
    }

    private static void setDecoration(RecyclerView recyclerView, SpacingDecoration decoration) {
        // Walks backward because removing an index shifts the later ones; decorations of other
        // types are kept.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof SpacingDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // Adding a decoration marks the item offsets dirty, so the list lays out again with the
        // new gaps.
        recyclerView.addItemDecoration(decoration);
    }

    private static int dimen(RecyclerView recyclerView, int dimenRes) {
        // Converts the dimension resource to whole pixels, rounding, so any nonzero value gives at
        // least 1.
        return recyclerView.getResources().getDimensionPixelSize(dimenRes);
    }

    /** A gap of the dimension between the items of the list (or grid). */
    public static void addItemSpacing(RecyclerView recyclerView, int dimenRes) {
        // Read at call time from the current resources, so the gap follows the screen density.
        setDecoration(recyclerView, new SpacingDecoration(dimen(recyclerView, dimenRes)));
    }

    public static void addItemSpace(RecyclerView recyclerView, int dimenRes) {
        addItemSpacing(recyclerView, dimenRes);
    }

    public static void addSpacing(RecyclerView recyclerView, int dimenRes) {
        addItemSpacing(recyclerView, dimenRes);
    }

    public static void addSpacingDecoration(RecyclerView recyclerView, int dimenRes) {
        addItemSpacing(recyclerView, dimenRes);
    }

    public static void applyItemSpacing(RecyclerView recyclerView, int dimenRes) {
        addItemSpacing(recyclerView, dimenRes);
    }

    public static void setItemSpacing(RecyclerView recyclerView, int dimenRes) {
        addItemSpacing(recyclerView, dimenRes);
    }

    public static void setLinearSpacing(RecyclerView recyclerView, int dimenRes) {
        addItemSpacing(recyclerView, dimenRes);
    }

    public static void setSpacing(RecyclerView recyclerView, int dimenRes) {
        addItemSpacing(recyclerView, dimenRes);
    }

    public static void setRecyclerSpace(RecyclerView recyclerView, int dimenRes) {
        addItemSpacing(recyclerView, dimenRes);
    }

    public static void addGridSpacing(RecyclerView recyclerView, int dimenRes) {
        addItemSpacing(recyclerView, dimenRes);
    }

    /** Offsets of the four dimensions (left, top, right, bottom) around every item. */
    public static void setMargins(RecyclerView recyclerView, int leftRes, int topRes, int rightRes, int bottomRes) {
        // The four dimensions are read in the order left, top, right, bottom.
        setDecoration(recyclerView, new SpacingDecoration(dimen(recyclerView, leftRes), dimen(recyclerView, topRes),
                dimen(recyclerView, rightRes), dimen(recyclerView, bottomRes)));
    }

    public static void setRecyclerPadding(RecyclerView recyclerView, int leftRes, int topRes, int rightRes, int bottomRes) {
        setMargins(recyclerView, leftRes, topRes, rightRes, bottomRes);
    }

    public static void addPaddingDecoration(RecyclerView recyclerView, int leftRes, int topRes, int rightRes, int bottomRes) {
        setMargins(recyclerView, leftRes, topRes, rightRes, bottomRes);
    }

    public static void addSpacingDecoration(RecyclerView recyclerView, int leftRes, int topRes, int rightRes, int bottomRes) {
        setMargins(recyclerView, leftRes, topRes, rightRes, bottomRes);
    }

    public static void setDimenSpacing(RecyclerView recyclerView, int leftRes, int topRes, int rightRes, int bottomRes) {
        setMargins(recyclerView, leftRes, topRes, rightRes, bottomRes);
    }

    public static void setGridSpacing(RecyclerView recyclerView, int leftRes, int topRes, int rightRes, int bottomRes) {
        setMargins(recyclerView, leftRes, topRes, rightRes, bottomRes);
    }

    public static void setRecyclerSpacing(RecyclerView recyclerView, int leftRes, int topRes, int rightRes, int bottomRes) {
        setMargins(recyclerView, leftRes, topRes, rightRes, bottomRes);
    }
}
