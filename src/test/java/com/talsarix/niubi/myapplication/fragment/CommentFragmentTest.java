/*
 * Tests the comments tab of a game page against the rule's API server. open builds the game
 * activity, waits for its tabs, switches to tab 1 and polls until the first comment page has
 * loaded. The tests then cover rating, replies, likes and posting. They also check the order of
 * the posting checks and the filtering of a raw comment page. Login state comes from
 * TestApp.login, and typed input goes in through whichever InputDialog is running.
 */
package com.talsarix.niubi.myapplication.fragment;

import static com.talsarix.niubi.myapplication.TestApp.tip;
import static com.talsarix.niubi.myapplication.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.talsarix.niubi.myapplication.GameModel.GameCommentsResponse.CommentsData;
import com.talsarix.niubi.myapplication.GameModel.GameCommentsResponse.GameComment;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;
import com.talsarix.niubi.myapplication.activity.SpeedLimitOrCommentCallback;

import adapter.RequestCallback;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {
    @Rule
    public final TestApp app = new TestApp();

    /** The game page of this game with its comments tab ("评价", tab 1) chosen. */
    private CommentFragment open(String gameId) {
        // The game to show travels as the string extra "gameId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class).putExtra("gameId", gameId);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        // Tab 1 can be clicked only once the detail has loaded and the tab container holds more
        // than one child.
        until(() -> activity.gameDetail != null && activity.binding.tabContainer.getChildCount() > 1);
        activity.binding.tabContainer.getChildAt(1).performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CommentFragment);
        CommentFragment fragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Three conditions together mean the first page has arrived: the adapter exists, loading
        // is over, and it holds comments.
        until(() -> fragment.commentAdapter != null && !fragment.loadingComments && fragment.commentAdapter.comments.size() > 0);
        return fragment;
    }

    /**
     * The adapter keeps comments as plain objects, so the cast to GameComment is needed to read
     * their fields.
     */
    private static GameComment comment(CommentFragment fragment, int position) {
        return (GameComment) fragment.commentAdapter.comments.get(position);
    }

    /** Confirms the open text box with this text. */
    private static void type(String text) {
        // The loop keeps the last InputDialog in the running list; with none open, box stays null
        // and the call below throws NullPointerException.
        InputDialog box = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof InputDialog) box = (InputDialog) dialog;
        }
        // The OK listener is called directly with a null view and the given text, as if the user
        // had confirmed.
        box.getInputOkButtonClickListener().onClick(box, null, text);
    }

    @Test
    public void showsRatingsCommentsRepliesAndPostsAComment() {
        CommentFragment fragment = open("1");
        until(() -> fragment.binding.ratingSummary.getText().toString().startsWith("平均评分"));
        assertEquals(2, fragment.commentAdapter.comments.size());

        fragment.binding.star4.performClick();
        // The click sets ratingSubmitting at once, before the request returns; polling then waits
        // for it to clear.
        assertTrue(fragment.ratingSubmitting);
        until(() -> !fragment.ratingSubmitting);

        // The older comment has one reply; a like adds one to its count.
        RequestCallback older = TestApp.row(fragment.binding.commentList, 1);
        older.toggleText.performClick();
        until(() -> older.toggleText.getText().toString().equals("收起回复 (1)"));
        assertEquals(1, older.repliesContainer.getChildCount());
        String id = comment(fragment, 1).getId();
        // The like count is captured before the click so the assertion checks an increase of
        // exactly one.
        int likes = fragment.commentAdapter.likeCounts.get(id);
        older.likeText.performClick();
        until(() -> Boolean.TRUE.equals(fragment.commentAdapter.likeStates.get(id)));
        assertEquals(likes + 1, (int) fragment.commentAdapter.likeCounts.get(id));

        // Signed in, a reply joins the comment's replies and the add button's box posts a
        // comment, which heads the reloaded list.
        TestApp.login("demo@gamehub.example", "demo123456");
        older.replyText.performClick();
        type("同意");
        // "(2)" is the one existing reply plus the new one.
        until(() -> older.toggleText.getText().toString().equals("收起回复 (2)"));
        fragment.binding.refreshButton.performClick();
        type("新评论：很好玩");
        // Three is the two original comments plus the new one after the list reloads.
        until(() -> fragment.commentAdapter.comments.size() == 3);
        assertEquals("新评论：很好玩", comment(fragment, 0).getContent());
    }

    @Test
    public void commentChecksRunInOrder() {
        CommentFragment fragment = open("1");
        // The second argument, 1, is passed as it stands to the posting callback under test.
        SpeedLimitOrCommentCallback post = new SpeedLimitOrCommentCallback(fragment, 1);
        // A blank string counts as empty, so it fails the first check even though it has
        // characters.
        post.onConfirm(null, "  ");
        assertTrue(tip("评论内容不能为空"));
        post.onConfirm(null, "x".repeat(5001));
        // 5001 characters while signed out yields the login tip, showing that sign-in is checked
        // before length.
        assertTrue(tip("请先登录后再评论"));
        TestApp.login("demo@gamehub.example", "demo123456");
        post.onConfirm(null, "x".repeat(5001));
        // Once signed in, the same 5001 characters hit the 5000-character limit; 1200 passes every
        // check.
        assertTrue(tip("评论内容不能超过5000字"));
        post.onConfirm(null, "x".repeat(1200));
        until(() -> tip("评论发表成功"));
    }

    @Test
    public void firstPageKeepsOnlyTopLevelCommentsOfTheGame() {
        CommentFragment fragment = open("1");
        // Of three entries, "b" has a parent comment and "c" belongs to game "2"; only "a" should
        // survive for game "1".
        String json = "{\"data\":[{\"id\":\"a\",\"target_id\":\"1\"},{\"id\":\"b\",\"target_id\":\"1\",\"parent_comment_id\":\"a\"},"
                + "{\"id\":\"c\",\"target_id\":\"2\"}],\"total\":3}";
        // updateCommentsUI replaces the adapter's list with the filtered first page, dropping the
        // comments loaded by open.
        CommentFragment.updateCommentsUI(fragment, new Gson().fromJson(json, CommentsData.class));
        assertEquals(1, fragment.commentAdapter.comments.size());
        assertEquals("a", comment(fragment, 0).getId());
    }
}
