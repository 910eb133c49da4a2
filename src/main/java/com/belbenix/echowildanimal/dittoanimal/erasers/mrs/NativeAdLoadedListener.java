package com.belbenix.echowildanimal.dittoanimal.erasers.mrs;

import android.widget.RelativeLayout;

import b.c.b.a.a.b.j;

import com.belbenix.echowildanimal.dittoanimal.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shows a newly loaded native ad at the top of the picker, in place of the one before it.
 */
public class NativeAdLoadedListener implements j.a_2 {
    public final Xpqetrasajd1 activity;

    public NativeAdLoadedListener(Xpqetrasajd1 activity) {
        this.activity = activity;
    }

    @Override
    public void a(j nativeAd) {
        // The previous ad is destroyed first, so that only the shown one holds resources.
        if (Xpqetrasajd1.getNativeAd(this.activity) != null) {
            Xpqetrasajd1.getNativeAd(this.activity).a();
        }
        Xpqetrasajd1.setNativeAd(this.activity, nativeAd);
        RelativeLayout adContainer = this.activity.findViewById(R.id.adViewarel);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.native_ad, adContainer, false);
        Xpqetrasajd1.populateAdViewOf(this.activity, nativeAd, adView);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
