/*
 * Turns the data of a file-upload answer into one string: the "url" field when it is present and
 * not JSON null, otherwise the "filename" field.
 */
package com.talsarix.niubi.myapplication.guide.data.repository;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talsarix.niubi.myapplication.guide.callback.ResultCallback;

import java.io.Serializable;

/** An uploaded file: the result is the address the server keeps it under ({"url","filename"}). */
public final class FileUploadResponseCallback extends GuideResponseCallback {
    public FileUploadResponseCallback(GuideRepository repository, ResultCallback callback) {
        super(repository, callback);
    }

    @Override
    protected Serializable result(JsonElement data) {
        JsonObject file = data.getAsJsonObject();
        JsonElement url = file.get("url");
        // For example, {"url":null,"filename":"a.png"} yields "a.png".
        return url != null && !url.isJsonNull() ? url.getAsString() : file.get("filename").getAsString();
    }
}
