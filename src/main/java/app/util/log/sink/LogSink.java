package app.util.log.sink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志单向输出接口，只提供写功能
 */
public interface LogSink {

    /**
     * 写入一条日志。
     *
     * @param priority 日志等级
     * @param tag 日志标签
     * @param message 日志内容
     */
    void write(int priority, @Nullable String tag, @NonNull String message);
}
