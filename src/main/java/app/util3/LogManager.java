/*
 * Sets up application logging on first use. The constructor picks a log directory, creates it,
 * registers a console printer and a size-capped file appender, and then records the process id.
 * getInstance builds one shared instance with double-checked locking over the volatile field, so
 * this setup runs once per process. Both printers share a filter that accepts every record.
 */
package app.util3;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import gw.b;

import iw.a;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogManager {
    public static final int MAX_FILE_SIZE = 400 * 1024; // 文件最大400K
    public static volatile LogManager instance;
    /**
     * Static and written by initStorage; configureLogger builds its file paths from it, so it must
     * be set before that call.
     */
    public static String logDir;
    public int pid;  // 进程ID

    public LogManager(Context context) {
        initStorage(context);
        pid = Process.myPid();
    }

    public static LogManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    // The Context passed in is used only while the instance is built and is not
                    // stored.
                    instance = new LogManager(context);
                }
            }
        }
        return instance;
    }

    private void configureLogger(Context context) {
        a systemFilter = log -> true;
        b consolePrinter = new b
                .a()
                .a(Log.VERBOSE)
                .a(systemFilter).a();

        String cacheDir = logDir + File.separator + "log.logCache"; // 缓存文件路径
        // The file name comes from getLogFileName and has the form "yyyy-MM-dd HH:mm.log", so each
        // start in a different minute writes to a separate file.
        String logFileName = logDir + File.separator + getLogFileName() +".log"; // 日志文件存储位置
        LogFileAppender filePrinter = new LogFileAppender.Builder(context)
                .setLogFilePath(logFileName)
                .setLevel(2)
                .addFilter(systemFilter)
                .setBufferFilePath(cacheDir) // 设置缓存文件
                .setFormatter(new hw.a()) // 格式化日志
                .setCompress(false)
                .setMaxFileSize(MAX_FILE_SIZE)
                .create();

        // 配置 log输出方式
        fw.c_2.a(new jw.b.a()
                .a(consolePrinter)
                .a(filePrinter)
                .a());
    }

    public void initStorage(Context context) {
        String sdcardState = Environment.getExternalStorageState();
        // When external storage is not mounted, logs go under the app's internal files directory.
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            // 外部存储可用
            logDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "GreenWayLog";
        } else {
            // 外部存储不可用
            logDir = context.getFilesDir().getAbsolutePath() + File.separator + "GreenWayLog";
        }
        File destDir = new File(logDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        configureLogger(context);
    }


    public String getLogFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String logFileName = dateFormat.format(new Date(System.currentTimeMillis()));

        return logFileName;
    }

}
