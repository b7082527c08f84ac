/*
 * Records crash stack traces in crash.log under Constant.LOG_DIR and later sends that file to the
 * server. saveErrorLogToFile appends the trace of a throwable and its causes. uploadCrashLogFile
 * starts an asynchronous upload only if the file exists, and passes this singleton as the callback
 * so that complete deletes the log once it is uploaded. failed does nothing, so the file stays in
 * place, later traces keep appending to it, and the next call to uploadCrashLogFile sends it
 * again.
 */
package com.galvanix.ichat.util;

import android.os.Build;

import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.network.FileUploader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.io.FileUtils;

public class CrashLogUtils implements FileUploader.OnUploadCallBack {

    private static CrashLogUtils crashLogUtils;

    /**
     * Creates the single shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static CrashLogUtils getInstace() {
        if (crashLogUtils == null) {
            crashLogUtils = new CrashLogUtils();
        }
        return crashLogUtils;
    }

    private CrashLogUtils() {

    }

    /**
     * The FileWriter opens in append mode, so each call adds to the end of crash.log. "\r\n"
     * separates one entry from the next.
     */
    private void saveTologFile(String text) {
        FileWriter fw = null;
        PrintWriter pw = null;
        try {
            File logFile = new File(Constant.LOG_DIR, "crash.log");
            fw = new FileWriter(logFile, true);
            pw = new PrintWriter(fw);
            pw.print(text + "\r\n");
            pw.flush();
            fw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
    }

    @Override
    public void failed(Exception e, String tid) {

    }

    @Override
    public void complete(String tid, File file) {
        try {
            // Deleting the log after a successful upload stops the next upload from sending the
            // same traces again.
            FileUtils.forceDelete(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveErrorLogToFile(Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        Throwable cause = ex.getCause();

        ex.printStackTrace(pw);

        // Walks the cause chain and prints every cause's full trace after the top-level one, all
        // into the same entry.
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }

        pw.close();
        saveTologFile(sw.toString());
    }

    public void uploadCrashLogFile() {
        File errorFile = new File(Constant.LOG_DIR, "crash.log");
        if (errorFile.exists())
        {
            // The name takes the form "crash_<millis>_v<SDK_INT>.log". For example, millis 1000 on
            // API level 28 gives crash_1000_v28.log.
            String uploadFileName = "crash_" + System.currentTimeMillis() + "_v" + Build.VERSION.SDK_INT + ".log";
            FileUploader.asyncUpload(uploadFileName, errorFile, this);
        }
    }
}
