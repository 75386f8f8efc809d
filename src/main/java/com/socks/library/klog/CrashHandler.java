/*
 * Once installed through init, the single eager instance logs every uncaught throwable twice,
 * first as a full trace and then as toString, and forwards it to whichever default handler existed
 * before. onCrash, kept apart from that path, starts a thread that ends the process after three
 * seconds. When write-storage permission is held, it also saves the trace to a crash_<millis>.txt
 * file in the app's log_folder.
 */
package com.socks.library.klog;

import android.Manifest;
import android.text.TextUtils;

import com.socks.library.KLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaulthandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    private static final CrashHandler INSTANCE = new CrashHandler();

    /**
     * Order matters: the old default is saved before the replacement is set, otherwise
     * defaulthandler would be this object and forwarding would recurse.
     */
    public void init() {
        //                                  所以这里保存默认的处理器
        defaulthandler = Thread.getDefaultUncaughtExceptionHandler();
        //                                            这句代码将我们自定义的处理器暴露给系统
        Thread.setDefaultUncaughtExceptionHandler(this);

    }

    private CrashHandler() {
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {

        KLog.e("crash=" + getStackTraceInfo(ex));
        KLog.e("crash" + "+" + ex.toString());

        // Forwarding keeps the platform's normal crash behavior; it depends on init having been
        // called, because defaulthandler is set nowhere else.
        defaulthandler.uncaughtException(thread, ex);
    }

    private void onCrash(String stackTraceInfo) {
        new Thread(() -> {
            try {
                Thread.sleep(3000);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(8888);

            } catch (Exception e) {
                if (e instanceof InterruptedException) {
                    // Catching InterruptedException clears the thread's interrupt status, so it is
                    // set again here.
                    Thread.currentThread().interrupt();
                }
            }
        }).start();

        if (Util.checkPermission(Util.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveThrowableMessage(stackTraceInfo);
        }
    }


    /**
     * pw is closed in finally on both paths; if printing throws, an empty string is returned
     * instead.
     */
    private String getStackTraceInfo(final Throwable throwable) {
        PrintWriter pw = null;
        StringWriter writer = new StringWriter();

        try {
            pw = new PrintWriter(writer);
            throwable.printStackTrace(pw);
        } catch (Exception e) {
            return "";
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
        return writer.toString();
    }

    private void saveThrowableMessage(String throwableInfo) {
        // isEmpty is true for null as well as for an empty string, so neither one reaches the
        // disk.
        if (TextUtils.isEmpty(throwableInfo)) {
            return;
        }
        final String path = Util.getContext().getExternalFilesDir("log_folder").getAbsolutePath();
        File dir = new File(path);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                writeStringToFile(throwableInfo, dir);
            }
        } else {
            writeStringToFile(throwableInfo, dir);
        }
    }

    private void writeStringToFile(final String throwableInfo, final File dir) {
        // The write runs on a new thread so the caller is not blocked; chunks of up to 1024 bytes
        // are copied until read returns -1.
        new Thread(() -> {
            try (ByteArrayInputStream in = new ByteArrayInputStream(throwableInfo.getBytes());
                 FileOutputStream out = new FileOutputStream(new File(dir, "crash" + "_" + System.currentTimeMillis() + ".txt"))) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                KLog.e("writeStringToFile " + dir.getAbsolutePath());
            } catch (IOException e) {
                KLog.e("exception:" + e.toString());
            }
        }).start();
    }
}
