/*
 * Stand-in for the ad client's entry point, which can't be had here. BY.a.c.a(...) makes the
 * builder of a native ad loader.
 */
package b.c.b.a.e.a;

import android.content.Context;

public final class BY {
    public static final BY a = new BY();

    public final Loaders c = new Loaders();

    private BY() {
    }

    public static final class Loaders {
        public IY a(Context context, String adUnitId, wd adapters) {
            return new IY();
        }
    }
}
