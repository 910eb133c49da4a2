/*
 * Stand-in for the ad client's listener base class, which can't be had here. The stand-in ads
 * never load, so none of these is ever called by them.
 */
package b.c.b.a.a;

public abstract class b_2 {
    /**
     * Called when a shown ad is closed.
     */
    public void onAdClosed() {
    }

    /**
     * Called when an ad request fails.
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}
