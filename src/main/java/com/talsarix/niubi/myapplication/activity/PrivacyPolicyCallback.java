/*
 * Callback for the privacy policy GET. The body is read and parsed on OkHttp's thread, and only
 * the resulting text, or the failure branch, is posted to the activity's main thread.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import compat.DeferredActionTask;
import markdown.MarkdownHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply to the privacy policy request: data.content is shown as Markdown; a failure, an error
 * reply or a reply without content goes to DeferredActionTask 16.
 */
public final class PrivacyPolicyCallback implements Callback {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyCallback(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("PrivacyPolicyActivity", "加载隐私政策失败", e);
        activity.runOnUiThread(new DeferredActionTask(this, 16));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Read even for error replies, though only a 2xx body is parsed.
        String body = response.body() != null ? response.body().string() : "";
        String content = null;
        if (response.isSuccessful()) {
            try {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                // A missing code field or a non-object data value throws and is caught below. A
                // code other than 0 leaves data null.
                JsonObject data = json.get("code").getAsInt() == 0 ? json.getAsJsonObject("data") : null;
                content = data != null && data.has("content") ? data.get("content").getAsString() : null;
            } catch (Exception e) {
                Log.e("PrivacyPolicyActivity", "解析隐私政策失败", e);
            }
        }
        // A non-2xx reply, a parse error, a nonzero code and missing content all take the same
        // path as onFailure.
        if (content == null) {
            activity.runOnUiThread(new DeferredActionTask(this, 16));
            return;
        }
        String text = content;
        // The progress bar is hidden only on success. The Markdown is rendered into the content
        // view by the shared Markwon instance.
        activity.runOnUiThread(() -> {
            activity.binding.progressBar.setVisibility(View.GONE);
            MarkdownHelper.getInstance(activity).markwon.setMarkdown(activity.binding.contentText, text);
        });
    }
}
