package com.talsarix.niubi.myapplication.guide.data.repository;

import com.talsarix.niubi.myapplication.guide.callback.ResultCallback;

/** An updated guide: the result is the guide as the server now holds it. */
public final class UpdateGuideCallback extends CreateGuideCallback {
    public UpdateGuideCallback(GuideRepository repository, ResultCallback callback) {
        super(repository, callback);
    }
}
