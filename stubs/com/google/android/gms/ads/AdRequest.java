// Stand-in for the ad service's AdRequest: no ad service is rebuilt here, so a request carries
// nothing; the test device that the board names is accepted and dropped.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
