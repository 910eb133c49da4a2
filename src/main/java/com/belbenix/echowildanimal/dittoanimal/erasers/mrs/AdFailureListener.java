package com.belbenix.echowildanimal.dittoanimal.erasers.mrs;

import android.widget.RelativeLayout;

import b.c.b.a.a.b_2;

import com.belbenix.echowildanimal.dittoanimal.R;

/**
 * Collapses the picker's ad container when no native ad could be loaded, as when ads are off.
 */
public class AdFailureListener extends b_2 {
    public final Xpqetrasajd1 activity;

    public AdFailureListener(Xpqetrasajd1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        RelativeLayout adContainer = this.activity.findViewById(R.id.adViewarel);
        adContainer.getLayoutParams().height = 0;
        adContainer.requestLayout();
    }
}
