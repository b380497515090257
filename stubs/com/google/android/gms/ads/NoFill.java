// Stand-in helper for Google Mobile Ads (play-services-ads is not served here): every ad load of
// the stand-ins ends as "no fill", reported on the main looper as the real SDK reports it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    /** AdRequest.ERROR_CODE_NO_FILL of the real SDK. */
    public static final int CODE = 3;

    private NoFill() {}

    public static LoadAdError error() {
        return new LoadAdError(CODE, "No fill.");
    }

    /** Runs the failure callback later on the main looper, never inside the load call. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
