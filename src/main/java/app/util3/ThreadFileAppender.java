/*
 * Writes formatted log lines to one file on a dedicated background thread. b formats each record
 * and puts it on an unbounded queue. The worker started in the constructor takes lines in order
 * and appends each one to the file. release stops the loop by clearing running and interrupting
 * the worker.
 */
package app.util3;

import gw.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * ThreadFileAppender 是继承自 a（写log日志的行为类），不带缓冲
 * 利用Java自带的容器 LinkedBlockingQueue，创建一个线程逐条写入日志文件
 */
public class ThreadFileAppender extends a {

    public String appenderName = "NoBufferInThreadFileAppender";
    public boolean running = true;
    public File logFile;
    public hw.a formatter;
    public LinkedBlockingQueue<String> queue;
    public Thread worker;

    public ThreadFileAppender(File logFile) {
        this.formatter = new hw.a();
        this.logFile = logFile;
        // A failed create is only printed; writeToFile also just prints if the file can't be
        // opened later.
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        queue = new LinkedBlockingQueue<String>();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // take blocks until a line arrives. After release, the interrupt wakes it and the
                // exception is caught; the loop then sees running as false and ends, so any lines
                // still queued are not written.
                while (running) {
                    try {
                        String msg = queue.take();
                        writeToFile(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        worker.start();
    }

    @Override
    public void release() {
        super.release();
        running = false;
        worker.interrupt();
    }

    @Override
    public void b(int logLevel, String tag, String msg) {
        msg = formatter.a(logLevel, tag, msg);
        try {
            // The queue has no capacity bound, so put never waits for space.
            queue.put(msg);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void writeToFile(String message) {
        OutputStream out = null;
        try {
            // The file is opened in append mode and closed again for every single line.
            out = new FileOutputStream(logFile, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (out != null && message != null) {
            try {

                out.write(message.getBytes());
                // Each line is followed by "\n\r", and getBytes uses the platform's default
                // charset.
                out.write("\n\r".getBytes());
                out.flush();
            } catch (IOException ifo) {
                ifo.printStackTrace();
            } finally {
                try {
                    out.close();
                } catch (IOException ifo) {
                    ifo.printStackTrace();
                }
            }
        }
    }

}
