/*
 * Robolectric tests drive the settings activity through its checkboxes, rows, Resume list dialog
 * and back press, then check the outcome in the "ConnectPreferences" shared preferences and the
 * activity's result. Each test builds a new activity with settings(). Preferences last for the
 * whole test, so the second screen in the toggle test loads the values the first screen stored.
 */
package com.VB14.DCV.VC14.DV41;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;

import com.VB14.DCV.VC14.DV41.Activity.Actvity_Setting_NOP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen's toggles, Resume choice and result. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads the stored string straight from the preference file, giving null for a key never
     * written. Assertions therefore check what the activity saved, not what its views show.
     */
    private static String pref(String key) {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * setup() runs the activity through create, start and resume, so its views are laid out and
     * clickable.
     */
    private static Actvity_Setting_NOP settings() {
        return Robolectric.buildActivity(Actvity_Setting_NOP.class).setup().get();
    }

    @Test
    public void checkboxesAndRowsToggleAndStore() {
        Actvity_Setting_NOP s = settings();
        CheckBox lastPlayed = s.findViewById(R.id.last_check);
        CheckBox autoRotate = s.findViewById(R.id.check_folders);
        // Defaults before any click are last played off and auto rotate on.
        assertFalse(lastPlayed.isChecked());
        assertTrue(autoRotate.isChecked());
        lastPlayed.performClick();
        autoRotate.performClick();
        assertTrue(lastPlayed.isChecked());
        assertFalse(autoRotate.isChecked());
        // After one click each, both keys hold "1", even though one box turned on and the other
        // turned off.
        assertEquals("1", pref("last_played"));
        assertEquals("1", pref("AUTO_ROTATED1"));

        // A new screen shows the stored values; its rows toggle them back.
        s = settings();
        lastPlayed = s.findViewById(R.id.last_check);
        autoRotate = s.findViewById(R.id.check_folders);
        assertTrue(lastPlayed.isChecked());
        assertFalse(autoRotate.isChecked());
        // Clicking the parent rows instead of the boxes also toggles them, and both keys change to
        // "0".
        s.findViewById(R.id.last_play).performClick();
        s.findViewById(R.id.folder_layout).performClick();
        assertFalse(lastPlayed.isChecked());
        assertTrue(autoRotate.isChecked());
        assertEquals("0", pref("last_played"));
        assertEquals("0", pref("AUTO_ROTATED1"));
    }

    @Test
    public void resumeRowPickIsStoredAndPreselectedNextTime() {
        Actvity_Setting_NOP s = settings();
        // With nothing stored, the Resume row opens a single-choice list with item 0 preselected.
        // Picking item 1 stores its index as "1" and dismisses the dialog.
        s.findViewById(R.id.resume_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);
        assertEquals("1", pref("SHOW_RESUME1"));
        assertFalse(dialog.isShowing());

        // Opening the row again reads the stored index back, so item 1 is now checked.
        s.findViewById(R.id.resume_layout).performClick();
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void backReturnsOk() {
        Actvity_Setting_NOP s = settings();
        // Back sets RESULT_OK before finishing, so a caller that started this screen for a result
        // sees success.
        s.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertTrue(s.isFinishing());
    }
}
