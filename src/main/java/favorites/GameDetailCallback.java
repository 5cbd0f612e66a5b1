package favorites;

import com.talsarix.niubi.myapplication.GameModel.Game;
import com.talsarix.niubi.myapplication.GameModel.GameDetail;
import com.talsarix.niubi.myapplication.activity.MyFavoritesActivity;

/**
 * Fills one row of the favourites list from the game's detail (GET /games/{id}, requested by
 * TaskRunnable 27 through ActivityHolder kind 23, which calls onResult on the UI thread with the
 * detail, or with null when it could not be loaded; the row then keeps what it has).
 */
public final class GameDetailCallback {
    public final MyFavoritesActivity activity;
    public final Game game;
    public final int index;

    public GameDetailCallback(MyFavoritesActivity activity, Game game, int index) {
        this.activity = activity;
        this.game = game;
        this.index = index;
    }

    public void onResult(GameDetail detail) {
        if (detail == null || activity.isFinishing()) {
            return;
        }
        if (detail.getTitle() != null) {
            game.setGame_name(detail.getTitle());
        }
        game.setGame_image_url(detail.getIcon_url());
        game.setGame_jieshao(detail.getDescription());
        game.setGame_tuijian(String.format(java.util.Locale.ROOT, "%.1f", detail.getRating()));
        if (index < activity.adapter.getItemCount()) {
            activity.adapter.notifyItemChanged(index);
        }
    }
}
