/*
 * Shows a game's description, passed in as the "game_description" argument, as rendered Markdown
 * in a single TextView, or a fixed placeholder when it is null or empty. onCreate reads the
 * argument. onCreateView finds the required text view and keeps it, together with the root, in a
 * DownloadTask holder. onViewCreated renders into that view, and onDestroyView drops the holder.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import markdown.MarkdownHelper;
import task.DownloadTask;

/**
 * 游戏描述Fragment
 */
public class GameDescriptionFragment extends Fragment {
    
    /**
     * Holds the description TextView and the root between onCreateView and onDestroyView.
     */
    public DownloadTask binding;
    public String gameDescription;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gameDescription = getArguments().getString("game_description");
        }
    }
    
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558503, container, false);
        TextView descriptionView = ViewBindings.findChildViewById(view, 2131362357);
        // A missing text view stops creation at once, with its resource name in the message.
        if (descriptionView == null) {
            String resourceName = view.getResources().getResourceName(2131362357);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout root = (RelativeLayout) view;
        binding = new DownloadTask(2, descriptionView, root);
        return root;
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
    
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // TextUtils.isEmpty covers both null and empty, so the placeholder shows in either case.
        if (!TextUtils.isEmpty(gameDescription)) {
            MarkdownHelper markdownHelper = MarkdownHelper.getInstance(getContext());
            TextView descriptionView = (TextView) binding.descriptionView;
            if (gameDescription != null) {
                // The raw Markdown source is kept as the view's tag alongside the rendered text.
                descriptionView.setTag(gameDescription);
                markdownHelper.markwon.setMarkdown(descriptionView, gameDescription);
            }
        } else {
            ((TextView) binding.descriptionView).setText("暂无游戏描述");
        }
    }

 
}
