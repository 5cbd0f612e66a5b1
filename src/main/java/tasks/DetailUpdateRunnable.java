/*
 * Runnable that passes one ranking game and its fetched detail to the ranking tab's adapter. It
 * goes through the tracker to find the fragment. When the fragment has no binding or no adapter,
 * the detail is dropped and no retry is made.
 */
package tasks;

import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.ThreeModel.RankingGamesResponse;
import com.talsarix.niubi.myapplication.fragment.GameDetailTracker;
import com.talsarix.niubi.myapplication.fragment.RankingFragment;

/** Shows the details of one game in the ranking tab's list. The int (kind) is not read. */
public final class DetailUpdateRunnable implements Runnable {
    public final GameDetailTracker tracker;
    public final RankingGamesResponse.RankingGame game;
    public final GameApi detail;

    public DetailUpdateRunnable(int kind, GameDetailTracker tracker, RankingGamesResponse.RankingGame game,
                                GameApi detail) {
        this.tracker = tracker;
        this.game = game;
        this.detail = detail;
    }

    @Override
    public void run() {
        // The fragment is read when run executes, not when the runnable is created.
        RankingFragment fragment = tracker.fragment;
        if (fragment.binding != null && fragment.adapter != null) {
            // The adapter decides which row the game maps to.
            fragment.adapter.setDetail(game, detail);
        }
    }
}
