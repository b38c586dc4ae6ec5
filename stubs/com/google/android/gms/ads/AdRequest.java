// Stand-in for the ads SDK's AdRequest: the SDK is served by no registry here and an ad service is
// not rebuilt. The builder takes the test devices that the screens name and builds a request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The id is dropped, unlike the SDK, which records test devices.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
