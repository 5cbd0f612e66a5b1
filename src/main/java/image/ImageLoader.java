package image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.R;

/** Loads an image URL into a view, with the app's placeholder while it loads and when it fails. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Throws IllegalArgumentException for an activity that is already destroyed. */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_thumbnail)
                .error(R.drawable.default_thumbnail)
                .into(imageView);
    }
}
