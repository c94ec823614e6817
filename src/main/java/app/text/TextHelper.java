package app.text;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import app.interceptor.BaseResponseUnwrapper;
import app.ui.picker.adapter.NumericWheelAdapter;
import app.im.network.HttpDataService;
import app.util.log.Logger2;

import cn.jiguang.bq.d_2;
import cn.jiguang.y.a_2;
import cn.jpush.android.helper.Logger;

import com.alibaba.fastjson.asm.MethodWriter;
import com.alibaba.fastjson.parser.JSONLexerBase;
import com.alibaba.fastjson.parser.JSONScanner;
import com.alibaba.fastjson.parser.deserializer.ASMDeserializerFactory;
import com.amap.api.services.core.AMapException;
import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.huawei.hms.support.log.HMSLog;
import com.megvii.common.view.pickerview.view.WheelView;
import com.megvii.home.view.meeting.view.widget.calendar.SolarTermUtil;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.umeng.commonsdk.debug.UMLogUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 用于拼接字符串等操作的工具类
 * */
@SuppressWarnings({"ALL"})
public class TextHelper {

    public static DataFromServer sendToServer(DataFromClient client) {
        return HttpDataService.getInstance().getService().send(client, true, 0);
    }

    public static String joinFive(String s, String s1, String s2, String s3, String s4) {
        return s + s1 + s2 + s3 + s4;
    }

    public static Observable applyMapper(Observable observable) {
        return observable.map(new BaseResponseUnwrapper<>());
    }

    /**
     * 拼接经过UMLogUtils处理的url
     * */
    public static String appendUrl(String url, StringBuilder stringBuilder) {
        stringBuilder.append(UMLogUtils.makeUrl(url));
        return stringBuilder.toString();
    }

    /***/
    public static String appendIntChar(StringBuilder stringBuilder, int threadHashCode, char threadName) {
        // Like the other append helpers taking a StringBuilder, this mutates the caller's builder
        // and returns its whole content, including whatever it already held.
        return stringBuilder.append(threadHashCode).append(threadName).toString();
    }

    /***/
    public static String appendIntString(StringBuilder stringBuilder, int targetHashCode, String methodName) {
        return stringBuilder.append(targetHashCode).append(methodName).toString();
    }

    /***/
    public static String appendLongString(StringBuilder stringBuilder, long currentDownloadSize, String tinkerTaskName) {
        return stringBuilder.append(currentDownloadSize).append(tinkerTaskName).toString();
    }

    /***/
    public static String appendStringChar(StringBuilder stringBuilder, String path, char className) {
        return stringBuilder.append(path)
                .append(className) //append部链接符号
                .toString();
    }

    /***/
    public static String appendStringCharChar(StringBuilder stringBuilder, String jsBridge, char value, char charStartAt) {
        return stringBuilder.append(jsBridge).append(value).append(charStartAt).toString();
    }

    /***/
    public static String appendTwoStrings(StringBuilder stringBuilder, String first, String second) {
        return stringBuilder.append(first).append(second).toString();
    }

    /**
     * 记录异常并创建AMapException
     *
     * @param exn
     * @param dealLabel
     * @param taskName
     * @param tag
     * @return AMapException
     */
    public static AMapException createAMapException(JSONException exn, String dealLabel, String taskName, String tag) {
        // The exception is only logged and returned, not thrown, so callers must throw it
        // themselves. The JSONException is not kept as its cause.
        Log.e(taskName, dealLabel, exn);
        return new AMapException(tag);
    }

