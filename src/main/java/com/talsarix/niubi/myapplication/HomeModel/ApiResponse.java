/*
 * Wraps one API reply that carries a status code, a message and a list of CarouselGameResponse
 * entries. Callers should check isSuccess before reading data, which stays null until it is set.
 */
package com.talsarix.niubi.myapplication.HomeModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * API响应包装类
 */
public class ApiResponse {
    /**
     * Gson fills each field from the JSON key named in its annotation, so renaming the Java field
     * does not change the key it maps to.
     */
    @SerializedName("code")
    private int code;
    
    @SerializedName("message")
    private String message;
    
    @SerializedName("data")
    private List<CarouselGameResponse> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CarouselGameResponse> getData() {
        return data;
    }

    public void setData(List<CarouselGameResponse> data) {
        this.data = data;
    }

    /**
     * Only code 0 counts as success; any other value, negative ones included, returns false.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
