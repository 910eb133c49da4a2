package base.app.shared.core.ads.listener;

import b.c.b.a.a.b_2;

import com.belbenix.echowildanimal.dittoanimal.mirros.acts.Echo_mirror;

/**
 * Requests the mirror screen's next interstitial when the shown one is closed.
 */
public class InterstitialListener extends b_2 {
    public final Echo_mirror activity;

    public InterstitialListener(Echo_mirror activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Echo_mirror.requestAdFor(this.activity);
    }
}
