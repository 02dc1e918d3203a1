/*
 * Holds the response code string used for upload state results.
 */
package app.sport.util;

/**
 * 描述 : 上传状态响应码
 */
public final class UploadResultCodes {
    public static final String RESULT_CODE = "100025";
}
