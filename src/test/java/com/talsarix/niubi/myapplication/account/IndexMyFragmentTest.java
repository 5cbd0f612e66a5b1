/*
 * Tests the "my" tab fragment inside a bare FragmentActivity, against the TestApp rule's server
 * and the default MMKV store the fragment reads. The first test stores sign-in and ad-count values
 * dated yesterday, so the fragment's daily reset shows. It then drives sign-in, the ad action,
 * three menu targets and the user-updated broadcast. The second test stores a token the server
 * rejects and checks that the fragment wipes the session and restarts at login. Both tests log in
 * or seed storage before show(), so the values are in place when the fragment first loads.
 */
package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.activity.AvatarActivity;
import com.talsarix.niubi.myapplication.activity.LoginActivity;
import com.talsarix.niubi.myapplication.activity.MyFavoritesActivity;
import com.talsarix.niubi.myapplication.activity.PrivacyPolicyActivity;
import com.talsarix.niubi.myapplication.fragment.IndexMyFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexMyFragmentTest {
    @Rule
    public final TestApp app = new TestApp();
    /**
     * Same default MMKV instance the app code uses, so values encoded here are what the fragment
     * reads when it is created.
     */
    private final MMKV storage = MMKV.defaultMMKV();
    /**
     * Set by show() and read by started(), so started() only works after show() has run.
     */
    private FragmentActivity host;

    /**
     * commitNow attaches the fragment synchronously, so its view and binding exist on return;
     * network loads it starts may still be pending, hence the until() waits after it.
     */
    private IndexMyFragment show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexMyFragment fragment = new IndexMyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private String started() {
        // Pops the next recorded start intent from Robolectric's shadow, so each call consumes one
        // launch in the order the clicks made them.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserSignsInOncePerDayAndOpensScreens() {
        TestApp.login("demo@gamehub.example", "demo123456");
        // Signed in yesterday: the flag is cleared when the tab opens.
        storage.encode("has_signed_in_today", true);
        // 86_400_000 ms is 24 hours, so the stored date falls on the previous day and the flag no
        // longer counts for today.
        storage.encode("last_sign_in_date", System.currentTimeMillis() - 86_400_000L);
        // Three ads watched yesterday: today's count starts from 0.
        storage.encode("dayAdCount", 3);
        // Same one-day offset as above, so the stored count of 3 belongs to yesterday.
        storage.encode("dayAdCountDate", System.currentTimeMillis() - 86_400_000L);
        IndexMyFragment fragment = show();
        // The profile arrives asynchronously; waiting for the username guarantees the rest of the
        // binding has been filled from the same load.
        until(() -> "玩家小明".contentEquals(fragment.binding.profileText.getText()));
        // "0/3" shows that yesterday's count of 3 was reset on open.
        assertEquals("观看广告（0/3）", fragment.binding.adCountText.getText().toString());
        assertEquals("喜欢角色扮演和策略游戏", fragment.binding.detailText.getText().toString());
        assertTrue(fragment.binding.signInCard.isEnabled());

        fragment.binding.signInCard.performClick();
        // The sign-in request is asynchronous; the label change marks its completion.
        until(() -> "今日已签到".contentEquals(fragment.binding.signInText.getText()));
        assertFalse(fragment.binding.signInCard.isEnabled());
        // The cumulative total shown includes the sign-in just made.
        assertTrue(fragment.binding.statusText.getText().toString().contains("累计签到 4 天"));
        // performClick runs the listener even on a disabled view, so this reaches the handler's
        // own already-signed-in guard, which answers with a toast.
        fragment.binding.signInCard.performClick();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());

        fragment.binding.secondaryActionLayout.performClick();
        // One more ad counted today moves the label from 0/3 to 1/3.
        until(() -> "观看广告（1/3）".contentEquals(fragment.binding.adCountText.getText()));

        // Each click must start exactly one activity, because started() takes launches in order.
        fragment.binding.firstMenuRow.performClick();
        assertEquals(MyFavoritesActivity.class.getName(), started());
        fragment.binding.eighthMenuRow.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), started());
        fragment.binding.avatarImage.performClick();
        assertEquals(AvatarActivity.class.getName(), started());

        // The broadcast loads the user again.
        fragment.binding.profileText.setText("");
        // The label was blanked first, so the wait below only passes if this broadcast makes the
        // fragment load the user again.
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent("com.talsarix.niubi.myapplication.USER_INFO_UPDATED"));
        until(() -> "玩家小明".contentEquals(fragment.binding.profileText.getText()));
    }

    @Test
    public void tokenTheServerNoLongerKnowsLogsOut() {
        TestApp.login("demo@gamehub.example", "demo123456");
        // Overwrites the token TestApp.login stored with one the server does not recognise.
        storage.encode("token", "ended");
        show();
        // Rejection of the token ends with the fragment finishing its host.
        until(host::isFinishing);
        assertEquals("", storage.decodeString("user_id", ""));
        assertEquals("", storage.decodeString("token", ""));
        assertEquals("", storage.decodeString("avatar_url", ""));
        assertFalse(storage.decodeBool("is_logged_in", true));
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exact equality, so the login intent carries these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
