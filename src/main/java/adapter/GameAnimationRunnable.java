package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;

/**
 * Opens the game page of a row once its click animation has started; RankingAnimationRunnable and
 * the search list's androidx.media3.common.util.d do the same for their rows. The int (kind)
 * is not read.
 */
public class GameAnimationRunnable implements Runnable {
    /** The row that was tapped. */
    public final View view;
    public final String gameId;

    public GameAnimationRunnable(GameViewHolder holder, GameApi game, int kind) {
        this(holder.itemView, game.getId());
    }

    protected GameAnimationRunnable(View view, String gameId) {
        this.view = view;
        this.gameId = gameId;
    }

    @Override
    public void run() {
        Context context = view.getContext();
        context.startActivity(new Intent(context, DownloadActivity.class).putExtra("gameId", gameId));
    }
}
