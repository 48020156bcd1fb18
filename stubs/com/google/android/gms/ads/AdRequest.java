package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (stubs/): no ad service is reached. */
public class AdRequest {

    public static class Builder {
        /** Names a test device: nothing to do in a stand-in. */
        public Builder addTestDevice(String device) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
