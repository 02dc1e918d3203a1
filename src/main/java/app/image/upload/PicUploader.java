package app.image.upload;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.wltsdk.base.network.HttpManager;
import com.tencent.wltsdk.base.util.AppExecutors;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.config.ApiEndpoints;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one picture to the app's server (POST uploadImage, the file's bytes as the body) and
 * reports the address the server keeps it at. The upload runs off the main thread; uploadFile
 * reports on the main thread, uploadFileAsync on the upload threads, one report at a time.
 * Nothing is reported once the caller's lifecycle is destroyed.
 */
final class PicUploader {
    static final String PATH = "uploadImage";
    private static final Executor UPLOADS = Executors.newFixedThreadPool(2);
    private static final Object REPORTS = new Object();

    private PicUploader() {
    }

    static void uploadFile(LifecycleOwner owner, String path, ImageUploader.UploadCallback callback) {
        UPLOADS.execute(() -> {
            Result result = upload(path);
            AppExecutors.INSTANCE.getMainThread().execute(() -> report(owner, result, callback));
        });
    }

    static void uploadFileAsync(LifecycleOwner owner, String path, ImageUploader.UploadCallback callback) {
        UPLOADS.execute(() -> {
            Result result = upload(path);
            // One report at a time: the callers count the reports of a batch without a lock.
            synchronized (REPORTS) {
                report(owner, result, callback);
            }
        });
    }

    private static void report(LifecycleOwner owner, Result result, ImageUploader.UploadCallback callback) {
        if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (result.url != null) {
            callback.onSuccess(result.url);
        } else {
            callback.onFailure(result.code, result.message);
        }
    }

    /** The address the server answered, or the failure's code and text. */
    static Result upload(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return Result.failed(-1, "no such file: " + path);
        }
        String lower = path.toLowerCase(Locale.ROOT);
        MediaType type = MediaType.get(lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg");
        OkHttpClient client = HttpManager.getHttpClient() != null ? HttpManager.getHttpClient() : new OkHttpClient();
        Request request = new Request.Builder()
                .url(ApiEndpoints.getApiBaseUrl() + PATH)
                .post(RequestBody.create(type, file))
                .build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                return Result.failed(response.code(), "upload failed: HTTP " + response.code());
            }
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            int ret = envelope.has("ret") ? envelope.get("ret").getAsInt() : 0;
            JsonElement data = envelope.get("data");
            if (ret != 0 || data == null || !data.isJsonObject() || !data.getAsJsonObject().has("url")) {
                int code = envelope.has("errorcode") ? envelope.get("errorcode").getAsInt() : ret;
                String msg = envelope.has("msg") ? envelope.get("msg").getAsString() : "upload failed";
                return Result.failed(code, msg);
            }
            return new Result(data.getAsJsonObject().get("url").getAsString(), 0, "");
        } catch (Exception e) {
            return Result.failed(-1, e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    static final class Result {
        final String url;
        final int code;
        final String message;

        Result(String url, int code, String message) {
            this.url = url;
            this.code = code;
            this.message = message;
        }

        static Result failed(int code, String message) {
            return new Result(null, code, message);
        }
    }
}
