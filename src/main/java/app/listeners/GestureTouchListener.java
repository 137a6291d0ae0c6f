package app.listeners;

import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;

/**
 * Touches on the player surface: a vertical drag on the left half changes brightness, elsewhere
 * volume, and a horizontal drag seeks. Once a drag picks a mode, the other modes stay off until
 * the finger lifts.
 */
public class GestureTouchListener implements View.OnTouchListener {

    public final Activity_VH_Act_NOP activity;

    public GestureTouchListener(Activity_VH_Act_NOP activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors get every event first, whatever the raw handling below decides.
        this.activity.gestureDetector.onTouchEvent(event);
        float newX = event.getX();
        float newY = event.getY();
        this.activity.scaleDetector.onTouchEvent(event);
        int action = event.getAction();
        // Action codes: 0 is ACTION_DOWN, 1 is ACTION_UP, 2 is ACTION_MOVE; any other action only
        // returns true.
        if (action != 0) {
            if (action == 1) {
                try {
                    // On lift, restore the volume muted while seeking and re-enable all three
                    // gesture modes for the next drag.
                    Activity_VH_Act_NOP.mediaPlayer.setVolume(1.0f, 1.0f);
                    this.activity.brightnessGesture = true;
                    this.activity.volumeGesture = true;
                    this.activity.seekGesture = true;
                    this.activity.zoomText.setVisibility(8);
                    Activity_VH_Act_NOP.brightnessIcon.setVisibility(8);
                    Activity_VH_Act_NOP.brightnessSeek.setVisibility(8);
                    Activity_VH_Act_NOP.volumeIcon.setVisibility(8);
                    Activity_VH_Act_NOP.volumeSeek.setVisibility(8);
                    Activity_VH_Act_NOP.forwardLayout.setVisibility(8);
                    Activity_VH_Act_NOP.forwardText.setVisibility(8);
                    if (!(Math.abs(newX - this.activity.downX) > 0.0f)) {
                        if (Math.abs(newY - this.activity.downY) > 0.0f) {
                            this.activity.isTap = false;
                        }
                    } else {
                        this.activity.isTap = false;
                    }
                    this.activity.lastX = 0.0f;
                    this.activity.lastY = 0.0f;
                    this.activity.downX = 0;
                    this.activity.isTap = true;
                } catch (Exception e) {
                    // Any failure while hiding the overlays closes the player screen.
                    this.activity.finish();
                }
            } else if (action == 2) {
                // Deltas are per event, measured from the last handled MOVE or the DOWN point, not
                // from where the touch started.
                float dx = newX - this.activity.lastX;
                float dy = newY - this.activity.lastY;
                float dx2 = Math.abs(dx);
                float dy2 = Math.abs(dy);
                // decide whether the move is mostly vertical (brightness / volume) or horizontal (seek)
                boolean vertical;
                // When both deltas are nonzero the larger wins: dx2=3, dy2=8 is vertical, and
                // equal deltas count as horizontal. If either delta is zero the event returns
                // without updating lastX/lastY, so the next delta accumulates.
                if (!(dx2 <= 0.0f) && !(dy2 <= 0.0f)) {
                    vertical = dx2 < dy2;
                } else if (dx2 < 0.0f && dy2 > 0.0f) {
                    vertical = true;
                } else if (dx2 <= 0.0f || dy2 >= 0.0f) {
                    return true;
                } else {
                    vertical = false;
                }
                if (vertical) {
                    // Left half of the screen means brightness, but only while brightnessGesture
                    // is still allowed.
                    if (newX < this.activity.screenWidth / 2.0f && this.activity.brightnessGesture) {
                        // The bars go INVISIBLE (4), keeping their layout space, while a gesture
                        // overlay shows.
                        if (Activity_VH_Act_NOP.bottomControl.getVisibility() == 0 || Activity_VH_Act_NOP.titleContainer.getVisibility() == 0) {
                            Activity_VH_Act_NOP.updatePlayIcon();
                            Activity_VH_Act_NOP.bottomControl.setVisibility(4);
                            Activity_VH_Act_NOP.titleContainer.setVisibility(4);
                        }
                        this.activity.zoomText.setVisibility(8);
                        Activity_VH_Act_NOP.brightnessIcon.setVisibility(0);
                        Activity_VH_Act_NOP.brightnessSeek.setVisibility(0);
                        Activity_VH_Act_NOP.volumeIcon.setVisibility(8);
                        Activity_VH_Act_NOP.volumeSeek.setVisibility(8);
                        Activity_VH_Act_NOP.forwardLayout.setVisibility(8);
                        Activity_VH_Act_NOP.forwardText.setVisibility(8);
                        Activity_VH_Act_NOP.fullscreenLayout.setVisibility(8);
                        this.activity.brightnessGesture = true;
                        this.activity.volumeGesture = false;
                        this.activity.seekGesture = false;
                        // From API 23, changing system brightness needs WRITE_SETTINGS granted by
                        // the user. Without it a dialog leads to the settings screen, and the rest
                        // of this drag changes nothing and asks no more.
                        if (Build.VERSION.SDK_INT >= 23) {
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
                        if (Activity_VH_Act_NOP.bottomControl.getVisibility() == 0 || Activity_VH_Act_NOP.titleContainer.getVisibility() == 0) {
                            Activity_VH_Act_NOP.updatePlayIcon();
                            Activity_VH_Act_NOP.bottomControl.setVisibility(4);
                            Activity_VH_Act_NOP.titleContainer.setVisibility(4);
                        }
                        this.activity.zoomText.setVisibility(8);
                        Activity_VH_Act_NOP.volumeIcon.setVisibility(0);
                        Activity_VH_Act_NOP.volumeSeek.setVisibility(0);
                        Activity_VH_Act_NOP.brightnessIcon.setVisibility(8);
                        Activity_VH_Act_NOP.brightnessSeek.setVisibility(8);
                        Activity_VH_Act_NOP.forwardLayout.setVisibility(8);
                        Activity_VH_Act_NOP.forwardText.setVisibility(8);
                        Activity_VH_Act_NOP.fullscreenLayout.setVisibility(8);
                        this.activity.brightnessGesture = false;
                        this.activity.volumeGesture = true;
                        this.activity.seekGesture = false;
                        // The step size follows this event's distance dy2; dragging down lowers
                        // the volume.
                        if (dy > 0.0f) {
                            this.activity.decreaseVolume(dy2);
                        } else if (dy < 0.0f) {
                            this.activity.increaseVolume(dy2);
                        }
                    }
                } else if (this.activity.seekGesture) {
                    if (Activity_VH_Act_NOP.bottomControl.getVisibility() == 0 || Activity_VH_Act_NOP.titleContainer.getVisibility() == 0) {
                        Activity_VH_Act_NOP.updatePlayIcon();
                        Activity_VH_Act_NOP.bottomControl.setVisibility(4);
                        Activity_VH_Act_NOP.titleContainer.setVisibility(4);
                    }
                    this.activity.zoomText.setVisibility(8);
                    Activity_VH_Act_NOP.brightnessIcon.setVisibility(8);
                    Activity_VH_Act_NOP.brightnessSeek.setVisibility(8);
                    Activity_VH_Act_NOP.volumeIcon.setVisibility(8);
                    Activity_VH_Act_NOP.volumeSeek.setVisibility(8);
                    Activity_VH_Act_NOP.forwardLayout.setVisibility(0);
                    Activity_VH_Act_NOP.forwardText.setVisibility(0);
                    Activity_VH_Act_NOP.fullscreenLayout.setVisibility(8);
                    this.activity.brightnessGesture = false;
                    this.activity.volumeGesture = false;
                    this.activity.seekGesture = true;
                    // Playback is muted during a seek drag; ACTION_UP restores 1.0 on both
                    // channels.
                    Activity_VH_Act_NOP.mediaPlayer.setVolume(0.0f, 0.0f);
                    if (dx > 0.0f) {
                        this.activity.seekForward(dx2);
                    } else if (dx < 0.0f) {
                        this.activity.seekBackward(dx2);
                    }
                }
                // Stored only after a handled move, so the next delta is relative to this point.
                this.activity.lastX = newX;
                this.activity.lastY = newY;
            }
        } else {
            this.activity.lastX = newX;
            this.activity.lastY = newY;
            // The press point is kept as ints for the movement check on ACTION_UP.
            this.activity.downX = (int) newX;
            this.activity.downY = (int) newY;
        }
        return true;
    }
}
