package app.database;

import com.VB14.DCV.VC14.DV41.Ad.AppOpenManager;

/**
 * Keeps AppOpenManager.isAdShowing in step with the ad it is attached to.
 */
public class AppOpenAdCallback extends c.g.b.b.a.l {

    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(final AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void b(c.g.b.b.a.a_2 adError) {
    }

    @Override
    public void a() {
        // Drops the used ad and clears the flag before asking for a new one.
        appOpenManager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        appOpenManager.loadAd();
    }

    @Override
    public void c() {
        AppOpenManager.isAdShowing = true;
    }
}
