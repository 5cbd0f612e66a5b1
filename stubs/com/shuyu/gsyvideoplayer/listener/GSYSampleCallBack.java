// Stand-in for GSYVideoPlayer's GSYSampleCallBack (io.github.carguo:gsyvideoplayer, not served
// here): the player's callback adapter; subclasses override the events they want.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    /** The video at url is ready to play. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The video at url cannot be played. */
    public void onPlayError(String url, Object... objects) {
    }
}
