/*
 * Pauses or resumes Glide requests for the strip only when the list moves between idle and a
 * moving state, keeping the current mode in the shared adapter's scrolling flag.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/** Pauses the screenshot strip's image requests while it scrolls and resumes them when it stops. */
public final class ScreenshotScrollListener extends RecyclerView.OnScrollListener {
    public final ScreenshotAdapter adapter;

    public ScreenshotScrollListener(ScreenshotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        // Moving from dragging to settling leaves scrolling unchanged, so Glide is not called
        // twice in a row, and a destroyed adapter is left alone.
        if (scrolling == adapter.scrolling || adapter.destroyed) {
            return;
        }
        adapter.scrolling = scrolling;
        if (scrolling) {
            Glide.with(recyclerView).pauseRequests();
        } else {
            Glide.with(recyclerView).resumeRequests();
        }
    }
}
