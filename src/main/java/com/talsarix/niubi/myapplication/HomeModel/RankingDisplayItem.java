/*
 * Combines one ranking entry with the full game details, which can be filled in later through
 * setGameDetail. The convenience getters read from whichever part is present and return a fallback
 * when it is null. Ranking getters give 0, 0.0 or an empty string; detail getters give null, 0.0
 * or an empty string.
 */
package com.talsarix.niubi.myapplication.HomeModel;

import com.talsarix.niubi.myapplication.GameModel.GameApi;

/**
 * 显示用的榜单项（包含游戏详情）
 */
public class RankingDisplayItem {
    private RankingDataItem rankingItem;
    /**
     * Stays null after construction until setGameDetail is called, so the detail getters return
     * their fallbacks until then.
     */
    private GameApi gameDetail;
    
    public RankingDisplayItem(RankingDataItem rankingItem) {
        this.rankingItem = rankingItem;
    }
    
    public RankingDataItem getRankingItem() {
        return rankingItem;
    }
    
    public void setRankingItem(RankingDataItem rankingItem) {
        this.rankingItem = rankingItem;
    }
    
    public GameApi getGameDetail() {
        return gameDetail;
    }
    
    public void setGameDetail(GameApi gameDetail) {
        this.gameDetail = gameDetail;
    }
    
    // 便捷方法
    public int getRank() {
        // A null ranking entry yields rank 0 instead of throwing.
        return rankingItem != null ? rankingItem.getRank() : 0;
    }
    
    public double getRankValue() {
        return rankingItem != null ? rankingItem.getRank_value() : 0.0;
    }
    
    public String getGameId() {
        // Falls back to an empty string, not null, when there is no ranking entry; a non-null
        // entry's own null id still passes through.
        return rankingItem != null ? rankingItem.getGame_id() : "";
    }
    
    public String getGameTitle() {
        return rankingItem != null ? rankingItem.getGame_title() : "";
    }
    
    public String getIconUrl() {
        // Unlike the string getters around it, this one falls back to null, so callers must check
        // for null before loading an icon.
        return gameDetail != null ? gameDetail.getIcon_url() : null;
    }
    
    public double getRating() {
        return gameDetail != null ? gameDetail.getRating() : 0.0;
    }
    
    public String getDescription() {
        return gameDetail != null ? gameDetail.getDescription() : "";
    }
    
    public String getBackgroundImageUrl() {
        // Returns the first screenshot only when details exist and the list is non-null and
        // non-empty; any of those failing gives null.
        if (gameDetail != null && gameDetail.getScreenshots() != null && !gameDetail.getScreenshots().isEmpty()) {
            return gameDetail.getScreenshots().get(0);
        }
        return null;
    }
}
