/*
 * Stand-in for the ad client's native ad, which can't be had here. Nothing makes one, since the
 * stand-in ads never fill.
 */
package b.c.b.a.a.b;

import b.c.b.a.a.k;

public abstract class j {
    /**
     * Destroys the ad.
     */
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract Double g();

    public abstract k i();

    /**
     * Told when a native ad has loaded.
     */
    public interface a_2 {
        void a(j nativeAd);
    }
}
