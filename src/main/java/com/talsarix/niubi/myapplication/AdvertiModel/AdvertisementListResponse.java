package com.talsarix.niubi.myapplication.AdvertiModel;

import java.util.List;

/**
 * 广告列表API响应
 */
public class AdvertisementListResponse {
    private int code;
    private String message;
    private List<AdvertisementResponse> data;

    public String getMessage() {
        return message;
    }

    public List<AdvertisementResponse> getData() {
        return data;
    }

    /**
     * Only code 0 counts as success; data can still be null.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
