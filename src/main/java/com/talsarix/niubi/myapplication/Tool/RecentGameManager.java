/*
 * Keeps the recent-games list as one JSON array under a single MMKV key, so it outlasts the
 * process. Each read parses the whole array and each add rewrites it; both methods lock the one
 * shared instance, so an add's read, change and write do not interleave with another call.
 */
package com.talsarix.niubi.myapplication.Tool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/** The games the user downloaded lately, newest first, kept in MMKV. */
public final class RecentGameManager {
    private static final String KEY = "recent_games";
    private static RecentGameManager instance;
    private final Gson gson = new Gson();

    private RecentGameManager() {
    }

    public static synchronized RecentGameManager getInstance() {
        if (instance == null) {
            instance = new RecentGameManager();
        }
        return instance;
    }

    public synchronized List<RecentGame> getRecentGames() {
        String json = MMKV.defaultMMKV().decodeString(KEY, null);
        List<RecentGame> games = json == null ? null
                : gson.fromJson(json, new TypeToken<List<RecentGame>>() { }.getType());
        // A missing key, or JSON that parses to null, gives a new empty list rather than null.
        return games == null ? new ArrayList<>() : games;
    }

    /** Puts the game first; a game already in the list moves to the front. */
    public synchronized void addRecentGame(String gameId, String iconUrl) {
        List<RecentGame> games = getRecentGames();
        // Drops any earlier entry for this id: with [B, A] stored, adding A first leaves [B] and
        // then [A, B]. Entries with a null id never match, so this never removes them.
        games.removeIf(game -> game.gameId != null && game.gameId.equals(gameId));
        games.add(0, new RecentGame(gameId, iconUrl));
        MMKV.defaultMMKV().encode(KEY, gson.toJson(games));
    }

    public static final class RecentGame {
        private final String gameId;
        private final String iconUrl;

        public RecentGame(String gameId, String iconUrl) {
            this.gameId = gameId;
            this.iconUrl = iconUrl;
        }

        public String getGameId() {
            return gameId;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
