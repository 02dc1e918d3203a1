package app.image.upload;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.norlebex.greenway.network.model.BaseResponse2;
import com.norlebex.greenway.network.model.UploadedFile;
import com.tencent.wltsdk.base.util.AppExecutors;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executor;

import app.config.ApiEndpoints;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Sends one local picture or video to the app's server ("upload", a multipart file part) and
 * reports the address it is served at. It stands in for the cloud object-storage upload the app
 * used: the file goes to the app's own server (or its stand-in) instead. The upload runs off the
 * main thread; an owner that has been destroyed by the time the answer comes hears nothing.
 */
final class PicUploader {
    static final int ERROR_NO_FILE = -1;
    static final int ERROR_NETWORK = -2;

    private PicUploader() {
    }

    /** Uploads the file and reports on the main thread. */
    static void uploadFile(LifecycleOwner owner, String path, @NonNull ImageUploader.UploadCallback callback) {
        upload(owner, path, callback, AppExecutors.INSTANCE.getMainThread());
    }

    /** Uploads the file and reports on the uploading thread. */
    static void uploadFileAsync(LifecycleOwner owner, String path, @NonNull ImageUploader.UploadCallback callback) {
        upload(owner, path, callback, Runnable::run);
    }

    private static void upload(final LifecycleOwner owner, final String path,
                               final ImageUploader.UploadCallback callback, final Executor reply) {
        AppExecutors.INSTANCE.getDiskIO().execute(() -> {
            final File file = path == null ? null : new File(path);
            if (file == null || !file.isFile()) {
                deliver(owner, reply, () -> callback.onFailure(ERROR_NO_FILE, "no such file: " + path));
                return;
            }
            RequestBody body = RequestBody.create(MediaType.parse(contentType(file.getName())), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            try {
                Response<BaseResponse2<UploadedFile>> response = ApiEndpoints.getApiDefault().uploadFile(part).execute();
                BaseResponse2<UploadedFile> answer = response.body();
                final String url = answer == null || answer.getData() == null ? null : answer.getData().getUrl();
                if (response.isSuccessful() && answer != null && Integer.valueOf(0).equals(answer.getRet()) && url != null) {
                    final long size = file.length();
                    deliver(owner, reply, () -> {
                        callback.onProgress(size, size, 100);
                        callback.onSuccess(url);
                    });
                } else {
                    final int code = answer != null && answer.getErrorcode() != null ? answer.getErrorcode() : response.code();
                    final String msg = answer != null && answer.getMsg() != null ? answer.getMsg() : response.message();
                    deliver(owner, reply, () -> callback.onFailure(code, msg));
                }
            } catch (Exception e) {
                deliver(owner, reply, () -> callback.onFailure(ERROR_NETWORK, String.valueOf(e.getMessage())));
            }
        });
    }

    private static void deliver(LifecycleOwner owner, Executor reply, Runnable report) {
        reply.execute(() -> {
            if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                report.run();
            }
        });
    }

    /** The part's content type from the file name: videos as video/mp4, everything else as a picture. */
    static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".mp4") || lower.endsWith(".mov") || lower.endsWith(".3gp")) {
            return "video/mp4";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "image/jpeg";
    }
}
