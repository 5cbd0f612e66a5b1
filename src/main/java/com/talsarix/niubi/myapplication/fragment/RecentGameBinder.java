package com.talsarix.niubi.myapplication.fragment;

import android.view.View;
import android.widget.ImageView;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.RecentGameManager;
import com.talsarix.niubi.myapplication.activity.ActivityClickListener;

import binding.ItemBinder;

public final class RecentGameBinder implements ItemBinder {
        public final IndexSelectedFragment fragment;

        public RecentGameBinder(IndexSelectedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void bind(View view, Object data) {
            // Only RecentGame data is bound. Any other object leaves the view untouched.
            if (data instanceof RecentGameManager.RecentGame) {
                RecentGameManager.RecentGame item = (RecentGameManager.RecentGame) data;
                ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_game_icon);
                // 12dp 圆角
                S.x_2 roundedCorners = new S.x_2(
                        (int) (12 * fragment.getResources().getDisplayMetrics().density + 0.5f));
                S.g_2 centerCrop = new S.g_2();
                com.bumptech.glide.n_2 request = (com.bumptech.glide.n_2) ((com.bumptech.glide.n_2) com.bumptech.glide.b.d(view.getContext())
                        .e(item.getIconUrl())
                        .z(R.drawable.zhanweitu))
                        .p(R.drawable.shibaitu);
                J.k_2 transformation = new J.k_2(centerCrop, roundedCorners);
                request.N_3(
                        (b0.e_2) new b0.e_2().H(transformation, true))
                        .R(ivIcon);
                // A new listener is set on every bind, replacing the one left on a recycled view.
                view.setOnClickListener(new ActivityClickListener(this, item, 3));
            }
        }
}
