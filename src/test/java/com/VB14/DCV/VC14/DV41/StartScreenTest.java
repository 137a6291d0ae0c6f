/*
 * Robolectric tests follow the app from the splash timer to the start screen, then check each
 * start-screen action. Each action is checked by the intent it fires, the file it writes, the
 * dialog or toast it shows, or the permission request it makes. start() builds the activity and
 * idles the main looper so posted work has run before any assertion. next() takes the next
 * activity intent recorded by the shadow application, so a test reads intents in the order they
 * were started. Package manager answers, permission rationale and dialogs are all set up and read
 * through Robolectric shadows.
 */
package com.VB14.DCV.VC14.DV41;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.VB14.DCV.VC14.DV41.Activity.Activity_Start_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Splash;
import com.VB14.DCV.VC14.DV41.Activity.Web_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Splash, then the start screen's Rate, Share, Privacy policy, permissions and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * These are the full permission strings, in the order the start screen requests them.
     */
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper runs anything posted during startup before the test inspects the
     * activity.
     */
    private Activity_Start_NOP start() {
        Activity_Start_NOP a = Robolectric.buildActivity(Activity_Start_NOP.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Returns null when no activity has been started since the last call, which the splash test
     * depends on.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashOpensStartScreenAfterItsDelay() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Nothing has started at 1900 ms, and 100 ms more reaches 2000 ms, when the start screen
        // launches. So the splash delay is longer than 1900 ms and at most 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Activity_Start_NOP.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rateOpensMarketThenFallsBackToPlayWebPage() {
        Activity_Start_NOP a = start();
        a.findViewById(R.id.rate).performClick();
        // The first click targets the store app through a market: URI carrying this package name.
        Intent market = next();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());

        // No store app: only a browser takes the web address.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // A ResolveInfo with just a package and class name is enough for the package manager to
        // report a handler.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        a.findViewById(R.id.rate).performClick();
        Intent fallback = next();
        assertEquals(Intent.ACTION_VIEW, fallback.getAction());
        assertEquals(web.getDataString(), fallback.getDataString());
    }

    @Test
    public void shareSendsLogoPngThroughFileProvider() throws Exception {
        Activity_Start_NOP a = start();
        a.findViewById(R.id.share).performClick();
        // Share first writes the logo into the external cache as image.png. Its first four bytes
        // must match the start of the PNG signature.
        byte[] png = Files.readAllBytes(new File(a.getExternalCacheDir(), "image.png").toPath());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));

        // The send intent arrives wrapped inside a chooser, so it is taken out of EXTRA_INTENT.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI served by a FileProvider whose authority is the package name
        // plus ".provider". Its path begins with the name under which the provider exposes the
        // external cache.
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        assertEquals("/external_cache/image.png", uri.getPath());
    }

    @Test
    public void privacyPolicyOpensWebViewWithBundledPage() {
        start().findViewById(R.id.pp).performClick();
        Intent intent = next();
        assertEquals(Web_View.class.getName(), intent.getComponent().getClassName());
        // Passing the captured intent to a new Web_View shows which page it loads. The shadow
        // WebView records the last URL instead of rendering it.
        Web_View web = Robolectric.buildActivity(Web_View.class, intent).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void permissionRequestAndDenialHandling() {
        Activity_Start_NOP a = start();
        // On startup the screen asks for read and write storage together, with request code 10.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(10, asked.requestCode);
        assertEquals(Arrays.asList(READ, WRITE), Arrays.asList(asked.requestedPermissions));

        // The results deny WRITE (-1, denied) and grant READ (0, granted), under request code 2000
        // rather than 10.
        String[] perms = {WRITE, READ};
        // Denied, rationale allowed: the "Permission required" dialog, whose OK asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        a.onRequestPermissionsResult(2000, perms, new int[]{-1, 0});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission required for this app", shadowOf(dialog).getMessage().toString());
        // The positive button requests the permissions again, and the new last request carries
        // code 2000.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, shadowOf(a).getLastRequestedPermission().requestCode);

        // Denied for good (no rationale): only the toast pointing to the settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        a.onRequestPermissionsResult(2000, perms, new int[]{-1, 0});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        // No new dialog appears, so the latest dialog is still the one from the first denial.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backShowsExitDialogNoClosesYesFinishes() {
        Activity_Start_NOP a = start();
        // Back opens a custom exit dialog instead of leaving. Its ivNo view only dismisses the
        // dialog, and the activity stays open.
        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.ivNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // ivYes dismisses the dialog and finishes the activity.
        again.findViewById(R.id.ivYes).performClick();
        assertFalse(again.isShowing());
        assertTrue(a.isFinishing());
    }
}
