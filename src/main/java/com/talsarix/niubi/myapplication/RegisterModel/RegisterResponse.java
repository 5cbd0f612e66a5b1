/*
 * Wraps a registration reply as code and data of the caller's type T; the nested types hold an
 * error body's message and the empty data of a sent code.
 */
package com.talsarix.niubi.myapplication.RegisterModel;

/**
 * 注册相关API响应，data的类型由调用方的TypeToken决定
 */
public class RegisterResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    /**
     * 错误响应体
     */
    public static class ErrorResponse {
        private String message;

        public String getMessage() {
            return message;
        }
    }

    /**
     * 发送验证码成功时的data
     */
    public static class SendVerificationCodeResponse {
    }
}
