/*
 * Unchecked error that carries a request's state code next to its message; RequestSubscriber reads
 * the code to pick its handling.
 */
package com.megvii.common.http;

/**
 * @description: api请求错误
 */
public class ApiException extends RuntimeException {
    public String stateCode;

    public ApiException(String stateCode, String message) {
        super(message);
        this.stateCode = stateCode;
    }
}
