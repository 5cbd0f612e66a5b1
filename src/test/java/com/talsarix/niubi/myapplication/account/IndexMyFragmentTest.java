package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.account.ApiStub.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsarix.niubi.myapplication.activity.AvatarActivity;
import com.talsarix.niubi.myapplication.activity.LoginActivity;
import com.talsarix.niubi.myapplication.activity.MyFavoritesActivity;
import com.talsarix.niubi.myapplication.activity.PrivacyPolicyActivity;
import com.talsarix.niubi.myapplication.fragment.IndexMyFragment;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexMyFragmentTest {
    private static final String USER = "{\"id\":\"7\",\"username\":\"neo\",\"email\":\"neo@mail.example.com\",\"bio\":\"\","
            + "\"check_in_days\":%d,\"consecutive_check_in_days\":1,\"last_check_in_date\":\"%s\"}";
    private FragmentActivity host;
    private IndexMyFragment fragment;
    private MMKV storage;

    @Before
    public void setUp() throws Exception {
        ApiStub.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        storage = MMKV.defaultMMKV();
        storage.encode("user_id", "7");
        storage.encode("token", "tok");
        storage.encode("is_logged_in", true);
    }

    private void show() {
        fragment = new IndexMyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private String started() {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserSignsInOncePerDayAndOpensScreens() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        ApiStub.on("GET /api/v1/users/7", 200, ok(String.format(USER, 3, "2020-01-01")));
        ApiStub.on("POST /api/v1/users/7/check-in", 200, ok(String.format(USER, 4, today)));
        // Signed in yesterday: the flag is cleared when the tab opens.
        storage.encode("has_signed_in_today", true);
        storage.encode("last_sign_in_date", System.currentTimeMillis() - 86_400_000L);
        show();
        ApiStub.waitFor("user", () -> "neo".contentEquals(fragment.binding.profileText.getText()));
        assertEquals("neo@mail.example.com", fragment.binding.detailText.getText().toString());
        assertTrue(fragment.binding.signInCard.isEnabled());

        fragment.binding.signInCard.performClick();
        ApiStub.waitFor("check-in", () -> "今日已签到".contentEquals(fragment.binding.signInText.getText()));
        assertFalse(fragment.binding.signInCard.isEnabled());
        assertTrue(fragment.binding.statusText.getText().toString().contains("累计签到 4 天"));
        fragment.binding.signInCard.performClick();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApiStub.count("POST /api/v1/users/7/check-in"));

        fragment.binding.secondaryActionLayout.performClick();
        ApiStub.waitFor("ad counted", () -> "观看广告（1/3）".contentEquals(fragment.binding.adCountText.getText()));

        fragment.binding.firstMenuRow.performClick();
        assertEquals(MyFavoritesActivity.class.getName(), started());
        fragment.binding.eighthMenuRow.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), started());
        fragment.binding.avatarImage.performClick();
        assertEquals(AvatarActivity.class.getName(), started());

        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent("com.talsarix.niubi.myapplication.USER_INFO_UPDATED"));
        ApiStub.waitFor("reload", () -> ApiStub.count("GET /api/v1/users/7") == 2);
    }

    @Test
    public void expiredTokenLogsOut() {
        ApiStub.on("GET /api/v1/users/7", 401, "{\"code\":401,\"message\":\"unauthorized\"}");
        storage.encode("avatar_url", "a.png");
        show();
        ApiStub.waitFor("logout", host::isFinishing);
        assertEquals("", storage.decodeString("user_id", ""));
        assertEquals("", storage.decodeString("token", ""));
        assertEquals("", storage.decodeString("avatar_url", ""));
        assertFalse(storage.decodeBool("is_logged_in", true));
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(ApiStub.REQUESTS.get(0).matches("GET /api/v1/users/7 .*auth=Bearer tok"));
    }
}
