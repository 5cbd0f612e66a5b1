/*
 * Wraps a reply as code, message and data of the caller's type T. @SerializedName pins each field
 * to its JSON key, so a field rename keeps the key, and isSuccess looks at code alone.
 */
package com.talsarix.niubi.myapplication.HomeModel;

import com.google.gson.annotations.SerializedName;

/**
 * 通用API响应包装类，data的类型由调用方的TypeToken决定
 */
public class NavigaResponse<T> {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * Only code 0 counts as success; data can still be null.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
