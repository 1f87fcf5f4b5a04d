// Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves. It carries
// nothing: the stand-in AdView loads no ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The SDK's Builder also offers setters such as addKeyword; this one has none.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
