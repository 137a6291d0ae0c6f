/*
 * Shows a one-column list of VideoModel entries passed in through the launching intent, with a
 * banner ad, a folder label and a toolbar menu. onCreate reads the list and group position from
 * the extras, builds a VideoListAdapter kept in a static field, and labels the folder from the
 * first entry's parent path. The menu can sort the list in place by a stored choice, open
 * settings, or ask for a stream URL. It can also edit which columns show: the choice is saved as a
 * colon-joined preference, and ApplySettingsTask turns it into per-field preferences on a
 * background thread.
 */
package com.VB14.DCV.VC14.DV41.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.database.BannerAdLoader;
import app.adapter.VideoListAdapter;
import app.listeners.PlayLastClickListener;
import app.listeners.UrlPlayClickListener;
import app.listeners.DialogDismissListener;
import app.video.util.ResolutionSortService;
import app.video.model.VideoModel;
import app.player.PlayerApplication;
import app.player.ui.NetworkChecker;
import app.ads.NativeAdHelper;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.VB14.DCV.VC14.DV41.R;
import com.VB14.DCV.VC14.DV41.view.ClearableAutoCompleteTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;
import java.util.Random;

public class Act_NOP extends BaseActivity {
    public Context context;
    public TextView location;
    /**
     * Filled from the FilesList extra in onCreate. The adapter is built from it, and the sort
     * dialog reorders it in place.
     */
    public ArrayList<VideoModel> files = new ArrayList<>();
    /**
     * Per-field flags that ApplySettingsTask sets for each checked column. The Fields menu clears
     * all six before its dialog opens, and any flag still false after the task gets its field's
     * default value.
     */
    public boolean thumbnailSet, lengthSet, extensionSet, resolutionSet, sizeSet = false, locationSet;
    /**
     * Parsed with Integer.valueOf when the adapter is built, so it must hold digits. It starts as
     * "0" and is replaced by the group_pos extra.
     */
    public String groupPos = "0";
    public NetworkChecker networkChecker;
    /**
     * Read once in onCreate from NetworkChecker and not refreshed anywhere in this class.
     */
    public Boolean networkAvailable = false;
    public ClearableAutoCompleteTextView searchBox;
    public Toolbar toolbar;
    public ImageView searchIcon;
    public LinearLayout lastPlayLayout;
    public RecyclerView recyclerView;

    /**
     * Static, so each onCreate replaces it. onBackPressed, the sort callback and ApplySettingsTask
     * all use whichever instance was set last.
     */
    public static VideoListAdapter adapter;

