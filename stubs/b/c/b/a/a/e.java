// Stand-in for the ad service's request under its shrunk name (stubs/, see README).
package b.c.b.a.a;

import java.util.HashSet;
import java.util.Set;

public class e {
    /** Test-device ids. */
    public final Set<String> d = new HashSet<>();

    /** Builder: callers add to a.d, and b() gives the request. */
    public static class a_2 {
        public final e a = new e();

        public e b() {
            return a;
        }
    }
}
