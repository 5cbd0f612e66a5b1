/*
 * Holds the image view found by its id in the inflated item, so binding code can load a screenshot
 * into it without looking it up again.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.R;

/** One screenshot of the game page's strip. */
public final class ScreenshotViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ScreenshotViewHolder(View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.screenshot_image);
    }
}
