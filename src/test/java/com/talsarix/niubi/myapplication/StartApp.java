/*
 * Runs the app against a local API server, steered by system properties, and saves what one
 * activity shows once it has settled. The server starts and its address is published before any
 * activity exists, and the finally block stops it however the run ends. The screen is 360 × 780 dp
 * at xhdpi (2×), so 720 × 1560 px, and native graphics make the PNG hold real pixels. Besides the
 * options listed, start.port picks the server's port and is 0 when unset.
 */
package com.talsarix.niubi.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the API stand-in, points the app at it, starts an
 * activity as the launcher would, lets it settle and writes target/start/screen.png and the
 * visible texts to target/start/texts.txt (also printed). Not a test: surefire runs it only when
 * named with -Dtest=StartApp. Options (system properties): start.activity (class name, default
 * the launcher), start.extras (key=value,... string extras), start.settle (milliseconds, 4000).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        server.ApiServer api = server.ApiServer.start(Integer.getInteger("start.port", 0));
        // Set before the activity is built so that its first requests already reach this server.
        System.setProperty(HttpClientProvider.SERVER_PROPERTY, api.baseUrl());
        try {
            String name = System.getProperty("start.activity", "com.talsarix.niubi.myapplication.HomeActivity");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            // Each pair is split at its first '=' and pairs without one are skipped. The default
            // "" gives one empty pair, and "id=7,tab" puts only id="7". Because pairs are split on
            // commas, a value can never hold one.
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            // The class comes from a property, so the cast to an Activity class is unchecked.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
            long end = System.currentTimeMillis() + Long.getLong("start.settle", 4000L);
            // Each round moves the main looper 100 ms on its clock and sleeps 100 ms of real time
            // so that other threads' answers can post; the default of 4000 ms is about 40 rounds.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
            }
            View root = activity.getWindow().getDecorView();
            File out = new File("target/start");
            out.mkdirs();
            // Sized from the decor view as laid out on the configured screen.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            try (PrintWriter writer = new PrintWriter(new File(out, "texts.txt"), StandardCharsets.UTF_8)) {
                writer.print(texts);
            }
            System.out.println("Started " + name + " against " + api.baseUrl() + "; visible texts:\n" + texts
                    + "Screenshot: " + new File(out, "screen.png").getAbsolutePath());
        } finally {
            api.stop();
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Any TextView subclass counts, buttons included, and empty texts are left out; the walk
        // is depth-first in child order, with one text per line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
