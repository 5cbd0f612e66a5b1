package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.account.ApiStub.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsarix.niubi.myapplication.GameModel.Game;
import com.talsarix.niubi.myapplication.activity.MyFavoritesActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFavoritesActivityTest {

    @Test
    public void listsTheFavouritesWithTheirDetails() throws Exception {
        String base = ApiStub.start();
        ApiStub.on("GET /api/v1/user-favorites", 200, ok("[{\"game_id\":\"g1\",\"game_title\":\"Alpha\",\"game_price\":\"免费\"},"
                + "{\"game_id\":\"g2\",\"game_title\":\"Beta\",\"game_price\":\"6元\"}]"));
        ApiStub.on("GET /api/v1/games/g1", 200, ok("{\"id\":\"g1\",\"title\":\"Alpha HD\",\"rating\":4.5,"
                + "\"description\":\"A puzzle game\",\"icon_url\":\"" + base + "/icons/g1.png\"}"));
        ApiStub.on("GET /api/v1/games/g2", 500, "{\"code\":500,\"message\":\"boom\"}");
        MMKV.defaultMMKV().encode("user_id", "7");
        MMKV.defaultMMKV().encode("token", "tok");
        MyFavoritesActivity activity = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get();

        ApiStub.waitFor("details", () -> activity.adapter.getItemCount() == 2
                && "Alpha HD".equals(activity.adapter.items.get(0).getGame_name()));
        Game first = activity.adapter.items.get(0);
        assertEquals("A puzzle game", first.getGame_jieshao());
        assertEquals("4.5", first.getGame_tuijian());
        assertEquals("Beta", activity.adapter.items.get(1).getGame_name());
        assertTrue(ApiStub.REQUESTS.get(0).startsWith("GET /api/v1/user-favorites?user_id=7 "));
    }
}
