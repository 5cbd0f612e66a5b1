/*
 * Binds a recent-game row. For a RecentGameManager.RecentGame, it loads the icon with Glide, with
 * placeholder and error drawables, and sets a click listener built from this binder and the item.
 * Any other data leaves the view unchanged.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.view.View;
import android.widget.ImageView;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.RecentGameManager;
import com.talsarix.niubi.myapplication.activity.ActivityClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import binding.ItemBinder;

public final class RecentGameBinder implements ItemBinder {
        public final IndexSelectedFragment fragment;

        public RecentGameBinder(IndexSelectedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void bind(View view, Object data) {
            if (data instanceof RecentGameManager.RecentGame) {
                RecentGameManager.RecentGame item = (RecentGameManager.RecentGame) data;
                ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_game_icon);
                // 12dp 圆角
                RoundedCorners roundedCorners = new RoundedCorners(
                        (int) (12 * fragment.getResources().getDisplayMetrics().density + 0.5f));
                CenterCrop centerCrop = new CenterCrop();
                RequestBuilder<Drawable> request = Glide.with(view.getContext())
                        .load(item.getIconUrl())
                        .placeholder(R.drawable.zhanweitu)
                        .error(R.drawable.shibaitu);
                // Order matters: the image is center-cropped first, and the corners are rounded on
                // the cropped result, so they sit on the visible edges.
                MultiTransformation<Bitmap> transformation = new MultiTransformation<>(centerCrop, roundedCorners);
                request.apply(
                        new RequestOptions().transform(transformation))
                        .into(ivIcon);
                view.setOnClickListener(new ActivityClickListener(this, item, 3));
            }
        }
}
