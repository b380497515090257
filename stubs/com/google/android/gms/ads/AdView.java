// Stand-in for Google Mobile Ads' AdView (play-services-ads is not served here): a plain empty view
// whose every load ends as "no fill" on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        NoFill.post(() -> {
            AdListener listener = adListener;
            if (listener != null) listener.onAdFailedToLoad(NoFill.error());
        });
    }

    /** Nothing was loaded, so there is no response. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void destroy() {
        adListener = null;
    }
}
