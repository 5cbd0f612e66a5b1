/*
 * Shows a game's rating area and comment list. The game id comes from the fragment arguments, and
 * onCreateView binds the required child views into FragmentCommentBinding. onViewCreated wires the
 * five tappable stars, starts asynchronous GET requests for the rating, the rating statistics and
 * the first comment page, and installs the comment adapter. The OkHttp callbacks pass their parsed
 * results back through the static updateRatingStatsUI and updateCommentsUI, which fill the views
 * and the adapter's lists. binding, ratingBars and commentAdapter only hold usable views between
 * view creation and onDestroyView, so both static updaters first check binding for null.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsarix.niubi.myapplication.GameModel.GameCommentsResponse;
import com.talsarix.niubi.myapplication.GameModel.GameRatingStatsResponse;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.activity.DispatchClickListener;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import adapter.PendingRequestStore;
import databinding.FragmentCommentBinding;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CommentFragment extends Fragment {
    
    /**
     * Holds the views found in onCreateView. It is null before that and after onDestroyView, and
     * the static update methods test it so they can ignore late network results.
     */
    public FragmentCommentBinding binding;
    public OkHttpClient httpClient;
    public Gson gson;
    public MMKV mmkv;
    /**
     * Comment list adapter. Its comments, replies and expandedStates collections are filled and
     * cleared by updateCommentsUI.
     */
    public PendingRequestStore commentAdapter;
    public boolean ratingSubmitting = false;
    public String gameId;
    /**
     * Page number sent with each comment request. A value of 1 makes updateCommentsUI replace the
     * list instead of appending to it.
     */
    public int page = 1;
    /**
     * Sent as the limit query parameter of each comment request.
     */
    public final int pageSize = 20;
    /**
     * Set while a comment request is in flight. While it is true, loadComments returns without
     * sending a request.
     */
    public boolean loadingComments = false;
    /**
     * The five star ImageViews in order, with index 0 as one star. Filled in onViewCreated and
     * cleared in onDestroyView.
     */
    public ImageView[] ratingBars;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments gameId stays null, and each loader in onViewCreated then only logs a
        // warning instead of requesting.
        if (getArguments() != null) {
            gameId = getArguments().getString("game_id");
        }
        httpClient = com.talsarix.niubi.myapplication.Tool.HttpClientProvider.getClient();
        gson = new Gson();
        mmkv = MMKV.defaultMMKV();
    }
    
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, 
                            Bundle savedInstanceState) {
        // Each required child is looked up by id. A missing one fails at once with its resource
        // name, rather than surfacing later as a null field in the binding.
        View view = inflater.inflate(2131558502, container, false);
        ImageView refreshButton = ViewBindings.findChildViewById(view, 2131361887);
        if (refreshButton == null) throw missingView(view, 2131361887);
        RecyclerView commentList = ViewBindings.findChildViewById(view, 2131362448);
        if (commentList == null) throw missingView(view, 2131362448);
        TextView ratingSummary = ViewBindings.findChildViewById(view, 2131363149);
        if (ratingSummary == null) throw missingView(view, 2131363149);
        TextView averageScore = ViewBindings.findChildViewById(view, 2131363374);
        if (averageScore == null) throw missingView(view, 2131363374);
        TextView ratingCountNumber = ViewBindings.findChildViewById(view, 2131363422);
        if (ratingCountNumber == null) throw missingView(view, 2131363422);
        LinearProgressIndicator oneStarBar = ViewBindings.findChildViewById(view, 2131363434);
        if (oneStarBar == null) throw missingView(view, 2131363434);
        LinearProgressIndicator twoStarBar = ViewBindings.findChildViewById(view, 2131363435);
        if (twoStarBar == null) throw missingView(view, 2131363435);
        LinearProgressIndicator threeStarBar = ViewBindings.findChildViewById(view, 2131363436);
        if (threeStarBar == null) throw missingView(view, 2131363436);
        LinearProgressIndicator fourStarBar = ViewBindings.findChildViewById(view, 2131363437);
        if (fourStarBar == null) throw missingView(view, 2131363437);
        LinearProgressIndicator fiveStarBar = ViewBindings.findChildViewById(view, 2131363438);
        if (fiveStarBar == null) throw missingView(view, 2131363438);
        TextView ratingCountText = ViewBindings.findChildViewById(view, 2131363445);
        if (ratingCountText == null) throw missingView(view, 2131363445);
        ImageView star1 = ViewBindings.findChildViewById(view, 2131363851);
        if (star1 == null) throw missingView(view, 2131363851);
        ImageView star2 = ViewBindings.findChildViewById(view, 2131363852);
        if (star2 == null) throw missingView(view, 2131363852);
        ImageView star3 = ViewBindings.findChildViewById(view, 2131363853);
        if (star3 == null) throw missingView(view, 2131363853);
        ImageView star4 = ViewBindings.findChildViewById(view, 2131363854);
        if (star4 == null) throw missingView(view, 2131363854);
        ImageView star5 = ViewBindings.findChildViewById(view, 2131363855);
        if (star5 == null) throw missingView(view, 2131363855);
        CircleImageView avatarView = ViewBindings.findChildViewById(view, 2131364052);
        if (avatarView == null) throw missingView(view, 2131364052);
        RelativeLayout root = (RelativeLayout) view;
        // Arguments are positional and must follow the order of FragmentCommentBinding's
        // constructor.
        binding = new FragmentCommentBinding(root, refreshButton, commentList, ratingSummary,
                averageScore, ratingCountNumber, oneStarBar, twoStarBar,
                threeStarBar, fourStarBar, fiveStarBar,
                ratingCountText, star1, star2, star3, star4,
                star5);
        return root;
    }
    
    // 构建缺少必需视图时的异常
    private static NullPointerException missingView(View view, int id) {
        // getResourceName gives the package:type/entry name of the id, which makes the message
        // readable.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping both references lets the view tree be released while the fragment lives on. It
        // also turns late stats and comment callbacks into no-ops through their binding null
        // checks.
        binding = null;
        ratingBars = null;
    }
    
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // 初始化评分星星数组
        ratingBars = new ImageView[]{
            binding.star1, binding.star2, binding.star3, binding.star4, binding.star5
        };
        
        // 初始化评分星星点击事件
        for (int i = 0; i < ratingBars.length; i++) {
            // Loop index 0 gives rating 1 and index 4 gives rating 5. The listener receives this
            // fragment and that rating.
            final int rating = i + 1;
            ratingBars[i].setOnClickListener(new DispatchClickListener(this, rating, 1));
        }
        
        // 加载用户评分
        if (gameId != null && !gameId.isEmpty()) {
            loadUserRating();
        } else {
            Log.w("AppcommentFragment", "游戏ID为空，无法加载用户评分");
        }
        
        // 加载评分统计
        if (gameId != null && !gameId.isEmpty()) {
            loadRatingStats();
        } else {
            Log.w("AppcommentFragment", "游戏ID为空，无法加载评分统计");
        }
        
        // 初始化评论列表适配器
        Context context = getContext();
        // Every collection the adapter uses is created here before it is attached, because
        // updateCommentsUI clears replies and expandedStates and appends to comments without
        // creating them.
        PendingRequestStore adapter = new PendingRequestStore();
        adapter.likeStates = new HashMap<>();
        adapter.likeCounts = new HashMap<>();
        adapter.replies = new HashMap<>();
        adapter.expandedStates = new HashMap<>();
        adapter.context = context;
        adapter.comments = new ArrayList<>();
        adapter.httpClient = com.talsarix.niubi.myapplication.Tool.HttpClientProvider.getClient();
        adapter.gson = new Gson();
        adapter.mmkv = MMKV.defaultMMKV();
        commentAdapter = adapter;
        // 设置游戏ID，用于过滤评论
        commentAdapter.gameId = gameId;
        // The "load more" row under the list asks for the next page.
        commentAdapter.loadMoreListener = new androidx.mediarouter.app.a_2(this, 8);
        binding.commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.commentList.setAdapter(commentAdapter);
        // With nested scrolling off, the RecyclerView does not take part in nested scrolling with
        // a scrolling parent.
        binding.commentList.setNestedScrollingEnabled(false);
        
        // 加载评论列表
        loadComments();
        
        binding.refreshButton.setOnClickListener(new androidx.mediarouter.app.a_2(this, 7));
        
    }
    
    /**
     * Sends an asynchronous GET for this game's rating resource on OkHttp's threads.
     * RatingCallback receives the response together with a reference to this fragment.
     */
    private void loadUserRating() {
        String url = "https://api.service.example/api/v1/games/" + gameId + "/rating";
        Log.d("AppcommentFragment", "加载用户评分, URL: " + url);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        
        httpClient.newCall(request).enqueue(new RatingCallback(this));
    }
    
    /**
     * Same asynchronous GET as loadUserRating, but against the stats endpoint, with
     * RatingStatsCallback as the receiver.
     */
    private void loadRatingStats() {
        String url = "https://api.service.example/api/v1/games/" + gameId + "/rating/stats";
        Log.d("AppcommentFragment", "加载评分统计, URL: " + url);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        
        httpClient.newCall(request).enqueue(new RatingStatsCallback(this));
    }
    
    /**
     * Colours the first stars yellow and the rest grey. Rating 3 gives stars 1–3 yellow and 4–5
     * grey, 0 or less gives all grey, and above 5 gives all yellow. Needs ratingBars, so it only
     * works while the view exists.
     */
    public final void updateRatingStars(int rating) {
        for (int i = 0; i < ratingBars.length; i++) {
            if (i < rating) {
                ratingBars[i].setImageResource(R.drawable.ic_star_yellow);
            } else {
                ratingBars[i].setImageResource(R.drawable.ic_star_d9d9d9);
            }
        }
    }
    
    /**
     * Requests page number page, with pageSize items, of this game's comments. Does nothing
     * without a game id or while an earlier request is still marked as in flight.
     */
    public final void loadComments() {
        if (gameId == null || gameId.isEmpty()) {
            Log.w("AppcommentFragment", "游戏ID为空，无法加载评论列表");
            return;
        }
        
        if (loadingComments) {
            return;
        }
        
        // Marked before enqueueing, so a second call made before the response arrives is dropped.
        loadingComments = true;
        
        // For the first page the query ends in page=1&limit=20.
        String url = "https://api.service.example/api/v1/user-comments?target_type=game&target_id=" + gameId + "&parent_comment_id=&page=" + page + "&limit=" + pageSize;
        Log.d("AppcommentFragment", "加载评论列表, URL: " + url);
        
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        
        httpClient.newCall(request).enqueue(new CommentsCallback(this));
    }
    
    /**
     * Fills the rating summary from one stats object. It is static so callbacks can pass the
     * fragment in, and it returns at once when the view is gone.
     */
    public static void updateRatingStatsUI(CommentFragment fragment, GameRatingStatsResponse.StatsData stats) {
        if (fragment.binding == null) return;
        
        Log.d("AppcommentFragment", "更新评分统计UI: 平均分=" + stats.getAverage_rating() + ", 人数=" + stats.getRating_count());
        
        // 更新平均分
        float averageRating = stats.getAverage_rating();
        // One decimal place, so an average of 4.26 shows as 4.3.
        fragment.binding.averageScore.setText(String.format("%.1f", averageRating));
        
        // 更新评分人数
        long ratingCount = stats.getRating_count();
        String ratingCountText;
        // From 10000 up, the count is shown in units of 万 with one decimal: 12345 gives 1.2万人评论,
        // while 9999 stays 9999人评论.
        if (ratingCount >= 10000) {
            ratingCountText = String.format("%.1f万", ratingCount / 10000.0);
        } else {
            ratingCountText = String.valueOf(ratingCount);
        }
        ratingCountText += "人评论";
        fragment.binding.ratingCountText.setText(ratingCountText);
        
        // 更新评分人数
        String ratingCountNumber = String.valueOf(ratingCount);
        fragment.binding.ratingCountNumber.setText(ratingCountNumber);
        
        // 更新评论总结文本
        String summaryText = String.format("平均评分 %.1f / 共 %d 人评价", averageRating, ratingCount);
        fragment.binding.ratingSummary.setText(summaryText);
        
        // 更新评分进度条
        if (fragment.binding != null) {
            // A zero or negative average resets every bar to 0. Otherwise each bar's length comes
            // from how far its star is from the average, not from per-star counts.
            if (!(averageRating <= 0)) {
                int weight5 = ratingWeight((float) averageRating, 5);
                int weight4 = ratingWeight((float) averageRating, 4);
                int weight3 = ratingWeight((float) averageRating, 3);
                int weight2 = ratingWeight((float) averageRating, 2);
                int weight1 = ratingWeight((float) averageRating, 1);
                
                fragment.binding.fiveStarBar.setProgress(weight5);
                fragment.binding.fourStarBar.setProgress(weight4);
                fragment.binding.threeStarBar.setProgress(weight3);
                fragment.binding.twoStarBar.setProgress(weight2);
                fragment.binding.oneStarBar.setProgress(weight1);
            } else {
                // 重置所有进度条
                fragment.binding.fiveStarBar.setProgress(0);
                fragment.binding.fourStarBar.setProgress(0);
                fragment.binding.threeStarBar.setProgress(0);
                fragment.binding.twoStarBar.setProgress(0);
                fragment.binding.oneStarBar.setProgress(0);
            }
        }
    }
    
    /**
     * Bell-curve weight from 0 to 100 for one star against an average: exp(-d²/2)·100, truncated,
     * where d is the distance between star and average. For average 4.2, star 4 gives d 0.2 and
     * 98, star 5 gives d 0.8 and 72, and star 1 gives d 3.2 and 0. A star equal to the average
     * gets 100.
     */
    public static int ratingWeight(float avg, int star) {
        double diff = Math.abs(star - avg);
        return (int) (Math.exp(-(diff * diff) / 2.0) * 100);
    }

    /**
     * Applies one page of comments to the adapter. Does nothing when the view or adapter is gone
     * or the page has no data list.
     */
    public static void updateCommentsUI(CommentFragment fragment, GameCommentsResponse.CommentsData data) {
        if (fragment.binding == null || fragment.commentAdapter == null) return;
        if (data.getData() != null) {
            // 如果是第一页，清空现有数据后重新加载
            if (fragment.page == 1) {
                PendingRequestStore adapter = fragment.commentAdapter;
                List<GameCommentsResponse.GameComment> comments = data.getData();
                ArrayList mainComments = adapter.comments;
                mainComments.clear();
                adapter.replies.clear();
                adapter.expandedStates.clear();
                Log.d("CommentAdapter", "updateData 调用, gameId=" + adapter.gameId + ", 收到评论数量: " + (comments != null ? comments.size() : 0));
                if (comments != null) {
                    for (GameCommentsResponse.GameComment comment : comments) {
                        String parentId = comment.getParent_comment_id();
                        String targetId = comment.getTarget_id();
                        Log.d("CommentAdapter", "评论: id=" + comment.getId() + ", parentId=" + parentId + ", targetId=" + targetId + ", content=" + comment.getContent());
                        // 只保留针对本游戏的一级评论
                        if (parentId != null && !parentId.isEmpty()) {
                            continue;
                        }
                        String gameId = adapter.gameId;
                        if (gameId != null && !gameId.equals(targetId)) {
                            continue;
                        }
                        mainComments.add(comment);
                    }
                }
                Log.d("CommentAdapter", "过滤后主评论数量: " + mainComments.size());
                // The whole list was rebuilt, so one full refresh is signalled rather than item
                // ranges.
                adapter.notifyDataSetChanged();
            } else {
                PendingRequestStore adapter = fragment.commentAdapter;
                List<GameCommentsResponse.GameComment> comments = data.getData();
                // Later pages are appended as received, and the new rows are announced as a range
                // starting at the old size. For example, 20 existing plus 20 new inserts positions
                // 20–39.
                if (comments != null && !comments.isEmpty()) {
                    ArrayList mainComments = adapter.comments;
                    int start = mainComments.size();
                    mainComments.addAll(comments);
                    adapter.notifyItemRangeInserted(start, comments.size());
                }
            }
            // The count logged is the size of the received page, taken before the first-page
            // filtering.
            Log.d("AppcommentFragment", "评论列表加载完成，数量: " + data.getData().size() + ", 总数: " + data.getTotal());

        }
    }
}
