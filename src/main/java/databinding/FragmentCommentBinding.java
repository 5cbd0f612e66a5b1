/*
 * Holds the comments tab's views as final fields, all passed into the constructor. No view is
 * looked up here, so the caller must find each one and pass it in.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/** Views of the comments tab (layout appcomment_fragment) that CommentFragment works with. */
public final class FragmentCommentBinding {
    public final RelativeLayout root;
    public final ImageView refreshButton;
    public final RecyclerView commentList;
    public final TextView ratingSummary;
    public final TextView averageScore;
    public final TextView ratingCountNumber;
    /**
     * One bar per star count, from one to five.
     */
    public final LinearProgressIndicator oneStarBar;
    public final LinearProgressIndicator twoStarBar;
    public final LinearProgressIndicator threeStarBar;
    public final LinearProgressIndicator fourStarBar;
    public final LinearProgressIndicator fiveStarBar;
    public final TextView ratingCountText;
    /**
     * Five star icons, numbered one to five.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * Parameter order matters. The five progress bars come in one-to-five order and the five star
     * images follow at the end. Since many share a type, a swap compiles but binds the wrong view.
     */
    public FragmentCommentBinding(RelativeLayout root, ImageView refreshButton, RecyclerView commentList,
            TextView ratingSummary, TextView averageScore, TextView ratingCountNumber,
            LinearProgressIndicator oneStarBar, LinearProgressIndicator twoStarBar,
            LinearProgressIndicator threeStarBar, LinearProgressIndicator fourStarBar,
            LinearProgressIndicator fiveStarBar, TextView ratingCountText, ImageView star1,
            ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.root = root;
        this.refreshButton = refreshButton;
        this.commentList = commentList;
        this.ratingSummary = ratingSummary;
        this.averageScore = averageScore;
        this.ratingCountNumber = ratingCountNumber;
        this.oneStarBar = oneStarBar;
        this.twoStarBar = twoStarBar;
        this.threeStarBar = threeStarBar;
        this.fourStarBar = fourStarBar;
        this.fiveStarBar = fiveStarBar;
        this.ratingCountText = ratingCountText;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }
}
