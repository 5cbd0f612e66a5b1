/*
 * Holds one entry of a ranking list, pairing a game's id and title with its integer position and a
 * numeric score.
 */
package com.talsarix.niubi.myapplication.HomeModel;

/**
 * 榜单数据项
 */
public class RankingDataItem {
    /**
     * The game id is a string, so any comparison with other game ids should use equals.
     */
    private String game_id;
    private String game_title;
    private int rank;
    /**
     * A double kept apart from rank, so a score and a position can sit side by side.
     */
    private double rank_value;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_title() {
        return game_title;
    }

    public int getRank() {
        return rank;
    }

    public double getRank_value() {
        return rank_value;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_title(String game_title) {
        this.game_title = game_title;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRank_value(double rank_value) {
        this.rank_value = rank_value;
    }
}