    public static String appendThreeStrings(StringBuilder stringBuilder, String first, String second, String third) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        return stringBuilder.toString();
    }

    public static StringBuffer newStringBuffer(String s) {
        return new StringBuffer().append(s);
    }

    /**
     * 写入方法调用指令后返回新的StringBuilder
     * */
    public static StringBuilder visitMethodInsnAndNewBuilder(MethodWriter writer, int opcode, String owner, String name, String desc) {
        writer.visitMethodInsn(opcode, owner, name, desc);
        // The returned builder is new and empty, and unrelated to the writer.
        return new StringBuilder();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderWithInt(String s, int i, String s1) {
        return new StringBuilder().append(s).append(i).append(s1);
    }

    public static StringBuilder newBuilderWithTwoInts(String s, int i, String s1, int i1, String s2) {
        return new StringBuilder().append(s).append(i).append(s1).append(i1).append(s2);
    }

    public static StringBuilder newBuilderWithLong(String s, long l, String s1) {
        return new StringBuilder().append(s).append(l).append(s1);
    }

    public static StringBuilder newStringBuilder(String s, String s1) {
        // The StringBuilder(String) constructor throws NullPointerException on a null s.
        // newBuilderWithTwoStrings appends "null" instead.
        return new StringBuilder(s).append(s1);
    }

    public static StringBuilder newBuilderWithTwoStrings(String s, String s1) {
        return new StringBuilder().append(s).append(s1);
    }

    public static StringBuilder newBuilderWithThreeStrings(String s, String s1, String s2) {
        return new StringBuilder().append(s).append(s1).append(s2);
    }

    public static RestHashMap newRestMap(String key1, String value1, String key2, String value2) {
        return RestHashMap.create().add(key1, value1).add(key2, value2);
    }

    public static StringBuilder newBuilderWithFiveStrings(String s, String s1, String s2, String s3, String s4) {
        return new StringBuilder().append(s).append(s1).append(s2).append(s3).append(s4);
    }

    public static HashMap newHashMap(String key1, String value1, String key2, String value2) {
        HashMap map = new HashMap<>();
        // If key1 equals key2, the second put overwrites the first and the map holds one entry.
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static void setNumericAdapter(int min, int max, WheelView wheelView) {
        wheelView.setAdapter(new NumericWheelAdapter(min, max));
    }

    public static void saveString(SharedPreferences preferences, String key, String value) {
        // apply() writes to disk asynchronously, so the value is visible in memory immediately but
        // the write is not awaited.
        preferences.edit().putString(key, value).apply();
    }

    public static void appendSolarTerm(SolarTermUtil.SolarTermsEnum term, int i, StringBuilder stringBuilder, List list) {
        // The full builder content is added to the list. Reusing one builder across calls without
        // clearing it makes each entry contain all the earlier ones.
        stringBuilder.append(SolarTermUtil.getTerm(i, term.name()));
        list.add(stringBuilder.toString());
    }

    public static void logHmsError(Exception cause, StringBuilder stringBuilder, String tag) {
        // A null message is appended as the text "null".
        stringBuilder.append(cause.getMessage());
        HMSLog.e(tag, stringBuilder.toString());
    }

    /**
     * 读取三个偏移量之和位置的字符
     * */
    public static char lexerCharAt(int i, int i1, int i2, JSONLexerBase lexer) {
        // The index is the int sum of the three offsets, so very large offsets wrap around to a
        // negative index.
        return lexer.charAt(i + i1 + i2);
    }

    public static void logMeizuError(Exception cause, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(cause.getMessage());
        DebugLogger.e(tag, stringBuilder.toString());
    }

    public static char scannerCharAt(int i, int i1, int i2, JSONScanner scanner) {
        return scanner.charAt(i + i1 + i2);
    }

    /**
     * 在Log等级为Error的情况下输出
     *
     * @param messageType
     * @param cause
     * @param className
     */
    public static void logError(String messageType, Exception cause, String className) {
        // Concatenation uses the exception's toString(), i.e. its class name plus message; a null
        // cause prints "null".
        Log.e(className, messageType + cause);
    }

    public static String appendHex(int i, StringBuilder stringBuilder) {
        // Integer.toHexString gives unsigned lowercase hex without leading zeros, e.g. -1 gives
        // "ffffffff" and 255 gives "ff".
        stringBuilder.append(Integer.toHexString(i));
        return stringBuilder.toString();
    }

    public static void logWarn(String s, String s1, String tag) {
        Log.w(tag, s + s1);
    }

    public static String editTextValue(EditText editText) {
        // Leading and trailing whitespace is removed, so a field holding only spaces yields an
        // empty string.
        return editText.getText().toString().trim();
    }

    public static void logWarnConcat(String s, String s1, String s2, String tag) {
        Log.w(tag, s + s1 + s2);
    }

    public static String textViewValue(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static DataFromClient newDataFromClient(int processorId, int jobDispatchId, int actionId) {
        return DataFromClient.create().setProcessorId(processorId).setJobDispatchId(jobDispatchId).setActionId(actionId);
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringBuilder.toString();
    }

    /**
     * 在Log等级为Error的情况下输出
     *
     * @param messageType
     * @param ex
     * @param className
     */
    public static void logErrorThrowable(String messageType, Throwable ex, String className) {
        Log.e(className, messageType + ex);
    }

    public static String appendClassName(Class clazz, StringBuilder stringBuilder) {
        stringBuilder.append(clazz.getName());
        return stringBuilder.toString();
    }

    /**
     * 通过极光日志输出
     *
     * @param messageType
     * @param ex
     * @param className
     */
    public static void logInfo(String messageType, Throwable ex, String className) {
        d_2.i(className, messageType + ex);
    }

    public static String concatChar(String s, char c) {
        return s + c;
    }

    /**
     * 通过极光日志工具输出
     *
     * @param messageType
     * @param ex
     * @param className
     */
    public static void logJgError(String messageType, Throwable ex, String className) {
        a_2.f(className, messageType + ex);
    }

    public static String concatInt(String s, int i) {
        return s + i;
    }

    public static void logPushWarning(String messageType, Throwable ex, String className) {
        Logger.w(className, messageType + ex);
    }

    /**
     * 从start截取到长度加endOffset的位置
     * */
    public static String substringFromEnd(String text, int endOffset, int start) {
        // The end index is length plus endOffset, so endOffset is normally zero or negative. For
        // example, "abcdef" with endOffset -2 and start 1 gives "bcd". A start beyond the end
        // index, or an end outside the string, throws StringIndexOutOfBoundsException.
        return text.substring(start, text.length() + endOffset);
    }

    public static void logPushWarn(String messageType, Throwable ex, String className) {
        Logger.ww(className, messageType + ex);
    }

    public static String substringTrimEnd(String text, int trimNumber, int start) {
        // Drops trimNumber characters from the end. For example, "abcdef" with trimNumber 2 and
        // start 1 gives "bcd". A negative trimNumber reaches past the end and throws.
        return (text.substring(start, text.length() - trimNumber));
    }

    public static void appendIntCharString(StringBuilder stringBuilder, int i, char c, String s) {
        stringBuilder.append(i);
        stringBuilder.append(c);
        stringBuilder.append(s);
    }

    public static String concatIntString(String s, int i, String s1) {
        return s + i + s1;
    }

    public static void appendIntTwoStrings(StringBuilder stringBuilder, int i, String s, String s1) {
        stringBuilder.append(i);
        stringBuilder.append(s);
        stringBuilder.append(s1);
    }

    public static float lerpScale(float value, float origin, float factor, float offset) {
        // Shifts by origin, scales, then offsets. For example, value 5, origin 2, factor 3 and
        // offset 1 give 10.
        return (value - origin) * factor + offset;
    }

    public static void appendStringCharString(StringBuilder stringBuilder, String s, char c, String s1) {
        stringBuilder.append(s);
        stringBuilder.append(c);
        stringBuilder.append(s1);
    }

    public static String concatFourString(String prefix, int dotIndex, String serialNo, int number) {
        // The ints are concatenated as text, not added. For example, "v", 1, "-", 2 gives "v1-2".
        return prefix + dotIndex + serialNo + number;
    }

    /**
     * 拼接后输出Log
     * @param stringBuilder 用于拼接的StringBuilder(StringBuilder)
     * @param message 要显示的消息(message for display)
     * @param errCode 错误码(errorCode)
     * */
    public static void logWithCode(StringBuilder stringBuilder, String message, int errCode) {
        Logger2.log(stringBuilder.append(message).toString(), errCode);
    }

    public static String concatIntPair(String s, int i, String s1, int i1, String s2) {
        return s + i + s1 + i1 + s2;
    }

    public static void appendStrings(StringBuilder stringBuilder, String s, String s1, String s2) {
        stringBuilder.append(s);
        stringBuilder.append(s1);
        stringBuilder.append(s2);
    }

    public static String concatLong(String s, long l) {
        return s + l;
    }

    /**
     * 向map加入一项并以JSON设置到client
     * */
    public static DataFromClient putAndSetNewData(RestHashMap map, String key, String value, Gson gson, DataFromClient client) {
        // The map is serialized with Gson after the pair is added, so the JSON includes the new
        // key.
        return client.setNewData(gson.toJson(map.add(key, value)));
    }

    public static String concatLongString(String s, long l, String s1) {
        return s + l + s1;
    }

    public static void appendAndLogWarn(StringBuilder stringBuilder, String s, String s1, String tag) {
        stringBuilder.append(s);
        stringBuilder.append(s1);
        Log.w(tag, stringBuilder.toString());
    }

    public static String concatUri(String s, Uri uri) {
        return s + uri;
    }

    public static void appendFourStrings(StringBuilder stringBuilder, String s, String s1, String s2, String s3) {
        stringBuilder.append(s);
        stringBuilder.append(s1);
        stringBuilder.append(s2);
        stringBuilder.append(s3);
    }

    public static String concatFragment(String s, Fragment fragment, String s1) {
        return s + fragment + s1;
    }

    public static void appendMessageAndLogInfo(Throwable throwable, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(throwable.getMessage());
        d_2.i(tag, stringBuilder.toString());
    }

    public static String concatFile(String s, File file) {
        return s + file;
    }

    public static void appendMessageAndLogJg(Throwable throwable, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(throwable.getMessage());
        a_2.f(tag, stringBuilder.toString());
    }

    public static String concatClass(String s, Class clazz) {
        return s + clazz;
    }

    public static void appendMessageAndPushWarning(Throwable throwable, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(throwable.getMessage());
        Logger.w(tag, stringBuilder.toString());
    }

    public static String concatObject(String s, Object o) {
        return s + o;
    }

    public static void appendMessageAndPushWarn(Throwable throwable, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(throwable.getMessage());
        Logger.ww(tag, stringBuilder.toString());
    }

    public static String stringConcat(String s1, String s2) {
        return s1 + s2;
    }

    public static void appendBooleanStrings(boolean z, StringBuilder stringBuilder, String s, String s1) {
        // Always appends "true" or "false".
        stringBuilder.append(String.valueOf(z));
        stringBuilder.append(s);
        stringBuilder.append(s1);
    }

    /**
     * 拼接变量名并取得其在Context中的序号
     * */
    public static int varIndex(StringBuilder stringBuilder, String s, String s1, Object context) throws ReflectiveOperationException {
        stringBuilder.append(s);
        stringBuilder.append(s1);
        // The variable name is the builder's entire content, so the builder must be empty or hold
        // the intended prefix before the call.
        // ASMDeserializerFactory.Context and its var method are package-private in fastjson.
        Method var = context.getClass().getDeclaredMethod("var", String.class);
        var.setAccessible(true);
        return (Integer) var.invoke(context, stringBuilder.toString());
    }

    public static boolean fileExists(String path) {
        // A relative path is resolved against the process working directory, not the app's files
        // directory.
        return new File(path).exists();
    }

    public static String concatThree(String str, String sybol, String w) {
        return str + sybol + w;
    }

    public static boolean isBlankAfterReplace(String coding, String to, String just) {
        // Trimming happens before the replacement, so whitespace left after replacing is not
        // trimmed. " a " with to "a" and just "" is blank, but "a b" stays " b" and is not.
        return TextUtils.isEmpty(coding.trim().replace(to, just));
    }

    public static String joinFour(String s, String s1, String s2, String s3) {
        return s + s1 + s2 + s3;
    }
}
