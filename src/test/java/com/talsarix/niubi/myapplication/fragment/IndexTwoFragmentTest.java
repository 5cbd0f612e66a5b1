/*
 * Tests the game list page against the rule's API server, starting with all 14 games loaded.
 * Category chips, paging with a small page size, refresh, and a failed load-more are driven
 * through LoadMoreListener and checked through the ids helper. Another test loads a category with
 * no games, which shows the empty state, and its retry brings back all games. GameListCallback is
 * fed a hand-built response to check how icon URLs are resolved against the request's host.
 */
package com.talsarix.niubi.myapplication.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.talsarix.niubi.myapplication.GameModel.Game;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.TestApp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexTwoFragmentTest {
    @Rule
    public final TestApp app = new TestApp();
    private IndexTwoFragment fragment;

    @Before
    public void setUp() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new IndexTwoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // 14 is the unfiltered game count the API returns on the first page.
        TestApp.until(() -> fragment.gameData.games.size() == 14);
    }

    /**
     * The list holds plain objects, so each one is cast to Game to read its id.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Object game : fragment.gameData.games) {
            ids.add(((Game) game).getId());
        }
        return ids;
    }

    @Test
    public void aCategoryKeepsItsGamesThroughLoadMoreAndRefresh() {
        // "全部" and the six categories.
        assertEquals(7, fragment.binding.categoryContainer.getChildCount());
        // A page size of 2 splits the three rpg games into a page of two and a page of one.
        fragment.pageSize = 2;
        // Chip 2 is "角色扮演" (rpg): games 1, 8 and 12.
        fragment.binding.categoryContainer.getChildAt(2).performClick();
        TestApp.until(() -> ids().equals(List.of("1", "8")));
        // LoadMoreListener holds only the fragment, so a fresh instance per call drives the same
        // paging state.
        new LoadMoreListener(fragment).onLoadMore(fragment.loadMoreView);
        TestApp.until(() -> ids().size() == 3);
        assertEquals(List.of("1", "8", "12"), ids());
        // After 3 of 3 games, hasMore is false.
        assertEquals(false, fragment.hasMore);
        // The last page ends the load-more as done, with nothing more to load.
        TextView footer = fragment.loadMoreView.getRefreshFooter().getView().findViewById(ClassicsAbstract.ID_TEXT_TITLE);
        // getText returns a CharSequence, so contentEquals compares its characters with the
        // "nothing more" string.
        TestApp.until(() -> fragment.getString(R.string.srl_footer_nothing).contentEquals(footer.getText()));

        // Refresh reloads page 1 of the same category, so the list shrinks back to its first two
        // games.
        new LoadMoreListener(fragment).onRefresh(fragment.loadMoreView);
        TestApp.until(() -> ids().size() == 2);
        assertEquals(List.of("1", "8"), ids());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        fragment.pageSize = 2;
        fragment.binding.categoryContainer.getChildAt(2).performClick();
        TestApp.until(() -> ids().size() == 2);
        app.api.stop();
        new LoadMoreListener(fragment).onLoadMore(fragment.loadMoreView);
        // currentPage moves to 2 synchronously when the request starts; the failure then moves it
        // back to 1, so a later load-more asks for page 2 again.
        assertEquals(2, fragment.currentPage);
        TestApp.until(() -> !fragment.isLoadingMore && fragment.currentPage == 1);
        // A failed load leaves the games already shown untouched.
        assertEquals(List.of("1", "8"), ids());
    }

    @Test
    public void aCategoryWithoutGamesShowsTheEmptyStateAndRetryShowsAll() {
        fragment.selectedCategory = "none";
        // Calling loadGames directly with the unknown category "none" and page 1 of 20 produces an
        // empty answer.
        fragment.loadGames(fragment.selectedCategory, 1, 20, false, false);
        TestApp.until(() -> fragment.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, fragment.gameData.games.size());
        // 点击重试 rebuilds the chips with "全部" chosen, and the list follows it.
        fragment.binding.emptyView.performClick();
        TestApp.until(() -> fragment.gameData.games.size() == 14);
        // After retry the selection is the empty string, the value used for "全部".
        assertEquals("", fragment.selectedCategory);
    }

    @Test
    public void relativeImageUrlsGetTheServersHost() throws Exception {
        // The three icon URLs cover a path-relative, a scheme-relative and an absolute form.
        String json = "{\"code\":0,\"data\":{\"items\":[{\"id\":\"a\",\"icon_url\":\"/img/a.png\"},"
                + "{\"id\":\"b\",\"icon_url\":\"//cdn.example/b.png\"},{\"id\":\"c\",\"icon_url\":\"http://x.example/c.png\"}]}}";
        Request request = new Request.Builder().url("https://api.backend.example/api/v1/games").build();
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
        // The call argument is null; the host used for relative URLs comes from the response's
        // request URL.
        new GameListCallback(fragment, false, 20).onResponse(null, response);
        TestApp.until(() -> fragment.gameData.games.size() == 3);
        // A path gets the request's scheme and host, "//" gets "https:", and an absolute URL is
        // kept as given.
        assertEquals("https://api.backend.example/img/a.png", ((Game) fragment.gameData.games.get(0)).getGame_image_url());
        assertEquals("https://cdn.example/b.png", ((Game) fragment.gameData.games.get(1)).getGame_image_url());
        assertEquals("http://x.example/c.png", ((Game) fragment.gameData.games.get(2)).getGame_image_url());
    }
}
