package com.talsarix.niubi.myapplication.activity;

import androidx.media3.exoplayer.source.preload.b;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import ui.ActionCallback;

/**
 * Reply to a SecurityActivity request: kind 4 (password) and 5 (e-mail) go to preload.b of the
 * same kind, 6 (e-mail code) to SecurityActivity.onCodeSent; a network failure to ErrorToastTask.
 */
public final class SecurityHandler implements Callback {
    public final SecurityActivity activity;
    public final int kind;
    public final ActionCallback callback;

    public SecurityHandler(SecurityActivity activity, int kind, ActionCallback callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // ErrorToastTask 0 and 5 close the loading dialog and report; 6 falls to its default.
        activity.runOnUiThread(new ErrorToastTask(e, kind == 4 ? 0 : kind));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        String body = response.body() != null ? response.body().string() : "";
        if (kind == 6) {
            activity.runOnUiThread(() -> SecurityActivity.onCodeSent(activity, code, body));
        } else {
            activity.runOnUiThread(new b(this, response, body, callback, kind));
        }
    }
}
