/*
 * Checks MediaLoader against a temporary folder tree served through MediaStoreProvider. One test
 * covers how scanned videos are grouped into FolderModel entries, the other how each numeric sort
 * mode orders one folder's videos. Both create the files with MediaFolders and point the provider
 * at the temporary root. Both then run the main looper, so the load finishes before anything is
 * read.
 */
package com.VB14.DCV.VC14.DV41;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.VB14.DCV.VC14.DV41.Activity.Main_Act_FD;

import app.media.query.MediaLoader;
import app.player.ui.VideoStore;
import app.video.model.FolderModel;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MediaLoader's rules: videos grouped by their parent folder, and the order each sort mode asks for. */
@RunWith(RobolectricTestRunner.class)
public class MediaLoaderTest {
    /**
     * A fresh root for each test; MediaFolders points the provider at it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void videosAreGroupedByParentFolderPath() throws Exception {
        File root = tmp.getRoot();
        // Two folders named Clips under different parents, a video directly in B, and a text file.
        // The grouping must key on the full parent path, not the folder name, and must leave out
        // the .txt file.
        MediaFolders.video(new File(root, "A/Clips"), "x.mp4", 10, MediaFolders.MAR_05, 1000, 0, 0);
        MediaFolders.video(new File(root, "B/Clips"), "y.mp4", 10, MediaFolders.MAR_05 + MediaFolders.DAY, 1000, 0, 0);
        MediaFolders.video(new File(root, "B/Clips"), "z.mp4", 10, MediaFolders.MAR_05 + 2 * MediaFolders.DAY, 1000, 0, 0);
        MediaFolders.video(new File(root, "B"), "w.mp4", 10, MediaFolders.MAR_05, 1000, 0, 0);
        new File(root, "B/notes.txt").createNewFile();
        MediaFolders.store(root);
        Main_Act_FD main = MediaFolders.openMain();

        // Keyed by folderId. Map equality ignores order, so the order of VideoStore.folders does
        // not matter, and the TreeMap prints sorted keys on failure.
        Map<String, String> folders = new TreeMap<>();
        for (FolderModel folder : VideoStore.folders) {
            folders.put(folder.folderId, folder.bucketName + ":" + FolderListTest.titles(folder.videos));
        }
        // Within B/Clips, the newer z.mp4 comes before y.mp4.
        assertEquals(Map.of(root + "/A/Clips", "Clips:[x.mp4]", root + "/B/Clips", "Clips:[z.mp4, y.mp4]", root + "/B", "B:[w.mp4]"), folders);
        // One list row per folder group.
        assertEquals(3, main.folderListView.getAdapter().getItemCount());
    }

    @Test
    public void eachSortModeOrdersTheVideos() throws Exception {
        MediaFolders.library(tmp.getRoot());
        // Names a < b < c < d; dates a < c < b < d; sizes d < c < a < b. Modes past 5 fall back to newest first.
        String[][] orders = {{"a", "b", "c", "d"}, {"d", "c", "b", "a"}, {"a", "c", "b", "d"}, {"d", "b", "c", "a"},
                {"d", "c", "a", "b"}, {"b", "a", "c", "d"}, {"d", "b", "c", "a"}};
        // Row 6 passes mode 9, which is out of range; it must give the same newest-first order as
        // mode 3.
        for (int mode = 0; mode < orders.length; mode++) {
            // A new host activity for each mode, so no loader reuses another's state.
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MediaLoader loader = new MediaLoader(activity, mode == 6 ? 9 : mode);
            // Runs the main looper so the load has filled loader.model before it is read.
            MediaFolders.idle();

            StringBuilder names = new StringBuilder();
            for (String title : FolderListTest.titles(loader.model.videos)) {
                // The first letter of each title makes an order string such as "acbd".
                names.append(title.charAt(0));
            }
            assertEquals("mode " + mode, String.join("", orders[mode]), names.toString());
        }
    }
}
