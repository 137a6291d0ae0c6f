/*
 * SuccessCallback for String results that keeps the Splash activity it was given.
 */
package app.listeners;

import app.tasks.SuccessCallback;

import com.VB14.DCV.VC14.DV41.Activity.Splash;

public class SplashCallback implements SuccessCallback<String> {
    public final Splash splash;

    public SplashCallback(Splash splash) {
        this.splash = splash;
    }
}
