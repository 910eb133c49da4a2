/*
 * Stand-in for the ad client's wrapper of an ad listener, which can't be had here.
 */
package b.c.b.a.e.a;

import b.c.b.a.a.b_2;

public final class bY {
    public bY(b_2 listener) {
    }
}
