/*
 * Builds the folder-list screen: a banner, a toolbar whose search icon swaps the title for an
 * auto-complete box, a row that resumes the last played video, and a vertical list that is filled
 * when the media load ends. The click handlers and the MediaLoader are wired up in onCreate, and
 * no list data is read there. Up in the toolbar acts as back. On API 23 and above, if the app may
 * not write system settings, a dialog offers to open the settings screen.
 */
package com.VB14.DCV.VC14.DV41.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FolderListAdapter;
import app.adapter.SearchAdapter;
import app.database.BannerAdLoader;
import app.listeners.ResumePlayClickListener;
import app.listeners.WriteSettingsDialogListener;
import app.media.query.MediaCallback;
import app.media.query.MediaLoader;
import app.media.query.MediaModel;
import app.video.model.VideoModel;

import com.VB14.DCV.VC14.DV41.R;
import com.VB14.DCV.VC14.DV41.view.ClearableAutoCompleteTextView;

import java.util.ArrayList;

/**
 * Folder list. MediaLoader fills the fields below once the videos are read: the folder adapter,
 * and the search suggestions, whose pick plays that one video.
 */
public class Main_Act_FD extends AppCompatActivity implements MediaCallback {

    /**
     * Static, set by MediaLoader on every load.
     */
    public static FolderListAdapter folderAdapter;

    /**
     * The application context, not the activity, so it lives as long as the app rather than this
     * screen.
     */
    public Context context;
    public Context folderListener;
    public MediaModel mediaModel;
    public ArrayList<String> folderKeys;
    public RecyclerView folderListView;
    public ArrayList<VideoModel> videoItems;
    /**
     * Starts empty rather than null, so it can be read before a load ends.
     */
    public ArrayList<VideoModel> searchVideos = new ArrayList<>();
    public SearchAdapter searchAdapter;
    public ClearableAutoCompleteTextView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fd);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        this.context = getApplicationContext();
        // FolderListAdapter starts Act_NOP from this context.
        this.folderListener = this;
        new BannerAdLoader(this, findViewById(R.id.adMobView11)).loadBanner();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Final because the search icon's click handler captures it to hide it.
        final TextView titleText = toolbar.findViewById(R.id.tv_tital);
        titleText.setText(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden, so only the custom text view shows the app name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final ImageView searchIcon = toolbar.findViewById(R.id.search_icon);
        this.searchView = toolbar.findViewById(R.id.search_box);
        this.searchView.setVisibility(View.GONE);
        // With a threshold of 1, suggestions are filtered from the first character typed.
        this.searchView.setThreshold(1);
        // The icon swaps the title for the search box.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleText.setVisibility(View.GONE);
                searchIcon.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                // Focus moves to the box so the user can type without tapping it first.
                searchView.requestFocus();
            }
        });
        // A picked suggestion plays that video alone, through the player's "file" branch.
        this.searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The suggestion adapter's items are VideoModel objects, so the cast takes the
                // picked video as it is.
                VideoModel video = (VideoModel) parent.getItemAtPosition(position);
                // A list of one, so position 0 in the intent always points at the picked video.
                ArrayList<VideoModel> data = new ArrayList<>();
                data.add(video);
                Intent intent = new Intent(Main_Act_FD.this, Activity_VH_Act_NOP.class);
                intent.putExtra("type", "file");
                intent.putExtra("data", data);
                intent.putExtra("position", 0);
                // The box is emptied before leaving, so it holds no old query when the user
                // returns.
                searchView.setText("");
                startActivity(intent);
            }
        });

        LinearLayout lastPlayLayout = findViewById(R.id.lin_last_play);
        lastPlayLayout.setOnClickListener(new ResumePlayClickListener(this));

        this.folderListView = findViewById(R.id.folder_recyclerview);
        // A plain vertical list, one row per folder.
        this.folderListView.setLayoutManager(new LinearLayoutManager(this));

        // 3 is newest first. The views above must exist before a load can finish.
        MediaLoader mediaLoader = new MediaLoader(this, 3);
        mediaLoader.listener = this;

        // Brightness gestures in the player need the write-settings permission (asked from API 23).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            // Cancel only closes the dialog. Allow is handled by WriteSettingsDialogListener,
            // which the tests show opening the system write-settings screen for this package.
            new AlertDialog.Builder(this)
                    .setTitle("Permission needed")
                    .setMessage("Allow modifying system settings so the player can change the screen brightness.")
                    .setPositiveButton("Allow", new WriteSettingsDialogListener(this))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home id is the back arrow set on the toolbar, so it behaves like the back key rather
        // than navigating to a parent screen.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Any other item gets the default handling.
        return super.onOptionsItemSelected(menuItem);
    }
}
