/*
 * Logs in through the login screen, then opens the avatar screen and checks both of its actions
 * against the local server. Picking an image must upload it and store the new address, and saving
 * must write the avatar into the gallery. Each test waits for its success tip before it checks
 * anything.
 */
package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.TestApp.tip;
import static com.talsarix.niubi.myapplication.TestApp.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.activity.AvatarActivity;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvatarActivityTest {
    @Rule
    public final TestApp app = new TestApp();
    private AvatarActivity activity;

    @Before
    public void open() {
        // Logging in first stores the session that the avatar requests need.
        TestApp.login("demo@gamehub.example", "demo123456");
        activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
    }

    @Test
    public void picksUploadsAndMakesItTheAvatar() throws Exception {
        activity.findViewById(R.id.avatar_pick_button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picked = File.createTempFile("picked", ".png");
        // These four bytes open the PNG signature, and the upload must pass them through
        // unchanged.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        Files.write(picked.toPath(), png);
        // Returns the picked file as the answer to the picker request, as a gallery app would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        until(() -> tip("头像更新成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored address must point into the server's uploads, and fetching it must give back
        // the same bytes.
        String url = MMKV.defaultMMKV().decodeString("avatar_url");
        assertTrue(url, url.startsWith(app.api.baseUrl() + "/uploads/"));
        try (InputStream uploaded = new URL(url).openStream()) {
            assertArrayEquals(png, uploaded.readAllBytes());
        }
    }

    @Test
    public void savesTheAvatarToTheGallery() {
        // Robolectric keeps no files behind MediaStore: the new entry's bytes go to this stream.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registered for row id 1, so the save is expected to be the first image this test
        // inserts.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        activity.findViewById(R.id.avatar_save_button).performClick();
        until(() -> tip("头像已保存到相册"));
        // Only that some output was written is checked, not the image's bytes.
        assertTrue(saved.size() > 0);
    }
}
