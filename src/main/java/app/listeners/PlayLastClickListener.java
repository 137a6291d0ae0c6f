/*
 * Click handler that, when the activity's file list has entries, opens the player activity at
 * position 0 with the activity's group position and type "lastplay". It waits for a result under
 * request code 200.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ads.NativeAdHelper;

import com.VB14.DCV.VC14.DV41.Activity.Act_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class PlayLastClickListener implements View.OnClickListener {
    public final Act_NOP activity;

    public PlayLastClickListener(Act_NOP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("TAG", "onBindViewHolder: " + activity.files.size());
        // With an empty list the click does nothing beyond the log line above.
        if (activity.files.size() > 0) {
            Intent intent;
            // The lookup uses the first file's bucketName as the preference key and compares the
            // stored value with that file's title.
            if (NativeAdHelper.getStringPref(activity.context, activity.files.get(0).bucketName).equals(activity.files.get(0).title)) {
                intent = new Intent(activity.context, Activity_VH_Act_NOP.class);
            } else {
                Log.e("TAG", "onClick:------ 0000000000");
                intent = new Intent(activity.context, Activity_VH_Act_NOP.class);
            }
            intent.putExtra("position", 0);
            intent.putExtra("group", activity.groupPos);
            intent.putExtra("type", "lastplay");
            // Request code 200 is the value the calling activity sees in its result callback for
            // this launch.
            activity.startActivityForResult(intent, 200);
        }

    }
}
