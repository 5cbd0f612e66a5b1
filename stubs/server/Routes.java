package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the GameHub backend's /api/v1 routes: games, categories, search, rankings, home
 * content (carousel, navigation, ads, popups, notices, version, privacy policy, IP), comments,
 * ratings, favourites, guides and uploads; /users goes to {@link Accounts}. Each route returns the
 * "data" of the answer or throws {@link ApiError}.
 */
final class Routes {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Store s;
    /** The seed rating of each game: {average, count}; posted ratings are added to it. */
    private final Map<String, double[]> seedRatings = new HashMap<>();
    private int uploadCount;

    Routes(Store store) {
        this.s = store;
        for (JsonObject game : store.games) {
            seedRatings.put(game.get("id").getAsString(),
                    new double[] {game.get("rating").getAsDouble(), game.get("rating_count").getAsDouble()});
        }
    }

    JsonElement handle(Call c) {
        String head = c.seg.isEmpty() ? "" : c.seg.get(0);
        switch (head) {
            case "games":
                return games(c);
            case "users":
                return s.accounts.handle(c);
            case "user-comments":
                return comments(c);
            case "user-favorites":
                return favorites(c);
            case "user-guides":
                return guides(c);
            case "ranking-configs":
                return rankingConfigs(c);
            case "upload":
                if (c.is("POST", 2, "upload", "file")) {
                    return upload(c);
                }
                break;
            case "categories":
                if (c.is("GET", 1)) {
                    return Store.array(s.categories);
                }
                break;
            case "carousel-games":
                if (c.is("GET", 1)) {
                    return Store.array(sorted(s.carousel, "sort_order"));
                }
                break;
            case "navigations":
                if (c.is("GET", 2)) {
                    List<JsonObject> out = new ArrayList<>();
                    for (JsonObject item : sorted(s.navigations, "sort_order")) {
                        if (c.seg.get(1).equals(Store.str(item, "position"))) {
                            out.add(item);
                        }
                    }
                    return Store.array(out);
                }
                break;
            case "advertisements":
                if (c.is("GET", 1)) {
                    String position = c.q("position");
                    boolean onlyActive = "true".equals(c.q("only_active")) || "1".equals(c.q("only_active"));
                    List<JsonObject> out = new ArrayList<>();
                    for (JsonObject ad : sorted(s.ads, "sort_order")) {
                        if ((position == null || position.isEmpty() || position.equals(Store.str(ad, "position")))
                                && (!onlyActive || ad.get("is_active").getAsBoolean())) {
                            out.add(ad);
                        }
                    }
                    return Store.array(out);
                }
                break;
            case "popups":
                if (c.is("GET", 1)) {
                    return Store.array(active(sorted(s.popups, "display_order")));
                }
                break;
            case "notices":
                if (c.is("GET", 1)) {
                    List<JsonObject> out = new ArrayList<>(s.notices);
                    out.sort(Comparator.comparing((JsonObject n) -> n.get("created_at").getAsString()).reversed());
                    return Store.array(out);
                }
                break;
            case "app":
                if (c.is("GET", 2, "app", "version")) {
                    return s.version;
                }
                break;
            case "privacy-policy":
                if (c.is("GET", 1)) {
                    JsonObject out = new JsonObject();
                    out.addProperty("content", s.privacyPolicy);
                    return out;
                }
                break;
            case "ip":
                if (c.is("GET", 1)) {
                    JsonObject location = new JsonObject();
                    location.add("country", s.ipInfo.get("country"));
                    location.add("state", s.ipInfo.get("regionName"));
                    location.add("city", s.ipInfo.get("city"));
                    JsonObject out = new JsonObject();
                    out.addProperty("ip", c.clientIp);
                    out.add("location", location);
                    return out;
                }
                break;
            default:
                break;
        }
        throw new ApiError(404, "接口不存在");
    }

    // ---- games ----

