package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in's own rules that the app's jobs rest on: accounts, paging and filters, ranking order. */
public class ApiServerTest {
    private ApiServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> call(String method, String path, String json, String token) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json");
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject body(HttpResponse<String> response) {
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    @Test
    public void registerNeedsTheMailedCodeAndLoginNeedsThePassword() throws Exception {
        String email = "tester@test.example";
        assertEquals(200, call("POST", "/api/v1/users/send-verification-code", "{\"email\":\"" + email + "\",\"purpose\":\"register\"}", null).statusCode());
        String code = server.testOnlyVerificationCode(email);
        String wrong = code.equals("000000") ? "111111" : "000000";
        String register = "{\"username\":\"测试玩家\",\"email\":\"" + email + "\",\"password\":\"secret1\",\"role\":\"user\",\"code\":\"";
        assertEquals(422, call("POST", "/api/v1/users/register", register + wrong + "\"}", null).statusCode());
        HttpResponse<String> registered = call("POST", "/api/v1/users/register", register + code + "\"}", null);
        assertEquals(200, registered.statusCode());
        String id = body(registered).getAsJsonObject("data").get("id").getAsString();
        assertEquals(409, call("POST", "/api/v1/users/register", register + code + "\"}", null).statusCode());

        HttpResponse<String> refused = call("POST", "/api/v1/users/login", "{\"email\":\"" + email + "\",\"password\":\"secret2\"}", null);
        assertEquals(401, refused.statusCode());
        assertEquals(401, body(refused).get("code").getAsInt());
        HttpResponse<String> login = call("POST", "/api/v1/users/login", "{\"email\":\"" + email + "\",\"password\":\"secret1\"}", null);
        String token = body(login).getAsJsonObject("data").get("token").getAsString();

        assertEquals(401, call("GET", "/api/v1/users/" + id, null, null).statusCode());
        HttpResponse<String> me = call("GET", "/api/v1/users/" + id, null, token);
        assertEquals("测试玩家", body(me).getAsJsonObject("data").get("username").getAsString());
        assertTrue(!me.body().contains("secret1"));
    }

    @Test
    public void gamesPageWithinACategory() throws Exception {
        JsonObject data = body(call("GET", "/api/v1/games?category=rpg&page=2&size=2", null, null)).getAsJsonObject("data");
        assertEquals(3, data.get("total").getAsInt());
        JsonArray items = data.getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals("rpg", items.get(0).getAsJsonObject().get("category").getAsString());
        assertEquals(400, call("GET", "/api/v1/games?page=0", null, null).statusCode());
    }

    @Test
    public void rankingFollowsSortFieldAndOrderAcrossPages() throws Exception {
        // Config 2 ranks by rating, descending; the inactive config 6 is left out of the list.
        JsonArray first = body(call("GET", "/api/v1/ranking-configs/2/data?page=1&size=3", null, null)).getAsJsonArray("data");
        JsonArray second = body(call("GET", "/api/v1/ranking-configs/2/data?page=2&size=3", null, null)).getAsJsonArray("data");
        assertEquals(4, second.get(0).getAsJsonObject().get("rank").getAsInt());
        double previous = Double.MAX_VALUE;
        for (JsonArray page : new JsonArray[] {first, second}) {
            for (int i = 0; i < page.size(); i++) {
                double value = page.get(i).getAsJsonObject().get("rank_value").getAsDouble();
                assertTrue(value <= previous);
                previous = value;
            }
        }
        JsonArray configs = body(call("GET", "/api/v1/ranking-configs", null, null)).getAsJsonArray("data");
        for (int i = 0; i < configs.size(); i++) {
            assertTrue(configs.get(i).getAsJsonObject().get("is_active").getAsBoolean());
        }
    }
}
