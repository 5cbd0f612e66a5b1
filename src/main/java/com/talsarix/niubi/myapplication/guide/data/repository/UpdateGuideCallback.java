package com.talsarix.niubi.myapplication.guide.data.repository;

import com.google.gson.JsonElement;
import com.talsarix.niubi.myapplication.guide.callback.ResultCallback;

import java.io.Serializable;

import guide.model.GuideDraft;

/** An updated guide: the result is the guide as the server now holds it. */
public final class UpdateGuideCallback extends GuideResponseCallback {
    public UpdateGuideCallback(GuideRepository repository, ResultCallback callback) {
        super(repository, callback);
    }

    @Override
    protected Serializable result(JsonElement data) {
        return data != null && data.isJsonObject() ? repository.gson.fromJson(data, GuideDraft.class) : null;
    }
}
