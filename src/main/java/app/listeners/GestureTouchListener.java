/*
 * Turns touches on the video surface into brightness, volume and seek gestures. Every event first
 * goes to the activity's gesture and scale detectors. DOWN stores the start point. MOVE compares
 * the change since the last handled point and sends a vertical drag to brightness (left half) or
 * volume (right half), and a horizontal drag to seeking. UP hides the overlays, restores volume
 * and re-enables all gestures. The three activity flags fix a drag to whichever mode it first
 * picks, and only UP clears that.
 */
package app.listeners;

import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

public class GestureTouchListener implements View.OnTouchListener {

    public final Activity_VH_Act_NOP activity;

    public GestureTouchListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event, whatever branch below runs.
        this.activity.gestureDetector.onTouchEvent(event);
        float newX = event.getX();
        float newY = event.getY();
        this.activity.scaleDetector.onTouchEvent(event);
        int action = event.getAction();
        // Any action other than DOWN, UP and MOVE only returns true.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                try {
                    // Seeking mutes the player, so full volume is restored when the finger lifts.
                    Activity_VH_Act_NOP.mediaPlayer.setVolume(1.0f, 1.0f);
                    // Re-arming all three flags lets the next drag choose any mode again.
                    this.activity.brightnessGesture = true;
                    this.activity.volumeGesture = true;
                    this.activity.seekGesture = true;
                    this.activity.zoomText.setVisibility(View.GONE);
                    Activity_VH_Act_NOP.brightnessIcon.setVisibility(View.GONE);
                    Activity_VH_Act_NOP.brightnessSeek.setVisibility(View.GONE);
                    Activity_VH_Act_NOP.volumeIcon.setVisibility(View.GONE);
                    Activity_VH_Act_NOP.volumeSeek.setVisibility(View.GONE);
                    Activity_VH_Act_NOP.forwardLayout.setVisibility(View.GONE);
                    Activity_VH_Act_NOP.forwardText.setVisibility(View.GONE);
                    if (!(Math.abs(newX - this.activity.downX) > 0.0f)) {
                        if (Math.abs(newY - this.activity.downY) > 0.0f) {
                            this.activity.isTap = false;
                        }
                    } else {
                        this.activity.isTap = false;
                    }
                    // Zeroed baselines are overwritten by the next DOWN before any MOVE uses them.
                    this.activity.lastX = 0.0f;
                    this.activity.lastY = 0.0f;
                    this.activity.downX = 0;
                    this.activity.isTap = true;
                } catch (Exception e) {
                    // Any failure while resetting, such as a player that is not ready, closes the
                    // activity.
                    this.activity.finish();
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                float dx = newX - this.activity.lastX;
                float dy = newY - this.activity.lastY;
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);
                // decide whether the move is mostly vertical (brightness / volume) or horizontal (seek)
                boolean vertical;
                // When both deltas are nonzero the larger wins: absDx=3, absDy=8 is vertical, and
                // equal deltas count as horizontal. If either delta is zero the event returns
                // without updating lastX/lastY, so the next delta accumulates.
                if (!(absDx <= 0.0f) && !(absDy <= 0.0f)) {
                    vertical = absDx < absDy;
                } else if (absDx < 0.0f && absDy > 0.0f) {
                    vertical = true;
                } else if (absDx <= 0.0f || absDy >= 0.0f) {
                    return true;
                } else {
                    vertical = false;
                }
                if (vertical) {
                    // Split at half of screenWidth. With screenWidth 1080, x=400 adjusts
                    // brightness and x=700 adjusts volume. Once brightnessGesture is false, a
                    // left-half drag falls to the volume branch, which runs only while
                    // volumeGesture is true.
                    if (newX < this.activity.screenWidth / 2.0f && this.activity.brightnessGesture) {
                        // The bars go INVISIBLE, keeping their layout space, while a gesture
                        // overlay shows.
                        if (Activity_VH_Act_NOP.bottomControl.getVisibility() == View.VISIBLE || Activity_VH_Act_NOP.titleContainer.getVisibility() == View.VISIBLE) {
                            Activity_VH_Act_NOP.updatePlayIcon();
                            Activity_VH_Act_NOP.bottomControl.setVisibility(View.INVISIBLE);
                            Activity_VH_Act_NOP.titleContainer.setVisibility(View.INVISIBLE);
                        }
                        this.activity.zoomText.setVisibility(View.GONE);
                        Activity_VH_Act_NOP.brightnessIcon.setVisibility(View.VISIBLE);
                        Activity_VH_Act_NOP.brightnessSeek.setVisibility(View.VISIBLE);
                        Activity_VH_Act_NOP.volumeIcon.setVisibility(View.GONE);
                        Activity_VH_Act_NOP.volumeSeek.setVisibility(View.GONE);
                        Activity_VH_Act_NOP.forwardLayout.setVisibility(View.GONE);
                        Activity_VH_Act_NOP.forwardText.setVisibility(View.GONE);
                        Activity_VH_Act_NOP.fullscreenLayout.setVisibility(View.GONE);
                        // Disabling volume and seek keeps the rest of this drag on brightness,
                        // even if it later crosses the midline or turns horizontal.
                        this.activity.brightnessGesture = true;
                        this.activity.volumeGesture = false;
                        this.activity.seekGesture = false;
                        // From API 23, changing system brightness needs WRITE_SETTINGS granted by
                        // the user. Without it a dialog leads to the settings screen, and the rest
                        // of this drag changes nothing and asks no more.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.System.canWrite(this.activity.getApplicationContext())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                                builder.setTitle("Important!");
                                builder.setCancelable(false);
                                builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in VideoPlayer plyer & cutter");
                                WriteSettingsClickListener listener = new WriteSettingsClickListener(this.activity);
                                builder.setPositiveButton("OK", listener);
                                builder.create().show();
                                this.activity.brightnessGesture = false;
                            } else if (dy > 0.0f) {
                                this.activity.decreaseBrightness();
                            } else if (dy < 0.0f) {
                                this.activity.increaseBrightness();
                            }
                        } else if (dy > 0.0f) {
                            this.activity.decreaseBrightness();
                        } else if (dy < 0.0f) {
                            this.activity.increaseBrightness();
                        }
                    } else if (this.activity.volumeGesture) {
                        if (Activity_VH_Act_NOP.bottomControl.getVisibility() == View.VISIBLE || Activity_VH_Act_NOP.titleContainer.getVisibility() == View.VISIBLE) {
                            Activity_VH_Act_NOP.updatePlayIcon();
                            Activity_VH_Act_NOP.bottomControl.setVisibility(View.INVISIBLE);
                            Activity_VH_Act_NOP.titleContainer.setVisibility(View.INVISIBLE);
                        }
                        this.activity.zoomText.setVisibility(View.GONE);
                        Activity_VH_Act_NOP.volumeIcon.setVisibility(View.VISIBLE);
                        Activity_VH_Act_NOP.volumeSeek.setVisibility(View.VISIBLE);
                        Activity_VH_Act_NOP.brightnessIcon.setVisibility(View.GONE);
                        Activity_VH_Act_NOP.brightnessSeek.setVisibility(View.GONE);
                        Activity_VH_Act_NOP.forwardLayout.setVisibility(View.GONE);
                        Activity_VH_Act_NOP.forwardText.setVisibility(View.GONE);
                        Activity_VH_Act_NOP.fullscreenLayout.setVisibility(View.GONE);
                        // The drag is fixed to volume in the same way.
                        this.activity.brightnessGesture = false;
                        this.activity.volumeGesture = true;
                        this.activity.seekGesture = false;
                        // The step size follows this event's distance absDy; dragging down lowers
                        // the volume.
                        if (dy > 0.0f) {
                            this.activity.decreaseVolume(absDy);
                        } else if (dy < 0.0f) {
                            this.activity.increaseVolume(absDy);
                        }
                    }
                } else if (this.activity.seekGesture) {
                    if (Activity_VH_Act_NOP.bottomControl.getVisibility() == View.VISIBLE || Activity_VH_Act_NOP.titleContainer.getVisibility() == View.VISIBLE) {
                        Activity_VH_Act_NOP.updatePlayIcon();
                        Activity_VH_Act_NOP.bottomControl.setVisibility(View.INVISIBLE);
                        Activity_VH_Act_NOP.titleContainer.setVisibility(View.INVISIBLE);
                    }
                    this.activity.zoomText.setVisibility(View.GONE);
                    Activity_VH_Act_NOP.brightnessIcon.setVisibility(View.GONE);
                    Activity_VH_Act_NOP.brightnessSeek.setVisibility(View.GONE);
                    Activity_VH_Act_NOP.volumeIcon.setVisibility(View.GONE);
                    Activity_VH_Act_NOP.volumeSeek.setVisibility(View.GONE);
                    Activity_VH_Act_NOP.forwardLayout.setVisibility(View.VISIBLE);
                    Activity_VH_Act_NOP.forwardText.setVisibility(View.VISIBLE);
                    Activity_VH_Act_NOP.fullscreenLayout.setVisibility(View.GONE);
                    this.activity.brightnessGesture = false;
                    this.activity.volumeGesture = false;
                    this.activity.seekGesture = true;
                    // Audio stays muted while scrubbing, until ACTION_UP sets the volume back.
                    Activity_VH_Act_NOP.mediaPlayer.setVolume(0.0f, 0.0f);
                    if (dx > 0.0f) {
                        // The seek amount scales with this event's horizontal distance, and
                        // rightward moves seek forward.
                        this.activity.seekForward(absDx);
                    } else if (dx < 0.0f) {
                        this.activity.seekBackward(absDx);
                    }
                }
                // The baseline advances only for handled moves. An early return leaves it in place
                // so small deltas add up.
                this.activity.lastX = newX;
                this.activity.lastY = newY;
            }
        } else {
            // DOWN sets the baseline for the first MOVE delta. downX and downY keep truncated int
            // copies.
            this.activity.lastX = newX;
            this.activity.lastY = newY;
            this.activity.downX = (int) newX;
            this.activity.downY = (int) newY;
        }
        return true;
    }
}
