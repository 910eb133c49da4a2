/*
 * Stand-in for the ad client's native ad implementation, which can't be had here. Nothing makes
 * one, since the stand-in ads never fill.
 */
package b.c.b.a.e.a;

import android.graphics.drawable.Drawable;

import b.c.b.a.a.b.j;

public abstract class qa extends j {
    /**
     * The ad's icon, null when it has none.
     */
    public Icon c;

    public static final class Icon {
        public Drawable b_4;
    }
}
