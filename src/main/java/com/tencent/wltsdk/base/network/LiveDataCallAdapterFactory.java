/*
 * Adapts Retrofit service methods declared as LiveData<ApiResponse<T>>. get checks the declared
 * type and pulls out T, the type that the converter parses the body into. adapt wraps the Call in
 * a LiveData that enqueues it only once, posting the single result from either callback.
 */
package com.tencent.wltsdk.base.network;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit interfaces return LiveData&lt;ApiResponse&lt;T&gt;&gt;: the call starts when the LiveData
 * gets its first active observer and its one result (success, error or no network) is posted.
 */
public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            // Returning null tells Retrofit to try its other adapter factories, for example for
            // methods that return Call<T>.
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData return type must be parameterized as LiveData<ApiResponse<T>>");
        }
        // Example: for LiveData<ApiResponse<LoginResponse>>, observableType is
        // ApiResponse<LoginResponse>.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold ApiResponse<T>");
        }
        // Continuing the example, bodyType is LoginResponse. Retrofit asks the Gson converter for
        // that type through responseType().
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<>(bodyType);
    }

    static final class LiveDataCallAdapter<R extends BaseResponse> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse<R>> adapt(final Call<R> call) {
            return new LiveData<ApiResponse<R>>() {
                // A LiveData can go inactive and active again as observers leave and return.
                // Without this flag each reactivation would enqueue the same Call again, and
                // Retrofit rejects a Call that has already been executed.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                // postValue accepts a value from any thread, so delivery does not
                                // depend on which executor runs the callback.
                                postValue(ApiResponse.Companion.create(response));
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable t) {
                                // Transport failures and exceptions thrown by interceptors arrive
                                // here instead of in onResponse.
                                postValue(ApiResponse.Companion.<R>create(t));
                            }
                        });
                    }
                }
            };
        }
    }
}
