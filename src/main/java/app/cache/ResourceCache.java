/*
 * Holds one shared BoundedCache, built with 20, for looking up callbacks by string key.
 */
package app.cache;

import callback.InterstitialAdCallback;

import store.BoundedCache;

public final class ResourceCache {

    public static final ResourceCache shared = new ResourceCache();

    public final BoundedCache cache = new BoundedCache(20);

    public final InterstitialAdCallback lookup(String str) {
        // A null key returns null without touching the cache. Hits are cast to
        // InterstitialAdCallback.
        if (str == null) return null;
        return (InterstitialAdCallback) this.cache.get(str);
    }
}
