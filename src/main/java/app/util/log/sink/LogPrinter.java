package app.util.log.sink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志输出接口，用于自定义输出目标
 */
public interface LogPrinter {

    /**
     * 打印日志
     *
     * @param priority 日志等级
     * @param tag 日志标签
     * @param formattedMessage 最终的日志内容
     */
    void print(int priority, @Nullable String tag, @NonNull String formattedMessage);

    /**
     * 判断输出目标是否有日志输入需求 <br/>
     * 如果满足 true 则继续处理此条日志
     *
     * @param priority 日志等级
     * @param tag 日志标签
     * @return 日志是否可以输出
     */
    boolean isLoggable(int priority, @Nullable String tag);
}
