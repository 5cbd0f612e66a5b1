// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer, not served here): the manager's
// static calls the app makes. Nothing is played; it tracks the player that "plays" and the
// full-window copy that startWindowFullscreen lays over the activity.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    /** Id of the full-window player inside the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();
    private static StandardGSYVideoPlayer playing;

    /** Called by a player when it starts; releaseAllVideos releases it. */
    public static void setPlaying(StandardGSYVideoPlayer player) {
        playing = player;
    }

    public static void releaseAllVideos() {
        if (playing != null) {
            StandardGSYVideoPlayer player = playing;
            playing = null;
            player.release();
        }
    }

    /** Closes the full-window player of this activity; false when none is open. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        content.removeView(full);
        return true;
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
