package androidx.media3.common.util;

import android.view.View;

import adapter.AdapterItemHolder;
import adapter.GameAnimationRunnable;

/**
 * What follows the click animation of a search result: opens the game at position. The last int
 * (kind) is not read.
 */
public final class d extends GameAnimationRunnable {
    public d(AdapterItemHolder holder, View view, int position, int kind) {
        super(view, holder.adapter.items.get(position).getId());
    }
}
