/*
 * Stand-in for the ad client's wrapper of a native ad listener, which can't be had here.
 */
package b.c.b.a.e.a;

import b.c.b.a.a.b.j;

public final class za {
    public za(j.a_2 listener) {
    }
}
