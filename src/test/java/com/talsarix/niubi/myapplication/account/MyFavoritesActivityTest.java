/*
 * Seeds two favourites for user 2 straight through the server's HTTP API, then logs in and opens
 * the favourites screen. It checks that the adapter lists them newest first and fills each row
 * with fields from that game's detail. The rendered row shows the description as plain text.
 */
package com.talsarix.niubi.myapplication.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsarix.niubi.myapplication.GameModel.Game;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.activity.MyFavoritesActivity;

import favorites.FavoriteGameAdapter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFavoritesActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * The body hard-codes user id "2", the demo account's id, so the favourites belong to the user
     * who logs in below.
     */
    private void favourite(String gameId) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(app.api.baseUrl() + "/api/v1/user-favorites").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("{\"user_id\":\"2\",\"game_id\":\"" + gameId + "\"}").getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request and waits for the server's reply.
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void listsTheFavouritesWithTheirDetails() throws Exception {
        favourite("1");
        favourite("3");
        // Logging in after seeding means the screen's first load already sees both favourites.
        TestApp.login("demo@gamehub.example", "demo123456");
        MyFavoritesActivity activity = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get();
        // Newest first; each row gets its game's description, rating and icon from the game's detail.
        TestApp.until(() -> activity.adapter.getItemCount() == 2
                && activity.adapter.items.stream().allMatch(game -> game.getGame_tuijian() != null));
        // Game 3 was favourited last, so it comes first.
        Game newest = activity.adapter.items.get(0);
        assertEquals("方块物语", newest.getGame_name());
        assertTrue(newest.getGame_image_url().endsWith("/img/icon/3.png"));
        assertTrue(activity.adapter.items.get(1).getGame_jieshao().startsWith("## 星穹远征"));
        assertEquals("4.7", activity.adapter.items.get(1).getGame_tuijian());
        // The row shows the description as text, not Markdown.
        FavoriteGameAdapter.Holder row = TestApp.row(activity.findViewById(R.id.favorites_list), 0);
        // Markdown syntax is stripped from the row text, and a double space stands where the title
        // and each paragraph were separated.
        assertEquals("方块物语  移动、旋转、消除——三百个精心设计的关卡等你挑战。  适合全家一起玩的轻松益智游戏。",
                row.intro.getText().toString());
    }
}
