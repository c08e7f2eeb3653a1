// Stand-in for the ad service's banner view (stubs/, see README): shows no ad, it only keeps
// the state the app's lifecycle calls give it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.c.b.a.a.e;

public class AdView extends View {
    public boolean loaded, paused, destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        b(request);
    }

    public void pause() {
        c();
    }

    public void resume() {
        d();
    }

    public void destroy() {
        a();
    }

    /** Load, under the shrunk name. */
    public void b(e request) {
        loaded = true;
    }

    /** Pause, under the shrunk name. */
    public void c() {
        paused = true;
    }

    /** Resume, under the shrunk name. */
    public void d() {
        paused = false;
    }

    /** Destroy, under the shrunk name. */
    public void a() {
        destroyed = true;
    }
}
