/*
 * Walks the app's start-up chain of activities under Robolectric. The start icon launches the
 * second screen directly. Each button on the second and third screens first shows a spinner
 * dialog, which launches the next activity once it closes. spinnerThenLaunch checks the timing: no
 * launch at 1499 ms, then the dialog gone and the launch made at 1500 ms. Each screen is built
 * from the intent the previous one sent.
 */
package com.VB14.DCV.VC14.DV41;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.VB14.DCV.VC14.DV41.Activity.Activity_Second_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Activity_Start_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Activity_Third_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Main_Act_FD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start -> Second -> Third -> Main_Act_FD, each button through the 1.5 s spinner. */
@RunWith(RobolectricTestRunner.class)
public class NavigationFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startSecondThirdToMain() {
        Activity_Start_NOP start = Robolectric.buildActivity(Activity_Start_NOP.class).setup().get();
        start.findViewById(R.id.icon_start).performClick();
        Intent toSecond = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_Second_NOP.class.getName(), toSecond.getComponent().getClassName());
        // The second screen is started in a new task.
        assertTrue((toSecond.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Activity second = Robolectric.buildActivity(Activity_Second_NOP.class, toSecond).setup().get();
        // Both buttons lead to the third screen; the intent from the first one is used to build
        // it.
        Intent toThird = spinnerThenLaunch(second, R.id.extream, Activity_Third_NOP.class);
        spinnerThenLaunch(second, R.id.advance, Activity_Third_NOP.class);

        Activity third = Robolectric.buildActivity(Activity_Third_NOP.class, toThird).setup().get();
        spinnerThenLaunch(third, R.id.a, Main_Act_FD.class);
        spinnerThenLaunch(third, R.id.az, Main_Act_FD.class);
    }

    private Intent spinnerThenLaunch(Activity activity, int buttonId, Class<?> expected) {
        // Runs pending main-looper work and clears earlier launches, so getNextStartedActivity
        // sees only this click's launch.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        activity.findViewById(buttonId).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertTrue(spinner.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(spinner.isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
