/*
 * Reads the seed JSON from the class path once, substitutes the two address placeholders into the
 * raw text before parsing, and splits the result into lists that request handlers read and change
 * in place. Each game gets a published status and both timestamps from its release_date, and each
 * guide gets updated_at copied from created_at. The id counters for users, comments and guides
 * start one past the highest seed id, so a seed id that is not an integer makes construction fail.
 * Placeholder PNGs and game archives are built on first request and then cached by path or id.
 * Because the Random is seeded with the id's hash, a game's data file holds the same bytes on
 * every run.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the GameHub backend: the data it serves. The seed comes from data.json on the class
 * path ({base} replaced by the server's address, {files} by its file server's); everything the app posts is kept here, in
 * memory, for the life of the server. Callers hold the store's lock.
 */
final class Store {
    final String base;
    final List<JsonObject> categories;
    final List<JsonObject> games;
    final List<JsonObject> rankingConfigs;
    final List<JsonObject> carousel;
    final List<JsonObject> navigations;
    final List<JsonObject> ads;
    final List<JsonObject> notices;
    final List<JsonObject> popups;
    final JsonObject version;
    final String privacyPolicy;
    final JsonObject ipInfo;
    final Accounts accounts;
    final List<JsonObject> comments;
    final List<JsonObject> guides;
    final List<JsonObject> favorites = new ArrayList<>();
    /** Per game: who rated (user id, or guest@address) and how many stars, on top of the seed rating. */
    final Map<String, Map<String, Integer>> ratings = new HashMap<>();
    /** Per comment: who liked it. */
    final Map<String, Map<String, Boolean>> likes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, byte[]> archives = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();

    /** A file the app uploaded. */
    static final class Upload {
        final byte[] bytes;
        final String contentType;

        Upload(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    Store(String base, String files) throws IOException {
        this.base = base;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/server/data.json")) {
            if (in == null) {
                throw new IOException("server/data.json is not on the class path");
            }
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject data = JsonParser.parseString(text.replace("{files}", files).replace("{base}", base)).getAsJsonObject();
        categories = list(data, "categories");
        games = list(data, "games");
        rankingConfigs = list(data, "ranking_configs");
        carousel = list(data, "carousel");
        navigations = list(data, "navigations");
        ads = list(data, "advertisements");
        notices = list(data, "notices");
        popups = list(data, "popups");
        version = data.getAsJsonObject("version");
        privacyPolicy = data.get("privacy_policy").getAsString();
        ipInfo = data.getAsJsonObject("ip_info");
        comments = list(data, "comments");
        guides = list(data, "guides");
        for (JsonObject game : games) {
            game.addProperty("status", "published");
            game.addProperty("created_at", game.get("release_date").getAsString() + "T00:00:00Z");
            game.addProperty("updated_at", game.get("release_date").getAsString() + "T00:00:00Z");
        }
        accounts = new Accounts(this, list(data, "users"));
        for (JsonObject guide : guides) {
            guide.addProperty("updated_at", guide.get("created_at").getAsString());
        }
        seedIds("user", accounts.users.keySet());
        seedIds("comment", ids(comments));
        seedIds("guide", ids(guides));
    }

    private static List<JsonObject> list(JsonObject data, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(key)) {
            out.add(element.getAsJsonObject());
        }
        return out;
    }

    private static List<String> ids(List<JsonObject> items) {
        List<String> out = new ArrayList<>();
        for (JsonObject item : items) {
            out.add(item.get("id").getAsString());
        }
        return out;
    }

    private void seedIds(String kind, Iterable<String> used) {
        int max = 0;
        for (String id : used) {
            max = Math.max(max, Integer.parseInt(id));
        }
        nextIds.put(kind, max + 1);
    }

