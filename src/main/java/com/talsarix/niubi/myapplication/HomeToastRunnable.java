package com.talsarix.niubi.myapplication;

import android.widget.Toast;

/** A message on the home screen about a popup link: 4 no app opens it, 5 opening it failed. */
public final class HomeToastRunnable implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public HomeToastRunnable(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Toast.makeText(activity, kind == 4 ? "没有可以打开此链接的应用" : "打开链接失败", Toast.LENGTH_SHORT).show();
    }
}
