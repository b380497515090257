// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served here): initialisation
// does nothing but report completion on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        InitializationStatus status = new InitializationStatus() {};
        NoFill.post(() -> listener.onInitializationComplete(status));
    }
}
