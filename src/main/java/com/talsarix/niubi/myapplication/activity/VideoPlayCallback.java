/*
 * Responds to two GSYVideoPlayer events: it logs when a video is prepared, and on a play error it
 * logs the URL and shows an error toast with dismissAfter 2000L. Every other event keeps
 * GSYSampleCallBack's default handling.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import dialog.ToastMessage;

/**
 * Handles video play callbacks for DownloadActivity.
 */
public final class VideoPlayCallback extends GSYSampleCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
        Log.d("DownloadActivity", "视频准备完成，开始播放");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.e("DownloadActivity", "视频播放错误，url=" + url);
        ToastMessage toast = ToastMessage.show("视频播放失败");
        toast.asError();
        toast.dismissAfter(2000L);
    }
}
