/*
 * Copies this process's logcat output into one text file in a fixed directory on shared storage.
 * getInstance lazily builds a single shared helper that creates the directory and records the pid;
 * start launches a LogDumper thread that runs the logcat command, reads its output line by line
 * and appends lines containing the pid; stop asks that thread to end.
 */
package com.zalrevik.smart.util;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.LogUtils;
import com.zalrevik.smart.app.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
*
* Log捕捉
*
*
*/
public class LogcatHelper {

    private static LogcatHelper INSTANCE = null;

    static String logFileName = "";

    private static String PATH_LOGCAT = "/storage/emulated/0/DCIM/Log";
    private LogDumper mLogDumper = null;
    private int mPId;

    /**
     * 初始化目录


     */

    void init(Context context) {
        // mkdir creates only the final directory, not missing parents; if the directory still does
        // not exist, LogDumper cannot open the file and writes nothing.
        File file = new File(PATH_LOGCAT);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * The first call fixes the file name and builds the helper with the application context; later
     * calls return that same object.
     */
    public static LogcatHelper getInstance(String TAG) {
        if (INSTANCE == null) {
            logFileName = "jf_" + "Log" + ".txt";
            LogUtils.e(logFileName);
            INSTANCE = new LogcatHelper(MyApplication.getMyApplication());
        }
        return INSTANCE;
    }

    private LogcatHelper(Context context) {
        init(context);
        mPId = android.os.Process.myPid();
    }

    /**
     * A second start before stop does nothing; after stop, a new dumper reopens the same file
     * name, which replaces its earlier contents.
     */
    public void start() {
        if (mLogDumper == null) {
            mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
            mLogDumper.start();
        }

    }

    /**
     * Only raises the stop flag, which the thread checks once readLine returns, so it can keep
     * waiting until logcat prints another line.
     */
    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

     private boolean  ExistSDCard(){
         if (Environment.getExternalStorageState().equals(
                 Environment.MEDIA_MOUNTED)) {
             return true;
         } else{
             return false;

         }
     }

      private class LogDumper extends Thread {
        private Process logcatProc;
        private BufferedReader mReader = null;
        private boolean mRunning = true;
        String cmds = null;
        private String mPID;
        private FileOutputStream out = null;

        public LogDumper(String pid, String dir) {
            mPID = pid;
            try {
                File f = new File( dir, logFileName);
                // On failure out stays null; run still reads logcat but writes nothing.
                out = new FileOutputStream(f);
            } catch (Exception e) {
                e.printStackTrace();
            }

            cmds = "logcat | grep \"(" + mPID + ")\"";

        }

        public void stopLogs() {
            mRunning = false;
        }

        @Override
        public void run() {
            try {
                logcatProc = Runtime.getRuntime().exec(cmds);
                mReader = new BufferedReader(new InputStreamReader(
                        logcatProc.getInputStream()), 1024);
                String line = null;
                // The inner flag test catches a stop that came while readLine was blocked, so that
                // line is dropped.
                while (mRunning && (line = mReader.readLine()) != null) {
                    if (!mRunning) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // A plain substring test: pid 123 also matches a line containing 41235.
                    if (out != null && line.contains(mPID)) {
                        out.write((line + "\n").getBytes());
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Destroys the logcat process first so it stops producing output, then closes the
                // reader and file, only printing close failures.
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    out = null;
                }
            }
        }
    }

}
