package com.tencent.wltsdk.base.network;

import com.google.gson.JsonSyntaxException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public abstract class ApiResponse<T extends BaseResponse> {
    public static final Companion Companion = new Companion(null);

    public ApiResponse(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public ApiResponse() {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final <T extends BaseResponse> ApiResponse<T> create(@NotNull Throwable error) {
            Intrinsics.checkParameterIsNotNull(error, "error");
            return error instanceof NoNetWorkException ? new ApiNotNetworkResponse() : error instanceof JsonSyntaxException ? new ApiErrorResponse(-2, "json syntax error") : new ApiErrorResponse(-1, "Undefined");
        }

        @NotNull
        public final <T extends BaseResponse> ApiResponse<T> create(@NotNull Response<T> response) {
            try {
                ApiResponse<T> apiResponse;
                Intrinsics.checkParameterIsNotNull(response, "response");
                if (response.isSuccessful()) {
                    T body = response.body();
                    if (body != null) {
                        T t = body instanceof BaseResponse ? body : null;
                        Integer ret = t != null ? t.getRet() : null;
                        if (ret != null && ret.intValue() == 0) {
                            return new ApiSuccessResponse<>(body);
                        }
                    }
                    T errorBody = body instanceof BaseResponse ? body : null;
                    Integer errorcode = errorBody != null ? errorBody.getErrorcode() : null;
                    int intValue = errorcode != null ? errorcode.intValue() : -1;
                    T body2 = body instanceof BaseResponse ? body : null;
                    String msg = body2 != null ? body2.getMsg() : null;
                    if (msg == null) {
                        msg = "Undefined";
                    }
                    apiResponse = new ApiErrorResponse<>(intValue, msg);
                } else {
                    int code = response.code();
                    ResponseBody responseBody = response.errorBody();
                    String message = responseBody != null ? responseBody.string() : null;
                    if (message == null) {
                        message = response.message();
                    }
                    apiResponse = new ApiErrorResponse<>(code, "Response fail : " + message);
                }
                return apiResponse;
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows checked exceptions (e.g. from reading the error body) without declaring them
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
