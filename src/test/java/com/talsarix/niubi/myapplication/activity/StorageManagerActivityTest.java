/*
 * Measures and clears three kinds of local data: cache, downloads and ad cache. Files of known
 * sizes are written first, so each size label can be compared with Formatter output for the same
 * byte count. Each clear button runs on an executor, so waitFor polls for the button to disable
 * and then lets the size animations finish. Clearing one kind is checked to leave the other kinds
 * in place.
 */
package com.talsarix.niubi.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;

import com.talsarix.niubi.myapplication.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageManagerActivityTest {

    /**
     * Creates dir and any missing parents, then writes exactly `bytes` zero bytes, replacing any
     * file of the same name.
     */
    private static File write(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Waits until cond holds while the executor measures and deletes, then lets the size animations end. */
    private static void waitFor(BooleanSupplier cond) {
        TestApp.until(cond);
        // Two seconds of main-looper time lets the size animations reach their final text before
        // labels are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Formatting through the same Formatter makes the expected text match the activity's, whatever
     * units and locale are in use.
     */
    private static String size(StorageManagerActivity activity, long bytes) {
        return Formatter.formatFileSize(activity, bytes);
    }

    @Test
    public void measuresAndClearsEachKind() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Glide's image folder lies inside the cache dir.
        File cached = write(new File(app.getCacheDir(), "image_manager_disk_cache"), "image.0", 3000);
        // Downloads: the download manager's public folder and the app's own one.
        File download = write(new File(Environment.getExternalStorageDirectory(), "Download/GameHub"), "game.7z", 4000);
        File ownDownload = write(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "patch.bin", 1000);

        StorageManagerActivity activity = Robolectric.buildActivity(StorageManagerActivity.class).setup().get();
        // The downloads button becoming enabled marks the end of the first measuring pass.
        waitFor(() -> activity.binding.btnClearDownloads.isEnabled());
        assertEquals(size(activity, 3000), activity.binding.tvCacheSize.getText().toString());
        // 5000 is the 4000-byte public download plus the 1000-byte file in the app's own downloads
        // folder.
        assertEquals(size(activity, 5000), activity.binding.tvDownloadSize.getText().toString());
        assertTrue(activity.binding.btnClearCache.isEnabled());
        // No ad cache: nothing to clear.
        assertEquals(size(activity, 0), activity.binding.tvAdCacheSize.getText().toString());
        assertFalse(activity.binding.btnClearAdCache.isEnabled());

        // The ad file is written after the first measurement, so it appears only in the pass that
        // follows clearing downloads.
        File adFile = write(new File(app.getCacheDir(), "anythink"), "ad.mp4", 700);
        activity.binding.btnClearDownloads.performClick();
        waitFor(() -> !activity.binding.btnClearDownloads.isEnabled());
        assertFalse(download.exists());
        assertFalse(ownDownload.exists());
        assertTrue(cached.exists());
        assertEquals(size(activity, 700), activity.binding.tvAdCacheSize.getText().toString());
        // 3700 is the 3000-byte image plus the 700-byte ad file, since the ad folder lies inside
        // the cache dir and counts toward the cache size.
        assertEquals(size(activity, 3700), activity.binding.tvCacheSize.getText().toString());

        activity.binding.btnClearAdCache.performClick();
        waitFor(() -> !activity.binding.btnClearAdCache.isEnabled());
        assertFalse(adFile.exists());
        // Clearing the ad cache removes only its own folder inside the cache dir, so the image
        // file survives.
        assertTrue(cached.exists());

        activity.binding.btnClearCache.performClick();
        waitFor(() -> !activity.binding.btnClearCache.isEnabled());
        assertFalse(cached.exists());
        assertEquals(size(activity, 0), activity.binding.tvCacheSize.getText().toString());
        // The app usage label still ends in "%" after everything is cleared.
        assertTrue(activity.binding.tvAppUsage.getText().toString().endsWith("%"));
    }
}
