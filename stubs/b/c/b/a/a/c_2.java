/*
 * Stand-in for the ad client's native ad loader, which can't be had here: a load is taken and
 * nothing comes back.
 */
package b.c.b.a.a;

import android.content.Context;

import b.c.b.a.e.a.IY;

public class c_2 {
    public c_2(Context context, IY loader) {
    }

    public void a(d_2 request) {
    }
}
