// Stand-in for Google Mobile Ads' AdSize (play-services-ads is not served here).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50, "320x50_mb");
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "468x60_as");
    public static final AdSize LARGE_BANNER = new AdSize(320, 100, "320x100_as");
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "728x90_as");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "300x250_as");

    private final int width;
    private final int height;
    private final String format;

    public AdSize(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    /** The stand-in gives the requested width at the standard banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50, width + "x50_as");
    }

    @Override
    public String toString() {
        return format;
    }
}
