/*
 * Deletes log files whose last-modified time is more than four days away from now, scanning the
 * directory that KLog.getLogFilesDir returns.
 */
package com.socks.library;

import java.io.File;

public class LogHelp {

    /**
     * only keep four days latest recent log files
     */
    private static final int MAX_COUNT = 4;

    public static void check() {
        File dir = KLog.getLogFilesDir();
        if (dir == null) return;
        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        checkDelete(files);
    }

    private static void checkDelete(File[] files) {
        long currentTime = System.currentTimeMillis();
        for (File file : files) {
            if (Math.abs(currentTime - file.lastModified())
                    > MAX_COUNT * 24 * 60 * 60 * 1000L) {
                boolean delete = file.delete();
                KLog.i("delete " + file.getName() + " " + delete);
            }
        }
    }
}
