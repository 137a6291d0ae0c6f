package app.database;

/**
 * Ad placement ids. Each is a non-empty placeholder naming its slot, so every fallback chain that
 * skips an empty id still runs.
 */
public class AdIds {
    /**
     * Passed directly to AppOpenAd.load by AppOpenManager as the app-open unit id.
     */
    public static final String appOpenAdUnitId = "app_open_ad_unit_id";
    public static final String primaryInterstitialId = "primary_interstitial_id";
    public static final String secondaryInterstitialId = "secondary_interstitial_id";
    public static final String tertiaryInterstitialId = "tertiary_interstitial_id";
    /**
     * These are compile-time String constants, so classes that read them hold inlined copies and
     * must be rebuilt after a change.
     */
    public static final String fbBannerId = "fb_banner_id";
    public static final String fbBannerFallbackId = "fb_banner_fallback_id";
    public static final String adMobBannerId = "admob_banner_id";
    public static final String nativeAdPlacementId = "native_ad_placement_id";
    public static final String adMobNativeId = "admob_native_id";
    public static final String exitBannerId = "exit_banner_id";
}
