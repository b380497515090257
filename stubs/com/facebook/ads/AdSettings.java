// Stand-in for Meta Audience Network's AdSettings (a mediation network behind AdMob, not served
// here): the options are kept and nothing else happens.
package com.facebook.ads;

public final class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    private AdSettings() {}

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
    }
}
