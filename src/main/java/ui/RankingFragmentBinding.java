package ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** The views of the ranking tab (layout ranking_fragment). */
public final class RankingFragmentBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final ImageView backButton;
    /** Holds one tab per ranking. */
    public final LinearLayout rankingContainer;
    /** The same view as rankingContainer, under the name the tab builder uses. */
    public final LinearLayout rankingTabs;

    /** Nothing reads the int (kind). */
    public RankingFragmentBinding(ConstraintLayout root, RecyclerView recyclerView, ImageView backButton,
                                  LinearLayout rankingContainer, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.rankingContainer = rankingContainer;
        this.rankingTabs = rankingContainer;
    }
}
