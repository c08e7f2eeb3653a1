// Stand-in for the ad service's request (stubs/, see README): it only holds the test-device ids.
package com.google.android.gms.ads;

import b.c.b.a.a.e;

public class AdRequest extends e {

    public static class Builder {
        public final AdRequest request = new AdRequest();

        public Builder addTestDevice(String id) {
            request.d.add(id);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
