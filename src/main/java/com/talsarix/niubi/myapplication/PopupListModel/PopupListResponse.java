/*
 * Wraps a popup list reply: a status code, a message and a list of PopupResponse entries, with
 * isSuccess testing the code.
 */
package com.talsarix.niubi.myapplication.PopupListModel;

import java.util.List;

public class PopupListResponse {
    private int code;
    private String message;
    private List<PopupResponse> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<PopupResponse> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<PopupResponse> data) {
        this.data = data;
    }
    
    /**
     * Only code 0 is success; check this before reading data, which may be null.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
