/*
 * Stand-in for the ad client's video controller, which can't be had here. Nothing makes one,
 * since the stand-in ads never fill.
 */
package b.c.b.a.a;

public abstract class k {
    /**
     * Whether the ad has video content.
     */
    public abstract boolean a();

    public abstract void a(a_2 callbacks);

    /**
     * Video lifecycle callbacks; each one does nothing unless overridden.
     */
    public abstract static class a_2 {
    }
}
