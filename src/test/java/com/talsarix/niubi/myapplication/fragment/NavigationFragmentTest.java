/*
 * Tests the home tab hosted in HomeActivity. The header buttons each start their screen, checked
 * by polling the started-intent queue once per click. The sub-tab bar swaps child fragments, and
 * back returns to the featured tab. The navigation menu opens scheme-less links as https and hides
 * itself afterwards.
 */
package com.talsarix.niubi.myapplication.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talsarix.niubi.myapplication.Download.DownloadManagerActivity;
import com.talsarix.niubi.myapplication.HomeActivity;
import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.activity.NoticeActivity;
import com.talsarix.niubi.myapplication.activity.SearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {
    @Rule
    public final TestApp app = new TestApp();
    private HomeActivity activity;
    private NavigationFragment home;

    @Before
    public void setUp() throws Exception {
        // popupSortFlag is static, so it is set to the same value before every build to keep tests
        // from affecting one another.
        HomeActivity.popupSortFlag = 1;
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home fragment is found under the tag "home" that HomeActivity gives it.
        home = (NavigationFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
    }

    private Intent next() {
        // Each call removes the intent it returns, so it must follow exactly one click.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void headerButtonsOpenSearchDownloadsAndNotices() {
        home.binding.searchCard.performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        home.binding.downloadButton.performClick();
        assertEquals(DownloadManagerActivity.class.getName(), next().getComponent().getClassName());
        home.binding.noticeButton.performClick();
        assertEquals(NoticeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void subTabsSwitchAndBackReturnsToFeatured() {
        // Tab child 2 shows "rankings" and child 1 shows "categories"; child 0 is "featured".
        home.binding.tabBar.getChildAt(2).performClick();
        assertTrue(home.getChildFragmentManager().findFragmentByTag("rankings").isVisible());
        home.binding.tabBar.getChildAt(1).performClick();
        assertTrue(home.getChildFragmentManager().findFragmentByTag("categories").isVisible());
        // Back from a sub-tab stays on the home page, resetting currentTab to 0 instead of leaving
        // the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, home.currentTab);
        assertTrue(home.getChildFragmentManager().findFragmentByTag("featured").isVisible());
    }

    @Test
    public void navigationMenuOpensItsLinks() {
        // The menu button appears only after its data loads asynchronously, so the test polls
        // before clicking.
        TestApp.until(() -> home.binding.menuButton.getVisibility() == View.VISIBLE);
        home.binding.menuButton.performClick();
        assertEquals(View.VISIBLE, home.binding.navMenu.getVisibility());
        assertEquals(4, home.binding.navMenu.getChildCount());
        // "礼包中心" links to "gamehub.example/activity/gifts", without a scheme.
        home.binding.navMenu.getChildAt(2).performClick();
        assertEquals("https://gamehub.example/activity/gifts", next().getDataString());
        assertEquals(View.GONE, home.binding.navMenu.getVisibility());
    }
}
