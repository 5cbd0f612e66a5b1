/*
 * Holds every account in in-memory maps, so registrations, tokens, codes and password changes last
 * only while the server runs: handle matches the request's method and path segments to one action;
 * login maps a fresh random hex token to a user id, and tokenUser looks it up; a six-digit code
 * lives ten minutes and is removed once used; mailedCodes and mailedPasswords keep what a real
 * mail would carry, for tests to read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the GameHub backend's account service (api.service.example/api/v1/users/...):
 * verification codes "sent" by mail (kept in an in-memory outbox), registration, log-in with
 * passwords and bearer tokens, profile, avatar, password, e-mail and daily check-in.
 */
final class Accounts {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;
    /** Profiles by id, in the shape of LoginModel.User (never holding a password). */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Passwords by user id. */
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> mailedCodes = new HashMap<>();
    private final Map<String, String> mailedPasswords = new HashMap<>();

    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    Accounts(Store store, List<JsonObject> seed) {
        this.store = store;
        for (JsonObject user : seed) {
            String password = user.remove("password").getAsString();
            String id = user.get("id").getAsString();
            for (String key : new String[] {"check_in_days", "consecutive_check_in_days"}) {
                if (!user.has(key)) {
                    user.addProperty(key, 0);
                }
            }
            if (!user.has("background_image_url")) {
                user.addProperty("background_image_url", store.base + "/img/banner/" + id + ".png");
            }
            users.put(id, user);
            passwords.put(id, password);
        }
    }

    String mailedCode(String email) {
        synchronized (store) {
            return mailedCodes.get(normal(email));
        }
    }

    String mailedPassword(String email) {
        synchronized (store) {
            return mailedPasswords.get(normal(email));
        }
    }

    JsonElement handle(Call c) {
        if (c.is("POST", 2, "users", "send-verification-code")) {
            return sendCode(c.json());
        } else if (c.is("POST", 2, "users", "register")) {
            return register(c.json());
        } else if (c.is("POST", 2, "users", "login")) {
            return login(c.json());
        } else if (c.is("POST", 2, "users", "reset-password")) {
            return resetPassword(c.json());
        } else if (c.is("GET", 2, "users")) {
            return self(c);
        } else if (c.is("PUT", 3, "users", null, "avatar")) {
            JsonObject user = self(c);
            String url = text(c.json(), "avatar_url");
            if (url.isEmpty()) {
                throw new ApiError(400, "头像地址不能为空");
            }
            user.addProperty("avatar_url", url);
            return user;
        } else if (c.is("PUT", 3, "users", null, "password")) {
            return changePassword(self(c), c.json());
        } else if (c.is("PUT", 3, "users", null, "email")) {
            return changeEmail(self(c), c.json());
        } else if (c.is("POST", 3, "users", null, "check-in")) {
            return checkIn(self(c));
        }
        throw new ApiError(404, "接口不存在");
    }

    /** The user of a valid bearer token, or null without one; 401 for an unknown token. */
    JsonObject tokenUser(Call c) {
        String token = c.bearer();
        if (token == null) {
            return null;
        }
        String id = tokens.get(token);
        if (id == null) {
            throw new ApiError(401, "登录已过期，请重新登录");
        }
        return users.get(id);
    }

