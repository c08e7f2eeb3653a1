// Stand-in for the ad service's request (stubs/, see README): it only holds the test-device ids.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    public final Set<String> testDevices = new HashSet<>();

    public static class Builder {
        public final AdRequest request = new AdRequest();

        public Builder addTestDevice(String id) {
            request.testDevices.add(id);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
