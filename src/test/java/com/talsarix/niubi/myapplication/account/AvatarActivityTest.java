package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.account.ApiStub.lastTip;
import static com.talsarix.niubi.myapplication.account.ApiStub.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.activity.AvatarActivity;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvatarActivityTest {

    @Test
    public void picksUploadsAndMakesItTheAvatar() throws Exception {
        String base = ApiStub.start();
        String url = base + "/uploads/face.png";
        ApiStub.on("POST /api/v1/upload/file", 200, ok("{\"url\":\"" + url + "\",\"filename\":\"face.png\"}"));
        ApiStub.on("PUT /api/v1/users/7/avatar", 200, ok("{\"id\":\"7\",\"avatar_url\":\"" + url + "\"}"));
        MMKV.defaultMMKV().encode("user_id", "7");
        MMKV.defaultMMKV().encode("token", "tok");
        AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();

        activity.findViewById(R.id.avatar_pick_button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ApiStub.waitFor("avatar updated", () -> lastTip().equals("头像更新成功"));
        assertEquals(url, MMKV.defaultMMKV().decodeString("avatar_url"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String upload = ApiStub.REQUESTS.get(0);
        assertTrue(upload, upload.startsWith("POST /api/v1/upload/file") && upload.contains("name=\"file\"")
                && upload.endsWith("auth=Bearer tok"));
        assertTrue(ApiStub.REQUESTS.get(1).contains("\"avatar_url\":\"" + url + "\""));
    }

    @Test
    public void savesTheAvatarToTheGallery() throws Exception {
        String base = ApiStub.start();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        ApiStub.on("GET /uploads/face.png", 200, png.toByteArray());
        MMKV.defaultMMKV().encode("avatar_url", base + "/uploads/face.png");
        AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        // Robolectric keeps no files behind MediaStore: the new entry's bytes go to this stream.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        activity.findViewById(R.id.avatar_save_button).performClick();
        ApiStub.waitFor("saved", () -> lastTip().equals("头像已保存到相册"));
        assertTrue(saved.size() > 0);
    }
}