    /** The user the request is signed in as: 401 without a valid token. */
    JsonObject requireUser(Call c) {
        JsonObject user = tokenUser(c);
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    /** The user named by the path (users/{id}/...), who must be the one signed in. */
    private JsonObject self(Call c) {
        JsonObject user = requireUser(c);
        if (!user.get("id").getAsString().equals(c.seg.get(1))) {
            throw new ApiError(403, "无权访问其他用户的信息");
        }
        return user;
    }

    private JsonElement sendCode(JsonObject body) {
        String email = normal(text(body, "email"));
        if (!EMAIL.matcher(email).matches()) {
            throw new ApiError(400, "邮箱格式不正确");
        }
        String purpose = text(body, "purpose");
        if (!purpose.equals("reset_password") && byEmail(email) != null) {
            throw new ApiError(409, "该邮箱已被注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(email, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        mailedCodes.put(email, code);
        JsonObject out = new JsonObject();
        out.addProperty("email", email);
        out.addProperty("expires_in", CODE_LIFETIME_MS / 1000);
        return out;
    }

    /** Uses up the code mailed to the address; 422 when it is wrong, used or expired. */
    private void takeCode(String email, String code) {
        Code sent = codes.get(email);
        if (sent == null || sent.expires < System.currentTimeMillis() || !sent.value.equals(code)) {
            throw new ApiError(422, "验证码错误或已过期");
        }
        codes.remove(email);
    }

    private JsonElement register(JsonObject body) {
        String username = text(body, "username");
        String email = normal(text(body, "email"));
        String password = raw(body, "password");
        String code = text(body, "code");
        String role = body.has("role") && !body.get("role").isJsonNull() ? text(body, "role") : "user";
        if (username.length() < 3 || username.length() > 50) {
            throw new ApiError(400, "用户名长度需在3到50个字符之间");
        }
        if (!EMAIL.matcher(email).matches()) {
            throw new ApiError(400, "邮箱格式不正确");
        }
        if (password.length() < 6) {
            throw new ApiError(400, "密码长度至少6个字符");
        }
        if (code.isEmpty()) {
            throw new ApiError(400, "请输入验证码");
        }
        if (byEmail(email) != null) {
            throw new ApiError(409, "该邮箱已被注册");
        }
        for (JsonObject user : users.values()) {
            if (user.get("username").getAsString().equalsIgnoreCase(username)) {
                throw new ApiError(409, "用户名已存在");
            }
        }
        takeCode(email, code);
        String id = store.nextId("user");
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("username", username);
        user.addProperty("email", email);
        user.addProperty("role", role);
        user.addProperty("status", "active");
        user.addProperty("bio", "");
        user.addProperty("avatar_url", store.base + "/img/avatar/" + id + ".png");
        user.addProperty("background_image_url", store.base + "/img/banner/" + id + ".png");
        user.add("badges", new JsonArray());
        user.addProperty("check_in_days", 0);
        user.addProperty("consecutive_check_in_days", 0);
        user.addProperty("created_at", Store.now());
        users.put(id, user);
        passwords.put(id, password);
        return user;
    }

    private JsonElement login(JsonObject body) {
        String email = normal(text(body, "email"));
        String password = raw(body, "password");
        if (email.isEmpty() || password.isEmpty()) {
            throw new ApiError(400, "请输入邮箱和密码");
        }
        JsonObject user = byEmail(email);
        if (user == null || !password.equals(passwords.get(user.get("id").getAsString()))) {
            throw new ApiError(401, "邮箱或密码错误");
        }
        byte[] raw = new byte[24];
        RANDOM.nextBytes(raw);
        String token = HexFormat.of().formatHex(raw);
        tokens.put(token, user.get("id").getAsString());
        JsonArray permissions = new JsonArray();
        permissions.add("game:read");
        permissions.add("comment:write");
        permissions.add("guide:write");
        permissions.add("favorite:write");
        if ("admin".equals(Store.str(user, "role"))) {
            permissions.add("admin");
        }
        JsonObject out = new JsonObject();
        out.add("user", user);
        out.add("permissions", permissions);
        out.addProperty("token", token);
        return out;
    }

    /** Sets a new random password (the real service mails it); the user's sessions end. 404 for an unknown address. */
    private JsonElement resetPassword(JsonObject body) {
        String email = normal(text(body, "email"));
        JsonObject user = byEmail(email);
        if (user == null) {
            throw new ApiError(404, "邮箱未注册");
        }
        String id = user.get("id").getAsString();
        StringBuilder password = new StringBuilder();
        String alphabet = "abcdefghjkmnpqrstuvwxyz23456789";
        for (int i = 0; i < 10; i++) {
            password.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        passwords.put(id, password.toString());
        mailedPasswords.put(email, password.toString());
        tokens.values().removeIf(id::equals);
        JsonObject out = new JsonObject();
        out.addProperty("email", email);
        return out;
    }

    private JsonElement changePassword(JsonObject user, JsonObject body) {
        String id = user.get("id").getAsString();
        String oldPassword = raw(body, "old_password");
        String newPassword = raw(body, "new_password");
        if (!oldPassword.equals(passwords.get(id))) {
            throw new ApiError(400, "原密码错误");
        }
        if (newPassword.length() < 6) {
            throw new ApiError(400, "新密码长度至少6个字符");
        }
        passwords.put(id, newPassword);
        return user;
    }

    private JsonElement changeEmail(JsonObject user, JsonObject body) {
        String email = normal(text(body, "email"));
        if (!EMAIL.matcher(email).matches()) {
            throw new ApiError(400, "邮箱格式不正确");
        }
        JsonObject owner = byEmail(email);
        if (owner != null && owner != user) {
            throw new ApiError(409, "该邮箱已被注册");
        }
        takeCode(email, text(body, "code"));
        user.addProperty("email", email);
        return user;
    }

    /** One check-in a day; a check-in the day after the last one extends the streak. */
    private JsonElement checkIn(JsonObject user) {
        LocalDate today = LocalDate.now();
        String last = Store.str(user, "last_check_in_date");
        if (today.toString().equals(last)) {
            throw new ApiError(409, "今天已经签到过了");
        }
        boolean streak = today.minusDays(1).toString().equals(last);
        user.addProperty("check_in_days", user.get("check_in_days").getAsInt() + 1);
        user.addProperty("consecutive_check_in_days", streak ? user.get("consecutive_check_in_days").getAsInt() + 1 : 1);
        user.addProperty("last_check_in_date", today.toString());
        return user;
    }

    JsonObject byEmail(String email) {
        for (JsonObject user : users.values()) {
            if (user.get("email").getAsString().equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    /** A string member of the body, trimmed; "" when absent. */
    static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (!value.isJsonPrimitive()) {
            throw new ApiError(400, "参数 " + key + " 格式错误");
        }
        return value.getAsString().trim();
    }

    /** Like text, without trimming (passwords). */
    private static String raw(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    private static String normal(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }
}
