/*
 * Calls helper classes from the app's library packages directly under Robolectric, the way a
 * caller would. These cover the ad table and preference helpers, the WorkManager code converters,
 * the video sort comparators, a rounded bitmap drawable, a theme attribute array, a
 * constraint-tracking worker runner and a clearable text field. Small private helpers build the
 * inputs and read the results: insert and rows for the adview table, triggers for serialized
 * content-URI triggers, video and sorted for the comparators, values for matrix entries and touch
 * for motion events. The tests share only the application context. The upgrade test relies on
 * getting an addata database that does not already exist at a higher version.
 */
package com.VB14.DCV.VC14.DV41;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.WorkerFutureRunner;

import com.VB14.DCV.VC14.DV41.view.ClearableAutoCompleteTextView;
import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.ads.NativeAdHelper;
import app.database.AdDatabaseHelper;
import app.ui.drawable.RoundedDrawable;
import app.video.model.VideoModel;
import app.video.util.ResolutionSortService;
import app.video.util.ThemeAttrs;

/** The library-style pieces nothing in the app calls, called here as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Robolectric's application; the helpers under test use it to reach their preferences file,
     * database or resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fills all 50 insertAd arguments with "x" except three. first goes into the first column
     * (admob_banner), nullable into the admob_open slot and last into the final link1 slot.
     */
    private static void insert(AdDatabaseHelper db, String first, String nullable, String last) {
        String x = "x";
        db.insertAd(first, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
                x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, nullable, x, x, x, x, x, x, last);
    }

    /**
     * Returns every row and column of adview from a readable database; the caller owns the cursor
     * and closes it.
     */
    private static Cursor rows(AdDatabaseHelper db) {
        return db.getReadableDatabase().rawQuery("select * from adview", null);
    }

    @Test
    public void adDatabaseHelperCreatesTableAndInsertsRowsByPosition() {
        AdDatabaseHelper db = new AdDatabaseHelper(context);
        // Passes a Java null for admob_open; the assertion below reads it back as the text "null",
        // not as SQL NULL.
        insert(db, "banner-id", null, "second-link");
        insert(db, "banner-2", "open", "l");
        try (Cursor c = rows(db)) {
            // One column for each insertAd argument.
            assertEquals(50, c.getColumnCount());
            assertEquals(2, c.getCount()); // rows are appended, never replaced
            c.moveToFirst();
            assertEquals("banner-id", c.getString(c.getColumnIndexOrThrow("admob_banner")));
            assertEquals("null", c.getString(c.getColumnIndexOrThrow("admob_open")));
            assertEquals("second-link", c.getString(c.getColumnIndexOrThrow("link1")));
        }
        db.close();
    }

    @Test
    public void adDatabaseHelperUpgradeFromVersion1RebuildsAnEmptyTable() {
        // Creates the same addata file at version 1, with a one-column adview table holding one
        // row. Opening it afterwards with AdDatabaseHelper then takes its upgrade path.
        SQLiteOpenHelper v1 = new SQLiteOpenHelper(context, "addata", null, 1) {
            @Override public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table adview (admob_banner TEXT)");
                db.execSQL("insert into adview values (?)", new Object[] {"old"});
            }
            // Never runs here, because this helper only ever opens the file at version 1.
            @Override public void onUpgrade(SQLiteDatabase db, int o, int n) { }
        };
        v1.getWritableDatabase();
        // Closed before AdDatabaseHelper opens the same file, so the two helpers never hold it at
        // once.
        v1.close();

        AdDatabaseHelper db = new AdDatabaseHelper(context);
        try (Cursor c = rows(db)) {
            // The old row is gone and all 50 columns exist, so the upgrade rebuilt the table
            // instead of keeping the one-column version.
            assertEquals(0, c.getCount());
            assertEquals(50, c.getColumnCount());
        }
        insert(db, "new", "o", "l");
        try (Cursor c = rows(db)) {
            assertEquals(1, c.getCount());
        }
        db.close();
    }

    @Test
    public void nativeAdHelperPreferencesHaveTheirDefaultsAndRoundTrip() {
        // With nothing saved, each getter returns its own default: 50, "0:1:5", 5 and "0".
        assertEquals(50, NativeAdHelper.getPercentPref(context, "percent"));
        assertEquals("0:1:5", NativeAdHelper.getRangePref(context, "range"));
        assertEquals(5, NativeAdHelper.getLevelPref(context, "level"));
        assertEquals("0", NativeAdHelper.getStringPref(context, "text"));
        // Same key as getPercentPref but a different default, 0, so the two getters do not share a
        // default.
        assertEquals(0, NativeAdHelper.getIntPref(context, "percent"));

        // Each save is checked through a getter of another name, so this only passes if the pairs
        // use the same key and the same preferences file.
        NativeAdHelper.saveLimitPref(context, "percent", 7);
        NativeAdHelper.saveFlagPref(context, "selected_index", 4);
        NativeAdHelper.saveStringPref(context, "range", "0:3");
        NativeAdHelper.saveStringPrefQuiet(context, "text", "hello");
        NativeAdHelper.saveIntPref(context, "level", 2);
        assertEquals(7, NativeAdHelper.getPercentPref(context, "percent"));
        assertEquals(4, NativeAdHelper.getFlagPref(context, "selected_index"));
        assertEquals("0:3", NativeAdHelper.getRangePref(context, "range"));
        assertEquals("hello", NativeAdHelper.getStringPref(context, "text"));
        assertEquals(2, NativeAdHelper.getLevelPref(context, "level"));
        // the one file Act_NOP reads its sort order from
        assertEquals(4, context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE)
                .getInt("selected_index", -1));
    }

    /**
     * Writes what deserializeTriggers reads: an int count, then one UTF string and one boolean per
     * trigger. The count is written as given, so a count larger than the pairs supplied makes a
     * stream that ends early.
     */
    private static byte[] triggers(int count, Object... uriFlagPairs) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(count);
            // The varargs alternate a String URI and a Boolean flag.
            for (int i = 0; i < uriFlagPairs.length; i += 2) {
                out.writeUTF((String) uriFlagPairs[i]);
                out.writeBoolean((Boolean) uriFlagPairs[i + 1]);
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void deserializeTriggersReadsWhatObjectOutputStreamWrote() throws Exception {
        // Built with the WorkManager API; equality compares the added URI and flag pairs.
        ContentUriTriggers expected = new ContentUriTriggers();
        expected.add(Uri.parse("content://media/external/video"), true);
        expected.add(Uri.parse("content://downloads/1"), false);
        assertEquals(expected, NativeAdHelper.deserializeTriggers(triggers(2,
                "content://media/external/video", true, "content://downloads/1", false)));

        // A null byte array gives an empty trigger set, not an exception.
        assertEquals(0, NativeAdHelper.deserializeTriggers(null).size());
        // a stream cut short keeps the pairs read before the end
        ContentUriTriggers partial = NativeAdHelper.deserializeTriggers(
                triggers(3, "content://media/external/video", true));
        // The stream claims 3 triggers but holds one, and that one is kept.
        assertEquals(1, partial.size());
        // The kept trigger still carries its true flag.
        assertTrue(partial.getTriggers().iterator().next().shouldTriggerForDescendants());
    }

    @Test
    public void workConvertersMapTheirCodesAndRejectUnknownOnes() {
        // Round trip over every state, so stateToInt and toWorkState invert each other across the
        // whole enum.
        for (WorkInfo.State state : WorkInfo.State.values()) {
            assertEquals(state, NativeAdHelper.toWorkState(NativeAdHelper.stateToInt(state)));
        }
        // Pins two fixed codes: FAILED is 3 and ENQUEUED is 0.
        assertEquals(3, NativeAdHelper.stateToInt(WorkInfo.State.FAILED));
        assertEquals(WorkInfo.State.ENQUEUED, NativeAdHelper.toWorkState(0));
        assertEquals(BackoffPolicy.EXPONENTIAL, NativeAdHelper.toBackoffPolicy(0));
        assertEquals(BackoffPolicy.LINEAR, NativeAdHelper.toBackoffPolicy(1));
        // Network codes 0 to 4 map in this order; 5 is rejected below.
        assertEquals(Arrays.asList(NetworkType.NOT_REQUIRED, NetworkType.CONNECTED, NetworkType.UNMETERED,
                        NetworkType.NOT_ROAMING, NetworkType.METERED),
                Arrays.asList(NativeAdHelper.toNetworkType(0), NativeAdHelper.toNetworkType(1),
                        NativeAdHelper.toNetworkType(2), NativeAdHelper.toNetworkType(3),
                        NativeAdHelper.toNetworkType(4)));

        // One past each range, and a negative state code, throw IllegalArgumentException instead
        // of falling back to a default.
        assertThrows(IllegalArgumentException.class, () -> NativeAdHelper.toBackoffPolicy(2));
        assertThrows(IllegalArgumentException.class, () -> NativeAdHelper.toNetworkType(5));
        assertThrows(IllegalArgumentException.class, () -> NativeAdHelper.toWorkState(6));
        assertThrows(IllegalArgumentException.class, () -> NativeAdHelper.toWorkState(-1));
    }

    /**
     * Sets only the fields the comparators read; path is derived from the title.
     */
    private static VideoModel video(String title, int duration, String size, int width, int height,
                                    String mime, String bucket) {
        VideoModel v = new VideoModel();
        v.title = title;
        v.path = "/v/" + title;
        v.duration = duration;
        v.size = size;
        v.width = width;
        v.height = height;
        v.mimeType = mime;
        v.bucketName = bucket;
        return v;
    }

    /**
     * Sorts a copy so the shared input keeps its order for the next assertion. Collections.sort is
     * stable, which the tie checks rely on.
     */
    private static List<String> sorted(List<VideoModel> videos, Comparator<VideoModel> order) {
        List<VideoModel> copy = new ArrayList<>(videos);
        Collections.sort(copy, order);
        List<String> titles = new ArrayList<>();
        for (VideoModel v : copy) titles.add(v.title);
        return titles;
    }

    @Test
    public void sortComparatorsOrderByTheirFieldsAndKeepTiesInPlace() {
        // The values are picked so each field gives a different order. Titles mix case, sizes are
        // text of different lengths, and two frame sizes have the same area.
        List<VideoModel> videos = Arrays.asList(
                video("b", 1000, "9", 1280, 720, "video/MP4", "Movies"),
                video("C", 5000, "10", 1920, 1080, "video/avi", "camera"),
                video("a", 3000, "200", 720, 1280, "video/webm", "Alpha"));

        // byTitle ignores case; a case-sensitive order would put "C" first, since 'C' sorts before
        // 'a'.
        assertEquals(Arrays.asList("a", "b", "C"), sorted(videos, ResolutionSortService.byTitle));
        // byLength puts the longest first (5000, 3000, 1000); bySize below is also largest first,
        // 200, 10, 9.
        assertEquals(Arrays.asList("C", "a", "b"), sorted(videos, ResolutionSortService.byLength));
        // sizes compare as numbers, not text ("9" < "10")
        assertEquals(Arrays.asList("a", "C", "b"), sorted(videos, ResolutionSortService.bySize));
        // byNone leaves the input order unchanged.
        assertEquals(Arrays.asList("b", "C", "a"), sorted(videos, ResolutionSortService.byNone));
        // 1280x720 and 720x1280 have the same area: they keep their order
        assertEquals(Arrays.asList("C", "b", "a"), sorted(videos, ResolutionSortService.byResolution));
        // byType is descending and ignores case: webm, MP4, avi. Case-sensitive descending would
        // give webm, avi, MP4, that is a, C, b.
        assertEquals(Arrays.asList("a", "b", "C"), sorted(videos, ResolutionSortService.byType));
        // byFolder is ascending and ignores case: Alpha, camera, Movies. Case-sensitive order
        // would put Movies before camera.
        assertEquals(Arrays.asList("a", "C", "b"), sorted(videos, ResolutionSortService.byFolder));

        // A size that is not a number makes bySize throw NumberFormatException in the middle of
        // the sort, so every size must parse.
        List<VideoModel> badSize = Arrays.asList(video("x", 0, "n/a", 0, 0, "", ""), videos.get(0));
        assertThrows(NumberFormatException.class, () -> sorted(badSize, ResolutionSortService.bySize));
    }

    /**
     * Copies the nine entries so they can be indexed with the Matrix.M* constants.
     */
    private static float[] values(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        return v;
    }

    @Test
    public void roundedDrawableFitsItsBitmapPerScaleType() {
        // The 40x20 bitmap is twice as wide as it is tall; the CENTER_CROP and FIT_XY numbers
        // below follow from that.
        RoundedDrawable d = new RoundedDrawable(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        d.scaleType = ImageView.ScaleType.CENTER;
        d.borderWidth = 4;
        d.setBounds(0, 0, 101, 100);
        // inset by half the border; offsets (97 - 40) * 0.5 + 0.5 = 29 and (96 - 20) * 0.5 + 0.5 -> 38
        assertEquals(new RectF(2, 2, 99, 98), d.displayRect);
        // With CENTER, the clip rectangle is the same border-inset rectangle.
        assertEquals(d.displayRect, d.clipRect);
        float[] m = values(d.matrix);
        assertEquals(29f, m[Matrix.MTRANS_X], 0f);
        assertEquals(38f, m[Matrix.MTRANS_Y], 0f);
        // CENTER never rescales the bitmap.
        assertEquals(1f, m[Matrix.MSCALE_X], 0f);

        // relatively wider bitmap: scaled to the height, cropped at the sides, (int) (-25 + 0.5)
        d.scaleType = ImageView.ScaleType.CENTER_CROP;
        d.borderWidth = 0;
        d.setBounds(0, 0, 50, 50);
        m = values(d.matrix);
        // Scale 50 / 20 = 2.5 makes the bitmap 100 wide in a 50 wide box, so the centring offset
        // is (50 - 100) / 2 = -25.
        assertEquals(2.5f, m[Matrix.MSCALE_X], 0f);
        assertEquals(-24f, m[Matrix.MTRANS_X], 0f);
        // The scaled height is exactly 50, so there is no vertical offset.
        assertEquals(0f, m[Matrix.MTRANS_Y], 0f);

        // CENTER_INSIDE never scales up a bitmap that fits
        d.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        d.setBounds(0, 0, 100, 100);
        // The 40x20 bitmap stays at its own size and is centred: left (100 - 40) / 2 = 30, top
        // (100 - 20) / 2 = 40.
        assertEquals(new RectF(30, 40, 70, 60), d.displayRect);

        d.scaleType = ImageView.ScaleType.FIT_XY; // stretched, aspect ratio ignored
        d.setBounds(0, 0, 80, 60);
        assertEquals(new RectF(0, 0, 80, 60), d.displayRect);
        // The axes scale independently: 80 / 40 = 2 across and 60 / 20 = 3 down.
        assertEquals(2f, values(d.matrix)[Matrix.MSCALE_X], 0f);
        assertEquals(3f, values(d.matrix)[Matrix.MSCALE_Y], 0f);

        // Drawn, then resized: the next draw's shader takes the new matrix.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // The first draw sets up the shader for the 80x60 bounds. After resizing to 160x120, the
        // second draw must carry scale 160 / 40 = 4 instead of keeping 2.
        d.draw(canvas);
        d.setBounds(0, 0, 160, 120);
        d.draw(canvas);
        Matrix local = new Matrix();
        d.bitmapPaint.getShader().getLocalMatrix(local);
        assertEquals(4f, values(local)[Matrix.MSCALE_X], 0f);
    }

    @Test
    public void roundedDrawableWrapConvertsDrawablesToBitmaps() {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // A BitmapDrawable is wrapped around its own bitmap object, so assertSame holds.
        Drawable fromBitmap = RoundedDrawable.wrap(new BitmapDrawable(context.getResources(), bitmap));
        assertSame(bitmap, ((RoundedDrawable) fromBitmap).bitmap);
        // Wrapping a RoundedDrawable returns it unchanged, and wrapping null returns null.
        assertSame(fromBitmap, RoundedDrawable.wrap(fromBitmap));
        assertNull(RoundedDrawable.wrap(null));

        // no intrinsic size (-1): rendered into a 2x2 bitmap
        RoundedDrawable fromColor = (RoundedDrawable) RoundedDrawable.wrap(new ColorDrawable(0xFF00FF00));
        // A ColorDrawable reports no usable size, so both intrinsic dimensions come from the 2x2
        // fallback bitmap.
        assertEquals(2, fromColor.getIntrinsicWidth());
        assertEquals(2, fromColor.getIntrinsicHeight());

        LayerDrawable layers = new LayerDrawable(new Drawable[] {
                new ColorDrawable(0xFFFF0000), new BitmapDrawable(context.getResources(), bitmap)});
        // Layer ids are set before wrapping; wrap returns the same LayerDrawable with its layers
        // converted in place.
        layers.setId(0, 10);
        layers.setId(1, 11);
        assertSame(layers, RoundedDrawable.wrap(layers));
        // The color layer became a RoundedDrawable, and the bitmap layer kept its original bitmap.
        assertTrue(layers.getDrawable(0) instanceof RoundedDrawable);
        assertSame(bitmap, ((RoundedDrawable) layers.getDrawable(1)).bitmap);
    }

    @Test
    public void themeAttrsReadScaleTypeAtIndexZero() {
        // Only scaleType is set in the attribute set. Resolving it against ThemeAttrs.attrIds
        // gives one slot per id, and slot 0 must be scaleType.
        TypedArray a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.scaleType, "centerCrop").build(), ThemeAttrs.attrIds);
        assertEquals(ThemeAttrs.attrIds.length, a.length());
        assertEquals(6, a.getInt(0, -1)); // ScaleType.CENTER_CROP's attribute value
        // Hands the TypedArray back, as each obtainStyledAttributes call requires.
        a.recycle();
    }

    @Test
    public void workerFutureRunnerHandsOverTheResultOrMarksRetry() throws Exception {
        // Minimal parameters: empty input data, no tags, default extras, run attempt 0, an
        // executor that drops every task, and null for the rest.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0,
                runnable -> { }, null, null, null, null);
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker(context, params);
        // The worker's future is taken before anything can complete it.
        ListenableFuture<ListenableWorker.Result> workerFuture = worker.startWork();
        SettableFuture<ListenableWorker.Result> delegateResult = SettableFuture.create();
        // run links the delegate future to the worker's future, so setting delegateResult
        // afterwards still reaches workerFuture.
        new WorkerFutureRunner(worker, delegateResult).run();
        delegateResult.set(ListenableWorker.Result.success());
        // The timed get fails the test after one second instead of hanging if the result never
        // arrives.
        assertEquals(ListenableWorker.Result.success(), workerFuture.get(1, TimeUnit.SECONDS));

        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker(context, params);
        ListenableFuture<ListenableWorker.Result> unmetFuture = unmet.startWork();
        // Constraints are reported unmet before the runner runs. The worker then ends in retry
        // even though its delegate future is never set.
        unmet.onAllConstraintsNotMet(Collections.singletonList("id"));
        new WorkerFutureRunner(unmet, SettableFuture.create()).run();
        assertEquals(ListenableWorker.Result.retry(), unmetFuture.get(1, TimeUnit.SECONDS));
    }

    /**
     * A single-pointer event at (x, 10), sent through the view's normal dispatch and then
     * recycled.
     */
    private static void touch(ClearableAutoCompleteTextView view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void clearIconTapClearsTheTextOrCallsTheClearListener() {
        ClearableAutoCompleteTextView view = new ClearableAutoCompleteTextView(
                new ContextThemeWrapper(context, R.style.AppTheme), null);
        assertNotNull(view.getCompoundDrawables()[2]);
        // The 400 px layout gives the width from which the icon's position is measured.
        view.layout(0, 0, 400, 60);
        // Left edge of the clear icon, measured from the right: width minus right padding minus
        // icon width. The taps land 1 px on either side of it.
        float iconStart = view.getWidth() - view.getPaddingRight() - view.clearIcon.getIntrinsicWidth();
        view.setText("cats");

        touch(view, MotionEvent.ACTION_UP, iconStart - 1); // left of the icon
        touch(view, MotionEvent.ACTION_DOWN, iconStart + 1); // pressing is not releasing
        assertEquals("cats", view.getText().toString());
        touch(view, MotionEvent.ACTION_UP, iconStart + 1);
        // Releasing over the icon with no clearListener set empties the text.
        assertEquals("", view.getText().toString());

        int[] cleared = {0};
        // Once a clearListener is set, the same release calls it once and leaves the text as it
        // was.
        view.clearListener = () -> cleared[0]++;
        view.setText("dogs");
        touch(view, MotionEvent.ACTION_UP, iconStart + 1);
        assertEquals(1, cleared[0]);
        assertEquals("dogs", view.getText().toString());
    }
}
