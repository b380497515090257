// Stand-in for AppLovin's AppLovinPrivacySettings (the AppLovin SDK, a mediation network behind
// AdMob, is not served here): the consent flag is kept and nothing else happens.
package com.applovin.sdk;

public final class AppLovinPrivacySettings {
    private static boolean hasUserConsent;

    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean consent) {
        hasUserConsent = consent;
    }
}
