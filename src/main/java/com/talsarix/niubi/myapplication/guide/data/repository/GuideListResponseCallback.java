/*
 * Converts a guide-list answer into an ArrayList of GuideDraft, one per element of data.items, in
 * the server's order. The list is returned as a Serializable so that GuideResponseCallback can
 * hand it to GuideListLoadCallback.
 */
package com.talsarix.niubi.myapplication.guide.data.repository;

import com.google.gson.JsonElement;
import com.talsarix.niubi.myapplication.guide.list.GuideListLoadCallback;

import java.io.Serializable;
import java.util.ArrayList;

import guide.model.GuideDraft;

/** One page of the guide list ({"items":[guide...],"total":n}): the result is an ArrayList of GuideDraft. */
public final class GuideListResponseCallback extends GuideResponseCallback {
    public GuideListResponseCallback(GuideRepository repository, GuideListLoadCallback callback) {
        super(repository, callback);
    }

    @Override
    protected Serializable result(JsonElement data) {
        ArrayList<GuideDraft> guides = new ArrayList<>();
        // An empty items array gives an empty list, which GuideListLoadCallback counts as the last
        // page.
        for (JsonElement item : data.getAsJsonObject().getAsJsonArray("items")) {
            guides.add(repository.gson.fromJson(item, GuideDraft.class));
        }
        return guides;
    }
}
