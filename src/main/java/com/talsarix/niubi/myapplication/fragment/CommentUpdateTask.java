/*
 * Posted to the main thread to apply one of two finished network results to the UI, with the
 * constructor deciding which one. Kind 0 comes from the ip-api.com fallback in IpLookupCallback.
 * It writes the public IP row and the location row of IpInfoFragment, but only while the fragment
 * is attached and its binding still exists. Kind 1 takes a replies response and its body text and
 * parses them with the store's Gson. It keeps only entries whose parent id equals the comment id,
 * caches them in the store's replies map, and then either shows them or marks the comment
 * collapsed. The two constructors load different values into the same generic fields, so run casts
 * each field according to kind.
 */
package com.talsarix.niubi.myapplication.fragment;

import adapter.CommentCallback;
import adapter.PendingRequestStore;
import adapter.RequestCallback;

import android.util.Log;
import android.widget.LinearLayout;

import bindings.FragmentIndexBinding;

import com.talsarix.niubi.myapplication.GameModel.GameCommentsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Callback;
import okhttp3.Response;

public final class CommentUpdateTask implements Runnable {
    /** 0: shows the fallback IP lookup result; otherwise: handles a replies response. */
    public final int kind;
    public final Callback callback;
    /**
     * Holds the region string for kind 0 and the OkHttp Response for kind 1.
     */
    public final Object extra;
    /**
     * Holds the public IP for kind 0 and the response body text for kind 1, which run parses as
     * JSON.
     */
    public final String ip;
    /**
     * Holds the country for kind 0 and the id of the comment whose replies were requested for kind
     * 1.
     */
    public final String detail;
    /**
     * Holds the city for kind 0 and, for kind 1, the RequestCallback that holds the toggle text,
     * the replies layout and the replies container.
     */
    public final Object text;

    public CommentUpdateTask(IpLookupCallback ipLookupCallback, String ip, String country, String region, String city) {
        this.kind = 0;
        this.callback = ipLookupCallback;
        this.ip = ip;
        this.detail = country;
        this.extra = region;
        this.text = city;
    }

    public CommentUpdateTask(CommentCallback commentCallback, Response response, String body, String commentId, RequestCallback requestCallback) {
        this.kind = 1;
        this.callback = commentCallback;
        this.extra = response;
        this.ip = body;
        this.detail = commentId;
        this.text = requestCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                IpInfoFragment ipInfoFragment = ((IpLookupCallback) this.callback).owner;
                // The lookup can finish after the fragment has been detached, and then its rows
                // must not be touched.
                if (ipInfoFragment.isAdded() && ipInfoFragment.getContext() != null) {
                    FragmentIndexBinding fragmentIndexBinding = ipInfoFragment.binding;
                    // The binding is null after onDestroyView, so the update is dropped silently.
                    if (fragmentIndexBinding != null) {
                        IpInfoFragment.setSecondRowText((LinearLayout) ((ItemInfoBinding) fragmentIndexBinding.publicIpItem).root, this.ip);
                        // Joins the three parts with single spaces, so country "A", region "B" and
                        // city "C" show as "A B C".
                        IpInfoFragment.setSecondRowText((LinearLayout) ((ItemInfoBinding) ipInfoFragment.binding.locationItem).root, this.detail + " " + ((String) this.extra) + " " + ((String) this.text));
                        break;
                    } else {
                        return;
                    }
                }
                break;
            default:
                String body = this.ip;
                CommentCallback commentCallback = (CommentCallback) this.callback;
                Response response = (Response) this.extra;
                // Any status outside 2xx skips parsing and restores the collapsed "查看回复" state.
                boolean isSuccessful = response.isSuccessful();
                PendingRequestStore pendingRequestStore = commentCallback.store;
                String commentId = this.detail;
                RequestCallback requestCallback = (RequestCallback) this.text;
                if (isSuccessful) {
                    try {
                        GameCommentsResponse gameCommentsResponse = (GameCommentsResponse) pendingRequestStore.gson.fromJson(body, GameCommentsResponse.class);
                        HashMap hashMap = pendingRequestStore.expandedStates;
                        // Needs code 0 and both nested data levels to be non-null; a response
                        // missing any of these is treated the same as an empty reply list.
                        if (gameCommentsResponse != null && gameCommentsResponse.getCode() == 0 && gameCommentsResponse.getData() != null && gameCommentsResponse.getData().getData() != null) {
                            List<GameCommentsResponse.GameComment> data = gameCommentsResponse.getData().getData();
                            ArrayList arrayList = new ArrayList();
                            // Keep only direct replies to this comment
                            for (GameCommentsResponse.GameComment gameComment : data) {
                                String parent_comment_id = gameComment.getParent_comment_id();
                                // Comparing the reply's own parent id rejects null parents and
                                // replies to other comments. For example, 5 returned entries with
                                // 2 matching parents give a list of 2, logged as 5 before and 2
                                // after filtering.
                                if (parent_comment_id != null && parent_comment_id.equals(commentId)) {
                                    arrayList.add(gameComment);
                                }
                            }
                            Log.d("CommentAdapter", "API返回" + data.size() + "条，过滤后真正回复" + arrayList.size() + "条");
                            // The filtered list is cached even when it is empty, replacing
                            // whatever was stored for this comment id.
                            pendingRequestStore.replies.put(commentId, arrayList);
                            if (!arrayList.isEmpty()) {
                                // 0 is View.VISIBLE, so the replies area appears before it is
                                // filled.
                                requestCallback.repliesLayout.setVisibility(0);
                                pendingRequestStore.showReplies(requestCallback.repliesContainer, arrayList);
                                // The toggle then reads, for example, "收起回复 (2)" when two replies
                                // matched.
                                requestCallback.toggleText.setText("收起回复 (" + arrayList.size() + ")");
                            } else {
                                requestCallback.toggleText.setText("暂无回复");
                                // With nothing to show, the expanded flag is cleared so the state
                                // matches the UI.
                                hashMap.put(commentId, Boolean.FALSE);
                            }
                        } else {
                            requestCallback.toggleText.setText("暂无回复");
                            hashMap.put(commentId, Boolean.FALSE);
                        }
                    } catch (Exception e) {
                        androidx.media3.common.util.b.u(e, new StringBuilder("解析回复失败: "), "CommentAdapter");
                        requestCallback.toggleText.setText("查看回复");
                        pendingRequestStore.expandedStates.put(commentId, Boolean.FALSE);
                    }
                } else {
                    requestCallback.toggleText.setText("查看回复");
                    pendingRequestStore.expandedStates.put(commentId, Boolean.FALSE);
                    break;
                }
                break;
        }
    }
}
