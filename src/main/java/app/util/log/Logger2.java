/*
 * Sends app log messages either to the shared LogDispatcher or to Android logcat, and appends each
 * one to a daily text file on external storage. log and logError gate on the inherited level
 * check, tag the message for its level, then build a line with stamp, process id, package and log
 * name and pass it to writeToFile. writeToFile posts a FileWriteTask to handler, so handler must
 * be assigned before the first enabled call; logDir and fileName decide where files land.
 */
package app.util.log;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.format.DateFormat;
import android.util.Log;

import app.text.TextHelper;
import app.util.CommonUtils;
import app.util.log.sink.LogManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;

public class Logger2 extends LogLevel {
    /**
     * When true, messages go to logcat under tag instead of to LogManager.dispatcher.
     */
    public static boolean logcatOnly;
    public static String tag;
    public static HandlerThread thread;
    public static Handler handler;
    public static String fileName;
    public static String logDir = "";

    /**
     * 打印Common.log
     */
    public static void log(String message, int level) {
        if (isLevelEnabled(level)) {
            if (!logcatOnly) {
                if (isLevelEnabled(level)) {
                    String formatted = formatMessage(message, level);
                    // Priority 3 matches Android's DEBUG level; no format arguments are passed, so
                    // a "%" in the message is kept as it is.
                    LogManager.dispatcher.logFormatted(3, null, formatted);
                }
            } else if (isLevelEnabled(level)) {
                String formatted = formatMessage(message, level);
                Log.d(tag, formatted);
            }
            // 写入到文件
            String prefix = buildPrefix("Common", message);
            // The file line is built from the raw message, not from the level-tagged one.
            writeToFile(prefix);
        }

    }

    /**
     * 打印Common.log
     */
    public static void logWithSource(String source, String message) {
        // For example source "Net" and message "ok" give "Net-->ok", logged at level 2.
        message = source + "-->" + message;
        log(message, 2);
    }

    /**
     * 打印错误日志
     */
    public static void logError(String message, int level) {
        if (isLevelEnabled(level)) {
            if (!logcatOnly) {
                if (isLevelEnabled(level)) {
                    String formatted = formatMessage(message, level);
                    // Priority 6 matches Android's ERROR level.
                    LogManager.dispatcher.logFormatted(6, null, formatted);
                }
            } else if (isLevelEnabled(level)) {
                String formatted = formatMessage(message, level);
                Log.e(tag, formatted);
            }
            // 写入到文件
            String prefix = buildPrefix("Common", message);
            writeToFile(prefix);
        }
    }

    /**
     * 拼接 stamp + pid + 包名 + logName + message
     */
    public static String buildPrefix(String logName, String message) {
        StringBuffer sb = new StringBuffer();
        String rpid = "" + android.os.Process.myPid();
        String appName = CommonUtils.getLogStamp();
        // Fields are joined with single spaces in this order: stamp, process id, package name, log
        // name, message.
        sb.append(appName).append(" ").append(rpid).append(" ").append("com.example.app").append(" ").append(logName).append(" ").append(message);
        String prefix = sb.toString();
        return prefix;
    }

    /**
     * file IO 写操作
     */
    public static void writeToFile(final String content) {
        FileWriteTask task = new FileWriteTask(content);
        handler.post(task);
    }


    /**
     * Appends one entry to the current day's log file when run by handler, keeping disk writes out
     * of the logging call itself.
     */
    public static class FileWriteTask implements Runnable {
        public String content;

        public FileWriteTask(String content) {
            this.content = content;
        }

        @Override
        public void run() {
            RandomAccessFile raf = null;
            // Without mounted external storage raf stays null and the entry is dropped.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(logDir);
                if (!dir.exists()) {
                    // mkdir creates only the last directory level, so the parent of logDir must
                    // already exist.
                    dir.mkdir();
                }
                Date dt = Calendar.getInstance().getTime();
                DateFormat dateFormat = new DateFormat();
                CharSequence datetime = dateFormat.format("yyyy-MM-dd", dt);
                String sdate = datetime.toString();
                String separator = File.separator;
                // One subfolder per day named by the yyyy-MM-dd date, holding fileName plus
                // ".txt".
                File file = new File(TextHelper.appendTwoStrings(new StringBuilder().append(dir.getPath()), separator, sdate));
                if (!file.exists()) {
                    file.mkdir();
                }
                StringBuilder sb = new StringBuilder();
                sb.append(file.getPath()).append(separator);
                String str = TextHelper.appendTwoStrings(sb, fileName, ".txt");
                File logFile = new File(str);
                try {
                    raf = new RandomAccessFile(logFile, "rw");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (raf != null) {
                try {
                    // Seeking to the end makes each write append after earlier entries instead of
                    // overwriting them; a blank line separates entries and the bytes are
                    // GBK-encoded.
                    raf.seek(raf.length());
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.content);
                    sb.append("\n\n");
                    byte[] bytes = sb.toString().getBytes("gbk");
                    raf.write(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Closing in finally releases the file even when the write fails.
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 打印Throwable
     */
    public static void logThrowable(Throwable throwable) {
        // Not gated by the level check: every call dispatches the stack trace at priority 6 and
        // writes it to file without the prefix.
        StringWriter out = new StringWriter();
        PrintWriter printWriter = new PrintWriter(out);
        try {
            throwable.printStackTrace(printWriter);
        } finally {
            printWriter.close();
        }
        String message = out.toString();
        LogManager.dispatcher.logFormatted(6, null, message);
        // 写入到文件
        writeToFile(message);
    }
}
