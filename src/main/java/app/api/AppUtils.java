/*
 * Static helpers shared by the home screens: request signing, Rx network calls, logout, turning
 * views into inline tag images, reading calendar attributes, routing home tiles and checking view
 * trees. Each network helper builds a service from HttpClientFactory at the main API URL and
 * passes the call through TextHelper.applyMapper. It then subscribes on the io scheduler and
 * delivers results on the Android main thread. captureView feeds buildTagSpan, which setTagText
 * uses once or twice to draw tags as inline images; handleHomeEntity can reach
 * checkPrivacyAndRegister. Shared state lives outside the class, in AppData's current user and the
 * PrefsHelper preferences.
 */
package app.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.lib.core.ui.stack.ActivityStack;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.interceptor.ProgressRequestBody;
import circle.model.Activity2;
import circle.model.CircleVote;
import app.garsavio.callback.ConfirmRegisterCallback;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.base.Strings;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.model.bean.home.AppEntity;
import com.megvii.home.view.CommonWebActivity;
import com.megvii.home.view.circle.view.adapter.CircleComplaintAdapter;
import com.megvii.home.view.devicecheck.view.TaskListActivity;
import com.megvii.home.view.meeting.view.widget.calendar.CalendarState;
import com.megvii.home.view.meeting.view.widget.calendar.ViewUtil;
import com.megvii.home.view.menu.view.MoreActivity;
import com.megvii.home.view.parking.view.widget.DrawableTextView;
import com.megvii.home.view.patrol.view.PatrolTaskListActivity;

import io.reactivex.Observable;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.joda.time.LocalDate;

import app.text.TextHelper;
import app.prefs.PrefsHelper;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.event.EventManager;
import app.util.log.Logger2;
import app.permission.PermissionHelper;
import app.main.presenter.MainPresenter;
import app.message.net.MessageApi;
import app.message.net.UserTokenFetcher;
import app.message.scan.QrScanHandler;
import app.product.model.FileItem;
import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.ui.dialog2.ListDialog;
import app.circle.widget.CenteredImageSpan;
import app.circle.widget.ItemClickDismissListener;
import app.privacy.dialog.PrivacyDialog;
import app.garsavio.callback.GarsavioBindCallback;
import app.garsavio.callback.GarsavioRegisterCallback;
import app.calendar.drawable.CalendarAttrs;
import wechat.bridge.WechatApiHelper;

public class AppUtils {

    /**
     * Adds a TEXT column to the table named after the class's simple name, so the table must carry
     * that name; for a class Foo and column "bar" this runs "ALTER TABLE Foo ADD COLUMN bar TEXT".
     * SQLite rejects a column that already exists, so a second call with the same column throws
     * from execSQL.
     */
    public static void addColumn(@NonNull SupportSQLiteDatabase database, Class<?> clazz, String column) {
        String statement = TextHelper.newBuilder("ALTER TABLE ").append(clazz.getSimpleName())
                .append(" ADD COLUMN ").append(column).append(" TEXT").toString();
        database.execSQL(statement);
    }

