// Stand-in for the AdMob adapter class of Google Mobile Ads (play-services-ads is not served here):
// only named as the key of AdRequest.Builder.addNetworkExtrasBundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
