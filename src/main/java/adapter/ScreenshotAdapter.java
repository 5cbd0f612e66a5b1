package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.runner.ScreenshotClickListener;
import image.ImageLoader;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.fragment.ItemClickListener;

import java.util.List;

/**
 * The game page's horizontal screenshot strip. A tap opens the preview (ItemClickListener's
 * screenshot branch, with clickListener's activity and URLs).
 */
public final class ScreenshotAdapter extends RecyclerView.Adapter<ScreenshotViewHolder> {
    /** Set by ScreenshotScrollListener while the strip moves; image requests wait meanwhile. */
    public boolean scrolling;
    /** The screenshot shown as selected; -1 for none. */
    public int selectedPosition = -1;
    public Context context;
    public List<String> items;
    public ScreenshotClickListener clickListener;
    /** Set when the page is destroyed; no image is loaded afterwards. */
    public boolean destroyed;

    @Override
    public ScreenshotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScreenshotViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_screenshot, parent, false));
    }

    @Override
    public void onBindViewHolder(ScreenshotViewHolder holder, int position) {
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position, 4));
        if (destroyed) {
            return;
        }
        try {
            ImageLoader.load(context, items.get(position), holder.imageView);
        } catch (IllegalArgumentException e) {
            Log.e("DownloadActivity", "截图加载失败，Activity可能已销毁", e);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
