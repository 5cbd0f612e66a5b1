package adapter;

import android.content.Context;
import android.content.Intent;

import com.talsarix.niubi.myapplication.ThreeModel.RankingGamesResponse;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;

/** Opens the game page of a ranking row once its click animation has started. The int is the shrinker's class id. */
public final class RankingAnimationRunnable implements Runnable {
    public final GameViewHolder holder;
    public final RankingGamesResponse.RankingGame game;

    public RankingAnimationRunnable(GameViewHolder holder, RankingGamesResponse.RankingGame game, int kind) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public void run() {
        Context context = holder.itemView.getContext();
        context.startActivity(new Intent(context, DownloadActivity.class).putExtra("gameId", game.getId()));
    }
}
