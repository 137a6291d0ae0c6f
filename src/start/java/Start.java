import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.VB14.DCV.VC14.DV41.Activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, the Android host here (not a test): the media-store stand-in
 * over the folder in -Dfolder (default: the external storage directory), the storage permissions
 * granted, the media player told about each video found, then Splash launched and the main looper
 * run until the start screen is up, whose name and visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String folder = System.getProperty("folder");
        // An unset or empty property falls back to external storage.
        MediaStoreProvider.root = folder == null || folder.isEmpty() ? Environment.getExternalStorageDirectory() : new File(folder);
        // "media" is the MediaStore authority, so the app's media queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        describeVideos(MediaStoreProvider.root);

        Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
        // At most 50 rounds of 500 ms, about 25 seconds of looper time; the loop stops once the
        // start screen is current.
        for (int i = 0; i < 50 && !activity.getClass().getSimpleName().equals("Activity_Start_NOP"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Robolectric records startActivity without launching anything, so each started screen
            // is built here by hand.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    /** Gives ShadowMediaPlayer the media info (a minute long) of each file under the folder. */
    private static void describeVideos(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder, which is then skipped.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                describeVideos(file);
            } else {
                // Every file, video or not, gets a 60000 ms duration and no preparation delay.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            }
        }
    }

    private static void printTexts(View view) {
        // An invisible view hides its whole subtree, so nothing beneath it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
