/*
 * Immutable result passed from every server call to the UI. The factories fix the code: success
 * always carries the message "success" and no detail. The two-argument failure copies the message
 * into detail, so getDetail gives the message when no separate detail was given.
 */
package com.telvovex.sdk.common.result;

/**
 * The server's answer to one call: code 0 is success and carries the data; any other code carries
 * the server's message and, for some codes, a longer detail text.
 */
public final class ApiResult<T> {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = -1;
    private final int code;
    private final String message;
    private final String detail;
    private final T data;

    private ApiResult(int code, String message, String detail, T data) {
        this.code = code;
        this.message = message;
        this.detail = detail;
        this.data = data;
    }

    public static <T> ApiResult<T> success(T data) {
        return new ApiResult<>(CODE_SUCCESS, "success", null, data);
    }

    public static <T> ApiResult<T> failure(int code, String message) {
        return new ApiResult<>(code, message, message, null);
    }

    public static <T> ApiResult<T> failure(int code, String message, String detail) {
        return new ApiResult<>(code, message, detail, null);
    }

    /** This answer carrying other data; a failure keeps its code and texts. */
    public final <R> ApiResult<R> withData(R data) {
        // Changes the data type but keeps the outcome. A success (code 0) becomes a success
        // holding the new data; a failure with code 10012 stays 10012 with null data, whatever is
        // passed.
        return new ApiResult<>(code, message, detail, isSuccess() ? data : null);
    }

    public final boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final String getDetail() {
        return detail;
    }

    public final T getData() {
        return data;
    }
}
