// Stand-in for the User Messaging Platform's ConsentRequestParameters (com.google.android.ump is not
// served here). It carries nothing.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {}

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
