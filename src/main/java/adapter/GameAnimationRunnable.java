package adapter;

import android.content.Context;
import android.content.Intent;

import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;

/** Opens the game page of a row once its click animation has started. The int is the shrinker's class id. */
public final class GameAnimationRunnable implements Runnable {
    public final GameViewHolder holder;
    public final GameApi game;

    public GameAnimationRunnable(GameViewHolder holder, GameApi game, int kind) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public void run() {
        Context context = holder.itemView.getContext();
        context.startActivity(new Intent(context, DownloadActivity.class).putExtra("gameId", game.getId()));
    }
}
