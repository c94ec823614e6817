/*
 * Adapts a LogSink to the LogPrinter interface by passing each print call straight to the sink's
 * write.
 */
package app.util.log.sink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 转发到指定的 LogSink 输出日志
 */
public class ForwardingLogPrinter implements LogPrinter {
    @NonNull
    public final LogSink sink;

    public ForwardingLogPrinter(@NonNull LogSink sink) {
        this.sink = sink;
    }

    @Override
    public void print(int priority, @Nullable String tag, @NonNull String message) {
        sink.write(priority, tag, message);
    }

    @Override
    public boolean isLoggable(int priority, @Nullable String tag) {
        // Accepts every priority and tag, so no entry is filtered out here.
        return true;
    }
}
