/*
 * Holds the profile tab's views as final fields, all passed into the constructor, with no lookups
 * here. Two fields point to one view. Nine menu rows are kept in first-to-ninth order, with
 * header, sign-in and profile views after them. The root field is named rootView, unlike the other
 * bindings' root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the profile tab (layout fragment_index_my), in the order IndexMyFragment looks them
 * up. The ad counter is reachable as adCountText and as watchAdButton.
 */
public final class IndexMyBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout topActionLayout;
    public final LinearLayout secondaryActionLayout;
    public final TextView adCountText;
    /**
     * Not a constructor parameter. It is set to the same TextView as adCountText, so text or
     * listeners set through either field act on one view.
     */
    public final TextView watchAdButton;
    public final CardView promoCard;
    public final LinearLayout firstMenuRow;
    public final LinearLayout secondMenuRow;
    public final LinearLayout thirdMenuRow;
    public final LinearLayout fourthMenuRow;
    public final LinearLayout fifthMenuRow;
    public final LinearLayout sixthMenuRow;
    public final LinearLayout seventhMenuRow;
    public final LinearLayout eighthMenuRow;
    public final LinearLayout ninthMenuRow;
    public final ImageView headerIcon;
    public final CardView signInCard;
    public final TextView signInText;
    public final TextView statusText;
    public final ImageView leadingIcon;
    public final ImageView secondaryIcon;
    public final TextView detailText;
    public final CircleImageView avatarImage;
    public final TextView profileText;
    public final ImageView trailingIcon;

    /**
     * Takes 24 views in a fixed order, watchAdButton not among them. The nine menu rows share one
     * type, so a swap still compiles but wires the wrong row.
     */
    public IndexMyBinding(ConstraintLayout rootView, LinearLayout topActionLayout,
            LinearLayout secondaryActionLayout, TextView adCountText, CardView promoCard,
            LinearLayout firstMenuRow, LinearLayout secondMenuRow, LinearLayout thirdMenuRow,
            LinearLayout fourthMenuRow, LinearLayout fifthMenuRow, LinearLayout sixthMenuRow,
            LinearLayout seventhMenuRow, LinearLayout eighthMenuRow, LinearLayout ninthMenuRow,
            ImageView headerIcon, CardView signInCard, TextView signInText, TextView statusText,
            ImageView leadingIcon, ImageView secondaryIcon, TextView detailText,
            CircleImageView avatarImage, TextView profileText, ImageView trailingIcon) {
        this.rootView = rootView;
        this.topActionLayout = topActionLayout;
        this.secondaryActionLayout = secondaryActionLayout;
        this.adCountText = adCountText;
        // Aliases the ad counter; no separate button view is passed in.
        this.watchAdButton = adCountText;
        this.promoCard = promoCard;
        this.firstMenuRow = firstMenuRow;
        this.secondMenuRow = secondMenuRow;
        this.thirdMenuRow = thirdMenuRow;
        this.fourthMenuRow = fourthMenuRow;
        this.fifthMenuRow = fifthMenuRow;
        this.sixthMenuRow = sixthMenuRow;
        this.seventhMenuRow = seventhMenuRow;
        this.eighthMenuRow = eighthMenuRow;
        this.ninthMenuRow = ninthMenuRow;
        this.headerIcon = headerIcon;
        this.signInCard = signInCard;
        this.signInText = signInText;
        this.statusText = statusText;
        this.leadingIcon = leadingIcon;
        this.secondaryIcon = secondaryIcon;
        this.detailText = detailText;
        this.avatarImage = avatarImage;
        this.profileText = profileText;
        this.trailingIcon = trailingIcon;
    }
}
