package app.database;

/**
 * Listener with one empty override, passed to the Google native loader in NativeAdLoadListener.
 */
public final class NoOpAdListener extends c.g.b.b.a.c_2 {

    @Override
    public final void c(c.g.b.b.a.m loadAdError) { }

}
