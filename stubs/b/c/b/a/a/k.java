// Stand-in for the ad service's interstitial under its shrunk name (stubs/, see README): a load
// makes it ready at once; showing it closes it straight away through the listener's a().
package b.c.b.a.a;

import android.content.Context;

public class k {
    public String adUnitId;
    public c listener;
    public boolean loaded;

    public k(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(e request) {
        loaded = true;
    }

    public void c(c listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }
}
