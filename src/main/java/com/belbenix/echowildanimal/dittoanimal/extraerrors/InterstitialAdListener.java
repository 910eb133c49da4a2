package com.belbenix.echowildanimal.dittoanimal.extraerrors;

import b.c.b.a.a.b_2;

/**
 * Requests the crop screen's next interstitial when the shown one is closed.
 */
public class InterstitialAdListener extends b_2 {
    public final Echo_aniscropaci activity;

    public InterstitialAdListener(Echo_aniscropaci activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Echo_aniscropaci.reloadInterstitial(this.activity);
    }
}
