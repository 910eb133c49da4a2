/*
 * Stand-in for the ad client's native ad options and their builder, which can't be had here.
 */
package b.c.b.a.a.b;

import b.c.b.a.a.l;

public final class c_2 {
    public static final class a_2 {
        public l e;

        public c_2 a() {
            return new c_2();
        }
    }
}
