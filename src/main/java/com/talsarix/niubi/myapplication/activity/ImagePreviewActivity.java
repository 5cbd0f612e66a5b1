/*
 * Shows the image addresses passed in the intent as full-screen ViewPager2 pages, opening on the
 * requested index. The nested adapter loads each page with ImageLoader. It also makes a tap on any
 * page end the activity through the shared-element exit transition.
 */
package com.talsarix.niubi.myapplication.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import adapter.ScreenshotViewHolder;
import image.ImageLoader;

import com.talsarix.niubi.myapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the game page's screenshots (extras imageUrls and position): swipe
 * between them, tap to close.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    public ViewPager2 viewPager;
    /** The screenshot on screen, kept up to date by ImagePageChangeCallback. */
    public int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        // With no images there is nothing to page through, so the activity closes before the pager
        // is set up.
        if (imageUrls == null || imageUrls.isEmpty()) {
            finish();
            return;
        }
        // Clamps the requested index into the list, e.g. position 7 with 3 images gives 2, and -1
        // gives 0.
        currentPosition = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), imageUrls.size() - 1));
        viewPager = findViewById(R.id.image_preview_pager);
        // The screenshot tapped on the game page grows into this pager.
        ViewCompat.setTransitionName(viewPager, "shared_image_transition");
        viewPager.setAdapter(new PreviewAdapter(this, imageUrls));
        // false jumps straight to the chosen page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.registerOnPageChangeCallback(new ImagePageChangeCallback(this));
    }

    /** One page per screenshot, each filling the screen. */
    private static final class PreviewAdapter extends RecyclerView.Adapter<ScreenshotViewHolder> {
        /**
         * The adapter keeps the list read from the intent, so the page count and addresses stay
         * fixed while the screen is open.
         */
        private final ImagePreviewActivity activity;
        private final List<String> imageUrls;

        PreviewAdapter(ImagePreviewActivity activity, List<String> imageUrls) {
            this.activity = activity;
            this.imageUrls = imageUrls;
        }

        @Override
        public ScreenshotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScreenshotViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image_preview, parent, false));
        }

        @Override
        public void onBindViewHolder(ScreenshotViewHolder holder, int position) {
            ImageLoader.load(activity, imageUrls.get(position), holder.imageView);
            // supportFinishAfterTransition runs the shared-element return transition, where one is
            // set, before the activity finishes.
            holder.itemView.setOnClickListener(v -> activity.supportFinishAfterTransition());
        }

        @Override
        public int getItemCount() {
            // At least one, since onCreate finishes early on an empty list.
            return imageUrls.size();
        }
    }
}
