package app.text;

import androidx.recyclerview.widget.RecyclerView;
import c.c.a.a.a.m4;
import com.alibaba.fastjson.parser.deserializer.ASMDeserializerFactory;
import com.amap.api.services.core.AMapException;

import org.json.JSONException;

/**
 * Outlined helpers of libraries' own code, moved out of TextHelper: they reach members that those
 * libraries keep to themselves (AMap's obfuscated internals, RecyclerView's package-private
 * exceptionLabel, fastjson's package-private ASM context), so they can't be compiled from the
 * app's source. Nothing in the app calls them. Left out of the build (see README).
 */
public class TextHelperLibraryOutlines {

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
        m4.G(exn, dealLabel, taskName);
        return new AMapException(tag);
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(recyclerView.exceptionLabel());
        return stringBuilder.toString();
    }

    /**
     * 拼接变量名并取得其在Context中的序号
     * */
    public static int varIndex(StringBuilder stringBuilder, String s, String s1, ASMDeserializerFactory.Context context) {
        stringBuilder.append(s);
        stringBuilder.append(s1);
        // The variable name is the builder's entire content, so the builder must be empty or hold
        // the intended prefix before the call.
        return context.var(stringBuilder.toString());
    }
}
