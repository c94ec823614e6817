/*
 * Fans a log entry out to every registered LogPrinter that accepts its priority and tag.
 * logFormatted takes a one-shot per-thread tag, applies format arguments and hands off to
 * dispatch, which folds any throwable into the message. Both methods lock the dispatcher, so
 * printers receive entries one at a time.
 */
package app.util.log.sink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 将日志分发给所有 {@link LogPrinter}
 */
public class LogDispatcher {

    public final ThreadLocal<String> tags;

    public final List<LogPrinter> printers;

    public LogDispatcher() {
        tags = new ThreadLocal<String>();
        final List<LogPrinter> printers = new ArrayList<>();
        this.printers = printers;
    }

    public synchronized void dispatch(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        if (throwable != null && message != null) {
            message += " : " + CommonUtils.throwableToString(throwable);
        }

        if (throwable != null && message == null) {
            message = CommonUtils.throwableToString(throwable);
        }

        // A null or empty message with no throwable is replaced by a fixed placeholder text.
        if (message == null || message.length() == 0) {
            message = "Empty/NULL log message";
        }

        for (final LogPrinter printer : printers) {
            if (printer.isLoggable(priority, tag)) {
                printer.print(priority, tag, message);
            }
        }
    }

    public final synchronized void logFormatted(int priority, @Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        message = Objects.requireNonNull(message);
        // 一次性标签，取出后即清除
        String tag = tags.get();
        if (tag != null) {
            tags.remove();
        }

        // Formatting happens only with arguments: "%d items" with 5 gives "5 items", while a call
        // with no arguments passes "%" through untouched.
        if (args != null && args.length != 0) {
            message = String.format(message, args);
        }

        dispatch(priority, tag, message, throwable);
    }


}
