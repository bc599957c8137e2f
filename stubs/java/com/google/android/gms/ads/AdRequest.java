// Stand-in for Google Mobile Ads' AdRequest, written from its callers here: an empty request
// made with new AdRequest.Builder().build(); the stand-in ads never load anything.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
