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

    /**
     * The review API address. The real Core derives it from the decrypted config link; this stand-in
     * decodes no config, so while {@link #a} is empty the address is the setting
     * "core.review.endpoint" (a system property, e.g. http://127.0.0.1:8080/api/v3/app-review/&lt;app id&gt;),
     * read at each call so runs and tests point it at this machine; default none (no request).
     */
    public String getAppId() {
        return a.isEmpty() ? System.getProperty("core.review.endpoint", "") : a;
    }

    /** Decrypts the app profile; the stand-in has no key, so nothing is decoded. */
    public byte[] b(byte[] data) {
        return null;
    }
}
