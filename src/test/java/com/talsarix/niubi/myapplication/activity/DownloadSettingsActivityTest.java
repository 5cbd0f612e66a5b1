package com.talsarix.niubi.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.config.DownloadConfig;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadSettingsActivityTest {
    private DownloadSettingsActivity activity;

    private <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && root.isShown()
                && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen once the dialog's opening animation is over (DialogX ignores taps during it). */
    private View screen() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.getWindow().getDecorView();
    }

    private void choose(View row, int option) {
        row.performClick();
        ListView menu = find(screen(), ListView.class, null);
        // BottomMenu takes a tap only when the sheet has not moved since the finger went down.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        menu.performItemClick(menu.getAdapter().getView(option, null, menu), option, option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enterSpeedLimit(String text) {
        activity.binding.speedLimitRow.performClick();
        find(screen(), EditText.class, null).setText(text);
        find(screen(), TextView.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choicesAreAppliedToAriaStoredAndShown() {
        activity = Robolectric.buildActivity(DownloadSettingsActivity.class).setup().get();
        DownloadConfig config = Aria.get(activity).getDownloadConfig();
        MMKV mmkv = MMKV.defaultMMKV();

        choose(activity.binding.maxTasksRow, 2);
        assertEquals(3, config.getMaxTaskNum());
        assertEquals(3, mmkv.decodeInt("aria_max_tasks_v2", 0));
        assertEquals("3", activity.binding.maxTasksText.getText().toString());

        choose(activity.binding.threadNumRow, 5);
        assertEquals(8, config.getThreadNum());
        assertEquals(8, mmkv.decodeInt("aria_thread_num_v2", 0));
        assertEquals("8", activity.binding.threadNumText.getText().toString());

        // Aria takes KB/s, as the field is entered and shown.
        enterSpeedLimit("512");
        assertEquals(512, config.getMaxSpeed());
        assertEquals(512, mmkv.decodeInt("aria_speed_limit", 0));
        assertEquals("512 KB/s", activity.binding.speedLimitText.getText().toString());

        enterSpeedLimit("abc");
        assertEquals(512, config.getMaxSpeed());
        enterSpeedLimit("-5");
        assertEquals(0, config.getMaxSpeed());
        assertEquals("不限速", activity.binding.speedLimitText.getText().toString());

        // Stored choices come back when the screen opens again; the feature switch stays off.
        activity = Robolectric.buildActivity(DownloadSettingsActivity.class).setup().get();
        assertEquals("3", activity.binding.maxTasksText.getText().toString());
        assertEquals("8", activity.binding.threadNumText.getText().toString());
        activity.binding.featureSwitch.performClick();
        assertFalse(activity.binding.featureSwitch.isChecked());
    }
}
