/*
 * Click handler that resumes the last played video. When VideoStore has at least one folder and
 * both the LAST_POSITON1 and LAST_GROUP_POSITON1 preferences are set, it starts the player for
 * that saved position and group with type "lastplay" and loadad true, under request code 200.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads.NativeAdHelper;
import app.player.ui.VideoStore;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Main_Act_FD;

public class ResumePlayClickListener implements View.OnClickListener {
    public final Main_Act_FD activity;

    public ResumePlayClickListener(Main_Act_FD activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no folders only a toast is shown and the saved preferences are not read.
        if (VideoStore.folders.size() <= 0) {
            Toast.makeText(activity.getApplicationContext(), "No any VideoPlayer available for playback", Toast.LENGTH_SHORT).show();
        } else {
            // Proceeds only if both saved values are non-empty: the position is parsed here and the
            // group by the player.
            if (!NativeAdHelper.getStringPref(activity.context, "LAST_POSITON1").isEmpty() && !NativeAdHelper.getStringPref(activity.context, "LAST_GROUP_POSITON1").isEmpty()) {
                Intent intent = new Intent(activity.context, Activity_VH_Act_NOP.class);
                // Integer.valueOf throws NumberFormatException if the stored position is not a
                // decimal integer; the group goes into the intent as a string.
                intent.putExtra("position", Integer.valueOf(NativeAdHelper.getStringPref(activity.context, "LAST_POSITON1")));
                intent.putExtra("group", NativeAdHelper.getStringPref(activity.context, "LAST_GROUP_POSITON1"));
                intent.putExtra("type", "lastplay");
                intent.putExtra("loadad", true);
                activity.startActivityForResult(intent, 200);
            }
        }
    }
}
