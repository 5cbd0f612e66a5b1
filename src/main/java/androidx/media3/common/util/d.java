package androidx.media3.common.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsarix.niubi.myapplication.SearchModel.GameItem;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;

import adapter.AdapterItemHolder;

/**
 * What follows the click animation of a search result: opens the game at position. The last int
 * is the shrinker's class id.
 */
public final class d implements Runnable {
    public final AdapterItemHolder holder;
    public final View view;
    public final int position;

    public d(AdapterItemHolder holder, View view, int position, int kind) {
        this.holder = holder;
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        GameItem game = holder.adapter.items.get(position);
        Context context = view.getContext();
        context.startActivity(new Intent(context, DownloadActivity.class).putExtra("gameId", game.getId()));
    }
}
