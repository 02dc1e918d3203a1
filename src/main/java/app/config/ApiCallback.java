package app.config;

/**
 * What a model tells its presenter about one API call: started, the data, a server error
 * (code and reason), no network, or an unexpected failure.
 */
public interface ApiCallback<T> {
    default void onPrevAction() {
    }

    void onSuccess(T result);

    default void onFailed(int errorCode, String failedReason) {
    }

    default void onNoNetWork() {
    }

    default void onError() {
    }
}
