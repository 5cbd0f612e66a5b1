/*
 * Holds the game page's views as final fields. The caller supplies most of them, already found.
 * The tab container also goes up to DownloadBinding through the super call. Two views, loadingText
 * and contentLayout, are not parameters; the constructor finds them under root by numeric id, so
 * root must already contain both.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import binding.DownloadBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** View binding of the game page (layout 2131558433). */
public final class DownloadActivityBinding extends DownloadBinding {
    public final ConstraintLayout root;
    public final CircularRevealCoordinatorLayout coordinatorLayout;
    /** The download button. */
    public final LinearLayout infoLayout;
    /** The label in the download button. */
    public final TextView loadingText;
    public final TextView salesText;
    public final TextView fileSizeText;
    public final FlexboxLayout tagContainer;
    public final TextView developerText;
    public final ImageView iconImageView;
    public final TextView titleText;
    public final TextView ratingText;
    public final LinearLayout backButton;
    /** The "more" menu button. */
    public final ImageView settingsButton;
    /** Holds the tab bar and the tab fragments. */
    public final View contentLayout;
    public final TextView platformText;
    public final TextView ratingScoreText;
    public final RecyclerView screenshotRecyclerView;
    public final TextView releaseDateText;
    public final LinearLayout tabContainer;
    public final TextView versionText;
    public final StandardGSYVideoPlayer videoPlayer;
    /** The ad banner. */
    public final ViewPager adViewPager;

    /**
     * Arguments must come in the declared order. Many share a type, such as the TextViews and the
     * LinearLayouts, so a swap still compiles but binds the wrong view.
     */
    public DownloadActivityBinding(ConstraintLayout root, CircularRevealCoordinatorLayout coordinatorLayout,
            LinearLayout infoLayout, TextView salesText, TextView fileSizeText, FlexboxLayout tagContainer,
            TextView developerText, ImageView iconImageView, TextView titleText, TextView ratingText,
            LinearLayout backButton, ImageView settingsButton, TextView platformText, TextView ratingScoreText,
            RecyclerView screenshotRecyclerView, TextView releaseDateText, LinearLayout tabContainer,
            TextView versionText, StandardGSYVideoPlayer videoPlayer, ViewPager adViewPager) {
        // The same tabContainer object goes to DownloadBinding and into this.tabContainer below.
        super(tabContainer);
        this.root = root;
        this.coordinatorLayout = coordinatorLayout;
        this.infoLayout = infoLayout;
        this.salesText = salesText;
        this.fileSizeText = fileSizeText;
        this.tagContainer = tagContainer;
        this.developerText = developerText;
        this.iconImageView = iconImageView;
        this.titleText = titleText;
        this.ratingText = ratingText;
        this.backButton = backButton;
        this.settingsButton = settingsButton;
        this.platformText = platformText;
        this.ratingScoreText = ratingScoreText;
        this.screenshotRecyclerView = screenshotRecyclerView;
        this.releaseDateText = releaseDateText;
        this.tabContainer = tabContainer;
        this.versionText = versionText;
        this.videoPlayer = videoPlayer;
        this.adViewPager = adViewPager;
        // Looked up by raw numeric id instead of an R constant. The field is null if no view under
        // root has that id.
        this.loadingText = root.findViewById(2131362219);
        this.contentLayout = root.findViewById(2131363199);
    }
}
