package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norlebex.greenway.network.model.VersionData;

import app.util3.AppUtils;
import app.util3.LogHelper;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

@Metadata(bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u000b\u0018\0 \u001b2\u00020\u0001:\u0001\u001bB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\nH\u0002J\u0006\u0010\u0010\u001a\u00020\u0011J.\u0010\u0012\u001a\u00020\u00112\b\u0010\u0013\u001a\u0004\u0018\u00010\u00062\b\u0010\u0014\u001a\u0004\u0018\u00010\f2\b\u0010\u0015\u001a\u0004\u0018\u00010\b2\b\u0010\u000f\u001a\u0004\u0018\u00010\nJ\u0006\u0010\u0016\u001a\u00020\u000eJ\u0006\u0010\u0017\u001a\u00020\u000eJ\u0006\u0010\u0018\u001a\u00020\u0011J\u0006\u0010\u0019\u001a\u00020\u0011J\b\u0010\u001a\u001a\u00020\u0011H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c", d2 = {"Lcom/norlebex/greenway/version/ApkDownloader;",
        "", "()V", "currentState", "", "mContext", "Landroid/content/Context;", "mEntity",
        "Lcom/norlebex/greenway/network/model/VersionData;", "mFilePath", "", "mHandler", "Landroid/os/Handler;",
        "createFile", "", "filePath", "download", "", "initDownloader", "context", "handler", "entity", "isDownloading",
        "isPause", "pause", "reset", "sendErrorMessage", "Companion", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class ApkDownloader {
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
                        if (currentState != STATE_DOWNLOADING) {
                            currentState = STATE_DOWNLOADING;
                            NamedRunnable task = new NamedRunnable() {
                                public long totalLength;
                                public long downloadedLength;

                                @Override
                                public void execute() {
                                    try {
                                        VersionData data = mEntity;
                                        String url;
                                        if (data == null || (url = data.getUrl()) == null) {
                                            url = "";
                                        }
                                        URLConnection urlConnection = new URL(url).openConnection();
                                        HttpURLConnection connection = urlConnection instanceof HttpURLConnection
                                                ? (HttpURLConnection) urlConnection : null;
                                        if (connection != null) {
                                            connection.setConnectTimeout(5000);
                                            connection.setRequestMethod("GET");
                                        }
                                        InputStream inputStream = null;
                                        RandomAccessFile file = null;
                                        try {
                                            inputStream = connection != null ? connection.getInputStream() : null;
                                            AppUtils.deleteFile(mFilePath);
                                            String path = mFilePath;
                                            if (!createFile(path != null ? path : "")) {
                                                return;
                                            }
                                            totalLength = 0L;
                                            downloadedLength = 0L;
                                            sendProgress(0);
                                            totalLength = connection != null ? connection.getContentLength() : 0L;
                                            file = new RandomAccessFile(mFilePath, "rwd");
                                            file.setLength(Math.max(totalLength, 0L));
                                            file.seek(downloadedLength);
                                            byte[] buffer = new byte[4096];
                                            int length = -1;
                                            int lastProgress = 0;
                                            // runs until the stream ends or the download leaves the downloading state
                                            while ((inputStream == null || (length = inputStream.read(buffer)) != -1)
                                                    && currentState == STATE_DOWNLOADING) {
                                                file.write(buffer, 0, length);
                                                downloadedLength += length;
                                                int progress = 100;
                                                if (downloadedLength < totalLength) {
                                                    progress = (int) (downloadedLength * 100 / totalLength);
                                                }
                                                if (progress != lastProgress) {
                                                    sendProgress(progress);
                                                }
                                                lastProgress = progress;
                                            }
                                        } catch (Exception e) {
                                            LogHelper.INSTANCE.error(e);
                                            pause();
                                        } finally {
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
                                        throw rethrow(thrown);
                                    }
                                }

                                // handler message 0 carries the progress in percent
                                private final void sendProgress(int progress) {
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
                                    return "download";
                                }

                                // rethrows checked exceptions unchanged
                                @SuppressWarnings("unchecked")
                                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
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
