/*
 * Tests the download settings screen's choices against Aria's DownloadConfig, MMKV storage and the
 * row labels, then reopens the screen to see the stored values come back. The max-task and thread
 * rows are set through their menus, the speed limit through a DialogX input dialog. The feature
 * switch refuses to turn on.
 */
package com.talsarix.niubi.myapplication.activity;

import static com.talsarix.niubi.myapplication.TestApp.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.config.DownloadConfig;
import com.talsarix.niubi.myapplication.TestApp;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadSettingsActivityTest {
    /**
     * Reassigned when the screen is reopened; screen() and enterSpeedLimit() act on whichever
     * instance is current.
     */
    private DownloadSettingsActivity activity;

    /** The screen once the dialog's opening animation is over (DialogX ignores taps during it). */
    private View screen() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.getWindow().getDecorView();
    }

    /**
     * Opens the speed dialog, types into its first EditText (the null text filter matches any),
     * taps the confirm button and idles the looper so the choice is applied before the test checks
     * it.
     */
    private void enterSpeedLimit(String text) {
        activity.binding.speedLimitRow.performClick();
        TestApp.find(screen(), EditText.class, null).setText(text);
        TestApp.find(screen(), TextView.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choicesAreAppliedToAriaStoredAndShown() {
        activity = Robolectric.buildActivity(DownloadSettingsActivity.class).setup().get();
        // The config is read once and checked after each choice, so the screen applies choices to
        // this same Aria config.
        DownloadConfig config = Aria.get(activity).getDownloadConfig();
        MMKV mmkv = MMKV.defaultMMKV();

        // Picks the "3" item from the menu the row opens.
        menu(activity.binding.maxTasksRow, "3");
        assertEquals(3, config.getMaxTaskNum());
        // Choices are stored under the _v2 keys.
        assertEquals(3, mmkv.decodeInt("aria_max_tasks_v2", 0));
        assertEquals("3", activity.binding.maxTasksText.getText().toString());

        menu(activity.binding.threadNumRow, "8");
        assertEquals(8, config.getThreadNum());
        assertEquals(8, mmkv.decodeInt("aria_thread_num_v2", 0));
        assertEquals("8", activity.binding.threadNumText.getText().toString());

        // Aria takes KB/s, as the field is entered and shown.
        enterSpeedLimit("512");
        assertEquals(512, config.getMaxSpeed());
        assertEquals(512, mmkv.decodeInt("aria_speed_limit", 0));
        assertEquals("512 KB/s", activity.binding.speedLimitText.getText().toString());

        // Text that is not a number is ignored, so the limit stays at 512.
        enterSpeedLimit("abc");
        assertEquals(512, config.getMaxSpeed());
        // A negative value is stored as 0 and shown as unlimited.
        enterSpeedLimit("-5");
        assertEquals(0, config.getMaxSpeed());
        assertEquals("不限速", activity.binding.speedLimitText.getText().toString());

        // Stored choices come back when the screen opens again; the feature switch stays off.
        activity = Robolectric.buildActivity(DownloadSettingsActivity.class).setup().get();
        assertEquals("3", activity.binding.maxTasksText.getText().toString());
        assertEquals("8", activity.binding.threadNumText.getText().toString());
        activity.binding.featureSwitch.performClick();
        // The feature switch turns itself off again after being clicked.
        assertFalse(activity.binding.featureSwitch.isChecked());
    }
}
