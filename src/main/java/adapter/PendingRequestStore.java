/*
 * Drives the comments tab's RecyclerView: rows of view type 0 show a comment, and type 1 is one
 * trailing "load more" row, present only while hasMore holds. Like state and reply lists live in
 * maps keyed by comment id, so they outlast row recycling. A like or toggle tap sends an OkHttp
 * request whose CommentCallback posts back to the main thread; a reply tap opens an input dialog
 * whose confirm goes to ReplyHandler. The lists and maps must be set before binding, since nothing
 * here checks them for null.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talsarix.niubi.myapplication.GameModel.GameCommentsResponse.GameComment;
import com.talsarix.niubi.myapplication.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dialog.InputPromptDialog;
import dialog.PromptDialog;
import handler.ReplyHandler;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import util.ToastHelper;

/**
 * The comment list of the comments tab: one row per top-level comment with its likes and its
 * replies (loaded on demand), and a "load more" row while more pages may follow. CommentFragment
 * fills the fields before the list is shown.
 */
public final class PendingRequestStore extends request.PendingRequestStore {
    public Context context;
    /**
     * Raw list of GameComment objects, one per top-level comment row.
     */
    public ArrayList comments;
    /**
     * Like flags by comment id; a missing entry reads as not liked.
     */
    public HashMap<String, Boolean> likeStates;
    /**
     * Like counts by comment id, seeded from the comment on its first bind and later changed only
     * by server answers in liked.
     */
    public HashMap<String, Integer> likeCounts;
    /** Replies of a comment, by comment id, once loaded. */
    public HashMap<String, List> replies;
    /** Whether a comment's replies are shown, by comment id. */
    public HashMap<String, Boolean> expandedStates;
    /**
     * Sends the reply and like requests; their callbacks run off the main thread.
     */
    public OkHttpClient httpClient;
    public Gson gson;
    /**
     * Supplies the stored user_id sent with a like, or an empty string when none is stored.
     */
    public MMKV mmkv;
    public String gameId;
    /** True while the last page came back full; a "load more" row then ends the list. */
    public boolean hasMore;
    public View.OnClickListener loadMoreListener;

