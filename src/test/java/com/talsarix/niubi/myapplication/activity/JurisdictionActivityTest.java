/*
 * Drives the permission screen through one scenario in which both status labels start as "未开启".
 * The overlay row fires the system overlay-settings intent, and its label is read again after a
 * pause and resume. The storage row launches the all-files-access request, and its result callback
 * updates the storage and all-files labels. Between steps, the AppOpsManager shadow and
 * ShadowSettings are flipped to play the system's answer.
 */
package com.talsarix.niubi.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.talsarix.niubi.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class JurisdictionActivityTest {

    @Test
    public void rowsOpenTheRequestsAndShowTheGrants() {
        // Environment.isExternalStorageManager needs a primary volume, which Robolectric lacks.
        ShadowEnvironment.addExternalDir("primary");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // The mode is recorded for this process uid and package name and set before setup, so the
        // very first status read already sees storage as denied.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), pkg, AppOpsManager.MODE_IGNORED);
        ActivityController<JurisdictionActivity> controller = Robolectric.buildActivity(JurisdictionActivity.class).setup();
        JurisdictionActivity activity = controller.get();
        TextView overlay = activity.findViewById(R.id.perm_overlay_status);
        TextView storage = activity.findViewById(R.id.perm_storage_status);
        assertEquals("未开启", overlay.getText().toString());
        assertEquals("未开启", storage.getText().toString());

        // The overlay is granted on a system page; coming back reads it again.
        activity.findViewById(R.id.perm_overlay_row).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so each click's
        // intent can be read only once.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
        // The data URI must name this app's own package, built as the "package:" prefix plus the
        // package name.
        assertEquals("package:" + activity.getPackageName(), page.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        // The grant alone does not touch the label; the assertion below passes only because the
        // pause and resume cycle makes the activity read the state again.
        controller.pause().resume();
        assertEquals("已开启", overlay.getText().toString());

        // Storage on API 30+ asks for all-files access; its result comes back through the launcher.
        activity.findViewById(R.id.perm_storage_row).performClick();
        // The storage row launches for a result, so its intent sits in the for-result queue rather
        // than the plain queue polled above.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.getAction());
        // The op is switched to MODE_ALLOWED before the result arrives, so the read done on the
        // result path sees the grant.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("已开启", storage.getText().toString());
        // The separate all-files label flips together with the storage label from the same app op
        // change.
        assertEquals("已开启", ((TextView) activity.findViewById(R.id.perm_all_files_status)).getText().toString());
    }
}
