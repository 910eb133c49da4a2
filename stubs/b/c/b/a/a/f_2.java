/*
 * Stand-in for the ad client's banner view, which can't be had here. It loads nothing and stays
 * empty.
 */
package b.c.b.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {
    public f_2(Context context) {
        super(context);
    }

    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a load request; no banner ever comes back.
     */
    public void a(d_2 request) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
