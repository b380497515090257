/*
 * Callback contract for events reported against a CrashFileInfo and for result changes between two
 * CacheItem values.
 */
package app.cache;

import crash.CrashFileInfo;

import java.util.ArrayList;

public interface ResultCallback {
    void onEvent(CrashFileInfo context, Object event);

    void onStateChanged(CacheItem resource, int result, ArrayList actions, CacheItem metadata);
}
