/*
 * Downloads an update package from the URL in a VersionData to a local file on a background task
 * and reports to a Handler: message 0 carries percent progress, message 1 means the file could not
 * be created, and message 2 is sent when AppUtils.shouldSkipDownload() holds. Callers first store
 * the context, handler, entity and path through initDownloader, then call download(), which checks
 * them and submits one NamedRunnable to TaskExecutor. The volatile currentState is shared between
 * callers and the worker. download() sets it to downloading, and the copy loop runs only while it
 * stays so. A pause() or reset() from another thread therefore stops the loop at the next chunk.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norlebex.greenway.network.model.VersionData;

import app.util3.AppUtils;
import app.util3.LogHelper;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class ApkDownloader {
    /**
     * Volatile so that a pause() or reset() on the caller's thread is seen by the copy loop on the
     * worker thread, which checks it once per chunk.
     */
    public volatile int currentState = STATE_IDLE;
    public android.content.Context mContext;
    public android.os.Handler mHandler;
    public com.norlebex.greenway.network.model.VersionData mEntity;
    public java.lang.String mFilePath;
    public static final int STATE_IDLE = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final app.download.ApkDownloader.Companion Companion = new Companion();
    
    // handler message 1 reports a failed download
    private final void sendErrorMessage() {
        // The state goes back to idle before message 1 is queued, so a receiver that reacts by
        // calling download() again is not blocked by the downloading check; with no handler,
        // neither step happens.
        Handler handler = this.mHandler;
        if (handler != null) {
            reset();
            handler.sendEmptyMessage(1);
        }
    }
    
    public final void reset() {
        currentState = STATE_IDLE;
    }
    
    public final boolean isPause() {
        return currentState == STATE_PAUSED;
    }
    
    public final void pause() {
        currentState = STATE_PAUSED;
    }
    
    public final boolean isDownloading() {
        return currentState == STATE_DOWNLOADING;
    }
    
    /**
     * Only stores the four values. download() needs all of them set, with a non-empty path and an
     * entity passing isLegal(), and otherwise returns without sending any message.
     */
    public final void initDownloader(@Nullable()
    android.content.Context context, @Nullable()
    android.os.Handler handler, @Nullable()
    com.norlebex.greenway.network.model.VersionData entity, @Nullable()
    java.lang.String filePath) {
        mContext = context;
        mHandler = handler;
        mEntity = entity;
        mFilePath = filePath;
    }
    
    /**
     * The guards run in order: a missing context, handler or entity, an entity failing isLegal()
     * or an empty path end the call silently; a skip sends message 2 instead of downloading; a
     * call while currentState is already downloading does nothing.
     */
    public final void download() {
        if (mContext != null && this.mHandler != null) {
            VersionData entity = this.mEntity;
            if (entity != null) {
                if (entity.isLegal()) {
                    CharSequence filePath = mFilePath;
                    if (filePath != null && filePath.length() != 0) {
                        if (AppUtils.shouldSkipDownload()) {
                            Handler handler = this.mHandler;
                            if (handler != null) {
                                handler.sendEmptyMessage(2);
                            }
                            return;
                        }
                        // The state is set here, before the task is queued, so a second download()
                        // call made before the worker starts is ignored.
                        if (currentState != STATE_DOWNLOADING) {
                            currentState = STATE_DOWNLOADING;
                            NamedRunnable task = new NamedRunnable() {
                                // Content length reported by the server and bytes written so far,
                                // kept on the task for the progress arithmetic.
                                public long totalLength;
                                public long downloadedLength;

                                @Override
                                public void execute() {
                                    try {
                                        VersionData data = mEntity;
                                        String url;
                                        // A missing entity or URL becomes an empty string, which
                                        // makes the URL constructor throw; the outer catch then
                                        // rethrows that out of execute().
                                        if (data == null || (url = data.getUrl()) == null) {
                                            url = "";
                                        }
                                        URLConnection urlConnection = new URL(url).openConnection();
                                        HttpURLConnection connection = urlConnection instanceof HttpURLConnection
                                                ? (HttpURLConnection) urlConnection : null;
                                        if (connection != null) {
                                            // This limit applies only to establishing the
                                            // connection; no read timeout is set here.
                                            connection.setConnectTimeout(5000);
                                            connection.setRequestMethod("GET");
                                        }
                                        InputStream inputStream = null;
                                        RandomAccessFile file = null;
                                        try {
                                            // The stream is opened before the old file is deleted,
                                            // so a failed connection throws into the catch below,
                                            // which logs and pauses, and the previous file stays
                                            // in place.
                                            inputStream = connection != null ? connection.getInputStream() : null;
                                            AppUtils.deleteFile(mFilePath);
                                            String path = mFilePath;
                                            // On failure createFile has already sent message 1 and
                                            // reset the state; the finally block still closes the
                                            // connection.
                                            if (!createFile(path != null ? path : "")) {
                                                return;
                                            }
                                            totalLength = 0L;
                                            downloadedLength = 0L;
                                            // Receivers get 0 before any bytes are read.
                                            sendProgress(0);
                                            // getContentLength() is -1 when the server gives no
                                            // length; the max below then sizes the file to 0, and
                                            // the progress check makes every chunk report 100.
                                            totalLength = connection != null ? connection.getContentLength() : 0L;
                                            // Mode rwd writes each update of the file content
                                            // synchronously to the storage device.
                                            file = new RandomAccessFile(mFilePath, "rwd");
                                            file.setLength(Math.max(totalLength, 0L));
                                            // Always offset 0 here, because downloadedLength was
                                            // just cleared.
                                            file.seek(downloadedLength);
                                            byte[] buffer = new byte[4096];
                                            int length = -1;
                                            int lastProgress = 0;
                                            // runs until the stream ends or the download leaves the downloading state
                                            while ((inputStream == null || (length = inputStream.read(buffer)) != -1)
                                                    && currentState == STATE_DOWNLOADING) {
                                                file.write(buffer, 0, length);
                                                downloadedLength += length;
                                                // Example: totalLength 1000 and downloadedLength 250
                                                // give 250 * 100 / 1000 = 25. Reaching or passing
                                                // the total, or an unknown total, yields 100, which
                                                // also keeps the division away from a zero total.
                                                // The long multiplication avoids int overflow on
                                                // large files.
                                                int progress = 100;
                                                if (downloadedLength < totalLength) {
                                                    progress = (int) (downloadedLength * 100 / totalLength);
                                                }
                                                // Only changes are sent, so a 4096-byte chunk that
                                                // does not move the integer percent posts no
                                                // message.
                                                if (progress != lastProgress) {
                                                    sendProgress(progress);
                                                }
                                                lastProgress = progress;
                                            }
                                        } catch (Exception e) {
                                            LogHelper.INSTANCE.error(e);
                                            // Any connection, read or write failure leaves the
                                            // state paused, which isPause() reports to callers; no
                                            // handler message is sent for it.
                                            pause();
                                        } finally {
                                            // Close failures here throw a checked IOException into
                                            // the outer catch.
                                            if (connection != null) {
                                                connection.disconnect();
                                            }
                                            if (inputStream != null) {
                                                inputStream.close();
                                            }
                                            if (file != null) {
                                                file.close();
                                            }
                                        }
                                    } catch (Throwable thrown) {
                                        // rethrow is declared to return RuntimeException so that
                                        // this throw statement compiles, but it never returns; it
                                        // throws the original throwable itself.
                                        throw rethrow(thrown);
                                    }
                                }

                                // handler message 0 carries the progress in percent
                                private final void sendProgress(int progress) {
                                    // Message.obtain() takes a message from the pool, and the
                                    // handler's looper recycles it after dispatch.
                                    Message message = Message.obtain();
                                    message.what = 0;
                                    message.arg1 = progress;
                                    Handler handler = mHandler;
                                    if (handler != null) {
                                        handler.sendMessage(message);
                                    }
                                }

                                @Override
                                @NotNull
                                public String getName() {
                                    // NamedRunnable renames the worker thread to this value before
                                    // execute().
                                    return "download";
                                }

                                // rethrows checked exceptions unchanged
                                @SuppressWarnings("unchecked")
                                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                                    // The unchecked cast lets a checked exception pass through a
                                    // method with no throws clause for it, since T is inferred as
                                    // an unchecked type at the call site.
                                    throw (T) thrown;
                                }
                            };
                            TaskExecutor.INSTANCE.execute(task);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns true only when AppUtils.createFileWithParents gives a non-null result. An exception
     * is logged and counted as failure, and any failure sends message 1.
     */
    private final boolean createFile(java.lang.String filePath) {
        boolean created = false;
        try {
            if (AppUtils.createFileWithParents(filePath) != null) {
                created = true;
            }
        } catch (Exception e) {
            LogHelper.INSTANCE.error(e);
        }
        if (!created) {
            sendErrorMessage();
        }
        return created;
    }
    
    public ApkDownloader() {
        super();
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
    }
}
