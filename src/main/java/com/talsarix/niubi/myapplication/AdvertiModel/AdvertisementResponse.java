/*
 * Holds one advertisement as Gson fills it from the list reply: id, ad_link and image_url map onto
 * read-only fields.
 */
package com.talsarix.niubi.myapplication.AdvertiModel;

import com.google.gson.annotations.SerializedName;

/**
 * 广告
 */
public class AdvertisementResponse {
    @SerializedName("id")
    private String id;

    @SerializedName("ad_link")
    private String adLink;

    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getAdLink() {
        return adLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
