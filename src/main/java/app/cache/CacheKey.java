/*
 * Immutable key whose identity is the tag, key and label only. Items and weight ride along, but
 * two instances that differ only in them are equal and hash alike.
 */
package app.cache;

import com.google.android.gms.internal.ads.n_2;

import java.util.ArrayList;

public final class CacheKey {

    public final ArrayList items;
    public final char tag;
    public final double weight;
    public final String label;
    public final String key;

    public CacheKey(ArrayList items, char tag, double weight, String label, String key) {
        this.items = items;
        this.tag = tag;
        this.weight = weight;
        this.label = label;
        this.key = key;
    }

    /**
     * Passes tag * 31, 31 and key to n_2.e and adds label.hashCode() to the result, so a null
     * label throws NullPointerException.
     */
    public static int combineHash(char tag, String key, String label) {
        int prefixHash = n_2.e(tag * 31, 31, key);
        return label.hashCode() + prefixHash;
    }

    @Override
    public final int hashCode() {
        return combineHash(this.tag, this.key, this.label);
    }

    /**
     * Equal when tag, key and label match, the fields that hashCode reads.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheKey)) return false;
        CacheKey that = (CacheKey) other;
        // Through Objects.equals, key may be null on either side, but this.label must not be.
        return this.tag == that.tag && java.util.Objects.equals(this.key, that.key) && this.label.equals(that.label);
    }
}
