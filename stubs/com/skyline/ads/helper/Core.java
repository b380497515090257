// Stand-in for com.skyline.ads.helper.Core, the app maker's private ads/config helper (no public
// source, not served): it holds the config settings; its decrypt b() decodes nothing.
package com.skyline.ads.helper;

public class Core {
    /** How many times the remote config is fetched before giving up (CompConvApp sets 4). */
    public int maxRetries = 3;
    /** The review API address, "<endpoint>/<app id>" (set from the config link; read as appId). */
    public String a = "";
    /** Ratings at or below this go to the review API instead of the store. */
    public int minRating = 3;

    public Core() {}

    public String getAppId() {
        return a;
    }

    /** Decrypts the app profile; the stand-in has no key, so nothing is decoded. */
    public byte[] b(byte[] data) {
        return null;
    }
}
