/*
 * Generic envelope for an API reply, holding a code, a message, a payload, a timestamp and a
 * success flag, plus a Throwable for failures that never produced a reply. The static factories
 * build the success, failure and error cases through the constructors, which all feed the
 * five-argument one except the message-only one. isSuccess treats either the flag or the code "0"
 * as success.
 */
package com.megvii.common.http;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private static final long serialVersionUID = 100000012L;

    private String code;
    private String msg;
    private T data;
    private String timestamp;
    private boolean success;
    public Throwable error;//网络请求错误

    public BaseResponse(String code, String msg, T data, boolean success) {
        this(code, msg, data, success, null);
    }
    public BaseResponse(boolean success, T data) {
        this("", "", data, success);
    }

    /**
     * Unlike the other constructors, this leaves code, data and error null rather than setting
     * code to "".
     */
    public BaseResponse(String msg, boolean success) {
        this.msg = msg;
        this.success = success;
    }

    /**
     * Dereferences error for its message, so error must not be null; the code becomes "" and
     * success false.
     */
    public BaseResponse(Throwable error) {
        this("", error.getMessage(), null, false, error);
    }

    public BaseResponse(String code, String msg, T data, boolean success, Throwable error) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.success = success;
        this.error = error;
    }

    public static <T> BaseResponse<T> success(T data) {
        return new BaseResponse<>(true, data);
    }
    public static <T> BaseResponse<T> fail(String code, String msg) {
        return new BaseResponse<>(code, msg, null, false);
    }

    public static <T> BaseResponse<T> fail(String code, String msg, T data) {
        return new BaseResponse<>(code, msg, data, false);
    }

    public static <T> BaseResponse<T> err(Throwable error) {
        return new BaseResponse<>(error);
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isSuccess() {
        // Example: fail("0", "x") still reports success because its code equals "0", while a null
        // code falls back on the flag alone.
        return success || (code != null && code.equals("0"));
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
