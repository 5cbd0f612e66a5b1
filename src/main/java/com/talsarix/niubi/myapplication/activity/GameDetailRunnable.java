package com.talsarix.niubi.myapplication.activity;

import com.talsarix.niubi.myapplication.GameModel.GameDetail;

/** DownloadActivity's name for its game-detail steps: runs DownloadDetailTask with the same action. */
final class GameDetailRunnable implements Runnable {
    private final DownloadDetailTask task;

    GameDetailRunnable(DownloadActivity activity, GameDetail detail, int action) {
        this.task = new DownloadDetailTask(activity, detail, action);
    }

    @Override
    public void run() {
        task.run();
    }
}
