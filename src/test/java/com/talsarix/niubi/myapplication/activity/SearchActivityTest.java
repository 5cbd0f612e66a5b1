/*
 * Tests keyword search against the rule's API server. The search helper types a keyword and
 * presses the button, and the test polls until results or a status message arrive. One test
 * follows a hit through the history chip it leaves and the delayed opening of the game page. The
 * other checks the empty-result message.
 */
package com.talsarix.niubi.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talsarix.niubi.myapplication.TestApp;

import java.time.Duration;

import adapter.AdapterItemHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final TestApp app = new TestApp();
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh activity is built before each test, so history chips from one test never reach
        // the next.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * Setting the text and clicking mirrors a user search; the request runs asynchronously, so
     * callers must poll for its outcome.
     */
    private void search(String keyword) {
        activity.binding.searchInput.setText(keyword);
        activity.binding.searchButton.performClick();
    }

    @Test
    public void findsGamesKeepsTheKeywordAndOpensAResult() {
        search("星穹");
        // Polling for a view holder at position 0 waits both for the data and for the list to lay
        // the row out.
        TestApp.until(() -> activity.binding.resultList.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, activity.adapter.getItemCount());
        AdapterItemHolder row = (AdapterItemHolder) activity.binding.resultList.findViewHolderForAdapterPosition(0);
        assertEquals("星穹远征", row.title.getText().toString());

        // The keyword became a history chip that puts it back into the input.
        activity.binding.searchInput.setText("");
        // Child 0 of the history chips is the only keyword searched in this test.
        activity.binding.historyChips.getChildAt(0).performClick();
        assertEquals("星穹", activity.binding.searchInput.getText().toString());

        // A result opens its game after the click animation.
        row.itemView.performClick();
        // The game page opens only after the click animation, so 150 ms of main-looper time must
        // pass before the intent is queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
        // The game id travels as the string extra "gameId", here "1" for the matched game.
        assertEquals("1", intent.getStringExtra("gameId"));
    }

    @Test
    public void tellsWhenNothingIsFound() {
        search("不存在的游戏");
        TestApp.until(() -> "未找到相关游戏".equals(activity.binding.statusText.getText().toString()));
        assertEquals(0, activity.adapter.getItemCount());
    }
}
