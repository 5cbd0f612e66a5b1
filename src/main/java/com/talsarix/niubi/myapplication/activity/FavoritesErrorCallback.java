package com.talsarix.niubi.myapplication.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.runner.TaskRunnable;
import dialog.LoadingDialog;

/**
 * Reports a favourites-list request that failed (DispatchWrapper kind 27 hands its failures
 * here): closes the loading dialog and shows the error through TaskRunnable 28.
 */
public final class FavoritesErrorCallback {
    public final Context context;

    public FavoritesErrorCallback(Context context) {
        this.context = context;
    }

    public void onFailure(IOException e) {
        LoadingDialog.dismiss();
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, e, 28));
    }
}
