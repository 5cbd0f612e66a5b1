package adapter;

import com.talsarix.niubi.myapplication.ThreeModel.RankingGamesResponse;

/** Opens the game page of a ranking row once its click animation has started. The int (kind) is not read. */
public final class RankingAnimationRunnable extends GameAnimationRunnable {
    public RankingAnimationRunnable(GameViewHolder holder, RankingGamesResponse.RankingGame game, int kind) {
        super(holder.itemView, game.getId());
    }
}