    private JsonElement games(Call c) {
        if (c.is("GET", 1)) {
            int[] paging = c.paging(20);
            String category = c.q("category");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject game : s.games) {
                if (category == null || category.isEmpty() || category.equals(Store.str(game, "category"))) {
                    out.add(game);
                }
            }
            return Store.page(out, paging[0], paging[1], "items", "size");
        } else if (c.is("GET", 2, "games", "search")) {
            return search(c);
        } else if (c.is("GET", 2, "games", "ranking")) {
            return rankingGames(c);
        } else if (c.is("GET", 2)) {
            return s.game(c.seg.get(1));
        } else if (c.is("GET", 3, "games", null, "tags")) {
            return s.game(c.seg.get(1)).get("tags");
        } else if (c.is("POST", 3, "games", null, "download")) {
            JsonObject game = s.game(c.seg.get(1));
            game.addProperty("downloads", game.get("downloads").getAsInt() + 1);
            JsonObject out = new JsonObject();
            out.add("downloads", game.get("downloads"));
            return out;
        } else if (c.is("GET", 3, "games", null, "rating")) {
            s.game(c.seg.get(1));
            Integer mine = s.ratings.getOrDefault(c.seg.get(1), Map.of()).get(rater(c, null));
            JsonObject out = new JsonObject();
            out.addProperty("rating", mine == null ? 0 : mine);
            return out;
        } else if (c.is("POST", 3, "games", null, "rating")) {
            return rate(c);
        } else if (c.is("GET", 4, "games", null, "rating", "stats")) {
            return ratingStats(c.seg.get(1));
        }
        throw new ApiError(404, "接口不存在");
    }

    /** Games whose title, developer, description, genre, tags or category holds the keyword; title hits first. */
    private JsonElement search(Call c) {
        String keyword = c.q("keyword") == null ? "" : c.q("keyword").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            throw new ApiError(400, "请输入搜索关键词");
        }
        int[] paging = c.paging(20);
        List<JsonObject> titleHits = new ArrayList<>();
        List<JsonObject> otherHits = new ArrayList<>();
        for (JsonObject game : s.games) {
            if (game.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                titleHits.add(game);
                continue;
            }
            StringBuilder text = new StringBuilder();
            text.append(game.get("developer_name").getAsString()).append('\n').append(game.get("description").getAsString());
            for (JsonElement genre : game.getAsJsonArray("genre")) {
                text.append('\n').append(genre.getAsString());
            }
            for (JsonElement tag : game.getAsJsonArray("tags")) {
                text.append('\n').append(tag.getAsJsonObject().get("name").getAsString());
            }
            for (JsonObject category : s.categories) {
                if (category.get("value").getAsString().equals(Store.str(game, "category"))) {
                    text.append('\n').append(category.get("label").getAsString());
                }
            }
            if (text.toString().toLowerCase(Locale.ROOT).contains(keyword)) {
                otherHits.add(game);
            }
        }
        Comparator<JsonObject> popular = Comparator.comparingInt((JsonObject g) -> g.get("popularity").getAsInt()).reversed();
        titleHits.sort(popular);
        otherHits.sort(popular);
        titleHits.addAll(otherHits);
        return Store.page(titleHits, paging[0], paging[1], "items", "size");
    }

    // ---- rankings ----

    private JsonElement rankingConfigs(Call c) {
        if (c.is("GET", 1)) {
            return Store.array(active(sorted(s.rankingConfigs, "display_order")));
        } else if (c.is("GET", 2, "ranking-configs", "featured")) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject config : active(sorted(s.rankingConfigs, "display_order"))) {
                if (config.get("is_featured").getAsBoolean()) {
                    out.add(config);
                }
            }
            return Store.array(out);
        } else if (c.is("GET", 3, "ranking-configs", null, "data")) {
            JsonObject config = rankingConfig(c.seg.get(1));
            int[] paging = c.paging(10);
            List<JsonObject> ranked = ranked(config);
            String field = config.get("sort_field").getAsString();
            JsonArray out = new JsonArray();
            long from = (long) (paging[0] - 1) * paging[1];
            for (long i = from; i < Math.min(ranked.size(), from + paging[1]); i++) {
                JsonObject game = ranked.get((int) i);
                JsonElement value = game.get(field);
                JsonObject item = new JsonObject();
                item.add("game_id", game.get("id"));
                item.add("game_title", game.get("title"));
                item.addProperty("rank", i + 1);
                item.addProperty("rank_value", value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                        ? value.getAsDouble() : ranked.size() - i);
                out.add(item);
            }
            return out;
        }
        throw new ApiError(404, "接口不存在");
    }

    /** GET games/ranking?ranking_type=&limit=: the games of the active ranking of that type, in order. */
    private JsonElement rankingGames(Call c) {
        String type = c.q("ranking_type");
        if (type == null || type.isEmpty()) {
            throw new ApiError(400, "缺少参数 ranking_type");
        }
        JsonObject config = null;
        for (JsonObject candidate : active(sorted(s.rankingConfigs, "display_order"))) {
            if (type.equals(Store.str(candidate, "ranking_type"))) {
                config = candidate;
                break;
            }
        }
        if (config == null) {
            throw new ApiError(404, "榜单不存在");
        }
        int limit = c.intParam("limit", config.get("limit_count").getAsInt());
        List<JsonObject> ranked = ranked(config);
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(limit, ranked.size()); i++) {
            JsonObject game = ranked.get(i).deepCopy();
            game.addProperty("rank", i + 1);
            out.add(game);
        }
        return out;
    }

    private JsonObject rankingConfig(String id) {
        for (JsonObject config : s.rankingConfigs) {
            if (config.get("id").getAsString().equals(id)) {
                return config;
            }
        }
        throw new ApiError(404, "榜单不存在");
    }

    /** The games ordered by the config's sort_field and sort_order (ties keep catalogue order), cut to limit_count. */
    private List<JsonObject> ranked(JsonObject config) {
        String field = config.get("sort_field").getAsString();
        boolean descending = !"asc".equalsIgnoreCase(Store.str(config, "sort_order"));
        List<JsonObject> out = new ArrayList<>(s.games);
        Comparator<JsonObject> order = (a, b) -> compare(a.get(field), b.get(field));
        out.sort(descending ? order.reversed() : order);
        int limit = config.get("limit_count").getAsInt();
        return limit > 0 && limit < out.size() ? out.subList(0, limit) : out;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null || !a.isJsonPrimitive() || !b.isJsonPrimitive()) {
            return 0;
        }
        JsonPrimitive x = a.getAsJsonPrimitive();
        JsonPrimitive y = b.getAsJsonPrimitive();
        if (x.isNumber() && y.isNumber()) {
            return Double.compare(x.getAsDouble(), y.getAsDouble());
        }
        return x.getAsString().compareTo(y.getAsString());
    }

    // ---- ratings ----

    /** Who rates: the signed-in user, else a known user_id, else the caller's address (a guest). */
    private String rater(Call c, JsonObject body) {
        JsonObject user = s.accounts.tokenUser(c);
        if (user != null) {
            return "user:" + user.get("id").getAsString();
        }
        String userId = body != null && body.has("user_id") ? Accounts.text(body, "user_id") : c.q("user_id");
        if (userId != null && s.accounts.users.containsKey(userId)) {
            return "user:" + userId;
        }
        return "guest:" + c.clientIp;
    }

    private JsonElement rate(Call c) {
        JsonObject game = s.game(c.seg.get(1));
        JsonObject body = c.json();
        JsonElement value = body.get("rating");
        int stars;
        try {
            double number = value.getAsDouble();
            stars = (int) number;
            if (stars != number || stars < 1 || stars > 5) {
                throw new NumberFormatException();
            }
        } catch (RuntimeException e) {
            throw new ApiError(400, "评分必须是1到5之间的整数");
        }
        String id = game.get("id").getAsString();
        s.ratings.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(rater(c, body), stars);
        JsonObject out = ratingStats(id);
        out.addProperty("rating", stars);
        return out;
    }

    /** The average over the seed ratings and those posted; the game's rating and rating_count follow it. */
    private JsonObject ratingStats(String id) {
        JsonObject game = s.game(id);
        double[] seed = seedRatings.get(id);
        double sum = seed[0] * seed[1];
        long count = (long) seed[1];
        for (int stars : s.ratings.getOrDefault(id, Map.of()).values()) {
            sum += stars;
            count++;
        }
        double average = count == 0 ? 0 : sum / count;
        game.addProperty("rating", Math.round(average * 10) / 10.0);
        game.addProperty("rating_count", count);
        JsonObject out = new JsonObject();
        out.addProperty("game_id", id);
        out.addProperty("average_rating", Math.round(average * 100) / 100.0);
        out.addProperty("rating_count", count);
        return out;
    }

    // ---- comments ----

    private JsonElement comments(Call c) {
        if (c.is("GET", 1)) {
            int[] paging = c.paging(20);
            String parent = c.q("parent_comment_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject comment : s.comments) {
                String own = Store.str(comment, "parent_comment_id");
                if (matches(c.q("target_type"), comment, "target_type") && matches(c.q("target_id"), comment, "target_id")
                        && (parent == null || (parent.isEmpty() ? own == null : parent.equals(own)))) {
                    out.add(commentView(comment));
                }
            }
            // Replies read oldest first, everything else newest first.
            Comparator<JsonObject> byTime = Comparator.comparing(x -> x.get("created_at").getAsString());
            out.sort(parent != null && !parent.isEmpty() ? byTime : byTime.reversed());
            return Store.page(out, paging[0], paging[1], "data", "limit");
        } else if (c.is("POST", 1)) {
            return postComment(c.json());
        } else if (c.is("POST", 3, "user-comments", null, "like")) {
            JsonObject comment = find(s.comments, c.seg.get(1), "评论不存在");
            JsonObject body = c.json();
            String who = rater(c, body);
            Map<String, Boolean> likers = s.likes.computeIfAbsent(c.seg.get(1), k -> new HashMap<>());
            boolean liked = likers.remove(who) == null;
            if (liked) {
                likers.put(who, Boolean.TRUE);
            }
            comment.addProperty("like_count", Math.max(0, comment.get("like_count").getAsInt() + (liked ? 1 : -1)));
            JsonObject out = new JsonObject();
            out.add("id", comment.get("id"));
            out.add("like_count", comment.get("like_count"));
            out.addProperty("liked", liked);
            return out;
        }
        throw new ApiError(404, "接口不存在");
    }

    private static boolean matches(String wanted, JsonObject item, String key) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Store.str(item, key));
    }

    private JsonElement postComment(JsonObject body) {
        String userId = Accounts.text(body, "user_id");
        String targetType = Accounts.text(body, "target_type");
        String targetId = Accounts.text(body, "target_id");
        String content = Accounts.text(body, "content");
        String parent = Accounts.text(body, "parent_comment_id");
        if (!s.accounts.users.containsKey(userId)) {
            throw new ApiError(400, "用户不存在，请重新登录");
        }
        if (content.isEmpty()) {
            throw new ApiError(400, "评论内容不能为空");
        }
        if (targetType.equals("game")) {
            s.game(targetId);
        } else if (targetType.equals("guide")) {
            find(s.guides, targetId, "攻略不存在");
        } else {
            throw new ApiError(400, "不支持的评论对象类型");
        }
        if (!parent.isEmpty()) {
            JsonObject replied = find(s.comments, parent, "回复的评论不存在");
            if (!targetId.equals(Store.str(replied, "target_id"))) {
                throw new ApiError(400, "回复的评论不属于该对象");
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", s.nextId("comment"));
        comment.addProperty("user_id", userId);
        comment.addProperty("target_type", targetType);
        comment.addProperty("target_id", targetId);
        if (!parent.isEmpty()) {
            comment.addProperty("parent_comment_id", parent);
        }
        comment.addProperty("content", content);
        comment.addProperty("like_count", 0);
        comment.addProperty("created_at", Store.now());
        s.comments.add(comment);
        return commentView(comment);
    }

    /** A comment with its author's name and avatar and its reply count. */
    private JsonObject commentView(JsonObject comment) {
        JsonObject out = comment.deepCopy();
        JsonObject user = s.accounts.users.get(Store.str(comment, "user_id"));
        out.addProperty("username", user == null ? "已注销用户" : user.get("username").getAsString());
        if (user != null) {
            out.add("avatar_url", user.get("avatar_url"));
        }
        int replies = 0;
        for (JsonObject other : s.comments) {
            if (comment.get("id").getAsString().equals(Store.str(other, "parent_comment_id"))) {
                replies++;
            }
        }
        out.addProperty("reply_count", replies);
        return out;
    }

    // ---- favourites ----

    private JsonElement favorites(Call c) {
        if (c.is("GET", 1)) {
            String userId = required(c.q("user_id"), "user_id");
            user(userId);
            List<JsonObject> out = new ArrayList<>();
            for (int i = s.favorites.size() - 1; i >= 0; i--) {
                if (userId.equals(Store.str(s.favorites.get(i), "user_id"))) {
                    out.add(favoriteView(s.favorites.get(i)));
                }
            }
            return Store.array(out);
        } else if (c.is("GET", 2, "user-favorites", "check")) {
            String userId = required(c.q("user_id"), "user_id");
            String gameId = required(c.q("game_id"), "game_id");
            JsonObject favorite = favorite(userId, gameId);
            JsonObject out = new JsonObject();
            out.addProperty("is_favorited", favorite != null);
            out.add("favorite_id", favorite == null ? null : favorite.get("id"));
            return out;
        } else if (c.is("POST", 1)) {
            JsonObject body = c.json();
            String userId = required(Accounts.text(body, "user_id"), "user_id");
            String gameId = required(Accounts.text(body, "game_id"), "game_id");
            user(userId);
            JsonObject game = s.game(gameId);
            if (favorite(userId, gameId) != null) {
                throw new ApiError(409, "已经收藏过该游戏");
            }
            JsonObject favorite = new JsonObject();
            favorite.addProperty("id", s.nextId("favorite"));
            favorite.addProperty("user_id", userId);
            favorite.addProperty("game_id", gameId);
            favorite.addProperty("created_at", Store.now());
            s.favorites.add(favorite);
            game.addProperty("favorites_count", game.get("favorites_count").getAsInt() + 1);
            return favoriteView(favorite);
        } else if (c.is("DELETE", 2)) {
            JsonObject favorite = find(s.favorites, c.seg.get(1), "收藏记录不存在");
            s.favorites.remove(favorite);
            if (s.hasGame(favorite.get("game_id").getAsString())) {
                JsonObject game = s.game(favorite.get("game_id").getAsString());
                game.addProperty("favorites_count", Math.max(0, game.get("favorites_count").getAsInt() - 1));
            }
            JsonObject out = new JsonObject();
            out.add("id", favorite.get("id"));
            return out;
        }
        throw new ApiError(404, "接口不存在");
    }

    private JsonObject favorite(String userId, String gameId) {
        for (JsonObject favorite : s.favorites) {
            if (userId.equals(Store.str(favorite, "user_id")) && gameId.equals(Store.str(favorite, "game_id"))) {
                return favorite;
            }
        }
        return null;
    }

    /** A favourite with the game's current title, price text ("免费" or "¥18.00") and icon. */
    private JsonObject favoriteView(JsonObject favorite) {
        JsonObject out = favorite.deepCopy();
        if (s.hasGame(favorite.get("game_id").getAsString())) {
            JsonObject game = s.game(favorite.get("game_id").getAsString());
            double price = game.get("price").getAsDouble();
            out.add("game_title", game.get("title"));
            out.addProperty("game_price", price == 0 ? "免费" : String.format(Locale.ROOT, "¥%.2f", price));
            out.add("game_icon_url", game.get("icon_url"));
        }
        return out;
    }

    // ---- guides ----

    private JsonElement guides(Call c) {
        if (c.is("GET", 1)) {
            int[] paging = c.paging(20);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject guide : s.guides) {
                if (matches(c.q("game_id"), guide, "game_id")) {
                    out.add(guideView(guide));
                }
            }
            out.sort(Comparator.comparing((JsonObject g) -> g.get("created_at").getAsString()).reversed());
            return Store.page(out, paging[0], paging[1], "items", "limit");
        } else if (c.is("POST", 1)) {
            JsonObject author = s.accounts.tokenUser(c);
            JsonObject body = c.json();
            String gameId = Accounts.text(body, "game_id");
            String title = Accounts.text(body, "title");
            String content = Accounts.text(body, "content");
            checkGuide(title, content);
            if (!gameId.isEmpty()) {
                s.game(gameId);
            }
            JsonObject guide = new JsonObject();
            guide.addProperty("id", s.nextId("guide"));
            if (!gameId.isEmpty()) {
                guide.addProperty("game_id", gameId);
            }
            if (author != null) {
                guide.add("author_id", author.get("id"));
            }
            guide.addProperty("title", title);
            guide.addProperty("content", content);
            guide.addProperty("views", 0);
            guide.addProperty("created_at", Store.now());
            guide.addProperty("updated_at", Store.now());
            s.guides.add(guide);
            return guideView(guide);
        } else if (c.is("PUT", 2)) {
            JsonObject user = s.accounts.requireUser(c);
            JsonObject guide = find(s.guides, c.seg.get(1), "攻略不存在");
            String author = Store.str(guide, "author_id");
            if (author != null && !author.equals(user.get("id").getAsString())) {
                throw new ApiError(403, "只能修改自己发布的攻略");
            }
            JsonObject body = c.json();
            String title = body.has("title") ? Accounts.text(body, "title") : guide.get("title").getAsString();
            String content = body.has("content") ? Accounts.text(body, "content") : guide.get("content").getAsString();
            checkGuide(title, content);
            guide.addProperty("title", title);
            guide.addProperty("content", content);
            guide.addProperty("updated_at", Store.now());
            return guideView(guide);
        }
        throw new ApiError(404, "接口不存在");
    }

    private static void checkGuide(String title, String content) {
        if (title.isEmpty()) {
            throw new ApiError(400, "请输入标题");
        }
        if (content.isEmpty()) {
            throw new ApiError(400, "请输入内容");
        }
    }

    /** A guide with its author's name and avatar ("游客" when posted signed out) and the game's title. */
    private JsonObject guideView(JsonObject guide) {
        JsonObject out = guide.deepCopy();
        JsonObject author = s.accounts.users.get(Store.str(guide, "author_id"));
        out.addProperty("author_name", author == null ? "游客" : author.get("username").getAsString());
        if (author != null) {
            out.add("author_avatar", author.get("avatar_url"));
        }
        String gameId = Store.str(guide, "game_id");
        if (gameId != null && s.hasGame(gameId)) {
            out.add("game_title", s.game(gameId).get("title"));
        }
        return out;
    }

    // ---- uploads ----

    /** Keeps the multipart part "file" and answers its URL on this server. */
    private JsonElement upload(Call c) {
        Matcher boundary = BOUNDARY.matcher(c.contentType == null ? "" : c.contentType);
        if (c.contentType == null || !c.contentType.startsWith("multipart/form-data") || !boundary.find()) {
            throw new ApiError(400, "请使用 multipart/form-data 上传文件");
        }
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[c.body.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(c.body, 0, body, 2, c.body.length);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersStart = at + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                byte[] content = new byte[next - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                if (content.length == 0) {
                    throw new ApiError(400, "文件为空");
                }
                Matcher filename = FILENAME.matcher(headers);
                String original = filename.find() ? filename.group(1) : "file";
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                String name = System.currentTimeMillis() + "_" + (++uploadCount) + "_"
                        + original.replaceAll("[^A-Za-z0-9._-]", "_");
                s.putUpload(name, new Store.Upload(content, type));
                JsonObject out = new JsonObject();
                out.addProperty("url", s.base + "/uploads/" + name);
                out.addProperty("filename", name);
                out.addProperty("size", content.length);
                out.addProperty("content_type", type);
                return out;
            }
            at = next;
        }
        throw new ApiError(400, "缺少文件字段 file");
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- helpers ----

    private static List<JsonObject> sorted(List<JsonObject> items, String key) {
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(Comparator.comparingInt(item -> item.get(key).getAsInt()));
        return out;
    }

    private static List<JsonObject> active(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            if (item.get("is_active").getAsBoolean()) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> items, String id, String missing) {
        for (JsonObject item : items) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        throw new ApiError(404, missing);
    }

    private JsonObject user(String id) {
        JsonObject user = s.accounts.users.get(id);
        if (user == null) {
            throw new ApiError(404, "用户不存在");
        }
        return user;
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "缺少参数 " + name);
        }
        return value;
    }
}