    /**
     * 生成带签名的请求参数，返回新的参数map
     */
    public static Map<String, String> signParams(Map<String, String> params) {
        // One environment check picks both the appId and the secret, so the two always come from
        // the same environment.
        boolean isTest = ApiConfig.isTestEnvironment();
        Map<String, String> newParams = new HashMap<>();
        newParams.put("appId", isTest ? "YOUR_TEST_APP_ID" : "YOUR_APP_ID");
        // Milliseconds since the epoch, taken once here, so the signed value and the sent value
        // are the same.
        newParams.put("timestamp", String.valueOf(new Date().getTime()));
        // The caller's map is never copied key by key into the result; it travels only as this
        // single JSON string under "data".
        String json = CommonUtils.toJson(params);
        newParams.put("data", json);
        String secret;
        if (isTest) {
            secret = "YOUR_TEST_APP_SECRET";
        } else {
            secret = "YOUR_APP_SECRET";
        }
        // The TreeMap sorts keys by natural String order, so the seed always lists appId, data,
        // timestamp in that order, whatever order the HashMap holds them in.
        TreeMap<String, String> treeMap = new TreeMap<>(newParams);
        Set<Map.Entry<String, String>> entrySet = treeMap.entrySet();
        StringBuilder sb = new StringBuilder();
        sb.append(secret);
        for (Map.Entry<String, String> entry : entrySet) {
            // A key or value that is null or empty is left out of the seed but still stays in
            // newParams.
            if (!Strings.isNullOrEmpty(entry.getKey()) && !Strings.isNullOrEmpty(entry.getValue())) {
                // Any "sign" entry, in any letter case, is left out of the seed so that a
                // signature is never computed over itself.
                if (!entry.getKey().equalsIgnoreCase("sign")) {
                    sb.append(entry.getKey()).append(entry.getValue());
                }
            }
        }
        // The seed is the secret, then each key directly followed by its value, then the secret
        // again, with no separators.
        sb.append(secret);
        String seed = sb.toString();
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The seed is encoded with the platform default charset, so any non-ASCII text in the JSON
        // yields bytes that depend on that charset.
        byte[] result = md.digest(seed.getBytes(Charset.defaultCharset()));
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < result.length; i++) {
            // Masking with 0xff turns the signed byte into 0–255, so a byte of -1 becomes 255
            // rather than a negative number.
            int number = result[i] & 0xff;
            String str = Integer.toHexString(number);
            // toHexString drops the leading zero, so 10 gives "a" and is padded to "0A"; 255 gives
            // "FF". The 16 MD5 bytes always make a 32-character uppercase string.
            if (str.length() == 1) {
                buffer.append("0");
            }
            buffer.append(str.toUpperCase());
        }
        String sign = buffer.toString();
        Logger2.log("加密后：" + sign, 2);
        // The sign is added only after hashing, so it is not part of its own seed.
        newParams.put("sign", sign);
        return newParams;
    }

    /**
     * Renders a view to a bitmap even when the view is not attached, such as a freshly inflated
     * layout.
     */
    public static Bitmap captureView(View view) {
        // The drawing cache must be on before buildDrawingCache for getDrawingCache to return the
        // rendered bitmap.
        view.setDrawingCacheEnabled(true);
        //测量控件大小
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the view take its own wanted size; an inflated view that has not
        // been laid out would otherwise be 0 by 0 and render nothing.
        view.measure(widthSpec, heightSpec);
        // Layout at the origin gives the view, and each child, real bounds, which callers then
        // read through child getWidth and getHeight.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The bitmap belongs to the view's drawing cache, not to a separate copy.
        return view.getDrawingCache();
    }


    /**
     * 1.极光推送清除标签和别名
     * 2.app内容退出登录
     * 3.普通IM用户退出
     * 4.清除保存的登录用户
     * 5.关闭所有页面并跳转登录界面
     */
    public static void logout(Context context, MainPresenter presenter) {
        // 极光推送清除标签和别名
        JPushInterface.cleanTags(context, 1);
        // The 1 passed here and to cleanTags is the sequence number JPush echoes back in the
        // callback for that operation.
        JPushInterface.deleteAlias(context, 1);
        // app内容退出登录
        User user = AppData.getInstance().getUser();
        // The user is read before it is cleared below, because deleteAlias needs the mobile
        // number; with no presenter or no logged-in user the step is skipped.
        if (presenter != null && user != null) {
            presenter.deleteAlias(user.mobile, null);
        }
        // Clearing the in-memory user comes after deleteAlias so the mobile number is still
        // available there.
        AppData.getInstance().setUser(null);
        // 普通IM用户退出
        EventManager.getInstance().post("message_im_logout", 0);
        // 清除保存的登录用户
        SharedPreferences.Editor editor = PrefsHelper.getInstance(context).prefs.edit();
        // The stored login is overwritten with an empty string rather than removed, so readers of
        // "login_user" must treat empty as logged out.
        editor.putString("login_user", "");
        // commit writes synchronously, so the cleared login is on disk before the activities are
        // finished below.
        editor.commit();

        // 关闭所有页面并跳转登录界面
        ActivityStack.getInstance().popFinishAll();
        // Navigation happens after every activity in ActivityStack is finished, so the login
        // screen is started on a cleared stack.
        ARouter.getInstance().build("/sign/LoginActivity").navigation(context);
    }

    /**
     * 上传文件
     */
    public static Observable<BaseResponse<FileItem>> uploadFile(File file, ProgressRequestBody.UploadProgressListener listener) {
        // The listener receives upload progress through the request body; the third argument is
        // passed as an empty string.
        ProgressRequestBody body = new ProgressRequestBody(file, listener, "");
        // StringUtils.isAudioFile decides by file name alone; every file it rejects goes to the
        // video endpoint, whatever its real type.
        if (StringUtils.isAudioFile(file.getName())) {
            return TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class)
                    .uploadAudio(body)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class)
                .uploadVideo(body)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Loads one activity's detail by id through ApiService, with the same mapping and threading as
     * the other network helpers.
     */
    public static Observable<BaseResponse<Activity2>> requestData(final String activityId) {
        return TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getActivityDetail(activityId)).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 加载自定义属性
     */
    public static CalendarAttrs readCalendarAttrs(Context context, AttributeSet attrs) {
        // Each attribute falls back to the resource or literal default shown when the XML leaves
        // it unset. Drawable and string attributes have no default and stay null, so drawing code
        // must handle null for those.
        CalendarAttrs ncalendarAttrs = new CalendarAttrs();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        ncalendarAttrs.todayCheckedBackground = typedArray.getResourceId(R.styleable.NCalendar_todayCheckedBackground, R.drawable.n_bg_checked_default);           //今天选中背景
        ncalendarAttrs.defaultCheckedBackground = typedArray.getResourceId(R.styleable.NCalendar_defaultCheckedBackground, R.drawable.n_bg_checked_default);        //默认选中背景
        ncalendarAttrs.todayCheckedSolarTextColor = typedArray.getColor(R.styleable.NCalendar_todayCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_defaultSolarTextColor));        //今天选中阳历文字颜色
        ncalendarAttrs.todayUnCheckedSolarTextColor = typedArray.getColor(R.styleable.NCalendar_todayUnCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_defaultSolarTextColor));      //今天未选中阳历文字颜色
        ncalendarAttrs.defaultCheckedSolarTextColor = typedArray.getColor(R.styleable.NCalendar_defaultCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_defaultSolarTextColor));         //默认选中阳历文字颜色
        ncalendarAttrs.defaultUnCheckedSolarTextColor = typedArray.getColor(R.styleable.NCalendar_defaultUnCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_defaultSolarTextColor));        //默认未选中阳历文字颜色
        ncalendarAttrs.solarTextSize = typedArray.getDimension(R.styleable.NCalendar_solarTextSize, context.getResources().getDimension(R.dimen.sp_14));                //阳历文字大小
        ncalendarAttrs.solarTextBold = typedArray.getBoolean(R.styleable.NCalendar_solarTextBold, false);                               //阳历文字是否加粗
        ncalendarAttrs.showLunar = typedArray.getBoolean(R.styleable.NCalendar_showLunar, false);                                   //是否显示农历
        ncalendarAttrs.todayCheckedLunarTextColor = typedArray.getColor(R.styleable.NCalendar_todayCheckedLunarTextColor, ContextCompat.getColor(context, R.color.white));         //今天选中农历文字颜色
        ncalendarAttrs.todayUnCheckedLunarTextColor = typedArray.getColor(R.styleable.NCalendar_todayUnCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_todayCheckedColor));       //今天未选中农历文字颜色
        ncalendarAttrs.defaultCheckedLunarTextColor = typedArray.getColor(R.styleable.NCalendar_defaultCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_defaultLunarTextColor));        //默认选中农历文字颜色
        ncalendarAttrs.defaultUnCheckedLunarTextColor = typedArray.getColor(R.styleable.NCalendar_defaultUnCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_defaultLunarTextColor));       //默认未选中农历文字颜色
        ncalendarAttrs.lunarTextSize = typedArray.getDimension(R.styleable.NCalendar_lunarTextSize, context.getResources().getDimension(R.dimen.sp_10));                //农历文字大小
        ncalendarAttrs.lunarTextBold = typedArray.getBoolean(R.styleable.NCalendar_lunarTextBold, false);                               //农历文字是否加粗
        ncalendarAttrs.lunarDistance = typedArray.getDimension(R.styleable.NCalendar_lunarDistance, context.getResources().getDimension(R.dimen.dp_15));                   //阴历和阳历之间的间距
        // Integer attributes such as this location, the holiday location and the first day of the
        // week are stored as the raw int code from XML or the default literal, with no mapping
        // here.
        ncalendarAttrs.pointLocation = typedArray.getInt(R.styleable.NCalendar_pointLocation, 200);                  //圆点位置
        ncalendarAttrs.pointDistance = typedArray.getDimension(R.styleable.NCalendar_pointDistance, context.getResources().getDimension(R.dimen.dp_18));                    //圆点距离
        ncalendarAttrs.todayCheckedPoint = typedArray.getResourceId(R.styleable.NCalendar_todayCheckedPoint, R.drawable.n_point_checked_today);          //今天选中的圆点样式
        ncalendarAttrs.todayUnCheckedPoint = typedArray.getResourceId(R.styleable.NCalendar_todayUnCheckedPoint, R.drawable.n_point_unchecked_today);          //今天未选中的圆点样式
        ncalendarAttrs.defaultCheckedPoint = typedArray.getResourceId(R.styleable.NCalendar_defaultCheckedPoint, R.drawable.n_point_checked_default);           //默认选中的圆点样式
        ncalendarAttrs.defaultUnCheckedPoint = typedArray.getResourceId(R.styleable.NCalendar_defaultUnCheckedPoint, R.drawable.n_point_unchecked_default);          //默认未选中的圆点样式
        ncalendarAttrs.showHoliday = typedArray.getBoolean(R.styleable.NCalendar_showHoliday, false);                                 //是否显示节假日
        ncalendarAttrs.todayCheckedHoliday = typedArray.getDrawable(R.styleable.NCalendar_todayCheckedHoliday);                                   //今天选中节假日样式
        ncalendarAttrs.todayUnCheckedHoliday = typedArray.getDrawable(R.styleable.NCalendar_todayUnCheckedHoliday);                                  //今天未选中节假日样式
        ncalendarAttrs.defaultCheckedHoliday = typedArray.getDrawable(R.styleable.NCalendar_defaultCheckedHoliday);                                  //默认选中节假日样式
        ncalendarAttrs.defaultUnCheckedHoliday = typedArray.getDrawable(R.styleable.NCalendar_defaultUnCheckedHoliday);                                 //默认未选中节假日样式
        ncalendarAttrs.todayCheckedWorkday = typedArray.getDrawable(R.styleable.NCalendar_todayCheckedWorkday);                                    //今天选中补班日样式
        ncalendarAttrs.todayUnCheckedWorkday = typedArray.getDrawable(R.styleable.NCalendar_todayUnCheckedWorkday);                                   //今天未选中补班日样式
        ncalendarAttrs.defaultCheckedWorkday = typedArray.getDrawable(R.styleable.NCalendar_defaultCheckedWorkday);                                   //默认选中补班日样式
        ncalendarAttrs.defaultUnCheckedWorkday = typedArray.getDrawable(R.styleable.NCalendar_defaultUnCheckedWorkday);                                   //默认未选中补班日样式
        ncalendarAttrs.holidayWorkdayTextSize = typedArray.getDimension(R.styleable.NCalendar_holidayWorkdayTextSize, context.getResources().getDimension(R.dimen.sp_10));            //节假日或补班日文字大小
        ncalendarAttrs.holidayWorkdayTextBold = typedArray.getBoolean(R.styleable.NCalendar_holidayWorkdayTextBold, false);                          //是否加粗
        ncalendarAttrs.holidayWorkdayDistance = typedArray.getDimension(R.styleable.NCalendar_holidayWorkdayDistance, context.getResources().getDimension(R.dimen.dp_19));               //距离
        ncalendarAttrs.holidayWorkdayLocation = typedArray.getInt(R.styleable.NCalendar_holidayWorkdayLocation, 400);              //位置
        ncalendarAttrs.holidayText = typedArray.getString(R.styleable.NCalendar_holidayText);                                              //节假日
        ncalendarAttrs.workdayText = typedArray.getString(R.styleable.NCalendar_workdayText);                                              //补班日
        ncalendarAttrs.todayCheckedHolidayTextColor = typedArray.getColor(R.styleable.NCalendar_todayCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.white));          //今天选中节假日文字颜色
        ncalendarAttrs.todayUnCheckedHolidayTextColor = typedArray.getColor(R.styleable.NCalendar_todayUnCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor));        //今天未选中节假日文字颜色
        ncalendarAttrs.defaultCheckedHolidayTextColor = typedArray.getColor(R.styleable.NCalendar_defaultCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor));         //默认选中节假日文字颜色
        ncalendarAttrs.defaultUnCheckedHolidayTextColor = typedArray.getColor(R.styleable.NCalendar_defaultUnCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor));       //默认未选中节假日文字颜色
        ncalendarAttrs.todayCheckedWorkdayTextColor = typedArray.getColor(R.styleable.NCalendar_todayCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.white));          //今天选中补班日文字颜色
        ncalendarAttrs.todayUnCheckedWorkdayTextColor = typedArray.getColor(R.styleable.NCalendar_todayUnCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor));        //今天未选中补班日文字颜色
        ncalendarAttrs.defaultCheckedWorkdayTextColor = typedArray.getColor(R.styleable.NCalendar_defaultCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor));         //默认选中补班日文字颜色
        ncalendarAttrs.defaultUnCheckedWorkdayTextColor = typedArray.getColor(R.styleable.NCalendar_defaultUnCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor));       //默认未选中补班日文字颜色
        ncalendarAttrs.showNumberBackground = typedArray.getBoolean(R.styleable.NCalendar_showNumberBackground, false);                       //是否显示数字背景
        ncalendarAttrs.numberBackgroundTextSize = typedArray.getDimension(R.styleable.NCalendar_numberBackgroundTextSize, context.getResources().getDimension(R.dimen.sp_260));  //数字背景大小
        ncalendarAttrs.numberBackgroundTextColor = typedArray.getColor(R.styleable.NCalendar_numberBackgroundTextColor, ContextCompat.getColor(context, R.color.N_todaySolarUnCheckedTextColor));    //数字背景文字颜色
        ncalendarAttrs.disabledAlphaColor = typedArray.getInt(R.styleable.NCalendar_disabledAlphaColor, 50);                                //不可点击日期透明度
        ncalendarAttrs.firstDayOfWeek = typedArray.getInt(R.styleable.NCalendar_firstDayOfWeek, 300);                   //周起始日
        ncalendarAttrs.allMonthSixLine = typedArray.getBoolean(R.styleable.NCalendar_allMonthSixLine, false);                            //日历是否显示六行
        ncalendarAttrs.lastNextMonthClickEnable = typedArray.getBoolean(R.styleable.NCalendar_lastNextMonthClickEnable, true);                    //上月下月日期是否可点击
        ncalendarAttrs.calendarBackground = typedArray.getDrawable(R.styleable.NCalendar_calendarBackground);                                    //日历背景
        ncalendarAttrs.lastNextMonthAlphaColor = typedArray.getInt(R.styleable.NCalendar_lastNextMothAlphaColor, 90);                             //上月下月日期透明度
        ncalendarAttrs.disabledAlphaColor = typedArray.getInt(R.styleable.NCalendar_disabledAlphaColor, 50);                                //不可点击日期透明度
        ncalendarAttrs.disabledString = typedArray.getString(R.styleable.NCalendar_disabledString);                                         //不可点击日期显示文字
        ncalendarAttrs.defaultCalendar = typedArray.getInt(R.styleable.NCalendar_defaultCalendar, CalendarState.MONTH.getValue());         //初始化展开收缩
        // getDimension returns pixels as a float, which the cast truncates; 299.7 px becomes 299.
        ncalendarAttrs.calendarHeight = (int) typedArray.getDimension(R.styleable.NCalendar_calendarHeight, context.getResources().getDimension(R.dimen.dp_300));          //日历高度
        ncalendarAttrs.animationDuration = typedArray.getInt(R.styleable.NCalendar_animationDuration, 240);                                 //动画时长
        ncalendarAttrs.stretchCalendarEnable = typedArray.getBoolean(R.styleable.NCalendar_stretchCalendarEnable, false);                       //拉伸功能是否开启
        ncalendarAttrs.stretchCalendarHeight = (int) typedArray.getDimension(R.styleable.NCalendar_stretchCalendarHeight, context.getResources().getDimension(R.dimen.dp_450));   //拉伸日历高度
        ncalendarAttrs.stretchTextSize = typedArray.getDimension(R.styleable.NCalendar_stretchTextSize, context.getResources().getDimension(R.dimen.sp_10));             //拉伸文字大小
        ncalendarAttrs.stretchTextBold = typedArray.getBoolean(R.styleable.NCalendar_stretchTextBold, false);                            //拉伸文字是否加粗
        ncalendarAttrs.stretchTextColor = typedArray.getColor(R.styleable.NCalendar_stretchTextColor, ContextCompat.getColor(context, R.color.N_stretchTextColor));   //拉伸文字颜色
        ncalendarAttrs.stretchTextDistance = typedArray.getDimension(R.styleable.NCalendar_stretchTextDistance, context.getResources().getDimension(R.dimen.dp_32));          //拉伸文字与顶部距离
        // recycle must stay after the last read, since a recycled TypedArray can no longer be
        // queried.
        typedArray.recycle();
        return ncalendarAttrs;
    }


    /**
     * 根据圆心坐标创建Rect范围
     *
     * @param cx       中心点x坐标
     * @param cy       中心点y坐标
     * @param drawable 要获取固有高度宽度的drawable
     * @return Rect rect范围
     */
    public static Rect getDrawableBounds(int cx, int cy, Drawable drawable) {
        // Each half size uses integer division, so odd sizes lose a pixel: cx=100, cy=50 with a 21
        // by 10 drawable gives Rect(90, 45, 110, 55), 20 px wide.
        return new Rect(cx - drawable.getIntrinsicWidth() / 2,
                cy - drawable.getIntrinsicHeight() / 2,
                cx + drawable.getIntrinsicWidth() / 2,
                cy + drawable.getIntrinsicHeight() / 2);
    }

    /**
     * Builds text whose first value.length() characters are shown as an image of the tv_tagview_2
     * layout holding value, followed by the text that concatThree builds from the two spaces and
     * key. Only the context is taken from tv; its text is left alone.
     */
    public static SpannableStringBuilder buildTagSpan(TextView tv, String key, String value) {
        View tagView = LayoutInflater.from(tv.getContext()).inflate(R.layout.tv_tagview_2, null);
        TextView tv_tag = tagView.findViewById(R.id.tv_tag);
        tv_tag.setText(value);
        SpannableStringBuilder builder2 = new SpannableStringBuilder(TextHelper.concatThree(value, "  ", key));
        // captureView lays out tagView, which is what gives tv_tag the width and height used for
        // the bounds below.
        Bitmap bitmap2 = AppUtils.captureView(tagView);
        BitmapDrawable drawable2 = new BitmapDrawable(bitmap2);
        // The drawable is sized to the inner tag view, not the whole inflated layout, so padding
        // around tv_tag is cropped.
        drawable2.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
        CenteredImageSpan span2 = new CenteredImageSpan(drawable2);
        // The span covers characters 0 to value.length(), which matches the tag only if
        // concatThree puts value first.
        builder2.setSpan(span2, 0, value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder2;
    }


    /**
     * Joda numbers days Monday=1 to Sunday=7. A Sunday is returned as is; any other day is moved
     * back a week, then onto that week's Sunday, which is always the Sunday just before it. A
     * Wednesday (3) gives the date 3 days earlier, and a Monday (1) gives the day before.
     */
    public static LocalDate getWeekStart(LocalDate date2) {
        int startOfWeek = date2.dayOfWeek().get();
        if (startOfWeek == 7) {
            return date2;
        } else {
            return date2.minusWeeks(1).withDayOfWeek(7);
        }
    }

    /**
     * The login-info response goes through UserTokenFetcher.INSTANCE with flatMap before the
     * threading is applied, so subscribers see its output, not the raw response.
     */
    public static Observable<BaseResponse<User>> fetchUser() {
        return TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class).getCurrentLoginInfo()).
                flatMap(UserTokenFetcher.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    // 网络请求--------------------------------------------------------------------------------
    public static Observable<BaseResponse<CircleVote>> fetchInfo(String id) {
        // Loads one vote's detail by id through ApiService, with the same mapping and threading as
        // the other network helpers.
        return TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getVoteDetail(id))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static void checkPrivacyAndRegister(MainPresenter mainPresenter, String queryUrl) {
        // Until the stored flag under this key is true, only the privacy dialog is shown and
        // nothing is registered. The dialog's GarsavioBindCallback carries the same presenter and
        // URL. mainPresenter.view must be non-null here.
        boolean isAgree = PrefsHelper.getInstance(mainPresenter.view.getContext()).prefs.getBoolean("is_agreen_privacy_garsavio", false);
        if (!isAgree) {
            PrivacyDialog privacyDialog = new PrivacyDialog(mainPresenter.view.getContext());
            privacyDialog.callback = new GarsavioBindCallback(mainPresenter, queryUrl);
            privacyDialog.show();
            return;
        }
        GarsavioRegisterCallback callback = new GarsavioRegisterCallback(mainPresenter, queryUrl);
        // 先检查用户是否已注册
        ConfirmRegisterCallback confirmCallback = new ConfirmRegisterCallback(callback, mainPresenter);
        // Registration runs through ConfirmRegisterCallback, so the registration check comes first
        // and GarsavioRegisterCallback is wrapped behind it.
        mainPresenter.garsavioCheckUserRegist(confirmCallback);
    }

    /**
     * Asks for the camera permission, with QrScanHandler, which holds the activity, doScan and the
     * presenter, as the handler for the result.
     */
    public static void requestCamera(Activity activity, MainPresenter mainPresenter, SuccessCallback<String> doScan) {
        PermissionHelper.request(activity, Manifest.permission.CAMERA, new QrScanHandler(activity, doScan, mainPresenter));
    }

    /**
     * Each early return leaves the popup alone: a null view, a context that is not a live
     * Activity, or no tag under R.id.keyboard.
     */
    public static void dismissPopup(DrawableTextView counterView) {
        if (counterView == null) {
            return;
        }
        if (!isActivityAlive(counterView.getContext())) {
            return;
        }
        // Focus is cleared before the tag lookup, so it happens even when no popup is stored.
        counterView.clearFocus();
        Object popupWindowObj = counterView.getTag(R.id.keyboard);
        if (popupWindowObj == null) {
            return;
        }
        // A tag of any other type is ignored, and dismiss is called only on a window that is still
        // showing.
        if (popupWindowObj instanceof PopupWindow) {
            PopupWindow popupWindow = ((PopupWindow) popupWindowObj);
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }
    }

    /**
     * @return true 如果context是一个未结束的Activity
     */
    public static boolean isActivityAlive(Context context) {
        // Returns true only for an Activity that is not finishing; null and any other Context,
        // such as an application context or a wrapper around an activity, give false.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing();
        }
        return false;
    }


    /**
     * A view counts as visible only when its own visibility is VISIBLE and some part of it is on
     * screen; with a ViewGroup parent, that part must also be at least half the parent's width.
     */
    public static boolean isViewVisible(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }

        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) parent;
            int parentWidth = group.getWidth();
            Rect rect = new Rect();
            boolean localVisible = view.getGlobalVisibleRect(rect);
            int width = rect.width();
            // Integer division sets the bar: a 1080 px wide parent needs a visible width of at
            // least 540 px, and a 1081 px parent also needs 540.
            return localVisible && width >= parentWidth / 2;
        } else {
            // With no ViewGroup parent, any on-screen part is enough, since there is no parent
            // width to compare with.
            return view.getGlobalVisibleRect(new Rect());
        }


    }


    /**
     * Dispatches a tapped home tile on its numeric code; only the first matching branch runs. If
     * no code matches, a non-empty url opens the web page, and otherwise a toast asks for the data
     * to be configured.
     */
    public static void handleHomeEntity(BaseActivity owner, MainPresenter mainPresenter, AppEntity entity) {
        if (entity.getCode() == 7) {
            owner.startActivity(new Intent(owner, MoreActivity.class));
        } else if (entity.getCode() == 320) {
            // Codes 320, 321, 350 and 351 all open TaskListActivity and differ only in the two
            // ints passed.
            TaskListActivity.go(owner, 0, 0);
        } else if (entity.getCode() == 321) {
            TaskListActivity.go(owner, 0, 1);
        } else if (entity.getCode() == 240) {
            // Code 240 always checks company auth, whatever needCompanyAuth says; the tiles from
            // 130 on check only when the entity asks for it.
            if (mainPresenter.hasCompanyAuth(true)) WechatApiHelper.launchMemberMiniProgram(owner);
        } else if (entity.getCode() == 160) {
            ARouter.getInstance().build("/message/CustomServcieActivity").navigation();
        } else if (entity.getCode() == 350) {
            TaskListActivity.go(owner, 1, 0);
        } else if (entity.getCode() == 351) {
            TaskListActivity.go(owner, 1, 1);
        } else if (entity.getCode() == 330) {
            PatrolTaskListActivity.go(owner, 0, "");
        } else if (entity.getCode() == 340) {
            PatrolTaskListActivity.go(owner, 1, "");
        } else if (entity.getCode() == 130) {
            // The condition reduces to !needCompanyAuth() || hasCompanyAuth(true); hasCompanyAuth
            // is only called when the entity needs it, and when it fails nothing is opened.
            if (!entity.needCompanyAuth() || (entity.needCompanyAuth() && mainPresenter.hasCompanyAuth(true))) {
                ARouter.getInstance().build("/home/MeetingHomeActivity").navigation();
            }
        } else if (entity.getCode() == 370) {
            if (!entity.needCompanyAuth() || (entity.needCompanyAuth() && mainPresenter.hasCompanyAuth(true))) {
                ARouter.getInstance().build("/home/ParkingHomeActivity").navigation();
            }
        } else if (entity.getCode() == 371) {
            if (!entity.needCompanyAuth() || (entity.needCompanyAuth() && mainPresenter.hasCompanyAuth(true))) {
                ARouter.getInstance().build("/home/LongRentListActivity").withInt("userType", 1).navigation();
            }
        } else if (entity.getCode() == 372) {
            if (!entity.needCompanyAuth() || (entity.needCompanyAuth() && mainPresenter.hasCompanyAuth(true))) {
                // Request code 101 sends the apply screen's result back to owner's
                // onActivityResult.
                ARouter.getInstance().build("/home/LongRentApplyActivity").navigation(owner, 101);
            }
        } else if (entity.getCode() == 380) {
            if (!entity.needCompanyAuth() || (entity.needCompanyAuth() && mainPresenter.hasCompanyAuth(true))) {
                ARouter.getInstance().build("/home/ShowRoomHomeActivity").navigation();
            }
        }else if (entity.getCode() == 390) {
            if (!entity.needCompanyAuth() || (entity.needCompanyAuth() && mainPresenter.hasCompanyAuth(true))) {
                ARouter.getInstance().build("/home/BuildingControlListActivity").navigation();
            }
        }else if(entity.getCode() == 230) {
            if (!entity.needCompanyAuth() || (entity.needCompanyAuth() && mainPresenter.hasCompanyAuth(true))) {
                ARouter.getInstance().build("/user/MyPayCodeActivity").navigation();
            }
        } else if (entity.getCode() == 101) {
            if (!entity.needCompanyAuth() || (entity.needCompanyAuth() && mainPresenter.hasCompanyAuth(true))) {
                WechatApiHelper.launchMiniProgram(owner, "", "YOUR_MINI_PROGRAM_ID", 0);
            }
        } else if (entity.getCode() == 211) {
            if (!entity.needCompanyAuth() || (entity.needCompanyAuth() && mainPresenter.hasCompanyAuth(true))) {
                WechatApiHelper.launchMiniProgram(owner, "pages/complaintApply/complaintApply", "YOUR_MINI_PROGRAM_ID", 0);
            }
        } else if (entity.getCode() == 420) {
            if (!entity.needCompanyAuth() || (entity.needCompanyAuth() && mainPresenter.hasCompanyAuth(true))) {
                // Code 420 runs the privacy-then-register flow with the entity's raw url.
                checkPrivacyAndRegister(mainPresenter, entity.url);
            }
        } else if (!TextUtils.isEmpty(entity.url)) {
            // url不为空则开始跳转
            CommonWebActivity.go(owner, entity.name, entity.getAppUrl(), entity);
        } else {
            // Reached only when no code matched and entity.url is empty; the branch above tests
            // entity.url but opens entity.getAppUrl().
            CommonUtils.showToast(owner, "链接不存在，请联系管理员配置数据");
        }
    }

    /**
     * With a rotation of 0 or a null bitmap, the input is returned untouched, so the front-camera
     * mirror is not applied in that case either.
     */
    public static Bitmap rotateBitmap(Bitmap b, int rotateDegree, boolean isFacingFront) {
        if (rotateDegree == 0 || b == null)
            return b;

        Matrix matrix = new Matrix();
        // Rotation pivots on the bitmap centre; createBitmap then moves the result so it starts at
        // the origin.
        matrix.setRotate(rotateDegree, b.getWidth() / 2,
                b.getHeight() / 2);
        // postScale applies the horizontal flip after the rotation, mirroring front-camera frames.
        if (isFacingFront)
            matrix.postScale(-1f, 1);
        Bitmap bm = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
                matrix, true);
        // The source bitmap is recycled, so callers must drop their reference to b and use only
        // the returned bitmap.
        b.recycle();
        return bm;
    }

    /**
     * With no company name, only the status tag from buildTagSpan is shown. Otherwise a company
     * tag image from tv_tagview_1 comes first, then a space, then the status tag. Returns the same
     * TextView for chaining.
     */
    public static TextView setTagText(TextView tv, String key, String companyName, String eventStatus) {
        if (TextUtils.isEmpty(companyName)) {
            SpannableStringBuilder builder2 = buildTagSpan(tv, key, eventStatus);
            tv.setText(builder2);
        } else {
            View tagView = LayoutInflater.from(tv.getContext()).inflate(R.layout.tv_tagview_1, null);
            TextView tv_tag = tagView.findViewById(R.id.tv_tag);
            tv_tag.setText(companyName);
            // The image span below covers only the company name characters, so the trailing space
            // stays as a gap after the tag.
            SpannableStringBuilder builder = new SpannableStringBuilder(TextHelper.stringConcat(companyName, " "));
            Bitmap bitmap = AppUtils.captureView(tagView);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            builder.setSpan(span, 0, companyName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableStringBuilder builder2 = buildTagSpan(tv, key, eventStatus);
            // append keeps the spans of builder2, so both tag images survive in the combined text.
            tv.setText(builder.append(" ").append(builder2));
        }
        return tv;
    }


    /**
     * Lists five fixed complaint reasons: pornography, marketing ads, abusive language, illegal
     * content and false statements. A tap goes through ItemClickDismissListener, which holds both
     * the dialog and the caller's listener.
     */
    public static void showComplaintDialog(Context context, OnViewItemClickListener onViewItemClickListener) {
        CircleComplaintAdapter adapter = new CircleComplaintAdapter(context);
        ArrayList<String> list = new ArrayList<>();
        list.add("淫秽色情");
        list.add("营销广告");
        list.add("恶意谩骂");
        list.add("违法信息");
        list.add("虚假言论");
        adapter.setDataList(list);
        ListDialog listDialog = ListDialog.show(context, adapter);
        // The listener is set after ListDialog.show returns, because ItemClickDismissListener
        // needs the dialog instance it creates.
        adapter.setOnItemClickListener(new ItemClickDismissListener(listDialog, onViewItemClickListener));
    }

    // 查找可见的嵌套滑动子View，找到则抛出异常
    public static void checkNestedScroll(View rootView) throws ViewUtil.ViewException {
        // The search is depth-first and stops at the first visible NestedScrollingChild, which
        // travels to the caller inside the thrown ViewException; returning normally means none was
        // found.
        if (rootView instanceof NestedScrollingChild
                && isViewVisible(rootView)) {
            throw new ViewUtil.ViewException(rootView);
        }
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            final int count = group.getChildCount();
            // Children are checked in index order, so a matching earlier sibling, or anything
            // under it, wins over later siblings.
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child instanceof NestedScrollingChild
                        && isViewVisible(child)) {
                    throw new ViewUtil.ViewException(child);
                }
                // The recursive call checks the child again as its root before descending into its
                // children, so matches at any depth are found.
                checkNestedScroll(child);
            }
        }
    }

}
