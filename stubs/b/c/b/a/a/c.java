// Stand-in for the ad service's listener under its shrunk name (stubs/, see README).
package b.c.b.a.a;

public interface c {
    /** The ad was closed. */
    void a();

    /** The ad failed to load. */
    void b(int errorCode);

    void f();
}
