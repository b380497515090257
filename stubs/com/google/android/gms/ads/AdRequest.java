// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here). It carries nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    AdRequest() {}

    public static class Builder {
        public Builder() {}

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
