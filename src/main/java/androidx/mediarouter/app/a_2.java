package androidx.mediarouter.app;

import android.view.View;

import com.talsarix.niubi.myapplication.activity.SpeedLimitOrCommentCallback;
import com.talsarix.niubi.myapplication.fragment.CommentFragment;

import dialog.InputPromptDialog;
import dialog.PromptDialog;

/**
 * The comments tab's own click actions (not a MediaRouter class): kind 7 opens the box for a new
 * comment, whose text SpeedLimitOrCommentCallback checks and posts; any other kind loads the next
 * page of comments.
 */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CommentFragment fragment = (CommentFragment) target;
        switch (kind) {
            case 7:
                InputPromptDialog dialog = PromptDialog.show("发表评论", "说说你对这款游戏的看法", "发布");
                dialog.inputConfirmListener = new SpeedLimitOrCommentCallback(fragment, 1);
                return;
            default:
                // A page that is still loading is not skipped over.
                if (!fragment.loadingComments) {
                    fragment.page++;
                    fragment.loadComments();
                }
        }
    }
}
