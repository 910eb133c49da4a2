/*
 * Stand-in for the ad client's wrapper of native ad options, which can't be had here.
 */
package b.c.b.a.e.a;

import b.c.b.a.a.b.c_2;

public final class i {
    public i(c_2 options) {
    }
}
