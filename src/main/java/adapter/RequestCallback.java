/*
 * Holds the views of one comment row, found by id once at inflation, so PendingRequestStore can
 * fill and wire them on each bind without searching the layout; CommentCallback gets this holder
 * to reset the reply toggle when a load fails.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsarix.niubi.myapplication.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** One comment row (layout item_comment). */
public final class RequestCallback extends request.RequestCallback {
    public final CircleImageView avatar;
    public final TextView userText;
    public final TextView timeText;
    public final TextView contentText;
    public final TextView likeText;
    public final TextView replyText;
    public final TextView toggleText;
    /** Shown while the replies are expanded. */
    public final LinearLayout repliesLayout;
    /**
     * Emptied and refilled with one text line per reply each time the replies are shown.
     */
    public final LinearLayout repliesContainer;

    public RequestCallback(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.comment_avatar);
        userText = itemView.findViewById(R.id.comment_user);
        timeText = itemView.findViewById(R.id.comment_time);
        contentText = itemView.findViewById(R.id.comment_content);
        likeText = itemView.findViewById(R.id.comment_like);
        replyText = itemView.findViewById(R.id.comment_reply);
        toggleText = itemView.findViewById(R.id.comment_toggle);
        repliesLayout = itemView.findViewById(R.id.comment_replies_layout);
        repliesContainer = itemView.findViewById(R.id.comment_replies_container);
    }
}
