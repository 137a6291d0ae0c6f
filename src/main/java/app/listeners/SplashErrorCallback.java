/*
 * ErrorCallback that keeps the Splash activity passed to its constructor.
 */
package app.listeners;

import app.tasks.ErrorCallback;

import com.VB14.DCV.VC14.DV41.Activity.Splash;

public class SplashErrorCallback implements ErrorCallback {
    public final Splash splash;

    public SplashErrorCallback(Splash splash) {
        this.splash = splash;
    }
}
