/*
 * Stand-in for the ad client's video options and their builder, which can't be had here.
 */
package b.c.b.a.a;

public final class l {
    public static final class a_2 {
        public boolean a;

        public l a() {
            return new l();
        }
    }
}