    @Override
    public int getItemCount() {
        // With 20 comments and hasMore the count is 21, and position 20 is the load-more row.
        return comments.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < comments.size() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_load_more, parent, false)) {
            };
        }
        return new RequestCallback(inflater.inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the load-more row is not a RequestCallback; it just gets the page-loading listener.
        if (!(holder instanceof RequestCallback)) {
            holder.itemView.setOnClickListener(loadMoreListener);
            return;
        }
        RequestCallback row = (RequestCallback) holder;
        GameComment comment = (GameComment) comments.get(position);
        String id = comment.getId();
        row.userText.setText(userName(comment));
        String time = comment.getCreated_at();
        // "2024-05-01T10:00:00Z" shows as "2024-05-01 10:00".
        row.timeText.setText(time == null ? "" : time.replace('T', ' ').substring(0, Math.min(16, time.length())));
        row.contentText.setText(comment.getContent());
        Glide.with(row.avatar).load(comment.getAvatar_url())
                .placeholder(R.drawable.comment_avatar_placeholder)
                .error(R.drawable.comment_avatar_placeholder)
                .into(row.avatar);
        // Seeding only when absent keeps a count the server returned from being reset to the
        // comment's original value on rebind.
        if (!likeCounts.containsKey(id)) {
            likeCounts.put(id, comment.getLike_count());
        }
        boolean liked = Boolean.TRUE.equals(likeStates.get(id));
        row.likeText.setText((liked ? "已赞 " : "点赞 ") + likeCounts.get(id));
        row.likeText.setTextColor(liked ? Color.parseColor("#1C8CFF") : Color.parseColor("#888888"));
        row.likeText.setOnClickListener(v -> like(id));
        row.replyText.setOnClickListener(v -> openReplyBox(comment, row));
        List cached = replies.get(id);
        // A comment shows expanded only when its flag is set and a non-empty reply list is cached;
        // a flag set while replies are still loading binds as collapsed.
        if (Boolean.TRUE.equals(expandedStates.get(id)) && cached != null && !cached.isEmpty()) {
            row.repliesLayout.setVisibility(View.VISIBLE);
            showReplies(row.repliesContainer, cached);
            row.toggleText.setText("收起回复 (" + cached.size() + ")");
        } else {
            row.repliesLayout.setVisibility(View.GONE);
            row.toggleText.setText("查看回复");
        }
        row.toggleText.setOnClickListener(v -> toggleReplies(id, row));
    }

    private static String userName(GameComment comment) {
        String name = comment.getUsername();
        return name == null || name.isEmpty() ? "匿名用户" : name;
    }

    /** Fills the container with one line per reply: "name：text". */
    public void showReplies(LinearLayout container, List replyList) {
        // Old lines are removed first, because the container may belong to a recycled row.
        container.removeAllViews();
        for (Object item : replyList) {
            GameComment reply = (GameComment) item;
            TextView line = new TextView(container.getContext());
            line.setText(userName(reply) + "：" + reply.getContent());
            line.setTextSize(13);
            line.setTextColor(Color.parseColor("#555555"));
            line.setPadding(0, 4, 0, 4);
            container.addView(line);
        }
    }

    /**
     * Flips a comment's reply view: collapses it when expanded; otherwise loads replies on first
     * use, reports no replies for an empty cache, or shows the cached list.
     */
    private void toggleReplies(String id, RequestCallback row) {
        if (Boolean.TRUE.equals(expandedStates.get(id))) {
            expandedStates.put(id, Boolean.FALSE);
            row.repliesLayout.setVisibility(View.GONE);
            row.toggleText.setText("查看回复");
            return;
        }
        expandedStates.put(id, Boolean.TRUE);
        List cached = replies.get(id);
        if (cached == null) {
            loadReplies(id, row);
        } else if (cached.isEmpty()) {
            // The flag is cleared again, so the next tap takes this branch once more rather than
            // collapsing a list that is not shown.
            expandedStates.put(id, Boolean.FALSE);
            row.toggleText.setText("暂无回复");
        } else {
            row.repliesLayout.setVisibility(View.VISIBLE);
            showReplies(row.repliesContainer, cached);
            row.toggleText.setText("收起回复 (" + cached.size() + ")");
        }
    }

    /**
     * Asks for up to 100 replies in one page; the answer reaches the row through CommentCallback
     * kind 0, which hands the body to CommentUpdateTask on the main thread.
     */
    private void loadReplies(String id, RequestCallback row) {
        row.toggleText.setText("加载中...");
        String url = "https://api.service.example/api/v1/user-comments?target_type=game&target_id=" + gameId
                + "&parent_comment_id=" + id + "&page=1&limit=100";
        httpClient.newCall(new Request.Builder().url(url).get().build())
                .enqueue(new CommentCallback(this, id, row, 0));
    }

    /**
     * Forgets the cached replies and loads them again, marking the comment expanded so the row
     * opens once they arrive.
     */
    @Override
    public void refresh(String commentId, request.RequestCallback holder) {
        replies.remove(commentId);
        expandedStates.put(commentId, Boolean.TRUE);
        loadReplies(commentId, (RequestCallback) holder);
    }

    private void openReplyBox(GameComment comment, RequestCallback row) {
        InputPromptDialog dialog = PromptDialog.show("回复评论", "回复 " + userName(comment), "发送");
        // A draft kept for this comment in the inherited pending map is put back into the input
        // field.
        String draft = pending.get(comment.getId());
        if (draft != null) {
            dialog.inputText = draft;
            dialog.refresh();
        }
        dialog.inputConfirmListener = new ReplyHandler(this, comment.getId(), row);
    }

    /** Likes the comment, or takes the like back when the user already likes it. */
    private void like(String id) {
        // The body only names the user; which way the like goes is left to the server's answer.
        JsonObject body = new JsonObject();
        body.addProperty("user_id", mmkv.decodeString("user_id", ""));
        Request request = new Request.Builder()
                .url("https://api.games.example/api/v1/user-comments/" + id + "/like")
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json; charset=utf-8")))
                .build();
        // No row is passed; liked finds the comment's row by id when the answer arrives.
        httpClient.newCall(request).enqueue(new CommentCallback(this, id, null, 1));
    }

    /** Records the like state and count the server answered and redraws the comment's row. */
    public void liked(String id, boolean liked, int count) {
        likeStates.put(id, liked);
        likeCounts.put(id, count);
        // The scan does not stop at the first match, so every row holding this id is redrawn.
        for (int i = 0; i < comments.size(); i++) {
            if (id.equals(((GameComment) comments.get(i)).getId())) {
                notifyItemChanged(i);
            }
        }
    }
}
