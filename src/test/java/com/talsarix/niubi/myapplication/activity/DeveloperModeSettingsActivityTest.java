/*
 * Tests the developer settings screen: switches stored in prefs, the overlay switch's permission
 * branch, the overlay service started from it, and clearing the settings. No TestApp rule is used;
 * everything stays in the local prefs, the Settings shadow and the service.
 */
package com.talsarix.niubi.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.service.DebugOverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class DeveloperModeSettingsActivityTest {

    /**
     * Each call builds a new, fully set-up screen, which reloads the switches from prefs.
     */
    private static DeveloperModeSettingsActivity open() {
        return Robolectric.buildActivity(DeveloperModeSettingsActivity.class).setup().get();
    }

    @Test
    public void switchesPersistAndDriveTheOverlay() {
        // Flips the debug-info switch on a throwaway screen so the next screen's state can only
        // come from storage.
        open().findViewById(R.id.sw_debug_info).performClick();
        // Saved: a new screen shows it on.
        DeveloperModeSettingsActivity activity = open();
        assertTrue(((CompoundButton) activity.findViewById(R.id.sw_debug_info)).isChecked());

        // Without the overlay permission the switch sends the user to the system page.
        CompoundButton overlay = activity.findViewById(R.id.sw_debug_overlay);
        overlay.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        // The preference is stored as on even though the permission was missing.
        assertTrue(activity.prefs.getBoolean("debug_overlay", false));

        // The Settings shadow now reports the overlay permission as granted.
        ShadowSettings.setCanDrawOverlays(true);
        overlay.performClick();
        // The first click turns the overlay off again and this second one turns it on with the
        // permission, which records a service start.
        overlay.performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DebugOverlayService.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the start, so the service is built and onStartCommand is called
        // by hand to produce its view.
        DebugOverlayService service = Robolectric.buildService(DebugOverlayService.class, start).create().startCommand(0, 1).get();
        String lines = service.overlayView.getText().toString();
        // Device lines appear because debug info was turned on above; no switch for memory was
        // turned on, so those lines are absent.
        assertTrue(lines, lines.contains("设备:"));
        assertFalse(lines, lines.contains("内存:"));

        activity.findViewById(R.id.btn_clear_settings).performClick();
        // Clearing resets the stored flag; the default true passed here would show if the key were
        // missing, so false means it was written as false.
        assertFalse(activity.prefs.getBoolean("debug_info", true));
        assertFalse(((CompoundButton) activity.findViewById(R.id.sw_debug_info)).isChecked());
    }
}
