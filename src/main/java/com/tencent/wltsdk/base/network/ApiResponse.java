package com.tencent.wltsdk.base.network;

import com.google.gson.JsonSyntaxException;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

@Metadata(bv = {1, 0, 3}, d1 = "\0 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\0 \u0005*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u0003:\u0001\u0005B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0004\u0082\u0001\u0003\u0006\u0007\b\u00a8\u0006\t", d2 = {"Lcom/tencent/wltsdk/base/network/ApiResponse;", "T", "Lcom/tencent/wltsdk/base/network/BaseResponse;", "", "()V", "Companion", "Lcom/tencent/wltsdk/base/network/ApiNotNetworkResponse;", "Lcom/tencent/wltsdk/base/network/ApiErrorResponse;", "Lcom/tencent/wltsdk/base/network/ApiSuccessResponse;", "base_release"}, k = 1, mv = {1, 1, 16})
public abstract class ApiResponse<T extends BaseResponse> {
    public static final Companion Companion = new Companion(null);

    public ApiResponse(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public ApiResponse() {
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001e\u0010\u0003\u001a\b\u0012\u0004\u0012\u0002H\u00050\u0004\"\b\b\u0001\u0010\u0005*\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ$\u0010\u0003\u001a\b\u0012\u0004\u0012\u0002H\u00050\u0004\"\b\b\u0001\u0010\u0005*\u00020\u00062\f\u0010\t\u001a\b\u0012\u0004\u0012\u0002H\u00050\n\u00a8\u0006\u000b", d2 = {"Lcom/tencent/wltsdk/base/network/ApiResponse$Companion;", "", "()V", "create", "Lcom/tencent/wltsdk/base/network/ApiResponse;", "T", "Lcom/tencent/wltsdk/base/network/BaseResponse;", "error", "", "response", "Lretrofit2/Response;", "base_release"}, k = 1, mv = {1, 1, 16})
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