    @Override
    public void onBackPressed() {
        // Throws NullPointerException when no adapter has been set yet, so this needs onCreate to
        // have run at least once.
        Objects.requireNonNull(adapter);

        // instanceCount goes from 0 to 1 on the first back press that reaches here and is left
        // alone after that. Both branches still call the default back handling.
        if (PlayerApplication.instanceCount == 0) {
            PlayerApplication.instanceCount++;
            super.onBackPressed();

        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_nop);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        RelativeLayout adMobView = (RelativeLayout) findViewById(R.id.adMobView11);
        BannerAdLoader bannerAdLoader = new BannerAdLoader(this, adMobView);
        bannerAdLoader.loadBanner();
        this.context = getApplicationContext();
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.toolbar.setOverflowIcon(getDrawable(R.drawable.ic_overflow));
        // The search icon and box sit inside the toolbar and are hidden on this screen.
        this.searchIcon = (ImageView) this.toolbar.findViewById(R.id.search_icon);
        this.searchBox = (ClearableAutoCompleteTextView) this.toolbar.findViewById(R.id.search_box);
        this.searchIcon.setVisibility(View.GONE);
        this.searchBox.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white_);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.location = (TextView) findViewById(R.id.location);
        this.lastPlayLayout=findViewById(R.id.lin_last_play);
        this.recyclerView = (RecyclerView) findViewById(R.id.Image_recyclerview2);
        // Kept hidden until the adapter is attached further down.
        this.recyclerView.setVisibility(View.GONE);
        this.networkChecker = new NetworkChecker(getApplicationContext());
        this.networkAvailable = networkChecker.isNetworkAvailable();
        // Any exception while reading the extras is swallowed. Whatever values were assigned
        // before the failure stay, and the initial ones are an empty list and "0".
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                this.files = new ArrayList<>();
                // The cast is unchecked, so the extra must really be an ArrayList of VideoModel. A
                // wrong element type only fails later, when an element is used.
                this.files = (ArrayList) extras.getSerializable("FilesList");
                this.groupPos = extras.getString("group_pos");
                extras.getString("bucket_id");

            }
        } catch (Exception e) {
        }
        Log.e("TAG", "lin_video_cutter: " + this.files.size() + " ?? " + this.groupPos);

        // A span count of 1 makes the grid a single-column list.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 1));
        adapter = new VideoListAdapter(this, context, this.files, Integer.valueOf(groupPos));
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setVisibility(View.VISIBLE);

        // Needs at least one entry, since get(0) on an empty list throws
        // IndexOutOfBoundsException. For a path like /sdcard/Movies/a.mp4 the label shows
        // /sdcard/Movies.
        File folderFile=new File(this.files.get(0).path);
        location.setText(folderFile.getParent());

        // The folder label shows only when the stored location value is 4, which is the value
        // ApplySettingsTask writes when field index 4 is checked.
        if (NativeAdHelper.getPercentPref(context, "location") == 4) {
            this.location.setVisibility(View.VISIBLE);
        } else {
            this.location.setVisibility(View.GONE);
        }
        lastPlayLayout.setOnClickListener(new PlayLastClickListener(this));

        // nextInt(3) yields 0, 1 or 2, and that number is logged.
        Random random = new Random();
        int number = random.nextInt(3);
        Log.e("TAG", "run: " + number);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // home (the up arrow) goes to onBackPressed. Every other id is matched against the menu
        // items below.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.sort_by) {
                MaterialDialog.Builder sortDialog = new MaterialDialog.Builder(this);
                sortDialog.title = "Sort by";
                sortDialog.items(R.array.sort_by);
                // Preselects the last saved choice in the single-choice list.
                int dialog_position = NativeAdHelper.getFlagPref(context, "selected_index");
                MaterialDialog.ListCallbackSingleChoice sortCallback = new MaterialDialog.ListCallbackSingleChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                        // remember the chosen sort order
                        Log.e("Utils1", "Saving:selected_index:" + i);
                        // commit writes synchronously, so the new index is stored before the reads
                        // below.
                        SharedPreferences.Editor editor = Act_NOP.this.context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
                        editor.putInt("selected_index", i);
                        editor.commit();
                        ArrayList<VideoModel> list = Act_NOP.this.files;
                        Comparator comparator;
                        // The comparator is picked from the value getFlagPref reads for
                        // selected_index: 0 title, 1 length, 2 size, 3 byNone, 4 resolution, 5
                        // type and 6 folder. Any other value skips sorting and only reattaches and
                        // refreshes the adapter.
                        if (NativeAdHelper.getFlagPref(context, "selected_index") == 0) {
                            comparator = ResolutionSortService.byTitle;
                        } else if (NativeAdHelper.getFlagPref(context, "selected_index") == 1) {
                            comparator = ResolutionSortService.byLength;
                        } else if (NativeAdHelper.getFlagPref(context, "selected_index") == 2) {
                            comparator = ResolutionSortService.bySize;
                        } else if (NativeAdHelper.getFlagPref(context, "selected_index") == 3) {
                            comparator = ResolutionSortService.byNone;
                        } else if (NativeAdHelper.getFlagPref(context, "selected_index") == 4) {
                            comparator = ResolutionSortService.byResolution;
                        } else if (NativeAdHelper.getFlagPref(context, "selected_index") == 5) {
                            comparator = ResolutionSortService.byType;
                        } else if (NativeAdHelper.getFlagPref(context, "selected_index") == 6) {
                            comparator = ResolutionSortService.byFolder;
                        } else {
                            Act_NOP.this.recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            return true;
                        }
                        // Sorts files in place. Reattaching the adapter and notifying it then
                        // redraws the rows in the new order.
                        Collections.sort(list, comparator);
                        Act_NOP.this.recyclerView.setAdapter(adapter);
                        Act_NOP.adapter.notifyDataSetChanged();
                        return true;
                    }
                };
                sortDialog.selectedIndex = dialog_position;
                sortDialog.listCallbackSingleChoice = sortCallback;
                sortDialog.listCallbackMultiChoice = null;
                sortDialog.show();
            } else if (itemId == R.id.fields) {
                // Clears all six field flags so that ApplySettingsTask, which runs on Ok, sets
                // only the fields checked now.
                this.resolutionSet = false;
                this.lengthSet = false;
                this.extensionSet = false;
                this.locationSet = false;
                this.thumbnailSet = false;
                this.sizeSet = false;
                // The stored selection is a colon-joined list of field indices; for example
                // "0:3:5" becomes [0, 3, 5] and is preselected in the dialog. Each part must parse
                // as an integer, or parseInt throws NumberFormatException.
                String[] split = NativeAdHelper.getRangePref(getApplicationContext(), "multiselected_index").split(":");
                Integer[] numArr = new Integer[split.length];
                for (int i = 0; i < split.length; i++) {
                    if (split[i] != null) {
                        numArr[i] = Integer.parseInt(split[i]);
                    }
                }
                MaterialDialog.Builder fieldsDialog = new MaterialDialog.Builder(this);
                fieldsDialog.title = "Fields";
                fieldsDialog.items(R.array.fields);
                MaterialDialog.ListCallbackMultiChoice fieldsCallback = new MaterialDialog.ListCallbackMultiChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] numArr, CharSequence[] charSequenceArr) {
                        // Stores the checked indices colon-joined, the form ApplySettingsTask
                        // splits.
                        StringBuilder checked = new StringBuilder();
                        for (Integer index : numArr) {
                            // The separator is added only after the first index, so [1, 4] is
                            // stored as "1:4".
                            checked.append(checked.length() == 0 ? "" : ":").append(index);
                        }
                        NativeAdHelper.saveStringPref(Act_NOP.this.context, "multiselected_index", checked.toString());
                        return true;
                    }
                };
                fieldsDialog.selectedIndices = numArr;
                fieldsDialog.listCallbackSingleChoice = null;
                fieldsDialog.listCallbackMultiChoice = fieldsCallback;
                // Ok starts ApplySettingsTask, which reads back the indices that the multi-choice
                // callback has already saved.
                fieldsDialog.onPositiveCallback = new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        new ApplySettingsTask().execute(new Void[0]);
                        dialog.dismiss();
                    }
                };
                fieldsDialog.cancelListener = new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                    }
                };
                // Makes the multi-choice callback run on every check change, so the saved string
                // matches the ticked boxes when Ok is pressed.
                fieldsDialog.alwaysCallMultiChoiceCallback = true;
                fieldsDialog.positiveText = "Ok";
                fieldsDialog.negativeText = "Cancle";
                fieldsDialog.show();
            } else if (itemId == R.id.settings) {
                // Uses request code 100. onActivityResult only passes the result on to the
                // superclass.
                startActivityForResult(new Intent(getApplicationContext(), Actvity_Setting_NOP.class), 100);
            } else if (itemId == R.id.NetworkStream) {
                final Dialog dialog = new Dialog(this);
                // The transparent background leaves only the inflated layout's own drawing
                // visible.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                View inflate = getLayoutInflater().inflate(R.layout.net_stream_nop, null);
                dialog.setContentView(R.layout.net_stream_nop);
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Minimum width is 90% of the visible frame; for example, a frame 1080 px wide
                // gives 972 px.
                inflate.setMinimumWidth((int) (((float) rect.width()) * 0.9f));
                // The inflated view replaces the content set just above, and the URL field and
                // both buttons are looked up in it.
                dialog.setContentView(inflate);
                dialog.setCanceledOnTouchOutside(false);
                // Back and outside touches do not close it, so it is closed through the listeners
                // on its buttons.
                dialog.setCancelable(false);
                final EditText editText = (EditText) inflate.findViewById(R.id.et_url);
                TextView cancelButton = inflate.findViewById(R.id.dialogButtonCancel);
                inflate.findViewById(R.id.dialogButtonOK).setOnClickListener(new UrlPlayClickListener(this, editText, dialog));
                cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
                dialog.show();
            }
        } else {
            onBackPressed();
        }
        // Every item, handled here or not, returns the superclass result.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Applies the saved field selection. doInBackground writes one preference per field, then
     * onPostExecute updates the folder label and refreshes the list. It relies on the Fields menu
     * having cleared the six flags first.
     */
    public class ApplySettingsTask extends AsyncTask<Void, Void, Void> {
        public ApplySettingsTask() {
        }

        @Override 
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            // Each index from 0 to 5 sets its flag and stores the index itself under that field's
            // key. Other numbers are ignored.
            String[] split = NativeAdHelper.getRangePref(Act_NOP.this.context, "multiselected_index").split(":");
            Integer[] numArr = new Integer[split.length];
            for (int i = 0; i < split.length; i++) {
                if (split[i] != null) {
                    numArr[i] = Integer.parseInt(split[i]);
                    if (numArr[i] == 0) {
                        NativeAdHelper.saveFlagPref(Act_NOP.this.context, "thumbnail", numArr[i]);
                        Act_NOP.this.thumbnailSet = true;
                    } else if (numArr[i] == 1) {
                        Act_NOP.this.lengthSet = true;
                        NativeAdHelper.saveDelayPref(Act_NOP.this.context, "length", numArr[i]);
                    } else if (numArr[i] == 2) {
                        Act_NOP.this.extensionSet = true;
                        NativeAdHelper.saveCountPref(Act_NOP.this.context, "file_extention", numArr[i]);
                    } else if (numArr[i] == 3) {
                        Act_NOP.this.resolutionSet = true;
                        NativeAdHelper.saveTimePref(Act_NOP.this.context, "resolution", numArr[i]);
                    } else if (numArr[i] == 4) {
                        Act_NOP.this.locationSet = true;
                        NativeAdHelper.saveRetryPref(Act_NOP.this.context, "location", numArr[i]);
                    } else if (numArr[i] == 5) {
                        Act_NOP.this.sizeSet = true;
                        NativeAdHelper.saveLimitPref(Act_NOP.this.context, "size", numArr[i]);
                    }
                }
            }
            // Each unchecked field gets a fixed value from 10 to 60, which never equals a field
            // index. For example, "0:3" stores thumbnail 0 and resolution 3, then length 20,
            // file_extention 30, location 50 and size 60.
            if (!Act_NOP.this.thumbnailSet) {
                NativeAdHelper.saveFlagPref(Act_NOP.this.context, "thumbnail", 10);
            }
            if (!Act_NOP.this.lengthSet) {
                NativeAdHelper.saveDelayPref(Act_NOP.this.context, "length", 20);
            }
            if (!Act_NOP.this.extensionSet) {
                NativeAdHelper.saveCountPref(Act_NOP.this.context, "file_extention", 30);
            }
            if (!Act_NOP.this.resolutionSet) {
                NativeAdHelper.saveTimePref(Act_NOP.this.context, "resolution", 40);
            }
            if (!Act_NOP.this.locationSet) {
                NativeAdHelper.saveRetryPref(Act_NOP.this.context, "location", 50);
            }
            if (!Act_NOP.this.sizeSet) {
                NativeAdHelper.saveLimitPref(Act_NOP.this.context, "size", 60);
            }
            return null;
        }

        @Override 
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            Toast.makeText(Act_NOP.this.getApplicationContext(), "Data Change", Toast.LENGTH_SHORT).show();
            // Same rule as in onCreate: the label shows only if the location value read back is 4.
            if (NativeAdHelper.getPercentPref(Act_NOP.this.context, "location") == 4) {
                Act_NOP.this.location.setVisibility(View.VISIBLE);
            } else {
                Act_NOP.this.location.setVisibility(View.GONE);
            }
            // Refreshes the static adapter, which is the one created by the latest onCreate.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so that repeated calls do not stack duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_filie_list_settings, menu);
        // Shows the my_move group of the inflated menu.
        menu.setGroupVisible(R.id.my_move, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
