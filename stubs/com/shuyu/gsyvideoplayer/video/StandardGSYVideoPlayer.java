// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (io.github.carguo:gsyvideoplayer, not
// served here): a plain view with a thumbnail area, a title and back / full-screen buttons. It
// keeps the URL it is set up with and reports to its callback as the player would (prepared for a
// URL a player can open, an error for any other), but plays nothing.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.Arrays;
import java.util.List;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final List<String> SCHEMES = Arrays.asList("http", "https", "file", "rtmp", "rtsp");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private String url;
    private String title;
    private GSYSampleCallBack callBack;
    /**
     * These flags, like dismissControlTime, are stored by the setters and never read, so gestures,
     * auto-rotation, landscape lock, full-screen animation and control hiding have no effect here,
     * unlike the library's player.
     */
    private boolean touchWidget = true;
    private boolean rotateViewAuto;
    private boolean lockLand;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private int dismissControlTime = 2500;
    private boolean playing;
    private boolean paused;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        backButton.setContentDescription("返回");
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setContentDescription("全屏");
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** Keeps the URL and title; returns true as the player does once the source is set. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored here, whereas the library's player caches the stream while
        // playing when it is true.
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        playing = false;
        return true;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Starts "playing": on the main thread the callback hears onPrepared for a URL with a scheme a
     * player opens (http, https, file, rtmp, rtsp) and onPlayError for any other.
     */
    public void startPlayLogic() {
        GSYVideoManager.setPlaying(this);
        handler.post(() -> {
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            playing = scheme != null && SCHEMES.contains(scheme.toLowerCase());
            if (callBack == null) {
                return;
            }
            if (playing) {
                callBack.onPrepared(url, title);
            } else {
                callBack.onPlayError(url, title);
            }
        });
    }

    /** Lays a copy of this player over the whole activity; GSYVideoManager.backFromWindowFull closes it. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here, whereas the library uses them to decide
        // whether to hide the action bar and status bar in full screen.
        Activity activity = GSYVideoManager.scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(context);
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        full.setUp(url, true, title);
        full.callBack = callBack;
        full.playing = playing;
        full.paused = paused;
        full.backButton.setOnClickListener(v -> GSYVideoManager.backFromWindowFull(context));
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return full;
    }

    public void onVideoPause() {
        paused = true;
    }

    public void onVideoResume() {
        paused = false;
    }

    public void release() {
        playing = false;
        paused = false;
        handler.removeCallbacksAndMessages(null);
    }
}
