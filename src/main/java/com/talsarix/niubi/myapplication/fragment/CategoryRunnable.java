/*
 * Acts on IndexTwoFragment according to an action code. Code 2 rebuilds the category chip row from
 * the fragment's categories and gives each chip a click listener. Every other code shows a failure
 * toast. Afterwards, when gameData exists, the game list is loaded with the fragment's current
 * paginator, page and pageSize, so a category failure does not block the games; after code 2 this
 * happens only while no games are held yet.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.talsarix.niubi.myapplication.GameModel.CategoryResponse;
import com.talsarix.niubi.myapplication.R;

import java.util.List;

/**
 * 分类数据Runnable
 */
public final class CategoryRunnable implements Runnable {
    /**
     * Code 2 builds the chips. Codes 0 and 1 show "failed to get game categories", 3 shows "failed
     * to get game category data", and any other value shows "failed to parse game categories".
     */
    public final int action;
    public final CategoryLoader loader;

    public CategoryRunnable(CategoryLoader categoryLoader, int i) {
        this.action = i;
        this.loader = categoryLoader;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // With no context the fragment is detached, so neither the toast nor the game load
                // runs.
                if (this.loader.fragment.getContext() == null) {
                    return;
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.loader.fragment.getContext(), "获取游戏分类失败", 0).show();
                if (this.loader.fragment.gameData != null) {
                    // The two false flags mark this as neither a load-more nor a pull-to-refresh;
                    // LoadMoreListener passes true for each of these.
                    this.loader.fragment.loadGames(this.loader.fragment.paginator, this.loader.fragment.currentPage, this.loader.fragment.pageSize, false, false);
                    return;
                }
                return;
            case 1:
                if (this.loader.fragment.getContext() == null) {
                    return;
                }
                Toast.makeText(this.loader.fragment.getContext(), "获取游戏分类失败", 0).show();
                if (this.loader.fragment.gameData != null) {
                    this.loader.fragment.loadGames(this.loader.fragment.paginator, this.loader.fragment.currentPage, this.loader.fragment.pageSize, false, false);
                    return;
                }
                return;
            case 2:
                // Without binding or categories the chip row is left alone, but the game check
                // below still runs.
                if (this.loader.fragment.binding != null && this.loader.fragment.categories != null) {
                    // findViewById also matches the view it is called on, so this returns the
                    // container itself when it carries category_container.
                    LinearLayout categoryContainer = ((LinearLayout) this.loader.fragment.binding.categoryContainer).findViewById(R.id.category_container);
                    if (categoryContainer == null) {
                        Log.e("IndexTwoFragment", "categoryContainer为空");
                    } else {
                        // Clearing first keeps a repeated run from doubling the chips.
                        categoryContainer.removeAllViews();
                        // The "All" chip comes first, has no icon and starts selected. It is child
                        // 0, so a category chip's child index is one more than its list index as
                        // long as no entry was skipped.
                        this.loader.fragment.addCategoryChip(categoryContainer, "全部", null, true);
                        for (int i = 0; i < this.loader.fragment.categories.size(); i++) {
                            CategoryResponse category = (CategoryResponse) this.loader.fragment.categories.get(i);
                            // Null entries and entries without a label get no chip.
                            if (category != null && category.getLabel() != null) {
                                this.loader.fragment.addCategoryChip(categoryContainer, category.getLabel(), category.getIcon(), false);
                            }
                        }
                        // 为分类项绑定点击事件，适配CardView结构
                        for (int i = 0; i < categoryContainer.getChildCount(); i++) {
                            // Each listener captures its own child position, and 1 is the action
                            // code passed to ItemClickListener.
                            final int index = i;
                            View children = categoryContainer.getChildAt(index);
                            // Only children of these layout types get a listener.
                            if (children instanceof CardView || 
                                children instanceof RelativeLayout || 
                                children instanceof LinearLayout) {
                                
                                children.setOnClickListener(new ItemClickListener(this.loader.fragment, index, categoryContainer, 1));
                            }
                        }
                        // The logged count is categories.size() plus the "All" chip.
                        Log.d("IndexTwoFragment", "动态生成了 " + (this.loader.fragment.categories.size() + 1) + " 个分类项");
                    }
                }
                // After a successful build, games are loaded only while the list is null or empty,
                // so games already shown are not reloaded.
                if (this.loader.fragment.gameData != null) {
                    List games = this.loader.fragment.gameData.games;
                    if (games == null || games.isEmpty()) {
                        this.loader.fragment.loadGames(this.loader.fragment.paginator, this.loader.fragment.currentPage, this.loader.fragment.pageSize, false, false);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (this.loader.fragment.getContext() == null) {
                    return;
                }
                Toast.makeText(this.loader.fragment.getContext(), "获取游戏分类数据失败", 0).show();
                if (this.loader.fragment.gameData != null) {
                    this.loader.fragment.loadGames(this.loader.fragment.paginator, this.loader.fragment.currentPage, this.loader.fragment.pageSize, false, false);
                    return;
                }
                return;
            default:
                if (this.loader.fragment.getContext() == null) {
                    return;
                }
                Toast.makeText(this.loader.fragment.getContext(), "解析游戏分类失败", 0).show();
                if (this.loader.fragment.gameData != null) {
                    this.loader.fragment.loadGames(this.loader.fragment.paginator, this.loader.fragment.currentPage, this.loader.fragment.pageSize, false, false);
                    return;
                }
                return;
        }
    }
}
