/*
 * Holds one page of a game's comments as the reply's data. The list sits two levels down, as
 * response.getData().getData(), and either level is null when the reply omits it, so readers must
 * check both. Each GameComment carries its text, author name and avatar, like count and creation
 * time as sent.
 */
package com.talsarix.niubi.myapplication.GameModel;

import java.util.List;

/**
 * 游戏评论列表API响应
 */
public class GameCommentsResponse {
    private int code;
    private String message;
    private CommentsData data;

    public int getCode() {
        return code;
    }

    public CommentsData getData() {
        return data;
    }

    /**
     * 一页评论；列表本身也叫data
     */
    public static class CommentsData {
        private List<GameComment> data;
        /**
         * Read from the reply as given; this class does not check it against the size of the list.
         */
        private int total;

        public List<GameComment> getData() {
            return data;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * 单条评论。parent_comment_id is null or empty for a top-level comment.
     */
    public static class GameComment {
        private String id;
        private String parent_comment_id;
        private String target_id;
        private String content;
        private String username;
        private String avatar_url;
        private int like_count;
        /**
         * Kept as the server's string; nothing here parses it into a date.
         */
        private String created_at;

        public String getId() {
            return id;
        }

        public String getParent_comment_id() {
            return parent_comment_id;
        }

        public String getTarget_id() {
            return target_id;
        }

        public String getContent() {
            return content;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getLike_count() {
            return like_count;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
