/*
 * Wraps the rating-statistics reply: a status code, a message and, in data, the average rating and
 * the number of ratings.
 */
package com.talsarix.niubi.myapplication.GameModel;

/**
 * 游戏评分统计API响应
 */
public class GameRatingStatsResponse {
    private int code;
    private String message;
    private StatsData data;

    public int getCode() {
        return code;
    }

    public StatsData getData() {
        return data;
    }

    /**
     * 评分统计
     */
    public static class StatsData {
        private float average_rating;
        /**
         * A long, so counts beyond the int range still fit.
         */
        private long rating_count;

        public float getAverage_rating() {
            return average_rating;
        }

        public long getRating_count() {
            return rating_count;
        }
    }
}
