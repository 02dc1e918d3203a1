/*
 * Downloads an image with an HTTP GET and decodes it into a Bitmap, giving null on any failure.
 * loadBitmap runs the download as a ThreadOperate worker task and blocks on the returned Future
 * for the result. loadBitmapAsync wraps that blocking call in a second worker task and passes the
 * result, which may be null, to the given callback.
 */
package qs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class BitmapLoader {
    // 同步加载，资源不存在或者加载出错都返回null，异步调用吧
    public static Bitmap loadBitmap(final String url) {
        // The worker owns the connection and stream and releases both before the Future completes.
        // The 6000 ms connect and read timeouts bound how long each stage can hold the caller
        // waiting below.
        Future<Bitmap> future = ThreadOperate.runOnSubThread(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                HttpURLConnection http = null;
                InputStream in = null;
                try {
                    Bitmap bitmap;
                    URL httpurl = new URL(url);
                    http = (HttpURLConnection) httpurl.openConnection();
                    http.setRequestMethod("GET");
                    http.setConnectTimeout(6000);
                    http.setReadTimeout(6000);
                    in = http.getInputStream();
                    // decodeStream gives null for bytes it cannot decode, so null can come back
                    // without any exception.
                    bitmap = BitmapFactory.decodeStream(in);
                    return bitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                    WLogger.i("bitmap null");
                    return null;
                } catch (Error ee) {
                    ee.printStackTrace();
                    WLogger.i("bitmap error");
                    return null;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (http != null) {
                        http.disconnect();
                    }
                }
            }
        });

        try {
            // Interruption, or an exception escaping the task, also yields null.
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.i("bitmap null");
            return null;
        }
    }

    /**
     * The outer task blocks inside loadBitmap on a second worker task, so each load occupies two
     * worker threads.
     */
    public static void loadBitmapAsync(final String bitmapUrl, ThreadOperate.UiThreadCallback<Bitmap> callback) {
        ThreadOperate.runOnSubThread(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return loadBitmap(bitmapUrl);
            }
        }, callback);
    }
}
