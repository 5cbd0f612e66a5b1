/*
 * Checks the HTTP status first and then the JSON body. On success it passes the URL to the
 * activity; otherwise it closes the loading dialog and hands the status code and body to the
 * activity's error handler.
 */
package app.runner;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talsarix.niubi.myapplication.activity.AvatarActivity;
import com.talsarix.niubi.myapplication.activity.AvatarUploadCallback;

import dialog.LoadingDialog;
import okhttp3.Response;

/**
 * Reply to an upload, handled on the UI thread. Kind 1 is the avatar: a 2xx reply with code 0
 * and data.url goes on to make that URL the avatar; anything else is reported.
 */
public final class UploadResultRunnable implements Runnable {
    public final int code;
    public final int kind;
    public final AvatarUploadCallback callback;
    public final Response response;
    public final String body;

    public UploadResultRunnable(int code, int kind, AvatarUploadCallback callback, Response response, String body) {
        this.code = code;
        this.kind = kind;
        this.callback = callback;
        this.response = response;
        this.body = body;
    }

    @Override
    public void run() {
        AvatarActivity activity = callback.activity;
        String url = null;
        if (response.isSuccessful()) {
            try {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                // Each field is checked before it is read, so a reply without code, data or url
                // leaves url null instead of throwing. A body that is not JSON is caught and
                // logged below.
                if (json.has("code") && json.get("code").getAsInt() == 0 && json.has("data")
                        && json.get("data").isJsonObject() && json.getAsJsonObject("data").has("url")) {
                    url = json.getAsJsonObject("data").get("url").getAsString();
                }
            } catch (Exception e) {
                Log.e("AvatarActivity", "解析上传响应失败: " + e.getMessage());
            }
        }
        // An empty URL is treated as a failure, the same as a missing one.
        if (url != null && !url.isEmpty()) {
            activity.updateAvatar(url);
            return;
        }
        LoadingDialog.dismiss();
        AvatarActivity.handleErrorResponse(activity, code, body);
    }
}
