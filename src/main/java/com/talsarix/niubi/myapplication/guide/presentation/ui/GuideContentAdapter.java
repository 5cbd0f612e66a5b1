/*
 * Shows a guide body that is already split into GuideItem pieces. The view type is each item's
 * getType(), and onCreateViewHolder picks a layout from it: 1 is text, 2 is media, and any other
 * value gets the end layout. Binding branches on the item's class instead. A TextItem is rendered
 * as Markdown through MarkdownHelper's Markwon, and an ImageItem's address is sorted by isVideo
 * into a VideoView or a Glide image. Other items, such as the end mark, bind nothing.
 */
package com.talsarix.niubi.myapplication.guide.presentation.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import guide.publish.GuideItem;
import guide.publish.ImageItem;
import guide.publish.TextItem;
import markdown.MarkdownHelper;

/**
 * The pieces of a guide body: text (1) as Markdown, media (2) as a video player for a video file
 * and as a picture otherwise, and the end mark (3).
 */
public final class GuideContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items = new ArrayList();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((GuideItem) items.get(position)).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_guide_text
                : viewType == 2 ? R.layout.item_guide_media : R.layout.item_guide_end;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        View view = holder.itemView;
        if (item instanceof TextItem) {
            // The text layout's root must itself be a TextView, because the whole itemView is
            // cast.
            MarkdownHelper.getInstance(view.getContext()).markwon.setMarkdown((TextView) view, ((TextItem) item).value);
        } else if (item instanceof ImageItem) {
            String url = ((ImageItem) item).value;
            VideoView video = view.findViewById(R.id.guide_media_video);
            ImageView image = view.findViewById(R.id.guide_media_image);
            boolean isVideo = isVideo(url);
            // Both visibilities are set on every bind because holders are recycled: a row that
            // showed a video may next show a picture.
            video.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            image.setVisibility(isVideo ? View.GONE : View.VISIBLE);
            if (isVideo) {
                // Each bind of a video row makes a new MediaController. The video only gets its
                // URI here; start() is not called, so it does not play on its own.
                MediaController controller = new MediaController(view.getContext());
                controller.setAnchorView(video);
                video.setMediaController(controller);
                video.setVideoURI(Uri.parse(url));
            } else {
                // The placeholder shows while the picture loads and also when loading fails.
                Glide.with(image).load(url).placeholder(R.drawable.guide_media_placeholder)
                        .error(R.drawable.guide_media_placeholder).into(image);
            }
        }
    }

    /** Whether the address names one of the video files the editor uploads. */
    static boolean isVideo(String url) {
        // Only the path is checked, so a query does not hide the extension. A path ending in
        // ".MP4" followed by "?t=1" is lowercased and counts as a video.
        String path = Uri.parse(url).getPath();
        // An address with no path part is treated as a picture.
        if (path == null) return false;
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".mp4") || lower.endsWith(".mov") || lower.endsWith(".mkv") || lower.endsWith(".avi");
    }
}
