package com.socks.library;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: every line goes to the day's file in getLogFilesDir() (log_folder, one
 * yyyy-MM-dd.log a day; LogHelp keeps four days), and to logcat when init was told to show it.
 */
public final class KLog {
    private static final String LOG_FOLDER = "log_folder";
    private static boolean sShowLog = true;
    private static String sTag = "KLog";

    private KLog() {
    }

    public static void init(boolean isShowLog, String tag) {
        sShowLog = isShowLog;
        sTag = tag;
    }

    public static void v(Object msg) {
        print(Log.VERBOSE, sTag, msg);
    }

    public static void d(Object msg) {
        print(Log.DEBUG, sTag, msg);
    }

    public static void i(Object msg) {
        print(Log.INFO, sTag, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, sTag, msg);
    }

    public static void v(String tag, Object... msgs) {
        print(Log.VERBOSE, tag, join(msgs));
    }

    public static void d(String tag, Object... msgs) {
        print(Log.DEBUG, tag, join(msgs));
    }

    public static void i(String tag, Object... msgs) {
        print(Log.INFO, tag, join(msgs));
    }

    public static void e(String tag, Object... msgs) {
        print(Log.ERROR, tag, join(msgs));
    }

    /**
     * Debug output: only when init was told to show the log.
     */
    public static void debug(Object msg) {
        if (sShowLog) {
            print(Log.DEBUG, sTag, msg);
        }
    }

    /**
     * The folder of the day files; null while the app has no context yet.
     */
    public static File getLogFilesDir() {
        Context context = Util.getContext();
        return context == null ? null : context.getExternalFilesDir(LOG_FOLDER);
    }

    /**
     * Today's log file (it may not exist yet when nothing has been logged today).
     */
    public static File getCurLogFile() {
        File dir = getLogFilesDir();
        if (dir == null) {
            return null;
        }
        return new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".log");
    }

    private static String join(Object[] msgs) {
        if (msgs == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (Object msg : msgs) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(msg);
        }
        return builder.toString();
    }

    private static void print(int level, String tag, Object msg) {
        String text = String.valueOf(msg);
        if (sShowLog) {
            Log.println(level, tag, text);
        }
        writeToFile(level, tag, text);
    }

    private static synchronized void writeToFile(int level, String tag, String text) {
        File file = getCurLogFile();
        if (file == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + "VDIWE".charAt(Math.max(0, level - Log.VERBOSE)) + "/" + tag + ": " + text + "\n");
        } catch (IOException e) {
            Log.e(sTag, "log file: " + e);
        }
    }
}
