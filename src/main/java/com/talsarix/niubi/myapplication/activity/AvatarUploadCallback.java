/*
 * OkHttp callback for an avatar upload. Once the request ends, whether it fails or gets a reply,
 * it deletes the local file that was sent and hands the outcome to the activity's UI thread. A
 * failure posts an ErrorToastTask with code 1. A reply posts an UploadResultRunnable that carries
 * the status code, the response and the body text.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import app.runner.UploadResultRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class AvatarUploadCallback implements Callback {
    public final AvatarActivity activity;
    public final File file;

    public AvatarUploadCallback(AvatarActivity avatarActivity, File file) {
        this.activity = avatarActivity;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        Log.e("AvatarActivity", "上传文件请求失败: " + iOException.getMessage());
        ErrorToastTask errorToastTask = new ErrorToastTask(iOException, 1);
        this.activity.runOnUiThread(errorToastTask);
        this.file.delete();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here on the callback thread because an OkHttp body can be consumed only
        // once, so the UI runnable is given the text and not the stream.
        String body = response.body().string();
        int code = response.code();
        // The file is deleted whatever the status code is, so a rejected upload also loses its
        // local copy.
        this.file.delete();
        Log.d("AvatarActivity", "上传文件响应码: " + code);
        Log.d("AvatarActivity", "上传文件响应体: " + body);
        UploadResultRunnable uploadResultRunnable = new UploadResultRunnable(code, 1, this, response, body);
        this.activity.runOnUiThread(uploadResultRunnable);
    }
}
