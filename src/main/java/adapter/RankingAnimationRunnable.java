package adapter;

import com.talsarix.niubi.myapplication.ThreeModel.RankingGamesResponse;

/** Opens the game page of a ranking row once its click animation has started. The int is the shrinker's class id. */
public final class RankingAnimationRunnable extends GameAnimationRunnable {
    public RankingAnimationRunnable(GameViewHolder holder, RankingGamesResponse.RankingGame game, int kind) {
        super(holder.itemView, game.getId());
    }
}
