/*
 * Stand-in for the ad client's interstitial ad, which can't be had here. It never fills: a()
 * answers false, a load is taken and nothing comes back, showing does nothing.
 */
package b.c.b.a.a;

import android.content.Context;

public class h_2 {
    public final Client a_5 = new Client();

    public h_2(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
    }

    /**
     * Whether an ad is loaded and ready to show.
     */
    public boolean a() {
        return false;
    }

    public static final class Client {
        /**
         * Takes a load request; no ad ever comes back.
         */
        public void a(d_2.Request request) {
        }

        /**
         * Shows the loaded ad; there never is one.
         */
        public void c() {
        }
    }
}