    /** The next id of a kind ("user", "comment", "guide", "favorite"), as a string. */
    String nextId(String kind) {
        int id = nextIds.getOrDefault(kind, 1);
        nextIds.put(kind, id + 1);
        return String.valueOf(id);
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    JsonObject game(String id) {
        for (JsonObject game : games) {
            if (game.get("id").getAsString().equals(id)) {
                return game;
            }
        }
        throw new ApiError(404, "游戏不存在");
    }

    boolean hasGame(String id) {
        for (JsonObject game : games) {
            if (game.get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** One page of items: {listKey: [...], total, page, sizeKey: size}. */
    static JsonObject page(List<JsonObject> all, int page, int size, String listKey, String sizeKey) {
        JsonArray items = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) {
            items.add(all.get((int) i));
        }
        JsonObject out = new JsonObject();
        out.add(listKey, items);
        out.addProperty("total", all.size());
        out.addProperty("page", page);
        out.addProperty(sizeKey, size);
        return out;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            out.add(item);
        }
        return out;
    }

    synchronized void putUpload(String name, Upload upload) {
        uploads.put(name, upload);
    }

    synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    /** ip-api.com's answer for the caller's address. */
    JsonObject ipApi(String clientIp) {
        // Unlike ip-api.com, which looks up the given address, this returns the same seed fields
        // for every caller and only echoes the address back as query.
        JsonObject out = new JsonObject();
        out.addProperty("status", "success");
        for (String key : ipInfo.keySet()) {
            out.add(key, ipInfo.get(key));
        }
        out.addProperty("query", clientIp);
        return out;
    }

    /**
     * A placeholder PNG for a path such as icon/3.png, shot/3-2.png, banner/1.png or avatar/2.png:
     * one solid shape whose colour follows the game (or the name), null for other paths.
     */
    synchronized byte[] image(String path) {
        byte[] cached = images.get(path);
        if (cached != null) {
            return cached;
        }
        int slash = path.indexOf('/');
        if (slash < 0 || !path.endsWith(".png")) {
            return null;
        }
        String kind = path.substring(0, slash);
        String name = path.substring(slash + 1, path.length() - 4);
        if (name.isEmpty() || name.contains("/")) {
            return null;
        }
        int w;
        int h;
        String shape;
        switch (kind) {
            case "icon": w = 128; h = 128; shape = "round"; break;
            case "shot": w = 640; h = 360; shape = "rect"; break;
            case "banner": w = 720; h = 320; shape = "rect"; break;
            case "ad": w = 720; h = 240; shape = "rect"; break;
            case "popup": w = 600; h = 360; shape = "round"; break;
            case "avatar": case "nav": case "cat": case "rank": w = 96; h = 96; shape = "circle"; break;
            default: w = 256; h = 256; shape = "rect"; break;
        }
        String[] parts = name.split("-");
        int shade = parts.length > 1 && parts[1].matches("\\d{1,2}") ? Integer.parseInt(parts[1]) : 0;
        byte[] png = PlaceholderPng.encode(w, h, shape, PlaceholderPng.colour(parts[0], shade));
        images.put(path, png);
        return png;
    }

    /** The archive of a game (e.g. "3.7z"): a real 7z holding a readme and a data file; null for others. */
    synchronized byte[] archive(String name) {
        if (!name.endsWith(".7z")) {
            return null;
        }
        String id = name.substring(0, name.length() - 3);
        if (!hasGame(id)) {
            return null;
        }
        byte[] cached = archives.get(id);
        if (cached != null) {
            return cached;
        }
        JsonObject game = game(id);
        String readme = game.get("title").getAsString() + " v" + game.get("version").getAsString() + "\n"
                + "开发者：" + game.get("developer_name").getAsString() + "\n"
                + "由 GameHub 下载。解压后运行游戏。\n";
        byte[] payload = new byte[4096];
        new Random(id.hashCode()).nextBytes(payload);
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("readme.txt", readme.getBytes(StandardCharsets.UTF_8));
        files.put("game.dat", payload);
        byte[] archive = SevenZipArchive.write(files);
        archives.put(id, archive);
        return archive;
    }
}
