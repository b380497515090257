// Stand-in for Unity Ads' MetaData (a mediation network behind AdMob, not served here): values are
// kept in memory; commit() has nothing to send them to.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {}

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {}
}
