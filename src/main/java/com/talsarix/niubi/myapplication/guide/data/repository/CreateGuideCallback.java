package com.talsarix.niubi.myapplication.guide.data.repository;

import com.google.gson.JsonElement;
import com.talsarix.niubi.myapplication.guide.callback.ResultCallback;

import java.io.Serializable;

import guide.model.GuideDraft;

/** A newly published guide (or, as UpdateGuideCallback, an updated one): the result is the guide the server stored. */
public class CreateGuideCallback extends GuideResponseCallback {
    public CreateGuideCallback(GuideRepository repository, ResultCallback callback) {
        super(repository, callback);
    }

    @Override
    protected Serializable result(JsonElement data) {
        return data != null && data.isJsonObject() ? repository.gson.fromJson(data, GuideDraft.class) : null;
    }
}
