package photo.editor.core.common.eraser.views;

import b.c.b.a.a.b_2;

import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Olderasactis;

/**
 * Requests the eraser's next interstitial when the shown one is closed.
 */
public class AdEventListener extends b_2 {
    public final Olderasactis activity;

    public AdEventListener(Olderasactis activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.requestAd();
    }
}
