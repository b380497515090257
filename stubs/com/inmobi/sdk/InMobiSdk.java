// Stand-in for InMobi's InMobiSdk (a mediation network behind AdMob, not served here): the consent
// object is kept and nothing else happens.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    private static JSONObject gdprConsent;

    private InMobiSdk() {}

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }
}
